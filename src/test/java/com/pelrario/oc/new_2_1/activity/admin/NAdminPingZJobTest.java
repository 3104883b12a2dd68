/*
 * Tests the platform admin's refund-handling screens, started from an empty Intent after the stub
 * server is reset and the admin logs in. The list screen loads the requests and a pending count
 * from the server, and a row click opens the details screen, where ok or no followed by submit
 * sends the decision. A decision closes the details screen, and a fresh list screen then shows the
 * pending count at 0. A request still at the station's step shows no decision controls. The
 * StationLogin helpers do the waiting, the row text and the following of started screens.
 */
package com.pelrario.oc.new_2_1.activity.admin;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O89: the platform's refund handling, a screen nothing in the app starts, opened by its Intent as the admin. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NAdminPingZJobTest {

    @Before
    public void admin() throws Exception {
        // Deciding a request changes the server's records, so the reset keeps each test from
        // seeing what an earlier test decided.
        StubServer.reset();
        logIn("pingtai");
    }

    /** The pending refund opens in the details; the platform's approval closes it and takes it off the pending count. */
    @Test
    public void approvingAPendingRefund() throws Exception {
        NAdminPingZActivity a = start(NAdminPingZActivity.class, new Intent());
        final TextView pending = a.findViewById(R.id.pending_num);
        // The pull-to-refresh widget wraps the real ListView, so the row text and the clicks go to
        // the inner list.
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> rows(list).contains("东城第二代售点")));
        assertEquals("1", pending.getText().toString());
        // The list's position 0 is the pull-to-refresh header, so the first data row is at 1. The
        // outlet's row is clicked at 1 if it is the first line of the row text, and at 2
        // otherwise.
        shadowOf(list).performItemClick(rows(list).split("\n")[0].contains("东城第二代售点") ? 1 : 2);
        NAdminPingZDetailsActivity d = follow(a, NAdminPingZDetailsActivity.class);
        assertTrue(onScreen(d.findViewById(R.id.no)) && onScreen(d.findViewById(R.id.submit)));
        // The payment-upload and confirm/cancel controls stay hidden while the request still waits
        // for a decision.
        noneShown(d, R.id.up_img_layout, R.id.bt_confirm, R.id.bt_cancel); // nothing to pay yet
        tap(d.findViewById(R.id.no));
        tap(d.findViewById(R.id.submit));
        // The toast is checked right after the tap with no await: a refusal with an empty reason
        // is turned down on the screen itself.
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        // Choosing ok needs no reason, so this submit goes to the server.
        tap(d.findViewById(R.id.ok));
        tap(d.findViewById(R.id.submit));
        // The latest toast is the failure message, so a server error shows if the screen never
        // closes.
        assertTrue(ShadowToast.getTextOfLatestToast(), await(d::isFinishing));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // A new list screen asks the server again, so the count it shows reflects the approval.
        NAdminPingZActivity again = start(NAdminPingZActivity.class, new Intent());
        final TextView pending2 = again.findViewById(R.id.pending_num);
        assertTrue(await(() -> "0".equals(pending2.getText().toString())));
    }

    /** A refund still at the station's step offers the platform no decision. */
    @Test
    public void noDecisionBeforeThePlatformsStep() throws Exception {
        NAdminPingZActivity a = start(NAdminPingZActivity.class, new Intent());
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        // The seed also holds a request at the station's step, found by its status text rather
        // than by position.
        assertTrue(await(() -> rows(list).contains("车站确认待处理")));
        shadowOf(list).performItemClick(rowOf(list, "车站确认待处理"));
        NAdminPingZDetailsActivity d = follow(a, NAdminPingZDetailsActivity.class);
        noneShown(d, R.id.ok, R.id.no, R.id.submit, R.id.up_img_layout, R.id.bt_confirm, R.id.bt_cancel);
    }

    /** A refusal goes with its reason: the server records it and the request leaves the pending count. */
    @Test
    public void refusingAPendingRefundWithItsReason() throws Exception {
        NAdminPingZActivity a = start(NAdminPingZActivity.class, new Intent());
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> rows(list).contains("东城第二代售点")));
        int row = rows(list).split("\n")[0].contains("东城第二代售点") ? 1 : 2;
        shadowOf(list).performItemClick(row);
        NAdminPingZDetailsActivity d = follow(a, NAdminPingZDetailsActivity.class);
        tap(d.findViewById(R.id.no));
        ((EditText) d.findViewById(R.id.edit)).setText("余额与台账不符");
        tap(d.findViewById(R.id.submit));
        assertTrue(ShadowToast.getTextOfLatestToast(), await(d::isFinishing));

        NAdminPingZActivity again = start(NAdminPingZActivity.class, new Intent());
        final TextView pending = again.findViewById(R.id.pending_num);
        assertTrue(await(() -> "0".equals(pending.getText().toString())));
    }
}
