/*
 * Lets a member choose between two ways of receiving a verification code, requests that code, and
 * then moves on to VerCodeActivity. The mobile and email from the launch intent are displayed and
 * later forwarded unchanged to that screen. Two check boxes act as a radio pair, and the send
 * control maps whichever box is checked to type 1 or type 2 for the request.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.UserCodeData;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import retrofit2.Call;

public class BackPswActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The empty defaults are replaced by the intent extras, and getStringExtra returns null when
     * an extra is absent.
     */
    private String mobile = "", email = "";
    private int memberId;
    private int type;
    private CheckBox checkBox1, checkBox2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_psw);
        TextView tvVerCodeRank = findViewById(R.id.tv_ver_code_rank);
        TextView tvphoneNum = findViewById(R.id.tv_phone_num);
        TextView tvemailNum = findViewById(R.id.tv_email_num);
        findViewById(R.id.topBarLeft).setOnClickListener(this);
        checkBox1 = findViewById(R.id.checkbox1);
        checkBox2 = findViewById(R.id.checkbox2);
        tvVerCodeRank.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            email = intent.getStringExtra("email");
            // memberId falls back to 0 when the extra is missing.
            memberId = intent.getIntExtra("memberId", 0);
            tvphoneNum.setText(mobile);
            tvemailNum.setText(email);
        }
        // Keeps the boxes mutually exclusive: checking one unchecks the other and unchecking one
        // checks the other, so exactly one stays checked after any tap. setChecked with an
        // unchanged state fires no callback, so the listeners stop after one round; for example,
        // checking box 1 while box 2 is checked unchecks box 2, and box 2's listener then sets
        // both boxes to the states they already have.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox1.setChecked(true);
                    checkBox2.setChecked(false);
                } else {
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(true);
                }
            }
        });
        // Mirror of the listener above, with the roles of the two boxes swapped.
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(true);
                } else {
                    checkBox1.setChecked(true);
                    checkBox2.setChecked(false);
                }
            }
        });

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topBarLeft:
                finish();
                break;
            case R.id.tv_ver_code_rank:
                // Box 1 sends type 1 and box 2 sends type 2; when neither box is checked, no
                // request is made.
                if (checkBox1.isChecked()) {
                    checkBox2.setChecked(false);
                    getUserCode(1);
                } else if (checkBox2.isChecked()) {
                    checkBox1.setChecked(false);
                    getUserCode(2);
                }
                break;
            default:
                break;
        }
    }

    private void getUserCode(int type) {
        String id = UserManager.getInstance().getUserId();
        // The member id in the query comes from UserManager, not the intent; for example, id 57
        // with type 2 gives getCode + "?memberId=57&type=2".
        String url = IAdress.getCode + "?memberId=" + id + "&type=" + type;
        Log.e("ta", url);
        final HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getVerCode(url)
                .enqueue(new CallbackImple<UserCodeData>() {
                    @Override
                    public void onError(Call<UserCodeData> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Call<UserCodeData> call, UserCodeData data) {
                        // On success only mobile and email are forwarded to VerCodeActivity, and
                        // this screen stays on the back stack; on failure the server message is
                        // shown as a toast.
                        boolean requestSuccess = instance.isRequestSuccess(BackPswActivity.this, data.getCode(), data.getMsg());
                        if (requestSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            bundle.putString("email", email);
                            Intent intent = new Intent(BackPswActivity.this, VerCodeActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast(BackPswActivity.this, data.getMsg());
                        }
                    }
                });
    }
}
