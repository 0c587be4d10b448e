/*
 * Opens TeacherListActivity for subject 101 and checks several behaviours. The first page has ten
 * rows, and a row click passes teacherId 601 to TeacherDetailActivity. Load-more first appends one
 * row, and then an empty page toasts while the count stays at 11. A first page that failed still
 * lets load-more show its rows. Rebinding a holder with empty strings blanks all three fields.
 * count, loadMore and texts come from LessionFragmentTest.
 */
package com.eldezo.youwenedu.teacher;

import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.count;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.loadMore;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.https.ServerHostInterceptor;
import com.eldezo.youwenedu.teacher.adapter.TeacherListAdapter;
import com.eldezo.youwenedu.teacher.entity.TeacherListBean;
import com.eldezo.youwenedu.utils.SPUtil;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

/** J-LES-18: the teacher list of the chosen subject. */
public class TeacherListActivityTest extends AppTestBase {

    private TeacherListActivity open() {
        // The subject is stored before the activity is built, because its first request is made
        // during setup.
        SPUtil.setSubjectId("101");
        TeacherListActivity teachers = Robolectric.buildActivity(TeacherListActivity.class,
                new Intent(App.context, TeacherListActivity.class)).setup().get();
        final RecyclerView list = teachers.findViewById(R.id.bank_recycler);
        // Ten rows is the full first page; the idle then flushes queued UI work so the children
        // can be read.
        waitFor(() -> count(list) == 10);
        shadowOf(Looper.getMainLooper()).idle();
        return teachers;
    }

    @Test
    public void listsSubjectTeachersAndOpensProfile() {
        TeacherListActivity teachers = open();
        RecyclerView list = teachers.findViewById(R.id.bank_recycler);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains("王建国"));
        // The row shows the professions as one comma-joined string.
        assertTrue(row.contains("一级建造师,注册造价工程师,高级工程师"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(teachers).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(601, next.getIntExtra("teacherId", 0));
    }

    @Test
    public void loadMoreAppendsAndEmptyPageSaysNoMore() {
        TeacherListActivity teachers = open();
        final RecyclerView list = teachers.findViewById(R.id.bank_recycler);
        loadMore(teachers.findViewById(R.id.refreshLayout));
        // The second page adds one row, taking the list from 10 to 11.
        waitFor(() -> count(list) == 11);
        loadMore(teachers.findViewById(R.id.refreshLayout));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The empty page must not remove or duplicate any rows.
        assertEquals(11, count(list));
    }

    @Test
    public void loadMoreAfterFailedFirstPageShowsItsRows() throws Exception {
        // 第一页发到一个收下连接就关掉的端口：请求失败
        ServerSocket dead = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // ServerHostInterceptor.PROPERTY redirects the API base URL, so the first page request
        // goes to this socket.
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:" + dead.getLocalPort() + "/api/");
        SPUtil.setSubjectId("101");
        TeacherListActivity teachers = Robolectric.buildActivity(TeacherListActivity.class,
                new Intent(App.context, TeacherListActivity.class)).setup().get();
        // accept() blocks until the activity's request connects, and closing the connection makes
        // that request fail. The base URL is then pointed back at server so load-more can succeed.
        dead.accept().close();
        dead.close();
        System.setProperty(ServerHostInterceptor.PROPERTY, server.baseUrl());
        final RecyclerView list = teachers.findViewById(R.id.bank_recycler);
        loadMore(teachers.findViewById(R.id.refreshLayout));
        // The rows from the load-more response appear even though the first page never loaded.
        waitFor(() -> count(list) == 1);
    }

    @Test
    public void reusedRowTakesEmptyFieldsToo() {
        // The second row carries empty strings, not nulls.
        List<TeacherListBean.DataBean.DataListBean> rows = new Gson().fromJson(
                "[{tName:'王建国',briefInfo:'十年授课',profession:'一级建造师'},{tName:'',briefInfo:'',profession:''}]",
                new TypeToken<List<TeacherListBean.DataBean.DataListBean>>() { }.getType());
        TeacherListAdapter adapter = new TeacherListAdapter(App.context, rows);
        BaseRecycleHolder holder = adapter.onCreateViewHolder(new FrameLayout(App.context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Exactly three visible TextViews, all blanked, show that the adapter sets text from the
        // bean even when it is empty.
        assertEquals(Arrays.asList("", "", ""), texts(holder.itemView));
    }
}
