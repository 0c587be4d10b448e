/*
 * Bottom dialog with one text field, shown with the soft keyboard forced open and the window
 * resized around it. Send trims the text, passes it to the listener even when empty, clears the
 * field and closes. Closing goes through the overridden dismiss, which hides the keyboard first
 * and then raises the listener's own dismiss callback.
 */
package com.eldezo.youwenedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

/**
 * 底部评论输入框：输入文字后点"发送"交给 OnTextSendListener，并关闭对话框。
 */
public class InputTextMsgDialog extends Dialog {

    private EditText messageTextView;
    private TextView confirmBtn;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        /**
         * Called on every dismiss, after the dialog window has been closed.
         */
        void dismiss();
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_msg);
        messageTextView = findViewById(R.id.et_input_message);
        confirmBtn = findViewById(R.id.confrim_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no empty check here, so a blank message reaches onTextSend as an empty
                // string.
                String msg = messageTextView.getText().toString().trim();
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                // Cleared so that showing the same dialog again starts with an empty field.
                messageTextView.setText("");
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void dismiss() {
        // 先收起键盘再关闭
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token is used because the keyboard is attached to this dialog's
            // window, not to the activity's.
            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        }
        super.dismiss();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }
}
