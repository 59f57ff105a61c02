/*
 * Shows the subscription details held in Global and, on request, refreshes the expiry date from a
 * remote SQL Server. onCreate fills read-only fields, and the Update button calls CEK_Expired.
 * CEK_Expired builds an AsyncTasks subclass whose doInBackground queries by IMEI, copies the date
 * into the local SQLite Activation table, and records its outcome in the fields z and isSuccess.
 * onPostExecute reads those fields to show the new date, or a retry snackbar. The activity field
 * Expired carries the fetched date from the query step to the display step.
 */
package com.elratix.sp_lite;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Subscription extends AppCompatActivity {

    ProgressBar PBar;
    Button btnUpdate;
    TextView txtIMEI, txtCompany, txtExpired;
    Date Expired;
    SQLiteDatabase db;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscriptions);
        setTitle("Subscription Info");

        db=openOrCreateDatabase("SPLite",MODE_PRIVATE, null);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        PBar=findViewById(R.id.PBar);
        btnUpdate=findViewById(R.id.btnUpdate);
        txtIMEI=findViewById(R.id.IMEI);
        txtCompany=findViewById(R.id.Company);
        txtExpired=findViewById(R.id.Expired);
        // The expiry field is made non-focusable and disabled so it only displays values; it is
        // changed only by a successful refresh.
        txtExpired.setFocusableInTouchMode(false);
        txtExpired.setFocusable(false);
        txtExpired.setEnabled(false);

        txtIMEI.setText(Global.IMEI);
        txtCompany.setText(Global.Company);
        txtExpired.setText(Global.Expired);

        PBar.setVisibility(View.GONE);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CEK_Expired();
            }
        });
    }

    public void CEK_Expired() {
        // Each call, including each RETRY tap, builds and executes a new task object, so z and
        // isSuccess start fresh every attempt.
        @SuppressLint("StaticFieldLeak") AsyncTasks task = new AsyncTasks() {
            // z holds the message for the user on success or the error text on failure; both it
            // and isSuccess are written in doInBackground and read in onPostExecute.
            String z="";
            Boolean isSuccess = false;

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat format = new SimpleDateFormat("E dd MMMM yyyy");

            @Override
            public void onPreExecute() {
                PBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPostExecute() {
                PBar.setVisibility(View.GONE);
                // Any failure lands here: no connection, no row for this IMEI, or any exception,
                // each giving the same connection message in an indefinite snackbar until RETRY is
                // tapped.
                if (!isSuccess) {
                    System.out.println(z);
                    // display a snackBar with action
                    Snackbar snackbar=Snackbar
                            .make(coordinatorLayout, "Mohon Periksa Koneksi Internet!",
                                    Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CEK_Expired();
                                }
                            });

                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.GREEN);
                    snackbar.show();
                }
                if(isSuccess) {
                    // Expired was set by doInBackground; this pattern gives a day name, day, full
                    // month name and year.
                    txtExpired.setText(format.format(Expired));
                    // Global.Expired takes the display-formatted text, not the yyyy-MM-dd form
                    // stored in SQLite.
                    Global.Expired = txtExpired.getText().toString();
                    Toast.makeText(Subscription.this, z, Toast.LENGTH_SHORT).show();
                }
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void doInBackground() {
                // The local table keeps the date as yyyy-MM-dd text, separate from the display
                // format used on screen.
                SimpleDateFormat fd2 = new SimpleDateFormat("yyyy-MM-dd");
                try{
                    Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
                    // A 5-second login timeout keeps an unreachable server from stalling the
                    // attempt long before reporting failure.
                    DriverManager.setLoginTimeout(5);
                    Connection connection= DriverManager.getConnection("jdbc:jtds:sqlserver://activation.example/Activator;user=DB_USER;password=DB_PASSWORD");
                    String S="SELECT * FROM SPLite WHERE IMEI=?";
                    PreparedStatement stmt=connection.prepareStatement(S);
                    stmt.setString(1, String.valueOf(Global.IMEI));
                    ResultSet rs=stmt.executeQuery();
                    // Only the first matching row is used; a duplicate IMEI on the server would be
                    // ignored past it.
                    if(rs.next()){
                        Expired = rs.getDate("Expired");
                        // If the server's Expired column is null, formatting it throws, and the
                        // catch below reports a failure.
                        db.execSQL("UPDATE Activation SET Expired=? WHERE IMEI=?",
                                new Object[]{fd2.format(Expired), String.valueOf(Global.IMEI)});
                        z = "Sukses";
                        isSuccess = true;
                    } else {
                        z = "Data Tidak Ditemukan";
                        isSuccess = false;
                    }
                }
                catch (Exception ex) {
                    z = ex.toString();
                    isSuccess = false;
                }
            }
        };
        task.execute();
    }
}
