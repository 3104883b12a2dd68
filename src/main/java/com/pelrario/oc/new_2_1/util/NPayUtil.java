/*
 * Hands an order to a separate payment app by starting one of its activities directly. Before
 * that, it checks that the app is installed, signed with the same key as this app, and recent
 * enough. The bearer token held by the application object travels in the intent along with the
 * order id and amount.
 */
package com.pelrario.oc.new_2_1.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.example.aclibrary.util.jumpUtil;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.util.StringUtils;

public class NPayUtil {


    public static void OJPay(Activity a, String orderID, String amount){
        // An app under that name signed by another key is not O计 and gets no token.
        if (!jumpUtil.checkPackInfo(a,"com.pelrario.ac")
                || a.getPackageManager().checkSignatures(a.getPackageName(), "com.pelrario.ac") != PackageManager.SIGNATURE_MATCH){
            Toast.makeText(a,"没有安装O计",Toast.LENGTH_LONG).show();
        }else {
            // The version gate runs only after the install and signature checks, so a missing
            // package is not reported as outdated.
            if (!getPayAppVersion(a, "com.pelrario.ac")) {
                Toast.makeText(a,"目前安装的O计版本太低，请升级至最新版本",Toast.LENGTH_LONG).show();
            }else {
                Intent mIntent = new Intent();
                // An explicit component targets that package's activity directly instead of
                // relying on intent resolution.
                ComponentName comp = new ComponentName("com.pelrario.ac", "com.pelrario.ac.ui.activity.ThirdPartyPayActivity");
                mIntent.setComponent(comp);
                // When no token is held, an empty string is sent rather than null.
                mIntent.putExtra("token", StringUtils.isEmpty(MyApplication.BearerAccessToken)?"":MyApplication.BearerAccessToken);
                mIntent.putExtra("orderId",orderID);
                mIntent.putExtra("PaymentAmount",amount);
                a.startActivity(mIntent);
            }

        }
    }

    public static boolean getPayAppVersion(Activity a, String appPackageName){
        try { // get the versionCode of the installed package
            PackageInfo pinfo = a.getPackageManager().getPackageInfo(appPackageName, 0);
            // The comparison is strict, so version code 240406 itself is rejected and 240407 is
            // the first accepted.
            return pinfo.versionCode > 240406;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
