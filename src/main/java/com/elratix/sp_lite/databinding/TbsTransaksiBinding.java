/*
 * Binds the tbs_transaksi layout, whose root is a ScrollView rather than a LinearLayout. It
 * exposes five buttons, an AutoCompleteTextView, a TextView and seven edit fields. inflate builds
 * the tree and hands it to bind; bind looks the fourteen children up in a fixed order and returns
 * a binding only when every one is present, otherwise it throws with the first missing id's name.
 * getRoot returns that ScrollView, which holds the whole form.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class TbsTransaksiBinding implements ViewBinding {
    /**
     * Set from bind's cast to ScrollView; a layout with any other root type fails with
     * ClassCastException after all fourteen lookups pass.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnCari;

    @NonNull
    public final Button btnPrint;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnScan;

    /**
     * An AutoCompleteTextView here, not a Spinner as cboJenis is in TbsRegisterBinding, so callers
     * use text-field methods such as getText on it rather than Spinner selection methods.
     */
    @NonNull
    public final AutoCompleteTextView cboJenis;

    @NonNull
    public final EditText txtAlamat;

    @NonNull
    public final EditText txtKeterangan;

    @NonNull
    public final EditText txtNama;

    @NonNull
    public final EditText txtNoRek;

    /**
     * Bound to R.id.txtNo_trx; the field name capitalizes the letter after the dropped underscore.
     * Typed TextView, unlike the EditText fields around it.
     */
    @NonNull
    public final TextView txtNoTrx;

    @NonNull
    public final EditText txtNominal;

    @NonNull
    public final EditText txtSaldo;

    @NonNull
    public final EditText txtSaldoLalu;

    /**
     * Private and reached only from bind after every lookup returned non-null, so no field of an
     * instance is null.
     */
    private TbsTransaksiBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
            @NonNull Button btnCari, @NonNull Button btnPrint, @NonNull Button btnSave,
            @NonNull Button btnScan, @NonNull AutoCompleteTextView cboJenis,
            @NonNull EditText txtAlamat, @NonNull EditText txtKeterangan, @NonNull EditText txtNama,
            @NonNull EditText txtNoRek, @NonNull TextView txtNoTrx, @NonNull EditText txtNominal,
            @NonNull EditText txtSaldo, @NonNull EditText txtSaldoLalu) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCari = btnCari;
        this.btnPrint = btnPrint;
        this.btnSave = btnSave;
        this.btnScan = btnScan;
        this.cboJenis = cboJenis;
        this.txtAlamat = txtAlamat;
        this.txtKeterangan = txtKeterangan;
        this.txtNama = txtNama;
        this.txtNoRek = txtNoRek;
        this.txtNoTrx = txtNoTrx;
        this.txtNominal = txtNominal;
        this.txtSaldo = txtSaldo;
        this.txtSaldoLalu = txtSaldoLalu;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TbsTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent works only with attachToParent false; with true, parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static TbsTransaksiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tbs_transaksi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbsTransaksiBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each assignment to id precedes its lookup, so the break reports the first absent view.
        // If btnPrint is missing, id ends as R.id.btnPrint after btnCancel and btnCari were found,
        // and the thirteen lookups that follow btnPrint's are skipped.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCari;
            Button btnCari = ViewBindings.findChildViewById(rootView, id);
            if (btnCari == null) {
                break missingId;
            }

            id = R.id.btnPrint;
            Button btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnScan;
            Button btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.cboJenis;
            AutoCompleteTextView cboJenis = ViewBindings.findChildViewById(rootView, id);
            if (cboJenis == null) {
                break missingId;
            }

            id = R.id.txtAlamat;
            EditText txtAlamat = ViewBindings.findChildViewById(rootView, id);
            if (txtAlamat == null) {
                break missingId;
            }

            id = R.id.txtKeterangan;
            EditText txtKeterangan = ViewBindings.findChildViewById(rootView, id);
            if (txtKeterangan == null) {
                break missingId;
            }

            id = R.id.txtNama;
            EditText txtNama = ViewBindings.findChildViewById(rootView, id);
            if (txtNama == null) {
                break missingId;
            }

            id = R.id.txtNo_Rek;
            EditText txtNoRek = ViewBindings.findChildViewById(rootView, id);
            if (txtNoRek == null) {
                break missingId;
            }

            id = R.id.txtNo_trx;
            TextView txtNoTrx = ViewBindings.findChildViewById(rootView, id);
            if (txtNoTrx == null) {
                break missingId;
            }

            id = R.id.txtNominal;
            EditText txtNominal = ViewBindings.findChildViewById(rootView, id);
            if (txtNominal == null) {
                break missingId;
            }

            id = R.id.txtSaldo;
            EditText txtSaldo = ViewBindings.findChildViewById(rootView, id);
            if (txtSaldo == null) {
                break missingId;
            }

            id = R.id.txtSaldoLalu;
            EditText txtSaldoLalu = ViewBindings.findChildViewById(rootView, id);
            if (txtSaldoLalu == null) {
                break missingId;
            }

            // Seven EditText parameters follow one another in a long run, so the argument order
            // must match the constructor's or fields swap silently; txtNoTrx, a TextView, sits
            // between txtNoRek and txtNominal.
            return new TbsTransaksiBinding((ScrollView) rootView, btnCancel, btnCari, btnPrint,
                    btnSave, btnScan, cboJenis, txtAlamat, txtKeterangan, txtNama, txtNoRek, txtNoTrx, txtNominal,
                    txtSaldo, txtSaldoLalu);
        }
        // getResourceName gives a name such as "com.elratix.sp_lite:id/txtNominal" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
