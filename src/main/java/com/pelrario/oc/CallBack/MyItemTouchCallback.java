/*
 * ItemTouchHelper callback that passes drags and swipes, by adapter position, to the
 * ItemTouchAdapter given in the constructor. Long-press drag is off, so a drag starts only when
 * the host calls ItemTouchHelper.startDrag. While an item is active its background is made
 * transparent. The first background seen is cached and put back in clearView, which also resets
 * alpha and then notifies the optional OnDragListener.
 */
package com.pelrario.oc.CallBack;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动事件和滑动事件
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Cached from the first selected item that has a background, then reused to restore every
     * item; null until such an item is selected.
     */
    private Drawable background = null;

    /**
     * White means no background has been captured yet; it becomes transparent when the first
     * selected item had no background.
     */
    private int bkcolor = Color.WHITE;
    private OnDragListener onDragListener;
    private ItemTouchAdapter itemTouchAdapter;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;  //允许滑动删除
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //首先回调的方法 返回int表示是否监听该方向
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }


    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //拖动事件
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Returning true tells ItemTouchHelper the move was applied, so the drag carries on from
        // the target position.
        itemTouchAdapter.onMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {
        //删除事件
        int p = source.getAdapterPosition();
        itemTouchAdapter.onSwiped(p); //删除数据
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with swipe distance: on a 400 px wide item, a dX of 100 gives alpha 0.75, and
            // a full-width swipe gives 0.
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder selected, int state) {
        if (state != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The capture happens once, on the first non-idle selection, because after that the
            // fields no longer hold both initial values.
            if (background == null && bkcolor == Color.WHITE) {
                Drawable drawable = selected.itemView.getBackground();
                if (drawable == null) {
                    bkcolor = Color.TRANSPARENT;
                } else {
                    background = drawable;
                }
            }
            selected.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        super.onSelectedChanged(selected, state);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A swipe leaves the view faded, so opacity is restored before the row is reused.
        viewHolder.itemView.setAlpha(1);
        if (background != null) {
            viewHolder.itemView.setBackgroundDrawable(background);
        }
        // This only differs from white after an item with no background was captured, so items go
        // back to transparent.
        if (bkcolor != Color.WHITE) {
            viewHolder.itemView.setBackgroundColor(bkcolor);
        }
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }

    /*回调事件*/

    public interface OnDragListener {
        void onFinishDrag();
    }

    /**
     * 拖动和滑动删除回调
     */
    public interface ItemTouchAdapter {
        void onMove(int start, int end);

        void onSwiped(int p);
    }

    /**
     * @param onDragListener 帮定回调事件
     */
    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
