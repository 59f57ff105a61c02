/*
 * Checks the typed user name and password against the local Users_Web table. On a match, it copies
 * the user's row and the My_Setting row into Global fields, then opens Home. The remember-me
 * checkbox decides whether the typed credentials are stored in default SharedPreferences, and
 * onCreate prefills the fields from there. The database handle lives from onCreate to onDestroy.
 */
package com.elratix.sp_lite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Login extends AppCompatActivity {
    SQLiteDatabase db;
    CheckBox chkRemember;
    Button btnLogin;
    ProgressBar PBar;
    EditText txtUserID, txtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);

        PBar=findViewById(R.id.PBar);
        PBar.setVisibility(View.GONE);

        chkRemember  = findViewById(R.id.chkRemember);
        btnLogin=findViewById(R.id.btnLogin);
        txtUserID=findViewById(R.id.txtUserID);
        txtPassword=findViewById(R.id.txtPassword);

        // When nothing has been stored yet, both fields are prefilled with "admin" and the
        // checkbox starts unchecked.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        txtUserID.setText(prefs.getString("UserID", "admin"));
        txtPassword.setText(prefs.getString("Pass", "admin"));
        chkRemember.setChecked(prefs.getBoolean("Remember", false));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login();
            }
        });
    }

    /**
     * The preferences are written after DoLogin returns, whether or not the login succeeded. With
     * the box unchecked, both stored values are blanked, so the next launch prefills empty strings
     * rather than the "admin" defaults.
     */
    private void Login(){
        DoLogin();
        if(chkRemember.isChecked()){
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("Remember", chkRemember.isChecked());
            editor.putString("UserID", txtUserID.getText().toString());
            editor.putString("Pass", txtPassword.getText().toString());
            editor.commit();
        }else{
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("Remember", chkRemember.isChecked());
            editor.putString("UserID", "");
            editor.putString("Pass", "");
            editor.commit();
        }
    }

    private void DoLogin(){
        String SQL, UserName, Password, ErrMsg="";
        Cursor c;
        Boolean Logined = false;
        // The user name is uppercased before the lookup, but the password is compared exactly as
        // typed.
        UserName=txtUserID.getText().toString().toUpperCase();
        Password=txtPassword.getText().toString();

        // If either field is blank or whitespace only, nothing happens and no message is shown.
        if(!UserName.trim().equals("") && !Password.trim().equals("")) {
            try {
                SQL = "SELECT * FROM Users_Web WHERE UserName=? AND Password=?";
                c = db.rawQuery(SQL, new String[]{UserName, Password});

                if (c.moveToFirst()) {
                    Logined = true;

                    // Columns are read by position, so the Users_Web column order must match these
                    // indices (0 to 10).
                    Global.User_ID = c.getString(0);
                    Global.Username = c.getString(1);
                    Global.Password = c.getString(2);
                    Global.Level = c.getString(3);
                    Global.KodeCabang = c.getString(4);
                    Global.IDKomputer = c.getString(5);
                    Global.Kas = c.getString(6);
                    // The four transaction permission flags are stored as integers; any nonzero
                    // value means allowed.
                    Global.PB_Trx=c.getInt(7) != 0;
                    Global.KRK_Trx=c.getInt(8) != 0;
                    Global.TBB_Trx=c.getInt(9) != 0;
                    Global.TBS_Trx=c.getInt(10) != 0;

                    // Settings are loaded before Home starts, so the next screen sees them.
                    // finish() removes Login from the back stack.
                    Read_MySetting();

                    Intent i = new Intent(this, Home.class);
                    startActivity(i);
                    finish();
                } else {
                    Logined = false;
                    ErrMsg = "Login Gagal";
                }
                // Not reached if an exception is thrown after the query. In that case the catch
                // turns the error into the toast text.
                c.close();
            } catch (Exception e) {
                Logined = false;
                ErrMsg = e.toString();
            }
            if (!Logined) {
                Toast.makeText(Login.this, ErrMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies only the first My_Setting row into Global, by column position. If the table is empty,
     * the Global values keep whatever they held before. A query error is shown as a toast and does
     * not stop the login.
     */
    private void Read_MySetting(){
        try {
            Cursor c = db.rawQuery("SELECT * FROM My_Setting", null);
            if (c.moveToFirst()) {
                Global.PB_Denda = c.getDouble(0);
                Global.Toleransi = c.getInt(3);
                Global.PB_Perhitungan_Denda = c.getString(2);
                Global.Pembulatan = c.getDouble(5);
                Global.TBS_Saldo_Minimum = c.getDouble(1);
                Global.TBS_Saldo_Minimum_Bunga = c.getDouble(4);
                Global.Send_SMS=c.getInt(6) != 0;
                Global.TBS_SMS_Min=c.getDouble(7);

            }
            c.close();
        }catch (Exception e){
            Toast.makeText(Login.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        db.close();
    }
}
