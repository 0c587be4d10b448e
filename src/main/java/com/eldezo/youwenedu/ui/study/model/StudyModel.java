/*
 * Drives the study page: it inflates the page view, requests either the user's question banks or
 * course packages, and fills a RecyclerView with StudyTikuAdapter or StudyListAdapter from the
 * response. getContentList is the entry point. It resets the page to its loading state, optionally
 * starts getLastStudy for the last-watched card, and routes the response to MyTikuDate or
 * MyCourseDate, which switch between the list and the empty-state message. The views bound in
 * initHolderView must exist before getContentList or showNoLogin run. fromType, courseId and
 * yearValue are shared between the request callbacks and the click handlers.
 */
package com.eldezo.youwenedu.ui.study.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.commenmodel.BaseHolder;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.study.CategoryTypeEvent;
import com.eldezo.youwenedu.ui.study.adapter.StudyListAdapter;
import com.eldezo.youwenedu.ui.study.adapter.StudyTikuAdapter;
import com.eldezo.youwenedu.ui.study.entity.LastLearnStudyBean;
import com.eldezo.youwenedu.ui.study.entity.MyCourseBean;
import com.eldezo.youwenedu.ui.study.entity.MyStudyCourseBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.MathUtil;

import retrofit2.Call;

//学习
public class StudyModel extends BaseHolder implements View.OnClickListener {


    @Override
    public void bandData(Object itemValues, Object paramter) {

    }

    private TextView screenConfirmTv;
    private TextView screenTv;
    private TextView screenResetTv;
    private RecyclerView studyRv;
    private LinearLayout noOrderLayout;
    private RelativeLayout loginRLayout;
    private RelativeLayout lastLearnRLayout;

    private TextView courseNameTv;
    private TextView resourceNameTv;
    private RoundedImageView teacher_im;
    private TextView teacherNameTv;

    private TextView learnProgressTv;
    private TextView noOrderTv;
    private String objType;
    private int fromType;
    private Context context;
    /**
     * yearValue and courseId are filled by getLastStudy from the last-learn response and read by
     * onClick to reopen that course. Both stay 0 until a response arrives.
     */
    private int yearValue;
    private int courseId;

    private MainActivity activity;
    /**
     * Codes compared with the type passed to getContentList. MYEXAMS (3) selects the question-bank
     * request and StudyTikuAdapter and hides the last-learn card, while MYPACKAGES (1) lets
     * getLastStudy fill that card.
     */
    private int MYPACKAGES = 1;
    private int MYEXAMS = 3;
    private OnItemClickListener itemClickListener;


    public StudyModel(final Context context, String objType, boolean isShow, int fromType) {
        super(objType, isShow, fromType);
        this.context = context;


    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onClick(View v) {
        // Starts PlayActivity for the courseId and yearValue stored by getLastStudy.
        if (v.getId() == R.id.lastLearnRLayout) {//点击最后一次去看课
            PlayActivity.start(context, courseId, 0, "", "", yearValue);
        }

    }

    @Override
    public View initHolderView(String objType, boolean isShow, int fromType) {
        this.objType = objType;//我的考试或者我的课包
        this.fromType = fromType;

        // Inflated with App.context and no parent, so whoever receives the returned view must
        // attach it.
        View view = LayoutInflater.from(App.context).inflate(R.layout.model_study, null);


        ButterKnife.bind(this, view);
        studyRv = view.findViewById(R.id.studyRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studyRv.setLayoutManager(layoutManager);

        lastLearnRLayout = view.findViewById(R.id.lastLearnRLayout);
        lastLearnRLayout.setOnClickListener(this);
        noOrderLayout = view.findViewById(R.id.noOrderLayout);
        loginRLayout = view.findViewById(R.id.loginRLayout);
        noOrderTv = view.findViewById(R.id.noOrderTv);
        screenTv = view.findViewById(R.id.screenTv);

        courseNameTv = view.findViewById(R.id.courseNameTv);
        resourceNameTv = view.findViewById(R.id.resourceNameTv);
        teacher_im = view.findViewById(R.id.teacher_im);
        teacherNameTv = view.findViewById(R.id.teacherNameTv);


        learnProgressTv = view.findViewById(R.id.learnProgressTv);
        RelativeLayout closeIvRLayout = view.findViewById(R.id.closeIvRLayout);
        // Closing only hides the card. It can reappear when a later getLastStudy response shows it
        // again.
        closeIvRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastLearnRLayout.setVisibility(View.GONE);

            }
        });

        noOrderLayout = view.findViewById(R.id.noOrderLayout);
        // The filter button only reports the request through onCheck(true); with no listener set,
        // the tap is ignored.
        screenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onCheck(true);

            }
        });


        return view;
    }


    /**
     * Must run after initHolderView, since it touches the views bound there. fromType is updated
     * first because getLastStudy's callback reads it to decide whether to show the last-learn
     * card. Visibility is reset before each request, so the list and empty message from a previous
     * call stay hidden until the new response arrives.
     */
    public void getContentList(String objValue, int type, boolean isShow) {
        this.fromType = type;//我的考试或者我的课包
        showLoadingProgress(context);
        if (isShow) {
            getLastStudy();
        }
        showLoadingProgress(context);
        loginRLayout.setVisibility(View.VISIBLE);
        noOrderLayout.setVisibility(View.GONE);
        studyRv.setVisibility(View.GONE);
        final HttpUtil instance = HttpUtil.getInstance();
        // Type 3 takes the question-bank path, where the filter button is hidden. Any other type
        // loads course packages and shows the button.
        if (type == MYEXAMS) {
            screenTv.setVisibility(View.GONE);
            instance.getApiInterface().myCourse(objValue).enqueue(new CallbackImple<MyCourseBean>() {

                @Override
                public void onError(Call<MyCourseBean> call, Throwable t) {
                    hideLoadingProgress();
                    t.printStackTrace();
                }

                @Override
                public void onSuccess(Call<MyCourseBean> call, MyCourseBean info) {
                    MyTikuDate(info, instance, type, isShow);
                }


            });
        } else {
            screenTv.setVisibility(View.VISIBLE);
            instance.getApiInterface().myCourseDate(objValue).enqueue(new CallbackImple<MyStudyCourseBean>() {

                @Override
                public void onError(Call<MyStudyCourseBean> call, Throwable t) {
                    hideLoadingProgress();
                    t.printStackTrace();
                }

                @Override
                public void onSuccess(Call<MyStudyCourseBean> call, MyStudyCourseBean info) {
                    MyCourseDate(info, instance, type, isShow);
                    // The category nodes are broadcast as a CategoryTypeEvent only when that list
                    // is non-empty, after MyCourseDate has handled the course list.
                    if (info != null && info.getData() != null && info.getData().getNodeList() != null && info.getData().getNodeList().size() > 0) {
                        EventUtil.post(new CategoryTypeEvent(info.getData().getNodeList()));
                    }

                }


            });
        }


    }

    /**
     * 我的题库
     */
    private void MyTikuDate(MyCourseBean info, HttpUtil instance, int type, boolean isShow) {
        hideLoadingProgress();
        // When isRequestSuccess is false nothing here changes, so the page stays in the reset
        // state from getContentList with the list and empty message hidden.
        if (instance.isRequestSuccess(App.context, info.getCode(), info.getMsg())) {
            if (info.getData() != null && info.getData().size() > 0) {
                noOrderLayout.setVisibility(View.GONE);
                studyRv.setVisibility(View.VISIBLE);
                // A new adapter is built per response with the caller's type, so with MYEXAMS its
                // rows open QuestionBankActivity.
                StudyTikuAdapter studyListAdapter = new StudyTikuAdapter(context, info.getData(), type, isShow);
                studyRv.setAdapter(studyListAdapter);
            } else {
                noOrderLayout.setVisibility(View.VISIBLE);
                noOrderTv.setText(R.string.no_exam_tips);
                studyRv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 我的课包
     */
    private void MyCourseDate(MyStudyCourseBean info, HttpUtil instance, int type, boolean isShow) {
        hideLoadingProgress();
        if (instance.isRequestSuccess(App.context, info.getCode(), info.getMsg())) {
            // An empty or absent course list shows the no-course message and hides the filter
            // button. A non-empty list leaves the filter button visible.
            if (info.getData() != null && info.getData().getCourseList() != null && info.getData().getCourseList().size() > 0) {
                noOrderLayout.setVisibility(View.GONE);
                studyRv.setVisibility(View.VISIBLE);
                if (isShow) {
                    screenTv.setVisibility(View.VISIBLE);
                }
                StudyListAdapter studyListAdapter = new StudyListAdapter(context, info.getData().getCourseList(), type, isShow);
                studyRv.setAdapter(studyListAdapter);
            } else {
                screenTv.setVisibility(View.GONE);
                noOrderLayout.setVisibility(View.VISIBLE);
                noOrderTv.setText(R.string.no_course_tips);
                studyRv.setVisibility(View.GONE);
            }


        }
    }


    /**
     * 获取最后一次学习
     */
    private void getLastStudy() {
        final HttpUtil instance = HttpUtil.getInstance();
        // The response is acted on only while fromType is 1 or 3. For 1 the card is filled from
        // the returned data, for 3 it is hidden, and for other values it keeps its current
        // visibility.
        instance.getApiInterface().lastLearnStudy(IAdress.lastLearnStudy).enqueue(new CallbackImple<LastLearnStudyBean>() {
            @Override
            public void onSuccess(Call<LastLearnStudyBean> call, LastLearnStudyBean info) {
                hideLoadingProgress();
                if (instance.isRequestSuccess(App.context, info.getCode(), info.getMsg())) {
                    if (fromType == MYPACKAGES) {
                        if (info.getData() != null) {
                            LastLearnStudyBean.DataBean lastDta = info.getData();
                            lastLearnRLayout.setVisibility(View.VISIBLE);
                            // Each text and image field is replaced only when non-empty, so a
                            // missing value leaves the previous one shown.
                            if (!TextUtils.isEmpty(lastDta.getCourseName()))
                                courseNameTv.setText(lastDta.getCourseName());
                            if (!TextUtils.isEmpty(lastDta.getResourceName()))
                                resourceNameTv.setText(lastDta.getResourceName());
                            if (!TextUtils.isEmpty(lastDta.getHeadImg()))
                                GlideImageLoader.displayRound(context, lastDta.getHeadImg(), teacher_im);
                            if (!TextUtils.isEmpty(lastDta.getTeacherName()))
                                teacherNameTv.setText(lastDta.getTeacherName());
                            yearValue = lastDta.getYearValue();
                            courseId = lastDta.getCourseId();
                            // The watched share comes from MathUtil.divRoundInteger of the current
                            // video time over the duration, and is shown after the label as N%.
                            int percent = MathUtil.divRoundInteger(lastDta.getVideoCurrentTime(), lastDta.getVideoDuration());
                            String jindu = "已观看  " + percent +"%";
                            learnProgressTv.setText(jindu);
                        }
                    } else if (fromType == MYEXAMS) {
                        lastLearnRLayout.setVisibility(View.GONE);
                    }


                }

            }

            @Override
            public void onError(Call<LastLearnStudyBean> call, Throwable t) {

            }

        });
    }

    /**
     * Shows the not-logged-in message in place of the content. Type 0 asks the user to log in for
     * courses and 1 asks for question banks; other values keep the earlier message text.
     */
    public void showNoLogin(int type) {//暂时用于显示未登录页面，扩展用
        loginRLayout.setVisibility(View.GONE);
        noOrderLayout.setVisibility(View.VISIBLE);
        if (type == 0) {//课程列表
            noOrderTv.setText("登录后才能学习课程!");
        } else if (type == 1) {//题库
            noOrderTv.setText("登录后才能学习题库!");
        }
    }

    @Override
    public View initHolderView(Context context, String objType, boolean isShow, int fromType) {
        return null;
    }

    /**
     * Implemented by the page owner to react to the filter button; StudyModel calls onCheck only
     * with true.
     */
    public interface OnItemClickListener {

        void onCheck(boolean open);


    }


}
