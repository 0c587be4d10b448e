/*
 * Holds one page of news results. The entry type DataListBean is also reused by ExamGuideBean and
 * NewsRecommendBean, so a change to it affects all three responses.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 资讯分页列表返回。 */
public class NewsListData {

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

        /**
         * Every field here has both a getter and a setter, so entries can be built or edited on
         * the client as well as read.
         */
        public static class DataListBean {

            private int id;
            /**
             * categoryName1 is the only category field; the home-page news type uses categoryPath
             * instead.
             */
            private String categoryName1;
            private String modifyTime;
            private String newsTitle;
            private String coverImg;
            /**
             * browseCount is an int and reads as 0 when absent.
             */
            private int browseCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCategoryName1() {
                return categoryName1;
            }

            public void setCategoryName1(String categoryName1) {
                this.categoryName1 = categoryName1;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }
        }
    }
}
