/*
 * Sends an SMS verification code to a phone number after first checking that number with the
 * server. checkBindNumber goes first and calls getVerCode only when the check returns code 1.
 * getVerCode posts the number as JSON and, on success, calls initEvent on the hosting screen. The
 * context passed in must be a PasswordRstActivity, because that success path casts it.
 */
package com.eldezo.youwenedu.ui.mine.model;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.activity.PasswordRstActivity;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

public class PhoneModel {

    private Context context;
    boolean isCheck = false;

    public PhoneModel(Context context) {
        this.context = context;
    }

    public void getVerCode(String number) {


        Map<String, String> map = new HashMap<>();
        // The request body is the JSON object with a single mobile field holding the number.
        map.put("mobile", number);
        String mapToJson = JsonToMap.mapToJson(map);

        RequestBody requestBody = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, mapToJson);
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().vCodeSms(requestBody).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {

                if (instance.isRequestSuccess(context, resentPswData.getCode(), resentPswData.getMsg())) {
                    ((PasswordRstActivity) context).initEvent();
                    ToastUtil.showShortToast(context, "发送验证码成功");
                } else {
                    // A code rejected by isRequestSuccess shows the server's own message.
                    ToastUtil.showShortToast(context, resentPswData.getMsg());
                }
            }

            // Network failures give the user no feedback.
            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });
    }





    public void  checkBindNumber(String number) {


        // The number is appended straight onto the checkNum path.
        String url=IAdress.checkNum+number;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().checkNumber(url).enqueue(new CallbackImple<ResentPswData>() {
            @Override
            public void onSuccess(Call<ResentPswData> call, ResentPswData resentPswData) {

                // Only code 1 moves on to sending the SMS; any other code shows the server message
                // and stops.
                if (resentPswData.getCode()==1){
                    getVerCode(number);
                }else {
                    ToastUtil.showShortToast(context,resentPswData.getMsg());
                }

            }

            @Override
            public void onError(Call<ResentPswData> call, Throwable t) {

            }
        });
    }

}
