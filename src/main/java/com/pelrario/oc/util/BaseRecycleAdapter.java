/*
 * Binds a list to a RecyclerView. onCreateViewHolder inflates the layout given at construction
 * into a BaseRecycleHolder, and onBindViewHolder passes each row and its item to the subclass's
 * convert, then hooks the row's tap to the single item click listener. The adapter keeps the list
 * it is handed, not a copy, so setDatas and clearDates swap that reference and call
 * notifyDataSetChanged to redraw.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each row is the given layout, filled by convert; a tap on a
 * row goes to the item click listener.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleHolder> {
    protected Context mContext;
    protected int mLayoutId;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for
     * one.
     */
    protected List<T> mDatas;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public BaseRecycleAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows another list.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the adapter; the list it was given stays as it is.
     */
    public void clearDates() {
        this.mDatas = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public BaseRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecycleHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecycleHolder holder, int position) {
        // The listener is set again on each bind and reads holder.getAdapterPosition() when
        // tapped, not the bound position, so a row that moved since binding reports where it is
        // now.
        convert(holder, mDatas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(BaseRecycleHolder holder, T data, int position);
}
