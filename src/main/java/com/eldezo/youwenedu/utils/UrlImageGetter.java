/*
 * Lets Html parsing show network images inside a TextView. Each getDrawable call hands back an
 * empty wrapper drawable at once so the text can be laid out; Glide loads the image in the
 * background and, when it arrives, sizes the wrapper and re-sets the TextView's text so the image
 * span is measured again with the image in place.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 中的 &lt;img&gt;：先返回空的占位图，Glide 加载完成后填入图片并重新设置文字
 */
public class UrlImageGetter implements Html.ImageGetter {

    private Context context;
    private TextView textView;

    public UrlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Its bounds start at zero, so the image takes no space until it has loaded.
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // 比控件宽时按控件宽度等比缩小
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Scales in integers: an 800×600 image in a 400-pixel content width becomes
                    // 400×300. Before layout the width is 0, maxWidth is not positive, and the
                    // intrinsic size is kept.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // The wrapper's bounds give the span its size and the inner bounds tell the image
                // where to draw, so both are set to the same box.
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again forces a new layout, since the span's size changed
                // after it was first measured.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and color filters are ignored, and TRANSLUCENT makes no opacity promise about the
         * inner image.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
