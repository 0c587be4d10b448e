/*
 * Checks HomeLiveAdapter rows in a RecyclerView on a bare started activity. A row shows the bean's
 * title, name and time, and three views count down hours, minutes and seconds as the main looper's
 * clock is advanced. show hosts the adapter, and clock joins the three countdown texts with "|".
 */
package com.eldezo.youwenedu.ui.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeLiveBean;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Collections;

/** J-HOME-18: a live row shows its texts and counts down h:m:s from 400 s, once a second. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowCountsDown() {
        RecyclerView list = show(new HomeLiveAdapter(Collections.singletonList(live())));
        View row = list.getChildAt(0);
        assertEquals("一建经济直播答疑", text(row, R.id.live_title));
        assertEquals("王老师", text(row, R.id.live_name));
        assertEquals("20:00", text(row, R.id.live_time));

        // After one second 400 − 1 = 399 s remain, which is 0 h 6 min 39 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0|6|39", clock(row));
        // Forty more one-second steps leave 399 − 40 = 359 s, that is 0 h 5 min 59 s; stepping one
        // second at a time lets each per-second tick run in turn.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("0|5|59", clock(row));
    }

    private static String clock(View row) {
        return text(row, R.id.time1) + "|" + text(row, R.id.time2) + "|" + text(row, R.id.time3);
    }

    private static HomeLiveBean live() {
        return new Gson().fromJson("{\"title\":\"一建经济直播答疑\",\"name\":\"王老师\",\"time\":\"20:00\"}", HomeLiveBean.class);
    }

    /** Shows the adapter's rows in a list on a started activity. */
    private static RecyclerView show(HomeLiveAdapter adapter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Idling lets the RecyclerView lay out its rows, so getChildAt can return them.
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void reboundRowsCountDownTogetherOncePerSecond() {
        HomeLiveAdapter adapter = new HomeLiveAdapter(Arrays.asList(live(), live()));
        RecyclerView list = show(adapter);
        // Binding row 0 a second time must not give it another timer: after one second both rows
        // read 0|6|39, where an extra tick would show 0|6|38.
        adapter.bindViewHolder((BaseRecycleHolder) list.getChildViewHolder(list.getChildAt(0)), 0);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0|6|39", clock(list.getChildAt(0)));
        assertEquals("0|6|39", clock(list.getChildAt(1)));
    }
}
