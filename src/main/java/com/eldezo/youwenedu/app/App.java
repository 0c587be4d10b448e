/*
 * Sets up process-wide services when the app starts and tracks which activities are alive.
 * onCreate always pre-initializes the push SDK but fully initializes it only if the user has
 * already agreed to the privacy agreement. It then publishes static references (context, app
 * instance, main-thread handler) before init(), which reads resources through them, registers
 * itself for activity lifecycle callbacks, and configures the image loader and the OkGo HTTP
 * client. Activities enter the shared list on creation and leave it on destruction, which drives
 * getTopActivity, the finish helpers and exit(). The greenDAO database is opened lazily on the
 * first getDaoSession or getDb call.
 */
package com.eldezo.youwenedu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.commonsdk.UMConfigure;
import com.eldezo.youwenedu.base.AppConfig;
import com.eldezo.youwenedu.gen.DaoMaster;
import com.eldezo.youwenedu.gen.DaoSession;
import com.eldezo.youwenedu.https.ServerHostInterceptor;
import com.eldezo.youwenedu.messagepush.MyPreferences;
import com.eldezo.youwenedu.messagepush.helper.PushHelper;
import com.eldezo.youwenedu.utils.MySQLiteOpenHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * APP实例
 */

public class App extends Application implements Application.ActivityLifecycleCallbacks{
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    public static Handler sMainThreadHandler;
    public static Resources mResources;
    /**
     * Kept in creation order: onActivityCreated appends and onActivityDestroyed removes, so the
     * last element is the most recently created activity still alive.
     */
    private List<Activity> mActivity = Collections.synchronizedList(new LinkedList<Activity>());
    public static App mApp;
    public static Application sAndroid;//静态Application实例
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("okgetFirstGuide","000110011"+AppConfig.DEBUG());
        UMConfigure.setLogEnabled(true);
        // 预初始化PushSDK
        PushHelper.preInit(this);

        initPushSDK();
        context = getApplicationContext();


        AppConfig.setApplication(this);

        mApp = this;
        sMainThreadHandler = new Handler();
        // Must be set before init(), which reads resources through sAndroid.
        sAndroid = this;

        init();
    }
    /**
     * 用户已同意隐私政策时初始化推送插件
     */
    private void initPushSDK() {

        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            PushHelper.init(getApplicationContext());
        }
    }

    private void init() {
        mResources = sAndroid.getResources();
        // Registering the app itself is what keeps mActivity in sync for every activity in the
        // process.
        registerActivityLifecycleCallbacks(this);
        ImageLoaderConfiguration configuration  =  ImageLoaderConfiguration.createDefault( this );
        ImageLoader. getInstance().init(configuration);
        initHttp();
    }

    private void initHttp() {
        //okGo框架配置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");      //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // Application interceptors run in the order they are added, so the logger is outermost and
        // logs the request before ServerHostInterceptor sees it.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new ServerHostInterceptor());
        // As a network interceptor, Stetho sees the request as it goes on the wire, after both
        // application interceptors.
        builder.addNetworkInterceptor(new StethoInterceptor());
        //超时时间设置为60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //初始化OkGo
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3);
    }


    public static synchronized Application getInstance() {
        return mApp;
    }
    public static synchronized App getApp() {
        return mApp;
    }
    public static Handler getMainHandler() {
        return sMainThreadHandler;
    }

    public List<Activity> getActivityList() {
        return mActivity;
    }

    /**
     * Returns null when no activity is tracked. Example: A is created, then B, then B is
     * destroyed, so the list is [A] and A is returned.
     */
    public Activity getTopActivity() {
        int index = mActivity.size() - 1;
        if (index < 0)
            return null;
        return mActivity.get(index);
    }

    public boolean contains(Activity activity){
        return mActivity.contains(activity);
    }

    public void addActivity(Activity activity) {
        mActivity.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (null != mActivity & mActivity.size() > 0) {
            mActivity.remove(activity);
        }
    }
    /**
     * 移除并结束指定的Activity
     */
    public void finshAllActivity(Activity activity) {
        if (mActivity == null || mActivity.isEmpty()) {
            return;
        }
        if (mActivity != null) {
            mActivity.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有的Activity
     */
    public void finshAllActivity() {
        if (mActivity == null) {
            return;
        }
        for (Activity activity : mActivity) {
            if (activity != null)
                activity.finish();
        }
        mActivity.clear();
    }

    /**
     * Returns without ending the process when no activity is tracked; otherwise it finishes all
     * activities, asks for garbage collection and terminates the process with status 0.
     */
    public void exit() {
        if (null == mActivity || mActivity.size() == 0) {
            return;
        }
        finshAllActivity();
        Runtime.getRuntime().gc();
        System.gc();
        System.exit(0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
    /**
     * 设置greenDao
     */
    private void setDatabase() {
        // Opens "note-db" lazily on first use. If opening throws, mDaoMaster stays null, so the
        // next getDaoSession or getDb call tries again.
        if (mDaoMaster == null) {
            try {
                MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "note-db", null);
                db = helper.getWritableDatabase();
                mDaoMaster = new DaoMaster(db);
                mDaoSession = mDaoMaster.newSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null if opening the database failed in setDatabase.
     */
    public DaoSession getDaoSession() {
        if (mDaoMaster == null) {
            setDatabase();
        }
        return mDaoSession;
    }
    /**
     * Like getDaoSession, this returns null when the database could not be opened.
     */
    public SQLiteDatabase getDb() {
        if (mDaoMaster == null) {
            setDatabase();
        }
        return db;
    }
}
