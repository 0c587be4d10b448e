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
 * 自测完成：确认后查看成绩报告
 */
public class SelfMarkDialog extends Dialog {

    private Listener mListener;

    public SelfMarkDialog(Context context, Listener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.layout_answer_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mListener = listener;
        ((TextView) findViewById(R.id.contentTv)).setText("自测完成，是否查看成绩报告？");
        TextView negativeTv = findViewById(R.id.negativeTextView);
        TextView positiveTv = findViewById(R.id.positiveTextView);
        negativeTv.setText("取消");
        positiveTv.setText("查看报告");
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.quit();
                }
            }
        });
    }

    public interface Listener {
        void quit();
    }
}
