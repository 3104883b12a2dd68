/*
 * Walks the forgotten-password flow across three screens: login, phone verification and the
 * new-password form, then logs in again with the new password. Robolectric starts no activity by
 * itself, so each next screen is built from the Intent the previous one recorded. waitFor runs the
 * main looper until the server's answer has arrived. After each test, seed resets StubServer and
 * clears the logged-in user.
 */
package com.pelrario.ac.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.user.LoginNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O4: reset a forgotten password from the login screen's 忘记密码, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForgetPwdATest {

    /**
     * Unlike an asserting wait, this returns silently on timeout; the lookup or assertion on the
     * next line then fails instead.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the last SMS StubServer recorded for the number and returns its first run of six
     * digits. It fails the test if there is no SMS or no such run.
     */
    static String smsCode(String mobile) {
        String sms = StubServer.lastSms(mobile);
        assertNotNull(sms);
        Matcher m = Pattern.compile("\\d{6}").matcher(sms);
        assertTrue(m.find());
        return m.group();
    }

    @After
    public void seed() {
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void aVerifiedMobileSetsANewPasswordThatLogsIn() throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // getNextStartedActivity consumes the recorded Intent, so a later call returns the next
        // one.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdA.class.getName(), next.getComponent().getClassName());

        ForgetPwdA forget = Robolectric.buildActivity(ForgetPwdA.class, next).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText("1380000"); // bad input is refused before any request
        forget.findViewById(R.id.tv_sendsms).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        forget.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastSms("1380000"));
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13800000001");
        forget.findViewById(R.id.tv_sendsms).performClick();
        waitFor(() -> StubServer.lastSms("13800000001") != null);
        ((EditText) forget.findViewById(R.id.et_verify)).setText(smsCode("13800000001"));
        forget.findViewById(R.id.bt_next).performClick();
        // peek polls without consuming the Intent; get on the next line then takes it.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent change = shadowOf(forget).getNextStartedActivity();
        assertEquals(ChangePwdA.class.getName(), change.getComponent().getClassName());

        ChangePwdA pwd = Robolectric.buildActivity(ChangePwdA.class, change).setup().get();
        pwd.findViewById(R.id.tv_back).performClick(); // 返回 asks first; 取消 stays on the form
        assertEquals("您是否要放弃修改密码?", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        // 取消 closes only the dialog, and the form stays open.
        assertTrue(!pwd.isFinishing());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("12345");
        // Five characters is below the 6-12 range, so the form is refused before any request.
        pwd.findViewById(R.id.bt_submit).performClick();
        assertEquals("新密码只能6-12位", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("654321");
        ((EditText) pwd.findViewById(R.id.et_confirmpwd)).setText("6543210");
        // Confirmation differs by one digit, so the mismatch toast shows.
        pwd.findViewById(R.id.bt_submit).performClick();
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_confirmpwd)).setText("654321");
        pwd.findViewById(R.id.bt_submit).performClick();
        // The success dialog appears only after the server answers, so the wait is for a dialog
        // that has the tv_diss button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_diss) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_diss).performClick();
        assertTrue(pwd.isFinishing());

        MyApplication.setLoginUser(null);
        LoginNewActivity again = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_account)).setText("geren1");
        ((EditText) again.findViewById(R.id.et_password)).setText("654321");
        // Logging in with 654321 shows that the server stored the new password.
        again.findViewById(R.id.btn_login).performClick();
        waitFor(() -> MyApplication.getLoginUser() != null);
        assertEquals("张伟", MyApplication.getLoginUser().getOffice().getName());
    }
}
