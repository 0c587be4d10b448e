/*
 * Three read-only strings per coupon. price is text, so any arithmetic needs parsing first.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** 未使用优惠券条目。 */
public class NouseDiscountBean {

    private String price;
    private String title;
    private String time;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
