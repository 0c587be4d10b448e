/*
 * Holds the response to posting an answer; its data carries only a reply count.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 提交回答接口返回。 */
public class QuestionReplyBean {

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

        /**
         * Reads as 0 when absent.
         */
        private int replyCount;

        public int getReplyCount() {
            return replyCount;
        }
    }
}
