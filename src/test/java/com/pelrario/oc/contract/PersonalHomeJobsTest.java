/*
 * Tests the personal home and the screens it leads to: the app grid, settings with log-out and
 * fingerprint login, the protocol dialog, and the team-identity choice with its area dialog. home
 * logs an account in and waits for the home's title, and the other helpers reach the grid, tap a
 * tile or walk through the identity popup. Before each test the static login state (openId,
 * IDENTITY_TAG) and Robolectric's dialog and toast records are cleared, and after each test every
 * activity is closed. This keeps one test's dialogs and identity from leaking into the next.
 * Several steps also sleep for real time and then idle the main looper.
 */
package com.pelrario.oc.contract;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NCRECExpressActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.new_2_1.util.FingerprintUtils;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.useragreement.RegisterAgreeA;
import com.pelrario.oc.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

/** The personal home: protocols (O5), settings (O9), the identity choice (O12) and the app grid (O13). */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeJobsTest {

    @Before
    public void loggedOut() {
        // openId and IDENTITY_TAG are static, so without this a previous test's login would still
        // be set.
        MyApplication.openId = null;
        LoginNewActivity.IDENTITY_TAG = null;
        // Clearing the shadows' records makes getLatestAlertDialog and getTextOfLatestToast return
        // only what this test produced.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
    }

    @After
    public void close() throws Exception {
        closeAll();
    }

    /** Logs in and opens the personal home the login starts. */
    static PersonalTemporaryActivity home(String account) throws Exception {
        logIn(account);
        // StationLogin.home is the intent that the login started, and it is opened as the personal
        // home.
        PersonalTemporaryActivity home = open(PersonalTemporaryActivity.class, StationLogin.home);
        // A non-empty left title is taken as the sign that the home has loaded.
        await(() -> text(home, R.id.tv_title_left).length() > 0);
        Thread.sleep(600); // a user's tap comes after the quick-repeat guard
        return home;
    }

    static RecyclerView grid(PersonalTemporaryActivity home) throws Exception {
        RecyclerView grid = home.findViewById(R.id.rv_personal);
        // The grid is ready once every adapter item has a child view, so getChildAt(position)
        // works for every tile.
        await(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    static void tapTile(RecyclerView grid, int position) {
        // Taps the tile's icon rather than the row, then idles the looper so that the started
        // activity or dialog is recorded.
        grid.getChildAt(position).findViewById(R.id.iv_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalGridShowsTheServersAppsAndOpensTheExpressPage() throws Exception {
        PersonalTemporaryActivity home = home("geren1");
        RecyclerView grid = grid(home);
        // geren1's grid holds 7 tiles. Tile 1 is 我要寄件, and tile 2, used by the later tests, opens
        // the settings.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_personal).getVisibility());
        // each tile shows its icon, the app's own drawable or the server's image, once Glide has loaded it
        assertTrue(await(() -> {
            for (int i = 0; i < 7; i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable() == null) return false;
            }
            return true;
        }));
        assertEquals("我要寄件", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        tapTile(grid, 1);
        Intent express = started(NCRECExpressActivity.class);
        assertEquals("我要寄件", express.getStringExtra("title"));
        // The express page receives the tile's title and a url that carries the logged-in account
        // name.
        assertTrue(express.getStringExtra("url").contains("loginName=geren1"));
    }

    @Test
    public void settingsLogOutDropsThePasswordAndOpensTheLogin() throws Exception {
        PersonalTemporaryActivity home = home("geren1");
        tapTile(grid(home), 2); // 设置
        SettingNewActivity settings = open(SettingNewActivity.class, started(SettingNewActivity.class));
        settings.findViewById(R.id.tv_exit_login).performClick();
        // Log-out asks for confirmation, and the positive button goes ahead with it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen is started with type 0. The stored password must be "": the "x" default
        // would show that the key was absent rather than cleared.
        assertEquals(0, started(LoginNewActivity.class).getIntExtra("type", -1));
        assertEquals("", SPUtils.get(settings, "password", "x"));
        assertTrue(settings.isFinishing());
    }

    /** O9: a finger the settings take turns fingerprint login on; after log out the login screen asks for it, and a failed finger leaves it there. */
    @Test
    public void fingerprintLoginTurnedOnInTheSettingsLogsInFromTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // a device with a sensor, an enrolled finger and a screen lock
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        FingerprintUtils.fingerprintUtils = null; // a new process holds no fingerprint session

        PersonalTemporaryActivity home = home("geren1");
        tapTile(grid(home), 2); // 设置
        SettingNewActivity settings = open(SettingNewActivity.class, started(SettingNewActivity.class));
        // Tapping zw_ln starts a fingerprint check, and the shadow's authenticationSucceeds
        // answers it. Turning the feature on is confirmed by the 开启成功 toast.
        settings.findViewById(R.id.zw_ln).performClick();
        sensor.authenticationSucceeds();
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tv_exit_login).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LoginNewActivity login = open(LoginNewActivity.class, started(LoginNewActivity.class));
        // After log-out, the login screen shows a fingerprint dialog at once.
        Dialog finger = ShadowDialog.getLatestDialog();
        assertTrue(finger.isShowing());
        // A failed finger only changes the hint and keeps the dialog open. The success that
        // follows closes it and leads to the personal home being started.
        sensor.authenticationFails();
        assertEquals("指纹验证失败", ((TextView) finger.findViewById(R.id.hint)).getText().toString());
        sensor.authenticationSucceeds();
        assertFalse(finger.isShowing());
        // The home may start only after further work on the looper, so the test waits until a
        // started activity is recorded.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PersonalTemporaryActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outstandingProtocolsAreShownOpenedAndAgreedOnce() throws Exception {
        // geren0 has two protocols still to agree, which appear as the rows of an alert dialog's
        // list.
        PersonalTemporaryActivity home = home("geren0");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView protocols = dialog.findViewById(R.id.mListView);
        assertEquals(2, protocols.getAdapter().getCount());
        // A click on row 1 opens that protocol's page in RegisterAgreeA, and its url is checked.
        protocols.performItemClick(null, 1, 1);
        assertEquals("https://oc.service.example/frd/protocol/privacy.html", started(RegisterAgreeA.class).getStringExtra("url"));
        ((android.widget.CheckBox) protocols.getAdapter().getView(1, null, protocols).findViewById(R.id.cb_unAgreeProtocol)).setChecked(false);

        // With row 1's box unticked, the positive button closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Gives the agree step a second of real time and runs whatever it posted before logging in
        // again.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // The reset makes sure the dialog found next belongs to the new home, not to the one just
        // used.
        ShadowAlertDialog.reset();
        home("geren0"); // the unticked protocol is not agreed: the next home asks for it alone
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The second time only the protocol left unagreed is listed, and agreeing to it leaves
        // none outstanding.
        assertEquals(1, ((ListView) again.findViewById(R.id.mListView)).getAdapter().getCount());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlertDialog.reset();
        home("geren0");
        // With both protocols agreed, 1.5 s passes and no dialog appears.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Taps an identity, confirms the popup and opens the area dialog; returns the area dialog. */
    private static AlertDialog chooseIdentity(PersonalTemporaryActivity home, int button) throws Exception {
        // The identity buttons are tapped only after the home has filled its private
        // oneLevelNameList, which is read by reflection.
        await(() -> !((List<?>) field(home, "oneLevelNameList")).isEmpty());
        home.findViewById(button).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("团队身份选择后将不可更改！是否确定？",
                ((TextView) confirm.getContentView().findViewById(R.id.tv_pop_phone)).getText().toString());
        // The tv_call_cancle view is what accepts the warning here, and idling lets the area
        // dialog appear.
        confirm.getContentView().findViewById(R.id.tv_call_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not inherited.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void choosingTheGroupIdentityAndItsAreaReloginsIntoTheTeamHome() throws Exception {
        PersonalTemporaryActivity home = home("geren0");
        AlertDialog area = chooseIdentity(home, R.id.rb_General_Administration);
        // The group identity needs only the first level, so the second-level row is hidden.
        assertEquals(View.GONE, area.findViewById(R.id.rl_choiceTwoLevel).getVisibility());
        area.findViewById(R.id.rl_choiceOneLevel).performClick();
        ListView levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // The first-level popup lists area names. Picking row 0 and completing starts
        // NMainActivity and sets IDENTITY_TAG to "7".
        assertEquals("北方铁路集团", levels.getAdapter().getItem(0).toString());
        levels.performItemClick(null, 0, 0);
        area.findViewById(R.id.bt_complete).performClick();
        started(NMainActivity.class);
        assertEquals("7", LoginNewActivity.IDENTITY_TAG);
    }

    @Test
    public void anAreaMissingTheLevelsTheIdentityNeedsIsRefused() throws Exception {
        PersonalTemporaryActivity home = home("geren0");
        AlertDialog area = chooseIdentity(home, R.id.rb_Station);
        // The station identity needs two levels, so completing is refused until both are chosen,
        // and the second level cannot be opened before the first.
        area.findViewById(R.id.bt_complete).performClick();
        assertEquals("请选择第一级！", ShadowToast.getTextOfLatestToast());
        area.findViewById(R.id.rl_choiceTwoLevel).performClick();
        assertEquals("请先选择第一级！", ShadowToast.getTextOfLatestToast());
        area.findViewById(R.id.rl_choiceOneLevel).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview))
                .performItemClick(null, 0, 0);
        area.findViewById(R.id.bt_complete).performClick();
        assertEquals("选择第二级！", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and IDENTITY_TAG stays "0", so no identity was taken.
        assertTrue(area.isShowing());
        assertEquals("0", LoginNewActivity.IDENTITY_TAG);
    }
}
