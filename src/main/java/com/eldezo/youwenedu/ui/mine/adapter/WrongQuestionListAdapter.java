/*
 * Binds each row of the wrong-question list by question bank, showing the bank name and a
 * formatted error count whose digits are coloured red. Tapping a row opens DoExerciseActivity for
 * that bank's id.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.entity.WrongQuestionBean;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class WrongQuestionListAdapter extends BaseAdapter<WrongQuestionBean.DataBean> {

    public WrongQuestionListAdapter(List<WrongQuestionBean.DataBean> list) {
        super(list);
    }

    @Override
    public void convert(BaseRecycleHolder holder, final WrongQuestionBean.DataBean bean, int position) {
        TextView tikuTitleTv = holder.getView(R.id.tiku_title);
        if (!TextUtils.isEmpty(bean.getExamLibName())) {
            tikuTitleTv.setText(bean.getExamLibName());
        }
        TextView exercisesCountTv = holder.getView(R.id.exercisesCountTv);

        TextView tvBuy = holder.getView(R.id.tv_buy);


        // count is the number of characters in the error count: 15 gives 2 and 7 gives 1. For a
        // negative value the minus sign is counted too.
        int count = String.valueOf(bean.getErrorCount()).length();

        String str = String.format(mContext.getString(R.string.wrong_error_Count), bean.getErrorCount());

        SpannableString spannableString = new SpannableString(str);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getColor(R.color.bred));

        // The span starts at index 2, so it covers the number only when the wrong_error_Count text
        // puts it after two characters. For 15, indices 2 to 4 are coloured.
        spannableString.setSpan(foregroundColorSpan, 2, count+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        exercisesCountTv.setText(spannableString);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The exam library id is passed as a string, with an empty paper id and the fixed
                // values 4, 2 and 0.
                DoExerciseActivity.start(mContext, bean.getExamLibId() + "", "", 4, 2, 0);

            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_wrong_qs_list;
    }
}
