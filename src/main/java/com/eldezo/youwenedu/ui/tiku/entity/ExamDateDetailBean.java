/*
 * Holds the question bank detail response: code and msg for the success check, and data with
 * names, the exam date text and three counts that QuestionBankActivity turns into its header.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

/** 题库详情返回（按 prodId）：题库名称、对应考试及日期、题量和试卷套数。 */
public class ExamDateDetailBean {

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
         * The text fields may be empty, and QuestionBankActivity checks each one before use; the
         * three int counts are printed directly.
         */
        private String prodName;
        private String examName;
        private String examDate;
        private int totalCount;
        private int realPaperCount;
        private int mockPaperCount;

        public String getProdName() {
            return prodName;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamDate() {
            return examDate;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getRealPaperCount() {
            return realPaperCount;
        }

        public int getMockPaperCount() {
            return mockPaperCount;
        }
    }
}
