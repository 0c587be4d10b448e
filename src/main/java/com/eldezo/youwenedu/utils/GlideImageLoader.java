/*
 * Static helpers that start Glide loads into an ImageView with one fixed transformation each:
 * none, center crop, fit center, circle crop or rounded corners, some with a requested size. Sizes
 * and radii are given in dp and turned into pixels by dp2px before Glide sees them. Each call ties
 * the load to the given context's lifecycle through Glide.with.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideImageLoader {

    /**
     * 原图加载
     */
    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 居中裁剪
     */
    public static void displayCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 本地图片按原始宽高显示
     */
    public static void displayDrawableWh(Context context, Drawable drawable, ImageView imageView) {
        // dontTransform stops Glide from adding the crop or fit it would otherwise derive from the
        // view's scale type.
        Glide.with(context).load(drawable).dontTransform().into(imageView);
    }

    /**
     * 按给定宽高（dp）等比缩放，完整显示（logo、头像）
     */
    public static void displayFitUri(Context context, String url, ImageView imageView, int width, int height) {
        // override asks Glide to decode to this pixel box, and fitCenter then scales the image to
        // fit inside it while keeping its aspect ratio.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(dp2px(context, width), dp2px(context, height)).fitCenter())
                .into(imageView);
    }

    /**
     * 等比缩放完整显示
     */
    public static void displayFitx(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void displayFitx(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).fitCenter().into(imageView);
    }

    /**
     * 按给定宽高（dp）加载网络图标
     */
    public static void displayResourceWh(Context context, String url, ImageView imageView, int width, int height) {
        // With no transform of its own here, Glide still applies the one implied by the view's
        // scale type within the overridden size.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(dp2px(context, width), dp2px(context, height)))
                .into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void displayRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void displayRound(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).circleCrop().into(imageView);
    }

    /**
     * 圆角图片，radius 为圆角半径（dp）
     */
    public static void displayRoundedCorners(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first so the corners are rounded on the already cropped bitmap; in the
        // other order the crop could cut the rounded corners off.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(dp2px(context, radius)))
                .into(imageView);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: 25 dp at density 1.5 is 37.5, plus 0.5
     * gives 38 pixels.
     */
    private static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
