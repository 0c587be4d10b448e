/*
 * Response whose data is a JSON array read directly into a List, one entry per question library
 * with its id, name and error count. All fields are read-only, and an absent data array leaves
 * getData() null rather than an empty list.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 错题本（按题库）列表返回。 */
public class WrongQuestionBean {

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

        private int examLibId;
        private String examLibName;
        private int errorCount;

        public int getExamLibId() {
            return examLibId;
        }

        public String getExamLibName() {
            return examLibName;
        }

        public int getErrorCount() {
            return errorCount;
        }
    }
}
