/*
 * Shows one level of an organization tree inside the host activity's dept_content container. Each
 * onResume reads the Bundle arguments and posts a department request. dataSuccess parses the reply
 * into subDepartmentB2, splits sub-departments into ordinary ones (type 0) and the pending-staff
 * bucket, then runs initViews and setListeners to fill two RecyclerViews and a breadcrumb bar.
 * Opening a sub-department replaces this fragment with a new Dept2F and pushes a back-stack entry
 * named "id_name"; the breadcrumb, goBack and onActivityResult all navigate by those entry names.
 * Define.office_code decides which controls appear and whether rows can be opened or edited.
 */
package com.pelrario.oc.contract.fragment.home_fragment_chaidren;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.DeptListB;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.contract.AddEmployeeA;
import com.pelrario.oc.contract.AddStaffA;
import com.pelrario.oc.contract.AddSubDepartmentsA;
import com.pelrario.oc.contract.CompanySetA;
import com.pelrario.oc.contract.DepartmentSetA;
import com.pelrario.oc.contract.JoinTeamA;
import com.pelrario.oc.contract.ManuallyAddStaffA;
import com.pelrario.oc.contract.OfficeApplyForA;
import com.pelrario.oc.contract.OrganizeManageA;
import com.pelrario.oc.contract.SubTeamsActivity;
import com.pelrario.oc.fragment.BaseFragment;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.Define;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Dept2F extends BaseFragment {
    private final String TAG = "Dept2F_11";
    @InjectView(R.id.tv_add_staff)
    TextView tvAddStaff;
    @InjectView(R.id.ll_setting_supervisor)
    LinearLayout llSetSupervisor;
    @InjectView(R.id.tv_add_subdivision)
    TextView tvAddSubdivision;
    @InjectView(R.id.ll_dept_bottom)
    LinearLayout llDeptBottom;
    @InjectView(R.id.ll_add_employee)
    LinearLayout llAddEmployee;
    @InjectView(R.id.tv_set_company)
    TextView tvSetCompany;
    @InjectView(R.id.ll_root_view)
    LinearLayout llRootView;
    @InjectView(R.id.tv_new_apply_for)
    TextView tvNewApplyFor;
    @InjectView(R.id.tv_adding_staff)
    TextView tvAddingStaff;

    @InjectView(R.id.tv_dept_name)
    TextView tvUndistributedStaff;
    @InjectView(R.id.tv_Adding_sub_teams)
    TextView tv_Adding_sub_teams;
    @InjectView(R.id.tv_remove_Subteam)
    TextView tv_remove_Subteam;
    @InjectView(R.id.tv_Sub_team)
    TextView tv_Sub_team;

    @InjectView(R.id.ll_Sub_team)
    LinearLayout ll_Sub_team;

    @InjectView(R.id.ll_new_apply_for)
    LinearLayout ll_new_apply_for;

    @InjectView(R.id.ll_undistributed_staff)
    LinearLayout ll_undistributed_staff;

    private RecyclerView mRvDept;
    private RecyclerView mRvDeptUser;

    private List<SubDepartmentB2.DataBean.SubDepartmentListBean> mDeptList = new ArrayList<>();//子部门列表
    private List<SubDepartmentB2.DataBean.SubDepartmentListBean> undistributedStaffList = new ArrayList<>();//待安排人员列表
    private List<SubDepartmentB2.DataBean.DepartmentUserListBean> userList = new ArrayList<>();//部门人员列表
    private BaseRecycleAdapter<SubDepartmentB2.DataBean.SubDepartmentListBean> mDeptAdapter;
    private BaseRecycleAdapter<SubDepartmentB2.DataBean.DepartmentUserListBean> mDeptUserAdapter;

    private HorizontalScrollView mHsvNav;
    private LinearLayout mDeptNavLayout;
    /**
     * Read from the "isRoot" argument in initData. When true, the request sends the office id, the
     * company-level controls are shown, and the pending-staff bucket id is captured.
     */
    private boolean isRoot;
    private List<String> mNavNameList = new ArrayList<>();
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private int type;//0 点击直接进入，1点击待安排人员进入

    String currentId;//部门（子部门）id
    String parentId;//部门（子部门）父id
    /**
     * Set only on the root level, from the first sub-department whose type is not 0. It serves
     * both as the id of the next fragment and as the prefix of that fragment's back-stack name.
     */
    String undistributedId;//待安排id
    boolean deleteFlag = false;
    /**
     * Copies of the name, count and id of each mDeptList entry. They back the sub-department
     * adapter, so the rows survive the clearing of mDeptList at the end of dataSuccess.
     */
    List<SubDepartmentB2.DataBean.SubDepartmentListBean> mDeptListx = new ArrayList<>();

    FragmentManager manager;

    /**
     * Starts out as whatever was passed in the arguments and is replaced by every department
     * response. initViews, the breadcrumb and the click handlers all read it, so they only work
     * after a successful parse.
     */
    SubDepartmentB2 subDepartmentB2;
    private DeptListB.DataBean.AcTopDepartmentBean.ListUserBean.OfficeUserBean supervisor;

    /**
     * The inflated root of this fragment. initViews finds the two RecyclerViews in it, while the
     * breadcrumb views are looked up in the activity layout instead.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dept2, container, false);
        // Must follow inflate, because the injector looks up every annotated view inside this
        // layout.
        ButterKnife.inject(this, view);
        Log.i("~~~", "" + getActivity().getSupportFragmentManager().getFragments().size());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        // Defaults to -1 when the argument is absent, which is the case for fragments opened by
        // initDeptFragment. Only the value 1 changes behaviour: dataSuccess jumps straight into
        // the pending-staff bucket, and goBack finishes the activity.
        type = getArguments().getInt("type", -1);
    }

    /**
     * Runs from dataSuccess after a reply has been parsed, so subDepartmentB2 and mDeptList are
     * filled at this point. Root levels always show the sub-department list. office_code 1 shows
     * the request and invitation counts, 2 shows the remove-sub-team button, and any other value
     * hides both. Non-root levels show the list only if it has entries.
     */
    protected void initViews() {
        // The breadcrumb bar and its scroll view belong to the host activity's layout, not to this
        // fragment, so every Dept2F instance draws into the same bar.
        mDeptNavLayout = getActivity().findViewById(R.id.ll_dept_nav);
        mHsvNav = getActivity().findViewById(R.id.hsv_nav);
        mRvDept = view.findViewById(R.id.rv_dept);//子部门列表
        mRvDeptUser = view.findViewById(R.id.rv_dept_user);//部门人员列表

        tvSetCompany.setText(isRoot ? "公司设置" : "部门设置");
        tv_Adding_sub_teams.setVisibility(isRoot ? View.VISIBLE : View.GONE);
        mRvDept.setNestedScrollingEnabled(false);
        mRvDeptUser.setNestedScrollingEnabled(false);
        if (isRoot) {
            mRvDept.setVisibility(View.VISIBLE);
            llRootView.setVisibility(View.VISIBLE);
            if (Define.office_code == 1) {
                tvSetCompany.setVisibility(View.GONE);
                tvNewApplyFor.setText("新的申请(" + subDepartmentB2.getData().getOfficeApplicationCount() + ")");
                tvAddingStaff.setText("添加中员工(" + subDepartmentB2.getData().getOfficeInvitationCount() + ")");
            } else if (Define.office_code == 2) {
                ll_new_apply_for.setVisibility(View.GONE);
                llAddEmployee.setVisibility(View.GONE);
                ll_undistributed_staff.setVisibility(View.GONE);
                llDeptBottom.setVisibility(View.GONE);
                tv_remove_Subteam.setVisibility(View.VISIBLE);
            } else {
                ll_new_apply_for.setVisibility(View.GONE);
                llAddEmployee.setVisibility(View.GONE);
                ll_undistributed_staff.setVisibility(View.GONE);
                llDeptBottom.setVisibility(View.GONE);
                tv_remove_Subteam.setVisibility(View.GONE);
            }


        } else {
            if (Define.office_code == 2) {
                llDeptBottom.setVisibility(View.GONE);
                tv_remove_Subteam.setVisibility(View.VISIBLE);
            } else {
                tvSetCompany.setVisibility(View.VISIBLE);
                tv_remove_Subteam.setVisibility(View.GONE);
            }
            mRvDept.setVisibility((mDeptList != null && mDeptList.size() > 0) ? View.VISIBLE : View.GONE);
            // userList is given a fresh list in onResume, so it is never null here and the user
            // list stays visible even when it is empty.
            mRvDeptUser.setVisibility((userList == null) ? View.GONE : View.VISIBLE);
        }

        initDeptNameNav();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("顺序111", "isRoot-" + "" + getArguments().getBoolean("isRoot"));
        userList = new ArrayList<>();
        initData();
    }

    /**
     * All state comes from the arguments on each call, and nothing carries over from the previous
     * response except subDepartmentB2. The root level asks with an empty department id plus the
     * office id; other levels ask by their own id.
     */
    protected void initData() {
        subDepartmentB2 = (SubDepartmentB2) getArguments().getSerializable("subDepartmentB2");
        currentId = getArguments().getString("currentId");
        parentId = getArguments().getString("parentId");
        isRoot = getArguments().getBoolean("isRoot");
        parentId = getArguments().getString("parentId");
        if (isRoot) {
            getDepartmentData("", parentId);
        } else {
            getDepartmentData(currentId, parentId);
        }
        Log.i("isRoot", isRoot ? "true" : "false");
    }

    /**
     * Builds the request body. For example, root with parentId "7" sends
     * {"parentId":"","officeId":"7"}, while a child with currentId "12" sends {"parentId":"12"}.
     * The tag string is what routes the reply to the matching case in dataSuccess.
     */
    private void getDepartmentData(String currentId, String parentId) {
        try {
            JSONObject json = new JSONObject();
            json.put("parentId", currentId);
            if (isRoot) {
                json.put("officeId", parentId == null ? "" : parentId);
            }

            requestNet("https://oc.example/ac/acDepartment/app/getDepartmentByOffice", json, "acDepartment/app/getDepartmentByOffice", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds both adapters from the freshly parsed lists. It must run before dataSuccess clears
     * mDeptList, which is why the rows are copied into a new mDeptListx first.
     */
    protected void setListeners() {
        Log.i("顺序size", "3333---" + mDeptList.size());
        mDeptListx = new ArrayList<>();
        if (mDeptList.size() > 0) {
            for (int i = 0; i < mDeptList.size(); i++) {
                SubDepartmentB2.DataBean.SubDepartmentListBean bean = new SubDepartmentB2.DataBean.SubDepartmentListBean();
                bean.setName(mDeptList.get(i).getName());
                bean.setCountUser(mDeptList.get(i).getCountUser());
                bean.setId(mDeptList.get(i).getId());
                mDeptListx.add(bean);
            }
        }
        mDeptAdapter = new BaseRecycleAdapter<SubDepartmentB2.DataBean.SubDepartmentListBean>(getActivity(), R.layout.item_dept, mDeptListx) {
            @Override
            public void convert(BaseRecycleHolder holder, SubDepartmentB2.DataBean.SubDepartmentListBean item, int position) {
                TextView name = (TextView) holder.getView(R.id.tv_dept_name);

                name.setText(item.getName() + "(" + item.getCountUser() + ")");
            }
        };
        // Rows can be opened only when office_code is 1. The back-stack name is "id_name", for
        // example "12_Sales"; the breadcrumb later shows the text after the first underscore,
        // "Sales".
        if (Define.office_code != 1)
            mDeptAdapter.setOnItemClickListener(null);
        else
            mDeptAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The new level receives the parent id of the current department, taken from
                    // the last parsed reply.
                    initDeptFragment(mDeptListx.get(position).getId() + "_" + mDeptListx.get(position).getName(),
                            mDeptListx.get(position).getId(), subDepartmentB2.getData().getAcDepartment().getParentId());
                }
            });


        mRvDept.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDept.setAdapter(mDeptAdapter);

        // The adapter holds the same userList that dataSuccess filled. Because onResume replaces
        // that list, each resume needs a new adapter, and setListeners always creates one.
        mDeptUserAdapter = new BaseRecycleAdapter<SubDepartmentB2.DataBean.DepartmentUserListBean>(getActivity(), R.layout.item_dept_user, userList) {
            @Override
            public void convert(BaseRecycleHolder holder, SubDepartmentB2.DataBean.DepartmentUserListBean item, int position) {
                TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
                TextView idPost = (TextView) holder.getView(R.id.tv_post);
                ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);

                ImageView ivDeptIcon = (ImageView) holder.getView(R.id.iv_dept_icon);
                TextView tvIsMaster = (TextView) holder.getView(R.id.tv_is_master);
                // The photo path from the server is appended to the fixed host. new_blue is shown
                // while the image loads and also if it fails.
                Glide.with(getActivity()).load("https://oc.example/" + item.getOfficeUser().getPhotoSrc())
                        .error(R.drawable.new_blue)
                        .placeholder(R.drawable.new_blue)
                        .into(ivDeptIcon);
                tvUserName.setText(item.getOfficeUser().getUserName());
                // The post label is hidden when the job name is empty, so rows without a job keep
                // only the user name.
                idPost.setVisibility(StringUtils.isEmpty(item.getOfficeUser().getJobName()) ? View.GONE : View.VISIBLE);
                idPost.setText(item.getOfficeUser().getJobName());

                // The edit icon works only when office_code is 1. Even then, the click opens
                // ManuallyAddStaffA in edit mode (flag 2) only if the user holds the optOffice
                // permission.
                if (Define.office_code != 1) {
                    ivEdit.setVisibility(View.GONE);
                    ivEdit.setEnabled(false);
                } else {
                    ivEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PermissionUtil.isPermission(getActivity(), "auth:platform:optOffice")) {
                                Intent intent = new Intent(getActivity(), ManuallyAddStaffA.class);
                                intent.putExtra("userBean", item);
                                intent.putExtra("flag", 2);
                                startActivityIntent(intent);
                                Log.i("userBean", item.getOfficeUser().getUserName());
                            }
                        }
                    });
                }
                Log.i(TAG, item.getOfficeUser().getUserName());

            }

        };

        mRvDeptUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDeptUser.setAdapter(mDeptUserAdapter);
    }


    /**
     * The crumbs start with the first parent department, followed by one entry per back-stack name
     * in stack order. For example, "1_Company" with a stack of ["12_Sales","15_East"] gives
     * ["1_Company","12_Sales","15_East"]. parentDepartmentList must not be empty, or get(0)
     * throws.
     */
    private void initDeptNameNavList() {
        if (mNavNameList == null) {
            mNavNameList = new ArrayList<>();
        }
        mNavNameList.clear();
        List<SubDepartmentB2.DataBean.ParentDepartmentListBean> parentDepartmentList = subDepartmentB2.getData().getParentDepartmentList();

        String startStr = parentDepartmentList.get(0).getId() + "_" + subDepartmentB2.getData().getParentDepartmentList().get(0).getName();
        if (!TextUtils.isEmpty(startStr)) {
            mNavNameList.add(startStr);
        }
        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
            String name = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
            mNavNameList.add(name);
        }
    }

    /**
     * Rebuilds the whole bar on each call, so it matches the back stack at the time this
     * fragment's data arrived. Crumb i corresponds to back-stack entry i-1, because crumb 0 is the
     * root.
     */
    private void initDeptNameNav() {
        initDeptNameNavList();
        mDeptNavLayout.removeAllViews();
        for (int i = 0; i < mNavNameList.size(); i++) {
            final LinearLayout mNavView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_dept_name_show, null);
            ImageView ivNext = mNavView.findViewById(R.id.iv_next);
            TextView tvNavName = mNavView.findViewById(R.id.tv_nav_name);
            // The index is stored as the tag, so the click handler knows which crumb was tapped.
            mNavView.setTag(i);
            ivNext.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            String name = mNavNameList.get(i);
            tvNavName.setText(name.substring(name.indexOf("_") + 1));
            // 最后一级显示灰色，其余可点击的层级显示蓝色
            if (mNavNameList.size() > 1) {
                if (i == mNavNameList.size() - 1) {
                    tvNavName.setTextColor(Color.parseColor("#808080"));
                } else {
                    tvNavName.setTextColor(Color.parseColor("#539bfd"));
                }
            } else {
                tvNavName.setTextColor(Color.parseColor("#808080"));
            }
            mNavView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = 0;
                    if (mNavView.getTag() != null) {
                        id = (int) mNavView.getTag();
                    }
                    Log.i("~~~", "" + getActivity().getSupportFragmentManager().getFragments().size());
                    // Crumb 0 pops everything from the first entry inclusive, which returns to the
                    // root fragment. Any other crumb pops down to its own entry without removing
                    // it. In the example above, tapping "Sales" removes only "15_East".
                    if (id == 0) {
                        if (mNavNameList.size() > 1) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate(mNavNameList.get(1), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    } else {
                        Log.i("打印", mNavNameList.get(id));
                        getActivity().getSupportFragmentManager().popBackStackImmediate(mNavNameList.get(id), 0);
                    }
                }
            });
            mDeptNavLayout.addView(mNavView);
            // Scrolls to the right end after 100 ms, once the new crumbs are laid out, so the
            // deepest level stays visible.
            mHsvNav.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHsvNav.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
    }

    /**
     * Called by the host activity for the back action. With more than one entry it pops down to
     * the second-from-top entry, keeping it; with exactly one it pops that entry inclusive and
     * returns to the root. For example, ["12_Sales","15_East"] pops to "12_Sales".
     */
    public void goBack() {
        Log.i("顺序111", "goBack");
        Log.i("mDeptFragment", "" + getArguments().getBoolean("isRoot"));

        if (type == 1) {
            getActivity().finish();
        } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ((OrganizeManageA) getActivity()).finish();
        } else {
            String backStackName;
            boolean removeAllLast = false;
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                backStackName = getActivity().getSupportFragmentManager().getBackStackEntryAt(getActivity().getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
            } else {
                removeAllLast = true;
                backStackName = getActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName();
            }
            getActivity().getSupportFragmentManager().popBackStackImmediate(backStackName, removeAllLast ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }


    }



    /**
     * The new fragment receives no "isRoot" or "type" argument, so it reads false and -1. The
     * subDepartmentB2 passed along is replaced once its own request succeeds. backStackName
     * becomes the crumb text and the target for later pops.
     */
    private void initDeptFragment(String backStackName, String currentId, String parentId) {
        Fragment result = new Dept2F();
        manager = getActivity().getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("currentId", currentId);
        bundle.putString("parentId", parentId);
        bundle.putSerializable("subDepartmentB2", subDepartmentB2);
        result.setArguments(bundle);
        manager.beginTransaction().replace(R.id.dept_content, result).addToBackStack(backStackName).commit();
    }

    @OnClick({R.id.tv_add_staff, R.id.ll_setting_supervisor, R.id.tv_add_subdivision, R.id.ll_add_employee, R.id.tv_set_company,
            R.id.ll_new_apply_for, R.id.ll_undistributed_staff, R.id.tv_Adding_sub_teams, R.id.tv_remove_Subteam, R.id.ll_Sub_team})
    public void onClick(View view) {
        // Every bound view reaches this method and is told apart by its id. Actions that change
        // the organization check the optOffice permission first.
        switch (view.getId()) {
            case R.id.tv_add_staff:
                if (PermissionUtil.isPermission(getActivity(), "auth:platform:optOffice")) {
                    Intent intent = new Intent(getActivity(), AddStaffA.class);
                    // The last entry of parentDepartmentList is passed as the parent, so the new
                    // staff member joins the level currently shown.
                    intent.putExtra("parentBean", (Serializable) subDepartmentB2.getData().getParentDepartmentList().get(subDepartmentB2.getData().getParentDepartmentList().size() - 1));
                    startActivityIntent(intent);
                }
                break;
            case R.id.ll_setting_supervisor:
                break;
            case R.id.tv_add_subdivision:
                if (PermissionUtil.isPermission(getActivity(), "auth:platform:optOffice")) {
                    Intent intent = new Intent(getActivity(), AddSubDepartmentsA.class);
                    intent.putExtra("parentBean", (Serializable) subDepartmentB2.getData().getParentDepartmentList().get(subDepartmentB2.getData().getParentDepartmentList().size() - 1));
                    startActivity(intent);
                }
                break;
            case R.id.ll_add_employee:
                startActivityIntent(new Intent(getActivity(), AddEmployeeA.class));
                break;
            case R.id.tv_set_company:
                if (PermissionUtil.isPermission(getActivity(), "auth:platform:optOffice")) {
                    Intent intent;
                    // Root opens the company settings; other levels open department settings with
                    // the current level, its parent id and the top name. A resultCode of 1 from
                    // either screen is handled in onActivityResult.
                    if (isRoot) {
                        intent = new Intent(getActivity(), CompanySetA.class);
                    } else {
                        intent = new Intent(getActivity(), DepartmentSetA.class);
                        intent.putExtra("parentBean", (Serializable) subDepartmentB2.getData().getParentDepartmentList().get(subDepartmentB2.getData().getParentDepartmentList().size() - 1));
                        intent.putExtra("parentId", subDepartmentB2.getData().getAcDepartment().getParentId());
                        intent.putExtra("acDepartmentName", subDepartmentB2.getData().getParentDepartmentList().get(0).getName() == null ? "" : subDepartmentB2.getData().getParentDepartmentList().get(0).getName());
                    }
                    startActivityForResult(intent, 1);//根据isRoot来判断节点
                }
                break;
            case R.id.ll_new_apply_for:
                startActivityIntent(new Intent(getActivity(), OfficeApplyForA.class));
                break;
            case R.id.ll_undistributed_staff:
                Log.i(TAG, "undistributedId-" + undistributedId);
                Log.i(TAG, "getParentId-" + subDepartmentB2.getData().getAcDepartment().getParentId());
                // Opens the pending-staff bucket as a child level, named for example "42_待安排人员" so
                // that the crumb reads 待安排人员.
                initDeptFragment(undistributedId + "_待安排人员", undistributedId, parentId);
                break;
            case R.id.tv_Adding_sub_teams:
                Intent intent1 = new Intent(getActivity(), JoinTeamA.class);
                intent1.putExtra("PageType", "4");
                startActivityIntent(intent1);
                break;
            case R.id.tv_remove_Subteam:
                // Sends the logged-in user's current office as officeId and this level's parentId
                // as subOfficeId. The reply is handled under the matching tag in dataSuccess.
                removeSubOffice(MyApplication.getLoginUser().getCurOfficeId(), parentId);
                break;
            case R.id.ll_Sub_team:
                Intent intent2 = new Intent(getActivity(), SubTeamsActivity.class);
                // Takes the office id of the first department user, so it needs at least one user
                // in the reply.
                intent2.putExtra("ParentId", subDepartmentB2.getData().getDepartmentUserList().get(0).getOfficeId());
                startActivityForResult(intent2, 100);
                break;
        }
    }

    /**
     * 移除子团队请求
     */
    private void removeSubOffice(String officeId, String subOfficeId) {
        JSONObject params = new JSONObject();
        try {
            params.put("officeId", officeId);
            params.put("subOfficeId", subOfficeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/acOffice/app/removeSubOffice", params, "ac/acOffice/app/removeSubOffice", "0", true, false);
    }

    @Override
    public void dataSuccess(JSONObject json, String tag, String pageNo, boolean showDialog) {
        super.dataSuccess(json, tag, pageNo, showDialog);
        switch (tag) {
            case "acDepartment/app/getDepartmentByOffice":
                Gson gson = new Gson();
                subDepartmentB2 = null;
                // Keeps the user count of the last sub-department whose type is not 0. For
                // example, buckets [type 0 with 5 users, type 1 with 3 users] give mDeptList one
                // entry and wdap 3.
                Integer wdap = 0;
                try {
                    subDepartmentB2 = gson.fromJson(json.toString(), SubDepartmentB2.class);
                    for (int i = 0; i < subDepartmentB2.getData().getSubDepartmentList().size(); i++) {
                        SubDepartmentB2.DataBean.SubDepartmentListBean bean = subDepartmentB2.getData().getSubDepartmentList().get(i);
                        if (bean.getDepartmentType() == 0) {
                            mDeptList.add(bean);
                        } else {
                            undistributedStaffList.add(bean);
                            wdap = bean.getCountUser();
                        }
                    }
                    if (isRoot) {
                        // The root expects at least one bucket whose type is not 0. If there is
                        // none, get(0) throws and the catch below clears mDeptList and
                        // undistributedStaffList and returns without setting up any views.
                        undistributedId = undistributedStaffList.get(0).getId();
                        tvUndistributedStaff.setText("待安排人员(" + wdap + ")");
                    }
                    // In type 1 mode this level immediately opens the pending-staff bucket. The
                    // break leaves the switch at once, so view setup and the sub-team label below
                    // are skipped.
                    if (type == 1) {
                        initDeptFragment(undistributedId + "_待安排人员", undistributedId, subDepartmentB2.getData().getAcDepartment().getParentId());
                        break;
                    }
                    // The bottom action bar is shown only for an ordinary department (type 0) and
                    // is hidden inside a pending-staff bucket.
                    llDeptBottom.setVisibility( subDepartmentB2.getData().getAcDepartment().getDepartmentType() == 0 ? View.VISIBLE : View.GONE);

                    userList.addAll(subDepartmentB2.getData().getDepartmentUserList());
                    initViews();
                    setListeners();
                } catch (Exception e) {
                    mDeptList.clear();
                    undistributedStaffList.clear();
                    e.printStackTrace();
                    return;
                }
                // Runs only after initViews and setListeners have finished. The adapter shows
                // mDeptListx, so clearing here only ensures the next reply fills mDeptList from
                // empty.
                mDeptList.clear();
                undistributedStaffList.clear();
                tv_Sub_team.setText("子团队(" + subDepartmentB2.getData().getSubOfficeNum() + ")");

                // With zero sub-teams the row stays visible but no longer responds to taps.
                if (subDepartmentB2.getData().getSubOfficeNum() == 0) {
                    ll_Sub_team.setEnabled(false);
                }
                break;
            case "ac/acOffice/app/removeSubOffice":
                // A code of "0" counts as success: it sets the Define.removeSubOffice flag,
                // returns result 100 and closes the host activity. Any other code shows the
                // server's msg text instead.
                if ("0".equals(JsonUtils.getStr(json, "code"))) {
                    ToastUtils.showToast(getContext(), "移除成功！");
                    Define.removeSubOffice = 1;
                    OrganizeManageA organizeManageA = (OrganizeManageA) getActivity();
                    organizeManageA.setResult(100);
                    organizeManageA.finish();
                } else {
                    ToastUtils.showToast(getActivity(), JsonUtils.getStr(json, "msg"));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            Log.i("onActivityResult", "" + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            boolean removeAllLast = false;
            String backStackName;
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                backStackName = getActivity().getSupportFragmentManager().getBackStackEntryAt(getActivity().getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
            } else {
                backStackName = getActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName();
                removeAllLast = true;
            }
            getActivity().getSupportFragmentManager().popBackStackImmediate(backStackName, removeAllLast ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
    }

}
