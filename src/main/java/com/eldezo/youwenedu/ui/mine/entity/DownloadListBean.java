/*
 * Mutable row for a download list, filled entirely through setters: product name, node id, cover
 * image, course count, a long size, a year and two flags. Only some fields have getters, so
 * coverImg, size and year can be set but not read back through this class.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 我的下载列表的一行（本地拼装，正在下载或已下载的课程）。 */
public class DownloadListBean {

    private String prodName;
    private String nordId;
    private String coverImg;
    private int courseCount;
    private long size;
    private String year;
    /**
     * download and select are separate booleans. Setting one never changes the other, and both
     * start false.
     */
    private boolean download;
    private boolean select;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getNordId() {
        return nordId;
    }

    public void setNordId(String nordId) {
        this.nordId = nordId;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
