/*
 * Record of one fully downloaded video, with constructors and get/set pairs for every field.
 * DownloadDetailActivity looks these rows up by nordId and copies most of their fields into
 * DownloadingDb rows for display, setting progress to 100. Boolean getters use the get prefix, not
 * is.
 */
package com.eldezo.youwenedu.ui.mine.db;

/**
 * 已下载完成的单个视频，按 resourcePath 查询。
 */
public class DownloadCompleteDb {

    /**
     * Boxed Long so a new row can have no id before it is stored.
     */
    private Long id;
    private String resourcePath;
    /**
     * DownloadDetailActivity selects rows by this value to list one course's completed videos.
     */
    private String nordId;
    private int nodeId;
    private String nodeName;
    private String nodeType;
    private int resourceId;
    private int availableTime;
    /**
     * Copied into the display row along with availableTime; the units are not set in this class.
     */
    private int duration;
    private boolean free;
    private int nextNodeId;
    private int nextResourceId;
    /**
     * Not copied into display rows; selection on the detail screen lives on the DownloadingDb
     * copies.
     */
    private boolean select;
    /**
     * Also not copied by getDownloadedList.
     */
    private boolean download;
    /**
     * A long so large files fit in the byte count without overflow.
     */
    private long size;

    /**
     * Arguments follow the field order exactly; swapping any of the several int parameters
     * compiles but stores values in the wrong fields.
     */
    public DownloadCompleteDb(Long id, String resourcePath, String nordId, int nodeId, String nodeName, String nodeType, int resourceId, int availableTime, int duration, boolean free, int nextNodeId, int nextResourceId, boolean select, boolean download, long size) {
        this.id = id;
        this.resourcePath = resourcePath;
        this.nordId = nordId;
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeType = nodeType;
        this.resourceId = resourceId;
        this.availableTime = availableTime;
        this.duration = duration;
        this.free = free;
        this.nextNodeId = nextNodeId;
        this.nextResourceId = nextResourceId;
        this.select = select;
        this.download = download;
        this.size = size;
    }

    /**
     * No-argument constructor used when a row is built field by field.
     */
    public DownloadCompleteDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getNordId() {
        return this.nordId;
    }

    public void setNordId(String nordId) {
        this.nordId = nordId;
    }

    public int getNodeId() {
        return this.nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return this.nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeType() {
        return this.nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getAvailableTime() {
        return this.availableTime;
    }

    public void setAvailableTime(int availableTime) {
        this.availableTime = availableTime;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean getFree() {
        return this.free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getNextNodeId() {
        return this.nextNodeId;
    }

    public void setNextNodeId(int nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public int getNextResourceId() {
        return this.nextResourceId;
    }

    public void setNextResourceId(int nextResourceId) {
        this.nextResourceId = nextResourceId;
    }

    public boolean getSelect() {
        return this.select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getDownload() {
        return this.download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
