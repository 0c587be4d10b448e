/*
 * Bottom popup with one comment field that opens the keyboard automatically and moves up with it.
 * Tapping send trims the text; when nothing is left it shows a toast and stays open, otherwise it
 * passes the text to the listener and closes. Because onDissmiss is raised from the dismiss
 * listener, it fires on every close, including right after a send.
 */
package com.eldezo.youwenedu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 底部评论输入弹窗：输入内容后点发送
 */
public class CommitCommentPop extends BasePopupWindow {

    private OnPopClickListener onPopClickListener;
    private EditText commentEt;

    public CommitCommentPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_commit_comment));
        setPopupGravity(Gravity.BOTTOM);
        setAutoShowKeyboard(true);
        setKeyboardAdaptive(true);
        commentEt = findViewById(R.id.commentEt);
        TextView sendTv = findViewById(R.id.sendTv);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty.
                String info = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.showShortToast(getContext(), "请输入评论内容");
                    return;
                }
                if (onPopClickListener != null) {
                    onPopClickListener.onPopSendClick(v, info);
                }
                // Closing here triggers the dismiss listener below, so the caller sees
                // onPopSendClick first and then onDissmiss.
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onPopClickListener != null) {
                    onPopClickListener.onDissmiss();
                }
            }
        });
    }

    /**
     * 在页面底部弹出
     */
    public void show(View view) {
        showPopupWindow();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    /**
     * One callback for a sent comment and one for every close of the popup.
     */
    public interface OnPopClickListener {
        void onPopSendClick(View view, String infoS);

        void onDissmiss();
    }
}
