/*
 * Binds the tblnasabah__find_list layout, exposing its three TextViews Alamat, Nama and NoID under
 * a LinearLayout root. inflate can add the new view to a parent or leave it detached, and either
 * way passes it to bind. bind returns a binding only if all three views exist; otherwise it
 * throws.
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

public final class TblnasabahFindListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView Alamat;

    @NonNull
    public final TextView Nama;

    /**
     * Bound to R.id.No_ID; the field name drops the underscore but keeps the capitals the ids use.
     */
    @NonNull
    public final TextView NoID;

    /**
     * Private and called only from bind after every lookup succeeded, so all three fields are
     * non-null.
     */
    private TblnasabahFindListBinding(@NonNull LinearLayout rootView, @NonNull TextView Alamat,
            @NonNull TextView Nama, @NonNull TextView NoID) {
        this.rootView = rootView;
        this.Alamat = Alamat;
        this.Nama = Nama;
        this.NoID = NoID;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TblnasabahFindListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static TblnasabahFindListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tblnasabah__find_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TblnasabahFindListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run Alamat, Nama, No_ID; the first that comes back null decides which id is
        // reported.
        missingId: {
            id = R.id.Alamat;
            TextView Alamat = ViewBindings.findChildViewById(rootView, id);
            if (Alamat == null) {
                break missingId;
            }

            id = R.id.Nama;
            TextView Nama = ViewBindings.findChildViewById(rootView, id);
            if (Nama == null) {
                break missingId;
            }

            id = R.id.No_ID;
            TextView NoID = ViewBindings.findChildViewById(rootView, id);
            if (NoID == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout, even when
            // all three children were found.
            return new TblnasabahFindListBinding((LinearLayout) rootView, Alamat, Nama, NoID);
        }
        // The message carries the full resource name of the first missing id, such as
        // "com.elratix.sp_lite:id/Alamat".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
