/*
 * Searches the credit customer view Piutang_B_Nasabah_Q by name and lets the user pick an account.
 * Typing, Enter and the refresh button all rerun Show_List. Tapping a row writes its No_Rek into
 * the static PB_Transaksi.NoRek and closes the screen. Pressing back sets PB_Transaksi.HasilCari
 * to false instead, so the caller can tell whether a pick was made.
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
import java.util.List;
import java.util.Map;

public class PB_Find extends AppCompatActivity {
    /**
     * Holds the latest search text, copied in by the text watcher and used by Show_List as the
     * LIKE pattern.
     */
    String Nama;
    SQLiteDatabase db;
    ArrayList<HashMap<String, String>> list;
    SimpleAdapter ADAhere;
    ListView lstNasabah;
    EditText txtCariNama;
    Button btnRefresh;
    NumberFormat f = NumberFormat.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_rekening);
        setTitle("Cari Kredit");

        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);

        txtCariNama=findViewById(R.id.txtCariNama);
        lstNasabah=findViewById(R.id.lstNasabah);
        btnRefresh=findViewById(R.id.btnRefresh);

        txtCariNama.requestFocus();
        // The list is re-queried on every keystroke, so it filters live as the user types.
        txtCariNama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Nama = txtCariNama.getText().toString();
                Show_List();
            }
            @Override
            public void afterTextChanged(Editable s) {}

        });

        txtCariNama.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode ==KeyEvent.KEYCODE_ENTER){
                    Show_List();
                    return true;
                }
                return false;
            }
        });

        lstNasabah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the account number from the tapped row's own view rather than from the
                // adapter data.
                PB_Transaksi.NoRek = ((TextView) v.findViewById(R.id.No_Rek)).getText().toString();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks the search as ended without a pick, then finishes. Returning false after finish()
        // skips the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            PB_Transaksi.HasilCari=false;
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void Show_List(){
        try{
            String SQL="";
            String[] args = null;

            // The filter applies only when the field has text; an empty field lists every
            // customer. Typing "sri" binds "%sri%", which matches any name containing "sri".
            if(txtCariNama.length()>0) {
                SQL="SELECT * FROM Piutang_B_Nasabah_Q WHERE Nama_Nasabah LIKE ?";
                args = new String[]{"%" + Nama + "%"};
            }else {
                SQL="SELECT * FROM Piutang_B_Nasabah_Q";
            }

            Cursor c=db.rawQuery(SQL,args);
            List<Map<String, String>> ListitemsA = new ArrayList<Map<String, String>>();
            while (c.moveToNext()) {
                Map<String, String> datanum1 = new HashMap<String, String>();
                // Columns 0, 2 and 5 are read by position, and Alamat by name. The view's column
                // order must keep No_Rek, name and balance at those positions.
                datanum1.put("A", c.getString(0));
                datanum1.put("B", c.getString(2));
                datanum1.put("C", f.format(c.getDouble(5)));
                datanum1.put("D", c.getString(c.getColumnIndex("Alamat")));
                ListitemsA.add(datanum1);
            }
            c.close();

            String[] from = {"A", "B", "C","D"};
            int[] views = {R.id.No_Rek, R.id.Nama, R.id.Saldo, R.id.Alamat};
            // The keys A to D fill account number, name, balance and address in find_rekeing_list.
            ADAhere = new SimpleAdapter(this, ListitemsA, R.layout.find_rekeing_list, from, views);
            lstNasabah.setAdapter(ADAhere);
        }catch(Exception e){
            Toast.makeText(PB_Find.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }
}
