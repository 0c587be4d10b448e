/*
 * Caches a row's child views by id, running findViewById only on the first lookup of each id.
 */
package com.eldezo.youwenedu.base;

import android.util.SparseArray;
import android.view.View;

/**
 * IAdapter 的行 holder，缓存查找过的控件
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id caches null, which reads as a miss again next time.
            views.put(id, view);
        }
        return (V) view;
    }
}
