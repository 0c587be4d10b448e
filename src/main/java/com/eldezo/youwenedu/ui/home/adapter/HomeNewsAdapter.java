/*
 * Binds one news row per list item into the item_home_news_item layout. Title, first category
 * name, modification time and cover image are written only when they are non-empty, while the
 * browse count is written on every bind. The base adapter supplies the holder, the context and the
 * item list, and calls convert for each position.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.NewsListData;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeNewsAdapter extends BaseAdapter<NewsListData.DataBean.DataListBean> {

    public HomeNewsAdapter(List<NewsListData.DataBean.DataListBean> mData) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, NewsListData.DataBean.DataListBean item, int position) {
        if (!TextUtils.isEmpty(item.getNewsTitle())) {
            holder.setText(R.id.news_titles,item.getNewsTitle());
        }
        if (!TextUtils.isEmpty(item.getCategoryName1())) {
            holder.setText(R.id.tag_tv,item.getCategoryName1());
        }
        if (!TextUtils.isEmpty(item.getModifyTime())) {
            holder.setText(R.id.news_time,item.getModifyTime());
        }
        ImageView imageView = holder.getView(R.id.news_img);
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            GlideImageLoader.display(mContext,item.getCoverImg(),imageView);
        }

        // The count becomes text by concatenation with an empty string, so a count of 0 still
        // shows as "0" instead of being skipped.
        holder.setText(R.id.browseCountTv,""+item.getBrowseCount());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_news_item;
    }
}
