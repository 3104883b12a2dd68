/*
 * Stand-in for the Umeng push SDK (a push service, not rebuilt): the result of registering.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
