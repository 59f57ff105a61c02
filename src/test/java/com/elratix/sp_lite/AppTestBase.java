package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.client.android.Intents;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.UUID;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the screen tests. Each test gets a fresh server database from the SQL Server
 * stand-in (stubs/), and starts behind the licence check, as the app does.
 */
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder serverFolder = new TemporaryFolder();

    @Before
    public void freshServer() {
        System.setProperty("jtds.stub.dir", serverFolder.getRoot().getPath());
        // A company entered on an earlier test's Company screen would change Splash's refusal path.
        Global.Company = "";
        Global.Email = "";
        Global.Realtime = false;
        forgetSnackbars();
    }

    /**
     * Lets the next snackbar show at once, as in a fresh process. The library's manager outlives
     * tests and would hold a new snackbar back until the one shown before has animated out, by a
     * weak reference only, so that a garbage collection meanwhile could lose it.
     */
    static void forgetSnackbars() {
        try {
            Method instance = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredMethod("getInstance");
            instance.setAccessible(true);
            Object manager = instance.invoke(null);
            for (String record : new String[]{"currentSnackbar", "nextSnackbar"}) {
                Field field = manager.getClass().getDeclaredField(record);
                field.setAccessible(true);
                field.set(manager, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    static boolean toastShown(String text) {
        String latest = ShadowToast.getTextOfLatestToast();
        return latest != null && latest.contains(text);
    }

    /** The first TextView under root whose text equals the given text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts Splash, lets its licence check run and be refused, then creates the local schema
     * by calling Create_Table() as the licence success path does.
     */
    static Splash behindLicence() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = splash.findViewById(R.id.coordinatorLayout);
        waitFor(() -> findText(root, "CEK AGAIN") != null);
        forgetSnackbars(); // the screens after Splash show snackbars of their own
        View progress = splash.findViewById(R.id.PBar);
        splash.Create_Table();
        // Create_Table goes on to Update_Table, whose end hides the progress bar again.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return splash;
    }

    /** Presses Splash's Sample button in code (it is enabled only after a licence success). */
    static void downloadSample(Splash splash) {
        TextView progress = splash.findViewById(R.id.txtProgress);
        splash.findViewById(R.id.btnSample).performClick();
        waitFor(() -> "Download Sukses".contentEquals(progress.getText()));
    }

    /** Behind the licence check, with the sample server's data downloaded into the local tables. */
    static Splash withSampleData() {
        Splash splash = behindLicence();
        downloadSample(splash);
        return splash;
    }

    /** Points the connection settings at the SQL Server stand-in on this machine. */
    static void serverSettings(String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ip", "localhost").putString("instance", "")
                .putString("db", "SPLPD").putString("un", "sample_user")
                .putString("password", password).commit();
    }

    /** Realtime on, with the server settings in Global pointing at the stand-in (as Preference's Back leaves them). */
    static void realtime() {
        serverSettings("YOUR_PASSWORD");
        Global.ip = "localhost";
        Global.instance = "";
        Global.db = "SPLPD";
        Global.un = "sample_user";
        Global.password = "YOUR_PASSWORD";
        Global.Realtime = true;
    }

    /** Logs in through the Login screen; returns the Home screen that it opens. */
    static Home login(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserID)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertTrue("Login did not open Home", home != null && home.getComponent().getClassName().equals(Home.class.getName()));
        return Robolectric.buildActivity(Home.class, home).setup().get();
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start", next != null && next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Pairs a printer through Robolectric's Bluetooth shadows and collects every byte the app
     * sends to it (read on a thread of its own, as the socket is a pipe with a small buffer).
     */
    static ByteArrayOutputStream pairedPrinter() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // The shadow hands every caller the same socket, so this is the one the app writes to.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[256];
            try {
                for (int n; (n = sink.read(buffer)) > 0; ) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                }
            } catch (IOException ignored) {
                // the socket was closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        return received;
    }

    static String printed(ByteArrayOutputStream received) {
        synchronized (received) {
            return received.toString();
        }
    }

    /** Presses the screen's Scan button and answers the scan it starts; null contents cancel it. */
    static void answerScan(Activity screen, String contents) {
        screen.findViewById(R.id.btnScan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("expected the scanner to start", scan != null && scan.intent.getComponent().getClassName().equals(ZxingScanner.class.getName()));
        Intent data = new Intent();
        if (contents != null) {
            data.putExtra(Intents.Scan.RESULT, contents);
            data.putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        }
        shadowOf(screen).receiveResult(scan.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** The local query's rows, columns joined by "|" and rows by ";". */
    static String rows(SQLiteDatabase db, String sql, String... args) {
        StringBuilder b = new StringBuilder();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    b.append(i > 0 ? "|" : b.length() > 0 ? ";" : "").append(c.getString(i));
                }
            }
        }
        return b.toString();
    }

    /** The same for a statement on the SQL Server stand-in, as the sample login. */
    static String server(String sql, String... args) throws Exception {
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        StringBuilder b = new StringBuilder();
        try (Connection con = DriverManager.getConnection("jdbc:jtds:sqlserver://localhost/SPLPD;user=sample_user;password=YOUR_PASSWORD;")) {
            PreparedStatement st = con.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                st.setString(i + 1, args[i]);
            }
            ResultSet r = st.execute() ? st.getResultSet() : null;
            while (r != null && r.next()) {
                for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
                    b.append(i > 1 ? "|" : b.length() > 0 ? ";" : "").append(r.getString(i));
                }
            }
        }
        return b.toString();
    }
}
