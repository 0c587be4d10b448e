/*
 * Drives the case-analysis screen with the plain Robolectric runner, with no login or server set
 * up. It takes three steps in order: showing the answer swaps the one-answer panel for the full
 * one, error reporting opens ExamErrorActivity, and handing in then confirming opens the shopping
 * cart.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.activity.ShoppingCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J-TIKU-19: the case-analysis screen as the code sets it out (fixed text, no server call). */
@RunWith(RobolectricTestRunner.class)
public class CaseAnalysisActivityTest {

    @Test
    public void answerSwapErrorReportAndHandInDialog() {
        CaseAnalysisActivity a = Robolectric.buildActivity(CaseAnalysisActivity.class).setup().get();
        // Showing the answer hides rl_my_answer_one and shows rl_my_answer.
        a.findViewById(R.id.tv_look_answer).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl_my_answer_one).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_my_answer).getVisibility());

        a.findViewById(R.id.tv_check_err).performClick();
        assertEquals(ExamErrorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.tv_post_exam).performClick();
        // The hand-in click shows a dialog, and its positive button is what starts
        // ShoppingCarActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        assertEquals(ShoppingCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
