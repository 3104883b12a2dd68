package com.pelrario.oc.contract;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.R;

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

    static OfficeApplyForA openApplications() throws Exception {
        OfficeApplyForA screen = Robolectric.buildActivity(OfficeApplyForA.class, new Intent()).setup().get();
        ListView pending = screen.findViewById(R.id.lv_new_apply_for);
        ListView records = screen.findViewById(R.id.lv_application_record);
        TeamTests.waitFor(() -> pending.getAdapter().getCount() + records.getAdapter().getCount() > 0);
        return screen;
    }

    @Test
    public void theStationAdminSeesTheApplicantsDetailsAndAgrees() throws Exception {
        TeamTests.applyToJoin("geren0", "东城站");
        TeamTests.logIn("chezhan");
        OfficeApplyForA screen = openApplications();
        ListView pending = screen.findViewById(R.id.lv_new_apply_for);
        View row = TeamTests.row(pending, R.id.tv_user_name, "刘洋");
        assertEquals("申请加入团队", ((TextView) row.findViewById(R.id.tv_post)).getText().toString());

        row.findViewById(R.id.ll_itemId).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        PersonalDetailsActivity person = Robolectric.buildActivity(PersonalDetailsActivity.class, details).setup().get();
        TextView title = person.findViewById(R.id.tv_title);
        TeamTests.waitFor(() -> "刘洋".equals(title.getText().toString()));

        row.findViewById(R.id.tv_agree).performClick();
        TeamTests.waitFor(() -> "同意成功".equals(ShadowToast.getTextOfLatestToast()));
        screen = openApplications();
        assertEquals(null, TeamTests.row((ListView) screen.findViewById(R.id.lv_new_apply_for), R.id.tv_user_name, "刘洋"));
        View record = TeamTests.row(screen.findViewById(R.id.lv_application_record), R.id.tv_record_name, "刘洋");
        assertEquals("已同意", ((TextView) record.findViewById(R.id.tv_record_status)).getText().toString());
    }

    @Test
    public void batchAgreeNeedsASelectionAndARefusalIsRecorded() throws Exception {
        TeamTests.applyToJoin("geren1", "东城站");
        TeamTests.logIn("chezhan");
        OfficeApplyForA screen = openApplications();
        screen.findViewById(R.id.tv_text).performClick();
        assertEquals("取消批量", ((TextView) screen.findViewById(R.id.tv_text)).getText().toString());
        screen.findViewById(R.id.tv_batch_agree).performClick();
        assertEquals("请选择同意项", ShadowToast.getTextOfLatestToast());
        ListView pending = screen.findViewById(R.id.lv_new_apply_for);
        assertTrue(!TeamTests.row(pending, R.id.tv_user_name, "张伟").findViewById(R.id.tv_agree).isEnabled());
        screen.findViewById(R.id.tv_text).performClick();

        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TeamTests.row(pending, R.id.tv_user_name, "张伟").findViewById(R.id.tv_reject).performClick();
        PopupWindow refuse = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(refuse != before);
        ((EditText) refuse.getContentView().findViewById(R.id.et_Reason)).setText("人员已满");
        refuse.getContentView().findViewById(R.id.tv_Submission).performClick();
        TeamTests.waitFor(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()));
        View record = TeamTests.row(screen.findViewById(R.id.lv_application_record), R.id.tv_record_name, "张伟");
        assertEquals("已拒绝", ((TextView) record.findViewById(R.id.tv_record_status)).getText().toString());
    }
}
