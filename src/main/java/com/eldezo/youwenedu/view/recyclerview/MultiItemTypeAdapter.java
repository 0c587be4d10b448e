/*
 * Lets a subclass pick each row's view type from its position and data item; getItemViewType reads
 * the item at that position from mData and passes both to the abstract hook.
 */
package com.eldezo.youwenedu.view.recyclerview;

import java.util.List;

/**
 * 多布局适配器：子类按条目给出类型，getLayoutId 按类型给出布局
 */
public abstract class MultiItemTypeAdapter<T> extends BaseAdapter<T> {

    public MultiItemTypeAdapter(List<T> data) {
        super(data);
    }

    protected abstract int mulitAapterGetItemViewType(int position, T item);

    @Override
    public int getItemViewType(int position) {
        return mulitAapterGetItemViewType(position, mData.get(position));
    }
}
