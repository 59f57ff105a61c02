/*
 * Gives typed, non-null access to the form views of R.layout.tbb_transaksi, whose root is a
 * LinearLayout rather than a CoordinatorLayout. The inflate overloads build the view tree and pass
 * its root to bind. bind finds five buttons, twelve EditTexts and one TextView by id, stopping at
 * the first one absent. Only when all eighteen are present does it call the private constructor,
 * so a returned binding never holds a null view. Unlike the other bindings, no public field
 * aliases the root; it is reachable only through getRoot.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class TbbTransaksiBinding implements ViewBinding {
  /**
   * The root LinearLayout, kept private and returned by getRoot; no public field refers to it.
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
  public final EditText txtAlamat;

  @NonNull
  public final EditText txtJT;

  @NonNull
  public final EditText txtJW;

  @NonNull
  public final EditText txtKeterangan;

  @NonNull
  public final EditText txtNama;

  /**
   * Bound to the resource id txtNo_Rek, so the field name and the layout id differ in form.
   */
  @NonNull
  public final EditText txtNoRek;

  /**
   * A TextView, not an EditText like its neighbouring text fields; it is bound to the resource id
   * txtNo_trx.
   */
  @NonNull
  public final TextView txtNoTrx;

  @NonNull
  public final EditText txtNominal;

  @NonNull
  public final EditText txtPBayar;

  @NonNull
  public final EditText txtPremi;

  @NonNull
  public final EditText txtSaldo;

  @NonNull
  public final EditText txtSaldoLalu;

  @NonNull
  public final EditText txtTglBuka;

  /**
   * Private; bind calls it only after every one of the eighteen lookups has returned a view.
   */
  private TbbTransaksiBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCari, @NonNull Button btnPrint, @NonNull Button btnSave,
      @NonNull Button btnScan, @NonNull EditText txtAlamat, @NonNull EditText txtJT,
      @NonNull EditText txtJW, @NonNull EditText txtKeterangan, @NonNull EditText txtNama,
      @NonNull EditText txtNoRek, @NonNull TextView txtNoTrx, @NonNull EditText txtNominal,
      @NonNull EditText txtPBayar, @NonNull EditText txtPremi, @NonNull EditText txtSaldo,
      @NonNull EditText txtSaldoLalu, @NonNull EditText txtTglBuka) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCari = btnCari;
    this.btnPrint = btnPrint;
    this.btnSave = btnSave;
    this.btnScan = btnScan;
    this.txtAlamat = txtAlamat;
    this.txtJT = txtJT;
    this.txtJW = txtJW;
    this.txtKeterangan = txtKeterangan;
    this.txtNama = txtNama;
    this.txtNoRek = txtNoRek;
    this.txtNoTrx = txtNoTrx;
    this.txtNominal = txtNominal;
    this.txtPBayar = txtPBayar;
    this.txtPremi = txtPremi;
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
  public static TbbTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither given parent
    // layout parameters nor added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbbTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; addView attaches the root afterwards when
    // asked, and it throws a NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.tbb_transaksi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbbTransaksiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the eighteen lookups sets id first, so a break carries the id of the failing view
    // out of the block. Order matters only for reporting: the earliest missing view in this
    // sequence is the one named.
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

      id = R.id.txtAlamat;
      EditText txtAlamat = ViewBindings.findChildViewById(rootView, id);
      if (txtAlamat == null) {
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

      id = R.id.txtNama;
      EditText txtNama = ViewBindings.findChildViewById(rootView, id);
      if (txtNama == null) {
        break missingId;
      }

      // The resource id is spelled txtNo_Rek while the local and field are txtNoRek; a rename in
      // the layout must be matched here, or this lookup fails.
      id = R.id.txtNo_Rek;
      EditText txtNoRek = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRek == null) {
        break missingId;
      }

      // The resource id here is txtNo_trx, and the view is read as a TextView, so the layout
      // element must be a TextView or a subclass of it.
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

      id = R.id.txtPBayar;
      EditText txtPBayar = ViewBindings.findChildViewById(rootView, id);
      if (txtPBayar == null) {
        break missingId;
      }

      id = R.id.txtPremi;
      EditText txtPremi = ViewBindings.findChildViewById(rootView, id);
      if (txtPremi == null) {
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

      // The root is cast to LinearLayout only at this point, after all lookups succeed; a root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new TbbTransaksiBinding((LinearLayout) rootView, btnCancel, btnCari, btnPrint, btnSave,
          btnScan, txtAlamat, txtJT, txtJW, txtKeterangan, txtNama, txtNoRek, txtNoTrx, txtNominal,
          txtPBayar, txtPremi, txtSaldo, txtSaldoLalu, txtTglBuka);
    }
    // Reached only through a break; for example, if txtSaldo is absent, getResourceName yields a
    // name ending in id/txtSaldo, and that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
