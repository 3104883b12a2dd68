package com.pelrario.oc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.bean.RegionB;
import com.pelrario.oc.common.LookMaxImg;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The base of the app's screens: the loading dialog, toasts and the page name, and the request
 * path every screen uses. requestNet posts a JSON body with the session; a reply whose code is
 * "0" goes to dataSuccess under the caller's tag and page, any other shows its msg; a failure
 * goes to loadControlExceptionDismiss and shows what failed; closeDismiss ends every request.
 */
public class BaseActivity extends AppCompatActivity {
    public CustomProgressDialog cpd;
    /** The name this page is reported under. */
    protected String titleName;
    protected VolleyNetCommon volleyNetCommon;
    protected List<String> premissionsList = new ArrayList<>();
    protected RegionB regionB;
    protected int[] colors = {R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark};
    /** Receives the images that postGetImag fetches. */
    public ImgResults imgResult;

    /** Hands on an image fetched by postGetImag as a file, with what the caller asked it under. */
    public interface ImgResults {
        void getImageFile(File file, String imgUrl, String cover, int position, String type, String extensionName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cpd = new CustomProgressDialog(this, "正在加载中...", R.drawable.frame_anim);
        volleyNetCommon = new VolleyNetCommon();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /** The title bar of a screen with no title bar code of its own: its title, and a back button that closes it. */
    protected void showTitle(String title) {
        setTitleName(title);
        ((android.widget.TextView) findViewById(R.id.tv_title)).setText(title);
        View back = findViewById(R.id.tv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    public void startActivityMethod(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startBaseActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Posts params to url. showDialog shows the loading dialog for the request; the reply reaches
     * dataSuccess(json, tag, pageNo, showDialog).
     */
    public void requestNet(String url, JSONObject params, final String tag, final String pageNo, final boolean showDialog, boolean isCache) {
        if (showDialog) {
            cpd.show();
        }
        SessionJsonObjectRequest request = new SessionJsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        if (showDialog) {
                            cpd.dismiss();
                        }
                        if ("0".equals(json.optString("code"))) {
                            dataSuccess(json, tag, pageNo, showDialog);
                        } else {
                            showToast(json.optString("msg"));
                        }
                        closeDismiss(tag);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (showDialog) {
                            cpd.dismiss();
                        }
                        loadControlExceptionDismiss(cpd, tag, showDialog);
                        showToast(VolleyNetCommon.errorMessage(error));
                        closeDismiss(tag);
                    }
                });
        request.setTag(this);
        MyApplication.getHttpQueues().add(request);
    }

    protected void dataSuccess(JSONObject json, String tag, String pageNo, boolean showDialog) {
        dataSuccess(json, tag, pageNo);
    }

    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
    }

    /** Called when a request of tag has ended, answered or not. */
    protected void closeDismiss(String tag) {
    }

    /** Called when a request of tag failed; showDialog tells whether it had shown cpd. */
    protected void loadControlExceptionDismiss(CustomProgressDialog cpd, String tag, boolean showDialog) {
    }

    /**
     * Posts a multipart form: params as text parts and files[i] as a file part named
     * fileKeys.get(i). The reply body (null on failure) goes to dataSuccessFile.
     */
    public void requestNetFile(String url, final Map<String, Object> params, final List<String> fileKeys, final String tag,
                               final List<File> files, final boolean showDialog) {
        if (showDialog) {
            cpd.show();
        }
        final String boundary = UUID.randomUUID().toString();
        Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (showDialog) {
                    cpd.dismiss();
                }
                showToast(VolleyNetCommon.errorMessage(error));
                dataSuccessFile(null, tag, showDialog);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return SessionJsonObjectRequest.sessionHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "multipart/form-data; boundary=" + boundary;
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try {
                    if (params != null) {
                        for (Map.Entry<String, Object> param : params.entrySet()) {
                            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                                    + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
                        }
                    }
                    for (int i = 0; i < files.size(); i++) {
                        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKeys.get(i)
                                + "\"; filename=\"" + files.get(i).getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        FileInputStream in = new FileInputStream(files.get(i));
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                        in.close();
                        body.write("\r\n".getBytes("UTF-8"));
                    }
                    body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return body.toByteArray();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, Charset.forName("UTF-8")),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String response) {
                if (showDialog) {
                    cpd.dismiss();
                }
                dataSuccessFile(response, tag, showDialog);
            }
        };
        request.setTag(this);
        MyApplication.getHttpQueues().add(request);
    }

    protected void dataSuccessFile(String body, String tag, boolean showDialog) {
    }

    public void setImgResultLinsteners(ImgResults imgResults) {
        this.imgResult = imgResults;
    }

    /**
     * Fetches the stored image imgUrl (as base64; abbreviate asks for a thumbnail), writes it to
     * a file named extensionName and hands it to imgResult with cover, position and type.
     */
    public void postGetImag(Context context, final String imgUrl, final String cover, final int position, boolean abbreviate,
                            final String type, final String extensionName, boolean showDialog, boolean isCache) {
        JSONObject params = new JSONObject();
        try {
            params.put("imageSrc", imgUrl);
            if (abbreviate) {
                params.put("abbreviation", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SessionJsonObjectRequest request = new SessionJsonObjectRequest(Request.Method.POST,
                "https://oc.example/ac/account/app/getImgBase64BySrc", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                File file = Base64ConvertBitmap.base64ToFile(json.optString("data"), extensionName);
                if (imgResult != null) {
                    imgResult.getImageFile(file, imgUrl, cover, position, type, extensionName);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyNetCommon.errorMessage(error));
            }
        });
        request.setTag(this);
        MyApplication.getHttpQueues().add(request);
    }

    /** Shows the image at url enlarged over the screen. */
    public void myEnlargeImage(String url, RecyclerView view) {
        LookMaxImg.lookImgFormUrl(this, url, view);
    }

    public void enlargeImage(Activity activity, String url, View view) {
        LookMaxImg.lookImgFormUrl(activity, url, view);
    }

    /** Shows view only when the logged-in user holds permission. */
    public void setPremissionShowHideView(String permission, View view) {
        boolean granted = MyApplication.loginBean != null && MyApplication.loginBean.getPremissions() != null
                && MyApplication.loginBean.getPremissions().contains(permission);
        view.setVisibility(granted ? View.VISIBLE : View.GONE);
    }

    /** A picked item of a list popup shown by the screen. */
    public void onItemClick(int position) {
    }
}
