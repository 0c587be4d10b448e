/*
 * Shows a centered, wrap-content confirmation dialog with a message and two buttons whose labels
 * can be overridden per call. Either button first dismisses the dialog and then reports the choice
 * through the Listener given to the constructor. The negative button calls cancle and the positive
 * one calls quit. Empty or null text arguments leave the texts defined in the layout in place.
 */
package com.eldezo.youwenedu.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldezo.youwenedu.R;

public class AnswerDialog extends Dialog {

    private AnswerDialog.Listener mListener;

    public AnswerDialog(@NonNull Context context, AnswerDialog.Listener listener, String content, String negative, String positive) {
        super(context, R.style.Dialog);
        setContentView(R.layout.layout_answer_dialog);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Must be non-null, because both click handlers call it without checking.
        mListener = listener;

        TextView contentTv = findViewById(R.id.contentTv);
        TextView negativeTv = findViewById(R.id.negativeTextView);
        TextView positiveTv = findViewById(R.id.positiveTextView);

        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's default
        // text.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }

        if (!TextUtils.isEmpty(negative)) {
            negativeTv.setText(negative);
        }

        if (!TextUtils.isEmpty(positive)) {
            positiveTv.setText(positive);
        }

        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerDialog.this.dismiss();
                mListener.cancle();
            }
        });

        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerDialog.this.dismiss();
                mListener.quit();
            }
        });

    }

    /**
     * Receives the user's choice after the dialog has already been dismissed.
     */
    public interface Listener {
        void quit();
        void cancle();
    }
}
