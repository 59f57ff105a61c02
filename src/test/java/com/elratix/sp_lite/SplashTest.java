/*
 * Checks two paths of the launcher screen. With a device id set, the licence check is refused; a
 * snackbar offers a retry while the login, sample and sync buttons stay disabled, and pressing the
 * retry runs the check again with the same outcome. Separately, the permohonan button starts
 * nothing on its first two presses and opens the store page on the third.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {

    @Test
    public void licenceCheckIsRefusedAndCanBeRetried() {
        // The device id is given before the screen starts, because the screen shows it in its IMEI
        // field on setup.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2a9c01d4e3b7a8");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("5f2a9c01d4e3b7a8", ((TextView) splash.findViewById(R.id.IMEI)).getText().toString());

        // Moving the clock on by a second lets the delayed licence check start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = splash.findViewById(R.id.coordinatorLayout);
        waitFor(() -> findText(root, "CEK AGAIN") != null);
        assertFalse(splash.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(splash.findViewById(R.id.btnSample).isEnabled());
        assertFalse(splash.findViewById(R.id.btnSyncron).isEnabled());

        TextView again = findText(root, "CEK AGAIN");
        // Earlier snackbars are forgotten so the check after the retry is judged on its own
        // result.
        forgetSnackbars();
        again.performClick();
        // The progress bar hides once the repeated check has finished.
        waitFor(() -> splash.findViewById(R.id.PBar).getVisibility() == View.GONE);
        assertNotNull(findText(root, "CEK AGAIN"));
        assertFalse(splash.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void permohonanRetriesTheAdThenOpensTheStorePage() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Each pass idles the looper and checks that nothing was started before pressing again;
        // the third press opens the store.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
            splash.findViewById(R.id.btnPermohonan).performClick();
        }
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package id.
        assertTrue(store.getDataString().contains("id=com.elratix.sp_lite"));
    }
}
