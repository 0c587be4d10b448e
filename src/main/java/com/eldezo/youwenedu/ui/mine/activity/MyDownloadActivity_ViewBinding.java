/*
 * Connects MyDownloadActivity to its views. The download RecyclerView and the empty-state TextView
 * are looked up by id under a root view and assigned to the activity's fields. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
    private MyDownloadActivity target;

    public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
        // With only the activity given, the window's decor view is the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MyDownloadActivity_ViewBinding(MyDownloadActivity target, View source) {
        this.target = target;

        target.downloadRv = Utils.findRequiredViewAsType(source, R.id.downloadRv, "field 'downloadRv'", RecyclerView.class);
        target.noDateTv = Utils.findRequiredViewAsType(source, R.id.noDateTv, "field 'noDateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyDownloadActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downloadRv = null;
        target.noDateTv = null;
    }
}
