/*
 * Synchronizes a local SQLite database named SPLite with a remote SQL server reached through JDBC,
 * from a single screen of buttons. A connection test opens the Connection that every later step
 * reuses, and it sets the IsConected flag that gates both directions. A download first adds up
 * server row counts into Count. It then runs a chain of AsyncTasks steps, each emptying one local
 * table and refilling it from the server, with each onPostExecute starting the next step. An
 * upload sends locally flagged rows to the server in a chain of its own, and a sync runs the
 * upload chain and then the download chain, told apart by isSyncron.
 */
package com.elratix.sp_lite;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;

/**
 * Each download or upload method builds one anonymous AsyncTasks object with its own errorMessage
 * and isSuccess fields. Its doInBackground sets those fields and its onPostExecute reads them,
 * either showing errorMessage and stopping or calling the next method in the chain. A failure
 * therefore halts every step after it, while tables handled by earlier steps keep their new
 * contents.
 */
public class Syncron extends AppCompatActivity {

    /**
     * Local database handle opened in onCreate. Download steps empty and refill tables through it,
     * and upload steps read unsent rows from it and then flag them as sent.
     */
    SQLiteDatabase db;
    /**
     * Server connection assigned only in Test_Connect and reused by every other step. Download and
     * Upload make sure a test has succeeded by checking IsConected before any step touches it.
     */
    Connection SQL;
    /**
     * Helper whose Open() supplies the server Connection; it is created once in onCreate and used
     * only by Test_Connect.
     */
    SQL_Conn SQL_Conn;

    Button btnTest, btnUpload, btnDownload, btnSync, btnSetting, btnClear;
    TextView txtProgress, txtCount;
    ProgressBar PBar;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Test_Connect sets this true when its count query returns a row and false when the test
     * throws; nothing else writes it. After one good test it stays true for the life of the screen
     * unless a later test fails.
     */
    Boolean IsConected = false;
    /**
     * Running figure of records left to download. Count_DB sets it to the sum of the server counts
     * plus fixed increments, each download step subtracts one per row it copies, and
     * updateTextView shows it with no decimals.
     */
    Double Count = 0.0;
    /**
     * Decides how each chain ends. When false, the upload chain stops after SMS and the download
     * chain reports a plain download. When true, SMS hands over to Download, and Wilayah reports a
     * sync and skips the SMS format reload.
     */
    Boolean isSyncron = false;
    /** The thread that Counting() started last; interrupted when another starts and at destroy. */
    Thread counter;

    /**
     * Opens the local database, binds the views, copies server settings from preferences into
     * Global and wires each button; nothing contacts the server until Test is pressed. The Clear
     * dialog can be cancelled; its positive button runs CLEAR_Trx and its negative button runs
     * CLEAR_All_adata.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syncron_db);
        setTitle("Syncronize Database");

        //----------------------------
        //  Inisialisasi
        //----------------------------
        SQL_Conn = new SQL_Conn();
        // A table that is missing here makes the first statement that touches it throw, which ends
        // that step as a failure. Only TBS_Jenis is created when absent, and TBS_Nasabah() adds
        // two columns.
        db=openOrCreateDatabase("SPLite", MODE_PRIVATE, null);

        PBar = findViewById(R.id.PBar);
        // The bar starts hidden; each step's onPreExecute shows it and its onPostExecute hides it
        // again, so it stays visible across a chain that keeps succeeding.
        PBar.setVisibility(View.GONE);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        //----------------------------
        //  Map Control
        //----------------------------

        btnTest= findViewById(R.id.btnTest);
        btnUpload= findViewById(R.id.btnUpload);
        btnDownload= findViewById(R.id.btnDownload);
        btnSync = findViewById(R.id.btnSync);
        btnSetting = findViewById(R.id.btnSetting);
        btnClear = findViewById(R.id.btnClear);

        txtProgress=findViewById(R.id.txtProgress);
        txtCount=findViewById(R.id.txtCount);
        //-----------------------------
        // Preference
        //-----------------------------

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Each missing preference key falls back to the text NA, and Koperasi falls back to false.
        // Koperasi later decides which insert New_Nasabah sends.
        Global.ip =sharedPref.getString("ip","NA");
        Global.instance =sharedPref.getString("instance","NA");
        Global.db =sharedPref.getString("db","NA");
        Global.un =sharedPref.getString("un","NA");
        Global.password =sharedPref.getString("password","NA");
        Global.Koperasi=sharedPref.getBoolean("Koperasi",false);

        //-----------------------------
        // Action
        //-----------------------------

        //Button Test Clicked
        btnTest.setOnClickListener(v -> Test_Connect());                                                //Test Connection with Server

        //Button Download Clicked
        btnDownload.setOnClickListener(v -> {
            // With the flag cleared, Wilayah finishes the download with the Download Sukses
            // message and then reloads the SMS formats into Global.
            isSyncron = false;                                                                                 //Download Only
            Download();                                                                                 //Download DB
        });

        //Button Upload Clicked
        btnUpload.setOnClickListener(v -> {
            // With the flag cleared, SMS() ends the chain with Upload Sukses instead of calling
            // Download.
            isSyncron = false;                                                                                 //Default Proses is Upload Only
            Upload();                                                                                   //Upload Data Local DB To Server
        });

        //Button Sync Clicked
        btnSync.setOnClickListener(v -> {
            // With the flag set, the steps run from New_Nasabah through SMS, then SMS() calls
            // Download, and Wilayah finally reports Syncronize Sukses without reloading the SMS
            // formats.
            isSyncron = true;                                                                                  //Change Proses To Syncronize
            Upload();
        });

        //Button Setting Clicked
        btnSetting.setOnClickListener(v -> Setting());

        //Button Clear Clicked
        btnClear.setOnClickListener(v -> new AlertDialog.Builder(Syncron.this)
                .setMessage("Hapus Data Transaksi.\nAnda Yakin ?").setCancelable(true)
                .setPositiveButton("Hanya Transaksi", (dialog, which) -> { CLEAR_Trx(); dialog.cancel(); })
                .setNegativeButton("Semua Data", (dialog, which) -> { CLEAR_All_adata(); dialog.cancel(); }).show());

    }

    //Refresh the remaining record count on the UI thread every 100 ms
    private void Counting() {
        // Interrupting the previous thread first leaves a single refresher alive when a download
        // is restarted, for example by the SMS_Format RETRY action, which calls Count_DB and so
        // Counting again.
        if (counter != null) counter.interrupt();
        (counter = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt during sleep throws InterruptedException, which the empty catch
                    // turns into a normal exit. An interrupt that arrives between sleeps is seen
                    // by this check instead. No chain stops the thread, so after a download it
                    // keeps repainting the last value of Count.
                    while (!isInterrupted()) {
                        Thread.sleep(100);
                        // TextView changes must run on the UI thread, so each tick posts
                        // updateTextView there instead of calling it from this thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateTextView();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Stops the refresher before the activity goes away, so it no longer posts updates to a
        // destroyed screen.
        if (counter != null) counter.interrupt();
        super.onDestroy();
    }

    private void updateTextView() {
        // Count is a Double, and %,.0f rounds it to a whole number with locale grouping; 1234.0
        // shows as 1,234 Record Remaining where commas group thousands.
        txtCount.setText(String.format("%,.0f", Count) +" Record Remaining");
    }


    //<editor-fold desc="IsConnect">

    //----------------------------
    //  Start Action Click Button
    //----------------------------
    private void Download() {
        // Count_DB and every step after it use the SQL connection, which only a successful
        // Test_Connect stores. Without a successful test the user is only told to test the
        // connection first.
        if(IsConected){
            Count_DB();                                                                                     //Count Records To Download
        }else{
            Toast.makeText(Syncron.this,"Mohon Test Koneksi Terlebih Dahulu",Toast.LENGTH_SHORT).show();   //Show toast Open Connection
        }
    }
    private void Upload() {
        // Same gate as Download. New_Nasabah is the first upload step, and each step starts the
        // next one only on success.
        if(IsConected){
            New_Nasabah();                                                                                  //Start Upload Member
        }else{
            Toast.makeText(Syncron.this,"Mohon Test Koneksi Terlebih Dahulu",Toast.LENGTH_SHORT).show();   //Show Toast Open Connection
        }
    }
    private void Setting() {
        // Opens the screen where the server settings are edited; onCreate copies those settings
        // into Global.
        Intent i_setting=new Intent(Syncron.this,Preference.class);
        startActivity(i_setting);
    }


    //----------------------------
    //  Quedy Area
    //----------------------------


    //Test Connect to Server
    private void Test_Connect(){
        // Opens a server connection, stores it in SQL for all later steps, and checks it with a
        // simple count query on Users_Web.
        new AsyncTasks()
        {
            String errorMessage;
            final Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Connecting.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                // On any exception doInBackground leaves IsConected false, so this branch shows
                // the exception text and an indefinite Snackbar whose RETRY action runs the whole
                // test again.
                if (IsConected == false) {                                                                      //if Connection Function Trought Event, Boleans IsConected still False
                    txtProgress.setText(errorMessage);                                                                     //Show Error Message

                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Koneksi Ke Server Gagal!", Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Test_Connect();
                                }
                            });
                    snackbar.setActionTextColor(Color.RED);

                    View sbView = snackbar.getView();                                                   //Create SnackBar View
                    // snackbar_text is the id of the message TextView inside the Snackbar's view;
                    // recolouring it turns the message green while the RETRY action stays red.
                    TextView textView = sbView.findViewById(R.id.snackbar_text);             //Find SnackBar Text
                    textView.setTextColor(Color.GREEN);
                    snackbar.show();

                } else {                                                                                        //if Boleans IsConected Return True

                    Toast.makeText(Syncron.this,"Koneksi Sukses",Toast.LENGTH_SHORT).show();                 //Show Success Toast
                    txtProgress.setText("");
                }
            }

            @Override
            public void doInBackground() {
                try {
                    // Every test opens a new Connection and replaces the one held in SQL, so a
                    // retry after a failure gives the later steps a fresh connection.
                    SQL = SQL_Conn.Open();
                    Statement sttest = SQL.createStatement();

                    String sqlquery = "SELECT Count(User_ID) FROM Users_Web";                   //Test Connection with Get Users Count From Server
                    ResultSet rstest = sttest.executeQuery(sqlquery);

                    // IsConected becomes true only when the server returns a count row. An
                    // exception sets it false and keeps the message in errorMessage for the error
                    // display.
                    if (rstest.next()) {                                                        //If Return True Connection Open, Make Boleans IsConected True
                        IsConected = true;
                    }
                }
                catch (Exception ex) {
                    IsConected = false;
                    errorMessage = ex.toString();
                }
            }
        }.execute();
    }



    // Count server records to download
    private void Count_DB(){
        // Recounts from scratch before each download, with one COUNT query per server table; most
        // use the same WHERE filter as the step that later downloads that table. On success it
        // starts the refresher and the first download step, Users. On failure it shows the error
        // and downloads nothing.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Counting Data.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    // Counting starts before Users, so the figure on screen begins to fall as soon
                    // as the first rows are copied.
                    Counting();
                    Users();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Resetting first means a retried download, such as one started by the
                    // SMS_Format RETRY action, does not add onto a leftover total.
                    Count = 0.0;
                    String sqlquery;
                    Statement st;
                    ResultSet rs;

                    //<editor-fold desc="Users_Web">
                    sqlquery = "SELECT Count(User_ID) FROM Users_Web";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        // getInt(1) reads the single COUNT column. A COUNT query always returns
                        // one row, so an empty table simply adds 0.
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="KRK_Nasabah">
                    sqlquery = "SELECT Count (No_Rek) FROM KRK_Nasabah_Q WHERE Aktif=1";
                    // Count (No_Rek) with a space is still the aggregate call. COUNT of a column
                    // leaves out rows where that column is NULL, so only rows with a No_Rek are
                    // counted.
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    Count = Count + 1;

                    //<editor-fold desc="PB_Kurang">
                    sqlquery = "SELECT Count (No_Trx) FROM PIUTANG_B_Kurang";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="PB_Max">
                    sqlquery = "SELECT Count (No_Rek) FROM PIUTANG_B_Max";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="PB_Nasabah_Q">
                    sqlquery = "SELECT Count (No_Rek) FROM PIUTANG_B_Nasabah_Q WHERE Sisa>0";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    Count = Count + 1;

                    //<editor-fold desc="TBB_Nasabah_Q">
                    sqlquery = "SELECT Count (No_Rek) FROM TBB_Nasabah_Q WHERE Aktif=1";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="TBS_Nasabah_Q">
                    sqlquery = "SELECT Count (No_Rek) FROM TBS_Nasabah_Q WHERE Aktif=1";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="TBS_Kolektor">
                    sqlquery = "SELECT Count (ID_Kolektor) FROM TBS_Kolektor";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="Wilayah">
                    sqlquery = "SELECT Count (Kode) FROM Wilayah";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="TBS_Jenis">
                    sqlquery = "SELECT Count (Jenis) FROM TBS_Jenis";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    //<editor-fold desc="TBS_Jaminan">
                    sqlquery = "SELECT Count (No_Rek_Tab) FROM TBS_Jaminan";
                    st = SQL.createStatement();
                    rs = st.executeQuery(sqlquery);

                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    //</editor-fold>
                    Count = Count + 6;
                    // Eleven COUNT results and fixed increments of 1, 1 and 6 make up the total.
                    // If every query returned 0, Count would be 8; with 100 users, 50 PB_Kurang
                    // rows and every other count 0, it would be 158. isSuccess becomes true only
                    // here, so a single failing query fails the whole count.
                    isSuccess = true;
                }
                catch (Exception ex) {
                    isSuccess = false;
                    // Adding ex to the prefix appends its toString, which is the exception class
                    // and message; onPostExecute shows the result in a toast and in txtProgress.
                    errorMessage = "Error On Count DB "+ ex;
                }
            }
        }.execute();
    }
    //</editor-fold>



    //<editor-fold desc="Download">

    //Download Users_Web from server
    private void Users(){
        // First download step. It replaces local Users_Web with every server row, copying columns
        // by position, and passes control to My_Setting.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Data User. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    My_Setting();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // The local table is emptied before the server query. No transaction wraps
                    // this step, so if the query or an insert fails afterwards, the deleted rows
                    // are not restored.
                    db.execSQL("DELETE FROM Users_Web");

                    String sqlquery = "SELECT * FROM Users_Web";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    while (rs.next()) {
                        String Query="INSERT INTO Users_Web VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                        // Columns 1 to 7 are stored as text and columns 8 to 11 as integers, in
                        // the server's SELECT * order. String.valueOf turns a NULL string into the
                        // text null, and getInt returns 0 for a NULL number.
                        db.execSQL(Query, new Object[]{String.valueOf(rs.getString(1)), String.valueOf(rs.getString(2)), String.valueOf(rs.getString(3)), String.valueOf(rs.getString(4)), String.valueOf(rs.getString(5)), String.valueOf(rs.getString(6)), String.valueOf(rs.getString(7)), rs.getInt(8), rs.getInt(9), rs.getInt(10), rs.getInt(11)});

                        // Each copied row lowers the figure the refresher shows by one.
                        Count=Count-1;
                    }

                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess = false;
                    errorMessage="Error On Downloading Users "+ex;
                }
            }
        }.execute();
    }

    //Download My_Setting from server
    private void My_Setting(){
        // Replaces the local My_Setting rows with the server's and then starts the credit-account
        // download in PB_Nasabah.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading My_Setting. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {

                    PB_Nasabah();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Count_DB ran no count for My_Setting, but each row copied here still lowers
                    // Count by one.
                    db.execSQL("DELETE FROM My_Setting");

                    String sqlquery = "Select * From My_Setting";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    while (rs.next()) {
                        String Query="INSERT INTO My_Setting VALUES(?,?,?,?,?,?,?,?)";
                        // Only server columns 1 to 6, 9 and 14 are copied, in that order, into the
                        // eight local columns, and every value is stored as text. A server value
                        // of 5 in column 1 becomes the text 5.0 through valueOf on a double. In
                        // column 9, read with getInt, the same value becomes 5.
                        db.execSQL(Query, new Object[]{String.valueOf(rs.getDouble(1)), String.valueOf(rs.getDouble(2)), String.valueOf(rs.getString(3)), String.valueOf(rs.getDouble(4)), String.valueOf(rs.getDouble(5)), String.valueOf(rs.getDouble(6)), String.valueOf(rs.getInt(9)), String.valueOf(rs.getDouble(14))});

                        Count=Count-1;
                    }

                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess = false;
                    errorMessage="Error On Downloading My_Setting "+ex;
                }
            }
        }.execute();
    }

    //Download PB_Nasabah_Q from server
    private void PB_Nasabah(){
        // Replaces local PIUTANG_B_Nasabah_Q with the server's rows, copying columns by name, and
        // continues with PB_Max.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    PB_Max();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    db.execSQL("DELETE FROM PIUTANG_B_Nasabah_Q");

                    // Only rows with a positive Sisa are fetched, the same filter Count_DB used
                    // for this table.
                    String sqlquery = "SELECT * FROM PIUTANG_B_Nasabah_Q WHERE Sisa>0";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    // One ContentValues object is reused for all rows. Each row puts every key
                    // again, so no value from an earlier row carries into the next insert.
                    ContentValues cv = new ContentValues();
                    // The inserts are batched in one transaction, which is committed by
                    // setTransactionSuccessful followed by endTransaction. If anything throws, the
                    // catch ends the transaction without marking it successful and SQLite discards
                    // this step's inserts. The DELETE above ran outside the transaction and stays
                    // in effect.
                    db.beginTransaction();

                    while (rs.next()) {
                        Count=Count-1;

                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_ID", rs.getString("No_ID"));
                        cv.put("Nama_Nasabah", rs.getString("Nama_Nasabah"));
                        cv.put("Bunga", rs.getDouble("Bunga"));
                        cv.put("Jenis", rs.getString("Jenis"));
                        cv.put("Pinjaman", rs.getDouble("Pinjaman"));
                        cv.put("Angsuran", rs.getDouble("Angsuran"));
                        // Server dates are stored as yyyy-MM-dd text, a four-digit year followed
                        // by a two-digit month and day. A NULL Realisasi or JT makes format throw,
                        // which ends the step through the catch.
                        cv.put("Realisasi", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("Realisasi")));
                        cv.put("JW", rs.getInt("JW"));
                        cv.put("JT", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("JT")));
                        cv.put("Sisa", rs.getDouble("Sisa"));
                        cv.put("Status", rs.getInt("Status"));
                        cv.put("Adm", rs.getDouble("Adm"));
                        cv.put("Tab_Wajib", rs.getDouble("Tab_Wajib"));
                        cv.put("Jaminan", rs.getString("Jaminan"));
                        cv.put("Jurnal_ID", rs.getString("Jurnal_ID"));

                        cv.put("Materai", rs.getDouble("Materai"));
                        cv.put("Data_Lama", rs.getInt("Data_Lama"));

                        cv.put("TBS_Rek", rs.getString("TBS_Rek"));
                        cv.put("No_PK", rs.getString("No_PK"));
                        cv.put("Telephone", rs.getString("Telephone"));
                        cv.put("Sektor", rs.getString("Sektor"));
                        cv.put("Alokasi", rs.getString("Alokasi"));
                        cv.put("Notaris", rs.getDouble("Notaris"));
                        cv.put("Asuransi", rs.getDouble("Asuransi"));
                        cv.put("Alamat", rs.getString("Alamat"));

                        // SQLiteDatabase.insert reports a refused row by returning -1 rather than
                        // throwing, so such a row does not end the loop.
                        db.insert("PIUTANG_B_Nasabah_Q", null, cv);
                    }
                    // Commits the batch; isSuccess is set only after the commit, so the next step
                    // starts only once these rows are stored.
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    isSuccess = true;
                }
                catch (Exception ex) {
                    // The inTransaction check guards the call because the exception may have come
                    // from the DELETE or the server query, before beginTransaction ran.
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading PB_Nasabah "+ex;
                }
            }
        }.execute();
    }

    //Download PB_Max from server
    private void PB_Max() {
        // Replaces local PIUTANG_B_Max from the server and continues with PB_Kurang.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    PB_Kurang();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    db.execSQL("DELETE FROM PIUTANG_B_Max");

                    // Rows without a Last_Trx are left out, so the format call below never
                    // receives a NULL date. Ordering by No_Rek fixes the insert order.
                    String sqlquery = "SELECT * FROM PIUTANG_B_Max WHERE Last_Trx IS NOT NULL Order By No_Rek";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    ContentValues cv = new ContentValues();
                    db.beginTransaction();

                    while (rs.next()) {
                        Count=Count-1;

                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("Max", rs.getInt("Max"));
                        // Last_Trx is stored as yyyy-MM-dd text, the same date form the other
                        // credit tables use.
                        cv.put("Last_Trx", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("Last_Trx")));

                        db.insert("PIUTANG_B_Max", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    isSuccess = true;
                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading PB_Max "+ ex;
                }
            }
        }.execute();
    }

    //Download PB_Kurang from server
    private void PB_Kurang(){
        // Replaces local PIUTANG_B_Kurang with every server row, in No_Trx order, and continues
        // with KRK_Nasabah.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    KRK_Nasabah();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    db.execSQL("DELETE FROM PIUTANG_B_Kurang");

                    String sqlquery = "Select * From PIUTANG_B_Kurang Order By No_Trx";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    ContentValues cv = new ContentValues();
                    db.beginTransaction();

                    while (rs.next()) {
                        Count=Count-1;

                        cv.put("No_Trx", rs.getString("No_Trx"));
                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_Angsuran", rs.getInt("No_Angsuran"));
                        // A NULL Tgl_Bayar makes format throw and fails the step, and the
                        // transaction rollback then leaves the local table empty.
                        cv.put("Tgl_Bayar", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("Tgl_Bayar")));
                        cv.put("Jumlah", rs.getDouble("Jumlah"));
                        cv.put("Lunas", rs.getInt("Lunas"));

                        db.insert("PIUTANG_B_Kurang", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    isSuccess = true;
                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading PB_Kurang "+ex;
                }
            }
        }.execute();
    }

    //Download KRK_Nasabah_Q from server
    private void KRK_Nasabah() {
        // Replaces local KRK_Nasabah_Q with the active server rows and continues with TBB_Nasabah.
        // Here doInBackground is declared before onPostExecute, and the order of declarations
        // inside the anonymous class does not change how Java dispatches the overrides.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit Rekening Koran. Please Wait.....");
            }

            @Override
            public void doInBackground(){
                try {
                    db.execSQL("DELETE FROM KRK_Nasabah_Q");

                    // Only rows with Aktif=1 are fetched, the same filter Count_DB applies to this
                    // table.
                    String sqlquery = "Select * From KRK_Nasabah_Q WHERE Aktif=1 Order By No_Rek";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    ContentValues cv = new ContentValues();
                    db.beginTransaction();

                    while (rs.next()) {
                        Count=Count-1;

                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_ID", rs.getString("No_ID"));
                        cv.put("Nama", rs.getString("Nama"));
                        cv.put("Suku_Bunga", rs.getDouble("Suku_Bunga"));
                        cv.put("Bunga_Giro", rs.getDouble("Bunga_Giro"));
                        cv.put("Tgl_Buka", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("Tgl_Buka")));
                        cv.put("JW", rs.getInt("JW"));
                        cv.put("JT", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("JT")));
                        // LIMIT is an SQL keyword, so the local column key is wrapped in
                        // backticks, which SQLite accepts as identifier quotes in the statement
                        // insert builds. The server column is read by label, where no quoting is
                        // needed.
                        cv.put("`Limit`", rs.getDouble("Limit"));
                        cv.put("Adm", rs.getDouble("Adm"));
                        cv.put("Materai", rs.getDouble("Materai"));
                        cv.put("Saldo_Awal", rs.getDouble("Saldo_Awal"));
                        cv.put("Debet", rs.getDouble("Debet"));
                        cv.put("Kredit", rs.getDouble("Kredit"));
                        cv.put("Saldo", rs.getDouble("Saldo"));
                        cv.put("No_PK", rs.getString("No_PK"));
                        cv.put("Jaminan", rs.getString("Jaminan"));
                        cv.put("Data_Lama", rs.getInt("Data_Lama"));
                        // Aktif is copied even though the WHERE filter makes it 1 for every row
                        // fetched here.
                        cv.put("Aktif", rs.getInt("Aktif"));
                        cv.put("Jurnal_ID", rs.getString("Jurnal_ID"));
                        cv.put("Notaris", rs.getDouble("Notaris"));
                        cv.put("Asuransi", rs.getDouble("Asuransi"));
                        cv.put("Alamat", rs.getString("Alamat"));

                        db.insert("KRK_Nasabah_Q", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    isSuccess = true;
                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading KRK_Nasabah "+ex;
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    TBB_Nasabah();
                }
            }
        }.execute();
    }

    //Download TBB_Nasabah_Q from server
    private void TBB_Nasabah(){
        // Replaces local TBB_Nasabah_Q with the active server rows and continues with TBS_Nasabah.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Tabungan Berjangka. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    TBS_Nasabah();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    db.execSQL("DELETE FROM TBB_Nasabah_Q");

                    // Same Aktif=1 filter as the TBB count in Count_DB; Tgl_Buka and JT below must
                    // be non-NULL, or format throws and the step fails.
                    String sqlquery = "Select * From TBB_Nasabah_Q WHERE Aktif=1 Order By No_Rek";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                        // The reused ContentValues and the single transaction follow the same
                        // pattern as PB_Nasabah: if anything fails, the rows are rolled back but
                        // the earlier DELETE stays.
                        ContentValues cv = new ContentValues();
                        db.beginTransaction();
                        while (rs.next()) {
                            Count = Count -1;

                            cv.put("No_Rek", rs.getString("No_Rek"));
                            cv.put("No_ID", rs.getString("No_ID"));
                            cv.put("Nama", rs.getString("Nama"));
                            cv.put("Jenis", rs.getString("Jenis"));
                            cv.put("Suku_Bunga", rs.getDouble("Suku_Bunga"));
                            cv.put("Tgl_Buka", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("Tgl_Buka")));
                            cv.put("JW", rs.getInt("JW"));
                            cv.put("JT", new SimpleDateFormat("yyyy-MM-dd").format(rs.getDate("JT")));
                            cv.put("Penalti", rs.getDouble("Penalti"));
                            cv.put("Premi", rs.getDouble("Premi"));
                            cv.put("PBayar", rs.getString("PBayar"));
                            cv.put("Saldo_Awal", rs.getDouble("Saldo_Awal"));
                            cv.put("Debet", rs.getDouble("Debet"));
                            cv.put("Kredit", rs.getDouble("Kredit"));
                            cv.put("Saldo", rs.getDouble("Saldo"));
                            cv.put("Kolektor", rs.getString("Kolektor"));
                            cv.put("Data_Lama", rs.getInt("Data_Lama"));
                            cv.put("Aktif", rs.getInt("Aktif"));
                            cv.put("Alamat", rs.getString("Alamat"));


                            db.insert("TBB_Nasabah_Q", null, cv);
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();

                    isSuccess = true;
                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBB_Nasbah "+ex;
                }
            }
        }.execute();
    }

    //Download TBS_Nasabah_Q from server
    private void TBS_Nasabah(){
        // Replaces local TBS_Nasabah_Q with the active server rows and continues with TBS_Jenis,
        // first adding two columns if the local table lacks them.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    TBS_Jenis();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Locally created accounts still flagged Baru=1 are deleted here as well. In a
                    // sync, TBS_New_Nasabah has already sent them before this point.
                    db.execSQL("DELETE FROM TBS_Nasabah_Q");

                    //Add columns missing in older local databases; fails silently if they already exist
                    try {
                        // Each ALTER sits in its own try, so a column that already exists, which
                        // makes SQLite throw, neither blocks the other ALTER nor fails the step.
                        // Both ALTERs run before the inserts below, which set Jenis and
                        // Pengendapan.
                        db.execSQL("ALTER TABLE TBS_Nasabah_Q  ADD COLUMN Jenis TEXT default 'UMUM'");
                    }catch (Exception e){}

                    try {
                        db.execSQL("ALTER TABLE TBS_Nasabah_Q  ADD COLUMN Pengendapan Numeric default 0");
                    }catch (Exception e){}

                    String sqlquery = "SELECT * FROM TBS_Nasabah_Q WHERE Aktif=1 Order By No_Rek";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    ContentValues cv = new ContentValues();
                    db.beginTransaction();

                    while (rs.next()) {
                        Count=Count-1;

                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_ID", rs.getString("No_ID"));
                        cv.put("Nama_Nasabah", rs.getString("Nama_Nasabah"));

                        cv.put("Suku_Bunga", rs.getDouble("Suku_Bunga"));
                        cv.put("Saldo_Awal", rs.getDouble("Saldo_Awal"));
                        cv.put("Debet", rs.getDouble("Debet"));
                        cv.put("Kredit", rs.getDouble("Kredit"));
                        cv.put("Saldo", rs.getDouble("Saldo"));
                        cv.put("Aktif", rs.getInt("Aktif"));
                        cv.put("Jurnal_ID", rs.getString("Jurnal_ID"));
                        cv.put("Bunga", rs.getDouble("Bunga"));
                        cv.put("Potongan", rs.getDouble("Potongan"));
                        cv.put("Pajak", rs.getDouble("Pajak"));
                        cv.put("Pajak_Bunga", rs.getDouble("Pajak_Bunga"));
                        cv.put("Potongan_Bulanan", rs.getDouble("Potongan_Bulanan"));
                        cv.put("Kolektor", rs.getString("Kolektor"));
                        cv.put("Saldo_Min_Bunga", rs.getDouble("Saldo_Min_Bunga"));
                        // Downloaded accounts are stored with Baru=0. TBS_New_Nasabah uploads only
                        // Baru=1 rows, so these are never sent back to the server.
                        cv.put("Baru", 0);
                        cv.put("Alamat", rs.getString("Alamat"));
                        cv.put("Jenis", rs.getString("Jenis"));
                        cv.put("Pengendapan", rs.getDouble("Pengendapan"));

                        db.insert("TBS_Nasabah_Q", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    isSuccess = true;

                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Nasbah "+ ex;
                }
            }
        }.execute();
    }

    //Download TBS_Jenis from server
    private void TBS_Jenis(){
        // Makes sure local TBS_Jenis exists, replaces its rows with the server's, and continues
        // with TBS_Jaminan.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Jenis Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    TBS_Jaminan();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Creating the table only when absent lets the DELETE below run, where a
                    // missing table would make it throw. The five columns match the keys put for
                    // each row.
                    db.execSQL("CREATE TABLE IF NOT EXISTS \"TBS_Jenis\" (\n" +
                            "\t`Jenis`\tTEXT,\n" +
                            "\t`Pengendapan`\tNUMERIC,\n" +
                            "\t`Suku_Bunga`\tNUMERIC,\n" +
                            "\t`Saldo_Min_Bunga`\tNUMERIC,\n" +
                            "\t`Administrasi`\tNUMERIC\n" +
                            ")");
                    db.execSQL("DELETE FROM TBS_Jenis");

                    String sqlquery = "SELECT * FROM TBS_Jenis";
                    Statement st = SQL.createStatement();
                        ResultSet rs = st.executeQuery(sqlquery);

                        ContentValues cv = new ContentValues();
                        db.beginTransaction();

                        while (rs.next()) {
                            Count=Count-1;
                            cv.put("Jenis", rs.getString("Jenis"));
                            cv.put("Pengendapan", rs.getDouble("Pengendapan"));
                            cv.put("Suku_Bunga", rs.getDouble("Suku_Bunga"));
                            cv.put("Saldo_Min_Bunga", rs.getDouble("Saldo_Min_Bunga"));
                            cv.put("Administrasi", rs.getDouble("Administrasi"));

                            db.insert("TBS_Jenis", null, cv);
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        isSuccess = true;

                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Jenis "+ex;
                }
            }
        }.execute();
    }

    //Download TBS_Jaminan
    private void TBS_Jaminan(){
        // Replaces local TBS_Jaminan with every server row, three columns each, and continues with
        // System.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Jenis Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    System();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Same delete, transaction and rollback pattern as the earlier steps. A NULL
                    // Saldo_Kredit is stored as 0.0, because getDouble returns 0 for NULL.
                    db.execSQL("DELETE FROM TBS_Jaminan");

                    String sqlquery = "SELECT * FROM TBS_Jaminan";
                    Statement st = SQL.createStatement();
                        ResultSet rs = st.executeQuery(sqlquery);

                        ContentValues cv = new ContentValues();
                        db.beginTransaction();

                        while (rs.next()) {
                            Count=Count-1;
                            cv.put("No_Rek_Tab", rs.getString("No_Rek_Tab"));
                            cv.put("No_Rek_Kredit", rs.getString("No_Rek_Kredit"));
                            cv.put("Saldo_Kredit", rs.getDouble("Saldo_Kredit"));

                            db.insert("TBS_Jaminan", null, cv);
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        isSuccess = true;

                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Jaminan "+ex;
                }
            }
        }.execute();
    }

    //Download System profile from server
    private void System(){
        // Replaces the local System rows with the server's and continues with TBS_Kolektor.
        // Wilayah later reads the first of these rows to fill the profile values in Global.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    TBS_Kolektor();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Count_DB ran no count for System, but each row copied here still lowers
                    // Count by one.
                    db.execSQL("DELETE FROM System");

                    String sqlquery = "Select * From System";
                    Statement st = SQL.createStatement();
                        ResultSet rs = st.executeQuery(sqlquery);

                            ContentValues cv = new ContentValues();
                            db.beginTransaction();

                            while (rs.next()) {
                                Count=Count-1;
                                cv.put("NamaPerusahaan", rs.getString("NamaPerusahaan"));
                                cv.put("Unit", rs.getString("Unit"));
                                cv.put("Deskripsi", rs.getString("Deskripsi"));
                                cv.put("Alamat", rs.getString("Alamat"));
                                cv.put("Tlp", rs.getString("Tlp"));
                                cv.put("Promo", rs.getString("Promo"));
                                cv.put("Port_SMS", rs.getString("Port_SMS"));

                                db.insert("System", null, cv);
                            }
                            db.setTransactionSuccessful();
                            db.endTransaction();
                            isSuccess = true;

                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading System  "+ex;
                }
            }
        }.execute();
    }

    //Download TBS_Kolektor from server
    private void TBS_Kolektor(){
        // Replaces local TBS_Kolektor with every server row and continues with SMS_Format.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    SMS_Format();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // The ID_Kolektor count in Count_DB leaves out rows with a NULL ID_Kolektor,
                    // while this step copies every row.
                    db.execSQL("DELETE FROM TBS_Kolektor");

                    String sqlquery = "SELECT * FROM TBS_Kolektor";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                        ContentValues cv = new ContentValues();
                        db.beginTransaction();

                        while (rs.next()) {
                            Count=Count-1;
                            cv.put("ID_Kolektor", rs.getString("ID_Kolektor"));
                            cv.put("Nama", rs.getString("Nama"));
                            cv.put("Alamat", rs.getString("Alamat"));

                            db.insert("TBS_Kolektor", null, cv);
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        isSuccess = true;
                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Kolektor "+ex;
                }
            }
        }.execute();
    }

    //Download SMS_format from server
    private void SMS_Format(){
        // Replaces local SMS_Format rows from the server and continues with Wilayah. After a plain
        // download, Read_F_SMS loads these rows into Global.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                // Unlike the other steps, this one reports failure with an indefinite Snackbar.
                // Its RETRY action calls Count_DB, which resets Count and reruns the whole
                // download starting from Users.
                if (isSuccess == false){
                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Mohon Periksa Koneksi Internet!", Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Count_DB();
                                }
                            });
                    snackbar.setActionTextColor(Color.RED);

                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.GREEN);
                    snackbar.show();

                    txtProgress.setText(errorMessage);

                }else {
                    Wilayah();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Count_DB ran no count for SMS_Format, but each row copied here still lowers
                    // Count by one.
                    db.execSQL("DELETE FROM SMS_Format");

                    String sqlquery = "SELECT * FROM SMS_Format";
                    Statement st = SQL.createStatement();
                        ResultSet rs = st.executeQuery(sqlquery);

                    ContentValues cv = new ContentValues();
                    db.beginTransaction();

                    while (rs.next()) {
                        Count=Count-1;
                        cv.put("Transaksi", rs.getString("Transaksi"));
                        cv.put("Format", rs.getString("Format"));

                        db.insert("SMS_Format", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;

                }
                catch (Exception ex) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading SMS Format "+ex;
                }
            }
        }.execute();
    }

    //Download Wilayah from server
    private void Wilayah(){
        // Last download step. It copies Wilayah, then loads the profile from local System into
        // Global and reports either a download or a sync.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false){
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {

                    //Load Profile, with default values if none is set
                    Cursor pointer = db.rawQuery("SELECT * FROM System",null);

                    if (pointer.moveToFirst()) {
                        // TextUtils.isEmpty is true for null and for an empty string, so a System
                        // row with an empty first column gets the same placeholder profile as
                        // having no row at all.
                        if(TextUtils.isEmpty(pointer.getString(0))) {
                            Global.Naper = "Sample Company";
                            Global.Alamat = "Jalan Contoh 1, Kota Contoh";
                            Global.Telp = "0800000000";
                        }else {
                            // Columns 0, 3 and 4 are taken by position from the local System
                            // table's SELECT * order.
                            Global.Naper = pointer.getString(0);
                            Global.Alamat = pointer.getString(3);
                            Global.Telp = pointer.getString(4);
                        }
                    }else {
                        Global.Naper = "Sample Company";
                        Global.Alamat = "Jalan Contoh 1, Kota Contoh";
                        Global.Telp = "0800000000";
                    }
                    pointer.close();

                    // isSyncron is set by the Download, Upload and Sync buttons. The SMS formats are
                    // reloaded into Global only when it is false.
                    if (!isSyncron) {
                        txtProgress.setText("Download Sukses");
                        Toast.makeText(Syncron.this, "Download Sukses", Toast.LENGTH_SHORT).show();
                        // Loads the SMS templates just downloaded into Global. In sync mode this
                        // call is skipped.
                        Read_F_SMS();
                    }else{
                        txtProgress.setText("Syncronize Sukses");
                        Toast.makeText(Syncron.this, "Syncronize Sukses", Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void doInBackground(){
                try {
                    db.execSQL("DELETE FROM Wilayah");

                    String sqlquery = "SELECT * FROM Wilayah";
                    Statement st = SQL.createStatement();
                    ResultSet rs = st.executeQuery(sqlquery);

                    // Rows go in through plain positional INSERTs with no transaction, each
                    // holding two text values built with String.valueOf.
                    while (rs.next()) {
                        String Query="INSERT INTO Wilayah VALUES(?,?)";
                        db.execSQL(Query, new Object[]{String.valueOf(rs.getString(1)), String.valueOf(rs.getString(2))});
                        Count=Count-1;

                    }
                    // isSuccess is set only after the loop, so one failed insert marks the whole
                    // step as failed, while the rows already inserted stay.
                    isSuccess = true;
                }
                catch (Exception ex) {
                    isSuccess = false;
                    errorMessage = "Error On Downloading Wilayah "+ ex;
                }
            }
        }.execute();
    }
    //</editor-fold>



    //<editor-fold desc="Upload">
    //----------------------------
    //  Quedy Upload Area
    //----------------------------

    //Upload New Nasabah
    private void New_Nasabah(){
        // First upload step. It sends every local TBLNasabah row still flagged Baru=1, in No_ID
        // order, and then starts TBS_New_Nasabah.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading Data Nasabah. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    TBS_New_Nasabah();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    Cursor cek= db.rawQuery("Select * From TBLNasabah WHERE Baru=1 Order By No_ID",null);

                    if (cek.moveToFirst()){
                        do {
                            String Query = "";
                            PreparedStatement st;

                            // Koperasi selects the insert that also carries No_Anggota, taken from
                            // local column 1 as an integer. Without it, column 1 is skipped and
                            // the parameters shift by one, so parameter 2 takes column 2, and so
                            // on up to column 13.
                            if (Global.Koperasi) {
                                Query = "INSERT INTO TBLNasabah(No_ID,No_Anggota,No_Identitas,Nama_Nasabah,Alamat,Kota,Provinsi,Pekerjaan,Telephone,TempatLahir,TanggalLahir,Agama,Sex,Wil) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                st = SQL.prepareStatement(Query);
                                st.setString(1, String.valueOf(cek.getString(0)));
                                st.setInt(2, cek.getInt(1));
                                st.setString(3, String.valueOf(cek.getString(2)));
                                st.setString(4, String.valueOf(cek.getString(3)));
                                st.setString(5, String.valueOf(cek.getString(4)));
                                st.setString(6, String.valueOf(cek.getString(5)));
                                st.setString(7, String.valueOf(cek.getString(6)));
                                st.setString(8, String.valueOf(cek.getString(7)));
                                st.setString(9, String.valueOf(cek.getString(8)));
                                st.setString(10, String.valueOf(cek.getString(9)));
                                st.setString(11, String.valueOf(cek.getString(10)));
                                st.setString(12, String.valueOf(cek.getString(11)));
                                st.setString(13, String.valueOf(cek.getString(12)));
                                st.setString(14, String.valueOf(cek.getString(13)));
                            }else {
                                Query = "INSERT INTO TBLNasabah (No_ID,No_Identitas,Nama_Nasabah,Alamat,Kota,Provinsi,Pekerjaan,Telephone,TempatLahir,TanggalLahir,Agama,Sex,Wil) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                st = SQL.prepareStatement(Query);
                                st.setString(1, String.valueOf(cek.getString(0)));
                                st.setString(2, String.valueOf(cek.getString(2)));
                                st.setString(3, String.valueOf(cek.getString(3)));
                                st.setString(4, String.valueOf(cek.getString(4)));
                                st.setString(5, String.valueOf(cek.getString(5)));
                                st.setString(6, String.valueOf(cek.getString(6)));
                                st.setString(7, String.valueOf(cek.getString(7)));
                                st.setString(8, String.valueOf(cek.getString(8)));
                                st.setString(9, String.valueOf(cek.getString(9)));
                                st.setString(10, String.valueOf(cek.getString(10)));
                                st.setString(11, String.valueOf(cek.getString(11)));
                                st.setString(12, String.valueOf(cek.getString(12)));
                                st.setString(13, String.valueOf(cek.getString(13)));
                            }

                            // Each row is inserted on the server before being marked locally. The
                            // mark follows right after, so if a later row fails, a retry sends
                            // only the rows still at Baru=1.
                            st.executeUpdate();

                            db.execSQL("UPDATE TBLNasabah SET Baru=0 WHERE No_ID=?", new Object[]{cek.getString(0)});

                        }while (cek.moveToNext());
                    }

                    // An empty cursor skips the loop, and the step still succeeds and moves on.
                    cek.close();
                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess=false;
                    errorMessage  ="Error On Uploading Nasabah "+ex;
                }
            }
        }.execute();
    }

    //Upload TBS Nasabah Baru
    private void TBS_New_Nasabah(){
        // Uploads savings accounts created on the device and then starts TBS_Trx.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading Tabngan Baru. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    TBS_Trx();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // Only rows flagged Baru=1 are picked. Downloaded rows never qualify, because
                    // TBS_Nasabah stores them with Baru=0.
                    Cursor cek= db.rawQuery("Select * From TBS_Nasabah_Q WHERE Baru=1 Order By No_Rek",null);

                        if (cek.moveToFirst()){

                            do {
                                // Adm is written as the literal 1 in the VALUES list, so the
                                // statement names 13 columns but has 12 placeholders. The 12
                                // parameters below fill the other columns in order, with Jenis and
                                // Pengendapan last.
                                String Query = "INSERT INTO TBS_Nasabah (No_Rek,No_ID,Suku_Bunga,Saldo_Awal,Aktif,Jurnal_ID,Pajak_Bunga,Potongan_Bulanan,Kolektor,Saldo_Min_Bunga,Adm,Jenis,Pengendapan) VALUES (?,?,?,?,?,?,?,?,?,?,1,?,?)";

                                PreparedStatement st = SQL.prepareStatement(Query);
                                // Local values are read by position from SELECT * order: columns
                                // 0, 1, 3, 4, 8, 9, 13, 14, 15, 16, 19 and 20. Inserting or
                                // reordering local columns would change which values are sent.
                                st.setString(1, String.valueOf(cek.getString(0)));
                                st.setString(2, String.valueOf(cek.getString(1)));
                                st.setDouble(3, cek.getDouble(3));
                                st.setDouble(4, cek.getDouble(4));
                                st.setInt(5, cek.getInt(8));
                                st.setDouble(6, cek.getDouble(9));
                                st.setDouble(7, cek.getDouble(13));
                                st.setDouble(8, cek.getDouble(14));
                                st.setString(9, String.valueOf(cek.getString(15)));
                                st.setDouble(10, cek.getDouble(16));
                                st.setString(11, cek.getString(19));
                                st.setDouble(12, cek.getDouble(20));
                                st.executeUpdate();

                                // Marks the account as sent right after its server insert, so a
                                // failure later in the loop leaves the rows already sent at
                                // Baru=0.
                                db.execSQL("UPDATE TBS_Nasabah_Q SET Baru=0 WHERE No_Rek=?", new Object[]{cek.getString(0)});

                            }while (cek.moveToNext());
                    }
                        cek.close();
                        isSuccess = true;
                }
                    catch (Exception ex){
                        isSuccess=false;
                        errorMessage  ="Error On Uploading TBS_Nasabah "+ex;
                }
            }
        }.execute();
    }

    //Upload Transaksi TBS
    private void TBS_Trx(){
        // Uploads unsent savings transactions in No_Trx order and then starts TBB_Transaksi.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading Transaksi Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    TBB_Transaksi();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // A NULL Uploaded counts as unsent just like 0, so rows inserted without an
                    // Uploaded value are included.
                    Cursor cek= db.rawQuery("Select * From TBS_Transaksi WHERE Uploaded=0  OR Uploaded IS NULL Order By No_Trx",null);

                    if (cek.moveToFirst()){
                        do {

                            String Query = "";
                            PreparedStatement st;

                            // Column 10 decides the statement. An empty value uses the ten named
                            // columns; any other value uses the full positional insert, with
                            // column 10 as parameter 11 and a literal '-' as the twelfth value. A
                            // NULL in column 10 makes equals throw and fails the step.
                            if (cek.getString(10).equals("")){
                                Query = "INSERT INTO TBS_Transaksi ([No_Trx],[No_Rek],[Tgl_Trx],[Kode_Trx],[Debet],[Kredit],[Saldo],[Keterangan],[Jurnal_ID],[User_ID]) VALUES(?,?,?,?,?,?,?,?,?,?)";
                                st = SQL.prepareStatement(Query);
                            }else{
                                Query = "INSERT INTO TBS_Transaksi VALUES(?,?,?,?,?,?,?,?,?,?,?,'-')";
                                st = SQL.prepareStatement(Query);
                                st.setString(11, cek.getString(10));
                            }
                            // The first ten parameters are the same in both statements, so they
                            // are bound once, after the branch.
                            st.setString(1, String.valueOf(cek.getString(0)));
                            st.setString(2, String.valueOf(cek.getString(1)));
                            st.setString(3, String.valueOf(cek.getString(2)));
                            st.setString(4, String.valueOf(cek.getString(3)));
                            st.setDouble(5, cek.getDouble(4));
                            st.setDouble(6, cek.getDouble(5));
                            st.setDouble(7, cek.getDouble(6));
                            st.setString(8, String.valueOf(cek.getString(7)));
                            st.setString(9, String.valueOf(cek.getString(8)));
                            st.setString(10, String.valueOf(cek.getString(9)));

                            st.executeUpdate();

                            // Flagging the row after its server insert keeps a failed run
                            // resumable: the next upload picks up only rows still at 0 or NULL.
                            db.execSQL("UPDATE TBS_Transaksi SET Uploaded=1 WHERE No_Trx=?", new Object[]{cek.getString(0)});

                        }while (cek.moveToNext());
                    }
                    cek.close();
                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess=false;
                    errorMessage  ="Error On Uploading TBS_Transaksi "+ex;
                }
            }
        }.execute();
    }

    //Upload Transaksi TBB
    private void TBB_Transaksi(){
        // Uploads unsent TBB transactions in No_Trx order and then starts KRK_Transaksi.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading Transaksi Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    KRK_Transaksi();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    Cursor cek= db.rawQuery("Select * From TBB_Transaksi WHERE Uploaded=0  OR Uploaded IS NULL Order By No_Trx",null);

                    if (cek.moveToFirst()){
                        do {
                            // Eleven positional values, so the server table's column order has to
                            // match the local row. Columns 0 to 3 are sent as text, 4 to 6 as
                            // doubles and 7 to 10 as text.
                            String Query = "INSERT INTO TBB_Transaksi VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                            PreparedStatement st = SQL.prepareStatement(Query);
                            st.setString(1, String.valueOf(cek.getString(0)));
                            st.setString(2, String.valueOf(cek.getString(1)));
                            st.setString(3, String.valueOf(cek.getString(2)));
                            st.setString(4, String.valueOf(cek.getString(3)));
                            st.setDouble(5, cek.getDouble(4));
                            st.setDouble(6, cek.getDouble(5));
                            st.setDouble(7, cek.getDouble(6));
                            st.setString(8, String.valueOf(cek.getString(7)));
                            st.setString(9, String.valueOf(cek.getString(8)));
                            st.setString(10, String.valueOf(cek.getString(9)));
                            st.setString(11, String.valueOf(cek.getString(10)));
                            st.executeUpdate();

                            db.execSQL("UPDATE TBB_Transaksi SET Uploaded=1 WHERE No_Trx=?", new Object[]{cek.getString(0)});

                        }while (cek.moveToNext());
                    }
                    cek.close();
                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess=false;
                    errorMessage  ="Error On Uploading TBB_Transaksi "+ex;
                }
            }
        }.execute();
    }

    //Upload Transaksi KRK
    private void KRK_Transaksi(){
        // Uploads unsent KRK transactions in No_Trx order and then starts PB_Header.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading Transaksi Rekening Koran. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    PB_Header();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    Cursor cek= db.rawQuery("Select * From KRK_Transaksi WHERE Uploaded=0  OR Uploaded IS NULL Order By No_Trx",null);

                    if (cek.moveToFirst()){

                        do {
                            // Twelve positional values. Column 10 is sent as an integer, and the
                            // rest follow the same text and double split as TBB_Transaksi.
                            String Query = "INSERT INTO KRK_Transaksi VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

                            PreparedStatement st = SQL.prepareStatement(Query);
                            st.setString(1, String.valueOf(cek.getString(0)));
                            st.setString(2, String.valueOf(cek.getString(1)));
                            st.setString(3, String.valueOf(cek.getString(2)));
                            st.setString(4, String.valueOf(cek.getString(3)));
                            st.setDouble(5, cek.getDouble(4));
                            st.setDouble(6, cek.getDouble(5));
                            st.setDouble(7, cek.getDouble(6));
                            st.setString(8, String.valueOf(cek.getString(7)));
                            st.setString(9, String.valueOf(cek.getString(8)));
                            st.setString(10, String.valueOf(cek.getString(9)));
                            st.setInt(11, cek.getInt(10));
                            st.setString(12, String.valueOf(cek.getString(11)));
                            st.executeUpdate();

                            db.execSQL("UPDATE KRK_Transaksi SET Uploaded=1 WHERE No_Trx=?", new Object[]{cek.getString(0)});

                        }while (cek.moveToNext());

                     }
                    cek.close();
                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess=false;
                    errorMessage  ="Error On Uploading KRK_Transaksi "+ex;
                }
            }
        }.execute();
    }

    //Upload Transaksi PB
    private void PB_Header(){
        // Uploads unsent credit transaction headers in No_Trx order and then starts SMS.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading Transaksi Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);

                }else {
                    SMS();
                }
            }

            @Override
            public void doInBackground(){
                try {
                    Cursor cek= db.rawQuery("Select * From PIUTANG_B_Header WHERE Uploaded=0 OR Uploaded IS NULL Order By No_Trx",null);

                    if (cek.moveToFirst()){

                        do {
                            // Fourteen positional values. Column 2 is sent as an integer, columns
                            // 5 to 8 as doubles, and the rest as text.
                            String Query = "INSERT INTO PIUTANG_B_Header VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                            PreparedStatement st = SQL.prepareStatement(Query);
                            st.setString(1, String.valueOf(cek.getString(0)));
                            st.setString(2, String.valueOf(cek.getString(1)));
                            st.setInt(3, cek.getInt(2));
                            st.setString(4, String.valueOf(cek.getString(3)));
                            st.setString(5, String.valueOf(cek.getString(4)));
                            st.setDouble(6, cek.getDouble(5));
                            st.setDouble(7, cek.getDouble(6));
                            st.setDouble(8, cek.getDouble(7));
                            st.setDouble(9, cek.getDouble(8));
                            st.setString(10, String.valueOf(cek.getString(9)));
                            st.setString(11, String.valueOf(cek.getString(10)));
                            st.setString(12, String.valueOf(cek.getString(11)));
                            st.setString(13, String.valueOf(cek.getString(12)));
                            st.setString(14, String.valueOf(cek.getString(13)));
                            st.executeUpdate();

                            // The local table name differs only in case from Piutang_B_Header in
                            // the clear methods; SQLite table names are case-insensitive, so both
                            // refer to the same table.
                            db.execSQL("UPDATE PIUTANG_B_Header SET Uploaded=1 WHERE No_Trx=?", new Object[]{cek.getString(0)});

                        }while (cek.moveToNext());

                    }

                    cek.close();
                    isSuccess = true;
                }
                catch (Exception ex){
                    isSuccess=false;
                    errorMessage  ="Error On Uploading PB_Header "+ex;
                }
            }
        }.execute();
    }

    //Upload SMS
    private void SMS(){
        // Last upload step. It sends every local SMS row, then empties the local SMS table.
        new AsyncTasks()
        {
            String errorMessage = "";
            Boolean isSuccess=false;

            @Override
            public void onPreExecute(){
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Uploading SMS. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);

                if (isSuccess == false) {
                    Toast.makeText(Syncron.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                }else {
                    // Only in sync mode does the download start, and only after this final upload
                    // succeeded. Download checks IsConected once more and then runs Count_DB.
                    if (!isSyncron) {
                        txtProgress.setText("Upload Sukses");
                        Toast.makeText(Syncron.this, "Upload Sukses", Toast.LENGTH_SHORT).show();
                    }else {
                        Download();
                    }
                }
            }

            @Override
            public void doInBackground(){
                try {
                    // SMS rows have no sent flag, so every local row is sent each time and the
                    // table is emptied afterwards.
                    Cursor cek= db.rawQuery("Select * From SMS",null);

                    if (cek.moveToFirst()){
                        do {
                            String Query = "INSERT INTO SMS VALUES(?,?,?)";
                            PreparedStatement st = SQL.prepareStatement(Query);
                            st.setString(1, String.valueOf(cek.getString(0)));
                            st.setString(2, String.valueOf(cek.getString(1)));
                            st.setString(3, String.valueOf(cek.getString(2)));
                            st.executeUpdate();

                        }while (cek.moveToNext());
                    }
                    // The delete runs only when every insert succeeded, because an exception jumps
                    // to the catch first. After a partial failure all rows stay, and the whole
                    // table is sent again on the next upload.
                    db.execSQL("DELETE FROM SMS");
                    cek.close();
                    isSuccess=true;

                }
                catch (Exception ex){
                    isSuccess=false;
                    errorMessage  ="Error On Uploading SMS "+ex;
                }
            }
        }.execute();
    }
    //</editor-fold>


    //----------------------------
    //  TRX Local DB
    //----------------------------
    private void CLEAR_Trx(){
        // Deletes every row from TBS_Transaksi, TBB_Transaksi, KRK_Transaksi, Piutang_B_Header and
        // SMS in that order, on the calling thread. The first exception stops the sequence, so the
        // tables after it keep their rows, and its text is shown in a toast.
        try {
            db.execSQL("DELETE FROM TBS_Transaksi");
            db.execSQL("DELETE FROM TBB_Transaksi");
            db.execSQL("DELETE FROM KRK_Transaksi");
            db.execSQL("DELETE FROM Piutang_B_Header");
            db.execSQL("DELETE FROM SMS");

            Toast.makeText(Syncron.this,"Sukses Menghapus Data Transaksi",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(Syncron.this,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes every row from the same tables as CLEAR_Trx except SMS, plus Users_Web. It then
     * opens Splash and closes this screen. The restart happens only when every delete succeeded;
     * otherwise the exception text is shown and the screen stays.
     */
    private void CLEAR_All_adata(){
        try {
            db.execSQL("DELETE FROM TBS_Transaksi");
            db.execSQL("DELETE FROM TBB_Transaksi");
            db.execSQL("DELETE FROM KRK_Transaksi");
            db.execSQL("DELETE FROM Piutang_B_Header");
            db.execSQL("DELETE FROM Users_Web");
            Toast.makeText(Syncron.this,"Sukses Menghapus Data Lokal",Toast.LENGTH_SHORT).show();

            Intent in= new Intent(Syncron.this, Splash.class);
            startActivity(in);
            finish();

        }catch (Exception e){
            Toast.makeText(Syncron.this,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    //----------------------------
    //  SMS Format
    //----------------------------
    private void Read_F_SMS(){

        //f_TBS_Trx
        try {
            // Each of the four lookups is independent. A missing row sets that format to an empty
            // string, while an exception leaves its Global value as it was and moves on to the
            // next lookup. The stored value is the second column of the first matching row.
            Cursor pointer= db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='TBS_Trx'",null);
            if (pointer.moveToFirst()) {
                Global.F_TBS_Trx=pointer.getString(1);
            }else{
                Global.F_TBS_Trx="";
            }
            pointer.close();
        }catch (Exception ignored){}

        //f_TBB_Trx
        try {
            // Same lookup for TBB_Trx; a missing row sets F_TBB_Trx to an empty string.
            Cursor pointer= db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='TBB_Trx'",null);
            if (pointer.moveToFirst()) {
                Global.F_TBB_Trx=pointer.getString(1);
            }else{
                Global.F_TBB_Trx="";
            }
            pointer.close();
        }catch (Exception ignored){}


        //f_KRK_Trx
        try {
            // Same lookup for KRK_Trx; a missing row sets F_KRK_Trx to an empty string.
            Cursor pointer= db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='KRK_Trx'",null);
            if (pointer.moveToFirst()) {
                Global.F_KRK_Trx=pointer.getString(1);
            }else{
                Global.F_KRK_Trx="";
            }
            pointer.close();
        }catch (Exception ignored){}


        //f_PB_Trx
        try {
            // Same lookup for PB_Trx; a missing row sets F_PB_Trx to an empty string.
            Cursor pointer= db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='PB_Trx'",null);
            if (pointer.moveToFirst()) {
                Global.F_PB_Trx=pointer.getString(1);
            }else{
                Global.F_PB_Trx="";
            }
            pointer.close();
        }catch (Exception ignored){}
    }

}
