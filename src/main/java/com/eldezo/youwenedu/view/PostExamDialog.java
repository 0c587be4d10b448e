/*
 * Centered confirmation dialog with a message and two buttons, whose texts come from the
 * constructor so subclasses can reuse the same layout with other wording. The negative button only
 * closes the dialog; the positive one closes it and then calls the listener's quit.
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

/**
 * 提交考卷：确认后交卷
 */
public class PostExamDialog extends Dialog {

    private Listener mListener;

    public PostExamDialog(Context context, Listener listener) {
        this(context, listener, "您确定要交卷吗？", "再检查一下", "交卷");
    }

    /**
     * 同一确认框，换提示和按钮文字（SelfMarkDialog）
     */
    protected PostExamDialog(Context context, Listener listener, String content, String negative, String positive) {
        super(context, R.style.Dialog);
        setContentView(R.layout.layout_answer_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mListener = listener;
        ((TextView) findViewById(R.id.contentTv)).setText(content);
        TextView negativeTv = findViewById(R.id.negativeTextView);
        TextView positiveTv = findViewById(R.id.positiveTextView);
        negativeTv.setText(negative);
        positiveTv.setText(positive);
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before quit so the listener's work runs after the dialog has been
                // asked to close.
                dismiss();
                if (mListener != null) {
                    mListener.quit();
                }
            }
        });
    }

    /**
     * quit is raised only by the positive button, never by the negative button, the back key or an
     * outside tap.
     */
    public interface Listener {
        void quit();
    }
}
