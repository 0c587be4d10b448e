/*
 * Final page of password recovery: shows the reset-success layout and, when the go-to-login view
 * is tapped, opens LoginActivity with flags that clear the pages above it, then closes itself.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;

/**
 * 找回密码完成：提示修改成功，回到登录页用新密码登录
 */
public class ResentPswActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resent_psw);
        getTitleBar().setTitle("重置密码");
        // The activity is the listener, so taps arrive in onClick below.
        findViewById(R.id.tv_go_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_login) {
            // 清掉找回密码的几个页面，回到登录页
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP closes every activity above an existing LoginActivity in the task;
            // NEW_TASK allows starting from this context either way.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Closes this page in case it is not removed by CLEAR_TOP.
            finish();
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
