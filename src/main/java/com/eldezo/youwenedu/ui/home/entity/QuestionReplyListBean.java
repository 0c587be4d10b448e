/*
 * Holds one page of replies to an answer. Each reply has only an author account, content and a
 * creation time.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 回答的回复列表接口返回。 */
public class QuestionReplyListBean {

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

        /**
         * Unlike QsDetailCommentListBean entries, replies carry no id or avatar, so they can be
         * told apart only by their three text fields.
         */
        public static class DataListBean {

            private String creatorAccount;
            private String content;
            private String createTime;

            public String getCreatorAccount() {
                return creatorAccount;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
