/*
 * Fills shop_car_lv_item_item rows with the order items of one order, through a list-based
 * IAdapter. The constructor takes its list from the order. resetData swaps in a new order,
 * replaces mDatas and calls notifyDataSetChanged so the rows are drawn again. getView maps the
 * product type to a label and writes the title, expiry, price and cover image, skipping empty or
 * non-positive values. groupPosition and isEdit are only stored and returned through their
 * accessors; getView reads neither.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.IAdapter;
import com.eldezo.youwenedu.base.ViewHolder;
import com.eldezo.youwenedu.ui.mine.entity.MyOrderListBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;

public class OrderChildAdapter extends IAdapter<MyOrderListBean.DataBean.OrderItemsBean> implements View.OnClickListener {

    private Context context;

    private ImageView childButtonSub;

    /**
     * The order whose items are listed; set in the constructor and replaced by resetData.
     */
    private MyOrderListBean.DataBean storeBean;

    /**
     * Kept for callers through setGroupPosition and getGroupPosition; nothing here uses it.
     */
    private int groupPosition;


    private boolean isEdit;

    public OrderChildAdapter(Context context, MyOrderListBean.DataBean storeBean) {
        // storeBean must not be null, since its item list is read here to seed the adapter.
        super(context, storeBean.getOrderItems(), R.layout.shop_car_lv_item_item);
        this.context = context;
        this.storeBean = storeBean;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * item布局内容(组装商品的数据)
     */
    @Override
    protected void getView(ViewHolder viewHolder, MyOrderListBean.DataBean.OrderItemsBean entity, int
            position, View convertView, boolean isConvert, int itemViewType, ViewGroup parent) {
        TextView lession_titles_tv = viewHolder.getView(R.id.lession_titles_tv);
        TextView lession_time_tv = viewHolder.getView(R.id.lession_time_tv);
        TextView lession_money_tv = viewHolder.getView(R.id.lession_money_tv);
        TextView iv_lession_type=viewHolder.getView(R.id.iv_lession_type);
        // Types 1, 2 and 4 get a label and type 3 an empty one; any other value leaves the
        // recycled label text unchanged.
        if (entity.getProdType() == 1) {
            iv_lession_type.setText("单科课程");
        } else if (entity.getProdType()==2) {
            iv_lession_type.setText("课程套餐");
        } else if (entity.getProdType()==3) {
            // type 3 gets no label
            iv_lession_type.setText("");
        } else if (entity.getProdType()==4) {
            iv_lession_type.setText("题库");
        }
        //课程名称
        if (!TextUtils.isEmpty(entity.getProdName())) {
            // As with the other fields, an empty name leaves the recycled view's old text in
            // place.
            lession_titles_tv.setText(entity.getProdName());
        }
        if (!TextUtils.isEmpty(entity.getExpireDate())) {
            lession_time_tv.setText("有效期: 至" + entity.getExpireDate());//过期时间
        }
        // Only prices above zero are shown. A prodAmt of 30 is joined as a double, so it displays
        // "¥30.0".
        if (entity.getProdAmt() > 0) {
            lession_money_tv.setText("¥" + entity.getProdAmt());//金钱
        }
        ImageView courseImg = viewHolder.getView(R.id.iv_lession);
        if (!TextUtils.isEmpty(entity.getCoverImg())) {
            // The image is loaded only for a non-empty URL, so an item without a cover keeps the
            // previous image of a reused row.
            GlideImageLoader.display(context, entity.getCoverImg(), courseImg);
        }
    }

    @Override
    public void onClick(View v) {
        MyOrderListBean.DataBean.OrderItemsBean storeCourseRspsBean = (MyOrderListBean.DataBean.OrderItemsBean) v.getTag(R.id.tag_id);
    }

    public void resetData(MyOrderListBean.DataBean storeBean) {
        // storeBean and mDatas are updated together so that the held order always matches the rows
        // shown.
        this.storeBean = storeBean;
        mDatas = storeBean.getOrderItems();
        // Without this call the list would keep drawing rows from the old data.
        notifyDataSetChanged();
    }
}
