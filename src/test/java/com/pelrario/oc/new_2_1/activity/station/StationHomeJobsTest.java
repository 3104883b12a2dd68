package com.pelrario.oc.new_2_1.activity.station;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.substation.NDataDownloadActivity;
import com.pelrario.oc.new_2_1.activity.substation.NDownloadX5OfficeActivity;
import com.pelrario.oc.new_2_1.fragment.main.NTrainStationHomeFragment;
import com.pelrario.oc.trainstation.NewWarningInfoListA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The station user's dashboard (O46), payment analysis (O49), reports (O51), the approvals of O57 and O59 and the
 * relations tile (O63); the ways from the station's home to its screens, which NStationJobsTest uses too.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StationHomeJobsTest {

    @Before
    public void station() throws Exception {
        logIn("chezhan");
    }

    /** The home and its screens are closed after each test, so they answer no later test's requests. */
    @After
    public void closeHome() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
    }

    /** The home the login started, opened from its Intent. */
    static NMainActivity home() throws Exception {
        Intent next = StationLogin.home;
        assertNotNull("the login starts the home", next);
        final NMainActivity home = StationLogin.open(NMainActivity.class, next);
        await(() -> text(home, R.id.tv_title_left).length() > 0);
        return home;
    }

    /** Taps the named tile of the 工作台 the station's home opens on; opens the screen it starts. */
    static <T extends Activity> T fromWorkbench(String name, Class<T> screen) throws Exception {
        return tile(home(), "WorkbenchF", R.id.work_grid_view, name, screen);
    }

    /**
     * A tile the seed keeps off the 工作台's grid: its 更多 lists it among all apps; 编辑, the tile tapped into
     * one's own apps, 完成; tapped there, it opens its screen.
     */
    static <T extends Activity> T fromMore(String name, Class<T> screen) throws Exception {
        return app(more(home(), "WorkbenchF", name), name, screen);
    }

    /** The home's 审核管理 tab and there the named tile. */
    static <T extends Activity> T fromAuditTab(String name, Class<T> screen) throws Exception {
        return tabTile(home(), R.id.layout_add_back, "AddBackStationF", R.id.add_back_recy, name, screen);
    }

    /** O46: the station's 首页 shows today's money of its outlets and their weekly top 10; 年 ranks the year, 查看更多 lists the releases. */
    @Test
    public void theStationHomeShowsTodaysMoneyAndTheTopOutlets() throws Exception {
        NMainActivity home = home();
        tap(home.findViewById(R.id.layout_tab_homepage)); // a station's home opens on its 工作台
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag("TrainStationHomepageF") != null));
        final Fragment tab = home.getSupportFragmentManager().findFragmentByTag("TrainStationHomepageF");
        assertTrue(tab instanceof NTrainStationHomeFragment && tab.isVisible());
        final ListView ranking = tab.getView().findViewById(R.id.admin_lv_ranking);
        assertTrue(await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 2));
        assertTrue(rows(ranking), rows(ranking).trim().startsWith("DSD01 东城第一代售点 19315.50"));
        final TextView paid = tab.getView().findViewById(R.id.paid_in_lat_str);
        assertTrue(await(() -> paid.getText().toString().equals("4,550.00")));
        assertEquals("460.00", ((TextView) tab.getView().findViewById(R.id.unpaid_lat_str)).getText().toString());
        assertTrue(onScreen(ranking));
        assertTrue(onScreen(paid));
        assertTrue(await(() -> onScreen(tab.getView().findViewById(R.id.grid_recy)))); // once its icons have come
        final android.widget.ListAdapter week = ranking.getAdapter();
        tap(StationLogin.word(tab.getView(), "年")); // the year's ranking in its place
        assertTrue(ranking.getAdapter() != week && rows(ranking).trim().startsWith("DSD01 东城第一代售点 "));
        tap(StationLogin.word(tab.getView(), "查看更多"));
        assertEquals("上级部门发布", started(NSuperiorReleaseActivity.class).getStringExtra("title"));
    }

    /** O49: tile 2006 shows today's payments, the warnings, the trend and the top 10; an outlet picked in the institution popup reloads today's figures for it. */
    @Test
    public void paymentAnalysisShowsTodayAndReloadsForAnOutletPickedInThePopup() throws Exception {
        final NStationDataAnalysisActivity a = fromWorkbench("数据分析", NStationDataAnalysisActivity.class);
        final ListView ranking = a.findViewById(R.id.admin_lv_ranking);
        assertTrue(await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 2));
        assertEquals("2", text(a, R.id.tv_importedPaysysRecord));
        assertEquals("460.00", text(a, R.id.tv_noFinishSumMoney)); // as the home's 未缴
        assertTrue(text(a, R.id.tv_payWaitDoEarlyWarning).endsWith("条待处理"));
        assertTrue(text(a, R.id.tv_admin_total_amount_paid).length() > 0);

        tap(a.findViewById(R.id.tv_admin_ownership_institution));
        final ListView[] shown = new ListView[1];
        assertTrue(await(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && (shown[0] = pop.getContentView().findViewById(R.id.lv_audit_status)) != null;
        }));
        ListView tree = shown[0];
        assertTrue(rows(tree), rows(tree).matches("东城第一代售点 *\n东城第二代售点 *\n"));
        tree.performItemClick(null, 1, 1);
        assertTrue(await(() -> text(a, R.id.tv_admin_ownership_institution).equals("东城第二代售点")));
        assertTrue(await(() -> "1".equals(text(a, R.id.tv_importedPaysysRecord))));
        assertEquals("1860.00", text(a, R.id.tv_importedSumMoney));
    }

    /** O49: the warning block's 待处理 lists the station's pending warnings from the alarm list, its 查看更多 all of them. */
    @Test
    public void theWarningBlockListsThePendingWarningsAndThenAll() throws Exception {
        final NStationDataAnalysisActivity a = fromWorkbench("数据分析", NStationDataAnalysisActivity.class);
        assertTrue(await(() -> text(a, R.id.tv_payWaitDoEarlyWarning).endsWith("条待处理")));
        tap(a.findViewById(R.id.ll_payWaitDoEarlyWarning));
        final RecyclerView pending = open(NewWarningInfoListA.class, started(NewWarningInfoListA.class)).findViewById(R.id.list);
        assertTrue(await(() -> count(pending) == 1));
        assertTrue(rows(pending), rows(pending).contains("东城第二代售点 窗口号：A00102"));
        tap(a.findViewById(R.id.lookMore_payEarlyWarning));
        final RecyclerView all = open(NewWarningInfoListA.class, started(NewWarningInfoListA.class)).findViewById(R.id.list);
        assertTrue(rows(all), await(() -> count(all) == 3));
    }

    /** O51: tile 2007, 日报表: the station's daily report is downloaded, saved under OC/ and shown by the reader. */
    @Test
    public void theDailyReportIsDownloadedSavedAndShown() throws Exception {
        NDataDownloadActivity list = fromWorkbench("数据下载", NDataDownloadActivity.class);
        tap(list.findViewById(R.id.statement));
        final NDownloadX5OfficeActivity report = open(NDownloadX5OfficeActivity.class, started(NDownloadX5OfficeActivity.class));
        assertTrue(ShadowToast.getTextOfLatestToast(), await(() -> text(report, R.id.download).startsWith("下载（")));
        String name = "TrainDaily-" + com.pelrario.oc.util.DateUtils.getOldDate(-1) + ".xls";
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "OC/" + name);
        String table = new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(table, table.contains("车站\t代售点\t窗口号") && table.contains("东城站"));
        assertEquals(name + "（" + saved.length() + "字节）", texts(report.findViewById(R.id.tbsView)).trim());
    }

    /**
     * O57: 审核管理 224 lists the station's outlets' conversions (seed-refunds holds one pending); a batch needs a
     * selection, a refusal a reason; agreeing to the pending conversion marks it 已同意 and leaves nothing to batch; the
     * details of the conversion agreed to before (15.60) offer no 同意/拒绝.
     */
    @Test
    public void aPendingFareConversionNeedsAReasonToRefuseAndIsAgreedTo() throws Exception {
        final NLateToFareActivity a = fromAuditTab("转票款审核", NLateToFareActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.data_rcy)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        assertTrue(rows(list), rows(list).contains("东城第二代售点") && !rows(list).contains("西城"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.all).getVisibility());
        tap(a.findViewById(R.id.batch_ok));
        assertEquals("请选择处理数据", ShadowToast.getTextOfLatestToast());
        View pending = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.consent).getVisibility());

        pending.findViewById(R.id.affiliated).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("请填写拒绝理由!", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        pending.findViewById(R.id.consent).performClick();
        confirm();
        assertTrue(await(() -> a.findViewById(R.id.all).getVisibility() == View.GONE));
        assertTrue(rows(list), texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("已同意"));

        Thread.sleep(550); // the list's repeat-click guard
        list.performItemClick(null, rowOf(list, "15.60"), 0);
        NLateToFareDetailsActivity details = follow(a, NLateToFareDetailsActivity.class);
        assertFalse(details.findViewById(R.id.tong_guo).isShown() || details.findViewById(R.id.ju_jue).isShown());
    }

    /**
     * O59: 审核管理 226, 待处理: the station agrees to an outlet's pending refund; it moves on to the platform, and under
     * 已处理 its details offer no decision.
     */
    @Test
    public void thePendingRefundIsConfirmedByTheStation() throws Exception {
        NRefundDetailsActivity details = pendingRefund();
        tap(details.findViewById(R.id.submit));
        assertTrue(await(details::isFinishing));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(refunds("01"), refunds("01").contains("09:00:00 906.00 平台确认待处理"));

        final NRefundActivity done = fromAuditTab("退款审核", NRefundActivity.class);
        final ListView list = ((PullToRefreshListView) done.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null));
        tap(done.findViewById(R.id.consent_select));
        assertTrue(await(() -> rows(list).contains("东城第二代售点") && rows(list).contains("09:00:00 906.00 平台确认待处理")));
        list.performItemClick(null, rowOf(list, "09:00:00 906.00 平台确认待处理"), 0);
        final NRefundDetailsActivity decided = follow(done);
        rows((RecyclerView) decided.findViewById(R.id.data_rec)); // binds each step
        assertFalse(decided.findViewById(R.id.submit).isShown() || decided.findViewById(R.id.ok).isShown());
    }

    /** O63: the station's relations tile opens its (missing, so plain) list screen under the tile's title. */
    @Test
    public void theRelationsTileOpensItsScreen() throws Exception {
        com.pelrario.oc.trainstation.StationOutletsRelationA relations = fromAuditTab("车站代售点关系", com.pelrario.oc.trainstation.StationOutletsRelationA.class);
        assertEquals("车站代售点关系", text(relations, R.id.tv_title));
    }

    /** A refusal needs a reason; with one, the refund is refused (the app sends state 0) and listed under 拒绝. */
    @Test
    public void aRefundIsRefusedOnlyWithAReason() throws Exception {
        NRefundDetailsActivity details = pendingRefund();
        tap(details.findViewById(R.id.no));
        tap(details.findViewById(R.id.submit));
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.edit)).setText("余额有误");
        tap(details.findViewById(R.id.submit));
        assertTrue(ShadowToast.getTextOfLatestToast(), await(details::isFinishing));
        assertTrue(refunds("02"), refunds("02").contains("09:00:00 906.00 车站确认已拒绝"));
        assertFalse(refunds("00").contains("车站确认待处理"));
    }

    /**
     * The refund waiting for this station (seed-refunds: 东城第二代售点's older one, applied for at 09:00; the rows show the outlet's balance): the home's
     * 退款审核 list, 待处理, its first row opened: its details show the row's station and outlet.
     */
    private static NRefundDetailsActivity pendingRefund() throws Exception {
        final NRefundActivity a = fromAuditTab("退款审核", NRefundActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        tap(a.findViewById(R.id.pending_select));
        assertTrue(await(() -> rows(list).contains("09:00:00 906.00 车站确认待处理") && !rows(list).contains("平台确认")));
        list.performItemClick(null, 1, 0); // the library's list counts its header row: the first record is 1
        final NRefundDetailsActivity details = follow(a);
        row((RecyclerView) details.findViewById(R.id.data_rec), 0); // binding the pending step shows the panel
        assertEquals(View.VISIBLE, details.findViewById(R.id.cz_layout).getVisibility());
        assertTrue(await(() -> text(details, R.id.station_str).length() > 0));
        assertTrue(rows(list).contains(text(details, R.id.station_str)) && rows(list).contains(text(details, R.id.win_str)));
        return details;
    }

    /** The refunds under one of the list's filters ("00" 待处理, "01" 已处理, "02" 拒绝), as the list the tile opens shows them. */
    private static String refunds(String state) throws Exception {
        final NRefundActivity a = fromAuditTab("退款审核", NRefundActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter() != null));
        int id = "00".equals(state) ? R.id.pending_select : "01".equals(state) ? R.id.consent_select : R.id.reject_select;
        tap(a.findViewById(id));
        idle();
        return rows(list);
    }
}
