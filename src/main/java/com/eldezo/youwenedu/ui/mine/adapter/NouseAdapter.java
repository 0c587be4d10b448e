/*
 * Fills each discount-coupon row with its price, title and time text directly from the bean, with
 * no formatting or click handling.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.entity.NouseDiscountBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class NouseAdapter extends BaseAdapter<NouseDiscountBean> {
    public NouseAdapter(List<NouseDiscountBean> list) {
        super(list);
    }

    @Override
    public void convert(BaseRecycleHolder holder, NouseDiscountBean bean, int position) {
        // Values are set as given, with no empty checks, so the row shows whatever the bean holds.
        holder.setText(R.id.price_discount,bean.getPrice());
        holder.setText(R.id.discount_tips,bean.getTitle());
        holder.setText(R.id.discount_time,bean.getTime());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_nouse_adapter;
    }
}
