/*
 * Holds the home subject-tab list. Each DataBean mixes fields from the server with fields set
 * locally, and some of its fields can be changed after loading.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 首页科目标签列表返回；DataBean 也用作首页宫格图标（本地 drawable、考试名和剩余天数）。 */
public class HomeTitleBean {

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

        /**
         * nodeId and imgUrl have no setters, while nodeName, alias, drawable, examName and
         * leftDays do, so only the latter can be filled or changed on the client.
         */
        private int nodeId;
        private String nodeName;
        private String alias;
        private String imgUrl;
        /**
         * Drawable resource id; 0 when it has not been set.
         */
        private int drawable;
        private String examName;
        private int leftDays;
        /**
         * Public mutable flag with no accessor; it defaults to false and is read and written
         * directly.
         */
        public boolean isSelected;

        public int getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public void setLeftDays(int leftDays) {
            this.leftDays = leftDays;
        }
    }
}
