/*
 * Event that carries one int sort number, fixed when it is constructed.
 */
package com.eldezo.youwenedu.event;

public class SelectSubjectEvent {

    private int sortnum;

    public SelectSubjectEvent(int sortnum) {
        this.sortnum = sortnum;
    }

    public int getSortnum() {
        return sortnum;
    }
}
