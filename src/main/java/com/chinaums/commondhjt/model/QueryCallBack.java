/*
 * Result callback for a waybill query: result text, failure message or network error.
 */
package com.chinaums.commondhjt.model;

/**
 * 运单查询的结果
 */
public interface QueryCallBack {
    void onSuccess(String result);

    void onFail(String msg);

    void onNetError();
}
