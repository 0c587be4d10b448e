/*
 * Holds one page of past-paper results: a status code, a message and a list of papers with their
 * score and timing figures.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 试卷（历年真题）分页列表返回。 */
public class ExamPagersBean {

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
             * All numeric fields are ints, so a missing value reads as 0 rather than null.
             */
            private int paperId;
            private String paperName;
            private int examItemCount;
            /**
             * passScore and totalScore are stored independently; nothing here checks that the pass
             * mark is at most the total.
             */
            private int passScore;
            private int totalScore;
            private int examTime;

            public int getPaperId() {
                return paperId;
            }

            public String getPaperName() {
                return paperName;
            }

            public int getExamItemCount() {
                return examItemCount;
            }

            public int getPassScore() {
                return passScore;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public int getExamTime() {
                return examTime;
            }
        }
    }
}
