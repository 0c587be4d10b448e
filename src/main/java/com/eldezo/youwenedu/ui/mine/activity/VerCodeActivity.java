/*
 * Verification-code step of password recovery: shows where the code was sent from the mobile and
 * email extras, checks that the typed code is not blank, hides the keyboard and opens
 * SettingNewPswActivity with the code.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.utils.KeyBoardUtils;
import com.eldezo.youwenedu.utils.ToastUtil;

/**
 * 找回密码：填写发到手机或邮箱的验证码，下一步设置新密码
 */
public class VerCodeActivity extends BaseFragmentActivity {

    private EditText edtVerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_code);
        getTitleBar().setTitle("输入验证码");
        TextView tvTips = findViewById(R.id.tv_ver_code_tips);
        edtVerCode = findViewById(R.id.edt_ver_code);
        findViewById(R.id.tv_ver_code_next).setOnClickListener(this);

        // Either extra may be missing or empty; each is appended only when present.
        String mobile = getIntent().getStringExtra("mobile");
        String email = getIntent().getStringExtra("email");
        StringBuilder target = new StringBuilder();
        if (!TextUtils.isEmpty(mobile)) {
            target.append(mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            // The separator is added only when a mobile number came first, so both give "mobile /
            // email" and one alone gives just that value.
            if (target.length() > 0) {
                target.append(" / ");
            }
            target.append(email);
        }
        // With neither extra, the tip ends after the fixed prefix with nothing following it.
        tvTips.setText("验证码已发送至 " + target);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ver_code_next) {
            // Trimmed so input of only spaces counts as empty.
            String code = edtVerCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShortToast(this, "请输入验证码");
                return;
            }
            KeyBoardUtils.hideKeyboard(this);
            // Only the code is put on this intent; the mobile and email received here are not
            // passed on.
            Intent intent = new Intent(this, SettingNewPswActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
