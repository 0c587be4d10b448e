package eduserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests only: sets a purchase in the running server stand-in, as a paid order (orderState 1).
 * The stand-in itself sells nothing: its seed has no paid order and no endpoint pays one.
 */
public final class Purchases {

    private Purchases() {
    }

    /** Adds a paid order of the member for the products, made at createTime ("yyyy-MM-dd HH:mm:ss"); returns its orderId. */
    public static int buy(EduServer server, String memberAccount, String createTime, int... prodIds) {
        synchronized (server.state) {
            List<JsonObject> products = new ArrayList<>();
            for (int prodId : prodIds) {
                products.add(CourseApi.product(server.state, prodId));
            }
            int memberId = server.state.memberByAccount(memberAccount).get("memberId").getAsInt();
            JsonObject order = OrderApi.newOrder(server.state, memberId, products);
            int orderId = order.get("orderId").getAsInt();
            order.addProperty("orderNo", String.format("YW%s%04d", createTime.substring(0, 10).replace("-", ""), orderId));
            order.addProperty("orderState", 1);
            order.addProperty("createTime", createTime);
            return orderId;
        }
    }
}
