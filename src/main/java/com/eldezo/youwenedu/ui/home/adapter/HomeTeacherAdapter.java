/*
 * Fills teacher cards through the item_home_teacher_item layout with a name, a short introduction,
 * the first word of the profession and a head image sized by the shared loader.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * Binds one teacher card. Text and image are written when present and cleared otherwise, as a
 * recycled card may still show the previous teacher.
 */
public class HomeTeacherAdapter extends BaseAdapter<HomeListData.DataBean.TeachersBeanX> {

    public HomeTeacherAdapter(List<HomeListData.DataBean.TeachersBeanX> mData) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeListData.DataBean.TeachersBeanX item, int position) {
        if (!TextUtils.isEmpty(item.getTName())) {
            holder.setText(R.id.techer_name,item.getTName());
        } else {
            holder.setText(R.id.techer_name,"");
        }

        TextView techerDesc = holder.getView(R.id.teacher_desc);
        if (!TextUtils.isEmpty(item.getBriefInfo())) {
            techerDesc.setText(item.getBriefInfo());
        } else {
            techerDesc.setText("");
        }
        TextView professionTv = holder.getView(R.id.professionTv);

        if (!TextUtils.isEmpty(item.getProfession())) {

            String prof = item.getProfession();
            // Only the text before the first space is kept, so "Lecturer Math" shows "Lecturer". A
            // profession with no space is shown whole, and one with a leading space ends up as an
            // empty label.
            if(prof.contains(" ")){
                prof = prof.substring(0,prof.indexOf(" "));
            }

            professionTv.setText(prof);
        } else {
            professionTv.setText("");
        }

        ImageView imageView = holder.getView(R.id.teacher_im);
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            // The two numbers go to the shared loader unchanged; how they size the image is
            // decided there.
            GlideImageLoader.displayFitUri(mContext,item.getHeadImg(),imageView,60,70);
        } else {
            // Clearing through Glide cancels any load still running for this view and drops its
            // image, so an earlier teacher's picture cannot arrive late.
            Glide.with(mContext).clear(imageView);
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_teacher_item;
    }
}
