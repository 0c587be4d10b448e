/*
 * Signs the user in with account, password and an image code, then stores the session and opens
 * MainActivity. initData fetches the code image through the Retrofit interface and decodes it into
 * imCode, and tapping the image repeats this. login checks the agreement box and the fields, then
 * posts them as JSON. On success it stores the token and profile values in UserManager, the first
 * node in SPUtil and the node list in PrefUtils, and posts a LoginEvent with the token. It then
 * starts MainActivity and finishes. The title bar's left item is hidden, and the back key needs
 * two presses within two seconds to exit the app.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.app.WebViewActivity;
import com.eldezo.youwenedu.base.ActivityStack;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.LoginEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ImCodeData;
import com.eldezo.youwenedu.ui.mine.entity.LoginData;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.KeyBoardUtils;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tvLogin;
    private EditText edtName;
    private EditText edtPsw;
    private ImageView imEye;
    private ImageView imCode;
    private EditText edtCode;
    private CheckBox agreeCb;
    private TextView agreeTv;
    /**
     * false means the next tap on the eye reveals the password; each tap flips it.
     */
    private boolean lockPsw = false;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such as
     * the application context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    private void initData() {
        HttpUtil.getInstance().getApiInterface().getImCode(IAdress.imcode)
                .enqueue(new CallbackImple<ImCodeData>() {
                    @Override
                    public void onError(Call<ImCodeData> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Call<ImCodeData> call, ImCodeData data) {
                        if (data.getCode() == 1) {
                            // Code 1 is taken to mean the outer data is present; its inner
                            // getData() is the image string.
                            String base64 = data.getData().getData();
                            // Same rule as elsewhere: the base64 image follows the last comma, or
                            // is the whole value when there is none.
                            String[] texts = base64.split(",");
                            byte[] decodedString = Base64.decode(texts[texts.length - 1], Base64.DEFAULT);
                            // Here only code 1 updates the image; a network error just prints its
                            // trace.
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                                    decodedString.length);
                            imCode.setImageBitmap(decodedByte);
                        }
                    }
                });
    }

    private void initView() {
        imCode = findViewById(R.id.img_login_code);
        edtName = findViewById(R.id.et_login_phone);
        edtPsw = findViewById(R.id.et_login_verification_code);
        imEye = findViewById(R.id.im_look_psw);
        agreeCb = findViewById(R.id.agreeCb);
        agreeTv = findViewById(R.id.agreeTv);
        agreeTv.setOnClickListener(this);
        imEye.setOnClickListener(this);
        tvLogin = findViewById(R.id.tv_login_phone_register);
        TextView tvUserProtocol = findViewById(R.id.tv_login_phone_user_protocol);
        TextView tvYinsi = findViewById(R.id.tv_login_phone_yinsi);
        edtCode = findViewById(R.id.et_login_code);
        tvYinsi.setOnClickListener(this);
        tvUserProtocol.setOnClickListener(this);
        imCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        // With the left item hidden, leaving this screen goes through onKeyDown.
        getTitleBar().setLeftVisible(false);
    }


    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    private void login() {
        String account = edtName.getText().toString().trim();
        String psw = edtPsw.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // The agreement check runs first, so this message appears even with empty fields while the
        // box is unchecked. Trimming also strips spaces at either end of the password before it is
        // sent.
        if (!agreeCb.isChecked()) {
            ToastUtil.showShortToast(context, "请先点击勾选同意用户协议");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(this, "请输入正确的用户名");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showShortToast(this, "请输入正确的密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入正确的验证码");
            return;
        }
        // Stops a second tap from sending another request; both callbacks make the button
        // clickable again and hide the progress, whatever the result.
        tvLogin.setClickable(false);
        showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("memberAccount", account);
        map.put("pwd", psw);
        map.put("terminalType", "android");
        map.put("imgCode", code);
        // Example body: {"memberAccount":"a","pwd":"p","terminalType":"android","imgCode":"1234"}.
        // Key order follows the HashMap and can differ, which JSON does not care about.
        String json = JsonToMap.mapToJson(map);
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().login(body)
                .enqueue(new CallbackImple<LoginData>() {
                    @Override
                    public void onError(Call<LoginData> call, Throwable t) {
                        tvLogin.setClickable(true);
                        hideLoadingProgress();
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Call<LoginData> call, LoginData data) {
                        tvLogin.setClickable(true);
                        hideLoadingProgress();
                        // HttpUtil.isRequestSuccess judges the code and message; nothing is stored
                        // unless it returns true.
                        if (instance.isRequestSuccess(LoginActivity.this, data.getCode(), data.getMsg())) {
                            if (data == null || data.getData() == null) {
                                return;
                            }
                            LoginData.DataBean dataBean = data.getData();
                            // Each value is saved only when non-empty, so a blank field in the
                            // reply keeps whatever UserManager already held from an earlier login.
                            // The LoginEvent is posted only when a token arrived.
                            if (!TextUtils.isEmpty(dataBean.getToken())) {
                                String token = dataBean.getToken();
                                UserManager.getInstance().saveToken(token);
                                EventBus.getDefault().post(new LoginEvent(token));
                            }
                            if (!TextUtils.isEmpty(dataBean.getPlayerLogo())) {
                                UserManager.getInstance().savePlayerLogo(dataBean.getPlayerLogo());
                            }
                            if (!TextUtils.isEmpty(dataBean.getMemberAccount())) {
                                UserManager.getInstance().saveMemberAccount(dataBean.getMemberAccount());
                            }
                            if (!TextUtils.isEmpty(dataBean.getMemberName())) {
                                UserManager.getInstance().saveMemberName(dataBean.getMemberName());
                            }
                            if (!TextUtils.isEmpty(dataBean.getContactel())) {
                                UserManager.getInstance().saveContactel(dataBean.getContactel());
                            }
                            if (!TextUtils.isEmpty(dataBean.getWechatQrCode())) {
                                UserManager.getInstance().saveWechatQrCode(dataBean.getWechatQrCode());
                            }
                            // Only the first node becomes the current subject, with its id stored
                            // as text (nodeId 12 becomes "12"). The whole list is saved under
                            // "categoryLevelDate".
                            if(dataBean.getNodes()!=null&&dataBean.getNodes().size()>0){
                                LoginData.DataBean.NodesBean nodesBean=  dataBean.getNodes().get(0);
                                SPUtil.setSubjectId(nodesBean.getNodeId()+"");
                                SPUtil.setSubjectName(nodesBean.getNodeName());
                                PrefUtils.setObject(LoginActivity.this.context,"categoryLevelDate", dataBean.getNodes());
                            }
                            if (!TextUtils.isEmpty(dataBean.getWebLogo())) {
                                UserManager.getInstance().saveWebLogo(dataBean.getWebLogo());
                            }
                            if (!TextUtils.isEmpty(dataBean.getAgencyName())) {
                                UserManager.getInstance().saveAgencyName(dataBean.getAgencyName());
                            }

                            // Finishing after the start removes login from the back stack, so back
                            // in MainActivity does not return here.
                            MainActivity.start(LoginActivity.this.context);
                            LoginActivity.this.finish();
                        } else {
                            // On a rejected login, the server's message is shown as is.
                            ToastUtil.showShortToast(LoginActivity.this, data.getMsg());
                        }

                    }
                });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_look_psw:
                // Swaps the icon and the transformation method; setSelection keeps the cursor at
                // the end after the display mode changes.
                if (!lockPsw) {
                    imEye.setImageResource(R.drawable.icon_open_eye);
                    edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPsw.setSelection(edtPsw.length());
                } else {
                    imEye.setImageResource(R.drawable.icon_close_eye);
                    edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPsw.setSelection(edtPsw.length());
                }
                lockPsw = !lockPsw;
                break;
            // Fetches a fresh code image.
            case R.id.img_login_code:
                initData();
                break;
            case R.id.tv_login_phone_register:
                KeyBoardUtils.hideKeyboard(this);
                login();
                break;
            case R.id.tv_login_phone_user_protocol:
                // Opens the user agreement in the app's web view with the given title; the privacy
                // case below works the same way.
                WebViewActivity.start(this, "https://admin.edu-portal.example/agreement/uservice.html",
                        "用户协议");
                break;
            case R.id.tv_login_phone_yinsi:
                WebViewActivity.start(this, "https://admin.edu-portal.example/agreement/privacy.html",
                        "隐私政策");
                break;
            case R.id.agreeTv:
                // Tapping the label toggles the box, so the user can agree by tapping the text as
                // well.
                if (agreeCb.isChecked()) {
                    agreeCb.setChecked(false);
                } else {
                    agreeCb.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down counts; repeats from holding the key fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at t=10000 shows the hint and records 10000. A press at 11500 (1500 ms
        // later) exits. A press at 12500 (2500 ms later) shows the hint again and restarts the
        // window. A gap of exactly 2000 ms exits, since the test is strictly greater.
        if ((System.currentTimeMillis() - mExitTime) > 2000L) {
            Toast.makeText(App.context, R.string.app_exit, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // Finishes this screen, then asks ActivityStack to close the app.
            ActivityStack.get().appExit(this);
        }
    }

}
