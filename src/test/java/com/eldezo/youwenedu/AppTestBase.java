package com.eldezo.youwenedu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.https.ServerHostInterceptor;
import com.eldezo.youwenedu.utils.UserManager;

import eduserver.EduServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Starts the server stand-in on 127.0.0.1 and points the app's HTTP clients at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected EduServer server;

    @Before
    public void startServer() {
        // ButterKnife's click guard is static: a test that ended mid-guard would swallow the next clicks
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // screens left open by earlier tests stay subscribed to the default bus: start each test on a new one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // the update check in MainActivity asks for storage first; tests of other jobs start with it granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        server = EduServer.start();
        System.setProperty(ServerHostInterceptor.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // replies still on their way run here: in the next test they would touch this test's screens after the looper reset
        Field retrofit = null;
        Object handler = Proxy.getInvocationHandler(HttpUtil.getInstance().getApiInterface());
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                retrofit = field;
            }
        }
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(ServerHostInterceptor.PROPERTY);
        server.stop();
    }

    /** Logs the member in on the server and stores the token as LoginActivity does. */
    protected void login(String account) {
        UserManager.getInstance().saveToken(server.loginAs(account));
    }

    /** Runs the main looper until the condition holds (the HTTP replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }
}
