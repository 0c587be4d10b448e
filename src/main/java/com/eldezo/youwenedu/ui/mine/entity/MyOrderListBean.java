/*
 * Order list response whose data is a JSON array read straight into a List of orders, not an
 * object wrapping dataList as in the paged beans. Each order carries its id and number, a state
 * code, the product name, expiry date and time strings, a total amount, a creation time and a list
 * of order items.
 */
package com.eldezo.youwenedu.ui.mine.entity;

import java.util.List;

/** 我的订单列表返回；orderState 0 待付款、1 已完成、2 已取消、3 退款中、4 已退款、5 开通失败。 */
public class MyOrderListBean {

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

    public static class DataBean {

        private int orderId;
        private String orderNo;
        private int orderState;
        private String prodName;
        private String expireDate;
        /**
         * The amount is a double, so 19.9 is held as the nearest binary value; format it to two
         * decimals before display.
         */
        private double totalAmt;
        private String expireTime;
        private String createTime;
        /**
         * Line items of the order, each with a product type code, name, expiry date, amount and
         * cover image. The class does not check that the item amounts sum to totalAmt.
         */
        private List<OrderItemsBean> orderItems;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getProdName() {
            return prodName;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public double getTotalAmt() {
            return totalAmt;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public static class OrderItemsBean {

            private int prodType;
            private String prodName;
            private String expireDate;
            private double prodAmt;
            private String coverImg;

            public int getProdType() {
                return prodType;
            }

            public String getProdName() {
                return prodName;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public double getProdAmt() {
                return prodAmt;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }
    }
}
