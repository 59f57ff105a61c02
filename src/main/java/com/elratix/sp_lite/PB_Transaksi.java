/*
 * Records one loan installment payment for an account that is typed in, scanned, or picked on the
 * PB_Find screen, using the local SQLite tables of the SPLite database. After the lookup,
 * CEK_PB_Nasabah calls CEK_Max_Angsuran, which calls HITUNG_Tanggal, which calls Cek_Angsuran,
 * which then runs HITUNG_Bunga_Denda or HITUNG_Bunga_Harian to fill the installment number, dates,
 * lateness, Bunga, Denda, Pokok and the bill. Pressing Enter on an amount then runs Jumlah_Entered
 * and HITUNG_Pokok, which enable Save. Each step reads results the earlier steps left in the
 * activity's fields and on-screen text, so all of them must have run for the same account. SAVE
 * writes the payment, an optional auto-debit savings entry and the new balances, may upload them
 * and queue a message, and then resets the form with a fresh transaction number.
 */
package com.elratix.sp_lite;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * The fields hold the working state of the one account on screen. Each lookup overwrites them.
 * CLEAR_TEXT empties only the text views and NoRek, so the other values stay until the next
 * calculation replaces them.
 */
public class PB_Transaksi extends AppCompatActivity {

    SQL_Conn SQL_Conn;
    SQLiteDatabase db;
    EditText txtNo_Rek, txtNama, txtPinjaman, txtSisa, txtSuku_Bunga, txtRealisasi, txtJW, txtJT, txtNo_Angsuran
            , txtTgl_Angsuran, txtToleransi, txtKeterlambatan, txtTagihan, txtMinimum, txtJumlah, txtPokok, txtBunga
            , txtDenda, txtSisa2;
    TextView txtNo_Trx;
    Button btnCari, btnSave, btnCancel, btnScan, btnPrint;
    RadioButton rdoCash,rdoAutoDebet;

    /**
     * Every amount shown here is formatted with this one instance and read back with it, so screen
     * text and the Double values round-trip in the device locale's grouping.
     */
    NumberFormat f = NumberFormat.getInstance();
    String No_Trx, No_ID, No_Rek, Nama, Realisasi, JT, TBS_Rek, TBS_NoTrx = "", Toleransi, TBS_Kas = "";
    String Now, Telephone;
    /**
     * LastAngsuran is the last paid installment number, Jumlah_Angsuran is how many periods this
     * payment covers, Nomor_Angsuran is LastAngsuran plus Jumlah_Angsuran, and Max_Angsuran is
     * LastAngsuran plus one, the first unpaid number.
     */
    Integer JW, Max_Angsuran, Jumlah_Angsuran, LastAngsuran, Nomor_Angsuran, No_Angsuran, Keterlambatan, Sisa_JW;
    Double Pinjaman, Sisa, Suku_Bunga, Anuitas, Bunga, Denda, Jumlah, Angsuran, Pokok, Minimum, Sisa2, Tagihan
            ,Saldo_Lalu = 0.0,Tunggakan,TunggakanLalu;
    public static String NoRek;
    String Jenis_Bunga, Tgl_Angsuran, Count_Bunga, Count_Denda;
    /**
     * When false, HITUNG_Bunga_Denda charges Bunga and Denda as zero. Cek_Angsuran sets it before
     * each call to HITUNG_Bunga_Denda, so a value left from an earlier account is not used.
     */
    Boolean Status_Bunga_Denda = true;
    /**
     * CARI raises this flag before the search screen opens. The next onResume loads whatever NoRek
     * holds and lowers the flag again.
     */
    public static Boolean HasilCari = false;
    private RadioGroup radioGroup;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same lookup as pressing Enter, but takes the account number from the static
        // NoRek instead of the typing.
        if (HasilCari.equals(true)){
            txtNo_Rek.setText(NoRek);
            CEK_PB_Nasabah();
            HasilCari = false;
        }
    }

    //Get From Scanner
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parser returns null for request codes that are not the scanner's, so the search
        // screen's request 1 goes to super and its account arrives through onResume instead.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if(intentResult != null) {
            // Null contents means the scan was left without a code.
            if (intentResult.getContents() == null) {
                Toast.makeText(this,"Scan Dibatalkan",Toast.LENGTH_LONG).show();
            } else {
                // The scanned text is treated as an account number and looked up at once, without
                // waiting for Enter.
                txtNo_Rek.setText(intentResult.getContents());
                CEK_PB_Nasabah();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pb_transaksi);
        setTitle("Angsuran Kredit");

        //Inisialisasi Database
        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);
        SQL_Conn = new SQL_Conn();

        //Inisialisasi EditText, Button Dan Radio Button
        txtNo_Trx       = findViewById(R.id.txtNo_trx);
        txtNo_Rek       = findViewById(R.id.txtNo_Rek);
        txtNama         = findViewById(R.id.txtNama);
        txtPinjaman     = findViewById(R.id.txtPinjaman);
        txtSisa         = findViewById(R.id.txtSisa);
        txtSuku_Bunga   = findViewById(R.id.txtSukuBunga);
        txtRealisasi    = findViewById(R.id.txtRealisasi);
        txtJW           = findViewById(R.id.txtJW);
        txtJT           = findViewById(R.id.txtJT);
        txtNo_Angsuran  = findViewById(R.id.txtNoAngsuran);
        txtTgl_Angsuran = findViewById(R.id.txtTgl_Angsuran);
        txtToleransi    = findViewById(R.id.txtToleransi);
        txtKeterlambatan    = findViewById(R.id.txtKeterlambatan);
        txtTagihan      = findViewById(R.id.txtTagihan);
        txtMinimum      = findViewById(R.id.txtMinimum);
        txtJumlah       = findViewById(R.id.txtJumlah);
        txtPokok        = findViewById(R.id.txtPokok);
        txtBunga        = findViewById(R.id.txtBunga);
        txtDenda        = findViewById(R.id.txtDenda);
        txtSisa2         = findViewById(R.id.txtSisa2);
        radioGroup = findViewById(R.id.radioGroup);
        rdoCash = findViewById(R.id.rdoCash);
        rdoAutoDebet = findViewById(R.id.rdoAutoDebet);
        btnCari     = findViewById(R.id.btnCari);
        btnSave     = findViewById(R.id.btnSave);
        btnCancel   = findViewById(R.id.btnCancel);
        btnScan     = findViewById(R.id.btnScan);
        btnPrint    = findViewById(R.id.btnPrint);

        //Disable Layout
        FIRST_LOAD();

        //Focus
        txtNo_Rek.setFocusableInTouchMode(true);
        txtNo_Rek.requestFocus();

        //Enter Pada txtNo_Rek
        txtNo_Rek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN runs the lookup once per Enter press. Returning true
                // consumes the key, so no newline reaches the field.
                if((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)) {
                    CEK_PB_Nasabah();
                    return true;
                }
                return false;
            }
        });

        //Enter Pada txtNo_Angsuran
        txtNo_Angsuran.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // HITUNG_Tanggal parses this field as an integer, so an empty field is
                    // refilled with the computed Nomor_Angsuran first.
                    if (txtNo_Angsuran.length() < 1){
                        txtNo_Angsuran.setText(Nomor_Angsuran.toString());
                    }
                    txtJumlah.setEnabled(true); txtJumlah.setFocusable(true); txtJumlah.setFocusableInTouchMode(true);
                    HITUNG_Tanggal();
                    Cek_Angsuran();
                    return true;
                }
                return false;
            }
        });

        //Enter Pada txtJumlah
        txtJumlah.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (txtJumlah.length() > 0) {
                        try {
                            // When parsing fails, Jumlah keeps its previous value, which is then
                            // written back into the field.
                            Jumlah = f.parse(txtJumlah.getText().toString()).doubleValue();
                        } catch (ParseException e) {
                        }
                        // Reformatting the text fires the watcher below, which disables Save.
                        // Jumlah_Entered enables it again only if the amount passes its checks.
                        txtJumlah.setText(f.format(Jumlah));

                        Jumlah_Entered();
                    } else {
                        txtJumlah.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });

        //Jumlah Berubah
        txtJumlah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the amount disables Save, so a changed amount has to be confirmed
                // with Enter again before it can be stored.
                btnSave.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Bunga Berubah
        txtBunga.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty Bunga field counts as 0. Text set by the calculation methods is parsed
                // back here, so the Bunga field follows what is shown.
                if (txtBunga.length() > 0) {
                    try {
                        Bunga = f.parse(txtBunga.getText().toString()).doubleValue();
                    } catch (ParseException e) {
                    }
                } else {
                    Bunga = 0.0;
                }

                try {
                    // Denda stays null until the first interest calculation, so unboxing here can
                    // throw. The catch then leaves txtMinimum as it was. txtBunga already holds
                    // any earlier shortfall.
                    txtMinimum.setText(f.format(Bunga + Denda));
                }catch (Exception e){}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Denda Berubah
        txtDenda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // txtDenda is editable after a lookup, so a Denda typed by hand replaces the
                // calculated one here and in txtMinimum. HITUNG_Pokok later reads it back from the
                // text.
                if (txtDenda.length() > 0) {
                    try {
                        Denda = f.parse(txtDenda.getText().toString()).doubleValue();
                    } catch (ParseException e) {
                    }
                } else {
                    Denda = 0.0;
                }
                try {
                    txtMinimum.setText(f.format(Bunga + Denda));
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Klik Save Button
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAVE();
            }
        });

        //Klik Cancel Button
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing comes before FIRST_LOAD, so the form is emptied and then locked again,
                // and a new transaction number is requested.
                CLEAR_TEXT();
                FIRST_LOAD();
            }
        });

        //Klik Cari Button
        btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CARI();
            }
        });

        //Klik Scan Button
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Starts the ZxingScanner capture screen without locking the orientation. The
                    // result comes back through onActivityResult.
                    IntentIntegrator intentIntegrator = new IntentIntegrator(PB_Transaksi.this);
                    intentIntegrator.setOrientationLocked(false);
                    intentIntegrator.setCaptureActivity(ZxingScanner.class);
                    intentIntegrator.initiateScan();
                } catch (Exception e){
                    Toast.makeText(PB_Transaksi.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Klik Print Button
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Print();
            }
        });

        //Radio Button
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(i){
                    // Choosing auto-debit runs the balance check at once. Cek_Saldo switches back
                    // to cash when the account has no savings account, no amount has been entered,
                    // or the balance is too low.
                    case R.id.rdoAutoDebet:
                        rdoAutoDebet.setChecked(true);
                        Cek_Saldo();
                        break;
                    case R.id.rdoCash:
                        rdoCash.setChecked(true);
                        break;
                }
            }
        });
    }

    //Disable Layout
    private void FIRST_LOAD() {
        // Locks every derived field, so only the account number, and later the installment number
        // and amount, can be typed.
        txtNama.setEnabled(false); txtPinjaman.setEnabled(false); txtSisa.setEnabled(false);
        txtSuku_Bunga.setEnabled(false); txtRealisasi.setEnabled(false); txtJW.setEnabled(false); txtJT.setEnabled(false);
        txtTgl_Angsuran.setEnabled(false); txtToleransi.setEnabled(false); txtKeterlambatan.setEnabled(false);
        txtTagihan.setEnabled(false); txtMinimum.setEnabled(false); txtJumlah.setEnabled(false); txtPokok.setEnabled(false);  txtSisa2.setEnabled(false);
        rdoAutoDebet.setEnabled(false); txtNo_Angsuran.setEnabled(false);txtBunga.setEnabled(false);txtDenda.setEnabled(false);

        txtBunga.setFocusableInTouchMode(false);txtDenda.setFocusableInTouchMode(false); txtNama.setFocusableInTouchMode(false); txtPinjaman.setFocusableInTouchMode(false); txtSisa.setFocusableInTouchMode(false);
        txtSuku_Bunga.setFocusableInTouchMode(false); txtRealisasi.setFocusableInTouchMode(false); txtJW.setFocusableInTouchMode(false); txtJT.setFocusableInTouchMode(false);
        txtTgl_Angsuran.setFocusableInTouchMode(false); txtToleransi.setFocusableInTouchMode(false); txtKeterlambatan.setFocusableInTouchMode(false);
        txtTagihan.setFocusableInTouchMode(false); txtMinimum.setFocusableInTouchMode(false); txtJumlah.setFocusableInTouchMode(false); txtPokok.setFocusableInTouchMode(false);  txtSisa2.setFocusableInTouchMode(false);
        rdoAutoDebet.setFocusableInTouchMode(false); txtNo_Angsuran.setFocusableInTouchMode(false);

        // Requests the next transaction number, which GET_NUM shows in txtNo_Trx when it finishes.
        GET_NUM();

        btnSave.setEnabled(false);
        btnCari.setEnabled(true);txtNo_Rek.setEnabled(true); txtNo_Rek.setFocusableInTouchMode(true);txtNo_Rek.setFocusable(true);
        btnCari.setEnabled(true);
        // Cash is the default payment each time the form resets. Auto-debit stays disabled until
        // HITUNG_Pokok accepts an amount.
        rdoCash.setChecked(true);

        // For this one Global.Naper value the search button is disabled, so the account must be
        // typed or scanned.
        if(Global.Naper.equals("LPD DESA ADAT KELAN")){
            btnCari.setEnabled(false);
        }
        // With Global.LZ set, account numbers are numeric and are zero-padded in CEK_PB_Nasabah.
        if (Global.LZ){
            txtNo_Rek.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            txtNo_Rek.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        txtNo_Rek.requestFocus();
    }

    //GET NO TRANSAKSI
    public void GET_NUM(){
        // Runs the number query through AsyncTasks. onPostExecute shows either the new number or
        // the error text.
        new AsyncTasks(){
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                if(isSuccess == false){
                    Toast.makeText(PB_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                }else {
                    txtNo_Trx.setText(No_Trx);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    String CurrentID= "";
                    Integer  LastID = 0;
                    // The numbers for this branch, computer and day share one prefix. MAX without
                    // GROUP BY always returns one row, and that row holds NULL when no number
                    // matches yet.
                    Cursor c = db.rawQuery("SELECT MAX(No_Trx) AS MaxID FROM PIUTANG_B_Header WHERE No_Trx LIKE '" + Global.KodeCabang + Global.IDKomputer + Global.Today + "%'", null);
                    if (c.moveToFirst()) {
                        if(c.getString(0) == null) {
                            LastID = 1;
                            CurrentID = "1";
                        }else{
                            // Everything after the first eight characters is read as the counter,
                            // so this relies on the prefix being eight characters long. For
                            // example, a stored counter "0041" becomes 42.
                            LastID = Integer.parseInt(c.getString(0).substring(8));
                            LastID++;
                            CurrentID = LastID.toString();
                        }
                    }
                    c.close();

                    // Pads the counter to four digits, so "42" becomes "0042" and "1" becomes
                    // "0001". A counter of five or more digits gets no padding.
                    Integer n = CurrentID.length();
                    String Nol = "";
                    if(n.intValue() == 1){
                        Nol = "000";
                    } else if (n.intValue() == 2){
                        Nol = "00";
                    }else if (n.intValue() == 3){
                        Nol = "0";
                    } else if (n.intValue() == 4){
                        Nol = "";
                    }

                    No_Trx = Global.KodeCabang + Global.IDKomputer + Global.Today  + Nol + LastID.toString();

                    isSuccess = true;
                } catch (Exception ex){
                    isSuccess = false;
                    errorMessage = "Error GET_NUM " + ex.toString();
                }
            }
        }.execute();
    }

    //Check Piutang Nasabah
    private void CEK_PB_Nasabah() {
        // With LZ set, a numeric entry is zero-padded to eight digits, so "123" becomes
        // "00000123". Text that is not numeric throws, and the exception is swallowed, leaving the
        // text as typed.
        if(Global.LZ == true){
            try {
                Integer IN_Rek = Integer.parseInt(txtNo_Rek.getText().toString());
                String F_Rek = String.format("%08d", IN_Rek);

                txtNo_Rek.setText(F_Rek);
            } catch (Exception ex){}
        }
        No_Rek = txtNo_Rek.getText().toString();

        // The account row is read by column index, so the order of the PIUTANG_B_Nasabah_Q columns
        // must match the indices below.
        Cursor c = db.rawQuery("SELECT * FROM PIUTANG_B_Nasabah_Q WHERE No_Rek=?", new String[]{No_Rek});
        if (c.moveToFirst()) {
            Nama = c.getString(2);
            Pinjaman = c.getDouble(5);
            Angsuran = c.getDouble(6);
            Anuitas = Angsuran;
            Sisa = c.getDouble(10);
            Suku_Bunga = c.getDouble(3);
            Jenis_Bunga = c.getString(4);
            Realisasi = c.getString(7);
            JW = c.getInt(8);
            JT = c.getString(9);
            // The linked savings account used for auto-debit. Cek_Saldo treats null or empty as
            // not registered.
            TBS_Rek = c.getString(18);
            Telephone = c.getString(20);

            txtNama.setText(Nama);
            txtPinjaman.setText(f.format(Pinjaman));
            txtSisa.setText(f.format(Sisa));
            txtSuku_Bunga.setText(String.format("%,.2f",Suku_Bunga) + "%" + Jenis_Bunga);
            txtRealisasi.setText(Realisasi);
            txtJW.setText(JW.toString());
            txtJT.setText(JT);

            // Runs before Denda is unlocked. Through CEK_Max_Angsuran this can open confirmation
            // dialogs and fill in all the calculated amounts.
            CEK_Max_Angsuran();

            txtBunga.setEnabled(false);txtDenda.setEnabled(true);
            txtBunga.setFocusableInTouchMode(false);txtDenda.setFocusableInTouchMode(true);

            No_ID = c.getString(1);
            // SMS later checks this number and sends to it.
            Global.cmdNUM = Telephone;

            Global.TelegramID = ""; // no earlier account's id stays
            // Column 15 of the customer row supplies the TelegramID that SMS stores with each
            // message.
            Cursor C = db.rawQuery("SELECT * FROM TBLNasabah WHERE No_ID=?", new String[]{No_ID});
            if (C.moveToFirst()) {
                try{
                    Global.TelegramID = C.getString(15);
                } catch (Exception ex){
                    Global.TelegramID = "";
                }
            }
        }else{
            // Keeps focus on the selected account text so that the next entry replaces it.
            MsgBox.OK(PB_Transaksi.this, "Nomor Rekening Tidak Ditemukan", 2);
            txtNo_Rek.requestFocus();
            txtNo_Rek.selectAll();
        }
    }

    //Check Jumlah Angsuran Maximum
    private void CEK_Max_Angsuran() {
        // Finds how many periods are due since the last payment, or since Realisasi when no
        // payment exists, and then either continues straight into the calculation or first asks
        // for confirmation.
        String Realisasi_JT = JT;
        String Tgl_Realisasi;
        // A PIUTANG_B_Max row holds No_Rek, Max and Last_Trx in that order, the same order in
        // which SAVE inserts them. Index 1 is the last paid installment number and index 2 is its
        // date.
        Cursor c = db.rawQuery("SELECT * FROM PIUTANG_B_Max WHERE No_Rek=?", new String[]{No_Rek});
        if (c.moveToFirst()) {
            LastAngsuran = c.getInt(1);
            Tgl_Realisasi = c.getString(2);
        } else {
            LastAngsuran = 0;
            Tgl_Realisasi = Realisasi;
        }

        // Dates are cut at fixed positions, so Tgl_Realisasi and JT must use the yyyy-MM-dd
        // layout.
        String YR = Tgl_Realisasi.substring(0, 4);
        String MR = Tgl_Realisasi.substring(5, 7);
        String DR = Tgl_Realisasi.substring(8, 10);
        Integer VYR = Integer.parseInt(YR);
        Integer VMR = Integer.parseInt(MR);
        Integer VDR = Integer.parseInt(DR);
        Integer VYT = Integer.parseInt(Global.Today_Y);
        Integer VMT = Integer.parseInt(Global.Today_M);

        String YJ = Realisasi_JT.substring(0, 4);
        String MJ = Realisasi_JT.substring(5, 7);
        String DJ = Realisasi_JT.substring(8, 10);
        Integer VYJ = Integer.parseInt(YJ);
        Integer VMJ = Integer.parseInt(MJ);
        Integer VDJ = Integer.parseInt(DJ);

        Integer Selisih;
        if (Jenis_Bunga.equals("Harian") | Jenis_Bunga.equals("Harian Menetap")){
            // For daily loans, Jumlah_Angsuran counts the days from the last payment date, or from
            // Realisasi, up to the current moment.
            Jumlah_Angsuran = Days.daysBetween(new DateTime(VYR, VMR, VDR, 0, 0, 0, 0), new DateTime()).getDays();

            DateTime JT = new DateTime(VYJ, VMJ, VDJ, 0, 0, 0, 0);
            DateTime Start = new DateTime(VYR, VMR, VDR, 0, 0, 0, 0);
            // Sisa_JW is the total day span from that start date to JT. HITUNG_Bunga_Harian
            // divides Sisa by it to get a per-day Pokok.
            Selisih = Days.daysBetween(Start, JT).getDays();

            Sisa_JW = Selisih;
        }
        else{
            // Counts whole months from the year and month values alone. For example, a stored
            // month 3 and a current month 6 of the same year give 3. A result of zero or less is
            // still charged as one period.
            Selisih = (VYT - VYR) * 12 + (VMT - VMR);
            if (Selisih <= 0) {Jumlah_Angsuran = 1;} else {Jumlah_Angsuran = Selisih;}
        }
        // For example, LastAngsuran 2 and Jumlah_Angsuran 3 give Nomor_Angsuran 5 and Max_Angsuran
        // 3.
        Nomor_Angsuran = LastAngsuran + Jumlah_Angsuran;
        Max_Angsuran = LastAngsuran + 1;
        txtNo_Angsuran.setText(Nomor_Angsuran.toString());
        txtNo_Angsuran.setEnabled(true); txtNo_Angsuran.setFocusableInTouchMode(true);

        if (Jenis_Bunga.equals("Harian")| Jenis_Bunga.equals("Harian Menetap")){
            txtJumlah.setEnabled(true); txtJumlah.setFocusable(true); txtJumlah.setFocusableInTouchMode(true);
            HITUNG_Tanggal();
            Cek_Angsuran();
        } else {
            // More than one month due triggers a confirmation before the periods are combined.
            // Answer 1 continues. Any other answer returns focus to the installment number so it
            // can be edited.
            if (Selisih > 1) {
                MsgBox.YNC(PB_Transaksi.this, "Transaksi ini akan digabung menjadi transaksi selama " + Jumlah_Angsuran + " bulan/hari.", which -> {
                    if(which == 1){
                        if (txtNo_Angsuran.length() < 1){
                            txtNo_Angsuran.setText(Nomor_Angsuran.toString());
                        }
                        txtJumlah.setEnabled(true); txtJumlah.setFocusable(true); txtJumlah.setFocusableInTouchMode(true);
                        HITUNG_Tanggal();
                        Cek_Angsuran();
                    } else {
                        txtNo_Angsuran.requestFocus();
                        txtNo_Angsuran.selectAll();
                    }
                });
            } else {
                txtJumlah.setEnabled(true); txtJumlah.setFocusable(true); txtJumlah.setFocusableInTouchMode(true);
                HITUNG_Tanggal();
                Cek_Angsuran();
            }
        }
    }

    //Hitung Tanggal
    private void HITUNG_Tanggal() {
        // The installment number must be an integer. Both callers fill an empty field with
        // Nomor_Angsuran before calling this method.
        No_Angsuran = Integer.parseInt(txtNo_Angsuran.getText().toString());
        SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd");
        Date TODAY = Calendar.getInstance().getTime();

        // T A N G G A L  A N G S U R A N
        Date RELISASI;
        try {
            // If Realisasi cannot be parsed, today's date is used as the start date instead.
            RELISASI = F.parse(Realisasi);
        } catch (ParseException e) {
            RELISASI = Calendar.getInstance().getTime();
            e.printStackTrace();
        }
        Calendar R = Calendar.getInstance();
        R.setTime(RELISASI);
        // The due date is Realisasi plus No_Angsuran months. Calendar moves a day that the target
        // month lacks to that month's last day.
        R.add(Calendar.MONTH, No_Angsuran);
        Date AN = R.getTime();

        // T A N G G A L  T O L E R A N S I
        R.add(Calendar.DATE, Global.Toleransi);
        Date TA = R.getTime();

        // Daily loans use today for both dates and are never counted as late here.
        if (Jenis_Bunga.equals("Harian") | Jenis_Bunga.equals("Harian Menetap")) {
            Keterlambatan = 0;
            Tgl_Angsuran = F.format(TODAY);
            Toleransi = F.format(TODAY);
            txtTgl_Angsuran.setText(Tgl_Angsuran);
            txtToleransi.setText(Toleransi);
            txtKeterlambatan.setText("0");
        } else {
            // H I T U N G  K E T E R L A M B A T A N
            Keterlambatan = (int) ((TODAY.getTime() - TA.getTime()) / (1000 * 60 * 60 * 24));
            if (Keterlambatan < 0) {
                Keterlambatan = 0;
            }
            Tgl_Angsuran = F.format(AN);
            Toleransi = F.format(TA);
            txtTgl_Angsuran.setText(Tgl_Angsuran);
            txtToleransi.setText(Toleransi);
            txtKeterlambatan.setText(Keterlambatan.toString());
        }
    }

    //Check Angsuran
    private void Cek_Angsuran() {
        // Daily loans skip the installment-number checks and go straight to the daily calculation.
        if (Jenis_Bunga.equals("Harian") | Jenis_Bunga.equals("Harian Menetap")){
            Toast.makeText(this, "Harian", Toast.LENGTH_SHORT).show();
            HITUNG_Bunga_Harian();
        } else {
            // A number below Max_Angsuran has already been paid. Continuing clears
            // Status_Bunga_Denda, so only Pokok is charged.
            if (No_Angsuran < Max_Angsuran) {
                MsgBox.YNC(PB_Transaksi.this, "No Angsuran " + No_Angsuran + " sudah ada. Lanjutkan pembayaran tanpa bunga dan denda.?", which -> {
                    if (which == 1) {
                        Status_Bunga_Denda = false;
                        HITUNG_Bunga_Denda();
                    } else {
                        txtNo_Angsuran.setText(Nomor_Angsuran.toString());
                        txtNo_Angsuran.requestFocus();
                        txtNo_Angsuran.selectAll();
                    }
                });
            } else if (No_Angsuran.intValue() == Nomor_Angsuran.intValue()) {
                Status_Bunga_Denda = true;
                HITUNG_Bunga_Denda();

                txtNo_Angsuran.setEnabled(false);
                txtNo_Angsuran.setFocusable(false);
                txtNo_Angsuran.setFocusableInTouchMode(false);

                txtJumlah.requestFocus();

                // An Anuitas payment must equal the bill, so the bill is copied into the amount.
                // Jumlah_Entered rejects any other amount.
                if (Jenis_Bunga.equals("Anuitas")) {
                    txtJumlah.setText(txtTagihan.getText().toString());
                    txtJumlah.requestFocus();
                }
            } else if (No_Angsuran > Nomor_Angsuran) {
                MsgBox.OK(PB_Transaksi.this, "Angsuran Ke " + Nomor_Angsuran + " belum dibayar", 3);
                txtNo_Angsuran.requestFocus();
                txtNo_Angsuran.selectAll();
            } else if (No_Angsuran < Nomor_Angsuran) {
                MsgBox.YNC(PB_Transaksi.this, "Pembayaran Nasabah ini seharusnya sudah sampai pada Angsuran Ke- " + Nomor_Angsuran + ". Lanjutkan pembayaran hanya sampai Angsuran Ke-" + No_Angsuran + " ?", which -> {
                    if (which == 1) {
                        Jumlah_Angsuran = No_Angsuran - LastAngsuran;
                        Status_Bunga_Denda = true;
                        HITUNG_Bunga_Denda();

                        txtNo_Angsuran.setEnabled(false);
                        txtNo_Angsuran.setFocusable(false);
                        txtNo_Angsuran.setFocusableInTouchMode(false);

                        txtJumlah.requestFocus();

                        if (Jenis_Bunga.equals("Anuitas")) {
                            txtJumlah.setText(txtTagihan.getText().toString());
                            txtJumlah.requestFocus();
                        }
                    } else {
                        // Only answer 0 resets the field to Nomor_Angsuran. Any other answer
                        // leaves the form as it is.
                        if (which == 0){
                            txtNo_Angsuran.setText(Nomor_Angsuran.toString());

                            txtNo_Angsuran.setEnabled(true);
                            txtNo_Angsuran.setFocusable(true);
                            txtNo_Angsuran.setFocusableInTouchMode(true);
                            txtNo_Angsuran.requestFocus();
                            txtNo_Angsuran.selectAll();
                        }
                    }
                });
            }
        }
        // Asks for the soft keyboard so the amount can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    //HitungBunga
    private void HITUNG_Bunga_Denda() {
        // Fills Bunga, Denda, Pokok, Minimum and the bill for non-daily loans, using
        // Jumlah_Angsuran, Keterlambatan and Status_Bunga_Denda as the earlier steps left them.
        String PerhitunganDenda = Global.PB_Perhitungan_Denda;
        Double Pembulatan = Global.Pembulatan;
        Double PDenda = Global.PB_Denda;
        TunggakanLalu=0.0;

        // An unpaid shortfall row adds its column 4 amount to Minimum and to the displayed Bunga.
        Cursor c = db.rawQuery("SELECT * FROM Piutang_B_Kurang WHERE No_Rek=?  AND Lunas=0", new String[]{No_Rek});
        if (c.moveToFirst()) {
            TunggakanLalu = c.getDouble(4);
            MsgBox.OK(PB_Transaksi.this, "Terdapat Tunggakan Bunga Pada Pembayaran Sebelumnya Sejumlah " + f.format(TunggakanLalu) +" Yang Akan Dimasukkan Ke Dalam Bunga Bulan Ini", 1);
        }
        if (Status_Bunga_Denda) {
            if (Jenis_Bunga.equals("Menetap")) {
                // Menetap charges on the original Pinjaman, and every other type charges on Sisa.
                // For example, a rate of 2, Sisa 1,234,567, one period and Pembulatan 1,000 give
                // 24,691.34, which is rounded up to 25,000.
                Bunga = ( Ceil(((Suku_Bunga / 100) * Pinjaman * Jumlah_Angsuran) / Pembulatan) * Pembulatan );

                Toast.makeText(this, "Menetap", Toast.LENGTH_SHORT).show();
            } else {
                Bunga = ( Ceil(((Suku_Bunga / 100) * Sisa * Jumlah_Angsuran) / Pembulatan) * Pembulatan );

                Count_Bunga = "Bunga " + Jumlah_Angsuran + " Bulan";
            }

            // Denda is the PDenda percent of the base named by PB_Perhitungan_Denda. When late it
            // is charged for every period. When not late but several periods are due, it is
            // charged for all but the current one. Otherwise it is zero.
            if (Keterlambatan > 0 && Jumlah_Angsuran > 1) {
                if (PerhitunganDenda.equals("Angsuran")) {
                    Denda = ( Ceil((PDenda / 100) * Angsuran * Jumlah_Angsuran / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Bunga")){
                    Denda = ( Ceil((PDenda / 100) * Bunga * Jumlah_Angsuran / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Pinjaman")){
                    Denda = ( Ceil((PDenda / 100) * Pinjaman * Jumlah_Angsuran / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Sisa")){
                    Denda = ( Ceil((PDenda / 100) * Sisa * Jumlah_Angsuran / Pembulatan) * Pembulatan );
                } else {
                    Denda = 0.0;
                }
                Count_Denda = "Denda " + Jumlah_Angsuran + " Bulan";
            } else if (Keterlambatan > 0 && Jumlah_Angsuran <= 1) {
                if (PerhitunganDenda.equals("Angsuran")) {
                    Denda = ( Ceil(((PDenda / 100) * Angsuran) / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Bunga")){
                    Denda = ( Ceil(((PDenda / 100) * Bunga) / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Pinjaman")){
                    Denda = ( Ceil(((PDenda / 100) * Pinjaman) / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Sisa")){
                    Denda = ( Ceil(((PDenda / 100) * Sisa) / Pembulatan) * Pembulatan );
                } else {
                    Denda = 0.0;
                }
                Count_Denda = "Denda 1 Kali";
            } else if (Keterlambatan <= 0 && Jumlah_Angsuran > 1) {
                // For example, PDenda 1, Angsuran 500,000, three periods and no lateness charge 1%
                // of 500,000 twice, which gives 10,000.
                if (PerhitunganDenda.equals("Angsuran")) {
                    Denda = ( Ceil((PDenda / 100) * Angsuran * (Jumlah_Angsuran-1) / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Bunga")){
                    Denda = ( Ceil((PDenda / 100) * Bunga * (Jumlah_Angsuran-1) / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Pinjaman")){
                    Denda = ( Ceil((PDenda / 100) * Pinjaman * (Jumlah_Angsuran-1) / Pembulatan) * Pembulatan );
                } else if (PerhitunganDenda.equals("Sisa")){
                    Denda = ( Ceil((PDenda / 100) * Sisa * (Jumlah_Angsuran-1) / Pembulatan) * Pembulatan );
                } else {
                    Denda = 0.0;
                }
                Count_Denda = "Denda " + (Jumlah_Angsuran-1) + " Bulan";
            } else if (Keterlambatan <= 0 && Jumlah_Angsuran <= 1) {
                Denda = 0.0;
                Count_Denda = "Denda";
            }
        } else {
            Bunga = 0.0;
            Denda = 0.0;
        }
        // Minimum is the least acceptable payment. HITUNG_Pokok refuses any amount below it.
        Minimum = Bunga + Denda + TunggakanLalu;

        // This Pokok is local, so it only sets the display. The Pokok field that SAVE stores is
        // set later by HITUNG_Pokok.
        Double Pokok;
        if (Jenis_Bunga.equals("Anuitas")) {
            Double xAnuitas = Anuitas;
            Double xPinjaman = Pinjaman;
            Double xBunga = Suku_Bunga / 100;
            Double Tot_Pokok = 0.0;

            // Adds the annuity principal of installments Max_Angsuran through No_Angsuran. For
            // example, rate 0.01, Pinjaman 1,000,000 and Anuitas 100,000 give 91,809 for
            // installment 3 and 92,727.09 for installment 4, 184,536.09 in total, which is floored
            // to 184,500 with Pembulatan 100.
            for (int i = Max_Angsuran; i < No_Angsuran + 1; i++) {
                Double P = (xAnuitas - (xPinjaman * xBunga)) * (Math.pow(1 + xBunga, (i - 1)));
                Tot_Pokok = Tot_Pokok + P;
            }

            if (Tot_Pokok <= Sisa) {
                Pokok = Math.floor(Tot_Pokok / Pembulatan) * Pembulatan;
                txtPokok.setText(f.format(Pokok));
                // For a single installment, Pokok is adjusted so that the bill comes back to the
                // fixed Anuitas amount.
                if (((Pokok + Bunga) != Anuitas) && (Jumlah_Angsuran == 1)) {
                    Pokok = Anuitas - Bunga - Denda;
                }
            } else {
                Pokok = Sisa;
            }
        } else {
            // For example, Angsuran 200,000 over three periods is 600,000. With Sisa at 450,000,
            // Pokok is capped at 450,000.
            if ((Angsuran * Jumlah_Angsuran) <= Sisa) {
                Pokok = Angsuran * Jumlah_Angsuran;
            } else {
                Pokok = Sisa;
            }
        }

        txtPokok.setText(f.format(Pokok));
        // The shortfall is shown inside Bunga, and the txtBunga watcher parses it back into Bunga.
        // This is why HITUNG_Pokok's Jumlah minus Bunga minus Denda also covers it.
        txtBunga.setText(f.format(Bunga+TunggakanLalu));
        txtDenda.setText(f.format(Denda));
        // Set after Bunga and Denda, because their watchers each rewrite txtMinimum. This line
        // leaves the final value.
        txtMinimum.setText(f.format(Minimum));
        txtTagihan.setText(f.format(Minimum + Pokok));
        txtJumlah.requestFocus();
    }

    //Hitung Bunga Harian
    private void HITUNG_Bunga_Harian() {
        // The daily variant of the calculation. Denda is always zero, and the rate is Suku_Bunga
        // percent spread over 30 days.
        Double Pembulatan = Global.Pembulatan;
        Double PDenda = Global.PB_Denda;
        Denda = 0.0;
        TunggakanLalu=0.0;

        Cursor c = db.rawQuery("SELECT * FROM Piutang_B_Kurang WHERE No_Rek=?  AND Lunas=0", new String[]{No_Rek});
        if (c.moveToFirst()) {
            TunggakanLalu = c.getDouble(4);
            MsgBox.OK(PB_Transaksi.this, "Terdapat Tunggakan Bunga Pada Pembayaran Sebelumnya Sejumlah " + f.format(TunggakanLalu) +" Yang Akan Dimasukkan Ke Dalam Bunga Bulan Ini", 1);
        }

        if (Jenis_Bunga.equals("Harian Menetap")) {
            // For example, a rate of 3, Pinjaman 1,000,000 and 10 days give 0.001 times 1,000,000
            // times 10, which is 10,000.
            Bunga = (Ceil(((Suku_Bunga / 100) / 30) * Pinjaman * Jumlah_Angsuran / Pembulatan ) * Pembulatan);
            Count_Bunga = "Bunga " + Jumlah_Angsuran + " Hari";
        }
        if(Jenis_Bunga.equals("Harian")){
            // Under this one named PB_Perhitungan_Denda setting, more than 35 days adds PDenda to
            // the daily rate instead of charging a separate Denda.
            if (Global.PB_Perhitungan_Denda.equals("Harian Banyuatis")){
                if(Jumlah_Angsuran > 35){
                    Bunga = (Ceil((((Suku_Bunga + PDenda) / 100) / 30) * Sisa * Jumlah_Angsuran / Pembulatan ) * Pembulatan);
                    Count_Bunga = "Bunga " + Jumlah_Angsuran + " Hari";
                } else {
                    Bunga = (Ceil((((Suku_Bunga) / 100) / 30) * Sisa * Jumlah_Angsuran / Pembulatan ) * Pembulatan);
                    Count_Bunga = "Bunga " + Jumlah_Angsuran + " Hari";
                }
            } else {
                Bunga = (Ceil((( (Suku_Bunga) / 100) / 30) * Sisa * Jumlah_Angsuran / Pembulatan ) * Pembulatan);
                Count_Bunga = "Bunga " + Jumlah_Angsuran + " Hari";
            }
        }
        Minimum = Bunga + Denda + TunggakanLalu;

        // Pokok accrues evenly per day. For example, Sisa 600,000 over Sisa_JW 60 for 10 days
        // gives 100,000. If Sisa_JW is zero the division does not give a finite number, so the cap
        // sets Pokok to Sisa.
        if ((Sisa/Sisa_JW) * Jumlah_Angsuran <= Sisa) {Pokok = (Sisa/Sisa_JW) * Jumlah_Angsuran;}else {Pokok = Sisa;}

        txtPokok.setText(f.format(Pokok));
        txtBunga.setText(f.format(Bunga+TunggakanLalu));
        txtDenda.setText(f.format(Denda));
        txtMinimum.setText(f.format(Minimum));
        txtTagihan.setText(f.format(Minimum + Pokok));
        txtJumlah.requestFocus();
    }

    //Pembulatan Ke Atas
    // Rounds up, less the floating-point excess of a few units in the last place that the rate
    // arithmetic leaves: (1.8 / 100) * 5,000,000 is 90000.00000000001, which must stay 90,000.
    private static double Ceil(double x) {
        // Because of the small subtraction, an exact integer stays the same, so 900 gives 900,
        // while a real fraction still rounds up, so 900.3 gives 901.
        return Math.ceil(x - 8 * Math.ulp(x));
    }

    //Save Transaksi
    private void SAVE() {
        // Bunga, Denda, Pokok, Jumlah and Sisa2 are the values HITUNG_Pokok last read or computed.
        // No transaction is opened, so each statement below takes effect as it runs.
        try {
            // The column order must match PIUTANG_B_Header, and the trailing 0 is the Uploaded
            // flag that PB_Header looks for. TBS_NoTrx is set only by GET_NUM_TBS during the
            // auto-debit check, and is stored only when auto-debit is still chosen.
            db.execSQL("INSERT INTO PIUTANG_B_Header VALUES(?,?,?,?,?,?,?,?,?,'Auto',?,?,?,?,0)", new Object[]{
                    No_Trx, No_Rek, No_Angsuran, String.valueOf(Global.Today_Long), Tgl_Angsuran, Pokok, Bunga, Denda, Jumlah,
                    Jumlah_Angsuran + " X Angsuran", String.valueOf(Global.User_ID), rdoAutoDebet.isChecked() ? TBS_NoTrx : "", String.valueOf(Global.Kas)});

            if(rdoAutoDebet.isChecked()){
                // Saldo_Lalu was loaded by CEK_TBS during the balance check, so the new savings
                // balance is the old balance less the full payment.
                Double Saldo_Baru = Saldo_Lalu - Jumlah;
                db.execSQL("INSERT INTO TBS_Transaksi VALUES(?,?,?,?,?,?,?,?,?,?,?,0)", new Object[]{
                        TBS_NoTrx,                          //No_Trx
                        TBS_Rek,                            //No_Rek
                        String.valueOf(Global.Today_Long),  //Tgl_Trx
                        "2003",                             //Sandi_Trx
                        Jumlah,                             //Cr
                        0,                                  //Db
                        Saldo_Baru,                         //Saldo
                        "Auto Debet Kredit Rek ." + No_Rek, // Keterangan
                        "Auto",                             //No_Slip
                        String.valueOf(Global.User_ID),     //User_Input
                        TBS_Kas});                          //Kas Uploaded

                // Keeps the cached savings balance equal to the Saldo just written in the savings
                // entry.
                db.execSQL("UPDATE TBS_Nasabah_Q SET Saldo=? WHERE No_Rek=?", new Object[]{Saldo_Baru, TBS_Rek});
            }

            // Sisa2 is the balance HITUNG_Pokok derived, so the next payment for this account
            // starts from it.
            db.execSQL("UPDATE Piutang_B_Nasabah_Q SET Sisa=? WHERE No_Rek=?", new Object[]{Sisa2, No_Rek});
            // The update followed by the conditional insert works as an upsert. The first payment
            // creates the account's PIUTANG_B_Max row, and later payments overwrite Max and
            // Last_Trx.
            db.execSQL("UPDATE PIUTANG_B_Max SET Max=?,Last_Trx=? WHERE No_Rek=?", new Object[]{No_Angsuran, Tgl_Angsuran, No_Rek});
            db.execSQL("INSERT INTO PIUTANG_B_Max SELECT ?,?,? WHERE NOT EXISTS (SELECT 1 FROM PIUTANG_B_Max WHERE No_Rek=?)",
                    new Object[]{No_Rek, No_Angsuran, Tgl_Angsuran, No_Rek});

            // With Realtime set, every header not yet uploaded, including this one, is sent to the
            // server.
            if (Global.Realtime) {
                PB_Header();
            }
            // Must run before CLEAR_TEXT, because the message template reads the amount and Sisa2
            // text from the form.
            SMS();

            CLEAR_TEXT();
            FIRST_LOAD();
            txtNo_Rek.requestFocus();

            Toast.makeText(this, "Save Sukses", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_DATE(){
        // Now is the time stamp that SMS puts in place of (Now).
        Date CurrentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Now = sdf.format(CurrentDate);
    }

    //SMS
    private void SMS(){
        // Only the number check is done here. The message is stored in an SMS table, on the server
        // or locally, and is not sent from this screen.
        if(Global.Send_SMS) {
            GET_DATE();
            try{
                // Used only as a check: a phone number that is not a plain integer raises
                // NumberFormatException and skips the message.
                Long.parseLong(Global.cmdNUM);

                // Fills the F_PB_Trx template, where each # becomes a carriage return and each
                // bracketed key is replaced by the current value, such as (Jumlah) by the amount
                // as shown on screen.
                Global.cmdSMS = Global.F_PB_Trx
                        .replace("#", "\r")
                        .replace("(Now)", "" + Now)
                        .replace("(NoRek)", "" + No_Rek)
                        .replace("(Nama)", "" + Nama)
                        .replace("(Jumlah)", "" + txtJumlah.getText().toString())
                        .replace("(Sisa)", "" + txtSisa2.getText().toString())
                        .replace("(No_Trx)","" + No_Trx)
                        .replace("(User_ID)", "" + Global.User_ID);

                // Realtime writes the message to the server table. Otherwise it goes to the local
                // SMS table with the same three columns.
                if(Global.Realtime){
                    Connection C = SQL_Conn.Open();
                    PreparedStatement st = C.prepareStatement("INSERT INTO SMS VALUES(?,?,?)");
                    st.setString(1, Global.cmdNUM);
                    st.setString(2, Global.cmdSMS);
                    st.setString(3, String.valueOf(Global.TelegramID));
                    st.executeUpdate();
                    C.close();
                } else {
                    db.execSQL("INSERT INTO SMS VALUES(?,?,?)", new Object[]{Global.cmdNUM, Global.cmdSMS, String.valueOf(Global.TelegramID)});
                }
            } catch (NumberFormatException ex){
                Toast.makeText(this, "SMS Tidak Dikirim. Format Nomor Telepon Salah", Toast.LENGTH_SHORT).show();
            } catch (Exception ex){
                Toast.makeText(this, "SMS Tidak Dikirim. " + ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Clear
    private void CLEAR_TEXT() {
        // Emptying NoRek keeps a later resume with HasilCari set from reloading the old account.
        NoRek = "";
        txtNo_Rek.setText("");
        txtNama.setText("");
        txtPinjaman.setText("");
        txtSisa.setText("");
        txtSuku_Bunga.setText("");
        txtRealisasi.setText("");
        txtJW.setText("");
        txtJT.setText("");
        txtNo_Angsuran.setText("");
        txtTgl_Angsuran.setText("");
        txtToleransi.setText("");
        txtKeterlambatan.setText("");
        txtTagihan.setText("");
        txtMinimum.setText("");
        txtJumlah.setText("");
        txtPokok.setText("");
        txtBunga.setText("");
        txtDenda.setText("");
        txtSisa2.setText("");

        btnSave.setEnabled(false);
    }

    //CARI
    private void CARI (){
        // Sets the flag before the search screen starts, so onResume knows to take NoRek when this
        // screen comes back.
        Intent myIntent = new Intent(this, PB_Find.class);
        HasilCari = true;
        startActivityForResult(myIntent, 1);
    }

    //Jumlah Entered
    private void Jumlah_Entered(){
        // An Anuitas payment must match the bill exactly. The Double values are compared with
        // equals, so any difference blocks the payment.
        if ("Anuitas".equals(Jenis_Bunga)) {
            Double NTJumlah = 0.0, NTAngsuran = 0.0;
            try {
                NTJumlah=f.parse(txtJumlah.getText().toString()).doubleValue();
                NTAngsuran=f.parse(txtTagihan.getText().toString()).doubleValue();
            } catch (ParseException e) {}


            if (!NTJumlah.equals(NTAngsuran)){
                MsgBox.OK(PB_Transaksi.this, "Pembayaran Angsuran Kredit Anuitas yang Tidak Sesuai dengan Angsuran yang Telah Ditetapkan. Pembayaran tidak dapat dilanjutkan.", 3);
                return;
            }
        }

        // Bunga and Denda are locked once the amount is accepted, so HITUNG_Pokok reads settled
        // values.
        txtBunga.setEnabled(false); txtDenda.setEnabled(false);
        txtBunga.setFocusableInTouchMode(false); txtDenda.setFocusableInTouchMode(false);
        HITUNG_Pokok();
    }

    //HITUNG POKOK
    private void HITUNG_Pokok() {
        // Rereads every amount from the screen, so edits made by hand to Denda count. Then it
        // splits the payment: whatever is not Bunga or Denda goes to Pokok.
        if(txtJumlah.getText().toString() == null){
            txtJumlah.setText("0");
        }
        try {
            Jumlah = f.parse(txtJumlah.getText().toString()).doubleValue();
            Bunga = f.parse(txtBunga.getText().toString()).doubleValue();
            Denda = f.parse(txtDenda.getText().toString()).doubleValue();
            Minimum = f.parse(txtMinimum.getText().toString()).doubleValue();
        }catch (ParseException e) {}

        Tunggakan = 0.0;
        // For example, with Minimum at 30,000, a payment of 20,000 is refused and Save stays
        // disabled.
        if (Jumlah < Minimum) {
            MsgBox.OK(PB_Transaksi.this, "Jumlah pembayaran lebih kecil dari Bunga+Denda yang harus dibayar. Pembayaran tidak dapat dilanjutkan", 3);
        } else {
            // For example, Jumlah 300,000, Bunga 25,000 and Denda 5,000 give Pokok 270,000, and
            // Sisa 1,000,000 then drops to 730,000. Any payment above the bill goes to Pokok.
            Pokok = Jumlah - Bunga - Denda;
            Sisa2 = Sisa - Pokok;

            txtSisa2.setText(f.format(Sisa2));
            txtPokok.setText(f.format(Pokok));
            // Setting the amount text fires the watcher that disables Save, so Save must be
            // enabled after this line, not before.
            txtJumlah.setText(f.format(Jumlah));

            btnSave.setEnabled(true);
            btnSave.requestFocus();

            // Auto-debit becomes selectable only now, so Cek_Saldo always has an accepted amount
            // to compare with the balance.
            rdoAutoDebet.setEnabled(true);
            txtNo_Angsuran.setEnabled(false); txtNo_Angsuran.setFocusableInTouchMode(false);txtNo_Angsuran.setFocusable(false);
            txtNo_Rek.setEnabled(false);txtNo_Rek.setFocusableInTouchMode(false); txtNo_Rek.setFocusable(false); btnCari.setEnabled(false);
            // A new amount must again be covered by the savings balance.
            if (rdoAutoDebet.isChecked()) Cek_Saldo();
        }
    }

    private void Cek_Saldo() {
        // Runs three checks in order: the account must be linked to savings, an amount must be
        // present, and the balance must cover Jumlah. Any failure switches back to cash.
        if(TBS_Rek == null || TBS_Rek.equals("")){
            MsgBox.OK(PB_Transaksi.this, "Nasabah ini tidak terdaftar untuk transaksi Auto Debet", 2);
            rdoCash.setChecked(true);
        }else if (txtJumlah.getText().toString().equals("") || txtJumlah.getText().toString().equals(null)){
            MsgBox.OK(PB_Transaksi.this, "Masukan Jumlah Pembayaran Terlebih Dahulu", 1);
            rdoCash.setChecked(true);
            txtJumlah.requestFocus();
        } else {
            CEK_TBS();
            // Compares against the Jumlah field that HITUNG_Pokok parsed, not against the current
            // text.
            if (Saldo_Lalu < Jumlah){
                MsgBox.OK(PB_Transaksi.this, "Saldo Tabungan Tidak Mencukupi Untuk Auto Debet. Saldo Tabungan " + f.format(Saldo_Lalu), 3);
                rdoCash.setChecked(true);
            } else{
                // A savings transaction number is made only when the debit is possible, and SAVE
                // stores it with the payment.
                GET_NUM_TBS();
            }
        }
    }

    //CEK TMASTER
    private void CEK_TBS() {
        Saldo_Lalu = 0.0; // no earlier account's balance stays
        // Column 7 of the savings row is the balance. With no row, Saldo_Lalu stays 0 and any
        // positive amount fails the check.
        Cursor c = db.rawQuery("SELECT * FROM TBS_Nasabah_Q WHERE No_Rek=?", new String[]{TBS_Rek});
        if (c.moveToFirst()) {
            Saldo_Lalu = c.getDouble(7);
        }
    }

    //GET NO TRANSAKSI_TBS
    private void GET_NUM_TBS(){
        // Works like GET_NUM but runs directly and writes into TBS_NoTrx. Rows whose No_Trx equals
        // their No_Rek are left out of the maximum.
        String CurrentID= "";
        Integer LastID = 0;
        Cursor c = db.rawQuery("SELECT MAX(No_Trx) AS MaxID FROM TBS_Transaksi WHERE No_Trx LIKE '" + Global.KodeCabang + Global.IDKomputer + Global.Today + "%' AND No_Trx<>No_Rek", null);
        if (c.moveToFirst()) {
            if (c.getString(0) == null) {
                LastID = 1;
                CurrentID = "1";
            } else {
                LastID = Integer.parseInt(c.getString(0).substring(8));
                LastID++;
                CurrentID = LastID.toString();
            }
        }
        c.close();

        Integer n = CurrentID.length();
        String Nol = "";
        // Pads the counter to five digits, so "7" becomes "00007", one digit wider than the
        // payment numbers.
        if(n.intValue() == 1){
            Nol = "0000";
        } else if (n.intValue() == 2){
            Nol = "000";
        }else if (n.intValue() == 3){
            Nol = "00";
        } else if (n.intValue() == 4){
            Nol = "0";
        } else if (n.intValue() == 5){
            Nol = "";
        }

        TBS_NoTrx = Global.KodeCabang + Global.IDKomputer + Global.Today  + Nol + LastID.toString();
    }

    /**
     * Adds spaces in front of the text. Print uses 18 minus the text's length, which right-aligns
     * amounts in an 18-character column: "1,500,000" gets 9 spaces. A negative count adds none.
     */
    String addspace(int length, String txt) {
        String text = "";
        for (int i = 0; i <length; i++) {
            text += " ";
        }
        text += txt;

        return text;
    }

    /**
     * Builds the receipt from the text on screen, so it prints what the form currently shows.
     */
    private void Print (){
        try {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // From Android 12 (API 31), a missing BLUETOOTH_CONNECT permission is requested and
            // printing stops. Print has to be pressed again after the permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1001);
                    return;
                }
            }

            // Throws when no printer is paired, handled by the catch below
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getBondedDevices().iterator().next();

            // Everything is printed inside the connect callback, so nothing is sent before the
            // printer link is open.
            final BluetoothPrinter mPrinter = new BluetoothPrinter(bluetoothDevice);
            mPrinter.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
                @Override
                public void onConnected() {
                    mPrinter.setBold(true);
                    mPrinter.setAlign(100);
                    mPrinter.printText(Global.Naper + "\n");
                    mPrinter.setBold(false);
                    mPrinter.printText(Global.Alamat + "\n");
                    mPrinter.printText(Global.Telp + "\n");
                    mPrinter.printDoubleLine();

                    mPrinter.printText("BUKTI PEMBAYARAN ANGSURAN KREDIT\n");
                    mPrinter.printLine();

                    mPrinter.setAlign(102);
                    mPrinter.printText("No. Trx    : " + txtNo_Trx.getText().toString() + "\n");
                    mPrinter.printText("Tanggal    : " + Global.Today_ID + "\n");
                    mPrinter.printText("No. Rek    : " + txtNo_Rek.getText().toString() + "\n");
                    // Names longer than 18 characters are cut to fit the line.
                    if (txtNama.getText().toString().length() > 18){
                        mPrinter.printText("Nama       : " + txtNama.getText().toString().substring(0,18)  + "\n");
                    } else {
                        mPrinter.printText("Nama       : " + txtNama.getText().toString()  + "\n");
                    }

                    String V1 = txtPinjaman.getText().toString();
                    String S1 = addspace(18-V1.length(),V1);
                    mPrinter.printText("Pinjaman   : " + S1 + "\n");

                    String V2 = txtSuku_Bunga.getText().toString();
                    String S2 = addspace(18-V2.length(),V2);
                    mPrinter.printText("Suku Bunga : " + S2 + "\n");

                    String V3 = txtSisa.getText().toString();
                    String S3 = addspace(18-V3.length(),V3);
                    mPrinter.printText("Saldo Lalu : " + S3 + "\n");

                    mPrinter.printText("No.Angsuran: " + txtNo_Angsuran.getText().toString() + "\n");

                    String V4 = txtPokok.getText().toString();
                    String S4 = addspace(18-V4.length(),V4);
                    mPrinter.printText("  Pokok    : " + S4 + "\n");

                    String V5 = txtBunga.getText().toString();
                    String S5 = addspace(18-V5.length(),V5);
                    mPrinter.printText("  Bunga    : " + S5 + "\n");

                    // The Denda line is printed only when the current Denda is above zero.
                    if (Denda > 0){
                        String V6 = txtDenda.getText().toString();
                        String S6 = addspace(18-V6.length(),V6);
                        mPrinter.printText("  Denda    : " + S6 + "\n");
                    }

                    String V7 = txtJumlah.getText().toString();
                    String S7 = addspace(18-V7.length(),V7);
                    mPrinter.printText("Jumlah     : " + S7 + "\n");

                    String V8 = txtSisa2.getText().toString();
                    String S8 = addspace(18-V8.length(),V8);
                    mPrinter.printText("Saldo      : " + S8 + "\n");

                    mPrinter.printLine();

                    mPrinter.printText("Petugas");
                    mPrinter.addNewLines(2);
                    mPrinter.printText(Global.Username);
                    mPrinter.feedPaper();
                    mPrinter.finish();

                    // Answer 1 prints another copy, and answer 0 saves through the Save button
                    // when a confirmed amount has enabled it.
                    // The receipt is built from the screen fields, so it must be printed before
                    // saving clears them.
                    MsgBox.YNC(PB_Transaksi.this, "Sukes. Cetak Lagi ?", which -> {
                        if(which == 1){
                            btnPrint.performClick();
                        } else if (which == 0 && btnSave.isEnabled()){
                            btnSave.performClick();
                        }
                    });
                }

                @Override
                public void onFailed() {
                    Toast.makeText(PB_Transaksi.this, "Gagal Mencetak", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex){
            Toast.makeText(this, "Gagal Menemukan Printer. Pastikan Printer Hidup dan Sudah di Pairing", Toast.LENGTH_LONG).show();
        }
    }

    //UPLOAD KE SERVER
    private void PB_Header(){
        // Uploads every local header that is not yet marked, ordered by number. Each row is marked
        // Uploaded only after its own server insert succeeds, so a failure leaves the rest for the
        // next upload.
        new AsyncTasks(){
            String errorMessage="";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                Toast.makeText(PB_Transaksi.this, "Upload Transaksi Ke Server", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPostExecute() {
                if(isSuccess == false){
                    Toast.makeText(PB_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PB_Transaksi.this, "Upload Sukses", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void doInBackground() {
                try {
                    Cursor c = db.rawQuery("Select * From PIUTANG_B_Header WHERE Uploaded=0 OR Uploaded IS NULL Order By No_Trx", null);

                    if (c.moveToFirst()) {
                        // One server connection serves all pending rows. No connection is opened
                        // when nothing is pending.
                        Connection C = SQL_Conn.Open();

                        do {
                            // The 14 parameters copy the local columns in order, including the
                            // upload flag as it stands before the mark below.
                            PreparedStatement st = C.prepareStatement("INSERT INTO PIUTANG_B_Header VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            st.setString(1, c.getString(0));
                            st.setString(2, c.getString(1));
                            st.setInt(3, c.getInt(2));
                            st.setString(4, c.getString(3));
                            st.setString(5, c.getString(4));
                            st.setDouble(6, c.getDouble(5));
                            st.setDouble(7, c.getDouble(6));
                            st.setDouble(8, c.getDouble(7));
                            st.setDouble(9, c.getDouble(8));
                            st.setString(10, c.getString(9));
                            st.setString(11, c.getString(10));
                            st.setString(12, c.getString(11));
                            st.setString(13, c.getString(12));
                            st.setString(14, c.getString(13));
                            st.executeUpdate();

                            db.execSQL("UPDATE PIUTANG_B_Header SET Uploaded=1 WHERE No_Trx=?", new Object[]{c.getString(0)});
                        } while (c.moveToNext());
                    }
                    // Also reached when nothing was pending, which still shows the success
                    // message.
                    isSuccess = true;
                }catch(Exception ex){
                    isSuccess = false;
                    errorMessage = "Error On Uploading PB_Header " + ex.toString();
                }
            }
        }.execute();
    }
}
