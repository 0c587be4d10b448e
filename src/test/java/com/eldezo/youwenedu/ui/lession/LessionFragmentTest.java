/*
 * Tests the courses tab of MainActivity against the test server. It covers loading a subject's
 * packages, paging, changing subject by swipe or by tab, keeping the subject chosen on the home
 * tab, and the customer service dial button. Each test opens MainActivity, clicks the courses tab
 * and takes LessionFragment's root view, then waits on list counts and toasts. Other screen tests
 * import the public static helpers here.
 */
package com.eldezo.youwenedu.ui.lession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.https.ServerHostInterceptor;
import com.eldezo.youwenedu.ui.home.HomeFragment;
import com.eldezo.youwenedu.ui.home.activity.SearchActivity;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.widget.ScrollInterceptScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J-LES-1 the courses tab, J-LES-17 customer service from it. */
public class LessionFragmentTest extends AppTestBase {

    /**
     * Set by openCoursesTab or directly by a test; started activities are read from its shadow, so
     * it must be the activity that owned the click.
     */
    private MainActivity main;

    private View openCoursesTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return coursesTab(main);
    }

    /** 点主页面的“课程”标签，返回课程页的根视图。 */
    public static View coursesTab(MainActivity main) {
        main.findViewById(R.id.tab_lession).performClick();
        // Idling runs the fragment change started by the tab click, so the fragment has a view by
        // the time it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, LessionFragment.class).getView();
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        // Returns the first attached fragment of the given type; throwing instead of returning
        // null turns a missing fragment into a clear failure.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static int count(RecyclerView list) {
        // Gives -1 while no adapter is set, so a wait for an exact count cannot pass before the
        // list is wired, and 0 still means an empty adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** 视图树里文字为 text 的第一个 TextView，没有为 null。 */
    public static TextView withText(View view, String text) {
        // Compares by toString, so styled text matches on its plain characters; the search is
        // depth first and stops at the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表 list 里含文字 text 的那一行。 */
    public static View rowOf(ViewGroup list, String text) {
        // Climbs from the matched text view to the ancestor whose parent is list, which is the
        // row; the text must be present under list, because a null match fails on getParent.
        View v = withText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void loadMore(SmartRefreshLayout refresh) {
        refresh.autoLoadMore();
        // Advancing the main looper by three seconds lets the load-more's delayed and posted steps
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void listsFirstSubjectPackagesAndOpensOne() {
        View root = openCoursesTab();
        final RecyclerView list = root.findViewById(R.id.smartRefreshRv);
        waitFor(() -> count(list) == 10);
        assertEquals("101", SPUtil.getSubjectId());
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains("2027一建全科精讲班（建筑）"));
        assertTrue(row.contains("¥3980.0"));
        assertTrue(row.contains("全科"));

        list.getChildAt(0).performClick();
        // A package row starts LessionPackageActivity with the package id, and the search box
        // starts SearchActivity with fromType 1.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LessionPackageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2001, next.getIntExtra("id", 0));
        root.findViewById(R.id.searchLayout).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fromType", 0));

        // 在列表上向左滑：下一个科目（二建）
        View sv = root.findViewById(R.id.homeSv);
        // The gesture goes from x = 300 to x = 100 within 50 ms on the same y, a 200 px leftward
        // swipe; the next subject has 2 packages.
        sv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 20, 0));
        sv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 20, 0));
        waitFor(() -> count(list) == 2);

        // 点科目标签“造价”：换成造价工程师的课程包，并记下该科目
        RecyclerView tabs = root.findViewById(R.id.homeTitleRView);
        rowOf(tabs, "造价").performClick();
        waitFor(() -> count(list) == 1);
        assertEquals("103", SPUtil.getSubjectId());
    }

    @Test
    public void loadMoreAppendsAndEmptyPageSaysNoMore() {
        View root = openCoursesTab();
        final RecyclerView list = root.findViewById(R.id.smartRefreshRv);
        waitFor(() -> count(list) == 10);
        SmartRefreshLayout refresh = root.findViewById(R.id.smartRefreshLayout);
        loadMore(refresh);
        // Page 2 adds 2 packages to the first 10; the next request returns nothing, so the toast
        // shows and the count stays at 12.
        waitFor(() -> count(list) == 12);
        loadMore(refresh);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(list));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        View root = openCoursesTab();
        final RecyclerView list = root.findViewById(R.id.smartRefreshRv);
        waitFor(() -> count(list) == 10);
        SmartRefreshLayout refresh = root.findViewById(R.id.smartRefreshLayout);
        // 第 2 页请求连不上服务端
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:1/api/");
        loadMore(refresh);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(ServerHostInterceptor.PROPERTY, server.baseUrl());
        loadMore(refresh);
        // Reaching 12 shows that page 2 was requested again: had the page number advanced on
        // failure, the retry would ask for the empty page 3 and the count would stay at 10.
        waitFor(() -> count(list) == 12);
    }

    @Test
    public void swipeAndSubjectChoiceBeforeTheTabsArriveDoNotCrash() {
        // 订阅者抛出的异常照常抛给测试；服务端停了，科目标签取不到
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        server.stop();
        View root = openCoursesTab();
        // 向左滑：列表有内容时，手势经滚动视图的 onInterceptTouchEvent 认出
        ScrollInterceptScrollView sv = root.findViewById(R.id.homeSv);
        sv.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 20, 0));
        sv.onInterceptTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 20, 0));
        // The test has no assertions; it passes if neither the swipe nor the posted subject event
        // throws while the tab list is still empty.
        EventBus.getDefault().post(new SelectedSubjectEvent("102", "1", "二级建造师", "LESSION"));
    }

    @Test
    public void subjectChosenOnHomeTabIsRestoredWithItsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView homeTabs = fragment(main, HomeFragment.class).getView().findViewById(R.id.homeTitleRView);
        waitFor(() -> count(homeTabs) > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting for the home tabs and then idling makes sure their rows are laid out before one
        // is found by its text and clicked.
        rowOf(homeTabs, "二建").performClick();

        View root = coursesTab(main);
        final RecyclerView list = root.findViewById(R.id.smartRefreshRv);
        waitFor(() -> count(list) == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = root.findViewById(R.id.homeTitleRView);
        // Only the restored subject's tab shows its marker; the first subject's marker is
        // INVISIBLE.
        assertEquals(View.VISIBLE, rowOf(tabs, "二建").findViewById(R.id.selectView).getVisibility());
        assertEquals(View.INVISIBLE, rowOf(tabs, "一建").findViewById(R.id.selectView).getVisibility());
    }

    @Test
    public void customerServiceDialsOnlyWithANumber() {
        View root = openCoursesTab();
        assertEquals(View.GONE, root.findViewById(R.id.customerServiceTv).getVisibility());

        UserManager.getInstance().saveContactel("4008001234");
        // A new MainActivity is opened after saving the number, and main now refers to it, so the
        // dial intent is read from that activity.
        root = openCoursesTab();
        View service = root.findViewById(R.id.customerServiceTv);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}
