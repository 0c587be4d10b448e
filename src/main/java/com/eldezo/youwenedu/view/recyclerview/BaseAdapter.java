/*
 * Generic RecyclerView adapter over a list held by reference. Subclasses supply the item layout
 * and fill each row in convert, while the base class inflates rows, wires row taps to an optional
 * listener and reports the list size. The list may be null, which counts as zero items. addData
 * creates a list on demand, clear empties the list in place, and setListData swaps it without
 * notifying, leaving the refresh to the caller.
 */
package com.eldezo.youwenedu.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出布局和绑定数据
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseRecycleHolder> {

    protected List<T> mData;
    protected Context mContext;
    private OnCustomItemClickListener<T> mOnCustomItemClickListener;

    public BaseAdapter(List<T> data) {
        this.mData = data;
    }

    /**
     * 条目布局
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * 绑定条目数据
     */
    public abstract void convert(BaseRecycleHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseRecycleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent, so mContext stays null until the first row is created.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseRecycleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleHolder holder, final int position) {
        // The item and the position are captured at bind time; after inserts or removals that
        // cause no rebind, a tap reports the old position.
        final T item = mData.get(position);
        // 先设条目点击，子类在 convert 里自己设的点击会覆盖它
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCustomItemClickListener != null) {
                    mOnCustomItemClickListener.onCustomItemClick(item, position);
                }
            }
        });
        // Runs after the row click is set, so a click listener that convert puts on itemView
        // replaces the base one.
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 追加数据(加载更多)
     */
    public void addData(List<T> data) {
        // Null input is ignored, and no refresh happens.
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 替换数据，由调用方刷新
     */
    public void setListData(List<T> data) {
        // Kept by reference, so later changes to the caller's list show up on the next refresh.
        this.mData = data;
    }

    public List<T> getmData() {
        return mData;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<T> listener) {
        this.mOnCustomItemClickListener = listener;
    }

    public interface OnCustomItemClickListener<T> {
        void onCustomItemClick(T item, int position);
    }
}
