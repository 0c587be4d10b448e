/*
 * 服务端替身的会员账号接口（改资料、找回密码、短信重置密码）：代替 App 的服务器，供测试和启动命令使用。
 * 发出的验证码只记在内存里（首页区域的 codes 下），测试通过 EduServer 的读取方法拿到。
 */
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Random;

final class MemberApi {

    private MemberApi() {
    }

    static void install(EduServer server) {
        server.route("POST", "agency/core/member/update", MemberApi::update);
        server.route("GET", "agency/core/member/password/getInfoByAccount", MemberApi::infoByAccount);
        server.route("GET", "agency/core/member/password/getCode", MemberApi::sendResetCode);
        server.route("POST", "agency/core/member/password/change", MemberApi::changePassword);
        server.route("GET", "agency/core/member/mobile/exist", MemberApi::mobileExists);
        server.route("POST", "agency/core/captcha/sms", MemberApi::sendSms);
        server.route("POST", "agency/core/member/pwd/reset", MemberApi::resetPassword);
    }

    private static final Random RANDOM = new SecureRandom();

    /** 改名称：{memberName}，不能为空。 */
    private static Object update(EduServer.Req req) {
        JsonObject member = req.member();
        String name = HomeApi.str(req.json(), "memberName").trim();
        if (name.isEmpty()) {
            return EduServer.fail("名称不能为空");
        }
        member.addProperty("memberName", name);
        return EduServer.ok("修改成功", null);
    }

    /** 找回密码第一步：账号 + 图片验证码 → 会员的手机、邮箱和 memberId。 */
    private static Object infoByAccount(EduServer.Req req) {
        String imgCode = req.param("imgCode");
        if (req.state.captcha == null || imgCode == null || !req.state.captcha.equalsIgnoreCase(imgCode.trim())) {
            return EduServer.fail("验证码错误");
        }
        JsonObject member = req.state.memberByAccount(req.param("memberAccount") == null ? "" : req.param("memberAccount").trim());
        if (member == null) {
            return EduServer.fail("账号不存在");
        }
        JsonObject data = new JsonObject();
        data.add("memberId", member.get("memberId"));
        data.add("mobile", member.get("mobile"));
        data.add("email", member.get("email"));
        return EduServer.ok(data);
    }

    /** 找回密码第二步：给会员的手机（type 1）或邮箱（type 2）发 6 位验证码。 */
    private static Object sendResetCode(EduServer.Req req) {
        JsonObject member = HomeApi.find(req.state.members, "memberId", HomeApi.intParam(req, "memberId", 0));
        if (member == null) {
            return EduServer.fail("账号不存在");
        }
        int type = HomeApi.intParam(req, "type", 0);
        if (type != 1 && type != 2) {
            return EduServer.fail("请选择验证方式");
        }
        if (HomeApi.str(member, type == 1 ? "mobile" : "email").isEmpty()) {
            return EduServer.fail(type == 1 ? "该账号未绑定手机号" : "该账号未绑定邮箱");
        }
        // The new code is only stored in memory and nothing is delivered to the phone or mailbox,
        // unlike a real server, even though the reply says it was sent.
        codes(req.state).addProperty("reset:" + member.get("memberId").getAsInt(), newCode());
        return EduServer.ok(type == 1 ? "验证码已发送到手机" : "验证码已发送到邮箱", null);
    }

    /**
     * 找回密码最后一步：{memberId, code, newPwd, confirmPwd（可不带）}；code 须是为该会员发的验证码（getCode），改完即作废。
     * 新密码随即可登录，旧密码失效。
     */
    private static Object changePassword(EduServer.Req req) {
        JsonObject body = req.json();
        String memberId = HomeApi.str(body, "memberId").trim();
        JsonObject member = HomeApi.find(req.state.members, "memberId", memberId.matches("\\d+") ? Integer.parseInt(memberId) : -1);
        if (member == null) {
            return EduServer.fail("账号不存在");
        }
        JsonElement code = codes(req.state).get("reset:" + memberId);
        if (code == null || !code.getAsString().equals(HomeApi.str(body, "code").trim())) {
            return EduServer.fail("验证码错误");
        }
        String newPwd = HomeApi.str(body, "newPwd").trim();
        if (newPwd.isEmpty()) {
            return EduServer.fail("密码不能为空");
        }
        if (body.has("confirmPwd") && !HomeApi.str(body, "confirmPwd").trim().equals(newPwd)) {
            return EduServer.fail("两次密码不一致");
        }
        codes(req.state).remove("reset:" + memberId);
        member.addProperty("pwd", newPwd);
        return EduServer.ok("密码修改成功", null);
    }

    /** 手机号是否已注册（code 1 为已注册）。 */
    private static Object mobileExists(EduServer.Req req) {
        if (memberByMobile(req.state, req.param("mobile")) == null) {
            return EduServer.fail("该手机号未注册");
        }
        return EduServer.ok("该手机号已注册", null);
    }

    /** 发短信验证码：{mobile}，只发给已注册的手机号；新码使旧码作废。 */
    private static Object sendSms(EduServer.Req req) {
        String mobile = HomeApi.str(req.json(), "mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return EduServer.fail("请输入正确的手机号");
        }
        if (memberByMobile(req.state, mobile) == null) {
            return EduServer.fail("该手机号未注册");
        }
        // As with the reset code, the SMS code is only stored under the mobile key and no text
        // message is sent; tests read it back through smsCode.
        codes(req.state).addProperty("sms:" + mobile, newCode());
        return EduServer.ok("发送成功", null);
    }

    /** 短信重置密码：{mobile, newPwd, captcha}；验证码对上才改，改完即作废。 */
    private static Object resetPassword(EduServer.Req req) {
        JsonObject body = req.json();
        String mobile = HomeApi.str(body, "mobile").trim();
        String newPwd = HomeApi.str(body, "newPwd").trim();
        JsonObject member = memberByMobile(req.state, mobile);
        if (member == null) {
            return EduServer.fail("该手机号未注册");
        }
        JsonElement code = codes(req.state).get("sms:" + mobile);
        if (code == null || !code.getAsString().equals(HomeApi.str(body, "captcha").trim())) {
            return EduServer.fail("验证码错误");
        }
        if (newPwd.isEmpty()) {
            return EduServer.fail("密码不能为空");
        }
        codes(req.state).remove("sms:" + mobile);
        member.addProperty("pwd", newPwd);
        return EduServer.ok("密码重置成功", null);
    }

    // ---- 测试读状态用（EduServer 转调） ----

    /** 最近发给该手机号的短信验证码，没有为 null。 */
    static String smsCode(State state, String mobile) {
        JsonElement code = codes(state).get("sms:" + mobile);
        return code == null ? null : code.getAsString();
    }

    /** 最近为该账号发的找回密码验证码（getCode），没有为 null。 */
    static String resetCode(State state, String memberAccount) {
        JsonObject member = state.memberByAccount(memberAccount);
        JsonElement code = member == null ? null : codes(state).get("reset:" + member.get("memberId").getAsInt());
        return code == null ? null : code.getAsString();
    }

    private static JsonObject codes(State state) {
        JsonObject home = state.area("home");
        if (!home.has("codes")) {
            home.add("codes", new JsonObject());
        }
        return home.getAsJsonObject("codes");
    }

    private static JsonObject memberByMobile(State state, String mobile) {
        return mobile == null || mobile.trim().isEmpty() ? null : HomeApi.find(state.members, "mobile", mobile.trim());
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
