/*
 * Checks how BaseActivity.requestNet dispatches a reply: code 0 reaches dataSuccess, other codes
 * show their msg, and failures go to loadControlExceptionDismiss, with closeDismiss recorded last.
 * Probe overrides those callbacks and appends one string per call to calls. await polls the main
 * looper until closeDismiss for the given tag appears. The last test checks that the session
 * opened by the probe's login is the one used for its later requests.
 */
package com.pelrario.oc;

import android.os.Looper;

import com.pelrario.oc.util.CustomProgressDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of BaseActivity.requestNet that every screen's requests rest on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** A screen that notes what the request path calls back. */
    public static class Probe extends BaseActivity {
        /**
         * Same format as the callbacks record: name, then tag and flags joined by spaces.
         */
        final List<String> calls = new ArrayList<>();
        JSONObject reply;

        @Override
        protected void dataSuccess(JSONObject json, String tag, String pageNo, boolean showDialog) {
            // Calls super so that BaseActivity's own handling of the reply still runs, and the
            // probe only observes.
            super.dataSuccess(json, tag, pageNo, showDialog);
            reply = json;
            calls.add("dataSuccess " + tag + " " + pageNo + " " + showDialog);
        }

        @Override
        protected void closeDismiss(String tag) {
            calls.add("closeDismiss " + tag);
        }

        @Override
        protected void loadControlExceptionDismiss(CustomProgressDialog cpd, String tag, boolean showDialog) {
            calls.add("loadControlExceptionDismiss " + tag + " " + showDialog);
        }
    }

    private Probe probe() {
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class);
        // Set before setup(), since setup() runs onCreate, which inflates the layout against this
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Returns silently after 10 s without closeDismiss; the assertions that follow then fail.
     */
    private static void await(Probe probe, String tag) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!probe.calls.contains("closeDismiss " + tag) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static JSONObject login(String account) throws Exception {
        // Builds a login body with a fixed password; a caller can override a field because
        // JSONObject.put replaces an existing key.
        return new JSONObject().put("acctNum", account).put("password", "123456").put("ver", "2.0.0");
    }

    @Test
    public void onlyCodeZeroReachesDataSuccessOtherCodesShowTheirMsg() throws Exception {
        Probe probe = probe();
        // The wrong password replaces 123456, so the server answers with a non-zero code and its
        // msg becomes the toast.
        probe.requestNet("https://api.example/app/user/userLogin",
                login("chezhan").put("password", "000000"), "refused", "0", true, false);
        await(probe, "refused");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("[closeDismiss refused]", probe.calls.toString());
        assertFalse(probe.cpd.isShowing());

        // pageNo "7" and showDialog true reach dataSuccess unchanged, as the recorded string
        // shows.
        probe.requestNet("https://api.example/app/user/userLogin", login("chezhan"), "userLogin", "7", true, false);
        await(probe, "userLogin");
        assertTrue(probe.calls.contains("dataSuccess userLogin 7 true"));
        assertFalse(probe.cpd.isShowing());
    }

    @Test
    public void failuresReachLoadControlExceptionDismissAndSayWhatFailed() throws Exception {
        Probe probe = probe();
        // Port 1 refuses the connection; showDialog false is passed on to
        // loadControlExceptionDismiss.
        probe.requestNet("https://oc.example:1/app/user/getOfficeInfo", new JSONObject(), "noServer", "0", false, false);
        await(probe, "noServer");
        assertEquals("网络异常，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertEquals("[loadControlExceptionDismiss noServer false, closeDismiss noServer]", probe.calls.toString());

        // An unknown endpoint gives the server-error toast. reply stays null because nothing in
        // this test has reached dataSuccess.
        probe.requestNet("https://oc.example/app/no/suchEndpoint", new JSONObject(), "missing", "0", true, false);
        await(probe, "missing");
        assertEquals("服务器异常!", ShadowToast.getTextOfLatestToast());
        assertTrue(probe.calls.contains("loadControlExceptionDismiss missing true"));
        assertNull(probe.reply);
    }

    @Test
    public void laterRequestsAreAnsweredForTheSessionTheLoginOpened() throws Exception {
        Probe probe = probe();
        // This login opens the session that the probe's later requests carry.
        probe.requestNet("https://api.example/app/user/userLogin", login("chezhan"), "userLogin", "0", false, false);
        await(probe, "userLogin");
        // another client logs in meanwhile: the server's latest login is now the outlet's
        HttpsURLConnection other = (HttpsURLConnection) new URL("https://api.example/app/user/userLogin").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = other.getOutputStream()) {
            out.write(login("dailidian").toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the other login and waits for it, so that login is complete before
        // the probe asks again.
        assertEquals(200, other.getResponseCode());

        probe.requestNet("https://api.example/ac/acOffice/app/getUserOfficeList", new JSONObject(), "offices", "0", false, false);
        await(probe, "offices");
        // Expects the office of the probe's own session, not that of the later login.
        assertEquals("4", probe.reply.getJSONObject("data").getString("curOfficeId"));
    }
}
