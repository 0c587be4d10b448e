/*
 * Value holder for a chosen subject node: its id, parent id and display name travel as strings
 * fixed in the constructor. fromType travels with them so a receiver can tell which page raised
 * the selection.
 */
package com.eldezo.youwenedu.event;

/**
 * 选中科目事件：fromType 标明由哪个页面发起（HOME、LESSION、TIKU、TEACHER）
 */
public class SelectedSubjectEvent {
    private String nodeId;
    private String parentId;
    private String nodeName;
    /**
     * A plain string with no check against the four names listed above, so a misspelt value passes
     * through unchanged.
     */
    private String fromType;

    public SelectedSubjectEvent(String nodeId, String parentId, String nodeName, String fromType) {
        this.nodeId = nodeId;
        this.parentId = parentId;
        this.nodeName = nodeName;
        this.fromType = fromType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getFromType() {
        return fromType;
    }
}
