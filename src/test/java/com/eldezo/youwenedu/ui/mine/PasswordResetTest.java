/*
 * Walks both password-reset flows against the test server. Account recovery runs through
 * ForgetActivity (account and captcha), BackPswActivity (shows phone and email, sends a code),
 * VerCodeActivity (takes the code), SettingNewPswActivity (new password) and ResentPswActivity
 * (back to login). Each next screen is built from the intent the previous one started, through
 * next and open. The SMS flow uses the single PasswordRstActivity screen. Success is proven by
 * logIn: the old password is refused and the new one accepted.
 */
package com.eldezo.youwenedu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.activity.BackPswActivity;
import com.eldezo.youwenedu.ui.mine.activity.ForgetActivity;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.eldezo.youwenedu.ui.mine.activity.PasswordRstActivity;
import com.eldezo.youwenedu.ui.mine.activity.ResentPswActivity;
import com.eldezo.youwenedu.ui.mine.activity.SettingNewPswActivity;
import com.eldezo.youwenedu.ui.mine.activity.VerCodeActivity;
import com.eldezo.youwenedu.utils.UserManager;
import com.lzy.okgo.OkGo;

import eduserver.Refusals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J-MINE-4..6 password recovery by account (four screens), J-MINE-7 reset by SMS (one screen). */
public class PasswordResetTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserting the target class before building makes a wrong transition fail here, not on a
     * later missing view.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent from the poll that succeeds;
        // getNextStartedActivity removes the intent it returns, so a second read would not see it.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitToast(String text) {
        // Polls because the toast follows an asynchronous reply.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through LoginActivity; true when it is accepted. */
    private boolean logIn(String account, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ((ImageView) login.findViewById(R.id.img_login_code)).getDrawable() != null);
        ((CheckBox) login.findViewById(R.id.agreeCb)).setChecked(true);
        type(login, R.id.et_login_phone, account);
        type(login, R.id.et_login_verification_code, pwd);
        type(login, R.id.et_login_code, server.currentCaptcha());
        // The toast count is taken before the click, so the wait ends on either outcome: the
        // screen finishes (accepted) or a new toast appears (refused), whatever its text.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.tv_login_phone_register).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login.isFinishing();
    }

    @Test
    public void forgotPasswordByEmailSetsNewPassword() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // On this screen im_look_psw holds the captcha image.
        waitFor(() -> ((ImageView) forget.findViewById(R.id.im_look_psw)).getDrawable() != null);
        type(forget, R.id.edt_user_name, "13800000001");
        type(forget, R.id.et_login_verification_code, server.currentCaptcha());
        forget.findViewById(R.id.tv_back_psw_next).performClick();

        BackPswActivity back = open(BackPswActivity.class, next(forget));
        assertEquals("13800000001", text(back, R.id.tv_phone_num));
        assertEquals("zhangwei@example.com", text(back, R.id.tv_email_num));
        ((CheckBox) back.findViewById(R.id.checkbox2)).setChecked(true);
        back.findViewById(R.id.tv_ver_code_rank).performClick();

        VerCodeActivity ver = open(VerCodeActivity.class, next(back));
        assertEquals("验证码已发送至 13800000001 / zhangwei@example.com", text(ver, R.id.tv_ver_code_tips));
        // The code is read back from the server as issued for this account.
        type(ver, R.id.edt_ver_code, server.resetCodeOf("13800000001"));
        ver.findViewById(R.id.tv_ver_code_next).performClick();

        SettingNewPswActivity setPsw = open(SettingNewPswActivity.class, next(ver));
        type(setPsw, R.id.edt_psw_confirm_new, "newpass1");
        type(setPsw, R.id.edt_psw_confirm, "newpass1");
        setPsw.findViewById(R.id.tv_new_psw_next).performClick();

        ResentPswActivity done = open(ResentPswActivity.class, next(setPsw));
        done.findViewById(R.id.tv_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The used code is gone from the server, and logIn is refused with the old password and
        // accepted with the new one.
        assertNull(server.resetCodeOf("13800000001"));
        assertFalse(logIn("13800000001", "123456"));
        assertTrue(logIn("13800000001", "newpass1"));
    }

    @Test
    public void refusedImageCodeLeavesTheScreenOpen() {
        // The server is told to refuse the captcha GET with a message.
        Refusals.refuse(server, "GET", "agency/core/captcha/image", "请稍后再试");
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // 等验证码的回复交到主线程
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ImageView) forget.findViewById(R.id.im_look_psw)).getDrawable());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void forgotPasswordStopsOnMissingInput() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // Each click is checked with no wait, so the account and captcha checks happen on the
        // screen before any request.
        forget.findViewById(R.id.tv_back_psw_next).performClick();
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_user_name, "13800000003");
        forget.findViewById(R.id.tv_back_psw_next).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // 13800000003 has no email: the server refuses to send the code there
        UserManager.getInstance().saveUserId("1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackPswActivity.class)
                .putExtra("mobile", "13800000003").putExtra("email", "").putExtra("memberId", 1003);
        BackPswActivity back = open(BackPswActivity.class, intent);
        ((CheckBox) back.findViewById(R.id.checkbox2)).setChecked(true);
        back.findViewById(R.id.tv_ver_code_rank).performClick();
        waitToast("该账号未绑定邮箱");
        assertNull(shadowOf(back).getNextStartedActivity());

        // Both screens are opened without extras; an empty code or password is refused by a toast
        // before any request.
        VerCodeActivity ver = Robolectric.buildActivity(VerCodeActivity.class).setup().get();
        ver.findViewById(R.id.tv_ver_code_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        SettingNewPswActivity setPsw = Robolectric.buildActivity(SettingNewPswActivity.class).setup().get();
        setPsw.findViewById(R.id.tv_new_psw_next).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Typing the phone number alone runs the screen's format check, as smsResetRefusesBadInput
     * relies on.
     */
    private PasswordRstActivity smsScreen(String phone) {
        PasswordRstActivity rst = Robolectric.buildActivity(PasswordRstActivity.class).setup().get();
        type(rst, R.id.et_login_phone, phone);
        return rst;
    }

    private static void submit(PasswordRstActivity rst, String pwd, String confirm, String code) {
        type(rst, R.id.et_login_verification_code, pwd);
        type(rst, R.id.et_confirm_psd, confirm);
        type(rst, R.id.et_login_code, code);
        rst.findViewById(R.id.tv_ver_code_next).performClick();
    }

    @Test
    public void smsResetSetsNewPassword() {
        PasswordRstActivity rst = smsScreen("13800000002");
        // Send is clickable for a valid number; after a successful send it becomes unclickable and
        // shows a countdown label.
        assertTrue(rst.findViewById(R.id.tv_send_num).isClickable());
        rst.findViewById(R.id.tv_send_num).performClick();
        waitToast("发送验证码成功");
        assertFalse(rst.findViewById(R.id.tv_send_num).isClickable());
        assertTrue(text(rst, R.id.tv_send_num).startsWith("重新获取("));

        // The code is the SMS code the server stored for this number, and the screen finishes on
        // success.
        submit(rst, "lina2024", "lina2024", server.smsCodeOf("13800000002"));
        waitFor(rst::isFinishing);
        assertFalse(logIn("13800000002", "654321"));
        assertTrue(logIn("13800000002", "lina2024"));
    }

    @Test
    public void smsResetRefusesBadInput() {
        // A malformed number gets a toast on typing alone, and send stays disabled.
        PasswordRstActivity bad = smsScreen("12345678901");
        assertEquals("不是正确的手机格式", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.findViewById(R.id.tv_send_num).isClickable());

        PasswordRstActivity unknown = smsScreen("13900000009");
        // For an unregistered number the server refuses and stores no SMS code.
        unknown.findViewById(R.id.tv_send_num).performClick();
        waitToast("该手机号未注册");
        assertNull(server.smsCodeOf("13900000009"));

        PasswordRstActivity rst = smsScreen("13800000002");
        // A mismatched confirmation is refused on the screen with no wait; a wrong code passes
        // that check, is refused by the server, and the screen stays open.
        submit(rst, "lina2024", "lina2025", "123456");
        assertEquals("两次密码请保持一致", ShadowToast.getTextOfLatestToast());
        submit(rst, "lina2024", "lina2024", "000000");
        waitToast("验证码错误");
        assertFalse(rst.isFinishing());
    }
}
