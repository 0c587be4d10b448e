/*
 * Holds two strings, data and imgCode, through plain getters and setters with no checks; both stay
 * null until set.
 */
package com.eldezo.youwenedu.ui.mine.entity;

public class LoginCodeBean {

    private String data;
    private String imgCode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }
}
