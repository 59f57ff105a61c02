/*
 * Holds typed references to every control in the pb_transaksi layout under a LinearLayout root:
 * five Buttons, a RadioGroup with two RadioButtons, nineteen EditTexts and one TextView. Both
 * inflate overloads create the tree and pass it to bind. bind looks each control up once, in
 * field-declaration order, and stops at the first id that is absent, so an instance that exists
 * has all twenty-eight fields set. Fields are final, so callers read and write form values through
 * the same views for as long as the binding lives. Adding a control means a field, a constructor
 * parameter and assignment, a lookup in bind, and an argument in the constructor call, all kept in
 * matching order.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class PbTransaksiBinding implements ViewBinding {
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

  /**
   * Looked up from the root on its own, not reached through rdoAutoDebet or rdoCash. Whether
   * checking one of those two unchecks the other depends on the layout placing them inside this
   * group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdoAutoDebet;

  @NonNull
  public final RadioButton rdoCash;

  @NonNull
  public final EditText txtBunga;

  @NonNull
  public final EditText txtDenda;

  @NonNull
  public final EditText txtJT;

  @NonNull
  public final EditText txtJW;

  @NonNull
  public final EditText txtJumlah;

  @NonNull
  public final EditText txtKeterlambatan;

  @NonNull
  public final EditText txtMinimum;

  @NonNull
  public final EditText txtNama;

  @NonNull
  public final EditText txtNoAngsuran;

  /**
   * Bound to R.id.txtNo_Rek, so the id and the field name differ by the underscore.
   */
  @NonNull
  public final EditText txtNoRek;

  /**
   * The only text field typed as TextView rather than EditText, so EditText-specific methods are
   * not available on it. It is bound to R.id.txtNo_trx, spelled with a lowercase t.
   */
  @NonNull
  public final TextView txtNoTrx;

  @NonNull
  public final EditText txtPinjaman;

  @NonNull
  public final EditText txtPokok;

  @NonNull
  public final EditText txtRealisasi;

  @NonNull
  public final EditText txtSisa;

  @NonNull
  public final EditText txtSisa2;

  @NonNull
  public final EditText txtSukuBunga;

  @NonNull
  public final EditText txtTagihan;

  /**
   * Bound to R.id.txtTgl_Angsuran.
   */
  @NonNull
  public final EditText txtTglAngsuran;

  @NonNull
  public final EditText txtToleransi;

  /**
   * Private, so instances come only through bind, which passes a view for every parameter or
   * throws before reaching this call.
   */
  private PbTransaksiBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCari, @NonNull Button btnPrint, @NonNull Button btnSave,
      @NonNull Button btnScan, @NonNull RadioGroup radioGroup, @NonNull RadioButton rdoAutoDebet,
      @NonNull RadioButton rdoCash, @NonNull EditText txtBunga, @NonNull EditText txtDenda,
      @NonNull EditText txtJT, @NonNull EditText txtJW, @NonNull EditText txtJumlah,
      @NonNull EditText txtKeterlambatan, @NonNull EditText txtMinimum, @NonNull EditText txtNama,
      @NonNull EditText txtNoAngsuran, @NonNull EditText txtNoRek, @NonNull TextView txtNoTrx,
      @NonNull EditText txtPinjaman, @NonNull EditText txtPokok, @NonNull EditText txtRealisasi,
      @NonNull EditText txtSisa, @NonNull EditText txtSisa2, @NonNull EditText txtSukuBunga,
      @NonNull EditText txtTagihan, @NonNull EditText txtTglAngsuran,
      @NonNull EditText txtToleransi) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCari = btnCari;
    this.btnPrint = btnPrint;
    this.btnSave = btnSave;
    this.btnScan = btnScan;
    this.radioGroup = radioGroup;
    this.rdoAutoDebet = rdoAutoDebet;
    this.rdoCash = rdoCash;
    this.txtBunga = txtBunga;
    this.txtDenda = txtDenda;
    this.txtJT = txtJT;
    this.txtJW = txtJW;
    this.txtJumlah = txtJumlah;
    this.txtKeterlambatan = txtKeterlambatan;
    this.txtMinimum = txtMinimum;
    this.txtNama = txtNama;
    this.txtNoAngsuran = txtNoAngsuran;
    this.txtNoRek = txtNoRek;
    this.txtNoTrx = txtNoTrx;
    this.txtPinjaman = txtPinjaman;
    this.txtPokok = txtPokok;
    this.txtRealisasi = txtRealisasi;
    this.txtSisa = txtSisa;
    this.txtSisa2 = txtSisa2;
    this.txtSukuBunga = txtSukuBunga;
    this.txtTagihan = txtTagihan;
    this.txtTglAngsuran = txtTglAngsuran;
    this.txtToleransi = txtToleransi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot apply a container's layout params to the root, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the add is done separately below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pb_transaksi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbTransaksiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the layout lacks both txtJT and txtSukuBunga, the txtJT lookup returns null
    // while id still holds R.id.txtJT. The break then skips every later lookup, so only txtJT is
    // reported, and txtSukuBunga surfaces only once txtJT exists.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views below the root and returns null for an absent id. The
      // root view itself is not matched.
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdoAutoDebet;
      RadioButton rdoAutoDebet = ViewBindings.findChildViewById(rootView, id);
      if (rdoAutoDebet == null) {
        break missingId;
      }

      id = R.id.rdoCash;
      RadioButton rdoCash = ViewBindings.findChildViewById(rootView, id);
      if (rdoCash == null) {
        break missingId;
      }

      id = R.id.txtBunga;
      EditText txtBunga = ViewBindings.findChildViewById(rootView, id);
      if (txtBunga == null) {
        break missingId;
      }

      id = R.id.txtDenda;
      EditText txtDenda = ViewBindings.findChildViewById(rootView, id);
      if (txtDenda == null) {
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

      id = R.id.txtJumlah;
      EditText txtJumlah = ViewBindings.findChildViewById(rootView, id);
      if (txtJumlah == null) {
        break missingId;
      }

      id = R.id.txtKeterlambatan;
      EditText txtKeterlambatan = ViewBindings.findChildViewById(rootView, id);
      if (txtKeterlambatan == null) {
        break missingId;
      }

      id = R.id.txtMinimum;
      EditText txtMinimum = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimum == null) {
        break missingId;
      }

      id = R.id.txtNama;
      EditText txtNama = ViewBindings.findChildViewById(rootView, id);
      if (txtNama == null) {
        break missingId;
      }

      id = R.id.txtNoAngsuran;
      EditText txtNoAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAngsuran == null) {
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

      id = R.id.txtPinjaman;
      EditText txtPinjaman = ViewBindings.findChildViewById(rootView, id);
      if (txtPinjaman == null) {
        break missingId;
      }

      id = R.id.txtPokok;
      EditText txtPokok = ViewBindings.findChildViewById(rootView, id);
      if (txtPokok == null) {
        break missingId;
      }

      id = R.id.txtRealisasi;
      EditText txtRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (txtRealisasi == null) {
        break missingId;
      }

      id = R.id.txtSisa;
      EditText txtSisa = ViewBindings.findChildViewById(rootView, id);
      if (txtSisa == null) {
        break missingId;
      }

      id = R.id.txtSisa2;
      EditText txtSisa2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSisa2 == null) {
        break missingId;
      }

      id = R.id.txtSukuBunga;
      EditText txtSukuBunga = ViewBindings.findChildViewById(rootView, id);
      if (txtSukuBunga == null) {
        break missingId;
      }

      id = R.id.txtTagihan;
      EditText txtTagihan = ViewBindings.findChildViewById(rootView, id);
      if (txtTagihan == null) {
        break missingId;
      }

      id = R.id.txtTgl_Angsuran;
      EditText txtTglAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (txtTglAngsuran == null) {
        break missingId;
      }

      id = R.id.txtToleransi;
      EditText txtToleransi = ViewBindings.findChildViewById(rootView, id);
      if (txtToleransi == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share the
      // EditText type, so swapping two of them still compiles but binds each field to the other's
      // view.
      return new PbTransaksiBinding((LinearLayout) rootView, btnCancel, btnCari, btnPrint, btnSave,
          btnScan, radioGroup, rdoAutoDebet, rdoCash, txtBunga, txtDenda, txtJT, txtJW, txtJumlah,
          txtKeterlambatan, txtMinimum, txtNama, txtNoAngsuran, txtNoRek, txtNoTrx, txtPinjaman,
          txtPokok, txtRealisasi, txtSisa, txtSisa2, txtSukuBunga, txtTagihan, txtTglAngsuran,
          txtToleransi);
    }
    // getResourceName yields the full package:type/name form, for example
    // "com.elratix.sp_lite:id/txtSisa2", so the message names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view is reported as a NullPointerException, so code that wants to catch a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
