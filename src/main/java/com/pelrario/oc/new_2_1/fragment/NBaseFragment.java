/*
 * Gives each tab fragment one way to post a JSON request on the app's shared Volley queue and
 * receive the reply in overridable hooks. requestNetIsShow shows the host activity's progress
 * dialog when asked. A reply whose code is "0" goes to dataSuccess, and any other reply shows its
 * msg unless isShow is false. A network error goes to loadControlExceptionDismiss and then a
 * toast. closeDismiss runs last on both paths. The host must be a BaseActivity, and it is set in
 * onAttach, which must happen before any request.
 */
package com.pelrario.oc.new_2_1.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import org.json.JSONObject;

/**
 * The base of the home tabs (and the empty tab NFragmentFactory hands out for an unknown tag):
 * the same request path as BaseActivity, answering to the tab, with the host screen's loading
 * dialog.
 */
public class NBaseFragment extends Fragment {
    /**
     * Set in onAttach. Requests and toasts go through it, so they must not run before the fragment
     * is attached.
     */
    protected BaseActivity baseActivity;
    protected VolleyNetCommon volleyNetCommon;
    /**
     * These are colour resource ids, not colour values, so pass them only where a resource id is
     * expected.
     */
    protected int[] colors = {R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Calls requestNetIsShow with isShow true, so a refused request's msg is always shown.
     */
    public void requestNet(String url, JSONObject params, String tag, String pageNo, boolean showDialog, boolean isCache) {
        requestNetIsShow(url, params, tag, pageNo, showDialog, isCache, true);
    }

    /**
     * As requestNet; isShow false keeps a refused request's msg from being shown.
     */
    public void requestNetIsShow(String url, JSONObject params, final String tag, final String pageNo, final boolean showDialog,
                                 boolean isCache, final boolean isShow) {
        // Borrows the activity's dialog, so tabs on the same host share one dialog, and each
        // request hides it when its own reply arrives.
        final CustomProgressDialog cpd = baseActivity.cpd;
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
                        // Success means code equals the string "0". A missing code is not "0", so
                        // it is handled as a refusal.
                        if ("0".equals(json.optString("code"))) {
                            dataSuccess(json, tag, pageNo, showDialog);
                        } else if (isShow) {
                            baseActivity.showToast(json.optString("msg"));
                        }
                        // Runs on success and on refusal alike, after the dialog is hidden.
                        closeDismiss(cpd, tag, showDialog);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (showDialog) {
                            cpd.dismiss();
                        }
                        // Runs before the error toast, so a subclass can reset its own loading
                        // state first.
                        loadControlExceptionDismiss(cpd, tag, showDialog);
                        baseActivity.showToast(VolleyNetCommon.errorMessage(error));
                        closeDismiss(cpd, tag, showDialog);
                    }
                });
        // Tagged with the fragment, so all of its pending requests can be cancelled together by
        // that tag.
        request.setTag(this);
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * These three hooks are empty, so subclasses override only the ones they need.
     */
    protected void dataSuccess(JSONObject json, String tag, String pageNo, boolean showDialog) {
    }

    protected void closeDismiss(CustomProgressDialog cpd, String tag, boolean showDialog) {
    }

    protected void loadControlExceptionDismiss(CustomProgressDialog cpd, String tag, boolean showDialog) {
    }

    public void setPremissionShowHideView(String permission, View view) {
        baseActivity.setPremissionShowHideView(permission, view);
    }
}
