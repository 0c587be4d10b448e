/*
 * Opens the main screen, waits until the home tab has stored a current subject, then switches to
 * the question-bank tab (index 2). The tests check the banks listed for that subject and the bank,
 * search and subject-picker screens that clicks start. They also post a subject event with no
 * banks to check the empty layout. The controller is kept so the @After method can destroy the
 * activity after each test. row is public and static, and other screens' tests reuse it.
 */
package com.eldezo.youwenedu.ui.tiku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.event.SelectedSubjectEvent;
import com.eldezo.youwenedu.ui.home.activity.SearchActivity;
import com.eldezo.youwenedu.ui.lession.activity.SelectedSubjectActivity;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.utils.EventUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J-TIKU-1: the question-bank tab. */
public class TikuFragmentTest extends AppTestBase {

    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    /** Lays the list out so that its rows exist, and returns one row. */
    public static View row(RecyclerView rv, int position) {
        // An exact 1080 by 20000 size lays out every row of a short list.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // the .itemView call then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private MainActivity openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // the home tab, shown first, stores the current subject that this tab lists banks of
        waitFor(() -> !SPUtil.getSubjectId().isEmpty());
        main.setTab(2);
        waitFor(() -> main.findViewById(R.id.bank_recycler) != null
                && ((RecyclerView) main.findViewById(R.id.bank_recycler)).getAdapter() != null);
        return main;
    }

    @Test
    public void bankTabListsBanksAndOpensBankHome() {
        MainActivity main = openTab();
        RecyclerView banks = main.findViewById(R.id.bank_recycler);
        // The stored subject has two banks.
        assertEquals(2, banks.getAdapter().getItemCount());
        View first = row(banks, 0);
        assertEquals("2027一建建设工程经济题库", ((TextView) first.findViewById(R.id.bank_title)).getText().toString());
        first.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionBankActivity.class.getName(), next.getComponent().getClassName());
        // The first bank row opens QuestionBankActivity with product 4001.
        assertEquals(4001, next.getIntExtra("prodId", 0));

        // the home tab has an iv_search of its own
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TikuFragment) {
                f.getView().findViewById(R.id.iv_search).performClick();
            }
        }
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The bank tab's search opens SearchActivity with fromType 4.
        assertEquals(4, next.getIntExtra("fromType", 0));
    }

    @Test
    public void subjectWithoutBanksShowsEmptyLayout() {
        MainActivity main = openTab();
        main.findViewById(R.id.select_lession_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedSubjectActivity.class.getName(), next.getComponent().getClassName());
        // The picker is told it was opened from this tab with the string "TIKU".
        assertEquals("TIKU", next.getStringExtra("fromType"));
        // the subject screen posts the choice (RightAdapter); 302 中级会计 has no question bank
        EventUtil.post(new SelectedSubjectEvent("302", "3", "中级会计", "TIKU"));
        // With no banks, the empty layout shows, the list is GONE and the label takes the new
        // subject name.
        waitFor(() -> main.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.bank_recycler).getVisibility());
        assertEquals("中级会计", ((TextView) main.findViewById(R.id.select_lession_tv)).getText().toString());
    }
}
