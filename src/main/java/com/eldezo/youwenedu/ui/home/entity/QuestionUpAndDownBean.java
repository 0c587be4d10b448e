/*
 * Holds the result of an up or down vote: the vote type string and the up and down counts.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 问答点赞/踩接口返回。 */
public class QuestionUpAndDownBean {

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
         * These three fields match the setters on QsDetailCommentListBean entries.
         */
        private String likeType;
        private int upCount;
        private int downCount;

        public String getLikeType() {
            return likeType;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getDownCount() {
            return downCount;
        }
    }
}
