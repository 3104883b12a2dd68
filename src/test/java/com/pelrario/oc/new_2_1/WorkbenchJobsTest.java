package com.pelrario.oc.new_2_1;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.new_2_1.adapter.NWorkbenchEditAdapter;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.widget.DragGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.pelrario.oc.new_2_1.TeamPopupJobsTest.follow;
import static com.pelrario.oc.new_2_1.TeamPopupJobsTest.home;
import static com.pelrario.oc.new_2_1.TeamPopupJobsTest.tap;
import static com.pelrario.oc.new_2_1.TeamPopupJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench tab's jobs: O30 (arrange the apps) and O31 (share the app-download invitation). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WorkbenchJobsTest {

    @Before
    public void logOut() {
        MyApplication.setLoginUser(null);
        // static: a fresh process builds the share board with its first HQ home (an earlier test's is gone)
        com.pelrario.oc.new_2_1.fragment.main.NWorkbenchHeadquartersFragment.mShareAction = null;
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    /** The workbench tab's grid of common apps, once it shows the server's list. */
    private static GridView workbench(NMainActivity home, String tag) throws Exception {
        tap(home.findViewById(R.id.layout_workbench));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, f != null && f.isVisible());
        GridView grid = f.getView().findViewById(R.id.work_grid_view);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        return grid;
    }

    /** Names of the edit screen's own apps (the upper grid), in order, the separator as "|". */
    private static List<String> mine(NWorkbenchEdit2Activity edit) {
        RecyclerView grid = edit.findViewById(R.id.work_no_grid_view);
        List<String> names = new ArrayList<>();
        for (NAllWorkbenchBean.NAllWorkbench w : ((NWorkbenchEditAdapter) grid.getAdapter()).getAdapterData()) {
            names.add(w == null ? "|" : w.getName());
        }
        return names;
    }

    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** In the edit screen: 编辑, tap the first app of the lower grid (all apps) into mine, 完成, confirm. */
    private static void addFirstOtherApp(NWorkbenchEdit2Activity edit) throws Exception {
        tap(edit.findViewById(R.id.tv_right_text));
        RecyclerView all = edit.findViewById(R.id.work_all_grid_view);
        cell(all, 0).performClick();
        tap(edit.findViewById(R.id.tv_right_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    @Test
    public void o30StationDragsAnAppAndAddsAnotherAndBothAreKept() throws Exception {
        NMainActivity home = home("chezhan");
        GridView grid = workbench(home, "WorkbenchF");
        assertEquals("今日导入", ((NAllWorkbenchBean.NAllWorkbench) grid.getAdapter().getItem(0)).getName());
        // the user drags once the grid has settled: on the tab's first show two replies may each ask the list, and the later redraws the grid
        assertTrue(StationLogin.settled());
        Field f = DragGridView.class.getDeclaredField("onChanageListener");
        f.setAccessible(true);
        ((DragGridView.OnChanageListener) f.get(grid)).onChange(0, 2); // a drag of the first tile onto the third
        assertEquals("今日导入", ((NAllWorkbenchBean.NAllWorkbench) grid.getAdapter().getItem(2)).getName());
        assertTrue(StationLogin.settled()); // the server keeps the change

        Thread.sleep(550);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // 更多
        NWorkbenchEdit2Activity edit = follow(NWorkbenchEdit2Activity.class);
        addFirstOtherApp(edit);
        assertTrue(StationLogin.settled()); // the server keeps the change

        // logged in again, the 工作台 shows the apps in the order the server kept
        StationLogin.closeAll();
        GridView again = workbench(home("chezhan"), "WorkbenchF");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < again.getAdapter().getCount() - 1; i++) {
            names.add(((NAllWorkbenchBean.NAllWorkbench) again.getAdapter().getItem(i)).getName());
        }
        assertEquals("导入纠错", names.get(0));
        assertEquals("今日导入", names.get(2));
        assertTrue(names.toString(), names.contains("发布通知"));

        // a drop onto 更多 puts the app just before it: 更多 stays the last tile
        assertTrue(StationLogin.settled());
        int last = again.getAdapter().getCount() - 1;
        ((DragGridView.OnChanageListener) f.get(again)).onChange(0, last);
        assertNull(again.getAdapter().getItem(last));
        assertEquals("导入纠错", ((NAllWorkbenchBean.NAllWorkbench) again.getAdapter().getItem(last - 1)).getName());
    }

    /** O30: an app dragged past the separator: the moves the grid is told of leave its rows as the list now holds them. */
    @Test
    public void o30DragAcrossTheSeparatorReportsEachMove() throws Exception {
        GridView grid = workbench(home("chezhan"), "WorkbenchF");
        Thread.sleep(550);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // 更多
        NWorkbenchEdit2Activity edit = follow(NWorkbenchEdit2Activity.class);
        tap(edit.findViewById(R.id.tv_right_text)); // 编辑
        RecyclerView mine = edit.findViewById(R.id.work_no_grid_view);
        cell(mine, 0).performClick(); // the first app out of the pinned ones, past the separator
        final List<String> shown = new ArrayList<>(mine(edit));
        mine.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                shown.add(to, shown.remove(from));
            }
        });
        ((NWorkbenchEditAdapter) mine.getAdapter()).onItemMove(0, mine(edit).indexOf("|") + 1); // the new first app dropped on it
        assertEquals(mine(edit), shown);
    }

    @Test
    public void o31HeadquartersSharesTheDownloadInvitation() throws Exception {
        NMainActivity home = home("zongju");
        GridView grid = workbench(home, "headquartersWorkbenchF");
        Thread.sleep(550);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // 更多
        NWorkbenchEdit2Activity edit = follow(NWorkbenchEdit2Activity.class);
        RecyclerView all = edit.findViewById(R.id.work_all_grid_view);
        tap(edit.findViewById(R.id.tv_right_text)); // 编辑
        assertEquals("邀请下载", ((TextView) cell(all, 2).findViewById(R.id.text)).getText().toString());
        cell(all, 2).performClick();
        tap(edit.findViewById(R.id.tv_right_text)); // 完成
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        List<String> names = mine(edit);
        int invite = names.indexOf("邀请下载");
        assertTrue(names.toString(), invite >= 0);

        assertTrue(StationLogin.settled()); // the replies (the share board is made from one) have come
        tap(cell(edit.findViewById(R.id.work_no_grid_view), invite));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no share board", board);
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        shadowOf(board).clickOnItem(0);
        Intent chooser;
        do {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        assertNotNull("nothing shared", chooser);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("邀请您使用铁路汇缴") && text.contains("https://download.example/reg/downloadApp"));
    }
}
