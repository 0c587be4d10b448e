/*
 * Two-button popup whose confirm and cancel taps each close it and then tell an optional listener
 * which button was pressed. When isForce is true, the back key and outside taps are disabled, so
 * only the two buttons can close it.
 */
package com.eldezo.youwenedu.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认/取消弹窗（隐私政策同意）
 */
public class ConfirmToCancelPop extends BasePopupWindow {
    private OnPopClickListener onPopClickListener;

    /**
     * @param isForce 为 true 时必须点击按钮，返回键和点击外部不关闭
     */
    public ConfirmToCancelPop(Activity context, boolean isForce) {
        super(context);
        setContentView(createPopupById(R.layout.pop_confirm_to_cancel));
        setBackPressEnable(!isForce);
        setOutSideDismiss(!isForce);

        TextView confirm = findViewById(R.id.tv_pop_confirm);
        TextView cancel = findViewById(R.id.tv_pop_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested before the callback, so the listener's work starts after
                // this popup has begun closing.
                dismiss();
                if (onPopClickListener != null) {
                    onPopClickListener.onPopConfirmClick(v);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopClickListener != null) {
                    onPopClickListener.onPopCancelClick(v);
                }
            }
        });
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    /**
     * Neither callback fires when the popup closes by back key or outside tap, which can only
     * happen when isForce is false.
     */
    public interface OnPopClickListener {
        void onPopConfirmClick(View view);

        void onPopCancelClick(View view);
    }
}
