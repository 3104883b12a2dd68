/*
 * Tests the admin's application screen: a pending join request from 张伟 is listed, and its row
 * opens the applicant's details. Agreeing or refusing moves the request into the record list with
 * the matching status. openApplications is shared with OneClickAuthorizationActivityTest; it walks
 * the organisation tree through OrganizeManageATest, taps 新的申请 and waits until either list has
 * rows. Each test first files an application with TeamTests.applyToJoin and then logs in as that
 * team's admin.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O27: a team's admin approves or refuses applications (Dept2F ▸ 新的申请 → OfficeApplyForA). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OfficeApplyForATest {

    /** 组织管理 ▸ 组织管理 ▸ 新的申请 on the home. */
    static OfficeApplyForA openApplications(android.app.Activity home) throws Exception {
        StationLogin.tap(OrganizeManageATest.dept(OrganizeManageATest.openTree(home)).getView().findViewById(R.id.ll_new_apply_for));
        OfficeApplyForA screen = StationLogin.open(OfficeApplyForA.class, StationLogin.started(OfficeApplyForA.class));
        ListView pending = screen.findViewById(R.id.lv_new_apply_for);
        ListView records = screen.findViewById(R.id.lv_application_record);
        // Waits until the two lists hold at least one row between them, so callers can look rows
        // up straight away.
        TeamTests.waitFor(() -> pending.getAdapter().getCount() + records.getAdapter().getCount() > 0);
        return screen;
    }

    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theStationAdminSeesTheApplicantsDetailsAndAgrees() throws Exception {
        // An application to 东城站 is filed first, so chezhan, logged in next, has a request pending.
        TeamTests.applyToJoin("东城站");
        NMainActivity home = TeamPopupJobsTest.home("chezhan");
        OfficeApplyForA screen = openApplications(home);
        ListView pending = screen.findViewById(R.id.lv_new_apply_for);
        View row = TeamTests.row(pending, R.id.tv_user_name, "张伟");
        assertEquals("申请加入团队", ((TextView) row.findViewById(R.id.tv_post)).getText().toString());

        // The row click starts PersonalDetailsActivity. Robolectric only records the intent, so
        // the activity is built from it by hand.
        row.findViewById(R.id.ll_itemId).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        PersonalDetailsActivity person = Robolectric.buildActivity(PersonalDetailsActivity.class, details).setup().get();
        TextView title = person.findViewById(R.id.tv_title);
        // The title is filled once the applicant's details arrive, so the test waits on it before
        // checking the other fields.
        TeamTests.waitFor(() -> "张伟".equals(title.getText().toString()));
        assertEquals("票务代理", ((TextView) person.findViewById(R.id.tv_register_trade)).getText().toString());
        assertEquals("010-65000001", ((TextView) person.findViewById(R.id.tv_tel)).getText().toString());

        row.findViewById(R.id.tv_agree).performClick();
        TeamTests.waitFor(() -> "同意成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening the screen reloads both lists. 张伟 must be gone from the pending list and
        // listed in the records as 已同意.
        screen = openApplications(home);
        assertEquals(null, TeamTests.row((ListView) screen.findViewById(R.id.lv_new_apply_for), R.id.tv_user_name, "张伟"));
        View record = TeamTests.row(screen.findViewById(R.id.lv_application_record), R.id.tv_record_name, "张伟");
        assertEquals("已同意", ((TextView) record.findViewById(R.id.tv_record_status)).getText().toString());
    }

    @Test
    public void batchAgreeNeedsASelectionAndARefusalIsRecorded() throws Exception {
        TeamTests.applyToJoin("东城站");
        OfficeApplyForA screen = openApplications(TeamPopupJobsTest.home("chezhan"));
        // tv_text toggles batch mode, and its label reads 取消批量 while batch selection is on.
        screen.findViewById(R.id.tv_text).performClick();
        assertEquals("取消批量", ((TextView) screen.findViewById(R.id.tv_text)).getText().toString());
        screen.findViewById(R.id.tv_batch_agree).performClick();
        assertEquals("请选择同意项", ShadowToast.getTextOfLatestToast());
        ListView pending = screen.findViewById(R.id.lv_new_apply_for);
        // In batch mode a row's own agree button is disabled, and batch agree with nothing
        // selected is refused.
        assertTrue(!TeamTests.row(pending, R.id.tv_user_name, "张伟").findViewById(R.id.tv_agree).isEnabled());
        // The second tap leaves batch mode before the single refusal below.
        screen.findViewById(R.id.tv_text).performClick();

        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TeamTests.row(pending, R.id.tv_user_name, "张伟").findViewById(R.id.tv_reject).performClick();
        PopupWindow refuse = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Comparing against the popup taken before the tap shows that the reject tap opened a new
        // popup for the reason.
        assertTrue(refuse != before);
        ((EditText) refuse.getContentView().findViewById(R.id.et_Reason)).setText("人员已满");
        refuse.getContentView().findViewById(R.id.tv_Submission).performClick();
        TeamTests.waitFor(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is not reopened here: the record list on the same screen already shows the
        // refusal.
        View record = TeamTests.row(screen.findViewById(R.id.lv_application_record), R.id.tv_record_name, "张伟");
        assertEquals("已拒绝", ((TextView) record.findViewById(R.id.tv_record_status)).getText().toString());
    }
}
