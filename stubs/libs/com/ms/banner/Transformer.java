/*
 * Stand-in for the Banner library (com.ms.banner.Transformer), written for this app, with only the
 * members the app calls.
 */
package com.ms.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面切换动画。
 */
public final class Transformer {

    /** The page in the middle is full size; pages moving off shrink to 85%. */
    public static final ViewPager.PageTransformer Scale = new ViewPager.PageTransformer() {
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };

    private Transformer() {
    }
}
