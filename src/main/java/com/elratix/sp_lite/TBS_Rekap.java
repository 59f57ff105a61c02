/*
 * Shows a day summary of the current user's savings transactions for Global.PickedDate. Show_List
 * fills the list with one row per transaction whose Debet plus Kredit is above zero, and SUM_DB
 * fills three read-only totals. Both read the local SQLite file opened in onCreate, and onDestroy
 * closes it.
 */
package com.elratix.sp_lite;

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

public class TBS_Rekap extends AppCompatActivity {
    NumberFormat f = NumberFormat.getInstance();
    SQLiteDatabase db;
    ArrayList<HashMap<String, String>> list;
    ListView lstTransaksi;
    SimpleAdapter ADAhere;
    EditText txtSubDebet, txtSubKredit, txtSubSaldo;
    Double SubDebet, SubKredit, SubSaldo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rekap_simpanan);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Rekap Tabungan\n" + Global.PickedDate);
        db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);
        txtSubDebet = findViewById(R.id.txtSubDebet);
        txtSubKredit = findViewById(R.id.txtSubKredit);
        txtSubSaldo = findViewById(R.id.txtSubSaldo);
        lstTransaksi = findViewById(R.id.lstTransaksi);
        txtSubDebet.setEnabled(false);
        txtSubDebet.setFocusableInTouchMode(false);
        txtSubKredit.setEnabled(false);
        txtSubKredit.setFocusableInTouchMode(false);
        txtSubSaldo.setEnabled(false);
        txtSubSaldo.setFocusableInTouchMode(false);
        Show_List();
        SUM_DB();
    }

    /**
     * The LEFT OUTER JOIN keeps transactions whose No_Rek has no TBS_Nasabah_Q row; their name
     * column is then null.
     */
    private void Show_List() {
        try {
            Cursor CUR = db.rawQuery("SELECT TBS_Transaksi.No_Trx, TBS_Transaksi.No_Rek," +
                    "TBS_Nasabah_Q.Nama_Nasabah, TBS_Transaksi.Debet, TBS_Transaksi.Kredit, TBS_Transaksi.Saldo " +
                    " FROM TBS_Transaksi LEFT OUTER JOIN TBS_Nasabah_Q ON TBS_Transaksi.No_Rek = TBS_Nasabah_Q.No_Rek " +
                    "WHERE TBS_Transaksi.User_ID='" + Global.User_ID + "' AND " +
                    "TBS_Transaksi.Tgl_Trx='" + Global.PickedDate + "' " +
                    "AND (TBS_Transaksi.Debet+TBS_Transaksi.Kredit)>0 " +
                    "Order by TBS_Transaksi.No_Trx ASC", null);
            List<Map<String, String>> data = new ArrayList<Map<String, String>>();
            while (CUR.moveToNext()) {
                Map<String, String> datum = new HashMap<String, String>(2);
                datum.put("1", CUR.getString(0));
                datum.put("2", CUR.getString(1));
                datum.put("3", CUR.getString(2));
                // Mutasi is Kredit minus Debet. A row with Kredit 50000 and Debet 0 shows 50,000
                // in a locale that uses comma grouping, and a pure debit shows a negative amount.
                datum.put("4", f.format(CUR.getDouble(4) - CUR.getDouble(3)));
                datum.put("5", f.format(CUR.getDouble(5)));
                data.add(datum);
            }
            CUR.close();
            // Keys and view ids pair up by position, so key "4" goes to R.id.Mutasi.
            String[] from = {"1", "2", "3", "4", "5"};
            int[] to = {R.id.No_Trx, R.id.No_Rek, R.id.Nama, R.id.Mutasi, R.id.Saldo};
            ADAhere = new SimpleAdapter(this, data, R.layout.rekap_simpanan_list, from, to);
            lstTransaksi.setAdapter(ADAhere);
        } catch (Exception ex) {
            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Totals every transaction of the user on PickedDate except Kode_Trx '4002', while the list
     * filters out rows with zero amounts. SUM over no rows is NULL, which getDouble reads as 0, so
     * an empty day shows 0 in all three fields.
     */
    private void SUM_DB() {
        Cursor CUR = db.rawQuery("SELECT SUM(Debet), SUM(Kredit) FROM TBS_Transaksi WHERE User_ID = '" + Global.User_ID + "' AND Tgl_Trx='" + Global.PickedDate + "' AND Kode_Trx<>'4002'", null);
        if (CUR.moveToFirst()) {
            SubDebet = CUR.getDouble(0);
            SubKredit = CUR.getDouble(1);
            // Example: Kredit 300000 and Debet 120000 give SubSaldo 180000.
            SubSaldo = SubKredit - SubDebet;
        } else {
            SubDebet = 0.0;
            SubKredit = 0.0;
            SubSaldo = 0.0;
        }
        CUR.close();
        txtSubDebet.setText(f.format(SubDebet));
        txtSubKredit.setText(f.format(SubKredit));
        txtSubSaldo.setText(f.format(SubSaldo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }
}
