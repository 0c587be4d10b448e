/*
 * Shows an exam score report: onCreate binds the views and gives both lists vertical layouts, then
 * initDate reads the launch extras, sets labels by examFromType and starts two asynchronous
 * requests. getListDate fetches the answer card, merges every card's items into one list and
 * passes it to AnswerSheetModel, which fills scoreRecycler. The report request hands its data to
 * setDate, which fills the title, submit time, score and the per-type list. Types 1 and 4 show an
 * accuracy percentage; other types show a raw score with pass or fail. Both buttons reopen
 * DoExerciseActivity in some mode and close this screen.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.tiku.AnswerSheetModel;
import com.eldezo.youwenedu.ui.tiku.adapter.ScoreExamTypeDateAdapter;
import com.eldezo.youwenedu.ui.tiku.entity.AnswerCardBean;
import com.eldezo.youwenedu.ui.tiku.entity.ExamScoreBean;
import com.eldezo.youwenedu.utils.MathUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 成绩报告
 */
public class ScoreReportsActivity extends BaseFragmentActivity {
    @BindView(R.id.tiku_title)
    TextView tikuTitle;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.scoreTypeTv)
    TextView scoreTypeTv;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.qualifiedTv)
    TextView qualifiedTv;
    @BindView(R.id.score_recycler)
    RecyclerView scoreRecycler;
    private String nodeId;
    private String paperId;
    private int examFromType;
    private int reportId;
    private String errorLibId;
    @BindView(R.id.rightTitleTv)
    TextView rightTitleTv;
    @BindView(R.id.scoreTitleTv)
    TextView scoreTitleTv;
    @BindView(R.id.score_exam_recycler)
    RecyclerView scoreExamRecycler;
    @BindView(R.id.checkAllTv)
    TextView checkAllTv;
    @BindView(R.id.checkErrorTv)
    TextView checkErrorTv;

    /**
     * Puts the five arguments in the Intent under the keys initDate reads back, so these key
     * strings must stay identical on both sides.
     */
    public static void start(Context context, String nodeId, String paperId
            , int examFromType, String errorLibId, int reportId) {
        Intent intent = new Intent(context, ScoreReportsActivity.class);
        intent.putExtra("nodeId", nodeId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("examFromType", examFromType);
        intent.putExtra("errorLibId", errorLibId);
        intent.putExtra("reportId", reportId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_reports);
        ButterKnife.bind(this);
        // Looks up the answer-sheet list by the same id as the bound field and gives it its own
        // vertical layout manager.
        RecyclerView scoreRecycler = findViewById(R.id.score_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        scoreRecycler.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManagerExam = new LinearLayoutManager(this);
        layoutManagerExam.setOrientation(RecyclerView.VERTICAL);
        getTitleBar().setBackground(context.getDrawable(R.drawable.shape_gradient_tiku));
        getTitleBar().setTitle("成绩报告");
        getTitleBar().setTitleColor(R.color.white);
        getTitleBar().setLeftImageResource(R.drawable.im_left_white);
        scoreExamRecycler.setLayoutManager(layoutManagerExam);
        // Must run after ButterKnife.bind, because initDate writes to the bound TextViews straight
        // away.
        initDate();
    }

    private void initDate() {
        nodeId = getIntent().getStringExtra("nodeId");
        paperId = getIntent().getStringExtra("paperId");
        // Int extras that are missing default to 0; an absent reportId therefore builds a report
        // URL ending in 0.
        examFromType = getIntent().getIntExtra("examFromType", 0);
        reportId = getIntent().getIntExtra("reportId", 0);
        errorLibId = getIntent().getStringExtra("errorLibId");
        // Types 1 and 4 are graded by accuracy, so the pass/fail label and the right-hand title
        // are hidden and the column heading reads correct/total.
        if (examFromType == 1 || examFromType == 4) {
            qualifiedTv.setVisibility(View.GONE);
            scoreTypeTv.setText("正确率");
            rightTitleTv.setVisibility(View.GONE);
            scoreTitleTv.setText("正确/总题量");
        } else {
            qualifiedTv.setVisibility(View.VISIBLE);
            scoreTypeTv.setText("总得分");
            rightTitleTv.setVisibility(View.VISIBLE);
        }
        // For type 4 the error library id replaces nodeId, so later DoExerciseActivity launches
        // carry errorLibId in the nodeId slot.
        if (examFromType == 4) {
            nodeId = errorLibId;
        }
        // Both requests are queued without waiting for each other, so their responses can arrive
        // in either order; each one updates different views.
        getListDate();
        if (examFromType != 4){
            checkErrorTv.setText("查看错误解析");
        }else {
            checkErrorTv.setText("再做一次");
        }
        String url = IAdress.getExamReport + reportId;
        HttpUtil http = HttpUtil.getInstance();
        http.getApiInterface().getExamReport(url).enqueue(new CallbackImple<ExamScoreBean>() {
            @Override
            public void onSuccess(Call<ExamScoreBean> call, ExamScoreBean result) {
                // setDate runs only when isRequestSuccess accepts the returned code and message.
                if (http.isRequestSuccess(context, result.getCode(), result.getMsg())) {
                    setDate(result.getData());
                }
            }

            @Override
            public void onError(Call<ExamScoreBean> call, Throwable t) {

            }
        });
    }

    /**
     * A null data object leaves every view as laid out; an empty name or time keeps the layout's
     * own text.
     */
    private void setDate(ExamScoreBean.DataBean data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getExamName())) {
                tikuTitle.setText(data.getExamName());
            }
            if (!TextUtils.isEmpty(data.getCreateTime())) {
                totalNum.setText("交卷时间:" + data.getCreateTime());
            }
            if (examFromType == 1 || examFromType == 4) {
                double d = 0;
                // Both counts must be positive, otherwise the rate stays 0 and div is never
                // called. The "0%" pattern multiplies by 100 and drops decimals, so a rate of 0.78
                // is shown as "78%".
                if (data.getRightCount() > 0 && data.getTotalCount() > 0) {
                    d = MathUtil.div(data.getRightCount(), data.getTotalCount(), 2);
                }
                DecimalFormat df = new DecimalFormat("0%");
                String s = df.format(d);
                scoreTv.setText(s);
            } else {
                // The pass mark is inclusive: a score of exactly 60 shows 及格, and anything below
                // it shows 不及格.
                if (data.getMyScore() >= 60) {
                    qualifiedTv.setText("及格");
                } else {
                    qualifiedTv.setText("不及格");
                }
                scoreTv.setText(String.valueOf(data.getMyScore()));
            }
            // Each successful report response installs a new adapter in place of any previous one.
            ScoreExamTypeDateAdapter scoreExamAdapter = new ScoreExamTypeDateAdapter(data.getExamTypeData(), examFromType);
            scoreExamRecycler.setAdapter(scoreExamAdapter);
        }
    }

    private void getListDate() {
        String url;
        // Type 4 fetches the error-library answer card by errorLibId; every other type fetches by
        // nodeId and paperId as query parameters.
        if (examFromType != 4) {
            url = IAdress.answerCardList + "?nodeId=" + nodeId + "&paperId=" + paperId;
        } else {
            url = IAdress.answerErrorCardList + errorLibId;
        }
        HttpUtil http = HttpUtil.getInstance();
        http.getApiInterface().getAnswerCardList(url).enqueue(new CallbackImple<AnswerCardBean>() {
            @Override
            public void onSuccess(Call<AnswerCardBean> call, AnswerCardBean result) {
                if (http.isRequestSuccess(context, result.getCode(), result.getMsg())) {
                    AnswerCardBean.DataBean date = result.getData();
                    List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean> itemsBeans = new ArrayList<>();
                    List<AnswerCardBean.DataBean.AnswerCardsBean> answerCards = date.getAnswerCards();
                    // Items are appended card by card, so scoreRecycler shows them in card order
                    // and then item order within each card.
                    for (AnswerCardBean.DataBean.AnswerCardsBean bean : answerCards) {
                        itemsBeans.addAll(bean.getItems());
                    }
                    if (itemsBeans.size() > 0) {
                        // The model is created only for its effect on scoreRecycler and is not
                        // kept; with no items at all, the list stays empty.
                        new AnswerSheetModel(itemsBeans, scoreRecycler, context, true, false);
                    }
                }
            }

            @Override
            public void onError(Call<AnswerCardBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }


    @OnClick({R.id.checkAllTv, R.id.checkErrorTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkErrorTv:
                int examType;
                // Matches the button label set in initDate. For types other than 4 it opens mode 1
                // (error analysis). For type 4 it opens mode 0 (do it again) and, when reportId is
                // non-zero, uses it as the paper id, for example reportId 35 becomes "35".
                if (examFromType != 4) {
                    examType = 1;
                }else {
                    examType = 0;
                    if (reportId != 0){
                        paperId = reportId + "";
                    }
                }
                DoExerciseActivity.start(context, nodeId, paperId, examFromType,
                   examType, 0);
                finish();
                break;
            case R.id.checkAllTv:
                // Opens mode 2 with the paperId as it stands, which is unchanged unless the other
                // button's type-4 branch ran first.
                DoExerciseActivity.start(context, nodeId, paperId, examFromType,
                        2, 0);
                finish();
                break;
        }
    }
}
