/*
 * Drives the savings transaction screen under Robolectric through three helpers. openTransaksi
 * logs in and walks from Home to the screen, account loads an account by typing its number and
 * pressing Enter, and save picks a type, enters an amount, presses Save and returns the number the
 * save used. The tests combine these with shared helpers (db, text, type, rows, server) to check
 * local TBS_Transaksi, TBS_Nasabah_Q and SMS rows, the server copy when realtime is on, withdrawal
 * limits, searching, scanning, printing and the daily recap. Every balance asserted here follows
 * from the sample data loaded first.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static com.elratix.sp_lite.SavingsRegisterTest.db;
import static com.elratix.sp_lite.SavingsRegisterTest.dialogText;
import static com.elratix.sp_lite.SavingsRegisterTest.text;
import static com.elratix.sp_lite.SavingsRegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavingsTransaksiTest extends AppTestBase {

    /** Logged in as ADMIN, local customer rows for Agus and Siti: Home → Transaksi → Transaksi Tabungan. */
    static ActivityController<TBS_Transaksi> openTransaksi(boolean realtime) {
        // Realtime mode, when asked for, is switched on before login and navigation, so the screen
        // is already in that mode when it opens.
        withSampleData();
        if (realtime) {
            realtime();
        }
        // Two local customer rows: 00003 carries a phone and a value in the last column, while
        // 00002 has NULL there. The tests read these back as the Phone and TelegramID of SMS rows.
        db().execSQL("INSERT INTO TBLNasabah VALUES('00003',103,'-','Agus Setiawan','Jl. Raya Ubud 40','Gianyar','Bali','Wiraswasta','081237650003','Gianyar','1980-01-01','Hindu','Pria','Gianyar',0,'512340003')");
        db().execSQL("INSERT INTO TBLNasabah VALUES('00002',102,'-','Siti Aminah','Jl. Pahlawan 3','Tabanan','Bali','Petani','081237650002','Tabanan','1980-01-01','Islam','Wanita','Tabanan',0,NULL)");
        Home home = login("ADMIN", "admin");
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.transaksi);
        // Idling the main looper lets the tab switch finish, so the transaction tab's button
        // exists before it is clicked.
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.btnTBSTransaksi).performClick();
        // Home only records the started intent; the test builds the next activity from that intent
        // itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TBS_Transaksi.class.getName(), next.getComponent().getClassName());
        ActivityController<TBS_Transaksi> screen = Robolectric.buildActivity(TBS_Transaksi.class, next).setup();
        // The transaction number is filled in after setup, so a non-empty number shows the screen
        // is ready for input.
        waitFor(() -> text(screen.get(), R.id.txtNo_trx).length() > 0);
        return screen;
    }

    /**
     * The account lookup is triggered by the Enter key on the account field; only the key-down
     * event is dispatched.
     */
    static void account(TBS_Transaksi t, String noRek) {
        EditText rek = t.findViewById(R.id.txtNo_Rek);
        rek.setText(noRek);
        rek.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Picks the type, types the amount and saves; waits for the next transaction number. */
    static String save(TBS_Transaksi t, String jenis, String nominal) {
        ((AutoCompleteTextView) t.findViewById(R.id.cboJenis)).setText(jenis, false);
        type(t, R.id.txtNominal, nominal);
        // The number is read before saving because a successful save replaces it with a fresh one.
        // The wait below watches for that change, and the old number is returned as the saved
        // row's No_Trx.
        String noTrx = text(t, R.id.txtNo_trx);
        t.findViewById(R.id.btnSave).performClick();
        waitFor(() -> !noTrx.equals(text(t, R.id.txtNo_trx)) && text(t, R.id.txtNo_trx).length() > 0);
        return noTrx;
    }

    @Test
    public void depositWithdrawalAndAdminFeeReachTheServer() throws Exception {
        TBS_Transaksi t = openTransaksi(true).get();
        // An unknown account number only shows the not-found toast.
        account(t, "00009999");
        assertTrue(toastShown("Nomor Rekening Tidak Ditemukan"));

        account(t, "00001003");
        assertEquals("Agus Setiawan", text(t, R.id.txtNama));
        assertEquals("3,500,000", text(t, R.id.txtSaldoLalu));
        // Deposit of 100,000 on a 3,500,000 balance; the row check below expects a new balance of
        // 3,600,000.
        String deposit = save(t, "Setoran", "100000");
        // The account is loaded again so the next entry starts from the balance left by the
        // deposit.
        account(t, "00001003");
        // Agus's savings are pledged for 1,600,000: a withdrawal of 3,000,000 is cut to 2,000,000.
        ((AutoCompleteTextView) t.findViewById(R.id.cboJenis)).setText("Penarikan", false);
        type(t, R.id.txtNominal, "3000000");
        // Worked limit: 3,600,000 minus the pledged 1,600,000 leaves 2,000,000 to withdraw. The
        // 3,000,000 typed is therefore replaced by 2,000,000, leaving a balance of 1,600,000.
        assertEquals("2,000,000", text(t, R.id.txtNominal));
        assertEquals("1,600,000", text(t, R.id.txtSaldo));
        String withdrawal = save(t, "Penarikan", "2,000,000");
        account(t, "00001002");
        // An administration fee of 2,000 on 00001002; the expected row shows that account's
        // balance going from 150,000 to 148,000.
        String fee = save(t, "Administrasi", "2000");
        // In realtime mode the saves are uploaded, and this toast marks the end of the upload.
        waitFor(() -> toastShown("Upload Sukses"));

        // Codes 1001, 2001 and 4002 are the deposit (credit), withdrawal (debit) and fee (debit).
        // The last column, Uploaded=0, reads 0 for all three rows, so each row is marked as
        // uploaded.
        assertEquals("00001003|1001|0|100000|3600000|0;00001003|2001|2000000|0|1600000|0;00001002|4002|2000|0|148000|0",
                rows(db(), "SELECT No_Rek, Kode_Trx, Debet, Kredit, Saldo, Uploaded=0 FROM TBS_Transaksi WHERE No_Trx IN (?,?,?) ORDER BY No_Trx", deposit, withdrawal, fee));
        assertEquals("1600000;148000", rows(db(), "SELECT Saldo FROM TBS_Nasabah_Q WHERE No_Rek IN ('00001003','00001002') ORDER BY No_Rek DESC"));
        // Net on the server: 100,000 − 2,000,000 − 2,000 = −1,902,000 over the three rows.
        assertEquals("3|-1902000.00", server("SELECT COUNT(*), SUM(Kredit) - SUM(Debet) FROM TBS_Transaksi WHERE No_Trx IN (?,?,?)", deposit, withdrawal, fee));
        // Only the deposit and the withdrawal reach TBS_SMS_Min (50,000).
        assertEquals("081237650003|512340003|1;081237650003|512340003|1",
                server("SELECT Phone, TelegramID, CASE WHEN Content LIKE '%Rek 00001003 Agus Setiawan%' THEN 1 ELSE 0 END FROM SMS"));
    }

    @Test
    public void withdrawalKeepsTheDownloadedMinimumAndSmsWaitsLocallyForTheAccountsOwnCustomer() {
        // With realtime off, rows stay local with Uploaded 0, and SMS rows wait in the local
        // table.
        TBS_Transaksi t = openTransaksi(false).get();
        account(t, "00001002"); // Siti's phone is known locally
        save(t, "Setoran", "100000");
        // Rina's PELAJAR account keeps the server's minimum of 10,000; she has no local customer row.
        account(t, "00001005");
        ((AutoCompleteTextView) t.findViewById(R.id.cboJenis)).setText("Penarikan", false);
        type(t, R.id.txtNominal, "200000");
        // Worked limit: a balance of 100,000 minus the downloaded minimum of 10,000 allows 90,000,
        // so the 200,000 typed becomes 90,000.
        assertEquals("90,000", text(t, R.id.txtNominal));
        assertEquals("10,000", text(t, R.id.txtSaldo));
        String noTrx = save(t, "Penarikan", "90,000");
        // Uploaded stays 0 because nothing is sent in this mode.
        assertEquals(noTrx + "|90000|10000|0", rows(db(), "SELECT No_Trx, Debet, Saldo, Uploaded FROM TBS_Transaksi WHERE No_Rek='00001005'"));
        // Only the deposit on 00001002 left an SMS row, with the phone from its local customer row
        // and a NULL TelegramID. The withdrawal on the account without a local customer row adds
        // none.
        assertEquals("081237650002|null", rows(db(), "SELECT Phone, TelegramID FROM SMS"));
    }

    @Test
    public void anUnknownAccountAfterAValidOneCannotBeSaved() throws Exception {
        TBS_Transaksi t = openTransaksi(false).get();
        account(t, "00001003");
        type(t, R.id.txtNominal, "100000");
        // A valid account plus an amount enables Save.
        assertTrue(t.findViewById(R.id.btnSave).isEnabled());
        account(t, "00009999");
        assertTrue(toastShown("Nomor Rekening Tidak Ditemukan"));
        // Loading an unknown account afterwards disables Save and the amount field and clears the
        // amount.
        assertEquals("false|false|", t.findViewById(R.id.btnSave).isEnabled() + "|" + t.findViewById(R.id.txtNominal).isEnabled() + "|" + text(t, R.id.txtNominal));
        ((AutoCompleteTextView) t.findViewById(R.id.cboJenis)).setText("Penarikan", false);
        // Changing the transaction type does not re-enable Save for the unknown account.
        assertFalse(t.findViewById(R.id.btnSave).isEnabled());
        // Printing, then answering No to "print again", saves through the save button.
        ByteArrayOutputStream out = pairedPrinter();
        t.findViewById(R.id.btnPrint).performClick();
        // The test waits for both the printed receipt and the print-again dialog before answering
        // it.
        waitFor(() -> printed(out).contains(Global.Username) && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        // Answering No goes through the save path, and no row appears for the unknown account, so
        // the guard also holds on that path.
        assertEquals("", rows(db(), "SELECT * FROM TBS_Transaksi WHERE No_Rek='00009999'"));
    }

    @Test
    public void anAmountTypedBeforeTheAccountChangesCountsOnTheNewAccountsBalance() {
        TBS_Transaksi t = openTransaksi(false).get();
        account(t, "00001003");
        type(t, R.id.txtNominal, "100000");
        // 3,500,000 + 100,000 = 3,600,000 for the first account.
        assertEquals("3,600,000", text(t, R.id.txtSaldo));
        account(t, "00001002");
        // The same 100,000 is applied to the newly loaded account: 150,000 + 100,000 = 250,000.
        assertEquals("250,000", text(t, R.id.txtSaldo));
    }

    @Test
    public void transactionNumbersSkipTheOpeningRowsOfNewAccounts() {
        TBS_Transaksi t = openTransaksi(false).get();
        String prefix = SavingsRegisterTest.prefix();
        // Each opening row uses the account number, prefix plus four digits, as its No_Trx as
        // well.
        for (String rek : new String[]{prefix + "0001", prefix + "0002"}) { // opening rows as TBS_Register writes them
            db().execSQL("INSERT INTO TBS_Transaksi (No_Trx,No_Rek,Tgl_Trx,Kode_Trx,Debet,Kredit,Saldo,Keterangan,Jurnal_ID,User_ID,Kas_ID)"
                    + " VALUES(?,?,?,'1002',0,0,0,'Saldo Awal','00','ADM01','1101.01')", new Object[]{rek, rek, Global.Today_Long});
        }
        ((TextView) t.findViewById(R.id.txtNo_trx)).setText("");
        t.findViewById(R.id.btnCancel).performClick();
        waitFor(() -> text(t, R.id.txtNo_trx).length() > 0);
        account(t, "00001003");
        String first = save(t, "Setoran", "1000");
        account(t, "00001003");
        String second = save(t, "Setoran", "1000");
        // Numbering starts at prefix plus 00001 even though opening rows with the same prefix
        // exist, so those rows do not advance the counter.
        assertEquals(prefix + "00001|" + prefix + "00002", first + "|" + second);
    }

    @Test
    public void findsAnAccountByNameAndLoadsItBack() {
        // The controller is kept so the screen can be paused and resumed after the search screen
        // finishes.
        ActivityController<TBS_Transaksi> screen = openTransaksi(false);
        TBS_Transaksi t = screen.get();
        t.findViewById(R.id.btnCari).performClick();
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(TBS_Find.class.getName(), next.getComponent().getClassName());
        TBS_Find find = Robolectric.buildActivity(TBS_Find.class, next).setup().get();
        // The lowercase query still finds the capitalised name, and exactly one list row matches.
        type(find, R.id.txtCariNama, "dewi");
        ListView list = find.findViewById(R.id.lstNasabah);
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(find.isFinishing());
        // The chosen account is only loaded into the transaction screen when it resumes.
        screen.pause().resume();
        assertEquals("00001004", text(t, R.id.txtNo_Rek));
        assertEquals("Dewi Lestari", text(t, R.id.txtNama));
        assertEquals("750,000", text(t, R.id.txtSaldoLalu));
    }

    @Test
    public void savingsRecapShowsTheChosenDateForThisUser() {
        withSampleData();
        String day = "2024-03-05";
        // Six rows: one falls on the day before, one is an opening row, and one belongs to another
        // user. Only three of the six reach the list.
        String[] rows = {
                "('T1','00001001','" + day + "','1001',0,100000,7350000,'','Auto','ADM01','1101.01',1)",
                "('T2','00001002','" + day + "','2001',40000,0,110000,'','Auto','ADM01','1101.01',1)",
                "('T3','00001002','" + day + "','4002',2000,0,108000,'','Auto','ADM01','1101.01',1)",
                "('T4','00001003','" + day + "','1002',0,0,0,'Saldo Awal','00','ADM01','1101.01',1)",
                "('T5','00001004','" + day + "','1001',0,70000,820000,'','Auto','KSR01','',1)",
                "('T6','00001005','2024-03-04','1001',0,90000,190000,'','Auto','ADM01','1101.01',1)"};
        for (String r : rows) {
            db().execSQL("INSERT INTO TBS_Transaksi VALUES" + r);
        }
        Home home = login("ADMIN", "admin");
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.rekap);
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.dtTanggal).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 2 is March, matching the inserted date.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.btnTBSRekap).performClick();
        TBS_Rekap rekap = startedFrom(home, TBS_Rekap.class);
        ListView list = rekap.findViewById(R.id.lstTransaksi);
        shadowOf(list).populateItems();
        assertEquals(3, list.getCount());
        // The saldo subtotal is credit minus debit: 100,000 − 40,000 = 60,000.
        assertEquals("40,000|100,000|60,000", text(rekap, R.id.txtSubDebet) + "|" + text(rekap, R.id.txtSubKredit) + "|" + text(rekap, R.id.txtSubSaldo));
    }

    @Test
    public void printsTheReceiptOnThePairedPrinter() throws Exception {
        TBS_Transaksi t = openTransaksi(false).get();
        account(t, "00001003");
        type(t, R.id.txtNominal, "100000");
        // The permission is granted but no printer is paired yet, so printing fails with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        t.findViewById(R.id.btnPrint).performClick();
        assertTrue(toastShown("Gagal Menemukan Printer"));

        ByteArrayOutputStream out = pairedPrinter();
        t.findViewById(R.id.btnPrint).performClick();
        // The dialog text is matched exactly as the screen shows it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "Sukes. Cetak Lagi ?".equals(dialogText()));
        waitFor(() -> printed(out).contains(Global.Username));
        String receipt = printed(out);
        assertTrue(receipt, receipt.contains("BUKTI SETORAN TABUNGAN\n"));
        assertTrue(receipt, receipt.contains("No. Rek    : 00001003\n"));
        assertTrue(receipt, receipt.contains("Nama       : Agus Setiawan\n"));
        // Amounts are right-aligned in an 18-character field: nine spaces before the
        // nine-character 3,500,000.
        assertTrue(receipt, receipt.contains("Saldo Lalu : " + " ".repeat(9) + "3,500,000\n"));
        assertTrue(receipt, receipt.contains("Saldo      : " + " ".repeat(9) + "3,600,000\n"));
    }

    @Test
    public void scanLoadsTheScannedAccount() {
        TBS_Transaksi t = openTransaksi(false).get();
        answerScan(t, "00001004");
        assertEquals("Dewi Lestari", text(t, R.id.txtNama));
        // A null scan result stands for a cancelled scan and only shows a toast.
        answerScan(t, null);
        assertTrue(toastShown("Scan Dibatalkan"));
    }
}
