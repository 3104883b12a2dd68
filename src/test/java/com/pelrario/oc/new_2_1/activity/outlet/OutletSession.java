package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.android.volley.Request;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.util.SessionJsonObjectRequest;

import org.json.JSONObject;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotEquals;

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

    /** Taps the icon of that name on the dashboard's icon grid once it shows, and opens the screen it starts. */
    public static <T extends Activity> T icon(NMainActivity home, String name, Class<T> screen) throws Exception {
        RecyclerView icons = dashboard(home).findViewById(R.id.grid_recy);
        int[] at = {-1};
        StationLogin.await(() -> {
            for (int i = 0; i < StationLogin.count(icons); i++) {
                if (name.equals(((TextView) StationLogin.row(icons, i).findViewById(R.id.text)).getText().toString())) at[0] = i;
            }
            return at[0] >= 0;
        });
        assertNotEquals("no icon " + name, -1, at[0]);
        StationLogin.tap(StationLogin.row(icons, at[0]));
        return StationLogin.open(screen, StationLogin.started(screen));
    }
}
