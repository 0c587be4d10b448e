/*
 * Opens the report screen directly, without extras, and checks its title. It then checks that the
 * quit control shows a dialog and that the top bar's left arrow finishes the activity.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J-HOME-15: the report screen's dialog and back arrow. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void quitOpensDialogAndArrowCloses() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        assertEquals("举报", ((TextView) report.findViewById(R.id.topBarTitle)).getText().toString());
        report.findViewById(R.id.report_quit).performClick();
        // ShadowDialog records the most recent dialog shown, so null here would mean the click
        // showed none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Dismissed first so that the following click reaches the activity's own top bar.
        dialog.dismiss();
        report.findViewById(R.id.topBarLeftLayout).performClick();
        assertTrue(report.isFinishing());
    }
}
