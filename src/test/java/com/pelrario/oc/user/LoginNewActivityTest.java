/*
 * Drives LoginNewActivity through three cases. The first is password logins for a station and a
 * personal account, each landing on its home. The second is a password-free login from an openId
 * set on MyApplication, and the third is a wrong password. Success is read from MyApplication's
 * login user, the static IDENTITY_TAG role code, saved preferences and the activity that login
 * starts. A refusal shows as a toast with no user and no next activity. Both the user and
 * IDENTITY_TAG are static, so each test clears them first.
 */
package com.pelrario.oc.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.contract.PersonalTemporaryActivity;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O2: log in against the back-end stand-in, keep the session and user as the app reads them, land on the role's home. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    @Before
    public void loggedOut() {
        MyApplication.setLoginUser(null);
        // IDENTITY_TAG is static and outlives any activity, so it is reset along with the user.
        // Otherwise one test's role could satisfy another test's assertion.
        LoginNewActivity.IDENTITY_TAG = null;
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    /**
     * Fills the form, taps login, then polls until a user is set, a toast appears or 10 seconds
     * pass. It returns in every case, leaving success or failure to the caller's assertions.
     */
    private LoginNewActivity logIn(String account, String password) throws InterruptedException {
        // Clearing earlier toasts first stops a toast from a previous login from ending the wait
        // at once.
        ShadowToast.reset();
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        // A toast also ends the wait, so a refused login returns without using the full 10
        // seconds.
        while (MyApplication.getLoginUser() == null && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Opens the home that log in started and waits until its title bar shows the office's name. */
    private static Activity landOnHome(LoginNewActivity login, Class<? extends Activity> home) throws Exception {
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(home.getName(), next.getComponent().getClassName());
        // Login finishes itself after starting the home.
        assertTrue(login.isFinishing());
        // The home is built from the exact intent that login started, so its extras reach it.
        Activity activity = StationLogin.open(home, next);
        TextView teamName = activity.findViewById(R.id.tv_title_left);
        long deadline = System.currentTimeMillis() + 10000;
        // The office name in tv_title_left arrives after the home opens, and empty text means it
        // is still loading. The loop returns at the deadline regardless.
        while (teamName.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void stationAndPersonalUsersLandOnTheirHomeShowingTheirOffice() throws Exception {
        LoginNewActivity login = logIn("chezhan", "123456");
        // IDENTITY_TAG holds the role as a string code. In these tests it is "2" for the station
        // account, "1" for the personal one, "3" for the openId outlet, and "0" in
        // RegistNewActivityTest for a newly registered user.
        assertEquals("2", LoginNewActivity.IDENTITY_TAG);
        assertEquals("chezhan", SPUtils.get(login, "userName", ""));
        // The login result is stored as an object under the key loginResult and read back through
        // ObjectSaveUtil.
        assertEquals("东城站", ((User) ObjectSaveUtil.readObject(login, "loginResult")).getOrgName());
        Activity home = landOnHome(login, NMainActivity.class);
        assertEquals("东城站", ((TextView) home.findViewById(R.id.tv_title_left)).getText().toString());

        // The user is cleared between the two logins. Otherwise the first user would end logIn's
        // wait loop at once.
        MyApplication.setLoginUser(null);
        login = logIn("geren1", "123456");
        assertEquals("1", LoginNewActivity.IDENTITY_TAG);
        home = landOnHome(login, PersonalTemporaryActivity.class);
        assertEquals("张伟", ((TextView) home.findViewById(R.id.tv_title_left)).getText().toString());
    }

    @Test
    public void anOpenIdHandedOnBySignInLogsInWithoutPassword() throws Exception {
        // With openId and loginType set before the activity is built, setup alone starts the
        // login, with no fields filled or buttons pressed.
        MyApplication.openId = "wx-dailidian";
        MyApplication.loginType = "1";
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        long deadline = System.currentTimeMillis() + 10000;
        while (MyApplication.getLoginUser() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // openId is static and is cleared before the assertions, so a failing assertion cannot
        // leave it set for later tests.
        MyApplication.openId = null;
        assertEquals("3", LoginNewActivity.IDENTITY_TAG);
        assertEquals("东城第一代售点", MyApplication.getLoginUser().getOffice().getName());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusalAndKeepsNoUser() throws Exception {
        LoginNewActivity activity = logIn("chezhan", "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getLoginUser());
        // A refused login starts no next activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
