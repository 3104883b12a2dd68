/*
 * Receipt renderer contract: a WebView setter plus getBitmap, which answers through
 * OnBitmapListener.
 */
package com.chinaums.xgdswipe.printapi;

import android.webkit.WebView;

/**
 * 把HTML小票画成打印位图。
 */
public interface PrinterAPI {

    void setWebView(WebView webView);

    void getBitmap(String html, OnBitmapListener listener);
}
