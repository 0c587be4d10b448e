/*
 * Holds one page of question-and-answer list items. Each item carries a title, an author, a reply
 * count, a category name, a creation time, an avatar and a nested list of child entries.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 问答列表（提问、回答、搜索、收藏）分页返回。 */
public class HomeAnswerBean {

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

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * These fields have no setters, so replyCount and the other values cannot be changed
             * through this class's public methods.
             */
            private int id;
            private String title;
            private String creatorAccount;
            private int replyCount;
            private String typeName;
            private String createTime;
            private String headImg;
            /**
             * Each child entry is only an id and a text; the list stays null if it was never set.
             */
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreatorAccount() {
                return creatorAccount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadImg() {
                return headImg;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {

                private int id;
                private String content;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
