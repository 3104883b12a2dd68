/*
 * Drives a headquarters workbench screen with three tappable count cards and a draggable grid of
 * app shortcuts. Each time the fragment is resumed or un-hidden, it requests a per-user info count
 * and the office counts, and it builds the static share action if there is none. Responses come
 * back through dataSuccess, which is keyed on the request URL. When the info-count request closes,
 * closeDismiss either fetches the full app list or redraws the grid. setGridView sorts apps into
 * three region lists and shows only the first list, plus a trailing "more" cell. Drag reorders are
 * posted back to the server.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.RealNameUserInfo;
import com.pelrario.oc.contract.OfficeApplyForA;
import com.pelrario.oc.contract.OrganizeManageA;
import com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.new_2_1.util.UMengShareUtil;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;
import com.pelrario.oc.util.rxbus2.RxBus;
import com.pelrario.oc.widget.DragGridView;
import com.umeng.socialize.ShareAction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NWorkbenchHeadquartersFragment extends NBaseFragment {


    /**
     * The injector fills these fields and reset sets them back to null, so they are usable only
     * between onCreateView and onDestroyView.
     */
    @InjectView(R.id.work_grid_view)
    DragGridView workGridView;
    @InjectView(R.id.main_lin)
    LinearLayout mainLin;
    @InjectView(R.id.organization_chart_num)
    TextView organizationChartNum;
    @InjectView(R.id.approval_pending_num)
    TextView approvalPendingNum;
    @InjectView(R.id.arranged_num)
    TextView arrangedNum;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * The field is static, so every instance of this fragment shares it. It is cleared in
     * onDestroyView and rebuilt by initUMeng on the next show.
     */
    public static ShareAction mShareAction;

    /**
     * Assigned only in initUMeng. The userInfo branch of dataSuccess reads its type.
     */
    LoginNewBean loginBean;
    Gson gson=new Gson();
    CommonAdapter adapter;
    //工作台集合
    private List<NAllWorkbenchBean.NAllWorkbench> allWorkbenchBeans = new ArrayList<>();
    /**
     * T holds region "1" apps followed by a null "more" sentinel, and it is the grid's data. F
     * holds region "2" apps. A holds the rest. All three are cleared and refilled but never
     * reassigned.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansT =new ArrayList<>();
    private List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansF = new ArrayList<>();
    private List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansA = new ArrayList<>();
    /**
     * RxBus subscription that waits for the edited app list from the edit screen.
     */
    private Disposable subscribe;

    /**
     * Badge text for the info count. A value of "0" keeps the badge hidden.
     */
    private String no="0";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_workbench_fragment, null);
        ButterKnife.inject(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView uses the injected views, so it must run after onCreateView has injected them.
        initView();
        refresh();
    }
    private void initData() {
        //用户提交的信息数量
        infoCount();
    }
    @Override
    public void onResume() {
        super.onResume();
        // infoCount goes first because its close in closeDismiss decides whether to fetch the app
        // list or only redraw the grid.
        initData();
        getOfficeCount();
        if (mShareAction == null){
            initUMeng();
        }

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a hidden fragment is shown again, it repeats the same refresh as onResume.
        if (!hidden){
            //当前Fragment显示
            initData();
            getOfficeCount();
            if (mShareAction == null){
                initUMeng();
            }
        }
    }
    private void initView() {
        workGridView.setScrollView(scrollView);
        workGridView.setFocusable(false);
    }
    private void refresh() {
        baseActivity = (BaseActivity) getActivity();

    }
    //用户提交的信息数量
    private void infoCount() {
        try {
            JSONObject object = new JSONObject();
            // Each URL string here must match a case label in dataSuccess or closeDismiss exactly.
            // Otherwise the response falls to the default branch and is ignored.
            requestNet("https://oc.example/app/fb/infoCountByUser", object,
                    "https://oc.example/app/fb/infoCountByUser", "", false, false);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
    //应用中心-所有列表
    private void allList() {
        try {
            JSONObject object = new JSONObject();
            // Only closeDismiss calls this, and only when no app list is held yet.
            requestNet("https://oc.example/app/sys/appCenter/allList", object,
                    "https://oc.example/app/sys/appCenter/allList", "0", true, false);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
    //总部工作台
    private void getOfficeCount() {

        try {
            JSONObject object = new JSONObject();
            requestNet("https://oc.example/app/office/getOfficeCount", object,
                    "https://oc.example/app/office/getOfficeCount", "0", true, false);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
    @Override
    protected void dataSuccess(JSONObject object, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(object, url, pageNo, showDialog);
        // Routes each response by the URL it was requested with.
        switch (url) {
            case "https://oc.example/app/sys/appCenter/allList":
                //应用中心-所有列表
                Log.e("dad","");
                try {
                    // The response is parsed as a whole. A code of "0" is the only case that
                    // touches the list and the grid.
                    BaseResult<NAllWorkbenchBean> result =  gson.fromJson(object.toString(), new TypeToken<BaseResult<NAllWorkbenchBean>>(){}.getType());
                    if ("0".equals(result.getCode())) {
                        allWorkbenchBeans.clear();
                        if (result.getData() != null) {
                            // The field now points at the parsed list. If data is null, the list
                            // stays empty and the grid shows only the "more" cell.
                            allWorkbenchBeans = result.getData().getAppList();

                        }
                        setGridView();
                    }
                }catch (Exception e){
                    KLog.e(e);
                }
                break;
            case "https://oc.example/app/office/getOfficeCount":
                //总部工作台
                try {
                    // All three values are read from the "data" object. A missing key throws
                    // before any text is set, so the cards keep their old values.
                    JSONObject jsonObject=object.getJSONObject("data");
                    String officeCountStr=jsonObject.getString("officeCount");
                    String applicateCountStr=jsonObject.getString("applicateCount");
                    String departmentTopTempCountStr=jsonObject.getString("departmentTopTempCount");
                    organizationChartNum.setText(StringUtils.nullToString(officeCountStr).toString());
                    approvalPendingNum.setText(StringUtils.nullToString(applicateCountStr).toString());
                    arrangedNum.setText(StringUtils.nullToString(departmentTopTempCountStr).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/app/fb/infoCountByUser":
                //用户提交的申请消息数量
                try {
                    // infoNum is read from the top level, not from "data". It is clamped for the
                    // badge: 150 gives "99+", 0 or -3 gives "0", and 42 gives "42".
                    int infoNum = object.getInt("infoNum");
                    if (infoNum>99){
                        no="99+";
                    }else if(infoNum<=0){
                        no="0";
                    }else {
                        no=""+infoNum;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/ac/account/app/userInfo":
                // Only the first entry of data is used. Type "1" names the share action after the
                // company and any other type uses the person's name.
                RealNameUserInfo info = gson.fromJson(object.toString(), RealNameUserInfo.class);
                if (loginBean.getType().equals("1")) {
                    mShareAction = UMengShareUtil.initUMengSharUtil(getActivity(),info.getData().get(0).getCompanyName());
                }else {
                    mShareAction = UMengShareUtil.initUMengSharUtil(getActivity(),info.getData().get(0).getName());
                }
                break;
            case "https://oc.example/app/fb/officeUserApp/saveAppSort":
                //排序
                Log.e("d","c");
                break;
            default:
                break;
        }
    }
    @Override
    protected void closeDismiss(CustomProgressDialog progressDialog, String url, boolean showDialog) {
        super.closeDismiss(progressDialog, url, showDialog);
        switch (url) {
            // This runs when the info-count request finishes, after dataSuccess has updated the
            // badge value.
            case "https://oc.example/app/fb/infoCountByUser":
                //用户提交的信息数量之后再获取集合
                if(allWorkbenchBeans.size()==0){//工作台列表信息为空，直接走接口获取
                    allList();
                }else {//工作台列表信息非空，展示页面
                    progressDialog.dismiss();
                    // The redraw is what shows the new badge value, because convert reads the
                    // field at bind time.
                    setGridView();

                }
                break;
            default:
                break;
        }
    }
    /**
     * 通过Adapter将数据显示在GirdView上
     */
    private void setGridView() {

        // Every call rebuilds the three lists from allWorkbenchBeans, so that list is the only
        // source of truth.
        workbenchBeansT.clear();
        workbenchBeansF.clear();
        workbenchBeansA.clear();

        if (allWorkbenchBeans.size() > 0) {
            for (int i = 0; i < allWorkbenchBeans.size(); i++) {
                if (allWorkbenchBeans.get(i) != null) {
                    // Null entries are dropped. For example, regions "1", "", "2" and "7" end up
                    // in T, A, F and A.
                    if (StringUtils.isEmpty(allWorkbenchBeans.get(i).getShowRegion())) {
                        workbenchBeansA.add(allWorkbenchBeans.get(i));
                    } else if (allWorkbenchBeans.get(i).getShowRegion().equals("1")) {
                        workbenchBeansT.add(allWorkbenchBeans.get(i));
                    } else if (allWorkbenchBeans.get(i).getShowRegion().equals("2")) {
                        workbenchBeansF.add(allWorkbenchBeans.get(i));
                    } else {
                        workbenchBeansA.add(allWorkbenchBeans.get(i));
                    }
                }
            }
        }

        // The null sentinel is the "more" cell. convert, the click handler and the drag handler
        // each check for it, and drag logic keeps it last.
        workbenchBeansT.add(null);//添加更多

        // The adapter and its listeners are created only on the first call for each view. Later
        // calls reuse them. They stay valid because workbenchBeansT is cleared and refilled, never
        // reassigned.
        if (adapter!=null){
            adapter.refreshData(workbenchBeansT);
        }else {
            adapter = new CommonAdapter<NAllWorkbenchBean.NAllWorkbench>(getActivity(),workbenchBeansT,R.layout.n_workbench_item) {
                @Override
                public void convert(ViewHolder helper, NAllWorkbenchBean.NAllWorkbench item) {
                    ImageView imgView = helper.getView(R.id.img);
                    TextView nameView = helper.getView(R.id.text);
                    // This local shadows the badge field, so the field is reached through the
                    // outer-class reference below.
                    TextView no = helper.getView(R.id.no);
                    // Hidden by default, so only items of that one sub type can show a badge.
                    no.setVisibility(View.GONE);
                    if(item!=null){
                        String url="https://static.oc.example/frd/"+item.getIcon();
                        Log.e("a",url);
                        Glide.with(getActivity()).load(url).into(imgView);
                        nameView.setText(StringUtils.nullToString(item.getName()).toString());
                        String appSubType = StringUtils.nullToString(item.getAppSubType()).toString();

                        if (appSubType.equals("1716")) {
                            if (!NWorkbenchHeadquartersFragment.this.no.equals("0")) {
                                no.setVisibility(View.VISIBLE);
                                no.setText(NWorkbenchHeadquartersFragment.this.no);
                            } else {
                                no.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // The null sentinel is drawn as the "more" cell, with a fixed icon and
                        // label.
                        Glide.with(getActivity()).load(R.drawable.n_workbench_gengduo).into(imgView);
                        nameView.setText("更多");
                    }
                }
            };

            workGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes T directly, so T must stay the same list the adapter
                    // shows.
                    NAllWorkbenchBean.NAllWorkbench nAllWorkbench= workbenchBeansT.get(position);
                    // The permission check runs before both the "more" cell and ordinary items.
                    if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                        return;
                    }

                    if (nAllWorkbench == null) {//更多按钮

                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }

                        Intent intent = new Intent(getActivity(), NWorkbenchEdit2Activity.class);
                        // The three fields are ArrayLists that are never reassigned, so the
                        // Serializable cast holds.
                        intent.putExtra("workbenchBeansT", (Serializable) workbenchBeansT);
                        intent.putExtra("workbenchBeansF", (Serializable) workbenchBeansF);
                        intent.putExtra("workbenchBeansA", (Serializable) workbenchBeansA);
                        intent.putExtra("type", 1);
                        startActivity(intent);

                        // Any earlier subscription is disposed first, so only one listener waits
                        // for the edited list.
                        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
                        // Any non-empty String posted on the bus is parsed as the new full list,
                        // and the subscription then ends. The grid is not redrawn here. The next
                        // info-count close finds a non-empty list and calls setGridView.
                        subscribe = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String json) {
                                try {
                                    if (!StringUtils.isEmpty(json)) {

                                        allWorkbenchBeans  = gson.fromJson(json, new TypeToken<List<NAllWorkbenchBean.NAllWorkbench>>(){}.getType());
                                        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
                                    }
                                } catch (Exception e) {
                                    KLog.e(e);
                                }
                            }
                        });

                    } else {
                        // Every non-sentinel item is handed to the shared click handler together
                        // with the current share action.
                        BaseUtils.WorkbenchClickeU(getActivity(), nAllWorkbench, mShareAction, null);
                    }
                }
            });
            workGridView.setAdapter(adapter);
            workGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
                @Override
                public void onChange(int form, int to) {
                    NAllWorkbenchBean.NAllWorkbench item = workbenchBeansT.get(form);
                    // The "more" cell cannot be moved.
                    if (item == null) {
                        ToastUtils.showToast(getActivity(), "编辑按钮无法调整位置");
                        return;
                    }
                    // A drop onto the sentinel is shifted one slot left, so the sentinel stays at
                    // the end.
                    if (workbenchBeansT.get(to) == null) {
                        to = to - 1;
                    }
                    // Adjacent swaps carry the item to its target slot. For example, with form 1
                    // and to 3, it swaps (1,2) then (2,3), and items 2 and 3 shift left.
                    if (form < to) {
                        for (int i = form; i < to; i++) {
                            Collections.swap(workbenchBeansT, i, i + 1);
                        }
                    } else if (form > to) {
                        for (int i = form; i > to; i--) {
                            Collections.swap(workbenchBeansT, i, i - 1);
                        }
                    }
                    workbenchBeansT.set(to, item);
                    adapter.notifyDataSetChanged();
                    // Each completed move saves the new order to the server.
                    setSort();
                }
            });

        }
    }
    private void setSort() {
        // The full list is rebuilt in the order T, F, A, so the saved order follows the grid
        // first.
        allWorkbenchBeans.clear();
        allWorkbenchBeans.addAll(workbenchBeansT);
        allWorkbenchBeans.addAll(workbenchBeansF);
        allWorkbenchBeans.addAll(workbenchBeansA);
        String sortIds = "";
        if (allWorkbenchBeans != null) {
            for (int i = 0; i < allWorkbenchBeans.size(); i++) {
                // Null entries, such as the sentinel, are skipped. Ids 5, 9 and 2 give "5,9,2".
                if (allWorkbenchBeans.get(i) != null) {
                    if (sortIds.length() > 0) {
                        sortIds += ",";
                    }
                    sortIds += allWorkbenchBeans.get(i).getId();
                }
            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put("appUserIds", sortIds);
            requestNetIsShow("https://oc.example/app/fb/officeUserApp/saveAppSort", object,
                    "https://oc.example/app/fb/officeUserApp/saveAppSort", "0", true, false,false);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void initUMeng() {
        // loginBean is loaded here for later use by the userInfo response.
        loginBean = MyApplication.getLoginBean();
        LoginNewBean.DataBean bean = MyApplication.getLoginUser();
        if (mShareAction == null) {
            // The login name labels the share action, or an empty string when no user is logged
            // in.
            mShareAction = UMengShareUtil.initUMengSharUtil(getActivity(), bean == null ? "" : StringUtils.nullToString(bean.getLoginName()).toString());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // With the adapter cleared, the next setGridView builds a new adapter and new listeners
        // for the new grid view.
        adapter = null;
        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
        // Clearing the static share action makes the next onResume or un-hide rebuild it.
        mShareAction = null;
    }

    @OnClick({R.id.organization_chart_num, R.id.approval_pending_num, R.id.arranged_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.organization_chart_num:
                // 组织
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                Intent organizeIntent = new Intent(getActivity(), OrganizeManageA.class);
                organizeIntent.putExtra("parentId", "");
                startActivityIntent(organizeIntent);

                break;
            case R.id.approval_pending_num:
                // 审批
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                Intent approvalPendingIntent = new Intent(getActivity(), OfficeApplyForA.class);
                startActivityIntent(approvalPendingIntent);

                break;
            case R.id.arranged_num:
                // 已安排
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                Intent organizeIntent2 = new Intent(getActivity(), OrganizeManageA.class);
                organizeIntent2.putExtra("parentId", "");
                // The arranged card opens the same screen as the organization card, plus a type of
                // 1.
                organizeIntent2.putExtra("type", 1);
                startActivityIntent(organizeIntent2);
                break;
        }
    }
}
