/*
 * 服务端替身的课程区接口（科目树、课程包、课程播放、观看记录、课程评价、讲师）：代替 App 的服务器，供测试和启动命令使用。
 * 数据在 seed-course.json（area "course"），订单与购物车见 OrderApi。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class CourseApi {

    private CourseApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "product/agency/industry-category", CourseApi::industryTree);
        server.route("GET", "product/agency/prod/list", CourseApi::prodList);
        server.route("GET", "product/agency/package/info", CourseApi::packageInfo);
        server.route("GET", "product/agency/package/courses", CourseApi::packageCourses);
        server.route("GET", "product/category/year-course/v2", CourseApi::editions);
        server.route("GET", "product/category/video/list/v2", CourseApi::videoList);
        server.route("GET", "product/resource/src", CourseApi::videoSource);
        server.route("POST", "product/video/log/save", CourseApi::logSave);
        server.route("POST", "product/video/log/batch/save", CourseApi::logBatchSave);
        server.route("GET", "product/comment/list", CourseApi::commentList);
        server.route("GET", "product/comment/like", CourseApi::commentLike);
        server.route("POST", "product/comment/save", CourseApi::commentSave);
        server.route("GET", "product/course/comment/my", CourseApi::myComments);
        server.route("GET", "product/comment/delete", CourseApi::deleteComment);
        server.route("GET", "product/agency/teacher/pageInfo", CourseApi::teacherPage);
        server.route("GET", "product/teacher/info", CourseApi::teacherInfo);
        server.route("GET", "product/course/getByTeacherId", CourseApi::teacherCourses);
        server.route("GET", "product/teacher/course-year", CourseApi::courseTeachers);
    }

    // ---- 科目 ----

    /** 行业 → 科目两级树，只留有 objType 商品的科目（SelectedSubjectActivity）。 */
    private static Object industryTree(EduServer.Req req) {
        Set<Integer> kinds = kinds(req.param("objType"));
        if (kinds == null) {
            return EduServer.fail("分类类型错误");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : req.state.categories) {
            JsonObject industry = e.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement c : industry.getAsJsonArray("children")) {
                if (hasProducts(req.state, c.getAsJsonObject(), kinds)) {
                    children.add(subjectRow(c.getAsJsonObject()));
                }
            }
            if (children.size() > 0) {
                JsonObject row = new JsonObject();
                row.add("nodeId", industry.get("nodeId"));
                row.add("nodeName", industry.get("nodeName"));
                row.add("children", children);
                out.add(row);
            }
        }
        return EduServer.ok(out);
    }

    // ---- 商品 ----

    /** 在售商品分页：prodType、categoryLevel1（科目）、industry（行业）、prodName（包含）都可缺省。 */
    private static Object prodList(EduServer.Req req) {
        int prodType = intParam(req, "prodType", 0);
        int subject = intParam(req, "categoryLevel1", 0);
        int industry = intParam(req, "industry", 0);
        String name = req.param("prodName");
        JsonObject viewer = viewer(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : objects(list(req.state, "products"))) {
            int subjectOf = p.get("categoryLevel1").getAsInt();
            if ((prodType != 0 && p.get("prodType").getAsInt() != prodType)
                    || (subject != 0 && subjectOf != subject)
                    || (industry != 0 && req.state.category(subjectOf).get("parentId").getAsInt() != industry)
                    || (name != null && !p.get("prodName").getAsString().contains(name.trim()))
                    || expired(p)) {
                continue;
            }
            rows.add(productRow(req.state, p, viewer));
        }
        return EduServer.ok(page(rows, req));
    }

    /** 课程包（或任一商品）详情，bought 表示当前会员已购且未过期。 */
    private static Object packageInfo(EduServer.Req req) {
        JsonObject p = product(req.state, intParam(req, "prodId", -1));
        if (p == null) {
            return EduServer.fail("课程不存在");
        }
        return EduServer.ok(productRow(req.state, p, viewer(req)));
    }

    /** 课程包按分组列出其课程，带当前会员的学习进度。 */
    private static Object packageCourses(EduServer.Req req) {
        JsonObject p = product(req.state, intParam(req, "packageId", -1));
        if (p == null || p.get("prodType").getAsInt() != 2) {
            return EduServer.fail("课程包不存在");
        }
        int memberId = memberId(viewer(req));
        JsonArray out = new JsonArray();
        for (JsonElement g : p.getAsJsonArray("groups")) {
            JsonArray courses = new JsonArray();
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("courseIds")) {
                JsonObject c = product(req.state, id.getAsInt());
                JsonObject row = new JsonObject();
                row.add("prodId", c.get("prodId"));
                row.add("id", c.get("id"));
                row.add("prodName", c.get("prodName"));
                row.addProperty("classCount", classCount(req.state, c));
                row.addProperty("learnProgress", progress(req.state, memberId, c));
                row.add("coverImg", c.get("coverImg"));
                courses.add(row);
            }
            JsonObject group = new JsonObject();
            group.add("nodeName", g.getAsJsonObject().get("nodeName"));
            group.add("courses", courses);
            out.add(group);
        }
        return EduServer.ok(out);
    }

    // ---- 课程播放 ----

    /** 课程的各年版本：nodeId 为 "<prodId>-<年份>"。 */
    private static Object editions(EduServer.Req req) {
        JsonObject c = product(req.state, intParam(req, "courseId", -1));
        if (c == null || c.get("prodType").getAsInt() != 1) {
            return EduServer.fail("课程不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject e : objects(c.getAsJsonArray("editions"))) {
            JsonObject row = new JsonObject();
            row.addProperty("nodeId", c.get("prodId").getAsInt() + "-" + e.get("year").getAsInt());
            row.addProperty("nodeName", e.get("year").getAsInt() + "版");
            row.addProperty("nodePath", e.get("year").getAsInt() + "版 " + c.get("prodName").getAsString());
            out.add(row);
        }
        return EduServer.ok(out);
    }

    /** 一个年版本的视频列表：是否已购、上次看到的视频、每个视频可看秒数和已看到的位置。 */
    private static Object videoList(EduServer.Req req) {
        String nodeId = req.param("nodeId");
        JsonObject c = null;
        JsonObject edition = null;
        int dash = nodeId == null ? -1 : nodeId.indexOf('-');
        if (dash > 0) {
            c = product(req.state, toInt(nodeId.substring(0, dash), -1));
            edition = c == null || !c.has("editions") ? null : edition(c, toInt(nodeId.substring(dash + 1), -1));
        }
        if (edition == null) {
            return EduServer.fail("课程目录不存在");
        }
        int memberId = memberId(viewer(req));
        boolean hasAcl = memberId != 0 && bought(req.state, memberId, c.get("prodId").getAsInt());
        // 上次看的视频：本版本里最后更新的观看记录，没有时为第一个视频
        JsonObject lastLog = null;
        for (JsonObject v : objects(edition.getAsJsonArray("videos"))) {
            JsonObject log = videoLog(req.state, memberId, v.get("resourceId").getAsInt());
            if (log != null && (lastLog == null
                    || log.get("updateTime").getAsString().compareTo(lastLog.get("updateTime").getAsString()) > 0)) {
                lastLog = log;
            }
        }
        JsonArray videos = edition.getAsJsonArray("videos");
        int lastResourceId = lastLog != null ? lastLog.get("resourceId").getAsInt()
                : videos.get(0).getAsJsonObject().get("resourceId").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonObject v : objects(videos)) {
            JsonObject log = videoLog(req.state, memberId, v.get("resourceId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("resourceId", v.get("resourceId"));
            row.add("resourcePath", v.get("resourcePath"));
            row.add("nodeName", v.get("nodeName"));
            row.addProperty("current", v.get("resourceId").getAsInt() == lastResourceId);
            row.add("free", v.get("free"));
            row.add("duration", v.get("duration"));
            row.addProperty("availableTime", availableTime(c, v, hasAcl));
            row.addProperty("videoCurrentTime", log == null ? 0 : log.get("videoCurrentTime").getAsLong());
            row.addProperty("download", false);
            row.add("children", new JsonArray());
            out.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("prodId", c.get("prodId"));
        result.addProperty("prodName", edition.get("year").getAsInt() + "版 " + c.get("prodName").getAsString());
        result.addProperty("hasAcl", hasAcl);
        result.addProperty("lastResourceId", lastResourceId);
        result.add("videoList", out);
        return EduServer.ok(result);
    }

    /** 视频播放地址、续播位置（秒）、可看到的秒数（未购的收费视频只能试看）。 */
    private static Object videoSource(EduServer.Req req) {
        JsonObject[] found = video(req.state, intParam(req, "resourceId", -1));
        if (found == null) {
            return EduServer.fail("视频不存在");
        }
        JsonObject c = found[0];
        JsonObject v = found[1];
        String courseId = req.param("courseId");
        if (courseId != null && !courseId.isEmpty() && toInt(courseId, -1) != c.get("prodId").getAsInt()) {
            return EduServer.fail("视频不属于该课程");
        }
        int memberId = memberId(viewer(req));
        boolean hasAcl = memberId != 0 && bought(req.state, memberId, c.get("prodId").getAsInt());
        JsonObject log = videoLog(req.state, memberId, v.get("resourceId").getAsInt());
        JsonObject result = new JsonObject();
        result.add("resourceId", v.get("resourceId"));
        result.addProperty("src", "https://admin.eduapp.example/api/" + FileApi.VIDEO_PATH + v.get("resourcePath").getAsString());
        result.addProperty("currentTime", log == null ? 0 : log.get("videoCurrentTime").getAsInt());
        result.addProperty("availableTime", availableTime(c, v, hasAcl));
        result.add("duration", v.get("duration"));
        return EduServer.ok(result);
    }

    /** 保存一个视频的观看位置 {resourceId, terminalType, courseId, videoCurrentTime}（秒）。 */
    private static Object logSave(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject body = req.json();
        JsonObject[] found = video(req.state, toInt(str(body, "resourceId"), -1));
        if (found == null) {
            return EduServer.fail("视频不存在");
        }
        saveLog(req.state, memberId(member), found, toLong(str(body, "videoCurrentTime")), str(body, "terminalType"));
        return EduServer.ok("保存成功", null);
    }

    /** 离线时攒下的观看位置 [{resourceId, videoCurrentTime}]，全部有效才保存。 */
    private static Object logBatchSave(EduServer.Req req) {
        JsonObject member = req.member();
        JsonElement body = req.body.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(req.body);
        if (!body.isJsonArray()) {
            return EduServer.fail("参数错误");
        }
        List<JsonObject[]> videos = new ArrayList<>();
        for (JsonObject item : objects(body.getAsJsonArray())) {
            JsonObject[] found = video(req.state, toInt(str(item, "resourceId"), -1));
            if (found == null) {
                return EduServer.fail("视频不存在");
            }
            videos.add(found);
        }
        JsonArray items = body.getAsJsonArray();
        for (int i = 0; i < videos.size(); i++) {
            saveLog(req.state, memberId(member), videos.get(i), toLong(str(items.get(i).getAsJsonObject(), "videoCurrentTime")), "");
        }
        return EduServer.ok("保存成功", null);
    }

    // ---- 评价（课程 objType=course 在这里；试卷 objType=exam 交给 TikuApi，存在题库区）----

    /**
     * 评价分页：审核通过的，加上当前会员自己待审核的；my=1 只看自己的。likeType 为当前会员的赞/踩，
     * courseName 为评价人（显示在头像旁，与试卷评价一致）。
     */
    private static Object commentList(EduServer.Req req) {
        Object exam = TikuApi.examComments(req);
        if (exam != null) {
            return exam;
        }
        if (!"course".equals(req.param("objType"))) {
            return EduServer.fail("评价类型错误");
        }
        int objId = intParam(req, "objId", -1);
        if (product(req.state, objId) == null) {
            return EduServer.fail("课程不存在");
        }
        boolean onlyMine = intParam(req, "my", 0) == 1;
        int memberId = memberId(onlyMine ? req.member() : viewer(req));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : objects(list(req.state, "comments"))) {
            boolean mine = memberId != 0 && c.get("memberId").getAsInt() == memberId;
            if (c.get("objId").getAsInt() != objId
                    || (onlyMine && !mine) || (c.get("status").getAsInt() != 1 && !mine)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "objType", "objId", "memberName", "headImg", "createTime", "commentInfo",
                    "cityName", "ipInfo", "replyInfo", "replyTime", "upCount", "downCount", "status"}) {
                row.add(key, c.get(key));
            }
            row.add("courseName", c.get("memberName"));
            row.addProperty("my", mine);
            JsonObject vote = vote(req.state, c.get("id").getAsInt(), memberId);
            row.addProperty("likeType", vote == null ? "" : vote.get("likeType").getAsString());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString())
                .thenComparing(r -> r.get("id").getAsInt()).reversed());
        return EduServer.ok(page(rows, req));
    }

    /** 赞（opType=up）或踩（down）一条评价；每人一票，可改票，同一票不能重复投。 */
    private static Object commentLike(EduServer.Req req) {
        Object exam = TikuApi.voteExamComment(req);
        if (exam != null) {
            return exam;
        }
        int memberId = memberId(req.member());
        JsonObject comment = null;
        for (JsonObject c : objects(list(req.state, "comments"))) {
            if (c.get("id").getAsInt() == intParam(req, "id", -1)) {
                comment = c;
            }
        }
        if (comment == null) {
            return EduServer.fail("评价不存在");
        }
        String opType = req.param("opType");
        if (!"up".equals(opType) && !"down".equals(opType)) {
            return EduServer.fail("操作类型错误");
        }
        JsonObject vote = vote(req.state, comment.get("id").getAsInt(), memberId);
        if (vote != null) {
            String old = vote.get("likeType").getAsString();
            if (old.equals(opType)) {
                return EduServer.fail("您已经评价过了");
            }
            addCount(comment, old + "Count", -1);
            vote.addProperty("likeType", opType);
        } else {
            vote = new JsonObject();
            vote.add("commentId", comment.get("id"));
            vote.addProperty("memberId", memberId);
            vote.addProperty("likeType", opType);
            list(req.state, "commentVotes").add(vote);
        }
        addCount(comment, opType + "Count", 1);
        return EduServer.ok("操作成功", null);
    }

    /** 发表评价 {objId, objType, commentInfo}：进入待审核，作者自己马上能在列表里看到。 */
    private static Object commentSave(EduServer.Req req) {
        Object exam = TikuApi.saveExamComment(req);
        if (exam != null) {
            return exam;
        }
        JsonObject member = req.member();
        JsonObject body = req.json();
        int objId = toInt(str(body, "objId"), -1);
        String info = str(body, "commentInfo").trim();
        if (!"course".equals(str(body, "objType"))) {
            return EduServer.fail("评价类型错误");
        }
        if (product(req.state, objId) == null) {
            return EduServer.fail("课程不存在");
        }
        if (info.isEmpty()) {
            return EduServer.fail("评价内容不能为空");
        }
        JsonArray comments = list(req.state, "comments");
        String nick = str(member, "nickName");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(comments, "id"));
        c.addProperty("objType", "course");
        c.addProperty("objId", objId);
        c.add("memberId", member.get("memberId"));
        c.addProperty("memberName", nick.isEmpty() ? str(member, "memberName") : nick);
        c.add("headImg", member.get("headImg"));
        c.addProperty("commentInfo", info);
        c.addProperty("createTime", now());
        c.addProperty("cityName", "");
        c.addProperty("ipInfo", "");
        c.addProperty("status", 0);
        c.addProperty("upCount", 0);
        c.addProperty("downCount", 0);
        c.addProperty("replyInfo", "");
        c.addProperty("replyTime", "");
        comments.add(c);
        return EduServer.ok("提交成功,请等待审核", null);
    }

    /** 我的课程评价（我的页）：当前会员的评价，新的在前，分页；带课程名和封面。 */
    private static Object myComments(EduServer.Req req) {
        JsonObject member = req.member();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : objects(list(req.state, "comments"))) {
            if (c.get("memberId").getAsInt() != memberId(member)) {
                continue;
            }
            JsonObject course = product(req.state, c.get("objId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("courseId", c.get("objId"));
            row.addProperty("courseName", course == null ? "" : str(course, "prodName"));
            row.addProperty("coverImg", course == null ? "" : str(course, "coverImg"));
            row.add("memberAccount", member.get("memberAccount"));
            for (String key : new String[]{"headImg", "createTime", "commentInfo", "replyInfo", "replyTime"}) {
                row.add(key, c.get(key));
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString())
                .thenComparing(r -> r.get("id").getAsInt()).reversed());
        return EduServer.ok(page(rows, req));
    }

    /** 删除自己的一条课程评价。 */
    private static Object deleteComment(EduServer.Req req) {
        JsonObject member = req.member();
        for (JsonObject c : objects(list(req.state, "comments"))) {
            if (c.get("id").getAsInt() == intParam(req, "id", -1) && c.get("memberId").getAsInt() == memberId(member)) {
                list(req.state, "comments").remove(c);
                return EduServer.ok("删除成功", null);
            }
        }
        return EduServer.fail("评价不存在");
    }

    // ---- 讲师 ----

    /** 讲师分页：categoryLevel1 为科目或行业 id（空为全部），tName 按姓名包含。 */
    private static Object teacherPage(EduServer.Req req) {
        int node = intParam(req, "categoryLevel1", 0);
        String name = req.param("tName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : objects(list(req.state, "teachers"))) {
            boolean inNode = node == 0;
            for (JsonElement id : t.getAsJsonArray("nodeIds")) {
                inNode |= id.getAsInt() == node || req.state.category(id.getAsInt()).get("parentId").getAsInt() == node;
            }
            if (inNode && (name == null || t.get("tName").getAsString().contains(name.trim()))) {
                rows.add(teacherRow(t));
            }
        }
        return EduServer.ok(page(rows, req));
    }

    private static Object teacherInfo(EduServer.Req req) {
        JsonObject t = teacher(req.state, intParam(req, "id", -1));
        return t == null ? EduServer.fail("讲师不存在") : EduServer.ok(teacherRow(t));
    }

    /** 讲师主讲的在售课程，带当前会员的学习进度；id 为课程的上架 id。 */
    private static Object teacherCourses(EduServer.Req req) {
        JsonObject t = teacher(req.state, intParam(req, "teacherId", -1));
        if (t == null) {
            return EduServer.fail("讲师不存在");
        }
        int memberId = memberId(viewer(req));
        JsonArray out = new JsonArray();
        for (JsonObject c : objects(list(req.state, "products"))) {
            if (c.get("prodType").getAsInt() != 1 || expired(c) || !c.getAsJsonArray("teacherIds").contains(t.get("teacherId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("courseId", c.get("prodId"));
            row.add("id", c.get("id"));
            row.add("courseName", c.get("prodName"));
            row.addProperty("classCount", classCount(req.state, c));
            row.addProperty("learnProgress", progress(req.state, memberId, c));
            row.add("coverImg", c.get("coverImg"));
            out.add(row);
        }
        return EduServer.ok(out);
    }

    /** 课程某年版本（nodeId "<prodId>-<年份>"）的讲师。 */
    private static Object courseTeachers(EduServer.Req req) {
        String nodeId = req.param("nodeId");
        int dash = nodeId == null ? -1 : nodeId.indexOf('-');
        JsonObject c = product(req.state, toInt(dash > 0 ? nodeId.substring(0, dash) : nodeId, -1));
        if (c == null || c.get("prodType").getAsInt() != 1) {
            return EduServer.fail("课程不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : teachersOf(req.state, c)) {
            out.add(teacherRow(t));
        }
        return EduServer.ok(out);
    }

    // ---- 共用：数据与计算 ----

    static JsonObject data(State state) {
        return state.area("course");
    }

    static JsonArray list(State state, String key) {
        return data(state).getAsJsonArray(key);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** 按 prodId 找商品，没有为 null。 */
    static JsonObject product(State state, int prodId) {
        for (JsonObject p : objects(list(state, "products"))) {
            if (p.get("prodId").getAsInt() == prodId) {
                return p;
            }
        }
        return null;
    }

    /** 按上架 id（商品的 id 字段）找商品，没有为 null。 */
    static JsonObject productById(State state, int id) {
        for (JsonObject p : objects(list(state, "products"))) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    /** 商品有效期已过（即已下架、已购的也不能再学）。 */
    static boolean expired(JsonObject p) {
        return LocalDate.parse(p.get("expireDate").getAsString()).isBefore(LocalDate.now());
    }

    /** 会员是否可学该商品：已付款订单里有它，或有含它的课程包，且所买商品未过期。别的区域（题库、学习）也可用。 */
    static boolean bought(State state, int memberId, int prodId) {
        for (JsonObject p : OrderApi.paidProducts(state, memberId)) {
            if (expired(p)) {
                continue;
            }
            if (p.get("prodId").getAsInt() == prodId) {
                return true;
            }
            for (JsonObject c : p.get("prodType").getAsInt() == 2 ? coursesOf(state, p) : new ArrayList<JsonObject>()) {
                if (c.get("prodId").getAsInt() == prodId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 列表和详情共用的商品字段。 */
    static JsonObject productRow(State state, JsonObject p, JsonObject viewer) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"prodId", "id", "prodType", "prodName", "categoryLevel1", "categoryLevel2",
                "salesPrice", "coverImg", "courseType"}) {
            if (p.has(key)) {
                row.add(key, p.get(key));
            }
        }
        row.addProperty("classCount", classCount(state, p));
        row.addProperty("expireDateInfo", "至" + p.get("expireDate").getAsString());
        row.addProperty("salesCount", p.get("salesCount").getAsInt() + OrderApi.paidCount(state, p.get("prodId").getAsInt()));
        row.addProperty("bought", viewer != null && bought(state, memberId(viewer), p.get("prodId").getAsInt()));
        JsonArray teachers = new JsonArray();
        for (JsonObject t : teachersOf(state, p)) {
            JsonObject tr = new JsonObject();
            tr.add("teacherId", t.get("teacherId"));
            tr.add("tName", t.get("tName"));
            tr.add("headImg", t.get("headImg"));
            teachers.add(tr);
        }
        row.add("teachers", teachers);
        return row;
    }

    /** 课时：课程为最新年版本的视频数，课程包为其各课程之和，题库为 0。 */
    static int classCount(State state, JsonObject p) {
        int type = p.get("prodType").getAsInt();
        if (type == 1) {
            JsonArray eds = p.getAsJsonArray("editions");
            return eds.get(eds.size() - 1).getAsJsonObject().getAsJsonArray("videos").size();
        }
        int sum = 0;
        if (type == 2) {
            for (JsonObject c : coursesOf(state, p)) {
                sum += classCount(state, c);
            }
        }
        return sum;
    }

    /** 课程包里的课程（去重，按出现先后）。 */
    static List<JsonObject> coursesOf(State state, JsonObject pkg) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject g : objects(pkg.getAsJsonArray("groups"))) {
            for (JsonElement id : g.getAsJsonArray("courseIds")) {
                ids.add(id.getAsInt());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            out.add(product(state, id));
        }
        return out;
    }

    /** 学习进度 0..1：最新年版本已看秒数 / 总秒数（同 StudyApi），保留两位小数。 */
    static double progress(State state, int memberId, JsonObject course) {
        JsonArray eds = course.getAsJsonArray("editions");
        long seen = 0;
        long total = 0;
        for (JsonObject v : objects(eds.get(eds.size() - 1).getAsJsonObject().getAsJsonArray("videos"))) {
            JsonObject log = videoLog(state, memberId, v.get("resourceId").getAsInt());
            total += v.get("duration").getAsInt();
            seen += log == null ? 0 : log.get("videoCurrentTime").getAsLong();
        }
        return total == 0 ? 0 : Math.round((double) seen / total * 100) / 100.0;
    }

    /** 会员某视频的观看记录 {memberId, resourceId, courseId, videoCurrentTime(秒), terminalType, updateTime}，没有为 null。 */
    static JsonObject videoLog(State state, int memberId, int resourceId) {
        for (JsonObject log : objects(list(state, "videoLogs"))) {
            if (log.get("memberId").getAsInt() == memberId && log.get("resourceId").getAsInt() == resourceId) {
                return log;
            }
        }
        return null;
    }

    /** 视频所在的 {课程, 视频}，没有为 null。 */
    static JsonObject[] video(State state, int resourceId) {
        for (JsonObject c : objects(list(state, "products"))) {
            if (!c.has("editions")) {
                continue;
            }
            for (JsonObject e : objects(c.getAsJsonArray("editions"))) {
                for (JsonObject v : objects(e.getAsJsonArray("videos"))) {
                    if (v.get("resourceId").getAsInt() == resourceId) {
                        return new JsonObject[]{c, v};
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject edition(JsonObject course, int year) {
        for (JsonObject e : objects(course.getAsJsonArray("editions"))) {
            if (e.get("year").getAsInt() == year) {
                return e;
            }
        }
        return null;
    }

    /** 可看秒数：免费或已购看全部，否则试看 trialSeconds（不超过时长）。 */
    private static int availableTime(JsonObject course, JsonObject video, boolean hasAcl) {
        int duration = video.get("duration").getAsInt();
        return hasAcl || video.get("free").getAsBoolean() ? duration : Math.min(duration, course.get("trialSeconds").getAsInt());
    }

    /** 写观看位置（截到 0..时长），同一会员同一视频只留一条。 */
    private static void saveLog(State state, int memberId, JsonObject[] found, long seconds, String terminalType) {
        int resourceId = found[1].get("resourceId").getAsInt();
        JsonObject log = videoLog(state, memberId, resourceId);
        if (log == null) {
            log = new JsonObject();
            log.addProperty("memberId", memberId);
            log.addProperty("resourceId", resourceId);
            list(state, "videoLogs").add(log);
        }
        log.add("courseId", found[0].get("prodId"));
        log.addProperty("videoCurrentTime", Math.max(0, Math.min(seconds, found[1].get("duration").getAsLong())));
        if (!terminalType.isEmpty() || !log.has("terminalType")) {
            log.addProperty("terminalType", terminalType);
        }
        log.addProperty("updateTime", now());
    }

    private static JsonObject vote(State state, int commentId, int memberId) {
        for (JsonObject v : objects(list(state, "commentVotes"))) {
            if (v.get("commentId").getAsInt() == commentId && v.get("memberId").getAsInt() == memberId) {
                return v;
            }
        }
        return null;
    }

    private static void addCount(JsonObject o, String key, int delta) {
        o.addProperty(key, Math.max(0, o.get(key).getAsInt() + delta));
    }

    static JsonObject teacher(State state, int teacherId) {
        for (JsonObject t : objects(list(state, "teachers"))) {
            if (t.get("teacherId").getAsInt() == teacherId) {
                return t;
            }
        }
        return null;
    }

    /** 课程的讲师；课程包为其各课程讲师的并集；题库没有。 */
    static List<JsonObject> teachersOf(State state, JsonObject p) {
        Set<Integer> ids = new LinkedHashSet<>();
        int type = p.get("prodType").getAsInt();
        for (JsonObject c : type == 1 ? singletonList(p) : type == 2 ? coursesOf(state, p) : new ArrayList<JsonObject>()) {
            for (JsonElement id : c.getAsJsonArray("teacherIds")) {
                ids.add(id.getAsInt());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            out.add(teacher(state, id));
        }
        return out;
    }

    private static JsonObject teacherRow(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"teacherId", "tName", "headImg", "briefInfo", "profession"}) {
            row.add(key, t.get(key));
        }
        return row;
    }

    private static JsonObject subjectRow(JsonObject node) {
        JsonObject row = new JsonObject();
        row.add("nodeId", node.get("nodeId"));
        row.add("nodeName", node.get("nodeName"));
        row.add("parentId", node.get("parentId"));
        return row;
    }

    /** objType → 商品类型：package 课程包，course 课程和课程包，exam 题库，缺省为全部；不认识的为 null。 */
    private static Set<Integer> kinds(String objType) {
        Set<Integer> kinds = new LinkedHashSet<>();
        if (objType == null || objType.isEmpty()) {
            kinds.add(1);
            kinds.add(2);
            kinds.add(4);
        } else if ("package".equals(objType)) {
            kinds.add(2);
        } else if ("course".equals(objType)) {
            kinds.add(1);
            kinds.add(2);
        } else if ("exam".equals(objType)) {
            kinds.add(4);
        } else {
            return null;
        }
        return kinds;
    }

    /** 科目下有没有这些类型的在售商品。 */
    private static boolean hasProducts(State state, JsonObject subject, Set<Integer> kinds) {
        for (JsonObject p : objects(list(state, "products"))) {
            if (kinds.contains(p.get("prodType").getAsInt()) && !expired(p)
                    && p.get("categoryLevel1").getAsInt() == subject.get("nodeId").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    // ---- 共用：请求与分页 ----

    /** 有 token 时的当前会员（token 无效则 401），没带 token 为 null（游客）。 */
    static JsonObject viewer(EduServer.Req req) {
        String token = req.token();
        return token == null || token.isEmpty() ? null : req.member();
    }

    /** 会员 id，游客为 0。 */
    static int memberId(JsonObject member) {
        return member == null ? 0 : member.get("memberId").getAsInt();
    }

    /** 整数查询参数，缺省或为空时取 def，不是数字时为 -1（查不到，回“不存在”）。 */
    static int intParam(EduServer.Req req, String name, int def) {
        String v = req.param(name);
        return v == null || v.trim().isEmpty() ? def : toInt(v, -1);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 分页（currPage 从 1 起，pageSize 缺省 10）：{dataList, currPage, pageSize, totalCount, totalPage}。 */
    static JsonObject page(List<JsonObject> rows, EduServer.Req req) {
        int currPage = Math.max(1, intParam(req, "currPage", 1));
        int pageSize = intParam(req, "pageSize", 10);
        pageSize = pageSize < 1 ? 10 : pageSize;
        JsonArray dataList = new JsonArray();
        for (int i = (currPage - 1) * pageSize; i < rows.size() && i < currPage * pageSize; i++) {
            dataList.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("dataList", dataList);
        page.addProperty("currPage", currPage);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        return page;
    }

    static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonObject r : objects(rows)) {
            max = Math.max(max, r.get(key).getAsInt());
        }
        return max + 1;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** 测试读状态用：该课程的全部评价内容（含待审核），按存入先后。 */
    static List<String> commentTexts(State state, int prodId) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : objects(list(state, "comments"))) {
            if (c.get("objId").getAsInt() == prodId) {
                out.add(c.get("commentInfo").getAsString());
            }
        }
        return out;
    }

    private static List<JsonObject> singletonList(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        out.add(o);
        return out;
    }
}
