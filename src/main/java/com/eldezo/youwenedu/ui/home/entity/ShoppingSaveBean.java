/*
 * Read-only response for checkout or direct ordering, with getters and no setters. getData()
 * returns null when no data object was set, so check it before reading orderId.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 购物车结算 / 直接下单返回，data 带新订单 id。 */
public class ShoppingSaveBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }
}
