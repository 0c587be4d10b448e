/*
 * Fragment counterpart of the page base. Loading is shown as a dialog from a per-fragment
 * LoadingUtil, no-data is shown as a toast, and onFragmentTriggerd passes actions up to the host
 * page's onFragmentTrigger.
 */
package com.eldezo.youwenedu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.eldezo.youwenedu.utils.LoadingUtil;
import com.eldezo.youwenedu.utils.ToastUtil;

/**
 * Fragment 基类：加载中对话框，事件交给所在页面处理
 */
public abstract class BaseFragments extends Fragment implements View.OnClickListener {

    protected Context context;
    private final LoadingUtil loadingUtil = new LoadingUtil();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is null until attach, and the loading and toast methods depend on it.
        this.context = context;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void showLoadingProgress() {
        loadingUtil.showLoadingDialog(context);
    }

    public void showLoading() {
        showLoadingProgress();
    }

    public void hideLoadingProgress() {
        loadingUtil.dismissLoadDialog();
    }

    public void dismissAll() {
        hideLoadingProgress();
    }

    public void showNoDataView() {
        ToastUtil.showShortToast(context, "暂无数据");
    }

    /**
     * 通知所在页面
     */
    public void onFragmentTriggerd(int action, Bundle args) {
        // The action is dropped when the host isn't a BaseFragmentActivity, or when the fragment
        // is detached and getActivity is null.
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).onFragmentTrigger(action, args);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog isn't left showing after the fragment's views are gone.
        hideLoadingProgress();
        super.onDestroyView();
    }

    @Override
    public abstract void onClick(View v);
}
