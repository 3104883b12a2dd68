/*
 * Stand-in for the Umeng push SDK (a push service, not rebuilt): the callback of an alias call.
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
