package com.eldezo.youwenedu.ui.home.entity;

/** 回答的回复列表接口返回，调用方只读 code/msg。 */
public class QuestionReplyListBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
