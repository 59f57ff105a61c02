/*
 * Gives typed access to the find_rekening layout: a refresh button, a list view and a text field
 * under a LinearLayout root. Both inflate overloads read the layout resource and pass the
 * resulting view to bind. bind looks up each child in a fixed order and fails on the first one
 * that is absent. A caller that already has the inflated view can call bind directly.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class FindRekeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView lstNasabah;

  @NonNull
  public final EditText txtCariNama;

  private FindRekeningBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull ListView lstNasabah, @NonNull EditText txtCariNama) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.lstNasabah = lstNasabah;
    this.txtCariNama = txtCariNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindRekeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindRekeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_rekening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindRekeningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btnRefresh, lstNasabah, txtCariNama. If both the list and the
      // text field were missing, only lstNasabah would be reported.
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lstNasabah;
      ListView lstNasabah = ViewBindings.findChildViewById(rootView, id);
      if (lstNasabah == null) {
        break missingId;
      }

      id = R.id.txtCariNama;
      EditText txtCariNama = ViewBindings.findChildViewById(rootView, id);
      if (txtCariNama == null) {
        break missingId;
      }

      return new FindRekeningBinding((LinearLayout) rootView, btnRefresh, lstNasabah, txtCariNama);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
