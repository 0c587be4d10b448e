/*
 * Logs in through LoginActivity, then checks that push registration uses the subjects saved at
 * login as tags. The test waits for the captcha image and fills in the phone, the SMS code and the
 * captcha the server currently expects. It submits and waits for the screen to finish.
 * PushHelper.init then runs, and the PushAgent's tags must include both subject names.
 */
package com.eldezo.youwenedu.messagepush.helper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J-CORE-5: push registration with the subjects cached at log-in as its tags. */
public class PushHelperTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registersWithLoginSubjectsAsTags() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The captcha image comes over HTTP, so the form is filled only after it has arrived.
        waitFor(() -> ((ImageView) login.findViewById(R.id.img_login_code)).getDrawable() != null);
        ((CheckBox) login.findViewById(R.id.agreeCb)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_verification_code)).setText("123456");
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.currentCaptcha());
        login.findViewById(R.id.tv_login_phone_register).performClick();
        // The screen finishing marks a login that succeeded and closed it.
        waitFor(login::isFinishing);

        // the next start of the app, with consent given (App.onCreate)
        PushHelper.init(app);
        // Runs main-looper work posted by init before the tags are read.
        shadowOf(Looper.getMainLooper()).idle();
        PushAgent agent = PushAgent.getInstance(app);
        assertTrue(agent.getTagManager().getTags().contains("一级建造师"));
        assertTrue(agent.getTagManager().getTags().contains("二级建造师"));
    }
}
