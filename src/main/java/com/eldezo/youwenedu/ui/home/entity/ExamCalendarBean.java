/*
 * Holds the exam calendar response: a status code, a message and a list of exams, each with a
 * name, a date and the number of days left.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 考试日历接口返回。 */
public class ExamCalendarBean {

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
     * One calendar entry. It has no setters, so its private fields keep their defaults (null, or 0
     * for leftDays) unless they are set directly.
     */
    public static class DataBean {

        private String examName;
        private String examDate;
        private int leftDays;

        public String getExamName() {
            return examName;
        }

        public String getExamDate() {
            return examDate;
        }

        public int getLeftDays() {
            return leftDays;
        }
    }
}
