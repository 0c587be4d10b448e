/*
 * Exercises the question detail screen as a logged-in user against the base class's test server.
 * open logs in, starts the screen through its start method for a question id, replays the recorded
 * intent and waits until the title and answer rows have content. Votes, favourite, replies and new
 * answers are made by clicking the real views, then polling with waitFor until the screen shows
 * the result. Text goes in through the comment dialog fragment the screen opens, which is found by
 * its tag.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static com.eldezo.youwenedu.ui.home.HomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J-HOME-12 question detail: votes, favourite, answering, replies; J-HOME-13 deleting one's own answer. */
public class QuestionAnswerDetailActivityTest extends AppTestBase {

    private QuestionAnswerDetailActivity open(int id) {
        login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionAnswerDetailActivity.start(host, id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        QuestionAnswerDetailActivity detail = Robolectric.buildActivity(QuestionAnswerDetailActivity.class, intent).setup().get();
        // Both are awaited because the tests read answer rows by position right after, and
        // getChildAt returns null on an empty list.
        waitFor(() -> text(detail, R.id.titleTv).length() > 0 && answers(detail).getChildCount() > 0);
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(QuestionAnswerDetailActivity detail, int id) {
        // Searches the whole window through the decor view, then reads it as the View overload
        // does.
        return text(detail.getWindow().getDecorView(), id);
    }

    private static RecyclerView answers(QuestionAnswerDetailActivity detail) {
        return detail.findViewById(R.id.answer_recycler);
    }

    /** Types into the open CommentDialog and sends. */
    private static void send(QuestionAnswerDetailActivity detail, String tag, String content) {
        // Fragment transactions commit on the main looper, so idling first lets the dialog
        // fragment be added and inflated before the lookup.
        ShadowLooper.idleMainLooper();
        // The tag is the one the screen shows its dialog with: "reply" when replying to an answer
        // and "coment" when answering the question, spelled as the screen spells it.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) dialog.getView().findViewById(R.id.commentEt)).setText(content);
        dialog.getView().findViewById(R.id.sendTv).performClick();
    }

    @Test
    public void detailVotesFavouritesAnswersAndReplies() {
        QuestionAnswerDetailActivity detail = open(1);
        assertEquals("网络计划中总时差和自由时差怎么区分？", text(detail, R.id.titleTv));
        assertEquals("一级建造师", text(detail, R.id.answer_major_tv));
        assertEquals("浏览 57", text(detail, R.id.viewNumberTv));
        assertEquals("2", text(detail, R.id.upCountTv));
        assertEquals(2, answers(detail).getAdapter().getItemCount());
        // The second answer row is expected to show 3 votes and 2 replies.
        View answer101 = answers(detail).getChildAt(1);
        assertEquals("3", text(answer101, R.id.upCountTv));
        assertEquals("查看2条回复", text(answer101, R.id.answer_des));

        // Voting for the question lifts its count from 2 to 3.
        detail.findViewById(R.id.upCountRLayout).performClick();
        waitFor(() -> "3".equals(text(detail, R.id.upCountTv)));
        detail.findViewById(R.id.favIv).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // 回答下的赞：本人已赞过，再点为取消
        answer101.findViewById(R.id.upCountLayout).performClick();
        // The row is fetched again rather than reusing answer101, so the check reads whatever view
        // now sits at position 1.
        waitFor(() -> "2".equals(text(answers(detail).getChildAt(1), R.id.upCountTv)));

        answers(detail).getChildAt(1).findViewById(R.id.iv_wenda_comment).performClick();
        send(detail, "reply", "学到了");
        // A sent reply raises the reply count on that row from 2 to 3.
        waitFor(() -> "查看3条回复".equals(text(answers(detail).getChildAt(1), R.id.answer_des)));
        answers(detail).getChildAt(1).findViewById(R.id.answer_des).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog replies = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, replies.getListView().getAdapter().getCount());
        // The new reply comes third and begins with the login phone number followed by the reply
        // text.
        assertTrue(replies.getListView().getAdapter().getItem(2).toString().startsWith("13800000001：学到了"));
        replies.dismiss();

        detail.findViewById(R.id.edt_answer).performClick();
        send(detail, "coment", "先算总时差，再算自由时差");
        // The adapter's count changes before layout does, so the row count is awaited separately
        // before the new answer is read from the top row.
        waitFor(() -> answers(detail).getAdapter().getItemCount() == 3);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> answers(detail).getChildCount() == 3);
        assertTrue(texts(answers(detail).getChildAt(0)).contains("先算总时差，再算自由时差"));
    }

    @Test
    public void ownAnswerDeletesAndEmptySendIsRefused() {
        // Question 2 holds one answer by this user. Deleting it leaves the list empty, so the
        // no-data layout appears.
        QuestionAnswerDetailActivity detail = open(2);
        View own = answers(detail).getChildAt(0);
        assertEquals(View.VISIBLE, own.findViewById(R.id.deleteIv).getVisibility());
        own.findViewById(R.id.deleteIv).performClick();
        waitFor(() -> detail.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.edt_answer).performClick();
        // Content of only spaces counts as empty: sending shows a toast and the dialog stays open.
        send(detail, "coment", "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Dialog open = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("coment")).getDialog();
        assertTrue(open.isShowing());
    }
}
