/*
 * Holds the keys, secrets and channel name passed to the Umeng push and analytics setup, plus app
 * identifiers for the Xiaomi, OPPO and Meizu vendor push channels.
 */
package com.eldezo.youwenedu.messagepush.helper;

/**
 * 推送相关参数
 */
public class PushConstants {
    public static final String APP_KEY="YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET="YOUR_UMENG_MESSAGE_SECRET";
    public static final String APP_MASTER_SECRET ="YOUR_UMENG_MASTER_SECRET";
    /**
     * Passed as the channel argument of UMConfigure.preInit.
     */
    public static final String CHANNEL="Umeng";
    public static final String MI_ID="YOUR_XIAOMI_APP_ID";
    public static final String MI_KEY="YOUR_XIAOMI_APP_KEY";
    public static final String OPPO_KEY="YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET="YOUR_OPPO_APP_SECRET";

    public static final String MEI_ZU_ID="YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY="YOUR_MEIZU_APP_KEY";
}
