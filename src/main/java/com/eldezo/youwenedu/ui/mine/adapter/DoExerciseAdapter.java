/*
 * Binds each practice record to a row that shows its time, name, total, right and wrong counts and
 * a rate line. It labels the row as chapter, past-paper or mock practice and reopens
 * DoExerciseActivity on tap. Choosing the label also writes the shared field examFromType, which
 * is copied into a final for each row before the click listener captures it.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.entity.DoExceriseBean;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class DoExerciseAdapter extends BaseAdapter<DoExceriseBean.DataBean.DataListBean> {

    /**
     * Shared across binds, it holds the type chosen for the row bound last and starts at 1.
     */
    private int examFromType = 1;

    public DoExerciseAdapter(List<DoExceriseBean.DataBean.DataListBean> list) {
        super(list);
    }

    @Override
    public void convert(BaseRecycleHolder holder, final DoExceriseBean.DataBean.DataListBean item, int position) {

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            holder.setText(R.id.createTimeTv, "做题时间:" + item.getCreateTime());
        }
        if (!TextUtils.isEmpty(item.getExamName())) {
            holder.setText(R.id.lession_titles_tv, item.getExamName());
        }
        holder.setText(R.id.totalNumberTv, "题量:   " + item.getTotalCount() + "题");
        holder.setText(R.id.trueNumberTv, "正确:    " + item.getRightCount() + "题");
        holder.setText(R.id.errorNumberTv, "错误:   " + item.getErrorCount() + "题");

        if (item.getNodeId() > 0) {
            holder.setText(R.id.tv_lession, "章节练习");
            examFromType = 1;
        }

        // The paper id is checked after the node id, so a record with both ends up typed 2 or 3.
        // If neither id is positive, or the paper ref id is negative, no label is set and the type
        // left by the previous bind stays.
        if (item.getPaperId() > 0) {
            if (item.getPaperRefId() == 0) {//历年真题
                examFromType = 2;
                holder.setText(R.id.tv_lession, "历年真题");
            } else if (item.getPaperRefId() > 0) {//模拟
                examFromType = 3;
                holder.setText(R.id.tv_lession, "模拟练习");
            }
        }

        //文字颜色处理
        TextView exercisesCountTv = holder.getView(R.id.exercisesCountTv);
        // Only the first four characters, the label "正确率:", get the colour span below, whatever
        // number follows.
        String content = "正确率:" + MathUtil.divRoundInteger(item.getRightCount(), item.getTotalCount()) + "%";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.bg_exercise_num_tv)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        exercisesCountTv.setText(style);


        // 保存当前条目的类型，避免点击时取到其他条目的值
        final int fromType = examFromType;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The node and paper ids go as decimal strings, and the last argument is always 0
                // here.
                DoExerciseActivity.start(mContext, item.getNodeId() + "", item.getPaperId() + "", fromType, 2, 0);

            }
        });
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mydoexercise_list;
    }
}
