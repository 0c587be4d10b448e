/*
 * Request body with setters only and no getters, so its type and ids are read only by whatever
 * serializes it.
 */
package com.eldezo.youwenedu.ui.home.entity;

import java.util.List;

/** 购物车勾选请求体：type 1 选中 / 0 取消，ids 为购物车条目 id。 */
public class ShoppingCheckRequest {

    private int type;
    private List<Integer> ids;

    public void setType(int type) {
        this.type = type;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
