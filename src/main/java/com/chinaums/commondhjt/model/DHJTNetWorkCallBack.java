/*
 * Result callback for a custom action request, with the failure's cause passed to onFail.
 */
package com.chinaums.commondhjt.model;

/**
 * 自定义 action 请求的结果
 */
public interface DHJTNetWorkCallBack {
    void onResult(String result);

    void onFail(String msg, Throwable e);

    void onNetError();
}
