/*
 * Parses replies shaped as result_code, result_message and data. convertResponse, run by OkGo
 * before onSuccess, reads the body and, only when result_code is 1, turns data into T. It uses
 * Gson for a Type or fastjson for a Class. The results wait in instance fields until onSuccess
 * passes them to onParseSuccess.
 */
package com.eldezo.youwenedu.https;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 根据类或type进行json解析的回调
 */

public abstract class JsonCallBack<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    /**
     * With neither type nor clazz set, t stays null even when result_code is 1.
     */
    public JsonCallBack() {

    }

    public JsonCallBack(Type type) {
        this.type = type;
    }

    public JsonCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override public void onSuccess(Response<T> response) {
        onParseSuccess(responseBody, result_code, result_message, t);
    }


    @Override public T convertResponse(okhttp3.Response response) throws Throwable {

        ResponseBody body = response.body();
        if (body == null) return null;

        // t is reset here, so a reply whose result_code is 0 reaches onParseSuccess with a null t
        // rather than an older value.
        t = null;
        responseBody = body.string();

        JSONObject jsonObj = new JSONObject(responseBody);
        result_code = jsonObj.getInt("result_code");

        result_message = jsonObj.getString("result_message");

        if (result_code == 1) {
            // getString returns data as JSON text for the parser; a missing data key throws, so
            // conversion fails.
            String rs = jsonObj.getString("data");
            if (type != null) {
                t = (new Gson()).fromJson(rs,type);
            }
            if (clazz != null) {
                t = JSON.parseObject(rs, clazz);
            }
        }

        return t;
    }

    private String responseBody;
    private int result_code;
    private String result_message;
    private T t;

    public abstract void onParseSuccess(String response, int result_code, String result_message,
                                        T t);
}
