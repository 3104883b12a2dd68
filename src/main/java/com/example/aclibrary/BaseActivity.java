package com.example.aclibrary;

import com.pelrario.oc.util.CustomProgressDialog;

import org.json.JSONObject;

/**
 * The library's screen base, the one OkgoActUtils casts its Context to: the app's BaseActivity
 * (cpd, showToast, imgResult) with the callbacks OkgoActUtils calls, public. A reply with code
 * "0" and the end of a request reach the app base's hooks under the request's URL as the tag.
 */
public class BaseActivity extends com.pelrario.oc.BaseActivity {

    public void dataSuccess(JSONObject json, String url) {
        dataSuccess(json, url, null);
    }

    public void closeDismiss(CustomProgressDialog cpd, String url, boolean showDialog) {
        closeDismiss(url);
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog cpd, String url, boolean showDialog) {
        super.loadControlExceptionDismiss(cpd, url, showDialog);
    }
}
