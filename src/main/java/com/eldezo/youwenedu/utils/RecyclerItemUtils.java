/*
 * Scrolls a RecyclerView so a given adapter position sits in the middle along one axis. Both
 * public methods go through move, which centers at once when the item is already laid out, and
 * otherwise jumps to it first and centers on a later pass of the message queue.
 */
package com.eldezo.youwenedu.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 选中项滚动到中间
 */
public class RecyclerItemUtils {

    /**
     * 竖直列表：第 position 项滚动到垂直居中
     */
    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        move(recyclerView, position, false);
    }

    /**
     * 横向列表：第 position 项滚动到水平居中
     */
    public static void moveToHorizontalMiddle(RecyclerView recyclerView, int position) {
        move(recyclerView, position, true);
    }

    private static void move(final RecyclerView recyclerView, final int position, final boolean horizontal) {
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || position < 0) {
            return;
        }
        View child = manager.findViewByPosition(position);
        if (child != null) {
            scrollToCenter(recyclerView, child, horizontal);
            return;
        }
        // 不在屏幕内：先滚到该项，布局完成后再居中
        recyclerView.scrollToPosition(position);
        // The posted task runs after the layout that scrollToPosition requests, so the item view
        // normally exists by then; if it still does not, nothing more happens.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View view = manager.findViewByPosition(position);
                if (view != null) {
                    scrollToCenter(recyclerView, view, horizontal);
                }
            }
        });
    }

    private static void scrollToCenter(RecyclerView recyclerView, View child, boolean horizontal) {
        if (horizontal) {
            // Offset from item center to list center: an item spanning 500 to 700 in a list 400
            // pixels wide has center 600, minus 200 gives a scroll of 400.
            int dx = (child.getLeft() + child.getRight()) / 2 - recyclerView.getWidth() / 2;
            recyclerView.smoothScrollBy(dx, 0);
        } else {
            int dy = (child.getTop() + child.getBottom()) / 2 - recyclerView.getHeight() / 2;
            recyclerView.smoothScrollBy(0, dy);
        }
    }
}
