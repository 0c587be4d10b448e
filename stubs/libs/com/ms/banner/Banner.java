/*
 * Stand-in for the Banner library (com.ms.banner.Banner), written for this app, with only the
 * members the app calls. An image carousel: a ViewPager inside a FrameLayout, turned by a Handler.
 */
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图。设置好页面后调用start()；自动播放时每隔delayTime毫秒翻到下一页，最后一页之后回到第一页。
 * 页码总是0到页数-1。
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> pages = new ArrayList<>();
    private BannerViewHolder viewHolder;
    private boolean autoPlay;
    private int delayTime = 2000;
    private boolean started;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                // The page listener below schedules the next turn; back to the first page without
                // scrolling past all the others.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page chosen by hand also waits a full delay before the next turn.
                scheduleTurn();
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * Only style 0 is used: no indicator of the banner's own (the caller draws its dots).
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setPages(List<?> pages, BannerViewHolder viewHolder) {
        this.pages.clear();
        this.pages.addAll(pages);
        this.viewHolder = viewHolder;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /** Milliseconds between two turns. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Builds the pages from what setPages gave and shows the first; starts turning if auto-play is
     * on. Calling it again (a rebound list row) starts over with the new pages.
     */
    public Banner start() {
        handler.removeCallbacks(turnPage);
        viewPager.setAdapter(new PageAdapter(new ArrayList<>(pages), viewHolder));
        viewPager.setCurrentItem(0, false);
        started = true;
        scheduleTurn();
        return this;
    }

    /**
     * Replaces the listener set before; it gets the page index 0 to pages - 1.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turnPage);
        if (started && autoPlay && pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口（如列表回收）时停止轮播
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private static class PageAdapter extends PagerAdapter {
        private final List<Object> data;
        private final BannerViewHolder holder;

        PageAdapter(List<Object> data, BannerViewHolder holder) {
            this.data = data;
            this.holder = holder;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = holder.createView(container.getContext(), position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
