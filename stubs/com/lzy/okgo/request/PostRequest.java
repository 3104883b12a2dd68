/*
 * Stand-in for OkGo 3.x (no registry here serves it): a POST request with a JSON body.
 */
package com.lzy.okgo.request;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return this;
    }

    /** A JSON body is sent as it is, multipart or not. */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        RequestBody body = json != null
                ? RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
                : new FormBody.Builder().build();
        return builder.post(body);
    }
}
