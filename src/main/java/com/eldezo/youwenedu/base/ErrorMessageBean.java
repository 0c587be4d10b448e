/*
 * Error reply with an int code and a message text.
 */
package com.eldezo.youwenedu.base;

/**
 * 接口错误返回
 */
public class ErrorMessageBean {
    private int code;
    private String msg;
}
