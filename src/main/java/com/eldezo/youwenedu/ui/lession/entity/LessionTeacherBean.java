package com.eldezo.youwenedu.ui.lession.entity;

/** 课程讲师接口返回，调用方只读 code/msg。 */
public class LessionTeacherBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
