/*
 * Tests the settings screen, the profile screen and the name-change screen against the test server
 * and local preferences. The screens are chained: each tap starts an intent, and the next activity
 * is built from getNextStartedActivity. The profile and name-change screens therefore get exactly
 * the extras the previous screen sent. click idles the main looper after every tap so later taps
 * on the same screen are not swallowed.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.app.WebViewActivity;
import com.eldezo.youwenedu.utils.PrefUtils;
import com.eldezo.youwenedu.utils.UserManager;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J-MINE-8 settings, J-MINE-9 the profile, J-MINE-10 changing the display name. */
public class SettingActivityTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife 的点击防抖在主线程放开，点完就让它跑掉 */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingActivity openSettings() {
        // Each call builds a new SettingActivity. The push-switch test uses this to check that the
        // stored preference is read at creation.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(App.getApp(), SettingActivity.class)).setup().get();
    }

    @Test
    public void versionPhonePushSwitchAndAgreementPages() {
        // Saved before the screen opens, because the phone line and the cancellation dialog both
        // show this number.
        UserManager.getInstance().saveContactel("4008001234");
        SettingActivity setting = openSettings();
        assertEquals("1.0", text(setting, R.id.codeTv));
        assertEquals("报名电话:4008001234", text(setting, R.id.FixedTelTv));
        Switch push = setting.findViewById(R.id.pushSwitch);
        // With no stored preference, the switch starts checked.
        assertTrue(push.isChecked());

        // Unchecking shows a toast, stores false under pushMessage and disables PushAgent. A newly
        // opened settings screen then starts unchecked.
        push.setChecked(false);
        assertEquals("定向推送关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefUtils.getBoolean(setting, "pushMessage", true));
        assertFalse(PushAgent.getInstance(setting).isEnabled());
        assertFalse(((Switch) openSettings().findViewById(R.id.pushSwitch)).isChecked());
        // Re-checking turns PushAgent back on.
        push.setChecked(true);
        assertTrue(PushAgent.getInstance(setting).isEnabled());

        click(setting.findViewById(R.id.userProtocolRLayout));
        // The agreement rows open WebViewActivity, distinguished only by the title extra.
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        click(setting.findViewById(R.id.userPrivacyRLayout));
        assertEquals("隐私政策", shadowOf(setting).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void cancellationCallAndLogOutOnTheServer() {
        login("13800000001");
        UserManager.getInstance().saveContactel("4008001234");
        SettingActivity setting = openSettings();
        // Account cancellation goes through a dialog that shows the saved number. Confirming
        // starts an ACTION_DIAL intent.
        click(setting.findViewById(R.id.loginOutAccount));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("注销账号请致电4008001234", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        click(dialog.findViewById(R.id.positiveTextView));
        assertEquals(Intent.ACTION_DIAL, shadowOf(setting).getNextStartedActivity().getAction());

        // Logging out must finish the screen, clear the account's token on the server and leave no
        // logged-in user locally.
        click(setting.findViewById(R.id.login_out));
        waitFor(setting::isFinishing);
        assertNull(server.tokenOf("13800000001"));
        assertFalse(UserManager.getInstance().isUserLogged());
    }

    @Test
    public void profileAndNameChange() {
        login("13800000001");
        UserManager user = UserManager.getInstance();
        // Profile values are stored locally before settings opens, and the profile screen shows
        // them.
        user.saveMemberAccount("13800000001");
        user.saveMemberName("张伟");
        user.saveSex(1);
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.rl_do_exercise));
        ActivityController<MemberInfoActivity> infoController =
                Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        MemberInfoActivity info = infoController.get();
        assertEquals("13800000001", text(info, R.id.userTv));
        assertEquals("张伟", text(info, R.id.userNameTv));
        // A saved sex value of 1 is shown as 男.
        assertEquals("男", text(info, R.id.userSexTv));

        click(info.findViewById(R.id.userNameRLayout));
        MemberNameChangeActivity change = Robolectric.buildActivity(MemberNameChangeActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText name = change.findViewById(R.id.changeEt);
        // Whitespace-only input is rejected with a toast, and the screen stays open.
        name.setText("  ");
        click(change.findViewById(R.id.tv_login_phone_register));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are dropped: " 张大伟 " is stored on the server as "张大伟".
        name.setText(" 张大伟 ");
        click(change.findViewById(R.id.tv_login_phone_register));
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张大伟", server.memberNameOf("13800000001"));

        // Pausing and resuming the existing profile screen must refresh the name without
        // re-creating the activity.
        infoController.pause().resume();
        assertEquals("张大伟", text(info, R.id.userNameTv));
    }
}
