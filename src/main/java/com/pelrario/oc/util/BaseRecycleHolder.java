/*
 * Row holder that caches child views by id. getView searches the row with findViewById the first
 * time an id is asked and returns the stored view after that, so rebinding a recycled row skips
 * the search.
 */
package com.pelrario.oc.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * The row holder of BaseRecycleAdapter: keeps the views looked up in the row.
 */
public class BaseRecycleHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecycleHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }
}
