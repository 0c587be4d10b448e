/*
 * A single MyCommentActivity serves both course comments and exam comments. open picks the variant
 * through the title, url and position extras. Tests check row contents, what a tap opens, paging
 * through loadMore, and that deleting a comment changes both the list and the server's stored
 * comments. A refusal registered through Refusals before the screen opens makes the list request
 * fail, and the screen shows the refusal message as a toast.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import static com.eldezo.youwenedu.ui.mine.activity.DoExerciseListActivityTest.loadMore;
import static com.eldezo.youwenedu.ui.mine.activity.MyLessionActivityTest.row;
import static com.eldezo.youwenedu.ui.mine.activity.MyLessionActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;

import eduserver.Refusals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J-MINE-18 my course comments, J-MINE-19 my exam comments: list, page, delete. */
public class MyCommentActivityTest extends AppTestBase {

    private static MyCommentActivity open(String title, String url, int position) {
        // The url chooses which server list is loaded. position goes with it, 0 for the course
        // list and 1 for the exam list in these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("position", position);
        return Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void courseCommentOpensTheCourseAndDeletes() {
        login("13800000001");
        MyCommentActivity comments = open("课程评论", IAdress.MyCourseCommentList, 0);
        RecyclerView list = comments.findViewById(R.id.smartRefreshRv);
        // This account has exactly one course comment.
        waitFor(() -> count(list) == 1);
        View mine = row(list, 0);
        assertEquals("讲得不错，跟着学完第一章了。", text(mine, R.id.answer_des));
        assertEquals("二建建设工程施工管理", text(mine, R.id.lession_titles_tv));
        // A course comment opens the player for the commented course, product 3007.
        mine.performClick();
        Intent play = shadowOf(comments).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3007, play.getIntExtra("prodId", 0));

        // Deleting the only comment leaves nothing, so the empty layout shows. The server check
        // confirms the text is gone from course 3007.
        mine.findViewById(R.id.deleteIv).performClick();
        waitFor(() -> comments.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.courseCommentsOf(3007).contains("讲得不错，跟着学完第一章了。"));
    }

    @Test
    public void examCommentsPageAndDeleteReloadsFromPageOne() {
        login("13800000001");
        MyCommentActivity comments = open("试题评论", IAdress.MyExamCommentList, 1);
        RecyclerView list = comments.findViewById(R.id.smartRefreshRv);
        // The exam list's first page holds 10 comments.
        waitFor(() -> count(list) == 10);
        View replied = row(list, 1);
        assertEquals("答疑老师", text(replied, R.id.answerMemberTv));
        // A row that carries a teacher's answer hides its delete button.
        assertEquals(View.GONE, replied.findViewById(R.id.deleteIv).getVisibility());
        replied.performClick();
        Intent exercise = shadowOf(comments).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("6102", exercise.getStringExtra("paperId"));
        // An exam comment opens DoExerciseActivity with the paper id and examFromType 2.
        assertEquals(2, exercise.getIntExtra("examFromType", 0));

        loadMore(comments.findViewById(R.id.smartRefreshLayout));
        // Page two adds one comment, 10 + 1 = 11. The next load gets the no-more toast.
        waitFor(() -> count(list) == 11);
        loadMore(comments.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> comments.getString(R.string.attention_no_more_supply).equals(ShadowToast.getTextOfLatestToast()));

        View first = row(list, 0);
        assertEquals("这套真题做完感觉资金时间价值部分还要加强。", text(first, R.id.answer_des));
        first.findViewById(R.id.deleteIv).performClick();
        // The wait needs both the delete toast and a count of 10. Afterwards row 0 must hold a
        // different comment, and the server's comments for 6101 must no longer contain the deleted
        // text.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(list) == 10);
        assertFalse("这套真题做完感觉资金时间价值部分还要加强。".equals(text(row(list, 0), R.id.answer_des)));
        assertFalse(server.examCommentsOf(6101).contains("这套真题做完感觉资金时间价值部分还要加强。"));
    }

    @Test
    public void refusedExamListShowsTheMessage() {
        login("13800000001");
        // Registered before the screen opens, so the GET to this path is refused with this message
        // and the screen shows it as a toast.
        Refusals.refuse(server, "GET", "product/exam/comment/my", "登录已失效");
        open("试题评论", IAdress.MyExamCommentList, 1);
        waitFor(() -> "登录已失效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
