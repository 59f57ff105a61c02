/*
 * Binds the fragment_tools layout to final fields; the layout is a FrameLayout root with a
 * progress bar, six buttons, five LinearLayout groups and two text views. The inflate overloads
 * produce the view tree from the layout resource and delegate to bind. bind resolves all fourteen
 * children in declaration order and constructs the holder only after each one is found. If any id
 * is missing, bind throws a NullPointerException naming it, so no instance holds a null view.
 * grpSyncDB, mTLangganan, mTLogout, mTSettings and mTSyncron are typed as LinearLayout, so callers
 * get container methods for them rather than button ones.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar PBar;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnUpload;

  /**
   * Typed as LinearLayout, so the element carrying this id in the layout must be a LinearLayout or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout grpSyncDB;

  @NonNull
  public final LinearLayout mTLangganan;

  @NonNull
  public final LinearLayout mTLogout;

  @NonNull
  public final LinearLayout mTSettings;

  @NonNull
  public final LinearLayout mTSyncron;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtProgress;

  private FragmentToolsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar PBar,
      @NonNull Button btnClear, @NonNull Button btnDownload, @NonNull Button btnSetting,
      @NonNull Button btnSync, @NonNull Button btnTest, @NonNull Button btnUpload,
      @NonNull LinearLayout grpSyncDB, @NonNull LinearLayout mTLangganan,
      @NonNull LinearLayout mTLogout, @NonNull LinearLayout mTSettings,
      @NonNull LinearLayout mTSyncron, @NonNull TextView txtCount, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.PBar = PBar;
    this.btnClear = btnClear;
    this.btnDownload = btnDownload;
    this.btnSetting = btnSetting;
    this.btnSync = btnSync;
    this.btnTest = btnTest;
    this.btnUpload = btnUpload;
    this.grpSyncDB = grpSyncDB;
    this.mTLangganan = mTLangganan;
    this.mTLogout = mTLogout;
    this.mTSettings = mTSettings;
    this.mTSyncron = mTSyncron;
    this.txtCount = txtCount;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent reaches addView on null; the single-argument overload
   * avoids this by passing false.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the returned view the layout's own root instead of the parent, which is
    // what bind and getRoot must hold.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matches field order, and the first absent id breaks out of the block, so the
    // views after it are never searched for. Example: with btnTest missing, PBar through btnSync
    // are found, the sixth lookup fails and the exception message names btnTest.
    missingId: {
      id = R.id.PBar;
      ProgressBar PBar = ViewBindings.findChildViewById(rootView, id);
      if (PBar == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.grpSyncDB;
      LinearLayout grpSyncDB = ViewBindings.findChildViewById(rootView, id);
      if (grpSyncDB == null) {
        break missingId;
      }

      id = R.id.mTLangganan;
      LinearLayout mTLangganan = ViewBindings.findChildViewById(rootView, id);
      if (mTLangganan == null) {
        break missingId;
      }

      id = R.id.mTLogout;
      LinearLayout mTLogout = ViewBindings.findChildViewById(rootView, id);
      if (mTLogout == null) {
        break missingId;
      }

      id = R.id.mTSettings;
      LinearLayout mTSettings = ViewBindings.findChildViewById(rootView, id);
      if (mTSettings == null) {
        break missingId;
      }

      id = R.id.mTSyncron;
      LinearLayout mTSyncron = ViewBindings.findChildViewById(rootView, id);
      if (mTSyncron == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The FrameLayout cast assumes fragment_tools keeps a FrameLayout root.
      return new FragmentToolsBinding((FrameLayout) rootView, PBar, btnClear, btnDownload,
          btnSetting, btnSync, btnTest, btnUpload, grpSyncDB, mTLangganan, mTLogout, mTSettings,
          mTSyncron, txtCount, txtProgress);
    }
    // getResourceName yields the full package:type/entry resource name, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
