/*
 * Binds each row of the user's purchased-course list: cover image, title, validity date, lesson
 * count, last-learned time and a product-type badge. When an expiry date is present, it is
 * compared with today's date as formatted by TimeUtil. The result toggles the overdue badge and is
 * also written into the bean's hidden flag, so that flag reflects expiry only for rows that have
 * already been bound.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.study.entity.MyCourseBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.TimeUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class MyLessionAdapter extends BaseAdapter<MyCourseBean.DataBean> {

    private Context context;


    public MyLessionAdapter(List<MyCourseBean.DataBean> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public void convert(BaseRecycleHolder holder, MyCourseBean.DataBean bean, int position) {
        ImageView overTime = holder.getView(R.id.iv_lesion_overtime);
        ImageView iv_lession = holder.getView(R.id.iv_lession);
        ImageView prodTypeIv = holder.getView(R.id.prodTypeIv);
        TextView lastLearnTimeTv = holder.getView(R.id.lastLearnTimeTv);

        if (!TextUtils.isEmpty(bean.getCoverImg())) {
            GlideImageLoader.displayRoundedCorners(context,bean.getCoverImg(), iv_lession, 4);
        }
        // With no expiry date, neither the overdue badge nor the hidden flag is changed here.
        if (!TextUtils.isEmpty(bean.getExpireDateInfo())) {
            holder.setText(R.id.lession_time_tv, "有效期: 至"+bean.getExpireDateInfo());

            String currentTime = TimeUtil.convertTimeMillisToFormatTimeDay(System.currentTimeMillis());

            // compare_date receives the expiry text and today's date in TimeUtil's day format. A
            // true result marks the course as overdue.
            boolean overtime = TimeUtil.compare_date(bean.getExpireDateInfo(), currentTime);
            if (overtime) {
                //过期情况
                overTime.setVisibility(View.VISIBLE);
                bean.setHidden(true);
            }else {
                overTime.setVisibility(View.GONE);
                bean.setHidden(false);
            }
        }

        if (!TextUtils.isEmpty(bean.getProdName())) {
            holder.setText(R.id.lession_titles_tv, bean.getProdName());
        }

        // class_count is a format string that is filled with the lesson count on every bind.
        holder.setText(R.id.lession_num_tv,String.format(mContext.getString(R.string.class_count),bean.getClassCount()));

        if(!TextUtils.isEmpty(bean.getLastLearnTime())){
            lastLearnTimeTv.setText(bean.getLastLearnTime());
            // Visibility is set in both branches, so a row without a last-learned time hides the
            // label instead of showing empty space.
            lastLearnTimeTv.setVisibility(View.VISIBLE);
        }else {
            lastLearnTimeTv.setVisibility(View.GONE);
        }


        // prodType 2 shows the subject icon and 1 shows the course icon. Any other value leaves
        // the badge image unchanged.
        if(bean.getProdType() == 2){
            GlideImageLoader.displayDrawableWh(mContext,mContext.getResources().getDrawable(R.mipmap.ic_lesion_subject),prodTypeIv);
        }else if(bean.getProdType() == 1){
            GlideImageLoader.displayDrawableWh(mContext,mContext.getResources().getDrawable(R.mipmap.ic_lesion_course),prodTypeIv);

        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_my_lession;
    }
}
