package com.eldezo.youwenedu.ui.home.entity;

/** 提交回答接口返回，调用方只读 code/msg。 */
public class QuestionReplyBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
