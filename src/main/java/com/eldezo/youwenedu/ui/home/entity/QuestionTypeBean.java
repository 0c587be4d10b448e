/*
 * Holds the question-category list; each category has a node id, a name and an industry type.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 问答科目分类列表返回。 */
public class QuestionTypeBean {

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
         * industryType is a raw int with no mapping defined here; 0 when absent.
         */
        private int industryType;

        public int getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public int getIndustryType() {
            return industryType;
        }
    }
}
