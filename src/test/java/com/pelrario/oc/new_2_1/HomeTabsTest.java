/*
 * Logs in through TeamPopupJobsTest.home and checks two bottom tabs of NMainActivity. For a
 * station account, 我的 shows the user's name and office, and its settings row starts
 * SettingNewActivity. For an outlet account, 工作台's grid fills with ten entries and the first one
 * starts NewMessageNoticeOne. After a tab tap and a main-looper drain, each tab's fragment is
 * found by its tag. Started activities are read from the home's shadow, skipping any that were
 * queued before the expected one.
 */
package com.pelrario.oc.new_2_1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.contract.SettingNewActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.fragment.main.NMineFragment;
import com.pelrario.oc.new_2_1.fragment.main.NOutletOjiFragment;
import com.pelrario.oc.outlets.NewMessageNoticeOne;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homes' tabs: 我的 (job O95) and the outlet's 工作台 (job O96), reached by logging in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Closes every screen opened through StationLogin after each test.
     */
    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    @Test
    public void mineTabShowsTheUserAndTheOfficeAndLeadsToTheSettings() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("chezhan");
        home.findViewById(R.id.layout_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its tag "MineF". It must be an NMineFragment and visible, that
        // is, actually shown rather than only added.
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("MineF");
        assertTrue(mine instanceof NMineFragment && mine.isVisible());
        assertEquals("李明", ((TextView) mine.getView().findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals("东城站", ((TextView) mine.getView().findViewById(R.id.tv_mine_office)).getText().toString());

        Thread.sleep(600); // a user's second tap, after the quick-repeat guard
        mine.getView().findViewById(R.id.ll_mine_setting).performClick();
        Intent next = shadowOf((Activity) home).getNextStartedActivity();
        // Starts made while the home opened are still queued, so they are dropped until the
        // settings screen comes up.
        while (next != null && !SettingNewActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf((Activity) home).getNextStartedActivity();
        }
        assertEquals(SettingNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void outletsSecondTabListsItsAppsAndOpensOne() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian");
        // Waits past the 500 ms repeat-click guard before the tab tap.
        Thread.sleep(600);
        home.findViewById(R.id.layot_tab_ole).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment oji = home.getSupportFragmentManager().findFragmentByTag("OutletsOjiF");
        assertTrue(oji instanceof NOutletOjiFragment && oji.isVisible());
        final GridView grid = oji.getView().findViewById(R.id.gv_outlet_oji);
        // The grid is filled after the tab opens, so the test waits until its adapter holds all
        // ten entries.
        StationLogin.await(() -> grid.getAdapter().getCount() == 10);
        assertEquals("消息中心", ((NAllWorkbenchBean.NAllWorkbench) grid.getAdapter().getItem(0)).getName());

        Thread.sleep(600);
        // Clicks position 0 with no view and id 0; the 600 ms wait before it keeps the guard from
        // dropping the click.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf((Activity) home).getNextStartedActivity();
        while (next != null && !NewMessageNoticeOne.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf((Activity) home).getNextStartedActivity();
        }
        assertEquals(NewMessageNoticeOne.class.getName(), next.getComponent().getClassName());
    }
}
