/*
 * Shows the current user's credit instalment payments for Global.PickedDate, one row per payment
 * with principal, interest, penalty and total, plus day totals. onCreate opens the local SPLite
 * database, fills the list with Show_List, then the totals with SUM_DB. Both queries select by
 * Global.User_ID and the payment date Tgl_Bayar. onDestroy closes the database.
 */
package com.elratix.sp_lite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

public class PB_Rekap extends AppCompatActivity {
    SQLiteDatabase db;
    ArrayList<HashMap<String, String>> list;
    SimpleAdapter ADAhere;
    ListView lstTransaksi;
    EditText txtSubPokok, txtSubBunga, txtSubDenda, txtSubJumlah;
    NumberFormat f = NumberFormat.getInstance();
    /**
     * Day totals of the four amount columns, filled by SUM_DB.
     */
    Double SubPokok, SubBunga, SubDenda, SubJumlah;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pb_rekap);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Rekap Angsuran Kredit\n"+ Global.PickedDate);

        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);
        txtSubPokok = findViewById(R.id.txtSubPokok);
        txtSubBunga = findViewById(R.id.txtSubBunga);
        txtSubDenda = findViewById(R.id.txtSubDenda);
        txtSubJumlah = findViewById(R.id.txtSubJumlah);
        lstTransaksi = findViewById(R.id.lstTransaksi);

        // The total fields are display only, so editing and touch focus are turned off.
        txtSubPokok.setEnabled(false); txtSubPokok.setFocusableInTouchMode(false);
        txtSubBunga.setEnabled(false); txtSubBunga.setFocusableInTouchMode(false);
        txtSubDenda.setEnabled(false); txtSubDenda.setFocusableInTouchMode(false);
        txtSubJumlah.setEnabled(false); txtSubJumlah.setFocusableInTouchMode(false);

        Show_List();
        SUM_DB();
    }

    private void Show_List(){
        try{
            String SQL="";

            // The LEFT OUTER JOIN keeps payments whose account has no customer row, in which case
            // the name column is null. Unlike the savings recap, no rows are filtered out by
            // amount.
            SQL="SELECT Piutang_B_Header.No_Trx, Piutang_B_Header.No_Rek,PIUTANG_B_Nasabah_Q.Nama_Nasabah,Piutang_B_Header.Pokok, " +
                    "Piutang_B_Header.Bunga, Piutang_B_Header.Denda,Piutang_B_Header.Jumlah FROM Piutang_B_Header LEFT OUTER " +
                    "JOIN PIUTANG_B_Nasabah_Q ON Piutang_B_Header.No_Rek = PIUTANG_B_Nasabah_Q.No_Rek WHERE Piutang_B_Header.User_ID='"+Global.User_ID+"' AND " +
                    "Piutang_B_Header.Tgl_Bayar='" +Global.PickedDate+ "' Order by Piutang_B_Header.No_Trx ASC";
            Cursor c=db.rawQuery(SQL, null);
            List<Map<String, String>> ListitemsA = new ArrayList<Map<String, String>>();

            while (c.moveToNext()) {
                Map<String, String> datanum1 = new HashMap<String, String>();
                datanum1.put("1", c.getString(0));

                datanum1.put("2", c.getString(1));
                datanum1.put("3", c.getString(2));

                // Columns 3 to 6 (Pokok, Bunga, Denda, Jumlah) are formatted with the default
                // locale NumberFormat. For example, 1250000.0 shows as 1,250,000 in an English
                // locale.
                datanum1.put("4", f.format(c.getDouble(3)));
                datanum1.put("5", f.format(c.getDouble(4)));
                datanum1.put("6", f.format(c.getDouble(5)));
                datanum1.put("7", f.format(c.getDouble(6)));

                ListitemsA.add(datanum1);
            }
            c.close();

            // Keys "1" to "7" map in order onto the seven views of pb_rekap_list.
            String[] from = {"1", "2", "3", "4", "5", "6", "7"};
            int[] views = {R.id.No_Trx, R.id.No_Rek, R.id.Nama, R.id.Pokok, R.id.Bunga, R.id.Denda, R.id.Jumlah};
            ADAhere = new SimpleAdapter(this, ListitemsA, R.layout.pb_rekap_list, from, views);
            lstTransaksi.setAdapter(ADAhere);

        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(PB_Rekap.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void SUM_DB(){
        // Jumlah is summed from its stored column, not recomputed from the other three amounts.
        String SQL="SELECT SUM(Pokok), SUM(Bunga),SUM(Denda), SUM(Jumlah)  FROM Piutang_B_Header WHERE User_ID = '"+Global.User_ID+"' AND Tgl_Bayar='" +Global.PickedDate+ "'";
        Cursor c = db.rawQuery(SQL, null);

        // Every total comes from the same single aggregate row, so all four fields always describe
        // the same set of payments.
        if (c.moveToFirst())
        {
            SubPokok=c.getDouble(0); SubBunga=c.getDouble(1); SubDenda=c.getDouble(2); SubJumlah=c.getDouble(3);
        }
        else{
            SubPokok=0.0; SubBunga=0.0; SubDenda=0.0; SubJumlah=0.0;
        }
        c.close();
        txtSubPokok.setText(f.format(SubPokok)); txtSubBunga.setText(f.format(SubBunga)); txtSubDenda.setText(f.format(SubDenda)); txtSubJumlah.setText(f.format(SubJumlah));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        db.close();
    }
}
