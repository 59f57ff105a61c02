/*
 * Holds final references to the pb_rekap layout's views under a LinearLayout root: the
 * lstTransaksi ListView, the txtTitle TextView, four EditText fields named txtSub…, and the
 * lnrBottom LinearLayout. Callers get an instance from inflate, which builds the tree from
 * R.layout.pb_rekap, or from bind on an existing root. inflate attaches the tree to a parent only
 * when asked. bind checks the seven children in order and throws on the first missing one, so a
 * successful instance has every field set.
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

public final class PbRekapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnrBottom;

  /**
   * A plain ListView reference; nothing here sets an adapter, so the code that uses this binding
   * must supply one.
   */
  @NonNull
  public final ListView lstTransaksi;

  @NonNull
  public final EditText txtSubBunga;

  @NonNull
  public final EditText txtSubDenda;

  @NonNull
  public final EditText txtSubJumlah;

  @NonNull
  public final EditText txtSubPokok;

  @NonNull
  public final TextView txtTitle;

  /**
   * Four parameters share the EditText type. Swapping txtSubBunga, txtSubDenda, txtSubJumlah or
   * txtSubPokok in the call from bind would compile but bind the wrong views.
   */
  private PbRekapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnrBottom,
      @NonNull ListView lstTransaksi, @NonNull EditText txtSubBunga, @NonNull EditText txtSubDenda,
      @NonNull EditText txtSubJumlah, @NonNull EditText txtSubPokok, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lnrBottom = lnrBottom;
    this.lstTransaksi = lstTransaksi;
    this.txtSubBunga = txtSubBunga;
    this.txtSubDenda = txtSubDenda;
    this.txtSubJumlah = txtSubJumlah;
    this.txtSubPokok = txtSubPokok;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbRekapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the inflated root has no parent and gets no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbRekapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, and attachToParent true with a null parent throws at
    // addView below.
    View root = inflater.inflate(R.layout.pb_rekap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbRekapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow declaration order; with both lnrBottom and txtTitle missing, the message
      // names lnrBottom.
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

      id = R.id.txtSubBunga;
      EditText txtSubBunga = ViewBindings.findChildViewById(rootView, id);
      if (txtSubBunga == null) {
        break missingId;
      }

      id = R.id.txtSubDenda;
      EditText txtSubDenda = ViewBindings.findChildViewById(rootView, id);
      if (txtSubDenda == null) {
        break missingId;
      }

      id = R.id.txtSubJumlah;
      EditText txtSubJumlah = ViewBindings.findChildViewById(rootView, id);
      if (txtSubJumlah == null) {
        break missingId;
      }

      id = R.id.txtSubPokok;
      EditText txtSubPokok = ViewBindings.findChildViewById(rootView, id);
      if (txtSubPokok == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new PbRekapBinding((LinearLayout) rootView, lnrBottom, lstTransaksi, txtSubBunga,
          txtSubDenda, txtSubJumlah, txtSubPokok, txtTitle);
    }
    // Gives the full resource name, e.g. "com.elratix.sp_lite:id/lstTransaksi", so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block, and a mismatched layout stops
    // only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
