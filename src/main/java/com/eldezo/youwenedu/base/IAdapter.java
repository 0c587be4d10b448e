/*
 * Base list adapter over a List. getView inflates one layout resource for each new row, keeps a
 * ViewHolder in the row's tag, and passes the holder, item and reuse flag to the subclass's
 * abstract getView for binding.
 */
package com.eldezo.youwenedu.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView/GridView 通用适配器：复用 convertView，子类只绑定数据
 */
public abstract class IAdapter<T> extends android.widget.BaseAdapter implements View.OnClickListener {

    protected Context context;
    protected List<T> mDatas;
    private final int layoutRes;

    public IAdapter(Context context, List<T> datas, int layoutRes) {
        this.context = context;
        this.mDatas = datas;
        this.layoutRes = layoutRes;
    }

    /**
     * 绑定一行数据
     *
     * @param isConvert    convertView 是否是复用的
     * @param itemViewType 该行的 getItemViewType
     */
    protected abstract void getView(ViewHolder holder, T item, int position, View convertView, boolean isConvert, int itemViewType, ViewGroup parent);

    @Override
    public int getCount() {
        // A null list counts as empty, which also keeps the list view from calling getItem.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        boolean isConvert = convertView != null;
        if (convertView == null) {
            // Inflated with the parent so the row gets layout params, but not attached, because
            // the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder set when it was inflated, so its cached views come
            // back with it.
            holder = (ViewHolder) convertView.getTag();
        }
        getView(holder, getItem(position), position, convertView, isConvert, getItemViewType(position), parent);
        return convertView;
    }
}
