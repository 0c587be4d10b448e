/*
 * Holds an order's info: order number, product name, total amount and a list of items. Each item
 * has a name, an expiry date, an amount, a product type and a cover image.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 订单信息返回（支付页、订单详情）。 */
public class ShoppingOrderInfoBean {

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

        private String orderNo;
        private String prodName;
        /**
         * totalAmt is an int while each item's prodAmt is a double; this class does not compute
         * one from the other.
         */
        private int totalAmt;
        private List<ItemsBean> items;

        public String getOrderNo() {
            return orderNo;
        }

        public String getProdName() {
            return prodName;
        }

        public int getTotalAmt() {
            return totalAmt;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String prodName;
            private String expireDate;
            private double prodAmt;
            /**
             * prodType is a raw int with no mapping here.
             */
            private int prodType;
            private String coverImg;

            public String getProdName() {
                return prodName;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public double getProdAmt() {
                return prodAmt;
            }

            public int getProdType() {
                return prodType;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }
    }
}
