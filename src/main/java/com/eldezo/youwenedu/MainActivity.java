/*
 * Hosts five tabs in one container. Tab clicks and the "flag" intent extra both go through setTab,
 * which creates a tab's fragment on first use and later only hides or shows it, keeping currentTab
 * and the fragments array in step. Action 102 from a child fragment starts DeviceUtil.dial, and
 * permission results are forwarded to the version update checker.
 */
package com.eldezo.youwenedu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.ui.home.HomeFragment;
import com.eldezo.youwenedu.ui.lession.LessionFragment;
import com.eldezo.youwenedu.ui.mine.MineFragment;
import com.eldezo.youwenedu.ui.study.StudyFragment;
import com.eldezo.youwenedu.ui.tiku.TikuFragment;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.versionupdate.VersionUpdateMode;

/**
 * 主页面：首页、课程、题库、学习、我的五个标签
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * 我的页面“联系客服”确认后的通知（MineFragment.MINESELF）
     */
    private static final int MINESELF = 102;

    /**
     * Array position is the tab index shared by setTab, onClick and the "flag" extra, and this
     * order must match createFragment's switch.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_lession, R.id.tab_tiku,
            R.id.tab_study, R.id.tab_mine};
    /**
     * Runs parallel to TAB_IDS; an entry stays null until that tab is first selected, and the same
     * instance is reused after that.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first setTab neither returns early nor hides anything.
     */
    private int currentTab = -1;
    /**
     * 版本更新检查；它在本页申请存储权限，结果由本页转给它
     */
    private VersionUpdateMode versionUpdateMode;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // An absent extra defaults to 0, and a value outside 0..4 makes setTab's array lookup
        // throw.
        setTab(getIntent().getIntExtra("flag", 0));
        versionUpdateMode = new VersionUpdateMode(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when at least one result exists and all of them are granted. An empty array
        // from a cancelled request counts as failure, and [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            versionUpdateMode.permissionSuccess(requestCode);
        } else {
            versionUpdateMode.permissionFailed(requestCode);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        setTab(intent.getIntExtra("flag", 0));
    }

    /**
     * 切换标签：0 首页，1 课程，2 题库，3 学习，4 我的
     */
    public void setTab(int index) {
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
        // The button is checked before this test, so it still shows the right tab even when
        // nothing else changes.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved, as can happen when onNewIntent arrives.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new LessionFragment();
            case 2:
                return new TikuFragment();
            case 3:
                return new StudyFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's position in TAB_IDS is its tab index; clicking the current tab only
        // rechecks its button.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                setTab(i);
            }
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
        if (action == MINESELF) {
            DeviceUtil.dial(this);
        }
    }
}
