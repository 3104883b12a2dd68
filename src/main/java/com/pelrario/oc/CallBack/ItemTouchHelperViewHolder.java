/*
 * Two no-argument hooks for when a dragged item is selected and when it is cleared.
 */
package com.pelrario.oc.CallBack;

/**
 * 拖动的item
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
