package com.eldezo.youwenedu.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题栏（include 进来的 topBar）
 */
public class TitleUtil {

    private View topBar;
    private View leftView;

    public TitleUtil(View topBar) {
        this.topBar = topBar;
    }

    /**
     * @param style         标题栏样式，4 为左侧返回图标加标题（各页面均用 4）
     * @param titleId       标题控件 id
     * @param leftId        左侧控件 id
     * @param rightId       右侧控件 id，0 为无
     * @param leftDrawable  左侧图标，0 为不设
     * @param rightDrawable 右侧图标，0 为不设
     * @param title         标题文字
     * @param leftText      左侧文字（左侧为 TextView 时），空为不设
     * @param rightText     右侧文字（右侧为 TextView 时），空为不设
     */
    public void initTitle(int style, int titleId, int leftId, int rightId, int leftDrawable, int rightDrawable,
                          String title, String leftText, String rightText) {
        if (titleId != 0) {
            View titleView = topBar.findViewById(titleId);
            if (titleView instanceof TextView && title != null) {
                ((TextView) titleView).setText(title);
            }
        }
        if (leftId != 0) {
            leftView = topBar.findViewById(leftId);
            setSide(leftView, leftDrawable, leftText);
        }
        if (rightId != 0) {
            setSide(topBar.findViewById(rightId), rightDrawable, rightText);
        }
    }

    private void setSide(View view, int drawable, String text) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageView && drawable != 0) {
            ((ImageView) view).setImageResource(drawable);
        } else if (view instanceof TextView && !TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * 左侧控件点击，需在 initTitle 之后调用
     */
    public void setLeftListener(final LeftListener listener) {
        if (leftView == null) {
            return;
        }
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
    }

    public interface LeftListener {
        void onLeftClick(View view);
    }
}
