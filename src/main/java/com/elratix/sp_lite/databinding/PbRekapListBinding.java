/*
 * Ties the pb_rekap_list layout, a LinearLayout root holding seven TextViews, to typed final
 * fields so callers can set a row's text without repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves every child once and throws with the name of
 * the first id it cannot find. A view that is already inflated can go straight to bind. Because
 * the fields are final and set only by the private constructor, a binding keeps pointing at the
 * views it was built from.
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

public final class PbRekapListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Bunga;

  @NonNull
  public final TextView Denda;

  @NonNull
  public final TextView Jumlah;

  @NonNull
  public final TextView Nama;

  /**
   * Bound to R.id.No_Rek, and NoTrx below to R.id.No_Trx, so search the layout for the underscored
   * ids rather than the field names.
   */
  @NonNull
  public final TextView NoRek;

  @NonNull
  public final TextView NoTrx;

  @NonNull
  public final TextView Pokok;

  private PbRekapListBinding(@NonNull LinearLayout rootView, @NonNull TextView Bunga,
      @NonNull TextView Denda, @NonNull TextView Jumlah, @NonNull TextView Nama,
      @NonNull TextView NoRek, @NonNull TextView NoTrx, @NonNull TextView Pokok) {
    this.rootView = rootView;
    this.Bunga = Bunga;
    this.Denda = Denda;
    this.Jumlah = Jumlah;
    this.Nama = Nama;
    this.NoRek = NoRek;
    this.NoTrx = NoTrx;
    this.Pokok = Pokok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbRekapListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbRekapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while the add happens in the next step. A true attachToParent needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.pb_rekap_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbRekapListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.Bunga;
      // ViewBindings.findChildViewById searches below the root and returns null instead of
      // throwing, which is what lets each test turn an absent view into a break. If an id appears
      // twice, the first match in child order is bound.
      TextView Bunga = ViewBindings.findChildViewById(rootView, id);
      if (Bunga == null) {
        break missingId;
      }

      id = R.id.Denda;
      TextView Denda = ViewBindings.findChildViewById(rootView, id);
      if (Denda == null) {
        break missingId;
      }

      id = R.id.Jumlah;
      TextView Jumlah = ViewBindings.findChildViewById(rootView, id);
      if (Jumlah == null) {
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

      id = R.id.Pokok;
      TextView Pokok = ViewBindings.findChildViewById(rootView, id);
      if (Pokok == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found. A root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new PbRekapListBinding((LinearLayout) rootView, Bunga, Denda, Jumlah, Nama, NoRek,
          NoTrx, Pokok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
