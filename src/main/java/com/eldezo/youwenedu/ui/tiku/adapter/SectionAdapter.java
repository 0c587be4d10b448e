/*
 * Binds each exam paper to its list row: the paper name, then the item count, pass score, total
 * score and exam time, each after a Chinese label. Rows are only drawn here; the caller attaches
 * click handling through the base adapter.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.text.TextUtils;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.ExamPagersBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class SectionAdapter extends BaseAdapter<ExamPagersBean.DataBean.DataListBean> {
    public SectionAdapter(List<ExamPagersBean.DataBean.DataListBean> date) {
        super(date);
    }

    @Override
    public void convert(BaseRecycleHolder holder, ExamPagersBean.DataBean.DataListBean item, int position) {


        // A null or empty name leaves the title view untouched.
        if (!TextUtils.isEmpty(item.getPaperName()))
            holder.setText(R.id.tv_exam_titles, item.getPaperName());
        holder.setText(R.id.tv_exam_num, "题量:" + item.getExamItemCount());

        holder.setText(R.id.passScoreTv, "及格:" + item.getPassScore());

        // For example, a total score of 100 gives "总分:100分".
        holder.setText(R.id.tv_exam_sort, "总分:" + item.getTotalScore() + "分");
        holder.setText(R.id.tv_exam_time, "考时:" + item.getExamTime() + "分钟");


    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_exam_papers_adapter;
    }
}
