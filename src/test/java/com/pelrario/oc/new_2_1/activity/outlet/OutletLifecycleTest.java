package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.follow;
import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.logIn;
import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.open;
import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.row;
import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.tap;
import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.toast;
import static com.pelrario.oc.new_2_1.activity.outlet.OutletSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs O40-O43 of the outlet: historical remittances, quitting as an outlet, binding to a company
 * and unfreezing, each entered as its workbench tile or the freeze dialog starts it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutletLifecycleTest {

    @Before
    public void freshServer() {
        StubServer.reset();
        ShadowToast.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T tile(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void historicalRemittancesListTheOutletsPastDaysInTheChosenRange() throws Exception {
        logIn("dailidian");
        NOldRemitActivity remit = tile(NOldRemitActivity.class);
        assertEquals("历史汇缴", text(remit, R.id.tv_title));
        ((TextView) remit.findViewById(R.id.time_start)).setText(
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 7L * 86400000)));
        tap(remit.findViewById(R.id.select));
        ListView list = ((PullToRefreshListView) remit.findViewById(R.id.record_rec)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        View newest = list.getAdapter().getView(1, null, list);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
        assertEquals(yesterday, ((TextView) newest.findViewById(R.id.time_str)).getText().toString());
        assertTrue(((TextView) newest.findViewById(R.id.ticket_number_str)).getText().toString().matches("\\d+张"));
        assertTrue(((TextView) newest.findViewById(R.id.payable_str)).getText().toString().matches("[\\d,]+\\.\\d\\d"));
    }

    @Test
    public void anOutletAppliesToQuitAndThenWaitsForItsStation() throws Exception {
        logIn("dailidian");
        NOJReturnActivity quit = tile(NOJReturnActivity.class);
        waitUntil(() -> "申请退点".equals(text(quit, R.id.apply_bt)));
        assertEquals("申请退点", text(quit, R.id.apply_bt));
        tap(quit.findViewById(R.id.apply_bt));
        NOjReturnApplyActivity apply = follow(quit, NOjReturnApplyActivity.class);
        assertEquals("东城第一代售点", text(apply, R.id.outlet_name_str));
        ((TextView) apply.findViewById(R.id.pos_condition_select)).setText("已归还");
        ((TextView) apply.findViewById(R.id.surplus_select)).setText("已付清");
        ((TextView) apply.findViewById(R.id.repayment_select)).setText("无借款还款");
        tap(apply.findViewById(R.id.submit));
        assertEquals("申请提交", toast());
        assertTrue(apply.isFinishing());

        NOJReturnActivity again = tile(NOJReturnActivity.class);
        waitUntil(() -> text(again, R.id.state).startsWith("当前状态"));
        assertEquals("当前状态：待车站补充资料", text(again, R.id.state));
        assertEquals("退点申请已提交，请勿重复申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnboundOutletFindsACompanyAndAppliesToBindToIt() throws Exception {
        logIn("dailidian3");
        NOutletTheirActivity their = tile(NOutletTheirActivity.class);
        View find = their.findViewById(R.id.select_bt);
        waitUntil(() -> find.getVisibility() == View.VISIBLE);
        tap(find);
        NOutletFindTheirActivity search = follow(their, NOutletFindTheirActivity.class);
        RecyclerView companies = (RecyclerView) search.findViewById(R.id.data_rcy);
        waitUntil(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() > 0);
        View company = row(companies, 0);
        String name = ((TextView) company.findViewById(R.id.name)).getText().toString();
        tap(search.findViewById(R.id.next));
        assertEquals("请选择所属公司", toast());
        company.performClick();
        tap(search.findViewById(R.id.next));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil(search::isFinishing);
        assertTrue(search.isFinishing());

        NOutletTheirActivity applied = tile(NOutletTheirActivity.class);
        RecyclerView list = (RecyclerView) applied.findViewById(R.id.data_rcy);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(name, ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, applied.findViewById(R.id.select_bt).getVisibility());
    }

    @Test
    public void aFrozenOutletAsksToBeUnfrozenWithAReasonAndFollowsIt() throws Exception {
        logIn("dailidian3");
        // the freeze dialog's 申请解冻 (status 3, frozen) opens the application
        NUnfreezeActivity unfreeze = tile(NUnfreezeActivity.class);
        tap(unfreeze.findViewById(R.id.add));
        assertEquals("原因不能为空", toast());
        ((EditText) unfreeze.findViewById(R.id.cause_str)).setText("欠款已还清");
        tap(unfreeze.findViewById(R.id.add));
        waitUntil(() -> org.robolectric.Shadows.shadowOf(unfreeze).peekNextStartedActivity() != null);
        NUnfreezeDetailsActivity details = follow(unfreeze, NUnfreezeDetailsActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        waitUntil(() -> text(details, R.id.time).startsWith(today));
        assertTrue(text(details, R.id.time).startsWith(today));
        assertEquals(2, MyApplication.agencyUnfreeze.getStatus());
        assertEquals("确定", text(details, R.id.batch_ok)); // pending: the button only closes the progress
        tap(details.findViewById(R.id.batch_ok));
        assertTrue(details.isFinishing());
    }
}
