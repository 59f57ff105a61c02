/*
 * Binds the tbs__register layout, turning four buttons, two spinners, a ScrollView and four edit
 * fields into public final fields of one object. inflate creates the tree from
 * R.layout.tbs__register and passes it to bind; bind may also be called directly on an existing
 * tree. bind checks the eleven child ids in the order the fields are declared and constructs the
 * binding only when all are found. A caller holding an instance can therefore use every field
 * without null checks.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class TbsRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnCari;

    @NonNull
    public final Button btnNew;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Spinner cboJenis;

    @NonNull
    public final Spinner cboKolektor;

    /**
     * Bound to R.id.login_form. It is typed ScrollView while the root is a LinearLayout, so
     * loginForm and getRoot are always different views.
     */
    @NonNull
    public final ScrollView loginForm;

    @NonNull
    public final EditText txtBunga;

    @NonNull
    public final EditText txtNama;

    /**
     * An EditText here, bound to R.id.txtNo_ID, the same id name that TblnasabahBinding reads as a
     * TextView; each binding uses its own type for it.
     */
    @NonNull
    public final EditText txtNoID;

    /**
     * Bound to R.id.txtNo_Rek; the letter after the dropped underscore stays capitalized in the
     * field name.
     */
    @NonNull
    public final EditText txtNoRek;

    /**
     * Private, so bind is the only path to an instance and every field it stores has passed a null
     * check.
     */
    private TbsRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnCari, @NonNull Button btnNew, @NonNull Button btnSave,
            @NonNull Spinner cboJenis, @NonNull Spinner cboKolektor, @NonNull ScrollView loginForm,
            @NonNull EditText txtBunga, @NonNull EditText txtNama, @NonNull EditText txtNoID,
            @NonNull EditText txtNoRek) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCari = btnCari;
        this.btnNew = btnNew;
        this.btnSave = btnSave;
        this.cboJenis = cboJenis;
        this.cboKolektor = cboKolektor;
        this.loginForm = loginForm;
        this.txtBunga = txtBunga;
        this.txtNama = txtNama;
        this.txtNoID = txtNoID;
        this.txtNoRek = txtNoRek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbsRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, or addView throws
     * NullPointerException; the root is never attached by the inflater itself.
     */
    @NonNull
    public static TbsRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tbs__register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbsRegisterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup so a break leaves the failing id behind. If btnNew is
        // missing, btnCancel and btnCari succeed, id becomes R.id.btnNew, and the exception names
        // btnNew regardless of later gaps.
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

            id = R.id.btnNew;
            Button btnNew = ViewBindings.findChildViewById(rootView, id);
            if (btnNew == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cboJenis;
            Spinner cboJenis = ViewBindings.findChildViewById(rootView, id);
            if (cboJenis == null) {
                break missingId;
            }

            id = R.id.cboKolektor;
            Spinner cboKolektor = ViewBindings.findChildViewById(rootView, id);
            if (cboKolektor == null) {
                break missingId;
            }

            id = R.id.login_form;
            ScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
            if (loginForm == null) {
                break missingId;
            }

            id = R.id.txtBunga;
            EditText txtBunga = ViewBindings.findChildViewById(rootView, id);
            if (txtBunga == null) {
                break missingId;
            }

            id = R.id.txtNama;
            EditText txtNama = ViewBindings.findChildViewById(rootView, id);
            if (txtNama == null) {
                break missingId;
            }

            id = R.id.txtNo_ID;
            EditText txtNoID = ViewBindings.findChildViewById(rootView, id);
            if (txtNoID == null) {
                break missingId;
            }

            id = R.id.txtNo_Rek;
            EditText txtNoRek = ViewBindings.findChildViewById(rootView, id);
            if (txtNoRek == null) {
                break missingId;
            }

            // Four Buttons, two Spinners and four EditTexts sit in runs of one type, so the
            // argument order must match the constructor exactly or fields get swapped without a
            // compile error.
            return new TbsRegisterBinding((LinearLayout) rootView, btnCancel, btnCari, btnNew,
                    btnSave, cboJenis, cboKolektor, loginForm, txtBunga, txtNama, txtNoID,
                    txtNoRek);
        }
        // Only the first missing id is reported; fixing it may reveal the next one on a later
        // call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
