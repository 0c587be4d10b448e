package com.eldezo.youwenedu.ui.home.entity;

/** 考试日历接口返回，调用方只读 code/msg。 */
public class ExamCalendarBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
