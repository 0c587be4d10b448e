/*
 * Checks ScoreReportsActivity for a paper report and a chapter report. open starts it from a bare
 * host Activity, runs the recorded Intent, and waits until both lists have adapters. Each test
 * then reads header texts and list rows and checks what the review buttons send to
 * DoExerciseActivity, reusing the row, click and text helpers of the other tiku tests.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static com.eldezo.youwenedu.ui.tiku.TikuFragmentTest.row;
import static com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivityTest.click;
import static com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J-TIKU-16: the score report of a handed-in paper or chapter. */
public class ScoreReportsActivityTest extends AppTestBase {

    /**
     * In these tests exactly one of nodeId or paperId is non-empty. from takes the examFromType
     * values used by the question bank: 2 for a paper, 1 for a chapter.
     */
    private ScoreReportsActivity open(String nodeId, String paperId, int from, int reportId) {
        // the exercise screen starts it from itself
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start needs an Activity as its host, so a bare one is built and the Intent it queues is
        // run below.
        ScoreReportsActivity.start(host, nodeId, paperId, from, null, reportId);
        ScoreReportsActivity report = Robolectric.buildActivity(ScoreReportsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.score_exam_recycler)).getAdapter() != null
                && ((RecyclerView) report.findViewById(R.id.score_recycler)).getAdapter() != null);
        return report;
    }

    @Test
    public void paperReportShowsScoreTypesAndOpensReviews() {
        login("13800000001");
        // report 7001: paper 6111, all three questions right
        ScoreReportsActivity report = open("", "6111", 2, 7001);
        assertEquals("2016年一级建造师《建设工程经济》真题", text(report, R.id.tiku_title));
        assertEquals("交卷时间:2026-10-08 20:10:00", text(report, R.id.total_num));
        assertEquals("40.0", text(report, R.id.scoreTv));
        assertEquals("不及格", text(report, R.id.qualifiedTv));
        RecyclerView types = report.findViewById(R.id.score_exam_recycler);
        // The paper has two question-type rows, and the first shows 2 of 2 right.
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("2/2", ((TextView) row(types, 0).findViewById(R.id.rightTv)).getText().toString());
        // score_recycler also holds two rows.
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.score_recycler)).getAdapter().getItemCount());

        // Reviewing wrong answers opens the exercise screen on the same paper with showError 1 and
        // closes the report.
        click(report, R.id.checkErrorTv);
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6111", next.getStringExtra("paperId"));
        assertEquals(1, next.getIntExtra("showError", 0));
        assertTrue(report.isFinishing());
    }

    @Test
    public void chapterReportShowsAccuracy() {
        login("13800000001");
        // report 7003: section 41120, one of three right
        ScoreReportsActivity report = open("41120", "", 1, 7003);
        // For a chapter the header switches to accuracy: 1 right of 3 is 33.3%, shown as 33%, and
        // the pass/fail label is hidden.
        assertEquals("正确率", text(report, R.id.scoreTypeTv));
        assertEquals("33%", text(report, R.id.scoreTv));
        assertEquals(View.GONE, report.findViewById(R.id.qualifiedTv).getVisibility());
        RecyclerView types = report.findViewById(R.id.score_exam_recycler);
        // The first type row shows 1 of 2 right.
        assertEquals("1/2", ((TextView) row(types, 0).findViewById(R.id.scoreTv)).getText().toString());
        // Review-all sends showError 2, against 1 for reviewing wrong answers.
        click(report, R.id.checkAllTv);
        assertEquals(2, shadowOf(report).getNextStartedActivity().getIntExtra("showError", 0));
    }
}
