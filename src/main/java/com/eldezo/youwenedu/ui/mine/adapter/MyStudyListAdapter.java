/*
 * Binds each row of the viewing-history list: course, teacher, media resource, duration and a
 * progress percentage. Tapping a row opens the player for that row's course. Progress comes from
 * MathUtil on the current position and the video duration, and only the leading label is coloured.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.mine.entity.MyStudyHistoryListBean;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.utils.TimeUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class MyStudyListAdapter extends BaseAdapter<MyStudyHistoryListBean.DataBean.DataListBean> {

    public MyStudyListAdapter(List<MyStudyHistoryListBean.DataBean.DataListBean> list) {
        super(list);
    }

    @Override
    public void convert(BaseRecycleHolder holder, final MyStudyHistoryListBean.DataBean.DataListBean bean, final int position) {

        //观看时间
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            holder.setText(R.id.createTimeTv, "观看时间:  " + bean.getLastUpdateTime());
        }

        //课程名字
        if (!TextUtils.isEmpty(bean.getCourseName())) {
            holder.setText(R.id.lession_titles_tv, bean.getCourseName());
        }

        //老师名字
        if (!TextUtils.isEmpty(bean.getTeacherName())) {
            holder.setText(R.id.teacherNameTv, "讲师:" + bean.getTeacherName());
        }

        //多媒体资源
        if (!TextUtils.isEmpty(bean.getResourceName())) {
            holder.setText(R.id.courseNameTv, "" + bean.getResourceName());
        }

        //单节课程时长
        holder.setText(R.id.courseTimeTv, "时长" + TimeUtil.secondToTime(bean.getVideoDuration()));

        TextView exercisesCountTv = holder.getView(R.id.exercisesCountTv);
        // The number before % is whatever divRoundInteger returns for the current position against
        // the duration.
        String str = "学习进度:" + MathUtil.divRoundInteger(bean.getVideoCurrentTime(), bean.getVideoDuration()) + "%";
        // Four is the length of the 学习进度 label, so the span colours exactly those characters. The
        // colon and the percentage keep the default colour.
        int count = 4;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bg_exercise_num_tv));
        builder.setSpan(blueSpan, 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        exercisesCountTv.setText(builder);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only courseId and yearValue come from the row; the other arguments are fixed at
                // 0 and empty strings.
                PlayActivity.start(mContext, bean.getCourseId(), 0, "", "",bean.getYearValue());
            }
        });

    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mystudy_list;
    }
}
