/*
 * Callback through which an item asks its host to begin dragging the given ViewHolder.
 */
package com.pelrario.oc.CallBack;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    /**
     * 当Item需要拖拽时，调用此方法
     * @param viewHolder 拖拽的item
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
