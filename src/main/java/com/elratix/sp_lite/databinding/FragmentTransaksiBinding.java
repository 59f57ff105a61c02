/*
 * Wraps the fragment_transaksi layout, four buttons under a FrameLayout root, in a holder whose
 * fields are fixed at construction. The inflate overloads inflate the layout resource and pass the
 * view to bind. bind fetches the buttons by id in turn and either returns a complete holder or
 * throws on the first missing id. Because the constructor is private, bind is the only way to
 * obtain an instance.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class FragmentTransaksiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnKRKTransaksi;

  @NonNull
  public final Button btnPBTransaksi;

  @NonNull
  public final Button btnTBBTransaksi;

  @NonNull
  public final Button btnTBSTransaksi;

  private FragmentTransaksiBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnKRKTransaksi, @NonNull Button btnPBTransaksi,
      @NonNull Button btnTBBTransaksi, @NonNull Button btnTBSTransaksi) {
    this.rootView = rootView;
    this.btnKRKTransaksi = btnKRKTransaksi;
    this.btnPBTransaksi = btnPBTransaksi;
    this.btnTBBTransaksi = btnTBBTransaksi;
    this.btnTBSTransaksi = btnTBSTransaksi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // the parent while still returning the root itself. The next line attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_transaksi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransaksiBinding bind(@NonNull View rootView) {
    int id;
    // If btnKRKTransaksi is present but btnPBTransaksi is not, the second lookup breaks here with
    // id equal to R.id.btnPBTransaksi, and the remaining two buttons are not looked up.
    missingId: {
      id = R.id.btnKRKTransaksi;
      Button btnKRKTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (btnKRKTransaksi == null) {
        break missingId;
      }

      id = R.id.btnPBTransaksi;
      Button btnPBTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (btnPBTransaksi == null) {
        break missingId;
      }

      id = R.id.btnTBBTransaksi;
      Button btnTBBTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (btnTBBTransaksi == null) {
        break missingId;
      }

      id = R.id.btnTBSTransaksi;
      Button btnTBSTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (btnTBSTransaksi == null) {
        break missingId;
      }

      return new FragmentTransaksiBinding((FrameLayout) rootView, btnKRKTransaksi, btnPBTransaksi,
          btnTBBTransaksi, btnTBSTransaksi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
