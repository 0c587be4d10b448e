/*
 * Extends the JZ standard player. init inserts four text buttons ahead of the fullscreen button in
 * the bottom bar and routes their clicks to an optional JzVideoListener. The screen-mode overrides
 * show three of those buttons only in fullscreen. Back presses go to the listener when one is set.
 * Progress ticks and completion are forwarded to VideoPlayInterface. Both listeners are set after
 * construction and may be null, so every use checks for null first.
 */
package com.eldezo.youwenedu.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JzvdStd;

/**
 * 课程播放器：在 JzvdStd 的底部栏加上 倍速/选集/投屏/下一节，
 * 返回键和这些按钮交给 JzVideoListener，播放进度和播放完成交给 VideoPlayInterface。
 */
public class AGVideo extends JzvdStd {

    /**
     * When null, the bar buttons do nothing and the back button keeps the player's default
     * behavior.
     */
    private JzVideoListener jzVideoListener;
    private VideoPlayInterface videoPlayInterface;
    private TextView speedTv;
    private TextView selectPartsTv;
    private TextView throwingScreenTv;
    private TextView nextTv;

    public interface JzVideoListener {
        void backClick();

        void speedClick();

        void selectPartsClick();

        void throwingScreenClick();

        void nextClick();
    }

    public AGVideo(Context context) {
        super(context);
    }

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJzVideoListener(JzVideoListener jzVideoListener) {
        this.jzVideoListener = jzVideoListener;
    }

    public void setVideoPlayInterface(VideoPlayInterface videoPlayInterface) {
        this.videoPlayInterface = videoPlayInterface;
    }

    /**
     * 父类构造里就会调用，这里的字段不能带初始值
     */
    @Override
    public void init(Context context) {
        super.init(context);
        // 按钮插在全屏按钮前面
        int index = bottomContainer.indexOfChild(fullscreenButton);
        speedTv = addBottomText(context, "倍速", index++);
        selectPartsTv = addBottomText(context, "选集", index++);
        throwingScreenTv = addBottomText(context, "投屏", index++);
        nextTv = addBottomText(context, "下一节", index);
        speedTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after init still receives
                // clicks.
                if (jzVideoListener != null) {
                    jzVideoListener.speedClick();
                }
            }
        });
        selectPartsTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jzVideoListener != null) {
                    jzVideoListener.selectPartsClick();
                }
            }
        });
        throwingScreenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jzVideoListener != null) {
                    jzVideoListener.throwingScreenClick();
                }
            }
        });
        nextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jzVideoListener != null) {
                    jzVideoListener.nextClick();
                }
            }
        });
        // The player starts in normal mode, so the fullscreen-only buttons begin hidden.
        showFullscreenButtons(false);
    }

    private TextView addBottomText(Context context, String text, int index) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels for the current screen; at density 3 this is 24 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        // Each button fills the bar's height and is as wide as its text plus padding.
        bottomContainer.addView(textView, index, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * 选集、投屏、下一节只在全屏时显示，倍速一直显示
     */
    private void showFullscreenButtons(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        selectPartsTv.setVisibility(visibility);
        throwingScreenTv.setVisibility(visibility);
        nextTv.setVisibility(visibility);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        showFullscreenButtons(false);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        showFullscreenButtons(true);
    }

    /**
     * 倍速按钮显示当前速度，1倍时显示"倍速"
     */
    public void speedChange(float speed) {
        // 1f restores the plain label. 1.5f shows 1.5X, and 2f shows 2.0X because float
        // concatenation keeps one decimal.
        if (speed == 1f) {
            speedTv.setText("倍速");
        } else {
            speedTv.setText(speed + "X");
        }
    }

    @Override
    protected void clickBack() {
        // A set listener fully replaces the default back handling; super runs only when none is
        // set.
        if (jzVideoListener != null) {
            jzVideoListener.backClick();
        } else {
            super.clickBack();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        // Sends only the position on every tick, after the parent's handling. Nothing is sent when
        // no interface is set.
        super.onProgress(progress, position, duration);
        if (videoPlayInterface != null) {
            videoPlayInterface.progress(position);
        }
    }

    /**
     * 先回调播放页（这时还能取到播放位置，用来保存进度并切到下一节），
     * 播放页已经换了新视频时不再走父类的结束流程，免得把新视频也结束掉。
     */
    @Override
    public void onCompletion() {
        // Captured before the callback so that the identity check below can tell whether the
        // callback swapped in a new media interface.
        JZMediaInterface finished = mediaInterface;
        if (videoPlayInterface != null) {
            videoPlayInterface.onCompletion();
        }
        if (mediaInterface == finished) {
            super.onCompletion();
        }
    }
}
