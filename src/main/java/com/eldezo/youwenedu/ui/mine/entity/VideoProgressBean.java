/*
 * Serializable pair of an int resourceId and a long videoCurrentTime, read and written through
 * plain accessors; both fields are zero until set.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.io.Serializable;

public class VideoProgressBean implements Serializable {

    private int resourceId;
    private long videoCurrentTime;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public long getVideoCurrentTime() {
        return videoCurrentTime;
    }

    public void setVideoCurrentTime(long videoCurrentTime) {
        this.videoCurrentTime = videoCurrentTime;
    }

}
