/*
 * Stand-in for the RichText library (com.zzhoujay.richtext.RichText), written for this app, with
 * only the members the app calls. The HTML goes into the TextView through android.text.Html (by
 * way of HtmlCompat, which picks the call for the device's API level); images are not fetched.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * 把HTML显示到TextView：RichText.fromHtml(html).singleLoad(false).into(textView)。
 */
public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /**
     * Images are not fetched, so there is nothing to cache.
     */
    public static void initCacheDir(Context context) {
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /**
     * The text is always set synchronously in into(), so this has no effect.
     */
    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
