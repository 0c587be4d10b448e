/*
 * Callback reporting a tree node's new checked state and its list position.
 */
package com.eldezo.youwenedu.ui.home.treelist;

/**
 * 节点选中状态发生变化的监听
 */
public interface OnTreeNodeCheckedChangeListener {
    void onCheckChange(Node node, int position, boolean isCheck);
}
