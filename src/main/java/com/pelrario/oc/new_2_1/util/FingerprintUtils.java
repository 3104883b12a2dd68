/*
 * Process-wide singleton around FingerprintManager that checks whether fingerprint login can be
 * used and starts or cancels a scan. getInstance stores the application context in a static field
 * before constructing, and the constructor reads that field, so instances must come from
 * getInstance. On API 23 and above the constructor fetches the fingerprint and keyguard services
 * and one CancellationSignal. startFingerprint uses that signal, and cancelListening cancels it
 * and drops the singleton so the next getInstance builds a fresh one.
 */
package com.pelrario.oc.new_2_1.util;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

public class FingerprintUtils {


    /**
     * Holds the application context rather than an activity, and is replaced on every getInstance
     * call.
     */
    private static Context context;
    public static FingerprintUtils fingerprintUtils;
    private CancellationSignal mCancellationSignal;
    private FingerprintManager manager;
    private KeyguardManager  mKeyManager ;//系统锁屏管理对象


    public static FingerprintUtils getInstance(Context context1){
        context=context1.getApplicationContext();
        if (null == fingerprintUtils) {
            fingerprintUtils=new FingerprintUtils();
        }
        return fingerprintUtils;
    }

    public FingerprintUtils(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = (FingerprintManager)context.getSystemService(Context.FINGERPRINT_SERVICE);
            mKeyManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            mCancellationSignal = new CancellationSignal();
        }
    }

    public void startFingerprint(FingerprintManager.AuthenticationCallback authenticationCallback){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Passes no crypto object, flags 0 and a null handler; results arrive through the
            // given callback.
            manager.authenticate(null, mCancellationSignal, 0, authenticationCallback, null);
        }
    }

    public void cancelListening(){
        // The signal is null below API 23, where nothing was started.
        if (mCancellationSignal!=null){
            mCancellationSignal.cancel();
            // A cancelled signal stays cancelled, so the singleton is cleared to make the next
            // getInstance create a new signal.
            fingerprintUtils=null;
        }
    }

    /**
     * Android 6.0 以上设备的指纹解锁功所有权限和数据支持都通过 FingerprintManager 这个类对外提供。
     * 获取实例要通过 Context.getSystemService(FINGERPRINT_SERVICE)。
     * 返回指纹不可用的原因，可用时返回 null。
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public String isFinger(){
        // Checks run in a fixed order: permission, service present, hardware, secure lock screen,
        // then enrolled fingerprints. The first one that fails returns its reason, and null means
        // all of them passed.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return "没有指纹识别权限";
        } else {
            if (manager==null){
                return "手机不支持";
            }else {
                //判断硬件是否支持指纹识别
                if (!manager.isHardwareDetected()) {
                    return "没有指纹识别模块";
                } else {
                    //判断 是否开启锁屏密码
                    if (!mKeyManager.isKeyguardSecure()) {
                        return "没有开启锁屏密码";
                    } else {
                        //判断是否有指纹录入
                        if (!manager.hasEnrolledFingerprints()) {
                            return "没有录入指纹";
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * True on API 23 (Android 6.0) and above, where FingerprintManager exists.
     */
    public static boolean checkSDKVersion(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }else {
            return false;
        }
    }
}
