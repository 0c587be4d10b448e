/*
 * Drives the exercise screen through the intents its own start(...) builds. The tests open
 * sections, papers or a bank's wrong questions, pick options, and move between questions with
 * buttons, swipes and the answer-sheet dialog. They check the text shown, the answers and reports
 * the server keeps, and the screen started next. In the start arguments, from is 1 for a section,
 * 2 for a paper and 4 for a bank's wrong questions. showError is 0 for practice, 1 for wrong
 * questions only and 2 for the full analysis, and a non-zero itemId opens at that question. Every
 * controller goes into opened, so the @After step tears down each screen a test started.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static com.eldezo.youwenedu.ui.tiku.TikuFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;

import eduserver.Purchases;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J-TIKU-5..15 and J-CORE-8/9/10: the exercise screen against the server stand-in. */
public class DoExerciseActivityTest extends AppTestBase {

    /**
     * Filled by open(Intent) and by the tests that build a controller themselves.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<?> c : opened) {
            // Each screen is paused, stopped and destroyed in that order, including ones that
            // already finished.
            c.pause().stop().destroy();
        }
    }

    /** Starts the screen with an intent made by the screen's own start(...). */
    private DoExerciseActivity open(String nodeId, String paperId, int from, int showError, int itemId) {
        Application app = RuntimeEnvironment.getApplication();
        // Passing the Application lets its shadow record the started intent, which the overload
        // below then uses to build the screen.
        DoExerciseActivity.start(app, nodeId, paperId, from, showError, itemId);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private DoExerciseActivity open(Intent intent) {
        ActivityController<DoExerciseActivity> c = Robolectric.buildActivity(DoExerciseActivity.class, intent).setup();
        opened.add(c);
        DoExerciseActivity a = c.get();
        // The question count is filled only once the questions have loaded, so a non-empty count
        // marks a ready screen.
        waitFor(() -> !text(a, R.id.totalNumberTv).isEmpty());
        return a;
    }

    /**
     * Static so ContentActivityTest can reuse it.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click listener lets one click through per main-loop turn. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without the idle, a second click in the same looper turn would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(DoExerciseActivity a, int option) {
        // option is the row index in the options list, so 0 is A, 1 is B and so on, as the saved
        // answers below show.
        row(a.findViewById(R.id.answerRv), option).performClick();
    }

    /** A horizontal swipe across the question, dx pixels. */
    private static void swipe(Activity a, int dx) {
        long t = android.os.SystemClock.uptimeMillis();
        // Laying out the whole window at 1080 by 1920 gives the question view bounds, so the touch
        // points fall on it.
        a.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // Down starts at 540 - dx/2 and up ends at 540 + dx/2, at height 900, over 100 ms. With dx
        // -500 the finger goes from 790 to 290, leftward, and the next question shows; with dx 500
        // it goes from 290 to 790 and the previous one shows.
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540 - dx / 2, 900, 0));
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 540, 900, 0));
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 540 + dx / 2, 900, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(int id) {
        // Only the latest dialog is searched, so a view is found only while its dialog is the
        // newest one shown.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void chapterPracticeShowsQuestionsAndSavesEachAnswerOnLeaving() {
        login("13800000001");
        DoExerciseActivity a = open("41110", "", 1, 0, 0);
        assertEquals("章节练习", text(a, R.id.title_bar_title));
        // Section 41110 has three questions, and the first is single choice with four options.
        assertEquals("3", text(a, R.id.totalNumberTv));
        assertEquals("单选题", text(a, R.id.examTypeNameTv));
        assertTrue(text(a, R.id.showWv).startsWith("某企业从银行借入1年期"));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.answerRv)).getAdapter().getItemCount());
        // Going back from the first question keeps it at 1.
        click(a, R.id.lastIv);
        assertEquals("1", text(a, R.id.currentNumberTv));

        pick(a, 1);
        click(a, R.id.nextIv);
        assertEquals("2", text(a, R.id.currentNumberTv));
        click(a, R.id.nextIv);
        assertEquals("多选题", text(a, R.id.examTypeNameTv));
        // Option D is picked before A, yet the saved answer below is "A,D", in option order, not
        // click order.
        pick(a, 3);
        pick(a, 0);
        click(a, R.id.nextIv);
        assertEquals("3", text(a, R.id.currentNumberTv));
        click(a, R.id.lastIv);
        assertEquals("2", text(a, R.id.currentNumberTv));
        swipe(a, -500);
        assertEquals("3", text(a, R.id.currentNumberTv));
        swipe(a, 500);
        assertEquals("2", text(a, R.id.currentNumberTv));
        // Read after the screen opened, so it is the report this screen's answers are saved to.
        int report = server.latestReportIdOf("13800000001");
        // Polls until leaving question 2 has saved its answer, then checks question 1's answer
        // "B".
        waitFor(() -> "A,D".equals(server.savedAnswerOf(report, 500109)));
        assertEquals("B", server.savedAnswerOf(report, 500101));
    }

    @Test
    public void answerButtonMarksWrongAndRightAndBackAsksFirst() {
        login("13800000001");
        DoExerciseActivity a = open("41110", "", 1, 0, 0);
        pick(a, 1);
        // With B chosen and A correct, the answer button shows the wrong-answer state with both
        // answers, the topic and the attempt statistics.
        click(a, R.id.floating);
        assertEquals("答案错误", text(a, R.id.look_answer));
        assertEquals("A", text(a, R.id.answer_tv));
        assertEquals("B", text(a, R.id.tv_my_answer));
        assertEquals("利息的计算", text(a, R.id.knowledgeNameTv));
        assertEquals("本题已做3521次，正确率77%", text(a, R.id.doCountTv));

        click(a, R.id.nextIv);
        pick(a, 1);
        click(a, R.id.floating);
        assertEquals("正确答案", text(a, R.id.look_answer));

        // In practice mode neither the back key nor the title-bar back finishes the screen until
        // the dialog's positive button is pressed; negative keeps it open.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        dialogView(R.id.negativeTextView).performClick();
        click(a, R.id.title_bar_left);
        assertFalse(a.isFinishing());
        dialogView(R.id.positiveTextView).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void judgeAndIndefiniteAnswersAreSaved() {
        login("13800000001");
        DoExerciseActivity judge = open("43110", "", 1, 0, 0);
        click(judge, R.id.nextIv);
        assertEquals("判断题", text(judge, R.id.examTypeNameTv));
        pick(judge, 1);
        click(judge, R.id.tv_answer_sheet);
        // Continue only closes the sheet dialog, and the judge answer B is still saved for
        // question 500304.
        dialogView(R.id.continueTv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int report = server.latestReportIdOf("13800000001");
        waitFor(() -> "B".equals(server.savedAnswerOf(report, 500304)));

        DoExerciseActivity indefinite = open("43212", "", 1, 0, 0);
        assertEquals("不定项选择题", text(indefinite, R.id.examTypeNameTv));
        // Picking C then A saves "A,C", again in option order.
        pick(indefinite, 2);
        pick(indefinite, 0);
        click(indefinite, R.id.tv_answer_sheet);
        // Read after the second screen opened, so it names that screen's report.
        int second = server.latestReportIdOf("13800000001");
        waitFor(() -> "A,C".equals(server.savedAnswerOf(second, 500307)));
    }

    @Test
    public void answerSheetHandsInPaperAndOpensReport() {
        login("13800000001");
        // Bank 4001 is bought so that paper 6101 can be handed in.
        Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 4001);
        DoExerciseActivity a = open("", "6101", 2, 0, 0);
        assertEquals("历年真题", text(a, R.id.title_bar_title));
        pick(a, 0);
        click(a, R.id.nextIv);
        pick(a, 0);
        click(a, R.id.tv_answer_sheet);
        // The sheet reads 2 answered out of 8, and its list holds 2 rows, each a group with its
        // own question grid.
        assertEquals("题量：2/8", ((TextView) dialogView(R.id.totalCountTv)).getText().toString());
        RecyclerView sheet = (RecyclerView) dialogView(R.id.answer_sheet_recy);
        assertEquals(2, sheet.getAdapter().getItemCount());
        int report = server.latestReportIdOf("13800000001");
        waitFor(() -> "A".equals(server.savedAnswerOf(report, 500102)));

        // Handing in finishes the screen, starts ScoreReportsActivity with the same report id, and
        // adds the wrongly answered 500102 to the wrong questions.
        dialogView(R.id.commitTv).performClick();
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScoreReportsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(report, next.getIntExtra("reportId", 0));
        assertTrue(server.wrongItemIdsOf("13800000001").contains("500102"));
    }

    @Test
    public void wrongOnlyReviewCountsWrongQuestionsAndAllReviewShowsAll() {
        login("13800000001");
        // report 7003 on section 41120: 500103 right, 500104 wrong, 500110 not answered
        DoExerciseActivity a = open("41120", "", 1, 1, 0);
        assertEquals("2", text(a, R.id.totalNumberTv));
        assertEquals("1", text(a, R.id.currentNumberTv));
        assertEquals("答案错误", text(a, R.id.look_answer));
        // The answer button is hidden while reviewing.
        assertEquals(View.GONE, a.findViewById(R.id.floating).getVisibility());
        click(a, R.id.lastIv);
        assertEquals("1", text(a, R.id.currentNumberTv));
        click(a, R.id.nextIv);
        assertEquals("2", text(a, R.id.currentNumberTv));
        // The unanswered 500110 shows "无" as my answer.
        assertEquals("无", text(a, R.id.tv_my_answer));
        click(a, R.id.lastIv);

        click(a, R.id.tv_answer_sheet);
        // Sheet row 1 is the second group, and cell 0 of its grid jumps to question 2, the
        // multiple-choice one.
        RecyclerView grid = row((RecyclerView) dialogView(R.id.answer_sheet_recy), 1).findViewById(R.id.sheetGridRv);
        row(grid, 0).performClick();
        assertEquals("2", text(a, R.id.currentNumberTv));
        assertEquals("多选题", text(a, R.id.examTypeNameTv));

        // showError 2 keeps all 3 questions and shows the full analysis with the right-answer
        // state.
        DoExerciseActivity all = open("41120", "", 1, 2, 0);
        assertEquals("全部解析", text(all, R.id.title_bar_title));
        assertEquals("3", text(all, R.id.totalNumberTv));
        assertEquals("正确答案", text(all, R.id.look_answer));
        // In review the back key finishes at once, with no dialog.
        all.onBackPressed();
        assertTrue(all.isFinishing());

        // from a favourite: the chosen question first
        DoExerciseActivity favourite = open("41120", "", 1, 2, 500110);
        assertEquals("试题收藏", text(favourite, R.id.title_bar_title));
        assertEquals("3", text(favourite, R.id.currentNumberTv));
    }

    @Test
    public void notBoughtBankRefusesLockedQuestionAndHandIn() {
        login("13800000002");
        // The second member has not bought this bank; after three moves forward the answer button
        // shows the buy dialog and the analysis stays GONE.
        DoExerciseActivity a = open("41100", "", 1, 0, 0);
        for (int i = 0; i < 3; i++) {
            click(a, R.id.nextIv);
        }
        click(a, R.id.floating);
        assertEquals("如需继续做题请购买题库", ((TextView) dialogView(R.id.contentTv)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rl_answer).getVisibility());
        click(a, R.id.tv_answer_sheet);
        // Handing in is refused with a dialog, and the screen stays open.
        dialogView(R.id.commitTv).performClick();
        assertEquals("您未购买题库还不能交卷", ((TextView) dialogView(R.id.contentTv)).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void subjectiveAnswersAreSavedAndLocked() {
        login("13800000001");
        DoExerciseActivity a = open("42110", "", 1, 0, 0);
        click(a, R.id.nextIv);
        assertEquals("案例分析题", text(a, R.id.examTypeNameTv));
        // Committing with every field empty only shows a toast.
        click(a, R.id.easyAnswerCommitTv);
        assertEquals("请至少回答一题", ShadowToast.getTextOfLatestToast());

        RecyclerView subs = a.findViewById(R.id.answerRv);
        EditText first = row(subs, 0).findViewById(R.id.answerEt);
        first.setText("28℃超过25℃，不满足");
        // After a successful commit the field is disabled and the commit button is GONE. The
        // answer is saved as JSON keyed by the 1-based row, so row 0 becomes "1".
        click(a, R.id.easyAnswerCommitTv);
        int report = server.latestReportIdOf("13800000001");
        waitFor(() -> !row(subs, 0).findViewById(R.id.answerEt).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.easyAnswerCommitTv).getVisibility());
        assertEquals("{\"sub\":{\"1\":\"28℃超过25℃，不满足\"}}", server.savedAnswerJsonOf(report, 500204));
    }

    @Test
    public void failedSubjectiveCommitCanBeSentAgain() {
        login("13800000001");
        DoExerciseActivity a = open("42110", "", 1, 0, 0);
        click(a, R.id.nextIv);
        EditText first = row(a.findViewById(R.id.answerRv), 0).findViewById(R.id.answerEt);
        first.setText("28℃超过25℃，不满足");
        // With the server stopped the commit fails, and the button comes back VISIBLE so the
        // answer can be sent again.
        server.stop();
        click(a, R.id.easyAnswerCommitTv);
        waitFor(() -> a.findViewById(R.id.easyAnswerCommitTv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void paperSubjectiveAnswerShowsAnalysisAndTakesSelfScore() {
        login("13800000002");
        // The second member buys bank 4002 to open paper 6301 in paper mode.
        Purchases.buy(server, "13800000002", "2026-12-18 20:12:40", 4002);
        DoExerciseActivity a = open("", "6301", 2, 0, 0);
        click(a, R.id.tv_answer_sheet);
        // Cell 0 of sheet group 2 opens question 4.
        RecyclerView grid = row((RecyclerView) dialogView(R.id.answer_sheet_recy), 2).findViewById(R.id.sheetGridRv);
        row(grid, 0).performClick();
        assertEquals("4", text(a, R.id.currentNumberTv));
        // Row 1's text is saved under key "2".
        EditText second = row(a.findViewById(R.id.answerRv), 1).findViewById(R.id.answerEt);
        second.setText("覆盖保温，养护不少于14d");
        click(a, R.id.easyAnswerCommitTv);
        // In paper mode the commit also shows the analysis and the self-score button.
        waitFor(() -> a.findViewById(R.id.scoreFloating).getVisibility() == View.VISIBLE);
        assertTrue(text(a, R.id.easyAnswerTv).contains("里表温差"));

        click(a, R.id.scoreFloating);
        EditText score = (EditText) dialogView(R.id.scoreEt);
        // The question is worth 30, so 31 is refused with a toast; 20 is kept and saved as the
        // number 20.0 beside the answer.
        score.setText("31");
        dialogView(R.id.easyAnswerCommitTv).performClick();
        assertEquals("自评分数不能超过当前题目总分", ShadowToast.getTextOfLatestToast());
        score.setText("20");
        dialogView(R.id.easyAnswerCommitTv).performClick();
        waitFor(() -> a.findViewById(R.id.myScoreTv).getVisibility() == View.VISIBLE);
        assertEquals("主观题自评，您的自评得分：20分（满分30分）", text(a, R.id.myScoreTv));
        assertEquals("自主评分", text(a, R.id.look_answer));
        int report = server.latestReportIdOf("13800000002");
        assertEquals("{\"sub\":{\"2\":\"覆盖保温，养护不少于14d\"},\"score\":20.0}", server.savedAnswerJsonOf(report, 500204));
    }

    @Test
    public void favouriteTogglesAndErrorReportIsSent() {
        login("13800000001");
        DoExerciseActivity a = open("41110", "", 1, 0, 0);
        // The first click adds question 500101 to the favourites and the second removes it, each
        // confirmed by a toast and on the server.
        click(a, R.id.collectTv);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.favoriteItemIdsOf("13800000001").contains("500101"));
        click(a, R.id.collectTv);
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.favoriteItemIdsOf("13800000001").contains("500101"));

        click(a, R.id.tv_check_error);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Error reporting passes the current question id as examItemId.
        assertEquals(500101, next.getIntExtra("examItemId", 0));
        ActivityController<ExamErrorActivity> c = Robolectric.buildActivity(ExamErrorActivity.class, next).setup();
        opened.add(c);
        ExamErrorActivity error = c.get();
        error.findViewById(R.id.errorCommitTv).performClick();
        // An empty report is refused with a toast; the sent text ends up as the member's only
        // error report.
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        ((EditText) error.findViewById(R.id.errorEt)).setText("选项B的数值有误");
        error.findViewById(R.id.errorCommitTv).performClick();
        waitFor(error::isFinishing);
        assertEquals("[选项B的数值有误]", server.errorReportsOf("13800000001").toString());
    }

    @Test
    public void errorLibraryRemovesRedoesAndHandsIn() {
        login("13800000001");
        Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 4001);
        // no wrong question in bank 4005: nothing to show, the screen closes
        DoExerciseActivity.start(RuntimeEnvironment.getApplication(), "4005", "", 4, 2, 0);
        ActivityController<DoExerciseActivity> empty = Robolectric.buildActivity(DoExerciseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        opened.add(empty);
        waitFor(empty.get()::isFinishing);

        // as the wrong-question list opens it: all wrong questions of bank 4001 with analysis
        DoExerciseActivity a = open("4001", "", 4, 2, 0);
        assertEquals("全部解析", text(a, R.id.title_bar_title));
        // Bank 4001 has four wrong questions, and the favourite button is hidden here.
        assertEquals("4", text(a, R.id.totalNumberTv));
        assertEquals(View.GONE, a.findViewById(R.id.collectTv).getVisibility());
        // Removing the current question, 500104, drops the count to 3 and takes it off the
        // server's wrong list.
        click(a, R.id.tv_check_remove);
        waitFor(() -> "3".equals(text(a, R.id.totalNumberTv)));
        assertFalse(server.wrongItemIdsOf("13800000001").contains("500104"));

        click(a, R.id.tv_answer_sheet);
        // In review, the sheet's commit button starts practice, and the options list then gets a
        // new adapter with the analysis hidden.
        assertEquals("开始练习", ((TextView) dialogView(R.id.commitTv)).getText().toString());
        RecyclerView options = a.findViewById(R.id.answerRv);
        Object review = options.getAdapter();
        dialogView(R.id.commitTv).performClick();
        waitFor(() -> options.getAdapter() != review);
        assertEquals(View.GONE, a.findViewById(R.id.rl_answer).getVisibility());
        pick(a, 2);
        click(a, R.id.tv_answer_sheet);
        // Read after practice started, so it is the report that answer C for 500108 is saved to;
        // the commit button now hands in.
        int report = server.latestReportIdOf("13800000001");
        waitFor(() -> "C".equals(server.savedAnswerOf(report, 500108)));
        assertEquals("交卷", ((TextView) dialogView(R.id.commitTv)).getText().toString());
        dialogView(R.id.commitTv).performClick();
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScoreReportsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(report, next.getIntExtra("reportId", 0));

        // the report of the error library: accuracy, and "再做一次" opens a redo of this report
        ScoreReportsActivity score = Robolectric.buildActivity(ScoreReportsActivity.class, next).setup().get();
        // The report screen shows 33% accuracy.
        waitFor(() -> "33%".equals(text(score, R.id.scoreTv)));
        assertEquals("再做一次", text(score, R.id.checkErrorTv));
        click(score, R.id.checkErrorTv);
        Intent redo = shadowOf(score).getNextStartedActivity();
        // "再做一次" starts a redo with nodeId 4001, the report id as paperId and showError 0, which
        // is practice.
        assertEquals("4001", redo.getStringExtra("nodeId"));
        assertEquals("" + report, redo.getStringExtra("paperId"));
        assertEquals(0, redo.getIntExtra("showError", -1));
    }
}
