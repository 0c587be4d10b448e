/*
 * Lists hot search keywords with a rank badge whose text is the one-based rank and whose
 * background colour marks the top three.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.SearchHotBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class SearchHotAdapter extends BaseAdapter<SearchHotBean.DataBean.DataListBean> {

    public SearchHotAdapter(List<SearchHotBean.DataBean.DataListBean> mData) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, SearchHotBean.DataBean.DataListBean item, int position) {

        TextView tipsTv = holder.getView(R.id.sortTv);
        holder.setText(R.id.nameTv,item.getKeywords());
        // Positions 0, 1 and 2 each get their own colour and every later row shares a fourth;
        // because every branch sets a colour, a recycled badge never keeps an old one.
        if(position ==0){
            tipsTv.setBackgroundColor(mContext.getResources().getColor(R.color.home_news_tip_color));
        }else if(position ==1){
            tipsTv.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gradient_0e_s));
        }else if(position ==2){
            tipsTv.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gradient_03_s));
        }else{
            tipsTv.setBackgroundColor(mContext.getResources().getColor(R.color.bg_exercise_num_tv));
        }
        // Position 0 shows "1", and position 9 shows "10".
        tipsTv.setText((position+1)+"");
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_search_hot;
    }
}
