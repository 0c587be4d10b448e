/*
 * Lets the user change their member name. Tapping the submit view reads the trimmed text from
 * changeEt and sends it as a one-entry JSON body through HttpUtil's changeMemberInfo call. When
 * the reply passes isRequestSuccess, the new name is saved through UserManager, a toast is shown
 * and the screen closes. ButterKnife.bind in onCreate must run before any tap, because changeName
 * reads the bound changeEt field.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public class MemberNameChangeActivity extends BaseFragmentActivity {

    @BindView(R.id.changeEt)
    EditText changeEt;
    @BindView(R.id.tv_login_phone_register)
    TextView tvLoginPhoneRegister;


    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberNameChangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membername_change);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        getTitleBar().setTitle("修改名称");
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.tv_login_phone_register)
    public void onViewClicked(View view) {
        // The generated binding forwards clicks from the submit view only, so this id check passes
        // for every call it receives.
        if (view.getId() == R.id.tv_login_phone_register) {
            changeName();
        }

    }

    private void changeName() {
        // Whitespace-only input trims to an empty string, so "   " shows the prompt and no request
        // is sent.
        if (TextUtils.isEmpty(changeEt.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入名称");
            return;
        }

        String MemberName = changeEt.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("memberName", MemberName);

        // The single memberName entry is turned into a JSON string and sent with OkGo's JSON media
        // type.
        String jsonStr = JsonToMap.mapToJson(map);

        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, jsonStr);
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.getApiInterface().changeMemberInfo(body).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData data) {
                // The name is stored locally only after the server reply passes isRequestSuccess,
                // so a rejected change leaves the saved name as it was.
                if (httpUtil.isRequestSuccess(MemberNameChangeActivity.this.context, data.getCode(), data.getMsg())) {

                    UserManager.getInstance().saveMemberName(MemberName);
                    ToastUtil.showShortToast(MemberNameChangeActivity.this.context, "修改成功");
                    MemberNameChangeActivity.this.finish();
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
