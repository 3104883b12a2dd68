/*
 * Covers adding, editing and removing staff from a team's department view against the stub server.
 * Adding goes through a manual form whose toasts are checked one rule at a time, then the
 * pending-invitee list shows the new person and deletes the invitation. Editing needs a member, so
 * the second test first has a user apply to join and the company accept. It then edits that
 * member's post and removes them, reopening the department tree after each step to see the stored
 * result. Screens are built from the intents their callers started, so extras such as the add or
 * edit flag pass along.
 */
package com.pelrario.oc.contract;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O25 (add staff, pending invitees) and O26 (edit, remove a staff member), from Dept2F. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StaffTest {

    /**
     * Confirms whichever dialog opened last through its ok button, used for both delete prompts.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private static AddEmployeeA openInvitees(OrganizeManageA tree) throws Exception {
        // The department view's add-employee entry starts the pending-invitee list.
        OrganizeManageATest.dept(tree).getView().findViewById(R.id.ll_add_employee).performClick();
        AddEmployeeA invitees = Robolectric.buildActivity(AddEmployeeA.class, shadowOf(tree).getNextStartedActivity()).setup().get();
        // Loading ends either with rows in the list or with the no-data view shown, so waiting on
        // either covers an empty list too.
        TeamTests.waitFor(() -> ((ListView) invitees.findViewById(R.id.lv_add_employee)).getAdapter().getCount() > 0
                || invitees.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        return invitees;
    }

    /**
     * Closes screens and clears the login user after each test.
     */
    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theAdminInvitesAStaffMemberByHandAndDeletesThePendingInvitation() throws Exception {
        OrganizeManageA tree = OrganizeManageATest.openTree(TeamPopupJobsTest.home("chezhan"));
        // The add-staff entry is found by its visible text rather than by id.
        StationLogin.tap(StationLogin.word(OrganizeManageATest.dept(tree).getView(), "添加员工")); // found by its word, as a user finds it
        AddStaffA add = StationLogin.follow(tree, AddStaffA.class);
        add.findViewById(R.id.ll_manual).performClick();
        Intent manual = shadowOf(add).getNextStartedActivity();
        // The manual form is opened with flag 1 for adding; the edit path below uses 2.
        assertEquals(1, manual.getIntExtra("flag", -1));
        ManuallyAddStaffA staff = Robolectric.buildActivity(ManuallyAddStaffA.class, manual).setup().get();
        // The department field starts with the current team's name.
        assertEquals("东城站", ((TextView) staff.findViewById(R.id.tv_staff_section)).getText().toString());
        // The finish and move-out controls belong only to editing, so the add form must not show
        // them.
        StationLogin.noneShown(staff, R.id.tv_text, R.id.tv_delete_for_department); // 完成 and 移出部门 are editing's

        staff.findViewById(R.id.tv_confirm).performClick();
        // An empty name is refused before the phone is checked.
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) staff.findViewById(R.id.et_staff_name)).setText("周敏");
        ((EditText) staff.findViewById(R.id.et_staff_phone)).setText("1390000001");
        staff.findViewById(R.id.tv_confirm).performClick();
        // A ten-digit phone number fails the phone check with its own toast.
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) staff.findViewById(R.id.et_staff_phone)).setText("13900000011");
        ((EditText) staff.findViewById(R.id.et_staff_e_mail)).setText("zhoumin@");
        staff.findViewById(R.id.tv_confirm).performClick();
        // An address with nothing after the @ fails the e-mail check.
        assertEquals("请输入正确的邮箱！", ShadowToast.getTextOfLatestToast());
        ((EditText) staff.findViewById(R.id.et_staff_e_mail)).setText("zhoumin@example.com");
        TeamTests.pause();
        staff.findViewById(R.id.tv_confirm).performClick();
        // The form closes only after the stub accepts the new member; the success toast follows.
        TeamTests.waitFor(staff::isFinishing);
        assertEquals("添加员工成功", ShadowToast.getTextOfLatestToast());

        AddEmployeeA invitees = openInvitees(tree);
        ListView list = invitees.findViewById(R.id.lv_add_employee);
        // The new person appears in the pending list with the phone that was entered.
        View row = TeamTests.row(list, R.id.tv_employee_name, "周敏");
        assertEquals("13900000011", ((TextView) row.findViewById(R.id.tv_employee_phone)).getText().toString());
        row.findViewById(R.id.ll_delete).performClick();
        confirmDialog();
        TeamTests.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened list is fetched again, and row returns null once the invitation is
        // gone.
        assertNull(TeamTests.row(openInvitees(tree).findViewById(R.id.lv_add_employee), R.id.tv_employee_name, "周敏"));
    }

    @Test
    public void theAdminEditsAMembersJobAndThenRemovesThemFromTheTeam() throws Exception {
        // A user applies to join the company so there is a member to edit.
        TeamTests.applyToJoin("畅行票务有限公司");
        NMainActivity home = TeamPopupJobsTest.home("gongsi");
        OfficeApplyForA applications = OfficeApplyForATest.openApplications(home);
        TeamTests.row(applications.findViewById(R.id.lv_new_apply_for), R.id.tv_user_name, "张伟").findViewById(R.id.tv_agree).performClick();
        TeamTests.waitFor(() -> "同意成功".equals(ShadowToast.getTextOfLatestToast()));

        OrganizeManageA tree = OrganizeManageATest.openTree(home);
        // The accepted member lands among undistributed staff; the wait covers the fragment view
        // being rebuilt and the list reloading.
        OrganizeManageATest.dept(tree).getView().findViewById(R.id.ll_undistributed_staff).performClick();
        TeamTests.waitFor(() -> OrganizeManageATest.dept(tree).getView() != null
                && OrganizeManageATest.texts(OrganizeManageATest.dept(tree).getView().findViewById(R.id.rv_dept_user), R.id.tv_user_name).contains("张伟"));
        RecyclerView users = OrganizeManageATest.dept(tree).getView().findViewById(R.id.rv_dept_user);
        // A detached RecyclerView creates no child views until measured and laid out, so
        // getChildAt(0) would otherwise be null.
        users.measure(0, 0);
        users.layout(0, 0, 1000, 1000);
        users.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(tree).getNextStartedActivity();
        // Editing passes flag 2, and the form titles itself for editing.
        assertEquals(2, edit.getIntExtra("flag", -1));
        ManuallyAddStaffA staff = Robolectric.buildActivity(ManuallyAddStaffA.class, edit).setup().get();
        assertEquals("编辑员工", ((TextView) staff.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) staff.findViewById(R.id.et_staff_post)).setText("售票员");
        TeamTests.pause();
        // On the edit form tv_text saves the change, which must finish the screen with a success
        // toast.
        staff.findViewById(R.id.tv_text).performClick();
        TeamTests.waitFor(staff::isFinishing);
        assertEquals("修改员工成功", ShadowToast.getTextOfLatestToast());

        OrganizeManageA again = OrganizeManageATest.openTree(home);
        OrganizeManageATest.dept(again).getView().findViewById(R.id.ll_undistributed_staff).performClick();
        // Reopening the tree and reloading undistributed staff shows whether the new post was
        // stored.
        TeamTests.waitFor(() -> OrganizeManageATest.dept(again).getView() != null
                && OrganizeManageATest.texts(OrganizeManageATest.dept(again).getView().findViewById(R.id.rv_dept_user), R.id.tv_post).contains("售票员"));
        users = OrganizeManageATest.dept(again).getView().findViewById(R.id.rv_dept_user);
        users.measure(0, 0);
        users.layout(0, 0, 1000, 1000);
        users.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        staff = Robolectric.buildActivity(ManuallyAddStaffA.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TeamTests.pause();
        // On the edit form tv_confirm removes the member, and the dialog confirms it.
        staff.findViewById(R.id.tv_confirm).performClick();
        confirmDialog();
        ManuallyAddStaffA removing = staff;
        TeamTests.waitFor(removing::isFinishing);
        assertEquals("删除员工成功", ShadowToast.getTextOfLatestToast());
        OrganizeManageA last = OrganizeManageATest.openTree(home);
        OrganizeManageATest.dept(last).getView().findViewById(R.id.ll_undistributed_staff).performClick();
        // The list must be loaded, visible and free of the removed member, so an unloaded list
        // does not pass the check.
        TeamTests.waitFor(() -> OrganizeManageATest.dept(last).getView() != null
                && ((RecyclerView) OrganizeManageATest.dept(last).getView().findViewById(R.id.rv_dept_user)).getAdapter() != null
                && OrganizeManageATest.dept(last).getView().findViewById(R.id.rv_dept_user).getVisibility() == View.VISIBLE
                && !OrganizeManageATest.texts(OrganizeManageATest.dept(last).getView().findViewById(R.id.rv_dept_user), R.id.tv_user_name).contains("张伟"));
    }
}
