/*
 * 服务端替身的题库接口（章节目录、试卷、答题卡、作答、交卷评分、成绩报告、错题本、收藏、纠错、试卷评价、做题记录）：
 * 代替 App 的服务器，供测试和启动命令使用。题库商品和购买（已付款订单，种子里没有）在课程区域 seed-course.json，
 * 题库内容在 seed-tiku.json，examLibId 即题库的 prodId。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TikuApi {

    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "案例分析题", "不定项选择题"};

    private TikuApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "product/agency/categories", TikuApi::categories);
        server.route("GET", "product/agency/exam/getByProdId", TikuApi::bankDetail);
        server.route("GET", "product/exam/exercises/category/v2", TikuApi::chapters);
        server.route("GET", "product/exam/paper/list", TikuApi::papers);
        server.route("GET", "product/exam/do/cards", TikuApi::cards);
        server.route("GET", "product/exam/do/error/cards", TikuApi::errorCards);
        server.route("POST", "product/exam/single/do", TikuApi::saveAnswer);
        server.route("POST", "product/exam/question/answer/save", TikuApi::saveSubAnswers);
        server.route("POST", "product/exam/question/answer/batch/save", TikuApi::saveSubAnswers);
        server.route("GET", "product/exam/do/submit", TikuApi::submit);
        server.route("GET", "product/exam/redo", TikuApi::redo);
        server.route("GET", "product/exam/do/report/get", TikuApi::report);
        server.route("GET", "product/exam/do/report/pageInfo", TikuApi::records);
        server.route("GET", "product/exam/favorite", TikuApi::favorite);
        server.route("GET", "product/exam/favorite/my", TikuApi::myFavorites);
        server.route("GET", "product/exam/do/error/groups", TikuApi::wrongGroups);
        server.route("GET", "product/exam/do/error/remove", TikuApi::removeWrong);
        server.route("POST", "product/exam/error/save", TikuApi::reportError);
        server.route("GET", "product/exam/comment/my", TikuApi::myComments);
        server.route("GET", "product/exam/comment/delete", TikuApi::deleteComment);
    }

    // ---- 科目、题库 ----

    /** 切换科目（ChooseSubjectActivity 的网格）：科目平铺；objType=exam 只列有题库的科目，objType=course 只列有课程的科目，不带时全部。 */
    private static Object categories(EduServer.Req req) {
        String objType = req.param("objType");
        JsonArray data = new JsonArray();
        for (JsonElement e : req.state.categories) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                int nodeId = c.getAsJsonObject().get("nodeId").getAsInt();
                if (objType == null || objType.isEmpty() || hasProduct(req.state, nodeId, "exam".equals(objType))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("nodeId", nodeId);
                    row.add("nodeName", c.getAsJsonObject().get("nodeName"));
                    data.add(row);
                }
            }
        }
        return EduServer.ok(data);
    }

    private static boolean hasProduct(State state, int nodeId, boolean exam) {
        for (JsonElement e : products(state)) {
            JsonObject p = e.getAsJsonObject();
            int prodType = p.get("prodType").getAsInt();
            if (p.get("categoryLevel1").getAsInt() == nodeId && (exam ? prodType == 4 : prodType != 4) && !CourseApi.expired(p)) {
                return true;
            }
        }
        return false;
    }

    /** 题库详情：商品信息、是否已购买、章节题量、真题和模拟卷套数，以及该科目最近的考试日期。 */
    private static Object bankDetail(EduServer.Req req) {
        JsonObject bank = bank(req.state, HomeApi.intParam(req, "prodId", 0));
        if (bank == null) {
            return EduServer.fail("题库不存在");
        }
        JsonObject member = HomeApi.optMember(req);
        int libId = bank.get("prodId").getAsInt();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"prodId", "id", "prodName", "categoryLevel1", "categoryLevel2", "salesPrice", "coverImg"}) {
            data.add(key, bank.get(key));
        }
        data.addProperty("expireDateInfo", HomeApi.str(bank, "expireDate"));
        data.addProperty("bought", member != null && bought(req.state, member, libId));
        addCounts(req.state, libId, data);
        JsonObject exam = HomeApi.find(req.state.area("home").getAsJsonArray("exams"), "categoryLevel1", bank.get("categoryLevel1").getAsInt());
        data.addProperty("examName", exam == null ? "" : HomeApi.str(exam, "examName"));
        data.addProperty("examDate", exam == null ? "" : HomeApi.str(exam, "examDate"));
        return EduServer.ok(data);
    }

    /** 题库的题量（totalCount、exercisesCount）和真题 / 模拟卷套数。 */
    static void addCounts(State state, int libId, JsonObject row) {
        int questions = 0;
        for (JsonElement e : tiku(state).getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("examLibId").getAsInt() == libId) {
                questions++;
            }
        }
        int real = 0;
        int mock = 0;
        for (JsonElement e : tiku(state).getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("examLibId").getAsInt() == libId) {
                if (p.get("paperType").getAsInt() == 1) {
                    real++;
                } else {
                    mock++;
                }
            }
        }
        row.addProperty("totalCount", questions);
        row.addProperty("exercisesCount", questions);
        row.addProperty("realPaperCount", real);
        row.addProperty("mockPaperCount", mock);
    }

    /** 章节目录（章 → 节 → 知识点）；节带题量和当前会员在该节的正确率。 */
    private static Object chapters(EduServer.Req req) {
        int libId = HomeApi.intParam(req, "examLibId", 0);
        if (bank(req.state, libId) == null) {
            return EduServer.fail("题库不存在");
        }
        JsonObject member = HomeApi.optMember(req);
        JsonArray level1 = new JsonArray();
        for (JsonElement e : tiku(req.state).getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("examLibId").getAsInt() != libId) {
                continue;
            }
            JsonArray level2 = new JsonArray();
            for (JsonElement s : chapter.getAsJsonArray("children")) {
                JsonObject section = s.getAsJsonObject();
                int sectionId = section.get("nodeId").getAsInt();
                JsonArray level3 = new JsonArray();
                for (JsonElement k : section.getAsJsonArray("children")) {
                    JsonObject point = k.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.add("nodeId", point.get("nodeId"));
                    row.addProperty("parentId", sectionId);
                    row.add("importance", point.get("importance"));
                    row.add("title", point.get("title"));
                    level3.add(row);
                }
                List<JsonObject> items = nodeItems(req.state, sectionId);
                JsonObject row = new JsonObject();
                row.addProperty("nodeId", sectionId);
                row.add("parentId", chapter.get("nodeId"));
                row.addProperty("totalCount", items.size());
                row.addProperty("accuracy", member == null ? 0 : accuracy(req.state, member, items));
                row.add("title", section.get("title"));
                row.add("children", level3);
                level2.add(row);
            }
            JsonObject row = new JsonObject();
            row.add("nodeId", chapter.get("nodeId"));
            row.add("title", chapter.get("title"));
            row.add("children", level2);
            level1.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("children", level1);
        return EduServer.ok(data);
    }

    /** 会员在已交卷的报告里对这些客观题的正确率（答对次数 / 作答次数），保留两位小数。 */
    private static double accuracy(State state, JsonObject member, List<JsonObject> items) {
        int done = 0;
        int right = 0;
        for (JsonObject r : reportsOf(state, member)) {
            if (!r.get("commited").getAsBoolean()) {
                continue;
            }
            JsonObject answers = r.getAsJsonObject("answers");
            for (JsonObject q : items) {
                JsonObject a = answers.getAsJsonObject(q.get("id").getAsString());
                if (a != null && q.get("examType").getAsInt() != 4 && a.has("answer")) {
                    done++;
                    if (sameAnswer(a.get("answer").getAsString(), q.get("answer").getAsString())) {
                        right++;
                    }
                }
            }
        }
        return done == 0 ? 0 : Math.round(right * 100.0 / done) / 100.0;
    }

    /** 试卷分页：examLibId 必带，paperType 1 历年真题、2 模拟试卷，不带时都列。 */
    private static Object papers(EduServer.Req req) {
        int libId = HomeApi.intParam(req, "examLibId", 0);
        if (bank(req.state, libId) == null) {
            return EduServer.fail("题库不存在");
        }
        int paperType = HomeApi.intParam(req, "paperType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tiku(req.state).getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("examLibId").getAsInt() != libId || paperType != 0 && p.get("paperType").getAsInt() != paperType) {
                continue;
            }
            double total = 0;
            for (JsonObject q : paperItems(req.state, p)) {
                total += q.get("score").getAsDouble();
            }
            JsonObject row = new JsonObject();
            row.add("paperId", p.get("paperId"));
            row.add("paperName", p.get("paperName"));
            row.addProperty("examItemCount", p.getAsJsonArray("items").size());
            row.addProperty("totalScore", (int) total);
            row.addProperty("passScore", (int) Math.round(total * 0.6));
            row.add("examTime", p.get("examTime"));
            row.add("paperType", p.get("paperType"));
            rows.add(row);
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    // ---- 答题卡、作答、交卷 ----

    /**
     * 章节练习（nodeId）或试卷（paperId）的答题卡：会员在这一目标上最近的一份报告，没有就新开一份。
     * 已交卷时带 showError=1 只回做错（含未做）的题。
     */
    private static Object cards(EduServer.Req req) {
        JsonObject member = req.member();
        int nodeId = HomeApi.intParam(req, "nodeId", 0);
        int paperId = HomeApi.intParam(req, "paperId", 0);
        String kind;
        int target;
        int libId;
        if (nodeId > 0) {
            JsonObject node = node(req.state, nodeId);
            if (node == null) {
                return EduServer.fail("章节不存在");
            }
            kind = "node";
            target = nodeId;
            libId = node.get("examLibId").getAsInt();
        } else if (paperId > 0) {
            JsonObject paper = HomeApi.find(tiku(req.state).getAsJsonArray("papers"), "paperId", paperId);
            if (paper == null) {
                return EduServer.fail("试卷不存在");
            }
            kind = "paper";
            target = paperId;
            libId = paper.get("examLibId").getAsInt();
        } else {
            return EduServer.fail("请选择章节或试卷");
        }
        JsonObject report = latestReport(req.state, member, kind, target);
        if (report == null) {
            if (kind.equals("node") && nodeItems(req.state, nodeId).isEmpty()) {
                return EduServer.ok(cardData(req.state, member, null, libId, false));
            }
            report = newReport(req.state, member, kind, target, libId);
        }
        return EduServer.ok(cardData(req.state, member, report, libId, "1".equals(req.param("showError"))));
    }

    /** 错题集答题卡（libId 为题库 id）：会员在该题库最近的一份错题报告，没有就新开一份。 */
    private static Object errorCards(EduServer.Req req) {
        JsonObject member = req.member();
        int libId = HomeApi.intParam(req, "libId", 0);
        if (bank(req.state, libId) == null) {
            return EduServer.fail("题库不存在");
        }
        JsonObject report = latestReport(req.state, member, "error", libId);
        if (report == null) {
            report = newReport(req.state, member, "error", libId, libId);
        }
        return EduServer.ok(cardData(req.state, member, report, libId, false));
    }

    /** 客观题作答（answer）或主观题自评分（score），存进未交卷的报告。 */
    private static Object saveAnswer(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject body = req.json();
        JsonObject report = openReport(req.state, member, intOf(body, "reportId"));
        if (report == null) {
            return EduServer.fail("报告不存在");
        }
        if (report.get("commited").getAsBoolean()) {
            return EduServer.fail("已交卷，不能再修改答案");
        }
        int itemId = intOf(body, "examItemId");
        String denied = checkItem(req.state, member, report, itemId);
        if (denied != null) {
            return EduServer.fail(denied);
        }
        JsonObject q = question(req.state, itemId);
        JsonObject answer = answerOf(report, itemId);
        String text = body.has("answer") && !body.get("answer").isJsonNull() ? body.get("answer").getAsString().trim() : "";
        if (!text.isEmpty()) {
            if (q.get("examType").getAsInt() == 4) {
                return EduServer.fail("案例分析题请按小问作答");
            }
            answer.addProperty("answer", text);
        } else if (body.has("score") && !body.get("score").isJsonNull()) {
            double score = body.get("score").getAsDouble();
            double full = q.get("score").getAsDouble();
            if (q.get("examType").getAsInt() != 4) {
                return EduServer.fail("客观题不能自评分");
            }
            if (score < 0 || score > full) {
                return EduServer.fail("评分应在0到" + (int) full + "分之间");
            }
            answer.addProperty("score", score);
        } else {
            return EduServer.fail("答案不能为空");
        }
        return EduServer.ok("保存成功", null);
    }

    /** 案例分析题各小问的答案：请求体是数组（一问一项），单个对象也收。 */
    private static Object saveSubAnswers(EduServer.Req req) {
        JsonObject member = req.member();
        JsonElement parsed = JsonParser.parseString(req.body.trim().isEmpty() ? "[]" : req.body);
        JsonArray rows = new JsonArray();
        if (parsed.isJsonArray()) {
            rows = parsed.getAsJsonArray();
        } else {
            rows.add(parsed);
        }
        if (rows.size() == 0) {
            return EduServer.fail("请至少回答一题");
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject report = openReport(req.state, member, intOf(row, "reportId"));
            if (report == null) {
                return EduServer.fail("报告不存在");
            }
            if (report.get("commited").getAsBoolean()) {
                return EduServer.fail("已交卷，不能再修改答案");
            }
            int itemId = intOf(row, "examItemId");
            String denied = checkItem(req.state, member, report, itemId);
            if (denied != null) {
                return EduServer.fail(denied);
            }
            JsonObject q = question(req.state, itemId);
            int index = intOf(row, "qIndex");
            if (q.get("examType").getAsInt() != 4 || index < 1 || index > q.getAsJsonArray("questions").size()) {
                return EduServer.fail("小问不存在");
            }
            JsonObject answer = answerOf(report, itemId);
            if (!answer.has("sub")) {
                answer.add("sub", new JsonObject());
            }
            String text = row.has("answer") && !row.get("answer").isJsonNull() ? row.get("answer").getAsString() : "";
            if (text.trim().isEmpty()) {
                answer.getAsJsonObject("sub").remove(String.valueOf(index));
            } else {
                answer.getAsJsonObject("sub").addProperty(String.valueOf(index), text);
            }
        }
        return EduServer.ok("保存成功", null);
    }

    /**
     * 交卷（reportId，或 fromErrorLibId 交该题库的错题报告）：按已存的答案评分，答错的客观题记入错题本，
     * 试题的作答次数随之增加。回交卷后的答题卡。
     */
    private static Object submit(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject report;
        int fromLib = HomeApi.intParam(req, "fromErrorLibId", 0);
        if (req.param("reportId") == null && fromLib > 0) {
            report = latestReport(req.state, member, "error", fromLib);
        } else {
            report = openReport(req.state, member, HomeApi.intParam(req, "reportId", 0));
        }
        if (report == null) {
            return EduServer.fail("报告不存在");
        }
        if (report.get("commited").getAsBoolean()) {
            return EduServer.fail("该试卷已交卷");
        }
        int libId = report.get("examLibId").getAsInt();
        if (!bought(req.state, member, libId)) {
            return EduServer.fail("您未购买题库还不能交卷");
        }
        List<JsonObject> items = reportItems(req.state, member, report);
        if (items.isEmpty()) {
            return EduServer.fail("没有可交卷的试题");
        }
        String now = HomeApi.now();
        if (report.get("kind").getAsString().equals("error")) {
            JsonArray ids = new JsonArray();
            for (JsonObject q : items) {
                ids.add(q.get("id"));
            }
            report.add("items", ids);
        }
        report.addProperty("commited", true);
        report.addProperty("submitTime", now);
        JsonObject answers = report.getAsJsonObject("answers");
        JsonArray wrongs = tiku(req.state).getAsJsonArray("wrongs");
        int memberId = member.get("memberId").getAsInt();
        for (JsonObject q : items) {
            JsonObject a = answers.getAsJsonObject(q.get("id").getAsString());
            if (q.get("examType").getAsInt() == 4 || a == null || !a.has("answer")) {
                continue;
            }
            boolean right = sameAnswer(a.get("answer").getAsString(), q.get("answer").getAsString());
            q.addProperty("doCount", q.get("doCount").getAsInt() + 1);
            if (right) {
                q.addProperty("rightCount", q.get("rightCount").getAsInt() + 1);
                continue;
            }
            JsonObject wrong = wrongOf(req.state, memberId, q.get("id").getAsInt());
            if (wrong == null) {
                wrong = new JsonObject();
                wrong.addProperty("memberId", memberId);
                wrong.add("examItemId", q.get("id"));
                wrong.add("examLibId", q.get("examLibId"));
                wrongs.add(wrong);
            }
            wrong.add("myAnswer", a.get("answer"));
            wrong.addProperty("createTime", now);
        }
        return EduServer.ok("交卷成功", cardData(req.state, member, report, libId, false));
    }

    /** 重做：同一章节 / 试卷 / 错题集新开一份空报告（原报告未交卷时丢弃），回新的答题卡。 */
    private static Object redo(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject old = openReport(req.state, member, HomeApi.intParam(req, "reportId", 0));
        if (old == null) {
            return EduServer.fail("报告不存在");
        }
        String kind = old.get("kind").getAsString();
        int target = kind.equals("node") ? old.get("nodeId").getAsInt()
                : kind.equals("paper") ? old.get("paperId").getAsInt() : old.get("examLibId").getAsInt();
        int libId = old.get("examLibId").getAsInt();
        JsonObject report = newReport(req.state, member, kind, target, libId);
        if (!old.get("commited").getAsBoolean()) {
            tiku(req.state).getAsJsonArray("reports").remove(old);
        }
        return EduServer.ok(cardData(req.state, member, report, libId, false));
    }

    /** 成绩报告：只对已交卷的报告；各题型的对题数、题数和得分。 */
    private static Object report(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject report = openReport(req.state, member, HomeApi.intParam(req, "reportId", 0));
        if (report == null) {
            return EduServer.fail("报告不存在");
        }
        if (!report.get("commited").getAsBoolean()) {
            return EduServer.fail("还没有交卷，暂无成绩报告");
        }
        Map<Integer, double[]> byType = new LinkedHashMap<>();
        int right = 0;
        double total = 0;
        List<JsonObject> items = reportItems(req.state, member, report);
        for (JsonObject q : items) {
            double[] r = result(report, q);
            int type = q.get("examType").getAsInt();
            double[] sum = byType.get(type);
            if (sum == null) {
                sum = new double[3];
                byType.put(type, sum);
            }
            sum[0] += r[0];
            sum[1]++;
            sum[2] += r[1];
            right += (int) r[0];
            total += r[1];
        }
        JsonArray typeData = new JsonArray();
        for (Map.Entry<Integer, double[]> e : byType.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("examTypeName", TYPE_NAMES[e.getKey()]);
            row.addProperty("rightCount", (int) e.getValue()[0]);
            row.addProperty("itemCount", (int) e.getValue()[1]);
            row.addProperty("myScore", e.getValue()[2]);
            typeData.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("examName", reportName(req.state, report));
        data.add("createTime", report.get("submitTime"));
        data.addProperty("rightCount", right);
        data.addProperty("totalCount", items.size());
        data.addProperty("myScore", total);
        data.add("examTypeData", typeData);
        return EduServer.ok(data);
    }

    /** 做题记录：已交卷的章节练习和试卷，按交卷时间倒序分页。 */
    private static Object records(EduServer.Req req) {
        JsonObject member = req.member();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> reports = reportsOf(req.state, member);
        reports.sort(Comparator.comparing((JsonObject r) -> HomeApi.str(r, "submitTime")).reversed());
        for (JsonObject r : reports) {
            if (!r.get("commited").getAsBoolean() || r.get("kind").getAsString().equals("error")) {
                continue;
            }
            List<JsonObject> items = reportItems(req.state, member, r);
            int right = 0;
            for (JsonObject q : items) {
                right += (int) result(r, q)[0];
            }
            int paperId = r.get("paperId").getAsInt();
            JsonObject paper = paperId == 0 ? null : HomeApi.find(tiku(req.state).getAsJsonArray("papers"), "paperId", paperId);
            JsonObject row = new JsonObject();
            row.add("createTime", r.get("submitTime"));
            row.addProperty("examName", reportName(req.state, r));
            row.addProperty("totalCount", items.size());
            row.addProperty("rightCount", right);
            row.addProperty("errorCount", items.size() - right);
            row.add("nodeId", r.get("nodeId"));
            row.addProperty("paperId", paperId);
            row.addProperty("paperRefId", paper == null ? 0 : paper.get("paperRefId").getAsInt());
            rows.add(row);
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    // ---- 收藏、错题本、纠错 ----

    /** 收藏 / 取消收藏一道题（同一接口来回切换）；paperType 0 章节、1 真题、2 模拟，groupId 为所在的节或试卷。 */
    private static Object favorite(EduServer.Req req) {
        JsonObject member = req.member();
        int itemId = HomeApi.intParam(req, "examItemId", 0);
        JsonObject q = question(req.state, itemId);
        if (q == null) {
            return EduServer.fail("试题不存在");
        }
        JsonArray favorites = tiku(req.state).getAsJsonArray("favorites");
        int memberId = member.get("memberId").getAsInt();
        for (JsonElement e : favorites) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("memberId").getAsInt() == memberId && f.get("examItemId").getAsInt() == itemId) {
                favorites.remove(e);
                return EduServer.ok("取消成功", null);
            }
        }
        int paperType = HomeApi.intParam(req, "paperType", 0);
        int groupId = 0;
        if (paperType == 1 || paperType == 2) {
            for (JsonElement e : tiku(req.state).getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (groupId == 0 && p.get("paperType").getAsInt() == paperType && p.getAsJsonArray("items").contains(q.get("id"))) {
                    groupId = p.get("paperId").getAsInt();
                }
            }
        }
        if (groupId == 0) {
            paperType = 0;
            List<Integer> path = nodePath(req.state, q.get("nodeId").getAsInt());
            groupId = path.get(Math.min(1, path.size() - 1));
        }
        JsonObject f = new JsonObject();
        f.addProperty("memberId", memberId);
        f.addProperty("examItemId", itemId);
        f.addProperty("paperType", paperType);
        f.addProperty("groupId", groupId);
        f.addProperty("createTime", HomeApi.now());
        favorites.add(f);
        return EduServer.ok("收藏成功", null);
    }

    /** 我的收藏：按收藏时间倒序分页。 */
    private static Object myFavorites(EduServer.Req req) {
        JsonObject member = req.member();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tiku(req.state).getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("memberId").getAsInt() != member.get("memberId").getAsInt()) {
                continue;
            }
            JsonObject q = question(req.state, f.get("examItemId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("paperType", f.get("paperType"));
            row.add("groupId", f.get("groupId"));
            row.add("examItemId", f.get("examItemId"));
            row.addProperty("examTypeName", TYPE_NAMES[q.get("examType").getAsInt()]);
            row.add("content", q.get("content"));
            row.add("createTime", f.get("createTime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> HomeApi.str(r, "createTime")).reversed());
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 错题本按题库分组：题库 id、名称、错题数。 */
    private static Object wrongGroups(EduServer.Req req) {
        JsonObject member = req.member();
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : tiku(req.state).getAsJsonArray("wrongs")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                counts.merge(w.get("examLibId").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject bank = bank(req.state, e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("examLibId", e.getKey());
            row.addProperty("examLibName", bank == null ? "" : HomeApi.str(bank, "prodName"));
            row.addProperty("errorCount", e.getValue());
            data.add(row);
        }
        return EduServer.ok(data);
    }

    private static Object removeWrong(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject wrong = wrongOf(req.state, member.get("memberId").getAsInt(), HomeApi.intParam(req, "examItemId", 0));
        if (wrong == null) {
            return EduServer.fail("错题本中没有这道题");
        }
        tiku(req.state).getAsJsonArray("wrongs").remove(wrong);
        return EduServer.ok("移除成功", null);
    }

    /** 试题纠错：{examItemId, content}（可带 errorType），记下待处理。 */
    private static Object reportError(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject body = req.json();
        int itemId = intOf(body, "examItemId");
        if (question(req.state, itemId) == null) {
            return EduServer.fail("试题不存在");
        }
        String content = HomeApi.str(body, "content").trim();
        if (content.isEmpty()) {
            return EduServer.fail("请填写纠错内容");
        }
        JsonArray list = tiku(req.state).getAsJsonArray("errorReports");
        JsonObject row = new JsonObject();
        row.addProperty("id", list.size() + 1);
        row.add("memberId", member.get("memberId"));
        row.addProperty("examItemId", itemId);
        row.addProperty("errorType", HomeApi.str(body, "errorType"));
        row.addProperty("content", content);
        row.addProperty("createTime", HomeApi.now());
        list.add(row);
        return EduServer.ok("提交成功，感谢您的纠错", null);
    }

    // ---- 试卷评价（objType exam，objId 为试卷 id） ----

    /**
     * 评价列表 product/comment/list 的试卷部分（objType 不是 exam 时回 null，交给课程评价）：
     * 已审核的评价加本人待审核的，按时间倒序分页；my=1 只看自己的。
     */
    static Object examComments(EduServer.Req req) {
        if (!"exam".equals(req.param("objType"))) {
            return null;
        }
        JsonObject member = HomeApi.optMember(req);
        int paperId = HomeApi.intParam(req, "objId", 0);
        if (HomeApi.find(tiku(req.state).getAsJsonArray("papers"), "paperId", paperId) == null) {
            return EduServer.fail("试卷不存在");
        }
        int memberId = member == null ? -1 : member.get("memberId").getAsInt();
        boolean onlyMine = "1".equals(req.param("my"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tiku(req.state).getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = c.get("memberId").getAsInt() == memberId;
            if (c.get("objId").getAsInt() != paperId || !mine && (onlyMine || c.get("status").getAsInt() != 1)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("courseName", c.get("memberName"));
            row.add("memberName", c.get("memberName"));
            for (String key : new String[]{"createTime", "commentInfo", "cityName", "ipInfo", "headImg", "replyInfo", "replyTime", "upCount", "downCount"}) {
                row.add(key, c.get(key));
            }
            row.addProperty("my", mine);
            JsonObject vote = voteOf(req.state, c.get("id").getAsInt(), memberId);
            row.addProperty("likeType", vote == null ? "" : HomeApi.str(vote, "opType"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> HomeApi.str(r, "createTime")).reversed());
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 评价点赞 / 踩 product/comment/like 的试卷部分（objType=exam）：opType up / down，每人一票，可改投。 */
    static Object voteExamComment(EduServer.Req req) {
        if (!"exam".equals(req.param("objType"))) {
            return null;
        }
        JsonObject member = req.member();
        JsonObject c = HomeApi.find(tiku(req.state).getAsJsonArray("comments"), "id", HomeApi.intParam(req, "id", 0));
        if (c == null) {
            return EduServer.fail("评价不存在");
        }
        String opType = req.param("opType");
        if (!"up".equals(opType) && !"down".equals(opType)) {
            return EduServer.fail("操作类型不正确");
        }
        int memberId = member.get("memberId").getAsInt();
        JsonObject vote = voteOf(req.state, c.get("id").getAsInt(), memberId);
        if (vote != null) {
            String old = HomeApi.str(vote, "opType");
            if (old.equals(opType)) {
                return EduServer.fail("您已经评价过了");
            }
            c.addProperty(old + "Count", c.get(old + "Count").getAsInt() - 1);
        } else {
            vote = new JsonObject();
            vote.add("commentId", c.get("id"));
            vote.addProperty("memberId", memberId);
            tiku(req.state).getAsJsonArray("votes").add(vote);
        }
        vote.addProperty("opType", opType);
        c.addProperty(opType + "Count", c.get(opType + "Count").getAsInt() + 1);
        return EduServer.ok("操作成功", null);
    }

    /** 发表评价 product/comment/save 的试卷部分（objType=exam）：{objId, objType, commentInfo}，进入待审核。 */
    static Object saveExamComment(EduServer.Req req) {
        JsonObject body = req.json();
        if (!"exam".equals(HomeApi.str(body, "objType"))) {
            return null;
        }
        JsonObject member = req.member();
        int paperId = intOf(body, "objId");
        if (HomeApi.find(tiku(req.state).getAsJsonArray("papers"), "paperId", paperId) == null) {
            return EduServer.fail("试卷不存在");
        }
        String text = HomeApi.str(body, "commentInfo").trim();
        if (text.isEmpty()) {
            return EduServer.fail("评价内容不能为空");
        }
        JsonArray comments = tiku(req.state).getAsJsonArray("comments");
        int id = 0;
        for (JsonElement e : comments) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        String name = HomeApi.str(member, "nickName").isEmpty() ? HomeApi.str(member, "memberName") : HomeApi.str(member, "nickName");
        JsonObject c = new JsonObject();
        c.addProperty("id", id + 1);
        c.addProperty("objType", "exam");
        c.addProperty("objId", paperId);
        c.add("memberId", member.get("memberId"));
        c.addProperty("memberName", name);
        c.add("headImg", member.get("headImg"));
        c.addProperty("cityName", "");
        c.addProperty("ipInfo", "");
        c.addProperty("commentInfo", text);
        c.addProperty("createTime", HomeApi.now());
        c.addProperty("status", 0);
        c.addProperty("upCount", 0);
        c.addProperty("downCount", 0);
        c.addProperty("replyInfo", "");
        c.addProperty("replyTime", "");
        comments.add(c);
        return EduServer.ok("提交成功,请等待审核", null);
    }

    /** 我的试卷评价（含待审核），按时间倒序分页；examContent 为试卷名。 */
    private static Object myComments(EduServer.Req req) {
        JsonObject member = req.member();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tiku(req.state).getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("memberId").getAsInt() != member.get("memberId").getAsInt()) {
                continue;
            }
            JsonObject paper = HomeApi.find(tiku(req.state).getAsJsonArray("papers"), "paperId", c.get("objId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("nodeId", 0);
            row.add("paperId", c.get("objId"));
            row.addProperty("examItemId", 0);
            row.addProperty("examContent", "<p>" + HomeApi.str(paper, "paperName") + "</p>");
            row.add("memberAccount", c.get("memberName"));
            for (String key : new String[]{"headImg", "createTime", "commentInfo", "replyInfo", "replyTime"}) {
                row.add(key, c.get(key));
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> HomeApi.str(r, "createTime")).reversed());
        return EduServer.ok(HomeApi.page(req, rows));
    }

    private static Object deleteComment(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject c = HomeApi.find(tiku(req.state).getAsJsonArray("comments"), "id", HomeApi.intParam(req, "id", 0));
        if (c == null || c.get("memberId").getAsInt() != member.get("memberId").getAsInt()) {
            return EduServer.fail("评价不存在");
        }
        tiku(req.state).getAsJsonArray("comments").remove(c);
        return EduServer.ok("删除成功", null);
    }

    private static JsonObject voteOf(State state, int commentId, int memberId) {
        for (JsonElement e : tiku(state).getAsJsonArray("votes")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("commentId").getAsInt() == commentId && v.get("memberId").getAsInt() == memberId) {
                return v;
            }
        }
        return null;
    }

    // ---- 答题卡内容与评分 ----

    /**
     * AnswerCardBean.data：进度、报告 id、是否已交卷、是否已购买，试题按题型分组（单选、多选、判断、案例、不定项），
     * sortNum 按这个顺序从 1 起。onlyWrong 且已交卷时只留没答对的题（sortNum 不变）。
     */
    private static JsonObject cardData(State state, JsonObject member, JsonObject report, int libId, boolean onlyWrong) {
        boolean bought = bought(state, member, libId);
        List<JsonObject> items = report == null ? new ArrayList<>() : reportItems(state, member, report);
        boolean commited = report != null && report.get("commited").getAsBoolean();
        int freeCount = tiku(state).get("freeCount").getAsInt();
        Map<Integer, JsonArray> groups = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject q = items.get(i);
            double[] r = result(report, q);
            if (onlyWrong && commited && r[0] == 1) {
                continue;
            }
            JsonObject a = report.getAsJsonObject("answers").getAsJsonObject(q.get("id").getAsString());
            int type = q.get("examType").getAsInt();
            JsonObject item = new JsonObject();
            item.add("id", q.get("id"));
            item.addProperty("sortNum", i + 1);
            item.addProperty("examType", type);
            item.addProperty("examTypeName", TYPE_NAMES[type]);
            for (String key : new String[]{"content", "options", "answer", "score", "analysis", "doCount"}) {
                item.add(key, q.get(key));
            }
            item.add("myAnswer", a != null && a.has("answer") ? a.get("answer") : null);
            item.addProperty("myscore", type == 4 || commited ? r[1] : 0);
            int doCount = q.get("doCount").getAsInt();
            item.addProperty("accuracy", doCount == 0 ? 0 : Math.round(q.get("rightCount").getAsInt() * 100.0 / doCount) / 100.0);
            JsonObject point = node(state, q.get("nodeId").getAsInt());
            item.addProperty("knowledgeName", point == null ? "" : HomeApi.str(point, "title"));
            item.addProperty("enabled", bought || i < freeCount);
            item.addProperty("fav", favoriteOf(state, member, q.get("id").getAsInt()));
            item.addProperty("doResult", commited ? (int) r[0] : 0);
            item.addProperty("select", false);
            JsonArray subs = new JsonArray();
            if (type == 4) {
                for (JsonElement s : q.getAsJsonArray("questions")) {
                    JsonObject sub = s.getAsJsonObject().deepCopy();
                    JsonElement text = a != null && a.has("sub") ? a.getAsJsonObject("sub").get(sub.get("index").getAsString()) : null;
                    sub.add("answer", text);
                    subs.add(sub);
                }
            }
            item.add("questions", subs);
            groups.computeIfAbsent(type, k -> new JsonArray()).add(item);
        }
        JsonArray cards = new JsonArray();
        for (JsonArray group : groups.values()) {
            JsonObject card = new JsonObject();
            card.add("items", group);
            cards.add(card);
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("totalCount", items.size());
        JsonObject data = new JsonObject();
        data.add("progress", progress);
        data.addProperty("pId", libId);
        data.addProperty("bought", bought);
        data.addProperty("reportId", report == null ? 0 : report.get("reportId").getAsInt());
        data.addProperty("commited", commited);
        data.add("answerCards", cards);
        return data;
    }

    /**
     * 一道题在报告里的结果 {对 1 / 错 0, 得分}：客观题答案与标准答案相同（不计顺序和空格）得满分；
     * 案例分析题得自评分，自评分达到满分的 60% 算对。
     */
    private static double[] result(JsonObject report, JsonObject q) {
        JsonObject a = report == null ? null : report.getAsJsonObject("answers").getAsJsonObject(q.get("id").getAsString());
        double full = q.get("score").getAsDouble();
        if (q.get("examType").getAsInt() == 4) {
            double score = a != null && a.has("score") ? a.get("score").getAsDouble() : 0;
            return new double[]{score > 0 && score >= full * 0.6 ? 1 : 0, score};
        }
        boolean right = a != null && a.has("answer") && sameAnswer(a.get("answer").getAsString(), q.get("answer").getAsString());
        return new double[]{right ? 1 : 0, right ? full : 0};
    }

    private static boolean sameAnswer(String given, String key) {
        return letters(given).equals(letters(key));
    }

    private static String letters(String answer) {
        String[] parts = answer.replace(" ", "").split(",");
        Arrays.sort(parts);
        return String.join(",", parts);
    }

    /**
     * 报告的试题，按题型排序：章节下 / 试卷里的题；错题集为错题本里该题库现有的题，交卷后只留交卷时记下的（items），
     * 移出错题本的题随即不再出现。
     */
    private static List<JsonObject> reportItems(State state, JsonObject member, JsonObject report) {
        List<JsonObject> items = new ArrayList<>();
        String kind = report.get("kind").getAsString();
        if (kind.equals("node")) {
            return nodeItems(state, report.get("nodeId").getAsInt());
        } else if (kind.equals("paper")) {
            return paperItems(state, HomeApi.find(tiku(state).getAsJsonArray("papers"), "paperId", report.get("paperId").getAsInt()));
        } else {
            for (JsonElement e : tiku(state).getAsJsonArray("wrongs")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("memberId").getAsInt() == member.get("memberId").getAsInt()
                        && w.get("examLibId").getAsInt() == report.get("examLibId").getAsInt()
                        && (!report.has("items") || report.getAsJsonArray("items").contains(w.get("examItemId")))) {
                    items.add(question(state, w.get("examItemId").getAsInt()));
                }
            }
        }
        items.sort(Comparator.comparingInt(q -> q.get("examType").getAsInt()));
        return items;
    }

    private static List<JsonObject> paperItems(State state, JsonObject paper) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : paper.getAsJsonArray("items")) {
            items.add(question(state, id.getAsInt()));
        }
        items.sort(Comparator.comparingInt(q -> q.get("examType").getAsInt()));
        return items;
    }

    /** 挂在该章 / 节 / 知识点之下的题，按题型、题号排序。 */
    private static List<JsonObject> nodeItems(State state, int nodeId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : tiku(state).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (nodePath(state, q.get("nodeId").getAsInt()).contains(nodeId)) {
                items.add(q);
            }
        }
        items.sort(Comparator.comparingInt((JsonObject q) -> q.get("examType").getAsInt()).thenComparingInt(q -> q.get("id").getAsInt()));
        return items;
    }

    /** 题能否在这份报告里作答：在报告的题里，未购买时只能做前 freeCount 题。 */
    private static String checkItem(State state, JsonObject member, JsonObject report, int itemId) {
        List<JsonObject> items = reportItems(state, member, report);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get("id").getAsInt() == itemId) {
                boolean free = i < tiku(state).get("freeCount").getAsInt();
                return free || bought(state, member, report.get("examLibId").getAsInt()) ? null : "如需继续做题请购买题库";
            }
        }
        return question(state, itemId) == null ? "试题不存在" : "该题不在本次练习中";
    }

    private static JsonObject answerOf(JsonObject report, int itemId) {
        JsonObject answers = report.getAsJsonObject("answers");
        JsonObject answer = answers.getAsJsonObject(String.valueOf(itemId));
        if (answer == null) {
            answer = new JsonObject();
            answers.add(String.valueOf(itemId), answer);
        }
        return answer;
    }

    private static String reportName(State state, JsonObject report) {
        String kind = report.get("kind").getAsString();
        if (kind.equals("paper")) {
            return HomeApi.str(HomeApi.find(tiku(state).getAsJsonArray("papers"), "paperId", report.get("paperId").getAsInt()), "paperName");
        }
        if (kind.equals("node")) {
            return HomeApi.str(node(state, report.get("nodeId").getAsInt()), "title");
        }
        JsonObject bank = bank(state, report.get("examLibId").getAsInt());
        return "错题集-" + (bank == null ? "" : HomeApi.str(bank, "prodName"));
    }

    // ---- 报告 ----

    private static List<JsonObject> reportsOf(State state, JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : tiku(state).getAsJsonArray("reports")) {
            if (e.getAsJsonObject().get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** 会员在某章节（node）/ 试卷（paper）/ 题库错题集（error）上最近的一份报告。 */
    private static JsonObject latestReport(State state, JsonObject member, String kind, int target) {
        JsonObject found = null;
        for (JsonObject r : reportsOf(state, member)) {
            String key = kind.equals("node") ? "nodeId" : kind.equals("paper") ? "paperId" : "examLibId";
            if (r.get("kind").getAsString().equals(kind) && r.get(key).getAsInt() == target) {
                found = r;
            }
        }
        return found;
    }

    /** 会员自己的报告，别人的或不存在时为 null。 */
    private static JsonObject openReport(State state, JsonObject member, int reportId) {
        JsonObject r = HomeApi.find(tiku(state).getAsJsonArray("reports"), "reportId", reportId);
        return r != null && r.get("memberId").getAsInt() == member.get("memberId").getAsInt() ? r : null;
    }

    private static JsonObject newReport(State state, JsonObject member, String kind, int target, int libId) {
        JsonArray reports = tiku(state).getAsJsonArray("reports");
        int id = 7000;
        for (JsonElement e : reports) {
            id = Math.max(id, e.getAsJsonObject().get("reportId").getAsInt());
        }
        JsonObject r = new JsonObject();
        r.addProperty("reportId", id + 1);
        r.add("memberId", member.get("memberId"));
        r.addProperty("kind", kind);
        r.addProperty("nodeId", kind.equals("node") ? target : 0);
        r.addProperty("paperId", kind.equals("paper") ? target : 0);
        r.addProperty("examLibId", libId);
        r.addProperty("commited", false);
        r.addProperty("createTime", HomeApi.now());
        r.add("answers", new JsonObject());
        reports.add(r);
        return r;
    }

    // ---- 测试读状态用（EduServer 的访问方法调用） ----

    /** 该会员在题库区域某个列表（wrongs、favorites、errorReports）里各条的某个字段，按存入先后。 */
    static List<String> valuesOf(State state, String list, int memberId, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : tiku(state).getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("memberId").getAsInt() == memberId) {
                out.add(HomeApi.str(o, key));
            }
        }
        return out;
    }

    /** 会员最近新开的报告 id（id 递增），没有为 0。 */
    static int latestReportId(State state, int memberId) {
        int id = 0;
        for (JsonElement e : tiku(state).getAsJsonArray("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("memberId").getAsInt() == memberId) {
                id = Math.max(id, r.get("reportId").getAsInt());
            }
        }
        return id;
    }

    /** 报告里保存的客观题答案，没有为 null。 */
    static String savedAnswer(State state, int reportId, int examItemId) {
        JsonObject r = HomeApi.find(tiku(state).getAsJsonArray("reports"), "reportId", reportId);
        JsonObject a = r == null ? null : r.getAsJsonObject("answers").getAsJsonObject(String.valueOf(examItemId));
        return a == null || !a.has("answer") ? null : a.get("answer").getAsString();
    }

    /** 报告里为该题存下的内容（JSON 文本），没有为 null。 */
    static String savedAnswerJson(State state, int reportId, int examItemId) {
        JsonObject r = HomeApi.find(tiku(state).getAsJsonArray("reports"), "reportId", reportId);
        JsonObject a = r == null ? null : r.getAsJsonObject("answers").getAsJsonObject(String.valueOf(examItemId));
        return a == null ? null : a.toString();
    }

    /** 该试卷的全部评价内容（含待审核），按存入先后。 */
    static List<String> commentTexts(State state, int paperId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : tiku(state).getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("objId").getAsInt() == paperId) {
                out.add(HomeApi.str(e.getAsJsonObject(), "commentInfo"));
            }
        }
        return out;
    }

    // ---- 查找 ----

    static JsonObject tiku(State state) {
        return state.area("tiku");
    }

    private static JsonArray products(State state) {
        return state.area("course").getAsJsonArray("products");
    }

    /** 题库商品（课程区域 prodType 4），不是题库时为 null。 */
    private static JsonObject bank(State state, int prodId) {
        JsonObject p = CourseApi.product(state, prodId);
        return p != null && p.get("prodType").getAsInt() == 4 ? p : null;
    }

    /** 会员是否买了该题库（已付款且未过期，课程区域的规则）。 */
    private static boolean bought(State state, JsonObject member, int prodId) {
        return CourseApi.bought(state, member.get("memberId").getAsInt(), prodId);
    }

    private static JsonObject question(State state, int id) {
        return HomeApi.find(tiku(state).getAsJsonArray("questions"), "id", id);
    }

    /** 章 / 节 / 知识点，带上所在题库 examLibId；不存在时为 null。 */
    private static JsonObject node(State state, int nodeId) {
        for (JsonElement e : tiku(state).getAsJsonArray("chapters")) {
            JsonObject found = findNode(e.getAsJsonObject(), nodeId);
            if (found != null) {
                JsonObject copy = found.deepCopy();
                copy.add("examLibId", e.getAsJsonObject().get("examLibId"));
                return copy;
            }
        }
        return null;
    }

    private static JsonObject findNode(JsonObject n, int nodeId) {
        if (n.get("nodeId").getAsInt() == nodeId) {
            return n;
        }
        JsonArray children = n.getAsJsonArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            JsonObject found = findNode(children.get(i).getAsJsonObject(), nodeId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 从章到该节点的 nodeId 路径（章、节、知识点），不存在时为空。 */
    private static List<Integer> nodePath(State state, int nodeId) {
        for (JsonElement e : tiku(state).getAsJsonArray("chapters")) {
            List<Integer> path = new ArrayList<>();
            if (pathTo(e.getAsJsonObject(), nodeId, path)) {
                return path;
            }
        }
        return new ArrayList<>();
    }

    private static boolean pathTo(JsonObject n, int nodeId, List<Integer> path) {
        path.add(n.get("nodeId").getAsInt());
        if (n.get("nodeId").getAsInt() == nodeId) {
            return true;
        }
        JsonArray children = n.getAsJsonArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            if (pathTo(children.get(i).getAsJsonObject(), nodeId, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    private static JsonObject wrongOf(State state, int memberId, int itemId) {
        for (JsonElement e : tiku(state).getAsJsonArray("wrongs")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("memberId").getAsInt() == memberId && w.get("examItemId").getAsInt() == itemId) {
                return w;
            }
        }
        return null;
    }

    private static boolean favoriteOf(State state, JsonObject member, int itemId) {
        for (JsonElement e : tiku(state).getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("memberId").getAsInt() == member.get("memberId").getAsInt() && f.get("examItemId").getAsInt() == itemId) {
                return true;
            }
        }
        return false;
    }

    /** 请求体里的整数（数字或数字字符串，如 objId "5"）；没有或不是数字时为 0。 */
    private static int intOf(JsonObject body, String key) {
        try {
            return Integer.parseInt(HomeApi.str(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
