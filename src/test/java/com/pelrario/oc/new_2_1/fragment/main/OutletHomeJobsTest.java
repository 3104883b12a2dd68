/*
 * Checks the two home tabs of an outlet account logged in as dailidian through
 * TeamPopupJobsTest.home. The first tab is the dashboard: balance, credit score and rating, income
 * and expense totals, payable amount and notice list. The second is the value-added grid, whose
 * single tile opens a page titled after it. Each test clears the logged-in user first and closes
 * through StationLogin afterwards, so neither depends on the other's order. Values that load after
 * the screen opens are awaited with waitUntil before they are asserted.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outlet's home tabs: O34 (the dashboard 首页) and O44 (增值). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutletHomeJobsTest {

    @Before
    public void logOut() {
        // Clears the static user so that no user set by an earlier test in the same run is still
        // in place when home logs in.
        MyApplication.setLoginUser(null);
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    /**
     * Reads a TextView's text by id. It throws ClassCastException if the view is not a TextView,
     * and NullPointerException if no view with that id is under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void o34DashboardShowsBalanceCreditFlowsPaymentsAndNotices() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian");
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("OutletsHomepageF");
        // The dashboard must be an attached, visible NOutletHomeFragment under the tag
        // OutletsHomepageF, which means the outlet home opens on it.
        assertTrue(f instanceof NOutletHomeFragment && f.isVisible());
        View v = f.getView();
        RecyclerView notices = v.findViewById(R.id.superior_issue_rec);
        // Waits on three separate loads together: the expense text, the notice adapter and a
        // credit score ending in 分. Asserting earlier could read empty text or a null adapter.
        TeamPopupJobsTest.waitUntil(() -> text(v, R.id.expend).length() > 0 && notices.getAdapter() != null
                && text(v, R.id.tv_creditScore).endsWith("分"));
        assertEquals("3520.50", text(v, R.id.tv_balance));
        assertEquals("92分", text(v, R.id.tv_creditScore));
        assertEquals("优秀", text(v, R.id.tv_creditRating));
        // Income and expense are formatted with thousands separators and 元, while the balance
        // above has neither.
        assertEquals("4,570.50元", text(v, R.id.income));
        assertEquals("2,460.00元", text(v, R.id.expend));
        // payable gets its own wait because the wait above does not cover it.
        TeamPopupJobsTest.waitUntil(() -> text(v, R.id.payable).length() > 0);
        assertEquals("3,163.00", text(v, R.id.payable));
        assertEquals(4, notices.getAdapter().getItemCount());
        // Advances the main looper's clock by two seconds so that delayed work posted on it runs
        // before the banner's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, v.findViewById(R.id.top_bg).getVisibility()); // the audited outlet's home drops the 补充资料 banner
    }

    @Test
    public void o44ValueAddedTabOpensAService() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian");
        TeamPopupJobsTest.tap(home.findViewById(R.id.layout_appreciation));
        // Runs the work the tap queued on the main looper so that the AppreciationF tag can be
        // found on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("AppreciationF");
        assertTrue(f instanceof NAppreciationFragment && f.isVisible());
        RecyclerView grid = f.getView().findViewById(R.id.oj_rey);
        TeamPopupJobsTest.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount()); // 中铁快运 and 携手共赢 show on 首页 (showRegion 1)
        // A RecyclerView creates view holders only on layout. It is measured and laid out at 1080
        // by 1920 so that findViewHolderForAdapterPosition does not return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("机票代理", ((TextView) tile.findViewById(R.id.text)).getText().toString());
        TeamPopupJobsTest.tap(tile);
        // follow picks up the activity that the tile tap started, and its title repeats the tile's
        // label.
        NUnderConstructionActivity page = TeamPopupJobsTest.follow(NUnderConstructionActivity.class);
        assertEquals("机票代理", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
