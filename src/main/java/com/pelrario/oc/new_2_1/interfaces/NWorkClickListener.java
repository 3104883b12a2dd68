/*
 * One-method callback that takes no arguments and returns nothing.
 */
package com.pelrario.oc.new_2_1.interfaces;

/**
 * 被点击的工作台模块
 */

public interface NWorkClickListener {
    void onNWorkClickListener();
}
