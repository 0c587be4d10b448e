/*
 * Launch screen that, on the first run, asks for privacy consent and, in every path, ends by
 * starting MainActivity and finishing itself. checkDate picks the path from the stored first-guide
 * flag. Confirming the prompt stores the agreement, reports consent, initializes push and then
 * waits one second. Refusing reports the refusal and jumps at once. On later launches the prompt
 * is skipped and only the one-second wait runs. The permission callbacks from the base class also
 * go to MainActivity, and the success callback additionally records a permission flag.
 */
package com.eldezo.youwenedu.app;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.umeng.commonsdk.UMConfigure;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.messagepush.MyPreferences;
import com.eldezo.youwenedu.messagepush.helper.PushHelper;
import com.eldezo.youwenedu.permission.PermissionActivity;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.ConfirmToCancelPop;

public class Splashctivity extends PermissionActivity {

    public static final int MESSAGE_LAUGH = 1;
    public static final int DELAY_TIME = 2000;
    CountDownTimer downTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashctivity);
        checkDate();
    }

    private void checkDate() {
        if (SPUtil.getFirstGuide()) {
            showPop();
        }else {
            countdownToJump();
        }
    }

    private void showPop() {
        ConfirmToCancelPop pop = new ConfirmToCancelPop(this,true);
        pop.showPopupWindow();
        pop.setOnPopClickListener(new ConfirmToCancelPop.OnPopClickListener() {
            @Override
            public void onPopConfirmClick(View view) {
                //用户允许
                checkRequestPermissions();
            }

            @Override
            public void onPopCancelClick(View view) {
                //用户不允许
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
                SPUtil.setFirstGuide(false);
                MainActivity.start(context);
                finish();

            }
        });
    }

    /**
     * 用户同意隐私协议后初始化推送插件并跳转
     */
    private void checkRequestPermissions() {
        // The stored agreement is what App.initPushSDK checks on later process starts, while
        // PushHelper.init below covers the current run.
        MyPreferences.getInstance(this).setAgreePrivacyAgreement(true);
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        PushHelper.init(this);

        countdownToJump();
    }

    private void countdownToJump() {
        // The flag is cleared before the wait, so the prompt does not come back even if the splash
        // is left before the timer fires.
        SPUtil.setFirstGuide(false);
        // The total time equals the tick interval, so the timer only serves as a single one-second
        // delay before onFinish.
        downTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                MainActivity.start(context);
                finish();
            }
        };
        downTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting MainActivity after the splash screen is
        // gone.
        if (null != downTimer) {
            downTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    protected String[] needPermissions = {

    };

    @Override
    public void permissionSuccess(int permissionCode) {
        // Both outcomes clear the first-guide flag and go to MainActivity; only success records
        // the permission flag.
        SPUtil.setPermissionSuccess(true);
        SPUtil.setFirstGuide(false);
        MainActivity.start(context);
        finish();
    }

    @Override
    public void permissionFailed(int permissionCode) {
        SPUtil.setFirstGuide(false);
        MainActivity.start(context);
        finish();
    }
}
