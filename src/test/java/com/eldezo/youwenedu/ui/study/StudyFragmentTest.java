/*
 * Exercises the study tab of the main screen under Robolectric. Each test logs a member in,
 * optionally records purchases on the server, and opens the tab through its bottom-bar button. It
 * then waits for the shared list to fill and checks row text, filter and card visibility, and the
 * intents that clicks start. openStudyTab stores the new activity in main, which next() and every
 * view lookup read, so a test must call it before those helpers. Tab 0 fills the list through
 * StudyListAdapter and tab 1 through StudyTikuAdapter, both on the same RecyclerView.
 */
package com.eldezo.youwenedu.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.event.LoginEvent;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.study.adapter.StudyListAdapter;
import com.eldezo.youwenedu.ui.study.adapter.StudyTikuAdapter;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.utils.UserManager;
import com.eldezo.youwenedu.view.EnhanceTabLayout;

import eduserver.Purchases;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J-STUDY-1 my courses, J-STUDY-2 continue the last lesson, J-STUDY-3 my banks, J-STUDY-4 the filter. */
public class StudyFragmentTest extends AppTestBase {

    /**
     * Replaced on each openStudyTab call, so after a second call all lookups and next() go to the
     * newer activity, as in the logged-out test.
     */
    private MainActivity main;

    /** Opens the study tab of the main screen as the bottom bar does. */
    private RecyclerView openStudyTab() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the tab button is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_study).performClick();
        // Runs the posted main-looper work from the click so the tab's views are in place before
        // studyRv is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.findViewById(R.id.studyRv);
    }

    private static int count(RecyclerView rv) {
        // Counts 0 while there is no adapter or the list is not VISIBLE, so a hidden list holding
        // stale items still reads as empty.
        return rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

    /** Builds and binds row pos through the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        // The adapter comes back with a wildcard type, hence the unchecked cast needed to call
        // createViewHolder and bindViewHolder with a plain ViewHolder. Binding directly skips
        // layout, so each call makes a fresh view whose click listeners are the ones set in bind.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        // The cast throws ClassCastException when id is not a TextView, and the call throws
        // NullPointerException when id is not under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Logs 13800000001 in owning a course, a bank, a package of four courses and an expired course. */
    private void loginOwningCourses() {
        login("13800000001");
        // Arguments are the server, the member, the purchase time, then the product ids bought;
        // 3007 is the one the first row opens below.
        Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 3007, 4001, 2001, 3016);
    }

    private Intent next() {
        // Pops the next activity started from main, or null when none was started, which the
        // logged-out test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void myCoursesListAndOpenThePlayer() {
        loginOwningCourses();
        RecyclerView list = openStudyTab();
        // Waits for the six rows this purchase set yields before building any row.
        waitFor(() -> count(list) == 6);
        View first = row(list, 0);
        assertEquals("二建建设工程施工管理", text(first, R.id.lession_titles_tv));
        assertEquals("2026-11-02 19:40:12", text(first, R.id.createTimeTv));
        assertEquals("3%", text(first, R.id.studyPsTv));
        assertEquals("课时:3节", text(first, R.id.lession_num_tv));
        // Row 2 shows the "no study yet" text in place of a time.
        assertEquals("暂无学习", text(row(list, 2), R.id.createTimeTv));

        // The click reaches the listener the adapter set while binding row 0.
        first.performClick();
        Intent play = next();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3007, play.getIntExtra("prodId", 0));
    }

    @Test
    public void lastLessonCardOpensThePlayerAtItsYear() {
        // Only a login, no purchase: the last-lesson card is filled without any bought course.
        login("13800000001");
        openStudyTab();
        View card = main.findViewById(R.id.lastLearnRLayout);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("建设工程经济", text(main.getWindow().getDecorView(), R.id.courseNameTv));
        assertEquals("技术方案经济效果评价", text(main.getWindow().getDecorView(), R.id.resourceNameTv));
        assertEquals("已观看  26%", text(main.getWindow().getDecorView(), R.id.learnProgressTv));

        card.performClick();
        Intent play = next();
        // The card opens the player on course 3001 and passes the year 2027 as yearValue.
        assertEquals(3001, play.getIntExtra("prodId", 0));
        assertEquals(2027, play.getIntExtra("yearValue", 0));

        // Closing the card hides it as GONE at once, so no wait is needed before the assertion.
        main.findViewById(R.id.closeIvRLayout).performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void myBanksTabOpensTheBank() {
        loginOwningCourses();
        RecyclerView list = openStudyTab();
        waitFor(() -> count(list) == 6);
        ((EnhanceTabLayout) main.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        // Both conditions are needed, because count(list) == 1 alone could be met by the course
        // adapter before the swap.
        waitFor(() -> list.getAdapter() instanceof StudyTikuAdapter && count(list) == 1);
        View bank = row(list, 0);
        assertEquals("2027一建建设工程经济题库", text(bank, R.id.tiku_title));
        assertEquals("共12题", text(bank, R.id.totalCountTv));
        assertEquals("2026-12-15 20:30:00", text(bank, R.id.createTimeTv));
        // On the banks tab the filter button and the last-lesson card are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.screenTv).getVisibility());
        waitFor(() -> main.findViewById(R.id.lastLearnRLayout).getVisibility() == View.GONE);
        // Every dialog shown so far, including the loading dialog, must be dismissed once the
        // banks have loaded.
        for (Dialog loading : ShadowDialog.getShownDialogs()) {
            assertFalse(loading.isShowing());
        }

        bank.performClick();
        Intent open = next();
        assertEquals(QuestionBankActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4001, open.getIntExtra("prodId", 0));
        // The bank row passes its product 4001 and category 101 as categoryLevel2.
        assertEquals(101, open.getIntExtra("categoryLevel2", 0));
    }

    @Test
    public void loggingInOnTheBanksTabListsTheBanks() {
        // The tab opens logged out and moves to banks before the login, so the reload has to come
        // from the event below.
        RecyclerView list = openStudyTab();
        ((EnhanceTabLayout) main.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        loginOwningCourses();
        // Posting LoginEvent with the new token is what makes the open tab reload; the login alone
        // does not.
        EventBus.getDefault().post(new LoginEvent(UserManager.getInstance().getToken()));
        waitFor(() -> list.getAdapter() instanceof StudyTikuAdapter && count(list) == 1);
        assertEquals(View.GONE, main.findViewById(R.id.screenTv).getVisibility());
    }

    @Test
    public void loggedOutShowsLoginHintsAndAnEmptyListShowsTips() {
        openStudyTab();
        // Logged out, the courses tab and the banks tab each show their own login hint in
        // noOrderTv.
        assertEquals("登录后才能学习课程!", text(main.getWindow().getDecorView(), R.id.noOrderTv));
        ((EnhanceTabLayout) main.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        assertEquals("登录后才能学习题库!", text(main.getWindow().getDecorView(), R.id.noOrderTv));
        assertNull(next());

        // 没买过课的会员：空列表提示，筛选按钮隐藏
        login("13800000003");
        // A second openStudyTab builds a fresh MainActivity, now logged in, and main is rebound to
        // it.
        RecyclerView list = openStudyTab();
        TextView tips = main.findViewById(R.id.noOrderTv);
        // Compares against the no_course_tips string resource, not a literal.
        waitFor(() -> main.getString(R.string.no_course_tips).equals(tips.getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.screenTv).getVisibility());
        assertEquals(0, count(list));
        // 未登录时没有发请求，也就没有 401 把人带去登录页
        assertNull(shadowOf(App.getApp()).getNextStartedActivity());
    }

    @Test
    public void filterBySubjectKeepsTheChoiceUntilReset() {
        loginOwningCourses();
        RecyclerView list = openStudyTab();
        waitFor(() -> count(list) == 6);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens the filter drawer on the left panel ll_left.
        main.findViewById(R.id.screenTv).performClick();
        // 抽屉滑出靠绘制推进：走 1 秒再画一帧
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Draws the whole window into a 480 by 800 bitmap so the drawer's slide advances to
        // visible.
        main.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(drawer.isDrawerVisible(main.findViewById(R.id.ll_left)));

        RecyclerView subjects = main.findViewById(R.id.subjectSelectRv);
        RecyclerView courses = main.findViewById(R.id.courseSelectRv);
        assertEquals("全部", text(row(subjects, 0), R.id.pop_title));
        // Row 0 of the subjects is "all", so row 1 is the first real subject, and picking it fills
        // the course column with 3 rows.
        row(subjects, 1).performClick();
        assertEquals(3, count(courses));
        assertEquals("二级建造师", text(row(courses, 1), R.id.pop_title));
        row(courses, 1).performClick();
        // Choosing course row 1 and confirming narrows the six-row list to the single matching
        // course.
        main.findViewById(R.id.screenConfirmTv).performClick();
        waitFor(() -> count(list) == 1);
        assertEquals("二建建设工程施工管理", text(row(list, 0), R.id.lession_titles_tv));

        // 列表回来后选中的科目还在：高亮不变，切回课程页仍按它筛选
        assertEquals(Color.WHITE, ((TextView) row(courses, 1).findViewById(R.id.pop_title)).getCurrentTextColor());
        EnhanceTabLayout tabs = main.findViewById(R.id.enhance_tab_layout);
        tabs.getTabLayout().getTabAt(1).select();
        waitFor(() -> list.getAdapter() instanceof StudyTikuAdapter);
        // Switching to banks and back to courses reloads the list with the kept filter, so it
        // still has one row.
        tabs.getTabLayout().getTabAt(0).select();
        waitFor(() -> list.getAdapter() instanceof StudyListAdapter);
        assertEquals(1, count(list));

        // Reset clears the choice, and confirm reloads all six rows.
        main.findViewById(R.id.screenResetTv).performClick();
        main.findViewById(R.id.screenConfirmTv).performClick();
        waitFor(() -> count(list) == 6);
    }
}
