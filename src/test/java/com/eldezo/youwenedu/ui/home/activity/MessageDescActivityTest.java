/*
 * Drives a message row through the real MessageAdapter and then reads the detail screen back. A
 * plain host activity shows a RecyclerView bound to one message that Gson builds from JSON.
 * Clicking the row's look control must record an intent for MessageDescActivity, which the test
 * then launches from that intent to show the same title and description. A second launch, with a
 * bare intent that carries no message, must show the empty-state text instead.
 */
package com.eldezo.youwenedu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.adapter.MessageAdapter;
import com.eldezo.youwenedu.ui.mine.entity.MessageBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** J-HOME-14: a message row's "look" opens the detail with that message; none shows the empty text. */
@RunWith(RobolectricTestRunner.class)
public class MessageDescActivityTest {

    /**
     * The view is cast to TextView, so the id must name a TextView in that activity's layout or
     * the call throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lookOpensDetailOfThatMessage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MessageBean message = new Gson().fromJson("{\"title\":\"开课提醒\",\"desc\":\"一建精讲班今晚八点开课\"}", MessageBean.class);
        list.setAdapter(new MessageAdapter(Collections.singletonList(message)));
        host.setContentView(list);
        // RecyclerView lays out its rows on the main looper, so without idling getChildAt(0) would
        // be null and the click would throw.
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).findViewById(R.id.rl_look_desc).performClick();

        // Under Robolectric the click only records the intent on the host's shadow, so the detail
        // screen is built from that intent by hand.
        Intent next = shadowOf(host).getNextStartedActivity();
        MessageDescActivity desc = Robolectric.buildActivity(MessageDescActivity.class, next).setup().get();
        assertEquals("开课提醒", text(desc, R.id.message_title));
        assertEquals("一建精讲班今晚八点开课", text(desc, R.id.message_desc));

        // Only the component is set and there are no extras, which stands for opening the detail
        // without a message.
        MessageDescActivity empty = Robolectric.buildActivity(MessageDescActivity.class,
                new Intent(host, MessageDescActivity.class)).setup().get();
        assertEquals("暂无消息内容", text(empty, R.id.no_data_view));
    }
}
