/*
 * Holds direct references to the views of the splash layout, so callers can skip repeated id
 * lookups. Either inflate overload builds the view tree from R.layout.splash and hands its root to
 * bind. bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. Once built, every public field is final and non-null, and getRoot returns the same
 * CoordinatorLayout that bind received. A layout lacking any required id makes bind throw a
 * NullPointerException naming the first missing one.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText Expired;

  @NonNull
  public final ImageView Head1;

  @NonNull
  public final TextView Header2;

  @NonNull
  public final EditText IMEI;

  @NonNull
  public final ProgressBar PBar;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnPermohonan;

  @NonNull
  public final Button btnSample;

  @NonNull
  public final Button btnSyncron;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup, so the root
   * is exposed publicly under this second name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtProgress;

  private SplashBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText Expired,
      @NonNull ImageView Head1, @NonNull TextView Header2, @NonNull EditText IMEI,
      @NonNull ProgressBar PBar, @NonNull Button btnLogin, @NonNull Button btnPermohonan,
      @NonNull Button btnSample, @NonNull Button btnSyncron,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView txtCount,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.Expired = Expired;
    this.Head1 = Head1;
    this.Header2 = Header2;
    this.IMEI = IMEI;
    this.PBar = PBar;
    this.btnLogin = btnLogin;
    this.btnPermohonan = btnPermohonan;
    this.btnSample = btnSample;
    this.btnSyncron = btnSyncron;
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
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so a given parent can still supply
   * layout parameters, and it is attached by addView only when asked. With attachToParent true and
   * a null parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. The success path returns inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.Expired;
      EditText Expired = ViewBindings.findChildViewById(rootView, id);
      if (Expired == null) {
        break missingId;
      }

      id = R.id.Head1;
      ImageView Head1 = ViewBindings.findChildViewById(rootView, id);
      if (Head1 == null) {
        break missingId;
      }

      id = R.id.Header2;
      TextView Header2 = ViewBindings.findChildViewById(rootView, id);
      if (Header2 == null) {
        break missingId;
      }

      id = R.id.IMEI;
      EditText IMEI = ViewBindings.findChildViewById(rootView, id);
      if (IMEI == null) {
        break missingId;
      }

      id = R.id.PBar;
      ProgressBar PBar = ViewBindings.findChildViewById(rootView, id);
      if (PBar == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnPermohonan;
      Button btnPermohonan = ViewBindings.findChildViewById(rootView, id);
      if (btnPermohonan == null) {
        break missingId;
      }

      id = R.id.btnSample;
      Button btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.btnSyncron;
      Button btnSyncron = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncron == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout with no lookup, so this step never breaks; if
      // rootView is not a CoordinatorLayout, the cast throws ClassCastException instead.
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

      return new SplashBinding((CoordinatorLayout) rootView, Expired, Head1, Header2, IMEI, PBar,
          btnLogin, btnPermohonan, btnSample, btnSyncron, coordinatorLayout, txtCount, txtProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout without
    // Head1 fails with a message ending in id/Head1. Only the first missing view is reported,
    // because the block exits as soon as one lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
