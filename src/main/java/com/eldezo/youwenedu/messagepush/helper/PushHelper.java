/*
 * Sets up Umeng push and analytics and reacts to incoming push messages. preInit configures the
 * ACCS connection with the app key and message secret and registers the analytics key and channel;
 * init then initializes the SDK, installs message and click handlers, registers the device, and
 * adds the Huawei channel in the main process. When registration succeeds, the stored category
 * nodes become push tags. closePush and reopenPush switch delivery on the shared PushAgent, and
 * setInstitutionalInformation reports the agency name as an analytics event.
 */
package com.eldezo.youwenedu.messagepush.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.eldezo.youwenedu.messagepush.NotificationBean;
import com.eldezo.youwenedu.ui.mine.entity.LoginData;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;

public class PushHelper {

    /**
     * Used by the registration and message logs; closePush and reopenPush log under their own tag
     * instead.
     */
    private static final String TAG = "okTag";


    /**
     * ACCS setup sits in try/catch, so a failure there only prints a stack trace and
     * UMConfigure.preInit below still runs. The "default" tag is set both on the client config and
     * through TaobaoRegister so the two match.
     */
    public static void preInit(Context context) {
        try {
            //设置通道的唯一标识
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + PushConstants.APP_KEY);
            builder.setAppSecret(PushConstants.MESSAGE_SECRET);
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            //设置该App的tag标识
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置友盟统计的标识
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);

    }


    /**
     * 推送
     */
    public static void init(final Context context) {
        // The device type marks this as a phone, and the message secret is passed so push can use
        // this initialization. The handlers from pushAdvancedFunction are installed before
        // register is called, so they are in place when messages start arriving.
        UMConfigure.init(context, PushConstants.APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        //设置统计页面的方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //注册推送服务，每次调用register方法都会回调该接口
        final PushAgent pushAgent = PushAgent.getInstance(context);
        //调用（）方法 属于推送高级功能
        pushAdvancedFunction(context);
        //成功返回device_token失败返回错误信息
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "PushHelper===>" + "deviceToken" + " --> " + deviceToken);
                // Reads the category nodes saved under the key categoryLevelDate; a null or empty
                // list means no tags are added.
                List<LoginData.DataBean.NodesBean> categoryLevelDate = (List<LoginData.DataBean.NodesBean>) PrefUtils.getObject(context, "categoryLevelDate");
                if (categoryLevelDate != null && categoryLevelDate.size() > 0) {
                    for (LoginData.DataBean.NodesBean nodesBean : categoryLevelDate) {
                        // Each node with a non-empty name gets its own addTags call: for three
                        // nodes where one name is empty, two tag requests go out, and each reports
                        // through its own callback.
                        if (!TextUtils.isEmpty(nodesBean.getNodeName())) {

                            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(boolean success, ITagManager.Result result) {
                                    Log.i(TAG, "PushHelper======>布尔值" + success + "信息" + result.errors);
                                }
                            }, nodesBean.getNodeName());
                        }
                    }
                }

            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // A failed registration is only logged; nothing here retries it.
                Log.i(TAG, "PushHelper===>" + "register failure：--> code:" + errCode + ",desc:" + errDesc);
            }
        });
        //是不是一个主进程注册对应的的通道
        if (isMainProcess(context)) {
            // The Huawei channel is registered only from the main process.
            registerDeviceChannel(context);
        }
    }

    /**
     * 注册华为通道
     * @param context
     */
    private static void registerDeviceChannel(Context context) {
        // The cast relies on the application context being the Application instance, as it is in a
        // normal Android app process.
        HuaWeiRegister.register((Application) context.getApplicationContext());
    }

    /**
     * 是否是主进程
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        // Delegates to the Umeng utility, so what counts as the main process follows that SDK's
        // rule.
        return UMUtils.isMainProgress(context);

    }
    /**
     * 友盟推送高级功能
     */
    private static void pushAdvancedFunction(final Context context) {
        // PushAgent.getInstance returns the same agent that init registers, so the handlers set
        // here apply to that registration.
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //设置通知栏显示的通知数量
        mPushAgent.setDisplayNotificationNumber(0);

        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            /**
             * 自定义处理消息通知栏
             * @param context
             * @param msg
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // super runs first, so the SDK still handles the notification its default way; the
                // code after it only parses the raw JSON into NotificationBean to log the title
                // and text.
                super.dealWithNotificationMessage(context, msg);
                NotificationBean notificationBean = new Gson().fromJson(msg.getRaw().toString(), NotificationBean.class);
                // A message whose JSON has no body is not logged.
                if (notificationBean.getBody() != null) {
                    NotificationBean.BodyBean notificationBeanBody = notificationBean.getBody();
                    // A missing title or text stays blank in the log instead of printing null.
                    String noticeTitle="";
                    String noticeText="";
                    if (!TextUtils.isEmpty(notificationBeanBody.getTitle())){//标题
                        noticeTitle= notificationBeanBody.getTitle();
                    }
                    if (!TextUtils.isEmpty(notificationBeanBody.getText())){//文本
                        noticeText= notificationBeanBody.getText();
                    }
                    Log.i(TAG, "PushHelper===>" + "处理通知栏消息" + "notification receiver"+":标题为"+noticeTitle+"内容为"+noticeText);
                }


            }

            /**
             * 自定义处理透传消息
             * @param context
             * @param msg
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Pass-through messages are handled by the default handler and then logged raw; no
                // app logic runs on them here.
                super.dealWithCustomMessage(context, msg);

                Log.i(TAG, "PushHelper===>" + "处理透传消息" + "custom receiver"+":" + msg.getRaw().toString());
            }

        });

        //自定义通知栏打开动作
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            /**
             * 打开通知选中的页面
             * @param context
             * @param msg
             */
            @Override
            public void openActivity(Context context, UMessage msg) {
                // Each click override calls super first, so the default open, launch or dismiss
                // action still happens before the raw message is logged.
                super.openActivity(context, msg);
                Log.i(TAG, "PushHelper===>" + "openActivity" + "==>" + "click openActivity: " + msg.getRaw().toString());


            }

            /**
             * 点击通知执行的操作
             * @param context
             * @param msg
             */
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "PushHelper===>" + "launchApp" + "==>" + "click launchApp: " + msg.getRaw().toString());


            }

            /**
             * 通知被清除时
             * @param context
             * @param msg
             */
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "PushHelper===>" + "dismissNotification" + "==>" + "click dismissNotification: " + msg.getRaw().toString());


            }
        });
    }



    /**
     * 设置机构
     * @param context
     */
    public static void setInstitutionalInformation(Context context) {
        // The event is sent only when an agency name is present, under the key institutionalName
        // of the event Institutional_information.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAgencyName())) {
            Map<String, String> map = new HashMap<>();
            map.put("institutionalName", UserManager.getInstance().getAgencyName());
            MobclickAgent.onEvent(context, "Institutional_information", map);
        }


    }

    /**
     * 关闭推送
     *
     * @param context
     */
    public static void closePush(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // disable works asynchronously; its outcome arrives in this callback and is only logged,
        // and reopenPush reverses it.
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("okpushmessage", "disable SUCCESS");
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("okpushmessage", "s=" + errCode + "s1=" + errDesc);
            }
        });
    }

    /**
     * 重新打开推送
     */
    public static void reopenPush(Context context) {
        // Resumes delivery stopped by closePush; like disable, the result is only logged.
        PushAgent.getInstance(context).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("okpushmessage", "ENABLE SUCCESS");
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("okpushmessage", "s=" + errCode + "s1=" + errDesc);
            }
        });
    }
}
