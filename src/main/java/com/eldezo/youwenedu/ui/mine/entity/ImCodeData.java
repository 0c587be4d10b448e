/*
 * Response envelope whose nested data object holds one string, the captcha image payload, read
 * through getData().getData(). Either level can be null when the response leaves it out.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 图形验证码返回，data.data 形如 "data:image/...;base64,<图片>"。 */
public class ImCodeData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String data;

        public String getData() {
            return data;
        }
    }
}
