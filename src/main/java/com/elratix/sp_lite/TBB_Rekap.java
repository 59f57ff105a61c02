/*
 * Shows the savings transaction summary for the current user on the date in Global.PickedDate,
 * read from local SQLite. onCreate hides the debit and credit subtotal fields, fills the list with
 * Show_List, then sets the remaining subtotal with SUM_DB. The list and the subtotal run separate
 * queries under the same user and date filter.
 */
package com.elratix.sp_lite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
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

public class TBB_Rekap extends AppCompatActivity {
    ArrayList<HashMap<String, String>> list;
    EditText txtSubDebet, txtSubKredit, txtSubSaldo;
    ListView lstTransaksi;
    SimpleAdapter ADAhere;
    SQLiteDatabase db;
    Double SubSaldo;

    NumberFormat f = NumberFormat.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rekap_simpanan);

        TextView txtTitle=findViewById(R.id.txtTitle);
        txtTitle.setText("Rekap Tabungan Berjangka"+"\n"+Global.PickedDate);

        db=openOrCreateDatabase("SPLite",MODE_PRIVATE, null);

        txtSubDebet=findViewById(R.id.txtSubDebet);
        txtSubKredit=findViewById(R.id.txtSubKredit);
        txtSubSaldo=findViewById(R.id.txtSubSaldo);

        lstTransaksi=findViewById(R.id.lstTransaksi);

        txtSubDebet.setVisibility(View.GONE);
        txtSubKredit.setVisibility(View.GONE);

        txtSubSaldo.setEnabled(false);
        txtSubSaldo.setFocusableInTouchMode(false);

        Show_List();

        SUM_DB();
    }

    private void Show_List() {
        try
        {
            String Sql;
            // The join pulls the customer's name for each transaction; being an outer join, a
            // transaction whose account has no match in TBB_Nasabah_Q still appears, with an empty
            // name.
            Sql = "SELECT TBB_Transaksi.No_Trx, TBB_Transaksi.No_Rek,TBB_Nasabah_Q.Nama, TBB_Transaksi.Debet, TBB_Transaksi.Kredit, TBB_Transaksi.Saldo ";
            Sql += " FROM TBB_Transaksi ";
            Sql += "LEFT OUTER JOIN TBB_Nasabah_Q ON TBB_Transaksi.No_Rek = TBB_Nasabah_Q.No_Rek ";
            // Rows whose debit plus credit is zero are left out, so they never reach the list.
            Sql += "WHERE TBB_Transaksi.User_ID=? AND TBB_Transaksi.Tgl_Trx=? AND (TBB_Transaksi.Debet+TBB_Transaksi.Kredit)>0";
            Sql += " Order by TBB_Transaksi.No_Trx ASC";
            Cursor cur = db.rawQuery(Sql, new String[]{String.valueOf(Global.User_ID), String.valueOf(Global.PickedDate)});
            List<Map<String, String>> data = new ArrayList<Map<String, String>>();

            while (cur.moveToNext()) {
                Map<String, String> datanum = new HashMap<String, String>();
                datanum.put("1", cur.getString(0));
                datanum.put("2", cur.getString(1));
                datanum.put("3", cur.getString(2));
                // The change shown is credit minus debit, so a row with Kredit 50000 and Debet
                // 20000 shows 30,000, and a pure debit shows as negative.
                datanum.put("4", f.format(cur.getDouble(4)-cur.getDouble(3)));
                datanum.put("5", f.format(cur.getDouble(5)));
                data.add(datanum);
            }
            cur.close();

            String[] from = { "1", "2", "3", "4", "5" };
            int[] views = { R.id.No_Trx, R.id.No_Rek, R.id.Nama, R.id.Mutasi, R.id.Saldo};
            ADAhere = new SimpleAdapter(TBB_Rekap.this, data, R.layout.rekap_simpanan_list, from, views);
            lstTransaksi.setAdapter(ADAhere);
        } catch (Exception ex) {
            Toast.makeText(TBB_Rekap.this, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void SUM_DB() {
        // This sums only Kredit, with no debit or zero-row filter, so the subtotal is total
        // credits for the user and date, not the net of the listed changes.
        Cursor cur = db.rawQuery("SELECT SUM(Kredit) FROM TBB_Transaksi WHERE User_ID = ? AND Tgl_Trx=?",
                new String[]{String.valueOf(Global.User_ID), String.valueOf(Global.PickedDate)});
        // An aggregate without GROUP BY yields one row, so moveToFirst succeeds even when no
        // transactions match, with SUM returning NULL.
        if (cur.moveToFirst()) {
            SubSaldo = cur.getDouble(0);
        } else {
            SubSaldo=0D;
        }
        cur.close();
        // Formatted with the same default-locale NumberFormat as the list values.
        txtSubSaldo.setText(f.format(SubSaldo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }
}
