/*
 * Tree node for the chapter-practice list. It carries display data (name, importance, question
 * count, accuracy), a level, a parent link and a children list that callers fill through
 * getChildren(). Expansion cascades down only on collapse, so expanding a node leaves its children
 * as they were.
 */
package com.eldezo.youwenedu.ui.home.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的节点：章节练习的 1~3 级目录
 */
public class Node {

    private int id;
    /**
     * 父节点 id，一级节点为 null
     */
    private Integer pId;
    private int importance;
    private int totalCount;
    private double accuracy;
    private String name;
    /**
     * 层级，从 1 开始
     */
    private int level;
    private boolean isExpand = false;
    private boolean isChecked = false;
    /**
     * Stays -1 until setIcon is called.
     */
    private int icon = -1;
    private Node parent;
    /**
     * Created empty and handed out directly by getChildren(), so callers build the tree by adding
     * to it; isLeaf() stays true until they do.
     */
    private List<Node> children = new ArrayList<>();

    public Node(int id, Integer pId, int importance, int totalCount, double accuracy, String name, int level) {
        this.id = id;
        this.pId = pId;
        this.importance = importance;
        this.totalCount = totalCount;
        this.accuracy = accuracy;
        this.name = name;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public Integer getpId() {
        return pId;
    }

    public int getImportance() {
        return importance;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起时一并收起所有子节点
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Collapsing recurses through the whole subtree, so collapsing a level-1 node also
        // collapses its level-2 and level-3 descendants; expanding touches only this node.
        if (!isExpand) {
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }
}
