/*
 * Stand-in for the XTabLayout library (com.androidkun.xtablayout.XTabLayout), written for this app,
 * with only the members the app calls. It is the material TabLayout; the app uses its inherited
 * setupWithViewPager(ViewPager), which makes one tab per page titled by getPageTitle.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 标签栏，在布局中声明。
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
