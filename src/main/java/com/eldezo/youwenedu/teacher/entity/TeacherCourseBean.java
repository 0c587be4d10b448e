/*
 * Response model for a teacher's course list: code and msg for the status check, plus a list of
 * DataBean entries. Each entry has a course name, class count, course and record ids, a learning
 * progress and a cover image URL.
 */
package com.eldezo.youwenedu.teacher.entity;

import java.util.List;

/** 讲师主讲课程列表返回。 */
public class TeacherCourseBean {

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

    /**
     * One course row; id and courseId are separate fields, and each has its own getter.
     */
    public static class DataBean {

        private String courseName;
        private int classCount;
        private int courseId;
        private int id;
        private double learnProgress;
        private String coverImg;

        public String getCourseName() {
            return courseName;
        }

        public int getClassCount() {
            return classCount;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getId() {
            return id;
        }

        public double getLearnProgress() {
            return learnProgress;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
