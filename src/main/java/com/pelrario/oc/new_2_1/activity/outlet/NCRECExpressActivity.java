/*
 * Hosts a web page in an X5 web view and bridges it to native features. onCreate requests storage
 * and camera permissions, shows cpd until the page finishes loading, and loads the URL given in
 * the intent; links to other hosts leave the view. The page calls the app through the requestApp
 * object for QR scanning, payment and closing, and scan and payment results return to it as
 * javascript: URLs. File inputs on the page open a single-image picker, whose choice answers the
 * stored pending file callback. The permission and scan listeners share the subscribe field, so
 * starting one disposes the other.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.base.NQrCaptureActivity;
import com.pelrario.oc.new_2_1.interfaces.GlideImageDisplayer;
import com.pelrario.oc.new_2_1.util.ContentUriUtil;
import com.pelrario.oc.new_2_1.util.DeviceUtils;
import com.pelrario.oc.new_2_1.util.NPayUtil;
import com.pelrario.oc.new_2_1.widget.X5WebView;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.rxbus2.RxBus;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wildma.idcardcamera.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class NCRECExpressActivity extends BaseActivity{


    @InjectView(R.id.x5_web)
    X5WebView x5Web;

    private WebSettings settings;
    /**
     * Replaced in initView by the url extra. shouldOverrideUrlLoading compares link hosts against
     * whatever value this field then holds.
     */
    private String url = "file:///android_asset/dist/index.html";


    /**
     * Pending callbacks of a page file input: this one comes from the openFileChooser overloads,
     * the array one from onShowFileChooser. Each is answered once and then set to null.
     */
    private ValueCallback<Uri> mFilePathCallback4;
    private ValueCallback<Uri[]> mFilePathCallback5;
    /**
     * Shared by the permission listener and the scan listener; whichever subscribes last disposes
     * and replaces the other.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_x5webview_activity);
        ButterKnife.inject(this);
        getPermission();
        // Dismissed in onProgressChanged once progress reaches 100.
        cpd.show();
        initHardwareAccelerate();
        initView();
    }

    private void getPermission() {
        String[]  mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        // Request code 200 must match the check in onRequestPermissionsResult. The listener is set
        // up only when checkPermissionFirst returns false. It waits for the Boolean that
        // onRequestPermissionsResult posts, shows a toast on refusal, and disposes itself after
        // the first value.
        if (!PermissionUtils.checkPermissionFirst(this, 200,
                mPermissionList)) {
            if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
            subscribe = RxBus.getDefault().toObservable(Boolean.class).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean permission) throws Exception {
                    Log.e("监听情况",permission + "");
                    if(!permission){
                        showToast("拒绝授权可能导致部分功能无法正常使用！");
                    }
                    subscribe.dispose();
                }
            });

        }
    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK holds the API level as a string. Any parse error is ignored, and
            // the window then keeps its default flags.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        // Only one exact title string is shown as given; an empty or different title falls back to
        // the label webView.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if(!StringUtils.isEmpty(title) && title.equals("中铁快运")){
            setTitleName(title);
        }else {
            setTitleName("webView");
        }

        settings = x5Web.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 复杂界面：
        settings.setSupportMultipleWindows(true);

        // 设置可以访问文件
        settings.setAllowFileAccess(true);

        //加载文件路径
        x5Web.loadUrl(url);
        x5Web.setWebViewClient(new myWebViewClient());
        x5Web.setWebChromeClient(new myWebChromeClient());
        // Page scripts reach the inner JavascriptInterface class under the name requestApp.
        x5Web.addJavascriptInterface(new JavascriptInterface(this), "requestApp");
    }


    /**
     * Reads payment results from a content provider on a new thread, so the query does not block
     * the main thread. Each row's pay_msg goes to handler in row order, and the cursor is closed
     * even if reading fails. With no provider or no rows, nothing reaches the page.
     */
    private void getPayResult(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String  SCHEME = "content://com.pelrario.ac1/pay";

                Uri contentUri = Uri.parse(SCHEME);

                Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);

                if (cursor == null) {
                    return;
                }

                try {
                    if (cursor.moveToFirst()) {

                        do {

                            String payMsg = cursor.getString(cursor.getColumnIndex("pay_msg"));

                            Message message = new Message();

                            message.obj = payMsg;

                            handler.sendMessage(message);

                        } while (cursor.moveToNext());

                    }
                } finally {
                    cursor.close();
                }

            }
        }).start();

    }


    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch x5Web. quote wraps the text in double quotes and escapes inner quotes, so pay "ok"
     * reaches getapp as the literal "pay \"ok\"".
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = StringUtils.nullToString(msg.obj).toString();
            // 转义后作为 JS 字符串参数传入
            x5Web.loadUrl("javascript:getapp(" + JSONObject.quote(result) + ")");

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; only when there is none does the activity handle the
        // key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            if (x5Web != null && x5Web.canGoBack()) {
                x5Web.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes whichever listener is still waiting, then destroys the web view before the
        // injected fields are cleared.
        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
        if (x5Web != null) {
            x5Web.destroy();
        }
        ButterKnife.reset(this);
    }
    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the opening page's host stays here with the requestApp bridge; other links go to
            // an app that can open them.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(NCRECExpressActivity.this.url).getHost())) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
            }
            // Returning true in both branches means the view never loads a link on its own, so a
            // foreign link with no app to open it goes nowhere.
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first entry of grantResults decides, so the posted value reflects
        // WRITE_EXTERNAL_STORAGE alone.
        if (permsRequestCode == 200) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RxBus.getDefault().post(true);

            } else {
                RxBus.getDefault().post(false);
            }
        }
    }

    private class myWebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

        /**
         * Each chooser entry first answers any older pending callback with null, which releases a
         * page still waiting on an earlier input before the new callback is stored.
         */
        public void openFileChooser(ValueCallback callback, String acceptType) {
            if (mFilePathCallback4 != null) {
                mFilePathCallback4.onReceiveValue(null);
            }
            mFilePathCallback4 = callback;

            photoClick();

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (mFilePathCallback4 != null) {
                mFilePathCallback4.onReceiveValue(null);
            }
            mFilePathCallback4 = valueCallback;

            photoClick();

         }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
            if (mFilePathCallback5 != null) {
                mFilePathCallback5.onReceiveValue(null);
            }
            mFilePathCallback5 = filePathCallback;
            photoClick();
            // Returning true tells the web view the app will answer filePathCallback later, in
            // onActivityResult or cancelFilePathCallback.
            return true;
        }


        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if(i==100){
                cpd.dismiss();
            }
        }
    }

    public void photoClick(){

        // Request code 2 must match onActivityResult. The picker allows one image and offers a
        // camera entry.
        new ImagePicker()
                .pickType(ImagePickType.SINGLE) //设置选取类型(拍照/单选/多选)
                .maxNum(1)//设置最大选择数量(拍照情况下无效)
                .needCamera(true)//是否需要在界面中显示相机入口(类似微信)
                .cachePath(DeviceUtils.getDiskCachePath(this))//自定义缓存路径(拍照情况下无效)
                .displayer(new GlideImageDisplayer())//自定义图片加载实现
                .start(NCRECExpressActivity.this, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the first picked image is used, and the array callback takes precedence over the
        // single one; whichever answers is cleared. A cancel or a missing intent answers both
        // callbacks with null.
        if (requestCode == 2) {
            if (null != intent && resultCode == Activity.RESULT_OK) {
                List<ImageBean> resultList = intent.getParcelableArrayListExtra("ImageBeans");

                Uri result = ContentUriUtil.getImageStreamFromExternal(resultList.get(0).getImagePath());
                if (mFilePathCallback5 != null) {
                    mFilePathCallback5.onReceiveValue(new Uri[]{result});
                    mFilePathCallback5 = null;
                } else if (mFilePathCallback4 != null) {
                    mFilePathCallback4.onReceiveValue(result);
                    mFilePathCallback4 = null;
                }
            }else {
                cancelFilePathCallback();
            }
        }
    }

    public void cancelFilePathCallback() {
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(null);
            mFilePathCallback4 = null;
        }
        if (mFilePathCallback5 != null) {

            mFilePathCallback5.onReceiveValue(null);
            mFilePathCallback5 = null;
        }
    }


    @SuppressLint("JavascriptInterface")
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Opens the scanner and waits on the bus for a String result. The result is passed to the
         * page's $global_getScanCodeOrderNo, and the subscription then ends. Any permission
         * listener still waiting is replaced.
         */
        @android.webkit.JavascriptInterface
        public void orderRichScan() {
            Intent intent = new Intent(context,NQrCaptureActivity.class);
            startActivity(intent);
            if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
            subscribe = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(String db) throws Exception {
                        Log.e("监听情况","" + db);
                        // 扫码内容转义后作为 JS 字符串参数传入
                        x5Web.loadUrl("javascript:$global_getScanCodeOrderNo(" + JSONObject.quote(db) + ")");
                        subscribe.dispose();
                }
            });

        }

        @android.webkit.JavascriptInterface
        public void finishWeb() {
            finish();

        }

        /**
         * Starts payment through NPayUtil and at once queries the payment provider; the page
         * receives, through getapp, whatever rows that query finds.
         */
        @android.webkit.JavascriptInterface
        public void Paymentpop(String codePayInfo,String payType) {
            NPayUtil.OJPay(NCRECExpressActivity.this,codePayInfo,payType);
            getPayResult();
        }

    }





}
