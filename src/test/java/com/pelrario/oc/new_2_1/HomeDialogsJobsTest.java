/*
 * Drives the team home (NMainActivity) under Robolectric and checks the dialogs it raises: the
 * important-notice dialog with its paging and link, the advert popup, the version-update dialog
 * with the download it queues, and the team list that switches offices. Each test logs in through
 * StationLogin, opens the home from the intent StationLogin.home holds and waits for its title. It
 * then taps views and asserts on what the shadows record: the latest dialog or toast, and the
 * started activities. The update tests first seed the stub server's appVersions record, so the
 * log-in hands the home a newer version. Static log-in state and the dialog and toast shadows are
 * cleared before each test, and every opened screen is closed after it.
 */
package com.pelrario.oc.new_2_1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.useragreement.RegisterAgreeA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.closeAll;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.logIn;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.open;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.started;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.text;
import static org.robolectric.Shadows.shadowOf;

/** The team home's dialogs: important notices and the advert (O6), the update (O7), switching the team (O8). */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsJobsTest {

    /**
     * MyApplication.openId and LoginNewActivity.IDENTITY_TAG are static, so they would carry over
     * between tests in the same process. Resetting the shadows means the latest-dialog and
     * latest-toast checks only see what this test raises.
     */
    @Before
    public void loggedOut() {
        MyApplication.openId = null;
        LoginNewActivity.IDENTITY_TAG = null;
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    /**
     * Closes every screen the test opened, so no home from this test is still alive when the next
     * one starts.
     */
    @After
    public void close() throws Exception {
        closeAll();
    }

    /** Opens the team home a log-in started, once its title shows the office. */
    private static NMainActivity home(Intent started) throws Exception {
        NMainActivity home = open(NMainActivity.class, started);
        // Callers read the home's views right after this returns, so the helper waits until the
        // left title text is non-empty.
        await(() -> text(home, R.id.tv_title_left).length() > 0);
        return home;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class and not its superclasses, so
     * the name must be declared there; an unknown name throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The notice dialog is recognised by its tv_nextNotifi view, so an unrelated alert that
     * happens to be the latest one is not taken for it.
     */
    private static AlertDialog noticeDialog() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_nextNotifi) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void importantNoticesAreReadOneByOneAndConfirmedAndTheAdvertOpensItsPage() throws Exception {
        logIn("chezhan");
        NMainActivity home = home(StationLogin.home);
        AlertDialog notices = noticeDialog();
        TextView title = notices.findViewById(R.id.tv_title);
        TextView next = notices.findViewById(R.id.tv_nextNotifi);
        assertEquals("系统升级公告", title.getText().toString());
        // The first notice's link starts RegisterAgreeA with the notice page URL, with the
        // account's loginName appended as a query parameter.
        notices.findViewById(R.id.tv_linkUrl).performClick();
        assertEquals("https://oc.example/frd/va/notice.html?loginName=chezhan", started(RegisterAgreeA.class).getStringExtra("url"));
        next.performClick();
        assertEquals("票款缴纳规则更新", title.getText().toString());
        // On the last of the two notices the next button reads 知道了; pressing it closes the dialog
        // and shows the all-read toast.
        assertEquals("知道了", next.getText().toString());
        next.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您已读取所有重要通知!", ShadowToast.getTextOfLatestToast());
        assertFalse(notices.isShowing());

        // After the notices close, the test waits for the home's private ggPop holder and reaches
        // its wrapped PopupWindow through a second reflective read.
        await(() -> field(home, "ggPop") != null);
        PopupWindow advert = (PopupWindow) field(field(home, "ggPop"), "popupWindow");
        assertTrue(advert.isShowing());
        advert.getContentView().findViewById(R.id.img).performClick();
        assertEquals("https://oc.example/frd/protocol/user.html", started(NBaseX5WebActivity.class).getStringExtra("url"));

        // Second log-in of the same account. The reset keeps a dialog from the first round from
        // counting as latest, so after the 1.5 s wait and a looper drain a null latest alert shows
        // that the confirmed notices were not shown again.
        ShadowAlertDialog.reset();
        logIn("chezhan");
        home(StationLogin.home);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theFirstNoticeHasNoEarlierOne() throws Exception {
        logIn("chezhan");
        home(StationLogin.home);
        AlertDialog notices = noticeDialog();
        // On the first notice the previous button only toasts, and the title stays on the first
        // notice.
        notices.findViewById(R.id.tv_lastNotifi).performClick();
        assertEquals("已经是第一条通知了！", ShadowToast.getTextOfLatestToast());
        assertEquals("系统升级公告", ((TextView) notices.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The server announces a newer version of the app (its record, seeded at the app's own); a login hands it to the home. */
    private static Dialog updateDialog(String url, boolean force) throws Exception {
        // Record 1's versionCode is raised to 2 so the announced version is newer than the app's
        // own. In these tests, force false leaves the decline button visible and force true hides
        // it; url is the address the yes button downloads.
        StubServer.set("appVersions", "1", "versionCode", "2");
        StubServer.set("appVersions", "1", "force", String.valueOf(force));
        StubServer.set("appVersions", "1", "url", url);
        logIn("chezhan");
        // The home is opened without waiting for its title; the update dialog is looked for among
        // the dialogs already shown once open returns.
        open(NMainActivity.class, StationLogin.home);
        Dialog update = null;
        // Other dialogs may be showing as well, so every shown dialog is scanned and the last one
        // that has a yes button is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.yes) != null) update = d;
        assertEquals("版本提醒", ((TextView) update.findViewById(R.id.title)).getText().toString());
        return update;
    }

    @Test
    public void anAnnouncedUpdateIsDownloadedForTheInstaller() throws Exception {
        Dialog update = updateDialog("https://oc.example/frd/app/oc.apk", false);
        assertEquals(View.VISIBLE, update.findViewById(R.id.no).getVisibility());
        update.findViewById(R.id.yes).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting queues exactly one DownloadManager request, for the announced URL, and closes
        // the dialog.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        android.database.Cursor enqueued = downloads.query(new DownloadManager.Query());
        assertTrue(enqueued.moveToFirst());
        assertEquals("https://oc.example/frd/app/oc.apk", enqueued.getString(enqueued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertFalse(update.isShowing());

        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID)); // the download ends: the installer gets the package
        // The shadow request is marked successful before the completion broadcast, so a status
        // query made by whatever receives the broadcast sees a finished download.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aForcedUpdateCannotBeDeclinedAndAnAddressThatIsNoPackageIsNotDownloaded() throws Exception {
        // The URL ends in a slash, with no file name. Accepting toasts 下载失败, queues no request and
        // leaves the forced dialog open.
        Dialog update = updateDialog("https://oc.example/frd/app/", true);
        assertEquals(View.GONE, update.findViewById(R.id.no).getVisibility());
        update.findViewById(R.id.yes).performClick();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertTrue(update.isShowing());
    }

    @Test
    public void switchingTheTeamLogsInAgainIntoTheOtherOffice() throws Exception {
        logIn("chezhan");
        NMainActivity home = home(StationLogin.home);
        Thread.sleep(600); // a user's tap comes after the quick-repeat guard
        home.findViewById(R.id.ll_team_manage).performClick();
        // Waits until the home has created its private lvOrganize list and its adapter holds both
        // of this account's offices.
        await(() -> field(home, "lvOrganize") != null && ((ListView) field(home, "lvOrganize")).getAdapter() != null
                && ((ListView) field(home, "lvOrganize")).getAdapter().getCount() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ListView teams = (ListView) field(home, "lvOrganize");
        // Row 1 is built through the adapter's getView, as the list would build it, rather than
        // taken from laid-out children.
        View west = teams.getAdapter().getView(1, null, teams);
        assertEquals("西城站", ((TextView) west.findViewById(R.id.tv_organize_name)).getText().toString());
        // Tapping the row's item layout starts a new NMainActivity. The test opens it and checks
        // that its title and the login user's current office id are those of 西城站 (id 5).
        west.findViewById(R.id.ll_organization_item).performClick();
        NMainActivity other = home(started(NMainActivity.class));
        assertEquals("西城站", ((TextView) other.findViewById(R.id.tv_title_left)).getText().toString());
        assertEquals("5", MyApplication.getLoginUser().getCurOfficeId());
    }
}
