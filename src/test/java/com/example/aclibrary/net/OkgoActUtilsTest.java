/*
 * Drives the static OkgoActUtils request helpers from a live Robolectric activity and checks which
 * callbacks fire, in what order, and what toast, dialog, view or file results. Each test starts a
 * screen through start(), fires one request, then polls with await, which runs the main looper so
 * that callbacks posted from network threads reach the activity. Probe records every callback as a
 * string in calls, so one assertEquals on calls.toString() checks the whole callback sequence.
 * Downloaded bytes are compared with the files that stored() reads from disk.
 */
package com.example.aclibrary.net;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.example.aclibrary.BaseActivity;
import com.example.aclibrary.example.CityListExample;
import com.pelrario.oc.R;
import com.pelrario.oc.util.CustomProgressDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs L1-L7 of the library, called as a screen of its BaseActivity calls them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OkgoActUtilsTest {
    private static final String SERVER = "https://server.example";
    /**
     * postOCR is never given a URL, so tests match its recorded callbacks against this full
     * endpoint.
     */
    private static final String OCR = SERVER + "/ac/user/app/parseIdCardInfo";

    /** A screen that notes what OkgoActUtils calls back. */
    public static class Probe extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        /**
         * Last JSON handed to dataSuccess; it stays null when dataSuccess never runs.
         */
        JSONObject reply;

        @Override
        public void dataSuccess(JSONObject json, String url) {
            reply = json;
            calls.add("dataSuccess " + url);
        }

        @Override
        public void closeDismiss(CustomProgressDialog cpd, String url, boolean showDialog) {
            calls.add("closeDismiss " + url + " " + showDialog);
        }

        @Override
        public void loadControlExceptionDismiss(CustomProgressDialog cpd, String url, boolean showDialog) {
            calls.add("loadControlExceptionDismiss " + url + " " + showDialog);
        }
    }

    /**
     * The theme is set before setup(), because setup() runs onCreate, which inflates the layout
     * against the activity's theme.
     */
    private static <T extends BaseActivity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Polls every 50 ms for at most 10 s, idling the main looper on each pass so that posted
     * callbacks run. The final check evaluates the condition once more, so a condition met on the
     * last idle still passes.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Waits for closeDismiss because the expected sequences below end with it on success, on an
     * error code and on failure. blan must equal the showDialog passed to the request, since it is
     * part of the recorded string.
     */
    private static void awaitEnd(Probe probe, String url, boolean blan) throws InterruptedException {
        await(() -> probe.calls.contains("closeDismiss " + url + " " + blan));
    }

    private static byte[] stored(String path) throws Exception {
        // The path is relative to the working directory, so these tests expect to run from the
        // project root.
        return Files.readAllBytes(Paths.get("stubs/stubserver/frd", path));
    }

    @Test
    public void postNormalShowsTheRepliedCities() throws Exception {
        // CityListExample sends its own request on start; the test waits for any text, then
        // expects both cities joined by a newline and the progress dialog closed.
        CityListExample example = start(CityListExample.class);
        await(() -> example.cities.getText().length() > 0);
        assertEquals("广州市\n深圳市", example.cities.getText().toString());
        assertFalse(example.cpd.isShowing());
    }

    @Test
    public void postNormalShowsTheMsgOfAnyOtherCodeAndTellsOfAFailure() throws Exception {
        Probe probe = start(Probe.class);
        String url = SERVER + "/ac/account/app/getImgBase64BySrc";
        // The reply carries a non-zero code, so postNormal shows its msg as a toast and skips
        // dataSuccess; only closeDismiss is recorded.
        OkgoActUtils.postNormal(probe, url, new JSONObject().put("imageSrc", "photo/none.png"), true);
        awaitEnd(probe, url, true);
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("[closeDismiss " + url + " true]", probe.calls.toString());
        assertFalse(probe.cpd.isShowing());

        // Cleared so that the second sequence is compared on its own.
        probe.calls.clear();
        // Port 1 refuses the connection, so this takes the failure path:
        // loadControlExceptionDismiss comes before closeDismiss, and the network-error toast
        // shows.
        String down = "https://server.example:1/ac/account/app/getImgBase64BySrc";
        OkgoActUtils.postNormal(probe, down, new JSONObject(), true);
        awaitEnd(probe, down, true);
        assertEquals("[loadControlExceptionDismiss " + down + " true, closeDismiss " + down + " true]", probe.calls.toString());
        assertEquals("网络异常，请检查网络连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postNoParamasHandsOnEveryReplyWhateverItsCode() throws Exception {
        Probe probe = start(Probe.class);
        String url = SERVER + "/ac/account/app/getImgBase64BySrc";
        // Unlike postNormal, postNoParamas passes the reply to dataSuccess even though its code is
        // "1", as the assertion on reply shows.
        OkgoActUtils.postNoParamas(probe, url, false);
        awaitEnd(probe, url, false);
        assertEquals("[dataSuccess " + url + ", closeDismiss " + url + " false]", probe.calls.toString());
        assertEquals("1", probe.reply.getString("code"));
    }

    @Test
    public void postGetImagWritesTheStoredImageToAFileForImgResult() throws Exception {
        Probe probe = start(Probe.class);
        List<Object> got = new ArrayList<>();
        // The callback adds the file first and then the joined arguments, so index 0 is the File
        // and index 1 is the string. Both are added in one call, so a non-empty list already holds
        // both.
        probe.imgResult = (file, imgUrl, cover, position, type, extensionName) -> {
            got.add(file);
            got.add(imgUrl + " " + cover + " " + position + " " + type + " " + extensionName);
        };
        OkgoActUtils.postGetImag(probe, "photo/user.png", "cover", 2, true, "head", "user.png");
        await(() -> !got.isEmpty());
        assertEquals("photo/user.png cover 2 head user.png", got.get(1));
        File file = (File) got.get(0);
        // The file is named after the extensionName argument and placed under AC/.cache on
        // external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AC/.cache/user.png"), file);
        assertArrayEquals(stored("photo/user.png"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void postGetIVPutsTheImageIntoTheView() throws Exception {
        Probe probe = start(Probe.class);
        ImageView iv = new ImageView(probe);
        // postGetIV takes a full URL with the /frd prefix, whereas postGetImag above takes the
        // bare path.
        OkgoActUtils.postGetIV(probe, SERVER + "/frd/photo/user.png", iv, true);
        // The dialog is checked before any looper idle, so it must be shown synchronously inside
        // postGetIV.
        assertTrue(probe.cpd.isShowing());
        await(() -> iv.getDrawable() != null);
        assertNotNull(((BitmapDrawable) iv.getDrawable()).getBitmap());
        assertFalse(probe.cpd.isShowing());
    }

    @Test
    public void postOCRHandsOnOnlyARecognisedCard() throws Exception {
        Probe probe = start(Probe.class);
        // Sent before any login, so the reply does not reach dataSuccess and only closeDismiss is
        // recorded.
        OkgoActUtils.postOCR(probe, new JSONObject().put("base64Image", "aGVsbG8="), false);
        awaitEnd(probe, OCR, false);
        assertEquals("[closeDismiss " + OCR + " false]", probe.calls.toString());

        // Logs in through a plain HTTPS connection, outside the app's request code, so that the
        // server has an open login when the same OCR request is repeated.
        HttpsURLConnection login = (HttpsURLConnection) new URL("https://api.example/app/user/userLogin").openConnection();
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = login.getOutputStream()) {
            out.write("{\"acctNum\":\"chezhan\",\"password\":\"123456\",\"ver\":\"2.0.0\"}".getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the body and blocks until the server answers, so the login has
        // completed before postOCR runs again.
        assertEquals(200, login.getResponseCode());
        probe.calls.clear();
        OkgoActUtils.postOCR(probe, new JSONObject().put("base64Image", "aGVsbG8="), true);
        awaitEnd(probe, OCR, true);
        assertEquals("[dataSuccess " + OCR + ", closeDismiss " + OCR + " true]", probe.calls.toString());
        assertEquals("李明", probe.reply.getJSONObject("data").getString("name"));
        assertFalse(probe.cpd.isShowing());
    }

    @Test
    public void downLoadDatabaseSavesTheDocumentOrSaysItFailed() throws Exception {
        Probe probe = start(Probe.class);
        // The document is expected under AC/document on external storage as rules.xls.
        File saved = new File(Environment.getExternalStorageDirectory(), "AC/document/rules.xls");
        OkgoActUtils.downLoadDatabase(probe, SERVER + "/frd/notice/rules.xls", "rules", "2");
        // Waits for any toast; on success the toast names the folder the file was written to.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件将被保存至" + saved.getParent(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(stored("notice/rules.xls"), Files.readAllBytes(saved.toPath()));

        // Without this reset, the await below would return at once on the earlier success toast.
        ShadowToast.reset();
        OkgoActUtils.downLoadDatabase(probe, SERVER + "/frd/notice/none.xls", "none", "2");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postNormalUtilSendsTheJsonAndLogsTheReply() throws Exception {
        // postNormalUtil takes no activity, so its only visible result is the log under the tag
        // pelrarioTest. The test waits for the reply log line and then looks for a city name in
        // it.
        OkgoActUtils.postNormalUtil(SERVER + "/ac/account/app/getCityListByProvice",
                new JSONObject().put("code", "110000"), false);
        await(() -> ShadowLog.getLogsForTag("pelrarioTest").stream().anyMatch(l -> l.msg.startsWith("接口返回")));
        assertTrue(ShadowLog.getLogsForTag("pelrarioTest").stream().anyMatch(l -> l.msg.contains("北京市市辖区")));
    }
}
