/*
 * Turns touches on a RecyclerView into item clicks. The GestureDetector's listener returns true
 * only for a single tap-up. At that point the child under the touch and its adapter position are
 * passed to itemClickListener, and the event is intercepted.
 */
package com.eldezo.youwenedu.view.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目单击监听(触摸事件里判断单击)
 */
public abstract class RecycleItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mGestureDetector;

    public RecycleItemClickListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    public abstract void itemClickListener(View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, the detector is fed only events that land on a child;
        // touches over empty space never reach it.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // NO_POSITION is reported for a child that has no adapter position, for example one
            // being removed; such taps are ignored and not intercepted.
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener(child, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
