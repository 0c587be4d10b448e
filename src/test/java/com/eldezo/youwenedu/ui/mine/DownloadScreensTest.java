/*
 * Tests the my-downloads list and the download detail screen over the downloader's local tables,
 * plus offline playback of a downloaded lesson. Each test starts with a cleared HttpDownManager
 * instance and a plain host activity, fills the queue, completion and course tables through paused
 * and downloaded, asks a screen to start from host, and builds it with next. list forces a fixed
 * layout so row holders exist, and every screen built here is torn down after the test.
 */
package com.eldezo.youwenedu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.download.DownState;
import com.eldezo.youwenedu.download.HttpDownManager;
import com.eldezo.youwenedu.play.AGVideo;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.activity.DownloadDetailActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.ui.mine.db.DownloadCompleteDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadInfoDb;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/** J-MINE-21 my downloads, J-MINE-22 download detail (and J-LES-8 offline playback of a downloaded lesson). */
public class DownloadScreensTest extends AppTestBase {

    /**
     * Controllers of screens built by next or directly by a test, kept so closeScreens can pause,
     * stop and destroy them after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HttpDownManager manager;
    /** 打开这些页面的上一个页面（我的、我的下载） */
    private Activity host;

    @Before
    public void freshManager() {
        // Clears HttpDownManager's static instance field by reflection before getInstance is
        // called, and drops the player's global current-video reference, so state from an earlier
        // test is not carried over.
        ReflectionHelpers.setStaticField(HttpDownManager.class, "instance", null);
        Jzvd.CURRENT_JZVD = null;
        manager = HttpDownManager.getInstance();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the screen that host was last asked to start. */
    private <T extends Activity> T next(Class<T> type) {
        // Takes the next intent host was asked to start, checks that it targets type, and builds
        // that activity from the same intent so its extras reach the screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // An exact 1080 by 4000 px measure and layout gives the list room for its rows, so
        // findViewHolderForAdapterPosition finds a holder instead of null; call it again after a
        // change to lay out the new state.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Throws NullPointerException if the position has no laid-out holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static TextView findText(View view, String text) {
        // Depth-first like a text lookup, but contentEquals compares the CharSequence without
        // converting it first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A paused lesson of 建设工程经济 2027 in the download queue. */
    private DownloadingDb paused(int resourceId, String path) {
        // The lesson title comes from the resource id: 80004 gives 第1讲 and 80005 gives 第2讲. The
        // row is inserted in state PAUSE.
        DownloadingDb row = new DownloadingDb(null, path, "3001-2027", 3001, "2027版 建设工程经济", "", 0, "第" + (resourceId - 80003) + "讲",
                "", resourceId, 2148, 2148, false, 0, 0, false, 65536, 0, 0, DownState.PAUSE);
        manager.getDownloadingDao().insert(row);
        return row;
    }

    /** The first lesson of 建设工程经济 2027 downloaded (file, complete row, course record), watched to 100 s. */
    private void downloaded() throws IOException {
        String path = "course/3001/2027/01.mp4";
        // The file sits under download_filePath in external storage and holds 1024 zero bytes; the
        // completion row below records the same path and size.
        File file = new File(Environment.getExternalStorageDirectory(), "download_filePath/" + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        manager.getDownloadCompleteDbDao().insert(new DownloadCompleteDb(null, path, "3001-2027", 0, "第1讲", "", 80004, 2148, 2148,
                true, 0, 80005, false, true, 1024));
        // The course record lists two videos: the first downloaded and watched to 100 s, the
        // second not downloaded.
        List<LessionPlayBean.DataBean.VideoListBean> videos = new Gson().fromJson("["
                + "{resourceId:80004,resourcePath:'course/3001/2027/01.mp4',nodeName:'第1讲',free:true,duration:2148,availableTime:2148,videoCurrentTime:100,download:true},"
                + "{resourceId:80005,resourcePath:'course/3001/2027/02.mp4',nodeName:'第2讲',duration:2285,availableTime:2285,download:false}]",
                new TypeToken<List<LessionPlayBean.DataBean.VideoListBean>>() { }.getType());
        manager.getDownloadInfoDao().insert(new DownloadInfoDb(null, "3001-2027", 3001, "2027版 建设工程经济", "", true, 80004, videos));
    }

    /** ButterKnife 的点击防抖到下一次主线程空闲才放开 */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myDownloadsShowsQueueAndDownloadedCourses() throws IOException {
        MyDownloadActivity.start(host);
        MyDownloadActivity empty = next(MyDownloadActivity.class);
        // With every table empty the screen shows its no-data view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noDateTv).getVisibility());

        paused(80005, "course/3001/2027/02.mp4");
        downloaded();
        // 一条没有视频的课程记录：不成行
        manager.getDownloadInfoDao().insert(new DownloadInfoDb(null, "3002-2027", 3002, "2027版 建设工程法规", "", true, 0, new ArrayList<>()));
        MyDownloadActivity.start(host);
        MyDownloadActivity screen = next(MyDownloadActivity.class);
        RecyclerView rows = list(screen, R.id.downloadRv);
        // One queue row and one downloaded-course row: the queue row counts 1 paused item, the
        // course row counts 1 video, and the record without videos adds no row.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("正在下载", text(row(rows, 0), R.id.downloadStateTv));
        assertEquals("1", text(row(rows, 0), R.id.downloadNumTv));
        assertEquals("已下载", text(row(rows, 1), R.id.downloadStateTv));
        assertEquals("1个视频", text(row(rows, 1), R.id.lession_num_tv));
        // 同一行再绑定（滑出又滑回）：仍标"已下载"
        rows.getAdapter().notifyItemChanged(1);
        // list is called again so the rebound row is laid out before it is read.
        list(screen, R.id.downloadRv);
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.downloadStateTv).getVisibility());

        row(rows, 0).performClick();
        // The queue row opens the detail with an empty nordId, while the course row passes its key
        // 3001-2027.
        assertEquals("", shadowOf(screen).getNextStartedActivity().getStringExtra("nordId"));
        row(rows, 1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001-2027", detail.getStringExtra("nordId"));
    }

    @Test
    public void queueRowsResumeAndEditModeDeletes() {
        login("13800000001");
        paused(80004, "course/3001/2027/01.mp4");
        paused(80005, "course/3001/2027/02.mp4");
        DownloadDetailActivity.start(host, "", "");
        DownloadDetailActivity screen = next(DownloadDetailActivity.class);
        RecyclerView rows = list(screen, R.id.downRv);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("已暂停", text(row(rows, 0), R.id.lession_progress));

        // 点暂停的一行继续下载，下完从队列里消失
        row(rows, 0).performClick();
        // Clicking the first paused row resumes it; the wait ends once it has moved from the queue
        // to the completion table, after which the file must be non-empty.
        waitFor(() -> manager.getDownloadCompleteDbDao().count() == 1 && rows.getAdapter().getItemCount() == 1);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download_filePath/course/3001/2027/01.mp4").length() > 0);

        // In edit mode, deleting with nothing selected only shows a toast; select-all marks the
        // one remaining queue row, so the button reads 删除(1), and deleting then empties both the
        // queue table and the list.
        findText(screen.getWindow().getDecorView(), "编辑").performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.selectAllLayout).getVisibility());
        click(screen.findViewById(R.id.deleteTv));
        assertEquals("请选择要删除的视频", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.selectTv));
        assertEquals("删除(1)", ((TextView) screen.findViewById(R.id.deleteTv)).getText().toString());
        click(screen.findViewById(R.id.deleteTv));
        assertEquals(0, manager.getDownloadingDao().count());
        assertEquals(0, list(screen, R.id.downRv).getAdapter().getItemCount());
    }

    @Test
    public void downloadedLessonPlaysOffline() throws IOException {
        downloaded();
        DownloadDetailActivity.start(host, "3001-2027", "2027版 建设工程经济");
        DownloadDetailActivity screen = next(DownloadDetailActivity.class);
        RecyclerView rows = list(screen, R.id.downRv);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("时长:" + com.eldezo.youwenedu.utils.TimeUtil.secondToTime(2148), text(row(rows, 0), R.id.lession_progress));

        ConnectivityManager cm = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The lesson is started with no active network, and the player must still get the local
        // file's path.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(rows, 0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2027, intent.getIntExtra("yearValue", 0));
        // PlayActivity is built straight from the started intent, and its controller is kept for
        // teardown.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        opened.add(controller);
        AGVideo player = controller.get().findViewById(R.id.play_jzv);
        waitFor(() -> player.jzDataSource != null);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download_filePath/course/3001/2027/01.mp4",
                player.jzDataSource.getCurrentUrl().toString());
        // seekToInAdvance is in milliseconds: the 100 s watched in the course record gives 100 ×
        // 1000 = 100000.
        assertEquals(100000, player.seekToInAdvance);

        // 完整删除：文件、完成记录，课程记录里改回未下载
        findText(screen.getWindow().getDecorView(), "编辑").performClick();
        click(screen.findViewById(R.id.selectTv));
        click(screen.findViewById(R.id.deleteTv));
        assertEquals(0, manager.getDownloadCompleteDbDao().count());
        assertEquals(false, manager.getDownloadInfoDao().loadAll().get(0).getVideoList().get(0).isDownload());
        assertEquals(false, new File(Environment.getExternalStorageDirectory(), "download_filePath/course/3001/2027/01.mp4").exists());
    }
}
