/*
 * Shows a paged, filterable list of deposit records in two states, pending and confirmed, and lets
 * the user pick pending rows and confirm them in one batch. onCreate binds the views and sets up
 * the pending state. It then fires the deposit-list request plus three requests for the company,
 * station and cwd name lists that feed the filter popups. Every response comes back through
 * dataSuccess, which, depending on the URL, fills allData, one of the name lists, or handles a
 * confirm result. setListData pushes allData into one adapter that is created on the first load.
 * selectData, isAllSelect, type and yeshu are shared by the click handlers, row rendering and
 * responses, and changeType runs whenever the state or result set resets so that selection starts
 * empty.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.DepositDataBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 集团首页-押金
 */
public class NSubstationDepositActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;


    @InjectView(R.id.data_rec)
    PullToRefreshListView dataRec;
    @InjectView(R.id.data)
    HorizontalScrollView data;
    @InjectView(R.id.company)
    TextView company;
    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.depot_name)
    TextView depotName;
    @InjectView(R.id.station_name)
    TextView stationName;
    @InjectView(R.id.no_confirmed)
    Button noConfirmed;
    @InjectView(R.id.confirmed)
    Button confirmed;
    @InjectView(R.id.select_title)
    View selectTitle;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    @InjectView(R.id.all_select_bg)
    LinearLayout allSelectBg;
    @InjectView(R.id.query_hint)

    TextView queryHint;
    @InjectView(R.id.window_no)
    EditText windowNo;


    private int type = 0;  //0 状态为 待确认    1 状态为已确认


    /**
     * 批量选中的数据
     */
    Set<DepositDataBean> selectData = new HashSet<>();

    /**
     * Created on the first list response and refilled through refreshData after that; it is null
     * until then, which is why the all-select handler checks it.
     */
    private CommonAdapter<DepositDataBean> mAdapter;
    /**
     * Rows loaded so far: the first page replaces this list and later pages append to it, and both
     * the adapter and the all-select logic read it.
     */
    List<DepositDataBean> allData = new ArrayList<>();

    /**
     * True while the all-select toggle is on; kept in step with the selected state of the
     * allSelect image.
     */
    boolean isAllSelect = false;

    /**
     * These three lists are filled from the name-list responses and shown by showApplyType; each
     * keeps its old value until a response carries a non-null array.
     */
    private List<String> companyNameList;
    private List<String> stationNameList;
    private List<String> cwdNameList;
    private MyPopWindow myPopWindow;
    /**
     * Popup screen position, computed while the popup view is built and read when it is shown.
     */
    private float xs;
    private float ys;
    /**
     * Page number sent as pageNo. It starts at 1 and is reset to 1 before a fresh query. Each list
     * response replaces it with its next value, and -1 means there is no further page.
     */
    private int yeshu = 1;
    /**
     * Inner ListView of dataRec; it holds the adapter and the row click listener.
     */
    private ListView mListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pan mode lets the window shift instead of resizing when the keyboard opens for the
        // window-number field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_substation_deposit_activity);
        // Must run before initView and changeType, which both read the injected views.
        ButterKnife.inject(this);
        initView();
        // Sets up the selection column for the initial pending state before the first load.
        changeType();
        initData();

    }

    private void initView() {

        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText("");
        tvTitle.setText("押金");
        setTitleName("集团首页_" + tvTitle.getText().toString());
        noConfirmed.setSelected(true);
        confirmed.setSelected(false);

        // 设置PullRefreshListView上提加载时的加载提示
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Proxy for the end labels only: false excludes the start layout and true includes the end
        // layout.
        ILoadingLayout endLabelsProxy = dataRec.getLoadingLayoutProxy(
                false, true);
        endLabelsProxy.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabelsProxy.setRefreshingLabel("正在加载...");// 刷新时
        endLabelsProxy.setReleaseLabel("放开加载更多");// 上拉达到一定距离时，显示的提示


        //得到ListView对象
        mListView = dataRec.getRefreshableView();
        // In PULL_FROM_END mode only pull-up fires, so the pull-down callback is left empty.
        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // yeshu becomes -1 once the server reports no next page. The spinner still has to
                // be closed here, because no request goes out whose response would close it.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NSubstationDepositActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    getDepositList();
                }

            }
        });

    }


    /**
     * Each result is handled in its own case of dataSuccess, so a filter popup has no choices
     * until its own response has arrived.
     */
    private void initData() {
        getDepositList();
        getCompanyNameList(true);
        getStationNameList(true);
        getCwdNameList(true);
    }


    /**
     * Builds the query from the state, the page and the three filter texts plus the window number,
     * so a filter change takes effect only when the next request is sent. Any exception is printed
     * and dropped, and the list stays as it was.
     */
    private void getDepositList() {
        String path = "https://api.example/app/fb/getDepositList" + MyApplication.urlAdd;

        try {
            JSONObject obj = new JSONObject();
            obj.put("state", type);
            obj.put("pageNo", yeshu);
            obj.put("companyName", companyName.getText());
            obj.put("cwdName", depotName.getText());
            obj.put("stationName", stationName.getText());
            obj.put("winNumber", windowNo.getText());
            requestNet(path, obj, "https://api.example/app/fb/getDepositList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps onRefreshComplete in a Runnable passed to ThreadCommonUtils.runonuiThread. Both the
     * no-more-pages path and the list response use it to end the pull-up spinner.
     */
    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {

            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }


    //获取公司列表
    private void getCompanyNameList(boolean isShowDialog) {
        // Sends an empty body; the reply is read in the matching company case of dataSuccess.
        try {
            JSONObject obj = new JSONObject();
            requestNet("https://api.example/app/office/getCompanyNameList", obj, "https://api.example/app/office/getCompanyNameList", "0", isShowDialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取站点列表
    private void getStationNameList(boolean isShowDialog) {
        // Empty body; the reply is read in the station case of dataSuccess.
        try {
            JSONObject obj = new JSONObject();
            requestNet("https://api.example/app/office/getStationNameList", obj, "https://api.example/app/office/getStationNameList", "0", isShowDialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取cwd名称列表
    private void getCwdNameList(boolean isShowDialog) {
        // Empty body; the reply is read in the cwd case of dataSuccess.
        try {
            JSONObject obj = new JSONObject();
            requestNet("https://api.example/app/office/getCwdNameList", obj, "https://api.example/app/office/getCwdNameList", "0", isShowDialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Joins the selected rows' ids into one comma string. For example, ids a, b and c become
     * "a,b,c" with no trailing comma, because a comma is added only while another element follows.
     * HashSet order decides the sequence, and the caller only gets here with a non-empty set.
     */
    private void depositConfirm(){
        Iterator<DepositDataBean> s = selectData.iterator();
        String ids = "";
        while (s.hasNext()) {
            String  id = s.next().getId();
            if (s.hasNext()) {
                ids = ids + id + ",";
            } else {
                ids += id;
            }

        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("ids", ids);
            requestNet("https://api.example/app/fb/depositConfirm", obj, "https://api.example/app/fb/depositConfirm", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * After the base class handles the response, this dispatches on the same URL strings that the
     * request methods pass to requestNet.
     */
    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://api.example/app/office/getCompanyNameList":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    // Parses data as a map of string arrays and takes the array under
                    // companyNameList; a missing map or key keeps the previous list.
                    BaseResult baseResult = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    Map<String, String[]> map = (Map<String, String[]>) baseResult.getData();
                    if (map != null) {
                        String[] companyNames = map.get("companyNameList");
                        if (companyNames != null) companyNameList = Arrays.asList(companyNames);
                    }

                }
                break;
            case "https://api.example/app/office/getStationNameList":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    // Same parsing, reading the stationNameList key.
                    BaseResult baseResult = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    Map<String, String[]> map = (Map<String, String[]>) baseResult.getData();
                    if (map != null) {
                        String[] stationNames = map.get("stationNameList");
                        if (stationNames != null) stationNameList = Arrays.asList(stationNames);
                    }

                }
                break;
            case "https://api.example/app/office/getCwdNameList":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    // Same parsing, reading the cwdNameList key.
                    BaseResult baseResult = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    Map<String, String[]> map = (Map<String, String[]>) baseResult.getData();
                    if (map != null) {
                        String[] cwdNames = map.get("cwdNameList");
                        if (cwdNames != null) cwdNameList = Arrays.asList(cwdNames);
                    }

                }
                break;
            case "https://api.example/app/fb/getDepositList":
                Log.e("yaj...", jsonObject.toString());
                BaseResult<List<DepositDataBean>> depositResult = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<DepositDataBean>>>() {
                }.getType());
                // Page 1 replaces allData, and a null data field gives an empty list; later pages
                // append to it.
                if (yeshu == 1) {
                    allData = depositResult.getData() == null ? new ArrayList<DepositDataBean>() : depositResult.getData();
                } else if (depositResult.getData() != null) {
                    allData.addAll(depositResult.getData());
                    // All-select survives a new page only if that page is empty. For example, with
                    // all 20 loaded rows selected, a page that adds 10 rows turns the toggle off,
                    // because those 10 are not in selectData.
                    isAllSelect = isAllSelect && depositResult.getData().isEmpty();
                    allSelect.setSelected(isAllSelect);
                }

                // The record count and total come from the response's getSize() and getSum(), with
                // the sum formatted by MoneyUtils, not counted from allData.
                queryHint.setText("查询结果   共" + depositResult.getSize() + "条记录   合计" + MoneyUtils.moneyTOdouhao2(depositResult.getSum()) + "元");
                // Next page number from the server; -1 makes the next pull-up stop with a toast
                // instead of sending a request.
                yeshu = depositResult.getNext();
                setListData();
                refreshCompleteClose();

                break;
            case "https://api.example/app/fb/depositConfirm":
                try {
                    // The list reloads only when code is "0" and data.result is "success": it goes
                    // back to page 1, changeType clears the selection, and the list is fetched
                    // again. Code "0" with another result shows msg, and any other code does
                    // nothing here.
                    if(jsonObject.getString("code").equals("0")) {
                        JSONObject p = jsonObject.getJSONObject("data");
                        if (p.getString("result").equals("success")) {
                            yeshu = 1;
                            changeType();
                            getDepositList();
                        }else {
                            ToastUtils.showToast(NSubstationDepositActivity.this,jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The first call builds the adapter around allData and wires up row clicks. Later calls pass
     * the current allData to refreshData and redraw; after a page-1 load, that may be a new list
     * object.
     */
    private void setListData() {

        if (mAdapter != null) {
            mAdapter.refreshData(allData);
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapter == null) {
            mAdapter = new CommonAdapter<DepositDataBean>(this, allData, R.layout.n_substation_deposit2_item) {
                @Override
                public void convert(ViewHolder holder, DepositDataBean data, int position) {
                    // Even positions get the grey background and odd ones white, so rows 0, 2 and
                    // 4 are grey.
                    if (position % 2 == 0) {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                    } else {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    if (type == 0) {//0 状态为 待确认
                        holder.getView(R.id.select).setVisibility(View.VISIBLE);
                        //添加一个返回值为boolean类型的方法，如果添加集合之前就已经存在该元素了，则返回false，否则返回true。
                        // 前提是集合想要存储自定义对象时一定要覆写hashcode和equals方法
                        if (selectData.add(data)) {
                            // When add returns true, the row was not selected, so it is removed
                            // again at once. The set ends up unchanged either way, and only the
                            // checkbox shows whether the row is a member.
                            holder.getView(R.id.select).setSelected(false);
                            selectData.remove(data);
                        } else {
                            holder.getView(R.id.select).setSelected(true);
                        }
                    } else {
                        // Confirmed rows have no checkbox.
                        holder.getView(R.id.select).setVisibility(View.GONE);
                    }
                    ((TextView) holder.getView(R.id.company)).setText(StringUtils.nullToString(data.getCompanyName()).toString());
                    ((TextView) holder.getView(R.id.depot)).setText(StringUtils.nullToString(data.getCwdName()).toString());
                    ((TextView) holder.getView(R.id.station)).setText(StringUtils.nullToString(data.getStationName()).toString());
                    ((TextView) holder.getView(R.id.window_no_title)).setText(StringUtils.nullToString(data.getWinNumber()).toString());
                    ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(data.getAgencyName()).toString());
                    ((TextView) holder.getView(R.id.money)).setText(MoneyUtils.moneyTOdouhao2(data.getDepositAmount()));
                    ((TextView) holder.getView(R.id.state)).setText("0".equals(StringUtils.nullToString(data.getBranchState()).toString()) ? "待确认" : "已确认");


                }

                @Override
                public void convert(ViewHolder holder, DepositDataBean data) {

                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows can be picked only in the pending state.
                    if(type!=0){
                        return;
                    }
                    // position - 1 maps the clicked row to allData, so position 1 is allData[0].
                    // add toggles membership: a new item is marked, and an existing one is
                    // unmarked and removed.
                    if (selectData.add(allData.get(position - 1))) {
                        view.findViewById(R.id.select).setSelected(true);
                    } else {
                        view.findViewById(R.id.select).setSelected(false);
                        selectData.remove(allData.get(position - 1));
                    }
                    // Any click while all-select is on turns it off. Otherwise all-select turns on
                    // once every loaded row is selected, for example 10 of 10.
                    if (isAllSelect) {
                        isAllSelect = false;
                        allSelect.setSelected(false);
                    } else {
                        if (selectData.size() == allData.size()) {
                            isAllSelect = true;
                            allSelect.setSelected(true);
                        }
                    }
                }
            });
            mListView.setAdapter(mAdapter);

        }
    }


    /**
     * Replaces any open popup with a list of choices under pView. Picking one writes it into
     * pView, which the next list request sends as a filter.
     */
    private void showApplyType(final TextView pView, final List<String> list) {

        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                ListView lvAuditStatus = (ListView) view.findViewById(R.id.lv_audit_status);
                view.measure(0, 0);
                int[] location = new int[2];

                pView.getLocationOnScreen(location);
                view.measure(0, 0);
                // Aligns the popup's right edge with pView's right edge and places it just below.
                // For example, pView at x 300 with width 200 and a 150-wide popup gives xs 350.
                xs = location[0] + pView.getWidth() - view.getMeasuredWidth();
                ys = location[1] + pView.getHeight();


                lvAuditStatus.setAdapter(new CommonAdapter<String>(NSubstationDepositActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String data) {
                        holder.setText(R.id.tv_text, data);
                    }
                });
                lvAuditStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String data = list.get(position);
                        pView.setText(StringUtils.nullToString(data).toString());
                        myPopWindow.dissmiss();
                    }
                });

            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(this).create();
        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }

    /**
     * Every bound button lands here; for every id except back, a false from repeatClick() drops
     * the click.
     */
    @OnClick({R.id.company_name, R.id.depot_name, R.id.station_name, R.id.tv_back, R.id.no_confirmed, R.id.all_bt, R.id.batch_ok,R.id.confirmed,R.id.query})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.all_bt:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The set is always cleared first and refilled with every loaded row only when the
                // toggle turns on; notifyDataSetChanged then redraws the checkboxes from
                // selectData.
                isAllSelect = !isAllSelect;
                selectData.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    selectData.addAll(allData);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    allSelect.setSelected(false);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.batch_ok:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The screen name is recorded even when nothing is selected.
                setTitleName("集团首页_押金_批量确认");
                if (selectData.size() > 0){
                    depositConfirm();
                } else {
                    ToastUtils.showToast(NSubstationDepositActivity.this,"请选择要提交的项");
                }
                break;
            case R.id.company_name:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Each filter popup opens with the list from its own name request.
                showApplyType(companyName, companyNameList);
                break;
            case R.id.depot_name:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                showApplyType(depotName, cwdNameList);
                break;

            case R.id.station_name:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                showApplyType(stationName, stationNameList);
                break;
            case R.id.no_confirmed:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // If this state is already showing, nothing reloads and the selection is kept.
                if (type == 0) return;
                setTitleName("集团首页_押金_待确认");
                // The page reset and changeType run before the request, so the new state starts on
                // page 1 with no selection.
                yeshu = 1;
                type = 0;
                noConfirmed.setSelected(true);
                confirmed.setSelected(false);
                changeType();

                getDepositList();
                break;
            case R.id.confirmed:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Same early return and reset as the pending tab, for the confirmed state.
                if (type == 1) return;
                setTitleName("集团首页_押金_已确认");
                yeshu = 1;
                type = 1;
                noConfirmed.setSelected(false);
                confirmed.setSelected(true);
                changeType();

                getDepositList();
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Re-runs the list from page 1 with the current filters and drops the selection.
                yeshu = 1;
                changeType();
                getDepositList();
                break;

        }
    }

    /**
     * Clears the selection and the all-select toggle, then shows the select header and the
     * all-select control only in the pending state, matching the per-row checkboxes drawn in
     * setListData.
     */
    private void changeType() {
        selectData.clear();
        allSelect.setSelected(false);
        isAllSelect = false;

        if (type == 0) {
            selectTitle.setVisibility(View.VISIBLE);
            allSelectBg.setVisibility(View.VISIBLE);
        } else {
            selectTitle.setVisibility(View.GONE);
            allSelectBg.setVisibility(View.GONE);
        }
    }

}
