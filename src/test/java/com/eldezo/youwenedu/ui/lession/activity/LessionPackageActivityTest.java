/*
 * Opens LessionPackageActivity for package 2001 on the test server and checks its header, its
 * grouped course list and the buy button. The account states are a guest, a logged-in account
 * without the package, and one that already bought it. open builds the activity from an intent
 * carrying the package id, then waits until both the title text and the expandable list's adapter
 * are present.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.eldezo.youwenedu.utils.UserManager;

import eduserver.Purchases;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** J-LES-3 a course package and its courses, J-LES-4 buy now. */
public class LessionPackageActivityTest extends AppTestBase {

    /** 打开课程包 prodId，等标题和课程列表都到了。 */
    private LessionPackageActivity open(int prodId, String name) {
        Intent intent = new Intent(App.context, LessionPackageActivity.class).putExtra("id", prodId);
        final LessionPackageActivity pkg = Robolectric.buildActivity(LessionPackageActivity.class, intent).setup().get();
        final TextView title = pkg.findViewById(R.id.courseName);
        final ExpandableListView list = pkg.findViewById(R.id.expand_list);
        waitFor(() -> name.equals(title.getText().toString()) && list.getExpandableListAdapter() != null);
        // Idling after the wait lets layout run, so rowOf can find course rows in the list.
        shadowOf(Looper.getMainLooper()).idle();
        return pkg;
    }

    private static String text(LessionPackageActivity pkg, int id) {
        return ((TextView) pkg.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPackageWithGroupedCoursesAndOpensACourse() {
        LessionPackageActivity pkg = open(2001, "2027一建全科精讲班（建筑）");
        assertEquals("课时15节", text(pkg, R.id.courseClass));
        assertEquals("有效期:至2027-12-31", text(pkg, R.id.courseTime));
        assertEquals("¥3980.0", text(pkg, R.id.courisePrice));
        assertEquals("立即购买", text(pkg, R.id.tv_buy_lession));

        ExpandableListView list = pkg.findViewById(R.id.expand_list);
        // Two groups holding 3 and 1 courses; clicking a course starts PlayActivity with prodId
        // 3001 and id 53001.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        rowOf(list, "建设工程经济").performClick();
        Intent next = shadowOf(pkg).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3001, next.getIntExtra("prodId", 0));
        assertEquals(53001, next.getIntExtra("id", 0));
    }

    @Test
    public void buyNowCreatesOrderAndOpensPayment() {
        login("13800000002");
        LessionPackageActivity pkg = open(2001, "2027一建全科精讲班（建筑）");
        // Buying creates an order on the server, and the PayActivity intent carries its id; that
        // order is in state 0.
        pkg.findViewById(R.id.tv_buy_lession).performClick();
        waitFor(() -> shadowOf(pkg).peekNextStartedActivity() != null);
        Intent next = shadowOf(pkg).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        Map<Integer, Integer> orders = server.orderStatesOf("13800000002");
        assertEquals(Integer.valueOf(0), orders.get(next.getIntExtra("id", -1)));
    }

    @Test
    public void boughtPackageOrdersNothingAndGuestIsSentToLogIn() {
        login("13800000001");
        // The purchase is recorded on the server before the page opens, and the order count is
        // taken afterwards, so only an order made by the click could change it.
        Purchases.buy(server, "13800000001", "2026-09-01 10:12:30", 2001);
        int orders = server.orderStatesOf("13800000001").size();
        LessionPackageActivity pkg = open(2001, "2027一建全科精讲班（建筑）");
        // For an owned package the button reads 已购买, and clicking it starts nothing and adds no
        // order.
        assertEquals("已购买", text(pkg, R.id.tv_buy_lession));
        pkg.findViewById(R.id.tv_buy_lession).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(pkg).getNextStartedActivity());
        assertEquals(orders, server.orderStatesOf("13800000001").size());

        // After logging out, the same button sends the guest to LoginActivity; that start is read
        // from the application's shadow, not from the package activity's.
        UserManager.getInstance().logOut();
        pkg = open(2001, "2027一建全科精讲班（建筑）");
        pkg.findViewById(R.id.tv_buy_lession).performClick();
        waitFor(() -> shadowOf(App.getApp()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(App.getApp()).getNextStartedActivity().getComponent().getClassName());
    }
}
