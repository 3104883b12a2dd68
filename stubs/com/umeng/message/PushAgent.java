/*
 * Stand-in for the Umeng push SDK's agent (a push service, not rebuilt): registering gives this
 * install a device token of its own (kept in preferences), and an alias is kept locally; no
 * server is reached. Pushed messages reach the app through UmengNotifyClickActivity.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final SharedPreferences mPrefs;

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = mPrefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        mPrefs.edit().putString("alias_" + aliasType, alias).apply();
        if (callback != null) {
            callback.onMessage(true, "alias " + aliasType + "=" + alias);
        }
    }
}
