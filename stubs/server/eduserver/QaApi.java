/*
 * 服务端替身的问答接口（分类、各种问题列表、详情、回答与回复、赞踩、收藏、提问、删除）：代替 App 的服务器，供测试和启动命令使用。
 * 数据在 seed-qa.json，问题和回答共用一个 id 序列。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class QaApi {

    private QaApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "product/agency/category/getByParentId", QaApi::types);
        server.route("GET", "agency/core/qa/type/list", QaApi::types);
        server.route("GET", "agency/core/qa/applet/latest/ask", QaApi::latest);
        server.route("GET", "agency/core/qa/applet/pageInfo", QaApi::recentlyAnswered);
        server.route("GET", "agency/core/qa/applet/pageList", QaApi::search);
        server.route("GET", "agency/core/qa/applet/my/ask", QaApi::myQuestions);
        server.route("GET", "agency/core/qa/my/reply", QaApi::myAnswers);
        server.route("GET", "agency/core/qa/favorite/my", QaApi::myFavorites);
        server.route("GET", "agency/core/qa/getById", QaApi::detail);
        server.route("GET", "agency/core/qa/answer/list", QaApi::answers);
        server.route("GET", "agency/core/qa/answer/reply/pageInfo", QaApi::replies);
        server.route("GET", "agency/core/qa/like", QaApi::like);
        server.route("GET", "agency/core/qa/favorite", QaApi::favorite);
        server.route("POST", "agency/core/qa/reply/save", QaApi::reply);
        server.route("POST", "agency/core/qa/save", QaApi::ask);
        server.route("GET", "agency/core/qa/delete", QaApi::delete);
    }

    /** 问答分类 = 科目：parentId 为 0（或不带）时全部科目，否则该行业的科目；industryType 为所属行业。 */
    private static Object types(EduServer.Req req) {
        int parentId = HomeApi.intParam(req, "parentId", 0);
        JsonArray data = new JsonArray();
        for (JsonElement e : req.state.categories) {
            JsonObject industry = e.getAsJsonObject();
            if (parentId != 0 && industry.get("nodeId").getAsInt() != parentId) {
                continue;
            }
            for (JsonElement c : industry.getAsJsonArray("children")) {
                JsonObject type = new JsonObject();
                type.add("nodeId", c.getAsJsonObject().get("nodeId"));
                type.add("nodeName", c.getAsJsonObject().get("nodeName"));
                type.add("industryType", industry.get("nodeId"));
                data.add(type);
            }
        }
        return EduServer.ok(data);
    }

    /** 最新提问：按提问时间倒序，可按 typeId 过滤；children 为第一条回答。 */
    private static Object latest(EduServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(req)) {
            rows.add(row(req, q, first(answersOf(qa(req), q))));
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 最近回答：有回答的问题按最新回答时间倒序；children 为最新回答，createTime 为回答时间。 */
    private static Object recentlyAnswered(EduServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(req)) {
            List<JsonObject> answers = answersOf(qa(req), q);
            if (!answers.isEmpty()) {
                JsonObject last = answers.get(answers.size() - 1);
                JsonObject row = row(req, q, last);
                row.add("createTime", last.get("createTime"));
                rows.add(row);
            }
        }
        rows.sort(BY_TIME_DESC);
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 搜索问题：标题含 title 的问题，可按 typeId 过滤。 */
    private static Object search(EduServer.Req req) {
        String title = req.param("title") == null ? "" : req.param("title").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(req)) {
            if (q.get("title").getAsString().contains(title)) {
                rows.add(row(req, q, first(answersOf(qa(req), q))));
            }
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 我的提问。 */
    private static Object myQuestions(EduServer.Req req) {
        int me = req.member().get("memberId").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(req)) {
            if (q.get("creatorId").getAsInt() == me) {
                rows.add(row(req, q, first(answersOf(qa(req), q))));
            }
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 我的回答：我回答或回复过的问题，children 为我最近的一条（删除用它的 id），createTime 为其时间。 */
    private static Object myAnswers(EduServer.Req req) {
        int me = req.member().get("memberId").getAsInt();
        JsonObject qa = qa(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(req)) {
            JsonObject mine = null;
            for (JsonElement e : qa.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("qaId").getAsInt() == q.get("id").getAsInt() && a.get("creatorId").getAsInt() == me
                        && (mine == null || a.get("createTime").getAsString().compareTo(mine.get("createTime").getAsString()) >= 0)) {
                    mine = a;
                }
            }
            if (mine != null) {
                JsonObject row = row(req, q, mine);
                row.add("createTime", mine.get("createTime"));
                rows.add(row);
            }
        }
        rows.sort(BY_TIME_DESC);
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 我收藏的问题，后收藏的在前。 */
    private static Object myFavorites(EduServer.Req req) {
        int me = req.member().get("memberId").getAsInt();
        JsonObject qa = qa(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : qa.getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject q = HomeApi.find(qa.getAsJsonArray("questions"), "id", f.get("qaId").getAsInt());
            if (f.get("memberId").getAsInt() == me && q != null) {
                rows.add(0, row(req, q, first(answersOf(qa, q))));
            }
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 问题详情，每看一次浏览数加一；登录时带本人的赞踩、收藏和是否本人提问。 */
    private static Object detail(EduServer.Req req) {
        JsonObject qa = qa(req);
        JsonObject q = HomeApi.find(qa.getAsJsonArray("questions"), "id", HomeApi.intParam(req, "id", 0));
        if (q == null) {
            return EduServer.fail("问题不存在");
        }
        JsonObject member = HomeApi.optMember(req);
        q.addProperty("viewCount", q.get("viewCount").getAsInt() + 1);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "typeId", "title", "content", "createTime", "viewCount"}) {
            data.add(key, q.get(key));
        }
        data.add("typeName", req.state.category(q.get("typeId").getAsInt()).get("nodeName"));
        addCreator(req.state, q, data);
        data.addProperty("my", mine(q, member));
        data.addProperty("replyCount", answersOf(qa, q).size());
        addLikes(qa, q.get("id").getAsInt(), member, data);
        data.addProperty("favorite", member != null && favoriteOf(qa, q.get("id").getAsInt(), member) != null);
        return EduServer.ok(data);
    }

    /** 问题（id）下的回答（不分页），新的在前。 */
    private static Object answers(EduServer.Req req) {
        JsonObject qa = qa(req);
        JsonObject q = HomeApi.find(qa.getAsJsonArray("questions"), "id", HomeApi.intParam(req, "id", 0));
        if (q == null) {
            return EduServer.fail("问题不存在");
        }
        JsonObject member = HomeApi.optMember(req);
        List<JsonObject> answers = answersOf(qa, q);
        JsonArray data = new JsonArray();
        for (int i = answers.size() - 1; i >= 0; i--) {
            JsonObject a = answers.get(i);
            JsonObject row = post(req.state, a, member);
            row.addProperty("replyCount", repliesOf(qa, a.get("id").getAsInt()).size());
            addLikes(qa, a.get("id").getAsInt(), member, row);
            data.add(row);
        }
        return EduServer.ok(data);
    }

    /** 某条回答（id）下的回复，分页，按时间先后。 */
    private static Object replies(EduServer.Req req) {
        JsonObject qa = qa(req);
        JsonObject a = HomeApi.find(qa.getAsJsonArray("answers"), "id", HomeApi.intParam(req, "id", 0));
        if (a == null || a.get("parentId").getAsInt() != 0) {
            return EduServer.fail("回答不存在");
        }
        JsonObject member = HomeApi.optMember(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : repliesOf(qa, a.get("id").getAsInt())) {
            rows.add(post(req.state, r, member));
        }
        return EduServer.ok(HomeApi.page(req, rows));
    }

    /** 赞或踩问题/回答：likeType up|down；再点同一个为取消，点另一个为改选。回最新的本人选择和两个数。 */
    private static Object like(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject qa = qa(req);
        int id = HomeApi.intParam(req, "id", 0);
        String type = req.param("likeType");
        if (!"up".equals(type) && !"down".equals(type)) {
            return EduServer.fail("参数错误");
        }
        if (HomeApi.find(qa.getAsJsonArray("questions"), "id", id) == null
                && HomeApi.find(qa.getAsJsonArray("answers"), "id", id) == null) {
            return EduServer.fail("问答不存在");
        }
        int me = member.get("memberId").getAsInt();
        JsonArray likes = qa.getAsJsonArray("likes");
        JsonObject old = null;
        for (JsonElement e : likes) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("targetId").getAsInt() == id && l.get("memberId").getAsInt() == me) {
                old = l;
            }
        }
        if (old != null && old.get("likeType").getAsString().equals(type)) {
            likes.remove(old);
        } else if (old != null) {
            old.addProperty("likeType", type);
        } else {
            JsonObject l = new JsonObject();
            l.addProperty("targetId", id);
            l.addProperty("memberId", me);
            l.addProperty("likeType", type);
            likes.add(l);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        addLikes(qa, id, member, data);
        return EduServer.ok("操作成功", data);
    }

    /** 收藏/取消收藏问题（再调一次为取消）。 */
    private static Object favorite(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject qa = qa(req);
        int id = HomeApi.intParam(req, "id", 0);
        if (HomeApi.find(qa.getAsJsonArray("questions"), "id", id) == null) {
            return EduServer.fail("问题不存在");
        }
        JsonObject old = favoriteOf(qa, id, member);
        JsonObject data = new JsonObject();
        data.addProperty("favorite", old == null);
        if (old != null) {
            qa.getAsJsonArray("favorites").remove(old);
            return EduServer.ok("已取消收藏", data);
        }
        JsonObject f = new JsonObject();
        f.addProperty("qaId", id);
        f.add("memberId", member.get("memberId"));
        qa.getAsJsonArray("favorites").add(f);
        return EduServer.ok("收藏成功", data);
    }

    /**
     * 回答问题或回复回答：{parentId（问题 id 为回答问题，回答 id 为回复该回答）, content}。
     * 回新帖 id 和 replyCount（回答问题时为问题的回答数，回复时为该回答的回复数）。
     */
    private static Object reply(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject body = req.json();
        JsonObject qa = qa(req);
        int parentId = intOf(body, "parentId");
        JsonObject q = HomeApi.find(qa.getAsJsonArray("questions"), "id", parentId);
        JsonObject answer = q != null ? null : HomeApi.find(qa.getAsJsonArray("answers"), "id", parentId);
        if (q == null && (answer == null || answer.get("parentId").getAsInt() != 0)) {
            return EduServer.fail("问答不存在");
        }
        String content = HomeApi.str(body, "content").trim();
        if (content.isEmpty()) {
            return EduServer.fail("内容不能为空");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId(qa));
        a.add("qaId", q != null ? q.get("id") : answer.get("qaId"));
        a.addProperty("parentId", q != null ? 0 : parentId);
        a.add("creatorId", member.get("memberId"));
        a.addProperty("createTime", HomeApi.now());
        a.addProperty("content", content);
        qa.getAsJsonArray("answers").add(a);
        JsonObject data = new JsonObject();
        data.add("id", a.get("id"));
        data.addProperty("replyCount", q != null ? answersOf(qa, q).size() : repliesOf(qa, parentId).size());
        return EduServer.ok(q != null ? "回答成功" : "回复成功", data);
    }

    /** 提问：{typeId（科目）, title, content}。 */
    private static Object ask(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject body = req.json();
        JsonObject subject = HomeApi.subject(req.state, HomeApi.str(body, "typeId"));
        String title = HomeApi.str(body, "title").trim();
        if (subject == null) {
            return EduServer.fail("请选择问题分类");
        }
        if (title.isEmpty()) {
            return EduServer.fail("问题标题不能为空");
        }
        JsonObject qa = qa(req);
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId(qa));
        q.add("typeId", subject.get("nodeId"));
        q.add("creatorId", member.get("memberId"));
        q.addProperty("createTime", HomeApi.now());
        q.addProperty("viewCount", 0);
        q.addProperty("title", title);
        q.addProperty("content", HomeApi.str(body, "content").trim());
        qa.getAsJsonArray("questions").add(q);
        JsonObject data = new JsonObject();
        data.add("id", q.get("id"));
        return EduServer.ok("提问成功", data);
    }

    /** 删除本人的问题（连同其回答）或本人的回答/回复（连同其下回复），以及相关的赞踩和收藏。 */
    private static Object delete(EduServer.Req req) {
        int me = req.member().get("memberId").getAsInt();
        JsonObject qa = qa(req);
        int id = HomeApi.intParam(req, "id", 0);
        JsonObject target = HomeApi.find(qa.getAsJsonArray("questions"), "id", id);
        boolean question = target != null;
        if (target == null) {
            target = HomeApi.find(qa.getAsJsonArray("answers"), "id", id);
        }
        if (target == null) {
            return EduServer.fail("问答不存在");
        }
        if (target.get("creatorId").getAsInt() != me) {
            return EduServer.fail("只能删除自己的问答");
        }
        List<Integer> gone = new ArrayList<>();
        gone.add(id);
        for (Iterator<JsonElement> it = qa.getAsJsonArray("answers").iterator(); it.hasNext(); ) {
            JsonObject a = it.next().getAsJsonObject();
            if (a.get("id").getAsInt() == id
                    || (question ? a.get("qaId").getAsInt() == id : a.get("parentId").getAsInt() == id)) {
                gone.add(a.get("id").getAsInt());
                it.remove();
            }
        }
        if (question) {
            qa.getAsJsonArray("questions").remove(target);
        }
        removeWhere(qa.getAsJsonArray("likes"), "targetId", gone);
        removeWhere(qa.getAsJsonArray("favorites"), "qaId", gone);
        return EduServer.ok("删除成功", null);
    }

    /** 测试读状态用（EduServer 转调）：该会员的提问标题，按提问先后。 */
    static List<String> titlesOf(State state, String memberAccount) {
        JsonObject member = state.memberByAccount(memberAccount);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.area("qa").getAsJsonArray("questions")) {
            if (member != null && e.getAsJsonObject().get("creatorId").getAsInt() == member.get("memberId").getAsInt()) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(BY_TIME_DESC.reversed());
        List<String> titles = new ArrayList<>();
        for (JsonObject q : mine) {
            titles.add(q.get("title").getAsString());
        }
        return titles;
    }

    // ---- 数据 ----

    private static final Comparator<JsonObject> BY_TIME_DESC =
            Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed();

    private static JsonObject qa(EduServer.Req req) {
        return req.state.area("qa");
    }

    /** 全部问题（可按 typeId 过滤），按提问时间倒序。 */
    private static List<JsonObject> questions(EduServer.Req req) {
        int typeId = HomeApi.intParam(req, "typeId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : qa(req).getAsJsonArray("questions")) {
            if (typeId == 0 || e.getAsJsonObject().get("typeId").getAsInt() == typeId) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(BY_TIME_DESC);
        return list;
    }

    /** 问题的回答（不含回复），按时间先后。 */
    private static List<JsonObject> answersOf(JsonObject qa, JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : qa.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("qaId").getAsInt() == q.get("id").getAsInt() && a.get("parentId").getAsInt() == 0) {
                list.add(a);
            }
        }
        list.sort(BY_TIME_DESC.reversed());
        return list;
    }

    /** 回答下的回复，按时间先后。 */
    private static List<JsonObject> repliesOf(JsonObject qa, int answerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : qa.getAsJsonArray("answers")) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == answerId) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(BY_TIME_DESC.reversed());
        return list;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** 列表里的一行（HomeAnswerBean）：child 为要带出的那条回答，可为 null。 */
    private static JsonObject row(EduServer.Req req, JsonObject q, JsonObject child) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "typeId", "title", "createTime"}) {
            row.add(key, q.get(key));
        }
        row.add("typeName", req.state.category(q.get("typeId").getAsInt()).get("nodeName"));
        addCreator(req.state, q, row);
        row.addProperty("replyCount", answersOf(qa(req), q).size());
        JsonArray children = new JsonArray();
        if (child != null) {
            JsonObject c = new JsonObject();
            c.add("id", child.get("id"));
            c.add("content", child.get("content"));
            children.add(c);
        }
        row.add("children", children);
        return row;
    }

    /** 一条回答或回复：id、内容、时间、作者，以及是否本人发的（my）。 */
    private static JsonObject post(State state, JsonObject a, JsonObject member) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "qaId", "parentId", "content", "createTime"}) {
            row.add(key, a.get(key));
        }
        addCreator(state, a, row);
        row.addProperty("my", mine(a, member));
        return row;
    }

    /** 作者的账号和头像（seed.json 的会员或问答区域的 users）。 */
    private static void addCreator(State state, JsonObject post, JsonObject out) {
        int creatorId = post.get("creatorId").getAsInt();
        JsonObject creator = HomeApi.find(state.members, "memberId", creatorId);
        if (creator == null) {
            creator = HomeApi.find(state.area("qa").getAsJsonArray("users"), "memberId", creatorId);
        }
        out.add("creatorAccount", creator.get("memberAccount"));
        out.add("headImg", creator.get("headImg"));
    }

    private static boolean mine(JsonObject post, JsonObject member) {
        return member != null && member.get("memberId").getAsInt() == post.get("creatorId").getAsInt();
    }

    /** upCount、downCount 和本人的 likeType（未登录或没选为 ""）。 */
    private static void addLikes(JsonObject qa, int targetId, JsonObject member, JsonObject out) {
        int up = 0;
        int down = 0;
        String mine = "";
        for (JsonElement e : qa.getAsJsonArray("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("targetId").getAsInt() != targetId) {
                continue;
            }
            if (l.get("likeType").getAsString().equals("up")) {
                up++;
            } else {
                down++;
            }
            if (member != null && l.get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                mine = l.get("likeType").getAsString();
            }
        }
        out.addProperty("upCount", up);
        out.addProperty("downCount", down);
        out.addProperty("likeType", mine);
    }

    private static JsonObject favoriteOf(JsonObject qa, int qaId, JsonObject member) {
        for (JsonElement e : qa.getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("qaId").getAsInt() == qaId && f.get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                return f;
            }
        }
        return null;
    }

    private static int nextId(JsonObject qa) {
        int max = 0;
        for (String list : new String[]{"questions", "answers"}) {
            for (JsonElement e : qa.getAsJsonArray(list)) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    private static void removeWhere(JsonArray array, String key, List<Integer> ids) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getAsJsonObject().get(key).getAsInt())) {
                it.remove();
            }
        }
    }

    /** 请求体里的整数（数字或数字字符串），没有或不是数字为 0。 */
    private static int intOf(JsonObject body, String key) {
        try {
            String v = HomeApi.str(body, key).trim();
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
