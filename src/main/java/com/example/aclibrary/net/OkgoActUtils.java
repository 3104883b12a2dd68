/*
 * Wraps OkGo HTTP calls for screens built on BaseActivity. Most methods post a JSON body, while
 * the download method issues a GET. When blan is true they show the activity's progress dialog cpd
 * and hide it again. Results go back through the activity's dataSuccess, imgResult or showToast.
 * Every method except postNormalUtil and downLoadDatabase casts the passed Context to
 * BaseActivity, so callers must pass such an activity. Requests run asynchronously: OkGo calls
 * onSuccess or onError and then onFinish, so closeDismiss in onFinish is the last step of a
 * request.
 */
package com.example.aclibrary.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.example.aclibrary.BaseActivity;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.example.aclibrary.util.LogUtil;
import com.pelrario.oc.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and no fields; all shared state lives in the BaseActivity passed to
 * each call.
 */
public class OkgoActUtils {
    /**
     * Posts jsonObject to url and dispatches on the response's code field. A code of "0" hands the
     * parsed object and the url to dataSuccess, so one activity can tell several endpoints apart
     * by url. Any other code shows the server's msg text as a toast.
     */
    public static void postNormal(Context context, String url, JSONObject jsonObject, boolean blan) {
        if (blan)
            ((BaseActivity) context).cpd.show();
        LogUtil.i("请求接口地址" + url);
        // For this exact city-list address the dialog is closed and loadControlExceptionDismiss is
        // called before the request is sent, so this call runs with no loading indicator. The
        // comparison is exact, so a different host or an added query string does not match.
        if (url.equals("https://server.example/ac/account/app/getCityListByProvice")){
            ((BaseActivity) context).cpd.dismiss();
            ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, url, blan);
        }
        HttpHeaders headers = new HttpHeaders();
        // The context is set as the request tag, so OkGo can cancel the call by that tag. Caching
        // is off, so each call goes to the server.
        OkGo.<String>post(url)//
                .headers(headers)
                .tag(context)
                .upJson(jsonObject)//
                .cacheMode(CacheMode.NO_CACHE)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        if (!TextUtils.isEmpty(response.body().toString())) {
                            LogUtil.i("接口返回" +  response.toString());
                        }

                        // An empty body ends processing with no toast; onFinish still runs
                        // afterwards and closes the dialog.
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        // Only a body that begins exactly with "<html>" is caught here. A page
                        // with a leading doctype or whitespace goes on to the JSON parser and ends
                        // in the catch branch below.
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseActivity) context).showToast("服务器异常");
                            if (blan)
                                ((BaseActivity) context).cpd.dismiss();
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // get returns the value in whatever type the JSON holds, so only a
                            // string "0" matches. A numeric 0 comes back as an Integer, does not
                            // match, and falls through to the msg toast. A missing code key throws
                            // JSONException and lands in the catch branch.
                            if (json.get("code").equals("0")) {
                                ((BaseActivity) context).dataSuccess(json, url);
                            } else if (json.get("code").equals("61450")) {


                                ((BaseActivity) context).showToast(json.getString("msg"));


                            } else {
                                ((BaseActivity) context).showToast(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks code or msg. Example: the
                            // body "Bad Gateway" has no title, so msg is empty, does not contain
                            // "500", and the login-timeout toast is shown.
                            LogUtil.i("报错接口==== " +  url);

                            // "<title>" is 7 characters, so the title text runs from titleStart + 7
                            // up to titleEnd. For example, "<html><title>500 Internal</title>"
                            // gives titleStart = 6, titleEnd = 23, and the message is "500 Internal".
                            int titleStart = response.body().toString().indexOf("<title>");
                            int titleEnd = response.body().toString().indexOf("</title>");

                            // Page title of an error page returned instead of JSON, if any
                            String msg = (titleStart >= 0 && titleEnd >= titleStart + 7) ? response.body().toString().substring(titleStart + 7, titleEnd) : "";


                            // Only a page title containing "500" is shown verbatim. Every other
                            // parse failure is reported as a session timeout asking the user to
                            // log in again.
                            if (msg.contains("500")) {


                                ((BaseActivity) context).showToast(msg);


                            } else {
                                ((BaseActivity) context).showToast("登录超时,请重新登录");

                            }
                            e.printStackTrace();

                        }
                    }

                    // OkGo calls onFinish after onSuccess or onError, so this dismiss is the last
                    // chance to close the dialog. closeDismiss is called on every completion with
                    // the same url and blan, whether or not a dialog was shown.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, url, blan);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog is closed and loadControlExceptionDismiss notified only when
                        // a dialog was shown; onFinish still calls closeDismiss afterwards.
                        if (blan) {
                            ((BaseActivity) context).cpd.dismiss();
                            ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, url, blan);

                        }
                        // The error body is matched against the "ServerError" and "TimeoutError"
                        // markers. Any other body counts as a network failure. Without a body, the
                        // exception type decides between timeout, network and server error.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(context, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(context, "请求超时!");

                            } else
                                ToastUtils.showToast(context, "网络异常，请检查网络连接！");


                        } else if (response.getException() instanceof SocketTimeoutException) {
                            // SocketTimeoutException is itself an IOException, so this timeout
                            // test must come before the IOException test or timeouts would be
                            // reported as network errors.
                            ToastUtils.showToast(context, "请求超时!");
                        } else if (response.getException() instanceof IOException) {
                            ToastUtils.showToast(context, "网络异常，请检查网络连接！");
                        } else {
                            // Any other exception, or a response carrying no exception, is
                            // reported as a server error.
                            ToastUtils.showToast(context, "服务器异常!");
                        }
                    }
                });

    }


    /**
     * Posts an empty JSON object and passes every parsed response to dataSuccess whatever its
     * code, so the receiving activity must check code itself. Unlike postNormal it sets no cache
     * mode or multipart flag and has no city-list special case.
     */
    public static void postNoParamas(Context context, String url, boolean blan) {
        if (blan)
            ((BaseActivity) context).cpd.show();

        LogUtil.i("请求接口地址" + url);
        HttpHeaders headers = new HttpHeaders();

        OkGo.<String>post(url)//
                .headers(headers)
                .tag(context)
                .upJson(new JSONObject())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        if (!TextUtils.isEmpty(response.body().toString())) {
                            LogUtil.i("接口返回" +  response.body().toString());
                        }
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        // An HTML error page is only toasted here; the dialog has already been
                        // dismissed at the top of onSuccess and is closed again in onFinish.
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseActivity) context).showToast("服务器异常");
                            return;
                        }


                        try {
                            JSONObject json = new JSONObject(response.body());

                            ((BaseActivity) context).dataSuccess(json, url);


                        } catch (JSONException e) {
                            // A body that is not JSON only prints a stack trace; the user sees no
                            // message, though onFinish still closes the dialog.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same closing sequence as postNormal: closeDismiss runs on every
                        // completion.
                        super.onFinish();
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, url, blan);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (blan) {
                            ((BaseActivity) context).cpd.dismiss();
                            ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, url, blan);

                        }
                        // Same error classification as postNormal: body markers are checked first,
                        // then the exception type.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(context, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(context, "请求超时!");

                            } else
                                ToastUtils.showToast(context, "网络异常，请检查网络连接！");


                        } else if (response.getException() instanceof SocketTimeoutException) {
                            ToastUtils.showToast(context, "请求超时!");
                        } else if (response.getException() instanceof IOException) {
                            ToastUtils.showToast(context, "网络异常，请检查网络连接！");
                        } else {
                            ToastUtils.showToast(context, "服务器异常!");
                        }
                    }
                });

    }
    /*
    按图片地址请求base64数据, 转换为File
     */
    public static void postGetImag(Context context, String imgUrl, String cover, int position, boolean abbreviate, String type, String extensionName) {
        // The body carries the image address under imageSrc. abbreviation is set to "1" only when
        // abbreviate is true; otherwise the key is absent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imageSrc", imgUrl);
            if (abbreviate)
                jsonObject.put("abbreviation", "1");
        } catch (JSONException e) {
            // A JSONException here is only logged, and the request is still sent with whatever
            // keys were added.
            e.printStackTrace();
        }
        HttpHeaders headers = new HttpHeaders();

        // This request targets a fixed image endpoint and uses no progress dialog. The context
        // serves both as the tag and as the BaseActivity that receives the file.
        OkGo.<String>post("https://server.example/ac/account/app/getImgBase64BySrc")//
                .tag(context)
                .headers(headers)
                .upJson(jsonObject)//
                .isMultipart(true)


                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }

                        if (response.body().toString().startsWith("<html>")){
                            ((BaseActivity) context).showToast("服务器异常");
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // base64ToFile turns the data field into a File with the given
                            // extension. That file is handed on with the caller's imgUrl, cover,
                            // position, type and extensionName, letting the listener match it to
                            // its request.
                            File res = Base64ConvertBitmap.base64ToFile(json.optString("data"),extensionName);
                            // imgResult is optional; when it is null the result is dropped without
                            // a message.
                            if (((BaseActivity) context).imgResult != null) {
                                ((BaseActivity) context).imgResult.getImageFile(res, imgUrl, cover, position, type, extensionName);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Nothing to clean up, since this request never shows the dialog.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same error toasts as postNormal; no dialog handling is needed because
                        // none was shown.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(context, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(context, "请求超时!");

                            } else
                                ToastUtils.showToast(context, "网络异常，请检查网络连接！");


                        } else if (response.getException() instanceof SocketTimeoutException) {
                            ToastUtils.showToast(context, "请求超时!");
                        } else if (response.getException() instanceof IOException) {
                            ToastUtils.showToast(context, "网络异常，请检查网络连接！");
                        } else {
                            ToastUtils.showToast(context, "服务器异常!");
                        }
                    }
                });

    }

    /**
     * Posts an empty JSON body to url and lets BitmapCallback decode the response as a Bitmap,
     * which is then set on iv. No tag is set, and on completion only the dialog is handled, with
     * no call to closeDismiss.
     */
    public static void postGetIV(Context context, String url, ImageView iv, boolean blan) {
        if (blan)
            ((BaseActivity) context).cpd.show();
        HttpHeaders headers = new HttpHeaders();
        OkGo.<Bitmap>post(url)//
                .headers(headers)
                .upJson(new JSONObject())//
                .isMultipart(true)

                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        // A null body is reported as a server error and leaves iv showing whatever
                        // image it had before.
                        if (response.body() == null) {
                            ((BaseActivity) context).showToast("服务器异常");
                            return;
                        }
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseActivity) context).showToast("服务器异常");
                            return;
                        }

                        if (response.body()!=null){
                            iv.setImageBitmap(response.body());
                        }else ((BaseActivity) context).showToast("服务器异常");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is closed here after either outcome, so onError does not
                        // dismiss it itself.
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        // Same error toasts as the other request methods.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(context, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(context, "请求超时!");

                            } else
                                ToastUtils.showToast(context, "网络异常，请检查网络连接！");


                        } else if (response.getException() instanceof SocketTimeoutException) {
                            ToastUtils.showToast(context, "请求超时!");
                        } else if (response.getException() instanceof IOException) {
                            ToastUtils.showToast(context, "网络异常，请检查网络连接！");
                        } else {
                            ToastUtils.showToast(context, "服务器异常!");
                        }
                    }
                });

    }

    /**
     * Posts jsonObject to the fixed parseIdCardInfo endpoint with the same dialog handling as
     * postNormal. Only code "0" reaches dataSuccess, keyed by that endpoint address; any other
     * code is dropped with no toast.
     */
    public static void postOCR(Context context, JSONObject jsonObject, boolean blan) {
        if (blan)
            ((BaseActivity) context).cpd.show();
        HttpHeaders headers = new HttpHeaders();


        OkGo.<String>post("https://server.example/ac/user/app/parseIdCardInfo")//
                .headers(headers)
                .tag(context)
                .upJson(jsonObject)//
                .cacheMode(CacheMode.NO_CACHE)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        if (!TextUtils.isEmpty(response.body().toString())) {
                            LogUtil.i("接口返回" +  response.body().toString());
                        }


                        // An empty body is only logged; onFinish still runs and closes the dialog.
                        if (TextUtils.isEmpty(response.body().toString())) {
                            LogUtil.i("response.body() 没有内容");

                            return;
                        }
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseActivity) context).showToast("服务器异常");
                            if (blan)
                                ((BaseActivity) context).cpd.dismiss();
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.get("code").equals("0")) {
                                ((BaseActivity) context).dataSuccess(json, "https://server.example/ac/user/app/parseIdCardInfo");
                            }
                        } catch (JSONException e) {
                            ((BaseActivity) context).showToast(response.body().toString());

                            // A body that is not JSON, or that lacks code, is shown to the user
                            // verbatim in a toast before this trace is printed.
                            e.printStackTrace();

                        }
                    }

                    // closeDismiss and loadControlExceptionDismiss get the endpoint address, the
                    // same key passed to dataSuccess.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (blan)
                            ((BaseActivity) context).cpd.dismiss();
                        ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, "https://server.example/ac/user/app/parseIdCardInfo", blan);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (blan) {
                            ((BaseActivity) context).cpd.dismiss();
                            ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, "https://server.example/ac/user/app/parseIdCardInfo", blan);

                        }

                        // Same error classification as postNormal.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(context, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(context, "请求超时!");

                            } else
                                ToastUtils.showToast(context, "网络异常，请检查网络连接！");


                        } else if (response.getException() instanceof SocketTimeoutException) {
                            ToastUtils.showToast(context, "请求超时!");
                        } else if (response.getException() instanceof IOException) {
                            ToastUtils.showToast(context, "网络异常，请检查网络连接！");
                        } else {
                            ToastUtils.showToast(context, "服务器异常!");
                        }
                    }
                });


    }

    /**
     * Downloads url with a GET into a folder on external storage and picks the file extension from
     * fileType. No BaseActivity is needed, since context is used only for toasts. fileType must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    public static void downLoadDatabase(Context context, String url, String filename, String fileType) {
        LogUtil.i("下载地址====== " + url);
        // Example: filename "report" with fileType "2" becomes "report.xls". Any value other than
        // "1", "2" or "3" leaves the name without an extension.
        switch (fileType) {
            case "1":
                filename += ".doc";
                break;

            case "2":
                filename += ".xls";
                break;
            case "3":
                filename += ".ppt";
                break;
        }


        // The folder lies under the external storage root. mkdirs creates it and any missing
        // parents before the download starts, because FileCallback writes into this path.
        final String documentDir = Environment.getExternalStorageDirectory() + "/AC/document";
        File parentFile = new File(documentDir);
        if (!parentFile.exists()) {
            parentFile.mkdirs();

        }
        // FileCallback saves the download under documentDir with the given name. The success toast
        // shows only the folder, not the full path.
        OkGo.<File>get(url).execute(new FileCallback(documentDir, filename) {
            @Override
            public void onSuccess(Response<File> response) {
                Log.i("randomcode", "下载成功1 " + String.valueOf(response.body()));
                ToastUtils.showToast(context, "文件将被保存至" + documentDir);

            }

            @Override
            public void onError(Response<File> response) {
                // Every failure, whatever its cause, produces the same single download-failed
                // toast.
                super.onError(response);
                Log.i("randomcode", "下载失败1 " + String.valueOf(response.body()));
                ToastUtils.showToast(context, "下载失败");


            }
        });
    }


    /**
     * Runs without a context. It sends the request and logs the url and the response, but shows no
     * dialog or toast and delivers nothing to an activity, so it can be called where no
     * BaseActivity exists.
     */
    public static void postNormalUtil(String url, JSONObject jsonObject, boolean blan) {
        LogUtil.i("请求接口地址" + url);

        OkGo.<String>post(url)//
                .upJson(jsonObject)//
                .cacheMode(CacheMode.NO_CACHE)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (!TextUtils.isEmpty(response.body().toString())) {
                            LogUtil.i("接口返回" +  response.toString());
                        }

                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if (response.body().toString().startsWith("<html>")){
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.get("code").equals("0")) {

                            } else if (json.get("code").equals("61450")) {

                            } else {

                            }
                        } catch (JSONException e) {
                            LogUtil.i("报错接口==== " +  url);

                            int titleStart = response.body().toString().indexOf("<title>");
                            int titleEnd = response.body().toString().indexOf("</title>");

                            // Page title of an error page returned instead of JSON, if any
                            String msg = (titleStart >= 0 && titleEnd >= titleStart + 7) ? response.body().toString().substring(titleStart + 7, titleEnd) : "";


                            if (msg.contains("500")) {

                            } else {

                            }
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);


                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {

                            } else if (response.body().toString().contains("TimeoutError")) {

                            }
                        }
                    }
                });


    }

}
