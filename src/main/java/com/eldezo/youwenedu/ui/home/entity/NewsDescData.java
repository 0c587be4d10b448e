/*
 * Holds the detail of a single news article: title, body content, modification time and view
 * count, wrapped with a status code and a message.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 资讯详情接口返回。 */
public class NewsDescData {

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

        private String newsTitle;
        /**
         * The body is held as one string and is not parsed or formatted in this class.
         */
        private String content;
        private String modifyTime;
        private int browseCount;

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getContent() {
            return content;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getBrowseCount() {
            return browseCount;
        }
    }
}
