/*
 * Tests the purchased-courses screen and provides the row and text helpers that the other test
 * classes import. row binds a fresh view holder through the list's own adapter, so any position
 * can be inspected and clicked without a layout pass. Purchases.buy seeds the account with three
 * products before the screen opens. The tests check that a course row starts the player, a package
 * row starts the package page, and a row showing the expired marker starts nothing.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;

import eduserver.Purchases;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J-MINE-11 my courses: a package opens its page, a course the player, an expired one nothing. */
public class MyLessionActivityTest extends AppTestBase {

    /** Builds and binds row pos through the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        // The unchecked cast lets createViewHolder and bindViewHolder take the holder generically.
        // It holds because the holder only ever goes back to the adapter that made it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Asking for the item view type at pos makes lists with several row types build the right
        // layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not found under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static MyLessionActivity open() {
        return Robolectric.buildActivity(MyLessionActivity.class).setup().get();
    }

    @Test
    public void coursesAndPackagesOpenTheirScreens() {
        login("13800000001");
        Purchases.buy(server, "13800000001", "2026-10-08 20:45:02", 3007, 2001, 3016);
        MyLessionActivity lessions = open();
        RecyclerView list = lessions.findViewById(R.id.courseRv);
        // The wait is only for an adapter; the exact count is then asserted, so a wrong count
        // fails at once instead of timing out.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());

        View course = row(list, 0);
        assertEquals("二建建设工程施工管理", text(course, R.id.lession_titles_tv));
        assertEquals("共3节课", text(course, R.id.lession_num_tv));
        assertEquals("有效期: 至2027-12-31", text(course, R.id.lession_time_tv));
        course.performClick();
        Intent play = shadowOf(lessions).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3007, play.getIntExtra("prodId", 0));

        // The package row starts LessionPackageActivity with the package id 2001.
        row(list, 1).performClick();
        Intent pack = shadowOf(lessions).getNextStartedActivity();
        assertEquals(LessionPackageActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals(2001, pack.getIntExtra("id", 0));

        View expired = row(list, 2);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.iv_lesion_overtime).getVisibility());
        expired.performClick();
        // null means tapping the expired row started no activity.
        assertNull(shadowOf(lessions).getNextStartedActivity());
    }

    @Test
    public void noCoursesShowsTheTip() {
        login("13800000001");
        MyLessionActivity lessions = open();
        TextView noData = lessions.findViewById(R.id.no_data_view);
        // Logged in but with no purchases, the no-data view shows the no-course tip.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(lessions.getString(R.string.no_course_tips), noData.getText().toString());
    }

    @Test
    public void networkFailureShowsTheNoDataView() {
        // Stopping the server before the screen opens makes its request fail, so the generic
        // no-data text shows instead of the no-course tip. No login is needed for this path.
        server.stop();
        MyLessionActivity lessions = open();
        TextView noData = lessions.findViewById(R.id.no_data_view);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(lessions.getString(R.string.no_data), noData.getText().toString());
    }
}
