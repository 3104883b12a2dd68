/*
 * Drives the team-creation screen and the join-request screen reached from a home's team popup,
 * covering both the successful path and the validation toasts. Each test logs in with
 * PersonalHomeJobsTest.home or TeamPopupJobsTest.home, taps through TeamTests.menu, and takes the
 * started activity with StationLogin.open. A choice field is filled by taking the latest
 * PopupWindow before the tap and passing it, with a row index, to TeamTests.pickInPopup. logOut
 * closes every activity and clears the login user after each test, so the next test starts logged
 * out.
 */
package com.pelrario.oc.contract;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O19 (create a team) and O20 (apply to join one), from the team popup's 创建团队 / 加入团队. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreateTeamATest {

    /**
     * Returns the application's most recent PopupWindow. Callers take it before a tap so that the
     * popup opened by that tap can be told apart from it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    /** 创建团队 in the personal home's team popup. */
    private static CreateTeamA create() throws Exception {
        // Logs in the personal account geren1, opens the team-manage menu and taps 创建团队. It then
        // opens the CreateTeamA activity that the tap started.
        TeamTests.menu(PersonalHomeJobsTest.home("geren1"), R.id.ll_team_manage, R.id.ll_create_team);
        return StationLogin.open(CreateTeamA.class, StationLogin.started(CreateTeamA.class));
    }

    /** 加入团队 in the team popup of the account's home. */
    private static JoinTeamA join(String account) throws Exception {
        TeamTests.menu(TeamPopupJobsTest.home(account), R.id.ll_team_manage, R.id.ll_join_team);
        return StationLogin.open(JoinTeamA.class, StationLogin.started(JoinTeamA.class));
    }

    @Test
    public void aPersonalUserCreatesATeamThatTheJoinSearchThenFinds() throws Exception {
        CreateTeamA create = create();
        ((EditText) create.findViewById(R.id.et_team_name)).setText("星河票务团队");
        TeamTests.pause();
        PopupWindow before = latestPopup();
        create.findViewById(R.id.tv_staff_size).performClick();
        TeamTests.pickInPopup(before, 0);
        TeamTests.pause();
        before = latestPopup();
        create.findViewById(R.id.tv_identity_type).performClick();
        // Row 3 of the identity-type popup is the one whose text is 铁路总局, as the next assertion
        // checks.
        TeamTests.pickInPopup(before, 3);
        assertEquals("铁路总局", ((TextView) create.findViewById(R.id.tv_identity_type)).getText().toString());
        TeamTests.pause();
        create.findViewById(R.id.tv_confirm).performClick();
        // A confirm with a name, a staff size and an identity type ends with the screen finishing,
        // which is the sign that the team was created.
        TeamTests.waitFor(create::isFinishing);

        // The search below runs as a different account (chezhan), so every activity of the first
        // user is closed first.
        StationLogin.closeAll();
        JoinTeamA join = join("chezhan");
        assertEquals("加入团队", ((TextView) join.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) join.findViewById(R.id.et_search)).setText("星河");
        join.findViewById(R.id.tv_search).performClick();
        ListView list = join.findViewById(R.id.lv_join_team);
        // Exactly one search result for 星河 is expected: the team just created.
        TeamTests.waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        join.findViewById(R.id.tv_confirm).performClick();
        TeamTests.waitFor(join::isFinishing);
        // The join request counts as accepted when the screen finishes and the toast reads 申请成功！.
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createNeedsANameAndAStaffSizeAndChecksTheAbbreviation() throws Exception {
        CreateTeamA create = create();
        TeamTests.pause();
        // Each confirm tap in this test is refused with a toast naming the first unmet field, in
        // this order: name, staff size, area (identity type), then abbreviation length.
        create.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_team_name)).setText("短名团队");
        TeamTests.pause();
        create.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择人员规模", ShadowToast.getTextOfLatestToast());
        TeamTests.pause();
        PopupWindow before = latestPopup();
        create.findViewById(R.id.tv_staff_size).performClick();
        TeamTests.pickInPopup(before, 0);
        TeamTests.pause();
        create.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择管辖区域", ShadowToast.getTextOfLatestToast());
        TeamTests.pause();
        before = latestPopup();
        create.findViewById(R.id.tv_identity_type).performClick();
        TeamTests.pickInPopup(before, 3);
        ((EditText) create.findViewById(R.id.et_team_abbreviation)).setText("星");
        TeamTests.pause();
        create.findViewById(R.id.tv_confirm).performClick();
        assertEquals("团队简称为2-6个字符，请输入正确的团队简称！", ShadowToast.getTextOfLatestToast());
        // None of the refused confirms lets the screen finish.
        assertFalse(create.isFinishing());
    }

    @Test
    public void joiningNeedsAChosenTeamAndTheServerRefusesAMembersOwnTeam() throws Exception {
        JoinTeamA join = join("dailidian");
        // A confirm before any row is chosen is refused at once with 请选择团队.
        join.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择团队", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.et_search)).setText("东城第二代售点");
        join.findViewById(R.id.tv_search).performClick();
        ListView list = join.findViewById(R.id.lv_join_team);
        TeamTests.waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        join.findViewById(R.id.tv_confirm).performClick();
        // The refusal comes as a toast after the request returns, so the test waits for it rather
        // than asserting at once. The screen stays open afterwards.
        TeamTests.waitFor(() -> "您已是该团队成员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!join.isFinishing());
    }
}
