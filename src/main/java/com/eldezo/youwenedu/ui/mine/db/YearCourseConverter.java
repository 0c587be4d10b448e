/*
 * Stores a list of category level-two entries as a JSON string and rebuilds it on read, using the
 * same scheme as the video list converter but with CategoryLevelTwoBean.DataBean elements. Null
 * maps to null in both directions, and an empty list round-trips as [].
 */
package com.eldezo.youwenedu.ui.mine.db;

import com.eldezo.youwenedu.ui.lession.entity.CategoryLevelTwoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * YearCourseDb.yearcourse 与 TEXT 列之间的转换（Gson JSON）。
 */
public class YearCourseConverter implements PropertyConverter<List<CategoryLevelTwoBean.DataBean>, String> {

    private final Gson gson = new Gson();

    @Override
    public List<CategoryLevelTwoBean.DataBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Without the TypeToken, the list elements would come back as generic maps.
        return gson.fromJson(databaseValue, new TypeToken<List<CategoryLevelTwoBean.DataBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CategoryLevelTwoBean.DataBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
