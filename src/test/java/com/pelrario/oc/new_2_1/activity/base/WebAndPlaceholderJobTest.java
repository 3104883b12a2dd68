/*
 * Tests the web screen opened from the outlet home's partner item. It checks the title and the
 * configured URL, then shows that the page's client loads a link on the page's own host but leaves
 * a link to another host unloaded. It then calls the page's scan bridge, which opens the QR
 * scanner; the scanned code comes back into the page as a JavaScript call. The webView helper digs
 * the real WebView out of the screen's wrapper view.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * O94: a server-configured web app, opened from the outlet home's 携手共赢 (a value-added item); the
 * placeholder of an appType-9 item is reached through the 增值 tab in OutletHomeJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebAndPlaceholderJobTest {

    @After
    public void close() throws Exception {
        closeAll();
    }

    /** The web screen loads the item's URL; the page's scan call opens the scanner, whose code goes back to the page. */
    @Test
    public void theWebAppsScanHandsTheCodeBackToThePage() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian");
        View partner = home.getSupportFragmentManager().findFragmentByTag("OutletsHomepageF").getView().findViewById(R.id.xieshou);
        // The result of await is not asserted; if the listener never arrives, the tap below is
        // what fails.
        await(partner::hasOnClickListeners); // once the value-added items came
        tap(partner);
        NBaseX5WebActivity web = open(NBaseX5WebActivity.class, started(NBaseX5WebActivity.class));
        assertEquals("携手共赢", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = webView(web.findViewById(R.id.x5_web));
        assertNotNull(view);
        assertEquals("https://oc.example/frd/va/partner.html", shadowOf(view).getLastLoadedUrl());
        // A link to another host leaves the last loaded URL unchanged, so the client does not load
        // it.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page.html");
        assertEquals("https://oc.example/frd/va/partner.html", shadowOf(view).getLastLoadedUrl()); // not with the bridge
        // A link on the page's own host is loaded in place.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://oc.example/frd/va/next.html");
        assertEquals("https://oc.example/frd/va/next.html", shadowOf(view).getLastLoadedUrl());

        // The bridge is looked up by the name the screen registered it under, and its scan method
        // is called by reflection, as the page would call it.
        Object bridge = shadowOf(view).getJavascriptInterface("requestApp");
        bridge.getClass().getMethod("orderRichScan").invoke(bridge);
        NQrCaptureActivity scanner = follow(web, NQrCaptureActivity.class);
        ((QRCodeView) scanner.findViewById(R.id.zxingview)).onScanResult("DD20261216001");
        idle();
        assertTrue(scanner.isFinishing());
        // The code comes back as a javascript: URL that calls the page's global function with the
        // code in quotes.
        assertEquals("javascript:$global_getScanCodeOrderNo(\"DD20261216001\")", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * A depth-first search: it returns v if v is a WebView, otherwise the first WebView found
     * among its children in order, otherwise null, which the caller's assertNotNull catches.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
