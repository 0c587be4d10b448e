/*
 * Each instance shows at most one non-cancelable progress dialog at a time and drops it on
 * dismiss.
 */
package com.eldezo.youwenedu.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingUtil {

    private Dialog dialog;

    public void showLoadingDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // The back key cannot close it, so every show must be paired with dismissLoadDialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismissLoadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even if already hidden, so the next show builds a fresh dialog for whatever
        // context it is given.
        dialog = null;
    }
}
