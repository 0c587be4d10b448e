/*
 * Holds one subject filter entry, an int id and a display name; ChanageBankAdapter shows nodeName
 * in each grid cell.
 */
package com.eldezo.youwenedu.ui.study.entity;

/** 学习页科目筛选项（本地拼装）。 */
public class NodeDateBean {

    private int nodeId;
    private String nodeName;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
