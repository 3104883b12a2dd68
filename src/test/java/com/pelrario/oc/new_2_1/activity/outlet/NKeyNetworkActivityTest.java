package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** Job O17: a personal user with no application yet is offered one-key network access and starts it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NKeyNetworkActivityTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void seed() {
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void noApplicationYetOffersTheFirstStep() throws Exception {
        StationLogin.logIn("geren1");

        NKeyNetworkActivity status = Robolectric.buildActivity(NKeyNetworkActivity.class).setup().get();
        View apply = status.findViewById(R.id.button);
        View masked = status.findViewById(R.id.masked);
        waitFor(() -> masked.getVisibility() == View.GONE);
        assertEquals(View.GONE, masked.getVisibility());
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.ok).getVisibility());
        Thread.sleep(500); // RepeatClickUtils drops a tap within half a second of the last one
        apply.performClick();
        Intent first = shadowOf(status).getNextStartedActivity();
        assertEquals(NKeyNetworkOneActivity.class.getName(), first.getComponent().getClassName());
        Robolectric.buildActivity(NKeyNetworkOneActivity.class, first).setup();
    }
}
