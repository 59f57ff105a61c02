/*
 * Robolectric tests that drive the term-savings deposit screen as a logged-in user. They check the
 * account lookup, the local save with its SMS row, the upload once realtime mode is on, the find
 * and scan paths, receipt printing and the daily recap lists. open() seeds data, logs in, taps a
 * Home tab button and starts the screen the button asked for. account() and enter() stand in for
 * typing and pressing Enter, since the screen reacts to that key rather than to text changes.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TermSavingsTest extends AppTestBase {

    @Test
    public void depositSavesLocallyThenRealtimeUploads() throws Exception {
        // The first save stays local, then realtime mode sends it together with a second deposit.
        TBB_Transaksi s = open(R.id.transaksi, R.id.btnTBBTransaksi, TBB_Transaksi.class).get();
        SQLiteDatabase db = s.db;
        s.txtNo_Rek.setText("00009999");
        enter(s.txtNo_Rek);
        assertTrue(toastShown("Nomor Rekening Tidak Ditemukan"));

        account(s.txtNo_Rek, "00002001");
        // The four fields are joined with "|" so one assertion covers all of them: a previous
        // balance of 2,000,000 plus the 500,000 nominal gives the 2,500,000 new balance.
        assertEquals("Dewi Lestari|2,000,000|500,000|2,500,000", s.txtNama.getText() + "|" + s.txtSaldoLalu.getText()
                + "|" + s.txtNominal.getText() + "|" + s.txtSaldo.getText());
        enter(s.txtNominal);
        s.btnSave.performClick();
        assertTrue(toastShown("Save Sukses"));
        // rows() joins columns with "|"; Uploaded=0 marks a row the server has not received yet.
        assertEquals("00002001|1001|0|500000|2500000|ADM01|0", rows(db, "SELECT No_Rek,Kode_Trx,Debet,Kredit,Saldo,User_ID,Uploaded FROM TBB_Transaksi"));
        assertEquals("2500000", rows(db, "SELECT Saldo FROM TBB_Nasabah_Q WHERE No_Rek='00002001'"));
        String sms = rows(db, "SELECT * FROM SMS");
        // The phone 081200004 is "0812" + customer id 00004, as seeded in open(), so the SMS went
        // to this account's registered customer.
        assertTrue(sms, sms.matches("(?s)081200004\\|.*Setoran Rp\\. 500,000.*Saldo Rp\\. 2,500,000.*"));

        realtime();
        // Waits until the screen has moved to the next transaction number before the second
        // deposit is entered.
        waitFor(() -> s.txtNo_Trx.getText().toString().endsWith("0002"));
        account(s.txtNo_Rek, "00002002");
        enter(s.txtNominal);
        s.btnSave.performClick();
        waitFor(() -> toastShown("Upload Sukses"));
        // Rows are joined with ";"; the earlier local-only deposit reaches the server along with
        // the new one. The server keeps two decimals, and the filter skips rows whose No_Trx
        // starts with TBB.
        assertEquals("00002001|500000.00;00002002|250000.00", server("SELECT No_Rek,Kredit FROM TBB_Transaksi WHERE No_Trx NOT LIKE 'TBB%' ORDER BY No_Trx"));
        // After the upload, no local row is still marked as not uploaded.
        assertEquals("", rows(db, "SELECT * FROM TBB_Transaksi WHERE Uploaded=0"));
        assertTrue(server("SELECT * FROM SMS").startsWith("081200006|"));
    }

    @Test
    public void anUnknownAccountAfterAValidOneCannotBeSaved() throws Exception {
        TBB_Transaksi s = open(R.id.transaksi, R.id.btnTBBTransaksi, TBB_Transaksi.class).get();
        account(s.txtNo_Rek, "00002001");
        assertTrue(s.btnSave.isEnabled());
        // An unknown number entered after a valid one must clear the loaded state, not keep the
        // earlier account.
        account(s.txtNo_Rek, "00009999");
        assertTrue(toastShown("Nomor Rekening Tidak Ditemukan"));
        enter(s.txtNominal);
        assertEquals("false|false", s.btnSave.isEnabled() + "|" + s.txtNominal.isEnabled());
        // Printing, then answering No to "print again", saves through the save button.
        ByteArrayOutputStream out = pairedPrinter();
        s.btnPrint.performClick();
        printedThenNo(out);
        // Save and nominal are disabled, so the print-then-No path saves nothing either.
        assertEquals("", rows(s.db, "SELECT * FROM TBB_Transaksi"));
    }

    @Test
    public void anAccountWhoseCustomerIsNotOnThisDeviceGetsNoEarlierCustomersMessage() {
        TBB_Transaksi s = open(R.id.transaksi, R.id.btnTBBTransaksi, TBB_Transaksi.class).get();
        // Removing customer 00006 means the second account has no phone on this device. Loading
        // 00002001 first shows that its customer's phone is not carried over, so no SMS row is
        // written.
        s.db.execSQL("DELETE FROM TBLNasabah WHERE No_ID='00006'");
        account(s.txtNo_Rek, "00002001");
        account(s.txtNo_Rek, "00002002");
        enter(s.txtNominal);
        s.btnSave.performClick();
        assertTrue(toastShown("Save Sukses"));
        assertEquals("00002002", rows(s.db, "SELECT No_Rek FROM TBB_Transaksi"));
        assertEquals("", rows(s.db, "SELECT * FROM SMS"));
    }

    @Test
    public void findAndScanLoadTheAccount() {
        ActivityController<TBB_Transaksi> c = open(R.id.transaksi, R.id.btnTBBTransaksi, TBB_Transaksi.class);
        TBB_Transaksi s = c.get();
        s.btnCari.performClick();
        pick(startedFrom(s, TBB_Find.class), "Made", "00002002");
        // Cycles the activity through pause and resume, as returning from the find screen would,
        // before the chosen account is checked.
        c.pause().resume();
        assertEquals("I Made Suarta", s.txtNama.getText().toString());

        // A null scan result is treated as a cancelled scan.
        answerScan(s, null);
        assertTrue(toastShown("Scan Dibatalkan"));
        answerScan(s, "00002001");
        assertEquals("Dewi Lestari", s.txtNama.getText().toString());
    }

    @Test
    public void printedReceiptThenNoSaves() throws Exception {
        // The printer is paired before the screen opens.
        ByteArrayOutputStream out = pairedPrinter();
        TBB_Transaksi s = open(R.id.transaksi, R.id.btnTBBTransaksi, TBB_Transaksi.class).get();
        account(s.txtNo_Rek, "00002001");
        enter(s.txtNominal);
        s.btnPrint.performClick();
        String receipt = printedThenNo(out);
        // Amounts are right-aligned in 18 characters, so "500,000" is preceded by 11 spaces.
        assertTrue(receipt, receipt.contains("BUKTI SETORAN TABUNGAN BERJANGKA\n") && receipt.contains("No. Rek    : 00002001\n")
                && receipt.contains("Nominal    : " + String.format("%18s", "500,000")) && receipt.contains("Saldo      : " + String.format("%18s", "2,500,000")));
        // Answering No to printing again still leaves the deposit saved.
        assertEquals("00002001|500000", rows(s.db, "SELECT No_Rek,Kredit FROM TBB_Transaksi"));
    }

    @Test
    public void recapsShowTheChosenDaysRowsOfThisUser() {
        withSampleData();
        Home home = login("ADMIN", "admin");
        SQLiteDatabase db = home.db;
        for (String t : new String[]{"TBB", "KRK"}) {
            // The KRK table has one more column before the last two, filled with 0.
            String jam = t.equals("KRK") ? "0," : "";
            db.execSQL("INSERT INTO " + t + "_Transaksi VALUES('A1','00" + (t.equals("TBB") ? "002001" : "003001") + "','2024-01-15','1001',0,500000,0,'','Auto','ADM01'," + jam + "'',1)");
            db.execSQL("INSERT INTO " + t + "_Transaksi VALUES('A2','00" + (t.equals("TBB") ? "002002" : "003002") + "','2024-01-15','2001',200000,0,0,'','Auto','ADM01'," + jam + "'',1)");
            // A3 belongs to another user and A4 to another day, so only A1 and A2 should be
            // listed.
            db.execSQL("INSERT INTO " + t + "_Transaksi VALUES('A3','x','2024-01-15','1001',0,70000,0,'','Auto','KSR01'," + jam + "'',1)");
            db.execSQL("INSERT INTO " + t + "_Transaksi VALUES('A4','x','2024-01-16','1001',0,90000,0,'','Auto','ADM01'," + jam + "'',1)");
        }
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.rekap);
        // Runs the main looper so the tab switch takes effect before its buttons are used.
        shadowOf(getMainLooper()).idle();
        ((android.widget.Button) home.findViewById(R.id.dtTanggal)).setText("2024-01-15");

        home.findViewById(R.id.btnTBBRekap).performClick();
        TBB_Rekap tbb = startedFrom(home, TBB_Rekap.class);
        // A debit is listed as a negative amount.
        assertEquals("A1 Dewi Lestari 500,000;A2 I Made Suarta -200,000", listed(tbb.lstTransaksi));
        assertEquals("500,000", tbb.txtSubSaldo.getText().toString());

        home.findViewById(R.id.btnKRKRekap).performClick();
        KRK_Rekap krk = startedFrom(home, KRK_Rekap.class);
        assertEquals("A1 Agus Setiawan 500,000;A2 I Made Suarta -200,000", listed(krk.lstTransaksi));
        // Subtotal balance = credits 500,000 − debits 200,000 = 300,000.
        assertEquals("200,000|500,000|300,000", krk.txtSubDebet.getText() + "|" + krk.txtSubKredit.getText() + "|" + krk.txtSubSaldo.getText());
    }

    /** Logs in as ADMIN with the sample data, then opens a screen from a Home tab's button. */
    static <T extends Activity> ActivityController<T> open(int tab, int button, Class<T> type) {
        withSampleData();
        Home home = login("ADMIN", "admin");
        // Customers reach TBLNasabah only when registered on this device; their phones take the SMS.
        for (String id : new String[]{"00003", "00004", "00006"}) {
            // Registers three customers with phone "0812" + id, e.g. 00004 gives 081200004.
            home.db.execSQL("INSERT INTO TBLNasabah (No_ID, Telephone) VALUES(?, ?)", new Object[]{id, "0812" + id});
        }
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(tab);
        shadowOf(getMainLooper()).idle();
        home.findViewById(button).performClick();
        // Checks that the button started the expected screen, then builds that screen from the
        // same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() carries the activity through create, start and resume.
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        View no = c.get().findViewById(R.id.txtNo_trx);
        // The transaction number is filled asynchronously; tests must not act before it appears.
        waitFor(() -> ((android.widget.TextView) no).length() > 0);
        return c;
    }

    static void enter(View v) {
        // Only the key-down event is sent; no key-up follows it.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static void account(EditText noRek, String number) {
        noRek.setText(number);
        enter(noRek);
    }

    /** Searches the find screen by name, checks the only row and taps it. */
    static void pick(Activity find, String name, String number) {
        ((EditText) find.findViewById(R.id.txtCariNama)).setText(name);
        ListView list = find.findViewById(R.id.lstNasabah);
        // The name filter must leave exactly one match, so the tapped row is certain.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(number, ((android.widget.TextView) row.findViewById(R.id.No_Rek)).getText().toString());
        // Tapping the row must finish the find screen and hand the account back.
        list.performItemClick(row, 0, 0);
        assertTrue(find.isFinishing());
    }

    /** Waits for the receipt and the "print again?" dialog, answers No, returns what was printed. */
    static String printedThenNo(ByteArrayOutputStream out) {
        // Printing and the follow-up dialog arrive asynchronously. The wait ends only when the
        // output contains the user name and a dialog exists.
        waitFor(() -> printed(out).contains(Global.Username) && ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnNo).performClick();
        return printed(out);
    }

    static String listed(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Map<?, ?> r = (Map<?, ?>) list.getAdapter().getItem(i);
            // Each row becomes its "1", "3" and "4" entries joined by spaces, and rows are
            // separated by ";".
            b.append(i > 0 ? ";" : "").append(r.get("1")).append(' ').append(r.get("3")).append(' ').append(r.get("4"));
        }
        return b.toString();
    }
}
