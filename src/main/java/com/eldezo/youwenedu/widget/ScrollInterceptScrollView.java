/*
 * Adds horizontal swipe detection to NestedScrollView's vertical scrolling. On ACTION_DOWN it
 * records the raw screen start point in mPosX and mPosY. On ACTION_UP it compares the end point
 * with that start. A mostly horizontal move of more than 50 pixels is reported to the listener as
 * LEFTMOVE or RIGHTMOVE, and the event is intercepted.
 */
package com.eldezo.youwenedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class ScrollInterceptScrollView extends NestedScrollView {
    private int mPosX;
    private int mTouchSlop;
    private int mPosY;


    /**
     * Direction codes passed to onUpState.
     */
    public int LEFTMOVE=1; //向左滑动
    public int RIGHTMOVE=2;//向右滑动


   private OnItemClickListener listener;
   private boolean isCommiyt= false;
   public  void setItemClickListener( OnItemClickListener listener){
       this.listener=listener;
   }

    public interface OnItemClickListener {
        void onUpState(int type);
    }

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the start point stays valid even
                // if the content scrolls before the finger lifts.
                mPosX = (int) ev.getRawX();
               mPosY = (int) ev.getRawY();

                break;

            case MotionEvent.ACTION_UP:


                int newposY = (int) ev.getRawY();
                int newpostX = (int) ev.getRawX();
                // 水平位移大于垂直位移且超过50像素时视为左右滑动，拦截该事件
                if (Math.abs(newpostX-mPosX)> Math.abs(newposY-mPosY)&&Math.abs(newpostX-mPosX) > 50) {
                    int typ=0;
                    // The horizontal distance already exceeds 50 here, so a value below 50 can
                    // only be below -50, which is a leftward move. Example: down at x=300 and up
                    // at x=200 with 20 pixels of vertical drift gives -100, so LEFTMOVE.
                    if (newpostX-mPosX < 50) {
                        typ=LEFTMOVE;
                        if(listener!=null){
                        listener.onUpState(typ);

                        }
                        Log.e("ScrollLog向向向","onInterceptTouchEvent左左左左左左左左滑动滑动滑动滑动滑动滑动");
                    } else if (newpostX- mPosX > 50) {
                        typ=RIGHTMOVE;
                        if(listener!=null){
                            listener.onUpState(typ);

                        }
                        Log.e("ScrollLog向向向","onInterceptTouchEventrightrightrightrightrightrightrightright");

                    }

                            // Returning true takes the gesture away from the child views. Other
                            // actions, and short or mostly vertical moves, fall through to
                            // NestedScrollView's own handling.
                            return true;

                }

                break;

        }

        return super.onInterceptTouchEvent(ev);


    }

}
