/*
 * Holds the exam guide response; its data wraps a list of news entries.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 考试指南接口返回。 */
public class ExamGuideBean {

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
         * Reuses the news list entry type from NewsListData, so guide items carry the same id,
         * title, cover, time and view count fields.
         */
        private List<NewsListData.DataBean.DataListBean> dataList;

        public List<NewsListData.DataBean.DataListBean> getDataList() {
            return dataList;
        }
    }
}
