package com.chinaums.commondhjt;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.os.Looper;

import android.os.Bundle;

import com.chinaums.commondhjt.model.ClientCallback;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.model.DHJTNetWorkCallBack;
import com.chinaums.commondhjt.model.LoggingTimeout;
import com.chinaums.commondhjt.model.MergeCallback;
import com.chinaums.commondhjt.model.PayOrderCallBack;
import com.chinaums.commondhjt.model.QueryCallBack;
import com.chinaums.commondhjt.model.QueryHistroyCallback;
import com.chinaums.commondhjt.service.DHJTManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What a caller of the SDK does in the tests: init, log in, and wait for callbacks. */
public final class Dhjt {
    private Dhjt() {
    }

    /** Starts the stand-in and inits the SDK as a caller app does; returns inTime/outTime. */
    public static String init() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the device's IMEI (sent as Device-SN)
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // a caller app has a version name (sent as App-Version); the manifest here names none
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        final String[] state = new String[1];
        DHJTManager.getInstance().init(app, new LoggingTimeout() {
            @Override
            public void inTime() {
                state[0] = "inTime";
            }

            @Override
            public void outTime() {
                state[0] = "outTime";
            }
        });
        return state[0];
    }

    public static ContentValues login(String account, String password) {
        ContentValues cv = new ContentValues();
        cv.put("account", account);
        cv.put("password", password);
        cv.put("shopname", "城东代收点");
        return cv;
    }

    /** The ContentValues of a waybill look-up. */
    public static ContentValues item(String itemid) {
        ContentValues cv = new ContentValues();
        cv.put("itemid", itemid);
        return cv;
    }

    /** Logs in a seeded courier and waits for success. */
    public static void loginCourier() {
        Calls calls = new Calls();
        DHJTManager.getInstance().logging(login("courier01", "123456"), calls);
        assertTrue(calls.await(), calls.end[0].startsWith("success: "));
        // login starts the problem-type sync; its later pages must not run into the next login
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DHJTManager.getInstance().getAllProblemType().size() == 10;
            }
        });
    }

    /** Runs the main looper until slot[0] is set (the SDK answers on the main thread). */
    public static <T> T await(final T[] slot) {
        return await(new Callable<T>() {
            @Override
            public T call() {
                return slot[0];
            }
        });
    }

    public static <T> T await(Callable<T> value) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                T v = value.call();
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no answer within 20 s");
        return null;
    }

    /** Records each callback as "name: value"; end holds the last one that ends a call. */
    public static class Calls implements ClientCallback, QueryCallBack, MergeCallback, PayOrderCallBack,
            QueryHistroyCallback, DHJTNetWorkCallBack, DHJTCallBack {
        public final List<String> all = new ArrayList<>();
        public final String[] end = new String[1];

        private void end(String s) {
            all.add(s);
            end[0] = s;
        }

        /** Waits for the closing callback and returns it. */
        public String await() {
            return Dhjt.await(end);
        }

        @Override public void success(String r) { end("success: " + r); }
        @Override public void fail(String msg) { end("fail: " + msg); }
        @Override public void onNetError() { end("onNetError"); }
        @Override public void onSuccess(String r) { end("onSuccess: " + r); }
        @Override public void onFail(String msg) { end("onFail: " + msg); }
        @Override public void onMergeItemId(String id) { all.add("onMergeItemId: " + id); }
        @Override public void onTotalMoney(String money) { all.add("onTotalMoney: " + money); }
        @Override public void onPaySuccess(Bundle b) { end("onPaySuccess: " + b); }
        @Override public void onUploadSuccess(String r) { end("onUploadSuccess: " + r); }
        @Override public void onResult(String r) { end("onResult: " + r); }
        @Override public void onFail(String msg, Throwable e) { end("onFail: " + msg); }
        @Override public void querySuccess(String r) { all.add("querySuccess: " + r); }
        @Override public void queryFail(String msg) { end("queryFail: " + msg); }
        @Override public void onSuccess(Bundle b) { end("onSuccess: " + b); }
        @Override public void onFail(Bundle b) { end("onFail: " + b); }
    }
}
