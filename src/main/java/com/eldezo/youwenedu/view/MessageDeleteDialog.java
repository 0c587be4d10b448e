/*
 * A centred confirmation dialog with delete and cancel buttons. The constructor inflates
 * layout_delete_meassage_dialog in the Dialog style and makes the window wrap its content. It then
 * wires each button to dismiss the dialog and afterwards call the matching Listener method. The
 * listener must not be null, because both clicks call it without a check.
 */
package com.eldezo.youwenedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

public class MessageDeleteDialog extends Dialog {
    private final TextView btnDelete;
    private final TextView btnCancel;
    private Listener mListener;

    public MessageDeleteDialog(Context context, Listener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.layout_delete_meassage_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mListener = listener;
        btnDelete = findViewById(R.id.delete_message_btn);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means delete runs with the dialog already closed.
                dismiss();
                mListener.delete();
            }
        });
        btnCancel = findViewById(R.id.cancle_message_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also dismisses before calling back, so both buttons close the dialog the
                // same way.
                dismiss();
                mListener.cancle();
            }
        });
    }

    /**
     * Receives one call per click: delete for the delete button and cancle for the cancel button.
     */
    public interface Listener {
        void delete();

        void cancle();
    }
}
