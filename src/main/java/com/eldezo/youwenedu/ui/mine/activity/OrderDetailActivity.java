/*
 * Shows a single order's number, product name and amount. start stores the order id as the "id"
 * intent extra. onCreate binds the views and calls initDate, which sets the title, reads the id
 * and enqueues a request for that order. When the response passes HttpUtil's success check,
 * setDate copies the fields into the text views, skipping values that are empty or not positive.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.entity.ShoppingOrderInfoBean;

import retrofit2.Call;

public class OrderDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.orderNumTv)
    TextView orderNumTv;
    @BindView(R.id.lession_titles_tv)
    TextView lessionTitlesTv;
    @BindView(R.id.lession_money_tv)
    TextView lessionMoneyTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.subtotal_tv)
    TextView subtotalTv;

    public static void start(Context context, int id) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        getTitleBar().setTitle("订单详情");
        // The id falls back to 0 when the extra is missing, and that 0 is still sent as the
        // orderId.
        int id = getIntent().getIntExtra("id", 0);
        getOrderInfo(id);
    }

    private void getOrderInfo(int id) {
        // For example, id 42 gives IAdress.getShopCarInfo followed by "?orderId=42".
        String url = IAdress.getShopCarInfo + "?orderId=" + id;
        HttpUtil instance = HttpUtil.getInstance();
        // enqueue runs asynchronously, so the views are filled later on the callback. The captured
        // HttpUtil instance is reused there for the result check.
        instance.getApiInterface().getShopCarInfo(url).enqueue(new CallbackImple<ShoppingOrderInfoBean>() {
            @Override
            public void onSuccess(Call<ShoppingOrderInfoBean> call, ShoppingOrderInfoBean data) {
                // Only a response that isRequestSuccess accepts, judged from its code and message,
                // reaches setDate.
                if (instance.isRequestSuccess(OrderDetailActivity.this, data.getCode(), data.getMsg())) {
                    ShoppingOrderInfoBean.DataBean dataBean = data.getData();
                    setDate(dataBean);
                }
            }

            @Override
            public void onError(Call<ShoppingOrderInfoBean> call, Throwable t) {

            }
        });
    }

    private void setDate(ShoppingOrderInfoBean.DataBean dataBean) {
        // The amount is an int. Zero or negative leaves both price views at their layout text. An
        // amount of 199 shows "￥199" in the subtotal with a full-width sign and "¥199" in the item
        // price with a half-width sign.
        int totalAmtRMB = dataBean.getTotalAmt();
        if (totalAmtRMB > 0) {
            subtotalTv.setText("￥" + totalAmtRMB);//课程价格
        }
        String orderNo = dataBean.getOrderNo();
        // A null or empty order number or product name leaves the matching view unchanged.
        if (!TextUtils.isEmpty(orderNo)) {
            orderNumTv.setText("订单编号: " + orderNo);//订单号
        }
        String prodName = dataBean.getProdName();
        if (!TextUtils.isEmpty(prodName)) {
            lessionTitlesTv.setText(prodName);//课程名称
        }
        if (totalAmtRMB > 0) {
            lessionMoneyTv.setText("¥" + totalAmtRMB);//课程金额
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
