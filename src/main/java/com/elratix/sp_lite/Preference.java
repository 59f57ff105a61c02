/*
 * Hosts the app's settings screen, built from R.xml.preferences inside a PreferenceFragment. When
 * back is pressed, it reloads the connection, printer and mode values from default
 * SharedPreferences into Global before closing, so other screens see the edits at once.
 */
package com.elratix.sp_lite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class Preference extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Preference");
        super.onCreate(savedInstanceState);
        // The fragment replaces the activity's root content view.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MyPreferenceFragment()).commit();
    }

    public static class MyPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }

    /**
     * Each key falls back to its default ("NA", false, or "External Bluetooth") when unset.
     * Returning false after finish() skips the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            Global.ip=prefs.getString("ip", "NA");
            Global.instance=prefs.getString("instance", "NA");
            Global.db=prefs.getString("db", "NA");
            Global.un=prefs.getString("un", "NA");
            Global.password=prefs.getString("password", "NA");
            Global.Koperasi=prefs.getBoolean("Koperasi", false);
            Global.LZ=prefs.getBoolean("LZ", false);
            Global.PrinterType=prefs.getString("PrinterType", "External Bluetooth");
            Global.Realtime=prefs.getBoolean("Realtime", false);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
