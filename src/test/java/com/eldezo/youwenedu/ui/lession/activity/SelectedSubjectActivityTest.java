/*
 * Tests SelectedSubjectActivity, a picker that goes from industry to subject, from two callers.
 * Started from the courses tab, it stores the chosen subject and finishes, and the tab reloads its
 * list. Started for home, it also starts MainActivity on tab 0 with CLEAR_TOP. choose builds the
 * picker from a given intent, waits for the 3 industry rows and clicks the subject by its text.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.count;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.coursesTab;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J-LES-2: choose a subject (industry → subject). */
public class SelectedSubjectActivityTest extends AppTestBase {

    /** 打开选科目页，等行业列表到了，点科目 subject。 */
    private SelectedSubjectActivity choose(Intent intent, String subject) {
        SelectedSubjectActivity select = Robolectric.buildActivity(SelectedSubjectActivity.class, intent).setup().get();
        final RecyclerView left = select.findViewById(R.id.left_recycler);
        waitFor(() -> count(left) == 3);
        // Idling after the rows arrive lets each row's nested subject grid lay out, so withText
        // can reach the subject's text view.
        shadowOf(Looper.getMainLooper()).idle();
        withText(left, subject).performClick();
        return select;
    }

    @Test
    public void subjectFromCoursesTabIsStoredAndReloadsTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = coursesTab(main);
        final RecyclerView list = root.findViewById(R.id.smartRefreshRv);
        waitFor(() -> count(list) == 10);

        root.findViewById(R.id.selectTabIv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The courses tab's select button passes fromType LESSION, and the picker is built from
        // that very intent.
        assertEquals("LESSION", next.getStringExtra("fromType"));
        SelectedSubjectActivity select = choose(next, "二级建造师");

        // From the courses tab the picker only finishes and starts nothing; the subject id, name
        // and parent id are stored, and the list reloads to that subject's 2 packages.
        assertTrue(select.isFinishing());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals("102", SPUtil.getSubjectId());
        assertEquals("二级建造师", SPUtil.getSubjectName());
        assertEquals("1", SPUtil.getSubjectParentId());
        waitFor(() -> count(list) == 2);
    }

    @Test
    public void subjectFromHomeGoesBackToMainFirstTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectedSubjectActivity.start(main, "HOME");
        SelectedSubjectActivity select = choose(shadowOf(main).getNextStartedActivity(), "执业药师");

        assertTrue(select.isFinishing());
        assertEquals("201", SPUtil.getSubjectId());
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("flag", -1));
        // CLEAR_TOP is tested as a single bit of the flags, so other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reusedRowDoesNotMarkTheSamePlaceInAnotherIndustry() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectedSubjectActivity.start(host, "LESSION");
        SelectedSubjectActivity select = choose(shadowOf(host).getNextStartedActivity(), "二级建造师");
        // 点过“建筑工程”第 2 个科目的那一行换成“医药卫生”
        RecyclerView left = select.findViewById(R.id.left_recycler);
        RecyclerView.ViewHolder row = left.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) left.getAdapter()).bindViewHolder(row, 1);
        GridView grid = row.itemView.findViewById(R.id.expandableView);
        TextView nurse = grid.getAdapter().getView(1, null, grid).findViewById(R.id.pop_title);
        assertEquals("护士资格", nurse.getText().toString());
        // The subject at the same grid index 1 in the new industry must show plain black text, not
        // the colour of the earlier click.
        assertEquals(Color.BLACK, nurse.getCurrentTextColor());
    }
}
