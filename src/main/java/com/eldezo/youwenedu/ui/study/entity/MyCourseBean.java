/*
 * List response whose data is a JSON array of products. Each product has a name, id, level-two
 * category, counts of lessons, exercises, real papers and mock papers, a last learn time,
 * progress, expiry text, cover image, class count and product type. hidden is the only field with
 * a setter, so callers can mark an entry after parsing while every other field stays as received.
 */
package com.eldezo.youwenedu.ui.study.entity;

import java.util.List;

/** 我的课程 / 我的题库列表返回；prodType 1 单科课程、2 课程套餐，hidden 为本地过期标记。 */
public class MyCourseBean {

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

    public static class DataBean {

        private String prodName;
        private int prodId;
        private int categoryLevel2;
        private int totalCount;
        private String lastLearnTime;
        /**
         * Progress comes as a double; this class does not say whether it is a fraction or a
         * percentage.
         */
        private double learnProgress;
        private String expireDateInfo;
        private int exercisesCount;
        private int realPaperCount;
        private int mockPaperCount;
        private String coverImg;
        /**
         * Starts false unless the response sets it, and setHidden is the only way to change it
         * afterwards.
         */
        private boolean hidden;
        private int classCount;
        private int prodType;

        public String getProdName() {
            return prodName;
        }

        public int getProdId() {
            return prodId;
        }

        public int getCategoryLevel2() {
            return categoryLevel2;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getLastLearnTime() {
            return lastLearnTime;
        }

        public double getLearnProgress() {
            return learnProgress;
        }

        public String getExpireDateInfo() {
            return expireDateInfo;
        }

        public int getExercisesCount() {
            return exercisesCount;
        }

        public int getRealPaperCount() {
            return realPaperCount;
        }

        public int getMockPaperCount() {
            return mockPaperCount;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public int getClassCount() {
            return classCount;
        }

        public int getProdType() {
            return prodType;
        }
    }
}
