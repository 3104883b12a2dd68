package com.pelrario.oc.admin;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.financial.StatisticsOfArrearsActivity;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.accountant.NSettlementActivity;
import com.pelrario.oc.new_2_1.activity.accountant.NSettlementBatchConfirmationActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.trainstation.StationOutletsDetailsA;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O90-O92: screens nothing in the app starts, opened by their Intent as the platform's admin; O93 from the admin's home. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrphanScreensJobTest {

    @Before
    public void admin() throws Exception {
        StubServer.reset();
        StationLogin.logIn("pingtai");
    }

    @After
    public void closeHome() throws Exception {
        closeAll();
    }

    /** O93: 成交明细 in the title bar of the home the login opens shows, and opens the deal details. */
    @Test
    public void theHomesTitleBarOpensTheDealDetails() throws Exception {
        NMainActivity h = open(NMainActivity.class, StationLogin.home);
        android.view.View deals = h.findViewById(R.id.tv_financeoOJiTradeDetail);
        assertTrue(deals.isShown());
        tap(deals);
        AdminOJiTransactionDetails d = open(AdminOJiTransactionDetails.class, started(AdminOJiTransactionDetails.class));
        assertEquals("成交明细", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
    }

    /** O91: the outlet list shows the outlets; a row opens its details with the fields it hands on. */
    @Test
    public void theOutletListOpensAnOutletsDetails() throws Exception {
        AdminAgencyActivity a = start(AdminAgencyActivity.class, new Intent());
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.userPullToRefreshListView)).getRefreshableView();
        assertTrue(await(() -> rows(list).contains("东城第一代售点")));
        int row = rows(list).split("\n")[0].contains("东城第一代售点") ? 1 : 2;
        shadowOf(list).performItemClick(row);
        StationOutletsDetailsA d = follow(a, StationOutletsDetailsA.class);
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.matches("(?s).*代售点名称：\\S*代售点.*窗口号：[AB]00\\d+.*"));
    }

    /** O92: the arrears statistics ask the server for the chosen dates and show its count. */
    @Test
    public void theArrearsStatisticsShowTheServersCount() throws Exception {
        StatisticsOfArrearsActivity a = start(StatisticsOfArrearsActivity.class, new Intent());
        final TextView count = a.findViewById(R.id.dataNum);
        assertTrue(await(() -> count.getText().toString().matches("\\d+")));
    }

    /** O90: the month picked lists the company's bill with the month's totals; its batch confirm, then its batch pay, succeed and close. */
    @Test
    public void theMonthsBillsListTheCompanysBill() throws Exception {
        NSettlementActivity a = start(NSettlementActivity.class, new Intent());
        month(a, 11, "2026-12-01"); // December 2026, the month of the seed's sales
        tap(a.findViewById(R.id.query));
        final RecyclerView list = a.findViewById(R.id.data_rec);
        assertTrue(texts(a.getWindow().getDecorView()), await(() -> list.getAdapter() != null && rows(list).contains("畅行票务有限公司")));
        assertTrue(rows(list), rows(list).matches("(?s).*180\\.00 .*21\\.80 .*130\\.80 .*"));
        row(list, 0).findViewById(R.id.select_bg).performClick();
        batch(a, "批量确认成功!");
        query(a, list, 2, "待付款");
        tap(a.findViewById(R.id.all_bt)); // 全选 ticks the listed bill
        batch(a, "批量付款成功!");
        query(a, list, 1, "已完成");
        assertTrue(row(list, 0).findViewById(R.id.select).getVisibility() != android.view.View.VISIBLE); // the paid bill has no tick
        month(a, 10, "2026-11-01"); // November's bill is still to confirm
        query(a, list, 0, "待确认");
        row(list, 0).findViewById(R.id.select_bg).performClick();
        android.view.View tick = row(list, 0).findViewById(R.id.select);
        assertTrue(tick.isSelected() && tick.getVisibility() == android.view.View.VISIBLE); // the ticked row shows its tick
    }

    /** Picks a month of 2026 in the date picker (counted from 0, as the picker counts) and sees the field show it. */
    private static void month(NSettlementActivity a, int month, String shown) throws Exception {
        tap(a.findViewById(R.id.time));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2026, month, 16);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> text(a, R.id.time).equals(shown)));
    }

    /** Picks the status at pos in the status popup, queries, and waits for the listed bills of that status. */
    private static void query(NSettlementActivity a, RecyclerView list, int pos, String status) throws Exception {
        tap(a.findViewById(R.id.select));
        ListView statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_audit_status);
        statuses.performItemClick(null, pos, pos);
        tap(a.findViewById(R.id.query));
        assertTrue(await(() -> rows(list).contains(status)));
    }

    /** 批量 on the bills screen, and on the batch screen it opens; that screen shows the success and closes. */
    private static void batch(NSettlementActivity a, String success) throws Exception {
        tap(a.findViewById(R.id.batch_ok));
        final NSettlementBatchConfirmationActivity b = open(NSettlementBatchConfirmationActivity.class, started(NSettlementBatchConfirmationActivity.class));
        tap(b.findViewById(R.id.batch_ok));
        assertTrue(await(b::isFinishing));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
    }
}
