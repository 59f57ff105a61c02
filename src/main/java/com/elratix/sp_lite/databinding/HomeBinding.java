/*
 * Holds typed references to the views of the home layout, so callers need no per-view lookups. An
 * instance comes only from inflate or bind. inflate builds the view tree from R.layout.home and
 * hands its root to bind. bind finds the five required children by id, throws on the first one
 * absent, and passes them with the root to the private constructor. The fields are final, so each
 * binding stays tied to the one tree it was made from.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elratix.sp_lite.R;

public final class HomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout, so bind's cast makes that root
   * type a requirement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Naper;

  @NonNull
  public final BottomNavigationView bottomnav;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final RelativeLayout topArea;

  @NonNull
  public final TextView txtUserID;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Naper,
      @NonNull BottomNavigationView bottomnav, @NonNull FrameLayout flFragment,
      @NonNull RelativeLayout topArea, @NonNull TextView txtUserID) {
    this.rootView = rootView;
    this.Naper = Naper;
    this.bottomnav = bottomnav;
    this.flFragment = flFragment;
    this.topArea = topArea;
    this.txtUserID = txtUserID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // happens through addView below, so a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Naper;
      TextView Naper = ViewBindings.findChildViewById(rootView, id);
      if (Naper == null) {
        break missingId;
      }

      id = R.id.bottomnav;
      BottomNavigationView bottomnav = ViewBindings.findChildViewById(rootView, id);
      if (bottomnav == null) {
        break missingId;
      }

      id = R.id.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.topArea;
      RelativeLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.txtUserID;
      TextView txtUserID = ViewBindings.findChildViewById(rootView, id);
      if (txtUserID == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all five
      // children were found.
      return new HomeBinding((ConstraintLayout) rootView, Naper, bottomnav, flFragment, topArea,
          txtUserID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
