/*
 * Tests MyQuestionActivity, which places a model view in contentLayout holding a
 * SmartRefreshLayout, its RecyclerView and an empty layout. The model, adapter, rows and row
 * helpers look that view up on every call, so they follow whatever the activity puts there after
 * tab switches or reloads. Tests cover listing, deleting, opening a detail, the tab listener count
 * across resumes, and the loading dialog on a network failure. Paging is tested by calling the
 * refresh layout's load-more listener through reflection.
 */
package com.eldezo.youwenedu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.activity.QuestionAnswerDetailActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyQuestionActivity;
import com.eldezo.youwenedu.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.RequestBody;

/** J-MINE-23 my questions and my answers, delete, paging. */
public class MyQuestionActivityTest extends AppTestBase {

    /**
     * Set in each test before any helper runs, since every helper reads from it.
     */
    private MyQuestionActivity my;

    /** The model's view: list, empty layout. */
    private View model() {
        // Read fresh each time, because the activity may swap the child.
        return ((ViewGroup) my.findViewById(R.id.contentLayout)).getChildAt(0);
    }

    private RecyclerView.Adapter adapter() {
        return ((RecyclerView) model().findViewById(R.id.smartRefreshRv)).getAdapter();
    }

    private int rows() {
        // Returning -1 before an adapter exists makes every count-based waitFor keep polling until
        // the first reply arrives.
        return adapter() == null ? -1 : adapter().getItemCount();
    }

    /** The row at position, bound by the list's adapter (no layout pass: that would trigger auto load-more). */
    private View row(int position) {
        RecyclerView rv = model().findViewById(R.id.smartRefreshRv);
        RecyclerView.ViewHolder holder = adapter().createViewHolder(rv, adapter().getItemViewType(position));
        adapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyQuestionsAndAnswersAndDeletesOne() {
        login("13800000001");
        my = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        // This account starts with four questions on the first tab.
        waitFor(() -> rows() == 4);
        assertEquals("网络计划中总时差和自由时差怎么区分？", rowText(0, R.id.tv_question_title));

        // Deleting goes to the server, so the wait needs both the success toast and the count
        // dropping to 3.
        row(0).findViewById(R.id.deleteTv).performClick();
        // a short list may also make the refresh layout load more (toast "没有更多数据了")
        waitFor(() -> ShadowToast.showedToast("删除成功") && rows() == 3);
        assertFalse(server.questionTitlesOf("13800000001").contains("网络计划中总时差和自由时差怎么区分？"));

        ((EnhanceTabLayout) my.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        waitFor(() -> rows() == 2);
        assertEquals("回答时间2026-12-16 19:00:00", rowText(0, R.id.answer_time));
    }

    @Test
    public void tappingAQuestionOpensItsDetail() {
        login("13800000001");
        my = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        waitFor(() -> rows() == 4);
        row(0).performClick();
        // The detail screen is started from the application, so the intent is read there; id 1
        // belongs to the first question row.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionAnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void resumesKeepOneTabListener() {
        login("13800000001");
        ActivityController<MyQuestionActivity> controller = Robolectric.buildActivity(MyQuestionActivity.class).setup();
        my = controller.get();
        // There are two extra resume rounds; if a listener were added on each resume, the count
        // would exceed the single one expected.
        controller.pause().resume().pause().resume();
        TabLayout tabs = ((EnhanceTabLayout) my.findViewById(R.id.enhance_tab_layout)).getTabLayout();
        assertEquals(1, ReflectionHelpers.<List<?>>getField(tabs, "selectedListeners").size());
    }

    @Test
    public void networkFailureHidesTheLoading() {
        login("13800000001");
        my = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        waitFor(() -> rows() == 4);
        // With the server stopped, the tab's request fails; the loading dialog shows at once and
        // must be hidden again after the failure.
        server.stop();
        ((EnhanceTabLayout) my.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(1).select();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Pull up at the list's end: runs the model's load-more listener. */
    private void loadMore() throws Exception {
        SmartRefreshLayout refresh = model().findViewById(R.id.smartRefreshLayout);
        // mLoadMoreListener is private, so it is read by reflection; calling it directly runs
        // load-more without any scroll.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
    }

    private void ask(String title) throws Exception {
        // The title is pasted into JSON unescaped, so titles passed here must not contain quotes
        // or backslashes.
        String json = "{\"typeId\":\"103\",\"title\":\"" + title + "\",\"content\":\"\"}";
        // execute is synchronous, so each question is stored before the next step.
        HttpUtil.getInstance().getApiInterface().questionSave(RequestBody.create(HttpParams.MEDIA_TYPE_JSON, json)).execute();
    }

    @Test
    public void emptyFirstPageThenLoadMoreAppends() throws Exception {
        login("13800000003");
        my = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        // This account has no questions yet, so the first load shows the empty layout.
        waitFor(() -> model().findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);

        // Eleven questions are created after the first empty load. Load-more then asks for page 2,
        // which holds only the eleventh, giving 1 row. A fresh screen loads 10, the next load-more
        // adds 1 for 11, and a third finds nothing and shows the no-more-data toast.
        for (int i = 1; i <= 11; i++) {
            ask("造价问题" + i);
        }
        // 同一页上拉：第 2 页的一条显示出来
        loadMore();
        waitFor(() -> rows() == 1);
        my = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        waitFor(() -> rows() == 10);
        loadMore();
        waitFor(() -> rows() == 11);
        loadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows());
        // Once rows exist, the empty layout stays hidden even after the no-more-data reply.
        assertTrue(model().findViewById(R.id.noOrderLayout).getVisibility() != View.VISIBLE);
    }
}
