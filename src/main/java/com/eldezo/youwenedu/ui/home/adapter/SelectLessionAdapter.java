/*
 * Binds each node to a popup row that shows its node name. The row whose position equals
 * currentPosition is highlighted with white text on the pressed background, and every other row
 * gets black text on the plain background. Because currentPosition starts at 0, the first row is
 * highlighted until setCurrentPostion changes it.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.QuestionTypeBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class SelectLessionAdapter extends BaseAdapter<QuestionTypeBean.DataBean> {


    public SelectLessionAdapter(List<QuestionTypeBean.DataBean> dataBeans) {
        super(dataBeans);
    }


    public int currentPosition = 0;

    /**
     * Only stores the index and redraws nothing, so the highlight moves only when the rows are
     * bound again.
     */
    public void setCurrentPostion(int currentPosition) {
        this.currentPosition = currentPosition;

    }

    @Override
    public void convert(BaseRecycleHolder holder, QuestionTypeBean.DataBean bean, int position) {
        holder.setText(R.id.pop_title, bean.getNodeName());
        TextView pop_title = holder.getView(R.id.pop_title);
        if (position == currentPosition) {
            pop_title.setTextColor(Color.WHITE);
            pop_title.setBackgroundResource(R.drawable.bg_item_popup_press);
        } else {
            pop_title.setTextColor(Color.BLACK);
            pop_title.setBackgroundResource(R.drawable.bg_item_pop);
        }
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_popu;
    }
}
