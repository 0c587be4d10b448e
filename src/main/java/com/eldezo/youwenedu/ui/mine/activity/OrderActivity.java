/*
 * Shows the user's orders in three swipeable tabs: paid, unpaid and cancelled. Each tab is an
 * OrderListFragments built from a query-string suffix that selects an order state. onCreate binds
 * the views and then calls initTitle. initTitle creates the fragments and tab titles in matching
 * order, adds the tabs, sets a pager adapter, and links the tab strip and the pager in both
 * directions.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.ui.mine.adapter.MyFragmentPagerAdapter;
import com.eldezo.youwenedu.ui.mine.entity.MyOrderListBean;
import com.eldezo.youwenedu.ui.mine.fragment.OrderListFragments;
import com.eldezo.youwenedu.view.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的订单
 * */
public class OrderActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhanceTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    OrderListFragments orderListFragments;
    private EnhanceTabLayout mEnhanceTabLayout;
    /**
     * Each suffix is passed whole to OrderListFragments.newInstance when the tabs are built, so
     * the number after orderState is the filter that tab's fragment receives.
     */
    private String noPayOrder = "?orderState=0";//未支付 订单
    private String payOrder = "?orderState=1";//已支付订单
    private String cancelOrder = "?orderState=2";//已取消订单
    private List<MyOrderListBean.DataBean> groups;

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        getTitleBar().setTitle(getString(R.string.order));
        // This looks up the same view id that ButterKnife already bound to enhanceTabLayout.
        mEnhanceTabLayout = findViewById(R.id.enhance_tab_layout);
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String status="";
                if (position==2){
                    status=payOrder;
                }else if (position==1){
                    status=noPayOrder;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both lists are filled in the same order, so index 0 is paid, 1 is unpaid and 2 is
        // cancelled in each. Reordering one list without the other would put the wrong title over
        // a fragment.
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        fragments.add(OrderListFragments.newInstance(payOrder));
        fragments.add(OrderListFragments.newInstance(noPayOrder));
        fragments.add(OrderListFragments.newInstance(cancelOrder));

        titles.add(getString(R.string.pay_order));
        titles.add(getString(R.string.nopay_order));
        titles.add(getString(R.string.canceled));
        // Tabs are added by hand from the titles list, one per title, before the pager is wired
        // up.
        for (int i = 0; i < titles.size(); i++) {
            mEnhanceTabLayout.addTab(titles.get(i));
        }
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // TabLayoutOnPageChangeListener moves the tab selection as the pager is swiped.
        // setupWithViewPager then hands the pager to the custom tab layout for the reverse
        // direction.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

}
