/*
 * Tests the mine tab inside MainActivity. openMineTab builds MainActivity, clicks the tab and
 * idles the main looper, and its field main then serves the text and open helpers. Logged-in tests
 * call login first, so the member-info request fills the header. Each menu row is checked through
 * the intent its click starts. The last test follows the question-bank list into MyTikuActivity
 * and then back through a pause and resume.
 */
package com.eldezo.youwenedu.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.ui.mine.activity.DoExerciseListActivity;
import com.eldezo.youwenedu.ui.mine.activity.DoRecoderActivity;
import com.eldezo.youwenedu.ui.mine.activity.LoginActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyCollectActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyCommentActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyDownloadActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyLessionActivity;
import com.eldezo.youwenedu.ui.mine.activity.MyTikuActivity;
import com.eldezo.youwenedu.ui.mine.activity.OrderActivity;
import com.eldezo.youwenedu.ui.mine.activity.SettingActivity;
import com.eldezo.youwenedu.ui.mine.activity.WrongQuestionActivity;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.utils.UserManager;

import eduserver.Purchases;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J-MINE-1 the mine tab, J-MINE-2 customer service, J-MINE-12 my question banks. */
public class MineFragmentTest extends AppTestBase {

    /**
     * Set by openMineTab; text and open read from it, so they only work after that call.
     */
    private MainActivity main;

    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Idling runs the posted fragment work, so the mine tab's views exist before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks a menu row and returns the class of the screen it starts. */
    private String open(int id) {
        main.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null result means the click started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Builds and binds row pos through the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        // The unchecked cast lets any adapter be used; creating and binding the holder directly
        // skips a layout pass, so the RecyclerView's own children stay untouched.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    @Test
    public void memberInfoAndEveryMenuRow() {
        login("13800000001");
        openMineTab();
        // The header shows the account only after member info has arrived, and only then are the
        // name and sex read from UserManager.
        waitFor(() -> "13800000001".equals(text(R.id.tv_login)));
        assertEquals("张伟", text(R.id.loginTipsTv));
        assertEquals("张伟", UserManager.getInstance().getMemberName());
        assertEquals(1, UserManager.getInstance().getSex());

        // While logged in, the login text starts no screen.
        assertNull(open(R.id.tv_login));
        assertEquals(MyLessionActivity.class.getName(), open(R.id.ll_my_lession));
        assertEquals(MyTikuActivity.class.getName(), open(R.id.ll_my_tiku));
        assertEquals(DoExerciseListActivity.class.getName(), open(R.id.rl_listen_course));
        assertEquals(DoRecoderActivity.class.getName(), open(R.id.rl_do_exercise));
        assertEquals(OrderActivity.class.getName(), open(R.id.rl_my_order));
        assertEquals(MyCollectActivity.class.getName(), open(R.id.rl_my_collect));
        assertEquals(WrongQuestionActivity.class.getName(), open(R.id.rl_err_course));
        assertEquals(MyDownloadActivity.class.getName(), open(R.id.downloadRLayout));
        assertEquals(SettingActivity.class.getName(), open(R.id.my_stting_iv));
        // The comment row is checked by hand because its extras matter too: the list URL constant
        // and position 0.
        main.findViewById(R.id.CourseCommentLayout).performClick();
        Intent comments = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(IAdress.MyCourseCommentList, comments.getStringExtra("url"));
        assertEquals(0, comments.getIntExtra("position", -1));
    }

    @Test
    public void loggedOutTheLoginTextOpensLogIn() {
        openMineTab();
        assertEquals("登录/注册", text(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), open(R.id.tv_login));
    }

    @Test
    public void customerServiceDialsAfterConfirmOrSaysThereIsNone() {
        login("13800000001");
        openMineTab();
        // With no contact number saved, the click only shows a toast; the latest dialog staying
        // the same object proves no dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.contactCustomerRLayout).performClick();
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Once a number is saved, the click opens a confirm dialog, and its positive button starts
        // ACTION_DIAL with a tel: URI.
        UserManager.getInstance().saveContactel("4008001234");
        main.findViewById(R.id.contactCustomerRLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打电话4008001234", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        dialog.findViewById(R.id.positiveTextView).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void myBanksListOnceAndOpenTheBank() {
        login("13800000001");
        // Buying product 4001 for this account on the test server gives the bank list exactly one
        // row.
        Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 3007, 4001);
        openMineTab();
        main.findViewById(R.id.ll_my_tiku).performClick();
        ActivityController<MyTikuActivity> controller =
                Robolectric.buildActivity(MyTikuActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MyTikuActivity tiku = controller.get();
        RecyclerView list = tiku.findViewById(R.id.studyRv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View bank = row(list, 0);
        assertEquals("2027一建建设工程经济题库", ((TextView) bank.findViewById(R.id.tiku_title)).getText().toString());
        // For a purchased bank the row hides myTikuRLayout and the screen hides lastLearnRLayout.
        assertEquals(View.GONE, bank.findViewById(R.id.myTikuRLayout).getVisibility());
        assertEquals(View.GONE, tiku.findViewById(R.id.lastLearnRLayout).getVisibility());
        bank.performClick();
        Intent open = shadowOf(tiku).getNextStartedActivity();
        assertEquals(QuestionBankActivity.class.getName(), open.getComponent().getClassName());
        // The bank's product id is passed as the prodId extra.
        assertEquals(4001, open.getIntExtra("prodId", 0));

        // 从题库回来：重新加载，列表仍只有一份
        controller.pause().resume();
        LinearLayout content = tiku.findViewById(R.id.contentLayout);
        assertEquals(1, content.getChildCount());
        RecyclerView again = content.findViewById(R.id.studyRv);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
    }
}
