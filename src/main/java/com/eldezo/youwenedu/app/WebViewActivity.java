/*
 * Shows a web page under the shared title bar. start packs the URL and title into the intent, and
 * onCreate reads them back, shows the title and loads the URL.
 */
package com.eldezo.youwenedu.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 网页页面（用户协议、隐私政策）
 */
public class WebViewActivity extends BaseFragmentActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    @BindView(R.id.web)
    WebView webView;

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // getTitleBar also makes the normally hidden title bar visible.
        getTitleBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentTrigger(int action, Bundle args) {

    }
}
