/*
 * Holds an OSS client for subclasses, set through setOss before use.
 */
package com.eldezo.youwenedu.oss;

import com.alibaba.sdk.android.oss.OSS;

public class BaseSamples {

    protected OSS oss;

    public void setOss(OSS oss) {
        this.oss = oss;
    }
}
