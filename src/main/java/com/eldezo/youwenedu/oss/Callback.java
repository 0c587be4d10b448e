/*
 * Result listener for an OSS request: success passes the request and result, while failure passes
 * client-side and service-side exceptions.
 */
package com.eldezo.youwenedu.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface Callback<Request, Result> {
    void onSuccess(Request request, Result result);
    void onFailure(Request request, ClientException clientExcepion, ServiceException serviceException);
}
