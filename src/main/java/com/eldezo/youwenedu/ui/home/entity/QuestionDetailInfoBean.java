/*
 * Holds a question's detail: title, content, author, avatar, creation time, view count, category
 * name, vote counts, vote type string and a favorite flag.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 问答详情接口返回。 */
public class QuestionDetailInfoBean {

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

    /**
     * Has no setters at all. Unlike QsDetailCommentListBean entries, its vote counts and favorite
     * flag cannot be changed through its public methods.
     */
    public static class DataBean {

        private String title;
        private String content;
        private String creatorAccount;
        private String headImg;
        private String createTime;
        private int viewCount;
        private String typeName;
        private int upCount;
        private int downCount;
        /**
         * Holds the same likeType string as QuestionUpAndDownBean, left uninterpreted.
         */
        private String likeType;
        /**
         * favorite defaults to false when absent.
         */
        private boolean favorite;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatorAccount() {
            return creatorAccount;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public String getLikeType() {
            return likeType;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }
}
