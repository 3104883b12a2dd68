/*
 * Result callback for resend, order check and return queries; results come as Bundles and net
 * errors as text.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 补送、订单核对、退货查询的结果
 */
public interface ArtificialSendCallback {
    void success(Bundle result);

    void fail(Bundle result);

    void onNetError(String msg);
}
