/*
 * Draws a Drawable divider after every item of a linear RecyclerView. Its thickness starts from
 * the Drawable's intrinsic size along the list direction and can be replaced in dp through
 * setWidth. getItemOffsets reserves that many pixels after each item. onDraw sets the Drawable's
 * bounds to the same strip and draws it once per attached child.
 */
package com.eldezo.youwenedu.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用 Drawable 画的列表分割线
 */
public class RecycleDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    /** 分割线粗细(px) */
    private int mWidth;

    /**
     * @param orientation 列表方向 LinearLayoutManager.VERTICAL / HORIZONTAL
     */
    public RecycleDivider(Drawable divider, int orientation) {
        this.mDivider = divider;
        this.mOrientation = orientation;
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A Drawable with no intrinsic size reports -1; clamping to 0 keeps the offset from going
        // negative, so such a Drawable shows nothing until setWidth is called.
        this.mWidth = Math.max(size, 0);
    }

    /**
     * 设置分割线粗细(dp)
     */
    public void setWidth(Context context, int width) {
        // Converts dp to px and rounds: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to
        // 3. The new width affects only later layout and drawing passes; this method does not ask
        // for either.
        this.mWidth = (int) (width * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mWidth);
        } else {
            outRect.set(0, 0, mWidth, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // One Drawable instance serves every child, so its bounds are reset before each
                // draw.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mWidth);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mWidth, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
