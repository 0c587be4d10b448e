/*
 * Response envelope whose data carries a bucket name, a web URL, a location and a three-part
 * temporary credential (key id, key secret, security token) for object storage access. Every field
 * is read-only from outside and stays null when the response lacks it.
 */
package com.eldezo.youwenedu.ui.mine.entity;

/** OSS 下载凭证返回。 */
public class DownloadInfoBean {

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

        private String bucketName;
        private String webUrl;
        private String ossLocation;
        /**
         * Each of these three strings is read through its own getter; none is combined or checked
         * here.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getBucketName() {
            return bucketName;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getOssLocation() {
            return ossLocation;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
