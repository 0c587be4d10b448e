/*
 * Drives PlayActivity through Robolectric against `server`. Each test logs in and may record a
 * purchase, then opens the player through PlayActivity.start and the intent it fires. It then
 * swaps a FakeMedia into the AGVideo so positions and speeds are set by the test. open() blocks
 * until the player has a data source, because the course, editions and lessons arrive
 * asynchronously. Every controller is kept in `opened` and torn down after the test.
 * freshSingletons clears static singletons and Jzvd's global player state before each test, so one
 * test's player or Application cannot reach the next.
 */
package com.eldezo.youwenedu.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.teacher.TeacherDetailActivity;
import com.eldezo.youwenedu.ui.lession.activity.PayActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.utils.ScreenRotateUtils;
import com.eldezo.youwenedu.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import eduserver.Purchases;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/** J-LES-7..13, J-LES-15, J-LES-16: the course player against the server stand-in. */
public class PlayActivityTest extends AppTestBase {

    /** Stands in for the decoder: reports a set position and records the speed. */
    static class FakeMedia extends JZMediaInterface {
        /**
         * Returned as-is by getCurrentPosition, in milliseconds. Tests change it mid-test to fake
         * playback moving on, e.g. 650000 for the heartbeat and then 700000 before the offline
         * back press.
         */
        long position;
        /**
         * Starts at 1 so a change made by the speed popup, such as 1.5, is visible to assertions.
         */
        float speed = 1;

        FakeMedia(Jzvd jzvd, long position) {
            super(jzvd);
            this.position = position;
        }

        @Override public void start() { }
        @Override public void prepare() { }
        @Override public void pause() { }
        @Override public boolean isPlaying() { return true; }
        @Override public void seekTo(long time) { }
        @Override public void release() { }
        @Override public long getCurrentPosition() { return position; }
        @Override public long getDuration() { return 0; }
        @Override public void setVolume(float left, float right) { }
        /**
         * The only recorded side effect; every other control call is ignored.
         */
        @Override public void setSpeed(float speed) { this.speed = speed; }
        @Override public void setSurface(android.view.Surface surface) { }
        @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) { }
        @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }
        @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { return true; }
        @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) { }
    }

    /**
     * One entry per open() call, in order, so a test that opens the player twice leaves two
     * controllers for closePlayers to pause, stop and destroy.
     */
    private final List<ActivityController<PlayActivity>> opened = new ArrayList<>();

    /** 关掉打开过的播放页，它们（和其中的列表页）不再收到下一个测试的 EventBus 事件 */
    @After
    public void closePlayers() {
        for (ActivityController<PlayActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void freshSingletons() {
        // 单例里留着上一个测试的 Application / 播放器
        ReflectionHelpers.setStaticField(ScreenRotateUtils.class, "instance", null);
        // ReflectionHelpers writes the private static `instance` fields directly, so the next
        // getInstance() builds a new object bound to this test's App.
        ReflectionHelpers.setStaticField(HttpDownManager.class, "instance", null);
        // Jzvd keeps the current player and its container list in statics. Clearing both keeps a
        // destroyed AGVideo from an earlier test out of this one.
        Jzvd.CURRENT_JZVD = null;
        Jzvd.CONTAINER_LIST.clear();
    }

    /** Opens the player as HomeAdapter and the study lists do, and waits for the first source. */
    private PlayActivity open(int prodId, int id, String nordId, String resourcePath, int yearValue) {
        // start fires its intent from the application context. The shadow records it, and
        // getNextStartedActivity removes it, so the activity is built with exactly the extras
        // start sets.
        PlayActivity.start(App.getApp(), prodId, id, nordId, resourcePath, yearValue);
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        // setup() runs create, start, post-create, resume and makes the window visible, which
        // starts the course requests.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        opened.add(controller);
        PlayActivity play = controller.get();
        // Every later url() call dereferences jzDataSource, so this wait is the precondition for
        // them.
        waitFor(() -> player(play).jzDataSource != null);
        return play;
    }

    /**
     * R.id.play_jzv is read as an AGVideo through the generic findViewById.
     */
    private static AGVideo player(PlayActivity play) {
        return play.findViewById(R.id.play_jzv);
    }

    private static String url(PlayActivity play) {
        return player(play).jzDataSource.getCurrentUrl().toString();
    }

    private static RecyclerView list(PlayActivity play, int id) {
        return layout(play.findViewById(id));
    }

    /** Lays the list out so that its rows exist. */
    private static RecyclerView layout(RecyclerView rv) {
        // RecyclerView creates and binds holders only during layout. The exact 1080×4000 frame is
        // large enough for these lists that findViewHolderForAdapterPosition returns real rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Throws NullPointerException if the row at `position` was not laid out, so call it on a
        // list passed through layout().
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi NetworkInfo. Offline clears the active network so the
        // ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** ButterKnife 的点击防抖到下一次主线程空闲才放开 */
    private static void click(View view) {
        view.performClick();
        // Idling is needed before a second click on the same control in one test, as with
        // commentRLayout in the comment test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsLastLessonOfNewestEditionAndMovesOn() {
        login("13800000001");
        Purchases.buy(server, "13800000001", "2026-09-01 10:12:30", 2001);
        PlayActivity play = open(3001, 0, "", "", -1);
        TabLayout tabs = ((EnhanceTabLayout) play.findViewById(R.id.enhance_tab_layout)).getTabLayout();
        assertEquals(3, tabs.getTabCount());
        assertEquals("学员评价", tabs.getTabAt(2).getText().toString());
        assertEquals(2, list(play, R.id.yearRv).getAdapter().getItemCount());
        RecyclerView lessons = list(play, R.id.lessionRv);
        assertEquals(4, lessons.getAdapter().getItemCount());
        // 上次看到第 2 节 600 秒
        assertTrue(url(play).endsWith("/api/static/video/course/3001/2027/02.mp4"));
        // 600000 ms is the 600 seconds noted above, so the player seeks there as soon as it
        // starts.
        assertEquals(600000, player(play).seekToInAdvance);

        // At completion the player reads 2285000 ms from FakeMedia. The server then holds 2285,
        // which is the position divided by 1000 in seconds.
        player(play).mediaInterface = new FakeMedia(player(play), 2285000);
        // Completion both saves the finished lesson's progress and moves on to the next lesson,
        // 03.mp4.
        player(play).onCompletion();
        waitFor(() -> url(play).endsWith("course/3001/2027/03.mp4"));
        assertEquals(2285, server.videoProgressOf("13800000001", 80005));
        // Adapter position 2 is the third lesson, the one now playing; its videoPlayTv marker must
        // be visible.
        TextView selected = lessons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.videoPlayTv);
        assertEquals(View.VISIBLE, selected.getVisibility());
    }

    @Test
    public void yearValueAndYearListPickTheEdition() {
        login("13800000001");
        PlayActivity play = open(3001, 0, "", "", 2026);
        assertTrue(url(play).endsWith("course/3001/2026/01.mp4"));
        assertEquals(3, list(play, R.id.lessionRv).getAdapter().getItemCount());

        // Installed before switching editions, so any position read during the switch comes from
        // FakeMedia rather than a real decoder.
        player(play).mediaInterface = new FakeMedia(player(play), 0);
        clickRow(list(play, R.id.yearRv), 1);
        waitFor(() -> url(play).endsWith("course/3001/2027/02.mp4"));
        assertEquals(4, list(play, R.id.lessionRv).getAdapter().getItemCount());
    }

    @Test
    public void unboughtCourseStopsAtTrialAndOffersPurchase() {
        // This account has no purchase recorded in this test.
        login("13800000003");
        // 讲师详情页打开时带上架 id，付费报名用它下单
        PlayActivity play = open(3001, 53001, "", "", -1);
        assertTrue(url(play).endsWith("course/3001/2027/01.mp4"));
        // The download button on an unbought course only shows a toast; no dialog opens.
        click(play.findViewById(R.id.downloadRLayout));
        assertEquals("该课程未购买", ShadowToast.getTextOfLatestToast());

        clickRow(list(play, R.id.lessionRv), 1);
        waitFor(() -> url(play).endsWith("course/3001/2027/02.mp4"));
        // onProgress takes percent, position and duration. At 299000 ms no dialog shows; at 300000
        // ms the purchase dialog appears with pay_tips. At that point seekToInAdvance is set to
        // the cut point, so playback would resume from there.
        player(play).onProgress(10, 299000, 2285000);
        assertNotShowing();
        player(play).onProgress(13, 300000, 2285000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(play.getString(R.string.pay_tips), ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        assertEquals(300000, player(play).seekToInAdvance);

        // The positive button places an order. The server then holds an order in state 0 for this
        // account, and PayActivity is started.
        dialog.findViewById(R.id.positiveTextView).performClick();
        // Ordering is asynchronous. The peek waits without consuming the intent, so the get on the
        // next line still finds it.
        waitFor(() -> shadowOf(App.getApp()).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(App.getApp()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.orderStatesOf("13800000003").containsValue(0));
    }

    /**
     * Passes when no dialog has been shown yet in this test, or when the latest one is hidden.
     */
    private static void assertNotShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void progressIsSavedByHeartbeatAndQueuedOffline() {
        login("13800000001");
        PlayActivity play = open(3001, 0, "", "", -1);
        FakeMedia media = new FakeMedia(player(play), 650000);
        player(play).mediaInterface = media;
        // 每 2 分钟一次心跳，换视频后的第一次不报
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        waitFor(() -> server.videoProgressOf("13800000001", 80005) == 650);

        media.position = 700000;
        // Offline, the back press cannot reach the server. The 700 is queued in VideoProgressDao
        // (one row) while the server keeps 650.
        setOnline(false);
        play.onBackPressed();
        assertEquals(1, HttpDownManager.getInstance().getVideoProgressDao().count());
        assertEquals(650, server.videoProgressOf("13800000001", 80005));

        // 联网后再进播放页，离线攒下的进度一次提交
        setOnline(true);
        // The returned activity is unused; opening it online is what flushes the queue. The server
        // then shows 700 and the DAO empties.
        open(3001, 0, "", "", -1);
        waitFor(() -> server.videoProgressOf("13800000001", 80005) == 700);
        waitFor(() -> HttpDownManager.getInstance().getVideoProgressDao().count() == 0);
    }

    @Test
    public void speedPopupAndRotationDriveThePlayer() {
        SensorManager sensors = (SensorManager) App.getApp().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager lists no accelerometer by default. Adding one gives the
        // activity's orientation listener a sensor to receive events from.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        login("13800000001");
        PlayActivity play = open(3001, 0, "", "", -1);
        AGVideo player = player(play);
        FakeMedia media = new FakeMedia(player, 1000);
        player.mediaInterface = media;

        // findText searches only the direct children of bottomContainer, so the speed label must
        // sit at that level.
        TextView speedTv = findText(player.bottomContainer, "倍速");
        speedTv.performClick();
        shadowOf(App.getApp()).getLatestPopupWindow().getContentView().findViewById(R.id.speed_15).performClick();
        assertEquals(1.5f, media.speed, 0);
        assertEquals("1.5X", speedTv.getText().toString());

        // 手机横过来进全屏，返回键退出全屏
        player.state = Jzvd.STATE_PLAYING;
        Jzvd.lastAutoFullscreenTime = 0;
        // Gravity of 9.8 on x and zero on y and z reads as the phone lying on its side, i.e.
        // landscape.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build());
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        // The first back press only leaves fullscreen; the second finishes the activity.
        player.backButton.performClick();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(play.isFinishing());
        player.backButton.performClick();
        assertTrue(play.isFinishing());
    }

    private static TextView findText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // contentEquals compares character content, so a spanned CharSequence still matches a
            // plain String.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        // Throws rather than returning null, naming the missing text in the failure.
        throw new AssertionError("no " + text);
    }

    @Test
    public void commentIsPostedAndListedInReviews() {
        login("13800000001");
        PlayActivity play = open(3001, 0, "", "", -1);
        RecyclerView reviews = play.findViewById(R.id.content_recycler);
        waitFor(() -> reviews.getAdapter() != null);
        // The first load of the reviews list holds 10 items for course 3001.
        assertEquals(10, reviews.getAdapter().getItemCount());

        click(play.findViewById(R.id.commentRLayout));
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.confrim_btn).performClick();
        // `before` is read after the empty confirm, so the later before + 1 check counts only the
        // typed comment.
        int before = server.courseCommentsOf(3001).size();

        click(play.findViewById(R.id.commentRLayout));
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("讲得清楚，例题好");
        input.findViewById(R.id.confrim_btn).performClick();
        // Submission is asynchronous; the toast marks that the server has answered.
        waitFor(() -> "提交成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        List<String> comments = server.courseCommentsOf(3001);
        assertEquals(before + 1, comments.size());
        assertEquals("讲得清楚，例题好", comments.get(comments.size() - 1));

        // 自己待审核的评价在学员评价里排第一
        PlayActivity again = open(3001, 0, "", "", -1);
        // The adapter is set asynchronously, and only afterwards can list() lay the view out so
        // row 0 has a holder.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.content_recycler)).getAdapter() != null);
        RecyclerView list = list(again, R.id.content_recycler);
        assertTrue(hasText(list.findViewHolderForAdapterPosition(0).itemView, "讲得清楚，例题好"));
    }

    /**
     * Searches depth-first through every descendant and needs an exact content match. findText, by
     * contrast, looks at one level.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void teachersTabListsCourseTeachersAndOpensProfile() {
        login("13800000001");
        PlayActivity play = open(3001, 0, "", "", -1);
        waitFor(() -> ((RecyclerView) play.findViewById(R.id.teacherRv)).getAdapter() != null);
        RecyclerView teachers = list(play, R.id.teacherRv);
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertTrue(hasText(teachers.findViewHolderForAdapterPosition(0).itemView, "王建国"));
        clickRow(teachers, 0);
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void boughtCourseDownloadsPickedLessons() {
        login("13800000001");
        Purchases.buy(server, "13800000001", "2026-09-01 10:12:30", 2001);
        PlayActivity play = open(3001, 0, "", "", -1);
        click(play.findViewById(R.id.downloadRLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no lesson picked only toasts and starts nothing.
        dialog.findViewById(R.id.confirmTv).performClick();
        assertEquals("请选择下载课程", ShadowToast.getTextOfLatestToast());

        // The dialog's list has to be laid out too before row 0, the first lesson, can be clicked.
        clickRow(layout(dialog.findViewById(R.id.downloadRv)), 0);
        dialog.findViewById(R.id.confirmTv).performClick();
        assertEquals(MyDownloadActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

        // The local path is the external storage root, then download_filePath, then the same
        // course/3001/2027/01.mp4 tail as the played URL.
        File file = new File(Environment.getExternalStorageDirectory(), "download_filePath/course/3001/2027/01.mp4");
        HttpDownManager manager = HttpDownManager.getInstance();
        // Done means one completed record and nothing still downloading. Both counts are polled
        // because the transfer runs off the main thread.
        waitFor(() -> manager.getDownloadCompleteDbDao().count() == 1 && manager.getDownloadingDao().count() == 0);
        assertTrue(file.length() > 0);
        DownloadInfoDb info = manager.getDownloadInfoDao().loadAll().get(0);
        // The stored nordId joins prodId and edition with a hyphen: 3001 and 2027 give
        // "3001-2027".
        assertEquals("3001-2027", info.getNordId());
        LessionPlayBean.DataBean.VideoListBean first = info.getVideoList().get(0);
        assertTrue(first.isDownload());
        assertFalse(info.getVideoList().get(1).isDownload());
    }
}
