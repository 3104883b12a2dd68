/*
 * Result callback for a balance query: a result Bundle, a failure message or a network error.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 余额查询的结果
 */
public interface BalanceQueryCallBack {
    void onQuerySuccess(Bundle result);

    void onFail(String msg);

    void onNetWorkError();
}
