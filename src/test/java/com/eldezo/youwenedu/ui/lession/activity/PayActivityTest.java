/*
 * Logs in, opens PayActivity with order id 5 in "id", and checks that it shows that order's
 * number, total, course title and price as the test server holds them.
 */
package com.eldezo.youwenedu.ui.lession.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J-LES-5: the order review before payment. */
public class PayActivityTest extends AppTestBase {

    @Test
    public void showsTheOrderTheServerHolds() {
        login("13800000001");
        Intent intent = new Intent(App.context, PayActivity.class).putExtra("id", 5);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        final TextView orderNo = pay.findViewById(R.id.orderNumTv);
        // Waiting on the order number ensures the order response has been shown before the other
        // fields are read.
        waitFor(() -> "订单编号: YW202612160005".equals(orderNo.getText().toString()));
        assertEquals("￥780", ((TextView) pay.findViewById(R.id.totalAmtTv)).getText().toString());
        assertEquals("建设工程计价", ((TextView) pay.findViewById(R.id.lession_titles_tv)).getText().toString());
        assertEquals("¥780", ((TextView) pay.findViewById(R.id.lession_money_tv)).getText().toString());
    }
}
