/*
 * Robolectric tests of the notices list screen, reached from the home's 首页 through the 更多 of a
 * notice block. The station account opens the last notice, its first image and its first
 * attachment, and expects the attachment saved under OC/ on external storage. The depot account
 * deletes its second notice through the confirm dialog, then reopens the list with type 2 to count
 * one row fewer. waitFor idles the main looper until a condition holds, and both list helpers
 * return only once the adapter is set.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.base.NBaseImgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O32: read the superior's notices, view an image, save an attachment; delete one's own (home ▸ 上级部门发布 / 本部发布). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NSuperiorReleaseActivityTest {

    /**
     * Unlike StationLogin.await, this fails the test on timeout instead of returning false; it
     * idles after each sleep so replies posted to the main looper are handled before the next
     * check.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds the list screen directly from its type and title extras, as the deletion test does to
     * reload 本部发布 with type 2.
     */
    static ListView open(int type, String title) throws Exception {
        NSuperiorReleaseActivity screen = Robolectric.buildActivity(NSuperiorReleaseActivity.class,
                new Intent().putExtra("type", type).putExtra("title", title)).setup().get();
        // The pull-to-refresh wrapper holds the real ListView, whose adapter appears only after
        // the server's reply is handled, hence the wait.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.record_rec)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Logs in, taps the home's 首页 and there the 更多 (more) of the notices from above or of its own; the list it opens. */
    static ListView fromHome(String account, int more) throws Exception {
        NMainActivity home = TeamPopupJobsTest.home(account);
        StationLogin.tap(home.findViewById(R.id.layout_tab_homepage)); // these homes open on their 工作台
        waitFor(() -> home.findViewById(more) != null);
        StationLogin.tap(home.findViewById(more));
        NSuperiorReleaseActivity screen = TeamPopupJobsTest.follow(NSuperiorReleaseActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.record_rec)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static String titleAt(ListView list, int position) {
        // Binds the row off screen with no recycled view and reads its R.id.name text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        // Clears the user so the next test's login starts from no one logged in.
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theStationReadsTheGroupsNoticeOpensItsImageAndSavesItsFile() throws Exception {
        ListView list = fromHome("chezhan", R.id.superior_issue_more);
        assertEquals("关于加强春运期间票款管理的通知", titleAt(list, list.getAdapter().getCount() - 1));
        // Waits past the app's half-second repeat-click guard, which would otherwise drop this
        // tap.
        Thread.sleep(550);
        shadowOf(list).performItemClick(list.getAdapter().getCount() - 1);
        // The list's context is the screen hosting it, so that screen's shadow holds the details
        // Intent.
        Intent details = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        NReleaseDetailsActivity notice = Robolectric.buildActivity(NReleaseDetailsActivity.class, details).setup().get();
        assertEquals("关于加强春运期间票款管理的通知", ((TextView) notice.findViewById(R.id.issue_title)).getText().toString());
        RecyclerView images = notice.findViewById(R.id.img_rey);
        // A RecyclerView has no child views until it is measured and laid out; the 1000 by 1000
        // box leaves room for the first image cell.
        images.measure(0, 0);
        images.layout(0, 0, 1000, 1000);
        images.getChildAt(0).performClick();
        Intent image = shadowOf(notice).getNextStartedActivity();
        assertEquals("notice/spring.png", image.getStringExtra("url"));
        Robolectric.buildActivity(NBaseImgActivity.class, image).setup();
        RecyclerView files = notice.findViewById(R.id.file_rey);
        Thread.sleep(550);
        StationLogin.click(files, 0);
        // The save finishes after the tap returns, so the test polls for the file, then checks the
        // toast naming where it went.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "OC/rules.xls");
        waitFor(saved::isFile);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("文件已经保存至"));
    }

    @Test
    public void theDepotDeletesItsOwnNotice() throws Exception {
        ListView list = fromHome("cheduan", R.id.cadre_issue_more);
        int before = list.getAdapter().getCount();
        String title = titleAt(list, 1);
        Thread.sleep(550);
        shadowOf(list).performItemClick(1);
        Intent details = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        NReleaseDetailsActivity notice = Robolectric.buildActivity(NReleaseDetailsActivity.class, details).setup().get();
        // The 删除 label appears here because the notice belongs to the logged-in depot.
        assertEquals("删除", ((TextView) notice.findViewById(R.id.tv_text)).getText().toString());
        Thread.sleep(550);
        notice.findViewById(R.id.tv_text).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        waitFor(notice::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        list = open(2, "本部发布");
        assertEquals(before - 1, list.getAdapter().getCount());
        // With two rows before, one remains and position 1 no longer exists, so the short-circuit
        // skips titleAt; otherwise a different notice must now sit at position 1.
        assertTrue(before == 2 || !title.equals(titleAt(list, 1)));
        assertTrue(before > 1);
    }
}
