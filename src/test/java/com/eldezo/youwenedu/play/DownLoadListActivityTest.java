/*
 * Tests the lesson download picker end to end. open sets storage stats, drops the HttpDownManager
 * singleton and saves a two-lesson list and a node id in preferences. It then launches the screen
 * through DownLoadListActivity.start from a blank host and lays out its list so rows exist. The
 * tests select lessons, press download and check the count label, toasts, the hand-off to
 * MyDownloadActivity and the download tables.
 */
package com.eldezo.youwenedu.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.ui.mine.db.DownloadingDb;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;


/** J-LES-14: pick lessons to download, with the free-space check. */
public class DownLoadListActivityTest extends AppTestBase {

    /** With 8 GB free, lists two lessons (the given size each) the way the missing writer of "childrenDate" would, and opens the screen. */
    private DownLoadListActivity open(long size) {
        // registerStats takes the total, free and available block counts for the path; the
        // screen's free-space label and its space check read these stats.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 2 << 20, 2 << 20);
        // Clearing the static field means the next getInstance call does not return a manager left
        // by an earlier test.
        ReflectionHelpers.setStaticField(HttpDownManager.class, "instance", null);
        // Gson reads this lenient JSON, with unquoted names and single quotes, into the nested
        // lesson type; each test splices in its own size.
        List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean> lessons = new Gson().fromJson("["
                + "{resourceId:80004,resourcePath:'course/3001/2027/01.mp4',nodeName:'第1讲',duration:2148,availableTime:2148,size:" + size + "},"
                + "{resourceId:80005,resourcePath:'course/3001/2027/02.mp4',nodeName:'第2讲',duration:2285,availableTime:2285,size:" + size + "}]",
                new TypeToken<List<LessionPlayBean.DataBean.VideoListBean.ChildrenBeanX.ChildrenBean>>() { }.getType());
        // Saves the lesson list under this preference key, where the screen reads its lessons.
        PrefUtils.setObject(App.getApp(), "childrenDatechildrenDate", new ArrayList<>(lessons));
        // commit writes synchronously, unlike apply, so the node id is stored before the screen
        // starts.
        App.getApp().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("nordId", "3001-2027").commit();
        LessionPlayBean.DataBean course = new Gson().fromJson("{prodName:'2027版 建设工程经济',hasAcl:true}", LessionPlayBean.DataBean.class);
        // start needs an Activity to launch from; a plain one records the started intent so the
        // next line can take it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownLoadListActivity.start(host, course, 3001);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Building the screen from the captured intent gives it exactly the extras start packed.
        DownLoadListActivity screen = Robolectric.buildActivity(DownLoadListActivity.class, intent).setup().get();
        RecyclerView rv = screen.findViewById(R.id.downloadRv);
        // An explicit measure and layout at 1080×4000 px makes the list bind its rows, so row
        // views and row clicks are available to the tests.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return screen;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; it returns null when
     * none matches, so clicking the result would then throw NullPointerException.
     */
    private static TextView findText(View view, String text) {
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

    private static String text(DownLoadListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click so posted work, such as toasts and the activity start,
     * has run before the asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedLessonsAreQueuedAndDownloaded() {
        // Logs in so the queued downloads are requested with a token.
        login("13800000001");
        DownLoadListActivity screen = open(65536);
        assertEquals("2027版 建设工程经济", text(screen, R.id.titleTv));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.downloadRv)).getAdapter().getItemCount());
        assertTrue(text(screen, R.id.romTv).startsWith("剩余空间"));

        // The select-all control is found by its visible label and clicked without idling, since
        // the count label is checked straight after.
        findText(screen.getWindow().getDecorView(), "全选").performClick();
        // Both lessons are selected: at 65536 bytes each they fit easily in the free space.
        assertEquals("2", text(screen, R.id.downCountTv));
        click(screen.findViewById(R.id.downloadTv));
        assertEquals(MyDownloadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        HttpDownManager manager = HttpDownManager.getInstance();
        // The downloads finish on background threads, so the test polls until both lessons reach
        // the completed table.
        waitFor(() -> manager.getDownloadCompleteDbDao().count() == 2);
        // The product id 3001 given to start is stored with the first download record.
        assertEquals(3001, manager.getDownloadInfoDao().loadAll().get(0).getProdId());
    }

    @Test
    public void nothingSelectedOrTooLittleSpaceIsRefused() {
        // 一节课就有剩余空间那么大：选后剩不下 500MB
        DownLoadListActivity screen = open((2L << 20) * ShadowStatFs.BLOCK_SIZE);
        // With nothing selected, the empty-selection toast comes before any space check.
        click(screen.findViewById(R.id.downloadTv));
        assertEquals("请选择下载课程", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = screen.findViewById(R.id.downloadRv);
        // Clicking a row toggles its selection; one row is picked so the press reaches the space
        // check.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", text(screen, R.id.downCountTv));
        click(screen.findViewById(R.id.downloadTv));
        assertEquals("内存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HttpDownManager.getInstance().getDownloadingDao().count());
    }

    @Test
    public void selectAllSkipsLessonsInProgress() {
        // Seeds a paused entry for lesson 01's path before the screen opens, so select-all picks
        // only lesson 02 and the count reads 1.
        DownloadingDb queued = new DownloadingDb();
        queued.setResourcePath("course/3001/2027/01.mp4");
        queued.setState(DownState.PAUSE);
        HttpDownManager.getInstance().getDownloadingDao().insert(queued);
        DownLoadListActivity screen = open(65536);
        findText(screen.getWindow().getDecorView(), "全选").performClick();
        assertEquals("1", text(screen, R.id.downCountTv));
    }
}
