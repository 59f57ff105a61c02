/*
 * Shows the transaction menu: five buttons, each opening a transaction or register screen when its
 * Global permission flag is true and otherwise showing an access message. Before launching, each
 * handler clears a static account or ID field on the target class. KRK_Find, for example, fills
 * KRK_Transaksi.NoRek with the picked account, and clearing the field keeps a value from an
 * earlier visit out of the new screen.
 */
package com.elratix.sp_lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentTransaksi extends Fragment implements View.OnClickListener {
    private Button btnTBSTransaksi;
    private Button btnTBBTransaksi;
    private Button btnPBTransaksi;
    private Button btnKRKTransaksi;
    private Button btnTBSRegister;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaksi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    private void findViews(View view) {
        btnTBSTransaksi = view.findViewById(R.id.btnTBSTransaksi);
        btnTBBTransaksi = view.findViewById(R.id.btnTBBTransaksi);
        btnPBTransaksi = view.findViewById(R.id.btnPBTransaksi);
        btnKRKTransaksi = view.findViewById(R.id.btnKRKTransaksi);
        btnTBSRegister = view.findViewById(R.id.btnTBSRegister);
        btnTBSTransaksi.setOnClickListener(this);
        btnTBBTransaksi.setOnClickListener(this);
        btnPBTransaksi.setOnClickListener(this);
        btnKRKTransaksi.setOnClickListener(this);
        btnTBSRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == btnTBSTransaksi){
            if(Global.TBS_Trx){
                TBS_Transaksi();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnTBBTransaksi){
            if(Global.TBB_Trx){
                TBB_Transaksi();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnPBTransaksi){
            if(Global.PB_Trx){
                PB_Transaksi();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnKRKTransaksi){
            if(Global.KRK_Trx){
                KRK_Transaksi();
            }else{
                ShowAlertOK();
            }
        }else if(view == btnTBSRegister){
            // The register button uses the same TBS_Trx flag as the TBS transaction button; there
            // is no separate register permission.
            if(Global.TBS_Trx){
                TBS_Register();
            }else{
                ShowAlertOK();
            }
        }
    }
    private void TBS_Transaksi() {
        // Cleared before the activity starts, so the new screen does not inherit an account number
        // left by an earlier pick.
        TBS_Transaksi.NoRek = "";
        Intent intent = new Intent(getActivity(), TBS_Transaksi.class);
        startActivity(intent);
    }
    private void TBS_Register() {
        TBS_Register.NoID = "";
        Intent intent = new Intent(getActivity(), TBS_Register.class);
        startActivity(intent);
    }
    private void TBB_Transaksi() {
        TBB_Transaksi.NoRek= "";
        Intent intent = new Intent(getActivity(), TBB_Transaksi.class);
        startActivity(intent);
    }
    private void PB_Transaksi() {
        PB_Transaksi.NoRek= "";
        Intent intent = new Intent(getActivity(), PB_Transaksi.class);
        startActivity(intent);
    }
    private void KRK_Transaksi() {
        // KRK_Find writes the picked account into this field, so it is reset here to start each
        // KRK session empty.
        KRK_Transaksi.NoRek= "";
        Intent intent = new Intent(getActivity(), KRK_Transaksi.class);
        startActivity(intent);
    }
    private void ShowAlertOK() {
        MsgBox.OK(getContext(), "Hak Akses Tidak Cukup",3);
    }
}
