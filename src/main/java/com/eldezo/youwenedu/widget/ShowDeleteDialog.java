/*
 * Shows a centered confirmation dialog with a message, a tips line and two buttons whose taps are
 * forwarded to a Listener. The constructor looks up the views, fills in any given texts and wires
 * both buttons. After construction, setTipsColor, setTipsText and setContent adjust the tips line
 * and the message.
 */
package com.eldezo.youwenedu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

public class ShowDeleteDialog extends Dialog {

    private Listener mListener;
    private TextView contentTv;
    private TextView tv_tips;

    /**
     * A null or empty message, negative or positive label keeps the text from
     * layout_answer_dialog. Both buttons call listener without a null check, so it must be
     * non-null.
     */
    public ShowDeleteDialog(final Context context, Listener listener, String message, String negative, String positive) {
        super(context, R.style.Dialog);

        setContentView(R.layout.layout_answer_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mListener = listener;

        contentTv = findViewById(R.id.contentTv);
        tv_tips = findViewById(R.id.tv_tips);
        TextView negativeTV = findViewById(R.id.negativeTextView);
        TextView positiveTV = findViewById(R.id.positiveTextView);

        if (!TextUtils.isEmpty(message)) {
            contentTv.setText(message);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveTV.setText(positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            negativeTV.setText(negative);
        }
        negativeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative button closes the dialog before calling cancle, whereas the
                // positive button calls quit first and then closes.
                dismiss();
                mListener.cancle();
            }
        });

        positiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.quit();
                dismiss();
            }
        });

    }
/**
 * Takes no argument and always sets the tips text to black.
 */
public void  setTipsColor(){

  tv_tips.setTextColor(Color.BLACK);

}
    public void setTipsText(String text){
        tv_tips.setText(text);

    }
/**
 * Takes a SpannableStringBuilder so the message can carry styling such as colored spans, replacing
 * the plain text set in the constructor.
 */
public void setContent(SpannableStringBuilder stringBuilder){
        contentTv.setText(stringBuilder);
}



    public interface Listener {
        void quit();
        void cancle();
    }

}
