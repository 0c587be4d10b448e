/*
 * Shows a comment box pinned to the bottom of the screen as a DialogFragment. The constructor
 * takes the hint and the callback. onCreateView inflates the layout and wires the send button.
 * onStart stretches the dialog window to full width at the bottom and asks for the soft keyboard.
 * A send trims the input and refuses an empty result with a short toast. Otherwise it dismisses
 * the dialog and then hands the trimmed text to the listener.
 */
package com.eldezo.youwenedu.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.ToastUtil;

/**
 * 底部评论输入框：输入内容后点“发送”回调 SendListener
 */
public class CommentDialog extends DialogFragment {

    private String hintText;
    private SendListener sendListener;
    private EditText commentEt;

    public CommentDialog(String hintText, SendListener sendListener) {
        this.hintText = hintText;
        this.sendListener = sendListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        commentEt = view.findViewById(R.id.commentEt);
        TextView sendTv = view.findViewById(R.id.sendTv);
        // A null or empty hint leaves the hint from the layout in place.
        if (!TextUtils.isEmpty(hintText)) {
            commentEt.setHint(hintText);
        }
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = commentEt.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused the same way; the dialog
                // stays open.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShortToast(getContext(), "请输入内容");
                    return;
                }
                // dismiss runs before the callback, so the listener is called with the dialog
                // already closing; with a null listener the send only closes it.
                dismiss();
                if (sendListener != null) {
                    sendListener.sendComment(inputText);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and both it and its
        // window are checked before the window is configured.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Requests the soft keyboard as soon as the window is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface SendListener {
        void sendComment(String inputText);
    }
}
