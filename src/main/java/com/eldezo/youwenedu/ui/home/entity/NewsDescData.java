package com.eldezo.youwenedu.ui.home.entity;

/** 资讯详情接口返回，调用方只读 code/msg。 */
public class NewsDescData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
