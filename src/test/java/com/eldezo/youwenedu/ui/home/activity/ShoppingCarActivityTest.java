/*
 * Drives the cart screen against the test server. Each test logs in an account, starts
 * ShoppingCarActivity through open, and then checks the rows, the total text and what the server
 * holds after checking, deleting or settling. The click helper idles the main looper, so work
 * posted by a click runs before the next assertion.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.adapter.ShoppingCarAdapter;
import com.eldezo.youwenedu.ui.lession.entity.ShoppingListBean;
import com.eldezo.youwenedu.ui.lession.activity.PayActivity;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J-HOME-10: the server's cart listed, items checked and deleted, settle → order → PayActivity. */
public class ShoppingCarActivityTest extends AppTestBase {

    private ShoppingCarActivity open(String account) {
        login(account);
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // Loading is over once the empty layout shows or a row is laid out; an empty cart never
        // gets rows, so a wait on rows alone would never be met for it.
        waitFor(() -> cart.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE || rows(cart).getChildCount() > 0);
        return cart;
    }

    private static RecyclerView rows(ShoppingCarActivity cart) {
        return cart.findViewById(R.id.car_recycler);
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String total(ShoppingCarActivity cart) {
        return ((TextView) cart.findViewById(R.id.total)).getText().toString();
    }

    @Test
    public void checkDeleteAndSettleCart() {
        ShoppingCarActivity cart = open("13800000001");
        assertEquals(2, rows(cart).getAdapter().getItemCount());
        assertEquals("￥980.0", total(cart));

        // Checking the second row adds its price: 1108.0 − 980.0 = 128.0, the same total that is
        // left once the first row is deleted below.
        click(rows(cart).getChildAt(1));
        assertEquals("￥1108.0", total(cart));
        click(rows(cart).getChildAt(1));
        assertEquals("￥980.0", total(cart));
        // Select-all checks both rows and gives the same 1108.0 as checking them one by one.
        click(cart.findViewById(R.id.check));
        assertEquals("￥1108.0", total(cart));

        rows(cart).getChildAt(0).findViewById(R.id.im_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveTextView).performClick();
        // The row count drops only after the delete request returns, so the wait is on the adapter
        // count rather than on the dialog click.
        waitFor(() -> rows(cart).getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList(4002), server.cartProdIdsOf("13800000001"));
        assertEquals("￥128.0", total(cart));

        // Settling finishes the cart and starts PayActivity with the new order's id in "id"; the
        // server holds that order in state 0 and has emptied the cart.
        cart.findViewById(R.id.tv_quit_pay).performClick();
        waitFor(cart::isFinishing);
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Integer.valueOf(0), server.orderStatesOf("13800000001").get(pay.getIntExtra("id", 0)));
        assertTrue(server.cartProdIdsOf("13800000001").isEmpty());
    }

    @Test
    public void emptyCartShowsEmptyLayoutAndSettlesNothing() {
        ShoppingCarActivity cart = open("13800000003");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.noOrderLayout).getVisibility());
        assertEquals("¥0.0", total(cart));
        cart.findViewById(R.id.check).performClick();
        cart.findViewById(R.id.tv_quit_pay).performClick();
        // With no rows, neither select-all nor settle may start an activity or create an order on
        // the server.
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertTrue(server.orderStatesOf("13800000003").isEmpty());
    }

    @Test
    public void settlingNothingCheckedShowsServersRefusal() {
        ShoppingCarActivity cart = open("13800000002");
        cart.findViewById(R.id.tv_quit_pay).performClick();
        // The refusal comes from the server, so the toast appears only after the request returns;
        // the cart must stay open and start nothing.
        waitFor(() -> "请先选择要结算的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void rowReboundToFreeEntryShowsNoPrice() {
        ShoppingCarActivity cart = open("13800000001");
        ShoppingCarAdapter adapter = (ShoppingCarAdapter) rows(cart).getAdapter();
        // A third entry priced 0 is appended straight to the adapter's data without notifying it,
        // so it can only be shown by binding by hand.
        adapter.getmData().add(new Gson().fromJson("{\"id\":9,\"prodType\":1,\"prodName\":\"免费试听课\",\"salesPrice\":0}", ShoppingListBean.DataBean.class));
        BaseRecycleHolder row = (BaseRecycleHolder) rows(cart).getChildViewHolder(rows(cart).getChildAt(0));
        TextView price = row.itemView.findViewById(R.id.lession_money_tv);
        assertFalse(price.getText().toString().isEmpty());
        // Binding the first row's holder, which already shows a price, to position 2 must clear
        // the price text to empty instead of keeping the old value.
        adapter.bindViewHolder(row, 2);
        assertEquals("", price.getText().toString());
    }
}
