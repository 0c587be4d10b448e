/*
 * Lists the courses inside a lesson package. Each row shows the learning progress as a percentage,
 * the product name and the class count, drawn with R.layout.layout_lession_children_date.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoListData;
import com.eldezo.youwenedu.utils.MathUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 课程内child里面的
 */
public class LessionChiderAdapter extends BaseAdapter<LessionInfoListData.DataBean.CoursesBean> {


    public LessionChiderAdapter(Context context, List<LessionInfoListData.DataBean.CoursesBean> prvodeList) {
        super(prvodeList);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_lession_children_date;
    }

    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, LessionInfoListData.DataBean.CoursesBean dataBean, int position) {
        TextView studyPsTv = baseRecycleHolder.getView(R.id.studyPsTv);
        // 这里设置进度
        studyPsTv.setText(MathUtil.toInt(dataBean.getLearnProgress() * 100) + "%");
        // The title is set only when the name is non-empty. The class count line is always
        // written.
        if (!TextUtils.isEmpty(dataBean.getProdName())) {
            baseRecycleHolder.setText(R.id.couriseTitle, dataBean.getProdName());
        }
        //课时
        baseRecycleHolder.setText(R.id.downloadCompleteTv, "课时: " + dataBean.getClassCount() + "节");
    }
}
