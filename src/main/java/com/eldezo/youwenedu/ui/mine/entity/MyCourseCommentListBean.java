/*
 * Paged response for the member's course comments. data wraps dataList, and each entry combines
 * the course (id, name, cover image), the commenter (account, avatar), the comment text with its
 * time, and a reply text with its own time. Every field is a plain getter over a value filled in
 * by parsing, with no setters.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 我的课程评价分页列表返回。 */
public class MyCourseCommentListBean {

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
             * id identifies the comment itself and courseId the course it belongs to; the two are
             * separate numbers.
             */
            private int id;
            private int courseId;
            private String courseName;
            private String coverImg;
            private String memberAccount;
            private String headImg;
            private String createTime;
            private String commentInfo;
            /**
             * Reply text and reply time are independent strings; this class does not tie the
             * presence of one to the other.
             */
            private String replyInfo;
            private String replyTime;

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCoverImg() {
                return coverImg;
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
