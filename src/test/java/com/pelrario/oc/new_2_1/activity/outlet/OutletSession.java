package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.android.volley.Request;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.util.SessionJsonObjectRequest;

import org.json.JSONObject;

import org.robolectric.shadows.ShadowToast;


/** Test helper: the outlet home's entries to its screens, and the requests and toasts of those screens. */
public final class OutletSession {

    private OutletSession() {
    }

    /** Posts a request through the app's own request class, as the screens do, and returns the reply. */
    static JSONObject post(String url, JSONObject params) throws Exception {
        final JSONObject[] reply = new JSONObject[1];
        MyApplication.getHttpQueues().add(new SessionJsonObjectRequest(Request.Method.POST, url, params,
                json -> reply[0] = json, error -> reply[0] = new JSONObject()));
        StationLogin.await(() -> reply[0] != null);
        return reply[0];
    }

    /** Waits until a toast shows and returns its text. */
    static String toast() throws Exception {
        StationLogin.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The outlet home's 首页 tab (its dashboard). */
    static View dashboard(NMainActivity home) throws Exception {
        StationLogin.await(() -> home.getSupportFragmentManager().findFragmentByTag("OutletsHomepageF") != null);
        return home.getSupportFragmentManager().findFragmentByTag("OutletsHomepageF").getView();
    }

    /** Taps the dashboard's balance (#zb_balance), which opens the account book. */
    static NOutletBookActivity book(NMainActivity home) throws Exception {
        StationLogin.tap(dashboard(home).findViewById(R.id.zb_balance));
        return StationLogin.open(NOutletBookActivity.class, StationLogin.started(NOutletBookActivity.class));
    }
}
