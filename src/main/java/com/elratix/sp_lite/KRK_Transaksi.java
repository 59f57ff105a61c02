/*
 * Records deposit and withdrawal transactions against current-account (rekening koran) credit
 * accounts in the local SQLite database "SPLite", and can print a receipt and queue a phone
 * message. The user picks an account by typing it, by the KRK_Find search screen, or by a barcode
 * scan. CEK_KRK_Nasabah then loads the account and its previous balance, and HITUNG recomputes the
 * new balance from the amount and the posting side of the chosen type on every edit. SAVE stores
 * the row, updates the account balance, optionally uploads pending rows to the server, queues the
 * message and resets the screen through CLEAR_TEXT and FIRST_LOAD. Most state is kept in activity
 * fields shared by these steps, so they rely on running in that order.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.Connection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class KRK_Transaksi extends AppCompatActivity {
    /**
     * KodeJenis, NamaJenis and NormalPost start with these values and keep them until
     * Read_Normal_Post finds a matching row. When a lookup finds nothing, the previous values stay
     * in use.
     */
    String No_Trx,No_ID,TglBuka,JT,Now,NowLong,No_Rek,Nama,KodeJenis="1001",NamaJenis="Setoran",NormalPost="Kredit";
    Integer JW;
    /**
     * Saldo_Lalu is the stored balance before this transaction. Saldo is the balance after it, and
     * Debet and Kredit split Nominal by posting side. All of these are set by CEK_KRK_Nasabah and
     * HITUNG and read later by SAVE.
     */
    Double BungaRC,BungaGiro,Limit,Saldo_Lalu,Nominal,Debet,Kredit,Saldo;
    EditText txtNo_Trx,txtNo_Rek,txtNama,txtLimit,txtBungaRC,txtBungaGiro,txtTglBuka,txtJW,txtJT,txtSaldoLalu,txtNominal,txtSaldo,txtKeterangan;
    /**
     * The same formatter both displays amounts and parses the typed amount back in HITUNG, so
     * display and parsing follow the same default locale.
     */
    NumberFormat f =  NumberFormat.getInstance();
    ArrayAdapter AAJenis;
    SQLiteDatabase db;
    Button btnCari,btnSave,btnCancel,btnScan,btnPrint;
    AutoCompleteTextView cboJenis;
    /**
     * Static so the search flow can hand a chosen account number back. onResume reads it only
     * while HasilCari is true.
     */
    public static String NoRek;
    public static Boolean HasilCari=false;
    private ArrayList<HashMap<String, String>> list;
    @Override
    protected void onResume() {
        super.onResume();
        // HasilCari is set by CARI just before the search screen opens, so this branch runs only
        // when returning from a search. It is reset here so later resumes do not reload the
        // account.
        if(HasilCari.equals(true)){
            txtNo_Rek.setText(NoRek);
            CEK_KRK_Nasabah();
            HasilCari=false;
            txtNominal.setFocusableInTouchMode(true); txtNominal.requestFocus();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from a scan, and those are
        // passed on to the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            String result = scanResult.getContents();
            if (result == null) {
                Toast.makeText(this, "Scan Dibatalkan", Toast.LENGTH_LONG).show();
            } else {
                txtNo_Rek.setText(result);
                CEK_KRK_Nasabah();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.krk_transaksi);
        setTitle("Transaksi RC");
        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);
        // At most two decimals and none forced, so in an English locale 1500 shows as "1,500" and
        // 1500.456 as "1,500.46".
        f.setMinimumFractionDigits(0);
        f.setMaximumFractionDigits(2);
        txtNo_Trx = findViewById(R.id.txtNo_trx);
        txtNo_Rek = findViewById(R.id.txtNo_Rek);
        txtNama = findViewById(R.id.txtNama);
        txtLimit = findViewById(R.id.txtLimit);
        txtBungaGiro = findViewById(R.id.txtBungaGiro);
        txtBungaRC = findViewById(R.id.txtBungaRC);
        txtTglBuka = findViewById(R.id.txtTglBuka);
        txtJW = findViewById(R.id.txtJW);
        txtJT = findViewById(R.id.txtJT);
        txtSaldoLalu = findViewById(R.id.txtSaldoLalu);
        txtNominal = findViewById(R.id.txtNominal);
        txtSaldo = findViewById(R.id.txtSaldo);
        txtKeterangan = findViewById(R.id.txtKeterangan);
        cboJenis = findViewById(R.id.cboJenis);
        btnCari=findViewById(R.id.btnCari);
        btnSave=findViewById(R.id.btnSave);
        btnCancel=findViewById(R.id.btnCancel);
        btnScan=findViewById(R.id.btnScan);
        btnPrint=findViewById(R.id.btnPrint);
        // FIRST_LOAD disables the detail fields, requests a new transaction number and loads the
        // transaction types before any account is chosen.
        FIRST_LOAD();
        txtNo_Rek.setFocusableInTouchMode(true); txtNo_Rek.requestFocus();
        txtNo_Rek.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                CEK_KRK_Nasabah();
                return true;
            }
            return false;
        });
        txtNominal.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)){
                    Nominal_Entered();
                    return true;
                }
                return false;
            }
        });
        // Every change to the amount recomputes the balance. Clearing the field resets the amounts
        // to zero and the new balance back to the previous one, so a stale amount is never saved.
        txtNominal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (txtNominal.length() > 0) {
                    HITUNG();
                } else {
                    Nominal = 0.00;
                    Debet = 0.00;
                    Kredit = 0.00;
                    Saldo = Saldo_Lalu;
                    txtSaldo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cboJenis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Changing the type changes the posting side, so Read_Normal_Post runs before
                // HITUNG to make the balance use the new side.
                NamaJenis=cboJenis.getText().toString();
                Read_Normal_Post();
                if(txtNominal.length()>0){
                    HITUNG();
                }else{
                    Nominal=0.00; Debet=0.00; Kredit=0.00;Saldo=Saldo_Lalu;txtSaldo.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cboJenis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cboJenis.showDropDown();
                // Returning false lets the normal touch handling (focus, cursor) still run after
                // the dropdown is shown.
                return false;
            }
        });
        cboJenis.setOnItemClickListener((adapterView, view, i, l) -> txtNominal.requestFocus());
        btnSave.setOnClickListener(view -> {
            SAVE();
        });
        btnCancel.setOnClickListener(view -> {
            CLEAR_TEXT();
            FIRST_LOAD();
        });
        btnCari.setOnClickListener(view -> CARI());
        // The scan result comes back through onActivityResult, which fills the account number and
        // loads the account.
        btnScan.setOnClickListener(v -> {
            try {
                IntentIntegrator intentIntegrator = new IntentIntegrator(this)
                        .setOrientationLocked(false)
                        .setCaptureActivity(ZxingScanner.class);
                intentIntegrator.initiateScan();

            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        btnPrint.setOnClickListener(view -> {
            Print();
        });
    }
    public void GET_NUM() {
        // The number is built in doInBackground and written to txtNo_Trx only in onPostExecute, so
        // No_Trx is filled only once that work has completed.
        new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
            }
            @Override
            public void onPostExecute() {
                if (!isSuccess) {
                    Toast.makeText(KRK_Transaksi.this, errorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                txtNo_Trx.setText(No_Trx);
            }
            @Override
            public void doInBackground() {
                try {
                    String Num_Serie="",Num_Pad;
                    Integer Num_Int=0,Num_Length;
                    // Takes the highest number so far with today's prefix of branch code, computer
                    // ID and date. A null result means no transaction exists yet today, so the
                    // serial starts at 1.
                    Cursor rs = db.rawQuery("SELECT MAX(No_Trx) AS MaxID FROM KRK_Transaksi WHERE No_Trx LIKE '" +
                            Global.KodeCabang+Global.IDKomputer+Global.Today+"%'", null);
                    if (rs.moveToFirst()) {
                        if(rs.getString(0)==null){
                            Num_Serie="1";
                            Num_Int=1;
                        }else{
                            // The serial is read as everything after the first eight characters of
                            // the highest number, then incremented by one.
                            Num_Int = Integer.parseInt(rs.getString(0).substring(8)) + 1;
                            Num_Serie=Num_Int.toString();
                        }
                    }
                    rs.close();
                    // zero padding for the serial number
                    Num_Length=Num_Serie.length();
                    // Pads the serial to four digits. For example, serial 7 becomes "0007" and 123
                    // becomes "0123". Serials of five or more digits are appended unpadded.
                    if(Num_Length==1){ Num_Pad="000"; }
                    else if(Num_Length==2){ Num_Pad="00"; }
                    else if(Num_Length==3){ Num_Pad="0"; }
                    else{ Num_Pad=""; }
                    No_Trx=Global.KodeCabang+Global.IDKomputer+Global.Today+Num_Pad+Num_Int.toString();
                    isSuccess = true;
                } catch (Exception ex) {
                    isSuccess = false;
                    errorMessage = "Error GET_NUM "+ex.toString();
                }
            }
        }.execute();
    }
    private void CEK_KRK_Nasabah(){
        if(Global.LZ) {
            try {
                // With the leading-zero option on, numeric input is padded to eight digits, so
                // "123" becomes "00000123". Non-numeric input throws, is ignored and stays as
                // typed.
                No_Rek = String.format("%08d", Integer.parseInt(txtNo_Rek.getText().toString()));
                txtNo_Rek.setText(No_Rek);
            } catch (Exception e) {
            }
        }
        No_Rek=txtNo_Rek.getText().toString();
        // The account view's columns are read by position: 1 to 8 hold the account details and 14
        // holds the current balance.
        Cursor rs = db.rawQuery("SELECT * FROM KRK_Nasabah_Q WHERE No_Rek=?", new String[]{No_Rek});
        if (rs.moveToFirst()) {
            if(rs.getString(0).isEmpty()){
                Toast.makeText(KRK_Transaksi.this, "Nomor Rekening Tidak Ditemukan", Toast.LENGTH_SHORT).show();
                btnSave.setEnabled(false);
            }else{
                No_ID=rs.getString(1);
                Nama=rs.getString(2);
                BungaRC=rs.getDouble(3);
                BungaGiro=rs.getDouble(4);
                TglBuka=rs.getString(5);
                JW=rs.getInt(6);
                JT=rs.getString(7);
                Limit=rs.getDouble(8);
                Saldo_Lalu=rs.getDouble(14);
                txtNama.setText(Nama);
                txtLimit.setText(f.format(Limit));
                txtBungaRC.setText(f.format(BungaRC));
                txtBungaGiro.setText(f.format(BungaGiro));
                txtTglBuka.setText(TglBuka);
                txtJW.setText(JW.toString());
                txtJT.setText(JT);
                txtSaldoLalu.setText(f.format(Saldo_Lalu));
                // Only the amount and description are unlocked here. Save stays disabled until an
                // amount is confirmed with Enter in Nominal_Entered.
                txtKeterangan.setEnabled(true); txtKeterangan.setFocusableInTouchMode(true);
                txtNominal.setEnabled(true); txtNominal.setFocusableInTouchMode(true);
                cboJenis.performClick();
                Global.cmdNUM=""; Global.TelegramID=""; // no earlier account's phone stays
                Cursor rs1 = db.rawQuery("SELECT * FROM TBLNasabah WHERE No_ID='"+No_ID+"'", null);
                if (rs1.moveToFirst()) {
                    // The phone number comes from column 8 of the customer row and the message ID
                    // from column 15. If reading column 15 fails, the message ID is left empty.
                    Global.cmdNUM=rs1.getString(8);
                    try { Global.TelegramID=rs1.getString(15); }
                    catch (Exception e1){ Global.TelegramID=""; }
                }
                rs1.close();
            }
        }else{
            Toast.makeText(KRK_Transaksi.this, "Nomor Rekening Tidak Ditemukan", Toast.LENGTH_SHORT).show();
        }
        rs.close();
    }
    private void Read_Jenis(){
        try{
            // Only the two type codes 1001 and 2001 are offered. Column 1 holds the display name.
            Cursor rs = db.rawQuery("SELECT * FROM KRK_Jenis_Trx WHERE Kode='1001' OR Kode='2001'", null);
            ArrayList<String> arrayList = new ArrayList<String>();
            while(rs.moveToNext()) {
                arrayList.add(rs.getString(1));
                AAJenis = new ArrayAdapter(this, R.layout.spinner_item, arrayList);
            }
            cboJenis.setAdapter(AAJenis);
            // Selecting the first item without filtering still fires the type TextWatcher, which
            // updates NamaJenis. If no row matched on the first load, the item lookup throws and
            // the exception text is shown in a toast.
            cboJenis.setText(cboJenis.getAdapter().getItem(0).toString(), false);
            Read_Normal_Post();
        }catch(Exception e){ Toast.makeText(KRK_Transaksi.this,e.toString(),Toast.LENGTH_SHORT).show(); }
    }
    private void Read_Normal_Post(){
        try{
            // Finds the type by its display name. Column 0 gives the code stored with the
            // transaction and column 2 gives the posting side, "Debet" or "Kredit".
            Cursor rs = db.rawQuery("SELECT * FROM KRK_Jenis_Trx WHERE Jenis=?", new String[]{String.valueOf(NamaJenis)});
            if (rs.moveToFirst()) {
                KodeJenis=rs.getString(0);
                NormalPost=rs.getString(2);
            }
            rs.close();
        }catch(Exception e){ Toast.makeText(KRK_Transaksi.this,e.toString(),Toast.LENGTH_SHORT).show(); }
    }
    /**
     * Any parse failure, such as an empty or non-numeric amount, is swallowed and leaves the
     * previous values unchanged.
     */
    private void HITUNG(){
        try{
            Nominal=f.parse(txtNominal.getText().toString()).doubleValue();
            if(NormalPost.contentEquals("Debet")){
                // A debit raises the balance owed, and it must not exceed the limit. Example:
                // previous balance 1,000,000, limit 5,000,000 and amount 4,500,000 give 5,500,000.
                // The amount is then rewritten to 4,000,000, which fires the watcher and re-runs
                // HITUNG, giving 5,000,000.
                Saldo = Saldo_Lalu + Nominal;
                if(Saldo>Limit){
                    Toast.makeText(KRK_Transaksi.this, "Saldo Sudah Mencapai Limit. Transaksi Tidak Dapat Dilanjutkan.",Toast.LENGTH_SHORT).show();
                    txtNominal.setText(f.format(Limit-Saldo_Lalu));
                }
                Debet = Nominal;
                Kredit = 0.00;
                txtKeterangan.setText("Tarikan RC No."+No_Rek+" An."+Nama);
            }
            if(NormalPost.contentEquals("Kredit")){
                // A credit lowers the balance. For example, previous balance 1,000,000 and amount
                // 300,000 give 700,000.
                Saldo=Saldo_Lalu-Nominal;
                Debet=0.00;
                Kredit=Nominal;
                txtKeterangan.setText("Setoran Tabungan No."+No_Rek+" An."+Nama);
            }
            txtSaldo.setText(f.format(Saldo));
        }catch(Exception e){}
    }
    private void SAVE(){
        // Now and NowLong must be set before the insert and the message text use them.
        GET_DATE();
        try{
            // The thirteen values are, in order: number, account, date, type code, debit, credit,
            // new balance, description, the literal 'Auto', user, time, cash account and 0.
            // KRK_Trx later sends the first twelve of these to the server.
            db.execSQL("INSERT INTO KRK_Transaksi VALUES(?,?,?,?,?,?,?,?,'Auto',?,?,?,0)",
                    new Object[]{No_Trx,No_Rek,Global.Today_Long,KodeJenis,Debet,Kredit,Saldo,txtKeterangan.getText().toString(),Global.User_ID,NowLong,Global.Kas});
            // The account balance is overwritten with the computed new balance, which becomes
            // Saldo_Lalu the next time this account is loaded.
            db.execSQL("UPDATE KRK_Nasabah_Q SET Saldo=? WHERE No_Rek=?", new Object[]{Saldo,No_Rek});
            if(Global.Realtime){ KRK_Trx(); }
            // Must run before CLEAR_TEXT, because the message reads the amount and balance from
            // the text fields.
            SMS();
            CLEAR_TEXT();
            // FIRST_LOAD requests a fresh transaction number, so the next save does not reuse this
            // one.
            FIRST_LOAD();
            txtNo_Rek.requestFocus();
            Toast.makeText(KRK_Transaksi.this,"Save Sukses",Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            Toast.makeText(KRK_Transaksi.this,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }
    private void GET_DATE(){
        Date d = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // NowLong holds only the time of day down to milliseconds. Now, the full timestamp, is
        // used in the message text.
        SimpleDateFormat sdf_Long = new SimpleDateFormat("HHmmssSSS");
        Now = sdf.format(d);
        NowLong = sdf_Long.format(d);
    }
    //kirim sms
    private void SMS() {
        if (Global.Send_SMS) {
            try {
                // Parsing the phone number only checks that it is numeric. Any failure in this
                // method, including a database error, is reported with the same wrong-number
                // toast.
                Long num=Long.parseLong(Global.cmdNUM);
                // The "#Sisa Limit Rp. (SisaLimit)" segment is removed before "#" becomes a
                // carriage return, because once "#" is replaced that segment could no longer be
                // matched.
                Global.cmdSMS=Global.F_KRK_Trx.replace("#Sisa Limit Rp. (SisaLimit)","").replace("#","\r")
                        .replace("(Now)",""+Now)
                        .replace("(NoRek)",""+No_Rek)
                        .replace("(Nama)",""+Nama)
                        .replace("(Nominal)",""+txtNominal.getText().toString())
                        .replace("(No_Trx)",""+No_Trx)
                        .replace("(Jenis_Trx)",""+NamaJenis)
                        .replace("(Saldo)",""+txtSaldo.getText().toString())
                        .replace("(User_ID)",""+Global.User_ID);
                String SMS="";
                // In real-time mode the message goes straight to the server's SMS table. Otherwise
                // it is queued in the local SMS table.
                if (Global.Realtime) {
                    SMS="INSERT INTO SMS VALUES('" + Global.cmdNUM + "','" + Global.cmdSMS + "','" +Global.TelegramID+"')";
                    new SQL_Conn().Open().createStatement().executeUpdate(SMS);
                } else {
                    db.execSQL("INSERT INTO SMS VALUES(?,?,?)", new Object[]{Global.cmdNUM,Global.cmdSMS,Global.TelegramID});
                }
            } catch (Exception e) {
                Toast.makeText(KRK_Transaksi.this, "SMS Tidak Dikirim. Format Nomor Telepon Salah", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void CLEAR_TEXT(){
        NoRek="";
        txtNo_Rek.setText("");
        txtNama.setText("");
        txtLimit.setText("");
        txtBungaGiro.setText("");
        txtBungaRC.setText("");
        txtTglBuka.setText("");
        txtJW.setText("");
        txtJT.setText("");
        txtSaldoLalu.setText("");
        // Clearing the amount fires its watcher, which resets Nominal, Debet and Kredit to zero.
        txtNominal.setText("");
        txtSaldo.setText("");
        txtKeterangan.setText("");
        btnSave.setEnabled(false);
    }
    private void FIRST_LOAD(){
        txtNama.setEnabled(false); txtNama.setFocusableInTouchMode(false);
        txtLimit.setEnabled(false); txtLimit.setFocusableInTouchMode(false);
        txtBungaGiro.setEnabled(false); txtBungaGiro.setFocusableInTouchMode(false);
        txtBungaRC.setEnabled(false); txtBungaRC.setFocusableInTouchMode(false);
        txtTglBuka.setEnabled(false); txtTglBuka.setFocusableInTouchMode(false);
        txtJW.setEnabled(false); txtJW.setFocusableInTouchMode(false);
        txtJT.setEnabled(false); txtJT.setFocusableInTouchMode(false);
        txtSaldoLalu.setEnabled(false); txtSaldoLalu.setFocusableInTouchMode(false);
        txtNominal.setEnabled(false); txtNominal.setFocusableInTouchMode(false);
        txtSaldo.setEnabled(false); txtSaldo.setFocusableInTouchMode(false);
        txtKeterangan.setEnabled(false); txtKeterangan.setFocusableInTouchMode(false);
        btnSave.setEnabled(false);
        GET_NUM();
        Read_Jenis();
        // Search is turned off only when the institution name equals this one value.
        if(Global.Naper.equals("LPD DESA ADAT KELAN")){btnCari.setEnabled(false); }
        // Numeric input matches the leading-zero padding done in CEK_KRK_Nasabah.
        if(Global.LZ){ txtNo_Rek.setInputType(InputType.TYPE_CLASS_NUMBER); }
        else{ txtNo_Rek.setInputType(InputType.TYPE_CLASS_TEXT); }
        txtNo_Rek.requestFocus();
    }
    private void CARI() {
        Intent intent = new Intent(KRK_Transaksi.this, KRK_Find.class);
        // The flag is set before launching, so onResume reloads the account from NoRek when this
        // activity returns.
        HasilCari=true;
        startActivityForResult(intent, 1);
    }
    private void Nominal_Entered(){
        if(txtNominal.length()>0){
            // Reformats the typed amount from the value HITUNG already parsed, so "1500000"
            // becomes "1,500,000" in an English locale. This is the only place Save is enabled.
            txtNominal.setText(f.format(Nominal));
            btnSave.setEnabled(true);
        }else{
            MsgBox.OK(KRK_Transaksi.this,"Masukan Nominal Transaksi",2);
        }
    }
    /**
     * Left-pads x with n spaces. Print passes 18 minus the length, so "1,500" gets 13 spaces and
     * fills 18 characters. A negative n adds nothing.
     */
    String addspace(int n,String x){
        StringBuilder spaceBuilder=new StringBuilder();
        for(int i=0;i<n;i++){ spaceBuilder.append(" "); }
        String space = spaceBuilder.toString();
        x=space+x;
        return x;
    }
    private void Print() 
    {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // From Android 12 connecting needs BLUETOOTH_CONNECT. If it is missing, the permission
            // is requested and printing stops, so the user must press Print again after granting
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1001);
                    return;
                }
            }
            // Uses the first paired device. With no paired device next() throws, and the outer
            // catch shows the printer-not-found message.
            BluetoothDevice device = bluetoothAdapter.getBondedDevices().iterator().next();
            BluetoothPrinter mPrinter = new BluetoothPrinter(device);
            mPrinter.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
                @Override
                public void onConnected() {
                    mPrinter.setBold(true);
                    mPrinter.setAlign(100);
                    mPrinter.printText(Global.Naper+ "\n");
                    mPrinter.setBold(false);
                    mPrinter.printText(Global.Alamat + "\n");
                    mPrinter.printText(Global.Telp + "\n");
                    mPrinter.printDoubleLine();
                    // The receipt title is the chosen type name in upper case, so it matches the
                    // transaction type.
                    mPrinter.printText("BUKTI " + cboJenis.getText().toString().toUpperCase() + " REKENING KORAN" + "\n");
                    mPrinter.printLine();
                    mPrinter.setAlign(102);
                    mPrinter.printText("No. Trx    : " + txtNo_Trx.getText().toString()+"\n");
                    mPrinter.printText("Tanggal    : " + Global.Today_ID+ "\n");
                    mPrinter.printText("No. Rek    : " + txtNo_Rek.getText().toString()+"\n");
                    // Names longer than 18 characters are cut to 18 to keep the line within the
                    // receipt width.
                    if(txtNama.getText().toString().length()>18){
                        mPrinter.printText("Nama       : "+ txtNama.getText().toString().substring(0,18)+"\n");
                    }else{
                        mPrinter.printText("Nama       : " + txtNama.getText().toString()+"\n");
                    }
                    String print;
                    // Each amount is right-aligned to 18 characters after its 13-character label.
                    print=txtBungaRC.getText().toString();
                    Integer nSpace=print.length();
                    print=addspace(18-nSpace,print);
                    mPrinter.printText("Bunga RC   : " + print+"\n");
                    print=txtBungaGiro.getText().toString();
                    nSpace=print.length();
                    print=addspace(18-nSpace,print);
                    mPrinter.printText("Bunga Giro : " + print+"\n");
                    print=txtSaldoLalu.getText().toString();
                    nSpace=print.length();
                    print=addspace(18-nSpace,print);
                    mPrinter.printText("Saldo Lalu : " + print+"\n");
                    // When formatting throws, the amount is printed as the field text.
                    try{ print=f.format(txtNominal.getText().toString()); }
                    catch (Exception e){ print=txtNominal.getText().toString(); }
                    nSpace=print.length();
                    print=addspace(18-nSpace,print);
                    mPrinter.printText("Nominal    : " + print+"\n");
                    print=txtSaldo.getText().toString();
                    nSpace=print.length();
                    print=addspace(18-nSpace,print);
                    mPrinter.printText("Saldo      : " +print+"\n");
                    mPrinter.printLine();
                    mPrinter.printText("Petugas");
                    mPrinter.addNewLines(2);
                    mPrinter.printText(Global.Username);
                    mPrinter.feedPaper();
                    mPrinter.finish();
                    // After printing, answer 1 prints again and answer 0 saves, but only if Save
                    // is already enabled. Any other answer does nothing.
                    MsgBox.YNC(KRK_Transaksi.this,"", i -> {
                        if(i==1){ btnPrint.performClick(); }
                        else if(i==0 && btnSave.isEnabled()){ btnSave.performClick(); }
                    });
                }
                @Override
                public void onFailed() {
                    Toast.makeText(KRK_Transaksi.this,"Gagal Mencetak",Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            Toast.makeText(KRK_Transaksi.this,"Gagal Menemukan Printer. Pastikan Printer Hidup dan Sudah di Pairing", Toast.LENGTH_LONG).show();
        }
    }
    private void KRK_Trx(){
        new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                Toast.makeText(KRK_Transaksi.this,"Upload Transaksi Ke Server",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPostExecute() {
                if (!isSuccess) {
                    Toast.makeText(KRK_Transaksi.this,errorMessage,Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(KRK_Transaksi.this,"Upload Sukses",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void doInBackground() {
                try {
                    String SQL;
                    // Sends every row not yet uploaded, oldest number first, over one server
                    // connection.
                    Cursor rs = db.rawQuery("Select * From KRK_Transaksi WHERE Uploaded=0  OR Uploaded IS NULL Order By No_Trx",null);
                    if (rs.moveToFirst()) {
                        Connection sqlConn = new SQL_Conn().Open();
                        do {
                            SQL="INSERT INTO KRK_Transaksi VALUES('"+rs.getString(0)+"','"+rs.getString(1)+"','"+rs.getString(2)+"','"+rs.getString(3)+"',"
                                +rs.getDouble(4)+","+rs.getDouble(5)+","+rs.getDouble(6)+",'"+rs.getString(7)+"','"+rs.getString(8)+"','"+rs.getString(9)+"',"
                                +rs.getInt(10)+",'"+rs.getString(11)+"')";
                            // Each row is marked as uploaded only after its server insert
                            // succeeds. If one insert fails, the loop stops and the remaining rows
                            // stay pending for the next upload.
                            sqlConn.createStatement().executeUpdate(SQL);
                            db.execSQL("UPDATE KRK_Transaksi SET Uploaded=1 WHERE No_Trx='"+rs.getString(0)+"'");
                        } while (rs.moveToNext());
                    }
                    rs.close();
                    isSuccess = true;
                }
                catch (Exception ex) {
                    isSuccess = false;
                    errorMessage = "Error On Uploading KRK_Transaksi " + ex.toString();
                }
            }
        }.execute();
    }
}
