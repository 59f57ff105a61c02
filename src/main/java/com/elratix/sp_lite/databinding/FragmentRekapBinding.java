/*
 * Exposes the five buttons of the fragment_rekap layout, four rekap buttons and a date button,
 * under a FrameLayout root. inflate reads the layout and defers to bind, which resolves each
 * button by id in order. bind builds the holder only when all five exist; otherwise it throws with
 * the name of the first missing id. Callers reach the buttons as final fields and the tree through
 * getRoot.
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

public final class FragmentRekapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnKRKRekap;

  @NonNull
  public final Button btnPBRekap;

  @NonNull
  public final Button btnTBBRekap;

  @NonNull
  public final Button btnTBSRekap;

  /**
   * Uses the same R.id.dtTanggal constant as fragment_home; the lookup in bind is limited to this
   * root's descendants, so the shared id does not clash.
   */
  @NonNull
  public final Button dtTanggal;

  private FragmentRekapBinding(@NonNull FrameLayout rootView, @NonNull Button btnKRKRekap,
      @NonNull Button btnPBRekap, @NonNull Button btnTBBRekap, @NonNull Button btnTBSRekap,
      @NonNull Button dtTanggal) {
    this.rootView = rootView;
    this.btnKRKRekap = btnKRKRekap;
    this.btnPBRekap = btnPBRekap;
    this.btnTBBRekap = btnTBBRekap;
    this.btnTBSRekap = btnTBSRekap;
    this.dtTanggal = dtTanggal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching, so the root's layout attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static FragmentRekapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRekapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rekap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRekapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnKRKRekap;
      Button btnKRKRekap = ViewBindings.findChildViewById(rootView, id);
      if (btnKRKRekap == null) {
        break missingId;
      }

      id = R.id.btnPBRekap;
      Button btnPBRekap = ViewBindings.findChildViewById(rootView, id);
      if (btnPBRekap == null) {
        break missingId;
      }

      id = R.id.btnTBBRekap;
      Button btnTBBRekap = ViewBindings.findChildViewById(rootView, id);
      if (btnTBBRekap == null) {
        break missingId;
      }

      id = R.id.btnTBSRekap;
      Button btnTBSRekap = ViewBindings.findChildViewById(rootView, id);
      if (btnTBSRekap == null) {
        break missingId;
      }

      id = R.id.dtTanggal;
      Button dtTanggal = ViewBindings.findChildViewById(rootView, id);
      if (dtTanggal == null) {
        break missingId;
      }

      return new FragmentRekapBinding((FrameLayout) rootView, btnKRKRekap, btnPBRekap, btnTBBRekap,
          btnTBSRekap, dtTanggal);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
