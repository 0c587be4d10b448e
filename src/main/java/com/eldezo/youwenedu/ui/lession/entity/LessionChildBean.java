/*
 * Plain data holder for one lesson entry: a title, a lesson count and a price, each kept as a
 * String, set together by the constructor and readable or replaceable through the matching getters
 * and setters.
 */
package com.eldezo.youwenedu.ui.lession.entity;

public class LessionChildBean {
    public String title;

    public String lessionNum;

    public String price;

    public LessionChildBean(String title, String lessionNum, String price) {
        this.title = title;
        this.lessionNum = lessionNum;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLessionNum() {
        return lessionNum;
    }

    public void setLessionNum(String lessionNum) {
        this.lessionNum = lessionNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
