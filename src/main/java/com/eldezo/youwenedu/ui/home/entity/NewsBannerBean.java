/*
 * Holds the news banner response: a code, a message and a list of banner items, each an id and an
 * image URL.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 资讯轮播接口返回。 */
public class NewsBannerBean {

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

        /**
         * id defaults to 0 when the item has none.
         */
        private int id;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
