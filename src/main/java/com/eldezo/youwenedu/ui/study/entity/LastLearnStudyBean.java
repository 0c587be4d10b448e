/*
 * Response envelope for the most recent course studied. data names the course, resource and
 * teacher, and gives the teacher's avatar, a year value, the course id, and the watched position
 * and duration as ints. Everything is read-only and filled in by parsing.
 */
package com.eldezo.youwenedu.ui.study.entity;

/** 最近学习的课程返回（时间单位为秒）。 */
public class LastLearnStudyBean {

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

        private String courseName;
        private String resourceName;
        private String headImg;
        private String teacherName;
        private int yearValue;
        private int courseId;
        /**
         * Both values are ints, so a progress ratio needs floating-point division: 600 of 2400
         * gives 0.25 only after a cast, and 0 with plain int division.
         */
        private int videoCurrentTime;
        private int videoDuration;

        public String getCourseName() {
            return courseName;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getYearValue() {
            return yearValue;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getVideoCurrentTime() {
            return videoCurrentTime;
        }

        public int getVideoDuration() {
            return videoDuration;
        }
    }
}
