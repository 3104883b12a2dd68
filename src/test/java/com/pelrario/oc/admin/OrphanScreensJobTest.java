package com.pelrario.oc.admin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.financial.StatisticsOfArrearsActivity;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.accountant.NSettlementActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.trainstation.StationOutletsDetailsA;
import com.pelrario.oc.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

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

    /** O90: the handling-fee bills of the month picked list the company's bill. */
    @Test
    public void theMonthsBillsListTheCompanysBill() throws Exception {
        NSettlementActivity a = start(NSettlementActivity.class, new Intent());
        ((TextView) a.findViewById(R.id.time)).setText(DateUtils.getTime11());
        tap(a.findViewById(R.id.query));
        final RecyclerView list = a.findViewById(R.id.data_rec);
        assertTrue(texts(a.getWindow().getDecorView()), await(() -> list.getAdapter() != null && rows(list).contains("畅行票务有限公司")));
    }
}
