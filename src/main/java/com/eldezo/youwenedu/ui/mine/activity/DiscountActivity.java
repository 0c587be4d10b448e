/*
 * Shows the coupon screen as three swipeable tabs, with one fragment per coupon state and a tab
 * strip driven by the pager. The title bar is set first. The three fragments are then created and
 * handed to a pager adapter whose page titles come from the title array at the same index.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.ui.mine.fragment.NoUseFragment;
import com.eldezo.youwenedu.ui.mine.fragment.OverdueFragment;
import com.eldezo.youwenedu.ui.mine.fragment.UseFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Tab labels in pager order; index i labels fragments.get(i), so the array and the list must
     * keep the same count and order.
     */
    private String[] title = {"未使用", "已使用", "已过期"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        initTitle();
        initView();
    }

    private void initView() {
        XTabLayout xTabLayout = findViewById(R.id.discount_tab);
        ViewPager viewPager = findViewById(R.id.discount_viewpager);
        fragments.add(new NoUseFragment());
        fragments.add(new UseFragment());
        fragments.add(new OverdueFragment());
        // setupWithViewPager builds its tabs from the adapter's count and page titles, so the
        // adapter has to be set first.
        viewPager.setAdapter(new DiscountFragmentStateAdapter(getSupportFragmentManager()));
        xTabLayout.setupWithViewPager(viewPager);

    }

    private void initTitle() {
        getTitleBar().setTitle("优惠券");
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Serves the fragments built in initView from the activity's list, so each position always
     * returns the same instance.
     */
    private class DiscountFragmentStateAdapter extends FragmentPagerAdapter {

        public DiscountFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
