/*
 * Binds the zxing_scanner layout, exposing a Button and a DecoratedBarcodeView from the
 * journeyapps barcode scanner library under a LinearLayout root. inflate builds the tree and calls
 * bind, which may also be used on an existing tree. bind requires both children and throws naming
 * the first that is missing.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.elratix.sp_lite.R;

public final class ZxingScannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.switch_flashlight; the snake-case id becomes a camelCase field name.
     */
    @NonNull
    public final Button switchFlashlight;

    /**
     * Bound to R.id.zxing_barcode_scanner, so the layout must declare that view with the library's
     * DecoratedBarcodeView type for this field to hold it.
     */
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    private ZxingScannerBinding(@NonNull LinearLayout rootView, @NonNull Button switchFlashlight,
            @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
        this.rootView = rootView;
        this.switchFlashlight = switchFlashlight;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZxingScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ZxingScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zxing_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZxingScannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If switch_flashlight is absent, the break leaves id at R.id.switch_flashlight and the
        // scanner lookup never runs.
        missingId: {
            id = R.id.switch_flashlight;
            Button switchFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (switchFlashlight == null) {
                break missingId;
            }

            id = R.id.zxing_barcode_scanner;
            DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
            if (zxingBarcodeScanner == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast fails with ClassCastException if
            // the root is not a LinearLayout.
            return new ZxingScannerBinding((LinearLayout) rootView, switchFlashlight,
                    zxingBarcodeScanner);
        }
        // Only reached by a break, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
