/*
 * Binds DownloadDetailActivity's view fields to views in a layout, and sends clicks on its two
 * text views to the activity's onViewClicked. The constructor looks up each view by id and casts
 * it. It keeps the two clickable views in view7f09035a and view7f09011d so that unbind can later
 * remove their listeners. unbind can run once per instance, and a second call throws.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class DownloadDetailActivity_ViewBinding implements Unbinder {
    private DownloadDetailActivity target;

    private View view7f09035a;

    private View view7f09011d;

    public DownloadDetailActivity_ViewBinding(DownloadDetailActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadDetailActivity_ViewBinding(final DownloadDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view has another
        // type; the quoted text only names the field in that error.
        target.downRv = Utils.findRequiredViewAsType(source, R.id.downRv, "field 'downRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.selectTv, "field 'selectTv' and method 'onViewClicked'");
        target.selectTv = Utils.castView(view, R.id.selectTv, "field 'selectTv'", TextView.class);
        view7f09035a = view;
        // Both text views forward to the same onViewClicked, so that method has to tell them apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
        target.deleteTv = Utils.castView(view, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.selectAllLayout, "field 'selectAllLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DownloadDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downRv = null;
        target.selectTv = null;
        target.deleteTv = null;
        target.selectAllLayout = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the activity.
        view7f09035a.setOnClickListener(null);
        view7f09035a = null;
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
    }
}
