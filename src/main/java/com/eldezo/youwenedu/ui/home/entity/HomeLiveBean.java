/*
 * Holds one home-page live entry as three plain strings; the time is kept as text and is not
 * parsed.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 首页直播条目（标题、讲师、时间）。 */
public class HomeLiveBean {

    private String title;
    private String name;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
