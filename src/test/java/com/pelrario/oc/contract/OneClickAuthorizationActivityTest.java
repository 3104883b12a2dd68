/*
 * Covers granting and revoking admin rights on the 一键授权 screen, whose ViewPager holds two
 * fragments that each have a member list. The test first has 张伟 apply to 东城第一代售点 and the dailidian
 * admin agree, so that 张伟 is a member who can be granted rights. It then checks that a grant moves
 * his row to the other page and that a revoke moves it back.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizableFragment;
import com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job O29: the team's creator grants and revokes admin rights (组织管理 ▸ 一键授权). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OneClickAuthorizationActivityTest {

    /**
     * Finds the fragment of the given class among those the activity's fragment manager holds and
     * returns its lv_join_team list, or null if no such fragment is attached. Both pages use the
     * same list id, so the fragment class is what selects the page.
     */
    private static ListView listOf(OneClickAuthorizationActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.lv_join_team);
        }
        return null;
    }

    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theCreatorGrantsAMemberAdminRightsAndTakesThemBack() throws Exception {
        TeamTests.applyToJoin("东城第一代售点");
        NMainActivity home = TeamPopupJobsTest.home("dailidian");
        OfficeApplyForA applications = OfficeApplyForATest.openApplications(home);
        TeamTests.row(applications.findViewById(R.id.lv_new_apply_for), R.id.tv_user_name, "张伟").findViewById(R.id.tv_agree).performClick();
        TeamTests.waitFor(() -> "同意成功".equals(ShadowToast.getTextOfLatestToast()));

        TeamTests.menu(home, R.id.tv_organization_manage, R.id.ll_One_click_Authorization);
        OneClickAuthorizationActivity screen = StationLogin.open(OneClickAuthorizationActivity.class,
                StationLogin.started(OneClickAuthorizationActivity.class));
        // grantable is AuthorizedFragment's list and granted is AuthorizableFragment's. Members
        // still to be granted appear in the first, as the 授权 label checked below shows.
        ListView grantable = listOf(screen, AuthorizedFragment.class), granted = listOf(screen, AuthorizableFragment.class);
        TeamTests.waitFor(() -> TeamTests.row(grantable, R.id.tv_user_name, "张伟") != null);
        // 吴晓东 must not appear among the members who can be granted.
        assertNull(TeamTests.row(grantable, R.id.tv_user_name, "吴晓东"));

        // A row click starts ManuallyInfoStaffA with the member's userName extra. The activity is
        // built from that intent by hand so its title can be checked.
        shadowOf(grantable).performItemClick(0);
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals("张伟", info.getStringExtra("userName"));
        ManuallyInfoStaffA staff = Robolectric.buildActivity(ManuallyInfoStaffA.class, info).setup().get();
        assertEquals("张伟", ((TextView) staff.findViewById(R.id.tv_title)).getText().toString());

        View row = TeamTests.row(grantable, R.id.tv_user_name, "张伟");
        assertEquals("授权", ((TextView) row.findViewById(R.id.tv_Delegation_authority)).getText().toString());
        row.findViewById(R.id.tv_Delegation_authority).performClick();
        TeamTests.waitFor(() -> "授权成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((ViewPager) screen.findViewById(R.id.myView)).setCurrentItem(1);
        TeamTests.waitFor(() -> TeamTests.row(granted, R.id.tv_user_name, "张伟") != null);
        assertNull(TeamTests.row(grantable, R.id.tv_user_name, "张伟"));

        // A revoke from the granted page must drop 张伟 from it, and back on page 0 he must be
        // listed as grantable again.
        TeamTests.row(granted, R.id.tv_user_name, "张伟").findViewById(R.id.tv_Delegation_authority).performClick();
        TeamTests.waitFor(() -> "取消授权成功！".equals(ShadowToast.getTextOfLatestToast()));
        TeamTests.waitFor(() -> TeamTests.row(granted, R.id.tv_user_name, "张伟") == null);
        ((ViewPager) screen.findViewById(R.id.myView)).setCurrentItem(0);
        TeamTests.waitFor(() -> TeamTests.row(grantable, R.id.tv_user_name, "张伟") != null);
    }
}
