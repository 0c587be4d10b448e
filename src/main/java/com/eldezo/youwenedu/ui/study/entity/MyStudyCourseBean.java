/*
 * Study page response carrying two independent lists: a node tree and a flat course list. nodeList
 * holds top-level nodes, each with a children list of second-level nodes. courseList holds
 * products with name, progress, expiry text, id, level-two category, cover image and class count.
 * The class itself does not link courses to nodes, so any matching has to be done by the caller.
 */
package com.eldezo.youwenedu.ui.study.entity;

import java.util.List;

/** 学习页课程列表返回，带一级 / 二级科目树。 */
public class MyStudyCourseBean {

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

        private List<NodeListBean> nodeList;
        private List<CourseListBean> courseList;

        public List<NodeListBean> getNodeList() {
            return nodeList;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class NodeListBean {

            private int nodeId;
            private String nodeName;
            /**
             * ChildrenBean has no children field of its own, so the tree this class can hold stops
             * at two levels.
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

                /**
                 * These are the same two fields as the parent node, declared again in a separate
                 * class.
                 */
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

        public static class CourseListBean {

            private String prodName;
            private String lastLearnTime;
            /**
             * Double progress value, stored as sent; it stays 0.0 when the key is absent.
             */
            private double learnProgress;
            private String expireDateInfo;
            private int prodId;
            /**
             * A plain int; nothing here checks that it matches a nodeId in nodeList.
             */
            private int categoryLevel2;
            private String coverImg;
            private int classCount;

            public String getProdName() {
                return prodName;
            }

            public String getLastLearnTime() {
                return lastLearnTime;
            }

            public double getLearnProgress() {
                return learnProgress;
            }

            public String getExpireDateInfo() {
                return expireDateInfo;
            }

            public int getProdId() {
                return prodId;
            }

            public int getCategoryLevel2() {
                return categoryLevel2;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public int getClassCount() {
                return classCount;
            }
        }
    }
}
