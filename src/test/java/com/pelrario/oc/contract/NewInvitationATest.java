/*
 * Checks that geren1 sees a team invitation on the personal home's 新的邀请 screen and accepts it
 * through the confirm dialog. It then checks that a fresh load of the screen shows the invitation
 * as 已同意, with the agree button hidden. The @After method closes activities, resets StubServer and
 * clears the login user, so the accepted invitation does not carry into other tests.
 */
package com.pelrario.oc.contract;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job O16: a personal user accepts a team invitation, and the list keeps the answer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewInvitationATest {

    /**
     * Polls the condition every 50 ms and idles the main looper each time so that posted callbacks
     * run. It returns after 10 s even if the condition never held, so callers assert afterwards
     * and a timeout shows up as a failed assertion.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View firstRow(NewInvitationA activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rclv_invite);
        waitFor(() -> {
            // RecyclerView creates row views only during layout, so the list is measured and laid
            // out at 1080x1920 on each poll. Polling stops once row 0 has a view holder that
            // contains a tv_user_name view.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && row.itemView.findViewById(R.id.tv_user_name) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The personal home's 新的邀请. */
    private static NewInvitationA invitations(PersonalTemporaryActivity home) throws Exception {
        // Taps 新的邀请 through StationLogin.tap, then opens the NewInvitationA activity that the tap
        // started.
        StationLogin.tap(home.findViewById(R.id.tv_new_invite));
        return StationLogin.open(NewInvitationA.class, StationLogin.started(NewInvitationA.class));
    }

    @After
    public void seed() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void anAcceptedInvitationShowsAgreedAfterReloading() throws Exception {
        PersonalTemporaryActivity home = PersonalHomeJobsTest.home("geren1");
        NewInvitationA invitations = invitations(home);
        View row = firstRow(invitations);
        assertEquals("东城站", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("李明邀请您加入团队", ((TextView) row.findViewById(R.id.tv_remark)).getText().toString());
        row.findViewById(R.id.tv_agree).performClick();
        // The agree tap opens a dialog, and its tv_ok confirms the answer. The result is then
        // reported by a toast, which the test waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("成功同意", ShadowToast.getTextOfLatestToast());

        // Opening the screen again loads the list anew, so the agreed state must come back from
        // the server and not only from the first screen's rows.
        NewInvitationA again = invitations(home);
        View answered = firstRow(again);
        assertEquals(View.GONE, answered.findViewById(R.id.tv_agree).getVisibility());
        assertEquals("已同意", ((TextView) answered.findViewById(R.id.tv_status)).getText().toString());
    }
}
