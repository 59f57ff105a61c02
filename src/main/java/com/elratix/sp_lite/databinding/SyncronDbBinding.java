/*
 * Wraps the views of R.layout.syncron_db, a CoordinatorLayout root holding a progress bar, six
 * buttons and two text views, in final non-null fields. Both inflate overloads inflate the layout
 * and delegate to bind. bind searches for each child by id and constructs the binding only after
 * all of them are found. A missing id ends bind with a NullPointerException carrying that id's
 * resource name, so callers either get a complete binding or none.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class SyncronDbBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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
   * Alias for the root: bind casts rootView instead of searching for a child, so this and getRoot
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtProgress;

  /**
   * Private and reached only from bind after all nine child lookups have returned non-null views.
   */
  private SyncronDbBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar PBar,
      @NonNull Button btnClear, @NonNull Button btnDownload, @NonNull Button btnSetting,
      @NonNull Button btnSync, @NonNull Button btnTest, @NonNull Button btnUpload,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView txtCount,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.PBar = PBar;
    this.btnClear = btnClear;
    this.btnDownload = btnDownload;
    this.btnSetting = btnSetting;
    this.btnSync = btnSync;
    this.btnTest = btnTest;
    this.btnUpload = btnUpload;
    this.coordinatorLayout = coordinatorLayout;
    this.txtCount = txtCount;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncronDbBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout parameters and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncronDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does it afterwards when attachToParent is true,
    // and that call throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.syncron_db, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncronDbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup keeps the label's break path informed: when, say, btnSync is
    // absent, id equals R.id.btnSync at the break, and no later lookup runs.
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

      // No id is involved here, so this step cannot trigger the break; a root of any other type
      // fails the cast with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      return new SyncronDbBinding((CoordinatorLayout) rootView, PBar, btnClear, btnDownload,
          btnSetting, btnSync, btnTest, btnUpload, coordinatorLayout, txtCount, txtProgress);
    }
    // Converts the id left by the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
