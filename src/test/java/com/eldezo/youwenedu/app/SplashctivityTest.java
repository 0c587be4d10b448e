/*
 * Drives the splash screen through its consent popup. launch builds the activity, runs pending
 * main-looper work and, if asked, clicks a popup button. It then advances the clock one second and
 * returns the intent the splash started. Agreeing stores consent and clears the first-guide flag.
 * Declining still opens MainActivity without consent, and a second launch in the same test creates
 * no new popup.
 */
package com.eldezo.youwenedu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.messagepush.MyPreferences;
import com.eldezo.youwenedu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J-CORE-1: privacy consent on the first launch, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashctivityTest {

    private Intent launch(int button) {
        Splashctivity splash = Robolectric.buildActivity(Splashctivity.class).setup().get();
        // Runs the work due now, so the popup is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A button id of 0 means no click, for launches where no popup is expected.
        if (button != 0) {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(button).performClick();
        }
        // Moves simulated time one second forward so delayed work posted by the splash runs before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreeStoresConsentAndOpensMain() {
        Intent next = launch(R.id.tv_pop_confirm);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyPreferences.getInstance(App.context).hasAgreePrivacyAgreement());
        assertFalse(SPUtil.getFirstGuide());
    }

    @Test
    public void declineOpensMainWithoutConsentAndLaterLaunchSkipsPopup() {
        Intent next = launch(R.id.tv_pop_cancel);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MyPreferences.getInstance(App.context).hasAgreePrivacyAgreement());

        // Keeping the popup from the first launch lets assertSame prove the second launch showed
        // no new one.
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        next = launch(0);
        assertSame(consent, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
