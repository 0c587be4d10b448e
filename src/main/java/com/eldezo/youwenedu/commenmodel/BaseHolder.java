/*
 * Abstract base for holders that build their own view. Each constructor asks the subclass for its
 * root view through initHolderView, then tags that view with the holder so code holding only the
 * view can get the holder back. bandData later fills the view with data.
 */
package com.eldezo.youwenedu.commenmodel;

import android.content.Context;
import android.view.View;

import com.eldezo.youwenedu.utils.LoadingUtil;

/**
 * 所有的holder基类
 * 主题使用模板方式设计
 * 如果自有specialModel可以自定义模板view
 */
public abstract class BaseHolder<T,V> {
    //holder展示视图
    public View holderView;
    private LoadingUtil loadingUtil;

    public BaseHolder(String objType, boolean isAll,int prodId){
        // initHolderView runs inside this constructor, before subclass field initializers and
        // constructor bodies run. It must return a view, because setTag is called on the result
        // straight after.
        this.holderView = initHolderView(objType,isAll,prodId);
        this.holderView.setTag(this);
    }

    public BaseHolder(Context context,String objType, boolean isAll,int prodId) {
        this.holderView = initHolderView(context,objType,isAll,prodId);
        this.holderView.setTag(this);
    }

    /**
     * 显示加载progress
     */
    public void showLoadingProgress(Context context) {
        if (loadingUtil == null)
            loadingUtil = new LoadingUtil();
        loadingUtil.showLoadingDialog(context);
    }

    /**
     * 隐藏加载progress
     */
    public void hideLoadingProgress() {
        // Hiding before any show does nothing, since the helper is only created by
        // showLoadingProgress.
        if (loadingUtil!=null)
        loadingUtil.dismissLoadDialog();
    }

    /**
     * 提供给外部的view实体
     */
    public View getHolderView() {
        return holderView;
    }

    /**
     * 初始化界面，并且孩子们Holder的根
     */
    public abstract View initHolderView(Context context,String objType,boolean isAll,int prodId);
    /***
     * 初始化界面，并且孩子们Holder的根
     */
    public abstract View initHolderView(String objType,boolean isAll,int prodId);
    /**
     * 绑定数据
     */
    public abstract void bandData(T bankInfoFrom,V data);
}
