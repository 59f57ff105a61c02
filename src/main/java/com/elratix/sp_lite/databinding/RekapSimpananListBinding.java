/*
 * Binds one rekap_simpanan_list layout, a LinearLayout root with five TextViews, so the text of an
 * item can be set through fields instead of repeated lookups. inflate builds the tree and calls
 * bind. bind can also be called alone on a view inflated elsewhere. It checks the five ids in
 * order and throws naming the first one it cannot find.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class RekapSimpananListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Mutasi;

  @NonNull
  public final TextView Nama;

  /**
   * Bound to R.id.No_Rek, and NoTrx below to R.id.No_Trx; the underscores appear only in the
   * layout ids.
   */
  @NonNull
  public final TextView NoRek;

  @NonNull
  public final TextView NoTrx;

  @NonNull
  public final TextView Saldo;

  private RekapSimpananListBinding(@NonNull LinearLayout rootView, @NonNull TextView Mutasi,
      @NonNull TextView Nama, @NonNull TextView NoRek, @NonNull TextView NoTrx,
      @NonNull TextView Saldo) {
    this.rootView = rootView;
    this.Mutasi = Mutasi;
    this.Nama = Nama;
    this.NoRek = NoRek;
    this.NoTrx = NoTrx;
    this.Saldo = Saldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RekapSimpananListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RekapSimpananListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes layout params. The add happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rekap_simpanan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RekapSimpananListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Example: if Mutasi is found but Nama is not, id is R.id.Nama when the block is left. The
      // NoRek, NoTrx and Saldo lookups never run, and the message gives Nama's full resource name.
      id = R.id.Mutasi;
      TextView Mutasi = ViewBindings.findChildViewById(rootView, id);
      if (Mutasi == null) {
        break missingId;
      }

      id = R.id.Nama;
      TextView Nama = ViewBindings.findChildViewById(rootView, id);
      if (Nama == null) {
        break missingId;
      }

      id = R.id.No_Rek;
      TextView NoRek = ViewBindings.findChildViewById(rootView, id);
      if (NoRek == null) {
        break missingId;
      }

      id = R.id.No_Trx;
      TextView NoTrx = ViewBindings.findChildViewById(rootView, id);
      if (NoTrx == null) {
        break missingId;
      }

      id = R.id.Saldo;
      TextView Saldo = ViewBindings.findChildViewById(rootView, id);
      if (Saldo == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type throws ClassCastException
      // only after all five children were found.
      return new RekapSimpananListBinding((LinearLayout) rootView, Mutasi, Nama, NoRek, NoTrx,
          Saldo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
