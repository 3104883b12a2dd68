/*
 * Runs a personal user with no network application through the personal home in Robolectric. The
 * first grid icon opens the status screen, which must show the not-joined view and the apply
 * button and hide the joined state. The apply button must then start the first application step.
 * StationLogin helpers log in, open, wait and tap, and the teardown returns the stub server to its
 * seed and logs the user out for later tests.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.contract.PersonalTemporaryActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job O17: a personal user with no application yet taps 一键入网 on the personal home and starts the application. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NKeyNetworkActivityTest {

    /**
     * Runs after each test, even a failing one: it closes what was opened, restores the stub
     * server's seed and clears the login user.
     */
    @After
    public void seed() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void noApplicationYetOffersTheFirstStep() throws Exception {
        StationLogin.logIn("geren1");
        PersonalTemporaryActivity home = StationLogin.open(PersonalTemporaryActivity.class, StationLogin.home);
        RecyclerView grid = home.findViewById(R.id.rv_personal);
        // The grid fills from a reply, so the test waits for it first; row 0 of an empty grid
        // would not exist.
        StationLogin.await(() -> StationLogin.count(grid) > 0);
        StationLogin.tap(StationLogin.row(grid, 0).findViewById(R.id.iv_icon)); // 一键入网: the home asks the status first

        // started() takes the intent the home has started by now; nothing has been started if the
        // home's status request has not answered.
        NKeyNetworkActivity status = StationLogin.open(NKeyNetworkActivity.class, StationLogin.started(NKeyNetworkActivity.class));
        View apply = status.findViewById(R.id.button); // the status the home handed on: none yet
        assertEquals(View.VISIBLE, status.findViewById(R.id.no_join).getVisibility());
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.ok).getVisibility());
        StationLogin.tap(apply);
        Intent first = shadowOf(status).getNextStartedActivity();
        assertEquals(NKeyNetworkOneActivity.class.getName(), first.getComponent().getClassName());
        // Building the next screen from that intent checks it can be created from what the status
        // screen put in, not only that the class matches.
        Robolectric.buildActivity(NKeyNetworkOneActivity.class, first).setup();
    }
}
