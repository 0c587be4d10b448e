/*
 * Binds recommended course cards with a name, price, lesson count, validity text, package-type
 * label and a horizontal nested list of the course's teachers. The nested RecyclerView keeps its
 * HomeCourseTeacherAdapter across recycling. Each bind therefore either creates that adapter once
 * or hands the existing one the new item.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeTuiJianAdapter extends BaseAdapter<HomeListData.DataBean.RecommendsBean> {


    public Context context;

    public HomeTuiJianAdapter(List<HomeListData.DataBean.RecommendsBean> mData ) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeListData.DataBean.RecommendsBean item, int position) {
        if (!TextUtils.isEmpty(item.getProdName())) {
            holder.setText(R.id.courise_title,item.getProdName());
        }

        holder.setText(R.id.courise_price,"¥"+item.getSalesPrice());
        holder.setText(R.id.courise_part,"课时: "+item.getClassCount()+"节");
        holder.setText(R.id.courise_time,"有效期"+item.getExpireDateInfo());
        TextView downloadCompleteTv = holder.getView(R.id.downloadCompleteTv);
        // Types 1 and 2 each get a fixed label; any other value writes nothing to this view.
        if(item.getPackageType() == 1 ){
            downloadCompleteTv.setText("全科");
        }else if (item.getPackageType() == 2){
            downloadCompleteTv.setText("单科");
        }

        RecyclerView teacherRv = holder.getView(R.id.teacherRv);
        HomeCourseTeacherAdapter adapter = (HomeCourseTeacherAdapter) teacherRv.getAdapter();
        // A fresh horizontal LinearLayoutManager is attached on each bind and replaces whatever
        // manager the recycled row had.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        teacherRv.setLayoutManager(linearLayoutManager);
        // reuse the nested adapter of a recycled row
        if(adapter == null ){
            teacherRv.setAdapter(new HomeCourseTeacherAdapter(item.getTeachers()));
        }else{
            // resetData receives the whole course item, whereas the constructor above receives
            // only item.getTeachers().
            adapter.resetData(item);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_lession_home_list;
    }
}
