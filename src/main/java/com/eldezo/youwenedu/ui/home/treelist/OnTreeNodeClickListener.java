/*
 * Callback reporting a click on a tree node at its list position.
 */
package com.eldezo.youwenedu.ui.home.treelist;

/**
 * 节点点击监听
 */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
