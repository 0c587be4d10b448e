/*
 * Binds each course-list entry to a row, showing its name, last learning time, a percent progress
 * and its expiry, and opens the right screen on tap. The type passed to the constructor drives all
 * of this: getLayoutId picks the layout from it, and convert uses it for the fallback time text
 * and to decide whether bindCourseView adds the cover and lesson count. The click listener also
 * uses it to choose between PlayActivity and QuestionBankActivity. StudyModel builds this adapter
 * only for list types other than 3, passing the course list from the myCourseDate response.
 */
package com.eldezo.youwenedu.ui.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.study.entity.MyCourseBean;
import com.eldezo.youwenedu.ui.study.entity.MyStudyCourseBean;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class StudyListAdapter extends BaseAdapter<MyStudyCourseBean.DataBean.CourseListBean> {

    Context context;
    /**
     * Kind of list. A value of 1 or 2 makes a tap open PlayActivity, and 3 opens
     * QuestionBankActivity. Any other value leaves rows with no click action.
     */
    private int type;
    private int STUDYLIST = 15;
    private boolean isShow;

    public StudyListAdapter(Context context, List<MyStudyCourseBean.DataBean.CourseListBean> data, int type, boolean isShow) {
        super(data);
        this.context = context;
        this.type = type;
        this.isShow = isShow;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // The layout depends only on type, never on viewType, so every row in one adapter shares a
        // layout.
        if (type == 3)
            return R.layout.item_study_tiku_list;//题库列表

        return R.layout.item_study_list;//课程列表
    }

    @Override
    public void convert(BaseRecycleHolder holder, final MyStudyCourseBean.DataBean.CourseListBean item, int position) {
        if (!TextUtils.isEmpty(item.getProdName()))
            holder.setText(R.id.lession_titles_tv, item.getProdName());
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        TextView createTimeTv = holder.getView(R.id.createTimeTv);
        // Both branches set text, so a recycled row never keeps the previous row's time. With no
        // time, type 3 reads as no practice yet and other types read as no study yet.
        if (!TextUtils.isEmpty(item.getLastLearnTime())) {
            createTimeTv.setText(item.getLastLearnTime());
        } else {
            if (type == 3)
                createTimeTv.setText("暂无做题");
            else
                createTimeTv.setText("暂无学习");
        }


        progressBar.setVisibility(View.VISIBLE);
        TextView studyPsTv = holder.getView(R.id.studyPsTv);
        // Progress arrives as a fraction and is scaled by 100 before MathUtil.toInt, so 0.5 gives
        // 50.0 before conversion. The resulting int feeds both the percent label and the progress
        // bar.
        double jingdu = item.getLearnProgress() * 100;
        int num = MathUtil.toInt(jingdu);
        studyPsTv.setText(num + "%");
        progressBar.setProgress(num);

        if (!TextUtils.isEmpty(item.getExpireDateInfo()))
            holder.setText(R.id.lession_time_tv, "有效期: 至" + item.getExpireDateInfo());
        if (type != 3) {//不是题库列表时显示课程封面和课时
            bindCourseView(holder, item, position);
        }


        // A new listener is set on every bind because holders are reused. The final item captured
        // here makes the tap act on the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {//主页--课程/考试包
                    PlayActivity.start(context, item.getProdId(), 0, "", "", -1);
                } else if (type == 2) {//课程
                    PlayActivity.start(context, item.getProdId(), 0, "", "", -1);
                } else if (type == 3) {//题库
                    QuestionBankActivity.start(context, item.getProdId(), 0, item.getCategoryLevel2());
                }

            }
        });
    }

    private void bindTikuView(BaseRecycleHolder holder, MyCourseBean.DataBean item, int position) {
        RelativeLayout myTikuRLayout = holder.getView(R.id.myTikuRLayout);
        myTikuRLayout.setVisibility(View.VISIBLE);
        TextView totalCountTv = holder.getView(R.id.totalCountTv);
        if (item.getTotalCount() > 0) {
            String sum = String.format(mContext.getString(R.string.total_count), item.getTotalCount());
            totalCountTv.setText(sum);
        }
        if (!TextUtils.isEmpty(item.getProdName()))
            holder.setText(R.id.tiku_title, item.getProdName());
        holder.setText(R.id.exercisesCountTv, "章节练习:" + item.getExercisesCount() + "题");
        holder.setText(R.id.realExamCountTv, "历年真题:" + item.getRealPaperCount() + "题");
        holder.setText(R.id.mockExamTv, "模拟考试:" + item.getMockPaperCount() + "题");
        TextView tiku_price = holder.getView(R.id.tiku_price);
        tiku_price.setVisibility(View.GONE);


    }

    /**
     * Adds the course-only details. The cover is loaded through GlideImageLoader with rounded
     * corners only when a cover URL exists, and the lesson count is written as "课时:N节".
     */
    private void bindCourseView(BaseRecycleHolder holder, MyStudyCourseBean.DataBean.CourseListBean item, int position) {
        ImageView iv_lession = holder.getView(R.id.iv_lession);
        if (!TextUtils.isEmpty(item.getCoverImg()))
            GlideImageLoader.displayRoundedCorners(context, item.getCoverImg(), iv_lession, 4);
        if (type != 3)//题库列表不显示课时
            holder.setText(R.id.lession_num_tv, "课时:" + item.getClassCount() + "节");


    }


}
