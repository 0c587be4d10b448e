/*
 * Builds MainActivity with a stored account and subject and checks the home tab. The checks cover
 * the subject tabs and the highlighted one, and the feed's section texts. They cover switching
 * subject by tab click, swipe and the subject picker, plus the top bar's phone and search actions.
 * They also check the section tiles and lists opening their activities. Two edge cases are
 * included: the server down while tabs load, and leaving before the feed arrives. Helpers read the
 * laid-out children of the RecyclerViews and walk view trees for visible or exact text. The
 * MainActivity controller is kept so a test can stop and restart the activity.
 */
package com.eldezo.youwenedu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.teacher.TeacherListActivity;
import com.eldezo.youwenedu.ui.home.activity.ExamCalendarActivity;
import com.eldezo.youwenedu.ui.home.activity.ExamGuideActivity;
import com.eldezo.youwenedu.ui.home.activity.NewsActivity;
import com.eldezo.youwenedu.ui.home.activity.NewsDescActivity;
import com.eldezo.youwenedu.ui.home.activity.SearchActivity;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.widget.ScrollInterceptScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** J-HOME-1..4: the home tab's subject feed, subject switching, customer service, section targets. */
public class HomeFragmentTest extends AppTestBase {

    /**
     * Set only by openHome; tests that build MainActivity directly leave it unassigned.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity openHome(String account, String subjectId, String subjectName) {
        login(account);
        SPUtil.setSubjectId(subjectId);
        SPUtil.setSubjectName(subjectName);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> tabs(main).getAdapter() != null && feedHas(main, ""));
        return main;
    }

    private static RecyclerView tabs(MainActivity main) {
        return main.findViewById(R.id.homeTitleRView);
    }

    private static boolean feedHas(MainActivity main, String text) {
        RecyclerView feed = main.findViewById(R.id.smartRefreshRv);
        // Joins all visible texts with "|". A check can therefore span neighbouring texts, as the
        // four tile labels do in feedShowsStoredSubjectSections.
        return feed.getChildCount() > 0 && String.join("|", texts(feed)).contains(text);
    }

    /** Name of the highlighted subject tab. */
    private static String selectedTab(MainActivity main) {
        RecyclerView tabs = tabs(main);
        for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
            // Rows that are not laid out come back null and are skipped. The method returns null
            // when no laid-out row has its selectView visible.
            View row = tabs.getLayoutManager().findViewByPosition(i);
            if (row != null && row.findViewById(R.id.selectView).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(R.id.sectionTitle)).getText().toString();
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // GONE or INVISIBLE views are skipped along with their whole subtree. Texts come out in
        // depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The view inside the feed showing exactly this text. */
    public static View viewWithText(View root, String text) {
        // Needs an exact match, unlike feedHas, and ignores visibility. It returns the first match
        // in depth-first order, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and metaState is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static String nextActivity(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, so an assertEquals on the class name fails
        // cleanly instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void feedShowsStoredSubjectSections() {
        MainActivity main = openHome("13800000002", "201", "执业药师");
        waitFor(() -> feedHas(main, "2027执业药师全科通关班"));
        String feed = String.join("|", texts(main.findViewById(R.id.smartRefreshRv)));
        assertTrue(feed, feed.contains("考试日历|考试指南|师资力量|考培资讯"));
        assertTrue(feed, feed.contains("距离2027年执业药师考试还有"));
        assertTrue(feed, feed.contains("药事管理与法规"));
        assertTrue(feed, feed.contains("2027年执业药师考试大纲解读"));
        // There are seven subject tabs. The stored subject 201 is highlighted by its short label,
        // and the stored id is left unchanged.
        assertEquals(7, tabs(main).getAdapter().getItemCount());
        assertEquals("药师", selectedTab(main));
        assertEquals("201", SPUtil.getSubjectId());
    }

    @Test
    public void withoutStoredSubjectFirstTabIsLoaded() {
        // With no stored subject, the first tab is loaded and its id 101 is written back to
        // SPUtil.
        MainActivity main = openHome("13800000003", "", "");
        waitFor(() -> feedHas(main, "2027年一级建造师考试大纲正式发布"));
        assertEquals("一建", selectedTab(main));
        assertEquals("101", SPUtil.getSubjectId());
    }

    @Test
    public void tabClickSwipeAndSubjectPickerReload() {
        MainActivity main = openHome("13800000001", "101", "一级建造师");
        waitFor(() -> feedHas(main, "2027年一级建造师考试大纲正式发布"));

        // Tab 1 is subject 102; clicking it reloads the feed and stores the new id.
        tabs(main).getLayoutManager().findViewByPosition(1).performClick();
        waitFor(() -> feedHas(main, "二建考试题型与答题时间安排"));
        assertEquals("102", SPUtil.getSubjectId());

        // 向左滑：下一个科目
        ScrollInterceptScrollView sv = main.findViewById(R.id.homeSv);
        // Down at x 300 and up at x 100 is a 200 px move to the left with 10 px of vertical drift.
        // The scroll view reads it as a swipe to the next subject, 103.
        sv.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 200));
        sv.onInterceptTouchEvent(touch(MotionEvent.ACTION_UP, 100, 210));
        waitFor(() -> feedHas(main, "一级造价工程师考试科目与合格标准"));
        assertEquals("造价", selectedTab(main));
        assertEquals("103", SPUtil.getSubjectId());

        main.findViewById(R.id.selectTabIv).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedSubjectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("HOME", pick.getStringExtra("fromType"));
        // Main is paused and stopped while the picker runs, as when the picker covers it. Restart
        // and resume must then show the picked subject's feed.
        controller.pause().stop();
        SelectedSubjectActivity picker = Robolectric.buildActivity(SelectedSubjectActivity.class, pick).setup().get();
        waitFor(() -> viewWithText(picker.getWindow().getDecorView(), "初级会计") != null);
        viewWithText(picker.getWindow().getDecorView(), "初级会计").performClick();
        // Clicking the subject in the picker sets it; finishing the picker mirrors leaving it.
        picker.finish();
        controller.restart().resume();
        waitFor(() -> feedHas(main, "2027年初级会计职称报名入口及流程"));
        assertEquals("初会", selectedTab(main));
    }

    @Test
    public void customerServiceAndSearchOpenFromTopBar() {
        // The contact number is saved before the home tab is built, so the top bar shows the
        // customer service entry.
        UserManager.getInstance().saveContactel("4008001234");
        MainActivity main = openHome("13800000001", "101", "一级建造师");
        View service = main.findViewById(R.id.customerServiceTv);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is "tel:" followed by the saved number.
        assertEquals("tel:4008001234", dial.getDataString());

        main.findViewById(R.id.searchLayout).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("fromType", 0));
    }

    @Test
    public void sectionsOpenTheirTargets() {
        MainActivity main = openHome("13800000001", "101", "一级建造师");
        waitFor(() -> feedHas(main, "2027年一级建造师考试大纲正式发布"));
        View feed = main.findViewById(R.id.smartRefreshRv);
        String[] tiles = {"考试日历", "考试指南", "师资力量", "考培资讯"};
        Class<?>[] targets = {ExamCalendarActivity.class, ExamGuideActivity.class, TeacherListActivity.class, NewsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            ((View) viewWithText(feed, tiles[i]).getParent()).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            if (i == 3) {
                assertEquals("101", next.getStringExtra("nodeId"));
            }
        }

        RecyclerView recommends = main.findViewById(R.id.tuijian_recy);
        View row = recommends.getChildAt(0);
        // Row 0 is driven by a down and up at the same point, 10 px inside its bounds, rather than
        // by performClick.
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        recommends.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        recommends.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        assertEquals(LessionPackageActivity.class.getName(), nextActivity(main));

        ((RecyclerView) main.findViewById(R.id.course_recy)).getChildAt(0).performClick();
        assertEquals(PlayActivity.class.getName(), nextActivity(main));

        ((RecyclerView) main.findViewById(R.id.news_recyer)).getChildAt(0).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDescActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(1, news.getIntExtra("id", 0));

        main.findViewById(R.id.tiku_more_tv).performClick();
        // The more link switches the bottom navigation from the home tab to the lession tab.
        assertTrue(((RadioButton) main.findViewById(R.id.tab_lession)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
    }

    @Test
    public void subjectPickedWhileTabsFailedToLoad() {
        // With the server stopped, the subject tabs never load.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).SelectedSubjEvent(new SelectedSubjectEvent("201", "2", "执业药师", "HOME"));
                assertEquals("201", ((HomeFragment) f).nodeId);
            }
        }
    }

    @Test
    public void leavingBeforeTheFeedArrives() {
        MainActivity main = openHome("13800000001", "101", "一级建造师");
        RecyclerView feed = main.findViewById(R.id.smartRefreshRv);
        RecyclerView.Adapter<?> shown = feed.getAdapter();
        // Clicking tab 1 starts a new feed request, and the activity is destroyed before it
        // returns. The wait passes once the late response still swaps the feed adapter.
        tabs(main).getLayoutManager().findViewByPosition(1).performClick();
        controller.pause().stop().destroy();
        waitFor(() -> feed.getAdapter() != shown);
    }
}
