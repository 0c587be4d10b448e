package com.eldezo.youwenedu.ui.tiku.entity;

/** 题库考试日期详情返回，调用方只读 code/msg。 */
public class ExamDateDetailBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
