/*
 * Two read-only fields, a numeric code and a message string, and nothing else.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 发送找回密码验证码的返回。 */
public class UserCodeData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
