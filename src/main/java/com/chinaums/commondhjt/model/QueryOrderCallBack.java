/*
 * Result callback for an order query and a sales slip reprint, with all results as Bundles.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 订单查询与签购单补发的结果
 */
public interface QueryOrderCallBack {
    void success(Bundle result);

    void fail(Bundle result);

    void OnQueryResult(Bundle result);

    void onNetError();
}
