/*
 * Binds the fragment_home layout to final fields that callers read directly; the layout is a
 * FrameLayout root holding a progress bar, a date button, a SwipeRefreshLayout and ten text views.
 * inflate turns the layout resource into a view tree and passes it to bind. bind fetches the
 * thirteen children by id one after another and constructs the holder only once every lookup has
 * succeeded. A layout that lacks any of these ids makes bind throw instead of returning a partly
 * filled object, so code using this class can dereference every field without null checks.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated top-level view; getRoot returns it so the caller can hand the whole tree to
   * whatever hosts the layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar PBar;

  @NonNull
  public final Button dtTanggal;

  /**
   * Declared as the androidx SwipeRefreshLayout type, so a layout element of another type with
   * this id throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtFlow;

  @NonNull
  public final TextView txtKRKIn;

  @NonNull
  public final TextView txtKRKOut;

  @NonNull
  public final TextView txtPBIn;

  @NonNull
  public final TextView txtPenerimaan;

  @NonNull
  public final TextView txtPengeluaran;

  @NonNull
  public final TextView txtTBBIn;

  @NonNull
  public final TextView txtTBBOut;

  @NonNull
  public final TextView txtTabunganIn;

  @NonNull
  public final TextView txtTabunganOut;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar PBar,
      @NonNull Button dtTanggal, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtFlow, @NonNull TextView txtKRKIn, @NonNull TextView txtKRKOut,
      @NonNull TextView txtPBIn, @NonNull TextView txtPenerimaan, @NonNull TextView txtPengeluaran,
      @NonNull TextView txtTBBIn, @NonNull TextView txtTBBOut, @NonNull TextView txtTabunganIn,
      @NonNull TextView txtTabunganOut) {
    this.rootView = rootView;
    this.PBar = PBar;
    this.dtTanggal = dtTanggal;
    this.swiperefresh = swiperefresh;
    this.txtFlow = txtFlow;
    this.txtKRKIn = txtKRKIn;
    this.txtKRKOut = txtKRKOut;
    this.txtPBIn = txtPBIn;
    this.txtPenerimaan = txtPenerimaan;
    this.txtPengeluaran = txtPengeluaran;
    this.txtTBBIn = txtTBBIn;
    this.txtTBBOut = txtTBBOut;
    this.txtTabunganIn = txtTabunganIn;
    this.txtTabunganOut = txtTabunganOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs. Attaching then happens on the next line when
    // requested.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any missing child breaks out to the code after it, with id still set to that
    // child's id, and reaching the return means all thirteen were found. Example: if txtKRKOut is
    // absent, the first five lookups pass, the sixth breaks, and the exception names txtKRKOut.
    missingId: {
      id = R.id.PBar;
      ProgressBar PBar = ViewBindings.findChildViewById(rootView, id);
      if (PBar == null) {
        break missingId;
      }

      id = R.id.dtTanggal;
      Button dtTanggal = ViewBindings.findChildViewById(rootView, id);
      if (dtTanggal == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtFlow;
      TextView txtFlow = ViewBindings.findChildViewById(rootView, id);
      if (txtFlow == null) {
        break missingId;
      }

      id = R.id.txtKRKIn;
      TextView txtKRKIn = ViewBindings.findChildViewById(rootView, id);
      if (txtKRKIn == null) {
        break missingId;
      }

      id = R.id.txtKRKOut;
      TextView txtKRKOut = ViewBindings.findChildViewById(rootView, id);
      if (txtKRKOut == null) {
        break missingId;
      }

      id = R.id.txtPBIn;
      TextView txtPBIn = ViewBindings.findChildViewById(rootView, id);
      if (txtPBIn == null) {
        break missingId;
      }

      id = R.id.txtPenerimaan;
      TextView txtPenerimaan = ViewBindings.findChildViewById(rootView, id);
      if (txtPenerimaan == null) {
        break missingId;
      }

      id = R.id.txtPengeluaran;
      TextView txtPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (txtPengeluaran == null) {
        break missingId;
      }

      id = R.id.txtTBBIn;
      TextView txtTBBIn = ViewBindings.findChildViewById(rootView, id);
      if (txtTBBIn == null) {
        break missingId;
      }

      id = R.id.txtTBBOut;
      TextView txtTBBOut = ViewBindings.findChildViewById(rootView, id);
      if (txtTBBOut == null) {
        break missingId;
      }

      id = R.id.txtTabunganIn;
      TextView txtTabunganIn = ViewBindings.findChildViewById(rootView, id);
      if (txtTabunganIn == null) {
        break missingId;
      }

      id = R.id.txtTabunganOut;
      TextView txtTabunganOut = ViewBindings.findChildViewById(rootView, id);
      if (txtTabunganOut == null) {
        break missingId;
      }

      // The cast assumes fragment_home's root element is a FrameLayout; otherwise it throws
      // ClassCastException after all lookups succeed.
      return new FragmentHomeBinding((FrameLayout) rootView, PBar, dtTanggal, swiperefresh, txtFlow,
          txtKRKIn, txtKRKOut, txtPBIn, txtPenerimaan, txtPengeluaran, txtTBBIn, txtTBBOut,
          txtTabunganIn, txtTabunganOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
