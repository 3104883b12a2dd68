/*
 * Result callback for a terminal number query, with Bundles for both success and failure.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 终端号查询的结果
 */
public interface GetDeviceIdCallBack {
    void onSuccess(Bundle result);

    void onFail(Bundle result);

    void onNetError();
}
