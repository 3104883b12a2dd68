package com.pelrario.oc.new_2_1.activity.substation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.MainActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.trainstation.TotalIronImportDeailsA;
import com.pelrario.oc.util.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static com.pelrario.oc.new_2_1.activity.substation.HqLogin.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The HQ's, group's, depot's and admin's jobs (O72-O88), each reached from the home after the user logs in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HqJobsTest {

    @After
    public void close() throws Exception {
        closeAll();
    }

    /** Logs in and taps the named tile of the home's 工作台 (these homes open on it). */
    private static <T extends Activity> T workbench(String account, String name, Class<T> screen) throws Exception {
        return StationLogin.tile(TeamPopupJobsTest.home(account), "headquartersWorkbenchF", R.id.work_grid_view, name, screen);
    }

    /** Logs in as the admin and opens the home its login starts: MainActivity, the same tabbed home. */
    private static NMainActivity admin() throws Exception {
        logIn("pingtai");
        final NMainActivity h = open(MainActivity.class, home);
        assertTrue(await(() -> text(h, R.id.tv_title_left).length() > 0));
        return h;
    }

    /** Logs in as the HQ, adds the named app to its own on the 工作台's 更多 screen and taps it there. */
    private static <T extends Activity> T more(String name, Class<T> screen) throws Exception {
        return app(StationLogin.more(TeamPopupJobsTest.home("zongju"), "headquartersWorkbenchF", name), name, screen);
    }

    /** O72: the admin's home opens on 首页 with today's remittances and the ranking of the offices. */
    @Test
    public void theAdminsDashboard() throws Exception {
        final NMainActivity h = admin();
        final android.view.View tab = h.getSupportFragmentManager().findFragmentByTag("NAdminHomepageF").getView();
        assertTrue(await(() -> all(tab).contains("今日已缴 4,550.00") && all(tab).contains("铁路总局 34946.00")));
        idle(); // the banner's pictures come in as well, and leave the page as it is
        assertTrue(all(tab), all(tab).contains("今日已缴 4,550.00") && all(tab).contains("铁路总局 34946.00"));
        String m = "-?[\\d,]+\\.\\d\\d "; // each figure under its caption, and the ranking's first period is the week it asks for
        assertTrue(all(tab), all(tab).matches("(?s).*人工收缴 " + m + "微信收缴 " + m + "中信代扣 " + m + "中信收缴 " + m + "今日已缴 " + m
                + "今日未缴 " + m + "滞纳金 " + m + "前期欠款 " + m + ".*客运 货运 周 月 年 .*"));
        assertTrue(((android.widget.RadioButton) tab.findViewById(R.id.rb_topDay)).isChecked());
    }

    /** O72: the HQ's and the depot's 首页 show today's figures under their captions, laid out on the screen. */
    @Test
    public void theHqAndDepotDashboards() throws Exception {
        dashboard("zongju", "SubstationHomeF");
        closeAll();
        dashboard("cheduan", "TrainDepotHomeF");
    }

    /** O72: a notice the HQ publishes shows on the group's 首页 under 上级部门发布. */
    @Test
    public void theGroupsHomeShowsTheHqsNotice() throws Exception {
        com.pelrario.oc.new_2_1.activity.station.NReleaseFileActivity publish =
                more("发布通知", com.pelrario.oc.new_2_1.activity.station.NReleaseFileActivity.class);
        ((android.widget.EditText) publish.findViewById(R.id.name)).setText("年度票款核对通知");
        ((android.widget.EditText) publish.findViewById(R.id.content)).setText("各集团于月底前完成票款核对。");
        publish.findViewById(R.id.issue).performClick();
        try {
            assertTrue(await(publish::isFinishing));
            closeAll();
            final NMainActivity h = TeamPopupJobsTest.home("jituan");
            tap(h.findViewById(R.id.layout_tab_homepage));
            assertTrue(await(() -> h.getSupportFragmentManager().findFragmentByTag("SubstationHomeF") != null));
            final android.view.View tab = h.getSupportFragmentManager().findFragmentByTag("SubstationHomeF").getView();
            assertTrue(all(tab), await(() -> all(tab.findViewById(R.id.superior_issue_rec)).contains("年度票款核对通知")));
        } finally {
            StubServer.reset(); // the seed's notices back for the other jobs
        }
    }

    private void dashboard(String account, String tag) throws Exception {
        final NMainActivity h = TeamPopupJobsTest.home(account);
        tap(h.findViewById(R.id.layout_tab_homepage)); // these homes open on their 工作台
        assertTrue(await(() -> h.getSupportFragmentManager().findFragmentByTag(tag) != null));
        final android.view.View tab = h.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertTrue(all(tab), await(() -> all(tab).matches("(?s).*今日已缴 [\\d,]+\\.\\d\\d .*")));
        assertTrue(all(tab), all(tab).contains("人工收缴 ") && all(tab).contains("微信收缴 ") && all(tab).contains("滞纳金 "));
        android.view.View root = h.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(tab.findViewById(R.id.hj_paid_str).getHeight() > 0 && tab.findViewById(R.id.hj_late_str).getHeight() > 0);
        assertTrue(((android.widget.RadioButton) tab.findViewById(R.id.rb_topDay)).isChecked()); // the week it starts on
    }

    /** O88: the admin's 增退管理 tab lists the audit apps; the 保证金审核 tile opens the deposits to confirm. */
    @Test
    public void theAuditGridOpensTheDeposits() throws Exception {
        final NMainActivity h = admin();
        tap(h.findViewById(R.id.layout_add_back));
        assertTrue(await(() -> h.getSupportFragmentManager().findFragmentByTag("AddBackGroupF") != null));
        final RecyclerView tiles = h.getSupportFragmentManager().findFragmentByTag("AddBackGroupF").getView().findViewById(R.id.add_back_recy);
        assertTrue(await(() -> rows(tiles).contains("保证金审核")));
        int i = rowOf(tiles, "保证金审核");
        tap(row(tiles, i));
        final NSubstationDepositActivity a = open(NSubstationDepositActivity.class, started(NSubstationDepositActivity.class));
        final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> size(rows) > 0));
        assertTrue(rows(rows), rows(rows).contains("20,000.00") || rows(rows).contains("20000.00"));
    }

    /** O74: tile 1902 lists yesterday's imports per station; a station's row lists its outlets. */
    @Test
    public void importsPerStationThenPerOutlet() throws Exception {
        final NStationImportActivity a = workbench("zongju", "车站导入", NStationImportActivity.class);
        final RecyclerView list = a.findViewById(R.id.import_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(text(a, R.id.query_hint), text(a, R.id.query_hint).contains("共2条记录"));
        assertTrue(rows(list), rows(list).startsWith("东城站"));
        tap(a, list, 0);
        final NStationOutletImportActivity outlets = follow(a);
        final ListView rows = ((PullToRefreshListView) outlets.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> size(rows) > 0));
        assertTrue(rows(rows), rows(rows).contains("东城") && !rows(rows).contains("西城"));
    }

    /** O74: a station with more outlet imports than one page: a pull-up adds the next page, not the first again. */
    @Test
    public void outletImportsPageOnPullUp() throws Exception {
        try {
            for (int i = 1; i <= 18; i++) { // 东城站's outlets: 18 imports yesterday
                StubServer.set("fareImports", String.valueOf(i), "date", "D-1");
                StubServer.set("fareImports", String.valueOf(i), "importTime", "D-1 10:00:00");
            }
            final NStationImportActivity a = workbench("zongju", "车站导入", NStationImportActivity.class);
            final RecyclerView list = a.findViewById(R.id.import_rcy);
            assertTrue(await(() -> count(list) > 0));
            tap(a, list, 0);
            final NStationOutletImportActivity outlets = follow(a);
            final PullToRefreshListView pull = outlets.findViewById(R.id.data_rec);
            assertTrue(await(() -> size(pull.getRefreshableView()) == 10));
            java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            f.setAccessible(true);
            ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) f.get(pull)).onPullUpToRefresh(pull); // a drag up at the list's end
            assertTrue(await(() -> size(pull.getRefreshableView()) > 10));
            assertTrue(text(outlets, R.id.query_hint), text(outlets, R.id.query_hint).endsWith("共18条记录"));
        } finally {
            StubServer.reset(); // the seed's dates back for the other jobs
        }
    }

    /** O78: tile 1904 lists the late fees per station. */
    @Test
    public void lateFeesPerStation() throws Exception {
        final NLateDeliveryGoldActivity a = workbench("zongju", "迟交金", NLateDeliveryGoldActivity.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).contains("东城站") && rows(list).contains("西城站"));
    }

    /** O80: tile 1909 counts the warned outlets per station; a station's outlets are notified at one go. */
    @Test
    public void warningsPerStation() throws Exception {
        final NWarningProcessingActivity a = workbench("zongju", "预警处理", NWarningProcessingActivity.class);
        final RecyclerView list = a.findViewById(R.id.agency_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).matches("(?s)\\S+站 \\d+条.*"));
        tap(a, list, 0);
        final NWarningProcessingActivity outlets = follow(a);
        assertTrue(await(() -> all(outlets.getWindow().getDecorView()).matches("(?s).*[A-Z]\\d{5}.*"))); // an outlet's window number
        outlets.findViewById(R.id.all_bt).performClick();
        Thread.sleep(600);
        outlets.findViewById(R.id.batch_ok).performClick();
        assertTrue(await(() -> ShadowToast.showedToast("操作成功")));
    }

    /** O81: tile 1910 (added from 更多) lists the unpaid fares and late fees of the outlets. */
    @Test
    public void unpaidReceivables() throws Exception {
        final NCollectionReceivablesActivity a = more("催缴应收", NCollectionReceivablesActivity.class);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.data_rcy)).getRefreshableView();
        assertTrue(await(() -> size(list) > 0));
        assertTrue(rows(list), rows(list).contains("A00102") && rows(list).contains("迟交金"));
    }

    /** O82: the HQ's 报表 tab shows yesterday's settlement per station with the totals; a station's row opens its details. */
    @Test
    public void settlementReportPerStation() throws Exception {
        final NMainActivity h = TeamPopupJobsTest.home("zongju");
        tap(h.findViewById(R.id.layout_statement));
        assertTrue(await(() -> h.getSupportFragmentManager().findFragmentByTag("StatementHeadquartersF") != null));
        final RecyclerView list = h.getSupportFragmentManager().findFragmentByTag("StatementHeadquartersF").getView().findViewById(R.id.statement_recy);
        assertTrue(await(() -> rows(list).contains("东城站") && rows(list).contains("全部合计")));
        int i = rowOf(list, "东城站");
        click(list, i);
        final NStatementHeadquartersDetailsActivity details = follow(h, NStatementHeadquartersDetailsActivity.class);
        assertTrue(await(() -> all(details.getWindow().getDecorView()).contains("东城站")));
    }

    /** O83: tile 1918 (added from 更多) lists the unpaid data per station. */
    @Test
    public void unpaidPerStation() throws Exception {
        final NUnpaidDataAcitivty a = more("未缴数据", NUnpaidDataAcitivty.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).contains("东城站"));
    }

    /** O86: the 首页's icon 171 lists the stations of the office with their outlet counts (the platform's: all of them); a station lists its outlets. */
    @Test
    public void officesStationsOutlets() throws Exception {
        final NHeadquartersOfficeTeamActivity a = tabTile(TeamPopupJobsTest.home("zongju"), R.id.layout_tab_homepage, "SubstationHomeF", R.id.grid_recy, "机构", NHeadquartersOfficeTeamActivity.class);
        final RecyclerView list = a.findViewById(R.id.station_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).contains("东城站"));
        tap(a, list, 0);
        final NHeadquartersStationTeamActivity station = follow(a);
        assertTrue(await(() -> all(station.getWindow().getDecorView()).contains("代售点")));
        closeAll();
        final NHeadquartersOfficeTeamActivity top = tabTile(admin(), R.id.layout_tab_homepage, "NAdminHomepageF", R.id.grid_recy, "机构", NHeadquartersOfficeTeamActivity.class);
        final RecyclerView stations = top.findViewById(R.id.station_rcy);
        assertTrue(await(() -> count(stations) > 1));
        assertTrue(rows(stations), rows(stations).contains("东城站") && rows(stations).contains("西城站") && !text(top, R.id.name).endsWith("（0）"));
    }

    /** O77: tile 1921 (added from 更多) lists a pending withholding-time application; approved in its details, it leaves the pending list. */
    @Test
    public void approvingAWithholdingTimeApplication() throws Exception {
        final com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity apps = StationLogin.more(TeamPopupJobsTest.home("zongju"), "headquartersWorkbenchF", "代扣审核");
        NErrorTimeAuditActivity a = app(apps, "代扣审核", NErrorTimeAuditActivity.class);
        final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> rows.getAdapter() != null && rows(rows).contains("西城站")));
        int i = rowOf(rows, "西城站");
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, 0); // the header row is position 0
        final NErrorTimeDetailsAuditActivity details = follow(a);
        tap(word(details.getWindow().getDecorView(), "同意")); // the approval, found as a user reads it
        assertTrue(await(details::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功"));
        a = app(apps, "代扣审核", NErrorTimeAuditActivity.class);
        final ListView after = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        idle(); // it opens on the pending ones
        idle();
        assertFalse(rows(after), rows(after).contains("西城站"));
    }

    /** O75: tile 1903 over the last days sums the import corrections per station; a station's link lists its outlets'. */
    @Test
    public void importCorrectionsPerStationThenOutlet() throws Exception {
        final NImportErrorActivity a = workbench("zongju", "导入纠错", NImportErrorActivity.class);
        ((TextView) a.findViewById(R.id.time_start)).setText(DateUtils.getOldDate(-5));
        a.findViewById(R.id.select).performClick();
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).startsWith("东城站"));
        row(list, 0).findViewById(R.id.operate).performClick();
        final NImportErrorDetailsActivity outlets = follow(a);
        final RecyclerView rows = outlets.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(rows) > 0));
        assertTrue(rows(rows), rows(rows).contains("A001"));
    }

    /** O76: tile 1903's link opens the pending import-correction applications; one approved in its details leaves the list. */
    @Test
    public void approvingAnImportCorrectionApplication() throws Exception {
        final NImportErrorActivity corrections = workbench("zongju", "导入纠错", NImportErrorActivity.class);
        tap(corrections.findViewById(R.id.tv_right_text));
        NImportErrorAuditActivity a = open(NImportErrorAuditActivity.class, started(NImportErrorAuditActivity.class));
        ((TextView) a.findViewById(R.id.time_start)).setText(DateUtils.getOldDate(-5));
        a.findViewById(R.id.select).performClick();
        final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> rows.getAdapter() != null && rows(rows).contains("西城站")));
        int i = rowOf(rows, "西城站");
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, 0); // the header row is position 0
        final NImportErrorDetailsAuditActivity details = follow(a);
        details.findViewById(R.id.move).performClick();
        assertTrue(await(details::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功"));
        tap(corrections.findViewById(R.id.tv_right_text));
        a = open(NImportErrorAuditActivity.class, started(NImportErrorAuditActivity.class));
        ((TextView) a.findViewById(R.id.time_start)).setText(DateUtils.getOldDate(-5));
        a.findViewById(R.id.select).performClick();
        final ListView after = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        idle();
        idle();
        assertFalse(rows(after), rows(after).contains("西城站"));
    }

    /** O85: tile 1922 (added from 更多) over the last month counts the new outlets per station. */
    @Test
    public void newAndQuitOutletsPerStation() throws Exception {
        final NAddBackHeadquartersActivity a = more("增退管理", NAddBackHeadquartersActivity.class);
        pickDate(a, R.id.time_start, 30);
        a.findViewById(R.id.select).performClick();
        idle();
        String shown = all(a.findViewById(R.id.record_rec));
        assertTrue(shown, shown.contains("东城站") && shown.contains("西城站"));
    }

    /** O87: the 首页's icon 172 lists the deposits the stations confirmed; confirming them all takes them off the list. */
    @Test
    public void confirmingTheDeposits() throws Exception {
        final NSubstationDepositActivity a = tabTile(TeamPopupJobsTest.home("zongju"), R.id.layout_tab_homepage, "SubstationHomeF", R.id.grid_recy, "保证金", NSubstationDepositActivity.class);
        final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> size(rows) > 0));
        assertTrue(rows(rows), rows(rows).contains("20,000.00") || rows(rows).contains("20000.00"));
        tap(a.findViewById(R.id.all_bt));
        tap(a.findViewById(R.id.batch_ok));
        assertTrue(await(() -> rows.getAdapter() != null && size(rows) == 0));
    }

    /** O84: tile 1920 (added from 更多) lists the outlets' balance settlements in the office; a row opens its details. */
    @Test
    public void balanceSettlementsAndTheirDetails() throws Exception {
        final NSPingZActivity a = more("平账审核", NSPingZActivity.class);
        final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> size(rows) > 0));
        assertTrue(rows(rows), rows(rows).contains("西城第一代售点") && rows(rows).contains("车站确认待处理"));
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        final NSPingZDetailsActivity details = follow(a);
        String shown = all(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("B00201"));
        noneShown(details, R.id.ok, R.id.no, R.id.submit, R.id.up_img_layout1, R.id.bt_cancel, R.id.bt_confirm); // not the group's step
    }

    /** O84: the group approves a settlement the platform pays nothing of; its 上传付款凭证 opens the upload panel, and 取消 closes it. */
    @Test
    public void cancellingTheGroupsUpload() throws Exception {
        StubServer.reset();
        try {
            StubServer.set("balanceSettlements", "4", "platformBalance", "0.00"); // the group pays it all: 集团付款 follows its approval
            final com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity apps = StationLogin.more(TeamPopupJobsTest.home("zongju"), "headquartersWorkbenchF", "平账审核");
            NSPingZDetailsActivity details = settlement(apps, "集团确认待处理");
            assertTrue(onScreen(details.findViewById(R.id.submit)));
            tap(details.findViewById(R.id.submit)); // 同意 is chosen
            assertTrue(ShadowToast.getTextOfLatestToast(), await(details::isFinishing));

            details = settlement(apps, "集团付款待处理");
            final android.view.View upload = ((RecyclerView) details.findViewById(R.id.data_rec)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.but);
            assertTrue(texts(upload), texts(upload).contains("上传付款凭证") && onScreen(upload));
            tap(upload);
            assertTrue(onScreen(details.findViewById(R.id.up_img_layout1)) && onScreen(details.findViewById(R.id.bt_cancel))
                    && onScreen(details.findViewById(R.id.bt_confirm)));
            tap(details.findViewById(R.id.bt_cancel));
            assertFalse(details.isFinishing());
            assertFalse(details.findViewById(R.id.bt_cancel).isShown() || details.findViewById(R.id.up_img_layout1).isShown());
            assertTrue(onScreen(upload));
        } finally {
            StubServer.reset(); // the seed's settlement back for the other jobs
        }
    }

    /** Opens 平账审核 from 更多 and the settlement in that state, its flow scrolled down to the last step. */
    private static NSPingZDetailsActivity settlement(com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity apps, String state) throws Exception {
        final NSPingZActivity a = app(apps, "平账审核", NSPingZActivity.class);
        final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> rows.getAdapter() != null && rowOf(rows, state) > 0));
        int i = rowOf(rows, state);
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, 0);
        final NSPingZDetailsActivity details = follow(a);
        final RecyclerView flow = details.findViewById(R.id.data_rec);
        flow.scrollToPosition(count(flow) - 1);
        assertTrue(await(() -> flow.findViewHolderForAdapterPosition(count(flow) - 1) != null));
        return details;
    }

    /** O75 for the train depot: tile 1803 sums the corrections of the depot's stations. */
    @Test
    public void trainDepotImportCorrections() throws Exception {
        final NTrainDepotImportErrorActivity a = workbench("cheduan", "导入纠错", NTrainDepotImportErrorActivity.class);
        ((TextView) a.findViewById(R.id.time_start)).setText(DateUtils.getOldDate(-5));
        a.findViewById(R.id.select).performClick();
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(rows(list), rows(list).contains("东城站") && rows(list).contains("西城站"));
    }

    /** O73: tile 1901 shows the day's remittances per station; its 汇缴数据列表 opens them as a list of their own. */
    @Test
    public void remittanceData() throws Exception {
        final NRemitDataActivity a = workbench("zongju", "汇缴数据", NRemitDataActivity.class);
        assertTrue(await(() -> all(a.getWindow().getDecorView()).contains("东城站")));
        assertTrue(all(a.findViewById(R.id.segmented1)).equals("周 月 年 ") && all(a.findViewById(R.id.segmented2)).equals("周 月 年 "));
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rb_day)).isChecked() && ((android.widget.RadioButton) a.findViewById(R.id.rb_topDay)).isChecked());
        tap(a.findViewById(R.id.ll_todayPayment));
        final ListView list = open(TotalIronImportDeailsA.class, started(TotalIronImportDeailsA.class)).findViewById(R.id.todayPaymentListView);
        assertTrue(await(() -> rows(list).contains("东城站")));
    }

    /** O79: tile 1907 shows the group's payment figures and its pending warnings. */
    @Test
    public void groupPaymentAnalysis() throws Exception {
        final NDataAnalysisActivity a = workbench("zongju", "数据分析", NDataAnalysisActivity.class);
        assertTrue(await(() -> all(a.getWindow().getDecorView()).contains("条待处理")));
        assertTrue(onScreen(a.findViewById(R.id.ll_waitDo_earlyWarning)) && onScreen(a.findViewById(R.id.tv_lookMore_earlyWarning))
                && onScreen(a.findViewById(R.id.ll_today)));
    }
}
