/*
 * Shows a row of section titles in which the selected one is bold, larger and coloured, with its
 * marker visible. Selection lives in each item's isSelected flag. setSelectedPosition moves that
 * flag and asks for both affected rows to be redrawn, and convert reads the flag to style each
 * title.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeTitleAdapter extends BaseAdapter<HomeTitleBean.DataBean> {

    private  int mSelectedPosition;

    public HomeTitleAdapter(List<HomeTitleBean.DataBean> mData) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeTitleBean.DataBean item, int position) {

        TextView sectionTitle = holder.getView(R.id.sectionTitle);
        ImageView selectView = holder.getView(R.id.selectView);

        if(!TextUtils.isEmpty(item.getAlias())){
            sectionTitle.setText(item.getAlias());
        }

        if(item.isSelected){
            selectView.setVisibility(View.VISIBLE);
            sectionTitle.setTextColor(mContext.getResources().getColor(R.color.home_news_color));
            sectionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Sizes are in scaled pixels, the TextView default unit: 19 for the selected title
            // against 14 for the others.
            sectionTitle.setTextSize(19);
        }else{
            selectView.setVisibility(View.INVISIBLE);
            sectionTitle.setTextColor(mContext.getResources().getColor(R.color.tips_text_gray));
            sectionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            sectionTitle.setTextSize(14);
        }

    }

    /**
     * The previous index starts at 0, so the first call unselects item 0 even if it was never
     * marked, and the list must not be empty. Selecting 2 after 0 clears item 0, redraws it, then
     * marks item 2 and redraws it.
     */
    public void setSelectedPosition(int positon){
        mData.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);
        mData.get(positon).isSelected = true;
        notifyItemChanged(positon);
        mSelectedPosition = positon;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_title;
    }
}
