/*
 * Checks MainActivity under Robolectric. The home tab starts checked, setTab(2) checks the tiku
 * tab, and a new intent with flag 0 brings home back. Fragment trigger 102 starts a dial intent
 * for the saved contact number.
 */
package com.eldezo.youwenedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.eldezo.youwenedu.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J-CORE-2: the five tabs, setTab, re-entry with "flag", the customer-service call. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndReentrySelectsFlagTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RadioButton home = main.findViewById(R.id.tab_home);
        assertEquals("首页", home.getText().toString());
        assertTrue(home.isChecked());

        main.setTab(2);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_tiku)).isChecked());

        // newIntent hands the intent to the running activity, as a re-launch of an existing
        // instance would, instead of building a new activity.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("flag", 0));
        assertTrue(home.isChecked());
    }

    @Test
    public void mineTriggerDialsAgencyPhone() {
        UserManager.getInstance().saveContactel("4008001234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onFragmentTrigger(102, null);
        // getNextStartedActivity returns the recorded start and removes it; ACTION_DIAL only opens
        // the dialer and needs no call permission.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}
