/*
 * Stand-in for the Umeng/Taobao push and analytics SDK, written for this app: the served
 * com.umeng.umsdk AARs cannot load under Robolectric (VerifyError: their classes lack stackmap
 * frames). Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        callBack.onMessage(true, new ITagManager.Result());
    }

    public Set<String> getTags() {
        return tags;
    }
}
