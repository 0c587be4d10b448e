/*
 * Turns a list of video entries into one JSON string for a text column and back, with one Gson
 * instance per converter. Null passes through unchanged in both directions, and an empty list is
 * written as [] and read back as an empty list.
 */
package com.eldezo.youwenedu.ui.mine.db;

import com.eldezo.youwenedu.ui.lession.entity.LessionPlayBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * DownloadInfoDb.videoList 与 TEXT 列之间的转换（Gson JSON）。
 */
public class VideoListConverter implements PropertyConverter<List<LessionPlayBean.DataBean.VideoListBean>, String> {

    private final Gson gson = new Gson();

    @Override
    public List<LessionPlayBean.DataBean.VideoListBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken subclass keeps the element type at runtime, so Gson builds VideoListBean
        // objects instead of generic maps.
        return gson.fromJson(databaseValue, new TypeToken<List<LessionPlayBean.DataBean.VideoListBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<LessionPlayBean.DataBean.VideoListBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
