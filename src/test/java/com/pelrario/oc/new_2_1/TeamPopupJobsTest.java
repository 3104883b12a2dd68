/*
 * Logs in with stub accounts, opens NMainActivity and reaches its private popups by reflection to
 * check two jobs. In the first, a station leaves its superior team, and the superior's pending
 * list then shows the application. In the second, an outlet opens its data details, changes the
 * deposit and sees the change. The public static helpers are also used by HomeTabsTest: waitUntil
 * drains the main looper until a condition holds or 10 s pass, tap waits out the repeat-click
 * guard, home logs in and opens the home, and follow opens the next started screen of a class. The
 * login user is cleared before each test and screens are closed after it.
 */
package com.pelrario.oc.new_2_1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.contract.OfficeApplyForA;
import com.pelrario.oc.contract.ParticularsOfInformationActivity;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs started from the home's team popup and organisation menu: O21 (leave the superior team), O35 (the outlet's data). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeamPopupJobsTest {

    @Before
    public void logOut() {
        // Clears the static login user an earlier test may have left.
        MyApplication.setLoginUser(null);
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    /**
     * Polls every 40 ms and drains the main looper in between. It stops when the condition holds
     * or after 10 s without failing, so the caller's next assertion is what reports a timeout. The
     * final idle runs whatever the last reply posted.
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps as a user would: RepeatClickUtils drops a tap within 500 ms of the last one. */
    public static void tap(View v) throws InterruptedException {
        // Because the sleep comes before the click, back-to-back calls are each 550 ms apart and
        // clear the 500 ms window.
        Thread.sleep(550);
        v.performClick();
    }

    /** Logs in through the login screen and opens the home it starts, once it shows the office. */
    public static NMainActivity home(String account) throws Exception {
        StationLogin.logIn(account);
        // A log-in that routes anywhere other than NMainActivity fails here, before the home is
        // opened.
        assertEquals(NMainActivity.class.getName(), StationLogin.home.getComponent().getClassName());
        NMainActivity home = StationLogin.open(NMainActivity.class, StationLogin.home);
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_title_left)).getText().length() > 0);
        return home;
    }

    /** The next screen the application was asked to start, skipping others, as the system would open it. */
    public static <T extends Activity> T follow(Class<T> screen) throws Exception {
        Intent next;
        do {
            // Reads from the application's queue of started activities, not one screen's, and
            // discards non-matching intents for good. For example, with a queue of [other,
            // OfficeApplyForA], follow(OfficeApplyForA.class) drops the first intent and opens the
            // second. An empty queue leaves next null and fails the assertion.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        assertNotNull("not started: " + screen.getSimpleName(), next);
        return StationLogin.open(screen, next);
    }

    /** The content view of one of the home's popups (a private MyPopWindows field). */
    static View popup(Object owner, String field) throws Exception {
        // Reads the holder field, then that holder's own contentView field. Both are read with
        // getDeclaredField, so each must be declared on the runtime class itself.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Object pop = f.get(owner);
        Field c = pop.getClass().getDeclaredField("contentView");
        c.setAccessible(true);
        return (View) c.get(pop);
    }

    static boolean showing(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Object pop = f.get(owner);
        // Returns false while the holder field is still null, before the first tap builds the
        // popup; otherwise it calls the holder's public isShow reflectively. This lets waitUntil
        // poll from the start.
        return pop != null && (Boolean) pop.getClass().getMethod("isShow").invoke(pop);
    }

    @Test
    public void o21StationLeavesItsSuperiorTeamAndTheSuperiorSeesTheApplication() throws Exception {
        NMainActivity home = home("chezhan");
        tap(home.findViewById(R.id.ll_team_manage));
        waitUntil(() -> showing(home, "myPopWindowFilter"));
        View teams = popup(home, "myPopWindowFilter");
        View leave = teams.findViewById(R.id.ll_Release_thesuperior_team);
        assertEquals(View.VISIBLE, leave.getVisibility());
        // chezhan already has a superior team, so the popup offers leaving it and hides joining
        // one.
        assertEquals(View.GONE, teams.findViewById(R.id.ll_Superior_team).getVisibility());
        tap(leave);
        View confirm = popup(home, "myPopWindowAllDelete");
        assertEquals("确定退出当前的上级团队？", ((TextView) confirm.findViewById(R.id.tv_pop_phone)).getText().toString());
        // The tap on tv_call_cancle sends the leave application; the success toast confirms the
        // reply.
        confirm.findViewById(R.id.tv_call_cancle).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());

        // Switches to the superior account: screens are closed and the login user cleared, as
        // between tests.
        StationLogin.closeAll();
        MyApplication.setLoginUser(null);
        NMainActivity superior = home("cheduan"); // its 工作台's 待审批 counter
        // The workbench fragment and its view may appear only after the home opens, so the test
        // waits for both before tapping the counter.
        waitUntil(() -> superior.getSupportFragmentManager().findFragmentByTag("headquartersWorkbenchF") != null
                && superior.getSupportFragmentManager().findFragmentByTag("headquartersWorkbenchF").getView() != null);
        tap(superior.getSupportFragmentManager().findFragmentByTag("headquartersWorkbenchF").getView().findViewById(R.id.approval_pending_num));
        OfficeApplyForA applications = follow(OfficeApplyForA.class);
        ListView pending = applications.findViewById(R.id.lv_new_apply_for);
        waitUntil(() -> pending.getAdapter() != null && pending.getAdapter().getCount() > 0);
        // The first pending row is built through getView and shows the leaving station and the
        // kind of application.
        View row = pending.getAdapter().getView(0, null, pending);
        assertEquals("东城站", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("申请退出团队", ((TextView) row.findViewById(R.id.tv_post)).getText().toString());
    }

    @Test
    public void o35OutletOpensItsDataSupplementFromTheOrganisationMenu() throws Exception {
        NMainActivity home = home("dailidian");
        tap(home.findViewById(R.id.tv_organization_manage));
        waitUntil(() -> showing(home, "myPopWindowManageFilter"));
        View menu = popup(home, "myPopWindowManageFilter");
        View supplement = menu.findViewById(R.id.ll_Supplementary_information);
        assertEquals(View.VISIBLE, supplement.getVisibility());
        tap(supplement); // this outlet's data is audited (auditState 3): the details open
        ParticularsOfInformationActivity details = follow(ParticularsOfInformationActivity.class);
        TextView name = details.findViewById(R.id.et_Team_name);
        // The details are filled after the screen opens, so the test waits for the team name
        // before checking the other fields.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("东城第一代售点", name.getText().toString());
        assertEquals("A00101", ((TextView) details.findViewById(R.id.et_Window_number)).getText().toString());
        assertEquals("20000.00", ((TextView) details.findViewById(R.id.et_Deposit_amount)).getText().toString());
        assertEquals("承包", ((TextView) details.findViewById(R.id.tv_type)).getText().toString());
    }

    /** O35: the outlet changes its data (变更): the deposit must be a number; the change is stored and a later details screen shows it. */
    @Test
    public void o35OutletChangesItsDataAndTheDetailsShowTheChange() throws Exception {
        // The home is built with its own controller rather than StationLogin.open, so the finally
        // block can pause, stop and destroy it and cancel every queued HTTP request, whether or
        // not an assertion failed.
        StationLogin.logIn("dailidian");
        ActivityController<NMainActivity> opened = Robolectric.buildActivity(NMainActivity.class, StationLogin.home).setup();
        try {
            NMainActivity home = opened.get();
            waitUntil(() -> ((TextView) home.findViewById(R.id.tv_title_left)).getText().length() > 0);
            ParticularsOfInformationActivity details = particulars(home);
            // The stored deposit must have loaded before 变更 (tv_text) is tapped, so that the later
            // change to 25000.00 is a real difference.
            waitUntil(() -> "20000.00".equals(((TextView) details.findViewById(R.id.et_Deposit_amount)).getText().toString()));
            tap(details.findViewById(R.id.tv_text));
            SupplementaryInformationActivity form = follow(SupplementaryInformationActivity.class);
            // the stored documents download into the form (both ID sides and both contract pages are required)
            waitUntil(() -> loaded(form, "strLegalPhotoUp") && loaded(form, "strLegalPhotoDown")
                    && loaded(form, "ivContractHomePagebase") && loaded(form, "ivContractPagebase"));
            ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
            EditText deposit = form.findViewById(R.id.et_Deposit_amount);
            // A deposit that is not a number is refused with a toast, and the form stays open; the
            // decimal 25000.00 then passes.
            deposit.setText("两万");
            form.findViewById(R.id.tv_Submission).performClick();
            assertEquals("押金仅支持输入整数和小数数字，请核对后提交！！", ShadowToast.getTextOfLatestToast());
            deposit.setText("25000.00");
            form.findViewById(R.id.tv_Submission).performClick();
            // The form finishes once the submission is accepted; only then is the success toast
            // checked.
            waitUntil(form::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

            // Reopening the details through the menu shows that the new deposit was stored, not
            // just kept in the closed form.
            ParticularsOfInformationActivity again = particulars(home);
            waitUntil(() -> "25000.00".equals(((TextView) again.findViewById(R.id.et_Deposit_amount)).getText().toString()));
            assertEquals("25000.00", ((TextView) again.findViewById(R.id.et_Deposit_amount)).getText().toString());
            tap(again.findViewById(R.id.tv_text));
            SupplementaryInformationActivity left = follow(SupplementaryInformationActivity.class);
            // Leaving by the 返回 word without changes finishes the form straight away.
            tap(StationLogin.word(left.findViewById(android.R.id.content), "返回")); // the user leaves the form unchanged
            assertTrue(left.isFinishing());
        } finally {
            opened.pause().stop().destroy();
            // Cancels every request still queued, so no reply from this test reaches the next one.
            MyApplication.getHttpQueues().cancelAll(request -> true);
        }
    }

    /** 组织管理 ▸ 代售点资料补充 of an audited outlet: its data details. */
    private static ParticularsOfInformationActivity particulars(NMainActivity home) throws Exception {
        // Each step goes through tap, so every click clears the repeat-click guard after the
        // previous one.
        tap(home.findViewById(R.id.tv_organization_manage));
        waitUntil(() -> showing(home, "myPopWindowManageFilter"));
        tap(popup(home, "myPopWindowManageFilter").findViewById(R.id.ll_Supplementary_information));
        return follow(ParticularsOfInformationActivity.class);
    }

    private static boolean loaded(Object form, String field) throws Exception {
        Field f = form.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // Each field holds a String. A non-null, non-empty value counts as that document having
        // loaded into the form.
        return f.get(form) != null && !((String) f.get(form)).isEmpty();
    }
}
