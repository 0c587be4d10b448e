/*
 * Fills each cell of the home course grid with the course name and cover image. Each value is
 * applied only when it is non-empty, so an empty name or cover leaves that view as it was.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeCourseAdapter extends BaseAdapter<HomeListData.DataBean.CoursesBean> {
    public HomeCourseAdapter(List<HomeListData.DataBean.CoursesBean> mData) {
        super(mData);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Uses the same item layout resource as the recommend section's items.
        return R.layout.item_home_tuijian_item;
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeListData.DataBean.CoursesBean coursesBean, int position) {
        if (!TextUtils.isEmpty(coursesBean.getProdName())) {
            holder.setText(R.id.couriseTitle, coursesBean.getProdName());
        }
        ImageView couriseImg = holder.getView(R.id.couriseImg);
        if (!TextUtils.isEmpty(coursesBean.getCoverImg())) {
            // Loads the cover through GlideImageLoader, cropped to fill the image view from the
            // center.
            GlideImageLoader.displayCenterCrop(mContext, coursesBean.getCoverImg(), couriseImg);
        }
    }
}
