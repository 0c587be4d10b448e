/*
 * Holds one page of hot search keywords; each entry is a single keywords string inside the
 * dataList wrapper.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 搜索热词分页列表返回。 */
public class SearchHotBean {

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

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * keywords is one string per entry, not a list.
             */
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
