package com.pelrario.oc.CallBack;

/**
 * item触摸帮助器适配器:拖动事件和滑动删除
 */
public interface ItemTouchHelperAdapter {

    /**
     * 交换位置
     *
     * @param fromPosition 从这个位置
     * @param toPosition   到这个位置
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 滑动删除
     *
     * @param position 位置
     */
    void onItemDismiss(int position);
}
