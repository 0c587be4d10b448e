/*
 * Holds one title string, exposed only through getTitle and never set in this class.
 */
package com.eldezo.youwenedu.ui.lession.entity;

/** 弹窗选项条目。 */
public class PopuBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
