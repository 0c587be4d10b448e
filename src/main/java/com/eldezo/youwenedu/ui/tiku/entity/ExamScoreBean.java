/*
 * Holds the parsed score-report response: a status code and message, plus a data block with the
 * exam's overall right count, total count and score, and a list with one entry per question type.
 * No class here has setters or constructors, so every field is filled reflectively by a JSON
 * deserializer and read back through the getters.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

import java.util.List;

/** 成绩报告返回，含各题型的对题数和得分。 */
public class ExamScoreBean {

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
     * Overall result for the exam; examTypeData is null when the response omits it, so check it
     * before iterating.
     */
    public static class DataBean {

        private String examName;
        private String createTime;
        private int rightCount;
        private int totalCount;
        private double myScore;
        private List<ExamTypeDataBean> examTypeData;

        public String getExamName() {
            return examName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public double getMyScore() {
            return myScore;
        }

        public List<ExamTypeDataBean> getExamTypeData() {
            return examTypeData;
        }

        /**
         * One question type in the report; its counts and score cover that type alone, next to the
         * totals in the enclosing DataBean.
         */
        public static class ExamTypeDataBean {

            private String examTypeName;
            private int rightCount;
            private int itemCount;
            private double myScore;

            public String getExamTypeName() {
                return examTypeName;
            }

            public int getRightCount() {
                return rightCount;
            }

            public int getItemCount() {
                return itemCount;
            }

            public double getMyScore() {
                return myScore;
            }
        }
    }
}
