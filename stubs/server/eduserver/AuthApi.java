/*
 * 服务端替身的账号接口（验证码、登录、退出、会员信息）：代替 App 的服务器，供测试和启动命令使用。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class AuthApi {

    private AuthApi() {
    }

    static void install(EduServer server) {
        server.route("GET", "agency/core/captcha/image", AuthApi::captcha);
        server.route("POST", "agency/core/member/login", AuthApi::login);
        server.route("GET", "agency/core/member/logout", AuthApi::logout);
        server.route("GET", "agency/core/member/base/info2", AuthApi::memberInfo);
    }

    /** 发一张新验证码：data.data = "data:image/png;base64,..."，旧的随即失效。 */
    private static Object captcha(EduServer.Req req) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        req.state.captcha = code.toString();
        JsonObject data = new JsonObject();
        data.addProperty("data", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code.toString())));
        return EduServer.ok(data);
    }

    /** 先核验证码（不分大小写），再核账号密码；成功发 token。 */
    private static Object login(EduServer.Req req) {
        JsonObject body = req.json();
        State state = req.state;
        String imgCode = str(body, "imgCode");
        if (state.captcha == null || !state.captcha.equalsIgnoreCase(imgCode.trim())) {
            return EduServer.fail("验证码错误");
        }
        JsonObject member = state.memberByAccount(str(body, "memberAccount"));
        if (member == null || !str(member, "pwd").equals(str(body, "pwd"))) {
            return EduServer.fail("账号或密码错误");
        }
        JsonObject agency = state.agency;
        JsonObject data = new JsonObject();
        data.addProperty("token", state.newToken(member));
        data.add("memberAccount", member.get("memberAccount"));
        data.add("memberName", member.get("memberName"));
        data.add("contactel", agency.get("contactel"));
        data.add("wechatQrCode", agency.get("wechatQrCode"));
        data.add("playerLogo", agency.get("playerLogo"));
        data.add("webLogo", agency.get("webLogo"));
        data.add("agencyName", agency.get("agencyName"));
        // 会员选的科目，第一个成为 App 的当前科目
        JsonArray nodes = new JsonArray();
        for (JsonElement id : member.getAsJsonArray("nodeIds")) {
            JsonObject subject = state.category(id.getAsInt());
            JsonObject node = new JsonObject();
            node.add("nodeId", subject.get("nodeId"));
            node.add("nodeName", subject.get("nodeName"));
            node.add("parentId", subject.get("parentId"));
            nodes.add(node);
        }
        data.add("nodes", nodes);
        return EduServer.ok("登录成功", data);
    }

    private static Object logout(EduServer.Req req) {
        req.member();
        req.state.tokens.remove(req.token());
        return EduServer.ok("退出成功", null);
    }

    private static Object memberInfo(EduServer.Req req) {
        JsonObject member = req.member();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"memberId", "memberAccount", "memberName", "nickName", "mobile", "headImg", "sex"}) {
            data.add(key, member.get(key));
        }
        return EduServer.ok(data);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- 验证码图片：自带 5x7 点阵字体，不依赖系统字体 ----

    private static final Random RANDOM = new SecureRandom();
    private static final int SCALE = 4;
    private static final String[] FONT = {
            "2.###.|#...#|....#|...#.|..#..|.#...|#####",
            "3####.|....#|....#|.###.|....#|....#|####.",
            "4...#.|..##.|.#.#.|#..#.|#####|...#.|...#.",
            "5#####|#....|####.|....#|....#|#...#|.###.",
            "6..##.|.#...|#....|####.|#...#|#...#|.###.",
            "7#####|....#|...#.|..#..|.#...|.#...|.#...",
            "8.###.|#...#|#...#|.###.|#...#|#...#|.###.",
            "9.###.|#...#|#...#|.####|....#|...#.|.##..",
            "A.###.|#...#|#...#|#####|#...#|#...#|#...#",
            "C.###.|#...#|#....|#....|#....|#...#|.###.",
            "D####.|#...#|#...#|#...#|#...#|#...#|####.",
            "E#####|#....|#....|####.|#....|#....|#####",
            "F#####|#....|#....|####.|#....|#....|#....",
            "H#...#|#...#|#...#|#####|#...#|#...#|#...#",
            "K#...#|#..#.|#.#..|##...|#.#..|#..#.|#...#",
            "M#...#|##.##|#.#.#|#.#.#|#...#|#...#|#...#",
            "N#...#|#...#|##..#|#.#.#|#..##|#...#|#...#",
            "P####.|#...#|#...#|####.|#....|#....|#....",
            "R####.|#...#|#...#|####.|#.#..|#..#.|#...#",
            "T#####|..#..|..#..|..#..|..#..|..#..|..#..",
            "U#...#|#...#|#...#|#...#|#...#|#...#|.###.",
            "W#...#|#...#|#...#|#.#.#|#.#.#|#.#.#|.#.#.",
            "X#...#|#...#|.#.#.|..#..|.#.#.|#...#|#...#",
            "Y#...#|#...#|.#.#.|..#..|..#..|..#..|..#..",
    };
    private static final Map<Character, String[]> GLYPHS = new HashMap<>();
    private static final String LETTERS;

    static {
        StringBuilder letters = new StringBuilder();
        for (String g : FONT) {
            GLYPHS.put(g.charAt(0), g.substring(1).split("\\|"));
            letters.append(g.charAt(0));
        }
        LETTERS = letters.toString();
    }

    /** 把验证码画成 PNG：浅底深字，每个字上下略有错位，加少量噪点。 */
    private static byte[] png(String code) throws IOException {
        int cell = 5 * SCALE + 2 * SCALE;
        int width = code.length() * cell + 2 * SCALE;
        int height = 7 * SCALE + 4 * SCALE;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                img.setRGB(x, y, 0xF2F4F8);
            }
        }
        for (int i = 0; i < width * height / 40; i++) {
            img.setRGB(RANDOM.nextInt(width), RANDOM.nextInt(height), 0xB0B8C8);
        }
        for (int i = 0; i < code.length(); i++) {
            String[] rows = GLYPHS.get(code.charAt(i));
            int left = SCALE * 2 + i * cell;
            int top = SCALE + RANDOM.nextInt(2 * SCALE + 1);
            int color = new int[]{0x1F3A93, 0x8E1B1B, 0x1B6E2E, 0x5B2C83}[RANDOM.nextInt(4)];
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (rows[r].charAt(c) == '#') {
                        for (int dx = 0; dx < SCALE; dx++) {
                            for (int dy = 0; dy < SCALE; dy++) {
                                img.setRGB(left + c * SCALE + dx, top + r * SCALE + dy, color);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
