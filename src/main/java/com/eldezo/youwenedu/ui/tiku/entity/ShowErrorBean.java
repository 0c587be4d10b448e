/*
 * Mutable pair of a list position and a question sortNum. Both are set by the constructor, can be
 * changed through setters, and the class holds no logic of its own.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

public class ShowErrorBean {
    private int position;
    private int sortNum;

    public ShowErrorBean(int position, int sortNum) {
        this.position = position;
        this.sortNum = sortNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
