/*
 * Wraps the default EventBus so registering or unregistering the same subscriber more than once is
 * harmless.
 */
package com.eldezo.youwenedu.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具
 */
public class EventUtil {

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so this check turns repeated
        // calls from lifecycle callbacks into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
