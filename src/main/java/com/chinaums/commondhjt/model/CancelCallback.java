/*
 * Result callback for a cancel; a cancel that is also uploaded reports through
 * onCancelAndUploadSuccess with a string.
 */
package com.chinaums.commondhjt.model;

import android.os.Bundle;

/**
 * 撤销的结果
 */
public interface CancelCallback {
    void onCancelSuccess(Bundle result);

    void onCancelFail(Bundle result);

    void onCancelAndUploadSuccess(String result);

    void onNetError();

    void cancelNOT();
}
