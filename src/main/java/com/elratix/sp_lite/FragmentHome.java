/*
 * Shows one user's daily money totals for a chosen date, read from the private SQLite database
 * "SPLite" opened when the view is created. There are three ways to start a load through GetData:
 * the first load in onViewCreated, each change to the date button's text, and a swipe refresh.
 * GetData builds an AsyncTasks whose onPreExecute captures the date from the button, whose
 * doInBackground runs four SUM queries into the shared Double fields, and whose onPostExecute
 * formats those fields into the TextViews. ShowPBar decides whether the separate progress bar
 * appears, and onPostExecute resets it to true.
 */
package com.elratix.sp_lite;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentHome extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SQLiteDatabase db;
    private SwipeRefreshLayout swiperefresh;
    private ProgressBar PBar;
    private TextView txtTabunganIn, txtTabunganOut, txtTBBIn, txtTBBOut, txtKRKIn, txtKRKOut, txtFlow, txtPBIn, txtPenerimaan, txtPengeluaran;
    private Button dtTanggal;
    DatePickerDialog datePickerDialog;
    /**
     * Set to zero fraction digits in onViewCreated, so 1234.6 shows as "1,235" where the locale
     * groups with commas.
     */
    NumberFormat f = NumberFormat.getInstance();
    /**
     * Written by doInBackground and read by onPostExecute; they stay null until a load succeeds.
     */
    Double TabunganIn, TabunganOut, TBBIn, TBBOut, KRKIn, KRKOut, PBIn, Penerimaan, Pengeluaran, Flow;
    /**
     * This pattern matches the text that onDateSet writes, so the button text is always a
     * "yyyy-MM-dd" string used directly as the query key.
     */
    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date Today = Calendar.getInstance().getTime();
    /**
     * False only for a swipe refresh, where the SwipeRefreshLayout spinner already shows progress.
     */
    Boolean ShowPBar=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        f.setMinimumFractionDigits(0);
        f.setMaximumFractionDigits(0);

        // A new handle is opened for each created view; onDestroyView closes it.
        db = getActivity().openOrCreateDatabase("SPLite", Context.MODE_PRIVATE, null);

        swiperefresh.setOnRefreshListener(this);
        swiperefresh.setDistanceToTriggerSync(200);
        swiperefresh.setSize(SwipeRefreshLayout.DEFAULT);
        PBar.setVisibility(View.GONE);
        // The text is set before the TextWatcher is attached, so this does not start a load; the
        // explicit GetData call at the end of this method does.
        dtTanggal.setText(sdf.format(Today));
        dtTanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // calender class's instance and get current date , month and year from calender
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the button
                                dtTanggal.setText(year + "-"+ String.format("%02d", (monthOfYear + 1))+ "-"+ String.format("%02d", dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        dtTanggal.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every date picked therefore starts a new load with the progress bar shown.
                ShowPBar=true;
                GetData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        ShowPBar=true;
        GetData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closed on the task thread, after any load that still reads this handle.
        final SQLiteDatabase old = db;
        new AsyncTasks() {
            @Override
            public void onPreExecute() {}
            @Override
            public void doInBackground() { old.close(); }
            @Override
            public void onPostExecute() {}
        }.execute();
    }

    @Override
    public void onRefresh() {
        // Turned off because the swipe gesture shows its own spinner.
        ShowPBar=false;
        GetData();
    }

    private void findViews(View v) {
        swiperefresh = v.findViewById(R.id.swiperefresh);
        PBar = v.findViewById(R.id.PBar);
        dtTanggal = v.findViewById(R.id.dtTanggal);
        txtFlow = v.findViewById(R.id.txtFlow);
        txtTabunganIn = v.findViewById(R.id.txtTabunganIn);
        txtTabunganOut = v.findViewById(R.id.txtTabunganOut);
        txtTBBIn = v.findViewById(R.id.txtTBBIn);
        txtTBBOut = v.findViewById(R.id.txtTBBOut);
        txtKRKIn = v.findViewById(R.id.txtKRKIn);
        txtKRKOut = v.findViewById(R.id.txtKRKOut);
        txtPBIn = v.findViewById(R.id.txtPBIn);
        txtPenerimaan = v.findViewById(R.id.txtPenerimaan);
        txtPengeluaran = v.findViewById(R.id.txtPengeluaran);
    }

    private void GetData() {
        AsyncTasks mytask = new AsyncTasks() {
            String message = "";
            String Tanggal;
            Boolean isSuccess = false;

            @Override
            public void onPreExecute() {
                if(!ShowPBar.equals(false)){
                    PBar.setVisibility(View.VISIBLE);
                }
                // The date is read here, before the query work, rather than from doInBackground.
                Tanggal=dtTanggal.getText().toString();
            }

            @Override
            public void onPostExecute() {
                // Both indicators are cleared whether the load succeeded or failed.
                swiperefresh.setRefreshing(false);
                PBar.setVisibility(View.GONE);
                ShowPBar=true;
                if (!isSuccess) {
                    // On failure, message holds the exception's toString().
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } else {
                    txtTabunganIn.setText(f.format(TabunganIn));
                    txtTabunganOut.setText(f.format(TabunganOut));
                    txtTBBOut.setText(f.format(TBBOut));
                    txtTBBIn.setText(f.format(TBBIn));
                    txtKRKIn.setText(f.format(KRKIn));
                    txtKRKOut.setText(f.format(KRKOut));
                    txtPBIn.setText(f.format(PBIn));
                    txtPenerimaan.setText(f.format(Penerimaan));
                    txtPengeluaran.setText(f.format(Pengeluaran));
                    txtFlow.setText(f.format(Flow));
                    // A flow of exactly zero takes the non-negative colour.
                    if(Flow<0){
                        txtFlow.setTextColor(Color.rgb(255,87,34));
                    }else {
                        txtFlow.setTextColor(Color.rgb(39,165,154));
                    }
                }
            }

            @Override
            public void doInBackground() {
                try {
                    // Both placeholders, the user ID and the date, are shared by all four queries.
                    String[] args = new String[]{String.valueOf(Global.User_ID), String.valueOf(Tanggal)};
                    //Tabungan
                    Cursor c1 = db.rawQuery("SELECT COALESCE(SUM(Debet), 0), COALESCE(SUM(Kredit), 0)  FROM TBS_Transaksi WHERE User_ID=? AND Tgl_Trx=?", args);
                    while (c1.moveToNext()) {
                        TabunganOut = c1.getDouble(0);
                        TabunganIn = c1.getDouble(1);
                    }
                    c1.close();
                    //TBB
                    Cursor c2 = db.rawQuery("SELECT COALESCE(SUM(Debet), 0), COALESCE(SUM(Kredit), 0)  FROM TBB_Transaksi WHERE User_ID=? AND Tgl_Trx=?", args);
                    while (c2.moveToNext()) {
                        TBBOut = c2.getDouble(0);
                        TBBIn = c2.getDouble(1);
                    }
                    c2.close();
                    //KRK
                    Cursor c3 = db.rawQuery("SELECT COALESCE(SUM(Debet), 0), COALESCE(SUM(Kredit), 0)  FROM KRK_Transaksi WHERE User_ID=? AND Tgl_Trx=?", args);
                    // As in the two tables above, Kredit (Setoran) is incoming and Debet
                    // (Realisasi) outgoing.
                    while (c3.moveToNext()) {
                        KRKOut = c3.getDouble(0);
                        KRKIn = c3.getDouble(1);
                    }
                    c3.close();
                    // Receivables are filtered by payment date (Tgl_Bayar), and they add only to
                    // the incoming side.
                    Cursor c4 = db.rawQuery("SELECT COALESCE(SUM(Jumlah), 0)  FROM PIUTANG_B_Header WHERE User_ID=? AND Tgl_Bayar=?", args);
                    while (c4.moveToNext()) {
                        PBIn=c4.getDouble(0);
                    }
                    c4.close();
                    // Example: incoming 100 + 50 + 0 + 25 = 175 and outgoing 40 + 10 + 0 = 50, so
                    // Flow is 125.
                    Penerimaan=TabunganIn+TBBIn+KRKIn+PBIn;
                    Pengeluaran=TabunganOut+TBBOut+KRKOut;
                    Flow=Penerimaan-Pengeluaran;

                    isSuccess = true;
                } catch (Exception ex) {
                    isSuccess = false;
                    ex.printStackTrace();
                    message = ex.toString();
                }
            }
        };
        mytask.execute();
    }

}
