/*
 * Builds an Alibaba Cloud OSS client that signs requests with temporary STS credentials, using
 * 15-second connection and socket timeouts, at most two concurrent requests and two retries after
 * a failure.
 */
package com.eldezo.youwenedu.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.eldezo.youwenedu.app.App;

public class OSSUtils {

    /**
     * App.context must already be set when this runs, because the client is built on it.
     */
    public static OSS initOSS(String access_key_id, String access_key_secret,String security_token,String endpoint) {
        // 在移动端建议使用STS的方式初始化OSSClient。
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(access_key_id, access_key_secret, security_token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(2); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The logging switch is static, so each call turns on SDK logging for the whole process,
        // not just this client.
        OSSLog.enableLog();
        return new OSSClient(App.context,endpoint,credentialProvider,conf);
    }

    public static String createAssessAddress(Object bucketName, String origin, String AUTHORIZED_KEY) {
        return "";
    }
}
