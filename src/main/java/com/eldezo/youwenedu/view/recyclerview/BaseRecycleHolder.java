/*
 * Wraps one list row and caches each child view by id after its first findViewById, so later binds
 * of a recycled row reuse the same views; setText looks its TextView up through that cache.
 */
package com.eldezo.youwenedu.view.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，缓存查找过的控件
 */
public class BaseRecycleHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecycleHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A lookup that finds nothing stores null, which SparseArray.get cannot tell from a
            // miss, so that id is searched again on each call.
            mViews.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }
}
