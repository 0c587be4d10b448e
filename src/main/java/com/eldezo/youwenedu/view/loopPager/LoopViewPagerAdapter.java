package com.eldezo.youwenedu.view.loopPager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 轮播 ViewPager 适配器的基类(HomeAdapter 只留了这个字段类型)
 */
public abstract class LoopViewPagerAdapter extends PagerAdapter {
}
