/*
 * Drives the launch screen. It stamps today's date into Global, checks the device's activation and
 * expiry, builds or migrates the local SQLite schema, and then either opens Login or waits for the
 * user. The checks run as a chain of AsyncTasks callbacks: CEK_Expired, then Create_Table, then
 * Update_Table, then CEK_Sync, each starting the next only on success. The sample button runs a
 * second chain that empties and refills local tables one by one from a remote SQL Server
 * connection held in SQL, while a polling thread shows the shared Count of rows left. An
 * interstitial ad is preloaded and shown from btnPermohonan.
 */
package com.elratix.sp_lite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the handles shared by every step. db is the local database, used by all checks and
 * downloads. SQL is the remote connection that Count_DB opens and each later download step reuses.
 * Count is the progress tally that those steps lower and the polling thread displays.
 */
public class Splash extends AppCompatActivity {
    TextView txtIMEI, txtExpired,txtProgress,txtCount;
    Button btnSyncron, btnLogin, btnPermohonan,btnSample;
    ProgressBar PBar;
    /**
     * Holds the value read from Settings.Secure.ANDROID_ID in onCreate. It is the lookup key for
     * the activation row, both locally and on the activation server, and it is copied to
     * Global.IMEI once the check succeeds.
     */
    String  IMEI;
    /**
     * Both hold a date as a yyyyMMdd integer, so comparing the numbers follows calendar order.
     * GET_DATE sets intToday, and the success path of CEK_Expired sets intExpired.
     */
    Integer intExpired, intToday;
    /**
     * Expiry chosen by CEK_Expired. It is parsed from the local row, read from the server, set 30
     * days ahead for a new trial, or set to the current time when a lookup throws.
     */
    Date Expired;
    TextView Header;
    /**
     * Static, so it is readable from other classes; within this class it is only ever reset to
     * false, in CEK_Sync just before Login opens.
     */
    public static Boolean FirsUse=false;
    /**
     * Count_DB calls Open on this helper after it has overwritten the Global connection fields, so
     * the remote connection uses the sample server values.
     */
    SQL_Conn SQL_Conn;
    /**
     * Local database named SPLite, opened in private mode in onCreate; every schema statement,
     * lookup and download insert goes through this one handle.
     */
    SQLiteDatabase db;
    /**
     * Remote JDBC connection opened once by Count_DB. Every later download step creates its
     * Statement on it, so those steps only work after Count_DB has succeeded.
     */
    Connection SQL;
    /**
     * Remaining-record tally. Count_DB sets it to the sum of the remote row counts plus 8, each
     * download step subtracts 1 per copied row, and the Counting thread prints it on the UI thread
     * while the steps keep changing it.
     */
    Double Count = 0D;
    /**
     * At most one polling thread is kept here: Counting interrupts the previous thread before
     * replacing it, and onDestroy interrupts the current one.
     */
    Thread counter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Counts consecutive failed ad loads. Show_Ads resets it to 0 after showing an ad, and once it
     * exceeds 2, Show_Ads opens the store page instead of loading again.
     */
    private Integer FailedAdsCount = 0;
    /**
     * The last interstitial that finished loading. It is null before any load completes and again
     * after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        SQL_Conn = new SQL_Conn();

// <editor-fold defaultstate="collapsed" desc="Inisialisasi">
        db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);
        PBar = findViewById(R.id.PBar);
        txtIMEI = findViewById(R.id.IMEI);
        txtExpired = findViewById(R.id.Expired);
        btnSyncron = findViewById(R.id.btnSyncron);
        btnSample = findViewById(R.id.btnSample);
        btnLogin = findViewById(R.id.btnLogin);
        btnPermohonan = findViewById(R.id.btnPermohonan);
        // txtExpired only displays the expiry date set by CEK_Expired, so it is made unfocusable
        // and disabled to block any typing into it.
        txtExpired.setFocusableInTouchMode(false);
        txtExpired.setFocusable(false);
        txtExpired.setEnabled(false);
        // These three buttons stay disabled until the success path of CEK_Expired finds an expiry
        // later than today. Any other outcome disables them again.
        btnSyncron.setEnabled(false);
        btnSample.setEnabled(false);
        btnLogin.setEnabled(false);

        // The bar stays visible through the one-second delay until the first onPostExecute of the
        // check chain hides it.
        PBar.setVisibility(View.VISIBLE);
        txtProgress = findViewById(R.id.txtProgress);
        txtCount = findViewById(R.id.txtCount);

        // ANDROID_ID becomes the device key bound into the remote lookup and trial insert and
        // stored in the local Activation row. It is also displayed on screen.
        IMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        txtIMEI.setText(IMEI);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // Each key falls back to a default when nothing has been saved yet: connection strings to
        // NA, the flags to false, and the printer type to External Bluetooth. Count_DB later
        // overwrites the connection fields for the sample download.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        Global.ip=sharedPreferences.getString("ip","NA");
        Global.instance=sharedPreferences.getString("instance","NA");
        Global.db=sharedPreferences.getString("db","NA");
        Global.un=sharedPreferences.getString("un","NA");
        Global.password=sharedPreferences.getString("password","NA");
        Global.Koperasi=sharedPreferences.getBoolean("Koperasi",false);
        Global.LZ=sharedPreferences.getBoolean("LZ",false);
        Global.PrinterType=sharedPreferences.getString("PrinterType","External Bluetooth");
        Global.Realtime=sharedPreferences.getBoolean("Realtime",false);

// </editor-fold>
        //Generate Date
        GET_DATE();
        txtExpired.setEnabled(false);
        // Preloads an interstitial without showing it (second argument false), so a later tap on
        // btnPermohonan can show it at once through Show_Ads.
        Load_Ads(Global.AdmobMain,false);
        // The check starts one second after onCreate. The no-argument Handler binds to the looper
        // of the thread that creates it, here the UI thread, so the Runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Cek Expired
                CEK_Expired();
            }

        }, 1000);

// <editor-fold defaultstate="collapsed" desc="Button">
        btnSample.setOnClickListener(v -> Count_DB());
        // Syncron opens on top of this screen without finishing it, so Splash stays in the back
        // stack, unlike the Login button which finishes it.
        btnSyncron.setOnClickListener(v -> {
            Intent myIntent = new Intent(Splash.this, Syncron.class);
            startActivity(myIntent);
        });
        // finish() removes Splash after Login starts, so pressing Back from Login does not return
        // to the activation screen.
        btnLogin.setOnClickListener(v -> {
            Intent myIntent = new Intent(Splash.this, Login.class);
            startActivity(myIntent);
            finish();
        });

        // Either shows an interstitial that is already loaded, starts a load that shows on
        // arrival, or, after repeated failures, opens the store page; Show_Ads decides which.
        btnPermohonan.setOnClickListener(v -> {
            Show_Ads();
        });

// </editor-fold>

    }
    /**
     * Formats the current time once into every date string this class stores in Global, so all of
     * them describe the same instant. The formatters use the default locale. yyMMdd gives six
     * digits and yyyyMMdd eight. dd-MM-yyy still prints a four-digit year, because
     * SimpleDateFormat only shortens the year when the pattern has exactly two letters.
     */
    private void GET_DATE() {
// <editor-fold defaultstate="collapsed" desc="comment">
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dfd = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat dfd_ = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat dms = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        SimpleDateFormat dfd_y = new SimpleDateFormat("yyyy");
        SimpleDateFormat dfd_m = new SimpleDateFormat("MM");
        SimpleDateFormat dfd_d = new SimpleDateFormat("dd");
        SimpleDateFormat dfdl = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat ttt = new SimpleDateFormat("dd-MM-yyy");
        SimpleDateFormat t = new SimpleDateFormat("HHmmss");

        Global.Today = dfd.format(currentDate);
        Global.Today_Long=dfdl.format(currentDate);
        // PickedDate starts as today's date in the same yyyy-MM-dd form as Today_Long.
        Global.PickedDate=dfdl.format(currentDate);
        Global.Today_ID=ttt.format(currentDate);
        Global.Today_YM = dfd_.format(currentDate);
        Global.Today_Y = dfd_y.format(currentDate);
        Global.Today_M = dfd_m.format(currentDate);
        Global.Today_D = dfd_d.format(currentDate);
        Global.Today_YMD = df.format(currentDate);
        Global.Today_MDYT = dms.format(currentDate);
        // yyyyMMdd parses to an eight-digit integer that fits comfortably in an int. Its numeric
        // order matches date order, which the comparison in CEK_Expired relies on.
        intToday = Integer.parseInt(df.format(currentDate));
// </editor-fold>

    }
    /**
     * Decides whether the device is activated and not yet expired. It reads the local Activation
     * row first. If there is none, it asks the remote activation database by device key, then
     * either caches a found row locally or registers a 30-day trial row remotely. It reports
     * failure in both remote cases, so onPostExecute runs the check again until the cached local
     * row is read.
     */
    public void CEK_Expired() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
// <editor-fold defaultstate="collapsed" desc="Expired">
            String z = "";
            // Only a row read from the local Activation table sets this true. Every remote path
            // leaves it false, and onPostExecute then decides whether to retry.
            Boolean isSuccess = false;
            @SuppressLint("SetTextI18n")
            @Override
            public void onPreExecute() {
                // The check can run more than once, through automatic reruns or the CEK AGAIN
                // action, so the bar is shown again on each run.
                PBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void doInBackground() {
                try {
                    //BUAT DATABASE
                    String sql = "CREATE TABLE IF NOT EXISTS \"Activation\" (\n" +
                            "\t`IMEI`\tTEXT,\n" +
                            "\t`Company`\tTEXT,\n" +
                            "\t`Expired`\tTEXT\n" + ")";
                    // On first run the table does not exist yet. CREATE TABLE IF NOT EXISTS makes
                    // this statement a no-op on every later run.
                    db.execSQL(sql);

                    // Expiry is kept locally as yyyy-MM-dd text. Locale.US keeps parsing and
                    // formatting independent of the device locale, and the same formatter writes
                    // the cached row further down.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Cursor c = db.rawQuery("SELECT * FROM Activation", null);
                    // Only the first row is read. The remote path deletes all rows before
                    // inserting, so this code writes at most one row.
                    if (c.moveToFirst()) {
                        // Columns are read by position in the table's declared order IMEI,
                        // Company, Expired: index 1 is the company and index 2 the expiry text.
                        Global.Company = c.getString(1);
                        try {
                            // If parsing fails, Expired keeps whatever it held before, and the row
                            // still counts as found.
                            Expired = df.parse(c.getString(2));
                        } catch (ParseException e) {
                            Toast.makeText(Splash.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        isSuccess = true;
                    } else {
                        try {
                            // Loading the jTDS driver class lets DriverManager resolve the
                            // jdbc:jtds:sqlserver URL. The 5-second login timeout limits how long
                            // an unreachable server can stall the lookup before the catch block
                            // below runs.
                            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
                            DriverManager.setLoginTimeout(5);
                            Connection connection = DriverManager.getConnection("jdbc:jtds:sqlserver://activation.example/Activator;user=activation_user;password=YOUR_PASSWORD");
                            // The device key is bound as a parameter, so its text is passed as a
                            // value and is never spliced into the SQL.
                            String Command = "SELECT * FROM SPLite WHERE IMEI=?";
                            PreparedStatement stmt = connection.prepareStatement(Command);
                            stmt.setString(1, IMEI);
                            ResultSet rs = stmt.executeQuery();
                            // Known device. Its server row replaces any local row, and the flag
                            // stays false, so the automatic rerun in onPostExecute reads the row
                            // back from Activation and succeeds.
                            if (rs.next()) {
                                Expired = rs.getDate("Expired");
                                Global.Company = rs.getString("Company");
                                db.execSQL("DELETE FROM Activation");
                                // The expiry is written with the same yyyy-MM-dd formatter that
                                // the local read uses, so the next pass parses it back without
                                // loss.
                                db.execSQL("INSERT INTO Activation VALUES(?,?,?)", new Object[]{IMEI, Global.Company, df.format(Expired)});
                                isSuccess = false;
                            } else {
                                // Unknown device and no company name: no trial can be registered,
                                // so the Company screen opens and this screen finishes.
                                if (Global.Company.equals("")) {
                                    Intent myIntent = new Intent(Splash.this, Company.class);
                                    startActivity(myIntent);
                                    Splash.this.finish();
                                } else {
                                    // A trial expires 30 days from now. Calendar.add rolls the
                                    // date over month and year ends, so 30 days from the last days
                                    // of a month lands in the next month.
                                    Calendar cal=Calendar.getInstance();
                                    cal.add(Calendar.DATE, 30);
                                    Expired=cal.getTime();
                                    // Four positional values go into the server row in this order:
                                    // device key, company, expiry as yyyy-MM-dd text, and
                                    // Global.Email.
                                    String CommandInsert = "INSERT INTO SPLite VALUES(?,?,?,?)";
                                    PreparedStatement insert = connection.prepareStatement(CommandInsert);
                                    insert.setString(1, IMEI);
                                    insert.setString(2, Global.Company);
                                    insert.setString(3, df.format(Expired));
                                    insert.setString(4, Global.Email);
                                    insert.executeUpdate();
                                }
                                // The flag stays false even after the insert, so the rerun finds
                                // the new server row, caches it locally, and then succeeds on the
                                // rerun after that.
                                isSuccess = false;
                            }
                            connection.close();
                        } catch (Exception e) {
                            // Any remote failure (driver, timeout or SQL error) sets Expired to
                            // now and leaves the flag false. With a company set, onPostExecute
                            // then runs the whole check again at once.
                            Expired = Calendar.getInstance().getTime();
                            isSuccess = false;
                            z = e.toString();
                        }
                    }
                } catch (Exception ex) {
                    // Failures in the local table work land here with the same result as a remote
                    // failure: Expired becomes now and the flag stays false.
                    Expired = Calendar.getInstance().getTime();
                    isSuccess = false;
                    z = ex.toString();
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                // The first formatter builds the on-screen text: English weekday, day, full month
                // name and year. The second builds the yyyyMMdd integer used in the comparison.
                SimpleDateFormat df = new SimpleDateFormat("E dd MMMM yyyy", Locale.US);
                SimpleDateFormat df_ = new SimpleDateFormat("yyyyMMdd", Locale.US);
                // On failure all three buttons are disabled. With no company set, an indefinite
                // snackbar waits for the user. With a company set, the check reruns immediately,
                // which is how the cache-then-read sequence for a known device or a new trial
                // finishes.
                if (!isSuccess) {
                    btnLogin.setEnabled(false);
                    btnSample.setEnabled(false);
                    btnSyncron.setEnabled(false);
                    if (Global.Company.equals("")) {
                        // The snackbar's own text is empty, so only its CEK AGAIN action is
                        // visible. Because it is indefinite, it stays until the user acts on it or
                        // it is dismissed.
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "", Snackbar.LENGTH_INDEFINITE)
                                .setAction("CEK AGAIN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CEK_Expired();
                                    }
                                });
                        // The action text is red and the message text green. R.id.snackbar_text is
                        // the id of the Material snackbar's message TextView.
                        snackbar.setActionTextColor(Color.RED);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.GREEN);
                        snackbar.show();
                    } else {
                        CEK_Expired();
                    }
                }
                if (isSuccess) {
                    // Global.Expired receives the long displayed form, not the yyyy-MM-dd form, so
                    // any screen reading it gets the human-readable date.
                    txtExpired.setText(df.format(Expired));
                    Global.IMEI = IMEI;
                    Global.Expired = txtExpired.getText().toString();
                    intExpired = Integer.parseInt(df_.format(Expired));
                    // The comparison is strict, so an expiry equal to today already counts as
                    // expired. When both integers are equal, the else branch runs and the buttons
                    // lock.
                    if (intExpired> intToday) {
                        btnLogin.setEnabled(true);
                        btnSample.setEnabled(true);
                        btnSyncron.setEnabled(true);
                        // Schema setup starts only after a valid activation. Its chain ends in
                        // CEK_Sync, which may leave this screen for Login.
                        Create_Table();
                    } else {
                        btnLogin.setEnabled(false);
                        btnSample.setEnabled(false);
                        btnSyncron.setEnabled(false);
                        MsgBox.OK(Splash.this, "Software Expired. Mohon Kirim IMEI dan Bukti Transfer Ke 080000000000", 3);
                        // Deleting the cached row makes the next check ask the server again, so an
                        // expiry renewed there takes effect when the user taps CEK AGAIN.
                        db.execSQL("DELETE FROM Activation");
                        // Same indefinite CEK AGAIN snackbar as on the failure path, so the user
                        // can check again after renewing without restarting the app.
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "", Snackbar.LENGTH_INDEFINITE)
                                .setAction("CEK AGAIN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CEK_Expired();
                                    }
                                });
                        snackbar.setActionTextColor(Color.RED);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.GREEN);
                        snackbar.show();
                    }
                }
            }
// </editor-fold>

        };a.execute();
    }
    /**
     * Creates every local table the app needs if it is missing, then empties and refills the three
     * fixed transaction-type lookup tables. On success it chains to Update_Table; on failure it
     * shows the error in a toast and stops the chain.
     */
    public void Create_Table() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
// <editor-fold defaultstate="collapsed" desc="comment">
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                // The bar was hidden by CEK_Expired's onPostExecute, so it is shown again for this
                // step.
                PBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void doInBackground() {
                try {
//KRK_Jenis_Trx

                    String sql = "CREATE TABLE IF NOT EXISTS \"KRK_Jenis_Trx\" (\n" +
                            "\t`Kode`\tTEXT,\n" +
                            "\t`Jenis`\tTEXT,\n" +
                            "\t`Normal_Post`\tTEXT\n" +
                            ")";
                    // Every CREATE uses IF NOT EXISTS, so running this on each launch leaves
                    // existing tables and their rows alone. Because this statement never alters a
                    // table that already exists, columns added later are handled in Update_Table.
                    db.execSQL(sql);
//"KRK_Nasabah_Q"
                    sql = "CREATE TABLE IF NOT EXISTS \"KRK_Nasabah_Q\" (\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`No_ID`\tTEXT,\n" +
                            "\t`Nama`\tTEXT,\n" +
                            "\t`Suku_Bunga`\tNUMERIC,\n" +
                            "\t`Bunga_Giro`\tNUMERIC,\n" +
                            "\t`Tgl_Buka`\tTEXT,\n" +
                            "\t`JW`\tNUMERIC,\n" +
                            "\t`JT`\tTEXT,\n" +
                            "\t`Limit`\tNUMERIC,\n" +
                            "\t`Adm`\tNUMERIC,\n" +
                            "\t`Materai`\tNUMERIC,\n" +
                            "\t`Saldo_Awal`\tNUMERIC,\n" +
                            "\t`Debet`\tNUMERIC,\n" +
                            "\t`Kredit`\tNUMERIC,\n" +
                            "\t`Saldo`\tNUMERIC,\n" +
                            "\t`No_PK`\tTEXT,\n" +
                            "\t`Jaminan`\tTEXT,\n" +
                            "\t`Data_Lama`\tINTEGER,\n" +
                            "\t`Aktif`\tINTEGER,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`Notaris`\tNUMERIC,\n" +
                            "\t`Asuransi`\tNUMERIC\n" +
                            ")";
                    // Limit is wrapped in backticks in this schema because LIMIT is an SQL
                    // keyword. KRK_Nasabah quotes the key the same way when it inserts.
                    db.execSQL(sql);
//"KRK_Transaksi"
                    sql = "CREATE TABLE IF NOT EXISTS \"KRK_Transaksi\" (\n" +
                            "\t`No_Trx`\tTEXT,\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`Tgl_Trx`\tTEXT,\n" +
                            "\t`Kode_Trx`\tTEXT,\n" +
                            "\t`Debet`\tNUMERIC,\n" +
                            "\t`Kredit`\tNUMERIC,\n" +
                            "\t`Saldo`\tNUMERIC,\n" +
                            "\t`Keterangan`\tTEXT,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`User_ID`\tTEXT,\n" +
                            "\t`Jam`\tINTEGER,\n" +
                            "\t`Kas_ID`\tTEXT,\n" +
                            "\t`Uploaded`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"My_Setting"
                    sql = "CREATE TABLE IF NOT EXISTS \"My_Setting\" (\n" +
                            "\t`PB_Denda`\tNUMERIC,\n" +
                            "\t`TBS_Saldo_Minimum`\tNUMERIC,\n" +
                            "\t`PB_Perhitungan_Denda`\tNUMERIC,\n" +
                            "\t`Toleransi`\tNUMERIC,\n" +
                            "\t`TBS_Saldo_Minimum_Bunga`\tNUMERIC,\n" +
                            "\t`Pembulatan`\tNUMERIC,\n" +
                            "\t`SMS`\tINTEGER\n" +
                            ");";
                    // My_Setting starts with seven columns. Update_Table adds TBS_SMS_Min as an
                    // eighth, and the eight-value insert in My_Setting depends on that.
                    db.execSQL(sql);
//"PIUTANG_B_Header"
                    sql = "CREATE TABLE IF NOT EXISTS \"PIUTANG_B_Header\" (\n" +
                            "\t`No_Trx`\tTEXT,\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`No_Angsuran`\tINTEGER,\n" +
                            "\t`Tgl_Bayar`\tTEXT,\n" +
                            "\t`Tgl_Angsuran`\tTEXT,\n" +
                            "\t`Pokok`\tNUMERIC,\n" +
                            "\t`Bunga`\tNUMERIC,\n" +
                            "\t`Denda`\tNUMERIC,\n" +
                            "\t`Jumlah`\tNUMERIC,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`Keterangan`\tTEXT,\n" +
                            "\t`User_ID`\tTEXT,\n" +
                            "\t`TBS_ID`\tTEXT,\n" +
                            "\t`Kas_ID`\tTEXT,\n" +
                            "\t`Uploaded`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"PIUTANG_B_Kurang"
                    sql = "CREATE TABLE IF NOT EXISTS \"PIUTANG_B_Kurang\" (\n" +
                            "\t`No_Trx`\tTEXT NOT NULL,\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`No_Angsuran`\tINTEGER,\n" +
                            "\t`Tgl_Bayar`\tTEXT,\n" +
                            "\t`Jumlah`\tNUMERIC,\n" +
                            "\t`Lunas`\tINTEGER\n" +
                            ");";
                    // No_Trx is the only column in these tables declared NOT NULL.
                    db.execSQL(sql);
//"PIUTANG_B_Nasabah_Q"
                    sql = "CREATE TABLE IF NOT EXISTS \"PIUTANG_B_Nasabah_Q\" (\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`No_ID`\tTEXT,\n" +
                            "\t`Nama_Nasabah`\tTEXT,\n" +
                            "\t`Bunga`\tNUMERIC,\n" +
                            "\t`Jenis`\tTEXT,\n" +
                            "\t`Pinjaman`\tNUMERIC,\n" +
                            "\t`Angsuran`\tNUMERIC,\n" +
                            "\t`Realisasi`\tTEXT,\n" +
                            "\t`JW`\tNUMERIC,\n" +
                            "\t`JT`\tTEXT,\n" +
                            "\t`Sisa`\tNUMERIC,\n" +
                            "\t`Status`\tINTEGER,\n" +
                            "\t`Adm`\tNUMERIC,\n" +
                            "\t`Tab_Wajib`\tNUMERIC,\n" +
                            "\t`Jaminan`\tTEXT,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`Materai`\tNUMERIC,\n" +
                            "\t`Data_Lama`\tINTEGER,\n" +
                            "\t`TBS_Rek`\tTEXT,\n" +
                            "\t`No_PK`\tTEXT,\n" +
                            "\t`Telephone`\tTEXT,\n" +
                            "\t`Sektor`\tTEXT,\n" +
                            "\t`Alokasi`\tTEXT,\n" +
                            "\t`Notaris`\tNUMERIC,\n" +
                            "\t`Asuransi`\tNUMERIC\n" +
                            ")";
                    db.execSQL(sql);
//"Piutang_B_Max"
                    sql = "CREATE TABLE IF NOT EXISTS \"Piutang_B_Max\" (\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`Max`\tINTEGER,\n" +
                            "\t`Last_Trx`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"SMS"
                    sql = "CREATE TABLE IF NOT EXISTS \"SMS\" (\n" +
                            "\t`Phone`\tTEXT,\n" +
                            "\t`Content`\tTEXT\n" +
                            ")";
                    // Update_Table later adds a TelegramID column to SMS and TBLNasabah, and an
                    // Alamat column to the four Nasabah_Q tables.
                    db.execSQL(sql);
//"System"
                    sql = "CREATE TABLE IF NOT EXISTS \"System\" (\n" +
                            "\t`NamaPerusahaan`\tTEXT,\n" +
                            "\t`Unit`\tTEXT,\n" +
                            "\t`Deskripsi`\tTEXT,\n" +
                            "\t`Alamat`\tTEXT,\n" +
                            "\t`Tlp`\tTEXT,\n" +
                            "\t`Promo`\tTEXT,\n" +
                            "\t`Port_SMS`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"TBB_Jenis_Trx"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBB_Jenis_Trx\" (\n" +
                            "\t`Kode`\tTEXT,\n" +
                            "\t`Jenis`\tTEXT,\n" +
                            "\t`Normal_Post`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"TBB_Nasabah_Q"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBB_Nasabah_Q\" (\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`No_ID`\tTEXT,\n" +
                            "\t`Nama`\tTEXT,\n" +
                            "\t`Jenis`\tTEXT,\n" +
                            "\t`Suku_Bunga`\tNUMERIC,\n" +
                            "\t`Tgl_Buka`\tTEXT,\n" +
                            "\t`JW`\tNUMERIC,\n" +
                            "\t`JT`\tTEXT,\n" +
                            "\t`Penalti`\tNUMERIC,\n" +
                            "\t`Premi`\tNUMERIC,\n" +
                            "\t`PBayar`\tTEXT,\n" +
                            "\t`Saldo_Awal`\tNUMERIC,\n" +
                            "\t`Debet`\tNUMERIC,\n" +
                            "\t`Kredit`\tNUMERIC,\n" +
                            "\t`Saldo`\tNUMERIC,\n" +
                            "\t`Kolektor`\tTEXT,\n" +
                            "\t`Data_Lama`\tINTEGER,\n" +
                            "\t`Aktif`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"TBB_Transaksi"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBB_Transaksi\" (\n" +
                            "\t`No_Trx`\tTEXT,\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`Tgl_Trx`\tTEXT,\n" +
                            "\t`Kode_Trx`\tTEXT,\n" +
                            "\t`Debet`\tNUMERIC,\n" +
                            "\t`Kredit`\tNUMERIC,\n" +
                            "\t`Saldo`\tNUMERIC,\n" +
                            "\t`Keterangan`\tTEXT,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`User_ID`\tTEXT,\n" +
                            "\t`Kas_ID`\tTEXT,\n" +
                            "\t`Uploaded`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"TBLNasabah"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBLNasabah\" (\n" +
                            "\t`No_ID`\tTEXT,\n" +
                            "\t`No_Angta`\tNUMERIC,\n" +
                            "\t`No_Identitas`\tTEXT,\n" +
                            "\t`Nama_Nasabah`\tTEXT,\n" +
                            "\t`Alamat`\tTEXT,\n" +
                            "\t`Kota`\tTEXT,\n" +
                            "\t`Provinsi`\tTEXT,\n" +
                            "\t`Pekerjaan`\tTEXT,\n" +
                            "\t`Telephone`\tTEXT,\n" +
                            "\t`TempatLahir`\tTEXT,\n" +
                            "\t`TanggalLahir`\tTEXT,\n" +
                            "\t`Agama`\tTEXT,\n" +
                            "\t`Sex`\tTEXT,\n" +
                            "\t`Wil`\tTEXT,\n" +
                            "\t`Baru`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"TBS_Jenis_Trx"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBS_Jenis_Trx\" (\n" +
                            "\t`Kode`\tTEXT,\n" +
                            "\t`Jenis`\tTEXT,\n" +
                            "\t`Normal_Post`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"TBS_Kolektor"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBS_Kolektor\" (\n" +
                            "\t`ID_Kolektor`\tTEXT,\n" +
                            "\t`Nama`\tTEXT,\n" +
                            "\t`Alamat`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"TBS_Nasabah_Q"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBS_Nasabah_Q\" (\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`No_ID`\tTEXT,\n" +
                            "\t`Nama_Nasabah`\tTEXT,\n" +
                            "\t`Suku_Bunga`\tNUMERIC,\n" +
                            "\t`Saldo_Awal`\tNUMERIC,\n" +
                            "\t`Debet`\tNUMERIC,\n" +
                            "\t`Kredit`\tNUMERIC,\n" +
                            "\t`Saldo`\tNUMERIC,\n" +
                            "\t`Aktif`\tINTEGER,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`Bunga`\tNUMERIC,\n" +
                            "\t`Potongan`\tNUMERIC,\n" +
                            "\t`Pajak`\tNUMERIC,\n" +
                            "\t`Pajak_Bunga`\tNUMERIC,\n" +
                            "\t`Potongan_Bulanan`\tNUMERIC,\n" +
                            "\t`Kolektor`\tTEXT,\n" +
                            "\t`Saldo_Min_Bunga`\tNUMERIC,\n" +
                            "\t`Baru`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"TBS_Transaksi"
                    sql = "CREATE TABLE IF NOT EXISTS \"TBS_Transaksi\" (\n" +
                            "\t`No_Trx`\tTEXT,\n" +
                            "\t`No_Rek`\tTEXT,\n" +
                            "\t`Tgl_Trx`\tTEXT,\n" +
                            "\t`Kode_Trx`\tTEXT,\n" +
                            "\t`Debet`\tNUMERIC,\n" +
                            "\t`Kredit`\tNUMERIC,\n" +
                            "\t`Saldo`\tNUMERIC,\n" +
                            "\t`Keterangan`\tTEXT,\n" +
                            "\t`Jurnal_ID`\tTEXT,\n" +
                            "\t`User_ID`\tTEXT,\n" +
                            "\t`Kas_ID`\tTEXT,\n" +
                            "\t`Uploaded`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"Users_Web"
                    sql = "CREATE TABLE IF NOT EXISTS \"Users_Web\" (\n" +
                            "\t`User_ID`\tTEXT,\n" +
                            "\t`UserName`\tTEXT,\n" +
                            "\t`Password`\tTEXT,\n" +
                            "\t`Level`\tTEXT,\n" +
                            "\t`KodeCabang`\tTEXT,\n" +
                            "\t`IDKomputer`\tTEXT,\n" +
                            "\t`DefaultKas`\tTEXT,\n" +
                            "\t`PB_Transaksi`\tINTEGER,\n" +
                            "\t`KRK_Transaksi`\tINTEGER,\n" +
                            "\t`TBB_Transaksi`\tINTEGER,\n" +
                            "\t`TBS_Transaksi`\tINTEGER\n" +
                            ")";
                    db.execSQL(sql);
//"Wilayah"
                    sql = "CREATE TABLE IF NOT EXISTS \"Wilayah\" (\n" +
                            "\t`Kode`\tTEXT,\n" +
                            "\t`Wilayah`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"SMS_Format"
                    sql = "CREATE TABLE IF NOT EXISTS \"SMS_Format\" (\n" +
                            "\t`Transaksi`\tTEXT,\n" +
                            "\t`Format`\tTEXT\n" +
                            ")";
                    db.execSQL(sql);
//"TBS_Jaminan"
                    sql="CREATE TABLE IF NOT EXISTS \"TBS_Jaminan\" (\n" +
                            "\t`No_Rek_Tab`\tTEXT,\n" +
                            "\t`No_Rek_Kredit`\tTEXT,\n" +
                            "\t`Saldo_Kredit`\tNUMERIC\n" +
                            ")";
                    // TBS_Jenis is not in this list; the TBS_Jenis download step creates it just
                    // before filling it.
                    db.execSQL(sql);
//### KRK_Jenis_Trx ###
                    String q_delete = "DELETE FROM KRK_Jenis_Trx";
                    // The lookup tables are emptied and refilled on every run, so the codes always
                    // match the literals below. Each row holds Kode, Jenis and Normal_Post in the
                    // table's column order.
                    db.execSQL(q_delete);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('1000','Pembukaan','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('1001','Setoran','Kredit')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('1002','Pemindahan Saldo','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('2001','Realisasi','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('4001','Bunga RC','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('4002','Administrasi RC','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('4003','Adm Perpanjangan','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('5001','Bunga Giro','Kredit')";
                    db.execSQL(sql);
                    sql = "INSERT INTO KRK_Jenis_Trx VALUES('5002','Pajak Bunga Giro','Debet')";
                    db.execSQL(sql);
//### TBB_Jenis_Trx ###
                    q_delete = "DELETE FROM TBB_Jenis_Trx";
                    // TBB uses its own list with the same shape; 2001 here is Penutupan, whereas
                    // in KRK_Jenis_Trx it is Realisasi.
                    db.execSQL(q_delete);
                    sql = "INSERT INTO TBB_Jenis_Trx VALUES('1000','Pembukaan','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBB_Jenis_Trx VALUES('1001','Setoran','Kredit')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBB_Jenis_Trx VALUES('1002','Pemindahan Saldo','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBB_Jenis_Trx VALUES('2001','Penutupan','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBB_Jenis_Trx VALUES('4001','Bunga','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBB_Jenis_Trx VALUES('5001','Penalti','Debet')";
                    db.execSQL(sql);
//TBS_Jenis_Trx
                    q_delete = "DELETE FROM TBS_Jenis_Trx";
                    // TBS has no 1000 code; its list starts at 1001.
                    db.execSQL(q_delete);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('1001','Setoran','Kredit')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('1002','Pemindahan Saldo','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('2001','Penarikan','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('2002','Penutupan','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('2003','Auto Debet','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('3001','Bunga Deposito','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('4001','Bunga','Debet')";
                    db.execSQL(sql);
                    sql = "INSERT INTO TBS_Jenis_Trx VALUES('4002','Administrasi','Debet')";
                    db.execSQL(sql);
                    // Reached only when every CREATE, DELETE and INSERT above has run without
                    // throwing.
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    // Any error whose text contains duplicate counts as success, with the message
                    // cleared to null, so such a failure still lets the chain continue to
                    // Update_Table.
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                // After a duplicate error, errorMessage is null but isSuccess is true, so this
                // toast only ever gets a real message.
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Update_Table();
                }
            }
// </editor-fold>

        };a.execute();
    }
    /**
     * Adds columns introduced after the base schema, one ALTER TABLE per try block, so each runs
     * even if an earlier one fails. SQLite has no ADD COLUMN IF NOT EXISTS, so an existing column
     * raises a duplicate column error, which is read as already applied. Every block overwrites
     * isSuccess, so the flag onPostExecute sees comes from the last ALTER.
     */
    public void Update_Table() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
// <editor-fold defaultstate="collapsed" desc="comment">
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                // The bar is shown again here, since Create_Table's onPostExecute hid it.
                PBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void doInBackground() {
                try {
                    // Unlike the blocks below, this catch does not set isSuccess to false itself.
                    // On a first-run failure the initial false stands, and the later blocks
                    // overwrite the flag anyway.
                    String sql ="ALTER TABLE My_Setting ADD COLUMN TBS_SMS_Min NUMERIC";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
                try {
                    // Each later block resets the flag to false before inspecting the error, so
                    // only a duplicate-column message turns a failure back into success.
                    String sql ="ALTER TABLE TBLNasabah ADD COLUMN TelegramID Text";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
                try {
                    String sql ="ALTER TABLE SMS ADD COLUMN TelegramID Text";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
                try {
                    String sql ="ALTER TABLE PIUTANG_B_Nasabah_Q ADD COLUMN Alamat Text";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
                try {
                    String sql ="ALTER TABLE TBB_Nasabah_Q ADD COLUMN Alamat Text";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
                try {
                    String sql ="ALTER TABLE TBS_Nasabah_Q ADD COLUMN Alamat Text";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
                try {
                    String sql ="ALTER TABLE KRK_Nasabah_Q ADD COLUMN Alamat Text";
                    db.execSQL(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = e.toString();
                    if (errorMessage.contains("duplicate")) {
                        isSuccess = true;
                        errorMessage = null;
                    }
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                // On success, CEK_Sync decides whether local data already exists and, if so, opens
                // Login; on failure the toast shows the last error text.
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_LONG).show();
                } else {
                    CEK_Sync();
                }
            }
// </editor-fold>
        };a.execute();
    }
    /**
     * Looks at the first Users_Web row. An empty first column prompts the user to sync or download
     * sample data. A filled one loads company details from System into Global and opens Login.
     * With no Users_Web rows at all it does nothing, and the enabled buttons are left for the
     * user.
     */
    private void CEK_Sync() {
        Cursor c =db.rawQuery("Select * From Users_Web", null);
        if(c.moveToFirst()){
            // Column 0 is User_ID, following the local Users_Web column order.
            if (c.getString(0).isEmpty()) {
                Toast.makeText(Splash.this, "Local data Kosong, Silahkan Syncronize Database atau Download Sample Data", Toast.LENGTH_LONG).show();
            } else {
                Cursor s = db.rawQuery("SELECT * FROM System", null);
                if (s.moveToFirst()) {
                    // An empty company name is handled the same as a missing System row: both fall
                    // back to the same demo company details.
                    if (TextUtils.isEmpty(s.getString(0))) {
                        Global.Naper="Demo Company";
                        Global.Alamat="Jalan Contoh, Kota Contoh";
                        Global.Telp="080000000000";
                    }else{
                        Global.Naper = s.getString(0);
                        // Columns are read by position in System's declared order: 0 is
                        // NamaPerusahaan, 3 is Alamat and 4 is Tlp.
                        Global.Alamat = s.getString(3);
                        Global.Telp = s.getString(4);
                    }
                } else {
                    Global.Naper="Demo Company";
                    Global.Alamat="Jalan Contoh, Kota Contoh";
                    Global.Telp="080000000000";
                }
                // FirsUse is cleared before Login opens, and finish removes this screen, so Back
                // from Login does not return here.
                Splash.FirsUse=false;
                Intent myIntent = new Intent(Splash.this, Login.class);
                startActivity(myIntent);
                finish();
            }

        }
    }
    /**
     * Called only after Count_DB succeeds. The thread keeps running after the download chain ends
     * and stops only when Counting runs again or the activity is destroyed.
     */
    private void Counting() {
        // Refreshes the remaining-record counter every 100 ms, in one thread at a time
        if (counter != null) counter.interrupt();
        counter = new Thread()
        {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // An interrupt that arrives during sleep throws InterruptedException, and
                        // the empty catch then ends run. An interrupt that arrives between sleeps
                        // is caught by the isInterrupted test.
                        Thread.sleep(100);
                        // Views may only change on the UI thread, so each 100 ms tick posts the
                        // text update there.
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
        };

        counter.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting here stops the polling thread, which would otherwise keep posting text
        // updates for a screen that no longer exists.
        if (counter != null) counter.interrupt();
        super.onDestroy();
    }
    private void updateTextView() {
        // %,.0f adds grouping separators in the default locale and drops decimals. For example, a
        // Count of 1234.0 prints as 1,234 in an English locale, and a tally that falls below zero
        // prints with a minus sign.
        txtCount.setText(String.format("%,.0f", Count) + " Record Remaining");
    }
    /**
     * Starts the sample download. It points Global's connection fields at the fixed sample server,
     * opens SQL through SQL_Conn, and totals the row counts of the remote tables that the chain
     * will copy. On success it starts the counter thread and Users, the first step of the chained
     * download; on failure it shows the error.
     */
    private void Count_DB() {
        // These values replace those loaded from SharedPreferences in onCreate for the rest of
        // this session; this code never writes them back to preferences.
        Global.ip = "sample.example:1414";
        Global.db = "SPLPD";
        Global.un = "sample_user";
        Global.password = "YOUR_PASSWORD";
        Global.instance = "";

        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                // The progress text is replaced by each later step, so it always names the step
                // currently running or the error that stopped the chain.
                txtProgress.setText("Counting Data.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    // Counting starts before Users, so the counter is already live while the first
                    // table downloads.
                    Counting();
                    Users();
                }
            }

            @Override
            public void doInBackground() {

                try {
                    // SQL stays open after this step; every later step in the chain creates its
                    // statements on this same connection.
                    SQL = SQL_Conn.Open();
                    // Reset to zero, so a RETRY from SMS_Format starts a fresh tally instead of
                    // adding to the old one.
                    Count = 0D;
                    String query = "SELECT Count(User_ID) FROM Users_Web";
                    Statement statement = SQL.createStatement();
                    ResultSet rs = statement.executeQuery(query);
                    if (rs.next()) {
                        Count = Count + rs.getInt(1);
                    }
                    // The Aktif=1 filter is the same one KRK_Nasabah uses when downloading, so the
                    // rows counted here are the rows that step copies.
                    query = "SELECT Count (No_Rek) FROM KRK_Nasabah_Q WHERE Aktif=1";
                    Statement s_krk = SQL.createStatement();
                    ResultSet krk = s_krk.executeQuery(query);
                    if (krk.next()) {
                        Count = Count + krk.getInt(1);
                    }
                    // A fixed 1 is added here, another 1 after the PIUTANG_B_Nasabah_Q count and 6
                    // at the end, so Count starts at the counted rows plus 8. For example, 40
                    // counted rows give a starting value of 48.
                    Count=Count+1D;
                    query = "SELECT Count (No_Trx) FROM PIUTANG_B_Kurang";
                    Statement s_kurang = SQL.createStatement();
                    ResultSet kurang = s_kurang.executeQuery(query);
                    if (kurang.next()) {
                        Count = Count + kurang.getInt(1);
                    }
                    query = "SELECT Count (No_Rek) FROM PIUTANG_B_Max";
                    Statement s_max = SQL.createStatement();
                    ResultSet max = s_max.executeQuery(query);
                    if (max.next()) {
                        Count = Count + max.getInt(1);
                    }
                    // Sisa>0 matches the filter PB_Nasabah uses on its download query.
                    query = "SELECT Count (No_Rek) FROM PIUTANG_B_Nasabah_Q WHERE Sisa>0";
                    Statement s_piutang = SQL.createStatement();
                    ResultSet piutang = s_piutang.executeQuery(query);
                    if (piutang.next()) {
                        Count = Count + piutang.getInt(1);
                    }
                    Count=Count+1D;
                    query = "SELECT Count (No_Rek) FROM TBB_Nasabah_Q WHERE Aktif=1";
                    Statement s_berjangka = SQL.createStatement();
                    ResultSet berjangka = s_berjangka.executeQuery(query);
                    if (berjangka.next()) {
                        Count = Count + berjangka.getInt(1);
                    }
                    query = "SELECT Count (No_Rek) FROM TBS_Nasabah_Q WHERE Aktif=1";
                    Statement s_Tabungan = SQL.createStatement();
                    ResultSet Tabungan = s_Tabungan.executeQuery(query);
                    if (Tabungan.next()) {
                        Count = Count + Tabungan.getInt(1);
                    }
                    query = "SELECT Count (ID_Kolektor) FROM TBS_Kolektor";
                    Statement s_Kolektor = SQL.createStatement();
                    ResultSet Kolektor = s_Kolektor.executeQuery(query);
                    if (Kolektor.next()) {
                        Count = Count + Kolektor.getInt(1);
                    }
                    query = "SELECT Count (Kode) FROM Wilayah";
                    Statement s_Wilayah = SQL.createStatement();
                    ResultSet Wilayah = s_Wilayah.executeQuery(query);
                    if (Wilayah.next()) {
                        Count = Count + Wilayah.getInt(1);
                    }
                    // TBS_Jenis is counted on the remote server here; the local table is created
                    // only later, in the TBS_Jenis step.
                    query = "SELECT Count (Jenis) FROM TBS_Jenis";
                    Statement s_TBS_Jenis = SQL.createStatement();
                    ResultSet TBS_Jenis = s_TBS_Jenis.executeQuery(query);
                    if (TBS_Jenis.next()) {
                        Count = Count + TBS_Jenis.getInt(1);
                    }
                    query = "SELECT Count (No_Rek_Tab) FROM TBS_Jaminan";
                    Statement s_TBS_Jaminan = SQL.createStatement();
                    ResultSet TBS_Jaminan = s_TBS_Jaminan.executeQuery(query);
                    if (TBS_Jaminan.next()) {
                        Count = Count + TBS_Jaminan.getInt(1);
                    }
                    Count=Count+6D;
                    isSuccess=true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isSuccess = false;
                    errorMessage = "Error On Count DB " + e;
                }
            }
        };a.execute();
    }
    /**
     * First download step. It replaces local Users_Web with every remote Users_Web row, then
     * chains to My_Setting.
     */
    private void Users() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Data User. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    My_Setting();
                }
            }

            @Override
            public void doInBackground() {

            try {
                // The local delete runs before the remote query and outside any transaction, so if
                // the query or an insert fails, the local table is left empty or partly filled.
                db.execSQL("DELETE FROM Users_Web");
                Statement stmt = SQL.createStatement();
                String query = "SELECT * FROM Users_Web";
                ResultSet rs = stmt.executeQuery(query);
                while (rs.next()) {
                    // Eleven positional values match the eleven local columns. JDBC columns 8 to
                    // 11 are read as ints for PB_Transaksi, KRK_Transaksi, TBB_Transaksi and
                    // TBS_Transaksi; a SQL NULL there becomes 0.
                    String Command = "INSERT INTO Users_Web VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                    db.execSQL(Command, new Object[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
                            rs.getString(5), rs.getString(6), rs.getString(7), rs.getInt(8), rs.getInt(9), rs.getInt(10), rs.getInt(11)});
                    // One decrement per copied row, which the Counting thread then shows as one
                    // fewer record remaining.
                    Count = Count - 1;
                }
                isSuccess = true;
            } catch (Exception e) {
                isSuccess = false;
                errorMessage = "Error On Downloading Users " + e;
            }

            }
        };a.execute();
    }
    /**
     * Replaces local My_Setting with the remote rows, then chains to PB_Nasabah.
     */
    private void My_Setting() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading My_Setting. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    PB_Nasabah();
                }
            }
            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM My_Setting");
                    Statement stmt = SQL.createStatement();
                    String query ="Select * From My_Setting";
                    ResultSet rs = stmt.executeQuery(query);
                    while (rs.next()) {
                        // Eight placeholders match the seven base columns plus TBS_SMS_Min added
                        // by Update_Table. Remote columns 1 to 6, 9 and 14 map in that order onto
                        // the local columns. Numbers are stored as strings of getDouble or getInt,
                        // so a remote NULL becomes 0.0 or 0, and column 3 is copied as text.
                        String Command = "INSERT INTO My_Setting VALUES(?,?,?,?,?,?,?,?)";
                        db.execSQL(Command, new Object[]{String.valueOf(rs.getDouble(1)), String.valueOf(rs.getDouble(2)), rs.getString(3),
                                String.valueOf(rs.getDouble(4)), String.valueOf(rs.getDouble(5)), String.valueOf(rs.getDouble(6)), String.valueOf(rs.getInt(9)), String.valueOf(rs.getDouble(14))});
                        // My_Setting is not among the tables Count_DB counts, but each of its rows
                        // still lowers Count.
                        Count = Count - 1;
                    }
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = "Error On Downloading My_Setting " + e;
                }
            }
        };a.execute();
    }
    /**
     * Replaces local PIUTANG_B_Nasabah_Q with the remote rows whose Sisa is above 0, inserting
     * inside one SQLite transaction, then chains to PB_Max.
     */
    private void PB_Nasabah() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    PB_Max();
                }
            }
            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM PIUTANG_B_Nasabah_Q");

                    Statement stmt = SQL.createStatement();
                    String query = "SELECT * FROM PIUTANG_B_Nasabah_Q WHERE Sisa>0";
                    ResultSet rs = stmt.executeQuery(query);
                    // One ContentValues object is reused for every row. Each iteration puts the
                    // same keys, so every value is overwritten before the next insert.
                    ContentValues cv = new ContentValues();
                    // Inserts are batched into one transaction and committed together. If anything
                    // throws, the catch ends the transaction without setTransactionSuccessful,
                    // which rolls back these inserts but not the DELETE that ran before the
                    // transaction began.
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_ID", rs.getString("No_ID"));
                        cv.put("Nama_Nasabah", rs.getString("Nama_Nasabah"));
                        cv.put("Bunga", rs.getDouble("Bunga"));
                        cv.put("Jenis", rs.getString("Jenis"));
                        cv.put("Pinjaman", rs.getDouble("Pinjaman"));
                        cv.put("Angsuran", rs.getDouble("Angsuran"));
                        // Dates come back as java.sql.Date and are stored as yyyy-MM-dd text. A
                        // NULL Realisasi or JT makes format throw, which fails the whole step and
                        // rolls back its inserts.
                        String strFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                        cv.put("Realisasi", sdf.format(rs.getDate("Realisasi")));
                        cv.put("JW", rs.getInt("JW"));
                        cv.put("JT", sdf.format(rs.getDate("JT")));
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
                        db.insert("PIUTANG_B_Nasabah_Q", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    // The inTransaction check covers failures that happen before beginTransaction,
                    // such as in the remote query, when there is no transaction to end.
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading PB_Nasabah " + e;
                }
            }
        };a.execute();
    }
    /**
     * Copies the remote PIUTANG_B_Max rows that have a non-null Last_Trx, ordered by No_Rek, then
     * chains to PB_Kurang.
     */
    private void PB_Max() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    PB_Kurang();
                }
            }
            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM PIUTANG_B_Max");
                    Statement stmt = SQL.createStatement();
                    // The IS NOT NULL filter means the date formatting below never receives a null
                    // Last_Trx.
                    String query ="SELECT * FROM PIUTANG_B_Max WHERE Last_Trx IS NOT NULL Order By No_Rek";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("Max", rs.getInt("Max"));
                        String strFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                        cv.put("Last_Trx", sdf.format(rs.getDate("Last_Trx")));
                        db.insert("PIUTANG_B_Max", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading PB_Max " + e;
                }
            }
        };a.execute();
    }
    /**
     * Copies every remote PIUTANG_B_Kurang row, ordered by No_Trx, then chains to KRK_Nasabah.
     */
    private void PB_Kurang() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    KRK_Nasabah();
                }
            }
            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM PIUTANG_B_Kurang");
                    Statement stmt = SQL.createStatement();
                    String query = "Select * From PIUTANG_B_Kurang Order By No_Trx";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("No_Trx", rs.getString("No_Trx"));
                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_Angsuran", rs.getInt("No_Angsuran"));
                        String strFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                        cv.put("Tgl_Bayar", sdf.format(rs.getDate("Tgl_Bayar")));
                        cv.put("Jumlah", rs.getDouble("Jumlah"));
                        cv.put("Lunas", rs.getInt("Lunas"));
                        // No_Trx is NOT NULL locally. db.insert returns -1 instead of throwing
                        // when that constraint fails, so such a row is dropped while the step
                        // still reports success.
                        db.insert("PIUTANG_B_Kurang", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading PB_Kurang " + e;
                }
            }
        };a.execute();
    }
    /**
     * Copies the remote KRK_Nasabah_Q rows with Aktif=1, converting Tgl_Buka and JT to yyyy-MM-dd
     * text, then chains to TBB_Nasabah.
     */
    private void KRK_Nasabah() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Kredit Rekening Koran. Please Wait.....");
            }

            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM KRK_Nasabah_Q");
                    Statement stmt = SQL.createStatement();
                    String query ="Select * From KRK_Nasabah_Q WHERE Aktif=1 Order By No_Rek";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_ID", rs.getString("No_ID"));
                        cv.put("Nama", rs.getString("Nama"));
                        cv.put("Suku_Bunga", rs.getDouble("Suku_Bunga"));
                        cv.put("Bunga_Giro", rs.getDouble("Bunga_Giro"));
                        String strFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                        cv.put("Tgl_Buka", sdf.format(rs.getDate("Tgl_Buka")));
                        cv.put("JW", rs.getInt("JW"));
                        cv.put("JT", sdf.format(rs.getDate("JT")));
                        // The key is wrapped in backticks because insert places keys verbatim in
                        // its column list and LIMIT is an SQL keyword. The JDBC read by column
                        // label needs no quoting.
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
                        cv.put("Aktif", rs.getInt("Aktif"));
                        cv.put("Jurnal_ID", rs.getString("Jurnal_ID"));
                        cv.put("Notaris", rs.getDouble("Notaris"));
                        cv.put("Asuransi", rs.getDouble("Asuransi"));
                        db.insert("KRK_Nasabah_Q", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading KRK_Nasabah " + e;
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                TBB_Nasabah();
                }
            }
        };a.execute();
    }
    /**
     * Copies the remote TBB_Nasabah_Q rows with Aktif=1, converting Tgl_Buka and JT to yyyy-MM-dd
     * text, then chains to TBS_Nasabah.
     */
    private void TBB_Nasabah() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Tabungan Berjangka. Please Wait.....");
            }

            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM TBB_Nasabah_Q");
                    Statement stmt = SQL.createStatement();
                    String query = "Select * From TBB_Nasabah_Q WHERE Aktif=1 Order By No_Rek";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("No_Rek", rs.getString("No_Rek"));
                        cv.put("No_ID", rs.getString("No_ID"));
                        cv.put("Nama", rs.getString("Nama"));
                        cv.put("Jenis", rs.getString("Jenis"));
                        cv.put("Suku_Bunga", rs.getDouble("Suku_Bunga"));
                        String strFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
                        cv.put("Tgl_Buka", sdf.format(rs.getDate("Tgl_Buka")));
                        cv.put("JW", rs.getInt("JW"));
                        cv.put("JT", sdf.format(rs.getDate("JT")));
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
                        db.insert("TBB_Nasabah_Q", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBB_Nasbah " + e;
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    TBS_Nasabah();
                }
            }
        };a.execute();
    }
    /**
     * Copies the remote TBS_Nasabah_Q rows with Aktif=1, first making sure the local table has
     * Jenis and Pengendapan columns, then chains to TBS_Jenis.
     */
    private void TBS_Nasabah() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Daftar Tabungan. Please Wait.....");
            }

            @Override
            public void doInBackground() {
                try {
                    db.execSQL("DELETE FROM TBS_Nasabah_Q");

                    // Each ALTER sits in its own empty catch because it throws once the column
                    // exists. The defaults UMUM and 0 would fill existing rows, but the DELETE
                    // above has just emptied the table.
                    try {
                        String sql ="ALTER TABLE TBS_Nasabah_Q  ADD COLUMN Jenis TEXT default 'UMUM'";
                        db.execSQL(sql);
                    } catch (Exception e) {}
                    try {
                        String sql ="ALTER TABLE TBS_Nasabah_Q  ADD COLUMN Pengendapan Numeric default 0";
                        db.execSQL(sql);
                    } catch (Exception e) {}

                    Statement stmt = SQL.createStatement();
                    String query = "SELECT * FROM TBS_Nasabah_Q WHERE Aktif=1 Order By No_Rek";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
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
                        // Baru is set to 0 for every downloaded row instead of being copied from
                        // the server.
                        cv.put("Baru", 0);
                        // Jenis and Pengendapan exist locally only after the ALTERs above. Without
                        // them, insert would return -1 for every row and the table would stay
                        // empty.
                        cv.put("Jenis", rs.getString("Jenis"));
                        cv.put("Pengendapan", rs.getDouble("Pengendapan"));
                        db.insert("TBS_Nasabah_Q", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Nasbah " + e;
                }
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    TBS_Jenis();
                }
            }
        };a.execute();
    }
    /**
     * Creates the local TBS_Jenis table if it is missing, replaces its rows with the remote ones,
     * then chains to TBS_Jaminan.
     */
    private void TBS_Jenis() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Jenis Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                TBS_Jaminan();
                }
            }

            @Override
            public void doInBackground() {

            try {
                // This table is created here rather than in Create_Table, so it exists before the
                // DELETE on the next statement.
                String  sql = "CREATE TABLE IF NOT EXISTS \"TBS_Jenis\" (\n" +
                        "\t`Jenis`\tTEXT,\n" +
                        "\t`Pengendapan`\tNUMERIC,\n" +
                        "\t`Suku_Bunga`\tNUMERIC,\n" +
                        "\t`Saldo_Min_Bunga`\tNUMERIC,\n" +
                        "\t`Administrasi`\tNUMERIC\n" +
                        ")";
                db.execSQL(sql);
                db.execSQL("DELETE FROM TBS_Jenis");
                Statement stmt = SQL.createStatement();
                String query ="SELECT * FROM TBS_Jenis";
                ResultSet rs = stmt.executeQuery(query);
                ContentValues cv = new ContentValues();
                db.beginTransaction();
                while (rs.next()) {
                    Count=Count-1;
                    cv.put("Jenis",rs.getString("Jenis"));
                    cv.put("Pengendapan",rs.getDouble("Pengendapan"));
                    cv.put("Suku_Bunga",rs.getDouble("Suku_Bunga"));
                    cv.put("Saldo_Min_Bunga",rs.getDouble("Saldo_Min_Bunga"));
                    cv.put("Administrasi",rs.getDouble("Administrasi"));
                    db.insert("TBS_Jenis",null,cv);
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                isSuccess = true;
            } catch (Exception e) {
                if (db.inTransaction()) db.endTransaction();
                isSuccess = false;
                errorMessage = "Error On Downloading TBS_Jenis " + e;
            }

            }
        };a.execute();
    }
    /**
     * Replaces local TBS_Jaminan with every remote row, then chains to System.
     */
    private void TBS_Jaminan() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Downloading Jenis Tabungan. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                System();
                }
            }

            @Override
            public void doInBackground() {

                try {
                    db.execSQL("DELETE FROM TBS_Jaminan");
                    Statement stmt = SQL.createStatement();
                    String query ="SELECT * FROM TBS_Jaminan";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count=Count-1;
                        cv.put("No_Rek_Tab",rs.getString("No_Rek_Tab"));
                        cv.put("No_Rek_Kredit",rs.getString("No_Rek_Kredit"));
                        cv.put("Saldo_Kredit",rs.getDouble("Saldo_Kredit"));
                        db.insert("TBS_Jaminan",null,cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Jaminan " + e;
                }

            }
        };a.execute();
    }
    /**
     * Replaces local System with the remote rows, then chains to TBS_Kolektor. Wilayah later reads
     * the first of these rows back into Global.
     */
    private void System() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                TBS_Kolektor();
                }
            }

            @Override
            public void doInBackground() {

                try {
                    db.execSQL("DELETE FROM System");
                Statement stmt = SQL.createStatement();
                String query ="Select * From System";
                ResultSet rs = stmt.executeQuery(query);
                ContentValues cv = new ContentValues();
                db.beginTransaction();
                while (rs.next()) {
                    Count = Count - 1;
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
            } catch (Exception e) {
                if (db.inTransaction()) db.endTransaction();
                isSuccess = false;
                errorMessage = "Error On Downloading System  " + e;
            }

            }
        };a.execute();
    }
    /**
     * Replaces local TBS_Kolektor with every remote row, then chains to SMS_Format.
     */
    private void TBS_Kolektor() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    SMS_Format();
                }
            }


            @Override
            public void doInBackground() {

                try {
                    db.execSQL("DELETE FROM TBS_Kolektor");
                    Statement stmt = SQL.createStatement();
                    String query ="SELECT * FROM TBS_Kolektor";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("ID_Kolektor", rs.getString("ID_Kolektor"));
                        cv.put("Nama", rs.getString("Nama"));
                        cv.put("Alamat", rs.getString("Alamat"));
                        db.insert("TBS_Kolektor", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading TBS_Kolektor " + e;
                }

            }
        };a.execute();
    }
    /**
     * Replaces local SMS_Format with the remote templates and chains to Wilayah. Unlike the other
     * steps, a failure here shows an indefinite RETRY snackbar that restarts the whole download
     * from Count_DB.
     */
    private void SMS_Format() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, "Mohon Periksa Koneksi Internet!", Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Count_DB opens a fresh connection and resets Count, so the
                                    // retry repeats every step from Users onward.
                                    Count_DB();
                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.GREEN);
                    snackbar.show();
                    txtProgress.setText(errorMessage);
                } else {
                    Wilayah();
                }
            }

            @Override
            public void doInBackground() {

                try {
                    db.execSQL("DELETE FROM SMS_Format");
                    Statement stmt = SQL.createStatement();
                    String query ="SELECT * FROM SMS_Format";
                    ResultSet rs = stmt.executeQuery(query);
                    ContentValues cv = new ContentValues();
                    db.beginTransaction();
                    while (rs.next()) {
                        Count = Count - 1;
                        cv.put("Transaksi", rs.getString("Transaksi"));
                        cv.put("Format", rs.getString("Format"));
                        db.insert("SMS_Format", null, cv);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    isSuccess = true;
                } catch (Exception e) {
                    if (db.inTransaction()) db.endTransaction();
                    isSuccess = false;
                    errorMessage = "Error On Downloading SMS Format " + e;
                }

            }
        };a.execute();
    }
    /**
     * Final download step. It copies the Wilayah rows, then reloads company details into Global
     * from the freshly copied System table and reads the SMS templates through Read_F_SMS. It does
     * not open Login; the enabled Login button does that.
     */
    private void Wilayah() {
        @SuppressLint("StaticFieldLeak") AsyncTasks a = new AsyncTasks() {
            String errorMessage = "";
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
                txtProgress.setText("Finalizing. Please Wait.....");
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                if (!isSuccess) {
                    Toast.makeText(Splash.this, errorMessage, Toast.LENGTH_SHORT).show();
                    txtProgress.setText(errorMessage);
                } else {
                    // Same fallback rule as CEK_Sync: an empty or missing first System row gives
                    // the demo company details.
                    Cursor s = db.rawQuery("SELECT * FROM System", null);
                    if (s.moveToFirst()) {
                        if (TextUtils.isEmpty(s.getString(0))) {
                            Global.Naper="Demo Company";
                            Global.Alamat="Jalan Contoh, Kota Contoh";
                            Global.Telp="080000000000";
                        }else{
                            Global.Naper = s.getString(0);
                            Global.Alamat = s.getString(3);
                            Global.Telp = s.getString(4);
                        }
                    } else {
                        Global.Naper="Demo Company";
                        Global.Alamat="Jalan Contoh, Kota Contoh";
                        Global.Telp="080000000000";
                    }
                    // Only this final success path reports Download Sukses; every earlier failure
                    // leaves its own error in txtProgress instead.
                    txtProgress.setText("Download Sukses");
                    Toast.makeText(Splash.this,"Download Sukses", Toast.LENGTH_SHORT).show();
                    Read_F_SMS();
                }
            }

            @Override
            public void doInBackground() {

                try {
                    db.execSQL("DELETE FROM Wilayah");
                    Statement stmt = SQL.createStatement();
                    String query ="SELECT * FROM Wilayah";
                    ResultSet rs = stmt.executeQuery(query);
                    while (rs.next()) {
                        String Command = "INSERT INTO Wilayah VALUES(?,?)";
                        // Positional insert: remote column 1 goes to Kode and column 2 to Wilayah.
                        // Rows are written one by one without a transaction.
                        db.execSQL(Command, new Object[]{rs.getString(1), rs.getString(2)});
                        Count = Count - 1;
                    }
                    isSuccess = true;
                } catch (Exception e) {
                    isSuccess = false;
                    errorMessage = "Error On Downloading Wilayah " + e;
                }

            }
        };a.execute();
    }
    /**
     * Loads the four SMS templates from local SMS_Format into Global by their Transaksi key,
     * taking column 1 (Format). A missing key yields an empty string. A query error leaves that
     * Global field unchanged, and each key has its own try, so one failure does not stop the
     * others.
     */
    private void Read_F_SMS()
    {
        try {
            String q = "SELECT * FROM SMS_Format WHERE Transaksi='TBS_Trx'";
            Cursor c = db.rawQuery(q, null);
            if (c.moveToFirst()) {
                Global.F_TBS_Trx = c.getString(1);
            } else {
                Global.F_TBS_Trx = "";
            }
        } catch (Exception ex) {

        }
        try {
            String q = "SELECT * FROM SMS_Format WHERE Transaksi='TBB_Trx'";
            Cursor c = db.rawQuery(q, null);
            if (c.moveToFirst()) {
                Global.F_TBB_Trx = c.getString(1);
            } else {
                Global.F_TBB_Trx = "";
            }
        } catch (Exception ex) {

        }
        try {
            String q = "SELECT * FROM SMS_Format WHERE Transaksi='KRK_Trx'";
            Cursor c = db.rawQuery(q, null);
            if (c.moveToFirst()) {
                Global.F_KRK_Trx = c.getString(1);
            } else {
                Global.F_KRK_Trx = "";
            }
        } catch (Exception ex) {

        }
        try {
            String q = "SELECT * FROM SMS_Format WHERE Transaksi='PB_Trx'";
            Cursor c = db.rawQuery(q, null);
            if (c.moveToFirst()) {
                Global.F_PB_Trx= c.getString(1);
            } else {
                Global.F_PB_Trx = "";
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Initialises the Mobile Ads SDK and requests one interstitial for the given ID. When
     * LangsungTampilkan is true, a toast asks the user to wait and the ad shows as soon as it
     * loads; otherwise it is only stored. A failed load clears mInterstitialAd and counts toward
     * the fallback in Show_Ads.
     */
    private void Load_Ads(String ID,Boolean LangsungTampilkan) {



        if (LangsungTampilkan) {
            Toast.makeText(Splash.this, "Mohon Tunggu..!!", Toast.LENGTH_LONG).show();
        }
        // The listener is empty, so the load below is requested straight away instead of waiting
        // for initialisation to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("Admob", "Ads Ready");
                        // The callback captures the flag, so a load started by Show_Ads shows
                        // itself, while the preload from onCreate does not.
                        if (LangsungTampilkan) {
                            Show_Ads();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADMOB", loadAdError.toString());
                        mInterstitialAd = null;
                        // Failures add up across loads and are reset only when Show_Ads shows an
                        // ad.
                        FailedAdsCount++;
                    }
                });

    }
    /**
     * Picks one of three outcomes. A loaded ad is shown and the failure count reset. After more
     * than two failed loads the app's store listing opens instead: with FailedAdsCount at 0, 1 or
     * 2 another load starts, and at 3 or more the store opens. Otherwise a new load starts that
     * shows on arrival.
     */
    private void Show_Ads() {
        if (mInterstitialAd != null) {
            FailedAdsCount = 0;
            mInterstitialAd.show(Splash.this);
            Log.i("Admob", "Ads Showing");
        } else if (FailedAdsCount > 2) {
            // ACTION_VIEW with an https URI lets the system pick an installed app, such as the
            // store app or a browser, to open the listing.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.elratix.sp_lite"));
            startActivity(i);
        } else {
            Load_Ads(Global.AdmobMain, true);
        }

    }

}
