/*
 * Makes a floating action button draggable within its parent and snaps it to the nearer side edge
 * when a drag ends. onTouchEvent records the press on ACTION_DOWN and, on ACTION_MOVE, shifts the
 * view by each raw-coordinate delta while clamping it inside the parent. On ACTION_UP it either
 * treats a short movement as a tap or animates the view to the left or right edge. The listener
 * set with setFloatActionButtonOnclickListener receives taps and must be set before one happens,
 * since it is called without a null check.
 */
package com.eldezo.youwenedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DragFloatActionButton extends FloatingActionButton {
    /**
     * Raw screen coordinates of the previous touch event, used for each move delta and, on
     * release, to pick the snap side.
     */
    private int lastX;
    private int lastY;
    /**
     * Parent size captured on ACTION_DOWN; while either value is 0, moves are ignored.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Raw point where the press started, compared with the release point to detect a tap.
     */
    private int downX, downY;
    /**
     * Set when the latest ACTION_MOVE actually moved the view; a zero-distance move clears it
     * again.
     */
    private boolean isDrag;

    public interface FloatActionButtonOnclickListener {
        void tabOnClick();
    }

    private FloatActionButtonOnclickListener floatActionButtonOnclickListener = null;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context,
                                 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);

                isDrag = false;
                // Keeps the parent from intercepting the following move events, so the parent
                // cannot take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 记录触摸点坐标
                lastX = rawX;
                lastY = rawY;
                downX = (int) event.getRawX();//获取相对屏幕的坐标，即以屏幕左上角为原点
                downY = (int) event.getRawY();
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (parentHeight == 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // 移动的距离
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // Zero distance means the finger has not moved since the last event, so the view
                // stays put and the event does not count as a drag.
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                // 检测是否到达边缘 左上右下
                x = x < 0 ? 10 : x > parentWidth - getWidth() ? parentWidth
                        - getWidth() - 10 : x;
                // The vertical clamp is flush with the parent's top and bottom, unlike the 10 px
                // horizontal margin above; e.g. parent 1800 high and view 150 high turns y 1700
                // into 1650.
                if (y < 0) {
                    y = 0;
                } else if ((y + getHeight()) > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                // Updating the last point after every move makes the next delta incremental
                // instead of measured from the press point.
                lastX = rawX;
                lastY = rawY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Release handling runs unless the view was not dragged and already sits exactly
                // at an edge.
                if (!isNotDrag()) {
                    setPressed(false);
                    int x2 = (int) event.getRawX();
                    int y2 = (int) event.getRawY();
                    // Movement of up to 50 px on each axis counts as a tap, e.g. press (100,200)
                    // and release (130,240) fires tabOnClick and skips snapping.
                    if ((Math.abs((downX - x2)) <= 50) && (Math.abs((downY - y2)) <= 50)) {
                        floatActionButtonOnclickListener.tabOnClick();
                        break;
                    }
                    // 边缘检测
                    if (lastX <= (parentWidth >> 1)) {
                        // 靠左吸附
                        lastX = 0;
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500).x(lastX)
                                .start();
                    } else {
                        // Snapping compares the raw finger X with half the parent width and,
                        // unlike the drag clamp, leaves no margin; e.g. parent 1080 wide with the
                        // finger at 600 goes to 1080 minus the view width.
                        lastX = parentWidth - getWidth();
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500).x(lastX)
                                .start();
                    }

                }
                break;
            }
            default:
                break;
        }
        // When the view was not dragged and sits at an edge, FloatingActionButton handles the
        // event normally; otherwise the gesture is consumed here.
        if (isNotDrag()) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * True only when no drag happened and x is exactly 0 or exactly parentWidth - width, the two
     * positions where the snap animation ends.
     */
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    public void setFloatActionButtonOnclickListener(FloatActionButtonOnclickListener floatActionButtonOnclickListener) {
        this.floatActionButtonOnclickListener = floatActionButtonOnclickListener;
    }
}
