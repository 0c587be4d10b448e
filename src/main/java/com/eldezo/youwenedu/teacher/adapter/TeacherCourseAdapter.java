/*
 * Binds a teacher's courses into rows of a recycler list. For each row the base adapter hands
 * convert one course item, and convert fills in the title, class count and cover image and hides
 * the price view. Glide loads and clears are tied to the detail activity passed at construction,
 * so image requests follow that activity's lifecycle.
 */
package com.eldezo.youwenedu.teacher.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.teacher.TeacherDetailActivity;
import com.eldezo.youwenedu.teacher.entity.TeacherCourseBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class TeacherCourseAdapter extends BaseAdapter<TeacherCourseBean.DataBean> {
    /**
     * Activity that owns the list, used as the Glide context for every row.
     */
    private TeacherDetailActivity parentThis;
    public TeacherCourseAdapter(TeacherDetailActivity parentThis, List<TeacherCourseBean.DataBean> dates) {
        super(dates);
        this.parentThis = parentThis;
    }

    @Override
    public void convert(final BaseRecycleHolder holder, final TeacherCourseBean.DataBean item, int position) {

        // An empty course name clears the title view.
        if (!TextUtils.isEmpty(item.getCourseName())) {
            holder.setText(R.id.couriseTitle, item.getCourseName());
        } else {
            holder.setText(R.id.couriseTitle, "");
        }
        // The shared row layout has a price view, and these rows always hide it.
        TextView courisePrice = holder.getView(R.id.courisePrice);
        courisePrice.setVisibility(View.GONE);

        // A class count of 12 displays as 课时:12节.
        holder.setText(R.id.couriseBuyNum, "课时:" + item.getClassCount() + "节");

        ImageView img = holder.getView(R.id.couriseImg);
        // No cover URL clears the view, so a reused row shows no earlier course's cover.
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            GlideImageLoader.displayFitx(parentThis, item.getCoverImg(), img);
        } else {
            Glide.with(parentThis).clear(img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every row uses this one layout, whatever its view type.
        return R.layout.item_home_tuijian_item;
    }
}
