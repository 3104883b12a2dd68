/*
 * Walks an uncertified personal user into real-name certification and through to review. Creating
 * a team sends the user there; both ID card sides are then photographed through the camera screen,
 * and each result is fed back by hand because Robolectric does not return activity results itself.
 * The test waits on a private field filled by the OCR reply, opens the form that reply prefills,
 * accepts the agreement and submits. Logging in again reads the certification status the stub
 * server now stores.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job O14: a personal user photographs both ID card sides, the OCR reply fills the form, and the
 * certification goes in for review.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RealNamePersonalphotographActivityTest {

    /**
     * Polls every 50 ms for up to 10 seconds, idling the main looper each turn; a timeout returns
     * quietly and the next assertion catches it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a card side, takes the picture in the camera screen and hands its result back. */
    private static void photograph(RealNamePersonalphotographActivity screen, int side) {
        // Tapping a card side opens a popup; its take-photo button asks for the camera screen for
        // a result.
        screen.findViewById(side).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), asked.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().get();
        // The camera screen's first view under the content frame holds the capture control as its
        // first child, and clicking it sets the result.
        ViewGroup frame = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        frame.getChildAt(0).performClick();
        // Passing the camera's result code and intent back as if it had finished is what delivers
        // the photo to the certification screen.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The next screen the activity started of the given class (earlier ones skipped), or a failure. */
    private static Intent started(android.app.Activity activity, Class<?> screen) {
        // Each call to getNextStartedActivity removes one intent, so screens started earlier than
        // the wanted one are consumed and skipped; a null ends the loop with a failure.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * After each test, open screens are closed, stub data reset and the login user cleared.
     */
    @After
    public void seed() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void photographedCardIsReadAndSubmittedForReview() throws Exception {
        // 刘洋 is not certified: creating a team asks for the real-name certification first
        TeamTests.menu(PersonalHomeJobsTest.home("geren0"), R.id.ll_team_manage, R.id.ll_create_team);
        // The latest dialog's ok button is the prompt to start certification, which opens the
        // photograph screen.
        StationLogin.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)); // 进行认证
        RealNamePersonalphotographActivity photos = StationLogin.open(RealNamePersonalphotographActivity.class,
                StationLogin.started(RealNamePersonalphotographActivity.class));
        photos.findViewById(R.id.btn_ok).performClick();
        // Submitting with no photos is refused, the front side being checked first.
        assertEquals("证件正面照不能为空!", ShadowToast.getTextOfLatestToast());
        photograph(photos, R.id.iv_legal_photo_up);
        photograph(photos, R.id.iv_legal_photo_down);
        // idCardBean is private, so reflection reads it; it stays null until the OCR reply for the
        // photos arrives.
        java.lang.reflect.Field ocr = RealNamePersonalphotographActivity.class.getDeclaredField("idCardBean");
        ocr.setAccessible(true);
        waitFor(() -> {
            try {
                return ocr.get(photos) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        photos.findViewById(R.id.btn_ok).performClick();
        // The helper skips any other screen started earlier and returns the form's intent.
        Intent contentIntent = started(photos, RealNamePersonalContentActivity.class);
        assertEquals(RealNamePersonalContentActivity.class.getName(), contentIntent.getComponent().getClassName());

        RealNamePersonalContentActivity form =
                Robolectric.buildActivity(RealNamePersonalContentActivity.class, contentIntent).setup().get();
        EditText name = form.findViewById(R.id.et_legalName);
        // The name is already filled when the form opens, taken from the OCR result passed along.
        assertEquals(false, name.getText().toString().isEmpty());
        // A condition that never holds makes this wait the full 10 seconds, letting any pending
        // replies and looper work settle first.
        waitFor(() -> false);
        ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
        form.findViewById(R.id.btn_ok).performClick();
        // Ends when the form finishes or a success toast shows, whichever the reply produces
        // first.
        waitFor(() -> form.isFinishing() || ShadowToast.getTextOfLatestToast().contains("成功"));
        Intent result = started(form, AuthenticationResultActivity.class);
        // The result screen opened after submission is asked for type 1.
        assertEquals(1, result.getIntExtra("type", -1));

        StationLogin.logIn("geren0");
        // A fresh login reads the stored certification status, which is 1 after submission.
        assertEquals("1", MyApplication.getLoginBean().getCertificationStatus());
    }
}
