/*
 * Cart list response made of a code, a message and a list of DataBean rows, one per product in the
 * cart. The received values are read-only except choosed, so a screen can change what the user has
 * ticked without changing the checked value as delivered.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import java.util.List;

/** 购物车列表返回；checked 为服务端勾选状态，choosed 为本地勾选状态。 */
public class ShoppingListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One cart row; price is a double and expireDate and coverImg are kept as the raw strings
     * received.
     */
    public static class DataBean {

        private int id;
        private boolean checked;
        private boolean choosed;
        private double salesPrice;
        private int prodType;
        private String prodName;
        private String expireDate;
        private String coverImg;

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isChoosed() {
            return choosed;
        }

        /**
         * The only setter in the bean; toggling choosed leaves checked untouched, so local and
         * server selection can differ.
         */
        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public double getSalesPrice() {
            return salesPrice;
        }

        public int getProdType() {
            return prodType;
        }

        public String getProdName() {
            return prodName;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
