/*
 * Collects a free-text error report for one exercise and posts it to the server. start puts the
 * exercise id into the Intent, and onCreate reads it back and sets the activity itself as the
 * submit button's click listener. commit checks the text, sends JSON with examItemId and content,
 * and closes the screen once the server reports success. A loading indicator covers the request
 * and is dismissed on both the success path and the error path.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 试题纠错：填写错误描述后提交
 */
public class ExamErrorActivity extends BaseFragmentActivity {

    private EditText errorEt;
    /**
     * Read from the Intent in onCreate; it is 0 when the extra is missing, and it is sent in the
     * request as is.
     */
    private int examItemId;

    /**
     * @param examItemId 习题id
     */
    public static void start(Context context, int examItemId) {
        Intent intent = new Intent(context, ExamErrorActivity.class);
        intent.putExtra("examItemId", examItemId);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_error);
        getTitleBar().setTitle("试题纠错");
        examItemId = getIntent().getIntExtra("examItemId", 0);
        errorEt = findViewById(R.id.errorEt);
        TextView commitTv = findViewById(R.id.errorCommitTv);
        commitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.errorCommitTv) {
            commit();
        }
    }

    private void commit() {
        // Trimmed so that input made only of spaces or line breaks counts as empty and is rejected
        // below.
        String content = errorEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(context, "请输入纠错内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("examItemId", examItemId);
        map.put("content", content);
        // The map becomes the JSON request body, e.g. examItemId 12 with the typed text as
        // content, sent with the JSON media type.
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, JsonToMap.mapToJson(map));
        showLoadingProgress();
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().errorSave(body).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                // Dismissed before the result check so the indicator closes even when the server
                // returns a failure code; in that case the screen stays open with the typed text
                // still in place.
                dismissAll();
                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    ToastUtil.showShortToast(context, "提交成功，感谢您的纠错");
                    finish();
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {
                dismissAll();
            }
        });
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
