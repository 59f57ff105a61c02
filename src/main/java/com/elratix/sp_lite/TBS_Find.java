/*
 * Searches savings accounts by customer name in the TBS_Nasabah_Q table of the SPLite database and
 * lists account number, name, balance and address. The list is rebuilt on every change to the
 * search text, and also on Enter or Refresh. Tapping a row puts its account number in
 * TBS_Transaksi's static NoRek and finishes, returning to the screen that started this one. Back
 * instead sets TBS_Transaksi.HasilCari to false before finishing. The database handle is closed in
 * onDestroy.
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

public class TBS_Find extends AppCompatActivity {
    EditText txtCariNama;
    ListView lstNasabah;
    Button btnRefresh;
    SQLiteDatabase db;
    String	Nama;
    ArrayList<HashMap<String, String>> list;
    SimpleAdapter ADAhere;
    NumberFormat f = NumberFormat.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_rekening);
        setTitle("Cari Tabungan");

        db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);

        txtCariNama = findViewById(R.id.txtCariNama);
        lstNasabah = findViewById(R.id.lstNasabah);
        btnRefresh = findViewById(R.id.btnRefresh);

        // Focus starts in the search box so the user can type at once.
        txtCariNama.requestFocus();
        // Auto Refresh List Nasabah
        txtCariNama.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Every change stores the text and reruns the search, so the list follows the
                // typing.
                Nama = txtCariNama.getText().toString();
                Show_List();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //- end Auto -

        // Cari menggunakan enter
        txtCariNama.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    Show_List();
                    return true;
                }
                return false;
            }
        });

        // Ambil No_Rek lalu tutup
        lstNasabah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The account number comes from the row's No_Rek view, which Show_List filled from
                // column 0.
                TBS_Transaksi.NoRek = ((TextView)view.findViewById(R.id.No_Rek)).getText().toString();
                finish();
            }
        });
        //- end Ambil No_Rek

        //-- Refresh List -
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_List();
            }
        });
        //-- End Refresh List
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the search without a result
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Tells TBS_Transaksi that the search ended without a choice before closing.
            TBS_Transaksi.HasilCari = false;
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Refresh List
    private void Show_List() {
        try {
            String SS;
            String[] args = null;

            Cursor cursor;
            // An empty box lists all rows of TBS_Nasabah_Q; otherwise a bound %name% pattern
            // matches the name anywhere in Nama_Nasabah.
            if(txtCariNama.length()>0)
            {
                SS = "SELECT * FROM TBS_Nasabah_Q WHERE Nama_Nasabah LIKE ?";
                args = new String[]{"%" + Nama + "%"};
            }
            else
                SS = "SELECT * FROM TBS_Nasabah_Q";
            cursor = db.rawQuery(SS,args);

            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                // The account number, name and balance are read by position (0, 2 and 7), while
                // the address is looked up by its column name.
                map.put("A", cursor.getString(0));
                map.put("B", cursor.getString(2));
                // The balance is formatted with the default locale's NumberFormat; for example,
                // 1500000.5 becomes 1,500,000.5 in a US locale.
                map.put("C", f.format(cursor.getDouble(7)));
                map.put("D", cursor.getString(cursor.getColumnIndex("Alamat")));
                list.add(map);
            }
            cursor.close();

            String[] from = {"A", "B", "C", "D"};
            int[] to = {R.id.No_Rek, R.id.Nama, R.id.Saldo, R.id.Alamat};
            // A fresh adapter per search replaces the previous results in the list.
            ADAhere = new SimpleAdapter(this, list, R.layout.find_rekeing_list, from, to);
            lstNasabah.setAdapter(ADAhere);
        } catch (Exception e) {
            Toast.makeText(TBS_Find.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate, after which no more searches can run.
        db.close();
    }
}
