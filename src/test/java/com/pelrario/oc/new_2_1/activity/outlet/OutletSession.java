package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Logs an outlet user in through the app's login screen and drives the screens it then opens. */
public final class OutletSession {

    private OutletSession() {
    }

    /** Logs in through LoginNewActivity as the seed user account (password 123456). */
    static void logIn(String account) throws Exception {
        StationLogin.logIn(account);
    }

    /** Posts a request through the app's own request class, as the screens do, and returns the reply. */
    static JSONObject post(String url, JSONObject params) throws Exception {
        final JSONObject[] reply = new JSONObject[1];
        MyApplication.getHttpQueues().add(new SessionJsonObjectRequest(Request.Method.POST, url, params,
                json -> reply[0] = json, error -> reply[0] = new JSONObject()));
        waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast shows and returns its text. */
    static String toast() throws Exception {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view as a user would: the screens drop a tap within 500 ms of the last one. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(550);
        view.performClick();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the activity started last, as the system would, checking its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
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

    /** Lays the list out and returns its row at position, to read or tap. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
