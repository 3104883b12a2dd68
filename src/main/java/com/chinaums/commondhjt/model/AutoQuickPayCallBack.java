/*
 * Result callback with three outcomes: success with a data Bundle, network timeout, or failure
 * with error text.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

public interface AutoQuickPayCallBack {
    public void onSuccess(Bundle dataMap);
    // 网络超时
    public void onNetError();
    // 失败
    public void onFail(String err);
}
