/*
 * Result callback for a trade history query: result text, failure message or network error.
 */
package com.chinaums.commondhjt.model;

/**
 * 交易历史查询的结果
 */
public interface QueryHistroyCallback {
    void onSuccess(String result);

    void onFail(String msg);

    void onNetError();
}
