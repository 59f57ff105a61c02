/*
 * Records deposits into accounts found in the local TBB_Nasabah_Q table, keeps the local ledger
 * and balance current, and can forward the entry, a notification message and a Bluetooth receipt.
 * An account number that is typed, scanned or returned from the search screen runs
 * CEK_TBB_Nasabah, which fills the form and sets the amount to the premium. The amount's text
 * watcher then runs Hitung_Saldo, which keeps Nominal, Debet, Kredit and Saldo in fields that SAVE
 * and SMS read later. SAVE writes the ledger row under the number GET_NUM prepared, updates the
 * balance, uploads pending rows when Global.Realtime is set and queues the message. CLEAR_TEXT and
 * FIRST_LOAD then lock the form and fetch the next number.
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
import android.view.KeyEvent;
import android.view.View;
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class TBB_Transaksi extends AppCompatActivity {
    /**
     * Only txtNo_Rek is open from the start; txtNominal opens after a successful lookup and
     * txtKeterangan after Enter on the amount, while FIRST_LOAD disables all the others, which
     * serve as display.
     */
    EditText txtNo_Rek, txtNama, txtAlamat, txtSaldoLalu,
            txtNominal, txtSaldo, txtKeterangan,txtTglBuka,
            txtJW,txtJT,txtPremi,txtPBayar;
    TextView txtNo_Trx;
    Button btnCari, btnSave, btnCancel,btnScan,btnPrint;
    /**
     * Default-locale number format used both to show amounts and to parse the typed amount back,
     * so Hitung_Saldo accepts the same grouping separators that are shown.
     */
    NumberFormat f = NumberFormat.getInstance();
    SQLiteDatabase db;
    /**
     * Set by CEK_TBB_Nasabah and GET_NUM and read later by SAVE and SMS; CLEAR_TEXT empties the
     * screen but does not reset these fields.
     */
    String No_Trx, No_Rek,No_ID,Nama,Alamat,Now;
    /**
     * Hitung_Saldo keeps these current on each amount change: Saldo is the previous balance plus
     * Nominal, Kredit equals Nominal, and Debet is set to 0 on both of its paths.
     */
    Double Saldo_Lalu,Nominal,Debet,Kredit,Saldo,Premi;
    /**
     * Static account number that onResume applies after the search screen returns; CLEAR_TEXT
     * empties it.
     */
    public static String NoRek;
    /**
     * CARI sets this before the search screen opens, so the next onResume runs a lookup on NoRek
     * and then clears the flag.
     */
    public static Boolean HasilCari = false;
    SQL_Conn SQL_Conn;

    @Override
    protected void onResume() {
        super.onResume();
        if (HasilCari.equals(true)) {
            txtNo_Rek.setText(NoRek);
            CEK_TBB_Nasabah();
            HasilCari = false;
            // Moves the cursor to the amount so the user can confirm or change the premium that
            // the lookup filled in.
            txtNominal.setFocusableInTouchMode(true);
            txtNominal.requestFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes other than the scanner's, so the
        // search screen's request code 1 falls through to super.
        IntentResult result = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the scan was cancelled, which only shows a message and leaves
            // the account field as it was.
            if (result.getContents() == null) {
                Toast.makeText(this, "Scan Dibatalkan", Toast.LENGTH_LONG).show();
            } else {
                txtNo_Rek.setText(result.getContents());
                CEK_TBB_Nasabah();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbb_transaksi);
        setTitle("Transaksi Tabungan Berjangka");
        // Opens the app-private local database that holds the account, customer, ledger and
        // message tables used below.
        db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);
        SQL_Conn =new SQL_Conn();
        txtNo_Trx=findViewById(R.id.txtNo_trx);
        txtNo_Rek = findViewById(R.id.txtNo_Rek);
        txtNama = findViewById(R.id.txtNama);
        txtAlamat = findViewById(R.id.txtAlamat);
        txtSaldoLalu = findViewById(R.id.txtSaldoLalu);
        txtNominal = findViewById(R.id.txtNominal);
        txtSaldo = findViewById(R.id.txtSaldo);
        txtKeterangan = findViewById(R.id.txtKeterangan);
        txtTglBuka=findViewById(R.id.txtTglBuka);
        txtJW=findViewById(R.id.txtJW);
        txtJT=findViewById(R.id.txtJT);
        txtPremi=findViewById(R.id.txtPremi);
        txtPBayar=findViewById(R.id.txtPBayar);
        btnCari = findViewById(R.id.btnCari);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        btnScan=findViewById(R.id.btnScan);
        btnPrint=findViewById(R.id.btnPrint);
        // FIRST_LOAD locks the detail fields and starts GET_NUM, so a transaction number is
        // prepared before any account is chosen.
        FIRST_LOAD();
        txtNo_Rek.setFocusableInTouchMode(true);
        txtNo_Rek.requestFocus();

        // Only this institution name changes the search button's label; all others keep the
        // layout's text.
        if (Global.Naper.equals("LPD DESA ADAT KELAN")){
            btnCari.setText("Cari");
        }

        txtNo_Rek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on the account field runs the lookup, and consuming the event keeps the
                // key from reaching the field.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    CEK_TBB_Nasabah();
                    return true;
                }
                return false;
            }
        });
        txtNominal.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Enter reformats the parsed amount, which fires the text watcher again on the
                    // formatted text, then unlocks the description and moves focus to save; an
                    // empty amount keeps them locked and asks for one.
                    if (txtNominal.length()>0){
                        txtNominal.setText(f.format(Nominal));
                        txtKeterangan.setEnabled(true);
                        txtKeterangan.setFocusableInTouchMode(true);
                        btnSave.setEnabled(true);
                        btnSave.requestFocus();
                    }else{
                        MsgBox.OK(TBB_Transaksi.this,"Input Nominal Setoran",1);
                        txtNominal.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });
        txtNominal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty amount, as CLEAR_TEXT produces, skips the recalculation, so Saldo keeps
                // its last value.
                if (txtNominal.length() > 0) {
                    Hitung_Saldo();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAVE();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    // Starts the ZXing scanner with ZxingScanner as the capture screen; its result
                    // arrives in onActivityResult.
                    IntentIntegrator scanIntegrator = new IntentIntegrator(TBB_Transaksi.this);
                    scanIntegrator.setOrientationLocked(false);
                    scanIntegrator.setCaptureActivity(ZxingScanner.class);
                    scanIntegrator.initiateScan();
                } catch (Exception anfe) {
                    Toast.makeText(TBB_Transaksi.this, anfe.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Print();
            }
        });
    }

    /**
     * Builds the next transaction number as the prefix KodeCabang+IDKomputer+Today followed by a
     * four-digit sequence one above the highest stored number with that prefix. The result goes
     * into No_Trx and is shown by onPostExecute; SAVE uses whatever No_Trx holds when it runs.
     */
    public void GET_NUM() {
        new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPostExecute() {
                if (!isSuccess) {
                    Toast.makeText(TBB_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    txtNo_Trx.setText(No_Trx);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    // The prefix is concatenated into a LIKE pattern, so numbers from other days
                    // or devices are left out of the maximum.
                    String CaridataMax = "SELECT MAX(No_Trx) AS MaxID FROM TBB_Transaksi WHERE No_Trx LIKE '" + Global.KodeCabang+Global.IDKomputer+Global.Today +"%'";
                    Cursor MaxDataID = db.rawQuery(CaridataMax, null);
                    Integer MaxID = 0;
                    String Nomor_Trx="";
                    if (MaxDataID.moveToFirst()) {
                        // MAX over no matching rows is null, which starts the sequence at 1 and
                        // gives the suffix 0001.
                        if (MaxDataID.getString(0) == null) {
                            MaxID = 1;
                            Nomor_Trx = "1";
                        } else {
                            // Everything from index 8 onward is read as the sequence; for example,
                            // a suffix text of 0041 parses to 41 and becomes 42.
                            String NilaiMaxID = MaxDataID.getString(0).substring(8);
                            MaxID = Integer.parseInt(NilaiMaxID);
                            MaxID = (MaxID + 1);
                            Nomor_Trx = MaxID.toString();
                        }
                    }
                    MaxDataID.close();
                    String MaxDanFormat = "";
                    int JumlahDigit = Nomor_Trx.length();
                    // Pads to four digits according to the length of the new number: 42 has two
                    // digits and becomes 0042, while 10000 and above are used unpadded.
                    if (JumlahDigit == 1) {
                        MaxDanFormat = "000";
                        MaxDanFormat = MaxDanFormat + MaxID.toString();
                    } else if (JumlahDigit == 2) {
                        MaxDanFormat = "00";
                        MaxDanFormat = MaxDanFormat + MaxID.toString();
                    } else if (JumlahDigit == 3) {
                        MaxDanFormat = "0";
                        MaxDanFormat = MaxDanFormat + MaxID.toString();
                    } else {
                        MaxDanFormat = MaxID.toString();
                    }
                    No_Trx = Global.KodeCabang+Global.IDKomputer+Global.Today+MaxDanFormat;
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = "Error GET_NUM " + e.toString();
                }
            }

            @Override
            public void onPreExecute() {

            }
        }.execute();
    }

    /**
     * Looks up the account in the field and fills the form, or locks the amount and save when
     * nothing matches.
     */
    private void CEK_TBB_Nasabah() {
        // With LZ set, a numeric entry is zero-padded to eight digits, so 123 becomes 00000123;
        // text that parseInt rejects is kept as typed.
        if (Global.LZ) {
            try {
                txtNo_Rek.setText(String.format("%08d", Integer.parseInt(txtNo_Rek.getText().toString())));
            } catch (Exception e) {
            }
        }
        No_Rek = txtNo_Rek.getText().toString();
        String CariData = "SELECT * FROM TBB_Nasabah_Q WHERE No_Rek=?";
        // The account number is bound as a parameter, so its text is matched exactly, including
        // any padding added above.
        Cursor cariDataNasabah = db.rawQuery(CariData, new String[]{No_Rek});
        if (cariDataNasabah.moveToFirst()) {
            // A row whose first column is empty is treated like a missing account and leaves the
            // form as it was.
            if (cariDataNasabah.getString(0).isEmpty()) {
                Toast.makeText(this, "Nomor Rekening Tidak Ditemukan", Toast.LENGTH_SHORT).show();
            } else {
                No_ID=cariDataNasabah.getString(1);
                Nama=cariDataNasabah.getString(2);
                Premi=cariDataNasabah.getDouble(9);
                // Saldo_Lalu must be set before the amount text changes below, because that change
                // fires the watcher and Hitung_Saldo adds to it.
                Saldo_Lalu=cariDataNasabah.getDouble(14);
                txtNama.setText(Nama);
                txtTglBuka.setText(cariDataNasabah.getString(5));
                txtJW.setText(cariDataNasabah.getString(6));
                txtJT.setText(cariDataNasabah.getString(7));
                txtPremi.setText(f.format(Premi));
                txtPBayar.setText(cariDataNasabah.getString(10));
                txtSaldoLalu.setText(f.format(Saldo_Lalu));
                // The amount defaults to the premium, and setting it runs Hitung_Saldo through the
                // text watcher, so Saldo and the description are ready without any typing.
                txtNominal.setText(f.format(Premi));
                txtNominal.setEnabled(true);
                txtNominal.setFocusableInTouchMode(true);

                // Without a local customer row no phone is known, so no earlier account's stays.
                Global.cmdNUM=""; Global.TelegramID="";
                // Customer details come from TBLNasabah by No_ID, which was read from column 1 of
                // the account row.
                String CariNasabah="SELECT * FROM TBLNasabah WHERE No_ID='"+No_ID+"'";
                Cursor ca = db.rawQuery(CariNasabah, null);
                if (ca.moveToFirst()){
                    Alamat=ca.getString(4);
                    txtAlamat.setText(Alamat);
                    Global.cmdNUM=ca.getString(8);
                    // Column 15 is read in its own try, so if reading it fails, the address and
                    // phone already taken are kept and TelegramID stays empty.
                    try {
                        Global.TelegramID=ca.getString(15);
                    }catch (Exception e){
                        Global.TelegramID="";
                    }
                }
                ca.close();
                // Save is enabled right away, so the premium amount can be saved without pressing
                // Enter on the amount.
                btnSave.setEnabled(true);
            }
        } else {
            Toast.makeText(this, "Nomor Rekening Tidak Ditemukan", Toast.LENGTH_SHORT).show();
            // No_Rek now holds the unknown number: the amount is locked and nothing can be saved
            // until an account is found.
            txtNominal.setEnabled(false); txtNominal.setFocusableInTouchMode(false);
            btnSave.setEnabled(false);
        }
        cariDataNasabah.close();
    }

    /**
     * Recomputes the new balance from the typed amount and writes it to txtSaldo; with Saldo_Lalu
     * 150000 and an amount of 50000, Nominal and Kredit become 50000, Debet 0 and Saldo 200000.
     */
    private void Hitung_Saldo() {
        if (txtNominal.length()>0) {
            try {
                // If parsing fails, Nominal keeps its previous value and the sum below uses it.
                Nominal = f.parse(txtNominal.getText().toString()).doubleValue();
            }catch (ParseException e){}
            Saldo = Saldo_Lalu + Nominal;
            Debet=0.0;Kredit=Nominal;
            // The description is rewritten on every amount change, so text typed into it is
            // replaced when the amount is edited again.
            txtKeterangan.setText("Setoran Tabungan Berjangka No."+No_Rek+" An."+Nama);
        }
        else {
            Nominal=0.0;Debet=0.0;Kredit=0.0;Saldo=Saldo_Lalu;
        }
        txtSaldo.setText(f.format(Saldo));
    }

    /**
     * Writes the ledger row and the new balance, then uploads, queues the message and resets the
     * form; an exception at any step skips the steps after it, while statements already run stay
     * applied.
     */
    private void SAVE() {
        try {
            // Values in order: number, account, date, fixed code 1001, Debet, Kredit, Saldo,
            // description, fixed Auto, User_ID, Kas and a trailing 0; TBB_Trx later picks rows
            // whose Uploaded is 0 or null and sends their first eleven columns.
            db.execSQL("INSERT INTO TBB_Transaksi VALUES(?,?,?,'1001',?,?,?,?,'Auto',?,?,0)",
                    new Object[]{No_Trx, No_Rek, String.valueOf(Global.Today_Long), Debet, Kredit, Saldo,
                            txtKeterangan.getText().toString(), String.valueOf(Global.User_ID), String.valueOf(Global.Kas)});
            // Stores the new balance on the account row, so its Saldo column matches the ledger
            // row just written.
            db.execSQL("UPDATE TBB_Nasabah_Q SET Saldo=? WHERE No_Rek=?", new Object[]{Saldo, No_Rek});
            if (Global.Realtime){
                TBB_Trx();
            }
            // SMS must run before CLEAR_TEXT, because it reads the amount and balance text fields
            // that CLEAR_TEXT empties.
            SMS();
            CLEAR_TEXT();
            // FIRST_LOAD starts GET_NUM again, which now sees the row just inserted and yields the
            // next number.
            FIRST_LOAD();
            txtNo_Rek.requestFocus();
            Toast.makeText(this, "Save Sukses", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stamps the current local time into Now for the (Now) placeholder of the message template.
     */
    private void GET_DATE() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat Sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Now = Sdf.format(date);
    }

    /**
     * Builds the message from the Global.F_TBB_Trx template and stores it with the phone number
     * and TelegramID, in the remote SMS table when Realtime is set and in the local one otherwise;
     * when Send_SMS is off, nothing happens.
     */
    private void SMS() {
        if (Global.Send_SMS) {
            GET_DATE();
            try {
                // Throws when the phone number is not numeric
                Long NomorWA = Long.parseLong(Global.cmdNUM);
                // Each # in the template becomes a carriage return and each bracketed placeholder
                // is replaced; the amount and balance are taken as shown on screen, already
                // formatted.
                Global.cmdSMS = (Global.F_TBB_Trx).replace("#", "\r").replace("(Now)",""+Now).replace("(NoRek)",""+No_Rek).replace("(Nama)",""+Nama).replace("(Nominal)",""+txtNominal.getText().toString()).replace("(No_Trx)",""+No_Trx).replace("(Jenis_Trx)", "Setoran").replace("(Saldo)",""+txtSaldo.getText().toString()).replace("(User_ID)",""+Global.User_ID);
                if (Global.Realtime) {
                    // The remote insert opens its own connection for this one row and closes it
                    // after the update.
                    Connection sqlConn = SQL_Conn.Open();
                    String query = "INSERT INTO SMS VALUES(?,?,?)";
                    java.sql.PreparedStatement stmt = sqlConn.prepareStatement(query);
                    stmt.setString(1, Global.cmdNUM);
                    stmt.setString(2, Global.cmdSMS);
                    stmt.setString(3, Global.TelegramID);
                    stmt.executeUpdate();
                    stmt.close();
                    sqlConn.close();
                }else
                {
                    db.execSQL("INSERT INTO SMS VALUES(?,?,?)", new Object[]{Global.cmdNUM, Global.cmdSMS, Global.TelegramID});
                }
            }catch (NumberFormatException e){
                Toast.makeText(this, "SMS Tidak Dikirim. Format Nomor Telepon Salah", Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Toast.makeText(this, "SMS Tidak Dikirim. " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empties every field and the static NoRek and disables save; the emptied amount does not
     * trigger Hitung_Saldo, so the cached amount fields keep their values.
     */
    private void CLEAR_TEXT() {
        NoRek="";
        txtNo_Rek.setText("");
        txtNama.setText("");
        txtAlamat.setText("");
        txtSaldoLalu.setText("");
        txtNominal.setText("");
        txtSaldo.setText("");
        txtKeterangan.setText("");
        txtTglBuka.setText("");
        txtJW.setText("");
        txtJT.setText("");
        txtPremi.setText("");
        txtPBayar.setText("");
        btnSave.setEnabled(false);

    }

    /**
     * Returns the form to its waiting state: details locked, save disabled, a fresh number
     * requested and focus on the account field.
     */
    private void FIRST_LOAD() {
        txtNama.setEnabled(false); txtNama.setFocusableInTouchMode(false);
        txtAlamat.setEnabled(false); txtAlamat.setFocusableInTouchMode(false);
        txtSaldoLalu.setEnabled(false); txtSaldoLalu.setFocusableInTouchMode(false);
        txtNominal.setEnabled(false); txtNominal.setFocusableInTouchMode(false);
        txtSaldo.setEnabled(false); txtSaldo.setFocusableInTouchMode(false);
        txtKeterangan.setEnabled(false);txtKeterangan.setFocusableInTouchMode(false);
        txtTglBuka.setEnabled(false);txtTglBuka.setFocusableInTouchMode(false);
        txtJW.setEnabled(false);txtJW.setFocusableInTouchMode(false);
        txtJT.setEnabled(false);txtJT.setFocusableInTouchMode(false);
        txtPremi.setEnabled(false);txtPremi.setFocusableInTouchMode(false);
        txtPBayar.setEnabled(false);txtPBayar.setFocusableInTouchMode(false);
        btnSave.setEnabled(false);
        GET_NUM();
        // A numeric keyboard is used when LZ zero-padding is on, matching the integer parse in
        // CEK_TBB_Nasabah.
        if (Global.LZ) {
            txtNo_Rek.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            txtNo_Rek.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        txtNo_Rek.requestFocus();
    }

    private void CARI() {
        Intent intent = new Intent(TBB_Transaksi.this, TBB_Find.class);
        // The flag is set before launching, so onResume, which runs when this screen comes back to
        // the front, applies NoRek.
        HasilCari = true;
        startActivityForResult(intent, 1);
    }

    /**
     * Prepends the given number of spaces. A count of zero or less returns text unchanged.
     */
    String addspace(int total, String text) {
        StringBuilder s = new StringBuilder();
        // For a total of 11 and the text 150,000, the result is 18 characters wide, which Print
        // uses to right-align amounts.
        for (int i = 0; i < total; i++) {
            s.append(" ");
        }
        return s + text;
    }

    /**
     * Prints a receipt from the values currently on screen to a paired Bluetooth device; after
     * SAVE those fields are empty, so the receipt reflects the form as it stands.
     */
    private void Print(){
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // From Android 12 the BLUETOOTH_CONNECT runtime permission is needed; without it, the
            // request is shown and this press returns without printing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            1001
                    );
                    return;
                }
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // Uses whichever paired device the set yields first; with no paired device or no
            // adapter, the exception lands in the outer catch and shows the printer-not-found
            // message.
            BluetoothDevice btDevice = pairedDevices.iterator().next();
            BluetoothPrinter mPrinter = new BluetoothPrinter(btDevice);

            mPrinter.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
                @Override
                public void onConnected() {
                    mPrinter.setBold(true);
                    // 100 = center alignment
                    mPrinter.setAlign(100);
                    mPrinter.printText(Global.Naper+"\n");
                    mPrinter.setBold(false);
                    mPrinter.printText(Global.Alamat+"\n");
                    mPrinter.printText(Global.Telp+"\n");
                    mPrinter.printDoubleLine();
                    mPrinter.printText("BUKTI SETORAN TABUNGAN BERJANGKA"+"\n");
                    mPrinter.printLine();
                    // 102 = left alignment
                    mPrinter.setAlign(102);
                    mPrinter.printText("No. Trx    : "+txtNo_Trx.getText().toString()+"\n");
                    mPrinter.printText("Tanggal    : "+Global.Today_ID+"\n");
                    mPrinter.printText("No. Rek    : "+txtNo_Rek.getText().toString()+"\n");
                    // Names longer than 18 characters are cut to 18 to fit the receipt line.
                    if (txtNama.getText().toString().length()>18) {
                        mPrinter.printText("Nama       : " + txtNama.getText().toString().substring(0, 18) + "\n");
                    }else {
                        mPrinter.printText("Nama       : " + txtNama.getText().toString() + "\n");
                    }
                    String RepeatSaldoLalu = txtSaldoLalu.getText().toString();
                    Integer JumlahSaldoLalu = RepeatSaldoLalu.length();
                    // Pads so the amount ends at character 18 of its field; amounts of 18
                    // characters or more get no padding.
                    String RepeatSaldoLaluFix = addspace(18 - JumlahSaldoLalu, RepeatSaldoLalu);
                    mPrinter.printText("Saldo Lalu : "+RepeatSaldoLaluFix+"\n");
                    String RepeatNominal;
                    try {
                        RepeatNominal = f.format(txtNominal.getText().toString());
                    }catch (Exception e){
                        RepeatNominal = txtNominal.getText().toString();
                    }
                    Integer JumlahNominal = RepeatNominal.length();
                    String RepeatNominalFix = addspace(18 - JumlahNominal, RepeatNominal);
                    mPrinter.printText("Nominal    : "+RepeatNominalFix+"\n");
                    String RepeatSaldo = txtSaldo.getText().toString();
                    Integer JumlahSaldo = RepeatSaldo.length();
                    String RepeatSaldoFix = addspace(18 - JumlahSaldo, RepeatSaldo);
                    mPrinter.printText("Saldo      : "+RepeatSaldoFix+"\n");
                    mPrinter.printLine();
                    mPrinter.printText("Petugas");
                    mPrinter.addNewLines(2);
                    mPrinter.printText(Global.Username);
                    mPrinter.feedPaper();
                    mPrinter.finish();
                    // Choosing 1 prints the receipt again, and 0 saves through the save button while
                    // it is enabled.
                    MsgBox.YNC(TBB_Transaksi.this, "Sukes. Cetak Lagi ?", choice -> {
                        switch (choice) {
                            case 1: {
                                btnPrint.performClick(); break;
                            }case 0: {
                                if (btnSave.isEnabled()) btnSave.performClick(); break;
                            }
                        }
                    });
                }
                @Override
                public void onFailed() {
                    Toast.makeText(TBB_Transaksi.this, "Gagal Mencetak", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "Gagal Menemukan Printer. Pastikan Printer Hidup dan Sudah di Pairing", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends every local ledger row not yet uploaded, not only the one just saved, to the remote
     * TBB_Transaksi table in No_Trx order.
     */
    private void TBB_Trx() {
        new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                Toast.makeText(TBB_Transaksi.this, "Upload Transaksi Ke Server", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPostExecute() {
                if (!isSuccess) {
                    Toast.makeText(TBB_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(TBB_Transaksi.this, "Upload Sukses", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void doInBackground() {
                try {
                    String caridata1 = "Select * From TBB_Transaksi WHERE Uploaded=0  OR Uploaded IS NULL Order By No_Trx";
                    String caridata0;
                    Cursor cursor1 = db.rawQuery(caridata1, null);
                    if (cursor1.moveToFirst()) {
                        // The remote connection is opened only when at least one row is pending.
                        Connection sqlConn = SQL_Conn.Open();
                        do {
                            String query = "INSERT INTO TBB_Transaksi VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                            java.sql.PreparedStatement stmt = sqlConn.prepareStatement(query);
                            stmt.setString(1, cursor1.getString(0));
                            stmt.setString(2, cursor1.getString(1));
                            stmt.setString(3, cursor1.getString(2));
                            stmt.setString(4, cursor1.getString(3));
                            // Columns 4 to 6 go as doubles and the other eight values as strings;
                            // the trailing local column is not sent.
                            stmt.setDouble(5, cursor1.getDouble(4));
                            stmt.setDouble(6, cursor1.getDouble(5));
                            stmt.setDouble(7, cursor1.getDouble(6));
                            stmt.setString(8, cursor1.getString(7));
                            stmt.setString(9, cursor1.getString(8));
                            stmt.setString(10, cursor1.getString(9));
                            stmt.setString(11, cursor1.getString(10));
                            stmt.executeUpdate();
                            stmt.close();

                            caridata0="UPDATE TBB_Transaksi SET Uploaded=1 WHERE No_Trx=?";
                            // Each row is marked right after its remote insert, so if a later row
                            // fails, the rows already sent stay marked and the rest are picked up
                            // on the next upload.
                            db.execSQL(caridata0, new Object[]{cursor1.getString(0)});
                        } while (cursor1.moveToNext());
                        sqlConn.close();
                    }
                    cursor1.close();
                    isSuccess = true;
                }catch (Exception e){
                    isSuccess = false;errorMessage="Error On Uploading TBB_Transaksi " + e.toString();
                }
            }
        }.execute();
    }

}
