/*
 * Starts account recovery: the user enters an account and the code shown in an image, and a
 * matching account opens BackPswActivity with its contact details. onCreate wires the views and
 * fetches a code image with OkGo right away; tapping the image fetches a new one. The next button
 * checks both fields, then queries the account through the Retrofit API interface. When the reply
 * has code 1, it saves the member id in UserManager and passes mobile, email and memberId as
 * extras. A text watcher on the account field turns an entered line break into a jump to the code
 * field.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.http.StringCallBack;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.UserInfoData;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;


public class ForgetActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Shows the decoded code image; clicks on it call initImCode again.
     */
    private ImageView imPsw;
    private EditText edtName;
    private EditText edtVerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        TextView tvNext = findViewById(R.id.tv_back_psw_next);
        tvNext.setOnClickListener(this);
        edtName = findViewById(R.id.edt_user_name);
        edtVerCode = findViewById(R.id.et_login_verification_code);
        imPsw = findViewById(R.id.im_look_psw);
        imPsw.setOnClickListener(this);
        findViewById(R.id.topBarLeft).setOnClickListener(this);
        edtName.addTextChangedListener(new JumpTextWatcher());
        initImCode();
    }

    private void initImCode() {
        // Each call sends a fresh request and replaces the bitmap when the reply arrives; with
        // overlapping requests, whichever reply lands last is shown.
        OkGo.<String>get(IAdress.imcode).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // 与登录页同一接口：图片在 data.data 里；拒绝的回复没有 data，按 JSONException 处理
                    String data = jsonObject.getJSONObject("data").getString("data");
                    // Only the part after the last comma (all of it when there is none) is decoded
                    // as base64.
                    String[] texts = data.split(",");
                    byte[] decodedString = Base64.decode(texts[texts.length - 1], Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not an image, and
                    // setImageBitmap(null) then leaves the view empty.
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imPsw.setImageBitmap(decodedByte);
                } catch (JSONException e) {
                    // A reply without the expected data only logs the trace, and the previous
                    // image stays on screen.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this listener, so the view id picks the action.
        switch (v.getId()) {
            case R.id.tv_back_psw_next:
                getAccount();
                break;
            case R.id.im_look_psw:
                initImCode();
                break;
            case R.id.topBarLeft:
                finish();
                break;
        }
    }

    private void getAccount() {
        // Both inputs are trimmed, so entries of only spaces count as empty and stop at the checks
        // below.
        String name = edtName.getText().toString().trim();
        String imCode = edtVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this, "请输入正确的账号");
            return;
        }
        if (TextUtils.isEmpty(imCode)) {
            ToastUtil.showShortToast(this, "请输入正确的验证码");
            return;
        }
        // Example: account abc and code 1234 give the userInfo address followed by
        // ?memberAccount=abc&imgCode=1234.
        String url = IAdress.userInfo + "?memberAccount=" + name + "&imgCode=" + imCode;
        Log.e("tag",url);
        HttpUtil.getInstance().getApiInterface().getInfoByAccount(url)
                .enqueue(new CallbackImple<UserInfoData>() {

                    @Override
                    public void onError(Call<UserInfoData> call, Throwable t) {

                    }

                    @Override
                    public void onSuccess(Call<UserInfoData> call, UserInfoData data) {
                        // Only code 1 leads on to the next screen.
                        if (data.getCode() == 1) {
                            UserInfoData.DataBean dataBean = data.getData();
                            String mobile = dataBean.getMobile();
                            String email = dataBean.getEmail();
                            int memberId = dataBean.getMemberId();
                            // UserManager stores the id as text, for example 42 becomes "42",
                            // while the bundle keeps the int.
                            String userId = memberId + "";
                            UserManager.getInstance().saveUserId(userId);
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            bundle.putString("email", email);
                            bundle.putInt("memberId", memberId);
                            Intent intent = new Intent(ForgetActivity.this, BackPswActivity.class);
                            intent.putExtras(bundle);
                            // This activity is not finished here.
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Lets a line break in the account field act as "next", whether it was typed or pasted.
     */
    private class JumpTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Example: "abc\n" becomes "abc" and is written back. That setText fires
            // afterTextChanged again, but the new text has no break, so it stops after one pass.
            if (text.indexOf("\r") >= 0 || text.indexOf("\n") >= 0) {
                String newStr =text.replace("\r","");
                newStr = newStr.replace("\n","");
                edtName.setText(newStr);
                edtVerCode.requestFocus();
                // Puts the cursor after any code already typed.
                edtVerCode.setSelection(edtVerCode.getText().length());
            }
        }
    }


}
