/*
 * Stand-in for the OkGo library (com.lzy.okgo.cache.CacheMode), written for this app, with only
 * the members the app calls.
 */
package com.lzy.okgo.cache;

/**
 * 缓存模式：本应用只用不缓存。
 */
public enum CacheMode {
    NO_CACHE
}
