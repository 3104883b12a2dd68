/*
 * Gives fragments a POST request helper that runs through the host activity. requestNet shows the
 * host's dialog if asked and puts a SessionJsonObjectRequest on the app-wide Volley queue. A reply
 * whose code is "0" goes to dataSuccess, which subclasses override; any other code, or a network
 * error, becomes a toast. The fragment must be attached to a BaseActivity when requestNet runs,
 * because the host is cast and its dialog and toast are used.
 */
package com.pelrario.oc.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import org.json.JSONObject;

/**
 * The base of the older fragments: the request path of BaseActivity, answering to the fragment,
 * with the host screen's loading dialog.
 */
public class BaseFragment extends Fragment {

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    public void requestNet(String url, JSONObject params, final String tag, final String pageNo, final boolean showDialog, boolean isCache) {
        // The host is captured once here, so both callbacks keep using this same activity even
        // when the reply arrives later.
        final BaseActivity activity = (BaseActivity) getActivity();
        if (showDialog) {
            activity.cpd.show();
        }
        SessionJsonObjectRequest request = new SessionJsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        if (showDialog) {
                            activity.cpd.dismiss();
                        }
                        // Any other code, including a reply with no code at all, shows the
                        // server's msg as a toast instead of calling dataSuccess.
                        if ("0".equals(json.optString("code"))) {
                            dataSuccess(json, tag, pageNo, showDialog);
                        } else {
                            activity.showToast(json.optString("msg"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (showDialog) {
                            activity.cpd.dismiss();
                        }
                        activity.showToast(VolleyNetCommon.errorMessage(error));
                    }
                });
        // Tagging with the fragment lets cancelAll(this) on the queue drop this fragment's pending
        // requests.
        request.setTag(this);
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * Empty hook that runs only for successful replies. By then the dialog has already been
     * dismissed, and tag and pageNo arrive unchanged so one override can tell its requests apart.
     */
    protected void dataSuccess(JSONObject json, String tag, String pageNo, boolean showDialog) {
    }
}
