package com.elratix.sp_lite;

import static com.elratix.sp_lite.TermSavingsTest.account;
import static com.elratix.sp_lite.TermSavingsTest.enter;
import static com.elratix.sp_lite.TermSavingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreditLineTest extends AppTestBase {

    @Test
    public void setoranThenRealisasiCutAtLimitReachesServer() throws Exception {
        KRK_Transaksi s = open(R.id.transaksi, R.id.btnKRKTransaksi, KRK_Transaksi.class).get();
        SQLiteDatabase db = s.db;
        account(s.txtNo_Rek, "00003001");
        assertEquals("Agus Setiawan|10,000,000|3,000,000", s.txtNama.getText() + "|" + s.txtLimit.getText() + "|" + s.txtSaldoLalu.getText());
        // The first save keeps the type shown at start (Setoran, 1001).
        s.txtNominal.setText("1000000");
        enter(s.txtNominal);
        s.btnSave.performClick();
        assertTrue(toastShown("Save Sukses"));
        // A Setoran is stored as Kredit and lowers the loan balance: 3,000,000 − 1,000,000 =
        // 2,000,000. Uploaded stays 0 because realtime is still off.
        assertEquals("00003001|1001|0|1000000|2000000|0", rows(db, "SELECT No_Rek,Kode_Trx,Debet,Kredit,Saldo,Uploaded FROM KRK_Transaksi"));
        assertEquals("2000000", rows(db, "SELECT Saldo FROM KRK_Nasabah_Q WHERE No_Rek='00003001'"));
        String sms = rows(db, "SELECT Phone, Content FROM SMS");
        assertTrue(sms, sms.matches("(?s)081200003\\|.*Rek\\. Koran 00003001 Agus Setiawan.*Setoran Rp\\. 1,000,000.*Saldo Pinjaman Rp\\. 2,000,000.*"));

        realtime();
        // After a save the screen moves on to its next transaction number; waiting for that number
        // means the screen has settled before the account is loaded again.
        waitFor(() -> s.txtNo_Trx.getText().toString().endsWith("0002"));
        account(s.txtNo_Rek, "00003001");
        s.cboJenis.setText("Realisasi", false);
        s.txtNominal.setText("9000000");
        // The headroom is limit minus balance, 10,000,000 − 2,000,000 = 8,000,000. The 9,000,000
        // typed is therefore cut to 8,000,000 with a toast, and the new balance lands exactly on
        // the limit.
        assertTrue(toastShown("Saldo Sudah Mencapai Limit"));
        assertEquals("8,000,000|10,000,000", s.txtNominal.getText() + "|" + s.txtSaldo.getText());
        enter(s.txtNominal);
        s.btnSave.performClick();
        // With realtime on, the save uploads. The wait ends only when no local row is still marked
        // Uploaded=0, and the server rows below show that this includes the earlier Setoran.
        waitFor(() -> rows(db, "SELECT * FROM KRK_Transaksi WHERE Uploaded=0").isEmpty());
        assertEquals("10000000", rows(db, "SELECT Saldo FROM KRK_Nasabah_Q WHERE No_Rek='00003001'"));
        // The server keeps two decimals. The NOT LIKE 'KRK%' filter leaves out rows whose number
        // starts with KRK, which leaves the two saves made here, in No_Trx order.
        assertEquals("00003001|1001|0.00|1000000.00|2000000.00;00003001|2001|8000000.00|0.00|10000000.00",
                server("SELECT No_Rek,Kode_Trx,Debet,Kredit,Saldo FROM KRK_Transaksi WHERE No_Trx NOT LIKE 'KRK%' ORDER BY No_Trx"));
        sms = server("SELECT Phone, Content FROM SMS");
        assertTrue(sms, sms.matches("(?s)081200003\\|.*Realisasi Rp\\. 8,000,000.*Saldo Pinjaman Rp\\. 10,000,000.*"));
    }

    @Test
    public void anAmountCutAtTheLimitKeepsItsFraction() {
        KRK_Transaksi s = open(R.id.transaksi, R.id.btnKRKTransaksi, KRK_Transaksi.class).get();
        s.db.execSQL("UPDATE KRK_Nasabah_Q SET Saldo=3000000.5 WHERE No_Rek='00003001'");
        account(s.txtNo_Rek, "00003001");
        s.cboJenis.setText("Realisasi", false);
        s.txtNominal.setText("9000000");
        // 10,000,000 − 3,000,000.5 = 6,999,999.5, so the cut amount keeps the half unit instead of
        // rounding it, and the balance still lands on 10,000,000.
        assertEquals("6,999,999.5|10,000,000", s.txtNominal.getText() + "|" + s.txtSaldo.getText());
    }

    @Test
    public void findAndScanLoadTheAccount() {
        ActivityController<KRK_Transaksi> c = open(R.id.transaksi, R.id.btnKRKTransaksi, KRK_Transaksi.class);
        KRK_Transaksi s = c.get();
        s.btnCari.performClick();
        TermSavingsTest.pick(startedFrom(s, KRK_Find.class), "Made", "00003002");
        // Pausing and resuming lets the screen take up the account picked on the find screen.
        c.pause().resume();
        assertEquals("I Made Suarta|5,000,000", s.txtNama.getText() + "|" + s.txtLimit.getText());

        // A null answer is a cancelled scan, which only shows a toast; the next scan, carrying an
        // account number, loads that account.
        answerScan(s, null);
        assertTrue(toastShown("Scan Dibatalkan"));
        answerScan(s, "00003001");
        assertEquals("Agus Setiawan", s.txtNama.getText().toString());
    }

    @Test
    public void printedReceiptThenNoSaves() throws Exception {
        ByteArrayOutputStream out = pairedPrinter();
        KRK_Transaksi s = open(R.id.transaksi, R.id.btnKRKTransaksi, KRK_Transaksi.class).get();
        account(s.txtNo_Rek, "00003001");
        s.txtNominal.setText("500000");
        enter(s.txtNominal);
        s.btnPrint.performClick();
        String receipt = TermSavingsTest.printedThenNo(out);
        // Labels are padded to a fixed width and amounts are right-aligned in 18 columns. The
        // balance shown is 3,000,000 − 500,000 = 2,500,000.
        assertTrue(receipt, receipt.contains("BUKTI SETORAN REKENING KORAN\n") && receipt.contains("No. Rek    : 00003001\n")
                && receipt.contains("Nominal    : " + String.format("%18s", "500,000")) && receipt.contains("Saldo      : " + String.format("%18s", "2,500,000")));
        // After the print, exactly one row is stored: the printed Setoran of 500,000.
        assertEquals("00003001|1001|500000", rows(s.db, "SELECT No_Rek,Kode_Trx,Kredit FROM KRK_Transaksi"));
    }
}
