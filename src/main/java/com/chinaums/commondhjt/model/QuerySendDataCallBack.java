/*
 * Result callback for the query of data still to be resent; net errors carry a message.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 待补送数据的查询结果
 */
public interface QuerySendDataCallBack {
    void onSuccess(Bundle result);

    void onFail(Bundle result);

    void onNetError(String msg);
}
