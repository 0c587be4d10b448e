/*
 * Screen for entering and confirming a new password, then sending both, together with the
 * verification code from the previous step, to the server. onCreate looks up the views and wires
 * the back button, the done button and the two eye icons. Done hides the keyboard and calls
 * resentPsw, which checks that neither field is empty, builds a JSON body and posts it
 * asynchronously. Holding an eye icon shows the matching field as plain text, and lifting the
 * finger masks it again.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.KeyBoardUtils;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 设置新密码页面
 */
public class SettingNewPswActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * imConfirmEye is the icon bound to im_look_psw_confirm and reveals edtComfirm.
     */
    private ImageView imConfirmEye;
    /**
     * Eye icon bound to im_look_psw_new; pressing it reveals edtNewPsw.
     */
    private ImageView imNewEye;
    private EditText edtNewPsw;
    private EditText edtComfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new_psw);
        TextView tvDone = findViewById(R.id.tv_new_psw_next);
        imNewEye = findViewById(R.id.im_look_psw_new);
        imConfirmEye = findViewById(R.id.im_look_psw_confirm);
        tvDone.setOnClickListener(this);
        // The new-password field is edt_psw_confirm_new, and the confirmation field is
        // edt_psw_confirm.
        edtNewPsw = this.findViewById(R.id.edt_psw_confirm_new);
        edtComfirm = this.findViewById(R.id.edt_psw_confirm);
        ImageView topBarLeft = this.findViewById(R.id.topBarLeft);
        topBarLeft.setOnClickListener(this);
        // 按住眼睛图标时显示密码
        imNewEye.setOnTouchListener(this);
        imConfirmEye.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.topBarLeft) {
            finish();
        } else if (i == R.id.tv_new_psw_next) {
            KeyBoardUtils.hideKeyboard(this);
            resentPsw();
        }
    }

    private void resentPsw() {
        // Both values are trimmed, so a field holding only spaces counts as empty, and leading or
        // trailing spaces are never sent.
        String new_psw = edtNewPsw.getText().toString().trim();//新密码
        String confirmPsw = edtComfirm.getText().toString().trim();
        // The confirmation field is checked first; if either field is empty, the same toast
        // appears and no request is made.
        if (TextUtils.isEmpty(confirmPsw)) {
            ToastUtil.showShortToast(this, "密码不能为空");
            return;
        } else if (TextUtils.isEmpty(new_psw)) {
            ToastUtil.showShortToast(this, "密码不能为空");
            return;
        }
        String userId = UserManager.getInstance().getUserId();

        Map<String, String> map = new HashMap<>();
        map.put("confirmPwd", confirmPsw);
        map.put("newPwd", new_psw);//新密码
        // A fixed type value of "2" and the member id from UserManager are sent along with both
        // passwords.
        map.put("type", "2");
        map.put("memberId", userId);//userid
        // Reads the "code" extra that the launching screen put in the Intent; if it is absent,
        // null goes into the map.
        map.put("code", getIntent().getStringExtra("code"));//上一步填的验证码
        // The map is serialized to JSON and sent as a JSON request body.
        String json = JsonToMap.mapToJson(map);
        RequestBody requestBody = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
        Call<ResentPswData> call = HttpUtil.getInstance().getApiInterface().resentPsw(requestBody);
        call.enqueue(new CallbackImple<ResentPswData>() {

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                // Only code 1 moves on to ResentPswActivity; any other code, or an error, leaves
                // this screen as it is with no message.
                if (resentPswData.getCode() == 1) {
                    startActivity(new Intent(SettingNewPswActivity.this, ResentPswActivity.class));
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {

            }
        });
    }



    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.im_look_psw_new) {
            switch (motionEvent.getAction()) {
                // ACTION_DOWN shows plain text and the open-eye icon, and ACTION_UP restores
                // masking and the closed eye; other actions, such as a move, are ignored.
                case MotionEvent.ACTION_DOWN:
                    imNewEye.setImageResource(R.drawable.icon_open_eye);
                    edtNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation
                    // changes.
                    edtNewPsw.setSelection(edtNewPsw.length());
                    break;
                case MotionEvent.ACTION_UP:
                    imNewEye.setImageResource(R.drawable.icon_close_eye);
                    edtNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtNewPsw.setSelection(edtNewPsw.length());
                    break;
            }
        } else if (view.getId() == R.id.im_look_psw_confirm) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imConfirmEye.setImageResource(R.drawable.icon_open_eye);
                    edtComfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtComfirm.setSelection(edtComfirm.length());
                    break;
                case MotionEvent.ACTION_UP:
                    imConfirmEye.setImageResource(R.drawable.icon_close_eye);
                    edtComfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtComfirm.setSelection(edtComfirm.length());
                    break;
            }
        }
        return true;
    }
}
