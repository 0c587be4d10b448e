/*
 * Response wrapper holding a status code, a message and a list of teacher rows, whose element type
 * is reused from the teacher list bean so the same item model can be shown in both places.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import com.eldezo.youwenedu.teacher.entity.TeacherListBean;

import java.util.List;

/** 课程讲师接口返回：播放页"讲师介绍"列出该年份课程的讲师，条目与师资列表相同。 */
public class LessionTeacherBean {

    private int code;
    private String msg;
    private List<TeacherListBean.DataBean.DataListBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TeacherListBean.DataBean.DataListBean> getData() {
        return data;
    }
}
