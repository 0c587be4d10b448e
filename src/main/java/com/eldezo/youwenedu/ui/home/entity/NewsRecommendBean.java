package com.eldezo.youwenedu.ui.home.entity;

/** 相关资讯推荐接口返回，调用方只读 code/msg。 */
public class NewsRecommendBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
