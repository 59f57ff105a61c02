/*
 * Shows the recap menu: four buttons, each opening a recap screen when its Global permission flag
 * is true, and a date button whose text holds the chosen date as yyyy-MM-dd. The date text is
 * copied into Global.PickedDate on every text change and again at the start of every click, so the
 * recap screens launched afterwards can read it from there. Tapping the date button opens a picker
 * that writes its result back into the button text, which in turn fires the watcher.
 */
package com.elratix.sp_lite;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentRekap extends Fragment implements View.OnClickListener {
    private Button btnTBSRekap;
    private Button btnPBRekap;
    private Button btnTBBRekap;
    private Button btnKRKRekap;
    private Button dtTanggal;
    DatePickerDialog datePickerDialog;
    NumberFormat f = NumberFormat.getInstance();
    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once, when the fragment object is built. Home builds its fragments as field
     * initializers, so this default is the moment Home was created, not the moment this view
     * appears.
     */
    Date Today = Calendar.getInstance().getTime();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rekap, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // This runs before the watcher is attached, so the initial text does not reach
        // Global.PickedDate through the watcher; onClick copies it instead.
        dtTanggal.setText(sdf.format(Today));
        dtTanggal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps Global.PickedDate equal to the shown text after each edit, including edits
                // made by the date picker.
                Global.PickedDate = dtTanggal.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void findViews(View view) {
        btnTBSRekap = view.findViewById(R.id.btnTBSRekap);
        btnPBRekap = view.findViewById(R.id.btnPBRekap);
        btnTBBRekap = view.findViewById(R.id.btnTBBRekap);
        btnKRKRekap = view.findViewById(R.id.btnKRKRekap);
        dtTanggal = view.findViewById(R.id.dtTanggal);
        btnTBSRekap.setOnClickListener(this);
        btnPBRekap.setOnClickListener(this);
        btnTBBRekap.setOnClickListener(this);
        btnKRKRekap.setOnClickListener(this);
        dtTanggal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Copied before any branch, so a recap screen opened below sees the current date even if
        // the watcher has never fired.
        Global.PickedDate = dtTanggal.getText().toString();
        if(view == btnTBSRekap){
            // Global.TBS_Trx is a Boolean that is unboxed here, so it must be assigned before the
            // user can click; a false value only shows the access message.
            if(Global.TBS_Trx){
                TBS_Rekap();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnPBRekap){
            if(Global.PB_Trx){
                PB_Rekap();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnTBBRekap){
            if(Global.TBB_Trx){
                TBB_Rekap();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnKRKRekap){
            if(Global.KRK_Trx){
                KRK_Rekap();
            }else{
                ShowAlertOK();
            }
        }else if(view == dtTanggal){
            // The picker always opens on the current date, not on the date already shown in the
            // button.
            final Calendar cldr = Calendar.getInstance();
            int year = cldr.get(Calendar.YEAR);
            int month = cldr.get(Calendar.MONTH);
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            // date picker dialog
            datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, hence the +1, and %02d pads month
                            // and day. So year Y, monthOfYear 0 and dayOfMonth 5 become Y-01-05,
                            // matching the yyyy-MM-dd form of the initial text.
                            dtTanggal.setText(year
                                    + "-"
                                    + String.format("%02d",(monthOfYear + 1)) + "-"
                                    +String.format("%02d",dayOfMonth));
                        }
                    }, year, month, day);
            datePickerDialog.show();
        }
    }
    private void TBS_Rekap() {
        Intent intent = new Intent(getActivity(), TBS_Rekap.class);
        startActivity(intent);
    }
    private void TBB_Rekap() {
        Intent intent = new Intent(getActivity(), TBB_Rekap.class);
        startActivity(intent);
    }
    private void PB_Rekap() {
        Intent intent = new Intent(getActivity(), PB_Rekap.class);
        startActivity(intent);
    }
    private void KRK_Rekap() {
        Intent intent = new Intent(getActivity(), KRK_Rekap.class);
        startActivity(intent);
    }

    /**
     * Shared refusal for every button whose Global permission flag is false.
     */
    private void ShowAlertOK() {
        MsgBox.OK(getContext(), "Hak Akses Tidak Cukup",3);
    }
}
