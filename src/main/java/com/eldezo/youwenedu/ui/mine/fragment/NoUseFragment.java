/*
 * Tab page that supplies R.layout.fragment_nouse through getLayoutId. Its initPage hook only looks
 * up noOrderLayout in mContentView, and its click handler does nothing.
 */
package com.eldezo.youwenedu.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.TabHostFragment;

public class NoUseFragment extends TabHostFragment {

    @Override
    protected void initPage() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nouse;
    }

    @Override
    public void onClick(View v) {

    }

    private void initView() {
        LinearLayout noOrderLayout = mContentView.findViewById(R.id.noOrderLayout);
    }
}
