/*
 * Binds exam-bank cards with the product name, three question counts and the sale price prefixed
 * with a yuan sign.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.widget.ImageView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeTikuAdapter extends BaseAdapter<HomeListData.DataBean.ExamsBean> {

    public HomeTikuAdapter(List<HomeListData.DataBean.ExamsBean> mData) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeListData.DataBean.ExamsBean item, int position) {

        ImageView imageView =  holder.getView(R.id.tiku_im);
        holder.setText(R.id.tiku_title,item.getProdName());
        // Every field is written on every bind without an empty check, so labels always reflect
        // the current item; an exercisesCount of 120 gives "章节练习:120题".
        holder.setText(R.id.exercisesCountTv,"章节练习:"+item.getExercisesCount()+"题");
        holder.setText(R.id.realExamCountTv,"历年真题:"+item.getRealPaperCount()+"题");
        holder.setText(R.id.mockExamTv,"模拟考试:"+item.getMockPaperCount()+"题");
        holder.setText(R.id.tiku_price,"¥"+item.getSalesPrice());

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_tiku_item;
    }
}
