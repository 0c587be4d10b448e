/*
 * 服务端替身的购物车与订单接口：代替 App 的服务器，供测试和启动命令使用。
 * App 里没有付款的调用，下单只生成待付款订单；已购商品就是已付款（orderState 1）订单中的商品。
 * 种子里没有已付款订单，这里也没有付款的接口：只有测试自己加的购买。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderApi {

    /** 待付款订单的付款时限（秒）。 */
    private static final long PAY_SECONDS = 30 * 60;

    private OrderApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "agency/core/cart/list", OrderApi::cartList);
        server.route("POST", "agency/core/cart/add", OrderApi::cartAdd);
        server.route("POST", "agency/core/cart/prod/check", OrderApi::cartCheck);
        server.route("GET", "agency/core/cart/delete", OrderApi::cartDelete);
        server.route("GET", "agency/core/cart/order/save", OrderApi::cartSettle);
        server.route("GET", "agency/core/order/create/now", OrderApi::orderNow);
        server.route("GET", "agency/core/order/getByOrderId", OrderApi::orderInfo);
        server.route("GET", "agency/core/member/orders/v2", OrderApi::myOrders);
        server.route("GET", "agency/core/order/cancel", OrderApi::orderCancel);
        server.route("GET", "agency/core/order/delete", OrderApi::orderDelete);
    }

    // ---- 购物车 ----

    /** 当前会员的购物车，checked 为服务端记下的勾选。 */
    private static Object cartList(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        JsonArray out = new JsonArray();
        for (JsonObject row : cartOf(req.state, memberId)) {
            JsonObject p = CourseApi.product(req.state, row.get("prodId").getAsInt());
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("prodId", p.get("prodId"));
            item.add("checked", row.get("checked"));
            item.add("salesPrice", p.get("salesPrice"));
            item.add("prodType", p.get("prodType"));
            item.add("prodName", p.get("prodName"));
            item.add("expireDate", p.get("expireDate"));
            item.add("coverImg", p.get("coverImg"));
            out.add(item);
        }
        return EduServer.ok(out);
    }

    /** 加入购物车 {id: 商品上架 id}，加入后默认勾选。 */
    private static Object cartAdd(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        JsonObject p = CourseApi.productById(req.state, CourseApi.toInt(CourseApi.str(req.json(), "id"), -1));
        String error = buyable(req.state, memberId, p);
        if (error != null) {
            return EduServer.fail(error);
        }
        for (JsonObject row : cartOf(req.state, memberId)) {
            if (row.get("prodId").getAsInt() == p.get("prodId").getAsInt()) {
                return EduServer.fail("该商品已在购物车中");
            }
        }
        JsonArray cart = CourseApi.list(req.state, "cart");
        JsonObject row = new JsonObject();
        row.addProperty("id", CourseApi.nextId(cart, "id"));
        row.addProperty("memberId", memberId);
        row.add("prodId", p.get("prodId"));
        row.addProperty("checked", true);
        cart.add(row);
        return EduServer.ok("加入购物车成功", null);
    }

    /** 勾选 / 取消勾选 {type: 1 选中 0 取消, ids: 购物车条目 id}，条目都属于当前会员才生效。 */
    private static Object cartCheck(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        JsonObject body = req.json();
        String type = CourseApi.str(body, "type");
        if ((!"0".equals(type) && !"1".equals(type)) || !body.has("ids") || !body.get("ids").isJsonArray()) {
            return EduServer.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("ids")) {
            JsonObject row = cartRow(req.state, memberId, id.getAsInt());
            if (row == null) {
                return EduServer.fail("购物车中没有该商品");
            }
            rows.add(row);
        }
        for (JsonObject row : rows) {
            row.addProperty("checked", "1".equals(type));
        }
        return EduServer.ok(null);
    }

    private static Object cartDelete(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        JsonObject row = cartRow(req.state, memberId, CourseApi.intParam(req, "id", -1));
        if (row == null) {
            return EduServer.fail("购物车中没有该商品");
        }
        CourseApi.list(req.state, "cart").remove(row);
        return EduServer.ok("删除成功", null);
    }

    /** 结算：勾选的条目生成一张待付款订单并移出购物车，回 {orderId}。 */
    private static Object cartSettle(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        List<JsonObject> products = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : cartOf(req.state, memberId)) {
            if (row.get("checked").getAsBoolean()) {
                JsonObject p = CourseApi.product(req.state, row.get("prodId").getAsInt());
                String error = buyable(req.state, memberId, p);
                if (error != null) {
                    return EduServer.fail(p.get("prodName").getAsString() + "：" + error);
                }
                products.add(p);
                rows.add(row);
            }
        }
        if (products.isEmpty()) {
            return EduServer.fail("请先选择要结算的商品");
        }
        JsonArray cart = CourseApi.list(req.state, "cart");
        for (JsonObject row : rows) {
            cart.remove(row);
        }
        return EduServer.ok(orderIdOf(newOrder(req.state, memberId, products)));
    }

    // ---- 订单 ----

    /** 立即购买 ?agencyProdId=商品上架 id：生成一张待付款订单，回 {orderId}。 */
    private static Object orderNow(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        JsonObject p = CourseApi.productById(req.state, CourseApi.intParam(req, "agencyProdId", -1));
        String error = buyable(req.state, memberId, p);
        if (error != null) {
            return EduServer.fail(error);
        }
        List<JsonObject> products = new ArrayList<>();
        products.add(p);
        return EduServer.ok("下单成功", orderIdOf(newOrder(req.state, memberId, products)));
    }

    /** 订单详情（支付页、订单详情页）：totalAmt 为整数元。 */
    private static Object orderInfo(EduServer.Req req) {
        JsonObject order = order(req.state, CourseApi.memberId(req.member()), CourseApi.intParam(req, "orderId", -1));
        if (order == null) {
            return EduServer.fail("订单不存在");
        }
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.add("orderNo", order.get("orderNo"));
        data.add("orderState", order.get("orderState"));
        data.addProperty("prodName", prodName(req.state, order));
        data.addProperty("totalAmt", totalAmt(order));
        data.add("createTime", order.get("createTime"));
        data.add("items", items(req.state, order));
        return EduServer.ok(data);
    }

    /** 我的订单 ?orderState=0 待付款 / 1 已完成 / 2 已取消（缺省为全部），新的在前；待付款的带剩余付款秒数 expireTime。 */
    private static Object myOrders(EduServer.Req req) {
        int memberId = CourseApi.memberId(req.member());
        int state = CourseApi.intParam(req, "orderState", -2);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : CourseApi.objects(CourseApi.list(req.state, "orders"))) {
            if (o.get("memberId").getAsInt() == memberId && !o.get("deleted").getAsBoolean()
                    && (state == -2 || o.get("orderState").getAsInt() == state)) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString())
                .thenComparing(o -> o.get("orderId").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            JsonArray items = items(req.state, o);
            JsonObject row = new JsonObject();
            row.add("orderId", o.get("orderId"));
            row.add("orderNo", o.get("orderNo"));
            row.add("orderState", o.get("orderState"));
            row.addProperty("prodName", prodName(req.state, o));
            row.add("expireDate", items.get(0).getAsJsonObject().get("expireDate"));
            row.addProperty("totalAmt", totalAmt(o));
            if (o.get("orderState").getAsInt() == 0) {
                long passed = Duration.between(LocalDateTime.parse(o.get("createTime").getAsString(), TIME), LocalDateTime.now()).getSeconds();
                row.addProperty("expireTime", String.valueOf(Math.max(0, PAY_SECONDS - passed)));
            }
            row.add("createTime", o.get("createTime"));
            row.add("orderItems", items);
            out.add(row);
        }
        return EduServer.ok(out);
    }

    /** 取消订单：只有待付款的能取消。 */
    private static Object orderCancel(EduServer.Req req) {
        JsonObject order = order(req.state, CourseApi.memberId(req.member()), CourseApi.intParam(req, "orderId", -1));
        if (order == null) {
            return EduServer.fail("订单不存在");
        }
        if (order.get("orderState").getAsInt() != 0) {
            return EduServer.fail("只能取消待付款的订单");
        }
        order.addProperty("orderState", 2);
        return EduServer.ok("取消成功", null);
    }

    /** 删除订单：只有已取消的能删，删后不再列出。 */
    private static Object orderDelete(EduServer.Req req) {
        JsonObject order = order(req.state, CourseApi.memberId(req.member()), CourseApi.intParam(req, "orderId", -1));
        if (order == null) {
            return EduServer.fail("订单不存在");
        }
        if (order.get("orderState").getAsInt() != 2) {
            return EduServer.fail("只能删除已取消的订单");
        }
        order.addProperty("deleted", true);
        return EduServer.ok("删除成功", null);
    }

    // ---- 共用 ----

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 会员已付款订单里的商品，新付的在前（可能重复）。别的区域也可用。 */
    static List<JsonObject> paidProducts(State state, int memberId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : CourseApi.objects(CourseApi.list(state, "orders"))) {
            if (o.get("memberId").getAsInt() == memberId && o.get("orderState").getAsInt() == 1) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            for (JsonObject item : CourseApi.objects(o.getAsJsonArray("items"))) {
                out.add(CourseApi.product(state, item.get("prodId").getAsInt()));
            }
        }
        return out;
    }

    /** 该商品在已付款订单里出现的次数（销量里加上）。 */
    static int paidCount(State state, int prodId) {
        int n = 0;
        for (JsonObject o : CourseApi.objects(CourseApi.list(state, "orders"))) {
            if (o.get("orderState").getAsInt() == 1) {
                for (JsonObject item : CourseApi.objects(o.getAsJsonArray("items"))) {
                    n += item.get("prodId").getAsInt() == prodId ? 1 : 0;
                }
            }
        }
        return n;
    }

    /** 不能买时的原因，能买为 null。 */
    private static String buyable(State state, int memberId, JsonObject p) {
        if (p == null) {
            return "商品不存在";
        }
        if (CourseApi.expired(p)) {
            return "商品已下架";
        }
        if (CourseApi.bought(state, memberId, p.get("prodId").getAsInt())) {
            return "您已购买过该商品";
        }
        return null;
    }

    private static List<JsonObject> cartOf(State state, int memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : CourseApi.objects(CourseApi.list(state, "cart"))) {
            if (row.get("memberId").getAsInt() == memberId) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject cartRow(State state, int memberId, int id) {
        for (JsonObject row : cartOf(state, memberId)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    /** 会员自己的、未删除的订单，没有为 null。 */
    private static JsonObject order(State state, int memberId, int orderId) {
        for (JsonObject o : CourseApi.objects(CourseApi.list(state, "orders"))) {
            if (o.get("orderId").getAsInt() == orderId && o.get("memberId").getAsInt() == memberId
                    && !o.get("deleted").getAsBoolean()) {
                return o;
            }
        }
        return null;
    }

    /** 新的待付款订单，金额按下单时的售价记。 */
    static JsonObject newOrder(State state, int memberId, List<JsonObject> products) {
        JsonArray orders = CourseApi.list(state, "orders");
        int orderId = CourseApi.nextId(orders, "orderId");
        String now = CourseApi.now();
        JsonArray items = new JsonArray();
        for (JsonObject p : products) {
            JsonObject item = new JsonObject();
            item.add("prodId", p.get("prodId"));
            item.add("prodAmt", p.get("salesPrice"));
            items.add(item);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", String.format("YW%s%04d", now.substring(0, 10).replace("-", ""), orderId));
        order.addProperty("memberId", memberId);
        order.addProperty("orderState", 0);
        order.addProperty("createTime", now);
        order.addProperty("deleted", false);
        order.add("items", items);
        orders.add(order);
        return order;
    }

    private static JsonObject orderIdOf(JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        return data;
    }

    private static JsonArray items(State state, JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonObject item : CourseApi.objects(order.getAsJsonArray("items"))) {
            JsonObject p = CourseApi.product(state, item.get("prodId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("prodId", p.get("prodId"));
            row.add("prodName", p.get("prodName"));
            row.add("prodType", p.get("prodType"));
            row.add("expireDate", p.get("expireDate"));
            row.add("prodAmt", item.get("prodAmt"));
            row.add("coverImg", p.get("coverImg"));
            out.add(row);
        }
        return out;
    }

    /** 订单的商品名，多件用“、”连起来。 */
    private static String prodName(State state, JsonObject order) {
        StringBuilder name = new StringBuilder();
        for (JsonObject item : CourseApi.objects(order.getAsJsonArray("items"))) {
            name.append(name.length() > 0 ? "、" : "").append(CourseApi.product(state, item.get("prodId").getAsInt()).get("prodName").getAsString());
        }
        return name.toString();
    }

    /** 订单总额（整数元）。 */
    private static int totalAmt(JsonObject order) {
        int sum = 0;
        for (JsonObject item : CourseApi.objects(order.getAsJsonArray("items"))) {
            sum += item.get("prodAmt").getAsInt();
        }
        return sum;
    }

    // ---- 测试读状态用（EduServer 的访问方法调用）----

    /** 该会员购物车里的 prodId，按加入先后。 */
    static List<Integer> cartProdIds(State state, int memberId) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject row : cartOf(state, memberId)) {
            out.add(row.get("prodId").getAsInt());
        }
        return out;
    }

    /** 该会员未删除的订单 orderId → orderState，按下单先后。 */
    static java.util.Map<Integer, Integer> orderStates(State state, int memberId) {
        java.util.Map<Integer, Integer> out = new java.util.LinkedHashMap<>();
        for (JsonObject o : CourseApi.objects(CourseApi.list(state, "orders"))) {
            if (o.get("memberId").getAsInt() == memberId && !o.get("deleted").getAsBoolean()) {
                out.put(o.get("orderId").getAsInt(), o.get("orderState").getAsInt());
            }
        }
        return out;
    }
}
