package com.eldezo.youwenedu.ui.home.entity;

/** 问答点赞/踩接口返回，调用方只读 code/msg。 */
public class QuestionUpAndDownBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
