package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
            JsonArray orders = CourseApi.list(server.state, "orders");
            int orderId = CourseApi.nextId(orders, "orderId");
            JsonArray items = new JsonArray();
            for (int prodId : prodIds) {
                JsonObject item = new JsonObject();
                item.addProperty("prodId", prodId);
                item.add("prodAmt", CourseApi.product(server.state, prodId).get("salesPrice"));
                items.add(item);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderNo", String.format("YW%s%04d", createTime.substring(0, 10).replace("-", ""), orderId));
            order.add("memberId", server.state.memberByAccount(memberAccount).get("memberId"));
            order.addProperty("orderState", 1);
            order.addProperty("createTime", createTime);
            order.addProperty("deleted", false);
            order.add("items", items);
            orders.add(order);
            return orderId;
        }
    }
}
