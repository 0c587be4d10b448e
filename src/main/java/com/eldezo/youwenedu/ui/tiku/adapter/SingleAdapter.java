/*
 * Renders an answer sheet of AnswerSheetBean entries as numbered ovals with a "current" marker.
 * Committed entries are coloured by result: green for doResult 1 and red for anything else. For
 * committed entries the marker follows isSelect only when the entry is fromAnswer. Uncommitted
 * entries turn yellow and show the marker when selected; otherwise they use an answered or blank
 * background, chosen by whether getAnswer is empty. Each tap posts a SelectSubjectEvent holding
 * sortNum through EventUtil, so a listener elsewhere can move to that question.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.event.SelectSubjectEvent;
import com.eldezo.youwenedu.ui.home.entity.AnswerSheetBean;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class SingleAdapter extends BaseAdapter<AnswerSheetBean> {

    public SingleAdapter(List<AnswerSheetBean> date) {
        super(date);
    }

    @Override
    public void convert(BaseRecycleHolder holder, AnswerSheetBean dateBean, int position) {

        TextView currentTv = holder.getView(R.id.currentTv);
        TextView oval = holder.getView(R.id.sheet_title);

        if (dateBean.isCommited()) {
            if (dateBean.isFromAnswer()) {
                //当前选中就显示
                if (dateBean.isSelect()) {
                    currentTv.setVisibility(View.VISIBLE);
                } else {
                    currentTv.setVisibility(View.GONE);
                }
            }
            // A committed entry with doResult 0 shows red, the same as any value other than 1.
            if (dateBean.getDoResult() == 1) {
                oval.setBackgroundResource(R.drawable.bg_oval_green);
            } else {
                oval.setBackgroundResource(R.drawable.bg_oval_red);
            }


        } else {


            if (dateBean.isSelect()) {
                currentTv.setVisibility(View.VISIBLE);
                oval.setBackgroundResource(R.drawable.bg_oval_yellow);
                oval.setTextColor(mContext.getResources().getColor(R.color.bg_gradient_0e_s));
            } else {

                // null and "" both count as unanswered here, because TextUtils.isEmpty returns
                // true for either one.
                if (!TextUtils.isEmpty(dateBean.getAnswer())) {
                    oval.setBackgroundResource(R.drawable.bg_answer_select);
                    oval.setTextColor(mContext.getResources().getColor(R.color.home_news_color));
                } else {
                    oval.setBackgroundResource(R.drawable.bg_answer_sheet);
                    oval.setTextColor(mContext.getResources().getColor(R.color.home_news_color));
                }
                currentTv.setVisibility(View.GONE);
            }

        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currSelect = dateBean.getSortNum();
                EventUtil.post(new SelectSubjectEvent(currSelect));
            }
        });


        // Concatenating with "" turns the int into the label, so sortNum 12 becomes "12".
        holder.setText(R.id.sheet_title, "" + dateBean.getSortNum());

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_answer_sheet_adapter;
    }
}
