/*
 * Shows round avatar images for the teachers of one recommended item. Both reset methods swap the
 * adapter's list reference for a new one and then redraw every row.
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

public class HomeCourseTeacherAdapter extends BaseAdapter<HomeListData.DataBean.RecommendsBean.TeachersBeanXX> {
    public HomeCourseTeacherAdapter(List<HomeListData.DataBean.RecommendsBean.TeachersBeanXX> mData) {
        super(mData);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_course_teacher;
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeListData.DataBean.RecommendsBean.TeachersBeanXX teachersBeanXX, int position) {
        ImageView teacherIm = holder.getView(R.id.teacher_im);
        if (!TextUtils.isEmpty(teachersBeanXX.getHeadImg())) {
            // An empty head image URL loads nothing, so the view keeps whatever image it had
            // before.
            GlideImageLoader.displayRound(mContext,teachersBeanXX.getHeadImg(),teacherIm);
        }
    }

    public void resetData(HomeListData.DataBean.RecommendsBean recommendsBean) {
        // Takes the teachers list straight from the recommend bean, so later changes to that list
        // show up on the next redraw.
        mData = recommendsBean.getTeachers();
        this.notifyDataSetChanged();
    }

    public void resetDataDates(List<HomeListData.DataBean.RecommendsBean.TeachersBeanXX> teachersBeanXES) {
        mData = teachersBeanXES;
        // A full data-set change rebinds every visible row.
        this.notifyDataSetChanged();
    }
}
