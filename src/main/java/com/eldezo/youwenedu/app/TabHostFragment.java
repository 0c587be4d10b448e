/*
 * Base for tab pages: onCreateView inflates the subclass's layout without attaching it, stores it
 * in mContentView, then calls initPage so the subclass can set up its views.
 */
package com.eldezo.youwenedu.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldezo.youwenedu.base.BaseFragments;

/**
 * 标签页 Fragment 基类：加载 getLayoutId 的布局后调用 initPage
 */
public abstract class TabHostFragment extends BaseFragments {

    /**
     * Set before initPage runs, so initPage can look up views in it.
     */
    protected View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        initPage();
        return mContentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initPage();
}
