/*
 * Shows the payment summary for one order. start passes the order id as the "id" extra. onCreate
 * inflates the layout, binds the annotated views, then fetches the order info, and setDate fills
 * the total, order number, product name and amount from the result.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.entity.ShoppingOrderInfoBean;

import retrofit2.Call;

/**
 * 支付页面
 */
public class PayActivity extends AppCompatActivity {

    @BindView(R.id.topBarLeft)
    ImageView topBarLeft;
    @BindView(R.id.pay_tips_tv)
    TextView payTipsTv;
    @BindView(R.id.totalAmtTv)
    TextView totalAmtTv;
    @BindView(R.id.lession_titles_tv)
    TextView lessionTitlesTv;
    @BindView(R.id.lession_money_tv)
    TextView lessionMoneyTv;
    @BindView(R.id.orderNumTv)
    TextView orderNumTv;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must follow setContentView so the bound ids already exist in the view tree.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra requests order 0.
        getOrderInfo(intent.getIntExtra("id",0));

    }

    private void getOrderInfo(int orderId) {
        String url = IAdress.getShopCarInfo+"?orderId="+orderId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getShopCarInfo(url).enqueue(new CallbackImple<ShoppingOrderInfoBean>() {
            @Override
            public void onSuccess(Call<ShoppingOrderInfoBean> call, ShoppingOrderInfoBean bean) {
                // Views are filled only when HttpUtil accepts the response's code and message;
                // otherwise nothing changes.
                if (instance.isRequestSuccess(PayActivity.this, bean.getCode(), bean.getMsg())) {
                    ShoppingOrderInfoBean.DataBean data = bean.getData();
                    setDate(data);
                }
            }

            @Override
            public void onError(Call<ShoppingOrderInfoBean> call, Throwable t) {
            }
        });

    }

    /**
     * The total uses the full-width yuan sign and the line amount the half-width one. Both are
     * written only when positive, so 0 or negative amounts keep the layout text.
     */
    private void setDate(ShoppingOrderInfoBean.DataBean data) {
        //订单总额 double
        if(data.getTotalAmt() > 0){
            totalAmtTv.setText("￥"+data.getTotalAmt());
        }
        //订单编号 String
        if(!TextUtils.isEmpty(data.getOrderNo())){
            // The product name and amount are nested under the order-number check. Example: with
            // an empty order number and a total of 50.0, only totalAmtTv shows "￥50.0".
            orderNumTv.setText("订单编号: "+data.getOrderNo());
            //商品名称 String
            if(!TextUtils.isEmpty(data.getProdName())){
                lessionTitlesTv.setText(data.getProdName());
            }
            //商品金额
            if(data.getTotalAmt() > 0){
                lessionMoneyTv.setText("¥"+data.getTotalAmt());
            }
        }
    }
}
