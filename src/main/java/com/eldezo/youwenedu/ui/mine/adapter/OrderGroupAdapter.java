/*
 * Renders the order list: each row shows product name, validity, amount, order number and a block
 * that depends on the order's status. getView maps orderState 0 to 5 onto status text, colour, a
 * countdown or the creation time, and whether the pay/cancel bar is shown. The cancel button opens
 * a confirmation dialog whose confirm action reports orderCancel for pending orders and
 * orderDelete for cancelled ones. Tapping a row opens OrderDetailActivity. setEdit stores a flag
 * and forces every row to rebind.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.IAdapter;
import com.eldezo.youwenedu.base.ViewHolder;
import com.eldezo.youwenedu.ui.mine.activity.OrderDetailActivity;
import com.eldezo.youwenedu.ui.mine.entity.MyOrderListBean;
import com.eldezo.youwenedu.utils.TimeUtil;
import com.eldezo.youwenedu.widget.ShowDeleteDialog;

import java.util.List;

public class OrderGroupAdapter extends IAdapter<MyOrderListBean.DataBean> {

    private Context context;

    public OrderGroupAdapter(Context context, List<MyOrderListBean.DataBean> dataBeans) {
        super(context, dataBeans, R.layout.shop_car_lv_item);
        this.context = context;
    }


    /**
     * Edit-mode flag; setEdit is the only code here that changes it, and that also redraws the
     * list.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinding every row makes a new edit state visible at once.
        notifyDataSetChanged();
    }


    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void getView(ViewHolder holder, final MyOrderListBean.DataBean entity, int position, View convertView, boolean isConvert, int itemViewType, ViewGroup parent) {
        //订单名称
        TextView orderNameTv = holder.getView(R.id.orderNameTv);
        TextView orderStateTv = holder.getView(R.id.orderStateTv);
        TextView timeTv = holder.getView(R.id.timeTv);
        TextView cancelTv = holder.getView(R.id.cancelTv);
        RelativeLayout payRelayout = holder.getView(R.id.payRelayout);
        TextView course_name_tv = holder.getView(R.id.lession_titles_tv);
        TextView course_time_tv = holder.getView(R.id.lession_time_tv);
        TextView course_money_tv = holder.getView(R.id.lession_money_tv);

        if (!TextUtils.isEmpty(entity.getProdName())) {
            course_name_tv.setText(entity.getProdName());
        }
        if (!TextUtils.isEmpty(entity.getExpireDate())) {
            course_time_tv.setText("有效期: 至"+entity.getExpireDate());
        }
        // A total of zero or less leaves the amount text unset.
        if(entity.getTotalAmt() > 0){
            course_money_tv.setText("¥"+entity.getTotalAmt());
        }
        if (!TextUtils.isEmpty(entity.getOrderNo())) {
            orderNameTv.setText("订单编号: " + entity.getOrderNo());
        }

        // 订单状态：0：待付款 1：已完成  2：已取消  3：退款中 4:已退款
        if (entity.getOrderState() == 0) {
            //待付款
            orderStateTv.setText("待付款");
            cancelTv.setText("取消订单");
            if (!TextUtils.isEmpty(entity.getExpireTime())) {
                // expireTime must be a numeric string, because Long.parseLong throws
                // NumberFormatException on anything else. The parsed value is formatted by
                // TimeUtil.secondToTime for the remaining-payment text.
                String time = TimeUtil.secondToTime(Long.parseLong(entity.getExpireTime()));
                if(time.contains("-")){

                }
                timeTv.setText("支付剩余：" + time);
            }
            // The bar holding cancelTv is shown only for states 0 and 2, the two states the
            // confirm action handles.
            payRelayout.setVisibility(View.VISIBLE);
        } else {
            // Every state other than pending shows the creation time instead of a countdown.
            if (!TextUtils.isEmpty(entity.getCreateTime())) {
                timeTv.setText(entity.getCreateTime());
            }
            if (entity.getOrderState() == 1) {
                //支付完成
                orderStateTv.setText("已完成");
                payRelayout.setVisibility(View.GONE);
                // Status text colour is set only here and for state 2.
                orderStateTv.setTextColor(context.getResources().getColor(R.color.home_answer_color));
            } else if (entity.getOrderState() == 2) {
                orderStateTv.setText("已取消");
                cancelTv.setText("删除订单");
                payRelayout.setVisibility(View.VISIBLE);
                orderStateTv.setTextColor(context.getResources().getColor(R.color.home_red));
            } else if (entity.getOrderState() == 3) {
                //退款中
                orderStateTv.setText("退款中");
                payRelayout.setVisibility(View.GONE);
            } else if (entity.getOrderState() == 4) {
                //已退款
                orderStateTv.setText("已退款");
                payRelayout.setVisibility(View.GONE);
            } else if(entity.getOrderState() == 5){
                //开通失败
                payRelayout.setVisibility(View.GONE);
                orderStateTv.setText("开通失败");
            }
        }

        // The dialog's confirm callback reads orderState when it is tapped: state 0 cancels the
        // order, state 2 deletes it, and any other state does nothing. Neither call is made unless
        // a listener has been set.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShowDeleteDialog(context, new ShowDeleteDialog.Listener() {
                    @Override
                    public void quit() {
                        if (listener != null) {
                            // 订单状态：0：待付款 1：已完成  2：已取消  3：退款中 4:已退款
                            if (entity.getOrderState() == 0) {
                                listener.orderCancel(entity.getOrderId());
                            } else if (entity.getOrderState() == 2) {
                                listener.orderDelete(entity.getOrderId());
                            }
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                }, "确认取消此订单?", "取消", "确定").show();
            }
        });
        // convertView is the row itself, so tapping anywhere outside cancelTv opens the order
        // details for this orderId.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.start(context, entity.getOrderId());
            }
        });
    }

    /**
     * Returns the order at groupPosition; childPosition has no effect on the result, so every
     * child of a group maps to the group's own order.
     */
    public MyOrderListBean.DataBean getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Both callbacks receive the order id of the row whose dialog was confirmed.
     */
    public interface OnItemClickListener {
        void orderDelete(int id);
        void orderCancel(int id);
    }

}
