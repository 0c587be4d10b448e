/*
 * Renders shopping cart entries as rows with a type label, name, expiry, price, cover image and
 * checkbox, and sends taps back to the screen through CheckInterface. Row taps and delete taps
 * never change the data themselves: they report the position (and, for delete, the entry id) to
 * the callback. That callback must be set with setCheckInterface before any row is tapped. The
 * checkbox only mirrors each entry's isChoosed flag at bind time, so a new selection shows once
 * the callback updates the data and the rows are bound again.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.activity.ShoppingCarActivity;
import com.eldezo.youwenedu.ui.lession.entity.ShoppingListBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class ShoppingCarAdapter extends BaseAdapter<ShoppingListBean.DataBean> {
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    /**
     * Hosting activity, used as the Glide context for loading and clearing cover images.
     */
    private ShoppingCarActivity parentThis;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;

    }

    /**
     * 改变商品的数量
     *
     * @param modifyCountInterface 回调方法
     */
    public void ModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }


    public ShoppingCarAdapter(ShoppingCarActivity parentThis, List<ShoppingListBean.DataBean> bodyB) {
        super(bodyB);
        this.parentThis = parentThis;
    }

    @Override
    public void convert(BaseRecycleHolder holder, ShoppingListBean.DataBean bodyBeen, int position) {
        TextView tvType = holder.getView(R.id.iv_lession_type);
        // A value of 1 shows the single-course label and 2 the course-bundle label; any other
        // value leaves the label text as it was.
        if (bodyBeen.getProdType() == 1) {
            tvType.setText("单科课程");
        } else if (bodyBeen.getProdType() == 2) {
            tvType.setText("课程套餐");
        }
        // A null or empty name clears the title, so a recycled row never keeps the previous
        // entry's title. The expiry line below follows the same rule and puts a valid-until label
        // before the date.
        if (!TextUtils.isEmpty(bodyBeen.getProdName())) {
            holder.setText(R.id.lession_titles_tv, bodyBeen.getProdName());
        } else {
            holder.setText(R.id.lession_titles_tv, "");
        }
        if (!TextUtils.isEmpty(bodyBeen.getExpireDate())) {
            holder.setText(R.id.lession_time_tv, "有效期: 至" + bodyBeen.getExpireDate());
        } else {
            holder.setText(R.id.lession_time_tv, "");
        }
        // The price line shows only a price above zero; otherwise it is cleared, as a recycled row
        // may still show an earlier entry's price.
        if (bodyBeen.getSalesPrice() > 0) {
            holder.setText(R.id.lession_money_tv, "￥" + bodyBeen.getSalesPrice());
        } else {
            holder.setText(R.id.lession_money_tv, "");
        }
        ImageView ivLession = holder.getView(R.id.iv_lession);
        // Clearing the view when there is no cover cancels any pending load and removes the
        // earlier picture from a reused row.
        if (!TextUtils.isEmpty(bodyBeen.getCoverImg())) {
            GlideImageLoader.displayFitx(parentThis, bodyBeen.getCoverImg(), ivLession);
        } else {
            Glide.with(parentThis).clear(ivLession);
        }
        ImageView imDelete = holder.getView(R.id.im_delete);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        if (bodyBeen.isChoosed()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Passes the bind-time position together with the entry's id, so the callback gets both
        // the row index and the entry's id.
        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.delete(position, bodyBeen.getId());
            }
        });
        // Asks for the opposite of the box's current state, e.g. a checked row reports false; the
        // box itself stays as it is until the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkInterface.checkGroup(position, false);
                } else {
                    checkInterface.checkGroup(position, true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_shopping_item;
    }


    /**
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition  组元素的位置
         * @param isChecked      组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * Called with the row position and the entry's id when its delete icon is tapped.
         */
        void delete(int groupPosition, int id);

    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition    组元素的位置
         * @param showCountView    用于展示变化后数量的View
         * @param isChecked        子元素选中与否
         */
        void doIncrease(int groupPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition    组元素的位置
         * @param showCountView    用于展示变化后数量的View
         * @param isChecked        子元素选中与否
         */
        void doDecrease(int groupPosition, View showCountView, boolean isChecked);
    }

}
