/*
 * Popup that lists five playback speeds and reports the chosen one. The owner sets a
 * SpeedChangeListener, calls initView with the player's screen mode to size the width, sets speed
 * and calls changeSpeed to highlight it. A tap in onClick maps the view id to its speed,
 * re-highlights, notifies the listener and dismisses the popup.
 */
package com.eldezo.youwenedu.play.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

import cn.jzvd.Jzvd;

/**
 * 倍速选择弹窗：盖在播放器右侧，选中一个速度后回调 SpeedChangeListener 并关闭。
 */
public class VideoSpeedPopup extends PopupWindow implements View.OnClickListener {

    /**
     * SPEEDS and SPEED_IDS are parallel arrays: index i of one matches index i of the other, so
     * both must keep the same length and order.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private static final int[] SPEED_IDS = {R.id.speed_075, R.id.speed_1, R.id.speed_125, R.id.speed_15, R.id.speed_2};

    /**
     * 当前速度，默认1倍
     */
    public float speed = 1.0f;
    private final Context context;
    private final View contentView;
    private SpeedChangeListener speedChangeListener;

    public interface SpeedChangeListener {
        void speedChange(float speed);
    }

    public VideoSpeedPopup(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_video_speed, null);
        setContentView(contentView);
        for (int id : SPEED_IDS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
    }

    public void setSpeedChangeListener(SpeedChangeListener speedChangeListener) {
        this.speedChangeListener = speedChangeListener;
    }

    /**
     * 全屏时弹窗宽一些
     */
    public void initView(int screen) {
        // The width in dp is converted to pixels; e.g. at density 3.0, fullscreen gives 200dp =
        // 600px, otherwise 120dp = 360px.
        int widthDp = screen == Jzvd.SCREEN_FULLSCREEN ? 200 : 120;
        setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics()));
    }

    /**
     * 高亮当前速度
     */
    public void changeSpeed() {
        for (int i = 0; i < SPEEDS.length; i++) {
            TextView textView = contentView.findViewById(SPEED_IDS[i]);
            // Exact float comparison matches as long as speed holds one of the SPEEDS values, as
            // the 1.0f default and onClick do.
            textView.setTextColor(SPEEDS[i] == speed ? context.getResources().getColor(R.color.home_news_tip_color) : Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < SPEED_IDS.length; i++) {
            // E.g. a tap on speed_15 matches index 3 and sets speed to 1.5f; an id that matches
            // nothing leaves speed unchanged.
            if (v.getId() == SPEED_IDS[i]) {
                speed = SPEEDS[i];
            }
        }
        changeSpeed();
        if (speedChangeListener != null) {
            speedChangeListener.speedChange(speed);
        }
        dismiss();
    }
}
