/*
 * Models the chapter-practice catalogue response as a fixed three-level tree: DataBean holds the
 * top-level list, each ChildrenBeanXX node holds a list of ChildrenBeanX nodes, and each of those
 * holds ChildrenBean leaves. Code walking the tree reaches a leaf only through getData and then
 * getChildren three times, and any list along the way is null if the response leaves it out.
 * Fields have no setters and are filled reflectively during JSON parsing.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

import java.util.List;

/** 章节练习目录返回（三级：章、节、知识点）。 */
public class ExercisesCategoryBean {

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

        /**
         * Top level of the tree; when it is null or empty the response has no catalogue and
         * nothing below exists.
         */
        private List<ChildrenBeanXX> children;

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        /**
         * First-level node: only an id, a title and its children, with no counts or accuracy of
         * its own.
         */
        public static class ChildrenBeanXX {

            private int nodeId;
            private String title;
            private List<ChildrenBeanX> children;

            public int getNodeId() {
                return nodeId;
            }

            public String getTitle() {
                return title;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            /**
             * Second-level node; unlike the first level it carries totalCount and accuracy, plus
             * the parentId sent alongside nodeId.
             */
            public static class ChildrenBeanX {

                private int nodeId;
                private int parentId;
                private int totalCount;
                /**
                 * Kept as a double exactly as received; this class does not scale or round it, so
                 * any formatting is up to the caller.
                 */
                private double accuracy;
                private String title;
                private List<ChildrenBean> children;

                public int getNodeId() {
                    return nodeId;
                }

                public int getParentId() {
                    return parentId;
                }

                public int getTotalCount() {
                    return totalCount;
                }

                public double getAccuracy() {
                    return accuracy;
                }

                public String getTitle() {
                    return title;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * Leaf node of the tree with no children list; importance is an int taken straight
                 * from the response.
                 */
                public static class ChildrenBean {

                    private int nodeId;
                    private int parentId;
                    private int importance;
                    private String title;

                    public int getNodeId() {
                        return nodeId;
                    }

                    public int getParentId() {
                        return parentId;
                    }

                    public int getImportance() {
                        return importance;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}
