package com.eldezo.youwenedu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.https.ServerHostInterceptor;

import eduserver.EduServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): does the host's part. Starts the server stand-in on 127.0.0.1,
 * points the app at it, launches the manifest's launcher activity (installed with its runtime
 * permissions granted), answers the first-launch consent popup as the user would, follows into
 * MainActivity and prints what each screen shows.
 * Not part of the test run (its name matches no Surefire pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        EduServer server = EduServer.start();
        System.setProperty(ServerHostInterceptor.PROPERTY, server.baseUrl());
        // installed as with `adb install -g`: runtime permissions granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            idle(0);
            print(splash, splash.getWindow().getDecorView());
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop != null && pop.isShowing()) {
                System.out.println("-- popup --");
                print(null, pop.getContentView());
                pop.getContentView().findViewById(R.id.tv_pop_confirm).performClick();
            }
            idle(1);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
            settle();
            print(main, main.getWindow().getDecorView());
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop != null && pop.isShowing()) {
                System.out.println("-- popup --");
                print(null, pop.getContentView());
            }
        } finally {
            System.clearProperty(ServerHostInterceptor.PROPERTY);
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the server's replies (on OkHttp's threads) arrive and be shown. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(Activity activity, View root) {
        if (activity != null) {
            System.out.println("== " + activity.getClass().getName() + " ==");
        }
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0) {
            // a list inside a scroll view gets no height from Robolectric's layout: lay it out as a tall page
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
