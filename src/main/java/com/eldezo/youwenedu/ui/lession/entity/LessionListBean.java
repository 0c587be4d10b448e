/*
 * Response for a paged list of course or question-bank products, with one row per product in
 * data.dataList. Each row carries its ids, a second-level category id, name, price, class count,
 * expiry text, course type and teachers. Teacher entries reuse HomeListData's recommend teacher
 * type, so changes to that type change this list too.
 */
package com.eldezo.youwenedu.ui.lession.entity;

import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import java.util.List;

/** 课程 / 题库商品分页列表返回。 */
public class LessionListBean {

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

        /**
         * Null when the response has no list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int prodId;
            private int id;
            private int categoryLevel2;
            private String prodName;
            private double salesPrice;
            private int classCount;
            private String expireDateInfo;
            /**
             * A bare int whose values are not defined in this class.
             */
            private int courseType;
            /**
             * Null when the response has no teachers.
             */
            private List<HomeListData.DataBean.RecommendsBean.TeachersBeanXX> teachers;

            public int getProdId() {
                return prodId;
            }

            public int getId() {
                return id;
            }

            public int getCategoryLevel2() {
                return categoryLevel2;
            }

            public String getProdName() {
                return prodName;
            }

            public double getSalesPrice() {
                return salesPrice;
            }

            public int getClassCount() {
                return classCount;
            }

            public String getExpireDateInfo() {
                return expireDateInfo;
            }

            public int getCourseType() {
                return courseType;
            }

            public List<HomeListData.DataBean.RecommendsBean.TeachersBeanXX> getTeachers() {
                return teachers;
            }
        }
    }
}
