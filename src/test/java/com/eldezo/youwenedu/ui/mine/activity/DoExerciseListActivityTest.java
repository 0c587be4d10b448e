/*
 * Drives the exercise-record and watch-history screens in Robolectric against the base class's
 * test server. Each test checks row text, the extras of the activity a tap starts, paging, and the
 * empty state. Rows are read through the row and text helpers shared from MyLessionActivityTest.
 * Row totals come from count. The next page comes from loadMore, which calls the refresh layout's
 * registered listener directly instead of simulating a drag. The expected contents follow the
 * account passed to login: one account has records, the other has none.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import static com.eldezo.youwenedu.ui.mine.activity.MyLessionActivityTest.row;
import static com.eldezo.youwenedu.ui.mine.activity.MyLessionActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** J-MINE-13 exercise records (paged), J-MINE-14 watch history (DoRecoderActivity). */
public class DoExerciseListActivityTest extends AppTestBase {

    private static int count(RecyclerView rv) {
        // A list that is hidden or has no adapter counts as zero rows, so waiting for an exact
        // count cannot pass on an adapter left behind an empty layout.
        return rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

    /** The pull-up for the next page: runs the load-more listener the screen registered. */
    static void loadMore(SmartRefreshLayout refresh) {
        try {
            // The private field is read by name. If the library has no such field,
            // getDeclaredField throws and the test fails with an AssertionError instead of
            // skipping the load. If the screen registered no listener, the cast call throws
            // NullPointerException.
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recordsPageOpenTheExerciseAndReloadFromPageOne() {
        login("13800000001");
        ActivityController<DoExerciseListActivity> controller = Robolectric.buildActivity(DoExerciseListActivity.class).setup();
        DoExerciseListActivity records = controller.get();
        RecyclerView list = records.findViewById(R.id.recoderRv);
        // The first page holds 20 records. Rows 0, 5 and 7 cover the three exercise kinds checked
        // below.
        waitFor(() -> count(list) == 20);
        assertEquals("章节练习", text(row(list, 0), R.id.tv_lession));
        View mock = row(list, 5);
        assertEquals("模拟练习", text(mock, R.id.tv_lession));
        assertEquals("历年真题", text(row(list, 7), R.id.tv_lession));

        // The mock-exam row must start DoExerciseActivity with its paperId, examFromType 3 and
        // showError 2. The 0 defaults make a missing extra fail the asserts.
        mock.performClick();
        Intent exercise = shadowOf(records).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("6201", exercise.getStringExtra("paperId"));
        assertEquals(3, exercise.getIntExtra("examFromType", 0));
        assertEquals(2, exercise.getIntExtra("showError", 0));

        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // The manager is captured before loading, so the assertSame below shows the next page was
        // appended without replacing it.
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        loadMore(refresh);
        // Page two adds one record: 20 + 1 = 21.
        waitFor(() -> count(list) == 21);
        // 加载更多留在原布局管理器上：滚动位置不回到顶部
        assertSame(manager, list.getLayoutManager());
        // A third load finds nothing more, so the no-more toast appears and the count stays at 21.
        loadMore(refresh);
        waitFor(() -> records.getString(R.string.attention_no_more_supply).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, count(list));

        // 从做题页回来：从第 1 页重新加载
        controller.pause().resume();
        // Dropping from 21 to exactly 20 shows the rows were replaced by page one, not appended
        // to.
        waitFor(() -> count(list) == 20);
    }

    @Test
    public void watchHistoryOpensThePlayerAtTheYear() {
        login("13800000001");
        DoRecoderActivity history = Robolectric.buildActivity(DoRecoderActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recoderRv);
        // This account has three viewing entries, and row 0 is checked field by field.
        waitFor(() -> count(list) == 3);
        View last = row(list, 0);
        assertEquals("观看时间:  2026-12-12 21:02:31", text(last, R.id.createTimeTv));
        assertEquals("建设工程经济", text(last, R.id.lession_titles_tv));
        assertEquals("讲师:王建国", text(last, R.id.teacherNameTv));
        assertEquals("学习进度:26%", text(last, R.id.exercisesCountTv));

        last.performClick();
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the product id and a year value of 2027.
        assertEquals(3001, play.getIntExtra("prodId", 0));
        assertEquals(2027, play.getIntExtra("yearValue", 0));
    }

    @Test
    public void emptyListsShowTheEmptyLayout() {
        login("13800000003");
        DoExerciseListActivity records = Robolectric.buildActivity(DoExerciseListActivity.class).setup().get();
        DoRecoderActivity history = Robolectric.buildActivity(DoRecoderActivity.class).setup().get();
        // Both screens are opened before waiting, so their loads run together, and the empty
        // layout must show on each.
        waitFor(() -> records.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE
                && history.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);
        // On the records screen the list itself is also hidden, which count treats as zero rows.
        assertEquals(View.GONE, records.findViewById(R.id.recoderRv).getVisibility());
    }
}
