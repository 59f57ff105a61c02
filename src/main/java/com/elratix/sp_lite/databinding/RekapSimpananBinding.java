/*
 * Binds the rekap_simpanan layout: a LinearLayout root containing a nested LinearLayout, a
 * ListView, three EditTexts and a TextView. inflate builds the tree and calls bind, which resolves
 * the six ids in order and throws with the resource name of the first one missing. A binding that
 * exists therefore has every field set, and because the fields are final it stays tied to the same
 * views.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class RekapSimpananBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate container from rootView even though both are LinearLayouts. Only views below the
   * root are searched, so giving the root itself this id would not satisfy the lookup.
   */
  @NonNull
  public final LinearLayout lnrBottom;

  /**
   * Only the ListView itself is bound. The views inside its rows are not among these fields and
   * need their own binding or lookup.
   */
  @NonNull
  public final ListView lstTransaksi;

  @NonNull
  public final EditText txtSubDebet;

  @NonNull
  public final EditText txtSubKredit;

  @NonNull
  public final EditText txtSubSaldo;

  @NonNull
  public final TextView txtTitle;

  private RekapSimpananBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnrBottom,
      @NonNull ListView lstTransaksi, @NonNull EditText txtSubDebet, @NonNull EditText txtSubKredit,
      @NonNull EditText txtSubSaldo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lnrBottom = lnrBottom;
    this.lstTransaksi = lstTransaksi;
    this.txtSubDebet = txtSubDebet;
    this.txtSubKredit = txtSubKredit;
    this.txtSubSaldo = txtSubSaldo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RekapSimpananBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RekapSimpananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it. With
    // false, parent only supplies layout params to the inflater.
    View root = inflater.inflate(R.layout.rekap_simpanan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RekapSimpananBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Example: if lnrBottom is present but lstTransaksi is not, id holds R.id.lstTransaksi when
      // the block is left. The remaining four lookups never run.
      id = R.id.lnrBottom;
      LinearLayout lnrBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrBottom == null) {
        break missingId;
      }

      id = R.id.lstTransaksi;
      ListView lstTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (lstTransaksi == null) {
        break missingId;
      }

      id = R.id.txtSubDebet;
      EditText txtSubDebet = ViewBindings.findChildViewById(rootView, id);
      if (txtSubDebet == null) {
        break missingId;
      }

      id = R.id.txtSubKredit;
      EditText txtSubKredit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubKredit == null) {
        break missingId;
      }

      id = R.id.txtSubSaldo;
      EditText txtSubSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubSaldo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new RekapSimpananBinding((LinearLayout) rootView, lnrBottom, lstTransaksi,
          txtSubDebet, txtSubKredit, txtSubSaldo, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
