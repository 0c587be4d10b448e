/*
 * Opens the comments screen for paper 6101 through ContentActivity.start from a bare host
 * activity. It then checks the first page, loading a second page, an up vote, posting a comment
 * with its empty-text guard, and rebinding a reused row. Reloading calls the refresh listener of
 * SmartRefreshLayout directly, and loading more uses QuestionBankActivityTest.loadMore, so neither
 * needs a swipe gesture. Row text is read through TikuFragmentTest.row and
 * DoExerciseActivityTest.text.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static com.eldezo.youwenedu.ui.tiku.TikuFragmentTest.row;
import static com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivityTest.text;
import static com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivityTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** J-TIKU-18 / J-CORE-6: paper comments (list, page, vote, submit). */
public class ContentActivityTest extends AppTestBase {

    private ContentActivity open(String paperId) {
        // start(...) needs an Activity, and the host's shadow records the intent it starts, which
        // then builds the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContentActivity.start(host, paperId);
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) content.findViewById(R.id.content_recycler)).getAdapter() != null);
        return content;
    }

    private static void refresh(SmartRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the private field mRefreshListener by reflection; if the library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(layout)).onRefresh((RefreshLayout) layout);
    }

    @Test
    public void commentsPageVoteAndSubmit() throws Exception {
        login("13800000001");
        ContentActivity content = open("6101");
        assertEquals("试题评论", text(content, R.id.title_bar_title));
        RecyclerView list = content.findViewById(R.id.content_recycler);
        // The first page has 10 comments, and one more page brings the total to 11.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refreshLayout = content.findViewById(R.id.refreshLayout);
        loadMore(refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // row 1: "整体难度适中…" with 5 up votes
        TextView up = row(list, 1).findViewById(R.id.upCountTv);
        assertEquals("5", up.getText().toString());
        // After the vote, each poll reloads the list and binds row 1 again until its count reads
        // 6.
        up.performClick();
        waitFor(() -> {
            refresh(refreshLayout);
            return "6".equals(((TextView) row(list, 1).findViewById(R.id.upCountTv)).getText().toString());
        });

        content.findViewById(R.id.floating).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Sending with the field empty only shows a toast and posts nothing.
        pop.getContentView().findViewById(R.id.sendTv).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.commentEt)).setText("第5题的解析很清楚");
        pop.getContentView().findViewById(R.id.sendTv).performClick();
        waitFor(() -> "提交成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds the text among paper 6101's comments, even though the toast says it
        // awaits moderation.
        assertTrue(server.examCommentsOf(6101).contains("第5题的解析很清楚"));
    }

    @Test
    public void emptyLaterPageKeepsTheList() {
        login("13800000001");
        ContentActivity content = open("6101");
        RecyclerView list = content.findViewById(R.id.content_recycler);
        SmartRefreshLayout refreshLayout = content.findViewById(R.id.refreshLayout);
        loadMore(refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The second loadMore gets an empty page: a "no more data" toast, and the list stays
        // VISIBLE with its 11 rows.
        loadMore(refreshLayout);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reusedRowDropsTheEarlierCommentsCity() throws Exception {
        login("13800000001");
        ContentActivity content = open("6101");
        content.findViewById(R.id.floating).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.commentEt)).setText("第5题的解析很清楚");
        pop.getContentView().findViewById(R.id.sendTv).performClick();
        waitFor(() -> "提交成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = content.findViewById(R.id.content_recycler);
        // After the reload, the new comment is row 0, ahead of the earlier ones.
        refresh(content.findViewById(R.id.refreshLayout));
        waitFor(() -> "第5题的解析很清楚".equals(((TextView) row(list, 0).findViewById(R.id.answer_des)).getText().toString()));

        // 同一行先显示带城市的评论，再换成刚发的（没有城市）
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // One holder is bound first to row 1, which has a city, then to row 0, which has none; the
        // city text must then be empty, not left over.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.cityNameTv)).getText().toString());
    }
}
