/*
 * Covers the search screen for three caller types: courses (LESSION), questions (QUESTION) and the
 * question bank (TIKU). open starts the screen for a type and waits until that type's hot keywords
 * appear. search puts focus and text in the box, then clicks the search button. Results, the
 * history ListView and the server's per-type search counts are then checked. Network results
 * arrive asynchronously, so they are polled with waitFor. History filtering and clearing are
 * checked right away, with no wait.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static com.eldezo.youwenedu.ui.home.HomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** J-HOME-9: search with local history, hot keywords of the caller's type, results by type. */
public class SearchActivityTest extends AppTestBase {

    private SearchActivity open(int fromType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(host, fromType);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.hotRv);
        // The hot keywords depend on fromType. Waiting for them means each test starts with that
        // list loaded.
        waitFor(() -> hot.getChildCount() > 0);
        return search;
    }

    private static void search(SearchActivity search, String words) {
        EditText box = search.findViewById(R.id.edt_search);
        // the box the user types in has the focus (Robolectric keeps the activity's focus itself)
        shadowOf(search).setCurrentFocus(box);
        box.setText(words);
        search.findViewById(R.id.searchTv).performClick();
    }

    private static RecyclerView results(SearchActivity search) {
        return search.findViewById(R.id.searchRv);
    }

    private static int historyCount(SearchActivity search) {
        // The history is a ListView, so it is counted through its adapter, not its children.
        return ((ListView) search.findViewById(R.id.search_hostory_recy)).getAdapter().getCount();
    }

    @Test
    public void courseSearchKeepsHistoryCountsKeywordAndOpensPackage() {
        SearchActivity search = open(SearchActivity.LESSION);
        // Each hot row shows a rank and a keyword, so texts alternates numbers and words.
        assertEquals(Arrays.asList("1", "一级建造师", "2", "建设工程经济", "3", "执业药师", "4", "初级会计", "5", "项目管理", "6", "精讲"),
                texts(search.findViewById(R.id.hotRv)));

        search(search, "执业药师");
        waitFor(() -> results(search).getChildCount() > 0);
        // One search adds one history entry and hides the hot section while results show.
        assertEquals(1, historyCount(search));
        assertEquals(View.GONE, search.findViewById(R.id.hotSearchLayout).getVisibility());
        assertTrue(texts(results(search)).contains("2027执业药师全科通关班"));
        // The server counts searches per type, with type 1 used for courses. waitFor polls because
        // the count updates asynchronously.
        waitFor(() -> server.searchCountOf(1, "执业药师") == 188);

        results(search).getChildAt(0).performClick();
        assertEquals(LessionPackageActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionAndBankResultsOpenTheirScreens() {
        SearchActivity qa = open(SearchActivity.QUESTION);
        // Index 1 is the first keyword, which follows its rank.
        assertEquals("网络计划", texts(qa.findViewById(R.id.hotRv)).get(1));
        ((RecyclerView) qa.findViewById(R.id.hotRv)).getChildAt(0).performClick();
        waitFor(() -> results(qa).getChildCount() == 1);
        results(qa).getChildAt(0).performClick();
        Intent detail = shadowOf(qa).getNextStartedActivity();
        assertEquals(QuestionAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        // A second SearchActivity from a fresh host, for bank searches, which the server counts
        // under type 4.
        SearchActivity bank = open(SearchActivity.TIKU);
        search(bank, "药学");
        waitFor(() -> results(bank).getChildCount() > 0);
        results(bank).getChildAt(0).performClick();
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(QuestionBankActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> server.searchCountOf(4, "药学") == 83);
    }

    @Test
    public void historyFiltersAndClearsAndEmptyResultShowsNoData() {
        SearchActivity search = open(SearchActivity.LESSION);
        search(search, "精讲");
        waitFor(() -> results(search).getChildCount() > 0);
        search(search, "没有这门课");
        waitFor(() -> search.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.searchRvLayout).getVisibility());
        // A keyword with no results shows the no-data view and hides the results block, and its
        // server count stays 0.
        assertEquals(0, server.searchCountOf(1, "没有这门课"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("精");
        assertEquals(1, historyCount(search));
        // Clearing the box brings back the full history of two.
        search.findViewById(R.id.edt_clear).performClick();
        assertEquals(2, historyCount(search));
        search.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, historyCount(search));
    }

    @Test
    public void refreshAfterHotKeywordSearchesThatKeyword() {
        SearchActivity search = open(SearchActivity.LESSION);
        ((RecyclerView) search.findViewById(R.id.hotRv)).getChildAt(2).performClick();
        waitFor(() -> results(search).getChildCount() > 0);
        RecyclerView.Adapter<?> first = results(search).getAdapter();
        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoRefresh();
        // Advances the looper by a second so the refresh animation can run before polling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A finished refresh sets a new adapter, so a change in identity marks that it is done. An
        // equal item count shows the same keyword was searched again.
        waitFor(() -> results(search).getAdapter() != first);
        assertEquals(first.getItemCount(), results(search).getAdapter().getItemCount());
    }
}
