/*
 * Renders an HTML print template to a Bitmap through a WebView. getBitmap loads the HTML and
 * installs PrintWebViewClient. RenderBitmapTask draws the shared picture into a bitmap sized
 * computedWidth × computedHeight, falling back to the minimum size, and hands it to the stored
 * listener on the main thread. picture and the computed sizes are package-visible fields that must
 * be set before the task runs.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.chinaums.xgdswipe.printapi.OnBitmapListener;
import com.chinaums.xgdswipe.printapi.PrinterAPI;
import com.chinaums.xgdswipe.util.LogUtil2;

/**
 * 说明：打印模板
 */
public class PrinterTemplateImpl implements PrinterAPI {
    /**
     * Holds the latest delivered bitmap only so it can be recycled. It is recycled again as soon
     * as the listener returns.
     */
    private Bitmap bitmap;
    private OnBitmapListener listener;
    WebView webView = null;
    private static PrinterAPI instance;
    Picture picture;
    private int minWidth;
    private int minHeight;
    /**
     * Rendered size read by RenderBitmapTask. A zero in either value makes it fall back to
     * minWidth × minHeight.
     */
    int computedWidth;
    int computedHeight;

    public PrinterTemplateImpl(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        Log.i("PrinterTemplateImpl", "minWidth= " + minWidth + ",minHeight= "
                + minHeight);
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void getBitmap(String html, OnBitmapListener listener) {
        // Both a listener and non-empty HTML are required. Otherwise the listener gets null at
        // once without loading anything.
        if (listener != null && !TextUtils.isEmpty(html)) {
            this.listener = listener;
            // The app's asset folder is the base URL, so relative references in the template
            // resolve to bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", html,
                    "text/html", "utf-8", null);
            webView.setDrawingCacheEnabled(true);
            webView.setWebViewClient(new PrintWebViewClient(this));
            return;
        }
        listener.onReceivePrintBitmap(null);
    }

    /**
     * 回收打印图片
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            LogUtil2.info("PrinterTemplateImpl", "回收图片");
        }
    }

    /**
     * Synchronized lazy singleton. Only the first call's minWidth and minHeight are used, and
     * later arguments are ignored.
     */
    public synchronized static PrinterAPI getInstance(int minWidth,
                                                      int minHeight) {
        if (instance == null) {
            instance = new PrinterTemplateImpl(minWidth, minHeight);
        }
        return instance;
    }

    /**
     * Renders on a background thread, then delivers the result on the main thread through
     * onPostExecute.
     */
    class RenderBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            return render(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            deliverBitmap(result);
        }

        protected Bitmap render(Void... params) {
            try {
                Bitmap bitmap;

                int width = computedWidth;
                int height = computedHeight;
                Log.d("PrinterTemplateImpl",
                        "picture.getWidth=" + picture.getWidth());
                Log.d("PrinterTemplateImpl",
                        "picture.getWidth=" + picture.getHeight());
                Log.d("PrinterTemplateImpl", "doInBackground(), after computer width="
                        + width);
                Log.d("PrinterTemplateImpl", "doInBackground(), after computer height="
                        + height);
                // If either computed size is 0, for example 384 × 0, the minWidth × minHeight
                // passed to the constructor is used instead.
                if (width == 0 || height == 0) {
                    bitmap = Bitmap.createBitmap(minWidth, minHeight,
                            Bitmap.Config.ARGB_8888);
                } else {
                    Log.d("PrinterTemplateImpl", "width= " + width + ",height= "
                            + height);
                    // ARGB_8888 takes 4 bytes per pixel, so 384 × 2000 needs about 3 MB. An
                    // OutOfMemoryError, like a null picture, is caught below and gives a null
                    // result.
                    bitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                picture.draw(canvas);
                return bitmap;
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void deliverBitmap(Bitmap result) {
            Log.d("PrinterTemplateImpl", "onPostExecute(), result = " + result);
            if (result != null) {
                // The previous bitmap is recycled before the new one is stored, so at most one
                // rendered bitmap is held at a time.
                recycleBitmap();
                bitmap = result;
                if (bitmap != null) {
                    listener.onReceivePrintBitmap(bitmap);
                    // The bitmap is recycled right after the listener returns, so
                    // onReceivePrintBitmap must finish using it before returning.
                    recycleBitmap();// 回收图片
                }
            } else {
                listener.onReceivePrintBitmap(null);
            }
        }
    }

}
