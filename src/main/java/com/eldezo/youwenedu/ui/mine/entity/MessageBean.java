/*
 * Read-only pair of title and description strings for one message entry.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 消息列表条目。 */
public class MessageBean {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
