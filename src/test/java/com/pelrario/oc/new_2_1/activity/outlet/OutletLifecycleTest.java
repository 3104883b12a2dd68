/*
 * Covers four outlet jobs reached from the home: historical remittances over a chosen range,
 * applying to quit, finding and binding to a company, and a frozen outlet asking to be unfrozen.
 * Each test logs in and reaches its screen through tile(), which taps the 工作台 tab and then a named
 * tile, or through the freeze dialog. It then follows the screens these start with the
 * StationLogin helpers. Where the seed would block a job, StubServer.set changes one field of a
 * seeded record before the home opens. The server and the recorded toasts are reset before each
 * test, and all screens are closed after it.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.new_2_1.util.CommomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.toast;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.follow;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.row;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.tap;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs O40-O43 of the outlet: historical remittances, quitting as an outlet, binding to a company
 * and unfreezing, each entered from the home: its 工作台 tile or the freeze dialog.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutletLifecycleTest {

    @Before
    public void freshServer() {
        StubServer.reset();
        // toast() returns the latest toast as soon as one exists, so a toast left from an earlier
        // test would be read at once without this reset.
        ShadowToast.reset();
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    /** Taps the home's 工作台 tab, then the tile of that name, and opens the screen it starts. */
    private static <T extends Activity> T tile(NMainActivity home, String name, Class<T> screen) throws Exception {
        TeamPopupJobsTest.tap(home.findViewById(R.id.layot_tab_ole));
        // The tile is looked up in the fragment tagged OutletsOjiF; the tap on the tab just before
        // is what brings that fragment to the screen.
        return StationLogin.tile(home, "OutletsOjiF", R.id.gv_outlet_oji, name, screen);
    }

    @Test
    public void historicalRemittancesListTheOutletsPastDaysInTheChosenRange() throws Exception {
        NOldRemitActivity remit = tile(TeamPopupJobsTest.home("dailidian"), "历史汇缴", NOldRemitActivity.class);
        assertEquals("历史汇缴", text(remit, R.id.tv_title));
        ((TextView) remit.findViewById(R.id.time_start)).setText(
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 7L * 86400000)));
        // This queries from seven days back, the same range as the account book's flow searches.
        tap(remit.findViewById(R.id.select));
        ListView list = ((PullToRefreshListView) remit.findViewById(R.id.record_rec)).getRefreshableView();
        // Counting more than two rows makes sure a row exists at position 1, after the leading
        // row.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Position 1 is the newest day, and it must be yesterday: now minus 86,400,000 ms,
        // formatted as yyyy-MM-dd.
        View newest = list.getAdapter().getView(1, null, list);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
        assertEquals(yesterday, ((TextView) newest.findViewById(R.id.time_str)).getText().toString());
        // The ticket count reads like 12张, and the amount payable like 1,234.50.
        assertTrue(((TextView) newest.findViewById(R.id.ticket_number_str)).getText().toString().matches("\\d+张"));
        assertTrue(((TextView) newest.findViewById(R.id.payable_str)).getText().toString().matches("[\\d,]+\\.\\d\\d"));
    }

    @Test
    public void anOutletAppliesToQuitAndThenWaitsForItsStation() throws Exception {
        StubServer.set("offices", "31", "state", "0"); // its station has passed its unfreezing (O58)
        NMainActivity home = TeamPopupJobsTest.home("dailidian3");
        NOJReturnActivity quit = tile(home, "退点", NOJReturnActivity.class);
        // The button's label comes from the quit state reply, so the test waits for it before
        // tapping.
        await(() -> "申请退点".equals(text(quit, R.id.apply_bt)));
        assertEquals("申请退点", text(quit, R.id.apply_bt));
        tap(quit.findViewById(R.id.apply_bt));
        NOjReturnApplyActivity apply = follow(quit, NOjReturnApplyActivity.class);
        assertEquals("西城第一代售点", text(apply, R.id.outlet_name_str));
        ((TextView) apply.findViewById(R.id.pos_condition_select)).setText("已归还");
        ((TextView) apply.findViewById(R.id.surplus_select)).setText("已付清");
        ((TextView) apply.findViewById(R.id.repayment_select)).setText("无借款还款");
        // The three choices are set as text directly, not through their pickers, and are what the
        // submit sends.
        tap(apply.findViewById(R.id.submit));
        assertEquals("申请提交", toast());
        // The apply screen finishes once the submit succeeds.
        assertTrue(apply.isFinishing());

        NOJReturnActivity again = tile(home, "退点", NOJReturnActivity.class);
        await(() -> text(again, R.id.state).startsWith("当前状态"));
        // The reopened screen shows the state of the new application; the toast checked next comes
        // from the same screen and warns against applying again.
        assertEquals("当前状态：待车站补充资料", text(again, R.id.state));
        assertEquals("退点申请已提交，请勿重复申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnboundOutletFindsACompanyAndAppliesToBindToIt() throws Exception {
        StubServer.set("offices", "31", "state", "0"); // its station has passed its unfreezing (O58)
        NMainActivity home = TeamPopupJobsTest.home("dailidian3");
        NOutletTheirActivity their = tile(home, "所属公司", NOutletTheirActivity.class);
        View find = their.findViewById(R.id.select_bt);
        // The find button shows only once the reply says the outlet is unbound.
        await(() -> find.getVisibility() == View.VISIBLE);
        assertTrue(StationLogin.onScreen(find));
        tap(find);
        NOutletFindTheirActivity search = follow(their, NOutletFindTheirActivity.class);
        RecyclerView companies = (RecyclerView) search.findViewById(R.id.data_rcy);
        await(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() > 0);
        View company = row(companies, 0);
        String name = ((TextView) company.findViewById(R.id.name)).getText().toString();
        // Next with no company picked only toasts and starts nothing.
        tap(search.findViewById(R.id.next));
        assertEquals("请选择所属公司", toast());
        company.performClick();
        tap(search.findViewById(R.id.next));
        // The bind request goes out only after this confirmation, and the search screen finishes
        // when its reply arrives.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        await(search::isFinishing);
        assertTrue(search.isFinishing());

        NOutletTheirActivity applied = tile(home, "所属公司", NOutletTheirActivity.class);
        RecyclerView list = (RecyclerView) applied.findViewById(R.id.data_rcy);
        // The one row is the outlet's own pending application.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(name, ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        // The find button stays hidden while an application exists.
        assertEquals(View.GONE, applied.findViewById(R.id.select_bt).getVisibility());
        assertFalse(row(list, 0).findViewById(R.id.binding).hasOnClickListeners()); // its own application is the company's to confirm

        StubServer.set("agencyMCs", "3", "status", "1"); // its company agrees to it (O65's 代售点管理)
        NOutletTheirActivity bound = tile(home, "所属公司", NOutletTheirActivity.class);
        View boundText = bound.findViewById(R.id.two_bg);
        // isShown is true only when the view and all its parents are visible, so this waits for
        // the bound layout to appear.
        await(boundText::isShown);
        assertEquals("已绑定所属公司", StationLogin.texts(boundText).trim());
        assertTrue(StationLogin.onScreen(boundText));
        assertFalse(bound.findViewById(R.id.one_bg).isShown());
    }

    @Test
    public void aFrozenOutletAsksToBeUnfrozenWithAReasonAndFollowsIt() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian3"); // frozen: the home shows the freeze dialog
        // Starts made while the home opened are cleared, so the null check below covers only the
        // tile tap.
        org.robolectric.Shadows.shadowOf(home).clearNextStartedActivities();
        // Freeze dialogs already shown at login are counted, so index shown is the one the tile
        // tap adds.
        int shown = freezes().size();
        TeamPopupJobsTest.tap(home.findViewById(R.id.layot_tab_ole));
        StationLogin.tapTile(home, "OutletsOjiF", R.id.gv_outlet_oji, "退点"); // so does a 工作台 tile, and opens nothing
        assertNull(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(shown + 1, freezes().size());
        android.app.Dialog freeze = freezes().get(shown);
        assertEquals("您的账号已被冻结！", ((TextView) freeze.findViewById(R.id.message_txt)).getText().toString());
        assertEquals("申请解冻", ((TextView) freeze.findViewById(R.id.submit)).getText().toString());
        freeze.findViewById(R.id.submit).performClick();
        NUnfreezeActivity unfreeze = TeamPopupJobsTest.follow(NUnfreezeActivity.class);
        tap(unfreeze.findViewById(R.id.add));
        // An empty reason is refused with a toast, and no details screen is started.
        assertEquals("原因不能为空", toast());
        ((EditText) unfreeze.findViewById(R.id.cause_str)).setText("欠款已还清");
        tap(unfreeze.findViewById(R.id.add));
        // The details screen starts only after the reply to the unfreeze request.
        await(() -> org.robolectric.Shadows.shadowOf(unfreeze).peekNextStartedActivity() != null);
        NUnfreezeDetailsActivity details = follow(unfreeze, NUnfreezeDetailsActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The request was made in this run, so its time begins with today's date.
        await(() -> text(details, R.id.time).startsWith(today));
        assertTrue(text(details, R.id.time).startsWith(today));
        // The app keeps the unfreeze request in MyApplication.agencyUnfreeze, and its status must
        // read 2 at this point.
        assertEquals(2, MyApplication.agencyUnfreeze.getStatus());
        assertEquals("确定", text(details, R.id.batch_ok)); // pending: the button only closes the progress
        tap(details.findViewById(R.id.batch_ok));
        assertTrue(details.isFinishing());
    }

    /**
     * Keeps only the app's CommomDialog instances from all the dialogs Robolectric has recorded as
     * shown, in the order they were shown.
     */
    private static java.util.List<android.app.Dialog> freezes() {
        java.util.List<android.app.Dialog> list = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommomDialog) list.add(d);
        return list;
    }
}
