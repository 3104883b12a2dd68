package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity;
import com.pelrario.oc.new_2_1.bean.NCommissionBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Their company's settlement report and bank accounts (O68, O69): tiles 4012 and 4013, added to its own apps on the 工作台's 更多 screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TheirCompanyJobsTest {

    @After
    public void close() throws Exception {
        closeAll();
    }

    /** The company's 更多 screen with the named app added to its own. */
    private static NWorkbenchEdit2Activity apps(String name) throws Exception {
        return more(TeamPopupJobsTest.home("gongsi"), "WorkbenchF", name);
    }

    /** O68: the month's report lists the bound outlet with 查询 and its totals on screen; its row opens the details, whose month link opens the month's detail report, whose day row opens that day's debt details. */
    @Test
    public void theMonthsReportOpensTheOutletsSettlement() throws Exception {
        NCommissionActivity a = app(apps("手续费结算"), "手续费结算", NCommissionActivity.class);
        final RecyclerView list = a.findViewById(R.id.statement_recy);
        assertTrue(await(() -> rows(list).contains("东城第一代售点")));
        assertTrue(onScreen(a.findViewById(R.id.select)) && onScreen(a.findViewById(R.id.reversal1)));
        int row = rows(list).split("\n")[0].contains("东城第一代售点") ? 0 : 1;
        click(list, row);
        NCommissionDetailsActivity d = follow(a, NCommissionDetailsActivity.class);
        assertEquals("代售点结算明细", text(d, R.id.tv_title)); // an outlet's own details show its name
        assertTrue(d.findViewById(R.id.name3_str).isShown() && text(d, R.id.name3_str).equals("东城第一代售点"));
        assertEquals(settleFee(d), text(d, R.id.name13_str)); // its own row, not the paid fee of row 9 again
        tap(d.findViewById(R.id.tv_right_text));
        NCommissionTActivity month = follow(d, NCommissionTActivity.class);
        final RecyclerView days = month.findViewById(R.id.statement_recy);
        assertTrue(await(() -> rows(days).contains("东城第一代售点")));
        click(days, 0);
        NCommissionDetailsActivity day = follow(month, NCommissionDetailsActivity.class);
        assertEquals("结算手续费：", text(day, R.id.name12_hint));
        assertEquals(settleFee(day), text(day, R.id.name12_str)); // not the 累计未结算金额 of row 13
    }

    /** The settlement fee of the record the details screen shows, as the screen writes money. */
    private static String settleFee(NCommissionDetailsActivity d) {
        return MoneyUtils.moneyTOdouhao2(((NCommissionBean.ListJS) d.getIntent().getSerializableExtra("listJS")).getSettleCommissionFee());
    }

    /** O69: tile 4013 lists the company's account; the add form needs a bank, the server refuses an account already there, a new one shows on return, and deleting it takes it off. */
    @Test
    public void addingAndDeletingACorporateAccount() throws Exception {
        NWorkbenchEdit2Activity apps = apps("对公账户");
        ToPublicActivity a = app(apps, "对公账户", ToPublicActivity.class);
        final RecyclerView list = a.findViewById(R.id.data_rec);
        assertTrue(await(() -> rows(list).contains("11050188360000000888")));

        tap(a.findViewById(R.id.add_yes));
        ToPublicAddActivity add = follow(a, ToPublicAddActivity.class);
        idle();
        tap(add.findViewById(R.id.add));
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.select));
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_audit_status);
        banks.performItemClick(null, 1, 1);
        assertEquals("中国工商银行", ((TextView) add.findViewById(R.id.tv_bankType)).getText().toString());
        ((EditText) add.findViewById(R.id.name_str)).setText("畅行票务有限公司");
        ((EditText) add.findViewById(R.id.account_str)).setText("11050188360000000888");
        ((EditText) add.findViewById(R.id.opening_str)).setText("工商银行东城支行");
        ((EditText) add.findViewById(R.id.number_str)).setText("102100000045");
        tap(add.findViewById(R.id.add));
        assertTrue(await(() -> "该账号已添加".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.account_str)).setText("6222020200112233");
        tap(add.findViewById(R.id.add));
        assertTrue(ShadowToast.getTextOfLatestToast(), await(add::isFinishing));

        ToPublicActivity again = app(apps, "对公账户", ToPublicActivity.class);
        final RecyclerView list2 = again.findViewById(R.id.data_rec);
        assertTrue(await(() -> rows(list2).contains("6222020200112233")));
        int i = rows(list2).split("\n")[0].contains("6222020200112233") ? 0 : 1;
        row(list2, i).findViewById(R.id.delete).performClick();
        confirm();
        assertTrue(await(() -> !rows(list2).contains("6222020200112233")));
        assertFalse(rows(list2).isEmpty());
    }
}
