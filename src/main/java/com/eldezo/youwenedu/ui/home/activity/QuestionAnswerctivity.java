/*
 * Shows three question/answer lists as tabs in a ViewPager with a sliding tab strip, and lets the
 * user filter them by subject. On create, the screen starts an asynchronous fetch of subject
 * categories, and it reads the saved subject id and name to set typeId and the filter label. It
 * then passes typeId to each fragment's factory. Choosing a subject in the popup updates typeId,
 * saves it through SPUtil and PrefUtils, relabels the filter and posts a SelectQuestionTypeEvent
 * for subscribers. The popup offers whatever category list has arrived so far, which stays empty
 * if the fetch has not finished or has failed.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.SelectQuestionTypeEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.entity.QuestionTypeBean;
import com.eldezo.youwenedu.ui.home.fragment.AnswerFragment;
import com.eldezo.youwenedu.ui.home.fragment.MyQuestionFragment;
import com.eldezo.youwenedu.ui.home.fragment.QuestionFragment;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.SelectLessionPop;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QuestionAnswerctivity extends BaseFragmentActivity implements View.OnClickListener{
    private ImageView iv_search;

    /**
     * getPageTitle indexes these by page position, so their order must match the order in which
     * the fragments are added to mFragment.
     */
    public String[] titles = { "最新提问", "最近回答", "我的提问"};
    private TextView allTv;
    //标题
    private TextView topBarTitle;
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Stays 0 when no subject has been saved, and that 0 is then what the fragments and PrefUtils
     * receive.
     */
    private int typeId = 0;
    /**
     * Index of the last subject chosen in the popup, handed back to each new popup.
     */
    private int positions = 0;
    /**
     * Replaced as a whole on a successful fetch; until then it is empty, and an empty popup is
     * shown.
     */
    private List<QuestionTypeBean.DataBean> questionTypeList = new ArrayList<>();


    public int getTypeId() {
        return typeId;
    }

    public static void start(Context context){
        Intent intent = new Intent(context,QuestionAnswerctivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answerctivity);
        initView();
    }

    private void initView() {
        // The request is only enqueued, so initView carries on at once, and questionTypeList may
        // still be empty when the user first opens the filter.
        initLessionType();
        // Stores 0 first; later in this method the stored typeId is overwritten with the saved
        // subject id, or 0 again if none exists.
        PrefUtils.putInt(context,"typeId",0);
        FloatingActionButton floatingButton = findViewById(R.id.floating);
        allTv = findViewById(R.id.tv_all);
        LinearLayout topView = findViewById(R.id.top_view);
        // A translucent status bar lets the content draw underneath it, so top_view is sized to
        // the status-bar height to push the rest of the layout below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            topView.setLayoutParams(layoutParams);
        }
        floatingButton.setOnClickListener(this);
        allTv.setOnClickListener(this);
        iv_search= findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        SlidingTabLayout slidingTabLayout = findViewById(R.id.sliding_tab);
        topBarTitle=findViewById(R.id.topBarTitle);
        topBarTitle.setOnClickListener(this);
        if(!TextUtils.isEmpty(SPUtil.getSubjectName())){
            allTv.setText(SPUtil.getSubjectName());
        }
        if(!TextUtils.isEmpty(SPUtil.getSubjectId())){
            // parseInt throws on a non-numeric saved value; values written by the popup are typeId
            // + "", which always parse.
            typeId = Integer.parseInt(SPUtil.getSubjectId());
        }
        PrefUtils.putInt(context,"typeId",typeId);
        ViewPager viewPager = findViewById(R.id.viewPager);

        // Each fragment receives typeId only at creation; a later subject change reaches it only
        // through the event the popup posts.
        mFragment.add(QuestionFragment.newInstance(typeId));
        mFragment.add(AnswerFragment.newInstance(typeId));
        mFragment.add(MyQuestionFragment.newInstance(typeId));

        viewPager.setAdapter(new QuestionAnswerFragmentStateAdapter(getSupportFragmentManager()));
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    private void initLessionType() {
        // Requests the course categories whose parent id is 0.
        String url = IAdress.lessionCategory+"?objType=course&parentId=0";
        final HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getQuestionTypeList(url).enqueue(new CallbackImple<QuestionTypeBean>() {
            @Override
            public void onError(Call<QuestionTypeBean> call, Throwable t) {
            }
            @Override
            public void onSuccess(Call<QuestionTypeBean> call, QuestionTypeBean info) {
                // The list is replaced only when the response passes isRequestSuccess and carries
                // data, so an empty or failed reply leaves the previous list in place.
                if (instance.isRequestSuccess(QuestionAnswerctivity.this.context, info.getCode(), info.getMsg())) {
                    if (info.getData() != null && info.getData().size() > 0) {
                        questionTypeList = info.getData();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Falls through, so tapping either the title or the floating button closes the screen.
            case R.id.topBarTitle://标题
            case R.id.floating:
                finish();
                break;
            case R.id.iv_search://搜索
                SearchActivity.start(context,SearchActivity.QUESTION);
                break;
            case R.id.tv_all://筛选
                showSortPopup(v);
                break;
        }
    }

    private void showSortPopup(View view) {
        // A new popup is built on every tap, from the current list and the last chosen position.
        SelectLessionPop selectLessionPop = new SelectLessionPop(context,questionTypeList,positions);
        selectLessionPop.show(view);
        selectLessionPop.setOnPopClickListener(new SelectLessionPop.OnPopClickListener() {
            @Override
            public void onPopTypeClick(QuestionTypeBean.DataBean data, int position) {
                typeId = data.getNodeId();
                // The subject is saved here so initView shows it on the filter label and filters by
                // it the next time the screen opens.
                SPUtil.setSubjectId(typeId + "");
                SPUtil.setSubjectName(data.getNodeName());
                // The category's industryType is saved as the subject's parent id.
                SPUtil.setSubjectParentId(data.getIndustryType()+"");
                PrefUtils.putInt(QuestionAnswerctivity.this.context,"typeId",typeId);
                EventUtil.post(new SelectQuestionTypeEvent(1,typeId));
                positions = position;
                allTv.setText(data.getNodeName());
                selectLessionPop.hide();
            }
        });
    }

    private void initTitle() {
    }

    /**
     * Serves the outer mFragment list and titles array; a page count larger than titles.length
     * would make getPageTitle throw.
     */
    private class QuestionAnswerFragmentStateAdapter extends FragmentPagerAdapter {

        public QuestionAnswerFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
