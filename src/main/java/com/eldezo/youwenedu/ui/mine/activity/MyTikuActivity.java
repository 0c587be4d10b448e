/*
 * Shows the user's exam list inside a single container. onCreate binds the layout with ButterKnife
 * and sets the title. Every onResume builds a new StudyModel for the myExams address, asks it to
 * load three items of content, and places its holder view in the container.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.ui.study.model.StudyModel;

public class MyTikuActivity extends BaseFragmentActivity implements View.OnClickListener{

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tiku);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        initDate();
    }

    private void initDate() {
        StudyModel studyModel=new StudyModel(this, IAdress.myExams, false,3);
        studyModel.getContentList(IAdress.myExams,3,false);
        // The old holder view is removed first so that each resume leaves exactly one model view,
        // not one more per visit.
        contentLayout.removeAllViews();
        contentLayout.addView(studyModel.getHolderView());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    private void initTitle() {
        getTitleBar().setTitle("我的题库");
    }
}
