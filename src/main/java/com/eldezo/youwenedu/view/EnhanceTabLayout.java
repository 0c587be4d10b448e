/*
 * Frame that creates and hosts one full-width TabLayout, adds text tabs to it by title and
 * forwards tab-selection listeners to it. setupWithViewPager only makes tab taps switch pager
 * pages; the pager-to-tab direction is left to the caller, who can reach the inner TabLayout
 * through getTabLayout.
 */
package com.eldezo.youwenedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 包一层 TabLayout 的标签栏：按标题加标签，点标签切换 ViewPager
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout mTabLayout;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(String title) {
        // Tabs are appended in call order, and TabLayout selects the first one added.
        mTabLayout.addTab(mTabLayout.newTab().setText(title));
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * 点标签切换页面；页面滑动到标签的联动由调用方加 TabLayoutOnPageChangeListener
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
