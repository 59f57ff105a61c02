/*
 * Builds modal dialogs from the shared msg_box layout. YNC shows Yes/No/Cancel and reports the
 * choice through Callback. OK shows a message with an optional icon and only an OK button. Each
 * method creates, wires and shows a fresh Dialog, and each button dismisses it.
 */
package com.elratix.sp_lite;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MsgBox {
    /**
     * Yes reports 1 and No reports 0 through callback.onSucess. Cancel only dismisses, so the
     * callback never runs. Because the dialog is not cancelable, back or an outside tap cannot
     * close it.
     */
    public static void YNC(Context context, String MsgTxt, final Callback callback) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.msg_box);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView txtMsg= dialog.findViewById(R.id.txtMsg);
        Button btnOK=dialog.findViewById(R.id.btnOK);
        Button btnYes=dialog.findViewById(R.id.btnYes);
        Button btnNo=dialog.findViewById(R.id.btnNo);
        Button btnCancel=dialog.findViewById(R.id.btnCancel);

        // Only the Yes/No/Cancel row is used here, so the single OK button is hidden.
        btnOK.setVisibility(View.GONE);

        txtMsg.setText(MsgTxt);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing and is dismissed right
                // after.
                callback.onSucess(1);
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSucess(0);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * MsgTipe 1, 2 and 3 choose the info, warning and exclamation icons. Any other value leaves
     * whatever image the layout defines. MsgTipe must be non-null, because the switch unboxes it.
     * Unlike YNC, this dialog can be closed with back.
     */
    public static void OK(Context context, String MsgTxt,Integer MsgTipe) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.msg_box);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        ImageView imageView= dialog.findViewById(R.id.imageView);
        LinearLayout lnrButton= dialog.findViewById(R.id.lnrButton);
        TextView txtMsg= dialog.findViewById(R.id.txtMsg);
        Button btnOK=dialog.findViewById(R.id.btnOK);

        switch (MsgTipe){
            case 1 : {
                imageView.setImageResource(R.drawable.ic_info);
            }
            break;
            case 2 : {
                imageView.setImageResource(R.drawable.ic_warning);
            }
            break;
            case 3 : {
                imageView.setImageResource(R.drawable.ic_exclamation);
            }
            break;
            default :{

            }
        }

        // Hides the Yes/No/Cancel row, leaving only OK.
        lnrButton.setVisibility(View.GONE);
        txtMsg.setText(MsgTxt);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receives 1 for Yes or 0 for No from YNC.
     */
    public interface Callback
    {
        public void onSucess(int index);
    }
}
