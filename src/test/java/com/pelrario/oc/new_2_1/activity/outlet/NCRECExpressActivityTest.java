package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.pelrario.oc.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job O18: the express-delivery page's "Paymentpop" call hands the order to the external pay app,
 * only when a new enough version of it is installed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NCRECExpressActivityTest {

    private static NCRECExpressActivity open() {
        Intent intent = new Intent(MyApplication.mContext, NCRECExpressActivity.class);
        intent.putExtra("url", "https://oc.example/frd/va/cre.html?loginName=geren1&officeCode=GR01");
        intent.putExtra("title", "我要寄件");
        NCRECExpressActivity express = Robolectric.buildActivity(NCRECExpressActivity.class, intent).setup().get();
        while (shadowOf(express).getNextStartedActivity() != null) {
            // the screen's own permission request on opening
        }
        return express;
    }

    private static void install(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.pelrario.ac";
        info.versionCode = versionCode;
        shadowOf(MyApplication.mContext.getPackageManager()).installPackage(info);
    }

    @Test
    public void thePagesPaymentGoesToTheInstalledPayApp() {
        install(240407);
        MyApplication.BearerAccessToken = "token-1";
        NCRECExpressActivity express = open();
        express.new JavascriptInterface(express).Paymentpop("ORDER-1", "12.50");
        Intent pay = shadowOf(express).getNextStartedActivity();
        assertEquals("com.pelrario.ac.ui.activity.ThirdPartyPayActivity", pay.getComponent().getClassName());
        assertEquals("ORDER-1", pay.getStringExtra("orderId"));
        assertEquals("12.50", pay.getStringExtra("PaymentAmount"));
        assertEquals("token-1", pay.getStringExtra("token"));
    }

    @Test
    public void aMissingOrOldPayAppIsToldAndNothingStarts() {
        NCRECExpressActivity express = open();
        express.new JavascriptInterface(express).Paymentpop("ORDER-1", "12.50");
        assertEquals("没有安装O计", ShadowToast.getTextOfLatestToast());
        install(240406);
        express.new JavascriptInterface(express).Paymentpop("ORDER-1", "12.50");
        assertEquals("目前安装的O计版本太低，请升级至最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(express).getNextStartedActivity());
    }
}
