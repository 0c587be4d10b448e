/*
 * Tests the Q&A board, whose ViewPager holds question, answer and my-question fragments, each with
 * a list under the id smartRefreshRv. open logs in and stores subject 101 with its name before
 * starting the board, so the first pages load for that subject. The pager creates fragments only
 * when their page is near. For that reason list searches the fragment manager for a fragment of
 * the wanted class that already has a view, and count turns "not there yet" into -1 so waitFor can
 * poll on it. The tests cover the subject popup, the search and close buttons, deleting one's own
 * question, and the adapter's rebinding of a row.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static com.eldezo.youwenedu.ui.home.HomeFragmentTest.texts;
import static com.eldezo.youwenedu.ui.home.HomeFragmentTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.adapter.HomeQuestionAnswerAdapter;
import com.eldezo.youwenedu.ui.home.fragment.AnswerFragment;
import com.eldezo.youwenedu.ui.home.fragment.MyQuestionFragment;
import com.eldezo.youwenedu.ui.home.fragment.QuestionFragment;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J-HOME-11 Q&A board with subject filter, J-HOME-13 deleting one's own question. */
public class QuestionAnswerctivityTest extends AppTestBase {

    private QuestionAnswerctivity open() {
        login("13800000001");
        SPUtil.setSubjectId("101");
        SPUtil.setSubjectName("一级建造师");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionAnswerctivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QuestionAnswerctivity.class, intent).setup().get();
    }

    /** The list of the pager's fragment of that class (created once its page is near). */
    private static RecyclerView list(QuestionAnswerctivity qa, Class<? extends Fragment> type) {
        for (Fragment f : qa.getSupportFragmentManager().getFragments()) {
            // Classes are compared exactly, so a subclass of the wanted fragment does not match. A
            // fragment whose view is not yet created is skipped.
            if (f.getClass() == type && f.getView() != null) {
                return f.getView().findViewById(R.id.smartRefreshRv);
            }
        }
        return null;
    }

    private static int count(QuestionAnswerctivity qa, Class<? extends Fragment> type) {
        RecyclerView rv = list(qa, type);
        // -1 covers a missing list, a missing adapter and a hidden list, keeping them apart from a
        // loaded empty list, which returns 0. For example, a hidden list with 10 items reads -1.
        return rv == null || rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void boardListsSubjectQuestionsAndFiltersBySubject() {
        QuestionAnswerctivity qa = open();
        assertEquals("一级建造师", ((TextView) qa.findViewById(R.id.tv_all)).getText().toString());
        // Both first pages are awaited together: 10 questions and 6 answered ones.
        waitFor(() -> count(qa, QuestionFragment.class) == 10 && count(qa, AnswerFragment.class) == 6);
        waitFor(() -> list(qa, QuestionFragment.class).getChildCount() > 0);
        assertTrue(texts(list(qa, QuestionFragment.class).getChildAt(0)).contains("网络计划中总时差和自由时差怎么区分？"));
        RecyclerView answered = list(qa, AnswerFragment.class);
        waitFor(() -> answered.getChildCount() > 0);
        assertTrue(String.join("|", texts(answered.getChildAt(0))).contains("回答时间2026-12-16 21:05:00"));

        qa.findViewById(R.id.tv_all).performClick();
        // The application's shadow records the latest PopupWindow shown, which is the subject
        // picker just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> viewWithText(pop.getContentView(), "执业药师") != null);
        ((View) viewWithText(pop.getContentView(), "执业药师").getParent()).performClick();
        assertEquals("执业药师", ((TextView) qa.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("执业药师", SPUtil.getSubjectName());
        // Picking the subject stores its name, parent id 2 and id 201. Both lists then reload, to
        // 2 questions and 1 answered.
        assertEquals("2", SPUtil.getSubjectParentId());
        assertEquals("201", SPUtil.getSubjectId());
        waitFor(() -> count(qa, QuestionFragment.class) == 2 && count(qa, AnswerFragment.class) == 1);

        qa.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(qa).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opens in question mode, passed as the fromType extra.
        assertEquals(SearchActivity.QUESTION, search.getIntExtra("fromType", 0));
        qa.findViewById(R.id.floating).performClick();
        assertTrue(qa.isFinishing());
    }

    @Test
    public void ownQuestionIsDeletedFromMyQuestions() {
        QuestionAnswerctivity qa = open();
        ((ViewPager) qa.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> count(qa, MyQuestionFragment.class) == 3);
        RecyclerView mine = list(qa, MyQuestionFragment.class);
        waitFor(() -> mine.getChildCount() > 0);
        assertTrue(texts(mine.getChildAt(0)).contains("网络计划中总时差和自由时差怎么区分？"));
        mine.getChildAt(0).findViewById(R.id.deleteTv).performClick();
        waitFor(() -> count(qa, MyQuestionFragment.class) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Checks the server's own data, not only the screen, to show that the question was deleted
        // there.
        assertFalse(server.questionTitlesOf("13800000001").contains("网络计划中总时差和自由时差怎么区分？"));
    }

    @Test
    public void rowReboundToUnansweredQuestionShowsNoAnswer() {
        QuestionAnswerctivity qa = open();
        waitFor(() -> count(qa, QuestionFragment.class) == 10);
        RecyclerView rv = list(qa, QuestionFragment.class);
        waitFor(() -> rv.getChildCount() > 0);
        HomeQuestionAnswerAdapter adapter = (HomeQuestionAnswerAdapter) rv.getAdapter();
        BaseRecycleHolder row = (BaseRecycleHolder) rv.getChildViewHolder(rv.getChildAt(0));
        TextView answer = row.itemView.findViewById(R.id.tv_answer_title);
        assertFalse(answer.getText().toString().isEmpty());
        int unanswered = 0;
        // Finds the first loaded question with no replies. At least one must exist in the data, or
        // get runs past the end and throws.
        while (adapter.getmData().get(unanswered).getReplyCount() > 0) {
            unanswered++;
        }
        // The holder that showed an answer is rebound to a question without one, so stale answer
        // text left on the reused row would fail the check.
        adapter.bindViewHolder(row, unanswered);
        assertEquals("", answer.getText().toString());
    }
}
