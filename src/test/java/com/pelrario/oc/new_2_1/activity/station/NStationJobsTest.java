package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataOutletAcitivty;
import com.pelrario.oc.new_2_1.activity.substation.NWarningProcessingStationActivity;
import com.pelrario.oc.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The station's jobs (O47-O62), each entered as its tile starts it after a station user logs in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NStationJobsTest {

    @Before
    public void station() throws Exception {
        logIn("chezhan");
    }

    /** O47: tile 2001 lists today's imports of the station's outlets with their totals. */
    @Test
    public void todaysImportsListTheOutletsRecords() throws Exception {
        final NTodayImportActivity a = start(NTodayImportActivity.class, new Intent());
        final TextView hint = a.findViewById(R.id.query_hint);
        assertTrue(await(() -> hint.getText().toString().startsWith("共")));
        String rows = rows(((PullToRefreshListView) a.findViewById(R.id.data_rec)).getRefreshableView());
        System.out.println(hint.getText() + "\n" + rows);
        assertTrue(rows, rows.contains("东城"));
    }

    /** O48: tile 2002, the correction list, then 纠错申请: apply for an import correction; the history shows it. */
    @Test
    public void anImportCorrectionApplicationReachesTheHistory() throws Exception {
        NStationImportErrorActivity list = start(NStationImportErrorActivity.class, new Intent().putExtra("title", "导入纠错"));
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
        final NStationLateDeliveryGoldOutletActivity a = start(NStationLateDeliveryGoldOutletActivity.class, new Intent());
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertTrue(text(a, R.id.query_hint), text(a, R.id.query_hint).startsWith("东城站   共" + count(list)));
        assertTrue(rows(list), rows(list).contains("窗口号："));
    }

    /** O52: tile 2008 lists the warned outlets; notifying one takes it off the list. */
    @Test
    public void notifyingAWarnedOutletTakesItOffTheList() throws Exception {
        final NWarningProcessingStationActivity a = start(NWarningProcessingStationActivity.class, new Intent().putExtra("type", 1));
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
        final NUnpaidDataOutletAcitivty a = start(NUnpaidDataOutletAcitivty.class, new Intent()
                .putExtra("queryDate", DateUtils.getTime()).putExtra("trainOfficeId", MyApplication.organizationId)
                .putExtra("trainOfficeName", MyApplication.organizationName).putExtra("type", 2));
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> count(list) > 0));
        assertEquals("共" + count(list) + "条记录", text(a, R.id.suboffice));
        assertEquals(DateUtils.getOldDate(-1), text(a, R.id.time_start));
    }
}
