/*
 * Builds a white title bar in code from a back image on the left, a centered title and a row of
 * text buttons on the right, all 48dp tall. By default the back image finishes the hosting
 * activity when the view's context is one; setLeftTextListener replaces that behavior. addAction
 * appends buttons from TextAction objects, which carry the label and the click work.
 */
package com.eldezo.youwenedu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

/**
 * 标题栏：左侧返回、居中标题、右侧文字按钮
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout actionLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once and reused as the height of all three children.
        int height = dp(48);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        leftView = new ImageView(context);
        leftView.setId(R.id.title_bar_left);
        leftView.setImageResource(R.drawable.icon_back);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftView.setPadding(dp(12), 0, dp(12), 0);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is a wrapper that is not itself an Activity, the default tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centered in the whole bar rather than in the space between the side views, so a long
        // title can overlap them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        actionLayout = new LinearLayout(context);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionLayout, actionParams);
    }

    private int dp(int value) {
        // The pixel value is truncated, not rounded; e.g. 12dp at density 2.625 is 31.5, which
        // becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setTitleColor(int colorRes) {
        // Takes a color resource id, not a color value; passing a raw color fails the resource
        // lookup.
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    public void setLeftVisible(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftPadding(int padding) {
        // The value is in pixels and applies to both sides, replacing the 12dp default.
        leftView.setPadding(padding, 0, padding, 0);
    }

    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftTextListener(OnClickListener listener) {
        // Replaces the default finish-on-tap listener entirely.
        leftView.setOnClickListener(listener);
    }

    /**
     * 添加右侧按钮，返回按钮视图
     */
    public View addAction(final TextAction action) {
        // Buttons are appended left to right in call order inside the right-aligned row.
        TextView view = new TextView(getContext());
        view.setText(action.text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        actionLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 文字按钮
     */
    public abstract static class TextAction {
        /**
         * Read only by addAction, for the button label.
         */
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        public abstract void performAction(View view);
    }
}
