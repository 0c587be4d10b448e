/*
 * Fills each row of a teacher list with one teacher entry's avatar, name, brief introduction and
 * profession. The Context given at construction is used for every Glide load and clear. Each field
 * is either written or reset on every bind, so the row's look depends only on the current item.
 */
package com.eldezo.youwenedu.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.teacher.entity.TeacherListBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter<TeacherListBean.DataBean.DataListBean> {
    /**
     * Context for Glide requests, both loading and clearing.
     */
    private Context context;
    public TeacherListAdapter(Context context, List<TeacherListBean.DataBean.DataListBean> dates) {
        super(dates);
        this.context = context;
    }
    @Override
    public void convert(BaseRecycleHolder holder, TeacherListBean.DataBean.DataListBean item, int position) {

        // Views are looked up through the holder on each bind rather than kept in fields.
        TextView teacherNameTv = holder.getView(R.id.teacherNameTv);
        TextView briefInfoTv = holder.getView(R.id.briefInfoTv);
        TextView teacherTab1Tv = holder.getView(R.id.teacherTab1Tv);
        ImageView teacherImage = holder.getView(R.id.teacher_im);
        // The avatar is loaded with a corner radius of 4 when a URL is present, else cleared.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            GlideImageLoader.displayRoundedCorners(context, item.getHeadImg(), teacherImage,4);
        } else {
            Glide.with(context).clear(teacherImage);
        }

        // An empty value clears its view, so a reused row keeps no earlier teacher's text.
        if (!TextUtils.isEmpty(item.getTName())) {
            teacherNameTv.setText(item.getTName());
        } else {
            teacherNameTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getBriefInfo())) {
            briefInfoTv.setText(item.getBriefInfo());
        } else {
            briefInfoTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getProfession())) {
            teacherTab1Tv.setText(item.getProfession());
        } else {
            teacherTab1Tv.setText("");
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        // One layout serves every view type.
        return R.layout.item_teacher_list_date;
    }
}
