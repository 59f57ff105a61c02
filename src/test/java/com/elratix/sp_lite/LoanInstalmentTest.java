package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoanInstalmentTest extends AppTestBase {
    static final String TODAY = LocalDate.now().toString();
    static final String END = "Petugas\n\nADMIN\u001bd\u0003"; // the receipt's last line and paper feed
    SQLiteDatabase db;

    /** Sample data, ADMIN logged in, Home -> Transaksi -> Angsuran Kredit. */
    ActivityController<PB_Transaksi> open() {
        withSampleData();
        Home home = login("ADMIN", "admin");
        db = home.openOrCreateDatabase("SPLite", 0, null);
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.transaksi);
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.btnPBTransaksi).performClick();
        ActivityController<PB_Transaksi> pb = Robolectric.buildActivity(PB_Transaksi.class, shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> text(pb.get(), R.id.txtNo_trx).length() > 0);
        return pb;
    }

    PB_Transaksi screen() {
        return open().get();
    }

    static String text(PB_Transaksi pb, int id) {
        return ((TextView) pb.findViewById(id)).getText().toString();
    }

    static void enter(PB_Transaksi pb, int id, String value) {
        if (value != null) {
            ((EditText) pb.findViewById(id)).setText(value);
        }
        pb.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(getMainLooper()).idle();
    }

    /** The message of the dialog on top, or null; then presses the given button (0: none). */
    static String dialog(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        String msg = ((TextView) d.findViewById(R.id.txtMsg)).getText().toString();
        if (button != 0) {
            d.findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
        return msg;
    }

    /** Loads the account, says Yes to the merge question and OK to the shortfall note; returns both. */
    static String load(PB_Transaksi pb, String rek) {
        pb.findViewById(R.id.btnCancel).performClick();
        shadowOf(getMainLooper()).idle();
        enter(pb, R.id.txtNo_Rek, rek);
        String merge = null;
        String msg = dialog(0);
        if (msg != null && msg.contains("digabung")) {
            merge = dialog(R.id.btnYes);
        }
        String shortfall = dialog(R.id.btnOK);
        return merge + " / " + shortfall;
    }

    /** Angsuran, Bunga, Denda, Minimum, Tagihan as shown. */
    static String figures(PB_Transaksi pb) {
        return text(pb, R.id.txtNoAngsuran) + " " + text(pb, R.id.txtBunga) + " " + text(pb, R.id.txtDenda) + " "
                + text(pb, R.id.txtMinimum) + " " + text(pb, R.id.txtTagihan);
    }

    @Test
    public void paysAnInstalmentInCashAndUploadsItRealtime() throws Exception {
        PB_Transaksi pb = screen();
        realtime();
        enter(pb, R.id.txtNo_Rek, "00004006");
        assertEquals("Nomor Rekening Tidak Ditemukan", dialog(R.id.btnOK));

        assertEquals("Transaksi ini akan digabung menjadi transaksi selama 5 bulan/hari. / Terdapat Tunggakan Bunga"
                + " Pada Pembayaran Sebelumnya Sejumlah 20,000 Yang Akan Dimasukkan Ke Dalam Bunga Bulan Ini", load(pb, "00004001"));
        assertEquals("8 620,000 10,000 630,000 3,130,000", figures(pb));
        enter(pb, R.id.txtJumlah, "3130000");
        assertEquals("2,500,000 2,000,000", text(pb, R.id.txtPokok) + " " + text(pb, R.id.txtSisa2));
        String noTrx = text(pb, R.id.txtNo_trx);
        pb.findViewById(R.id.btnSave).performClick();
        assertTrue(toastShown("Save Sukses"));
        waitFor(() -> toastShown("Upload Sukses"));

        assertEquals("00004001|8|" + TODAY + "|" + TODAY + "|2500000|620000|10000|3130000|5 X Angsuran|ADM01|1101.01|1",
                rows(db, "SELECT No_Rek,No_Angsuran,Tgl_Bayar,Tgl_Angsuran,Pokok,Bunga,Denda,Jumlah,Keterangan,User_ID,Kas_ID,Uploaded"
                        + " FROM PIUTANG_B_Header WHERE No_Trx=?", noTrx));
        assertEquals("2000000|8|" + TODAY, rows(db, "SELECT Sisa,Max,Last_Trx FROM PIUTANG_B_Nasabah_Q q JOIN PIUTANG_B_Max m"
                + " ON m.No_Rek=q.No_Rek WHERE q.No_Rek='00004001'"));
        assertEquals("00004001|8|2500000.00|620000.00|10000.00|3130000.00", server("SELECT No_Rek,No_Angsuran,Pokok,Bunga,Denda,Jumlah"
                + " FROM PIUTANG_B_Header WHERE No_Trx=?", noTrx));
        String sms = server("SELECT Phone,Content FROM SMS");
        assertTrue(sms, sms.startsWith("081237650002|") && sms.contains("Bayar Rp. 3,130,000\rSisa Pinjaman Rp. 2,000,000\rNo. " + noTrx));
    }

    @Test
    public void autoDebitNeedsALinkedAccountWithEnoughBalance() {
        PB_Transaksi pb = screen();
        load(pb, "00004001");
        enter(pb, R.id.txtJumlah, "630000");
        pb.findViewById(R.id.rdoAutoDebet).performClick();
        assertEquals("Saldo Tabungan Tidak Mencukupi Untuk Auto Debet. Saldo Tabungan 150,000", dialog(R.id.btnOK));
        assertTrue(((RadioButton) pb.findViewById(R.id.rdoCash)).isChecked());

        load(pb, "00004003");
        enter(pb, R.id.txtJumlah, "216000");
        pb.findViewById(R.id.rdoAutoDebet).performClick();
        assertEquals("Nasabah ini tidak terdaftar untuk transaksi Auto Debet", dialog(R.id.btnOK));

        load(pb, "00004002");
        enter(pb, R.id.txtJumlah, null); // Anuitas: the bill is already filled in
        pb.findViewById(R.id.rdoAutoDebet).performClick();
        assertNull(dialog(0));
        String noTrx = text(pb, R.id.txtNo_trx);
        pb.findViewById(R.id.btnSave).performClick();
        assertTrue(toastShown("Save Sukses"));
        String tbs = rows(db, "SELECT TBS_ID FROM PIUTANG_B_Header WHERE No_Trx=?", noTrx);
        assertEquals(noTrx.substring(0, 8) + "00001", tbs);
        assertEquals("00001001|2003|1100200|0|6149800", rows(db, "SELECT No_Rek,Kode_Trx,Debet,Kredit,Saldo FROM TBS_Transaksi WHERE No_Trx=?", tbs));
        assertEquals("6149800", rows(db, "SELECT Saldo FROM TBS_Nasabah_Q WHERE No_Rek='00001001'"));
        assertEquals("8235584|4", rows(db, "SELECT Sisa,Max FROM PIUTANG_B_Nasabah_Q q JOIN PIUTANG_B_Max m ON m.No_Rek=q.No_Rek WHERE q.No_Rek='00004002'"));
        assertTrue(rows(db, "SELECT Phone,Content FROM SMS").startsWith("081237650001|"));
    }

    @Test
    public void aNewAmountIsCheckedAgainstTheSavingsAndCashKeepsNoSavingsNumber() {
        PB_Transaksi pb = screen();
        db.execSQL("UPDATE TBS_Nasabah_Q SET Saldo=700000 WHERE No_Rek='00001002'");
        load(pb, "00004001");
        enter(pb, R.id.txtJumlah, "630000");
        pb.findViewById(R.id.rdoAutoDebet).performClick();
        assertNull(dialog(0));
        enter(pb, R.id.txtJumlah, "3130000");
        assertEquals("Saldo Tabungan Tidak Mencukupi Untuk Auto Debet. Saldo Tabungan 700,000", dialog(R.id.btnOK));
        assertTrue(((RadioButton) pb.findViewById(R.id.rdoCash)).isChecked());
        String noTrx = text(pb, R.id.txtNo_trx);
        pb.findViewById(R.id.btnSave).performClick();
        assertTrue(toastShown("Save Sukses"));
        assertEquals("|3130000", rows(db, "SELECT TBS_ID,Jumlah FROM PIUTANG_B_Header WHERE No_Trx=?", noTrx));
        assertEquals("700000", rows(db, "SELECT Saldo FROM TBS_Nasabah_Q WHERE No_Rek='00001002'"));
    }

    @Test
    public void findsALoanByName() {
        ActivityController<PB_Transaksi> controller = open();
        PB_Transaksi pb = controller.get();
        pb.findViewById(R.id.btnCari).performClick();
        PB_Find find = Robolectric.buildActivity(PB_Find.class, shadowOf(pb).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) find.findViewById(R.id.txtCariNama)).setText("agus");
        ListView list = find.findViewById(R.id.lstNasabah);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(find.isFinishing());

        controller.pause().resume();
        assertEquals("00004003 Agus Setiawan 30", text(pb, R.id.txtNo_Rek) + " " + text(pb, R.id.txtNama) + " " + text(pb, R.id.txtNoAngsuran));
    }

    @Test
    public void recapListsTheChosenDaysPaymentsOfThisUser() {
        db = withSampleData().openOrCreateDatabase("SPLite", 0, null);
        LocalDate day = LocalDate.now().minusDays(1);
        String insert = "INSERT INTO PIUTANG_B_Header VALUES(?,?,1,?,?,?,?,?,?,'Auto','1 X Angsuran',?,'','',1)";
        db.execSQL(insert, new Object[]{"T1", "00004001", day.toString(), day.toString(), 500000, 120000, 2500, 622500, "ADM01"});
        db.execSQL(insert, new Object[]{"T2", "00004003", day.toString(), day.toString(), 200000, 16000, 0, 216000, "ADM01"});
        db.execSQL(insert, new Object[]{"T3", "00004004", day.toString(), day.toString(), 400000, 24000, 0, 424000, "KSR01"});
        db.execSQL(insert, new Object[]{"T4", "00004005", TODAY, TODAY, 500000, 90000, 0, 590000, "ADM01"});

        Home home = login("ADMIN", "admin");
        ((BottomNavigationView) home.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.rekap);
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.dtTanggal).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.btnPBRekap).performClick();
        PB_Rekap rekap = startedFrom(home, PB_Rekap.class);

        ListView list = rekap.findViewById(R.id.lstTransaksi);
        assertEquals(2, list.getAdapter().getCount());
        Map<?, ?> first = (Map<?, ?>) list.getAdapter().getItem(0);
        assertEquals("T1 Siti Aminah 622,500", first.get("1") + " " + first.get("3") + " " + first.get("7"));
        assertEquals("700,000 136,000 2,500 838,500", ((TextView) rekap.findViewById(R.id.txtSubPokok)).getText() + " "
                + ((TextView) rekap.findViewById(R.id.txtSubBunga)).getText() + " " + ((TextView) rekap.findViewById(R.id.txtSubDenda)).getText()
                + " " + ((TextView) rekap.findViewById(R.id.txtSubJumlah)).getText());
    }

    @Test
    public void printsTheReceiptAndAsksToPrintAgain() throws Exception {
        PB_Transaksi pb = screen();
        load(pb, "00004002");
        ByteArrayOutputStream early = pairedPrinter();
        pb.findViewById(R.id.btnPrint).performClick();
        waitFor(() -> "Sukes. Cetak Lagi ?".equals(dialog(0)) && printed(early).endsWith(END));
        dialog(R.id.btnNo); // no amount confirmed yet: nothing is saved
        assertEquals("", rows(db, "SELECT * FROM PIUTANG_B_Header"));

        ShadowBluetoothDevice.reset();
        enter(pb, R.id.txtJumlah, null);
        ByteArrayOutputStream out = pairedPrinter();
        pb.findViewById(R.id.btnPrint).performClick();
        waitFor(() -> "Sukes. Cetak Lagi ?".equals(dialog(0)) && printed(out).endsWith(END));
        String receipt = printed(out);
        assertTrue(receipt, receipt.contains("BUKTI PEMBAYARAN ANGSURAN KREDIT\n") && receipt.contains("No. Rek    : 00004002\n")
                && receipt.contains("Nama       : Budi Santoso\n") && receipt.contains("  Bunga    : " + String.format("%18s", "138,000"))
                && receipt.contains("Jumlah     : " + String.format("%18s\n", "1,100,200"))
                && receipt.contains("Saldo      : " + String.format("%18s\n", "8,235,584")) && !receipt.contains("Denda"));

        ShadowBluetoothDevice.reset(); // the shadow's one socket is closed after a receipt: take a fresh one
        ByteArrayOutputStream again = pairedPrinter();
        dialog(R.id.btnYes);
        waitFor(() -> printed(again).endsWith(END));
        assertEquals(receipt, printed(again));
        dialog(R.id.btnNo); // No saves
        assertTrue(toastShown("Save Sukses"));
        assertEquals("8235584", rows(db, "SELECT Sisa FROM PIUTANG_B_Nasabah_Q WHERE No_Rek='00004002'"));
    }

    @Test
    public void scansAnAccountNumber() {
        PB_Transaksi pb = screen();
        answerScan(pb, "00004003");
        assertEquals("Agus Setiawan 216,000", text(pb, R.id.txtNama) + " " + text(pb, R.id.txtTagihan));
        answerScan(pb, null);
        assertTrue(toastShown("Scan Dibatalkan"));
    }

    @Test
    public void instalmentCountIsMonthsOrDaysSinceTheLastPaidInstalment() {
        PB_Transaksi pb = screen();
        // 3 paid, the last due 5 months ago: five instalments merged after asking.
        assertTrue(load(pb, "00004001").startsWith("Transaksi ini akan digabung menjadi transaksi selama 5 bulan/hari."));
        assertEquals("8 4,500,000", text(pb, R.id.txtNoAngsuran) + " " + text(pb, R.id.txtSisa));
        // Nothing paid, realised a month ago: instalment 1 without asking.
        assertEquals("null / null", load(pb, "00004005"));
        assertEquals("1 500,000", text(pb, R.id.txtNoAngsuran) + " " + text(pb, R.id.txtPokok));
        // Daily: 20 paid 10 days ago, 80 days left; 7 paid 8 days ago, 53 days left.
        assertEquals("null / null", load(pb, "00004003"));
        assertEquals("30 200,000", text(pb, R.id.txtNoAngsuran) + " " + text(pb, R.id.txtPokok));
        load(pb, "00004004");
        assertEquals("15 400,000", text(pb, R.id.txtNoAngsuran) + " " + text(pb, R.id.txtPokok));
    }

    @Test
    public void interestDependsOnTheLoanKind() {
        PB_Transaksi pb = screen();
        db.execSQL("UPDATE PIUTANG_B_Kurang SET Lunas=1");
        load(pb, "00004001"); // Menetap: 2% of 6,000,000 x 5
        assertEquals("600,000", text(pb, R.id.txtBunga));
        load(pb, "00004002"); // Anuitas: 1.5% of the balance 9,197,784, rounded up to 100
        assertEquals("138,000 962,200 1,100,200", text(pb, R.id.txtBunga) + " " + text(pb, R.id.txtPokok) + " " + text(pb, R.id.txtTagihan));
        load(pb, "00004003"); // Harian: 3%/30 of the balance 1,600,000 x 10 days
        assertEquals("16,000", text(pb, R.id.txtBunga));
        load(pb, "00004004"); // Harian Menetap: 3%/30 of 3,000,000 x 8 days
        assertEquals("24,000", text(pb, R.id.txtBunga));
        load(pb, "00004005"); // Menetap: 1.8% of 5,000,000 is a whole multiple of 100 and stays
        assertEquals("90,000", text(pb, R.id.txtBunga));
    }

    @Test
    public void aFirstInstalmentIsRememberedForTheNextLoad() {
        PB_Transaksi pb = screen();
        load(pb, "00004005"); // nothing paid yet: no PIUTANG_B_Max row
        assertEquals("1", text(pb, R.id.txtNoAngsuran));
        enter(pb, R.id.txtJumlah, null);
        pb.findViewById(R.id.btnSave).performClick();
        assertTrue(toastShown("Save Sukses"));
        assertEquals("1|" + TODAY, rows(db, "SELECT Max,Last_Trx FROM PIUTANG_B_Max WHERE No_Rek='00004005'"));
        load(pb, "00004005");
        assertEquals("2", text(pb, R.id.txtNoAngsuran));
    }

    @Test
    public void fineFollowsTheFineMode() {
        PB_Transaksi pb = screen();
        // 00004001: 5 instalments, not late, so 4 are fined at 0.5%.
        String[][] modes = {{"Angsuran", "10,000"}, {"Bunga", "12,000"}, {"Pinjaman", "120,000"}, {"Sisa", "90,000"}, {"Lainnya", "0"}};
        for (String[] mode : modes) {
            Global.PB_Perhitungan_Denda = mode[0];
            load(pb, "00004001");
            assertEquals(mode[0], mode[1], text(pb, R.id.txtDenda));
        }
        // Harian Banyuatis: past 35 days the fine rate joins the daily interest rate.
        Global.PB_Perhitungan_Denda = "Harian Banyuatis";
        load(pb, "00004003");
        assertEquals("16,000 0", text(pb, R.id.txtBunga) + " " + text(pb, R.id.txtDenda));
        db.execSQL("UPDATE PIUTANG_B_Max SET Last_Trx=? WHERE No_Rek='00004003'", new Object[]{LocalDate.now().minusDays(40).toString()});
        load(pb, "00004003"); // 3.5%/30 of 1,600,000 x 40 days
        assertEquals("74,700 0", text(pb, R.id.txtBunga) + " " + text(pb, R.id.txtDenda));
    }

    @Test
    public void lateMeansPastTheToleranceDays() {
        PB_Transaksi pb = screen();
        db.execSQL("UPDATE PIUTANG_B_Kurang SET Lunas=1");
        // Instalments now fall due 20 days earlier.
        db.execSQL("UPDATE PIUTANG_B_Nasabah_Q SET Realisasi=? WHERE No_Rek='00004001'", new Object[]{LocalDate.now().minusMonths(8).minusDays(20).toString()});
        db.execSQL("UPDATE PIUTANG_B_Nasabah_Q SET Realisasi=? WHERE No_Rek='00004002'", new Object[]{LocalDate.now().minusMonths(4).minusDays(20).toString()});
        Global.Toleransi = 5;
        load(pb, "00004001"); // late: all 5 fined, 0.5% of 500,000 x 5
        assertTrue(Integer.parseInt(text(pb, R.id.txtKeterlambatan)) > 10);
        assertEquals("12,500", text(pb, R.id.txtDenda));
        load(pb, "00004002"); // late: one instalment, 0.5% of 1,100,200 rounded up to 100
        assertEquals("5,600", text(pb, R.id.txtDenda));
        Global.Toleransi = 30;
        load(pb, "00004001"); // within tolerance: the current instalment is not fined
        assertEquals("0 10,000", text(pb, R.id.txtKeterlambatan) + " " + text(pb, R.id.txtDenda));
        load(pb, "00004002");
        assertEquals("0 0", text(pb, R.id.txtKeterlambatan) + " " + text(pb, R.id.txtDenda));
    }

    @Test
    public void shortfallJoinsTheMinimumAndWrongAmountsAreRefused() {
        PB_Transaksi pb = screen();
        load(pb, "00004001");
        assertEquals("8 620,000 10,000 630,000 3,130,000", figures(pb));
        ((EditText) pb.findViewById(R.id.txtDenda)).setText("0"); // the fine may be waived by hand
        assertEquals("620,000", text(pb, R.id.txtMinimum));
        ((EditText) pb.findViewById(R.id.txtDenda)).setText("10,000");
        assertEquals("630,000", text(pb, R.id.txtMinimum));

        enter(pb, R.id.txtJumlah, "629999");
        assertTrue(dialog(R.id.btnOK).startsWith("Jumlah pembayaran lebih kecil dari Bunga+Denda"));
        assertFalse(pb.findViewById(R.id.btnSave).isEnabled());
        enter(pb, R.id.txtJumlah, "630000");
        assertNull(dialog(0));
        assertEquals("0 4,500,000", text(pb, R.id.txtPokok) + " " + text(pb, R.id.txtSisa2));
        assertTrue(pb.findViewById(R.id.btnSave).isEnabled());

        db.execSQL("UPDATE PIUTANG_B_Kurang SET Lunas=1");
        assertEquals("Transaksi ini akan digabung menjadi transaksi selama 5 bulan/hari. / null", load(pb, "00004001"));
        assertEquals("8 600,000 10,000 610,000 3,110,000", figures(pb));

        load(pb, "00004002"); // Anuitas: only the bill itself
        enter(pb, R.id.txtJumlah, "1200000");
        assertTrue(dialog(R.id.btnOK).startsWith("Pembayaran Angsuran Kredit Anuitas yang Tidak Sesuai"));
        assertFalse(pb.findViewById(R.id.btnSave).isEnabled());
    }
}
