/*
 * Renders the launcher on a fixed 360×640 dp xhdpi screen with native graphics, so drawing gives
 * real pixels. It waits until the licence check's progress bar hides, idles one more second,
 * prints every visible text view depth-first, then draws the window's decor view into a bitmap and
 * writes it as PNG.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher (Splash) under Robolectric, lets the licence check run, then
 * prints what the screen holds and writes it to target/splash.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Robolectric's device has no ANDROID_ID of its own; give it one, as a phone has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2a9c01d4e3b7a8");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The first second lets the delayed licence check start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> splash.findViewById(R.id.PBar).getVisibility() == View.GONE);
        // One more second lets whatever the check shows afterwards settle before the screen is
        // captured.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = splash.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size; at xhdpi (2×), 360 dp wide is 720
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is absent.
        try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/splash.png");
    }

    /**
     * Hidden or gone views are skipped together with all of their children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses instead, and "(null)" when it has no
            // hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(view.getClass().getSimpleName() + (view.isEnabled() ? "" : " [disabled]") + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
