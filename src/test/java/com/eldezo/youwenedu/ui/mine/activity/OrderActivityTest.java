/*
 * Covers the order screen's three tabs, the order detail screen, and MyOrderActivity. Each tab
 * page is a fragment in a ViewPager. page, list, count and row reach into the fragment the pager's
 * adapter returns for a tab, so they need the orders field set first. Purchases.buy creates a
 * completed order and returns its id, which reappears in the formatted order number and in the
 * detail intent. confirm taps a row button and accepts the dialog, expecting the same dialog text
 * for cancelling and for deleting.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.view.EnhanceTabLayout;

import eduserver.Purchases;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J-MINE-15 my orders (tabs, cancel, delete), J-MINE-16 order detail, MyOrderActivity as it stands. */
public class OrderActivityTest extends AppTestBase {

    /**
     * Set inside a test before any helper runs; the helpers throw NullPointerException while it is
     * null.
     */
    private OrderActivity orders;

    /** The view of the order list fragment on the given tab, null until the pager creates it. */
    private View page(int page) {
        ViewPager pager = orders.findViewById(R.id.mViewPager);
        // getItem returns the tab's fragment, whose view stays null until the pager creates it;
        // page passes that null on.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private ListView list(int page) {
        // Returns null while the page has no view, which count turns into zero.
        return page(page) == null ? null : page(page).findViewById(R.id.answer_recyer);
    }

    private int count(int page) {
        ListView lv = list(page);
        // Zero covers a page not yet created, a missing adapter and a hidden list, so waits on an
        // exact count only pass once the rows really show.
        return lv == null || lv.getAdapter() == null || lv.getVisibility() != View.VISIBLE ? 0 : lv.getAdapter().getCount();
    }

    private View row(int page, int pos) {
        ListView lv = list(page);
        // A null convertView makes the adapter produce a fresh row for pos.
        return lv.getAdapter().getView(pos, null, lv);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void confirm(View button) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling and deleting both show this text, and the test expects it for each.
        assertEquals("确认取消此订单?", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        dialog.findViewById(R.id.positiveTextView).performClick();
    }

    @Test
    public void tabsListCancelAndDeleteOrders() {
        login("13800000001");
        // The returned id identifies the new order in the number format and the detail extra
        // below.
        int bought = Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 3007, 4001);
        orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        EnhanceTabLayout tabs = orders.findViewById(R.id.enhance_tab_layout);
        assertEquals("已完成", tabs.getTabLayout().getTabAt(0).getText().toString());
        assertEquals("待付款", tabs.getTabLayout().getTabAt(1).getText().toString());
        assertEquals("已取消", tabs.getTabLayout().getTabAt(2).getText().toString());
        // The completed tab and the pending tab must each list one order before the rows are read.
        waitFor(() -> count(0) == 1 && count(1) == 1);
        View paid = row(0, 0);
        // %04d pads the id to four digits, so id 7 would read YW202610080007.
        assertEquals(String.format("订单编号: YW20261008%04d", bought), text(paid, R.id.orderNameTv));
        assertEquals("已完成", text(paid, R.id.orderStateTv));
        assertEquals(View.GONE, paid.findViewById(R.id.payRelayout).getVisibility());
        paid.performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bought, detail.getIntExtra("id", 0));

        tabs.getTabLayout().getTabAt(1).select();
        // Idling the main looper lets the tab switch reach the pager before the pending page is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View unpaid = row(1, 0);
        assertEquals("待付款", text(unpaid, R.id.orderStateTv));
        assertEquals("取消订单", text(unpaid, R.id.cancelTv));
        confirm(unpaid.findViewById(R.id.cancelTv));
        waitFor(() -> count(1) == 0);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // After cancelling, the server's state map for this account holds 2 under key 5.
        assertEquals(Integer.valueOf(2), server.orderStatesOf("13800000001").get(5));
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.noOrderLayout).getVisibility());

        tabs.getTabLayout().getTabAt(2).select();
        // The cancelled tab lists two orders, and row 1 is the one checked for deletion.
        waitFor(() -> count(2) == 2);
        View cancelled = row(2, 1);
        assertEquals("订单编号: YW202611200004", text(cancelled, R.id.orderNameTv));
        assertEquals("删除订单", text(cancelled, R.id.cancelTv));
        confirm(cancelled.findViewById(R.id.cancelTv));
        waitFor(() -> count(2) == 1);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes key 4 from the server's map entirely instead of changing its state.
        assertFalse(server.orderStatesOf("13800000001").containsKey(4));
    }

    @Test
    public void orderDetailShowsNumberNameAndAmount() {
        login("13800000001");
        int bought = Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 3007, 4001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", bought);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.orderNumTv);
        // The detail loads from the server, so the number is waited for before the other fields
        // are read.
        waitFor(() -> number.getText().toString().equals(String.format("订单编号: YW20261008%04d", bought)));
        assertEquals("二建建设工程施工管理、2027一建建设工程经济题库", ((TextView) detail.findViewById(R.id.lession_titles_tv)).getText().toString());
        // The subtotal uses the fullwidth yen sign and the amount field the plain one, and the
        // test pins both.
        assertEquals("￥778", ((TextView) detail.findViewById(R.id.subtotal_tv)).getText().toString());
        assertEquals("¥778", ((TextView) detail.findViewById(R.id.lession_money_tv)).getText().toString());
    }

    @Test
    public void oldOrderScreenShowsItsTitleAndGoesBack() {
        // Runs with no login, checking only the title and that the back button finishes the
        // screen.
        MyOrderActivity old = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("我的订单", ((TextView) old.findViewById(R.id.topBarTitle)).getText().toString());
        old.findViewById(R.id.topBarLeft).performClick();
        assertTrue(old.isFinishing());
    }
}
