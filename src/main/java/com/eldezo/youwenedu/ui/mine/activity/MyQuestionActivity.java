/*
 * Shows the user's questions and answers in two tabs. onCreate registers for events, adds the two
 * tab labels and puts MyQuestionModel's view into contentLayout. On every onResume, and on each
 * successful ChangeSuccessEvent of type 4, initDate loads the list for the saved tab position and
 * attaches a new tab listener. The listener stores each newly selected tab in position, so a
 * reload fetches the tab the user last chose. Event registration is undone in onDestroy.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.ui.mine.model.MyQuestionModel;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.view.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.noOrderLayout)
    LinearLayout noOrderLayout;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhanceTabLayout;

    private MyQuestionModel myQuestionModel;
    /**
     * Index of the last selected tab; it starts at 0, is set by the tab listener and is read by
     * initDate.
     */
    private int position;

    /**
     * start Activity
     *
     * @param context
     *            Context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyQuestionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        EventUtil.register(this);
        initTitle();
    }

    private void initTitle() {
        getTitleBar().setTitle("我的问答");
        List<String> list = new ArrayList<>();
        list.add("我的提问");
        list.add("我的回答");
        for (int i = 0; i < list.size(); i++) {
            enhanceTabLayout.addTab(list.get(i));
        }

        // The model is built with QuestionMyCollect, but initDate and the tab listener always pass
        // their own URL to getContentList.
        myQuestionModel = new MyQuestionModel(context, IAdress.QuestionMyCollect, false, 1);
        contentLayout.addView(myQuestionModel.getHolderView());
    }

    @Override
    public void onResume() {
        super.onResume();
        initDate();
    }

    private void initDate() {
        if (myQuestionModel != null) {
            String url = IAdress.MyQuestionAndAnswer;
            // Tab 0 loads MyQuestionAndAnswer with 1 and tab 1 loads MyQuestionReply with -1; any
            // other position loads nothing.
            if (position == 0) {
                myQuestionModel.getContentList(url, 1);
            } else if (position == 1) {
                url = IAdress.MyQuestionReply;
                myQuestionModel.getContentList(url, -1);
            }

        }

        // initDate runs on every resume and reload event: keep only the listener added below
        enhanceTabLayout.getTabLayout().clearOnTabSelectedListeners();
        enhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page number is reset to 1 so that switching tabs starts the new list from
                // its first page.
                myQuestionModel.setPageNum(1);
                String url = IAdress.MyQuestionAndAnswer;
                position = tab.getPosition();
                if (position == 0) {
                    myQuestionModel.getContentList(url, 1);
                } else if (position == 1) {
                    url = IAdress.MyQuestionReply;
                    myQuestionModel.getContentList(url, -1);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSuccess(ChangeSuccessEvent changeSuccessEvent) {
        // Only successful events of type 4 reload the list; all other events are ignored.
        if (changeSuccessEvent.getType() == 4 && changeSuccessEvent.isSuccess()) {
            initDate();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that the event bus stops delivering to this
        // finished screen.
        EventUtil.unRegister(this);
    }
}
