/*
 * Result callback for a payment: card payments end in onPaySuccess and cash uploads in
 * onUploadSuccess.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 支付的结果：刷卡支付走 onPaySuccess，现金上送走 onUploadSuccess
 */
public interface PayOrderCallBack {
    void onPaySuccess(Bundle result);

    void onUploadSuccess(String result);

    void onFail(String msg);

    void onNetError();
}
