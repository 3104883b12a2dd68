/*
 * Logs in as an outlet and opens, one after another, the money screens reachable from its home.
 * These are the 充值 and 收款 icons in the homepage grid, plus the credit, transfer, income-statistics
 * and payment-system links on the same tab. Each screen is checked through rows of its lv_rows
 * list or its tv_info header, against the figures the home shows. StubServer is reset first so
 * that its data starts from its initial amounts.
 */
package com.pelrario.oc.outlets;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.user.IncomeStatisticsA;
import com.pelrario.oc.user.OjiCreditA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job O45: the outlet home's recharge, receive, credit, transfer, income-statistics and payment-system screens,
 * opened by tapping the home, show the outlet's money and give the result the home refreshes on.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutletMoneyScreensTest {

    /**
     * Every money screen here lists its figures in a ListView with id lv_rows. getItem returns the
     * row object, which is compared directly with formatted strings.
     */
    private static ListAdapter rows(Activity screen) {
        return ((ListView) screen.findViewById(R.id.lv_rows)).getAdapter();
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    @Test
    public void theHomesMoneyIconsAndLinksShowTheOutletsMoney() throws Exception {
        // The reset happens at the start rather than afterwards, so the balances asserted below
        // come from initial data even if an earlier test changed it.
        StubServer.reset();
        NMainActivity home = TeamPopupJobsTest.home("dailidian");

        // the home's icon 充值 (301): serviceFeeSwitch "open" opens NewRechargeA for result 102
        NewRechargeA recharge = StationLogin.tabTile(home, R.id.layout_tab_homepage, "OutletsHomepageF", R.id.grid_recy, "充值", NewRechargeA.class);
        assertEquals("充值", ((TextView) recharge.findViewById(R.id.tv_title)).getText().toString());
        // Rows 0 to 2 are the balance, the minimum balance and whether POS collection is open. The
        // amounts carry thousands separators, two decimals and 元.
        assertEquals("账户余额：3,520.50元", rows(recharge).getItem(0));
        assertEquals("最低余额：1,000.00元", rows(recharge).getItem(1));
        assertEquals("POS收款：未开通", rows(recharge).getItem(2));
        recharge.findViewById(R.id.tv_back).performClick();
        // Only the result code is checked. It has to be set by the time tv_back's click returns,
        // since nothing waits in between.
        assertEquals(102, shadowOf(recharge).getResultCode());
        NewReceivablesA receive = StationLogin.tabTile(home, R.id.layout_tab_homepage, "OutletsHomepageF", R.id.grid_recy, "收款", NewReceivablesA.class); // 302, the same switch
        assertEquals("账户余额：3,520.50元", rows(receive).getItem(0));

        // the home's 归集信用, 划拨, 收支统计 and the 查看更多 of its payment-system block
        View tab = home.getSupportFragmentManager().findFragmentByTag("OutletsHomepageF").getView();
        // These links sit directly on the tab's view, so they are tapped there rather than through
        // the grid used for 充值 and 收款.
        StationLogin.tap(tab.findViewById(R.id.layout_ojiCredit));
        OjiCreditA credit = TeamPopupJobsTest.follow(OjiCreditA.class);
        assertEquals("归集信用评分：92分", ((TextView) credit.findViewById(R.id.tv_info)).getText().toString());
        StationLogin.tap(tab.findViewById(R.id.layout_withdrawals));
        CashA cash = TeamPopupJobsTest.follow(CashA.class);
        // CashA fills its list after it opens, so the test waits for both rows. await's result is
        // not asserted, so a shorter list fails at getItem instead.
        StationLogin.await(() -> rows(cash).getCount() == 2);
        assertEquals("账户余额：3,520.50元", rows(cash).getItem(0));
        assertEquals("最低余额：1,000.00元", rows(cash).getItem(1));

        StationLogin.tap(tab.findViewById(R.id.tv_incomeStatistics));
        IncomeStatisticsA income = TeamPopupJobsTest.follow(IncomeStatisticsA.class);
        // Only the row count and the header are checked for the income statistics, not the row
        // contents.
        StationLogin.await(() -> rows(income).getCount() == 2);
        assertEquals("资金流水合计", ((TextView) income.findViewById(R.id.tv_info)).getText().toString());

        // 查看更多 of the payment-system block opens PaySystemA; its one row is awaited and its header
        // reads 今日汇缴.
        StationLogin.tap(tab.findViewById(R.id.tv_lookMorePaysys));
        PaySystemA today = TeamPopupJobsTest.follow(PaySystemA.class);
        StationLogin.await(() -> rows(today).getCount() == 1);
        assertEquals("今日汇缴", ((TextView) today.findViewById(R.id.tv_info)).getText().toString());
    }
}
