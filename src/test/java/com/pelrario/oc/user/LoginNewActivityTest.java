package com.pelrario.oc.user;

import android.os.Looper;
import android.widget.EditText;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.SPUtils;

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

/** Job O2: log in against the back-end stand-in and keep the session and user as the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    @Before
    public void loggedOut() {
        MyApplication.setLoginUser(null);
        LoginNewActivity.IDENTITY_TAG = null;
    }

    private LoginNewActivity logIn(String account, String password) throws InterruptedException {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (MyApplication.getLoginUser() == null && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void stationAndPersonalUsersLogInWithTheirOfficeFromTheServer() throws Exception {
        LoginNewActivity activity = logIn("chezhan", "123456");
        assertEquals("2", LoginNewActivity.IDENTITY_TAG);
        assertEquals("东城站", MyApplication.getLoginUser().getOffice().getName());
        assertEquals("东城站", ((User) ObjectSaveUtil.readObject(activity, "loginResult")).getOrgName());
        assertEquals("chezhan", SPUtils.get(activity, "userName", ""));
        assertTrue(MyApplication.loginBean.getPremissions().size() > 0);

        MyApplication.setLoginUser(null);
        activity = logIn("geren1", "123456");
        assertEquals("1", LoginNewActivity.IDENTITY_TAG);
        assertEquals("张伟", MyApplication.getLoginUser().getOffice().getName());
        assertEquals("101", SPUtils.get(activity, "userId", ""));
    }

    @Test
    public void anOpenIdHandedOnBySignInLogsInWithoutPassword() throws Exception {
        MyApplication.openId = "wx-dailidian";
        MyApplication.loginType = "1";
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        long deadline = System.currentTimeMillis() + 10000;
        while (MyApplication.getLoginUser() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MyApplication.openId = null;
        assertEquals("3", LoginNewActivity.IDENTITY_TAG);
        assertEquals("东城第一代售点", MyApplication.getLoginUser().getOffice().getName());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusalAndKeepsNoUser() throws Exception {
        LoginNewActivity activity = logIn("chezhan", "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getLoginUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
