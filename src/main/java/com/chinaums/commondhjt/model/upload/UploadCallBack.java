/*
 * Callback contract reporting an upload's success, a network error, or a failure with a message.
 */
package com.chinaums.commondhjt.model.upload;

public interface UploadCallBack {
        void onSuccess();

        void onNetError();

        void onFail(String message);
    }
