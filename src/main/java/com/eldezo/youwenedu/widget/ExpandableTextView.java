/*
 * Builds, in code, a vertical pair of text views: the content, capped at three lines with an end
 * ellipsis, and a toggle label below it. setText resets to collapsed, hides the toggle and, once
 * the text is laid out, shows the toggle only when the text overflows the cap. Clicking the toggle
 * flips isExpand through setExpand, which lifts or restores the line cap and swaps the label.
 */
package com.eldezo.youwenedu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开收起的文本：超过 3 行时折叠，点击“展开全文”/“收起”切换
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView contentTv;
    private final TextView expandTv;
    private boolean isExpand = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentTv = new TextView(context);
        contentTv.setTextColor(Color.parseColor("#333333"));
        // setTextSize(float) takes scaled pixels, so 14 here means 14 sp.
        contentTv.setTextSize(14);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        contentTv.setMaxLines(MAX_COLLAPSED_LINES);
        addView(contentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expandTv = new TextView(context);
        expandTv.setTextColor(Color.parseColor("#2D7BF6"));
        expandTv.setTextSize(14);
        expandTv.setText("展开全文");
        expandTv.setVisibility(GONE);
        expandTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!isExpand);
            }
        });
        addView(expandTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Resetting first makes a reused view start collapsed with its toggle hidden, even if it
        // was expanded for the previous text.
        setExpand(false);
        expandTv.setVisibility(GONE);
        contentTv.setText(text);
        // 排版完成后才知道行数，超过折叠行数才显示切换按钮
        contentTv.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = contentTv.getLineCount();
                // The null-layout check covers a view not laid out yet. The ellipsis count on the
                // last shown line catches text cut off at the cap when the line count alone does
                // not exceed three.
                if (contentTv.getLayout() != null && lineCount > 0
                        && (lineCount > MAX_COLLAPSED_LINES
                        || contentTv.getLayout().getEllipsisCount(lineCount - 1) > 0)) {
                    expandTv.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void setExpand(boolean expand) {
        isExpand = expand;
        // Integer.MAX_VALUE removes the line cap.
        contentTv.setMaxLines(expand ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        expandTv.setText(expand ? "收起" : "展开全文");
    }
}
