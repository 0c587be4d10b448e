/*
 * Runs one exercise session over a set of exam questions: it reads launch options from the intent,
 * loads the answer card from the server, flattens its groups into one question list and shows one
 * question at a time. Arrow taps, horizontal swipes and the answer-sheet event all end in
 * setCardDate, which picks the current item by sortNum and rebuilds the option or short-answer
 * adapter. In answering mode, an objective choice is posted before the user moves away from it.
 * showError decides whether answers and analysis appear at once. Submitting, redoing a
 * wrong-question set, favouriting and removing each go through HttpUtil callbacks that refresh
 * this shared state.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.SelectSubjectEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.ui.tiku.adapter.AnswerAdapter;
import com.eldezo.youwenedu.ui.tiku.adapter.EasyAnswerAdapter;
import com.eldezo.youwenedu.ui.tiku.entity.AnswerCardBean;
import com.eldezo.youwenedu.ui.tiku.entity.SelectItemBean;
import com.eldezo.youwenedu.ui.tiku.entity.SingleEasyAnswerRequestBean;
import com.eldezo.youwenedu.ui.tiku.entity.SingleExamCommit;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.utils.UrlImageGetter;
import com.eldezo.youwenedu.widget.AnswerDialog;
import com.eldezo.youwenedu.widget.AnswerSheetDialog;
import com.eldezo.youwenedu.widget.ScoreDialog;
import com.eldezo.youwenedu.widget.ScrollInterceptScrollView;
import com.eldezo.youwenedu.widget.ShowDeleteDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Listens to its own clicks (title-bar back, answer sheet, error report) and to touches on homeSv,
 * where a horizontal drag longer than 150 pixels turns the page.
 */
public class DoExerciseActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Shows the question stem; setCardDate loads the item's HTML content into it through RichText.
     */
    @BindView(R.id.showWv)
    TextView showWv;
    @BindView(R.id.knowledgeNameTv)
    TextView knowledgeNameTv;
    @BindView(R.id.totalNumberTv)
    TextView totalNumberTv;
    @BindView(R.id.currentNumberTv)
    TextView currentNumberTv;
    @BindView(R.id.lastIv)
    ImageView lastIv;
    @BindView(R.id.nextIv)
    ImageView nextIv;
    /**
     * Shown only once a self-rated score exists; showMyscore fills it with a styled string, and
     * every page change hides it again.
     */
    @BindView(R.id.myScoreTv)
    TextView myScoreTv;
    /*收藏*/
    @BindView(R.id.collectTv)
    TextView collectTv;
    /*答案解析*/
    @BindView(R.id.analysisTv)
    TextView analysisTv;
    /*习题类型*/
    @BindView(R.id.examTypeNameTv)
    TextView examTypeNameTv;
    /**
     * View-answer button, visible only for chapter practice (examFromType 1) while answering, and
     * hidden once the answer is revealed.
     */
    @BindView(R.id.floating)
    FloatingActionButton floating;
    /**
     * 答案列表
     */
    @BindView(R.id.answerRv)
    RecyclerView answerRv;
    @BindView(R.id.doCountTv)
    TextView doCountTv;
    /**
     * Opens ScoreDialog so the user can grade a short-answer question; the chosen score is posted
     * through commitAnswer with type 2.
     */
    @BindView(R.id.scoreFloating)
    FloatingActionButton scoreFloating;
    /**
     * Commit button for short-answer items; it is hidden while a commit is in flight and shown
     * again if the request fails.
     */
    @BindView(R.id.easyAnswerCommitTv)
    TextView easyAnswerCommitTv;
    /**
     * 简答题解析
     */
    @BindView(R.id.easyAnswerTv)
    TextView easyAnswerTv;
    /*知识点父布局*/
    @BindView(R.id.knowledgeRLayout)
    RelativeLayout knowledgeRLayout;
    /**
     * Scroll container for the question; it reports swipe direction through onUpState and is
     * scrolled to the top before every page change.
     */
    @BindView(R.id.homeSv)
    ScrollInterceptScrollView homeSv;
    /*查看报告*/
    @BindView(R.id.tv_look_score)
    TextView tvLookScore;
    /*查看答案*/
    @BindView(R.id.tv_look_answer)
    TextView tvLookAnswer;
    /*移除*/
    @BindView(R.id.tv_check_remove)
    TextView tvCheckRemove;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    /**
     * Holds the selectable-answer block; checkAnswer shows it, and page changes from the sheet or
     * a redo hide it.
     */
    @BindView(R.id.selectAnswerLayout)
    LinearLayout selectAnswerLayout;
    /**
     * Icon beside tv_answer whose background switches between the correct, wrong and self-score
     * images.
     */
    private ImageView chanageIm;
    private LinearLayout llAnswer;
    /**
     * Caption in the result banner, set to the correct, wrong or self-score text.
     */
    private TextView tv_answer;
    /**
     * Result banner; checkAnswer and showMyscore show it, and each page change hides it.
     */
    private RelativeLayout rlAnswer;
    private LinearLayout myAndAnswerLayout;
    private TextView tvAnswer;
    private TextView tvCheckError;
    //答题卡
    private TextView tvAnswerSheet;
    //我的答案
    private TextView tvMyAnswer;
    private String myAnswers;
    /**
     * Initial text of answer_tv, captured in onCreate before any question overwrites it.
     */
    private String queitAnswer;
    /**
     * Initial text of tv_my_answer, captured in onCreate before any question overwrites it.
     */
    private String myAnswer;
    /**
     * Answer-card groups from the last load; their items are flattened into itemsBeanList.
     */
    private List<AnswerCardBean.DataBean.AnswerCardsBean> answerCards;

    //选择卡片的位置
    private int sortNum = 1;

    //选择类别
    private String[] selectTab = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private AnswerAdapter answerAdapter;
    //选择样式列表
    private List<SelectItemBean> selectItemBeanList = new ArrayList<>();
    /**
     * Set from the server response; without it, submitting from the answer sheet only shows a
     * purchase prompt.
     */
    private boolean bought;

    //答题卡位置
    private int position = 0;
    //答题卡数据
    private List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean> itemsBeanList = new ArrayList<>();
    /*当前的习题*/
    private AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean itemsBean;
    //简答题适配器
    private EasyAnswerAdapter easyAnswerAdapter;
    //是否已交卷
    private boolean commited;
    //答题卡弹出框
    private AnswerSheetDialog answerSheetDialog;
    /**
     * 习题类型
     */
    private int examType;
    private UrlImageGetter imgGetter;
    /**
     * Chapter id sent with commits; for the wrong-question set it is cleared and the id moves to
     * errorLibId.
     */
    private String nodeId;
    private String paperId;
    private int pId;
    /**
     * Id of an item to open first, used on entry from favourites; 0 means start at the first item.
     */
    private int examItemId = 0;
    //来自哪里
    private int examFromType;
    /*是否时间解析 0 =否 1=是 2=全部解析*/
    private int showError;

    /**
     * Lets other code point submit, redo and commits at a given report.
     */
    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    /*当前的报告id*/
    private int reportId;
    /**
     * Wrong-question library id, taken from the nodeId extra when examFromType is 4 and appended
     * to the error-card URL.
     */
    private String errorLibId;

    /**
     * @param nodeId       章节id，错题集时为错题库id
     * @param paperId      试卷id
     * @param examFromType 来自哪里 1=章节考试，2=历年真题，3=模拟试卷,4=错题集
     * @param examItemId   收藏夹进入的习题id
     */
    public static void start(Context context, String nodeId, String paperId, int examFromType, int showError, int examItemId) {
        Intent intent = new Intent(context, DoExerciseActivity.class);
        intent.putExtra("nodeId", nodeId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("examFromType", examFromType);
        intent.putExtra("showError", showError);
        intent.putExtra("examItemId", examItemId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Binds the views, wires the swipe and touch handlers on homeSv, sets up RichText and then
     * loads data. initDate runs last because its requests update the views bound here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_exercise);
        ButterKnife.bind(this);
        EventUtil.register(this);
        RelativeLayout doExcelLayout = findViewById(R.id.doExcelLayout);
        llAnswer = findViewById(R.id.tv_answer_ananlysis);
        tv_answer = findViewById(R.id.look_answer);
        myAndAnswerLayout = findViewById(R.id.myAndAnswerLayout);
        tvCheckError = findViewById(R.id.tv_check_error);

        tvCheckError.setOnClickListener(this);
        tvAnswerSheet = findViewById(R.id.tv_answer_sheet);
        tvAnswerSheet.setOnClickListener(this);
        tvMyAnswer = findViewById(R.id.tv_my_answer);
        // Saves the layout's default text of the my-answer view before any question replaces it.
        myAnswer = tvMyAnswer.getText().toString();
        tvAnswer = findViewById(R.id.answer_tv);
        queitAnswer = tvAnswer.getText().toString();
        rlAnswer = findViewById(R.id.rl_answer);
        chanageIm = findViewById(R.id.im_quit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        answerRv.setLayoutManager(linearLayoutManager);
        homeSv.fullScroll(View.FOCUS_UP);
        homeSv.setOnTouchListener(this);

        // A left move means the user dragged toward the next question; any other direction goes
        // back one.
        homeSv.setItemClickListener(new ScrollInterceptScrollView.OnItemClickListener() {
            @Override
            public void onUpState(int type) {
                homeSv.fullScroll(View.FOCUS_UP);
                if (type == homeSv.LEFTMOVE) {
                    getNextDate();
                } else {
                    getLastDate();
                }

            }
        });
        homeSv.setLongClickable(false);

        // Sets RichText's cache directory before any question HTML is loaded in setCardDate.
        RichText.initCacheDir(this);

        initDate();

    }

    /**
     * Reads the intent extras and sets the title and buttons for the source. It then chooses how
     * to load: a plain card fetch, or a redo first for a wrong-question set that is being
     * answered.
     */
    private void initDate() {
        nodeId = getIntent().getStringExtra("nodeId");
        paperId = getIntent().getStringExtra("paperId");
        examFromType = getIntent().getIntExtra("examFromType", 0);
        showError = getIntent().getIntExtra("showError", 0);
        examItemId = getIntent().getIntExtra("examItemId", 0);
        // 标题栏的返回也交给 onClick（答题中先确认）
        getTitleBar().setLeftTextListener(this);
        /*试卷类型*/
        if (examFromType == 1) {
            getTitleBar().setTitle("章节练习");
        } else if (examFromType == 2) {
            getTitleBar().setTitle("历年真题");
        } else if (examFromType == 3) {
            getTitleBar().setTitle("模拟练习");
        } else if (examFromType == 4) {
            getTitleBar().setTitle("错题集");
            // The wrong-question set passes its library id in nodeId. Moving it out leaves nodeId
            // empty, so commits skip the node id and ScoreReportsActivity receives an empty one.
            errorLibId = nodeId;
            nodeId = "";
        }
        // Analysis mode overrides the source title: with no favourite item it is a full analysis,
        // otherwise a favourite question.
        if (showError == 2) {
            if (examItemId == 0) {
                getTitleBar().setTitle("全部解析");
            } else {
                getTitleBar().setTitle("试题收藏");
            }
        }
        // The reveal button exists only while answering chapter practice.
        if (examFromType == 1 && showError == 0) {
            floating.setVisibility(View.VISIBLE);
        } else {
            floating.setVisibility(View.GONE);
        }
        scoreFloating.setVisibility(View.GONE);
        // Outside the wrong-question set, favourite and error report are offered and the card list
        // loads directly.
        if (examFromType != 4) {
            tvCheckRemove.setVisibility(View.GONE);
            tvLookScore.setVisibility(View.GONE);
            tvLookAnswer.setVisibility(View.GONE);
            collectTv.setVisibility(View.VISIBLE);
            tvCheckError.setVisibility(View.VISIBLE);
            getListDate();
        } else {
            tvCheckRemove.setVisibility(View.VISIBLE);
            collectTv.setVisibility(View.GONE);
            tvCheckError.setVisibility(View.GONE);
            // Answering a wrong-question set first calls redoExam with paperId as the report id;
            // redoExam resets the report and then loads the card list. In analysis mode the list
            // loads as it is.
            if (showError == 0) {
                tvLookAnswer.setVisibility(View.VISIBLE);
                tvLookScore.setVisibility(View.GONE);
                // paperId carries the report id here; an empty one leaves reportId at its default
                // of 0.
                if (!TextUtils.isEmpty(paperId)) {
                    reportId = Integer.parseInt(paperId);
                }
                redoExam();
            } else {
                tvLookAnswer.setVisibility(View.GONE);
                tvLookScore.setVisibility(View.VISIBLE);
                getListDate();
            }
        }
    }

    /**
     * Fetches the answer card for the current source, stores its report, purchase and commit
     * state, flattens the questions and shows the first one or the favourite item. An empty card
     * closes the screen.
     */
    private void getListDate() {
        showLoadingProgress();
        String url;
        // There are three URL shapes: chapter or paper with showError added only in wrong-only
        // mode, or else the wrong-question library path.
        if (examFromType != 4) {
            if (showError == 1) {
                url = IAdress.answerCardList + "?nodeId=" + nodeId + "&paperId=" + paperId + "&showError=" + showError;
            } else {
                url = IAdress.answerCardList + "?nodeId=" + nodeId + "&paperId=" + paperId;
            }
        } else {
            url = IAdress.answerErrorCardList + errorLibId;
        }
        HttpUtil instance = HttpUtil.getInstance();
        // The result arrives on a callback. onError only prints the stack trace and does not call
        // dismissAll.
        instance.getApiInterface().getAnswerCardList(url).enqueue(new CallbackImple<AnswerCardBean>() {
            @Override
            public void onError(Call<AnswerCardBean> call, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(Call<AnswerCardBean> call, AnswerCardBean answerCardBean) {
                dismissAll();
                if (instance.isRequestSuccess(context, answerCardBean.getCode(), answerCardBean.getMsg())) {
                    AnswerCardBean.DataBean data = answerCardBean.getData();
                    // Progress may be missing, in which case totalCount keeps its previous value
                    // (0 on the first load).
                    if (data.getProgress() != null) {
                        totalCount = data.getProgress().getTotalCount();
                    }
                    pId = data.getPId();
                    bought = data.isBought();
                    reportId = data.getReportId();
                    // The counter resets to sortNum (1); setCardDate overwrites it when a
                    // favourite item is opened.
                    currentNumberTv.setText(sortNum + "");
                    commited = data.isCommited();
                    /*已提交且是考试模式则显示报告查看解析和答案*/
                    if (examFromType != 4) {
                        // For normal sources the server's commit flag sets the mode: an open paper
                        // forces answering, and a handed-in paper in answering mode switches to
                        // wrong-only, while mode 2 stays. The wrong-question set instead swaps its
                        // answer and report buttons.
                        if (!commited) {
                            showError = 0;
                        } else {
                            if (commited && showError == 0) {
                                showError = 1;
                            }
                        }
                    } else {
                        if (!commited) {
                            tvLookAnswer.setVisibility(View.VISIBLE);
                            tvLookScore.setVisibility(View.GONE);
                        } else {
                            tvLookScore.setVisibility(View.VISIBLE);
                            tvLookAnswer.setVisibility(View.GONE);
                        }
                    }
                    // With no questions there is nothing to show, so the activity closes.
                    if (data.getAnswerCards() == null || data.getAnswerCards().size() <= 0) {
                        finish();
                        return;
                    }
                    answerCards = data.getAnswerCards();
                    // Cleared before refilling so a reload after delete or redo does not duplicate
                    // items.
                    if (itemsBeanList.size() > 0) {
                        itemsBeanList.clear();
                    }
                    showErrorPosition.clear();
                    // Groups are joined in card order into one list.
                    for (AnswerCardBean.DataBean.AnswerCardsBean answerCard : answerCards) {
                        List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean> items = answerCard.getItems();
                        itemsBeanList.addAll(items);
                    }
                    // In wrong-only mode, navigation and the counter use positions in this list
                    // instead of sortNum.
                    for (AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean itemsBean : itemsBeanList) {
                        showErrorPosition.add(itemsBean.getSortNum());
                    }
                    // Wrong-only mode counts the loaded items, e.g. 4 loaded items show a total of
                    // 4 even when totalCount is 50; other modes show totalCount.
                    if (showError == 1) {
                        totalNumberTv.setText(showErrorPosition.size() + "");
                    } else {
                        totalNumberTv.setText(totalCount + "");
                    }
                    // isFirst=true selects the first item or the examItemId item instead of
                    // matching a sort number.
                    setCardDate(true, 0);
                }
            }
        });
    }

    /**
     * Handles the listeners registered by hand in onCreate and initDate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_error: //查看纠错
                // Opens the error report for the current item, which must already be loaded.
                ExamErrorActivity.start(context, itemsBean.getId());
                break;
            case R.id.tv_answer_sheet://弹框显示
                // On an open paper, a stored objective choice is posted before the answer sheet
                // opens.
                if (itemsBean != null && !TextUtils.isEmpty(itemsBean.getMyAnswer()) && examType != 4) {
                    if (!commited) {
                        commitAnswer(1, "");
                    }
                }
                if (itemsBean != null) {
                    showSheetDialog();
                }
                break;
            // Leaving while answering asks for confirmation; in analysis modes the screen just
            // closes.
            case R.id.title_bar_left:
            case R.id.topBarLeftLayout:
                if (showError == 0) {
                    showAnswerDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Shows the answer sheet for the flattened list. Its quit action hands in or redoes, and its
     * redo action always redoes. onSelectSubject dismisses it when a SelectSubjectEvent arrives.
     */
    private void showSheetDialog() {
        answerSheetDialog = new AnswerSheetDialog(this, itemsBeanList, itemsBean, commited, examFromType, showError);
        answerSheetDialog.show();
        answerSheetDialog.setmListener(new AnswerSheetDialog.Listener() {
            @Override
            public void cancle() {

            }

            @Override
            public void quit() {
                // Without a purchase the user only sees a prompt, and both of its buttons do
                // nothing here.
                if (!bought) {
                    new ShowDeleteDialog(DoExerciseActivity.this.context, new ShowDeleteDialog.Listener() {
                        @Override
                        public void quit() {

                        }

                        @Override
                        public void cancle() {
                        }
                    }, "您未购买题库还不能交卷", "我再想想", "购买题库").show();
                } else {
                    // The wrong-question set in analysis mode restarts with redoExam instead of
                    // submitting again; every other case submits the report.
                    if (examFromType != 4) {
                        submit();
                    } else {
                        if (showError != 0) {
                            redoExam();
                        } else {
                            submit();
                        }
                    }
                }
            }

            @Override
            public void redo() {
                redoExam();
            }
        });
    }

    /*错题集重做*/
    private void redoExam() {
        // Asks the server to reset the report, then clears the local lists, hides every answer
        // view, returns to answering mode and reloads the card. Errors are ignored and leave the
        // screen as it was.
        String url = IAdress.examRedo + "?reportId=" + reportId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().examRedo(url).enqueue(new CallbackImple<AnswerCardBean>() {
            @Override
            public void onError(Call<AnswerCardBean> call, Throwable throwable) {

            }

            @Override
            public void onSuccess(Call<AnswerCardBean> call, AnswerCardBean answerCardBean) {
                if (instance.isRequestSuccess(context, answerCardBean.getCode(), answerCardBean.getMsg())) {
                    if (itemsBeanList.size() > 0) {
                        itemsBeanList.clear();
                    }
                    if (showErrorPosition.size() > 0) {
                        showErrorPosition.clear();
                    }
                    if (answerSheetDialog != null) {
                        answerSheetDialog.dismiss();
                    }
                    easyAnswerTv.setVisibility(View.GONE);
                    //错题重做
                    llAnswer.setVisibility(View.GONE);
                    rlAnswer.setVisibility(View.GONE);
                    // Reset before getListDate so the load starts in answering mode; for normal
                    // sources getListDate then reapplies the server's commit flag.
                    showError = 0;
                    commited = false;
                    myAndAnswerLayout.setVisibility(View.GONE);
                    selectAnswerLayout.setVisibility(View.GONE);
                    getListDate();
                }
            }
        });
    }


    /**
     * Hands in the report and, on success, opens its score report with nodeId, paperId, errorLibId
     * and reportId, then closes this screen.
     */
    private void submit() {
        String url = IAdress.examSubmit + reportId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().examSubmit(url).enqueue(new CallbackImple<AnswerCardBean>() {
            @Override
            public void onError(Call<AnswerCardBean> call, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(Call<AnswerCardBean> call, AnswerCardBean answerCardBeanq) {
                if (instance.isRequestSuccess(context, answerCardBeanq.getCode(), answerCardBeanq.getMsg())) {
                    ScoreReportsActivity.start(context, nodeId, paperId, examFromType, errorLibId, reportId);
                    finish();
                }
            }
        });
    }

    /**
     * Confirmation shown before leaving while answering; only its quit action closes the screen.
     */
    private void showAnswerDialog() {
        new AnswerDialog(DoExerciseActivity.this, new AnswerDialog.Listener() {
            @Override
            public void cancle() {
            }

            @Override
            public void quit() {
                finish();
            }
        }, "", "", "").show();
    }

    /**
     * Handles the buttons bound through ButterKnife.
     */
    @OnClick({R.id.floating, R.id.lastIv, R.id.nextIv, R.id.easyAnswerCommitTv, R.id.collectTv, R.id.tv_check_remove, R.id.tv_look_score, R.id.tv_look_answer, R.id.scoreFloating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collectTv:
                collect();
                break;
            // The floating button and tv_look_answer both reveal the answer.
            case R.id.floating:
            case R.id.tv_look_answer:
                viewAnser();
                break;
            case R.id.lastIv:
                getLastDate();
                break;
            case R.id.nextIv:
                getNextDate();
                break;
            case R.id.easyAnswerCommitTv:
                if (easyAnswerAdapter != null) {
                    List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean> data = easyAnswerAdapter.getmData();
                    if (data.size() > 0) {
                        boolean hasAnswer = false;
                        // At least one sub-question must have text before anything is sent. For
                        // example, with three sub-questions and only the second answered, the
                        // commit still goes ahead and all three are in the request.
                        for (AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean questionsBean : data) {
                            if (!TextUtils.isEmpty(questionsBean.getAnswer())) {
                                hasAnswer = true;
                            }
                        }
                        if (hasAnswer) {
                            // Hidden first so another tap cannot resend while the request runs;
                            // onError shows it again.
                            easyAnswerCommitTv.setVisibility(View.GONE);
                            commitSingleEasyAnswer(data);
                        } else {
                            ToastUtil.showShortToast(context, "请至少回答一题");
                        }
                    }
                }
                break;
            case R.id.tv_check_remove:
                delete();
                break;
            case R.id.tv_look_score:
                // Opens the report for the current reportId and closes this screen.
                ScoreReportsActivity.start(context, nodeId, paperId, examFromType, errorLibId, reportId);
                finish();
                break;
            case R.id.scoreFloating:
                // The dialog starts from the item's full score, and the chosen value is posted as
                // a type-2 commit.
                ScoreDialog scoreDialog = new ScoreDialog(this, itemsBean.getScore());
                scoreDialog.show();
                scoreDialog.setmListener(new ScoreDialog.Listener() {
                    @Override
                    public void quit(String scoreStr) {
                        commitAnswer(2, scoreStr);
                    }
                });
                break;
        }
    }

    /**
     * Items not enabled for the user show a purchase prompt instead of the answer. Objective items
     * reveal through checkAnswer; short answers reveal through checkEasyAnswer with the commit
     * button hidden.
     */
    private void viewAnser() {
        if (!enabled) {
            showPayDialog();
        } else {
            if (examType != 4) {
                checkAnswer();
            } else {
                easyAnswerCommitTv.setVisibility(View.GONE);
                checkEasyAnswer();
            }
            floating.setVisibility(View.GONE);
        }

    }

    /*错题集移除错题*/
    private void delete() {
        // Removes the current item from the wrong-question library, then reloads the card so the
        // list, counts and current item are rebuilt.
        String url = IAdress.MyWrongQuestionRemove + itemsBean.getId();
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().WrongQuestionDelete(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    getListDate();
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {

            }
        });
    }

    // 获取下一个习题
    private void getNextDate() {
        // The limit is read back from the totalNumberTv text; when that text is empty, the method
        // stops here.
        String totalStr = totalNumberTv.getText().toString().trim();
        if (TextUtils.isEmpty(totalStr)) {
            return;
        }
        int totalA = Integer.parseInt(totalStr);
        int sorts = itemsBean.getSortNum();
        int current = sorts;
        // 只看错题时，current 为当前习题在 showErrorPosition 中的下标
        int index = 0;
        // In wrong-only mode, current becomes the item's index in showErrorPosition.
        if (showError == 1) {
            for (int i = 0; i < showErrorPosition.size(); i++) {
                if (showErrorPosition.get(i) == sorts) {
                    current = i;
                    index = i;
                    break;
                }
            }
        }
        // Normal modes advance while sortNum is below the total: item 9 of 10 moves on, but item
        // 10 does not. Wrong-only mode advances while the index is below size minus one: index 2
        // of 4 moves on, but index 3 does not.
        if (current < totalA && showError != 1 || showError == 1 && current < (totalA - 1)) {
            // In answering mode, an objective choice is posted before leaving. A short answer with
            // sub-questions instead gets its commit button made visible with the red background.
            if (showError == 0) {
                if (!TextUtils.isEmpty(itemsBean.getMyAnswer()) && examType != 4) {
                    easyAnswerCommitTv.setVisibility(View.GONE);
                    commitAnswer(1, "");
                } else if (itemsBean.getQuestions() != null && itemsBean.getQuestions().size() > 0 && examType == 4) {
                    easyAnswerCommitTv.setVisibility(View.VISIBLE);
                    easyAnswerCommitTv.setBackgroundResource(R.drawable.bg_red_commit);
                }
            }
            // Every revealed view of the old item is hidden before the next one is drawn.
            scoreFloating.setVisibility(View.GONE);
            rlAnswer.setVisibility(View.GONE);
            myScoreTv.setVisibility(View.GONE);
            myAndAnswerLayout.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            if (examFromType == 1 && showError == 0) {
                floating.setVisibility(View.VISIBLE);
            } else {
                floating.setVisibility(View.GONE);
            }
            // Normal modes take the next sortNum. Wrong-only mode takes the next listed sortNum
            // and shows index+2 as the 1-based counter, e.g. index 0 shows 2.
            int nextSort;
            if (showError != 1) {
                nextSort = itemsBean.getSortNum() + 1;
                currentNumberTv.setText(nextSort + "");
            } else {
                nextSort = showErrorPosition.get(index + 1);
                currentNumberTv.setText((index + 2) + "");
            }
            // setCardDate selects the item whose sortNum equals nextSort.
            setCardDate(false, nextSort);
        }
    }


    // 获取上一个习题
    private void getLastDate() {
        // Nothing is loaded yet, so there is no previous question.
        if (itemsBean == null) {
            return;
        }
        int sort = itemsBean.getSortNum();

        // sortNum 1 is the first question, so there is nothing before it; in wrong-only mode the
        // first listed question has nothing before it either.
        if (sort - 1 > 0 && !(showError == 1 && showErrorPosition.indexOf(sort) == 0)) {
            // Same save-before-leaving rule as getNextDate.
            if (showError == 0) {
                if (!TextUtils.isEmpty(itemsBean.getMyAnswer()) && examType != 4) {
                    easyAnswerCommitTv.setVisibility(View.GONE);
                    commitAnswer(1, "");
                } else if (itemsBean.getQuestions() != null && itemsBean.getQuestions().size() > 0 && examType == 4) {
                    easyAnswerCommitTv.setVisibility(View.VISIBLE);
                    easyAnswerCommitTv.setBackgroundResource(R.drawable.bg_red_commit);
                }
            }
            rlAnswer.setVisibility(View.GONE);
            scoreFloating.setVisibility(View.GONE);
            myScoreTv.setVisibility(View.GONE);
            myAndAnswerLayout.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            // Here the reveal button depends only on the source.
            if (examFromType == 1) {
                floating.setVisibility(View.VISIBLE);
            } else {
                floating.setVisibility(View.GONE);
            }
            int clickNumber;
            sort = itemsBean.getSortNum();
            int current = sort;
            // Wrong-only mode finds the current index and steps to the previous listed sortNum.
            if (showError == 1) {
                if (showErrorPosition != null) {
                    if (showErrorPosition.size() > 0) {
                        for (int i = 0; i < showErrorPosition.size(); i++) {
                            if (showErrorPosition.get(i) == sort) {
                                current = i;
                                break;
                            }
                        }
                        // Index 0 (the first wrong question) returned above.
                        if (current == 0) {
                            sort = showErrorPosition.get(current);
                        } else {
                            sort = showErrorPosition.get(current - 1);
                        }
                    }
                }
            } else {
                // Normal modes step back one sortNum, and current doubles as the counter value.
                current = itemsBean.getSortNum() - 1;
                sort = itemsBean.getSortNum() - 1;
            }
            // The counter gets the old index or sortNum minus one. In normal mode, sortNum 5 shows
            // 4; in wrong-only mode, index 3 steps to index 2, which shows as the 1-based 3.
            clickNumber = current;
            currentNumberTv.setText(clickNumber + "");
            setCardDate(false, sort);
        }
    }

    /**
     * 简答题答案解析
     */
    private void checkEasyAnswer() {
        // Puts the short-answer adapter in result mode and shows the analysis area. Outside
        // chapter practice and answering mode it also shows the self-rated score.
        if (easyAnswerAdapter != null) {
            easyAnswerAdapter.setSetDate(true);
        }
        easyAnswerTv.setVisibility(View.VISIBLE);
        llAnswer.setVisibility(View.VISIBLE);
        rlAnswer.setVisibility(View.GONE);
        myAndAnswerLayout.setVisibility(View.GONE);
        selectAnswerLayout.setVisibility(View.GONE);
        if (examFromType != 1 && showError != 0) {
            showMyscore(String.valueOf(itemsBean.getMyscore()));
        }
        if (!TextUtils.isEmpty(itemsBean.getAnalysis())) {
            RichText.fromHtml(itemsBean.getAnalysis()).singleLoad(false).into(easyAnswerTv);
        }
    }

    /**
     * 简答题提交答案
     */
    private void commitSingleEasyAnswer(List<AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean> data) {
        // Builds one request per sub-question with its index, its text when present, the item and
        // report ids, and the node and paper ids when present.
        List<SingleEasyAnswerRequestBean> requestBeans = new ArrayList<>();

        HttpUtil instance = HttpUtil.getInstance();
        for (AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean.QuestionsBean questionsBean : data) {

            SingleEasyAnswerRequestBean singleEasyAnswerRequestBean = new SingleEasyAnswerRequestBean();
            if (!TextUtils.isEmpty(nodeId)) {
                singleEasyAnswerRequestBean.setNodeId(Integer.parseInt(nodeId));
            }
            if (!TextUtils.isEmpty(paperId)) {
                singleEasyAnswerRequestBean.setPaperId(Integer.parseInt(paperId));
            }
            singleEasyAnswerRequestBean.setqIndex(questionsBean.getIndex());
            //题目回答
            if (!TextUtils.isEmpty(questionsBean.getAnswer())) {
                singleEasyAnswerRequestBean.setAnswer(questionsBean.getAnswer());
            }
            singleEasyAnswerRequestBean.setExamItemId(itemsBean.getId());
            singleEasyAnswerRequestBean.setReportId(reportId);
            requestBeans.add(singleEasyAnswerRequestBean);
        }
        // The request list is serialized as one JSON array.
        String postBodyString = JsonToMap.mapToJson(requestBeans);
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, postBodyString);
        Call<ResentPswData> call = null;
        // One sub-question goes to the single endpoint and several go to the batch endpoint; an
        // empty list sends nothing.
        if (data.size() == 1) {
            call = instance.getApiInterface().singleEasyAnswerCommit(body);
        } else if (data.size() > 1) {
            call = instance.getApiInterface().easyAnswerCommit(body);
        }
        if (call == null) {
            return;
        }
        call.enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    if (easyAnswerAdapter != null) {
                        easyAnswerAdapter.setSetDate(true);
                    }
                    // Outside chapter practice the analysis is revealed at once and the score
                    // button appears for self-grading.
                    if (examFromType != 1) {
                        floating.setVisibility(View.GONE);
                        scoreFloating.setVisibility(View.VISIBLE);
                        checkEasyAnswer();
                    }
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {
                // Nothing was saved, so the commit button comes back for another try.
                easyAnswerCommitTv.setVisibility(View.VISIBLE);
            }
        });
    }

    //提交答案
    private void commitAnswer(int type, String score) {
        // Posts one answer for the current item. Type 1 sends the chosen letters and type 2 sends
        // a self-assigned score, with the other ids filled from the activity state. Only a type-2
        // success changes the screen.
        HttpUtil instance = HttpUtil.getInstance();
        SingleExamCommit singleExamCommit = new SingleExamCommit();
        if (type == 1) {
            singleExamCommit.setAnswer(itemsBean.getMyAnswer());
        } else if (!TextUtils.isEmpty(score)) {
            singleExamCommit.setScore(Double.valueOf(score));
        }
        singleExamCommit.setExamItemId(itemsBean.getId());
        if (!TextUtils.isEmpty(nodeId)) {
            singleExamCommit.setNodeId(Integer.parseInt(nodeId));
        }
        if (!TextUtils.isEmpty(paperId)) {
            singleExamCommit.setPaperId(Integer.parseInt(paperId));
        }
        // Flags commits made from the wrong-question set.
        if (examFromType == 4) {
            singleExamCommit.setFromError(1);
        }
        singleExamCommit.setReportId(reportId);

        String postBodyString = JsonToMap.mapToJson(singleExamCommit);
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, postBodyString);
        instance.getApiInterface().singleExamCommit(body).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    // A saved score is shown in the banner, and the score button is hidden.
                    if (type == 2) {
                        showMyscore(score);
                        scoreFloating.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the self-score banner. The item's full score is converted to int by MathUtil.toInt and
     * formatted together with the given score into R.string.myScore.
     */
    private void showMyscore(String s) {
        rlAnswer.setVisibility(View.VISIBLE);
        tv_answer.setText("自主评分");
        rlAnswer.setBackgroundResource(R.drawable.bg_quit_im);
        chanageIm.setBackgroundResource(R.mipmap.icon_my_score);
        int score = MathUtil.toInt(itemsBean.getScore());
        String setting = String.format(context.getString(R.string.myScore), score, s);
        SpannableString spannableString = new SpannableString(setting);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#16BA54"));
        // Characters from index 13 up to 15 of the formatted text get the green colour and a 48 px
        // size. The range is fixed, so it depends on how R.string.myScore is laid out.
        spannableString.setSpan(foregroundColorSpan, 13, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(48, false);
        spannableString.setSpan(absoluteSizeSpan, 13, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myScoreTv.setVisibility(View.VISIBLE);
        myScoreTv.setText(spannableString);
    }

    /**
     * Unregisters from the event bus before the activity goes away.
     */
    @Override
    public void onDestroy() {
        EventUtil.unRegister(this);
        super.onDestroy();
    }

    /**
     * Jumps to the question picked on the answer sheet: it dismisses the sheet, hides every answer
     * view and draws the chosen sortNum on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSubject(SelectSubjectEvent event) {
        int sort = event.getSortnum();
        if (answerSheetDialog != null) {
            answerSheetDialog.dismiss();
        }
        // In wrong-only mode the counter is the position in showErrorPosition, as in getNextDate.
        currentNumberTv.setText((showError == 1 ? showErrorPosition.indexOf(sort) + 1 : sort) + "");
        rlAnswer.setVisibility(View.GONE);
        scoreFloating.setVisibility(View.GONE);
        myScoreTv.setVisibility(View.GONE);
        myAndAnswerLayout.setVisibility(View.GONE);
        selectAnswerLayout.setVisibility(View.GONE);
        llAnswer.setVisibility(View.GONE);
        easyAnswerTv.setVisibility(View.GONE);
        setCardDate(false, sort);
    }

    /**
     * Reveals the answer for an objective item. It fills in the answer, stats, knowledge point and
     * analysis, marks the user's choices in the adapter, rebuilds the user's answer from the
     * selected options and colours the verdict.
     */
    private void checkAnswer() {
        rlAnswer.setVisibility(View.VISIBLE);
        myAndAnswerLayout.setVisibility(View.VISIBLE);
        selectAnswerLayout.setVisibility(View.VISIBLE);
        llAnswer.setVisibility(View.VISIBLE);
        easyAnswerTv.setVisibility(View.GONE);
        tvAnswer.setText(itemsBean.getAnswer());
        //已做，正确率
        doCountTv.setText(String.format(context.getString(R.string.doCount), itemsBean.getDoCount(), (int) Math.floor(itemsBean.getAccuracy() * 100.0) + "%"));
        if (!TextUtils.isEmpty(itemsBean.getKnowledgeName())) {
            knowledgeNameTv.setText(itemsBean.getKnowledgeName());
            knowledgeRLayout.setVisibility(View.VISIBLE);
        } else {
            knowledgeRLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemsBean.getAnalysis())) {
            RichText.fromHtml(itemsBean.getAnalysis()).singleLoad(false).into(analysisTv);
        } else {
            analysisTv.setText("暂无");
        }
        String myAnswer = itemsBean.getMyAnswer();
        String answer = itemsBean.getAnswer();
        // setTypes(2) puts the adapter in reveal mode. Multi-answer types mark every letter
        // contained in the stored answer; other types mark only the exact letter.
        for (int i = 0; i < selectItemBeanList.size(); i++) {
            SelectItemBean selectItemBean = selectItemBeanList.get(i);
            answerAdapter.setTypes(2);
            if (examType == 2 || examType == 5) {
                if (!TextUtils.isEmpty(itemsBean.getMyAnswer())) {
                    if (itemsBean.getMyAnswer().contains(selectItemBean.getSelectPlant())) {
                        answerAdapter.checkAnswer(i);
                    }
                }
            } else {
                if (selectItemBean.getSelectPlant().equals(itemsBean.getMyAnswer())) {
                    answerAdapter.setSelectedPosition(i);
                }
            }
        }

        // When any option is selected, the shown answer is rebuilt from those options through
        // MathUtil.getSort, replacing the stored string.
        List<String> myAnswerList = new ArrayList<>();
        List<SelectItemBean> data = answerAdapter.getmData();
        for (SelectItemBean selectItemBean : data) {
            if (selectItemBean.isSelect()) {
                myAnswerList.add(selectItemBean.getSelectPlant());
            }
        }
        if (myAnswerList.size() > 0) {
            myAnswer = MathUtil.getSort(myAnswerList);
        }

        if (!TextUtils.isEmpty(myAnswer)) {
            tvMyAnswer.setText(myAnswer);
        } else {
            tvMyAnswer.setTextColor(Color.RED);
            tvMyAnswer.setText("无");
        }
        if (answerAdapter != null) {
            answerAdapter.setCorrect(answer);
            answerAdapter.notifyDataSetChanged();
        }
        //判断正误
        if (!TextUtils.isEmpty(myAnswer)) {
            // The verdict is plain string equality with the item's answer, so the rebuilt answer
            // has to use the same format. With no answer, the banner keeps its previous caption
            // and look.
            if (!myAnswer.equals(answer)) {
                tv_answer.setText("答案错误");
                rlAnswer.setBackgroundResource(R.drawable.bg_erroe_img);
                chanageIm.setBackgroundResource(R.drawable.img_error);
                tvMyAnswer.setTextColor(Color.RED);
            } else {
                tv_answer.setText("正确答案");
                rlAnswer.setBackgroundResource(R.drawable.bg_quit_im);
                chanageIm.setBackgroundResource(R.drawable.img_quit);
                tvMyAnswer.setTextColor(Color.GREEN);
            }
        }
    }

    /**
     * indexOf on this list turns a sortNum into its counter position in wrong-only mode.
     */
    private List<Integer> showErrorPosition = new ArrayList<>();
    /**
     * Copied from the current item; when false, the reveal action shows a purchase prompt.
     */
    private boolean enabled;
    /**
     * Question count from the card's progress, shown as the total outside wrong-only mode.
     */
    private int totalCount;

    /**
     * Last move coordinates, recorded by onTouch.
     */
    private int x;

    private int rawX;
    private int rawY;
    private int y;

    /**
     * @param isFirst 是否首次加载
     * @param sort    卡片位置
     */
    private void setCardDate(boolean isFirst, int sort) {
        // With no loaded items there is nothing to draw.
        if (itemsBeanList == null || itemsBeanList.size() <= 0) {
            return;
        }
        homeSv.fullScroll(View.FOCUS_UP);
        // The first load picks the examItemId item, or the first item when examItemId is 0. Later
        // calls select the item whose sortNum equals sort and clear the flag on all the others.
        for (AnswerCardBean.DataBean.AnswerCardsBean.ItemsBean items : itemsBeanList) {
            if (isFirst) {
                if (examItemId != 0) {
                    if (items.getId() == examItemId) {
                        itemsBean = items;
                        items.setSelect(true);
                        currentNumberTv.setText(items.getSortNum() + "");
                    }
                } else {
                    itemsBean = itemsBeanList.get(0);
                    itemsBean.setSelect(true);
                }
            } else {
                if (items.getSortNum() == sort) {
                    items.setSelect(true);
                    itemsBean = items;
                    items.setSelect(true);
                } else {
                    items.setSelect(false);
                }
            }
        }
        if (selectItemBeanList.size() > 0) {
            selectItemBeanList.clear();
        }
        // enabled and examType follow whichever item was selected.
        enabled = itemsBean.isEnabled();
        examType = itemsBean.getExamType();

        examTypeNameTv.setText(itemsBean.getExamTypeName());
        // The arrow icons compare the counter texts, so both must hold numbers before this call.
        // At 1 the back arrow takes its first-item look, and at the total the next arrow greys
        // out.
        if (Integer.parseInt(currentNumberTv.getText().toString()) == 1) {
            lastIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_exercise_left));
        } else {
            lastIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_black_left));
        }
        if (Integer.parseInt(currentNumberTv.getText().toString()) == Integer.parseInt(totalNumberTv.getText().toString())) {
            nextIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_right_gray));
        } else {
            nextIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_exercise_right));
        }
        if (!TextUtils.isEmpty(itemsBean.getContent())) {
            RichText.fromHtml(itemsBean.getContent()).singleLoad(false).into(showWv);
        }
        if (itemsBean.isFav()) {
            collectTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_collected, null), null, null);
        } else {
            collectTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_wenda_collect, null), null, null);
        }
        // Objective items build one option row per option string, lettered from selectTab; short
        // answers use EasyAnswerAdapter instead.
        if (examType != 4) {
            easyAnswerCommitTv.setVisibility(View.GONE);
            //获取选择卡片
            List<String> optionItemBeans = itemsBean.getOptions();
            if (optionItemBeans != null && optionItemBeans.size() > 0) {
                for (int i = 0; i < optionItemBeans.size(); i++) {
                    SelectItemBean selectItemBean = new SelectItemBean();
                    selectItemBean.setContent(optionItemBeans.get(i));
                    selectItemBean.setIscCommit(commited);
                    selectItemBean.setSelectPlant(selectTab[i]);
                    selectItemBeanList.add(selectItemBean);
                }
            }

            // A fresh adapter is created for each item, so the click listener below is attached
            // again every time.
            answerAdapter = new AnswerAdapter(context, selectItemBeanList, examType, 1);
            answerRv.setAdapter(answerAdapter);
            // In any analysis mode the answer is revealed at once, and the answering setup below
            // is skipped.
            if (showError != 0) {
                checkAnswer();
                floating.setVisibility(View.GONE);
                return;
            }
            if (examFromType == 1) {
                floating.setVisibility(View.VISIBLE);
            } else {
                myScoreTv.setVisibility(View.GONE);
                floating.setVisibility(View.GONE);
            }
            // Restores the saved choice: multi-answer types select every contained letter, and
            // other types select the exact one.
            answerAdapter.setTypes(1);
            if (!TextUtils.isEmpty(itemsBean.getMyAnswer())) {
                for (int i = 0; i < selectItemBeanList.size(); i++) {
                    SelectItemBean selectItemBean = selectItemBeanList.get(i);
                    if (examType == 2 || examType == 5) {
                        if (itemsBean.getMyAnswer().contains(selectItemBean.getSelectPlant())) {
                            answerAdapter.setSelectedPosition(i);
                        }
                    } else {
                        if (selectItemBean.getSelectPlant().equals(itemsBean.getMyAnswer())) {
                            answerAdapter.setSelectedPosition(i);
                        }
                    }
                }

            }

            // Taps record the answer on the item itself; it is posted when the user leaves the
            // item or opens the sheet.
            answerAdapter.setItemClickListener(new AnswerAdapter.OnItemClickListener() {
                @Override
                public void onCheck(SelectItemBean selectItemBean, int position) {
                    if (itemsBean.getExamType() == 2 || itemsBean.getExamType() == 5) {
                        answerAdapter.setSelectedPosition(position);
                        if (examType == 2 || examType == 5) {
                            List<String> list = answerAdapter.getMultipleChoice();
                            String myReply = "";
                            // Multi-answer picks are joined with commas, e.g. [A, C] becomes
                            // "A,C".
                            for (int i = 0; i < list.size(); i++) {
                                if (i == list.size() - 1) {
                                    myReply = myReply + list.get(i);
                                } else {
                                    myReply = myReply + list.get(i) + ",";
                                }
                            }
                            itemsBean.setMyAnswer(myReply);
                        }
                    } else {
                        itemsBean.setMyAnswer(selectItemBean.getSelectPlant());
                        answerAdapter.setSelectedPosition(position);
                    }
                }
            });
        } else {
            // Sub-questions stay editable only while the paper is open; after hand-in they show as
            // answered and the commit button hides.
            if (itemsBean.getQuestions() != null && itemsBean.getQuestions().size() > 0) {
                easyAnswerAdapter = new EasyAnswerAdapter(itemsBean.getQuestions());
                if (commited) {
                    easyAnswerCommitTv.setVisibility(View.GONE);
                    easyAnswerAdapter.setSetDate(true);
                } else {
                    easyAnswerCommitTv.setVisibility(View.VISIBLE);
                    easyAnswerAdapter.setSetDate(false);
                }

                answerRv.setAdapter(easyAnswerAdapter);
            }
            // Analysis modes reveal the short-answer analysis immediately.
            if (showError != 0) {
                checkEasyAnswer();
            }
        }
    }

    /*提示购买题库*/
    private void showPayDialog() {
        // Purchase prompt; both of its buttons do nothing here.
        new ShowDeleteDialog(context, new ShowDeleteDialog.Listener() {
            @Override
            public void quit() {

            }

            @Override
            public void cancle() {
            }
        }, "如需继续做题请购买题库", "我再想想", "购买题库").show();
    }

    //收藏
    private void collect() {
        // Toggles the favourite state of the current item. paperType is 0, 1 or 2 for sources 1 to
        // 3, and the wrong-question set sends none.
        String url;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?examItemId=" + itemsBean.getId());

        if (examFromType == 1) {
            stringBuilder.append("&paperType=0");
        } else if (examFromType == 2) {
            stringBuilder.append("&paperType=1");
        } else if (examFromType == 3) {
            stringBuilder.append("&paperType=2");
        }
        url = IAdress.examFavorite + stringBuilder.toString();
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().examFavorite(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {
                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    // On success the local flag is flipped, and the icon and toast follow the new
                    // state.
                    if (itemsBean.isFav()) {
                        itemsBean.setFav(false);
                        ToastUtil.showShortToast(context, "取消成功");
                        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_wenda_collect, null), null, null);
                    } else {
                        itemsBean.setFav(true);
                        ToastUtil.showShortToast(context, "收藏成功");
                        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_collected, null), null, null);
                    }
                }
            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable throwable) {
            }
        });
    }

    /**
     * Back works like the title-bar back: it asks for confirmation while answering and closes
     * otherwise.
     */
    @Override
    public void onBackPressed() {
        if (showError == 0) {
            showAnswerDialog();
        } else {
            finish();
        }
    }

    /**
     * Fragment triggers need no action here.
     */
    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }

    /**
     * 分发事件并记录按下位置，始终返回已消费
     *
     * @param ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch runs first so child views still get the event; the down position is
        // then stored for the swipe check in onTouch.
        super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPosX = (int) ev.getX();
            mPosY = (int) ev.getY();
            Log.i("touch", "StartX = " + mPosX);
        }
        return true;
    }

    /**
     * Down position shared by dispatchTouchEvent and onTouch; the release point in onTouch is
     * compared against it.
     */
    private int mPosX, mPosY;

    /**
     * Turns a release on homeSv into a page change. It returns true for releases that are mostly
     * vertical or mostly horizontal, and false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getX();
                y = (int) ev.getY();
                //相对于屏幕左上角的位置
                rawX = (int) ev.getRawX();
                rawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_DOWN:
                mPosX = (int) ev.getX();
                mPosY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) ev.getRawX();
                int upY = (int) ev.getRawY();
                // Mostly vertical releases are consumed without paging.
                if (Math.abs(upX - mPosX) < Math.abs((upY - mPosY))) {
                    Log.e("swipe向向向", "onTouch赏析赏析");
                    return true;

                } else if (Math.abs(upX - mPosX) > Math.abs((upY - mPosY))) {
                    // A horizontal move of more than 150 px to the left goes to the next question,
                    // and more than 150 px to the right goes to the previous one. For example,
                    // down at x 400 and up at 200 gives -200, which means next.
                    if (upX - mPosX < -150) {
                        homeSv.fullScroll(View.FOCUS_UP);
                        getNextDate();
                        Log.e("swipe向向向", "左左左左左左左滑动滑动滑动滑动滑动");
                    } else if (upX - mPosX > 150) {
                        homeSv.fullScroll(View.FOCUS_UP);
                        getLastDate();
                        Log.e("swipe向向向", "rightrightrightrightrightrightrightright");
                    }
                    return true;
                }


                break;
        }
        return false;
    }
}
