/*
 * Stand-in for OkGo 3.x (no registry here serves it): a request's callback: the body is
 * converted off the main thread, then onSuccess or onError, and last onFinish, run on it.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Turns the HTTP response into the body (off the main thread). */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
