/*
 * Exercises the login screen under Robolectric against the test server. Each screen test opens
 * LoginActivity, waits for the captcha image, fills the agreement box and the three fields, clicks
 * submit, and then checks toasts, stored session values or the next started activity.
 * openWithCaptcha comes first in every screen test, so the captcha request has finished before
 * submit reads the server's current code. The last two tests skip the screen and send Retrofit
 * calls through HttpUtil's API interface. They show how CallbackImple reports an unauthorized
 * reply and a plain-text error body.
 */
package com.eldezo.youwenedu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.app.WebViewActivity;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.eldezo.youwenedu.ui.mine.entity.MemberInfoBean;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.ResponseBody;
import retrofit2.Call;

/** J-MINE-3 log in, J-CORE-3 agreement pages, J-CORE-7 session expiry. */
public class LoginActivityTest extends AppTestBase {

    /**
     * A drawable on the captcha ImageView means the image reply has been handled, so the screen is
     * ready before any field is filled.
     */
    private LoginActivity openWithCaptcha() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ((ImageView) login.findViewById(R.id.img_login_code)).getDrawable() != null);
        return login;
    }

    /**
     * The password goes into et_login_verification_code and the captcha into et_login_code,
     * following how the screen's layout uses those ids.
     */
    private void submit(LoginActivity login, boolean agree, String account, String pwd, String code) {
        ((CheckBox) login.findViewById(R.id.agreeCb)).setChecked(agree);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_verification_code)).setText(pwd);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        login.findViewById(R.id.tv_login_phone_register).performClick();
    }

    @Test
    public void rightPasswordStoresTokenAndOpensMain() {
        LoginActivity login = openWithCaptcha();
        submit(login, true, "13800000001", "123456", server.currentCaptcha());
        // Finishing is the success signal, and the started intent is read only after it, so the
        // start has already happened.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Besides the token the server issued for this account, a successful login also leaves a
        // subject id and a contact number in local storage.
        assertEquals(server.tokenOf("13800000001"), UserManager.getInstance().getToken());
        assertEquals("101", SPUtil.getSubjectId());
        assertEquals("4008001234", UserManager.getInstance().getContactel());
    }

    @Test
    public void wrongPasswordOrCodeShowsServerMessage() {
        LoginActivity login = openWithCaptcha();
        submit(login, true, "13800000001", "000000", server.currentCaptcha());
        // Replies arrive asynchronously, so each refusal is recognised by polling for the server's
        // toast: the wrong-password text for "000000", then the wrong-captcha text for "zzzz".
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(login, true, "13800000001", "123456", "zzzz");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal closes the screen or stores a token.
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getToken());
    }

    @Test
    public void checksComeBeforeTheRequest() {
        LoginActivity login = openWithCaptcha();
        // There is no waitFor between clicks, so each toast comes from the screen's own checks,
        // made in this order: agreement, password, captcha.
        submit(login, false, "13800000001", "123456", server.currentCaptcha());
        assertEquals("请先点击勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        submit(login, true, "13800000001", "", server.currentCaptcha());
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        submit(login, true, "13800000001", "123456", "");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // With no token issued on the server, none of the three clicks reached the login request.
        assertNull(server.tokenOf("13800000001"));
    }

    @Test
    public void agreementLinkOpensWebPage() {
        LoginActivity login = openWithCaptcha();
        // The privacy link starts WebViewActivity; building that activity from the same intent
        // shows which page it loads.
        login.findViewById(R.id.tv_login_phone_yinsi).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://admin.edu-portal.example/agreement/privacy.html",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void unauthorizedReplyLogsOutAndOpensLogin() {
        // A stale token is saved before member info is requested, so the test server answers
        // unauthorized and only onError should run.
        UserManager.getInstance().saveToken("expired-token");
        // The one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] failed = {false};
        HttpUtil.getInstance().getApiInterface().getMemberInfo(com.eldezo.youwenedu.constants.IAdress.memberInfo)
                .enqueue(new CallbackImple<MemberInfoBean>() {
                    @Override
                    public void onSuccess(Call<MemberInfoBean> call, MemberInfoBean response) {
                    }

                    @Override
                    public void onError(Call<MemberInfoBean> call, Throwable t) {
                        failed[0] = true;
                    }
                });
        waitFor(() -> failed[0]);
        // After the failure the token is cleared, and LoginActivity is started from the
        // application context, not from an activity.
        assertNull(UserManager.getInstance().getToken());
        Intent next = shadowOf(App.getApp()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void plainTextErrorReplyEndsInOnError() {
        // 未签名的 OSS 地址：403，正文是纯文本 AccessDenied
        final String[] error = {null};
        // Swapping the api/ path for a video path keeps the same host; that address answers with
        // the plain-text body named in the comment above.
        HttpUtil.getInstance().getApiInterface().downloadFile(server.baseUrl().replace("api/", "eduapp-video/x.mp4"))
                .enqueue(new CallbackImple<ResponseBody>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call, ResponseBody response) {
                    }

                    @Override
                    public void onError(Call<ResponseBody> call, Throwable t) {
                        // The message is the raw body text, which shows that a non-JSON error body
                        // still ends in onError.
                        error[0] = t.getMessage();
                    }
                });
        waitFor(() -> error[0] != null);
        assertEquals("AccessDenied", error[0]);
    }
}
