/*
 * Robolectric tests walk the savings registration flow from Home's Transaksi tab into the register
 * screen, out to the new-customer form and the customer finder, and back again. Each test starts
 * from openRegister, then checks the screens, the app's local SQLite database and, in realtime
 * mode, the rows that reached the server. Static helpers read and type into views, read the latest
 * dialog, pick spinner items and press OK. Expected customer and account numbers are built from
 * prefix(), so they follow the Global values of the running test, and Global fields changed by one
 * test are shared with the others.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SavingsRegisterTest extends AppTestBase {

    /** Behind the licence, sample data, logged in as ADMIN: Home → Transaksi → Registrasi Tabungan. */
    static TBS_Register openRegister() {
        withSampleData();
        Home home = login("ADMIN", "admin");
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.transaksi);
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.btnTBSRegister).performClick();
        return startedFrom(home, TBS_Register.class);
    }

    /**
     * Opens the same "SPLite" database the app uses, through the application context, so tests can
     * seed or inspect rows directly; each call returns a fresh handle.
     */
    static SQLiteDatabase db() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("SPLite", 0, null);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Reads the message from whichever dialog was shown last: platform AlertDialogs keep it in
     * android.R.id.message, the app's own dialogs in R.id.txtMsg. A dialog must already have been
     * shown.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        int id = d instanceof AlertDialog ? android.R.id.message : R.id.txtMsg;
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Checks every position and selects each equal item, so with duplicate entries the last match
     * wins and with no match the selection stays unchanged. Idling afterwards lets the spinner's
     * selection listener run before the test continues.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only valid when the latest dialog is an AlertDialog, or the cast fails; idling lets the
     * click's follow-up work, such as starting the next screen, happen.
     */
    static void pressOK() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Numbers are this prefix plus a four-digit counter, so the first new customer or account gets
     * prefix()+"0001" and the next one prefix()+"0002".
     */
    static String prefix() {
        return Global.KodeCabang + Global.IDKomputer + Global.Today;
    }

    @Test
    public void registersACustomerFromTheNewButton() {
        TBS_Register register = openRegister();
        register.findViewById(R.id.btnNew).performClick();
        TBLNasabah form = startedFrom(register, TBLNasabah.class);
        // The form fills its number asynchronously, so the test waits for it before reading it.
        waitFor(() -> text(form, R.id.txtNo_ID).length() > 0);
        String id = prefix() + "0001";
        assertEquals(id, text(form, R.id.txtNo_ID));
        Spinner wilayah = form.findViewById(R.id.cboWilayah);
        assertEquals(4, wilayah.getCount());
        assertEquals("Buleleng", wilayah.getItemAtPosition(0));

        type(form, R.id.txtNama, "Komang Sari");
        type(form, R.id.txtAlamat, "Jl. Gajah Mada 1");
        type(form, R.id.txtKota, "Gianyar");
        type(form, R.id.txtProvinsi, "Bali");
        type(form, R.id.txtPekerjaan, "Penjahit");
        type(form, R.id.txtPhone, "081299990001");
        type(form, R.id.txtTempatLahir, "Ubud");
        form.findViewById(R.id.btnSave).performClick();
        // Religion, sex and region are still unset at this point, so the save is refused.
        assertEquals("Data Tidak Lengkap.", dialogText());

        type(form, R.id.txtAgama, "Hindu");
        ((RadioButton) form.findViewById(R.id.rdoWanita)).setChecked(true);
        select(wilayah, "Gianyar");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Register Nasabah Baru Berhasil.", dialogText());
        // Columns are read by index: 3 name, 9 birthplace, 10 birth date, 11 religion, 12 sex, 13
        // region and 14 a flag stored as 1. The birth date was never typed, so 1980-01-01 comes
        // from the form itself.
        try (Cursor c = db().rawQuery("SELECT * FROM TBLNasabah WHERE No_ID=?", new String[]{id})) {
            assertTrue(c.moveToFirst());
            assertEquals(16, c.getColumnCount());
            assertEquals("Komang Sari|Ubud|1980-01-01|Hindu|Wanita|Gianyar|1",
                    c.getString(3) + "|" + c.getString(9) + "|" + c.getString(10) + "|" + c.getString(11)
                            + "|" + c.getString(12) + "|" + c.getString(13) + "|" + c.getInt(14));
        }
        // OK on the success dialog returns to the register screen with the new customer's ID
        // already filled in.
        pressOK();
        TBS_Register back = startedFrom(form, TBS_Register.class);
        assertEquals(id, text(back, R.id.txtNo_ID));

        // The next customer gets the next number; Cancel clears the form and numbers it again.
        back.findViewById(R.id.btnNew).performClick();
        TBLNasabah next = startedFrom(back, TBLNasabah.class);
        waitFor(() -> text(next, R.id.txtNo_ID).length() > 0);
        type(next, R.id.txtNama, "Wayan");
        // Cancel clears the typed fields and numbers the form again; because one customer was
        // saved above, the counter is now 0002.
        next.findViewById(R.id.btnCancel).performClick();
        assertEquals("", text(next, R.id.txtNama));
        waitFor(() -> text(next, R.id.txtNo_ID).length() > 0);
        assertEquals(prefix() + "0002", text(next, R.id.txtNo_ID));
    }

    @Test
    public void findsACustomerByName() {
        TBS_Register register = openRegister();
        SQLiteDatabase db = db();
        // Rows are seeded directly with sixteen values each, matching the column count checked in
        // the first test.
        db.execSQL("INSERT INTO TBLNasabah VALUES('00001',101,'-','Budi Santoso','Jl. Diponegoro 21','Denpasar','Bali','Pedagang','0812','Surabaya','1980-01-01','Islam','Pria','Denpasar',0,NULL)");
        db.execSQL("INSERT INTO TBLNasabah VALUES('00002',102,'-','Siti Aminah','Jl. Pahlawan 3','Tabanan','Bali','Petani','0813','Tabanan','1980-01-01','Islam','Wanita','Tabanan',0,NULL)");
        assertEquals("Cari", text(register, R.id.btnCari));
        register.findViewById(R.id.btnCari).performClick();
        TBLNasabah_Find find = startedFrom(register, TBLNasabah_Find.class);
        EditText name = find.findViewById(R.id.txtCariNama);
        name.setText("siti");
        // Enter runs the search; the lower-case "siti" still finds Siti Aminah.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView list = find.findViewById(R.id.lstNasabah);
        // Lays out the list rows so that the count and the item click can see them.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        TBS_Register back = startedFrom(find, TBS_Register.class);
        assertEquals("00002", text(back, R.id.txtNo_ID));
        // Once a customer is picked, the button label changes from Cari to Cek.
        assertEquals("Cek", text(back, R.id.btnCari));
    }

    @Test
    public void opensASavingsAccountAndUploadsItInRealtime() throws Exception {
        TBS_Register register = openRegister();
        realtime();
        Global.Koperasi = false;
        db().execSQL("INSERT INTO TBLNasabah VALUES('01NEW0001',0,'-','Komang Sari','Jl. Gajah Mada 1','Gianyar','Bali','Penjahit','0812','Ubud','1980-01-01','Hindu','Wanita','Gianyar',1,NULL)");
        // Moving the clock 600 ms lets the register screen's delayed work run, after which the
        // account number appears.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> text(register, R.id.txtNo_Rek).length() > 0);
        String noRek = prefix() + "0001";
        assertEquals(noRek, text(register, R.id.txtNo_Rek));

        EditText id = register.findViewById(R.id.txtNo_ID);
        id.setText("99999");
        id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(toastShown("Nasabah Tidak Ditemukan"));
        id.setText("01NEW0001");
        register.findViewById(R.id.btnCari).performClick();
        assertEquals("Komang Sari", text(register, R.id.txtNama));
        select(register.findViewById(R.id.cboKolektor), "Ketut Ariani");
        select(register.findViewById(R.id.cboJenis), "HARIAN");
        // Choosing the HARIAN type fills the interest field with that type's rate.
        assertEquals("2.5", text(register, R.id.txtBunga));
        assertTrue(register.findViewById(R.id.btnSave).isEnabled());
        register.findViewById(R.id.btnSave).performClick();
        assertEquals("Registrasi Tabungan Sukses.", dialogText());
        waitFor(() -> toastShown("Upload Data Sukses"));

        // Columns by index: 1 customer ID, 15 collector code (K02 for the collector picked above),
        // 19 savings type, 20 deposit amount and 17 a flag stored as 0.
        try (Cursor c = db().rawQuery("SELECT * FROM TBS_Nasabah_Q WHERE No_Rek=?", new String[]{noRek})) {
            assertTrue(c.moveToFirst());
            assertEquals("01NEW0001|K02|HARIAN|20000.0|0", c.getString(1) + "|" + c.getString(15) + "|"
                    + c.getString(19) + "|" + c.getDouble(20) + "|" + c.getInt(17));
        }
        // Opening the account also writes a transaction with code 1002 whose No_Trx is the account
        // number and whose debit plus credit is zero.
        try (Cursor c = db().rawQuery("SELECT Kode_Trx, Debet+Kredit FROM TBS_Transaksi WHERE No_Trx=?", new String[]{noRek})) {
            assertTrue(c.moveToFirst());
            assertEquals("1002|0", c.getString(0) + "|" + c.getInt(1));
        }
        // On the server the decimal columns come back with two places, so 20000.0 locally reads
        // 20000.00 there.
        assertEquals("Komang Sari|Wanita|K02|HARIAN|20000.00|2.50", server("SELECT n.Nama_Nasabah, n.Sex, s.Kolektor, s.Jenis, s.Pengendapan, s.Suku_Bunga "
                + "FROM TBS_Nasabah s JOIN TBLNasabah n ON n.No_ID = s.No_ID WHERE s.No_Rek=?", noRek));
        assertEquals("1980-01-01", server("SELECT TanggalLahir FROM TBLNasabah WHERE No_ID=?", "01NEW0001"));

        // OK on the success dialog leads back to Home.
        pressOK();
        startedFrom(register, Home.class);
    }

    @Test
    public void aCooperativeFlagNeverSetCountsAsNo() throws Exception {
        TBS_Register register = openRegister();
        realtime();
        // With Koperasi null the member-number field is hidden, and the uploaded customer's
        // No_Anggota stays null.
        Global.Koperasi = null;
        register.findViewById(R.id.btnNew).performClick();
        TBLNasabah form = startedFrom(register, TBLNasabah.class);
        assertEquals(View.GONE, form.findViewById(R.id.txtAnggota).getVisibility());
        waitFor(() -> text(form, R.id.txtNo_ID).length() > 0);
        String id = text(form, R.id.txtNo_ID);
        int[] fields = {R.id.txtNama, R.id.txtAlamat, R.id.txtKota, R.id.txtProvinsi, R.id.txtPekerjaan, R.id.txtPhone, R.id.txtTempatLahir, R.id.txtAgama};
        for (int field : fields) {
            type(form, field, "Wayan");
        }
        form.findViewById(R.id.btnSave).performClick();
        pressOK();
        TBS_Register back = startedFrom(form, TBS_Register.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> text(back, R.id.txtNo_Rek).length() > 0);
        // The customer has to be checked with Cari before Save is enabled.
        back.findViewById(R.id.btnCari).performClick();
        back.findViewById(R.id.btnSave).performClick();
        waitFor(() -> toastShown("Upload Data Sukses"));
        assertEquals("Wayan|null", server("SELECT Nama_Nasabah, No_Anggota FROM TBLNasabah WHERE No_ID=?", id));
        // Global is shared between tests, so the flag is put back to false.
        Global.Koperasi = false;
    }

    @Test
    public void emptyListsLeaveTheScreensOpen() {
        TBS_Register register = openRegister();
        // Empties the three tables that feed the region, collector and type spinners.
        for (String table : new String[]{"Wilayah", "TBS_Kolektor", "TBS_Jenis"}) {
            db().execSQL("DELETE FROM " + table);
        }
        register.findViewById(R.id.btnNew).performClick();
        TBLNasabah form = startedFrom(register, TBLNasabah.class);
        assertEquals(0, ((Spinner) form.findViewById(R.id.cboWilayah)).getCount());
        // Back from the form returns to the register screen instead of closing the app, even with
        // empty spinners.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TBS_Register back = startedFrom(form, TBS_Register.class);
        assertEquals(0, ((Spinner) back.findViewById(R.id.cboKolektor)).getCount());
        assertEquals(0, ((Spinner) back.findViewById(R.id.cboJenis)).getCount());
    }

    @Test
    public void savesOnlyForACheckedCustomerAndANumber() {
        TBS_Register register = openRegister();
        db().execSQL("INSERT INTO TBLNasabah VALUES('00002',102,'-','Siti Aminah','Jl. Pahlawan 3','Tabanan','Bali','Petani','0813','Tabanan','1980-01-01','Islam','Wanita','Tabanan',0,NULL)");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View save = register.findViewById(R.id.btnSave);
        // An interest rate is already filled in, yet Save stays disabled until a customer has been
        // checked.
        assertTrue(text(register, R.id.txtBunga).length() > 0);
        assertFalse(save.isEnabled());

        type(register, R.id.txtNo_ID, "00002");
        register.findViewById(R.id.btnCari).performClick();
        assertTrue(save.isEnabled());
        // A lone "." or "," is not a number, so Save is disabled until the field holds a real rate
        // such as 3.5.
        type(register, R.id.txtBunga, ".");
        assertFalse(save.isEnabled());
        type(register, R.id.txtBunga, ",");
        assertFalse(save.isEnabled());
        type(register, R.id.txtBunga, "3.5");
        assertTrue(save.isEnabled());

        // Editing the ID after a check disables Save again, and checking an unknown ID keeps it
        // disabled.
        type(register, R.id.txtNo_ID, "99999");
        assertFalse(save.isEnabled());
        register.findViewById(R.id.btnCari).performClick();
        assertFalse(save.isEnabled());
    }
}
