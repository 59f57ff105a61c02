/*
 * Binds the views of R.layout.subscriptions to final fields that are checked to be non-null. Both
 * inflate overloads end in bind, which looks up the required children by id and builds the
 * instance only if all are found. Otherwise it throws a NullPointerException naming the first
 * absent id. The root must be a CoordinatorLayout, and getRoot returns it.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class SubscriptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText Company;

  @NonNull
  public final EditText Expired;

  @NonNull
  public final EditText IMEI;

  @NonNull
  public final ProgressBar PBar;

  @NonNull
  public final Button btnUpdate;

  /**
   * Not looked up: bind sets it to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView head;

  private SubscriptionsBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText Company,
      @NonNull EditText Expired, @NonNull EditText IMEI, @NonNull ProgressBar PBar,
      @NonNull Button btnUpdate, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView head) {
    this.rootView = rootView;
    this.Company = Company;
    this.Expired = Expired;
    this.IMEI = IMEI;
    this.PBar = PBar;
    this.btnUpdate = btnUpdate;
    this.coordinatorLayout = coordinatorLayout;
    this.head = head;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens separately
    // through addView, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order Company, Expired, IMEI, PBar, btnUpdate, head, and the first null
    // one breaks out of the block with id still holding that view's id.
    missingId: {
      id = R.id.Company;
      EditText Company = ViewBindings.findChildViewById(rootView, id);
      if (Company == null) {
        break missingId;
      }

      id = R.id.Expired;
      EditText Expired = ViewBindings.findChildViewById(rootView, id);
      if (Expired == null) {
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

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      return new SubscriptionsBinding((CoordinatorLayout) rootView, Company, Expired, IMEI, PBar,
          btnUpdate, coordinatorLayout, head);
    }
    // Reached only by a break; for example, a missing Expired view yields a message ending in
    // id/Expired, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
