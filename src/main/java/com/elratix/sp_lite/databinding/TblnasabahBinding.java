/*
 * Wraps the tblnasabah layout in an object whose public fields point at its sixteen named child
 * views, so callers can use them without their own findViewById calls. Callers either call
 * inflate, which builds the layout and hands it to bind, or call bind on a view tree they already
 * have. bind looks up each child in a fixed order and either builds the object or throws, naming
 * the first id it could not find. Once an instance exists, every field is non-null, because the
 * constructor is private and bind reaches it only after all sixteen lookups succeed.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class TblnasabahBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast there to LinearLayout. A layout with another root type
     * passes every lookup and then fails on that cast with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Spinner cboWilayah;

    @NonNull
    public final RadioButton rdoPria;

    @NonNull
    public final RadioButton rdoWanita;

    @NonNull
    public final EditText txtAgama;

    @NonNull
    public final EditText txtAlamat;

    @NonNull
    public final EditText txtAnggota;

    @NonNull
    public final EditText txtIdentitas;

    @NonNull
    public final EditText txtKota;

    @NonNull
    public final EditText txtNama;

    /**
     * Bound to R.id.txtNo_ID; the field name drops the underscore. Unlike most txt fields here it
     * is typed TextView, so callers get no EditText methods on it.
     */
    @NonNull
    public final TextView txtNoID;

    @NonNull
    public final EditText txtPekerjaan;

    @NonNull
    public final EditText txtPhone;

    @NonNull
    public final EditText txtProvinsi;

    @NonNull
    public final EditText txtTempatLahir;

    /**
     * Private, so bind is the only way to get an instance; the constructor only stores the
     * references it is given.
     */
    private TblnasabahBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnSave, @NonNull Spinner cboWilayah, @NonNull RadioButton rdoPria,
            @NonNull RadioButton rdoWanita, @NonNull EditText txtAgama, @NonNull EditText txtAlamat,
            @NonNull EditText txtAnggota, @NonNull EditText txtIdentitas, @NonNull EditText txtKota,
            @NonNull EditText txtNama, @NonNull TextView txtNoID, @NonNull EditText txtPekerjaan,
            @NonNull EditText txtPhone, @NonNull EditText txtProvinsi,
            @NonNull EditText txtTempatLahir) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.cboWilayah = cboWilayah;
        this.rdoPria = rdoPria;
        this.rdoWanita = rdoWanita;
        this.txtAgama = txtAgama;
        this.txtAlamat = txtAlamat;
        this.txtAnggota = txtAnggota;
        this.txtIdentitas = txtIdentitas;
        this.txtKota = txtKota;
        this.txtNama = txtNama;
        this.txtNoID = txtNoID;
        this.txtPekerjaan = txtPekerjaan;
        this.txtPhone = txtPhone;
        this.txtProvinsi = txtProvinsi;
        this.txtTempatLahir = txtTempatLahir;
    }

    /**
     * Returns the exact view given to bind; after inflate this is the newly created tree, not the
     * parent it may have been added to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the layout's root gets no layout params from a parent and
     * the caller must place getRoot itself.
     */
    @NonNull
    public static TblnasabahBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attach false, so the view is built unattached and added by addView
     * only on request. With attachToParent true, parent must not be null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static TblnasabahBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tblnasabah, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the next id in id before its lookup, so a null result breaks out with id
     * naming that view. For example, if cboWilayah is absent, btnCancel and btnSave are found, id
     * becomes R.id.cboWilayah, the break skips the remaining thirteen lookups, and the exception
     * names cboWilayah even if later views are also absent.
     */
    @NonNull
    public static TblnasabahBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cboWilayah;
            Spinner cboWilayah = ViewBindings.findChildViewById(rootView, id);
            if (cboWilayah == null) {
                break missingId;
            }

            id = R.id.rdoPria;
            RadioButton rdoPria = ViewBindings.findChildViewById(rootView, id);
            if (rdoPria == null) {
                break missingId;
            }

            id = R.id.rdoWanita;
            RadioButton rdoWanita = ViewBindings.findChildViewById(rootView, id);
            if (rdoWanita == null) {
                break missingId;
            }

            id = R.id.txtAgama;
            EditText txtAgama = ViewBindings.findChildViewById(rootView, id);
            if (txtAgama == null) {
                break missingId;
            }

            id = R.id.txtAlamat;
            EditText txtAlamat = ViewBindings.findChildViewById(rootView, id);
            if (txtAlamat == null) {
                break missingId;
            }

            id = R.id.txtAnggota;
            EditText txtAnggota = ViewBindings.findChildViewById(rootView, id);
            if (txtAnggota == null) {
                break missingId;
            }

            id = R.id.txtIdentitas;
            EditText txtIdentitas = ViewBindings.findChildViewById(rootView, id);
            if (txtIdentitas == null) {
                break missingId;
            }

            id = R.id.txtKota;
            EditText txtKota = ViewBindings.findChildViewById(rootView, id);
            if (txtKota == null) {
                break missingId;
            }

            id = R.id.txtNama;
            EditText txtNama = ViewBindings.findChildViewById(rootView, id);
            if (txtNama == null) {
                break missingId;
            }

            id = R.id.txtNo_ID;
            TextView txtNoID = ViewBindings.findChildViewById(rootView, id);
            if (txtNoID == null) {
                break missingId;
            }

            id = R.id.txtPekerjaan;
            EditText txtPekerjaan = ViewBindings.findChildViewById(rootView, id);
            if (txtPekerjaan == null) {
                break missingId;
            }

            id = R.id.txtPhone;
            EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            id = R.id.txtProvinsi;
            EditText txtProvinsi = ViewBindings.findChildViewById(rootView, id);
            if (txtProvinsi == null) {
                break missingId;
            }

            id = R.id.txtTempatLahir;
            EditText txtTempatLahir = ViewBindings.findChildViewById(rootView, id);
            if (txtTempatLahir == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The arguments must stay in the
            // constructor's parameter order: eleven parameters share type EditText, so a swap
            // would still compile but bind the wrong fields.
            return new TblnasabahBinding((LinearLayout) rootView, btnCancel, btnSave, cboWilayah,
                    rdoPria, rdoWanita, txtAgama, txtAlamat, txtAnggota, txtIdentitas, txtKota,
                    txtNama, txtNoID, txtPekerjaan, txtPhone, txtProvinsi, txtTempatLahir);
        }
        // getResourceName returns the full name, such as "com.elratix.sp_lite:id/btnCancel",
        // so the message says which id the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Because a layout mismatch surfaces as NullPointerException, a catch of that type around
        // bind also catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
