/*
 * Checked exception telling the caller the context is missing and to initialize again.
 */
package com.chinaums.commondhjt.Exception;

/**
 * 未初始化：DHJTManager 还没有 context
 */
public class ContextNullException extends Exception {
    public ContextNullException() {
        super("获取context对象失败，请重新初始化。");
    }
}
