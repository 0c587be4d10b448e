/*
 * Holds one page of evaluations for a test paper or course. code and msg report the request
 * result, and data.dataList holds the rows. Each row carries the comment text and time, the
 * author's city, IP info and avatar, a reply with its time, a my flag, and up and down counts.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import java.util.List;

/** 评价（试卷/课程）分页列表返回。 */
public class AnswerDetailBean {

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
         * May be null when the response has no list, so check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int id;
            private String courseName;
            private String createTime;
            private String commentInfo;
            private String cityName;
            private String ipInfo;
            private String headImg;
            private String replyInfo;
            private String replyTime;
            /**
             * Read through isMy(); false when the response leaves it out.
             */
            private boolean my;
            /**
             * Both counts are plain ints and are 0 when absent.
             */
            private int upCount;
            private int downCount;
            private String likeType;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCommentInfo() {
                return commentInfo;
            }

            public String getCityName() {
                return cityName;
            }

            public String getIpInfo() {
                return ipInfo;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getReplyInfo() {
                return replyInfo;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public boolean isMy() {
                return my;
            }

            public int getUpCount() {
                return upCount;
            }

            public int getDownCount() {
                return downCount;
            }

            public void setLikeType(String likeType) {
                this.likeType = likeType;
            }
        }
    }
}
