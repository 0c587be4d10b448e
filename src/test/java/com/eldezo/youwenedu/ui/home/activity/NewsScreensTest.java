/*
 * Walks four news screens against the test server that AppTestBase provides: the exam calendar,
 * the paged exam guide, the news list with its banner, and an article with related news. Each
 * screen starts through its own static start method from one shared host. The recorded intent is
 * then replayed with Robolectric, so the screen reads the extras that the start method put in.
 * Lists fill asynchronously, so every check first polls with the inherited waitFor. Paging goes
 * through loadMore, which drives the SmartRefreshLayout footer.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static com.eldezo.youwenedu.ui.home.HomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.SPUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J-HOME-5 exam calendar, J-HOME-6 exam guide, J-HOME-7 news list, J-HOME-8 news detail. */
public class NewsScreensTest extends AppTestBase {

    /**
     * Built on first use and reused, so started() reads intents from the same host the screens
     * were started from.
     */
    private Activity host;

    /** An activity to start the screens from, as the app does. */
    private Activity host() {
        if (host == null) {
            host = Robolectric.buildActivity(Activity.class).setup().get();
        }
        return host;
    }

    private Intent started() {
        // Robolectric removes the returned intent from the shadow's queue, so call this once per
        // start.
        return shadowOf(host()).getNextStartedActivity();
    }

    private static int count(RecyclerView rv) {
        // Returns 0 while no adapter is set, so polling on a count does not throw before the
        // screen has loaded.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Pull-up, with time for the footer's animations before and after. */
    private static void loadMore(SmartRefreshLayout refreshLayout) {
        // idleFor moves the main looper's clock forward two seconds and runs the delayed posts
        // that fall due, such as footer animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void calendarListsComingExamsOfSubject() {
        // The expected calendar entry belongs to this stored subject.
        SPUtil.setSubjectId("101");
        ExamCalendarActivity.start(host());
        ExamCalendarActivity calendar = Robolectric.buildActivity(ExamCalendarActivity.class, started()).setup().get();
        RecyclerView rv = calendar.findViewById(R.id.calendarRv);
        waitFor(() -> rv.getChildCount() > 0);
        String shown = String.join("|", texts(rv));
        assertEquals(1, count(rv));
        // The remaining-days number changes with today's date, so it is matched with \d+ rather
        // than fixed.
        assertTrue(shown, shown.matches("2027年一级建造师考试\\|考试时间：2027-09-11\\|还有\\d+天"));
    }

    @Test
    public void guidePagesThroughGuidesOnly() {
        SPUtil.setSubjectId("101");
        ExamGuideActivity.start(host());
        ExamGuideActivity guide = Robolectric.buildActivity(ExamGuideActivity.class, started()).setup().get();
        RecyclerView rv = guide.findViewById(R.id.guideRv);
        // The first page holds 10 guides. One more load brings 11, and the next finds nothing,
        // which the screen reports by toast while the count stays 11.
        waitFor(() -> count(rv) == 10);
        assertTrue(texts(rv).contains("一级建造师考试报名流程指南"));
        SmartRefreshLayout refresh = guide.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        waitFor(() -> count(rv) == 11);
        loadMore(refresh);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count(rv));

        // The first row must open a news detail, not a guide screen, carrying id 31.
        rv.getChildAt(0).performClick();
        Intent desc = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewsDescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals(31, desc.getIntExtra("id", 0));
    }

    @Test
    public void newsListShowsSlidesAndNewsOfSubject() {
        NewsActivity.start(host(), "101");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, started()).setup().get();
        RecyclerView rv = news.findViewById(R.id.newsRv);
        waitFor(() -> count(rv) == 10);
        assertEquals(View.VISIBLE, news.findViewById(R.id.newsBanner).getVisibility());
        assertEquals("2027年一级建造师考试大纲正式发布", texts(rv.getChildAt(0)).get(0));
        loadMore(news.findViewById(R.id.refreshLayout));
        // The second page of news adds 2 items to the first 10, giving 12.
        waitFor(() -> count(rv) == 12);
    }

    @Test
    public void newsDetailShowsArticleAndRelatedNews() {
        NewsDescActivity.start(host(), 3);
        NewsDescActivity desc = Robolectric.buildActivity(NewsDescActivity.class, started()).setup().get();
        RecyclerView related = desc.findViewById(R.id.recommendRv);
        TextView title = desc.findViewById(R.id.newsTitleTv);
        // The title and the related list fill separately, so both are awaited before anything is
        // read.
        waitFor(() -> related.getChildCount() > 0 && title.getText().length() > 0);
        // texts collects every text in the window. Joining with "|" lets one contains check that
        // the title, time and view count appear as consecutive texts.
        String shown = String.join("|", texts(desc.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("一建《建设工程经济》高频考点：资金时间价值|2026-12-14 10:20:00|浏览 969"));
        assertTrue(shown, shown.contains("资金时间价值是《建设工程经济》每年必考的内容"));
        assertEquals(4, count(related));

        // A related item opens another NewsDescActivity; the first one is article 1.
        related.getChildAt(0).performClick();
        Intent next = shadowOf(desc).getNextStartedActivity();
        assertEquals(NewsDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }
}
