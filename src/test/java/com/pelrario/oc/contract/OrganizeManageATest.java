/*
 * Exercises the organisation tree as chezhan, a team admin. The company level lists its users, and
 * a sub-department is added through AddSubDepartmentsA, opened, and renamed through
 * DepartmentSetA. openTree and dept are shared with other tests to reach the Dept2F fragment, and
 * texts reads row texts without needing a laid-out list. After each step that changes stored data
 * the tree is opened again, so the assertions see reloaded lists.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.contract.fragment.home_fragment_chaidren.Dept2F;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job O24: a team admin manages the organisation tree (组织管理 → OrganizeManageA + Dept2F). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrganizeManageATest {

    /** Opens the home's 组织管理 ▸ 组织管理 and waits for the department level that Dept2F shows. */
    static OrganizeManageA openTree(android.app.Activity home) throws Exception {
        TeamTests.menu(home, R.id.tv_organization_manage, R.id.ll_organization_manage);
        OrganizeManageA screen = StationLogin.open(OrganizeManageA.class, StationLogin.started(OrganizeManageA.class));
        // The tree counts as ready when the fragment in dept_content exists, has a view, and its
        // user list has an adapter; callers then read its views directly.
        TeamTests.waitFor(() -> dept(screen) != null && dept(screen).getView() != null
                && ((RecyclerView) dept(screen).getView().findViewById(R.id.rv_dept_user)).getAdapter() != null);
        return screen;
    }

    static Dept2F dept(OrganizeManageA screen) {
        Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.dept_content);
        // Returns whatever fragment sits in dept_content, cast to Dept2F, or null when none is
        // attached yet, which openTree's wait allows for.
        return (Dept2F) f;
    }

    /** The texts the list's rows show, bound as the list binds them. */
    static String texts(RecyclerView list, int id) {
        // Creates and binds one view holder per adapter position, in order, and appends the text
        // of view id followed by ';'. For example, rows A and B give "A;B;", and a list with no
        // adapter gives "". Because the holders are made by hand, no layout pass is needed.
        StringBuilder all = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return "";
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            all.append(((TextView) holder.itemView.findViewById(id)).getText()).append(';');
        }
        return all.toString();
    }

    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theAdminAddsASubDepartmentAndRenamesIt() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("chezhan");
        OrganizeManageA screen = openTree(home);
        View root = dept(screen).getView();
        assertEquals("公司设置", ((TextView) root.findViewById(R.id.tv_set_company)).getText().toString());
        // The company level's user list holds only 李明.
        assertEquals("李明;", texts(root.findViewById(R.id.rv_dept_user), R.id.tv_user_name));

        root.findViewById(R.id.tv_add_subdivision).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the add screen is built
        // from that intent.
        AddSubDepartmentsA addScreen = Robolectric.buildActivity(AddSubDepartmentsA.class, add).setup().get();
        addScreen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入部门名称!", ShadowToast.getTextOfLatestToast());
        ((EditText) addScreen.findViewById(R.id.et_department_name)).setText("售票车间");
        addScreen.findViewById(R.id.tv_confirm).performClick();
        TeamTests.waitFor(addScreen::isFinishing);

        screen = openTree(home);
        RecyclerView depts = dept(screen).getView().findViewById(R.id.rv_dept);
        // After the add, a freshly opened tree lists exactly one department, shown as 售票车间(0).
        assertEquals("售票车间(0);", texts(depts, R.id.tv_dept_name));
        // Unlike texts, a click needs real child views, so the department list is measured and
        // laid out before child 0 is tapped.
        depts.measure(0, 0);
        depts.layout(0, 0, 1000, 1000);
        depts.getChildAt(0).performClick();
        OrganizeManageA tree = screen;
        // The department tap swaps Dept2F to the department level, recognised by the header
        // changing from 公司设置 to 部门设置. tree is an effectively final copy of screen for use in the
        // lambda, because screen is reassigned.
        TeamTests.waitFor(() -> dept(tree).getView() != null && "部门设置".equals(((TextView) dept(tree).getView().findViewById(R.id.tv_set_company)).getText().toString()));

        dept(screen).getView().findViewById(R.id.tv_set_company).performClick();
        Intent set = shadowOf(screen).getNextStartedActivity();
        DepartmentSetA setScreen = Robolectric.buildActivity(DepartmentSetA.class, set).setup().get();
        // The settings screen opens with the current department name already filled in.
        assertEquals("售票车间", ((EditText) setScreen.findViewById(R.id.et_department_name)).getText().toString());
        ((EditText) setScreen.findViewById(R.id.et_department_name)).setText("售票一车间");
        setScreen.findViewById(R.id.tv_text).performClick();
        TeamTests.waitFor(setScreen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        screen = openTree(home);
        // After the rename, a fresh tree shows the new name in place of the old one.
        assertEquals("售票一车间(0);", texts(dept(screen).getView().findViewById(R.id.rv_dept), R.id.tv_dept_name));
        assertFalse(screen.isFinishing());
    }
}
