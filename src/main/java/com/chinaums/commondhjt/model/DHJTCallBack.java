/*
 * Result callback for a query followed by a payment: the query reports as text, the payment as
 * Bundles.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 查询加支付的结果
 */
public interface DHJTCallBack {
    void querySuccess(String result);

    void queryFail(String msg);

    void onSuccess(Bundle result);

    void onFail(Bundle result);

    void onNetError();
}
