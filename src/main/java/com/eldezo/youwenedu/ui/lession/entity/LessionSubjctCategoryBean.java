/*
 * Response for subject categories. data lists first-level nodes, each with an id, a name and a
 * list of second-level ChildrenBean nodes.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import java.util.List;

/** 科目分类（一级及其二级）列表返回。 */
public class LessionSubjctCategoryBean {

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

        private int nodeId;
        private String nodeName;
        /**
         * A public field with no getter, read and written directly; it starts false because
         * nothing here sets it.
         */
        public boolean isSelected;
        /**
         * May be null when a first-level node has no second-level entries.
         */
        private List<ChildrenBean> children;

        public int getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private int nodeId;
            private String nodeName;

            public int getNodeId() {
                return nodeId;
            }

            public String getNodeName() {
                return nodeName;
            }
        }
    }
}
