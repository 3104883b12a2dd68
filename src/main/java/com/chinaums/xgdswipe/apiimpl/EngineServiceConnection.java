/*
 * Bound-service callbacks that set impl.engine from the binder on connect and clear it on
 * disconnect, logging each event.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.chinaums.xgdswipe.util.LogUtil2;

/**
 * Connection to the terminal service: keeps its engine on the driver while bound.
 */
class EngineServiceConnection implements ServiceConnection {
    final UMSSwipeICCImpl impl;

    EngineServiceConnection(UMSSwipeICCImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil2.debug("UMSSwipeICCImpl", "终端服务已连接：" + name);
        // The binder goes through a static call, and its result replaces any earlier engine.
        impl.engine = com.ums.upos.uapi.engine.a.a_2.a(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil2.warn("UMSSwipeICCImpl", "终端服务已断开：" + name);
        // Cleared so later code sees null rather than an engine whose service is gone; anything
        // using impl.engine has to allow for null.
        impl.engine = null;
    }
}
