/*
 * One row per course with downloads, keyed by nordId, holding the product id, name, cover image, a
 * bought flag, a last resource id and the course's video list. DownloadDetailActivity reads the
 * first row matching a nordId and copies prodId, prodName and coverImg into every completed-video
 * row it lists.
 */
package com.eldezo.youwenedu.ui.mine.db;

import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;

import java.util.List;

/**
 * 已下载课程（一个 nordId 一行），videoList 以 JSON 存为 TEXT。
 */
public class DownloadInfoDb {

    private Long id;
    /**
     * Matched against the nordId passed to the detail screen; with several matches only the first
     * is used there.
     */
    private String nordId;
    private int prodId;
    private String prodName;
    private String coverImg;
    /**
     * Not read by the code in this document.
     */
    private boolean bought;
    /**
     * Also not read by the code in this document.
     */
    private int lastResourceId;
    /**
     * Holds the whole video list of the course inside this one row.
     */
    private List<LessionPlayBean.DataBean.VideoListBean> videoList;

    /**
     * Arguments follow field order; prodId and lastResourceId are both ints, so swapping them is
     * not caught at compile time.
     */
    public DownloadInfoDb(Long id, String nordId, int prodId, String prodName, String coverImg, boolean bought, int lastResourceId, List<LessionPlayBean.DataBean.VideoListBean> videoList) {
        this.id = id;
        this.nordId = nordId;
        this.prodId = prodId;
        this.prodName = prodName;
        this.coverImg = coverImg;
        this.bought = bought;
        this.lastResourceId = lastResourceId;
        this.videoList = videoList;
    }

    public DownloadInfoDb() {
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

    public boolean getBought() {
        return this.bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public int getLastResourceId() {
        return this.lastResourceId;
    }

    public void setLastResourceId(int lastResourceId) {
        this.lastResourceId = lastResourceId;
    }

    public List<LessionPlayBean.DataBean.VideoListBean> getVideoList() {
        return this.videoList;
    }

    public void setVideoList(List<LessionPlayBean.DataBean.VideoListBean> videoList) {
        this.videoList = videoList;
    }
}
