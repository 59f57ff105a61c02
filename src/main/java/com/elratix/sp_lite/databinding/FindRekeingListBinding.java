/*
 * Holds the four text views of the find_rekeing_list layout, whose root is a LinearLayout. inflate
 * builds the tree from the layout resource and defers to bind, which resolves each child by id and
 * only then constructs the holder, so a holder always carries all four views. getRoot hands back
 * the inflated root for the caller to place or return.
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

public final class FindRekeingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Alamat;

  @NonNull
  public final TextView Nama;

  @NonNull
  public final TextView NoRek;

  @NonNull
  public final TextView Saldo;

  private FindRekeingListBinding(@NonNull LinearLayout rootView, @NonNull TextView Alamat,
      @NonNull TextView Nama, @NonNull TextView NoRek, @NonNull TextView Saldo) {
    this.rootView = rootView;
    this.Alamat = Alamat;
    this.Nama = Nama;
    this.NoRek = NoRek;
    this.Saldo = Saldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindRekeingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindRekeingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument overload parent is null, so layout attributes on the root are not
    // resolved against any parent.
    View root = inflater.inflate(R.layout.find_rekeing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindRekeingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Alamat;
      TextView Alamat = ViewBindings.findChildViewById(rootView, id);
      if (Alamat == null) {
        break missingId;
      }

      id = R.id.Nama;
      TextView Nama = ViewBindings.findChildViewById(rootView, id);
      if (Nama == null) {
        break missingId;
      }

      // The field is named NoRek while the layout id is No_Rek; renaming either side means editing
      // this lookup.
      id = R.id.No_Rek;
      TextView NoRek = ViewBindings.findChildViewById(rootView, id);
      if (NoRek == null) {
        break missingId;
      }

      id = R.id.Saldo;
      TextView Saldo = ViewBindings.findChildViewById(rootView, id);
      if (Saldo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even when all four children exist.
      return new FindRekeingListBinding((LinearLayout) rootView, Alamat, Nama, NoRek, Saldo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
