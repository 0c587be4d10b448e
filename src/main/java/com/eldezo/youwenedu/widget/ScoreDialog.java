/*
 * Shows a centered dialog where the user types a self-assessed score for a question and passes it
 * to a listener if it does not exceed the question's total. The constructor builds the view and
 * wires the commit button. setmListener must be called before the user taps commit, because
 * without a listener taps do nothing.
 */
package com.eldezo.youwenedu.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.ToastUtil;

public class ScoreDialog extends Dialog{

    /**
     * Receives the accepted score text; it stays null until setmListener is called.
     */
    private Listener mListener;

    public Listener getmListener() {
        return mListener;
    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    public ScoreDialog(final Context context, final double score) {
        super(context, R.style.style_dialog);

        setContentView(R.layout.dialog_score);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView commitTv = findViewById(R.id.easyAnswerCommitTv);
        final EditText scoreEt = findViewById(R.id.scoreEt);
        TextView contentTv = findViewById(R.id.contentTv);

        // The total is shown through MathUtil.toInt, while the check below compares against the
        // unconverted double.
        contentTv.setText(String.format(context.getString(R.string.myScore_tips), MathUtil.toInt(score)));

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means input of only spaces counts as empty and gets the prompt toast.
                String scoreStr = scoreEt.getText().toString().trim();

                if (mListener != null) {
                    if (!TextUtils.isEmpty(scoreStr)) {
                        // Example: with a total of 10.0, input "8" passes, so the listener gets
                        // "8" and the dialog closes; input "12" shows a toast and leaves the
                        // dialog open.
                        if (Integer.parseInt(scoreStr) <= score) {
                            mListener.quit(scoreStr);
                            dismiss();
                        } else {
                            ToastUtil.showShortToast(context, "自评分数不能超过当前题目总分");

                        }
                    } else {
                        ToastUtil.showShortToast(context, "请输入分数");
                    }

                }
            }
        });


    }

    public interface Listener {
        void quit(String scoreStr);
    }

}
