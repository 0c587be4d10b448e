/*
 * Shows the message screen. onCreate sets the layout, binds noTextTv through ButterKnife, then
 * runs initTitle and initView; initView sets the title bar text. showDeleteMessage builds a
 * MessageDeleteDialog with empty delete and cancel callbacks and shows it.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.view.MessageDeleteDialog;

public class MessageActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.noTextTv)
    TextView noTextTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView, because the generated binding looks up noTextTv in
        // the window's decor view.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        TextView view = findViewById(R.id.noTextTv);
        getTitleBar().setTitle("消息");
    }


    private void showDeleteMessage() {
        // The anonymous listener is called only after the dialog has already dismissed itself.
        MessageDeleteDialog dialog = new MessageDeleteDialog(this, new MessageDeleteDialog.Listener() {
            @Override
            public void delete() {

            }

            @Override
            public void cancle() {

            }
        });
        dialog.show();
    }


    private void initTitle() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }


}
