/*
 * Serializes any object to a JSON string with a fresh default Gson instance.
 */
package com.eldezo.youwenedu.utils;

import com.google.gson.Gson;

/**
 * 对象转 JSON 请求体
 */
public class JsonToMap {

    public static String mapToJson(Object object) {
        return new Gson().toJson(object);
    }
}
