/*
 * Collects a company or personal name and an email address, checks them when the submit button is
 * pressed, and saves both to the default SharedPreferences under "Company" and "Email" before
 * opening Splash. The same values are also copied into Global's static fields on every press.
 */
package com.elratix.sp_lite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Company extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company);

        Button btnSubmit = findViewById(R.id.btnSubmit);
        EditText txtCompany = findViewById(R.id.txtCompany);
        EditText txtEmail = findViewById(R.id.txtEmail);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        btnSubmit.setOnClickListener(v -> {
            String email = txtEmail.getText().toString().trim();

            // These assignments run before any validation, so Global holds whatever was typed even
            // when the checks below reject it.
            Global.Company=txtCompany.getText().toString();
            Global.Email=txtEmail.getText().toString();

            if(email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")){
                if (txtCompany.length()>0){

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("Company", txtCompany.getText().toString());
                    editor.putString("Email", txtEmail.getText().toString());
                    // apply() writes asynchronously.
                    editor.apply();

                    Intent intent = new Intent(Company.this,Splash.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from Splash does
                    // not return here.
                    Company.this.finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Masukkan Nama Perusahaan Atau Nama Anda", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
