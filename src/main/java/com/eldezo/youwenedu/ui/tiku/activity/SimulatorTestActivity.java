/*
 * Shows the mock exam details screen. The title bar's left area closes the screen, and the start
 * button opens DoExerciseActivity without any extras.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.utils.TitleUtil;

public class SimulatorTestActivity extends BaseFragmentActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulator_test);
        initTitle();
        intView();
    }

    private void intView() {
        findViewById(R.id.tv_start).setOnClickListener(this);
    }

    private void initTitle() {
        TitleUtil title = new TitleUtil(findViewById(R.id.topBar));
        // Sets the title bar's layout, title and left arrow icon; the right-side icon and texts
        // are left empty.
        title.initTitle(4, R.id.topBarTitle, R.id.topBarLeft, 0, R.drawable.icon_left_arrow, 0,
                "模拟考试详情", "", "");
        // The left area and the start button share this activity as their listener, and onClick
        // tells them apart by view id.
        findViewById(R.id.topBarLeftLayout).setOnClickListener(this);
    }
    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topBarLeftLayout:
                finish();
                break;
            case R.id.tv_start:
                // The screen stays open under the exercise because finish is not called here.
                startActivity(new Intent(this,DoExerciseActivity.class));
                break;
        }
    }
}
