/*
 * Resets a password by phone number. The user types a phone number, asks for a code, enters the
 * code and a new password twice, and submits. onCreate finds views by id and routes their clicks
 * to this activity's onClick. The send-code label stays unclickable until the phone watcher sees
 * an 11-character valid mobile number. A send-code click checks the phone number and passes it to
 * PhoneModel.checkBindNumber. A next click runs resetPwd, which validates the fields and posts
 * JSON to resetPassword, closing the screen on success. The timer started by initEvent is
 * cancelled in onDestroy.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.ui.mine.model.PhoneModel;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.KeyBoardUtils;
import com.eldezo.youwenedu.utils.RegexUtils;
import com.eldezo.youwenedu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public class PasswordRstActivity extends BaseFragmentActivity {

    private TextView tvSendNum, tv_ver_code_next, tv_code5, tv_code6;
    private LinearLayout resentLayout;
    private EditText edtPsw, et_confirm_psd, edtName, edtCode;
    private CountDownTimer mCountDownTimer;
    private PhoneModel phoneModel;
    private OnInputListener onInputListener;
    /**
     * Holds single code entries. getPhoneCode joins them in list order, and callBack treats
     * exactly six entries as complete.
     */
    private List<String> codes = new ArrayList<>();
    private InputMethodManager imm;
    private ImageView imEye, imConfirmEye;//密码显示、隐藏  确认密码显示、隐藏
    /**
     * Both flags start false, which lookHidePsw treats as "reveal", so the first tap on an eye
     * icon shows the passwords.
     */
    private boolean lockPsw = false;//是否隐藏第一次输入密码
    private boolean lockConfirmPsw = false;//是否隐藏第二次输入密码

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PasswordRstActivity.class);
        context.startActivity(starter);
    }

    /**
     * Chooses what the next button does: false submits the reset, true only closes the screen.
     */
    private boolean reSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        tv_ver_code_next = findViewById(R.id.tv_ver_code_next);
        edtPsw = findViewById(R.id.et_login_verification_code);
        et_confirm_psd = findViewById(R.id.et_confirm_psd);
        imEye = findViewById(R.id.im_look_psw);
        imConfirmEye = findViewById(R.id.im_look_confirm_psw);
        tvSendNum = findViewById(R.id.tv_send_num);
        edtName = findViewById(R.id.et_login_phone);
        edtCode = findViewById(R.id.et_login_code);
        resentLayout = findViewById(R.id.resentLayout);
        tv_ver_code_next.setOnClickListener(this);
        tvSendNum.setOnClickListener(this);
        // The label starts unclickable, so a code can only be requested after the watcher accepts
        // a number.
        tvSendNum.setClickable(false);
        imEye.setOnClickListener(this);
        imConfirmEye.setOnClickListener(this);
        initView();
        initDate();
    }

    private void initDate() {
        phoneModel = new PhoneModel(this);
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneMobile = s.toString().trim();
                // The watcher acts only at exactly 11 characters after trimming. Shorter or longer
                // text changes nothing, and an 11-character string that fails isMobileExact shows
                // a format toast.
                if (!TextUtils.isEmpty(phoneMobile) && phoneMobile.length() == 11) {
                    if (RegexUtils.isMobileExact(phoneMobile)) {
                        tvSendNum.setClickable(true);
                        tvSendNum.setTextColor(getResources().getColor(R.color.bred));
                    } else {
                        ToastUtil.showShortToast(PasswordRstActivity.this, "不是正确的手机格式");
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    private void initView() {
        getTitleBar().setTitle("重置密码");
    }

    public void initEvent() {
        // The timer runs 60 s with 1 s ticks. At 59000 ms left, the label reads 重新获取(59秒). The
        // label stays grey and unclickable until onFinish turns it red and clickable again.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvSendNum.setClickable(false);
                tvSendNum.setTextColor(getResources().getColor(R.color.btn_gray_bg));
                tvSendNum.setText("重新获取(" + l / 1000 + "秒)");
            }

            @Override
            public void onFinish() {
                tvSendNum.setClickable(true);
                tvSendNum.setTextColor(getResources().getColor(R.color.bred));
                tvSendNum.setText("重新获取");

            }
        }.start();
    }

    /**
     * Sends the trimmed phone field to PhoneModel.getVerCode without any checks of its own.
     */
    public void getVerCode() {
        String phone = edtName.getText().toString().trim();
        phoneModel.getVerCode(phone);
    }

    //比较
    private void callBack() {
        // Without a listener nothing is reported. With one, six entries give onSucess with the
        // joined code, and any other count gives onInput.
        if (onInputListener == null) {
            return;
        }
        if (codes.size() == 6) {
            onInputListener.onSucess(getPhoneCode());
        } else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_num://重新获取验证码
                // This click checks only that the phone number is non-empty and exactly 11
                // characters long, not the mobile pattern the watcher applies.
                String phone1 = edtName.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.showShortToast(PasswordRstActivity.this, "手机号不能为空");
                    return;
                }
                if (phone1.length() != 11) {
                    ToastUtil.showShortToast(PasswordRstActivity.this, "手机号格式不正确");
                    return;
                }
                phoneModel.checkBindNumber(phone1);
                break;
            case R.id.tv_ver_code_next://下一步
                if (!reSuccess) {
                    resetPwd();
                } else {
                    finish();
                }
                break;
            case R.id.im_look_confirm_psw:
            case R.id.im_look_psw://设置不可见
                // Either eye icon toggles both password fields together, each by its own flag.
                lookHidePsw(lockPsw, imEye, edtPsw);
                lookHidePsw(lockConfirmPsw, imConfirmEye, et_confirm_psd);
                // Both flags flip after the icons and fields are updated, so the next tap reverses
                // both fields together.
                lockPsw = !lockPsw;
                lockConfirmPsw = !lockConfirmPsw;
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names. false shows the open-eye icon and plain
     * text, and true masks the text again. setSelection keeps the cursor at the end after the
     * transformation changes.
     */
    private void lookHidePsw(boolean lockPsw, ImageView imEye, EditText edtPsw) {
        if (!lockPsw) {
            imEye.setImageResource(R.drawable.icon_open_eye);
            edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//可见
            edtPsw.setSelection(edtPsw.length());
        } else {
            imEye.setImageResource(R.drawable.icon_close_eye);
            edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());//不可见
            edtPsw.setSelection(edtPsw.length());
        }
    }

    //重置密码 接口
    private void resetPwd() {
        // Checks run in order: phone, password, code, confirmation, then match. The first failure
        // toasts and returns before any request.
        final String phone = edtName.getText().toString().trim();
        String psd = edtPsw.getText().toString().trim();
        String psdConfirm = et_confirm_psd.getText().toString().trim();
        String verificationCode = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(this, "请输入正确的用户名");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            ToastUtil.showShortToast(this, "请输入正确的密码");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showShortToast(this, "请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(psdConfirm)) {
            ToastUtil.showShortToast(this, "请确认您的新密码");
            return;
        }
        // Both strings are compared after trimming, so "abc " and "abc" count as the same
        // password.
        if (!psdConfirm.equals(psd)) {
            ToastUtil.showShortToast(this, "两次密码请保持一致");
            return;
        }
        // The body is JSON with keys mobile, newPwd and captcha, sent with OkGo's JSON media type.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("newPwd", psd);
        params.put("captcha", verificationCode);
        String strEntity = JsonToMap.mapToJson(params);
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, strEntity);
        final HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().resetPassword(body).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData data) {
                hideLoadingProgress();
                // On success the keyboard is hidden and the screen finishes. Otherwise the server
                // message is toasted, and isRequestSuccess has also been given the code and
                // message.
                if (instance.isRequestSuccess(PasswordRstActivity.this, data.getCode(), data.getMsg())) {
                    KeyBoardUtils.hideKeyboard(context);
                    finish();
                } else {
                    ToastUtil.showShortToast(PasswordRstActivity.this, data.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after initEvent has run. Cancelling it stops later ticks from
        // updating the label after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
