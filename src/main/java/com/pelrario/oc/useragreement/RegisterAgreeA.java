package com.pelrario.oc.useragreement;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelrario.oc.BaseActivity;

/**
 * 协议: a protocol or notice page, the web page at the "url" the caller hands on.
 */
public class RegisterAgreeA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitleName("协议");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
