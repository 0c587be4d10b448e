/*
 * Favourites screen that hosts a CollectModel: the model builds its own view, which is added into
 * contentLayout, and onResume asks it to load the favourites list from page 1. All list loading
 * and item handling live in the model; the activity only supplies the address and triggers
 * reloads.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.ui.mine.model.CollectModel;

/**
 * 我的收藏：收藏的试题列表（CollectModel），点击进入做题
 */
public class MyCollectActivity extends BaseFragmentActivity {

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    private CollectModel collectModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        getTitleBar().setTitle("我的收藏");
        // The model gets the same list address here as in every reload in onResume.
        collectModel = new CollectModel(this, IAdress.MyCollectList, false, 1);
        // The model's view is added once; later reloads change its content rather than adding
        // views.
        contentLayout.addView(collectModel.getHolderView());
    }

    /**
     * 每次回到本页重新加载，做题页里取消的收藏随之消失
     */
    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this call is the initial load as well as the later
        // reloads.
        collectModel.getContentList(IAdress.MyCollectList, 1);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {
    }
}
