/*
 * Logs in, adds one listing to the cart through AddShopCarModel from a bare activity, and checks
 * that the cart screen is started and that the server's cart holds the product.
 */
package com.eldezo.youwenedu.ui.lession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.ui.home.activity.ShoppingCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** J-LES-6: add a course to the cart. */
public class AddShopCarModelTest extends AppTestBase {

    @Test
    public void addedProductIsInTheCartAndTheCartOpens() {
        login("13800000003");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 购物车按上架 id（列表的 id 字段）加入
        new AddShopCarModel(host).addShopCar(52005);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(ShoppingCarActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The cart holds product 2005 although 52005 was passed, so the two ids differ.
        assertEquals(Arrays.asList(2005), server.cartProdIdsOf("13800000003"));
    }
}
