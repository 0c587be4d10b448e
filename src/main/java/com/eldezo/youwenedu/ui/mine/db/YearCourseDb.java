/*
 * Record pairing a product id and a price range text with a list of year courses;
 * YearCourseConverter handles this list's element type. Nothing is copied: the full constructor
 * and setYearcourse keep the caller's list reference, and getYearcourse hands back that same list,
 * so a change made on either side shows in this record.
 */
package com.eldezo.youwenedu.ui.mine.db;

import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;

import java.util.List;

/**
 * 课程包的年份/课程列表，供离线播放使用，yearcourse 以 JSON 存为 TEXT。
 */
public class YearCourseDb {

    private Long id;
    private int prodId;
    private String priceRange;
    private List<CategoryLevelTwoBean.DataBean> yearcourse;

    public YearCourseDb(Long id, int prodId, String priceRange, List<CategoryLevelTwoBean.DataBean> yearcourse) {
        this.id = id;
        this.prodId = prodId;
        this.priceRange = priceRange;
        this.yearcourse = yearcourse;
    }

    public YearCourseDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProdId() {
        return this.prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getPriceRange() {
        return this.priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public List<CategoryLevelTwoBean.DataBean> getYearcourse() {
        return this.yearcourse;
    }

    public void setYearcourse(List<CategoryLevelTwoBean.DataBean> yearcourse) {
        this.yearcourse = yearcourse;
    }
}
