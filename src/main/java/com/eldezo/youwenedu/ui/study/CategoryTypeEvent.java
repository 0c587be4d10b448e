/*
 * Wraps a list of course node beans, set once in the constructor and read back through its getter.
 */
package com.eldezo.youwenedu.ui.study;

import com.eldezo.youwenedu.ui.study.entity.MyStudyCourseBean;

import java.util.List;

/**
 * 类目选择事件
 */
public class CategoryTypeEvent {
    private List<MyStudyCourseBean.DataBean.NodeListBean> nodeListBeanList;
    public CategoryTypeEvent(List<MyStudyCourseBean.DataBean.NodeListBean> nodeListBeanList) {
        this.nodeListBeanList = nodeListBeanList;
    }
    public List<MyStudyCourseBean.DataBean.NodeListBean> getNodeListBeanList() {
        return nodeListBeanList;
    }
}
