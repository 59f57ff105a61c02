/*
 * Registers a new customer (nasabah) in the local SQLite database SPLite and then returns to
 * TBS_Register with the new ID. FIRST_LOAD prepares the form: it shows or hides the member-number
 * field from Global.Koperasi, starts GET_NUM to work out the next No_ID for today's prefix, and
 * fills the region spinner from the Wilayah table. SAVE reads the form, fills defaults for the
 * optional fields, checks the required ones and inserts one row. On OK it hands the ID to
 * TBS_Register through that class's static NoID field. Cancel clears the form and runs FIRST_LOAD
 * again.
 */
package com.elratix.sp_lite;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class TBLNasabah extends AppCompatActivity {
	EditText txtIdentitas,txtNama,txtAlamat,txtKota,txtProvinsi,
			txtPekerjaan,txtPhone,txtTempatLahir,txtTglLahir,
			txtAgama;
	TextView txtNo_ID;
	Button btnSave,btnCancel;
	String	No_ID,Identitas,Nama,Alamat,Kota,Provinsi,
			Pekerjaan,Telepon,TempatLahir,TglLahir,Kelamin,Agama,Wilayah,
			Anggota;
	NumberFormat f = NumberFormat.getInstance();
	Spinner cboWilayah;
	ArrayAdapter AAWilayah;
	RadioButton rdoPria,rdoWanita;
	EditText txtAnggota;
	SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tblnasabah);
		setTitle("Register Nasabah");

		// open database
		db = openOrCreateDatabase("SPLite", MODE_PRIVATE, null);

		txtNo_ID = findViewById(R.id.txtNo_ID);
		txtIdentitas = findViewById(R.id.txtIdentitas);
		txtNama = findViewById(R.id.txtNama);
		txtAlamat = findViewById(R.id.txtAlamat);
		txtAnggota = findViewById(R.id.txtAnggota);
		txtKota = findViewById(R.id.txtKota);
		txtProvinsi = findViewById(R.id.txtProvinsi);
		txtPekerjaan = findViewById(R.id.txtPekerjaan);
		txtPhone = findViewById(R.id.txtPhone);
		txtTempatLahir = findViewById(R.id.txtTempatLahir);
		rdoPria = findViewById(R.id.rdoPria);
		rdoWanita = findViewById(R.id.rdoWanita);
		cboWilayah = findViewById(R.id.cboWilayah);
		txtAgama = findViewById(R.id.txtAgama);
		btnSave = findViewById(R.id.btnSave);
		btnCancel = findViewById(R.id.btnCancel);

		// call sub FIRST_LOAD
		FIRST_LOAD();
		
		//-- Wilayah --
		cboWilayah.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps the chosen region in Wilayah, though SAVE reads the spinner again, so the
				// insert always uses the current selection.
				Wilayah = cboWilayah.getSelectedItem().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// call sub SAVE
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SAVE();		
			}
		});
		
		// call sub CLEAR_TEXT
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloading after clearing produces a fresh ID and reloads the region list for the
				// next customer.
				CLEAR_TEXT();
				FIRST_LOAD();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to TBS_Register
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Opens TBS_Register and finishes this screen instead of letting the default Back
			// handling run.
			Intent intent = new Intent(TBLNasabah.this, TBS_Register.class);
			startActivity(intent);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}	

	// Generate No_ID
	//--- GET_NUM ---
	public void	GET_NUM(){
		// The lookup and formatting run in doInBackground and set the No_ID field; onPostExecute
		// then shows either the error as a Toast or the ID in the label.
		new AsyncTasks(){

			String errorMessage = "";
			Boolean isSuccess = false;

			@Override
			public void onPreExecute() {
			}
			@Override
			public void doInBackground() {
				try{
					Cursor	MyReferer;
					Integer	i;
					String	GetNumber,GetStrNUM;
					Integer	GetNUM = 0;

					// Finds the highest stored No_ID that starts with the branch code, computer ID
					// and date prefix, so numbering starts again at 1 for each new prefix.
					MyReferer = db.rawQuery("SELECT MAX(No_ID) AS MaxID " +
							"FROM TBLNasabah WHERE No_ID LIKE '"
							+ Global.KodeCabang + Global.IDKomputer + Global.Today
							+ "%'",null);
					if (MyReferer.moveToFirst()){
						// MAX over no matching rows gives NULL, so the first ID for a prefix gets
						// counter 1.
						if(MyReferer.getString(0)==null){
							GetNUM = 1;
							GetNumber = "1";
						}
						else{
							// Everything after the first 8 characters is parsed as the counter, so
							// the prefix is expected to be 8 characters; a stored suffix 0041
							// gives 41, then 42.
							GetNUM = Integer.parseInt(MyReferer.getString(0).substring(8));
							GetNUM = GetNUM + 1;
							GetNumber = GetNUM.toString();
						}
					}						
					else
						GetNumber = "";
					MyReferer.close();

					// mengisi nomor dengan format yang diinginkan
					i = GetNumber.length();
					// Left-pads the counter to four digits: 42 has length 2, gets "00" and becomes
					// 0042. Counters of five or more digits get no padding and grow longer. If no
					// row was read, GetNumber is empty and GetNUM stays 0, so the suffix is just
					// 0.
					if(i==1)
						GetStrNUM = "000";
					else if(i==2)
						GetStrNUM = "00";
					else if(i==3)
						GetStrNUM ="0";
					else if(i==4)
						GetStrNUM ="";
					else
						GetStrNUM = "";

					No_ID = Global.KodeCabang + Global.IDKomputer + Global.Today +  GetStrNUM + GetNUM.toString();
					isSuccess  = true;
				}
				catch(Exception e) {
					errorMessage = "Error GET_NUM "+e.toString();
					isSuccess = false;
				}
			}
			public void onPostExecute() {
				if(!isSuccess){
					Toast.makeText(TBLNasabah.this,errorMessage,Toast.LENGTH_SHORT).show();
				}
				else{
					txtNo_ID.setText(No_ID);
				}
			}
		}.execute();
	}

	// Read Wilayah
	private void	Read_Wilayah() {
		// Loads column index 1 of every Wilayah row, sorted by the Wilayah column, into the list
		// behind the region spinner.
		Cursor cursor = null;
		String	SS;
		ArrayList<String> Wilayahx = new ArrayList<String>();
		try {
			 SS = "SELECT * FROM Wilayah Order By Wilayah";
			cursor = db.rawQuery(SS,null);
			while (cursor.moveToNext()) {
				String Wilayah = cursor.getString(1);
				Wilayahx.add(Wilayah);
			}
			cursor.close();
		} catch (Exception e) {
			// After a failed read the list keeps any rows read before the error, and the adapter
			// below is still set.
			Toast.makeText(TBLNasabah.this, e.toString(), Toast.LENGTH_SHORT).show();
		}
		// fill cboWilayah, with no item when the table is empty or could not be read
		AAWilayah = new ArrayAdapter<String>(this,R.layout.spinner_item, Wilayahx);
		AAWilayah.setDropDownViewResource(R.layout.spinner_dropdown_item);
		cboWilayah.setAdapter(AAWilayah);			
	}

	// Save Data
	private void SAVE() {
		try {
			// The ID comes from the label that GET_NUM fills, not from the No_ID field.
			No_ID = txtNo_ID.getText().toString();
			// No Identitas
			if(txtIdentitas.length()>0)
                Identitas = txtIdentitas.getText().toString();
			else
				Identitas = "-";

			// The member number is optional and defaults to "0". Its field is hidden unless
			// Global.Koperasi is TRUE.
			if(txtAnggota.length()>0)
				Anggota = txtAnggota.getText().toString();
			else
				Anggota = "0";

			// The birth date is fixed here rather than read from a field, so its completeness
			// check below cannot fail.
			TglLahir = "1980-01-01";
			// Wanita is stored only when that radio is checked; any other state, including neither
			// checked, is stored as Pria.
			if (rdoWanita.isChecked())
				Kelamin = "Wanita";
			else
				Kelamin = "Pria";

			Nama = txtNama.getText().toString();
			Alamat = txtAlamat.getText().toString();
			Kota = txtKota.getText().toString();
			Provinsi = txtProvinsi.getText().toString();
			Pekerjaan = txtPekerjaan.getText().toString();
			Telepon = txtPhone.getText().toString();
			TempatLahir = txtTempatLahir.getText().toString();
			Agama = txtAgama.getText().toString();
			// With an empty region list, getSelectedItem returns null and this call throws. The
			// catch shows that as a Toast, and nothing is saved.
			Wilayah = cboWilayah.getSelectedItem().toString();

			// The single | evaluates every length test. Any empty required field shows the
			// incomplete-data message and skips the insert. Identitas and the member number are
			// not tested because they received defaults above.
			if(Nama.length()<=0|
					Alamat.length()<=0|
					Kota.length()<=0|
					Provinsi.length()<=0|
					Pekerjaan.length()<=0|
					Telepon.length()<=0|
					TempatLahir.length()<=0|
					TglLahir.length()<=0|
					Agama.length()<=0)
			{
				MsgBox.OK(TBLNasabah.this, "Data Tidak Lengkap.", 2);
			}
			else
			{
				// The 14 values must follow the table's column order, with the literal 1 as the
				// 15th column (Baru) and NULL as the 16th (TelegramID). A non-numeric member
				// number throws here and is shown as a Toast.
				db.execSQL("INSERT INTO TBLNasabah VALUES(" +
						"?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
						"  1,NULL)",
						new Object[]{
						No_ID,
						Integer.parseInt(Anggota),
						Identitas,
						Nama,
						Alamat,
						Kota,
						Provinsi,
						Pekerjaan,
						Telepon,
						TempatLahir,
						TglLahir,
						Agama,
						Kelamin,
						Wilayah});

                // The dialog can only be left through OK. OK passes the new ID to TBS_Register's
                // static NoID, opens that screen and closes this one.
                final AlertDialog.Builder builder = new AlertDialog.Builder(TBLNasabah.this);
                builder.setMessage("Register Nasabah Baru Berhasil.")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
										TBS_Register.NoID = No_ID;
										Intent intent = new Intent(TBLNasabah.this, TBS_Register.class);
										startActivity(intent);
										finish();
										dialog.cancel();
										return;
                                    }
                                });
                builder.show();
			}
		} 
		catch(Exception e) {
			// A failure while reading fields, parsing the member number or inserting is shown as a
			// Toast, and the form keeps its contents.
			Toast.makeText(TBLNasabah.this, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	// clear for register new customer
	private void CLEAR_TEXT() {
		txtNo_ID.setText("");
		txtIdentitas.setText("");
		txtNama.setText("");
		txtAlamat.setText("");
		txtAnggota.setText("");
		txtKota.setText("");
		txtProvinsi.setText("");
		txtPekerjaan.setText("");
		txtTempatLahir.setText("");
		// Save is disabled here, and the FIRST_LOAD that follows on Cancel does not change the
		// button's state.
		btnSave.setEnabled(false);
	}

	// first call sub
	private void FIRST_LOAD() {
		// The member-number field is visible only when Global.Koperasi is TRUE; both FALSE and
		// null hide it.
		if(Boolean.FALSE.equals(Global.Koperasi))
		{
			txtAnggota.setVisibility(View.GONE);
		}
		else
		{
			if(Global.Koperasi==null)
				txtAnggota.setVisibility(View.GONE);
			else
				txtAnggota.setVisibility(View.VISIBLE);
		}
		rdoPria.setChecked(true);
		// GET_NUM fills the ID label later from its AsyncTasks run, while Read_Wilayah fills the
		// spinner before this method returns.
		GET_NUM();
		Read_Wilayah();
		txtIdentitas.requestFocus();
	}
}
