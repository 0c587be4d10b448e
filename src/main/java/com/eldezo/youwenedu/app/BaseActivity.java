/*
 * Shared base for the app's screens. It gives subclasses toast helpers, a loading dialog, a
 * network check and a common top bar. A LoadingUtil is built in onCreate and built again in
 * onStart, so showLoading and hideLoading need to run after onCreate. setCommendTitle wires the
 * bar's back icon to onLeftClick, which subclasses override.
 */
package com.eldezo.youwenedu.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.utils.LoadingUtil;
import com.eldezo.youwenedu.utils.TitleUtil;
import com.eldezo.youwenedu.utils.ToastUtil;

public class BaseActivity extends AppCompatActivity {

    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        loadingUtil = new LoadingUtil();
    }

    @Override
    protected void onStart() {
        super.onStart();

        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void showShortToast(String msg) {
        ToastUtil.shortToast(msg);
    }

    public void showShortToast(int resID) {
        ToastUtil.showShortToast(this, getString(resID));
    }

    public void showLoading() {
        loadingUtil.showLoadingDialog(this);
    }

    public void hideLoading() {
        loadingUtil.dismissLoadDialog();
    }

    /**
     * Reports only whether the system has an active default network. getActiveNetwork returns null
     * when there is none, and whether any server can be reached is not checked.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        return network != null;
    }

    /***
     *
     * <p>Description:通用状态栏</p>
     * @param text
     */
    public void setCommendTitle(String text) {
        // Looks up the bar in the current content view, so setContentView with a layout containing
        // topBar must have run first.
        TitleUtil titleUtil = new TitleUtil(this.findViewById(R.id.topBar));
        titleUtil.initTitle(4, R.id.topBarTitle, R.id.topBarLeft,
                0, R.drawable.icon_back, 0, text, "", "");
        titleUtil.setLeftListener(new TitleUtil.LeftListener() {
            @Override
            public void onLeftClick(View view) {
                BaseActivity.this.onLeftClick(view);
            }
        });
    }

    /**
     * By default this does nothing; screens that show the common title override it to handle the
     * back icon.
     */
    public void onLeftClick(View view){
        return;
    };

    @Override
    protected void onPause() {
        super.onPause();
    }
}
