/*
 * Holds related-news recommendations as a flat list of NewsListData entries placed directly under
 * data, without a dataList wrapper.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 相关资讯推荐接口返回。 */
public class NewsRecommendBean {

    private int code;
    private String msg;
    private List<NewsListData.DataBean.DataListBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<NewsListData.DataBean.DataListBean> getData() {
        return data;
    }
}
