/*
 * Shows NodeDateBean names as grid cells and highlights the one at currentPosition with white text
 * on the pressed background.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.study.entity.NodeDateBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 分类筛选的格子，只高亮一个
 */
public class ChanageBankAdapter extends BaseAdapter<NodeDateBean> {

    /**
     * Defaults to 0, so the first cell is highlighted before any selection is made.
     */
    private int currentPosition = 0;

    public ChanageBankAdapter(List<NodeDateBean> data) {
        super(data);
    }

    /**
     * 设置选中项，由调用方刷新
     */
    public void setCurrentPostion(int currentPostion) {
        // Only stores the index; the old and new cells change their look once the caller notifies
        // the adapter.
        this.currentPosition = currentPostion;
    }

    @Override
    public void convert(BaseRecycleHolder holder, NodeDateBean item, int position) {
        holder.setText(R.id.pop_title, item.getNodeName());
        TextView textView = holder.getView(R.id.pop_title);
        // Both branches set the color and the background so a recycled cell never keeps a stale
        // highlight.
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
}
