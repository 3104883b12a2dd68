package com.pelrario.oc.new_2_1.activity.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity;

import org.junit.Before;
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

/** O94: a server-configured web app (appType 3) and the placeholder (appType 9), opened as a value-added item opens them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebAndPlaceholderJobTest {

    @Before
    public void outlet() throws Exception {
        logIn("dailidian");
    }

    /** The web screen loads the item's URL; the page's scan call opens the scanner, whose code goes back to the page. */
    @Test
    public void theWebAppsScanHandsTheCodeBackToThePage() throws Exception {
        Intent item = new Intent();
        item.putExtra("url", "https://oc.example/frd/va/partner.html");
        item.putExtra("title", "携手共赢");
        NBaseX5WebActivity web = start(NBaseX5WebActivity.class, item);
        assertEquals("携手共赢", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = webView(web.findViewById(R.id.x5_web));
        assertNotNull(view);
        assertEquals("https://oc.example/frd/va/partner.html", shadowOf(view).getLastLoadedUrl());

        Object bridge = shadowOf(view).getJavascriptInterface("requestApp");
        bridge.getClass().getMethod("orderRichScan").invoke(bridge);
        NQrCaptureActivity scanner = follow(web, NQrCaptureActivity.class);
        ((QRCodeView) scanner.findViewById(R.id.zxingview)).onScanResult("DD20261216001");
        idle();
        assertTrue(scanner.isFinishing());
        assertEquals("javascript:$global_getScanCodeOrderNo(\"DD20261216001\")", shadowOf(view).getLastLoadedUrl());
    }

    /** An appType-9 item opens the placeholder under the item's name. */
    @Test
    public void thePlaceholderShowsTheItemsName() throws Exception {
        Intent item = new Intent();
        item.putExtra("title", "机票代理");
        NUnderConstructionActivity a = start(NUnderConstructionActivity.class, item);
        assertTrue(texts(a.getWindow().getDecorView()).contains("机票代理"));
    }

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
