/*
 * Carries only a code and a message, with no data object and no setters.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 只带结果的通用返回（code 1 为成功）。 */
public class ResentPswData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
