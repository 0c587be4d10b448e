/*
 * Response model for one teacher's detail: code and msg for the status check, plus a single
 * DataBean holding head image, name, brief introduction and profession text.
 */
package com.eldezo.youwenedu.teacher.entity;

/** 讲师详情返回；profession 以逗号分隔。 */
public class TeacherInfoBean {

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

        private String headImg;
        private String tName;
        private String briefInfo;
        /**
         * Held as one string; any splitting on commas is up to the caller.
         */
        private String profession;

        public String getHeadImg() {
            return headImg;
        }

        public String getTName() {
            return tName;
        }

        public String getBriefInfo() {
            return briefInfo;
        }

        public String getProfession() {
            return profession;
        }
    }
}
