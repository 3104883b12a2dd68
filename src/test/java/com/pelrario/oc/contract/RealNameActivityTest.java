/*
 * Walks a certified personal user from the personal home tile to the real-name screen, then on to
 * its change form. The certification arrives from the stub server after the screen opens, so each
 * check first polls the main looper until the text appears. The change intent captured from the
 * first screen is what builds the form, which then fills itself from the same data. After each
 * test, open screens are closed, the stub server is reset and the login user is cleared.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job O15: a certified personal user taps 实名认证 on the personal home, sees the certification and opens its change form filled in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RealNameActivityTest {

    /**
     * Polls every 50 ms for up to 10 seconds, idling the main looper each turn so posted replies
     * get delivered; on timeout it returns without failing, leaving the next assertion to report
     * it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs after each test so the next one starts with no open screens, fresh stub data and nobody
     * logged in.
     */
    @After
    public void seed() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void theCertificationShowsAndItsChangeFormStartsFromIt() throws Exception {
        // Tile index 3 in the home grid is the one the test expects to start RealNameActivity.
        PersonalHomeJobsTest.tapTile(PersonalHomeJobsTest.grid(PersonalHomeJobsTest.home("geren1")), 3); // 实名认证
        RealNameActivity view = StationLogin.open(RealNameActivity.class, StationLogin.started(RealNameActivity.class));
        TextView name = view.findViewById(R.id.tv_name);
        // The name view stays empty until the stub reply is bound, so the field checks must wait
        // for it.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张伟", name.getText().toString());
        assertEquals("身份证", ((TextView) view.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("13800000001", ((TextView) view.findViewById(R.id.tv_phone)).getText().toString());

        // Tapping tv_text starts the change form; getNextStartedActivity both returns that intent
        // and removes it from the queue.
        view.findViewById(R.id.tv_text).performClick();
        Intent change = shadowOf(view).getNextStartedActivity();
        assertEquals(RealNamePersonalNoActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getIntExtra("flag", -1));
        // Building the form from the captured intent hands it the flag extra checked above, which
        // is how it opens as a change of the existing certification.
        RealNamePersonalNoActivity form = Robolectric.buildActivity(RealNamePersonalNoActivity.class, change).setup().get();
        EditText legalName = form.findViewById(R.id.et_legalName);
        waitFor(() -> legalName.getText().length() > 0);
        assertEquals("张伟", legalName.getText().toString());
    }
}
