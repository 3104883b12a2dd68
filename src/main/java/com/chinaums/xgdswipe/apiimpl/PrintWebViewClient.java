package com.chinaums.xgdswipe.apiimpl;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When the receipt page has loaded, captures it and renders the print bitmap.
 */
class PrintWebViewClient extends WebViewClient {
    final PrinterTemplateImpl renderer;

    PrintWebViewClient(PrinterTemplateImpl renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new Handler(Looper.getMainLooper()).post(new CapturePageTask(this, view));
    }
}
