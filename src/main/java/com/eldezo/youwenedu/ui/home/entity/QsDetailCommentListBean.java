/*
 * Holds the answers under a question. Each answer has an author, content, creation time, reply
 * count, vote type, up and down counts, and a my flag.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 问答详情下的回答列表返回。 */
public class QsDetailCommentListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only replyCount, likeType, upCount and downCount have setters. These match the fields
     * returned by QuestionReplyBean and QuestionUpAndDownBean, so an entry can be updated in place
     * from those responses.
     */
    public static class DataBean {

        private int id;
        private String headImg;
        private String creatorAccount;
        private String content;
        private String createTime;
        private int replyCount;
        /**
         * likeType is kept as a raw string; its values are not interpreted in this class.
         */
        private String likeType;
        /**
         * Boolean read through the getter isMy; false when absent.
         */
        private boolean my;
        private int upCount;
        private int downCount;

        public int getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getCreatorAccount() {
            return creatorAccount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        public boolean isMy() {
            return my;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }
    }
}
