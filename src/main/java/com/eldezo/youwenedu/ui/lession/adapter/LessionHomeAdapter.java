/*
 * Binds the course list on the lesson home page. Each row shows the product name, price, class
 * count, validity text and a course-type label, plus a horizontal list of the course's teachers.
 * That inner teacher RecyclerView keeps its HomeCourseTeacherAdapter across binds and only swaps
 * the teacher list when a row is reused.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.adapter.HomeCourseTeacherAdapter;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.entity.LessionListBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class LessionHomeAdapter extends BaseAdapter<LessionListBean.DataBean.DataListBean> {
    public Context context;
    private AddShopCarModel addShopCarModel;
    public LessionHomeAdapter(List<LessionListBean.DataBean.DataListBean> couriseList, AddShopCarModel addShopCarModel) {
        super(couriseList);
        this.addShopCarModel = addShopCarModel;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_lession_home_list;
    }

    @Override
    public void convert(BaseRecycleHolder baseRecycleHolder, LessionListBean.DataBean.DataListBean dataBean, int position) {
        //标题
        if (!TextUtils.isEmpty(dataBean.getProdName())){
            baseRecycleHolder.setText(R.id.courise_title,dataBean.getProdName());
        }
        //价钱
        baseRecycleHolder.setText(R.id.courise_price,"¥"+dataBean.getSalesPrice());
        //课时
        baseRecycleHolder.setText(R.id.courise_part,"课时: "+dataBean.getClassCount()+"节");
        //有效期
        baseRecycleHolder.setText(R.id.courise_time,"有效期"+dataBean.getExpireDateInfo());
        //分科类型
        TextView downloadCompleteTv = baseRecycleHolder.getView(R.id.downloadCompleteTv);
        // Only types 1 and 2 have a label. Any other value leaves it empty.
        if (dataBean.getCourseType() ==1){
            downloadCompleteTv.setText("全科");
        } else if (dataBean.getCourseType() ==2){
            downloadCompleteTv.setText("单科");
        } else {
            downloadCompleteTv.setText("");
        }
        //老师数据
        RecyclerView teacherRv = baseRecycleHolder.getView(R.id.teacherRv);
        HomeCourseTeacherAdapter courseTeacherAdapter = (HomeCourseTeacherAdapter) teacherRv.getAdapter();
        // A new horizontal LinearLayoutManager replaces the inner list's manager on every bind,
        // including binds where the adapter is reused.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teacherRv.setLayoutManager(layoutManager);
        // On first bind the inner list gets its own adapter. Later binds of the recycled row only
        // reset the teacher data, so the new course's teachers replace the old ones.
        if (courseTeacherAdapter == null) {
            teacherRv.setAdapter(new HomeCourseTeacherAdapter(dataBean.getTeachers()));
        } else {
            courseTeacherAdapter.resetDataDates(dataBean.getTeachers());
        }

    }
}
