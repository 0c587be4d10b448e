/*
 * Builds the mock-exam detail screen from Robolectric's default Intent and checks its title, that
 * the start button queues DoExerciseActivity, and that the top bar's left area finishes the
 * screen. It uses the plain Robolectric runner instead of AppTestBase.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.eldezo.youwenedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J-TIKU-20: mock-exam detail (no server call; it starts the exercise screen without extras). */
@RunWith(RobolectricTestRunner.class)
public class SimulatorTestActivityTest {

    @Test
    public void mockExamDetailStartsExercise() {
        SimulatorTestActivity detail = Robolectric.buildActivity(SimulatorTestActivity.class).setup().get();
        assertEquals("模拟考试详情", ((TextView) detail.findViewById(R.id.topBarTitle)).getText().toString());
        detail.findViewById(R.id.tv_start).performClick();
        assertEquals(DoExerciseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.topBarLeftLayout).performClick();
        assertTrue(detail.isFinishing());
    }
}
