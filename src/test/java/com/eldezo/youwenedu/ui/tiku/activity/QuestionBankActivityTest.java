/*
 * Drives QuestionBankActivity under Robolectric against the test server. open turns the Intent
 * that QuestionBankActivity.start records into a running activity held in controller, and destroy
 * tears that activity down after each test. Network results arrive asynchronously, so each check
 * waits with waitFor until a view or adapter reflects the response. Rows are read through
 * TikuFragmentTest.row, and the Intent a click queues for DoExerciseActivity is read back with
 * getNextStartedActivity. loadMore fires the refresh layout's pull-up listener, and pastPapers
 * switches to the past-papers tab and waits for its list.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static com.eldezo.youwenedu.ui.tiku.TikuFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.https.ServerHostInterceptor;
import com.eldezo.youwenedu.ui.tiku.fragment.ExamPapersFragment;
import com.eldezo.youwenedu.view.EnhanceTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J-TIKU-2 bank home, J-TIKU-3 chapter tree, J-TIKU-4 past papers. */
public class QuestionBankActivityTest extends AppTestBase {

    /**
     * Set by open and destroyed after every test; all tests here call open, since destroy would
     * otherwise hit a null controller.
     */
    private ActivityController<QuestionBankActivity> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Under Robolectric, start only records an Intent on the application, so that Intent is taken
     * from the application's shadow and run through create, start and resume by setup(). The
     * extras are therefore the ones start puts in, not hand-built ones.
     */
    private QuestionBankActivity open(int prodId) {
        Application app = RuntimeEnvironment.getApplication();
        QuestionBankActivity.start(app, prodId, 54001, 101);
        controller = Robolectric.buildActivity(QuestionBankActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** What the refresh layout does when the list is pulled up. */
    public static void loadMore(SmartRefreshLayout refresh) {
        try {
            // Reads the layout's private listener by name. A renamed field throws
            // NoSuchFieldException, reported as an AssertionError. A layout with no listener set
            // gives null, so the call below throws NullPointerException.
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        } catch (ReflectiveOperationException e) {
            // Wrapping the checked exception lets callers use loadMore without declaring
            // reflection exceptions.
            throw new AssertionError(e);
        }
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void bankHomeShowsDetailAndChapterTreeStartsPractice() {
        login("13800000001");
        QuestionBankActivity bank = open(4001);
        // The detail arrives asynchronously, so the title is polled until the bank name appears.
        waitFor(() -> text(bank.findViewById(R.id.bankNameTv)).equals("2027一建建设工程经济题库"));
        assertEquals("题量:12题  历年真题:11套  模拟试卷:2套", text(bank.findViewById(R.id.bankCountTv)));

        RecyclerView tree = bank.findViewById(R.id.section_recycler);
        // The adapter is attached only once the chapter tree has loaded.
        waitFor(() -> tree.getAdapter() != null);
        // 3 chapters, open, with their 5 sections
        assertEquals(8, tree.getAdapter().getItemCount());
        // Chapters start expanded, so row 1 is the first section under the first chapter.
        assertEquals("第一节 资金时间价值的计算及应用", text(row(tree, 1).findViewById(R.id.treeTitleTv)));
        // Clicking chapter 0 collapses it: 8 rows minus its 2 sections leaves 6.
        row(tree, 0).performClick();
        assertEquals(6, tree.getAdapter().getItemCount());
        // Expanding chapter 0 again restores 8 rows. Clicking row 1, a section, then opens its 2
        // child items, giving 10, and row 2 is the first of them.
        row(tree, 0).performClick();
        row(tree, 1).performClick();
        assertEquals(10, tree.getAdapter().getItemCount());
        assertEquals("重要程度:★★★", text(row(tree, 2).findViewById(R.id.treeInfoTv)));

        // The section's practice button starts chapter practice with examFromType 1, the section's
        // nodeId and an empty paperId, unlike a past paper, which sends examFromType 2 and a
        // paperId.
        row(tree, 1).findViewById(R.id.practiceTv).performClick();
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41110", next.getStringExtra("nodeId"));
        assertEquals("", next.getStringExtra("paperId"));
        assertEquals(1, next.getIntExtra("examFromType", 0));
    }

    @Test
    public void pastPapersTabPagesAndStartsPaper() {
        login("13800000001");
        QuestionBankActivity bank = open(4001);
        RecyclerView papers = pastPapers(bank);
        // The first page of past papers holds 10 rows.
        assertEquals(10, papers.getAdapter().getItemCount());
        TextView time = row(papers, 0).findViewById(R.id.tv_exam_time);
        assertEquals("考时:120分钟", text(time));

        SmartRefreshLayout refresh = bank.findViewById(R.id.refreshLayout);
        // The first pull-up loads page 2, which adds one paper for 11 rows. The second finds
        // nothing more, says so in a toast, and leaves 11.
        loadMore(refresh);
        waitFor(() -> papers.getAdapter().getItemCount() == 11);
        loadMore(refresh);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, papers.getAdapter().getItemCount());

        row(papers, 0).performClick();
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6101", next.getStringExtra("paperId"));
        assertEquals(2, next.getIntExtra("examFromType", 0));
    }

    @Test
    public void chapterTreeFailureClosesLoadingAndShowsNoData() {
        // With the server stopped and no login, the chapter-tree request cannot connect.
        server.stop();
        open(4001);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog shown for the request must be dismissed on failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chapterTreeIsNotDoubledWhenItsViewIsMadeAgain() {
        login("13800000001");
        QuestionBankActivity bank = open(4001);
        waitFor(() -> ((RecyclerView) bank.findViewById(R.id.section_recycler)).getAdapter() != null);
        // Detaching and re-attaching the fragment in bank_content destroys and recreates its view.
        // commitNow runs each step at once, so the new view exists before the lookup below.
        FragmentManager fm = bank.getSupportFragmentManager();
        Fragment section = fm.findFragmentById(R.id.bank_content);
        fm.beginTransaction().detach(section).commitNow();
        fm.beginTransaction().attach(section).commitNow();
        // Looked up again because the old RecyclerView went away with the old view. Getting 8
        // rows, not 16, shows the tree was not added a second time.
        RecyclerView tree = bank.findViewById(R.id.section_recycler);
        waitFor(() -> tree.getAdapter() != null);
        assertEquals(8, tree.getAdapter().getItemCount());
    }

    @Test
    public void failedPastPapersPageIsAskedForAgain() throws Exception {
        login("13800000001");
        QuestionBankActivity bank = open(4001);
        RecyclerView papers = pastPapers(bank);
        SmartRefreshLayout refresh = bank.findViewById(R.id.refreshLayout);
        // 第 2 页请求连不上服务端：出错回来后页码退回第 1 页
        Fragment fragment = bank.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExamPapersFragment).findFirst().get();
        // pageNum is private, so it is read by reflection to see which page the fragment is on.
        Field page = ExamPapersFragment.class.getDeclaredField("pageNum");
        page.setAccessible(true);
        // Points requests at a local address the request cannot reach, so the page-2 request fails
        // at the connection.
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:1/api/");
        loadMore(refresh);
        // The fragment advances pageNum to 2 before the request completes, and steps it back to 1
        // after the failure.
        assertEquals(2, page.getInt(fragment));
        waitFor(() -> page.getInt(fragment) == 1);
        // With the server's base URL restored, the next pull-up asks for page 2 again and the list
        // grows to 11.
        System.setProperty(ServerHostInterceptor.PROPERTY, server.baseUrl());
        loadMore(refresh);
        waitFor(() -> papers.getAdapter().getItemCount() == 11);
    }

    /** Selects the past-papers tab and waits for its first page. */
    private static RecyclerView pastPapers(QuestionBankActivity bank) {
        ((EnhanceTabLayout) bank.findViewById(R.id.bank_tab_layout)).getTabLayout().getTabAt(1).select();
        // The list exists only once the tab's fragment has made its view, so it is null-checked
        // before the cast. The adapter appears once the first page has loaded.
        waitFor(() -> bank.findViewById(R.id.exam_papers_recycler) != null
                && ((RecyclerView) bank.findViewById(R.id.exam_papers_recycler)).getAdapter() != null);
        return bank.findViewById(R.id.exam_papers_recycler);
    }
}
