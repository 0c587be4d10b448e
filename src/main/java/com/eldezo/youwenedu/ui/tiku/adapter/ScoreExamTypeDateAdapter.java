/*
 * Shows one row per question type of an exam result, with the type name and its counts. The
 * examFromType value given to the constructor picks the layout for every row. With 1, scoreTv
 * shows "right/total" and rightTv is hidden; with any other value, rightTv shows "right/total" and
 * scoreTv shows the numeric score.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.tiku.entity.ExamScoreBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class ScoreExamTypeDateAdapter extends BaseAdapter<ExamScoreBean.DataBean.ExamTypeDataBean> {
    private int examFromType;

    public ScoreExamTypeDateAdapter(List<ExamScoreBean.DataBean.ExamTypeDataBean> data, int examType) {
        super(data);
        examFromType = examType;
    }

    @Override
    public void convert(BaseRecycleHolder holder, ExamScoreBean.DataBean.ExamTypeDataBean examTypeDataBean, int position) {

        TextView scoreTv = holder.getView(R.id.scoreTv);
        TextView rightTv = holder.getView(R.id.rightTv);

        // A null or empty type name skips setText, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(examTypeDataBean.getExamTypeName())) {
            holder.setText(R.id.examTypeNameTv, examTypeDataBean.getExamTypeName());
        }

        if (examFromType == 1) {
            rightTv.setVisibility(View.GONE);
            // For example, 8 right answers out of 10 items shows "8/10".
            scoreTv.setText(examTypeDataBean.getRightCount() + "/" + examTypeDataBean.getItemCount());
        } else {
            rightTv.setText(examTypeDataBean.getRightCount() + "/" + examTypeDataBean.getItemCount());
            rightTv.setVisibility(View.VISIBLE);
            scoreTv.setText(examTypeDataBean.getMyScore() + "");
        }


    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_score_examtype;
    }
}
