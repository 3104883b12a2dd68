/*
 * Uses the layout resource id as the view type. getItemViewType asks bindView for a row's layout,
 * RecyclerView hands that id back to onCreateViewHolder to inflate, and onBindViewHolder passes
 * the holder and item to convert.
 */
package com.pelrario.oc.new_2_1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelrario.oc.util.BaseRecycleHolder;

import java.util.List;

/**
 * RecyclerView adapter whose rows may have different layouts: bindView names the layout of each
 * row, convert fills it.
 */
public abstract class BaseRecycle2Adapter<T> extends RecyclerView.Adapter<BaseRecycleHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    public BaseRecycle2Adapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * The layout of the row.
     */
    public abstract int bindView(T item, int position);

    public abstract void convert(BaseRecycleHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // Because the id is the type, rows with the same layout share recycled holders.
        return bindView(mDatas.get(position), position);
    }

    @Override
    public BaseRecycleHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // Inflating against the parent without attaching lets the parent's layout params apply.
        return new BaseRecycleHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecycleHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }
}
