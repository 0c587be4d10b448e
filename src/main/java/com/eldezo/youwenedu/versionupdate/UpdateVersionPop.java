/*
 * Builds the update prompt popup, with an update button and a cancel button whose text depends on
 * whether the update is forced. Clicks are passed to an OnPopClickListener set after construction.
 * With no listener the update button does nothing, while the cancel button still closes the popup.
 * Back presses cannot close it.
 */
package com.eldezo.youwenedu.versionupdate;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *更新版本
 */

public class UpdateVersionPop extends BasePopupWindow {
    private OnPopClickListener onPopClickListener;
    private TextView updateNow;//立即更新
    private TextView nextTimeAgainSay;//关闭pop

    public OnPopClickListener getOnPopClickListener() {
        return onPopClickListener;
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public UpdateVersionPop(Activity context,boolean isForceUpdate) {
        super(context);
        setContentView(createPopupById(R.layout.update_version_pop));
        setBackPressEnable(false);

        updateNow =findViewById(R.id.update_now);

        nextTimeAgainSay =findViewById(R.id.next_time_again_say);

        if(isForceUpdate)
            nextTimeAgainSay.setText(R.string.app_update_cancel_force);
        else
            nextTimeAgainSay.setText(R.string.app_update_cancel);

        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onUpdateNowClick(v);
                    // In forced mode the popup stays open after the update click, so the user
                    // cannot get past it.
                    if(!isForceUpdate)
                        dismiss();
                }
            }
        });

        nextTimeAgainSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onDismiss(true);
                }
                // Dismissal happens whether or not a listener is set, and onDismiss always
                // receives true.
                dismiss();
            }
        });
    }


    public interface OnPopClickListener {
        void onUpdateNowClick(View v);

        void onDismiss(boolean isNextTimeAgain);
    }
}
