/*
 * Exercises the sync screen against a test server. connectedScreen writes server settings and runs
 * the connection test, because download and upload refuse to run before a successful test. press
 * clicks a button and waits for an exact progress text, while count and serverCount read row
 * counts from the local SQLite database and single numbers from the server. The tests cover
 * settings, the connection guard, download (including failure midway and the thread it uses),
 * upload of pending rows, sync, and the two clear options.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SyncronTest extends AppTestBase {

    private static Syncron connected() {
        return connectedScreen().get();
    }

    private static ActivityController<Syncron> connectedScreen() {
        // Settings are written before the screen is built, and the connection test must succeed
        // before any transfer button works.
        serverSettings("YOUR_PASSWORD");
        ActivityController<Syncron> screen = Robolectric.buildActivity(Syncron.class).setup();
        screen.get().findViewById(R.id.btnTest).performClick();
        waitFor(() -> toastShown("Koneksi Sukses"));
        return screen;
    }

    private static void press(Syncron syncron, int button, String done) {
        TextView progress = syncron.findViewById(R.id.txtProgress);
        syncron.findViewById(button).performClick();
        // The wait ends only when the progress text equals the expected message exactly.
        waitFor(() -> done.contentEquals(progress.getText()));
    }

    /**
     * Arguments are turned into strings because rawQuery binds only String[], so the number
     * 10000000 is bound as text. The result is the number of rows returned, not a COUNT value.
     */
    private static int count(SQLiteDatabase db, String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        try (Cursor c = db.rawQuery(sql, values)) {
            return c.getCount();
        }
    }

    private static int serverCount(String sql) throws Exception {
        // Expects the server query to return a single integer.
        return Integer.parseInt(server(sql));
    }

    @Test
    public void settingsShowTheConnectionKeysAndBackCopiesThemIntoGlobal() {
        behindLicence();
        Syncron syncron = Robolectric.buildActivity(Syncron.class).setup().get();
        syncron.findViewById(R.id.btnSetting).performClick();
        Preference preference = startedFrom(syncron, Preference.class);
        // The preference fragment is hosted in the activity's content view.
        PreferenceFragment fragment = (PreferenceFragment) preference.getFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[]{"ip", "instance", "db", "un", "password", "Koperasi", "LZ", "Realtime", "PrinterType"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        // New values are written before Back, so the Back handling copies them into Global.
        serverSettings("secret");
        preference.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("localhost", Global.ip);
        assertEquals("SPLPD", Global.db);
        assertEquals("sample_user", Global.un);
        assertEquals("secret", Global.password);
        assertTrue(preference.isFinishing());
    }

    @Test
    public void connectionTestRefusesAWrongLoginAndGuardsDownloadAndUpload() {
        behindLicence();
        // A wrong password makes the connection test fail later in this test.
        serverSettings("wrong");
        Syncron syncron = Robolectric.buildActivity(Syncron.class).setup().get();
        syncron.findViewById(R.id.btnDownload).performClick();
        assertTrue(toastShown("Mohon Test Koneksi Terlebih Dahulu"));
        // The toast record is reset so the upload guard's toast is checked separately.
        ShadowToast.reset();
        syncron.findViewById(R.id.btnUpload).performClick();
        assertTrue(toastShown("Mohon Test Koneksi Terlebih Dahulu"));

        syncron.findViewById(R.id.btnTest).performClick();
        waitFor(() -> findText(syncron.findViewById(R.id.coordinatorLayout), "Koneksi Ke Server Gagal!") != null);
        String error = ((TextView) syncron.findViewById(R.id.txtProgress)).getText().toString();
        assertTrue(error, error.contains("Exception"));

        // The right password afterwards still connects, so a failed test leaves the screen usable.
        connected();
    }

    @Test
    public void sampleButtonDownloadsTheSampleServer() {
        SQLiteDatabase db = withSampleData().openOrCreateDatabase("SPLite", 0, null);
        assertEquals(2, count(db, "SELECT * FROM Users_Web"));
        assertEquals(5, count(db, "SELECT * FROM TBS_Nasabah_Q"));
        assertEquals(1, count(db, "SELECT * FROM PIUTANG_B_Kurang WHERE Lunas=0"));
        // Limit is backquoted because LIMIT is an SQL keyword.
        assertEquals(1, count(db, "SELECT * FROM KRK_Nasabah_Q WHERE No_Rek='00003001' AND `Limit`=?", 10000000));
    }

    @Test
    public void downloadFillsTheLocalTables() {
        Splash splash = behindLicence();
        SQLiteDatabase db = splash.openOrCreateDatabase("SPLite", 0, null);
        press(connected(), R.id.btnDownload, "Download Sukses");
        assertEquals(2, count(db, "SELECT * FROM Users_Web"));
        assertEquals(1, count(db, "SELECT * FROM TBS_Nasabah_Q WHERE No_Rek='00001005' AND Jenis='PELAJAR' AND Pengendapan=10000"));
        assertEquals(5, count(db, "SELECT * FROM TBS_Nasabah_Q"));
        assertEquals(2, count(db, "SELECT * FROM TBB_Nasabah_Q"));
        assertEquals(2, count(db, "SELECT * FROM KRK_Nasabah_Q WHERE `Limit`>0"));
        assertEquals(5, count(db, "SELECT * FROM PIUTANG_B_Nasabah_Q"));
        assertEquals(1, count(db, "SELECT * FROM PIUTANG_B_Kurang WHERE Lunas=0"));
        assertEquals(4, count(db, "SELECT * FROM SMS_Format"));
        assertEquals(1, count(db, "SELECT * FROM My_Setting"));
    }

    @Test
    public void aDownloadThatFailsMidwayLeavesTheLocalDatabaseWritable() throws Exception {
        Splash splash = behindLicence();
        SQLiteDatabase db = splash.openOrCreateDatabase("SPLite", 0, null);
        // Making the server column nullable and nulling one row makes the download fail at the
        // PB_Nasabah step.
        server("ALTER TABLE PIUTANG_B_Nasabah ALTER COLUMN Realisasi SET NULL");
        server("UPDATE PIUTANG_B_Nasabah SET Realisasi=NULL WHERE No_Rek='00004001'");
        TextView progress = splash.findViewById(R.id.txtProgress);
        splash.findViewById(R.id.btnSample).performClick();
        waitFor(() -> progress.getText().toString().startsWith("Error On Downloading PB_Nasabah"));
        // A write after the failed download must succeed, which shows the local database was left
        // writable.
        db.execSQL("DELETE FROM SMS");

        Syncron syncron = connected();
        TextView syncProgress = syncron.findViewById(R.id.txtProgress);
        syncron.findViewById(R.id.btnDownload).performClick();
        // The same failure through the sync screen's download is followed by another local write.
        waitFor(() -> syncProgress.getText().toString().startsWith("Error On Downloading PB_Nasabah"));
        db.execSQL("DELETE FROM SMS");
    }

    @Test
    public void aCompanyWithoutANameDownloadsWithThePlaceholderProfile() throws Exception {
        behindLicence();
        // A null company name makes the download fall back to the placeholder profile.
        server("UPDATE System SET NamaPerusahaan=NULL");
        press(connected(), R.id.btnDownload, "Download Sukses");
        assertEquals("Sample Company", Global.Naper);
    }

    private static long countingThreads() {
        // Counts the live threads whose class is nested in Syncron.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getEnclosingClass() == Syncron.class).count();
    }

    @Test
    public void downloadsCountInOneThreadThatEndsWithTheScreen() {
        behindLicence();
        long before = countingThreads();
        ActivityController<Syncron> screen = connectedScreen();
        press(screen.get(), R.id.btnDownload, "Download Sukses");
        press(screen.get(), R.id.btnDownload, "Download Sukses");
        // Two downloads add only one thread, so the second reuses the first.
        waitFor(() -> countingThreads() == before + 1);
        screen.pause().stop().destroy();
        // Destroying the screen ends that thread.
        waitFor(() -> countingThreads() == before);
    }

    /** Rows as the screens leave them for upload: a new customer and account, one transaction of each kind, an SMS. */
    private static SQLiteDatabase pendingRows(Splash splash) {
        // Baru=1 marks the new customer and account, and the last column of each transaction row,
        // Uploaded, is 0, so every row here is waiting for upload.
        SQLiteDatabase db = splash.openOrCreateDatabase("SPLite", 0, null);
        db.execSQL("INSERT INTO TBLNasabah(No_ID,No_Identitas,Nama_Nasabah,Alamat,Kota,Provinsi,Pekerjaan,Telephone,TempatLahir,TanggalLahir,Agama,Sex,Wil,Baru) "
                + "VALUES('00099','5171','Nyoman Baru','Jl. Baru','Denpasar','Bali','Petani','0812','Gianyar','1980-01-01','Hindu','Pria','01',1)");
        db.execSQL("INSERT INTO TBS_Nasabah_Q(No_Rek,No_ID,Nama_Nasabah,Suku_Bunga,Saldo_Awal,Debet,Kredit,Saldo,Aktif,Jurnal_ID,Saldo_Min_Bunga,Kolektor,Baru,Jenis,Pengendapan) "
                + "VALUES('00001099','00099','Nyoman Baru',2,0,0,0,0,1,'2101',0,'K01',1,'PELAJAR',10000)");
        db.execSQL("INSERT INTO TBS_Transaksi VALUES('0126121700001','00001001',date('now'),'1001',0,100000,7350000,'Setoran','2101','ADM01','1101.01',0)");
        db.execSQL("INSERT INTO TBB_Transaksi VALUES('0126121700002','00002001',date('now'),'1001',0,500000,0,'Setoran','2201','ADM01','1101.01',0)");
        db.execSQL("INSERT INTO KRK_Transaksi VALUES('0126121700003','00003001',date('now'),'1001',0,500000,2500000,'Setoran','1302','ADM01',10,'1101.01',0)");
        db.execSQL("INSERT INTO PIUTANG_B_Header VALUES('0126121700004','00004002',4,date('now'),date('now'),900000,200200,0,1100200,'1301','Angsuran','ADM01','','1101.01',0)");
        db.execSQL("INSERT INTO SMS(Phone,Content,TelegramID) VALUES('0812','Setoran 100000','')");
        return db;
    }

    @Test
    public void uploadSendsPendingRowsAndFlagsThem() throws Exception {
        Splash splash = withSampleData();
        SQLiteDatabase db = pendingRows(splash);
        press(connected(), R.id.btnUpload, "Upload Sukses");

        assertEquals(1, serverCount("SELECT Count(*) FROM TBLNasabah WHERE No_ID='00099' AND TanggalLahir='1980-01-01'"));
        assertEquals(1, serverCount("SELECT Count(*) FROM TBS_Nasabah WHERE No_Rek='00001099' AND Jenis='PELAJAR' AND Pengendapan=10000"));
        assertEquals(1, serverCount("SELECT Count(*) FROM TBS_Transaksi WHERE No_Trx='0126121700001'"));
        assertEquals(1, serverCount("SELECT Count(*) FROM TBB_Transaksi WHERE No_Trx='0126121700002'"));
        assertEquals(1, serverCount("SELECT Count(*) FROM KRK_Transaksi WHERE No_Trx='0126121700003'"));
        assertEquals(1, serverCount("SELECT Count(*) FROM PIUTANG_B_Header WHERE No_Trx='0126121700004'"));
        assertEquals(1, serverCount("SELECT Count(*) FROM SMS WHERE Content='Setoran 100000'"));

        // After the upload, the new-row flags are cleared, every transaction is flagged as
        // uploaded, and the local SMS table is emptied.
        assertEquals(0, count(db, "SELECT * FROM TBLNasabah WHERE Baru=1"));
        assertEquals(0, count(db, "SELECT * FROM TBS_Nasabah_Q WHERE Baru=1"));
        for (String table : new String[]{"TBS_Transaksi", "TBB_Transaksi", "KRK_Transaksi", "PIUTANG_B_Header"}) {
            assertEquals(table, 0, count(db, "SELECT * FROM " + table + " WHERE Uploaded=0 OR Uploaded IS NULL"));
        }
        assertEquals(0, count(db, "SELECT * FROM SMS"));
    }

    @Test
    public void syncUploadsThenDownloadsTheNewBalances() {
        Splash splash = withSampleData();
        SQLiteDatabase db = pendingRows(splash);
        press(connected(), R.id.btnSync, "Syncronize Sukses");
        // The balance downloaded after the upload matches the Saldo of the uploaded savings
        // transaction.
        assertEquals(1, count(db, "SELECT * FROM TBS_Nasabah_Q WHERE No_Rek='00001001' AND Saldo=?", 7350000));
        // The new account also exists after the download that follows the upload.
        assertEquals(1, count(db, "SELECT * FROM TBS_Nasabah_Q WHERE No_Rek='00001099'"));
        assertEquals(1, count(db, "SELECT * FROM KRK_Nasabah_Q WHERE No_Rek='00003001' AND Saldo=?", 2500000));
    }

    @Test
    public void clearDeletesTransactionsOrEverythingAndRestarts() {
        Splash splash = withSampleData();
        SQLiteDatabase db = pendingRows(splash);
        Syncron syncron = Robolectric.buildActivity(Syncron.class).setup().get();

        syncron.findViewById(R.id.btnClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer deletes only the transaction and SMS rows; users stay and the screen
        // stays open.
        shadowOf(getMainLooper()).idle();
        for (String table : new String[]{"TBS_Transaksi", "TBB_Transaksi", "KRK_Transaksi", "PIUTANG_B_Header", "SMS"}) {
            assertEquals(table, 0, count(db, "SELECT * FROM " + table));
        }
        assertEquals(2, count(db, "SELECT * FROM Users_Web"));
        assertFalse(syncron.isFinishing());

        syncron.findViewById(R.id.btnClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative answer deletes everything, including users, then finishes the screen and
        // starts the launcher again.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, count(db, "SELECT * FROM Users_Web"));
        assertTrue(syncron.isFinishing());
        startedFrom(syncron, Splash.class);
    }
}
