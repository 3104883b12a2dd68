/*
 * Registers a new mobile number through the whole flow. It goes from the login screen's 注册 link to
 * RegistNewActivity, then past a slider captcha that must line up with its gap. Next comes an SMS
 * code read back from StubServer, then Regist2A's account form, whose rules are tried one failing
 * input at a time before a valid submit. Finally the new account logs in on a fresh login screen.
 * Each next activity is built by hand from its captured intent, since Robolectric does not start
 * it itself.
 */
package com.pelrario.oc.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.custom.RxSwipeCaptcha;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O3: register from the login screen's 注册 (slider captcha, SMS code, account), then log in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegistNewActivityTest {

    /**
     * Polls in 50 ms steps, idling the main looper each round, for up to 10 seconds. On timeout it
     * returns silently, so the following assertion reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Drags the slider of the shown captcha to the given offset from the gap and lets go. */
    private static void slide(int fromGap) throws Exception {
        // The captcha shows in the most recent PopupWindow the application has opened, which the
        // send-code tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RxSwipeCaptcha captcha = popup.getContentView().findViewById(R.id.swipeCaptchaView);
        // Gives the view a size and an image of the same 600 by 300 before createCaptcha, which
        // the gap read below depends on.
        captcha.layout(0, 0, 600, 300);
        captcha.setImageBitmap(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        captcha.createCaptcha();
        // gap is a private Rect read through reflection. Its left edge is the slider progress that
        // counts as a match.
        Field gap = RxSwipeCaptcha.class.getDeclaredField("gap");
        gap.setAccessible(true);
        SeekBar bar = popup.getContentView().findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress alone does not call the start and stop tracking callbacks, so the test calls
        // them around it to imitate a drag and release.
        drag.onStartTrackingTouch(bar);
        // A fromGap of 0 puts the progress exactly at gap.left. A fromGap of 40 puts it 40 past
        // that, which the test treats as a miss.
        bar.setProgress(((Rect) gap.get(captcha)).left + fromGap);
        drag.onStopTrackingTouch(bar);
    }

    @After
    public void seed() {
        // Resetting afterwards removes the registered account and the sent code before the next
        // test.
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void aNewMobileRegistersAnAccountThatLogsIn() throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The 注册 tap started RegistNewActivity, which is built from that captured intent.
        RegistNewActivity regist = Robolectric.buildActivity(RegistNewActivity.class, next).setup().get();
        ((EditText) regist.findViewById(R.id.et_user_name)).setText("13900000099");
        regist.findViewById(R.id.send_verifycode).performClick();
        slide(40); // a missed slider sends no code, and the captcha starts again
        assertEquals("验证失败:拖动滑块将悬浮头像正确拼合！", ShadowToast.getTextOfLatestToast());
        // lastSms returns null while no message has been sent to the number.
        assertNull(StubServer.lastSms("13900000099"));
        slide(0);
        waitFor(() -> StubServer.lastSms("13900000099") != null);
        // The code is the first run of six digits in the SMS text, and assertTrue fails the test
        // if the message has none.
        Matcher code = Pattern.compile("\\d{6}").matcher(StubServer.lastSms("13900000099"));
        assertTrue(code.find());
        ((EditText) regist.findViewById(R.id.et_pass_word)).setText(code.group());
        regist.findViewById(R.id.btn_login).performClick();
        // Submitting the phone and code starts Regist2A. peek is used to wait so the intent stays
        // queued for the next line.
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent step2 = shadowOf(regist).getNextStartedActivity();
        assertEquals(Regist2A.class.getName(), step2.getComponent().getClassName());

        Regist2A account = Robolectric.buildActivity(Regist2A.class, step2).setup().get();
        // the form's rules, in their order
        View submit = account.findViewById(R.id.bt_regist);
        EditText name = account.findViewById(R.id.et_userName);
        name.setText("用户名abc");
        submit.performClick();
        // Chinese characters in the name trip the first rule before its length is judged.
        assertEquals("用户名请正确填写6-18位字母与数字", ShadowToast.getTextOfLatestToast());
        name.setText("abc12");
        submit.performClick();
        // "abc12" has five characters, one short of the six-character minimum.
        assertEquals("用户名只能6-18位", ShadowToast.getTextOfLatestToast());
        // "abc 123" is seven characters and contains a space. The mismatched passwords are
        // reported before the space is.
        name.setText("abc 123");
        ((EditText) account.findViewById(R.id.et_passWard)).setText("abc123");
        ((EditText) account.findViewById(R.id.et_confirmpassWard)).setText("abc124");
        submit.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.et_confirmpassWard)).setText("abc123");
        submit.performClick();
        // Once the passwords match, the space is the next failure.
        assertEquals("不允许输入空格！", ShadowToast.getTextOfLatestToast());
        name.setText("xinyonghu1");
        submit.performClick();
        // Success shows as a dialog holding tv_success, not as a toast or a new activity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_success) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_success));

        // Clearing the user means the wait after the login tap ends only when the new account's
        // login sets a user.
        MyApplication.setLoginUser(null);
        LoginNewActivity again = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_account)).setText("xinyonghu1");
        ((EditText) again.findViewById(R.id.et_password)).setText("abc123");
        again.findViewById(R.id.btn_login).performClick();
        waitFor(() -> MyApplication.getLoginUser() != null);
        // The newly registered account logs in with role code "0".
        assertEquals("0", LoginNewActivity.IDENTITY_TAG);
    }
}
