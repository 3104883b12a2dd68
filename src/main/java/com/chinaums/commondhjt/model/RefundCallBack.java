/*
 * Result callback for a refund: Bundles for success and failure, plus network errors.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 退货的结果
 */
public interface RefundCallBack {
    void success(Bundle result);

    void fail(Bundle result);

    void onNetError();
}
