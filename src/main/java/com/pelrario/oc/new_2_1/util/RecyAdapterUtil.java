/*
 * Supplies an ItemTouchHelper callback for drag-to-reorder with swiping turned off. Grids drag in
 * four directions and other layouts only up and down. Each move step is passed to an
 * OnItemMoveListener, whose boolean decides whether the drag proceeds.
 */
package com.pelrario.oc.new_2_1.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * RecyclerView helpers.
 */
public class RecyAdapterUtil {

    /**
     * Drag-to-sort of a list or grid: a long press picks an item up (while long press is
     * enabled), and each step of the drag asks the adapter to move it; the adapter may refuse.
     */
    public static class ItemDragHelperCallback extends ItemTouchHelper.Callback {
        private final OnItemMoveListener listener;
        /**
         * Defaults to true. Turning it off stops only long-press drags, so a drag started in code
         * through ItemTouchHelper.startDrag still works.
         */
        private boolean isLongPressEnabled = true;

        public interface OnItemMoveListener {
            boolean onItemMove(int fromPosition, int toPosition);
        }

        public ItemDragHelperCallback(OnItemMoveListener listener) {
            this.listener = listener;
        }

        public void setLongPressEnabled(boolean longPressEnabled) {
            this.isLongPressEnabled = longPressEnabled;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return isLongPressEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The check is instanceof, so a subclass of GridLayoutManager also gets four-way
            // dragging.
            int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                    ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // There are zero swipe flags, matching isItemViewSwipeEnabled, so onSwiped is never
            // reached.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Returning false leaves the item where it was. When it returns true, the listener
            // must already have moved the data and notified the adapter, or the view will not
            // follow.
            return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
