/*
 * Drives the company account through its 增退管理 tab from start to finish. The test opens the tab
 * from the main screen, sets the start date and runs the query. It then checks the station's count
 * row and the export toast, and clicks that row to follow the started activities down to an
 * outlet's detail screen. Each step waits with await on the condition the next step relies on
 * before it acts.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertTrue;

/** O70: the company's 增退管理 tab counts its stations' new outlets, exports them, and a station's row lists them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NAddBackCompanyJobTest {

    @After
    public void close() throws Exception {
        // JUnit runs @After even when the test fails, so StationLogin.closeAll still runs before
        // the next test.
        closeAll();
    }

    /** The company's bound outlet that joined in the month is counted for its station, exported, and its row opens the record. */
    @Test
    public void theStationsNewOutletsOpenTheirRecord() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("gongsi");
        tap(home.findViewById(R.id.layout_add_back));
        // The fragment is looked up by tag only after await reports it attached, because a lookup
        // straight after the tap could return null.
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag("AddBackHeadquartersF") != null));
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("AddBackHeadquartersF");
        // The start date is picked before select is tapped, and select starts the query whose rows
        // are checked next.
        HqLogin.pickDate(home, R.id.time_start, 30);
        tap(tab.getView().findViewById(R.id.select));
        final ListView stations = ((PullToRefreshListView) tab.getView().findViewById(R.id.record_rec)).getRefreshableView();
        // Each row's text is the station name followed by its record count, here one.
        assertTrue(await(() -> rows(stations).contains("东城站 1条")));
        tap(tab.getView().findViewById(R.id.derive));
        // String.valueOf turns a missing toast into the text "null". That fails startsWith and
        // keeps waiting instead of throwing.
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导出成功")));
        int i = rowOf(stations, "东城站");
        // A fixed 550 ms real-time pause comes before the row click. Unlike the await calls, it
        // checks no condition.
        Thread.sleep(550);
        // performItemClick needs a row view, so one is built from the adapter at position i rather
        // than taken from the screen.
        stations.performItemClick(stations.getAdapter().getView(i, null, stations), i, 0);
        NAddBackHeadquartersOutletActivity a = TeamPopupJobsTest.follow(NAddBackHeadquartersOutletActivity.class);
        final RecyclerView list = a.findViewById(R.id.outl_rec);
        assertTrue(await(() -> rows(list).contains("东城第一代售点 窗口号：A00101")));
        tap(row(list, 0));
        // The details screen is followed from activity a through StationLogin's follow, not
        // TeamPopupJobsTest.follow.
        NAddBackHeadquartersOutletDetailsActivity d = follow(a, NAddBackHeadquartersOutletDetailsActivity.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("东城第一代售点"));
    }
}
