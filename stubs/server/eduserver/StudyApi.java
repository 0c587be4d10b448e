/*
 * 服务端替身的学习接口（我的课程及进度、科目筛选、最近学习、听课记录、我的题库）：代替 App 的服务器，
 * 供测试和启动命令使用。课程、订单和观看记录读课程区域 seed-course.json，做题进度读题库区域。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StudyApi {

    private StudyApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "agency/core/member/learn/courses", StudyApi::learnCourses);
        server.route("GET", "agency/core/member/course/data", StudyApi::myProducts);
        server.route("GET", "agency/core/member/exams", StudyApi::myBanks);
        server.route("GET", "product/video/learn/last", StudyApi::lastLearn);
        server.route("GET", "product/video/log/pageInfo", StudyApi::history);
    }

    /**
     * 学习页课程列表：已付款的单科课程和课程包里的课程（各一次），带进度；category1 行业、category2 科目筛选（0 或空为全部）。
     * nodeList 为会员课程所在的行业 → 科目，不随筛选变化。
     */
    private static Object learnCourses(EduServer.Req req) {
        JsonObject member = req.member();
        int category1 = HomeApi.intParam(req, "category1", 0);
        int category2 = HomeApi.intParam(req, "category2", 0);
        Map<Integer, Set<Integer>> tree = new LinkedHashMap<>();
        JsonArray courseList = new JsonArray();
        for (Map.Entry<JsonObject, JsonObject> e : courses(req.state, member).entrySet()) {
            JsonObject course = e.getKey();
            int subject = course.get("categoryLevel1").getAsInt();
            int industry = req.state.category(subject).get("parentId").getAsInt();
            tree.computeIfAbsent(industry, k -> new LinkedHashSet<>()).add(subject);
            if (category1 != 0 && category1 != industry || category2 != 0 && category2 != subject) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("prodId", course.get("prodId"));
            row.add("prodName", course.get("prodName"));
            row.add("coverImg", course.get("coverImg"));
            row.add("categoryLevel2", course.get("categoryLevel2"));
            row.addProperty("expireDateInfo", HomeApi.str(e.getValue(), "expireDate"));
            addProgress(req.state, member, Collections.singletonList(course), row);
            courseList.add(row);
        }
        JsonArray nodeList = new JsonArray();
        for (Map.Entry<Integer, Set<Integer>> e : tree.entrySet()) {
            JsonArray children = new JsonArray();
            for (int subject : e.getValue()) {
                children.add(node(req.state.category(subject)));
            }
            JsonObject row = node(req.state.category(e.getKey()));
            row.add("children", children);
            nodeList.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("nodeList", nodeList);
        data.add("courseList", courseList);
        return EduServer.ok(data);
    }

    /** 我的课程（我的页）：已付款的单科课程（prodType 1）和课程包（2），课时、最近学习时间和进度合计其中的课程。 */
    private static Object myProducts(EduServer.Req req) {
        JsonObject member = req.member();
        JsonArray data = new JsonArray();
        for (JsonObject p : paidProducts(req.state, member)) {
            int prodType = p.get("prodType").getAsInt();
            if (prodType != 1 && prodType != 2) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"prodId", "prodType", "prodName", "coverImg", "categoryLevel2"}) {
                row.add(key, p.get(key));
            }
            row.addProperty("expireDateInfo", HomeApi.str(p, "expireDate"));
            addProgress(req.state, member, coursesIn(req.state, p), row);
            data.add(row);
        }
        return EduServer.ok(data);
    }

    /** 我的题库：已付款的题库（prodType 4），题量、真题 / 模拟卷套数，最近做题时间和做过的题占比。 */
    private static Object myBanks(EduServer.Req req) {
        JsonObject member = req.member();
        JsonArray data = new JsonArray();
        for (JsonObject p : paidProducts(req.state, member)) {
            if (p.get("prodType").getAsInt() != 4) {
                continue;
            }
            int libId = p.get("prodId").getAsInt();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"prodId", "prodType", "prodName", "coverImg", "categoryLevel2"}) {
                row.add(key, p.get(key));
            }
            row.addProperty("expireDateInfo", HomeApi.str(p, "expireDate"));
            TikuApi.addCounts(req.state, libId, row);
            String last = "";
            Set<String> done = new HashSet<>();
            for (JsonElement e : TikuApi.tiku(req.state).getAsJsonArray("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("memberId").getAsInt() != member.get("memberId").getAsInt() || r.get("examLibId").getAsInt() != libId) {
                    continue;
                }
                String time = r.has("submitTime") ? HomeApi.str(r, "submitTime") : HomeApi.str(r, "createTime");
                last = time.compareTo(last) > 0 ? time : last;
                done.addAll(r.getAsJsonObject("answers").keySet());
            }
            int total = row.get("totalCount").getAsInt();
            row.addProperty("lastLearnTime", last);
            row.addProperty("learnProgress", total == 0 ? 0 : Math.round(done.size() * 100.0 / total) / 100.0);
            data.add(row);
        }
        return EduServer.ok(data);
    }

    /** 最近一次观看：会员最新的观看记录所在课程、视频、讲师和进度（秒）；没看过时 data 为 null。 */
    private static Object lastLearn(EduServer.Req req) {
        JsonObject member = req.member();
        List<JsonObject> logs = logs(req.state, member);
        return EduServer.ok(logs.isEmpty() ? null : logRow(req.state, logs.get(0)));
    }

    /** 听课记录：按最后观看时间倒序分页。 */
    private static Object history(EduServer.Req req) {
        JsonObject member = req.member();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : logs(req.state, member)) {
            rows.add(logRow(req.state, log));
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    private static JsonObject logRow(State state, JsonObject log) {
        JsonObject course = CourseApi.product(state, log.get("courseId").getAsInt());
        JsonObject row = new JsonObject();
        row.add("courseId", log.get("courseId"));
        row.add("courseName", course.get("prodName"));
        row.addProperty("createTime", log.has("createTime") ? HomeApi.str(log, "createTime") : HomeApi.str(log, "updateTime"));
        row.add("lastUpdateTime", log.get("updateTime"));
        row.add("videoCurrentTime", log.get("videoCurrentTime"));
        for (JsonElement e : course.getAsJsonArray("editions")) {
            JsonObject edition = e.getAsJsonObject();
            JsonObject video = HomeApi.find(edition.getAsJsonArray("videos"), "resourceId", log.get("resourceId").getAsInt());
            if (video != null) {
                row.add("yearValue", edition.get("year"));
                row.add("resourceName", video.get("nodeName"));
                row.add("videoDuration", video.get("duration"));
            }
        }
        JsonArray teacherIds = course.getAsJsonArray("teacherIds");
        JsonObject teacher = teacherIds.size() == 0 ? null
                : HomeApi.find(state.area("course").getAsJsonArray("teachers"), "teacherId", teacherIds.get(0).getAsInt());
        row.addProperty("teacherName", teacher == null ? "" : HomeApi.str(teacher, "tName"));
        row.addProperty("headImg", teacher == null ? "" : HomeApi.str(teacher, "headImg"));
        return row;
    }

    /** 会员的观看记录，最新的在前。 */
    private static List<JsonObject> logs(State state, JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.area("course").getAsJsonArray("videoLogs")) {
            if (e.getAsJsonObject().get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject l) -> HomeApi.str(l, "updateTime")).reversed());
        return list;
    }

    // ---- 课程与进度 ----

    /** 会员已付款订单里的商品（课程区域的规则，新订单在前），各一次。 */
    private static List<JsonObject> paidProducts(State state, JsonObject member) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject p : OrderApi.paidProducts(state, member.get("memberId").getAsInt())) {
            map.putIfAbsent(p.get("prodId").getAsInt(), p);
        }
        return new ArrayList<>(map.values());
    }

    /** 会员能学的课程 → 来自的商品（单科课程即自身，课程包里的课程取包）。 */
    private static Map<JsonObject, JsonObject> courses(State state, JsonObject member) {
        Map<JsonObject, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject p : paidProducts(state, member)) {
            for (JsonObject course : coursesIn(state, p)) {
                map.putIfAbsent(course, p);
            }
        }
        return map;
    }

    /** 单科课程即自身，课程包为其中的课程，题库没有课程。 */
    private static List<JsonObject> coursesIn(State state, JsonObject p) {
        int prodType = p.get("prodType").getAsInt();
        return prodType == 1 ? Collections.singletonList(p) : prodType == 2 ? CourseApi.coursesOf(state, p) : new ArrayList<>();
    }

    /**
     * 课时（各课程最新一年的视频数）、最近学习时间（观看记录的最后时间）和进度
     * （最新一年视频已看秒数之和 / 总时长，每个视频最多按时长算）。
     */
    private static void addProgress(State state, JsonObject member, List<JsonObject> courses, JsonObject row) {
        int classCount = 0;
        long total = 0;
        long watched = 0;
        String last = "";
        List<JsonObject> logs = logs(state, member);
        for (JsonObject course : courses) {
            JsonObject latest = null;
            for (JsonElement e : course.getAsJsonArray("editions")) {
                if (latest == null || e.getAsJsonObject().get("year").getAsInt() > latest.get("year").getAsInt()) {
                    latest = e.getAsJsonObject();
                }
            }
            for (JsonElement v : latest.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                classCount++;
                total += video.get("duration").getAsInt();
                JsonObject log = null;
                for (JsonObject l : logs) {
                    if (log == null && l.get("resourceId").getAsInt() == video.get("resourceId").getAsInt()) {
                        log = l;
                    }
                }
                if (log != null) {
                    watched += Math.min(log.get("videoCurrentTime").getAsInt(), video.get("duration").getAsInt());
                }
            }
            for (JsonObject l : logs) {
                if (l.get("courseId").getAsInt() == course.get("prodId").getAsInt() && HomeApi.str(l, "updateTime").compareTo(last) > 0) {
                    last = HomeApi.str(l, "updateTime");
                }
            }
        }
        row.addProperty("classCount", classCount);
        row.addProperty("lastLearnTime", last);
        row.addProperty("learnProgress", total == 0 ? 0 : Math.round(watched * 100.0 / total) / 100.0);
    }

    private static JsonObject node(JsonObject category) {
        JsonObject node = new JsonObject();
        node.add("nodeId", category.get("nodeId"));
        node.add("nodeName", category.get("nodeName"));
        return node;
    }
}
