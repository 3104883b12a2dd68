/*
 * Binds a Dept2F fragment's view fields to its inflated layout. inject looks up each view by
 * resource id under source and casts it into the matching fragment field. For the clickable views
 * it also installs a listener that forwards the click to the single Dept2F.onClick(View), which
 * tells the views apart by id. Dept2F.onCreateView triggers it through ButterKnife.inject, after
 * the layout has been inflated, because every lookup is required. reset later drops the same
 * sixteen field references.
 */
package com.pelrario.oc.contract.fragment.home_fragment_chaidren;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class Dept2F$$ViewInjector
{
    public Dept2F$$ViewInjector() {
    }

    /**
     * Each clickable view is fetched once and used twice, for the field and for its listener, so
     * both refer to the same view object. target is final because the anonymous listeners capture
     * it and call it later, when the view is tapped.
     */
    public static void inject(ButterKnife.Finder finder, final Dept2F target, Object source)
    {
        // findRequiredView throws an exception that quotes this description if the id is not found
        // under source. A removed or renamed view therefore stops inject here rather than leaving
        // a null field.
        View view = finder.findRequiredView(source, R.id.tv_add_staff, "field 'tvAddStaff' and method 'onClick'");
        target.tvAddStaff = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_setting_supervisor, "field 'llSetSupervisor' and method 'onClick'");
        target.llSetSupervisor = ((LinearLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_add_subdivision, "field 'tvAddSubdivision' and method 'onClick'");
        target.tvAddSubdivision = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });

        // Views that have no click handling are looked up and cast in one step. If the layout
        // holds a different widget class under this id, the cast throws a ClassCastException.
        target.llDeptBottom = ((LinearLayout)finder.findRequiredView(source, R.id.ll_dept_bottom, "field 'llDeptBottom'"));

        view = finder.findRequiredView(source, R.id.ll_add_employee, "field 'llAddEmployee' and method 'onClick'");
        target.llAddEmployee = ((LinearLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_set_company, "field 'tvSetCompany' and method 'onClick'");
        target.tvSetCompany = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });

        target.llRootView = ((LinearLayout)finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'"));
        target.tvNewApplyFor = ((TextView)finder.findRequiredView(source, R.id.tv_new_apply_for, "field 'tvNewApplyFor'"));
        target.tvAddingStaff = ((TextView)finder.findRequiredView(source, R.id.tv_adding_staff, "field 'tvAddingStaff'"));
        target.tvUndistributedStaff = ((TextView)finder.findRequiredView(source, R.id.tv_dept_name, "field 'tvUndistributedStaff'"));
        // The remaining clickable rows follow the same pattern. Because all of them reach one
        // onClick, a view added here also needs a matching case in Dept2F.onClick.
        view = finder.findRequiredView(source, R.id.tv_Adding_sub_teams, "field 'tv_Adding_sub_teams' and method 'onClick'");
        target.tv_Adding_sub_teams = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_remove_Subteam, "field 'tv_remove_Subteam' and method 'onClick'");
        target.tv_remove_Subteam = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_Sub_team = ((TextView) finder.findRequiredView(source, R.id.tv_Sub_team, "field 'tv_Sub_team'"));
        view = finder.findRequiredView(source, R.id.ll_Sub_team, "field 'll_Sub_team' and method 'onClick'");
        target.ll_Sub_team = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_new_apply_for, "field 'll_new_apply_for' and method 'onClick'");
        target.ll_new_apply_for = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_undistributed_staff, "field 'll_undistributed_staff' and method 'onClick'");
        target.ll_undistributed_staff = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });

    }

    /**
     * Sets every field that inject filled back to null. The click listeners stay attached to the
     * views, so any view that is still alive keeps a reference to target through them.
     */
    public static void reset(Dept2F target)
    {
        target.tvAddStaff = null;
        target.llSetSupervisor = null;
        target.tvAddSubdivision = null;
        target.llDeptBottom = null;
        target.llAddEmployee = null;
        target.tvSetCompany = null;
        target.llRootView = null;
        target.tvNewApplyFor = null;
        target.tvAddingStaff = null;
        target.tvUndistributedStaff = null;
        target.tv_Adding_sub_teams = null;
        target.tv_remove_Subteam = null;
        target.tv_Sub_team = null;
        target.ll_Sub_team = null;
        target.ll_new_apply_for = null;
        target.ll_undistributed_staff = null;
    }
}
