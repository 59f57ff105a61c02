/*
 * Binds the krk_transaksi layout's views to typed final fields under a LinearLayout root: five
 * buttons, the cboJenis AutoCompleteTextView, the cboJenis2 Spinner, the emailLoginForm
 * LinearLayout and thirteen EditText fields. inflate builds the tree and delegates to bind. bind
 * looks up all twenty-one children in a fixed order and builds the instance only when every one is
 * present. If any is absent, bind throws with the resource name of the first absent one.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class KrkTransaksiBinding implements ViewBinding {
  /**
   * The root, typed as LinearLayout; bind casts the incoming view to this type before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final AutoCompleteTextView cboJenis;

  @NonNull
  public final Spinner cboJenis2;

  /**
   * Filled from the layout id email_login_form; the field name is its camel-case form, so search
   * the layout by the underscored id.
   */
  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final EditText txtBungaGiro;

  @NonNull
  public final EditText txtBungaRC;

  @NonNull
  public final EditText txtJT;

  @NonNull
  public final EditText txtJW;

  @NonNull
  public final EditText txtKeterangan;

  @NonNull
  public final EditText txtLimit;

  @NonNull
  public final EditText txtNama;

  /**
   * Filled from the id txtNo_Rek, not txtNoRek; the underscore is dropped only in the field name.
   */
  @NonNull
  public final EditText txtNoRek;

  /**
   * Filled from the id txtNo_trx; the field name differs in case and underscore from the layout
   * id.
   */
  @NonNull
  public final EditText txtNoTrx;

  @NonNull
  public final EditText txtNominal;

  @NonNull
  public final EditText txtSaldo;

  @NonNull
  public final EditText txtSaldoLalu;

  @NonNull
  public final EditText txtTglBuka;

  /**
   * Private, so an instance exists only after bind has found every view. The argument order must
   * match the call at the end of bind. Since thirteen parameters share the EditText type, a
   * swapped pair would still compile but bind the wrong fields.
   */
  private KrkTransaksiBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCari, @NonNull Button btnPrint, @NonNull Button btnSave,
      @NonNull Button btnScan, @NonNull AutoCompleteTextView cboJenis,
      @NonNull Spinner cboJenis2, @NonNull LinearLayout emailLoginForm,
      @NonNull EditText txtBungaGiro, @NonNull EditText txtBungaRC, @NonNull EditText txtJT,
      @NonNull EditText txtJW, @NonNull EditText txtKeterangan, @NonNull EditText txtLimit,
      @NonNull EditText txtNama, @NonNull EditText txtNoRek, @NonNull EditText txtNoTrx,
      @NonNull EditText txtNominal, @NonNull EditText txtSaldo, @NonNull EditText txtSaldoLalu,
      @NonNull EditText txtTglBuka) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCari = btnCari;
    this.btnPrint = btnPrint;
    this.btnSave = btnSave;
    this.btnScan = btnScan;
    this.cboJenis = cboJenis;
    this.cboJenis2 = cboJenis2;
    this.emailLoginForm = emailLoginForm;
    this.txtBungaGiro = txtBungaGiro;
    this.txtBungaRC = txtBungaRC;
    this.txtJT = txtJT;
    this.txtJW = txtJW;
    this.txtKeterangan = txtKeterangan;
    this.txtLimit = txtLimit;
    this.txtNama = txtNama;
    this.txtNoRek = txtNoRek;
    this.txtNoTrx = txtNoTrx;
    this.txtNominal = txtNominal;
    this.txtSaldo = txtSaldo;
    this.txtSaldoLalu = txtSaldoLalu;
    this.txtTglBuka = txtTglBuka;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KrkTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout params for the root and the root
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KrkTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attachment is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.krk_transaksi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KrkTransaksiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in this sequence
      // is reported; for example, with both btnScan and txtNama absent, the message names btnScan.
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

      id = R.id.cboJenis2;
      Spinner cboJenis2 = ViewBindings.findChildViewById(rootView, id);
      if (cboJenis2 == null) {
        break missingId;
      }

      // This is the one id in the list spelled with underscores throughout; a rename in the layout
      // must be matched here.
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.txtBungaGiro;
      EditText txtBungaGiro = ViewBindings.findChildViewById(rootView, id);
      if (txtBungaGiro == null) {
        break missingId;
      }

      id = R.id.txtBungaRC;
      EditText txtBungaRC = ViewBindings.findChildViewById(rootView, id);
      if (txtBungaRC == null) {
        break missingId;
      }

      id = R.id.txtJT;
      EditText txtJT = ViewBindings.findChildViewById(rootView, id);
      if (txtJT == null) {
        break missingId;
      }

      id = R.id.txtJW;
      EditText txtJW = ViewBindings.findChildViewById(rootView, id);
      if (txtJW == null) {
        break missingId;
      }

      id = R.id.txtKeterangan;
      EditText txtKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (txtKeterangan == null) {
        break missingId;
      }

      id = R.id.txtLimit;
      EditText txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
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
      EditText txtNoTrx = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtTglBuka;
      EditText txtTglBuka = ViewBindings.findChildViewById(rootView, id);
      if (txtTglBuka == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after all twenty-one
      // lookups succeeded.
      return new KrkTransaksiBinding((LinearLayout) rootView, btnCancel, btnCari, btnPrint, btnSave,
          btnScan, cboJenis, cboJenis2, emailLoginForm, txtBungaGiro, txtBungaRC, txtJT, txtJW,
          txtKeterangan, txtLimit, txtNama, txtNoRek, txtNoTrx, txtNominal, txtSaldo, txtSaldoLalu,
          txtTglBuka);
    }
    // getResourceName gives the full name, e.g. "com.elratix.sp_lite:id/txtTglBuka", so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate get no compile-time prompt
    // to handle a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
