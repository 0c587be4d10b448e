/*
 * Shows a message's title and body, taken from the Intent extras title and desc. When both are
 * missing or empty, it shows a no-data view with its own text and skips binding.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;

/**
 * 消息详情：显示消息标题和内容（Intent 的 title/desc），没有内容时显示暂无数据
 */
public class MessageDescActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_desc);
        getTitleBar().setTitle("消息详情");
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        // If only one of the two is present, the other TextView is given null, which a TextView
        // shows as empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            showNoDataView("暂无消息内容");
            return;
        }
        ((TextView) findViewById(R.id.message_title)).setText(title);
        ((TextView) findViewById(R.id.message_desc)).setText(desc);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
