/*
 * Lets the user search savings customers by name from the local SQLite view TBB_Nasabah_Q and pick
 * one. Text changes, Enter, and the Refresh button all rerun Show_List, which rebuilds the whole
 * list from a fresh query. Tapping a row writes its account number into the static
 * TBB_Transaksi.NoRek and finishes, handing the choice back through that shared field. The
 * database handle opened in onCreate is closed in onDestroy.
 */
package com.elratix.sp_lite;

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
import java.util.List;
import java.util.Map;

public class TBB_Find extends AppCompatActivity {
    ArrayList<HashMap<String, String>> list;
    EditText txtCariNama;
    ListView lstNasabah;
    Button btnRefresh;
    SQLiteDatabase db;
    SimpleAdapter ADAhere;
    /**
     * Current search text, kept in step with the field by the text watcher and used by Show_List
     * as the LIKE pattern.
     */
    String Nama;

    NumberFormat f = NumberFormat.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_rekening);
        setTitle("Cari Tabungan");

        db=openOrCreateDatabase("SPLite",MODE_PRIVATE, null);

        txtCariNama=findViewById(R.id.txtCariNama);

        lstNasabah=findViewById(R.id.lstNasabah);
        btnRefresh=findViewById(R.id.btnRefresh);

        txtCariNama.requestFocus();

        txtCariNama.addTextChangedListener(new TextWatcher() {

            // afterTextChanged fires after onTextChanged, so Nama already holds the new text when
            // the list is rebuilt.
            public void afterTextChanged(Editable s) {
                Show_List();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Nama = txtCariNama.getText().toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        txtCariNama.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is acted on, so one press gives one refresh, and
                // the event is consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Show_List();
                    return true;
                }
                return false;
            }
        });

        lstNasabah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView txtNoRek =  view.findViewById(R.id.No_Rek);
                // The account number is read from the row's displayed view, so it is whatever
                // column 0 held when the list was built.
                TBB_Transaksi.NoRek = txtNoRek.getText().toString();
                finish();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_List();
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void Show_List() {
        try
        {
            Cursor cur;
            // An empty field lists every customer; otherwise the match is a substring anywhere in
            // Nama, so typing "adi" also matches "Hadi".
            if(txtCariNama.length() > 0){
                cur = db.rawQuery("SELECT * FROM TBB_Nasabah_Q WHERE Nama LIKE ?", new String[]{"%"+Nama+"%"});
            } else {
                cur = db.rawQuery("SELECT * FROM TBB_Nasabah_Q", null);
            }

            List<Map<String, String>> data = new ArrayList<Map<String, String>>();

            while (cur.moveToNext()) {
                Map<String, String> datanum = new HashMap<String, String>();
                // Columns 0, 2 and 14 are read by position and Alamat by name, so the view's
                // column order must keep those positions.
                datanum.put("A", cur.getString(0));
                datanum.put("B", cur.getString(2));
                // The balance goes through the default-locale NumberFormat, adding grouping
                // separators, such as 1500000 shown as 1,500,000 in an English locale.
                datanum.put("C", f.format(cur.getDouble(14)));
                datanum.put("D", cur.getString(cur.getColumnIndex("Alamat")));
                data.add(datanum);
            }
            cur.close();

            String[] from = { "A", "B", "C", "D" };
            int[] views = { R.id.No_Rek, R.id.Nama, R.id.Saldo, R.id.Alamat };
            ADAhere = new SimpleAdapter(TBB_Find.this, data, R.layout.find_rekeing_list, from, views);
            lstNasabah.setAdapter(ADAhere);
        } catch (Exception ex) {
            // Any query or column error leaves the previous list in place and only shows the
            // exception text.
            Toast.makeText(TBB_Find.this, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }
}
