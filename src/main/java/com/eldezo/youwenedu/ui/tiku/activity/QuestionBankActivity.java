/*
 * Shows one question bank: a header filled from a detail request, plus two tabs, chapter practice
 * and past papers, each backed by a fragment. start passes prodId, an id and categoryLevel2
 * through the Intent. onCreate reads prodId and categoryLevel2, builds the tabs, shows the first
 * fragment and requests the header data. Tab changes go through showFragment, which keeps both
 * fragments alive in the fragments array and only hides or shows them, with current tracking the
 * visible index. The header request runs apart from the tabs, and if it fails the header views
 * keep what the layout set.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.tiku.entity.ExamDateDetailBean;
import com.eldezo.youwenedu.ui.tiku.fragment.ExamPapersFragment;
import com.eldezo.youwenedu.ui.tiku.fragment.SectionFragment;
import com.eldezo.youwenedu.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;

/**
 * 题库首页：题库名称和对应考试，章节练习、历年真题两个标签
 */
public class QuestionBankActivity extends BaseFragmentActivity {

    private EnhanceTabLayout tabLayout;
    private TextView bankNameTv;
    private TextView bankExamTv;
    private TextView bankCountTv;
    /**
     * One slot per tab, filled on first selection; index 0 holds the chapter fragment and index 1
     * the past-paper fragment.
     */
    private Fragment[] fragments = new Fragment[2];
    private int prodId;
    private int categoryLevel2;
    /**
     * Index of the fragment on screen; it is -1 before the first showFragment call, so nothing is
     * hidden then.
     */
    private int current = -1;

    /**
     * @param prodId         题库（产品）id，即 examLibId
     * @param id             列表条目 id
     * @param categoryLevel2 二级分类
     */
    public static void start(Context context, int prodId, int id, int categoryLevel2) {
        Intent intent = new Intent(context, QuestionBankActivity.class);
        intent.putExtra("prodId", prodId);
        intent.putExtra("id", id);
        intent.putExtra("categoryLevel2", categoryLevel2);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        getTitleBar().setTitle("题库");
        prodId = getIntent().getIntExtra("prodId", 0);
        categoryLevel2 = getIntent().getIntExtra("categoryLevel2", 0);
        bankNameTv = findViewById(R.id.bankNameTv);
        bankExamTv = findViewById(R.id.bankExamTv);
        bankCountTv = findViewById(R.id.bankCountTv);
        tabLayout = findViewById(R.id.bank_tab_layout);
        tabLayout.addTab("章节练习");
        tabLayout.addTab("历年真题");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Shows tab 0 directly; the listener above only reacts to later selections.
        showFragment(0);
        getBankDetail();
    }

    /*题库详情*/
    private void getBankDetail() {
        // prodId goes in as a query parameter, e.g. prodId 7 gives the detail address followed by
        // ?prodId=7.
        String url = IAdress.examDateDetail + "?prodId=" + prodId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getExamDate(url).enqueue(new CallbackImple<ExamDateDetailBean>() {
            @Override
            public void onSuccess(Call<ExamDateDetailBean> call, ExamDateDetailBean bean) {
                // The header changes only when the response code passes isRequestSuccess and data
                // is present; otherwise the views keep their current text.
                if (instance.isRequestSuccess(context, bean.getCode(), bean.getMsg()) && bean.getData() != null) {
                    ExamDateDetailBean.DataBean data = bean.getData();
                    if (!TextUtils.isEmpty(data.getProdName())) {
                        bankNameTv.setText(data.getProdName());
                    }
                    if (!TextUtils.isEmpty(data.getExamName())) {
                        String exam = data.getExamName();
                        // The date is appended only to a non-empty exam name, giving "name  考试时间:
                        // date"; without a name the exam line is not made visible here.
                        if (!TextUtils.isEmpty(data.getExamDate())) {
                            exam = exam + "  考试时间: " + data.getExamDate();
                        }
                        bankExamTv.setText(exam);
                        bankExamTv.setVisibility(View.VISIBLE);
                    }
                    // The three counts are printed directly, e.g. 120, 3 and 5 give 题量:120题
                    // 历年真题:3套  模拟试卷:5套.
                    bankCountTv.setText("题量:" + data.getTotalCount() + "题  历年真题:" + data.getRealPaperCount()
                            + "套  模拟试卷:" + data.getMockPaperCount() + "套");
                }
            }

            @Override
            public void onError(Call<ExamDateDetailBean> call, Throwable t) {

            }
        });
    }

    private void showFragment(int index) {
        // Reselecting the visible tab does nothing, which also stops a second instance from being
        // added.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        // The first visit creates the fragment and adds it into bank_content; later visits just
        // show the existing instance, so each tab keeps its state between switches.
        if (fragments[index] == null) {
            if (index == 0) {
                fragments[index] = SectionFragment.newInstance(prodId);
            } else {
                fragments[index] = ExamPapersFragment.newInstance(categoryLevel2, prodId);
            }
            transaction.add(R.id.bank_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, at the cost of the change not being restored from that saved state.
        transaction.commitAllowingStateLoss();
        current = index;
    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    @Override
    public void onClick(View v) {

    }
}
