/*
 * Result callback for login and resend: a result string, a failure message or a network error.
 */
package com.chinaums.commondhjt.model;

/**
 * 登录、补送的结果
 */
public interface ClientCallback {
    void success(String result);

    void fail(String msg);

    void onNetError();
}
