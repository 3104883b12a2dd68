/*
 * Runs a workbench screen with three office counts at the top and a draggable grid of app tiles
 * that ends in a placeholder tile. In onResume, and whenever the fragment is shown again, it
 * requests the unread info count and the office counts. When closeDismiss gets the info count
 * address, it either fetches the full app list the first time or redraws the grid from the cached
 * list, so the badge text in no is set before the tiles are drawn. setGridView splits the flat
 * list into three lists by showRegion and shows only the first of them. Dragging reorders that
 * list and setSort posts the new id order, while tapping the placeholder opens the editor and
 * waits for a new list on RxBus.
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

public class NWorkbenchFragment extends NBaseFragment {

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
     * Tiles shown in the grid and the adapter's backing list: the items whose showRegion is 1,
     * followed by one null entry that stands for the last, non-app tile. Grid positions index
     * straight into this list.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansT = new ArrayList<>();
    /**
     * Items whose showRegion is 2. They are not displayed here, only handed to the editor and
     * appended by setSort.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansF = new ArrayList<>();
    /**
     * Items with an empty or any other showRegion, handled like workbenchBeansF.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansA = new ArrayList<>();
    /**
     * Flat list of all items. It is replaced by the allList response or by an RxBus message from
     * the editor, and rebuilt by setSort. Its size decides in closeDismiss whether the list must
     * be fetched again.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> allWorkbenchBeans = new ArrayList<>();
    /**
     * Created on the first setGridView for a view and nulled in onDestroyView, so a new view gets
     * a fresh adapter and fresh grid listeners.
     */
    CommonAdapter adapter;
    LoginNewBean loginBean;
    /**
     * Badge text for the 2010 tile, already formatted by the info count branch of dataSuccess; "0"
     * hides the badge.
     */
    private String no = "0";//信息消息数量

    private Gson gson = new Gson();
    /**
     * The single RxBus subscription waiting for the editor's result. It is disposed before being
     * replaced, after the first non-empty message, and in onDestroyView.
     */
    private Disposable subscribe;

    /**
     * Share action passed to tile clicks. initUMeng builds it once, and the userInfo response
     * rebuilds it.
     */
    private ShareAction mShareAction;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_workbench_fragment, null);
        // Injection has to happen here, before onActivityCreated uses workGridView and scrollView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        refresh();
    }


    private void initData() {
        infoCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both counts are requested here and again in onHiddenChanged, because a fragment that is
        // shown and hidden in place does not pass through onResume again.
        initData();
        getOfficeCount();
        if (mShareAction == null) {
            initUMeng();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
            getOfficeCount();
            if (mShareAction == null) {
                initUMeng();
            }
        }
    }

    private void initView() {
        // Hands the enclosing ScrollView to the drag grid and keeps the grid from taking focus.
        workGridView.setScrollView(scrollView);
        workGridView.setFocusable(false);
    }

    private void refresh() {
        // Only caches the host activity as BaseActivity; the cast fails if the host is any other
        // kind of activity.
        baseActivity = (BaseActivity) getActivity();

    }


    /**
     * 信息数量
     */
    private void infoCount() {
        try {
            // Sends an empty JSON body. The reply is handled under the same address in
            // dataSuccess, and closeDismiss for this address drives the grid.
            requestNet("https://api.example/app/fb/infoCountByUser",
                    new JSONObject(), "https://api.example/app/fb/infoCountByUser", "", false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询列表
     */
    private void allList() {
        try {
            // Called only from closeDismiss, when no items are cached yet.
            requestNet("https://api.example/app/sys/appCenter/allList",
                    new JSONObject(), "https://api.example/app/sys/appCenter/allList", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计接口
     */
    private void getOfficeCount() {
        try {
            requestNet("https://api.example/app/office/getOfficeCount",
                    new JSONObject(), "https://api.example/app/office/getOfficeCount", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求成功后，按对应url分别处理返回信息
     */
    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo, boolean showDialog) {

        super.dataSuccess(json, url, pageNo, showDialog);

        switch (url) {
            //信息数量
            case "https://api.example/app/fb/infoCountByUser":
                try {
                    // Caps the badge text: 150 gives "99+", 7 gives "7", and 0 or a negative count
                    // gives "0", which hides the badge. A missing infoNum leaves the previous text
                    // in place.
                    int infoNum = json.getInt("infoNum");
                    // 显示99+消息数（若未读消息总数大于99则显示99+）
                    if (infoNum > 99) {
                        no = "99+";
                    } else if (infoNum <= 0) {
                        no = "0";
                    } else {
                        no = infoNum + "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //列表
            case "https://api.example/app/sys/appCenter/allList":
                try {
                    // The reply is parsed into a BaseResult of NAllWorkbenchBean. Only code "0"
                    // changes the list, and a parse error is only logged, so the grid keeps its
                    // current tiles.
                    BaseResult baseSuccess = gson.fromJson(json.toString(), new TypeToken<BaseResult<NAllWorkbenchBean>>() {
                    }.getType());
                    if ("0".equals(baseSuccess.getCode())) {
                        // Cleared first, so a null data field leaves an empty list; setGridView
                        // then shows only the placeholder tile.
                        allWorkbenchBeans.clear();
                        if (baseSuccess.getData() != null){
                            allWorkbenchBeans =
                                    ((NAllWorkbenchBean)baseSuccess.getData()).getAppList();
                        }
                        setGridView();
                    }

                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
            case "https://api.example/app/office/getOfficeCount":
                try {
                    // getString throws when a key is absent, which skips all three setText calls,
                    // so the counts change together or not at all.
                    JSONObject data = json.getJSONObject("data");
                    String officeCount = data.getString("officeCount");
                    String applicateCount = data.getString("applicateCount");
                    String departmentTopTempCount = data.getString("departmentTopTempCount");

                    organizationChartNum.setText(StringUtils.nullToString(officeCount).toString());
                    approvalPendingNum.setText(StringUtils.nullToString(applicateCount).toString());
                    arrangedNum.setText(StringUtils.nullToString(departmentTopTempCount).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "https://api.example/ac/account/app/userInfo":
                RealNameUserInfo realNameUserInfo = gson.fromJson(json.toString(), RealNameUserInfo.class);
                // Companies (type "1") share under the company name and others under the personal
                // name, both taken from the first element of data. loginBean is set by initUMeng.
                if (loginBean.getType().equals("1")) {
                    mShareAction = UMengShareUtil.initUMengSharUtil(getActivity(), (realNameUserInfo.getData().get(0)).getCompanyName());
                } else {
                    mShareAction = UMengShareUtil.initUMengSharUtil(getActivity(), (realNameUserInfo.getData().get(0)).getName());
                }
                break;
            // The save reply needs no update, since the grid was already reordered locally before
            // setSort was called.
            case "https://api.example/app/fb/officeUserApp/saveAppSort":
                Log.e("d", "c");
                break;
            default:
                break;
        }


    }


    @Override
    protected void closeDismiss(CustomProgressDialog dialog, String url, boolean showDialog) {
        super.closeDismiss(dialog, url, showDialog);
        // For the info count address, this requests the list while none is cached. Otherwise it
        // redraws the grid from the cached list, so the new badge text shows; for example onResume
        // leads to infoCount, then here, then allList, dataSuccess and setGridView.
        switch (url) {
            //信息数量
            case "https://api.example/app/fb/infoCountByUser":
                if (allWorkbenchBeans.size() == 0) {
                    allList();
                } else {
                    dialog.dismiss();
                    setGridView();
                }
                break;
        }

    }

    /**
     * 改变工作台列表
     */
    private void setGridView() {

        // All three lists are rebuilt from allWorkbenchBeans on every call, and null entries are
        // skipped.
        workbenchBeansT.clear();
        workbenchBeansF.clear();
        workbenchBeansA.clear();

        if (allWorkbenchBeans.size() > 0){
            for (int i = 0; i < allWorkbenchBeans.size(); i++) {
                if (allWorkbenchBeans.get(i) == null){
                    continue;
                }
                // showRegion 为 1 放入常用列表，为 2 放入第二列表，其余（含空）放入全部列表
                if (StringUtils.isEmpty(allWorkbenchBeans.get(i).getShowRegion())){
                    workbenchBeansA.add(allWorkbenchBeans.get(i));
                    continue;
                }
                if (allWorkbenchBeans.get(i).getShowRegion().equals("1")){
                    workbenchBeansT.add(allWorkbenchBeans.get(i));
                }else if (allWorkbenchBeans.get(i).getShowRegion().equals("2")){
                    workbenchBeansF.add(allWorkbenchBeans.get(i));
                }else {
                    workbenchBeansA.add(allWorkbenchBeans.get(i));
                }
            }
        }
        // 显示常用应用的最后一个为更多
        workbenchBeansT.add(null);
        // The adapter and the grid listeners are set up once per view. Later calls only hand the
        // rebuilt list to the existing adapter.
        if (adapter != null) {
            adapter.refreshData(workbenchBeansT);
        } else {
            // convert receives null for the trailing entry and draws the fixed image and label for
            // it. The badge is hidden first, so a reused cell does not keep another tile's number.
            adapter = new CommonAdapter<NAllWorkbenchBean.NAllWorkbench>(getActivity(),
                    workbenchBeansT, R.layout.n_workbench_item) {
                @Override
                public void convert(ViewHolder holder, NAllWorkbenchBean.NAllWorkbench bean) {
                    // 获取对应的控件
                    ImageView workbenchImg = (ImageView) holder.getView(R.id.img);
                    TextView workbenchText = (TextView) holder.getView(R.id.text);
                    TextView workbenchNo = (TextView) holder.getView(R.id.no);
                    // 先隐藏数字
                    workbenchNo.setVisibility(View.GONE);
                    // 判断是否是最后一个
                    if (bean != null){
                        // Icons are loaded by appending the item's icon path to a fixed static
                        // base address.
                        String iconUrl = "https://static.example/frd/" + bean.getIcon();
                        Log.e("a",iconUrl);
                        Glide.with(getActivity())
                                .load(iconUrl)
                                .into(workbenchImg);
                        // 填写名字
                        workbenchText.setText(StringUtils.nullToString(bean.getName()).toString());
                        //appSubType 为 2010 的应用显示信息数量
                        String appSubType = StringUtils.nullToString(bean.getAppSubType()).toString();
                        // Only items with appSubType 2010 show the badge, and only when no is not
                        // "0".
                        switch (appSubType) {
                            case "2010":
                                // 判断是否有消息数量  有消息则显示数量
                                if (!no.equals("0")) {
                                    workbenchNo.setVisibility(View.VISIBLE);
                                    workbenchNo.setText(no);
                                } else {
                                    workbenchNo.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }else{
                        Glide.with(getActivity())
                                .load(R.drawable.n_workbench_gengduo)
                                .into(workbenchImg);
                        workbenchText.setText("更多");
                    }

                }
            };
            workGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The clicked position indexes workbenchBeansT, so the trailing null means the
                    // placeholder tile.
                    NAllWorkbenchBean.NAllWorkbench bean = workbenchBeansT.get(position);
                    //处理机构认证问题
                    if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                        return;
                    }

                    if (bean == null) {
                        //防止重复跳转
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(),
                                NWorkbenchEdit2Activity.class);
                        // All three lists go to the editor, each cast to Serializable. They are
                        // ArrayList instances created by this class and not reassigned.
                        intent.putExtra("workbenchBeansT", (Serializable) workbenchBeansT);
                        intent.putExtra("workbenchBeansF", (Serializable) workbenchBeansF);
                        intent.putExtra("workbenchBeansA", (Serializable) workbenchBeansA);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        // Any earlier subscription is dropped, so one editor round trip has only
                        // one listener.
                        if (subscribe != null && !subscribe.isDisposed()) {
                            subscribe.dispose();
                        }
                        // 接收编辑页返回的新列表
                        subscribe = RxBus.getDefault().
                                toObservable(String.class)
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String message) throws Exception {
                                        try {
                                            // A non-empty message is read as a JSON list of items
                                            // and replaces allWorkbenchBeans, and then the
                                            // subscription ends. The grid is not redrawn here; the
                                            // next closeDismiss for the info count redraws it,
                                            // since the list is no longer empty.
                                            if (!StringUtils.isEmpty(message)) {
                                                allWorkbenchBeans = gson.fromJson(message,
                                                        new TypeToken<List<NAllWorkbenchBean.NAllWorkbench>>() {
                                                        }.getType());

                                                if (subscribe != null && !subscribe.isDisposed()) {
                                                    subscribe.dispose();
                                                }
                                            }
                                        } catch (Exception e) {
                                            KLog.e(e);
                                        }
                                    }
                                });
                        return;
                    }
                    // Any real tile is handed to BaseUtils together with the share action.
                    BaseUtils.WorkbenchClickeU(getActivity(), bean,
                            mShareAction, null);
                }
            });
            workGridView.setAdapter(adapter);
            workGridView.setOnChangeListener(new DragGridView.OnChanageListener() {

                @Override
                public void onChange(int from, int to) {
                    NAllWorkbenchBean.NAllWorkbench bean =
                            workbenchBeansT.get(from);

                    // The trailing placeholder cannot be dragged; a toast says so and nothing
                    // moves.
                    if (bean == null) {
                        ToastUtils.showToast(getActivity(), "编辑按钮无法调整位置");
                        return;
                    }
                    // Clamping the target keeps the placeholder last. Example with [A, B, C,
                    // null]: a drag from 0 to 3 clamps to 2, then swaps (0,1) and (1,2) give [B,
                    // C, A, null], so A ends at position 2.
                    if (to >= workbenchBeansT.size() - 1) {
                        to = workbenchBeansT.size() - 2;
                    }
                    //移动条目
                    //如果 from less to 就互换位置，从小换到大
                    if (from < to) {
                        for (int i = from; i < to; i++) {
                            Collections.swap(workbenchBeansT, i, i + 1);
                        }
                    } else if (from > to) {
                        //如果from大于to，就从大到小互换进行
                        for (int i = from; i > to; i--) {
                            Collections.swap(workbenchBeansT, i, i - 1);
                        }
                    }

                    workbenchBeansT.set(to,bean);
                    adapter.notifyDataSetChanged();
                    // The new order is saved on the server right after every drop.
                    setSort();
                }

            });


        }
    }


    /**
     * 数据编辑完成，接口调用
     */
    private void setSort() {
        // allWorkbenchBeans is refilled in region order T, F, A, so the saved order keeps the
        // three groups apart. The ids are joined with commas and the placeholder null is skipped;
        // for example, ids 3, 5 and 9 give "3,5,9".
        allWorkbenchBeans.clear();
        allWorkbenchBeans.addAll(workbenchBeansT);
        allWorkbenchBeans.addAll(workbenchBeansF);
        allWorkbenchBeans.addAll(workbenchBeansA);
        String s = "";
        if (allWorkbenchBeans != null){
            for (int i = 0; i < allWorkbenchBeans.size(); i++) {
                if (allWorkbenchBeans.get(i) == null){
                    continue;
                }
                if (s.length() > 0){
                    s = s + ",";
                }
                s = s + allWorkbenchBeans.get(i).getId();

            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put("appUserIds",s);

            requestNetIsShow("https://api.example/app/fb/officeUserApp/saveAppSort",
                    object, "https://api.example/app/fb/officeUserApp/saveAppSort", "0", true, false,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUMeng() {
        // Stores loginBean for the userInfo branch of dataSuccess, then builds the share action
        // from the login name only when none exists yet.
        loginBean = MyApplication.getLoginBean();
        LoginNewBean.DataBean loginUser = MyApplication.getLoginUser();
        if (mShareAction == null) {
            mShareAction = UMengShareUtil.initUMengSharUtil(getActivity(), loginUser.getLoginName());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected views. adapter is cleared so the next view builds a new adapter
        // and sets listeners on its own grid, instead of handing data to an adapter bound to the
        // old grid.
        ButterKnife.reset(this);
        adapter = null;
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @OnClick({R.id.organization_chart_num, R.id.approval_pending_num,
            R.id.arranged_num})
    public void onViewClicked(View view) {
        // Every branch checks repeat clicks first and then authentication before opening a screen.
        // Both organization count headers open OrganizeManageA with an empty parentId, and the
        // arranged one adds type 1.
        switch (view.getId()) {
            case R.id.organization_chart_num:
                //防止重复跳转
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                //处理机构认证问题
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                //组织架构
                Intent intent2 = new Intent(getActivity(), OrganizeManageA.class);
                intent2.putExtra("parentId", "");
                startActivityIntent(intent2);
                break;
            case R.id.arranged_num:
                //防止重复跳转
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                //处理机构认证问题
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                //待安排数量
                Intent intent1 = new Intent(getActivity(), OrganizeManageA.class);
                intent1.putExtra("parentId", "");
                intent1.putExtra("type", 1);
                startActivityIntent(intent1);
                break;
            case R.id.approval_pending_num:
                //防止重复跳转
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                //处理机构认证问题
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                //待审批数量
                startActivityIntent(new Intent(getActivity(), OfficeApplyForA.class));
                break;
        }
    }
}
