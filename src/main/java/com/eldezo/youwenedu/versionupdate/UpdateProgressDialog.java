/*
 * Shows a transparent-background dialog holding a circular progress view whose maximum is 100. The
 * last value given to setProgress is kept in a field so onCreate can apply it when the layout is
 * inflated. The view exists only after onCreate, so setProgress must follow show().
 */
package com.eldezo.youwenedu.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.eldezo.youwenedu.R;

public  class UpdateProgressDialog extends Dialog {

    private CircleProgress circle_progress;
    private Context context;

    private String message;
    /**
     * Holds the value until onCreate copies it onto the circle; starts at 0.
     */
    private  int progress=0;

    public UpdateProgressDialog(Context context ) {
        super(context, R.style.MyDialog_TransparentBG);
        this.context = context;
    }

    public UpdateProgressDialog(Context context, int stringResId) {
        super(context, R.style.MyDialog_TransparentBG);
        this.context = context;
        // A resource id of 0 or below skips the lookup and leaves message null.
        if (stringResId > 0) {
            this.message = (context.getResources().getString(stringResId));
        }
    }

    public UpdateProgressDialog(Context context, String message) {
        super(context, R.style.MyDialog_TransparentBG);
        this.message = message;
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage(int stringResId) {
        if (stringResId > 0) {
            this.message = (context.getResources().getString(stringResId));
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // circle_progress is assigned only in onCreate, so calling this before the dialog is first
        // shown throws a NullPointerException.
        circle_progress.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_dialog);
        circle_progress=findViewById(R.id.circle_progress);
        circle_progress.setMax(100);
        circle_progress.setProgress(progress);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
 }
