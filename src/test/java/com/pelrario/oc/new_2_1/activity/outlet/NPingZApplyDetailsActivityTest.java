/*
 * Prepares a quit outlet and checks that its account book opens the refund progress exactly once,
 * with two steps. The setup posts through the app's own request class as two users in turn: the
 * station agrees to the seeded quit application, then the outlet user moves into the quit outlet,
 * and each reply must carry code "0". Because the move changes the seed, the server is reset both
 * before and after each test.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.post;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.follow;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.logIn;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job O38: an outlet that has quit follows the refund of its balance from its account book. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NPingZApplyDetailsActivityTest {

    @Before
    public void aQuitOutlet() throws Exception {
        StubServer.reset();
        // its station agrees to 东城第二代售点's quit application (seed: waiting for the station)
        logIn("chezhan");
        // logIn sets the session that the request class sends, so this post goes out as the
        // station user.
        assertEquals("0", post("https://oc.example/app/fb/agencyRetreat/stationAgree", new JSONObject().put("id", "1")).optString("code"));
        // its user moves into that outlet (the test logs in again)
        logIn("dailidian");
        // This must come after the second logIn, because the office change belongs to the outlet
        // user; a failed request yields an empty reply and so a code of "".
        assertEquals("0", post("https://oc.example/ac/acOffice/app/changeOffice", new JSONObject().put("officeId", "7")).optString("code"));
    }

    /** The user moved into the other outlet: later tests start from the seed again. */
    @After
    public void seedAgain() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
    }

    @Test
    public void theBookOpensTheRefundProgressOfTheQuitOutlet() throws Exception {
        NOutletBookActivity book = OutletSession.book(TeamPopupJobsTest.home("dailidian"));
        TextView refund = (TextView) book.findViewById(R.id.ping_zhang);
        // The text and the visibility both come from the book's reply, so the test waits for both
        // together.
        await(() -> "查看退款进度".equals(refund.getText().toString()) && refund.getVisibility() == View.VISIBLE);
        assertEquals("查看退款进度", refund.getText().toString());
        assertEquals(View.VISIBLE, refund.getVisibility());

        tap(refund);
        NPingZApplyDetailsActivity progress = follow(book, NPingZApplyDetailsActivity.class);
        // After follow has taken the one started intent, null here means the tap did not start the
        // screen a second time.
        assertNull("the progress screen opens once", shadowOf(book).getNextStartedActivity());
        RecyclerView steps = (RecyclerView) progress.findViewById(R.id.data_rec);
        // The progress lists two steps here, against one in the apply test, which fits the
        // station's agreement made in the setup.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
        assertEquals("东城第二代售点", ((TextView) progress.findViewById(R.id.outlet_str)).getText().toString());
        assertEquals("906.00", ((TextView) progress.findViewById(R.id.apply_str)).getText().toString());
        assertEquals("已退点", ((TextView) progress.findViewById(R.id.point_str)).getText().toString());
    }
}
