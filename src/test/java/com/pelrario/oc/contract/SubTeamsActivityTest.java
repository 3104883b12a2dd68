/*
 * Walks a station through viewing and removing one of its sub-teams. The department tree shows the
 * sub-team count; its entry opens SubTeamsActivity, which loads the list from the stub and sets
 * the static Define.office_code. Picking a sub-team opens its own tree, whose remove action
 * finishes with a result code that is fed back by hand, closing the list. Reopening the tree then
 * shows the count one lower.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.util.Define;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O28: a team views its sub-teams and removes one (Dept2F ▸ 子团队 → SubTeamsActivity → OrganizeManageA). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubTeamsActivityTest {

    /**
     * Closes screens and clears the login user after each test.
     */
    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theStationRemovesASubTeamAndItsCountDrops() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("chezhan");
        OrganizeManageA tree = OrganizeManageATest.openTree(home);
        View root = OrganizeManageATest.dept(tree).getView();
        // The station starts with two sub-teams, shown as a count in the entry's label.
        assertEquals("子团队(2)", ((TextView) root.findViewById(R.id.tv_Sub_team)).getText().toString());
        root.findViewById(R.id.ll_Sub_team).performClick();
        Intent open = shadowOf(tree).getNextStartedActivity();
        SubTeamsActivity subTeams = Robolectric.buildActivity(SubTeamsActivity.class, open).setup().get();
        // Opening the list sets the static office code to 2, the value checked again after
        // removal.
        assertEquals(2, Define.office_code);
        // The pull-to-refresh wrapper holds the real ListView, whose adapter gets filled from the
        // stub.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) subTeams.findViewById(R.id.mPullToRefreshListView)).getRefreshableView();
        TeamTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("东城第二代售点", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_dept_name)).getText().toString());

        // Clicking position 2 opens that sub-team's tree, passing its id as the parentId extra.
        shadowOf(list).performItemClick(2);
        Intent team = shadowOf(subTeams).getNextStartedActivity();
        assertEquals("7", team.getStringExtra("parentId"));
        OrganizeManageA subTree = Robolectric.buildActivity(OrganizeManageA.class, team).setup().get();
        // The remove action only becomes visible once the sub-team's department view has loaded.
        TeamTests.waitFor(() -> OrganizeManageATest.dept(subTree) != null && OrganizeManageATest.dept(subTree).getView() != null
                && OrganizeManageATest.dept(subTree).getView().findViewById(R.id.tv_remove_Subteam).getVisibility() == View.VISIBLE);
        OrganizeManageATest.dept(subTree).getView().findViewById(R.id.tv_remove_Subteam).performClick();
        TeamTests.waitFor(subTree::isFinishing);
        assertEquals("移除成功！", ShadowToast.getTextOfLatestToast());
        // The sub-team tree finishes with result code 100 after a successful removal.
        assertEquals(100, shadowOf(subTree).getResultCode());
        // Robolectric does not return results itself, so the result is handed to the list screen,
        // which finishes on it.
        shadowOf(subTeams).receiveResult(team, 100, null);
        assertTrue(subTeams.isFinishing());
        // Handling the removal result sets the static office code to 1.
        assertEquals(1, Define.office_code);

        tree = OrganizeManageATest.openTree(home);
        // A freshly opened tree reloads the count, which is now one.
        assertEquals("子团队(1)", ((TextView) OrganizeManageATest.dept(tree).getView().findViewById(R.id.tv_Sub_team)).getText().toString());
    }
}
