/*
 * Binds each product of a bank list into one row showing its name, its price and its validity
 * text.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.entity.LessionListBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 题库列表（题库页、搜索结果）：名称、价格、有效期
 */
public class BankListAdapter extends BaseAdapter<LessionListBean.DataBean.DataListBean> {

    public BankListAdapter(Context context, List<LessionListBean.DataBean.DataListBean> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseRecycleHolder holder, LessionListBean.DataBean.DataListBean item, int position) {
        holder.setText(R.id.bank_title, item.getProdName() == null ? "" : item.getProdName());
        // Any price not above zero, 0 included, shows the free label instead of a ¥ amount.
        if (item.getSalesPrice() > 0) {
            holder.setText(R.id.bank_price, "¥" + item.getSalesPrice());
        } else {
            holder.setText(R.id.bank_price, "免费");
        }
        // The validity row is set to "" when there is no text, so a recycled row does not keep
        // another product's date.
        if (!TextUtils.isEmpty(item.getExpireDateInfo())) {
            holder.setText(R.id.bank_time, "有效期: " + item.getExpireDateInfo());
        } else {
            holder.setText(R.id.bank_time, "");
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_bank_list;
    }
}
