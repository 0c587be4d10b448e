/*
 * Holds the settings for the OSS client: access key id, key secret, STS security token and
 * endpoint, which OSSUtils.initOSS takes, plus bucket name, resource domain and expiration. Each
 * value is exposed both as a constant and through a getter.
 */
package com.eldezo.youwenedu.oss;

public class AoCheConstants {
    //外网服务器的地址
    public static final String ENDPOINT = "";
    // 阿里云API的密钥Access Key ID
    public static final String access_key_id = "YOUR_STS_CREDENTIAL";
    /**
     * Separate from ENDPOINT above; getEndpoint does not read either field.
     */
    public static final String endpoint="YOUR_STS_CREDENTIAL";
    // 阿里云API的密钥Access Key Secret
    public static final String access_key_secret = "YOUR_STS_CREDENTIAL";
    // 阿里云API的bucket名称
    public static final String bucket_name = "YOUR_STS_CREDENTIAL";
    public static final String security_token="YOUR_STS_CREDENTIAL";
    public static final String resource_domain="YOUR_STS_CREDENTIAL";
    public static final String expiration="YOUR_STS_CREDENTIAL";

    /**
     * Each getter returns its own literal instead of the matching field, so changing a field
     * leaves its getter unchanged; both must be edited together.
     */
    public static  String getAccess_key_id() {
        return "YOUR_STS_CREDENTIAL";
    }

    public static  String getEndpoint() {
        return "YOUR_STS_CREDENTIAL";
    }

    public static String getAccess_key_secret() {
        return "YOUR_STS_CREDENTIAL";
    }

    public static String getBucket_name() {
        return "YOUR_STS_CREDENTIAL";
    }

    public static String getSecurity_token() {
        return "YOUR_STS_CREDENTIAL";
    }

    public static String getResource_domain() {
        return "YOUR_STS_CREDENTIAL";
    }

    public static String getExpiration() {
        return "YOUR_STS_CREDENTIAL";
    }
}
