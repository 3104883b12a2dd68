/*
 * Hosts a web page in an X5WebView and bridges it to the app. onCreate shows cpd and requests
 * hardware acceleration. initView then reads the url and title extras, loads the page, and
 * installs both clients and the requestApp bridge. Back navigation walks the web history before
 * closing the screen. The bridge's orderRichScan opens NQrCaptureActivity and waits on RxBus for
 * its String result. onDestroy ends that wait and destroys the web view.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.widget.X5WebView;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.rxbus2.RxBus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NBaseX5WebActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.x5_web)
    X5WebView x5Web;
    /**
     * initView replaces this with the url extra. shouldOverrideUrlLoading reads this field to
     * learn the opening page's host.
     */
    private String url = "file:///android_asset/dist/index.html";
    /**
     * Holds the pending RxBus wait for a scan result. orderRichScan disposes any earlier wait
     * first, so at most one is live.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_base_x5webview_activity);
        ButterKnife.inject(this);
        cpd.show();
        initHardwareAccelerate();
        initView();
    }
    private void initHardwareAccelerate() {
        // Any exception from parsing the SDK string or setting the flag is swallowed, and the
        // window is left as it was.
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        String title =getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.nullToString(title).toString());
        // A title name is set only for the two listed titles, with D appended. Any other non-empty
        // title leaves the title name unset. An empty or null extra gives webViewD.
        if (!StringUtils.isEmpty(tvTitle.getText().toString())){
            if (tvTitle.getText().equals("携手共赢") || tvTitle.getText().equals("机票订购")){
                setTitleName(tvTitle.getText().toString() +"D");
            }
        }else {
            setTitleName("webViewD");
        }
        x5Web.loadUrl(url);
        x5Web.setWebViewClient(new myWebViewClient());
        x5Web.setWebChromeClient(new myWebChromeClient());
        // Page script reaches JavascriptInterface through the global name requestApp, for example
        // requestApp.finishWeb().
        x5Web.addJavascriptInterface(new JavascriptInterface(this),"requestApp");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back once in the web history when it can and consumes the key.
        // Otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (x5Web != null && x5Web.canGoBack()) {
                x5Web.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.tv_back){
            if (x5Web != null && x5Web.canGoBack()) {
                x5Web.goBack();
            }else {
                finish();
            }
        }
    }

    /**
     * 内部类
     */
    private class myWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The cpd shown in onCreate is dismissed only once progress reaches 100.
            if (newProgress==100){
                cpd.dismiss();
            }
        }

    }
    /**
     * 内部类
     */
    private class myWebViewClient extends WebViewClient{
        /**
         * Returning true means the WebView never follows a link by itself. A link on the opening
         * page's host is loaded here explicitly. Any other link goes to an app that handles
         * ACTION_VIEW, and it is dropped when none resolves.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//加载新的url,则跳转
            // Only the opening page's host stays in this WebView with the requestApp bridge.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(NBaseX5WebActivity.this.url).getHost())) {
                view.loadUrl(url);//在跳转的时候仍使用该WebView
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
            }
            return true;
        }
    }

    /**
     * Only methods carrying android.webkit.JavascriptInterface can be called from page script.
     */
    @SuppressLint("JavascriptInterface")
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }
        @android.webkit.JavascriptInterface
        public void orderRichScan() {
            // Disposing an earlier unfinished wait keeps two calls from both delivering the same
            // scan.
            if (subscribe != null && !subscribe.isDisposed())
                subscribe.dispose();
            // The subscription is made before the scanner starts, so it is in place when
            // NQrCaptureActivity posts its result.
            subscribe = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // scanned text is passed as an escaped JS string literal
                    x5Web.loadUrl("javascript:$global_getScanCodeOrderNo(" + JSONObject.quote(s) + ")");
                    // Disposing after the first value means each orderRichScan call delivers at
                    // most one result to the page.
                    subscribe.dispose();
                }
            });
            Intent intent = new Intent(context,NQrCaptureActivity.class);
            startActivity(intent);
        }
        /**
         * Lets page script close this activity.
         */
        @android.webkit.JavascriptInterface
        public void finishWeb(){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here drops a wait that never received a scan, so no later result reaches the
        // destroyed web view.
        if (subscribe != null && !subscribe.isDisposed())
            subscribe.dispose();
        if (x5Web != null) {
            x5Web.destroy();
        }
        ButterKnife.reset(this);
    }
}
