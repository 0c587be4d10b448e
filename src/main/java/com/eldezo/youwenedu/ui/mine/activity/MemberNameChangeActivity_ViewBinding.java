/*
 * Connects MemberNameChangeActivity to its views. The edit field and the submit TextView are
 * looked up by id under a root view and written into the activity's fields. The submit view gets a
 * debouncing listener that calls onViewClicked. unbind clears those fields and the listener, and
 * it may run only once per binding.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class MemberNameChangeActivity_ViewBinding implements Unbinder {
    private MemberNameChangeActivity target;

    private View view7f090436;

    public MemberNameChangeActivity_ViewBinding(MemberNameChangeActivity target) {
        // With only the activity given, the window's decor view is used as the root for the id
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MemberNameChangeActivity_ViewBinding(final MemberNameChangeActivity target, View source) {
        this.target = target;

        View view;
        target.changeEt = Utils.findRequiredViewAsType(source, R.id.changeEt, "field 'changeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_phone_register, "field 'tvLoginPhoneRegister' and method 'onViewClicked'");
        target.tvLoginPhoneRegister = Utils.castView(view, R.id.tv_login_phone_register, "field 'tvLoginPhoneRegister'", TextView.class);
        // The submit view is kept so that unbind can remove its click listener later.
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MemberNameChangeActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeEt = null;
        target.tvLoginPhoneRegister = null;

        view7f090436.setOnClickListener(null);
        view7f090436 = null;
    }
}
