/*
 * Hosts the ZXing embedded scanner. onCreate inflates the layout, wires the torch button and hands
 * the scanner view to a CaptureManager, which reads the launching intent and starts decoding. From
 * then on, every lifecycle, state-saving and permission callback is forwarded to that same
 * CaptureManager, so the camera preview follows the screen's lifecycle.
 */
package com.elratix.sp_lite;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The scan screen handed to IntentIntegrator: the camera preview with a torch switch; the scan
 * result goes back to the caller as IntentIntegrator's standard result.
 */
public class ZxingScanner extends AppCompatActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Tracks the torch state for the toggle and starts off; it is flipped after each click so that
     * the next click does the opposite.
     */
    private boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_scanner);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        Button switchFlashlight = findViewById(R.id.switch_flashlight);
        switchFlashlight.setOnClickListener(v -> {
            if (torchOn) {
                barcodeScannerView.setTorchOff();
            } else {
                barcodeScannerView.setTorchOn();
            }
            torchOn = !torchOn;
        });
        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the caller's scan options and any saved state; this must come before decode() so
        // that decoding uses them.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CaptureManager asks for the camera permission itself, so it needs this result before it
        // can open the camera.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the activity's default handling runs only when the
        // view does not consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
