/*
 * 服务端替身的首页接口（科目标签、首页数据、资讯、考试日历、搜索热词、App 版本）：代替 App 的服务器，供测试和启动命令使用。
 * 数据在 seed-home.json；首页的推荐套餐和课程取自课程区域（CourseApi）。另有问答、会员接口共用的分页等小工具。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class HomeApi {

    private HomeApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "product/agency/category/list", HomeApi::tabs);
        server.route("GET", "agency/core/app/index", HomeApi::index);
        server.route("GET", "agency/core/news/index/slide", HomeApi::newsSlide);
        server.route("GET", "agency/core/news/pageInfo", HomeApi::newsPage);
        server.route("GET", "agency/core/news/getById", HomeApi::newsDetail);
        server.route("GET", "agency/core/news/related", HomeApi::newsRelated);
        server.route("GET", "product/exam/calendar/list", HomeApi::calendar);
        server.route("GET", "agency/core/search/pageInfo", HomeApi::hotWords);
        server.route("POST", "agency/core/search/save", HomeApi::saveKeyword);
        server.route("GET", "agency/core/app/version/latest", HomeApi::latestVersion);
        // 安装包下载地址按种子里的版本登记
        for (JsonElement e : server.state.area("home").getAsJsonArray("appVersions")) {
            String fileName = e.getAsJsonObject().get("fileName").getAsString();
            server.route("GET", APK_PATH + fileName, HomeApi::apk);
        }
    }

    private static final String APK_PATH = "agency/core/app/version/download/";

    /** 科目标签：nodeLevel=1 为全部科目（带简称 alias 和图标），0 为行业。 */
    private static Object tabs(EduServer.Req req) {
        int level = intParam(req, "nodeLevel", 1);
        JsonArray data = new JsonArray();
        for (JsonElement e : req.state.categories) {
            JsonObject industry = e.getAsJsonObject();
            if (level == 0) {
                data.add(node(industry));
                continue;
            }
            for (JsonElement c : industry.getAsJsonArray("children")) {
                JsonObject node = node(c.getAsJsonObject());
                JsonObject extra = find(home(req).getAsJsonArray("subjects"), "nodeId", node.get("nodeId").getAsInt());
                node.add("alias", extra == null ? node.get("nodeName") : extra.get("alias"));
                node.add("imgUrl", extra == null ? null : extra.get("imgUrl"));
                data.add(node);
            }
        }
        return EduServer.ok(data);
    }

    private static JsonObject node(JsonObject category) {
        JsonObject node = new JsonObject();
        node.add("nodeId", category.get("nodeId"));
        node.add("nodeName", category.get("nodeName"));
        node.add("parentId", category.get("parentId"));
        return node;
    }

    /** 首页：某科目的轮播、推荐套餐、课程、资讯和最近一场考试。 */
    private static Object index(EduServer.Req req) {
        JsonObject subject = subject(req.state, req.param("categoryLevel1"));
        if (subject == null) {
            return EduServer.fail("科目不存在");
        }
        int nodeId = subject.get("nodeId").getAsInt();
        JsonObject home = home(req);
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("banners")) {
            JsonArray nodeIds = e.getAsJsonObject().getAsJsonArray("nodeIds");
            if (nodeIds.size() == 0 || nodeIds.contains(subject.get("nodeId"))) {
                JsonObject banner = new JsonObject();
                banner.add("id", e.getAsJsonObject().get("id"));
                banner.add("imgUrl", e.getAsJsonObject().get("imgUrl"));
                banners.add(banner);
            }
        }
        data.add("banners", banners);
        addProducts(req, nodeId, data);
        JsonArray news = new JsonArray();
        for (JsonObject n : news(req, nodeId, 1)) {
            if (news.size() == 4) {
                break;
            }
            JsonObject row = newsRow(req.state, n);
            row.add("categoryPath", row.get("categoryName1"));
            news.add(row);
        }
        data.add("news", news);
        List<JsonObject> exams = exams(req, nodeId);
        if (!exams.isEmpty()) {
            JsonObject calendar = new JsonObject();
            calendar.add("examName", exams.get(0).get("examName"));
            calendar.add("examDate", exams.get(0).get("examDate"));
            calendar.addProperty("leftDays", leftDays(exams.get(0)));
            data.add("calendar", calendar);
        }
        return EduServer.ok(data);
    }

    /**
     * 推荐套餐和网课精讲：课程区域（CourseApi）在售的课程包（prodType 2，packageType 即其 courseType）和单科课程（prodType 1），
     * 按科目过滤、销量高的在前，各取 4 个；字段与课程列表相同。
     */
    private static void addProducts(EduServer.Req req, int nodeId, JsonObject data) {
        JsonObject viewer = optMember(req);
        List<JsonObject> products = CourseApi.objects(CourseApi.list(req.state, "products"));
        products.sort(Comparator.comparingInt((JsonObject p) -> p.get("salesCount").getAsInt()).reversed());
        JsonArray recommends = new JsonArray();
        JsonArray courses = new JsonArray();
        for (JsonObject p : products) {
            if (p.get("categoryLevel1").getAsInt() != nodeId || CourseApi.expired(p)) {
                continue;
            }
            int prodType = p.get("prodType").getAsInt();
            if (prodType == 2 && recommends.size() < 4) {
                JsonObject row = CourseApi.productRow(req.state, p, viewer);
                row.add("packageType", p.get("courseType"));
                recommends.add(row);
            } else if (prodType == 1 && courses.size() < 4) {
                courses.add(CourseApi.productRow(req.state, p, viewer));
            }
        }
        data.add("recommends", recommends);
        data.add("courses", courses);
    }

    /** 资讯轮播：标为 slide 的资讯（imgUrl 为其封面），可按科目 categoryLevel1 过滤。 */
    private static Object newsSlide(EduServer.Req req) {
        Integer nodeId = optSubject(req);
        if (nodeId != null && nodeId < 0) {
            return EduServer.fail("科目不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject n : news(req, nodeId, 0)) {
            if (n.get("slide").getAsBoolean()) {
                JsonObject row = newsRow(req.state, n);
                row.add("imgUrl", n.get("coverImg"));
                data.add(row);
            }
        }
        return EduServer.ok(data);
    }

    /** 资讯分页（考务指南也走这里）：newsType 1 资讯、2 考务指南，categoryLevel1 科目，都可不带；按更新时间倒序。 */
    private static Object newsPage(EduServer.Req req) {
        Integer nodeId = optSubject(req);
        if (nodeId != null && nodeId < 0) {
            return EduServer.fail("科目不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : news(req, nodeId, intParam(req, "newsType", 0))) {
            rows.add(newsRow(req.state, n));
        }
        return EduServer.ok(page(req, rows));
    }

    /** 资讯详情，每看一次浏览数加一。 */
    private static Object newsDetail(EduServer.Req req) {
        JsonObject n = find(home(req).getAsJsonArray("news"), "id", intParam(req, "id", 0));
        if (n == null) {
            return EduServer.fail("资讯不存在");
        }
        n.addProperty("browseCount", n.get("browseCount").getAsInt() + 1);
        JsonObject data = newsRow(req.state, n);
        data.add("content", n.get("content"));
        return EduServer.ok(data);
    }

    /** 相关资讯：同科目同类的其它资讯，最多 4 条。 */
    private static Object newsRelated(EduServer.Req req) {
        JsonObject n = find(home(req).getAsJsonArray("news"), "id", intParam(req, "id", 0));
        if (n == null) {
            return EduServer.fail("资讯不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject other : news(req, n.get("categoryLevel1").getAsInt(), n.get("newsType").getAsInt())) {
            if (other != n && data.size() < 4) {
                data.add(newsRow(req.state, other));
            }
        }
        return EduServer.ok(data);
    }

    /** 考试日历：还没考的考试按日期先后，可按科目 categoryLevel1 过滤。 */
    private static Object calendar(EduServer.Req req) {
        Integer nodeId = optSubject(req);
        if (nodeId != null && nodeId < 0) {
            return EduServer.fail("科目不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject exam : exams(req, nodeId)) {
            JsonObject row = exam.deepCopy();
            row.add("nodeName", req.state.category(exam.get("categoryLevel1").getAsInt()).get("nodeName"));
            row.addProperty("leftDays", leftDays(exam));
            data.add(row);
        }
        return EduServer.ok(data);
    }

    /** 搜索热词：按被搜次数倒序，searchType 为 0 或不带时不分类。 */
    private static Object hotWords(EduServer.Req req) {
        int type = intParam(req, "searchType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : home(req).getAsJsonArray("hotWords")) {
            JsonObject w = e.getAsJsonObject();
            if (type == 0 || w.get("searchType").getAsInt() == type) {
                rows.add(w);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject w) -> w.get("searchCount").getAsInt()).reversed());
        return EduServer.ok(page(req, rows));
    }

    /** 记一次搜索：同类同词的次数加一，新词从 1 起。 */
    private static Object saveKeyword(EduServer.Req req) {
        JsonObject body = req.json();
        String keywords = str(body, "keywords").trim();
        int type;
        try {
            type = Integer.parseInt(str(body, "searchType").trim());
        } catch (NumberFormatException e) {
            return EduServer.fail("搜索类型错误");
        }
        if (keywords.isEmpty()) {
            return EduServer.fail("关键词不能为空");
        }
        JsonArray words = home(req).getAsJsonArray("hotWords");
        for (JsonElement e : words) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("searchType").getAsInt() == type && w.get("keywords").getAsString().equals(keywords)) {
                w.addProperty("searchCount", w.get("searchCount").getAsInt() + 1);
                return EduServer.ok("保存成功", null);
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("keywords", keywords);
        w.addProperty("searchType", type);
        w.addProperty("searchCount", 1);
        words.add(w);
        return EduServer.ok("保存成功", null);
    }

    /** 测试读状态用（EduServer 转调）：某类某词被搜的次数，没有为 0。 */
    static int searchCount(State state, int type, String keywords) {
        for (JsonElement e : state.area("home").getAsJsonArray("hotWords")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("searchType").getAsInt() == type && w.get("keywords").getAsString().equals(keywords)) {
                return w.get("searchCount").getAsInt();
            }
        }
        return 0;
    }

    /** 最新版本：按 appType + packageName 找，带安装包下载地址。 */
    private static Object latestVersion(EduServer.Req req) {
        for (JsonElement e : home(req).getAsJsonArray("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("appType").getAsString().equals(req.param("appType"))
                    && v.get("packageName").getAsString().equals(req.param("packageName"))) {
                JsonObject data = new JsonObject();
                data.add("versionName", v.get("versionName"));
                data.add("versionCode", v.get("versionCode"));
                data.add("versionDesc", v.get("versionDesc"));
                // 安装包由 App 自己的下载器（不经改写主机的拦截器）去取，所以给本服务的实际地址
                data.addProperty("downloadUrl", req.baseUrl() + APK_PATH + v.get("fileName").getAsString());
                data.addProperty("fileSize", apkBytes(v).length);
                return EduServer.ok(data);
            }
        }
        return EduServer.fail("没有该应用的版本信息");
    }

    /** 安装包本身：一个小文件（byte[] 原样回给客户端）。 */
    private static Object apk(EduServer.Req req) {
        String fileName = req.path.substring(APK_PATH.length());
        return apkBytes(find(home(req).getAsJsonArray("appVersions"), "fileName", fileName));
    }

    private static byte[] apkBytes(JsonObject version) {
        // The body is a single line of UTF-8 text, not an Android package archive like a real app
        // update download, so the fileSize that latestVersion reports is just this text's byte
        // length.
        return ("示例教育 " + version.get("versionName").getAsString() + " 安装包（服务端替身）\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    // ---- 资讯、考试 ----

    /** 某科目（null 为全部）某类（0 为全部）的资讯，按更新时间倒序。 */
    private static List<JsonObject> news(EduServer.Req req, Integer nodeId, int newsType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : home(req).getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if ((nodeId == null || n.get("categoryLevel1").getAsInt() == nodeId)
                    && (newsType == 0 || n.get("newsType").getAsInt() == newsType)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> n.get("modifyTime").getAsString()).reversed());
        return list;
    }

    /** 列表里的一条资讯（不含正文）。 */
    private static JsonObject newsRow(State state, JsonObject n) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "newsType", "categoryLevel1", "newsTitle", "coverImg", "modifyTime", "browseCount"}) {
            row.add(key, n.get(key));
        }
        row.add("categoryName1", state.category(n.get("categoryLevel1").getAsInt()).get("nodeName"));
        return row;
    }

    /** 某科目（null 为全部）还没考的考试，按考试日期先后。 */
    private static List<JsonObject> exams(EduServer.Req req, Integer nodeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : home(req).getAsJsonArray("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if ((nodeId == null || exam.get("categoryLevel1").getAsInt() == nodeId) && leftDays(exam) >= 0) {
                list.add(exam);
            }
        }
        list.sort(Comparator.comparing((JsonObject x) -> x.get("examDate").getAsString()));
        return list;
    }

    private static long leftDays(JsonObject exam) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(exam.get("examDate").getAsString()));
    }

    /** 可选的科目参数 categoryLevel1：不带为 null，不是科目为 -1。 */
    private static Integer optSubject(EduServer.Req req) {
        String id = req.param("categoryLevel1");
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject subject = subject(req.state, id);
        return subject == null ? -1 : subject.get("nodeId").getAsInt();
    }

    private static JsonObject home(EduServer.Req req) {
        return req.state.area("home");
    }

    // ---- 各区域共用的小工具 ----

    /** 按 currPage（从 1 起）和 pageSize（默认 10）取一页：{currPage, pageSize, totalCount, totalPage, dataList}。 */
    static JsonObject page(EduServer.Req req, List<JsonObject> rows) {
        int currPage = Math.max(1, intParam(req, "currPage", 1));
        int pageSize = Math.max(1, intParam(req, "pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (currPage - 1) * pageSize; i < rows.size() && i < currPage * pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currPage", currPage);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        page.add("dataList", list);
        return page;
    }

    /** 整数查询参数；不带、为空或不是数字时用默认值。 */
    static int intParam(EduServer.Req req, String name, int def) {
        String value = req.param(name);
        try {
            return value == null || value.trim().isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 请求带了有效 token 时的会员，否则 null（不要求登录的接口用）。 */
    static JsonObject optMember(EduServer.Req req) {
        String token = req.token();
        return token == null ? null : req.state.tokens.get(token);
    }

    /** 一级科目（nodeLevel 1），id 不是科目时为 null。 */
    static JsonObject subject(State state, String id) {
        try {
            JsonObject node = id == null ? null : state.category(Integer.parseInt(id.trim()));
            return node != null && node.get("nodeLevel").getAsInt() == 1 ? node : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && (value instanceof Integer ? v.getAsInt() == (Integer) value : v.getAsString().equals(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
