/*
 * Paged response for the member's comments on exam questions. data wraps dataList, and each entry
 * locates the question by node id, paper id and question id. It also gives the question text, the
 * commenter's account and avatar, the comment with its time, and a reply with its time. All fields
 * are read-only.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 我的试题评价分页列表返回。 */
public class MyExamCommentListBean {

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
             * id identifies the comment; nodeId, paperId and examItemId together point at the
             * question it was made on.
             */
            private int id;
            private int nodeId;
            private int paperId;
            private int examItemId;
            private String examContent;
            private String memberAccount;
            private String headImg;
            private String createTime;
            private String commentInfo;
            /**
             * Both reply strings are stored as sent and may each be absent on its own, in which
             * case it reads as null.
             */
            private String replyInfo;
            private String replyTime;

            public int getId() {
                return id;
            }

            public int getNodeId() {
                return nodeId;
            }

            public int getPaperId() {
                return paperId;
            }

            public int getExamItemId() {
                return examItemId;
            }

            public String getExamContent() {
                return examContent;
            }

            public String getMemberAccount() {
                return memberAccount;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCommentInfo() {
                return commentInfo;
            }

            public String getReplyInfo() {
                return replyInfo;
            }

            public String getReplyTime() {
                return replyTime;
            }
        }
    }
}
