/*
 * Fills MemberInfoActivity's seven bound fields from a view tree and sends clicks on its three
 * rows to onViewClicked; unbind clears the fields and the listeners. The constructor must run
 * after the layout is set, as ButterKnife.bind does in onCreate, because every lookup is required
 * and throws when an id is missing. The three row views are kept in view7f090474, view7f090473 and
 * view7f090478 so their listeners can be removed later. A second unbind throws.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {

    private MemberInfoActivity target;

    private View view7f090474;

    private View view7f090473;

    private View view7f090478;

    public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
        // The default root is the window's decor view, which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
        this.target = target;

        View view;
        // Views are looked up in order; a missing or mistyped id stops the constructor with an
        // exception naming the field from the quoted text, and later fields stay unset.
        target.userTv = Utils.findRequiredViewAsType(source, R.id.userTv, "field 'userTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userNameRLayout, "field 'userNameRLayout' and method 'onViewClicked'");
        target.userNameRLayout = Utils.castView(view, R.id.userNameRLayout, "field 'userNameRLayout'", RelativeLayout.class);
        view7f090474 = view;
        // Each row gets its own listener object, but all three call the one onViewClicked, which
        // switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userIconIv = Utils.findRequiredViewAsType(source, R.id.userIconIv, "field 'userIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.userIconRLayout, "field 'userIconRLayout' and method 'onViewClicked'");
        target.userIconRLayout = Utils.castView(view, R.id.userIconRLayout, "field 'userIconRLayout'", RelativeLayout.class);
        view7f090473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userSexTv = Utils.findRequiredViewAsType(source, R.id.userSexTv, "field 'userSexTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userSexRLayout, "field 'userSexRLayout' and method 'onViewClicked'");
        target.userSexRLayout = Utils.castView(view, R.id.userSexRLayout, "field 'userSexRLayout'", RelativeLayout.class);
        view7f090478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberInfoActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTv = null;
        target.userNameTv = null;
        target.userNameRLayout = null;
        target.userIconIv = null;
        target.userIconRLayout = null;
        target.userSexTv = null;
        target.userSexRLayout = null;

        // The listeners are removed before the references are dropped, so the row views stop
        // holding listeners that capture the activity.
        view7f090474.setOnClickListener(null);
        view7f090474 = null;
        view7f090473.setOnClickListener(null);
        view7f090473 = null;
        view7f090478.setOnClickListener(null);
        view7f090478 = null;
    }
}
