package com.pelrario.oc.contract;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.user.LoginNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the team screens' tests share: log in through the login screen, wait for replies, pick from a popup. */
final class TeamTests {

    private TeamTests() {
    }

    static void logIn(String account) throws Exception {
        MyApplication.setLoginUser(null);
        LoginNewActivity.IDENTITY_TAG = null;
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> MyApplication.getLoginUser() != null);
    }

    /** Lets the requests' replies reach the main thread until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits past the app's 500 ms double-tap guard (RepeatClickUtils). */
    static void pause() throws InterruptedException {
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position in the list of the latest popup (EjectionPositionPop's status_pop). */
    static void pickInPopup(PopupWindow before, int position) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_audit_status);
        shadowOf(list).performItemClick(position);
    }
}
