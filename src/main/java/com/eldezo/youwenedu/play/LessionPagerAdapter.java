/*
 * Supplies a fixed set of pages and titles to a ViewPager. The two lists are indexed in parallel,
 * so they must be the same length. Only the visible page is resumed. resetDataDates forwards new
 * course data to every LessionFragment among the pages.
 */
package com.eldezo.youwenedu.play;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldezo.youwenedu.play.fragment.LessionFragment;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;

import java.util.List;

/**
 * 播放页下方的 课程简介/讲师介绍/学员评价 三个页面
 */
public class LessionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's lists are kept by reference, so later changes to them change the pages and
     * titles.
     */
    private final List<Fragment> mFragmentList;
    private final List<String> mFragmentTitleList;

    public LessionPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
        this.mFragmentTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * 切换年份后把新的课程数据交给课程列表页
     */
    public void resetDataDates(LessionPlayBean.DataBean dataBean, int prodId, String resourcePath, String title, boolean bought) {
        // Pages that are not LessionFragment instances are left untouched.
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof LessionFragment) {
                ((LessionFragment) fragment).resetDataDates(dataBean, resourcePath, bought);
            }
        }
    }
}
