/*
 * Follows a quit outlet's refund of its balance through its account book. The book's refund button
 * first offers to apply, and the application screen shows the outlet, the amount and the quit
 * state before submitting. A book opened again from the same home then offers the refund progress,
 * which lists one pending step. The teardown resets the stub server, so the recorded application
 * does not reach other tests.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.follow;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.tap;
import static org.junit.Assert.assertEquals;

/** Job O38: an outlet that has quit (seed-refunds: 西城第二代售点) applies for the refund of its balance from its account book. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NPingZApplyActivityTest {

    @After
    public void seedAgain() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
    }

    /** The account book from the home's balance, once its refund button shows. */
    private static NOutletBookActivity book(NMainActivity home) throws Exception {
        // OutletSession.book taps the dashboard's balance and opens the book that this starts.
        NOutletBookActivity book = OutletSession.book(home);
        TextView refund = (TextView) book.findViewById(R.id.ping_zhang);
        // Both of the button's texts, 申请退回余额 and 查看退款进度, contain 退, so this wait serves both
        // passes through the book; text and visibility come from a reply.
        await(() -> refund.getVisibility() == View.VISIBLE && refund.getText().toString().contains("退"));
        return book;
    }

    @Test
    public void theQuitOutletAppliesAndThenFollowsItsRefund() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian4");
        NOutletBookActivity book = book(home);
        TextView refund = (TextView) book.findViewById(R.id.ping_zhang);
        assertEquals("申请退回余额", refund.getText().toString());
        tap(refund);
        NPingZApplyActivity apply = follow(book, NPingZApplyActivity.class);
        assertEquals("西城第二代售点", ((TextView) apply.findViewById(R.id.outlet_str)).getText().toString());
        // This is the balance to be refunded, formatted with two decimals.
        assertEquals("420.00", ((TextView) apply.findViewById(R.id.apply_str)).getText().toString());
        assertEquals("已退点", ((TextView) apply.findViewById(R.id.point_str)).getText().toString());
        // The submit's reply produces the toast that the next lines wait for.
        tap(apply.findViewById(R.id.submit));
        await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // The book is opened again from the same home; it asks the server anew, and its button now
        // leads to the progress.
        NOutletBookActivity later = book(home);
        TextView progressButton = (TextView) later.findViewById(R.id.ping_zhang);
        await(() -> "查看退款进度".equals(progressButton.getText().toString()));
        tap(progressButton);
        NPingZApplyDetailsActivity progress = follow(later, NPingZApplyDetailsActivity.class);
        RecyclerView steps = (RecyclerView) progress.findViewById(R.id.data_rec);
        // There is only one step, because the station has not acted on the new application.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        assertEquals(1, steps.getAdapter().getItemCount()); // the station's confirmation, pending
        assertEquals("420.00", ((TextView) progress.findViewById(R.id.apply_str)).getText().toString());
    }
}
