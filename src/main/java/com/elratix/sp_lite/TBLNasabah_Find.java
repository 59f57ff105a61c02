/*
 * Searches registered customers in the SPLite database by name and lists their ID, name and
 * address. Typing only records the search text; the query runs when Enter is pressed in the box or
 * Refresh is tapped. Tapping a row stores that row's ID in TBS_Register's static NoID, reopens
 * TBS_Register and closes this screen. Back also reopens TBS_Register, without choosing anyone.
 * The database handle opened in onCreate is closed in onDestroy.
 */
package com.elratix.sp_lite;

import android.content.Intent;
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

public class TBLNasabah_Find extends AppCompatActivity {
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
        setContentView(R.layout.tblnasabah__find);
        setTitle("Cari Nasabah");

        db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);

        txtCariNama = findViewById(R.id.txtCariNama);
        lstNasabah = findViewById(R.id.lstNasabah);
        btnRefresh = findViewById(R.id.btnRefresh);

        // Simpan nama yang dicari
        txtCariNama.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Only stores the current text; Show_List builds its pattern from this value.
                Nama = txtCariNama.getText().toString();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Cari menggunakan enter
        txtCariNama.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    Show_List();
                    // Returning true consumes Enter, so the key is not passed on to the text box.
                    return true;
                }
                return false;
            }
        });

        // Ambil No_ID lalu kembali ke TBS_Register
        lstNasabah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                // Reads the ID from the tapped row's No_ID view, which Show_List filled from
                // column 0.
                TBS_Register.NoID = ((TextView)view.findViewById(R.id.No_ID)).getText().toString();
                Intent intent = new Intent(TBLNasabah_Find.this, TBS_Register.class);
                startActivity(intent);
                finish();
            }
        });
        //- end Ambil No_ID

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
        // Back returns to TBS_Register
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back returns to TBS_Register without setting NoID.
            Intent intent = new Intent(TBLNasabah_Find.this, TBS_Register.class);
            startActivity(intent);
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
            // With an empty box every customer is listed. Otherwise the name is matched anywhere
            // in Nama_Nasabah. The text is bound as a parameter, yet any % or _ the user types
            // still acts as a LIKE wildcard.
            if(txtCariNama.length()>0)
            {
                SS = "SELECT * FROM TBLNasabah WHERE Nama_Nasabah LIKE ?";
                args = new String[]{"%" + Nama + "%"};
            }
            else
                SS = "SELECT * FROM TBLNasabah";
            cursor = db.rawQuery(SS,args);

            // These column positions match the insert order used at registration: 0 is No_ID, 3
            // the name and 4 the address. Keys A, B and C carry them to the row layout's views.
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("A", cursor.getString(0));
                map.put("B", cursor.getString(3));
                map.put("C", cursor.getString(4));
                list.add(map);
            }
            cursor.close();

            String[] from = {"A", "B", "C"};
            int[] to = {R.id.No_ID, R.id.Nama, R.id.Alamat};
            ADAhere = new SimpleAdapter(this, list, R.layout.tblnasabah__find_list, from, to);
            // Each search builds a new adapter, so the previous results are replaced rather than
            // appended.
            lstNasabah.setAdapter(ADAhere);
        } catch (Exception e) {
            Toast.makeText(TBLNasabah_Find.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate; queries after this point would fail.
        db.close();
    }
}
