/*
 * Report screen: its title bar's back arrow closes the activity, and tapping report_quit opens a
 * dialog showing layout_report_pop. Both handlers are wired in onCreate, by initTitle and then
 * initView.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.utils.TitleUtil;

public class ReportActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initTitle();
        initView();
    }

    private void initView() {
        TextView report_quit = findViewById(R.id.report_quit);
        report_quit.setOnClickListener(this);
        container = findViewById(R.id.report_container);
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    private void initTitle() {
        TitleUtil title = new TitleUtil(findViewById(R.id.topBar));
        // The title text and the left arrow icon are set here; the back action is wired separately
        // on the left layout below.
        title.initTitle(4, R.id.topBarTitle, R.id.topBarLeft, 0, R.drawable.icon_left_arrow, 0,
                "举报", "", "");
        RelativeLayout leftLayout = findViewById(R.id.topBarLeftLayout);
        // The whole left layout, not just the arrow icon, takes the tap that closes the screen.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_quit:
                showPop();
                break;
            // Other ids are ignored, since report_quit is the only view that registers this
            // activity as its listener.
            default:
                break;
        }
    }

    private void showPop() {
        // A new dialog is built on every tap, so repeated taps can stack dialogs.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(View.inflate(this, R.layout.layout_report_pop, null));
        // Touching outside the dialog dismisses it; no button in the shown code closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
