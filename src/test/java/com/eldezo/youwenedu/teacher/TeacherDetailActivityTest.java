/*
 * Opens TeacherDetailActivity for teacherId 601 and checks the profile's name and profession tabs
 * and its single course row. It also checks that clicking the row starts PlayActivity with prodId
 * 3001 and id 53001. A second test binds TeacherCourseAdapter by hand to check that a reused
 * holder loses the title and cover of the row it showed before. count and texts come from
 * LessionFragmentTest.
 */
package com.eldezo.youwenedu.teacher;

import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.count;
import static com.eldezo.youwenedu.ui.lession.LessionFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.app.App;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.teacher.adapter.TeacherCourseAdapter;
import com.eldezo.youwenedu.teacher.entity.TeacherCourseBean;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** J-LES-19: a teacher's profile and courses. */
public class TeacherDetailActivityTest extends AppTestBase {

    @Test
    public void showsProfileAndCoursesAndOpensACourse() {
        Intent intent = new Intent(App.context, TeacherDetailActivity.class).putExtra("teacherId", 601);
        TeacherDetailActivity teacher = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
        final TextView name = teacher.findViewById(R.id.teacherNameTv);
        final RecyclerView courses = teacher.findViewById(R.id.tuijian_recy);
        // Waits for both the name and exactly one course row, since both are filled in
        // asynchronously.
        waitFor(() -> "王建国".equals(name.getText().toString()) && count(courses) == 1);
        // Runs whatever UI work was queued after the data arrived, before visibilities are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一级建造师", ((TextView) teacher.findViewById(R.id.teacherTab1Tv)).getText().toString());
        TextView tab2 = teacher.findViewById(R.id.teacherTab2Tv);
        assertEquals("注册造价工程师", tab2.getText().toString());
        assertEquals(View.VISIBLE, tab2.getVisibility());
        // noOrderLayout stays hidden because the course list is not empty.
        assertEquals(View.GONE, teacher.findViewById(R.id.noOrderLayout).getVisibility());

        // texts collects the row's visible strings. Passing row.toString() as the message prints
        // them if the check fails.
        List<String> row = texts(courses.getChildAt(0));
        assertTrue(row.toString(), row.contains("建设工程经济"));
        assertTrue(row.contains("课时: 4节"));
        courses.getChildAt(0).performClick();
        Intent next = shadowOf(teacher).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3001, next.getIntExtra("prodId", 0));
        // This is the prodId/id pair PlayActivityTest opens for the unbought course.
        assertEquals(53001, next.getIntExtra("id", 0));
    }

    @Test
    public void reusedCourseRowTakesMissingNameAndCover() {
        Intent intent = new Intent(App.context, TeacherDetailActivity.class).putExtra("teacherId", 601);
        TeacherDetailActivity teacher = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
        // Gson.fromJson(String) parses leniently, so unquoted keys and single quotes are accepted.
        // The second bean has no courseName and no cover, so both are null.
        List<TeacherCourseBean.DataBean> courses = new Gson().fromJson("[{courseName:'建设工程经济',classCount:4},{classCount:2}]",
                new TypeToken<List<TeacherCourseBean.DataBean>>() { }.getType());
        TeacherCourseAdapter adapter = new TeacherCourseAdapter(teacher, courses);
        // The FrameLayout only serves as the inflation parent, with view type 0.
        BaseRecycleHolder holder = adapter.onCreateViewHolder(new FrameLayout(teacher), 0);
        ImageView cover = holder.getView(R.id.couriseImg);
        adapter.onBindViewHolder(holder, 0);
        // Glide puts a 24×24 launcher icon into the cover, as an earlier bind would. The wait
        // ensures the drawable is set before rebinding.
        Glide.with(teacher).load(R.mipmap.ic_launcher).override(24, 24).into(cover);
        waitFor(() -> cover.getDrawable() != null);
        // Rebinding the same holder to the bean with missing fields must leave an empty title and
        // no drawable.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.getView(R.id.couriseTitle)).getText().toString());
        assertNull(cover.getDrawable());
    }
}
