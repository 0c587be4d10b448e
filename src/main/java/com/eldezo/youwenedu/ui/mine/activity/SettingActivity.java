/*
 * Settings screen: it shows the app version and the enrollment phone number, keeps a
 * push-notification toggle, and sends taps on its rows to logout, a call-customer dialog, member
 * info or one of two web pages. onCreate binds the views, sets the title and then fills in the
 * data, in that order, because initDate writes to the bound fields. Logout runs as an asynchronous
 * request, and the user session is cleared and the screen closed only after the server reports
 * success. The push switch's state lives under the "pushMessage" preference key; it is read at
 * startup and written on every toggle.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.WebViewActivity;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.messagepush.helper.PushHelper;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.DeviceUtil;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.utils.VersionUtil;
import com.eldezo.youwenedu.widget.ShowDeleteDialog;

import retrofit2.Call;

/**
 * 设置页面
 */
public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.FixedTelTv)
    TextView FixedTelTv;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.loginOutAccount)
    RelativeLayout loginOutAccount;
    @BindView(R.id.login_out)
    TextView loginOutTv;

    @BindView(R.id.userPrivacyRLayout)
    RelativeLayout userPrivacyRLayout;
    @BindView(R.id.userProtocolRLayout)
    RelativeLayout userProtocolRLayout;
    @BindView(R.id.rl_do_exercise)
    RelativeLayout rlDoExercise;
    @BindView(R.id.pushSwitch)
    Switch pushSwitch;
    private HttpDownManager httpDownManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initTitle and initDate, which use the @BindView fields; without it those
        // fields stay null.
        ButterKnife.bind(this);
        initTitle();
        initDate();
    }

    private void initDate() {
        //获取版本号
        String versionName = VersionUtil.getAppVersionName(this.context);
        // Concatenating with an empty string turns a null version name into the text "null"
        // instead of passing null to setText.
        codeTv.setText("" + versionName);
        httpDownManager = HttpDownManager.getInstance();
        // When the contact number is null or empty, the phone line keeps the text from its layout.
        if (!TextUtils.isEmpty(UserManager.getInstance().getContactel())) {
            FixedTelTv.setText("报名电话:" + UserManager.getInstance().getContactel());
        }

        //消息推送
        boolean pushMessageStatus = PrefUtils.getBoolean(context, "pushMessage", true);
        pushSwitch.setChecked(pushMessageStatus);
        Log.e("okpushmessage", "消息推送为" + pushMessageStatus);
        // The listener is attached only after setChecked restores the saved state, so restoring it
        // does not write the preference, show a toast or call PushHelper.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The preference is saved before the push service is reopened or closed, so the
                // stored state follows the switch even if the PushHelper call throws.
                PrefUtils.putBoolean(context, "pushMessage", isChecked);
                if (isChecked) {
                    ToastUtil.showShortToast(context, "定向推送开启");
                    PushHelper.reopenPush(context);
                } else {
                    ToastUtil.showShortToast(context, "定向推送关闭");
                    PushHelper.closePush(context);
                }
            }
        });

    }


    private void initTitle() {
        getTitleBar().setTitle("设置");
    }


    @Override
    public void onClick(View view) {
        // The screen closes only when the top bar's back view is the source; other ids are
        // ignored.
        int i = view.getId();
        if (i == R.id.topBarLeft) {
            finish();
        }
    }


    /**
     * Sends the logout request asynchronously. The local session is cleared only inside the
     * success callback, so a failed or rejected request leaves the user logged in and the screen
     * open.
     */
    private void loginOut() {
        final HttpUtil instance = HttpUtil.getInstance();
        Call<ResentPswData> loginOutCall = instance.getApiInterface().loginOut(IAdress.logOut);
        loginOutCall.enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {
            }

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                // isRequestSuccess judges the response from its server code and message; when it
                // returns false, nothing else happens here.
                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    UserManager.getInstance().logOut();
                    finish();
                }
            }
        });
    }

    /**
     * A single ButterKnife click handler serves all five rows, and each view id maps to exactly
     * one action.
     */
    @OnClick({R.id.loginOutAccount, R.id.login_out, R.id.rl_do_exercise, R.id.userPrivacyRLayout, R.id.userProtocolRLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The row bound as loginOutAccount opens the call-customer dialog; the actual logout
            // is on the login_out row.
            case R.id.loginOutAccount:
                contactCustomer();
                break;
            case R.id.login_out:
                loginOut();
                break;
            case R.id.rl_do_exercise:
                MemberInfoActivity.start(context);
                break;
            case R.id.userPrivacyRLayout:
                WebViewActivity.start(this, "https://admin.edu-app.example/agreement/privacy.html", "隐私政策");
                break;
            case R.id.userProtocolRLayout:
                WebViewActivity.start(this, "https://admin.edu-app.example/agreement/uservice.html", "用户协议");
                break;
        }
    }

    private void contactCustomer() {
        // The prompt is the string resource followed by the contact number; a null number is
        // appended as the text "null".
        String callPhone = getString(R.string.login_out_account) + UserManager.getInstance().getContactel();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(callPhone);
        // The span runs from offset 7 to the end, so everything after the first seven characters
        // shows in red; the prompt must be at least seven characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bred)),
                7, callPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The quit callback dials through DeviceUtil, and cancle does nothing here.
        ShowDeleteDialog confirmDialog = new ShowDeleteDialog(context, new ShowDeleteDialog.Listener() {
            @Override
            public void quit() {
                DeviceUtil.dial(context);
            }

            @Override
            public void cancle() {
            }
        }, getString(R.string.call_phone), "取消", "确定");//中间文言，左，右;
        confirmDialog.setTipsColor();
        confirmDialog.setContent(spannableString);
        confirmDialog.show();
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
