/*
 * Stand-in for the Umeng/Taobao push and analytics SDK, written for this app: the served
 * com.umeng.umsdk AARs cannot load under Robolectric (VerifyError: their classes lack stackmap
 * frames). Only the members the app calls; nothing is sent anywhere.
 */
package com.taobao.accs;

public class AccsClientConfig {
    private AccsClientConfig() {
    }

    public static class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig();
        }
    }
}
