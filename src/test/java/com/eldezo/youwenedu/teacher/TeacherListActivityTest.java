package com.eldezo.youwenedu.teacher;

import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.count;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.loadMore;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J-LES-18: the teacher list of the chosen subject. */
public class TeacherListActivityTest extends AppTestBase {

    private TeacherListActivity open() {
        SPUtil.setSubjectId("101");
        TeacherListActivity teachers = Robolectric.buildActivity(TeacherListActivity.class,
                new Intent(App.context, TeacherListActivity.class)).setup().get();
        final RecyclerView list = teachers.findViewById(R.id.bank_recycler);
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
        waitFor(() -> count(list) == 11);
        loadMore(teachers.findViewById(R.id.refreshLayout));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count(list));
    }
}
