package com.pelrario.oc.new_2_1.activity.station;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity;
import com.pelrario.oc.new_2_1.activity.substation.NHeadquartersStationTeamActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataOutletAcitivty;
import com.pelrario.oc.trainstation.WindowsAnchoredApplyA;
import com.pelrario.oc.new_2_1.activity.substation.NWarningProcessingStationActivity;
import com.pelrario.oc.util.DateUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationHomeJobsTest.*;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station's jobs (O47-O62), each reached from the station user's home after the log-in (StationHomeJobsTest's ways). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NStationJobsTest {

    @Before
    public void station() throws Exception {
        logIn("chezhan");
    }

    @After
    public void closeHome() throws Exception {
        closeAll();
    }

    /** O47: tile 2001 lists today's imports of the station's outlets with their totals. */
    @Test
    public void todaysImportsListTheOutletsRecords() throws Exception {
        final NTodayImportActivity a = fromWorkbench("今日导入", NTodayImportActivity.class);
        final TextView hint = a.findViewById(R.id.query_hint);
        assertTrue(await(() -> hint.getText().toString().startsWith("共")));
        String rows = rows(((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView());
        System.out.println(hint.getText() + "\n" + rows);
        assertTrue(rows, rows.contains("东城"));
    }

    /** O47: eleven imports today, one more than a page: a pull at the list's end brings the eleventh, not the first page again. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: Robolectric's 470 dp leaves the list no room
    public void aPullAtTheEndBringsTodaysNextImports() throws Exception {
        String[] days = {"D-1", "D-2", "D-3", "D-4", "D-5", "D-6", "D-20", "D-45", "D-200"}; // the first outlet's fare rows 2-10, moved to today meanwhile
        for (int i = 0; i < days.length; i++) StubServer.set("fareImports", String.valueOf(i + 2), "date", "D-0");
        try {
            final NTodayImportActivity a = fromWorkbench("今日导入", NTodayImportActivity.class);
            assertTrue(await(() -> text(a, R.id.query_hint).startsWith("共10条")));
            PullToRefreshListView pull = a.findViewById(R.id.data_rec);
            pull.getRefreshableView().setSelection(9);
            idle();
            long t = SystemClock.uptimeMillis();
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
            }
            await(() -> !text(a, R.id.query_hint).startsWith("共10条"));
            assertTrue(text(a, R.id.query_hint), text(a, R.id.query_hint).startsWith("共11条")); // not the first page again (共20条)
        } finally {
            for (int i = 0; i < days.length; i++) StubServer.set("fareImports", String.valueOf(i + 2), "date", days[i]);
        }
    }

    /** O48: tile 2002, the correction list, then 纠错申请: apply for an import correction; the history shows it. */
    @Test
    public void anImportCorrectionApplicationReachesTheHistory() throws Exception {
        NStationImportErrorActivity list = fromWorkbench("导入纠错", NStationImportErrorActivity.class);
        idle();
        list.findViewById(R.id.tv_right_text).performClick();
        final NStationErrorApplyActivity apply = follow(list);
        assertTrue(await(() -> text(apply, R.id.apply_bt).length() > 0 && text(apply, R.id.dr).contains("：")));
        assertTrue(apply.findViewById(R.id.apply_bt).isClickable());
        apply.findViewById(R.id.apply_bt).performClick();
        confirm();
        assertTrue(await(() -> text(apply, R.id.apply_bt).equals("已申请导入纠错")));
        assertTrue(text(apply, R.id.sq), text(apply, R.id.sq).endsWith("1"));
        apply.findViewById(R.id.tv_right_text).performClick();
        final NStationOldErrorApplyActivity history = follow(apply);
        final ListView rows = ((PullToRefreshListView) history.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        assertTrue(rows(rows), rows(rows).contains(com.pelrario.oc.util.DateUtils.getTime()));
    }

    /** O50: tile 2005 lists yesterday's late fees per outlet of the station. */
    @Test
    public void lateFeesArePerOutletOfTheStation() throws Exception {
        final NStationLateDeliveryGoldOutletActivity a = fromWorkbench("迟交金", NStationLateDeliveryGoldOutletActivity.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(text(a, R.id.query_hint), text(a, R.id.query_hint).startsWith("东城站   共" + count(list)));
        assertTrue(rows(list), rows(list).contains("窗口号："));
    }

    /** O52: tile 2008 lists the warned outlets; notifying one takes it off the list. */
    @Test
    public void notifyingAWarnedOutletTakesItOffTheList() throws Exception {
        final NWarningProcessingStationActivity a = fromWorkbench("预警处理", NWarningProcessingStationActivity.class);
        final RecyclerView list = a.findViewById(R.id.agency_rcy);
        assertTrue(await(() -> count(list) > 0));
        final int before = count(list);
        String first = texts(row(list, 0));
        row(list, 0).findViewById(R.id.but).performClick();
        assertTrue(await(() -> count(list) == before - 1));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rows(list).contains(first));
    }

    /** O53: tile 2013 lists yesterday's unpaid amounts of the station's outlets. */
    @Test
    public void unpaidAmountsArePerOutlet() throws Exception {
        final NUnpaidDataOutletAcitivty a = fromMore("未缴数据", NUnpaidDataOutletAcitivty.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertEquals("共" + count(list) + "条记录", text(a, R.id.suboffice));
        assertEquals(DateUtils.getOldDate(-1), text(a, R.id.time_start));
    }

    /** O54: tile 2014, 申请更改: a delayed confirmation time is applied for and listed; a time past 16:00 is refused, and a second application waits for the first. */
    @Test
    public void aWithholdingTimeChangeIsListedAndOnlyOneWaits() throws Exception {
        final NStationWithholdActivity list = fromMore("代扣设置", NStationWithholdActivity.class);
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.data_rec)).getRefreshableView();
        idle();
        final int before = rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
        tap(list.findViewById(R.id.tv_right_text));
        NStationWithholdChangeActivity change = follow(list);
        idle();
        tap(change.findViewById(R.id.delayed_layout));
        tap(change.findViewById(R.id.move));
        assertTrue(await(change::isFinishing));
        assertEquals("设置申请已提交！等待集团处理", ShadowToast.getTextOfLatestToast());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list); // back on the list, which reloads
        final ListView after = ((PullToRefreshListView) list.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> after.getAdapter() != null && after.getAdapter().getCount() == before + 1));
        assertTrue(rows(after), rows(after).contains("李明"));

        tap(list.findViewById(R.id.tv_right_text));
        final NStationWithholdChangeActivity second = follow(list);
        idle();
        tap(second.findViewById(R.id.timing_layout));
        tap(second.findViewById(R.id.move));
        assertEquals("不能超过16点", ShadowToast.getTextOfLatestToast()); // the station's saved 18:00
        tap(second.findViewById(R.id.delayed_layout));
        tap(second.findViewById(R.id.move));
        assertTrue(ShadowToast.getTextOfLatestToast(), await(() -> "已有待审核的申请".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
    }

    /** O56: 审核管理 222, 退点审核 tab: a reason is required to refuse; agreeing to a pending quit marks it 已同意 and takes its 同意/拒绝 away. */
    @Test
    public void aQuitApplicationNeedsAReasonToRefuseAndIsAgreedTo() throws Exception {
        StubServer.set("retreats", "1", "fareBalanceStatus", "3"); // the pending quit's POS is returned, its fare balance settled
        final NRetreatAuditActivity a = fromAuditTab("退点审核", NRetreatAuditActivity.class);
        idle();
        tap(a.findViewById(R.id.change_select));
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        final int[] at = {-1}; // the tab's rows replace the first tab's once its reply comes
        assertTrue(rows(list), await(() -> {
            for (int i = 0; i < count(list) && at[0] < 0; i++) {
                if (row(list, i).findViewById(R.id.right).getVisibility() == View.VISIBLE) at[0] = i;
            }
            return at[0] >= 0;
        }));
        final int pending = at[0];
        final String outlet = ((TextView) row(list, pending).findViewById(R.id.win_number)).getText().toString();
        assertTrue(row(list, pending).findViewById(R.id.tong_guo).isShown());
        row(list, pending).performClick();
        assertEquals("已结清", text(follow(a, NRetreaAuditDetailsActivity.class), R.id.surplus_str));

        row(list, pending).findViewById(R.id.ju_jue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("请填写拒绝理由!", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        row(list, pending).findViewById(R.id.tong_guo).performClick();
        confirm();
        assertTrue(await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(await(() -> rowOf(list, outlet) != null && texts(rowOf(list, outlet)).contains("已同意")));
        assertFalse(rowOf(list, outlet).findViewById(R.id.tong_guo).isShown()); // a decided row offers neither 同意
        assertFalse(rowOf(list, outlet).findViewById(R.id.ju_jue).isShown()); // nor 拒绝
    }

    private static View rowOf(RecyclerView list, String outlet) {
        for (int i = 0; i < count(list); i++) if (texts(row(list, i)).contains(outlet + " 窗口号")) return row(list, i);
        return null;
    }

    /** O61: icon 201 lists the station's outlets; a row opens the outlet's details, its button the anchoring screen with the outlet. */
    @Test
    public void theRosterOpensAnOutletsDetailsAndItsAnchoringScreen() throws Exception {
        final NHeadquartersStationTeamActivity a = tabTile(home(), R.id.layout_tab_homepage, "TrainStationHomepageF", R.id.grid_recy, "车站代售点",
                NHeadquartersStationTeamActivity.class);
        final RecyclerView list = a.findViewById(R.id.agency_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).contains("东城第一代售点"));
        row(list, 0).performClick();
        final NOutletDetailsActivity details = follow(a);
        String name = ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString();
        assertTrue(await(() -> text(details, R.id.zz_name).equals(name)));
        row(list, 0).findViewById(R.id.affiliated).performClick();
        WindowsAnchoredApplyA anchor = follow(a);
        assertTrue(text(anchor, R.id.info), text(anchor, R.id.info).contains("代售点名称：" + name));
    }

    /** O60: 审核管理 227: a batch needs a selection; confirming all pending deposits moves them to 已确认, which offers no batch. */
    @Test
    public void pendingDepositsAreConfirmedInABatch() throws Exception {
        final NStationDepositActivity a = fromAuditTab("保证金审核", NStationDepositActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        final String pending = rows(list);
        assertTrue(pending, pending.contains("待确认"));
        tap(a.findViewById(R.id.batch_ok));
        assertEquals("请选择要提交的项", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.all_bt));
        tap(a.findViewById(R.id.batch_ok));
        assertTrue(await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount()));
        assertTrue(text(a, R.id.query_hint).startsWith("查询结果   共0条记录"));
        tap(a.findViewById(R.id.confirmed));
        assertTrue(await(() -> list.getAdapter().getCount() > 0 && rows(list).contains("已确认")));
        assertTrue(rows(list).contains(pending.split(" ")[3]));
        noneShown(a, R.id.all_bt, R.id.batch_ok); // the confirmed list offers no batch
    }

    /** O58: 审核管理 225: passing a pending unfreeze application takes it to the history. */
    @Test
    public void anUnfreezeApplicationIsPassedAndMovesToTheHistory() throws Exception {
        final NThawAuditActivity a = fromAuditTab("解冻审核", NThawAuditActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        assertTrue(rows(list), rows(list).contains("东城第二代售点"));
        Thread.sleep(550); // the tile's tap is the app's last
        list.performItemClick(null, 1, 0); // the library's list counts its header row: the first record is 1
        NThawAuditDetailsActivity details = follow(a);
        tap(details.findViewById(R.id.an_ok));
        confirm();
        assertTrue(await(details::isFinishing));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.tv_right_text));
        final NThawAuditHistoryActivity history = follow(a);
        final ListView done = ((PullToRefreshListView) history.findViewById(R.id.record_rec)).getRefreshableView();
        ((TextView) history.findViewById(R.id.time_start)).setText(DateUtils.getOldDate(-1)); // picked: the day it was applied for
        tap(history.findViewById(R.id.select));
        assertTrue(await(() -> done.getAdapter() != null && rows(done).contains("东城第二代售点")));
    }

    /** O62: the 报表 tab lists yesterday's report per outlet with its totals and 查询 on screen; a row opens the outlet's report details; a window with none hides the totals. */
    @Test
    public void theReportTabListsOutletsAndOpensTheirDetails() throws Exception {
        NMainActivity home = home();
        tap(home.findViewById(R.id.layout_statement));
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag("StatementStationF") != null));
        final View tab = home.getSupportFragmentManager().findFragmentByTag("StatementStationF").getView();
        final RecyclerView list = tab.findViewById(R.id.statement_recy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).contains("A00"));
        for (int id : new int[]{R.id.select, R.id.total_station, R.id.total_late, R.id.total_subtotal}) assertTrue(onScreen(tab.findViewById(id)));
        row(list, 0).performClick();
        NReportDetailsActivity details = open(NReportDetailsActivity.class, started(NReportDetailsActivity.class));
        assertEquals(1, details.getIntent().getIntExtra("type", 0));
        assertTrue(texts(details.getWindow().getDecorView()), texts(details.getWindow().getDecorView()).contains(DateUtils.getOldDate(-1)));

        ((EditText) tab.findViewById(R.id.win_number)).setText("Z99999");
        tap(tab.findViewById(R.id.select));
        assertTrue(await(() -> count(list) == 0));
        for (int id : new int[]{R.id.total_station, R.id.total_late, R.id.total_subtotal}) assertFalse(tab.findViewById(id).isShown());
    }

    /** O55: tile 2015 lists the station's outlets; an outlet's overview leads on to today's imports. */
    @Test
    public void theQuickOverviewDrillsDownToTodaysImports() throws Exception {
        StubServer.set("offices", "6", "waitRechargeLateFee", "8.60"); // a late fee waiting, none overdue
        final NQuickOverviewActivity a = fromMore("快速概览", NQuickOverviewActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.data_rcy)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        assertTrue(rows(list), rows(list).contains("东城第一代售点") && !rows(list).contains("西城"));
        Thread.sleep(550);
        list.performItemClick(null, 1, 0); // the library's list counts its header row: the first record is 1
        NQuickOverviewDetailsActivity details = follow(a);
        assertEquals("8.60", text(details, R.id.str16));
        tap(details.findViewById(R.id.str11));
        assertEquals(NTodayImportActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
