/*
 * Binds each item of a shopping order into one item_shopping_item row for a payment summary list.
 * convert writes the title, expiry and price only when they are present or positive, and maps the
 * product type to a label. It then hides the row's checkbox and delete icon and loads the cover
 * image through GlideImageLoader. getLayoutId returns the same layout for every view type.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.ShoppingOrderInfoBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class PayInfoAdapter extends BaseAdapter<ShoppingOrderInfoBean.DataBean.ItemsBean> {
    public PayInfoAdapter(List<ShoppingOrderInfoBean.DataBean.ItemsBean> mData) {
        super(mData);
    }

    @Override
    public void convert(BaseRecycleHolder holder, ShoppingOrderInfoBean.DataBean.ItemsBean item, int position) {

        // Empty values skip setText, so a reused holder may still show the text of the item it
        // showed before.
        if (!TextUtils.isEmpty(item.getProdName())) {
            holder.setText(R.id.lession_titles_tv, item.getProdName());//课程名称;
        }

        if (!TextUtils.isEmpty(item.getExpireDate())) {
            holder.setText(R.id.lession_time_tv, "有效期: 至" + item.getExpireDate());//过期时间
        }
        double preseintRmb = item.getProdAmt();
        // Prices of zero or less are not written. A prodAmt of 100 is joined as a double, so it
        // shows "￥100.0".
        if (preseintRmb > 0) {
            holder.setText(R.id.lession_money_tv, "￥" + item.getProdAmt());//金钱
        }

        TextView iv_lession_type = holder.getView(R.id.iv_lession_type);
        // Only types 1, 2 and 4 set a label; type 3 and any other value leave whatever text the
        // view already has.
        if (item.getProdType() == 1) {
            iv_lession_type.setText("单科课程");
        } else if (item.getProdType() == 2) {
            iv_lession_type.setText("课程套餐");
        } else if (item.getProdType() == 3) {
            // type 3 gets no label
        } else if (item.getProdType() == 4) {
            iv_lession_type.setText("题库");
        }

        /**图片*/
        ImageView courseImg = holder.getView(R.id.iv_lession);
        CheckBox selectCb = holder.getView(R.id.checkbox);
        // The row's checkbox and delete icon are hidden on every bind, so no row in this list ever
        // shows them.
        selectCb.setVisibility(View.GONE);
        ImageView im_delete = holder.getView(R.id.im_delete);
        im_delete.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            GlideImageLoader.display(mContext, item.getCoverImg(), courseImg);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_shopping_item;
    }

}
