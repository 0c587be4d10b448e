/*
 * Stand-in for the Banner library (com.ms.banner.holder.BannerViewHolder), written for this app,
 * with only the members the app calls.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 创建轮播图每一页的视图。
 */
public interface BannerViewHolder {

    /**
     * @param position page index, 0 to pages - 1
     * @param data     the element of the list passed to Banner.setPages at that index
     */
    View createView(Context context, int position, Object data);
}
