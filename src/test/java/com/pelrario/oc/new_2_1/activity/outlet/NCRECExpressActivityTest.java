/*
 * Tests the express-delivery page's payment call. A personal user logs in, opens the page from the
 * second tile of the home grid, and then calls the page's JavaScript interface directly. install
 * registers a package for the pay app in Robolectric's package manager, and the app's own package
 * is given a signature to compare against. Paymentpop shows a toast and starts nothing when the
 * pay app is missing, signed by another key or too old. When the signer and the version both pass,
 * it starts the pay app's activity with the order, the amount and the login's token.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.contract.PersonalTemporaryActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.new_2_1.widget.X5WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job O18: the express-delivery page, opened from the personal home's 我要寄件, hands the order of its
 * "Paymentpop" call to the external pay app, only when a new enough version of it is installed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NCRECExpressActivityTest {

    /**
     * Each call registers the same package name, so later calls change that one package's version
     * or signer.
     */
    private static void install(int versionCode, String signer) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.pelrario.ac";
        info.versionCode = versionCode;
        info.signatures = new Signature[]{new Signature(signer)};
        shadowOf(MyApplication.mContext.getPackageManager()).installPackage(info);
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    @Test
    public void thePagesPaymentGoesToTheInstalledPayAppOnly() throws Exception {
        StationLogin.logIn("geren1");
        PersonalTemporaryActivity home = StationLogin.open(PersonalTemporaryActivity.class, StationLogin.home);
        RecyclerView grid = home.findViewById(R.id.rv_personal);
        StationLogin.await(() -> StationLogin.count(grid) > 1);
        StationLogin.tap(StationLogin.row(grid, 1).findViewById(R.id.iv_icon)); // 我要寄件
        NCRECExpressActivity express = StationLogin.open(NCRECExpressActivity.class, StationLogin.started(NCRECExpressActivity.class));
        // Drains the started-activity queue, so that the later getNextStartedActivity checks see
        // only what Paymentpop starts.
        while (shadowOf(express).getNextStartedActivity() != null) {
            // the screen's own permission request on opening
        }
        // An instance of the inner class built over this screen, the same type of object the page
        // calls.
        NCRECExpressActivity.JavascriptInterface page = express.new JavascriptInterface(express);
        // X5WebView wraps the view, and getView returns the WebView underneath, whose shadow
        // records the loaded URLs.
        WebView view = (WebView) ((X5WebView) express.findViewById(R.id.x5_web)).getView();
        String opened = shadowOf(view).getLastLoadedUrl();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page.html");
        assertEquals(opened, shadowOf(view).getLastLoadedUrl()); // a link off the page's host stays off the bridge

        // Gives the app's own package a signature; the cases below show that the pay app passes
        // only with this same signer.
        shadowOf(express.getPackageManager()).getInternalMutablePackageInfo(express.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
        // No pay-app package exists yet, so the not-installed toast shows.
        page.Paymentpop("ORDER-1", "12.50");
        assertEquals("没有安装O计", ShadowToast.getTextOfLatestToast());
        install(240407, "0c0d"); // signed by another key
        page.Paymentpop("ORDER-1", "12.50");
        assertEquals("没有安装O计", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(express).getNextStartedActivity());
        // Same signer at 240406 gets the too-low toast, while 240407 below is accepted, so 240407
        // is the lowest version shown to pass.
        install(240406, "0a0b");
        page.Paymentpop("ORDER-1", "12.50");
        assertEquals("目前安装的O计版本太低，请升级至最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(express).getNextStartedActivity());

        install(240407, "0a0b");
        page.Paymentpop("ORDER-1", "12.50");
        // An explicit Intent that names the pay app's activity class and carries the page's order
        // and amount unchanged.
        Intent pay = shadowOf(express).getNextStartedActivity();
        assertEquals("com.pelrario.ac.ui.activity.ThirdPartyPayActivity", pay.getComponent().getClassName());
        assertEquals("ORDER-1", pay.getStringExtra("orderId"));
        assertEquals("12.50", pay.getStringExtra("PaymentAmount"));
        // The token must equal the one the login stored, and the non-empty check rules out both
        // sides being an unset value.
        assertEquals(MyApplication.BearerAccessToken, pay.getStringExtra("token")); // the login's
        assertFalse(pay.getStringExtra("token").isEmpty());
    }
}
