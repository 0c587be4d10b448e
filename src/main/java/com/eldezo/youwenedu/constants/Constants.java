/*
 * Holds app-wide constants: a debug switch set to true, the API base URL, a video folder on
 * external storage, a support phone number, two agreement page URLs, and the integer codes 0 to 6.
 */
package com.eldezo.youwenedu.constants;

import android.os.Environment;

import java.io.File;

public class Constants {

    public static final boolean isDebug = true;

    public static final String baseUrl = "https://admin.eduapp.example/api/";

    /**
     * Built once at class load from the external storage root plus eldezo and video, joined by the
     * platform separator.
     */
    public static final String VIDEO_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "eldezo" + File.separator +"video";

    //联系内部客服电话
    public static final String companyCustomerPhone = "400-0000-000";

    //用户协议
    public static final String userProtocol = "https://admin.eduapp.example/agreement/uservice.html";
    //隐私政策
    public static final String userPrivacy = "https://admin.eduapp.example/agreement/privacy.html";

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
}
