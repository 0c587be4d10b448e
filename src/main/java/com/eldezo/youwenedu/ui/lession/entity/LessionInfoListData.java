/*
 * Response for the course groups inside a package. data is a list of groups, each with a name and
 * its courses, and either list may be null. LessionPackageAdapter shows each DataBean as a group
 * and each CoursesBean as a child row.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import java.util.List;

/** 课程包下的课程分组列表返回。 */
public class LessionInfoListData {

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

        /** 分组名称（课程包内的科目/阶段） */
        private String nodeName;
        private List<CoursesBean> courses;

        public String getNodeName() {
            return nodeName;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        /**
         * The only nested type here with setters, so course rows can be changed after loading.
         */
        public static class CoursesBean {

            private String prodName;
            /**
             * Shown in the child row as the number of lessons.
             */
            private int classCount;
            /**
             * prodId and id are both passed to PlayActivity.start when the row is tapped.
             */
            private int prodId;
            private int id;
            /**
             * The adapter multiplies this by 100 for display, so 0.5 shows as 50%.
             */
            private double learnProgress;

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            public int getClassCount() {
                return classCount;
            }

            public void setClassCount(int classCount) {
                this.classCount = classCount;
            }

            public int getProdId() {
                return prodId;
            }

            public void setProdId(int prodId) {
                this.prodId = prodId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getLearnProgress() {
                return learnProgress;
            }

            public void setLearnProgress(double learnProgress) {
                this.learnProgress = learnProgress;
            }
        }
    }
}
