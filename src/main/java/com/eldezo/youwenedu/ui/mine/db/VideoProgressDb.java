/*
 * Holds one saved playback position per record, keyed by a Long id and tied to a nordId, a numeric
 * resource id and a resource path. It is a plain mutable holder: the full constructor sets every
 * field, the empty one leaves the id and strings null and the numbers zero, and each getter
 * returns its field as stored.
 */
package com.eldezo.youwenedu.ui.mine.db;

/**
 * 离线时暂存的观看进度（秒），联网后批量上传并清空。
 */
public class VideoProgressDb {

    /**
     * Boxed Long so it can be null, unlike resourceId and currentPosition.
     */
    private Long id;
    private String nordId;
    private int resourceId;
    private String resourcePath;
    private long currentPosition;

    public VideoProgressDb(Long id, String nordId, int resourceId, String resourcePath, long currentPosition) {
        this.id = id;
        this.nordId = nordId;
        this.resourceId = resourceId;
        this.resourcePath = resourcePath;
        this.currentPosition = currentPosition;
    }

    public VideoProgressDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNordId() {
        return this.nordId;
    }

    public void setNordId(String nordId) {
        this.nordId = nordId;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public long getCurrentPosition() {
        return this.currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }
}
