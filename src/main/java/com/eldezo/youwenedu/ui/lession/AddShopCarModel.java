/*
 * Sends cart and order requests for one product id through the shared HttpUtil client and moves to
 * the next screen when the server accepts them. Adding to the cart sends the id in a JSON body and
 * then opens the shopping cart screen. Creating an order sends the id as a query parameter and
 * opens the payment screen with the order id from the response. Both calls are asynchronous, and a
 * response whose code fails isRequestSuccess stops the navigation. Network errors are ignored, so
 * the user stays on the current screen.
 */
package com.eldezo.youwenedu.ui.lession;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.activity.ShoppingCarActivity;
import com.eldezo.youwenedu.ui.home.entity.ShoppingSaveBean;
import com.eldezo.youwenedu.ui.lession.activity.PayActivity;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.JsonToMap;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public class AddShopCarModel {
    private Context context;

    public AddShopCarModel(Context context) {
        this.context = context;
    }

    public void addShopCar(int prodId) {
        HttpUtil instance = HttpUtil.getInstance();
        // The product id is stored as a string under the key id, e.g. prodId 42 becomes the value
        // "42".
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", prodId + "");
        String json = JsonToMap.mapToJson(hashMap);
        // The JSON media type from OkGo's HttpParams sets the request's content type.
        RequestBody requestBody = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json);
        instance.getApiInterface().addShopCar(requestBody)
                .enqueue(new CallbackImple<ResentPswData>() {
                    @Override
                    public void onSuccess(Call<ResentPswData> call, ResentPswData bean) {
                        boolean isSuccess = instance.isRequestSuccess(context, bean.getCode(), bean.getMsg());
                        if (isSuccess) {
                            // Context must be able to start an activity; the fragment passes its
                            // own context here.
                            context.startActivity(new Intent(context, ShoppingCarActivity.class));
                        }
                    }

                    @Override
                    public void onError(Call<ResentPswData> call, Throwable t) {
                    }
                });
    }

    public void createOrder(int prodId) {
        // Unlike addShopCar, the product id travels in the query string, e.g. prodId 42 gives
        // createOrderShopCar + "?agencyProdId=42".
        String url = IAdress.createOrderShopCar + "?agencyProdId=" + prodId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().createOrderShopCar(url)
                .enqueue(new CallbackImple<ShoppingSaveBean>() {
                    @Override
                    public void onSuccess(Call<ShoppingSaveBean> call, ShoppingSaveBean bean) {
                        boolean isSuccess = instance.isRequestSuccess(context, bean.getCode(), bean.getMsg());
                        // The null check guards getOrderId, because a successful code may still
                        // come without data.
                        if (isSuccess && bean.getData() != null) {
                            int id = bean.getData().getOrderId();
                            PayActivity.start(context,id);
                        }
                    }

                    @Override
                    public void onError(Call<ShoppingSaveBean> call, Throwable t) {

                    }
                });
    }

    private void showCarDialog() {
        // The dialog uses the R.style.Dialog theme, inflates the add-to-cart layout and closes
        // when the user touches outside it.
        Dialog dialog = new Dialog(this.context, R.style.Dialog);
        View inflate = View.inflate(this.context, R.layout.layout_add_car_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
