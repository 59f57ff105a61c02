/*
 * Binds the tblnasabah__find layout, giving callers typed access to its refresh button, list view
 * and name search field. inflate builds the view tree and passes it to bind, which may also be
 * called directly. bind looks up the three children in order and either returns a binding with all
 * of them set or throws naming the first missing id.
 */
package com.elratix.sp_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.sp_lite.R;

public final class TblnasabahFindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRefresh;

    @NonNull
    public final ListView lstNasabah;

    @NonNull
    public final EditText txtCariNama;

    /**
     * Only bind calls this, after all three lookups return non-null, so no field of an instance is
     * ever null.
     */
    private TblnasabahFindBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
            @NonNull ListView lstNasabah, @NonNull EditText txtCariNama) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.lstNasabah = lstNasabah;
        this.txtCariNama = txtCariNama;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TblnasabahFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView throws NullPointerException. The
     * inflater still receives parent, so a given parent can supply the root's layout params.
     */
    @NonNull
    public static TblnasabahFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tblnasabah__find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TblnasabahFindBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a null lookup the break jumps past the return with id still holding the failed id. A
        // layout lacking lstNasabah ends here with id equal to R.id.lstNasabah, since btnRefresh
        // was found first.
        missingId: {
            id = R.id.btnRefresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.lstNasabah;
            ListView lstNasabah = ViewBindings.findChildViewById(rootView, id);
            if (lstNasabah == null) {
                break missingId;
            }

            id = R.id.txtCariNama;
            EditText txtCariNama = ViewBindings.findChildViewById(rootView, id);
            if (txtCariNama == null) {
                break missingId;
            }

            return new TblnasabahFindBinding((LinearLayout) rootView, btnRefresh, lstNasabah,
                    txtCariNama);
        }
        // Reached only through a break, so id holds the first lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
