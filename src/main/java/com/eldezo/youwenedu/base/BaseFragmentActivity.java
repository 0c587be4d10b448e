/*
 * Gives every page the same frame. Its setContentView(int) wraps the page layout under a title bar
 * that stays hidden until getTitleBar is called, and stacks a loading spinner and a no-data text
 * over the content. The show, hide and dismiss methods only toggle those overlays.
 */
package com.eldezo.youwenedu.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.view.TitleBar;

/**
 * 页面基类：标题栏（调用 getTitleBar 时显示）、加载中和暂无数据视图
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    private TitleBar titleBar;
    private ProgressBar loadingView;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so code that runs inside it can already use context.
        context = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Only this overload is overridden, so a page using setContentView(View) gets none of these
     * views; the null checks below cover that case.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        titleBar.setId(R.id.title_bar);
        titleBar.setVisibility(View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        // The page layout is added first, so the spinner and the no-data text added after it draw
        // above it, and the no-data text draws above the spinner too.
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        noDataView = new TextView(this);
        noDataView.setId(R.id.no_data_view);
        noDataView.setGravity(Gravity.CENTER);
        noDataView.setBackgroundColor(Color.WHITE);
        noDataView.setText(R.string.no_data);
        noDataView.setVisibility(View.GONE);
        content.addView(noDataView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the content take all the space below the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    /**
     * Calling this shows the bar as a side effect, and it needs setContentView(int) to have run
     * first.
     */
    public TitleBar getTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        return titleBar;
    }

    public void showLoadingProgress() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingProgress() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showNoDataView() {
        showNoDataView(getString(R.string.no_data));
    }

    public void showNoDataView(String text) {
        if (noDataView != null) {
            // The text stays set after this; showNoDataView() restores the default message.
            noDataView.setText(text);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载中和暂无数据视图
     */
    public void dismissAll() {
        hideLoadingProgress();
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimension, which gives a height of
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    public abstract void onClick(View v);

    /**
     * 子 Fragment 通知页面
     */
    public abstract void onFragmentTrigger(int action, Bundle args);
}
