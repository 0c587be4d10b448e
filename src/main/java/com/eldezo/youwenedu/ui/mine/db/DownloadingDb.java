/*
 * One download row as shown on the detail screen, with constructors and get/set pairs for every
 * field. Rows in downloading mode come from the downloading table and get progress, readLength and
 * state updated from events; rows in course mode are built in memory from completed records with
 * progress 100. The select flag is used only for selection on screen.
 */
package com.eldezo.youwenedu.ui.mine.db;

/**
 * 正在下载的单个视频。state 取 DownState 的常量，progress 为 0-100，readLength 为已下载字节数。
 */
public class DownloadingDb {

    /**
     * Boxed Long so an unsaved row can have no id; rows built in getDownloadedList never get one.
     */
    private Long id;
    /**
     * Key used to match progress events and to look up the stored state in changeProgress.
     */
    private String resourcePath;
    private String nordId;
    /**
     * Filled from DownloadInfoDb when a completed row is built; left at 0 when that course row is
     * missing.
     */
    private int prodId;
    private String prodName;
    private String coverImg;
    private int nodeId;
    private String nodeName;
    private String nodeType;
    private int resourceId;
    private int availableTime;
    private int duration;
    private boolean free;
    private int nextNodeId;
    private int nextResourceId;
    /**
     * Set by select-all, cleared on leaving edit mode, and counted by checkNum to build the delete
     * label.
     */
    private boolean select;
    /**
     * Total size as a long; readLength measures progress against it.
     */
    private long size;
    /**
     * Overwritten from each progress event's read value.
     */
    private long readLength;
    /**
     * Set from events while downloading and fixed at 100 for completed rows.
     */
    private int progress;
    /**
     * Compared with DownState.PAUSE to decide between resume and pause, and refreshed from the
     * stored row on each progress event.
     */
    private int state;

    /**
     * Arguments follow field order, and several adjacent ints and longs share types, so a
     * misplaced argument still compiles.
     */
    public DownloadingDb(Long id, String resourcePath, String nordId, int prodId, String prodName, String coverImg, int nodeId, String nodeName, String nodeType, int resourceId, int availableTime, int duration, boolean free, int nextNodeId, int nextResourceId, boolean select, long size, long readLength, int progress, int state) {
        this.id = id;
        this.resourcePath = resourcePath;
        this.nordId = nordId;
        this.prodId = prodId;
        this.prodName = prodName;
        this.coverImg = coverImg;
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
        this.size = size;
        this.readLength = readLength;
        this.progress = progress;
        this.state = state;
    }

    /**
     * No-argument constructor used by getDownloadedList before it copies fields in.
     */
    public DownloadingDb() {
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

    public int getProdId() {
        return this.prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return this.prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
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

    /**
     * Changing this alone does not redraw the list; the callers notify the adapter and rerun
     * checkNum.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getReadLength() {
        return this.readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Only changes the value; the row is redrawn when the adapter is notified.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Only changes the in-memory value; changeProgress sets it from the stored row, and it is not
     * written back here.
     */
    public void setState(int state) {
        this.state = state;
    }
}
