/*
 * Small device helpers: a short toast, and opening the dialer prefilled with a support number.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.eldezo.youwenedu.constants.Constants;

/**
 * 设备相关：拨打客服电话、提示
 */
public class DeviceUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开拨号界面，号码为机构客服电话，未登录时为公司客服电话
     */
    public static void dial(Context context) {
        String phone = UserManager.getInstance().getContactel();
        // Falls back to the constant number when the stored contact is null or empty, so the
        // dialer never opens blank.
        if (TextUtils.isEmpty(phone)) {
            phone = Constants.companyCustomerPhone;
        }
        // ACTION_DIAL only shows the number in the dialer and needs no call permission; NEW_TASK
        // lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
