/*
 * Main screen after login: a bottom navigation bar swaps four fragments into one container, and
 * two header labels show the Naper value and the username from Global. On creation it opens the
 * local SQLite database, then loads the Naper value from the System table and the four SMS format
 * strings into Global for later code to read. The database handle lasts for the life of the
 * activity and is closed in onDestroy. Back asks for confirmation before finishing.
 */
package com.elratix.sp_lite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Home extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{
    SQLiteDatabase db;
    /**
     * Each fragment is created once with the activity and reused on every tab switch, so values
     * set at construction, such as FragmentRekap's default date, are not renewed per switch.
     */
    FragmentHome fragmentHome = new FragmentHome();
    FragmentTransaksi fragmentTransaksi = new FragmentTransaksi();
    FragmentRekap fragmentRekap = new FragmentRekap();
    FragmentTools fragmentTools = new FragmentTools();
    BottomNavigationView bottomNavigationView;
    TextView txtUserID;
    TextView Naper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        db= openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);
        Naper = findViewById(R.id.Naper);
        Naper.setText(Global.Naper);
        txtUserID = findViewById(R.id.txtUserID);
        txtUserID.setText(Global.Username);
        bottomNavigationView = findViewById(R.id.bottomnav);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // Runs after the listener is set, so it fires onNavigationItemSelected and places the home
        // fragment in the container.
        bottomNavigationView.setSelectedItemId(R.id.home);
        // Runs after the header is filled from Global.Naper, so a System row overrides that text
        // and Global.Naper is updated to match.
        Read_System();
        Read_F_SMS();
    }

    @Override
    public void onBackPressed() {
        MsgBox.YNC(this, "Keluar dari aplikasi?",(i)->{
            // The activity finishes only when the callback receives 1; any other answer leaves it
            // open.
            if(i==1)
                finish();
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean check = true;
            switch (item.getItemId()) {
                case R.id.home:
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentHome).commit();
                    break;
                case R.id.transaksi:
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentTransaksi).commit();
                    break;
                case R.id.rekap:
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentRekap).commit();
                    break;
                case R.id.tools:
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentTools).commit();
                    break;
                default:
                    // Returning false for an unknown menu id tells the navigation view not to mark
                    // that item as selected.
                    check = false;
            }
            return check;
    }
    private void Read_System(){
        Cursor cursor = db.rawQuery("SELECT * FROM System",null);
        if(cursor.moveToFirst()) {
            // Only the first column of the first row is used; with an empty table the header keeps
            // the value from Global.
            Naper.setText(cursor.getString(0));
            Global.Naper = Naper.getText().toString();
        }
        cursor.close();
    }
    private void Read_F_SMS(){
        // Each format has its own try block, so a failing query leaves that Global field unchanged
        // but still lets the others load.
        try{
            Cursor c = db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='TBS_Trx'", null);
            if (c.moveToFirst()) {
                // Column 1 holds the format text; a missing row yields an empty string rather than
                // null.
                Global.F_TBS_Trx = c.getString(1);
            }else{
                Global.F_TBS_Trx = "";
            }
            c.close();
        }catch (Exception e){}
        try{
            Cursor c = db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='TBB_Trx'", null);
            if (c.moveToFirst()) {
                Global.F_TBB_Trx = c.getString(1);
            }else{
                Global.F_TBB_Trx = "";
            }
            c.close();
        }catch (Exception e){}
        try{
            Cursor c = db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='KRK_Trx'", null);
            if (c.moveToFirst()) {
                Global.F_KRK_Trx = c.getString(1);
            }else{
                Global.F_KRK_Trx = "";
            }
            c.close();
        }catch (Exception e){}
        try{
            Cursor c = db.rawQuery("SELECT * FROM SMS_Format WHERE Transaksi='PB_Trx'", null);
            if (c.moveToFirst()) {
                Global.F_PB_Trx = c.getString(1);
            }else{
                Global.F_PB_Trx = "";
            }
            c.close();
        }catch (Exception e){}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }
}
