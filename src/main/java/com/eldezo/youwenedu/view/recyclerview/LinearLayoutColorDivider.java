/*
 * Draws a solid-colour divider after every item of a linear RecyclerView. getItemOffsets reserves
 * a strip of mDividerHeight pixels below each item in a vertical list, or to its right otherwise,
 * and onDraw paints a rectangle into that same strip for each attached child. Both methods use the
 * same orientation and thickness, so the painted strip and the reserved gap line up.
 */
package com.eldezo.youwenedu.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纯色的列表分割线
 */
public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mDividerHeight;
    private final int mOrientation;

    /**
     * @param color         颜色，如 "#fff4f4f4"
     * @param dividerHeight 分割线粗细(px)
     * @param orientation   列表方向 LinearLayoutManager.VERTICAL / HORIZONTAL
     */
    public LinearLayoutColorDivider(String color, int dividerHeight, int orientation) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // colour fails when the divider is built, not when it is drawn.
        mPaint.setColor(Color.parseColor(color));
        mPaint.setStyle(Paint.Style.FILL);
        mDividerHeight = dividerHeight;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every attached child, the last one included, gets a strip, matching the offset each of
        // them was given.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The strip starts after the child's bottom margin: a child ending at 200 px with
                // a 10 px margin and a 2 px divider is painted from 210 to 212, between the list's
                // left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
