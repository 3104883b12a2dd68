package com.pelrario.oc.volleynet;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The answer of a request made through VolleyNetCommon, bound to the screen that made it: every
 * reply first closes the screen's loading state (PdDismiss) and is handed on raw (volleyResponse);
 * a JSON reply with code "0" then goes to netVolleyResponese, any other to errorMessages with its
 * msg; a failure goes to volleyError.
 */
public abstract class VolleyAbstract {
    protected Context context;

    public VolleyAbstract(Context context) {
        this.context = context;
    }

    public abstract void volleyResponse(Object obj);

    public abstract void volleyError(VolleyError error);

    protected abstract void netVolleyResponese(JSONObject response);

    protected abstract void PdDismiss();

    protected void errorMessages(String msg) {
    }

    Response.Listener<JSONObject> jsonListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PdDismiss();
                volleyResponse(response);
                if ("0".equals(response.optString("code"))) {
                    netVolleyResponese(response);
                } else {
                    errorMessages(response.optString("msg"));
                }
            }
        };
    }

    Response.Listener<byte[]> fileListener() {
        return new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                PdDismiss();
                volleyResponse(response);
            }
        };
    }

    Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PdDismiss();
                volleyError(error);
            }
        };
    }
}
