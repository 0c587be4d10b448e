/*
 * Response for a course-package detail. code and msg give the request result. data describes the
 * package: its prodId and id, name, cover image, class and sales counts, price, purchase state and
 * expiry text.
 */
package com.eldezo.youwenedu.ui.lession.entity;

/** 课程包详情返回。 */
public class LessionInfoData {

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

        private int prodId;
        private String prodName;
        private int id;
        /**
         * Read through isBought(), and false when the response leaves it out.
         */
        private boolean bought;
        private String expireDateInfo;
        private int salesCount;
        private int classCount;
        private String coverImg;
        /**
         * A double, so the price keeps its decimal part.
         */
        private double salesPrice;

        public int getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public int getId() {
            return id;
        }

        public boolean isBought() {
            return bought;
        }

        public String getExpireDateInfo() {
            return expireDateInfo;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public int getClassCount() {
            return classCount;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public double getSalesPrice() {
            return salesPrice;
        }
    }
}
