/*
 * Response for the year list under a course. data is a list rather than a single object, and each
 * entry pairs a composite string nodeId with its nodePath.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import java.io.Serializable;
import java.util.List;

/** 课程年份（二级目录）列表返回；nodeId 形如 "<prodId>-<year>"。 */
public class CategoryLevelTwoBean {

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
     * Serializable, so entries can be put into an Intent or Bundle.
     */
    public static class DataBean implements Serializable {

        private String nodeId;
        private String nodePath;

        public String getNodeId() {
            return nodeId;
        }

        public String getNodePath() {
            return nodePath;
        }
    }
}
