/*
 * Read-only response for the latest-version query. code and msg carry the request status, and the
 * nested DataBean holds the dotted version name and the install package address, with getters
 * only.
 */
package com.eldezo.youwenedu.ui.home.entity;

/** 最新版本接口返回，versionName 为点分的版本号，如 1.1、1.0.9。 */
public class UpdateVersionBean {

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

        private String versionName;
        /** 安装包下载地址 */
        private String downloadUrl;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
