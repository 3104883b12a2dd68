package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataOutletAcitivty;

import android.support.v4.app.Fragment;

import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Their company's jobs (O64-O67, O71; O49, O50, O53 for its outlets), each entered as its tile or tab starts it after the company user logs in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NCompanyJobsTest {

    @After
    public void close() throws Exception {
        closeAll();
    }

    private NMainActivity home;

    /** Logs in as the company, opens its home and taps one of its tabs; the tab's fragment, once shown. */
    private Fragment homeTab(int tab, String tag) throws Exception {
        final NMainActivity h = home = TeamPopupJobsTest.home("gongsi");
        tap(h.findViewById(tab));
        assertTrue(await(() -> h.getSupportFragmentManager().findFragmentByTag(tag) != null));
        Fragment f = h.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(f.isVisible());
        return f;
    }

    /** O64: the company's 首页 shows today's money of its bound outlets only, and their top 10. */
    @Test
    public void theCompanyHomeShowsItsOutletsMoney() throws Exception {
        Fragment tab = homeTab(R.id.layout_tab_homepage, "zzTrainStationHomepageF");
        final ListView ranking = tab.getView().findViewById(R.id.admin_lv_ranking);
        assertTrue(await(() -> rows(ranking).contains("DSD01 东城第一代售点 19315.50")));
        assertEquals(1, ranking.getAdapter().getCount());
        final TextView paid = tab.getView().findViewById(R.id.paid_in_lat_str);
        assertTrue(paid.getText().toString(), await(() -> "3,150.00".equals(paid.getText().toString())));
        assertTrue(await(() -> onScreen(tab.getView().findViewById(R.id.grid_recy)))); // once its icons have come
    }

    /** O71: the company's 报表 lists yesterday's payments per outlet window with their totals; a row opens that outlet's payment details; a window with none hides the totals. */
    @Test
    public void theCompanysReportOpensAnOutletsPaymentDetails() throws Exception {
        Fragment tab = homeTab(R.id.layout_statement, "zzStatementStationF");
        final RecyclerView list = tab.getView().findViewById(R.id.statement_recy);
        assertTrue(await(() -> rows(list).contains("东城站 A00101 2,860.50")));
        final TextView late = tab.getView().findViewById(R.id.total_late);
        assertTrue(late.isShown() && "2,860.50".equals(late.getText().toString()));
        click(list, 0);
        NReportDetailsActivity d = follow(home, NReportDetailsActivity.class);
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("代售点缴款详情") && shown.contains("A00101") && shown.contains("2,860.50"));

        ((EditText) tab.getView().findViewById(R.id.win_number)).setText("A00102");
        tap(tab.getView().findViewById(R.id.select));
        assertTrue(await(() -> count(list) == 0));
        assertFalse(late.isShown() || tab.getView().findViewById(R.id.total_subtotal).isShown());
    }

    /** O65: tile 4001 lists the company's bound outlet under 已同意 with its details; unbinding drops it, and the add screen can then ask it to join again. */
    @Test
    public void unbindingAnOutletAndAskingItBack() throws Exception {
        NStationOutletActivity a = workbench("代售点管理", NStationOutletActivity.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> list.getAdapter() != null));
        assertEquals("", rows(list));
        tap(a.findViewById(R.id.stay_audit));
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_audit_status);
        states.performItemClick(null, 1, 1);
        assertTrue(await(() -> rows(list).contains("东城第一代售点")));
        assertTrue(rows(list), rows(list).contains("窗口号：A00101 解除绑定"));
        click(list, 0);
        NOutletDetailsActivity d = follow(a, NOutletDetailsActivity.class);
        final TextView name = d.findViewById(R.id.zz_name);
        assertTrue(await(() -> name.getText().toString().contains("东城第一代售点")));

        tap(row(list, 0).findViewById(R.id.supplement));
        confirm();
        assertTrue(await(() -> rows(list).isEmpty()));

        tap(a.findViewById(R.id.tv_right_text));
        NStationAddOutletActivity add = follow(a, NStationAddOutletActivity.class);
        ((EditText) add.findViewById(R.id.station_str)).setText("A00101");
        tap(add.findViewById(R.id.search));
        final RecyclerView found = add.findViewById(R.id.data_rcy);
        assertTrue(await(() -> rows(found).contains("东城第一代售点 窗口号：A00101 添加")));
        row(found, 0).findViewById(R.id.supplement).performClick();
        confirm();
        assertTrue(await(() -> rows(found).contains("等待验证")));
    }

    /** O66: tile 4010 lists the per-ticket fee packages; a new one typed in on the add screen shows in the list, a package's details list its outlets. */
    @Test
    public void addingAFeePackageShowsItInTheList() throws Exception {
        NConfigurationActivity a = feePackages();
        final RecyclerView list = a.findViewById(R.id.data_rec);
        assertTrue(await(() -> rows(list).contains("0.80元")));
        tap(a.findViewById(R.id.change_select));
        tap(a.findViewById(R.id.add_select)); // back before the second tab's list has come: each tab keeps its own rows
        assertTrue(settled());
        assertTrue(rows(list), rows(list).contains("0.80元") && !rows(list).contains("5元"));
        tap(a.findViewById(R.id.change_select));
        assertTrue(await(() -> rows(list).contains("5% 3% 1%")));
        tap(a.findViewById(R.id.add_select));
        assertEquals("费用配置", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        tap(a.findViewById(R.id.add));
        NAddConfigurationActivity add = follow(a, NAddConfigurationActivity.class);
        EditText total = add.findViewById(R.id.bg1_str), company = add.findViewById(R.id.bg2_str), outlet = add.findViewById(R.id.bg3_str);
        total.append("30");
        company.requestFocus();
        company.append("2.4"); // typed: the field takes whole numbers
        assertEquals("24", company.getText().toString());
        assertEquals("6", outlet.getText().toString());
        company.append("0");
        assertEquals("输入数值不能超过售票手续费", ShadowToast.getTextOfLatestToast());
        assertEquals("24", company.getText().toString());
        tap(add.findViewById(R.id.ok));
        assertTrue(await(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        NConfigurationActivity again = feePackages();
        final RecyclerView list2 = again.findViewById(R.id.data_rec);
        assertTrue(await(() -> rows(list2).contains(" 30元 24元 6元")));
        int i = rowOf(list2, " 30元 24元 6元");
        TextView badge = row(list2, i).findViewById(R.id.default_str); // the new package is the default one
        assertTrue(badge.getVisibility() == android.view.View.VISIBLE && "默认".equals(badge.getText().toString()));
        assertEquals("删除", texts(row(list2, i).findViewById(R.id.defaults)).trim());

        click(list2, 0);
        NConfigurationDetailsActivity d = follow(again, NConfigurationDetailsActivity.class);
        final ListView outlets = ((PullToRefreshListView) d.findViewById(R.id.record_rec)).getRefreshableView();
        assertTrue(await(() -> rows(outlets).contains("东城第一代售点")));
        Thread.sleep(550); // the app drops a tap within 500 ms of the last
        int o = rowOf(outlets, "东城第一代售点");
        outlets.performItemClick(outlets.getAdapter().getView(o, null, outlets), o, 0);
        NConfigurationOutletDActivity link = follow(d, NConfigurationOutletDActivity.class);
        assertTrue(link.findViewById(R.id.ll_To_examine).getVisibility() != android.view.View.VISIBLE); // its link is settled: no 拒绝/通过
    }

    private com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity apps;

    /** The fee packages screen as its tile opens it: the 工作台's 更多 lists 费用配置 among all apps, added to one's own first. */
    private NConfigurationActivity feePackages() throws Exception {
        if (apps == null) apps = more(TeamPopupJobsTest.home("gongsi"), "WorkbenchF", "费用配置");
        return app(apps, "费用配置", NConfigurationActivity.class);
    }

    /** Logs in as the company and taps the named tile of its home's 工作台 (the home opens on it). */
    private static <T extends android.app.Activity> T workbench(String name, Class<T> screen) throws Exception {
        return tile(TeamPopupJobsTest.home("gongsi"), "WorkbenchF", R.id.work_grid_view, name, screen);
    }

    /** O67: the 首页's icon 404 shows the ledger's balance; its flow list shows the bound outlet's flows of the chosen dates. */
    @Test
    public void theLedgerListsTheFlowsOfTheChosenDates() throws Exception {
        NReceivableActivity a = tabTile(TeamPopupJobsTest.home("gongsi"), R.id.layout_tab_homepage, "zzTrainStationHomepageF", R.id.grid_recy, "应收台账", NReceivableActivity.class);
        final TextView balance = a.findViewById(R.id.balance_str);
        assertTrue(balance.getText().toString(), await(() -> "0.00".equals(balance.getText().toString())));
        assertEquals("0.00", text(a, R.id.commission_amount));
        tap(a.findViewById(R.id.see_water));
        NReceivableDetailsActivity d = follow(a, NReceivableDetailsActivity.class);
        assertEquals("账本流水", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) d.findViewById(R.id.time_start)).setText(DateUtils.getOldDate(-7));
        tap(d.findViewById(R.id.search));
        final ListView flows = ((PullToRefreshListView) d.findViewById(R.id.data_rec)).getRefreshableView();
        assertTrue(await(() -> rows(flows).contains("汇缴扣款")));
    }

    /** O49 for the company: tile 4004's institution popup lists its bound outlet; picked, today's figures are that outlet's. */
    @Test
    public void paymentAnalysisOfThePickedOutlet() throws Exception {
        final NStationDataAnalysisActivity a = workbench("数据分析", NStationDataAnalysisActivity.class);
        assertTrue(await(() -> "1".equals(text(a, R.id.tv_importedPaysysRecord))));
        tap(a.findViewById(R.id.tv_admin_ownership_institution));
        final ListView[] shown = new ListView[1];
        assertTrue(await(() -> {
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && (shown[0] = pop.getContentView().findViewById(R.id.lv_audit_status)) != null;
        }));
        assertTrue(rows(shown[0]), rows(shown[0]).matches("东城第一代售点 *\n"));
        shown[0].performItemClick(null, 0, 0);
        assertTrue(await(() -> text(a, R.id.tv_admin_ownership_institution).equals("东城第一代售点")));
        assertTrue(settled());
        assertEquals("1", text(a, R.id.tv_importedPaysysRecord));
        assertEquals("3150.00", text(a, R.id.tv_importedSumMoney));
    }

    /** O50 for the company: tile 4003 lists yesterday's late fees of its bound outlet only. */
    @Test
    public void lateFeesOfTheBoundOutlet() throws Exception {
        NStationLateDeliveryGoldOutletActivity a = workbench("迟交金", NStationLateDeliveryGoldOutletActivity.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> rows(list).contains("东城第一代售点")));
        assertTrue(rows(list), rows(list).contains("48.00") && !rows(list).contains("东城第二代售点"));
    }

    /** O53 for the company: tile 4006 lists what its bound outlet still owes as of yesterday. */
    @Test
    public void unpaidAmountOfTheBoundOutlet() throws Exception {
        NUnpaidDataOutletAcitivty a = workbench("未缴数据", NUnpaidDataOutletAcitivty.class);
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> rows(list).contains("东城第一代售点")));
        assertTrue(rows(list), rows(list).contains("13.00") && count(list) == 1);
    }
}
