/*
 * Wraps the login_layout view tree, rooted at a CardView, with final references to btnLogin, the
 * chkRemember CheckBox and two EditText fields, txtPassword and txtUserID. inflate creates the
 * tree from R.layout.login_layout and delegates to bind. bind looks up the four children in order
 * and constructs the binding only if all exist; otherwise it throws with the first absent id.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox chkRemember;

  @NonNull
  public final EditText txtPassword;

  /**
   * Uses the same R.id.txtUserID as HomeBinding, where the view is a TextView. Each binding
   * searches only its own root, so the two lookups do not clash.
   */
  @NonNull
  public final EditText txtUserID;

  private LoginLayoutBinding(@NonNull CardView rootView, @NonNull Button btnLogin,
      @NonNull CheckBox chkRemember, @NonNull EditText txtPassword, @NonNull EditText txtUserID) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.chkRemember = chkRemember;
    this.txtPassword = txtPassword;
    this.txtUserID = txtUserID;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the CardView, so its layout_
    // attributes from the XML are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chkRemember;
      CheckBox chkRemember = ViewBindings.findChildViewById(rootView, id);
      if (chkRemember == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUserID;
      EditText txtUserID = ViewBindings.findChildViewById(rootView, id);
      if (txtUserID == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, even when all four children were
      // found.
      return new LoginLayoutBinding((CardView) rootView, btnLogin, chkRemember, txtPassword,
          txtUserID);
    }
    // Names the first missing view, e.g. "com.elratix.sp_lite:id/chkRemember".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
