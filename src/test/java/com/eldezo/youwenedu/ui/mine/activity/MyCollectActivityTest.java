/*
 * Checks the collections list and the wrong-question book against the test server: row labels, the
 * DoExerciseActivity intent each row starts, and what shows when the account has nothing. click
 * performs the tap and asserts the target class, then returns the intent. Each test then checks
 * only the extras its kind of row carries: a paper row sends paperId, a chapter row and a bank
 * send nodeId.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import static com.eldezo.youwenedu.ui.mine.activity.MyLessionActivityTest.row;
import static com.eldezo.youwenedu.ui.mine.activity.MyLessionActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J-MINE-17 my collections, J-MINE-20 the wrong-question book. */
public class MyCollectActivityTest extends AppTestBase {

    /**
     * Hidden lists and lists without an adapter count as zero, so an exact-count wait cannot match
     * a stale adapter.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? 0 : rv.getAdapter().getItemCount();
    }

    private static Intent click(android.app.Activity a, View row) {
        row.performClick();
        // getNextStartedActivity hands back the newest started intent and removes it. If the tap
        // started nothing it returns null, and getComponent then throws.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void collectedQuestionsOpenTheirExercise() {
        login("13800000001");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.studyRv);
        // Three collected questions: row 0 comes from a paper and row 2 from a chapter, so the two
        // carry different extras.
        waitFor(() -> count(list) == 3);
        View mock = row(list, 0);
        assertEquals("多选题", text(mock, R.id.lession_num_tv));
        Intent exercise = click(collect, mock);
        assertEquals("6201", exercise.getStringExtra("paperId"));
        assertEquals(3, exercise.getIntExtra("examFromType", 0));
        assertEquals(500109, exercise.getIntExtra("examItemId", 0));

        // A chapter question sends nodeId with examFromType 1 instead of a paperId.
        Intent chapter = click(collect, row(list, 2));
        assertEquals("41110", chapter.getStringExtra("nodeId"));
        assertEquals(1, chapter.getIntExtra("examFromType", 0));
    }

    @Test
    public void wrongQuestionBookOpensTheBanksErrors() {
        login("13800000001");
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        RecyclerView list = wrong.findViewById(R.id.wrongQuestionRv);
        // This account's wrong-question book holds a single bank.
        waitFor(() -> count(list) == 1);
        View bank = row(list, 0);
        assertEquals("2027一建建设工程经济题库", text(bank, R.id.tiku_title));
        assertEquals("错题4道", text(bank, R.id.exercisesCountTv));
        Intent exercise = click(wrong, bank);
        // The bank is opened by its id as nodeId with examFromType 4.
        assertEquals("4001", exercise.getStringExtra("nodeId"));
        assertEquals(4, exercise.getIntExtra("examFromType", 0));
    }

    @Test
    public void emptyCollectionsAndWrongBook() {
        login("13800000003");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        // The empty collections screen is detected by its message text; the wrong-question screen
        // by its empty layout. Both must hold before the wait ends.
        waitFor(() -> "没有收藏记录~".equals(((TextView) collect.findViewById(R.id.noOrderTv)).getText().toString())
                && wrong.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);
        // The collections list is also hidden, not just left with zero rows.
        assertEquals(View.GONE, collect.findViewById(R.id.studyRv).getVisibility());
    }
}
