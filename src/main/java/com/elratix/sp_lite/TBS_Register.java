/*
 * Registers a savings account for a customer already stored in the local SQLite table TBLNasabah.
 * The screen proposes an account number, checks the typed No_ID, loads rates from the chosen
 * TBS_Jenis row, and writes a TBS_Nasabah_Q row plus an opening TBS_Transaksi row. SAVE reads
 * fields that the lookups fill (No_ID, Nama, Kolektor_ID, Jenis and the four rates), so Save stays
 * disabled until CEK_TBLNasabah finds the customer and txtBunga has a rate, and any edit of
 * txtNo_ID locks it again. When Global.Realtime is true, saving also starts an upload chain that
 * sends pending customers and then pending accounts over a connection from SQL_Conn.
 */
package com.elratix.sp_lite;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class TBS_Register extends AppCompatActivity {
    NumberFormat f = NumberFormat.getInstance();
    /**
     * Static, so a value placed here outlives this activity; FIRST_LOAD copies it into txtNo_ID,
     * and Cancel clears it.
     */
    public static String NoID;
    String No_ID, No_Rek, Nama, Kolektor_ID, Kolektor_Nama, Jenis;
    /**
     * Rates loaded by CEK_Jenis, and Bunga may then be overwritten from txtBunga. They stay null
     * until a TBS_Jenis row matches, and SAVE writes them into the SQL text as they are.
     */
    Double Bunga, Pengendapan, Saldo_Min_Bunga, Potongan;
    EditText txtNo_ID, txtNo_Rek, txtNama, txtBunga;
    Spinner cboKolektor, cboJenis;
    ArrayAdapter AAKolektor, AAJenis;
    Button btnCari, btnNew, btnSave, btnCancel;
    SQL_Conn SQL_Conn;
    private ArrayList<HashMap<String, String>> list;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbs__register);
        this.setTitle("Register Tabungan Baru");
        // Opens the local SQLite file SPLite, the same one TBS_Rekap reads; every local query in
        // this class runs on this handle.
        db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);
        SQL_Conn = new SQL_Conn();
        txtNo_ID = findViewById(R.id.txtNo_ID);
        txtNo_Rek = findViewById(R.id.txtNo_Rek);
        txtNama = findViewById(R.id.txtNama);
        txtBunga = findViewById(R.id.txtBunga);
        cboKolektor = findViewById(R.id.cboKolektor);
        cboJenis = findViewById(R.id.cboJenis);
        btnCari = findViewById(R.id.btnCari);
        btnNew = findViewById(R.id.btnNew);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        // FIRST_LOAD runs before the watchers below are attached, so its setText on txtNo_ID does
        // not fire the No_ID watcher; FIRST_LOAD sets the btnCari label itself for that reason.
        FIRST_LOAD();
        // Pressing Enter in the ID field checks the customer directly, the same as pressing Cek;
        // returning true consumes the key event.
        txtNo_ID.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    CEK_TBLNasabah();
                    return true;
                }
                return false;
            }
        });
        txtBunga.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any number in this field becomes Bunga, overriding the value CEK_Jenis loaded,
                // and enables Save once a customer is checked (the field is enabled only then).
                // Empty text, or text that is no number such as a lone ".", disables Save and
                // sets Bunga to 0.0.
                if (txtBunga.length() > 0) {
                    btnSave.setEnabled(txtBunga.isEnabled());
                    try {
                        Bunga = Double.parseDouble(txtBunga.getText().toString());
                    } catch (NumberFormatException ex) {
                        btnSave.setEnabled(false);
                        Bunga = 0.0;
                    }
                } else {
                    btnSave.setEnabled(false);
                    Bunga = 0.0;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps btnCari's label in step with the field, because CARI chooses its action by that
        // label.
        txtNo_ID.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtNo_ID.length() > 0) {
                    btnCari.setText("Cek");
                } else {
                    btnCari.setText("Cari");
                }
                // An edited ID is unchecked: Save and the rate stay locked until Cek finds it.
                btnSave.setEnabled(false);
                txtBunga.setEnabled(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Setting the adapter in Read_Kolektor makes the spinner select its first item, which
        // fires this listener, so Kolektor_ID follows the displayed name without the user touching
        // the spinner.
        cboKolektor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Kolektor_Nama = cboKolektor.getSelectedItem().toString();
                CEK_Kolektor();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The same happens with cboJenis, so CEK_Jenis fills the rates and txtBunga as soon as the
        // list loads.
        cboJenis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Jenis = cboJenis.getSelectedItem().toString();
                CEK_Jenis();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CARI();
            }
        });
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NEW();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAVE();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoID is cleared first because FIRST_LOAD, called from CLEAR_TEXT and again here,
                // writes NoID back into txtNo_ID.
                NoID = "";
                CLEAR_TEXT();
                FIRST_LOAD();
            }
        });
    }

    /**
     * Resets the form to its locked state: only txtNo_ID is editable, the spinners are reloaded
     * and a fresh account number is requested.
     */
    private void FIRST_LOAD() {
        txtNo_ID.setText(NoID);
        txtNo_Rek.setEnabled(false);
        txtNo_Rek.setFocusableInTouchMode(false);
        txtNama.setEnabled(false);
        txtNama.setFocusableInTouchMode(false);
        txtBunga.setEnabled(false);
        txtBunga.setFocusableInTouchMode(false);
        btnSave.setEnabled(false);
        // GET_NUM is posted on this thread's Handler to run 500 ms later, after the spinner loads
        // below have finished; txtNo_Rek keeps its old text until the task writes No_Rek.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GET_NUM();
            }
        }, 500);
        Read_Kolektor();
        Read_Jenis();
        if (txtNo_ID.length() > 0) {
            btnCari.setText("Cek");
        } else {
            btnCari.setText("Cari");
        }
        txtNo_ID.requestFocus();
    }

    private void CEK_TBLNasabah() {
        No_ID = txtNo_ID.getText().toString();
        // Columns are read by position: column 3 is taken as the name. A match unlocks txtBunga
        // and enables Save when it holds a rate. No match clears Nama and locks txtBunga again.
        Cursor CUR = db.rawQuery("SELECT * FROM TBLNasabah WHERE No_ID=?", new String[]{No_ID});
        if (CUR.moveToFirst()) {
            Nama = CUR.getString(3);
            txtNama.setText(Nama);
            txtNama.requestFocus();
            txtBunga.setEnabled(true);
            txtBunga.setFocusableInTouchMode(true);
            btnSave.setEnabled(txtBunga.length() > 0);
        } else {
            Nama = "";
            txtNama.setText("");
            txtNo_ID.requestFocus();
            txtBunga.setEnabled(false);
            txtBunga.setFocusableInTouchMode(false);
            Toast.makeText(this, "Nasabah Tidak Ditemukan", Toast.LENGTH_SHORT).show();
        }
        CUR.close();
    }

    /**
     * Fills cboKolektor with column 1 of TBS_Kolektor sorted by Nama. CEK_Kolektor later maps the
     * chosen name back to column 0, so duplicate names resolve to the first row that lookup
     * returns.
     */
    private void Read_Kolektor() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            Cursor CUR = db.rawQuery("SELECT * FROM TBS_Kolektor Order By Nama", null);
            while (CUR.moveToNext()) {
                String nama = CUR.getString(1);
                list.add(nama);
            }
            CUR.close();
        } catch (Exception ex) {
            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
        }
        // An empty table, or one that could not be read, leaves the spinner with no item.
        AAKolektor = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        AAKolektor.setDropDownViewResource(R.layout.spinner_dropdown_item);
        cboKolektor.setAdapter(AAKolektor);
    }

    /**
     * Fills cboJenis with column 0 of TBS_Jenis in table order, and CEK_Jenis looks the chosen
     * value up again by Jenis. An empty table means no selection event, so CEK_Jenis is not called
     * from the spinner and the rates stay null.
     */
    private void Read_Jenis() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            Cursor CUR = db.rawQuery("SELECT * FROM TBS_Jenis", null);
            while (CUR.moveToNext()) {
                String jenis = CUR.getString(0);
                list.add(jenis);
            }
            CUR.close();
        } catch (Exception ex) {
            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
        }
        AAJenis = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        AAJenis.setDropDownViewResource(R.layout.spinner_dropdown_item);
        cboJenis.setAdapter(AAJenis);
    }

    /**
     * Resolves the selected name to Kolektor_ID from column 0. With no matching row Kolektor_ID
     * keeps its previous value, which is null before the first match.
     */
    private void CEK_Kolektor() {
        No_ID = txtNo_ID.getText().toString();
        Cursor CUR = db.rawQuery("SELECT * FROM TBS_Kolektor WHERE Nama=?", new String[]{Kolektor_Nama});
        if (CUR.moveToFirst()) {
            Kolektor_ID = CUR.getString(0);
        }
        CUR.close();
    }

    private void CEK_Jenis() {
        No_ID = txtNo_ID.getText().toString();
        Cursor CUR = db.rawQuery("SELECT * FROM TBS_Jenis WHERE Jenis=?", new String[]{Jenis});
        // With no row for Jenis, all four rates and txtBunga keep their previous values.
        if (CUR.moveToFirst()) {
            // Columns 1 to 4 are read by position. Writing txtBunga below fires its watcher, which
            // re-parses Bunga and enables Save if a customer is checked.
            Pengendapan = CUR.getDouble(1);
            Bunga = CUR.getDouble(2);
            Saldo_Min_Bunga = CUR.getDouble(3);
            Potongan = CUR.getDouble(4);
            txtBunga.setText(Bunga.toString());
        }
        CUR.close();
    }

    /**
     * Builds the next account number: the highest No_Rek in TBS_Nasabah_Q that starts with
     * KodeCabang + IDKomputer + Today, plus one, padded to four digits. The characters from index
     * 8 on are parsed as the sequence, which matches the prefix only when the prefix is 8
     * characters long.
     */
    public void GET_NUM() {
        AsyncTasks task = new AsyncTasks() {
            Boolean isSuccess = false;
            String errorMessage = "";
            Integer Angka;

            @Override
            public void doInBackground() {
                try {
                    Cursor CUR;
                    Integer Urutan = 0;
                    Angka = 0;
                    String No_Urut = "";
                    CUR = db.rawQuery("SELECT MAX(No_Rek) AS MaxID FROM TBS_Nasabah_Q WHERE No_Rek LIKE '" + Global.KodeCabang + Global.IDKomputer + Global.Today + "%'", null);
                    if (CUR.moveToFirst()) {
                        if (CUR.getString(0) == null) {
                            Urutan = 1;
                            No_Urut = "1"; // No account number yet for this date.
                        } else {
                            // Example: if the highest No_Rek reads "0041" from index 8 on,
                            // parseInt gives 41, Urutan becomes 42 and No_Urut "42". A tail that
                            // is not a number throws, and the error is reported through
                            // errorMessage.
                            Urutan = Integer.parseInt(CUR.getString(0).substring(8)) + 1;
                            No_Urut = Urutan.toString();
                        }
                    }
                    CUR.close();
                    Angka = No_Urut.length();
                    String AngkaNol = "";
                    // Pads by length: "42" gets "00" and yields "0042", and "1" yields "0001".
                    // Five or more digits get no padding, so 10000 is appended as it is. An empty
                    // cursor would leave No_Urut "" and Urutan 0, giving the suffix "0".
                    if (Angka == 1) {
                        AngkaNol = "000";
                    } else if (Angka == 2) {
                        AngkaNol = "00";
                    } else if (Angka == 3) {
                        AngkaNol = "0";
                    } else if (Angka == 4) {
                        AngkaNol = "";
                    }
                    // Stored in the field No_Rek, which SAVE inserts; the same number also becomes
                    // No_Trx of the opening transaction.
                    No_Rek = Global.KodeCabang + Global.IDKomputer + Global.Today + AngkaNol + Urutan.toString();
                    this.isSuccess = true;
                } catch (Exception ex) {
                    this.isSuccess = false;
                    errorMessage = "Error GET_NUM " + ex.toString();
                }
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                if (!this.isSuccess) {
                    Toast.makeText(TBS_Register.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // Only displays the number; SAVE uses the field No_Rek, not this EditText's
                    // text.
                    txtNo_Rek.setText(No_Rek);
                }
            }
        };
        task.execute();
    }

    /**
     * Writes the account and its opening transaction to the local tables, then confirms with a
     * dialog. It depends on state from earlier steps: No_Rek from GET_NUM, No_ID and Nama from
     * CEK_TBLNasabah, Kolektor_ID from CEK_Kolektor, and Jenis and the rates from CEK_Jenis and
     * txtBunga.
     */
    private void SAVE() {
        try {
            // TBS_Nasabah_Q is filled by position with 21 values: No_Rek, No_ID and Nama at
            // indices 0 to 2, Bunga at 3, Potongan at 14, Kolektor_ID at 15, Saldo_Min_Bunga at
            // 16, Alamat (NULL) at 18, Jenis at 19 and Pengendapan at 20. TBS_New_Nasabah reads
            // the row back by these same indices.
            String Sql = "INSERT INTO TBS_Nasabah_Q VALUES(?,?,?," + Bunga + ",0,0,0,0,1,'" + "000" + "',0,0,0,0," + Potongan + ",?," + Saldo_Min_Bunga + ",1,NULL,?," + Pengendapan + ")";
            db.execSQL(Sql, new Object[]{No_Rek, No_ID, Nama, Kolektor_ID, Jenis});
            // The opening transaction reuses No_Rek as No_Trx, with Debet, Kredit and Saldo all 0.
            // TBS_Rekap lists only rows whose Debet+Kredit is above 0, so this row does not appear
            // in its list.
            String Sql1 = "INSERT INTO TBS_Transaksi (No_Trx,No_Rek,Tgl_Trx,Kode_Trx,Debet,Kredit,Saldo,Keterangan,Jurnal_ID,User_ID,Kas_ID) VALUES('" + No_Rek + "','" + No_Rek + "','" + Global.Today_Long + "','1002',0,0,0,'Saldo Awal','00','" + Global.User_ID + "','" + Global.Kas + "')";
            db.execSQL(Sql1);
            // This only starts the upload. The success dialog below is shown without waiting for
            // it, and upload results arrive later as toasts.
            if (Global.Realtime == true) {
                New_Nasabah();
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("Registrasi Tabungan Sukses.").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // OK returns to Home and finishes this screen, so the form is not reused;
                        // a new visit computes a fresh No_Rek through GET_NUM.
                        public void onClick(DialogInterface dialog, int id) {
                            Intent INT = new Intent(TBS_Register.this, Home.class);
                            startActivity(INT);
                            finish();
                            dialog.cancel();
                        }
                    }).show();
        } catch (Exception ex) {
            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the entry fields. Setting txtNo_ID and txtBunga to "" fires their watchers, which
     * disable Save and txtBunga and set Bunga to 0.0, before FIRST_LOAD resets the rest.
     */
    private void CLEAR_TEXT() {
        No_ID = "";
        txtNo_ID.setText("");
        txtNama.setText("");
        txtBunga.setText("");
        FIRST_LOAD();
    }

    /**
     * Acts on btnCari's label: "Cek" (the ID field has text) checks the customer in place;
     * otherwise the search screen opens and this activity finishes.
     */
    private void CARI() {
        String CEK_Btncari = btnCari.getText().toString();
        if ("Cek".equals(CEK_Btncari)) {
            CEK_TBLNasabah();
        } else {
            Intent INT = new Intent(TBS_Register.this, TBLNasabah_Find.class);
            startActivity(INT);
            finish();
        }
    }

    private void NEW() {
        Intent INT = new Intent(TBS_Register.this, TBLNasabah.class);
        startActivity(INT);
        finish();
    }

    /**
     * Uploads every local TBLNasabah row with Baru=1 to the server, one INSERT per row, and clears
     * Baru on each row right after its insert. On success it chains TBS_New_Nasabah, so customers
     * reach the server before the accounts that carry their No_ID.
     */
    private void New_Nasabah() {
        AsyncTasks task = new AsyncTasks() {
            Boolean isSuccess = false;
            String errorMessage = "";

            @Override
            public void doInBackground() {
                try {
                    String SQL = "Select * From TBLNasabah WHERE Baru=1 Order By No_ID";
                    Cursor CUR = db.rawQuery(SQL, null);
                    if (CUR.moveToFirst()) {
                        // The connection is opened only when at least one row is pending.
                        Connection conn = SQL_Conn.Open();
                        do {
                            PreparedStatement STMT;
                            // With Global.Koperasi true, column 1 is sent as No_Anggota, an int.
                            // Otherwise column 1 is skipped and the remaining columns move up one
                            // parameter.
                            if (Boolean.TRUE.equals(Global.Koperasi)) {
                                SQL = "INSERT INTO TBLNasabah(No_ID,No_Anggota,No_Identitas,Nama_Nasabah," + "Alamat,Kota,Provinsi,Pekerjaan,Telephone,TempatLahir,TanggalLahir,Agama,Sex,Wil)" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                STMT = conn.prepareStatement(SQL);
                                STMT.setString(1, CUR.getString(0));
                                STMT.setInt(2, CUR.getInt(1));
                                STMT.setString(3, CUR.getString(2));
                                STMT.setString(4, CUR.getString(3));
                                STMT.setString(5, CUR.getString(4));
                                STMT.setString(6, CUR.getString(5));
                                STMT.setString(7, CUR.getString(6));
                                STMT.setString(8, CUR.getString(7));
                                STMT.setString(9, CUR.getString(8));
                                STMT.setString(10, CUR.getString(9));
                                STMT.setString(11, CUR.getString(10));
                                STMT.setString(12, CUR.getString(11));
                                STMT.setString(13, CUR.getString(12));
                                STMT.setString(14, CUR.getString(13));
                            } else {
                                SQL = "INSERT INTO TBLNasabah (No_ID,No_Identitas,Nama_Nasabah,Alamat,Kota,Provinsi,Pekerjaan," + "Telephone,TempatLahir,TanggalLahir,Agama,Sex,Wil)" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                STMT = conn.prepareStatement(SQL);
                                STMT.setString(1, CUR.getString(0));
                                STMT.setString(2, CUR.getString(2));
                                STMT.setString(3, CUR.getString(3));
                                STMT.setString(4, CUR.getString(4));
                                STMT.setString(5, CUR.getString(5));
                                STMT.setString(6, CUR.getString(6));
                                STMT.setString(7, CUR.getString(7));
                                STMT.setString(8, CUR.getString(8));
                                STMT.setString(9, CUR.getString(9));
                                STMT.setString(10, CUR.getString(10));
                                STMT.setString(11, CUR.getString(11));
                                STMT.setString(12, CUR.getString(12));
                                STMT.setString(13, CUR.getString(13));
                            }
                            STMT.executeUpdate();
                            STMT.close();
                            // Each row is marked sent only after its own insert, so an exception
                            // midway leaves the rows not yet sent with Baru=1 for the next upload.
                            SQL = "UPDATE TBLNasabah SET Baru=0 WHERE No_ID=?";
                            db.execSQL(SQL, new Object[]{CUR.getString(0)});
                        } while (CUR.moveToNext());
                        conn.close();
                    }
                    CUR.close();
                    isSuccess = true;
                } catch (Exception ex) {
                    isSuccess = false;
                    errorMessage = "Error On Uploading Nasabah " + ex.toString();
                }
            }

            @Override
            public void onPreExecute() {
                Toast.makeText(TBS_Register.this, "Upload Data Ke Server", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPostExecute() {
                // TBS_New_Nasabah runs only after the customer upload succeeded; on failure no
                // accounts are sent.
                if (!isSuccess) {
                    Toast.makeText(TBS_Register.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    TBS_New_Nasabah();
                }
            }
        };
        task.execute();
    }

    /**
     * Uploads each pending TBS_Nasabah_Q row (Baru=1) to the server's TBS_Nasabah in No_Rek order,
     * and clears its Baru flag after each insert.
     */
    private void TBS_New_Nasabah() {
        AsyncTasks task = new AsyncTasks() {
            Boolean isSuccess = false;
            String errorMessage = "";

            @Override
            public void doInBackground() {
                try {
                    String SQL = "Select * From TBS_Nasabah_Q WHERE Baru=1 Order By No_Rek";
                    Cursor CUR = db.rawQuery(SQL, null);
                    if (CUR.moveToFirst()) {
                        Connection conn = SQL_Conn.Open();
                        do {
                            SQL = "INSERT INTO TBS_Nasabah (No_Rek,No_ID,Suku_Bunga,Saldo_Awal,Aktif," + "Jurnal_ID,Pajak_Bunga,Potongan_Bulanan,Kolektor,Saldo_Min_Bunga,Adm,Jenis,Pengendapan)" + " VALUES " + "(?,?,?,?,?,?,?,?,?,?,1,?,?)";
                            PreparedStatement STMT = conn.prepareStatement(SQL);
                            // These indices must follow the VALUES order in SAVE: 3 is Bunga, 14
                            // Potongan, 15 Kolektor_ID, 16 Saldo_Min_Bunga, 19 Jenis and 20
                            // Pengendapan. Adm is fixed at 1 in the SQL.
                            STMT.setString(1, CUR.getString(0));
                            STMT.setString(2, CUR.getString(1));
                            STMT.setDouble(3, CUR.getDouble(3));
                            // Index 4 holds the 0 that SAVE writes as Saldo_Awal, 8 holds the 1
                            // used for Aktif, 9 holds the text '000', which getDouble reads as 0.0
                            // for Jurnal_ID, and 13 holds the 0 used for Pajak_Bunga.
                            STMT.setDouble(4, CUR.getDouble(4));
                            STMT.setInt(5, CUR.getInt(8));
                            STMT.setDouble(6, CUR.getDouble(9));
                            STMT.setDouble(7, CUR.getDouble(13));
                            STMT.setDouble(8, CUR.getDouble(14));
                            STMT.setString(9, CUR.getString(15));
                            STMT.setDouble(10, CUR.getDouble(16));
                            STMT.setString(11, CUR.getString(19));
                            STMT.setDouble(12, CUR.getDouble(20));
                            STMT.executeUpdate();
                            STMT.close();
                            SQL = "UPDATE TBS_Nasabah_Q SET Baru=0 WHERE No_Rek=?";
                            db.execSQL(SQL, new Object[]{CUR.getString(0)});
                        } while (CUR.moveToNext());
                        conn.close();
                    }
                    CUR.close();
                    isSuccess = true;
                } catch (Exception ex) {
                    isSuccess = false;
                    errorMessage = "Error On Uploading TBS_Nasabah " + ex.toString();
                }
            }

            @Override
            public void onPreExecute() {
            }

            // Each step in the upload chain reports through its own toast; only this last step
            // reports overall success.
            @Override
            public void onPostExecute() {
                if (!isSuccess) {
                    Toast.makeText(TBS_Register.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TBS_Register.this, "Upload Data Sukses", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }
}
