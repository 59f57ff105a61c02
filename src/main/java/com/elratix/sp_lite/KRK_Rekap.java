/*
 * Shows the current user's credit-account (KRK) transactions for the picked date, with per-row
 * mutation and balance, plus day totals. onCreate opens the local SPLite database, then fills the
 * list with Show_List and the total fields with SUM_DB. Both queries filter on Global.User_ID and
 * Global.PickedDate, so both must be set before this screen opens. onDestroy closes the database.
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

public class KRK_Rekap extends AppCompatActivity {
    SQLiteDatabase db;
    ArrayList<HashMap<String, String>> list;
    SimpleAdapter ADAhere;
    ListView lstTransaksi;
    EditText txtSubDebet, txtSubKredit, txtSubSaldo;
    NumberFormat f = NumberFormat.getInstance();
    /**
     * Day totals from SUM_DB; SubSaldo is derived as SubKredit minus SubDebet.
     */
    Double SubDebet, SubKredit, SubSaldo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rekap_simpanan);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Rekap Transaksi RC\n"+ Global.PickedDate);

        db = openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);
        txtSubDebet = findViewById(R.id.txtSubDebet);
        txtSubKredit = findViewById(R.id.txtSubKredit);
        txtSubSaldo = findViewById(R.id.txtSubSaldo);
        lstTransaksi = findViewById(R.id.lstTransaksi);

        // The total fields only display results, so editing and touch focus are turned off.
        txtSubDebet.setEnabled(false); txtSubDebet.setFocusableInTouchMode(false);
        txtSubKredit.setEnabled(false); txtSubKredit.setFocusableInTouchMode(false);
        txtSubSaldo.setEnabled(false); txtSubSaldo.setFocusableInTouchMode(false);

        Show_List();
        SUM_DB();
    }

    private void Show_List(){
        try{
            String SQL="";

            // The LEFT OUTER JOIN keeps a transaction even when no customer row matches its
            // No_Rek. Rows where Debet and Kredit add up to zero are left out of the list.
            SQL="SELECT KRK_Transaksi.No_Trx, KRK_Transaksi.No_Rek,KRK_Nasabah_Q.Nama, KRK_Transaksi.Debet, " +
                    "KRK_Transaksi.Kredit, KRK_Transaksi.Saldo  FROM KRK_Transaksi LEFT OUTER JOIN KRK_Nasabah_Q ON KRK_Transaksi.No_Rek " +
                    "= KRK_Nasabah_Q.No_Rek WHERE KRK_Transaksi.User_ID='"+Global.User_ID+"' AND KRK_Transaksi.Tgl_Trx='" +Global.PickedDate+ "' " +
                    "AND (KRK_Transaksi.Debet+KRK_Transaksi.Kredit)>0 Order by KRK_Transaksi.No_Trx ASC";
            Cursor c=db.rawQuery(SQL, null);
            List<Map<String, String>> ListitemsA = new ArrayList<Map<String, String>>();

            while (c.moveToNext()) {
                Map<String, String> datanum1 = new HashMap<String, String>();
                datanum1.put("1", c.getString(0));

                datanum1.put("2", c.getString(1));
                datanum1.put("3", c.getString(2));

                // Mutation is Kredit minus Debet (columns 4 and 3), so a debit shows as negative.
                // For example, Debet 150000 and Kredit 0 display as -150,000 in the default locale
                // format.
                datanum1.put("4", f.format(c.getDouble(4) - c.getDouble(3)));
                datanum1.put("5", f.format(c.getDouble(5)));

                ListitemsA.add(datanum1);
            }
            c.close();

            // The keys "1" to "5" map in order onto the row views of rekap_simpanan_list.
            String[] from = {"1", "2", "3", "4", "5"};
            int[] views = {R.id.No_Trx, R.id.No_Rek, R.id.Nama, R.id.Mutasi, R.id.Saldo};
            ADAhere = new SimpleAdapter(this, ListitemsA, R.layout.rekap_simpanan_list, from, views);
            lstTransaksi.setAdapter(ADAhere);

        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(KRK_Rekap.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void SUM_DB(){
        // The totals have no (Debet+Kredit)>0 filter, unlike the list, but zero rows add nothing
        // to either sum.
        String SQL="SELECT SUM(Debet), SUM(Kredit) FROM KRK_Transaksi WHERE User_ID = '"+Global.User_ID+"' AND Tgl_Trx='" +Global.PickedDate+ "'";
        Cursor c = db.rawQuery(SQL, null);

        if (c.moveToFirst())
        {
            SubDebet=c.getDouble(0); SubKredit=c.getDouble(1);
            // Same sign rule as the per-row mutation. With Kredit 500000 and Debet 200000, Saldo
            // is 300000.
            SubSaldo=SubKredit-SubDebet;
        }
        else{
            SubDebet=0.0; SubKredit=0.0; SubSaldo=0.0;
        }
        c.close();
        txtSubDebet.setText(f.format(SubDebet)); txtSubKredit.setText(f.format(SubKredit)); txtSubSaldo.setText(f.format(SubSaldo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        db.close();
    }
}
