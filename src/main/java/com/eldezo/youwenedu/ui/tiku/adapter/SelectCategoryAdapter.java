/*
 * Lists category node names and highlights the row whose position equals currentPosition, using
 * white text on the pressed background; every other row gets black text on the plain background. A
 * change to the highlight takes effect only when rows are redrawn.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.entity.LessionSubjctCategoryBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class SelectCategoryAdapter extends BaseAdapter<LessionSubjctCategoryBean.DataBean> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    public int currentPosition = 0;

    public SelectCategoryAdapter(List<LessionSubjctCategoryBean.DataBean> datas) {
        super(datas);
    }

    /**
     * 设置选中项
     *
     * @param currentPostion
     */
    public void setCurrentPostion(int currentPostion) {
        // Stores the index without notifying, so the caller must trigger a redraw for the new
        // highlight to show.
        this.currentPosition = currentPostion;
    }


    @Override
    public void convert(BaseRecycleHolder holder, LessionSubjctCategoryBean.DataBean dataBean, int position) {

        holder.setText(R.id.pop_title, dataBean.getNodeName());
        TextView textView = holder.getView(R.id.pop_title);

        if (position == currentPosition) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_item_popup_press);
        } else {
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundResource(R.drawable.bg_item_pop);
        }

    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_popu;
    }

    public void resetDataDates(List<LessionSubjctCategoryBean.DataBean> data) {
        // Keeps the given list as it is and does not reset currentPosition, then redraws every
        // row.
        this.mData = data;
        notifyDataSetChanged();
    }
}
