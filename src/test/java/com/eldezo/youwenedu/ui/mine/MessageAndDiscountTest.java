/*
 * Checks two screens that render without a server call: the message list with its delete dialog,
 * and the coupon screen with its tab pager. Each test builds the activity with Robolectric and
 * reads its views directly.
 */
package com.eldezo.youwenedu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.activity.DiscountActivity;
import com.eldezo.youwenedu.ui.mine.activity.MessageActivity;
import com.eldezo.youwenedu.view.MessageDeleteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J-MINE-24 messages, J-MINE-25 coupons: screens without a server call, as the code sets them out. */
@RunWith(RobolectricTestRunner.class)
public class MessageAndDiscountTest {

    @Test
    public void messagesShowTitleAndEmptyText() {
        // Nothing is loaded, so the empty-state text is visible right after setup.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息", ((TextView) messages.findViewById(R.id.title_bar_title)).getText().toString());
        TextView empty = messages.findViewById(R.id.noTextTv);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无消息", empty.getText().toString());
    }

    @Test
    public void deleteButtonReachesTheListener() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final StringBuilder chosen = new StringBuilder();
        // The dialog reports the user's choice through its Listener, and the StringBuilder records
        // which callback ran.
        MessageDeleteDialog dialog = new MessageDeleteDialog(messages, new MessageDeleteDialog.Listener() {
            @Override
            public void delete() {
                chosen.append("delete");
            }

            @Override
            public void cancle() {
                chosen.append("cancle");
            }
        });
        dialog.show();
        // One click on delete must call delete() exactly once and also dismiss the dialog.
        dialog.findViewById(R.id.delete_message_btn).performClick();
        assertEquals("delete", chosen.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void couponsShowThreeTabsEachWithEmptyPage() {
        DiscountActivity coupons = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        assertEquals("优惠券", ((TextView) coupons.findViewById(R.id.title_bar_title)).getText().toString());
        XTabLayout tabs = coupons.findViewById(R.id.discount_tab);
        // The pager has three tabs, and the third one, index 2, is the expired-coupon tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("已过期", tabs.getTabAt(2).getText().toString());

        ViewPager pager = coupons.findViewById(R.id.discount_viewpager);
        // Idling the main looper lets the tab selection reach the ViewPager and its fragment
        // transactions before currentItem is read.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // The fragment at index 2 is taken as the page for the selected tab, and its empty layout
        // must be on screen.
        View page = coupons.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(page.findViewById(R.id.noOrderLayout).isShown());
    }
}
