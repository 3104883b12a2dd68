/*
 * Checks whether fingerprint authentication can be used, and starts or cancels it through the
 * support library's FingerprintManagerCompat. getInstance keeps one shared instance and stores the
 * application context in ctxt for the permission check in isFinger. startFingerprint replaces
 * mCancellationSignal on each call, so cancelListening stops only the most recent authentication.
 * Below API 23 the managers are never created, so isFinger must run only on API 23 or higher.
 */
package com.example.aclibrary.util;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintUtils {

    private FingerprintManagerCompat manager;
    private KeyguardManager mKeyManager;
    private CancellationSignal mCancellationSignal;

    public static Context ctxt;

    public static FingerprintUtils fingerprintUtils;

    public static FingerprintUtils getInstance(Context c) {
        // ctxt is overwritten on every call, even when the instance already exists. The
        // application context keeps no activity alive.
        ctxt = c.getApplicationContext();
        if (fingerprintUtils == null) {
            fingerprintUtils = new FingerprintUtils(ctxt);
        }
        return fingerprintUtils;
    }

    public FingerprintUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = FingerprintManagerCompat.from(context);
            mKeyManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // This signal is replaced by each startFingerprint call.
            mCancellationSignal = new CancellationSignal();
        }
    }

    public void startFingerprint(FingerprintManagerCompat.AuthenticationCallback authenticationCallback) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Passes no crypto object, flags 0, a fresh cancellation signal and no handler. Results
            // arrive only through the callback.
            android.support.v4.os.CancellationSignal signal = new android.support.v4.os.CancellationSignal();
            // Keeps the framework signal behind the support signal, so cancelling it in
            // cancelListening cancels this authentication.
            mCancellationSignal = (CancellationSignal) signal.getCancellationSignalObject();
            manager.authenticate(null, 0, signal, authenticationCallback, null);
        }
    }

    /**
     * 停止触摸指纹传感器
     */
    public void cancelListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public String isFinger() {
        // The checks run in order and the first one that fails returns its message; for example,
        // missing permission is reported before missing hardware.
        if (ActivityCompat.checkSelfPermission(ctxt, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return "没有指纹识别权限";
        }
        if (!manager.isHardwareDetected()) {
            return "没有指纹识别模块";
        }
        if (!mKeyManager.isKeyguardSecure()) {
            return "没有开启锁屏密码";
        }
        if (!manager.hasEnrolledFingerprints()) {
            return "没有录入指纹";
        }
        // Null means that the permission, hardware, secure lock screen and enrolled fingerprint
        // checks all passed.
        return null;
    }

    /**
     * 检测sdk是否不低于6.0
     */
    public static boolean checkSDKVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
