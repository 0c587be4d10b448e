/*
 * 服务端替身：代替 App 的服务器 https://admin.eduapp.example/api/，供测试和启动命令使用。
 * 在 127.0.0.1 的空闲端口上提供 /api/ 下的接口；数据在内存中，由 seed.json 初始化。
 */
package eduserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由（方法 + 路径 → 处理器）加内存状态。每个区域一个文件（AuthApi…），在构造时登记自己的接口。
 */
public final class EduServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** 处理一个请求，返回整个回复体（一般是 ok(...) 或 fail(...)）。 */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** 未登录或 token 无效：回 HTTP 401。 */
    static final class Unauthorized extends RuntimeException {
        Unauthorized() {
            super("登录已过期，请重新登录");
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final State state;

    private EduServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        AuthApi.install(this);
        CourseApi.install(this);
        OrderApi.install(this);
        TikuApi.install(this);
        StudyApi.install(this);
        HomeApi.install(this);
        QaApi.install(this);
        MemberApi.install(this);
        FileApi.install(this, http);
        http.createContext("/api/", this::dispatch);
    }

    /** 在 127.0.0.1 的空闲端口启动。 */
    public static EduServer start() {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            EduServer server = new EduServer(http, State.seeded());
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- 测试读状态用 ----

    /** 最近一张验证码图片上画的文字，null 表示还没发过。 */
    public String currentCaptcha() {
        synchronized (state) {
            return state.captcha;
        }
    }

    /** 该账号最近一次登录得到的 token，未登录（或已退出）为 null。 */
    public String tokenOf(String memberAccount) {
        synchronized (state) {
            return state.tokenOf(memberAccount);
        }
    }

    /** 不经验证码直接为该账号开一个会话，返回 token（测试里先登录再进其它页面）。 */
    public String loginAs(String memberAccount) {
        synchronized (state) {
            JsonObject member = state.memberByAccount(memberAccount);
            if (member == null) {
                throw new IllegalArgumentException("no member " + memberAccount);
            }
            return state.newToken(member);
        }
    }

    // ---- 测试读状态用：首页/问答/会员区域（HomeApi、QaApi、MemberApi） ----

    /** 最近发给该手机号的短信验证码（captcha/sms），没有为 null。 */
    public String smsCodeOf(String mobile) {
        synchronized (state) {
            return MemberApi.smsCode(state, mobile);
        }
    }

    /** 最近为该账号发的找回密码验证码（password/getCode），没有为 null。 */
    public String resetCodeOf(String memberAccount) {
        synchronized (state) {
            return MemberApi.resetCode(state, memberAccount);
        }
    }

    /** 该会员在问答区的提问标题，按提问先后。 */
    public java.util.List<String> questionTitlesOf(String memberAccount) {
        synchronized (state) {
            return QaApi.titlesOf(state, memberAccount);
        }
    }

    // ---- 测试读状态用：搜索（HomeApi） ----

    /** 该类（searchType）该词被搜的次数，没有记录为 0。 */
    public int searchCountOf(int searchType, String keywords) {
        synchronized (state) {
            return HomeApi.searchCount(state, searchType, keywords);
        }
    }

    // ---- 测试读状态用：课程区域（CourseApi、OrderApi） ----

    /** 该账号购物车里商品的 prodId，按加入先后。 */
    public java.util.List<Integer> cartProdIdsOf(String memberAccount) {
        synchronized (state) {
            return OrderApi.cartProdIds(state, state.memberByAccount(memberAccount).get("memberId").getAsInt());
        }
    }

    /** 该账号未删除的订单：orderId → orderState（0 待付款、1 已完成、2 已取消），按下单先后。 */
    public java.util.Map<Integer, Integer> orderStatesOf(String memberAccount) {
        synchronized (state) {
            return OrderApi.orderStates(state, state.memberByAccount(memberAccount).get("memberId").getAsInt());
        }
    }

    /** 该账号在该视频上保存的观看位置（秒），没有记录为 -1。 */
    public long videoProgressOf(String memberAccount, int resourceId) {
        synchronized (state) {
            JsonObject log = CourseApi.videoLog(state, state.memberByAccount(memberAccount).get("memberId").getAsInt(), resourceId);
            return log == null ? -1 : log.get("videoCurrentTime").getAsLong();
        }
    }

    /** 该课程的全部评价内容（含待审核），按存入先后。 */
    public java.util.List<String> courseCommentsOf(int prodId) {
        synchronized (state) {
            return CourseApi.commentTexts(state, prodId);
        }
    }

    // ---- 测试读状态用：题库区域（TikuApi） ----

    /** 该账号错题本里的试题 id，按记入先后。 */
    public java.util.List<String> wrongItemIdsOf(String memberAccount) {
        synchronized (state) {
            return TikuApi.valuesOf(state, "wrongs", state.memberByAccount(memberAccount).get("memberId").getAsInt(), "examItemId");
        }
    }

    /** 该账号收藏的试题 id，按收藏先后。 */
    public java.util.List<String> favoriteItemIdsOf(String memberAccount) {
        synchronized (state) {
            return TikuApi.valuesOf(state, "favorites", state.memberByAccount(memberAccount).get("memberId").getAsInt(), "examItemId");
        }
    }

    /** 该账号提交的试题纠错内容，按提交先后。 */
    public java.util.List<String> errorReportsOf(String memberAccount) {
        synchronized (state) {
            return TikuApi.valuesOf(state, "errorReports", state.memberByAccount(memberAccount).get("memberId").getAsInt(), "content");
        }
    }

    /** 报告里为该题保存的客观题答案（如 "A,C"），没有为 null。 */
    public String savedAnswerOf(int reportId, int examItemId) {
        synchronized (state) {
            return TikuApi.savedAnswer(state, reportId, examItemId);
        }
    }

    /** 该试卷的全部评价内容（含待审核），按存入先后。 */
    public java.util.List<String> examCommentsOf(int paperId) {
        synchronized (state) {
            return TikuApi.commentTexts(state, paperId);
        }
    }

    // ---- 测试读状态用：我的页（MemberApi） ----

    /** 该账号在服务端的名称（memberName）。 */
    public String memberNameOf(String memberAccount) {
        synchronized (state) {
            return state.memberByAccount(memberAccount).get("memberName").getAsString();
        }
    }

    // ---- 测试读状态用：做题页（TikuApi） ----

    /** 该账号最近新开的一份做题报告的 id，没有为 0。 */
    public int latestReportIdOf(String memberAccount) {
        synchronized (state) {
            return TikuApi.latestReportId(state, state.memberByAccount(memberAccount).get("memberId").getAsInt());
        }
    }

    /** 报告里为该题存下的全部内容（answer、案例题各小问 sub、自评分 score），如 {"sub":{"1":"..."},"score":20.0}；没有为 null。 */
    public String savedAnswerJsonOf(int reportId, int examItemId) {
        synchronized (state) {
            return TikuApi.savedAnswerJson(state, reportId, examItemId);
        }
    }

    // ---- 路由 ----

    /** 登记接口，path 相对 /api/，如 "agency/core/member/login"。 */
    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            Req req = new Req(ex, state);
            Handler handler = routes.get(req.method + " " + req.path);
            if (handler == null) {
                status = 404;
                body = envelope(404, "没有这个接口: " + req.method + " " + req.path);
            } else {
                synchronized (state) {
                    body = handler.handle(req);
                }
            }
        } catch (Unauthorized e) {
            status = 401;
            body = envelope(401, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = envelope(500, String.valueOf(e));
        }
        // 处理器回 byte[] 时原样作为文件发出（如 App 安装包），否则按 JSON
        boolean file = body instanceof byte[];
        byte[] bytes = file ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- 回复信封 {"code":1,"msg":...,"data":...} ----

    static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject reply = envelope(1, msg);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return reply;
    }

    static JsonObject fail(String msg) {
        return envelope(0, msg);
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** 一个请求：方法、/api/ 之后的路径、查询参数、请求体、当前会员。 */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String body;
        private final HttpExchange ex;
        final State state;

        Req(HttpExchange ex, State state) throws IOException {
            this.ex = ex;
            this.state = state;
            method = ex.getRequestMethod();
            // 去掉 /api/，并合并多余的斜杠（有的地址写成 api//...）
            String p = ex.getRequestURI().getPath().substring("/api/".length());
            path = p.replaceAll("/+", "/").replaceAll("^/|/$", "");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)),
                            eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            body = read(ex.getRequestBody());
        }

        /** 查询参数，没有时为 null。 */
        String param(String name) {
            return query.get(name);
        }

        /** 请求体按 JSON 对象读；空体为空对象。 */
        JsonObject json() {
            return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** 请求头 token 对应的会员；没有或无效时抛 Unauthorized（HTTP 401）。 */
        JsonObject member() {
            String token = token();
            JsonObject member = token == null ? null : state.tokens.get(token);
            if (member == null) {
                throw new Unauthorized();
            }
            return member;
        }

        String token() {
            return ex.getRequestHeaders().getFirst("token");
        }

        /** 客户端访问本服务用的地址，如 http://127.0.0.1:PORT/api/（下载地址等按它给出）。 */
        String baseUrl() {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/";
        }

        private static String decode(String s) throws UnsupportedEncodingException {
            return URLDecoder.decode(s, "UTF-8");
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** 手动运行：启动并打印 baseUrl，直到进程被结束。 */
    public static void main(String[] args) {
        EduServer server = start();
        System.out.println(server.baseUrl());
    }
}
