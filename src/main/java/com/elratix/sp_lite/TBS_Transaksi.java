/*
 * Records savings deposits and withdrawals for one account at a time against the local SQLite
 * database "SPLite", optionally uploads them to a remote server, queues a message to the account
 * holder and prints a Bluetooth receipt. An account number that is typed, scanned or returned by
 * the search screen goes through CEK_TBS_Nasabah, which loads the balance, minimum balance and
 * contact details, then through CEK_TBS_Jaminan for the pledged amount. Each change of the amount
 * or the transaction kind reruns HITUNG, which fills the shared fields Nominal, Debet, Kredit and
 * Saldo that SAVE later writes. After a save or a cancel, CLEAR_TEXT and then FIRST_LOAD reset the
 * form, draw a new transaction number and reload the kinds.
 */
package com.elratix.sp_lite;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TBS_Transaksi extends AppCompatActivity {
    SQLiteDatabase db;

    private ArrayList<HashMap<String, String>> list;
    /**
     * Read by onResume only while HasilCari is true; CLEAR_TEXT empties it.
     */
    public static String NoRek;
    /**
     * CARI sets this to true just before the search screen starts, and onResume clears it after
     * loading the account once.
     */
    public static Boolean HasilCari = false;

    /**
     * Uses the default locale both to format amounts for display and to parse typed amounts, so
     * grouped text shown in a field parses back to the same number.
     */
    NumberFormat f = NumberFormat.getInstance();
    TextView txtNo_Trx;
    EditText txtNo_Rek, txtNama, txtAlamat, txtSaldoLalu, txtNominal, txtSaldo, txtKeterangan;
    AutoCompleteTextView cboJenis;
    Button btnSave, btnCancel, btnCari, btnScan, btnPrint;
    ArrayAdapter AAJenis;

    /**
     * These hold the results of the last HITUNG run, and SAVE and SMS read them. A stale value
     * therefore survives until the next recalculation.
     */
    Double Nominal, Debet, Kredit, Saldo_Lalu, Saldo, Locked_Saldo;
    String Nama, Alamat, Now;
    /**
     * KodeJenis and NormalPost start as kind 1001 with credit posting. They change only when
     * Read_Normal_Post finds a row for the chosen name.
     */
    String Jenis, NamaJenis="Setoran", KodeJenis="1001", No_Trx, No_Rek, No_ID, NormalPost="Kredit";
    /**
     * This is the minimum balance read from column 20 of the account row. HITUNG does not let a
     * withdrawal go below it.
     */
    Double Pengendapan;

    SQL_Conn SQL_Conn;

    @Override
    protected void onResume() {
        super.onResume();
        //If HasilCari = True
        if(HasilCari.equals(true)){
            // Runs on return from the search screen. Clearing the flag stops later resumes, such
            // as after the scanner closes, from reloading the account again.
            txtNo_Rek.setText(NoRek);
            CEK_TBS_Nasabah();
            HasilCari = false;
            txtNominal.setFocusableInTouchMode(true);
            txtNominal.requestFocus();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the scanner's, so the
        // search screen's result (request 1) goes to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result!=null) {
            // Null contents means the scanner closed without reading a code.
            if(result.getContents() == null) {
                Toast.makeText(this, "Scan Dibatalkan", Toast.LENGTH_LONG).show();
            } else {
                txtNo_Rek.setText(result.getContents());
                CEK_TBS_Nasabah();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbs_transaksi);
        setTitle("Transaksi Tabungan");

        SQL_Conn = new SQL_Conn();
        // Every query in this screen uses this single read-write handle, including the ones run
        // inside the background tasks.
        db = openOrCreateDatabase("SPLite", SQLiteDatabase.OPEN_READWRITE, null);

        txtNo_Trx = findViewById(R.id.txtNo_trx);
        txtNo_Rek = findViewById(R.id.txtNo_Rek);
        txtNama = findViewById(R.id.txtNama);
        txtAlamat = findViewById(R.id.txtAlamat);
        txtSaldoLalu = findViewById(R.id.txtSaldoLalu);
        txtNominal = findViewById(R.id.txtNominal);
        txtSaldo = findViewById(R.id.txtSaldo);
        txtKeterangan = findViewById(R.id.txtKeterangan);
        cboJenis = findViewById(R.id.cboJenis);
        btnCari = findViewById(R.id.btnCari);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        btnScan = findViewById(R.id.btnScan);
        btnPrint = findViewById(R.id.btnPrint);

        FIRST_LOAD();

        //Focus
        txtNo_Rek.setFocusableInTouchMode(true);
        txtNo_Rek.requestFocus();

        // Searching is turned off for one configured institution name. Typing and scanning the
        // number still work.
        if(Global.Naper.equals("LPD DESA ADAT KELAN"))
        {
            btnCari.setEnabled(false);
        }

        //No_Rek
        txtNo_Rek.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    CEK_TBS_Nasabah();
                    // Returning true consumes Enter, so the key adds nothing to the field after
                    // the lookup.
                    return true;
                }
                return false;
            }
        });

        //Nominal
        txtNominal.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    Nominal_Entered();
                    return true;
                }
                return false;
            }
        });

        txtNominal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit recalculates. An emptied field zeroes the amounts and puts the
                // balance back to the previous balance.
                if (txtNominal.length() > 0) {
                    HITUNG();
                } else {
                    Nominal = 0.0;
                    Debet = 0.0;
                    Kredit = 0.0;
                    Saldo = Saldo_Lalu;
                    txtSaldo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Jenis Listener
        cboJenis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The chosen name refreshes KodeJenis and NormalPost before recalculating, so
                // switching between deposit and withdrawal reworks the shown balance at once.
                NamaJenis = cboJenis.getText().toString();
                Read_Normal_Post();

                if (txtNominal.length() > 0) {
                    HITUNG();
                } else {
                    Nominal = 0.0;
                    Debet = 0.0;
                    Kredit = 0.0;
                    Saldo = Saldo_Lalu;
                    txtSaldo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Jenis Click
        cboJenis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the normal touch handling go on, so focus and cursor
                // placement still work after the list opens.
                cboJenis.showDropDown();
                return false;
            }
        });

        cboJenis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtNominal.requestFocus();

            }
        });

        //Button
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAVE();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TEXT runs first so the emptied amount field resets the totals before
                // FIRST_LOAD locks the fields and draws a new number.
                CLEAR_TEXT();
                FIRST_LOAD();
            }
        });

        btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CARI();
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The scan opens ZxingScanner without a fixed orientation, and its result
                    // comes back through onActivityResult.
                    IntentIntegrator intentIntegrator = new IntentIntegrator(TBS_Transaksi.this);
                    intentIntegrator.setOrientationLocked(false);
                    intentIntegrator.setCaptureActivity(ZxingScanner.class);
                    intentIntegrator.initiateScan();
                } catch (Exception e) {
                    Toast.makeText(TBS_Transaksi.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Print();
            }
        });
    }

    /**
     * Builds the next transaction number in the background from the highest stored number that
     * starts with the branch, terminal and day prefix. It adds one to the counter and zero-pads
     * the result to five digits. For example, a highest counter of 41 gives 42 and the suffix
     * "00042", and no match gives "00001". MAX compares text, which orders counters correctly only
     * while they share the padded width. On success the number goes into No_Trx and txtNo_Trx.
     */
    public void GET_NUM() {
        new AsyncTasks() {
            Boolean isSuccess = false;
            String errorMessage = "";

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                if (isSuccess == false) {
                    Toast.makeText(TBS_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    txtNo_Trx.setText(No_Trx);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    String NUM = "";
                    Integer Krt=0;
                    Cursor csr1;
                    // An account's opening row carries the account number as its No_Trx; it is not counted.
                    csr1 = db.rawQuery("SELECT MAX(No_Trx) AS MaxID FROM TBS_Transaksi WHERE No_Trx LIKE '" + Global.KodeCabang + Global.IDKomputer + Global.Today + "%' AND No_Trx<>No_Rek", null);
                    if (csr1.moveToFirst()) {
                        if (csr1.getString(0) == null) {
                            Krt = 1;
                            NUM = "1";
                        } else {
                            // The counter is everything after the first eight characters, so this
                            // works only while the prefix is eight characters long.
                            Krt = Integer.parseInt(csr1.getString(0).substring(8)) + 1;
                            NUM = Krt.toString();
                        }
                    }
                    csr1.close();

                    String Nol = "";
                    Integer len = NUM.length();
                    // Pads to five digits: a length of 1 gets four zeros, a length of 4 gets one,
                    // and counters of five or more digits are used as they are.
                    if (len == 1) {
                        Nol = "0000";
                    } else if (len == 2) {
                        Nol = "000";
                    } else if (len == 3) {
                        Nol = "00";
                    } else if (len == 4) {
                        Nol = "0";
                    } else if (len > 4) {
                        Nol = "";
                    }

                    No_Trx = Global.KodeCabang+Global.IDKomputer+Global.Today+Nol+""+Krt.toString();
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = "Error GET_NUM " + e.toString();
                }
            }
        }.execute();
    }

    /**
     * Looks up the account in TBS_Nasabah_Q and fills the name, previous balance, kind and minimum
     * balance. It then loads the address and contact from TBLNasabah by the customer id and the
     * pledged amount from TBS_Jaminan. A missing account shows a message and blocks saving.
     */
    public void CEK_TBS_Nasabah() {
        //Leading zeros
        if (Global.LZ) {
            try {
                // With leading zeros on, "123" becomes "00000123". Text that does not parse as an
                // int stays as typed.
                txtNo_Rek.setText(String.format("%08d", Integer.parseInt(txtNo_Rek.getText().toString())));
            } catch (Exception e) {

            }
        }

        No_Rek = txtNo_Rek.getText().toString();
        // Columns are read by position (0, 1, 2, 7, 19, 20). Changing the column order of
        // TBS_Nasabah_Q changes what these fields receive.
        Cursor cs = db.rawQuery("SELECT * FROM TBS_Nasabah_Q WHERE No_Rek=?", new String[]{No_Rek});
        if (cs.moveToFirst()) {
            // A row whose first column is empty counts as not found.
            if (cs.getString(0).isEmpty()) {
                Toast.makeText(this, "Nomor Rekening Tidak Ditemukan", Toast.LENGTH_SHORT).show();
                btnSave.setEnabled(false);
            } else {
                No_ID = cs.getString(1);
                Nama = cs.getString(2);
                Saldo_Lalu = cs.getDouble(7);
                Jenis = cs.getString(19);
                Pengendapan = cs.getDouble(20);

                txtNama.setText(Nama);

                txtSaldoLalu.setText(f.format(Saldo_Lalu));

                txtKeterangan.setEnabled(true); txtKeterangan.setFocusableInTouchMode(true);
                txtNominal.setEnabled(true);    txtNominal.setFocusableInTouchMode(true);

                cboJenis.performClick();

                // Without a local customer row no phone is known, so no earlier account's stays.
                Global.cmdNUM = ""; Global.TelegramID = "";
                Cursor cs1 = db.rawQuery("SELECT * FROM TBLNasabah WHERE No_ID=?", new String[]{String.valueOf(No_ID)});
                if (cs1.moveToFirst()) {
                    Alamat = cs1.getString(4);
                    txtAlamat.setText(Alamat);

                    // Column 8 is the phone number that SMS later checks and uses as the
                    // recipient.
                    Global.cmdNUM = cs1.getString(8);
                    try {
                        Global.TelegramID = cs1.getString(15);
                    }catch (Exception e){
                        Global.TelegramID = "";
                    }
                }
                cs1.close();

                // Loaded before the recalculation below so that HITUNG checks a withdrawal against
                // this account's pledge and not the previous account's.
                CEK_TBS_Jaminan();
                // An amount typed for an earlier account is worked again on this account's balance.
                if (txtNominal.length() > 0) {
                    HITUNG();
                }
            }

        } else {
            Toast.makeText(this, "Nomor Rekening Tidak Ditemukan", Toast.LENGTH_SHORT).show();
            // No_Rek now holds the unknown number: the amount is cleared and locked, and nothing
            // can be saved until an account is found.
            txtNominal.setText("");
            txtNominal.setEnabled(false);   txtNominal.setFocusableInTouchMode(false);
            btnSave.setEnabled(false);
        }
        cs.close();
    }

    /**
     * Sets Locked_Saldo from column 2 of the first TBS_Jaminan row for the account, or to 0 when
     * there is no row or its first column is empty. It pads and rereads the number itself, so it
     * gives the same result when called on its own. For example, a pledge of 100000 means a
     * withdrawal may not leave less than 100000.
     */
    public void CEK_TBS_Jaminan(){
        //Leading zeros
        if (Global.LZ) {
            try {
                txtNo_Rek.setText(String.format("%08d", Integer.parseInt(txtNo_Rek.getText().toString())));
            } catch (Exception e) {

            }
        }

        No_Rek = txtNo_Rek.getText().toString();
        Cursor cs = db.rawQuery("SELECT * FROM TBS_Jaminan WHERE No_Rek_Tab=?", new String[]{No_Rek});
        if (cs.moveToFirst()) {
            if (cs.getString(0).isEmpty()) {
                Locked_Saldo = 0.0;
            } else {
                Locked_Saldo = cs.getDouble(2);
            }
        }else{
            Locked_Saldo = 0.0;
        }
        cs.close();
    }

    /**
     * Fills the kind dropdown with the names from column 1 of three fixed kind codes, in cursor
     * order.
     */
    private void Read_Jenis() {
        try {
            Cursor csJenis = db.rawQuery("SELECT * FROM TBS_Jenis_Trx WHERE Kode='1001' OR Kode='2001' OR Kode='4002'", null);
            ArrayList SpinnerArray = new ArrayList();
            while (csJenis.moveToNext()) {
                SpinnerArray.add(csJenis.getString(1));

                AAJenis = new ArrayAdapter<String>(TBS_Transaksi.this, R.layout.spinner_item, SpinnerArray);
            }
            // When the query returns no rows, the adapter stays as it was (null on the first
            // load), the getItem call below throws, and the error ends in the toast.
            cboJenis.setAdapter(AAJenis);
            // Selects the first entry without showing the dropdown. The text change fires the
            // watcher, so KodeJenis and NormalPost follow the selection; on the first load the
            // watcher is not added yet, and the fields keep their starting kind, 1001 Setoran.
            cboJenis.setText(cboJenis.getAdapter().getItem(0).toString(), false);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the chosen kind by name and takes its code from column 0 and its posting side from
     * column 2. HITUNG compares that side against "Debet" and "Kredit". A name with no row, such
     * as partly typed text, keeps the previous code and side.
     */
    private void Read_Normal_Post() {
        try {
            Cursor csJenis = db.rawQuery("SELECT * FROM TBS_Jenis_Trx WHERE Jenis=?", new String[]{NamaJenis});
            if (csJenis.moveToFirst()) {
                KodeJenis = csJenis.getString(0);
                NormalPost = csJenis.getString(2);
            }
            csJenis.close();
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the transaction and the new balance locally, uploads pending rows when realtime is
     * on, queues the message, and then resets the form for the next account. Any failure shows the
     * error and leaves the form as it was.
     */
    private void SAVE() {
        try {
            Log.e("TBS",KodeJenis);
            // Twelve values in table order: the eight transaction values, the fixed 'Auto', the
            // user, Global.Kas, and an Uploaded flag of 0 so that TBS_Trx picks the row up.
            db.execSQL("INSERT INTO TBS_Transaksi VALUES(?,?,?,?,?,?,?,?,'Auto',?,?,0)",
                    new Object[]{
                            No_Trx,
                            No_Rek,
                            Global.Today_Long,
                            KodeJenis,
                            Debet,
                            Kredit,
                            Saldo,
                            txtKeterangan.getText().toString(),
                            Global.User_ID,
                            Global.Kas});
            // Updating the local balance makes the next lookup of this account return the new
            // balance as Saldo_Lalu.
            db.execSQL("UPDATE TBS_Nasabah_Q SET Saldo=? WHERE No_Rek=?", new Object[]{Saldo, No_Rek});

            if(Global.Realtime) {
                TBS_Trx();
            }

            // SMS reads the text of txtNominal and txtSaldo, so it must run before CLEAR_TEXT
            // empties them.
            SMS();

            CLEAR_TEXT();
            // The new GET_NUM run now sees the saved row, so the next number is one higher.
            FIRST_LOAD();

            txtNo_Rek.requestFocus();

            Toast.makeText(this,"Save Sukses",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads, in the background, every local transaction not yet marked as uploaded, one insert
     * per row over a single connection. The connection is opened only when a row is pending. Any
     * error stops the loop and is shown after the task ends.
     */
    private void TBS_Trx(){
        new AsyncTasks(){
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                Toast.makeText(TBS_Transaksi.this, "Upload Transaksi Ke Server", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPostExecute() {

                if (isSuccess == false) {
                    Toast.makeText(TBS_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TBS_Transaksi.this, "Upload Sukses", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void doInBackground() {
                try {
                    //Upload pending savings transactions
                    Cursor csx = db.rawQuery("Select * From TBS_Transaksi WHERE Uploaded=0  OR Uploaded IS NULL Order By No_Trx", null);
                    if (csx.moveToFirst()) {
                        Connection con = SQL_Conn.Open();
                        String SQL;
                        do {
                            // An empty Kas value (column 10) uses a named-column insert that
                            // leaves Kas out. Otherwise a positional insert sends eleven values
                            // followed by a fixed '-'.
                            boolean noKas = csx.getString(10).equals("");
                            if(noKas)
                            {
                                SQL = "INSERT INTO TBS_Transaksi " +
                                        "([No_Trx]" +
                                        ",[No_Rek]" +
                                        ",[Tgl_Trx]" +
                                        ",[Kode_Trx]" +
                                        ",[Debet]" +
                                        ",[Kredit]" +
                                        ",[Saldo]" +
                                        ",[Keterangan]" +
                                        ",[Jurnal_ID]" +
                                        ",[User_ID])" +
                                        " VALUES(?,?,?,?,?,?,?,?,?,?)";
                            }else {
                                SQL = "INSERT INTO TBS_Transaksi VALUES(?,?,?,?,?,?,?,?,?,?,?,'-')";
                            }
                            PreparedStatement stmt1 = con.prepareStatement(SQL);
                            stmt1.setString(1, csx.getString(0));
                            stmt1.setString(2, csx.getString(1));
                            stmt1.setString(3, csx.getString(2));
                            stmt1.setString(4, csx.getString(3));
                            stmt1.setDouble(5, csx.getDouble(4));
                            stmt1.setDouble(6, csx.getDouble(5));
                            stmt1.setDouble(7, csx.getDouble(6));
                            stmt1.setString(8, csx.getString(7));
                            stmt1.setString(9, csx.getString(8));
                            stmt1.setString(10, csx.getString(9));
                            if (!noKas) {
                                stmt1.setString(11, csx.getString(10));
                            }
                            stmt1.executeUpdate();
                            stmt1.close();

                            // Each row is marked only after its own insert succeeds, so an error
                            // partway leaves the remaining rows pending for the next upload.
                            db.execSQL("UPDATE TBS_Transaksi SET Uploaded=1 WHERE No_Trx=?", new Object[]{csx.getString(0)});
                        } while (csx.moveToNext());
                        con.close();
                    }
                    csx.close();

                    isSuccess = true;
                } catch(Exception e){
                    isSuccess = false;
                    errorMessage = "Error On Uploading TBS_Transaksi " + e.toString();
                }
            }
        }.execute();
    }

    /**
     * Stores the device-local time as text in Now, which SMS puts into the message template.
     */
    private void GET_DATE() {
        Date now = Calendar.getInstance().getTime();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Now = formatter.format(now);
    }

    /**
     * Builds a message from the Global.F_TBS_Trx template only when messaging is on and the amount
     * reaches Global.TBS_SMS_Min. It sends the message straight to the remote SMS table in
     * realtime mode and otherwise stores it in the local SMS table. Any failure only shows a toast
     * and never undoes the saved transaction.
     */
    private void SMS(){

        //Send_SMS
        if(Global.Send_SMS) {
            if (Nominal >= Global.TBS_SMS_Min) {
                GET_DATE();
                try {
                    // Validates the phone number format
                    Long cmdNUM = Long.parseLong(Global.cmdNUM);
                    // Each '#' becomes a carriage return and each bracketed placeholder is
                    // replaced. The amount and balance come from the fields as displayed, with
                    // grouping included.
                    Global.cmdSMS = Global.F_TBS_Trx.replace("#", "\r").replace("(Now)", "" + Now).replace("(NoRek)", "" + No_Rek).replace("(Nama)", "" + Nama).replace("(Nominal)", "" + txtNominal.getText().toString()).replace("(No_Trx)", "" + No_Trx).replace("(Jenis_Trx)", "" + NamaJenis).replace("(Saldo)", "" + txtSaldo.getText().toString()).replace("(User_ID)", "" + Global.User_ID);

                    // In realtime mode the insert runs on the calling thread, which is the UI
                    // thread when called from SAVE.
                    if (Global.Realtime) {
                        Connection con = SQL_Conn.Open();
                        String SQL = "INSERT INTO SMS VALUES(?,?,?)";
                        PreparedStatement stmt1 = con.prepareStatement(SQL);
                        stmt1.setString(1, Global.cmdNUM);
                        stmt1.setString(2, Global.cmdSMS);
                        stmt1.setString(3, Global.TelegramID);
                        stmt1.executeUpdate();
                        stmt1.close();
                        con.close();
                    } else {
                        db.execSQL("INSERT INTO SMS VALUES(?,?,?)", new Object[]{Global.cmdNUM, Global.cmdSMS, Global.TelegramID});
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "SMS Tidak Dikirim. Format Nomor Telepon Salah" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Emptying txtNominal fires its watcher, which zeroes Nominal, Debet and Kredit and sets Saldo
     * back to Saldo_Lalu. Save stays disabled until a new amount is entered.
     */
    private void CLEAR_TEXT(){
        NoRek="";
        txtNo_Rek.setText("");
        txtNama.setText("");
        txtAlamat.setText("");
        txtSaldoLalu.setText("");
        txtNominal.setText("");
        txtSaldo.setText("");
        txtKeterangan.setText("");
        btnSave.setEnabled(false);
    }

    /**
     * Locks every field except the account number until an account is found, and disables saving.
     * It then starts a new number and reloads the kinds, which puts the dropdown back on its first
     * entry.
     */
    private void FIRST_LOAD() {
        txtNama.setEnabled(false);          txtNama.setFocusableInTouchMode(false);
        txtAlamat.setEnabled(false);        txtAlamat.setFocusableInTouchMode(false);
        txtSaldoLalu.setEnabled(false);     txtSaldoLalu.setFocusableInTouchMode(false);
        txtNominal.setEnabled(false);       txtNominal.setFocusableInTouchMode(false);
        txtSaldo.setEnabled(false);         txtSaldo.setFocusableInTouchMode(false);
        txtKeterangan.setEnabled(false);    txtKeterangan.setFocusableInTouchMode(false);

        btnSave.setEnabled(false);

        GET_NUM();
        Read_Jenis();

        // Leading-zero padding needs the number to parse as an int, so a numeric keyboard is used
        // while it is on.
        if(Global.LZ){
            txtNo_Rek.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            txtNo_Rek.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void CARI(){
        Intent i = new Intent(this, TBS_Find.class);

        // The flag is set before the search screen starts so that onResume loads NoRek on return.
        // Request code 1 is not the scanner's, so onActivityResult passes it to super.
        HasilCari = true;
        startActivityForResult(i, 1);
    }

    /**
     * Works out the new balance from the typed amount and the kind's posting side. A credit adds,
     * so 100000 plus 50000 gives 150000. A debit subtracts and is capped by the pledged amount and
     * the minimum balance. Errors are only printed, and txtSaldo then keeps its last text.
     */
    private void HITUNG(){
        try {

            if (txtNominal.length() > 0) {
                try {
                    // Text that does not parse leaves Nominal at its previous value.
                    Nominal = f.parse(txtNominal.getText().toString()).doubleValue();
                } catch (ParseException parseE) { }

                //Debet
                if (NormalPost.contentEquals("Debet")) {
                    Saldo = Saldo_Lalu - Nominal;

                    // Example: a previous balance of 500000, an amount of 480000 and a lock of
                    // 100000 give 20000. The field is reset to 400000, and that setText reruns
                    // HITUNG through the watcher before this call goes on, so the fields below see
                    // 400000 and a balance of 100000.
                    if(Saldo < Locked_Saldo && Locked_Saldo > 0){
                        Toast.makeText(this, "Penarikan melebihi saldo terkunci sebagai jaminan. Saldo terkecil yang terkunci adalah Rp. " + f.format(Locked_Saldo), Toast.LENGTH_SHORT).show();

                        txtNominal.setText(f.format(Saldo_Lalu - Locked_Saldo));
                    }
                    else if(Saldo < Pengendapan) {
                        Toast.makeText(this, "Penarikan Melebihi Saldo Minimum. Penarikan akan disesuaikan", Toast.LENGTH_SHORT).show();

                        txtNominal.setText(f.format(Saldo_Lalu - Pengendapan));
                    }

                    Debet = Nominal;
                    Kredit = 0.0;
                    txtKeterangan.setText("Tarikan Tabungan No." + No_Rek + " An." + Nama);
                }

                //Kredit
                if (NormalPost.contentEquals("Kredit")) {
                    Saldo = Saldo_Lalu + Nominal;
                    Debet = 0.0;
                    Kredit = Nominal;
                    txtKeterangan.setText("Setoran Tabungan No." + No_Rek + " An." + Nama);
                }

                // Saving is enabled for any non-empty amount, including one that was just
                // adjusted.
                btnSave.setEnabled(true);
            } else {
                Nominal = 0.0;
                Debet = 0.0;
                Kredit = 0.0;
                Saldo = Saldo_Lalu;
            }
            txtSaldo.setText(f.format(Saldo));
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On Enter, rewrites the amount with the locale's grouping, which fires the watcher and
     * recalculates once more. An empty amount shows a message instead and disables saving.
     */
    private void Nominal_Entered(){
        if (txtNominal.length() > 0) {
            txtNominal.setText(f.format(Nominal));
            btnSave.setEnabled(true);
        } else {
            MsgBox.OK(this,"Masukkan Nominal Transaksi",1);
            txtNominal.requestFocus();
            btnSave.setEnabled(false);
        }
    }

    /**
     * Left-pads to right-align text in 18 columns: "150,000" is 7 characters long and gets 11
     * spaces. A negative count adds nothing, so longer text prints unpadded.
     */
    String addspace(int space, String arg) {
        StringBuilder sBuilder = new StringBuilder();
        for (int i=0;i<space;i++) {
            sBuilder.append(" ");
        }
        return sBuilder.append(arg).toString();
    }

    /**
     * Prints a receipt from the values currently shown in the form on the first paired Bluetooth
     * device. It then offers to print again or to save. Any error before connecting ends in the
     * printer-not-found message.
     */
    private void Print(){

        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31
                // On Android 12 and later, a missing Bluetooth connect permission is requested and
                // printing stops, so the print button has to be pressed again after the permission
                // is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                    // Request permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1001);
                    return;
                }
            }

            // Takes the first paired device. With none paired, next() throws, and the catch below
            // shows the message.
            BluetoothDevice device = mBluetoothAdapter.getBondedDevices().iterator().next();

            final BluetoothPrinter mPrinter = new BluetoothPrinter(device);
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

                    // The title uses the name of the currently selected kind in upper case.
                    mPrinter.printText("BUKTI " + cboJenis.getText().toString().toUpperCase() +" TABUNGAN\n");

                    mPrinter.printLine();

                    mPrinter.setAlign(102);

                    mPrinter.printText("No. Trx    : " + txtNo_Trx.getText().toString() + "\n");
                    mPrinter.printText("Tanggal    : " + Global.Today_ID + "\n");
                    mPrinter.printText("No. Rek    : " + txtNo_Rek.getText().toString() + "\n");
                    // Names longer than 18 characters are cut to their first 18.
                    if(txtNama.getText().toString().length() > 18){
                        mPrinter.printText("Nama       : " +txtNama.getText().toString().substring(0,18)+"\n");
                    }else{
                        mPrinter.printText("Nama       : " +txtNama.getText().toString()+"\n");
                    }
                    // The previous balance is printed as displayed and right-aligned to 18 columns
                    // with addspace.
                    String printval = txtSaldoLalu.getText().toString();
                    Integer len = printval.length();
                    printval = addspace(18 - len,printval);
                    mPrinter.printText("Saldo Lalu : " + printval + "\n");
                    try {
                        // When formatting fails, the amount prints exactly as it appears in the
                        // field.
                        printval = f.format(txtNominal.getText().toString());
                    }catch (Exception e){
                        printval = txtNominal.getText().toString();
                    }
                    len = printval.length();
                    printval = addspace(18 - len,printval);
                    mPrinter.printText("Nominal    : " + printval + "\n");
                    printval = txtSaldo.getText().toString();
                    len = printval.length();
                    printval = addspace(18 - len,printval);
                    mPrinter.printText("Saldo      : " +printval+"\n");

                    mPrinter.printLine();

                    // Two blank lines are left for a signature between the label and the user
                    // name.
                    mPrinter.printText("Petugas");
                    mPrinter.addNewLines(2);
                    mPrinter.printText(Global.Username);

                    mPrinter.feedPaper();
                    // End feed print bill

                    mPrinter.finish();
                    // Answer 1 prints again, and answer 0 saves through the save button while
                    // it is enabled.
                    MsgBox.YNC(TBS_Transaksi.this,"Sukes. Cetak Lagi ?", which -> {
                        if (which == 1) {
                            btnPrint.performClick();
                        }else if( which == 0 && btnSave.isEnabled()){
                            btnSave.performClick();
                        }
                    });
                }

                @Override
                public void onFailed() {
                    Toast.makeText(TBS_Transaksi.this, "Gagal Mencetak", Toast.LENGTH_SHORT).show();
                }

            });
        }catch (Exception e){
            Toast.makeText(this, "Gagal Menemukan Printer. Pastikan Printer Hidup dan Sudah di Pairing", Toast.LENGTH_LONG).show();
        }
    }

}
