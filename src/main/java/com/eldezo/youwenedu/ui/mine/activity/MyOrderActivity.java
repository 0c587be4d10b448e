/*
 * Shows the order page. The layout is set, then a title bar is built by TitleUtil on the topBar
 * view. The activity is the click listener for the left arrow, which closes the screen.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.utils.TitleUtil;

public class MyOrderActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initTitle();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TitleUtil titleUtil = new TitleUtil(this.findViewById(R.id.topBar));

        // The title texts and the left arrow icon are passed to TitleUtil together with the ids of
        // the title and left views inside topBar.
        titleUtil.initTitle(
                4,
                R.id.topBarTitle,
                R.id.topBarLeft,
                0,
                R.drawable.icon_left_arrow,
                0,
                "我的订单",
                "",
                "");
        // The activity listens on the left view itself, so its taps arrive in onClick below.
        ImageView back = this.findViewById(R.id.topBarLeft);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left title-bar button is handled here; clicks from any other view fall through
        // and do nothing.
        switch (v.getId()) {
            // 标题栏左侧按钮被点击
            case R.id.topBarLeft:
                finish();
                break;
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
