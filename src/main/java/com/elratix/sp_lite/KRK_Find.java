/*
 * Lets the user search KRK_Nasabah_Q rows by name and pick one. The chosen account number is
 * written to the static KRK_Transaksi.NoRek and the activity finishes, leaving the number for
 * whichever screen reads that field. The list reloads on every text change, on Enter and on the
 * refresh button, all through Show_List. Show_List queries the local SQLite database, which is
 * opened in onCreate and closed in onDestroy.
 */
package com.elratix.sp_lite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class KRK_Find extends AppCompatActivity {
    SQLiteDatabase db;
    ArrayList<HashMap<String, String>> list;
    String Nama;
    EditText txtCariNama;
    ListView lstNasabah;
    SimpleAdapter ADAhere;
    Button btnRefresh;
    NumberFormat f = NumberFormat.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_rekening);
        setTitle("Cari RC");
        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);
        txtCariNama = findViewById(R.id.txtCariNama);
        lstNasabah = findViewById(R.id.lstNasabah);
        btnRefresh  = findViewById(R.id.btnRefresh);
        txtCariNama.requestFocus();

        txtCariNama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nama is updated before Show_List runs, because Show_List reads it whenever the
                // box is not empty.
                Nama = txtCariNama.getText().toString();
                Show_List();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        txtCariNama.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter is handled, so one press runs one search;
                // returning true consumes the key.
                if((keyEvent.getAction()==KeyEvent.ACTION_DOWN)&&(i==KeyEvent.KEYCODE_ENTER)) {
                    Show_List();
                    return true;
                }
                return false;
            }
        });
        lstNasabah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The account number is read from the row's No_Rek text view, which the adapter
                // filled from column 0.
                TextView txtNoRek = view.findViewById(R.id.No_Rek);
                KRK_Transaksi.NoRek = txtNoRek.getText().toString();
                finish();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Show_List();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch(keycode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes without writing KRK_Transaksi.NoRek, so that field keeps whatever
                // value it had.
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keycode, e);
    }
    private void Show_List(){
        try{
            String query = "";
            String[] args = null;
            // An empty box lists every row. Otherwise the name is bound as a parameter wrapped in
            // %, so typing ani searches %ani% and matches it anywhere in Nama, and quotes in the
            // text cannot break the SQL.
            if(txtCariNama.length()>0){
                query ="SELECT * FROM KRK_Nasabah_Q WHERE Nama LIKE ?";
                args = new String[]{"%"+Nama+"%"};
            }else{
                query = "SELECT * FROM KRK_Nasabah_Q";
            }
            Cursor cursor = db.rawQuery(query, args);
            ArrayList<HashMap<String, String>> list=new ArrayList<HashMap<String, String>>();
            while(cursor.moveToNext()) {
                HashMap<String, String> map=new HashMap<String, String>();
                map.put("A", cursor.getString(0));
                map.put("B", cursor.getString(2));
                // Columns are read by position: 0 is the account number, 2 the name and 14 the
                // balance, formatted with the default locale's grouping, so 1500000 may show as
                // 1,500,000. Alamat is looked up by name.
                map.put("C", f.format(cursor.getDouble(14)));
                map.put("D", cursor.getString(cursor.getColumnIndex("Alamat")));
                list.add(map);
            }
            cursor.close();
            String[] from={"A","B","C","D"};
            int[] views={R.id.No_Rek,R.id.Nama,R.id.Saldo,R.id.Alamat};
            // A new adapter is built on each call, replacing the previous list rather than
            // updating it.
            ADAhere = new SimpleAdapter(this,list,R.layout.find_rekeing_list,from,views);
            lstNasabah.setAdapter(ADAhere);
        }catch(Exception e){
            Toast.makeText(this,e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }
}
