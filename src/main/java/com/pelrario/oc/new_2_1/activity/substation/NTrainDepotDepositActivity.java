/*
 * Shows a paged list of deposit records that can be filtered by company, depot, station and window
 * number, and switched between an unconfirmed tab and a confirmed tab. Every network call goes
 * through requestNet, and its answer comes back to dataSuccess under the same key string; there it
 * is parsed and updates the list, one of the three filter choice lists, or the confirmation state.
 * The page counter yeshu, the tab value type, the ticked set selectData and the loaded rows
 * allData are shared by the request, response and click code. Each reload from page 1 is preceded
 * by changeType, so selection starts empty. On the unconfirmed tab, rows can be ticked one by one
 * or all at once and then sent together for confirmation.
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
 * 主页-集团-押金
 */
public class NTrainDepotDepositActivity extends BaseActivity {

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
    /**
     * Built on the first list response and reused after that. It is null until then, which the
     * select-all handler checks before redrawing.
     */
    private CommonAdapter<DepositDataBean> mAdapter;
    private ListView mListView;
    private MyPopWindow myPopWindow;
    /**
     * Filled from server responses and shown in the popup by showApplyType. Stays null until the
     * matching response brings a non-null array.
     */
    private List<String> companyNameList;
    private List<String> stationNameList;
    private List<String> cwdNameList;
    /**
     * Rows currently ticked, possibly from several loaded pages. Membership relies on
     * DepositDataBean's equals and hashCode.
     */
    Set<DepositDataBean> selectData = new HashSet<>();
    /**
     * All rows loaded so far. Replaced on page 1, appended to on later pages, and indexed by row
     * click positions.
     */
    List<DepositDataBean> allData = new ArrayList<>();
    private int type = 0;//0:未确认  1：已确认

    /**
     * Popup screen position. These are fields rather than locals because the anonymous layout
     * callback writes them and showApplyType reads them afterwards.
     */
    private float xs;
    private float ys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate. Injection must come before initView,
        // changeType and initData, since all three use injected views. changeType runs before the
        // first request, so the tick column already matches type 0 when page 1 arrives.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_train_depot_activity);
        ButterKnife.inject(this);
        initView();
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
        // Only pulling from the end is enabled, so the pull-down callback stays empty and pull-up
        // is the way to load the next page.
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout loadingLayoutProxy = dataRec.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉加载");
        loadingLayoutProxy.setRefreshingLabel("正在加载...");
        loadingLayoutProxy.setReleaseLabel("放开加载更多");
        mListView = dataRec.getRefreshableView();
        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // yeshu holds the next page number from the last response. At -1 the spinner is
                // closed and no request is sent.
                if(yeshu == -1){
                    //没有更多数据
                    ToastUtils.showLongToast(NTrainDepotDepositActivity.this,"没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                getDepositList();
            }
        });
    }

    /**
     * Page to request next. It starts at 1, is reset to 1 before every reload, and is replaced by
     * each list response's next value.
     */
    private int yeshu = 1;
    /**
     * Four requests go out together and each answer is handled separately in dataSuccess, so they
     * may arrive in any order.
     */
    private void initData() {
        getDepositList();
        getCompanyNameList(true);
        getStationNameList(true);
        getCwdNameList(true);
    }

    /**
     * Sends the tab, the page number and the current filter texts. The filters are whatever the
     * three popup fields and the window-number box show right now, so a popup choice only takes
     * effect on the next query, tab switch or page load.
     */
    private void getDepositList(){
        String url = "https://app.example/app/fb/getDepositList" + MyApplication.urlAdd;
        try {
            JSONObject jb = new JSONObject();
            jb.put("state",type);
            jb.put("pageNo",yeshu);
            jb.put("companyName",companyName.getText());
            jb.put("cwdName",depotName.getText());
            jb.put("stationName",stationName.getText());
            jb.put("winNumber",windowNo.getText());
            requestNet(url, jb, "https://app.example/app/fb/getDepositList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCompleteClose() {
        // onRefreshComplete is posted to the UI thread through ThreadCommonUtils, so this helper
        // can be called from any thread.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }

    /**
     * flag is passed straight to requestNet; initData passes true.
     */
    private void getCompanyNameList(boolean flag) {
        try {
            JSONObject json = new JSONObject();
            requestNet("https://app.example/app/office/getCompanyNameList", json,
                    "https://app.example/app/office/getCompanyNameList", "0", flag, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getStationNameList(boolean flag) {
        try {
            JSONObject json = new JSONObject();
            requestNet("https://app.example/app/office/getStationNameList", json,
                    "https://app.example/app/office/getStationNameList", "0", flag, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCwdNameList(boolean flag) {
        try {
            JSONObject json = new JSONObject();
            requestNet("https://app.example/app/office/getCwdNameList", json,
                    "https://app.example/app/office/getCwdNameList", "0", flag, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the selected ids with commas and no trailing comma: ids a, b and c give "a,b,c", and a
     * single id gives just that id. The order follows HashSet iteration, not list order. batch_ok
     * calls this only when the set is non-empty.
     */
    private void depositConfirm(){
        String id = "";
        Iterator<DepositDataBean> iter = selectData.iterator();
        while (iter.hasNext()) {
            String name = iter.next().getId();
            if (iter.hasNext()) {
                id = id + name + ",";
            } else
                id = id + name;
        }

        try {
            JSONObject jb = new JSONObject();
            jb.put("ids",id);
            requestNet("https://app.example/app/fb/depositConfirm", jb,
                    "https://app.example/app/fb/depositConfirm", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo) {
        super.dataSuccess(json, url, pageNo);
        switch (url){
            case "https://app.example/app/office/getCompanyNameList":
                Log.d("gonsi", json.toString());
                if (json != null) {
                    // Each name-list answer is read as a map of string arrays. A missing data map
                    // or key leaves the previous list as it was. Arrays.asList wraps the array as
                    // a fixed-size list.
                    BaseResult<Map<String, String[]>> result = new Gson().fromJson(json.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    Map<String, String[]> ghsList = result.getData();
                    if(ghsList != null) {
                        String[] companyList = ghsList.get("companyNameList");
                        if (companyList != null)
                            companyNameList = Arrays.asList(companyList);
                    }
                }
                break;
            case "https://app.example/app/office/getStationNameList":
                Log.d("gonsi", json.toString());
                if (json != null) {
                    BaseResult<Map<String, String[]>> result = new Gson().fromJson(json.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    Map<String, String[]> ghsList = result.getData();
                    if(ghsList != null) {
                        String[] stationList = ghsList.get("stationNameList");
                        if (stationList != null)
                            stationNameList = Arrays.asList(stationList);
                    }
                }
                break;
            case "https://app.example/app/office/getCwdNameList":
                Log.d("gonsi", json.toString());
                if (json != null){
                    BaseResult<Map<String, String[]>> result = new Gson().fromJson(json.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    Map<String, String[]> cwdList = result.getData();
                    if (cwdList != null) {
                        String[] cwdNameList1 = cwdList.get("cwdNameList");
                        if (cwdNameList1 != null)
                            cwdNameList = Arrays.asList(cwdNameList1);
                    }
                }
                break;
            case "https://app.example/app/fb/getDepositList":
                Log.e("yaj...",json.toString());
                // On page 1 the rows replace allData, and a null data gives an empty list. On
                // later pages non-null rows are appended.
                BaseResult<List<DepositDataBean>> result = new Gson().fromJson(json.toString(),new TypeToken<BaseResult<List<DepositDataBean>>>(){}.getType());
                if (yeshu == 1) {
                    if(result.getData()==null){
                        allData = new ArrayList<>();
                    }else
                        allData = result.getData();
                }else {
                    if(result.getData()!=null) {
                        allData.addAll(result.getData());
                        // Select-all can stay on only if the new page adds no rows. Example: all
                        // 20 loaded rows are ticked and 10 unticked rows arrive, so isAllSelect
                        // becomes false and the header box is cleared.
                        isAllSelect = isAllSelect && result.getData().isEmpty();
                        allSelect.setSelected(isAllSelect);
                    }
                }
                // The count and the total come from the server's size and sum, not from the rows
                // loaded so far. The sum is formatted by MoneyUtils.
                queryHint.setText("查询结果   共" + result.getSize() + "条记录   合计"+ MoneyUtils.moneyTOdouhao2(result.getSum())+ "元");
                yeshu = result.getNext();//-1没有下一页  其他则有下一页
                // The list is redrawn before the pull spinner is closed.
                setListData();
                refreshCompleteClose();
                break;
            case "https://app.example/app/fb/depositConfirm":
                try {
                    // Only code 0 with a data result of success reloads from page 1 with the
                    // selection reset. Code 0 with any other result shows the server message, and
                    // any other code changes nothing on screen.
                    if (json.getString("code").equals("0")) {
                        if (json.getJSONObject("data").getString("result").equals("success")) {
                            yeshu = 1;
                            changeType();
                            getDepositList();
                        }else{
                            ToastUtils.showToast(this,json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The first call builds the adapter and the row click listener. Later calls only hand the new
     * allData to the existing adapter, and the click listener reads the allData field at click
     * time.
     */
    private void setListData() {
        if (mAdapter != null) {
            mAdapter.refreshData(allData);
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<DepositDataBean>(this, allData, R.layout.n_substation_deposit2_item) {
                @Override
                public void convert(ViewHolder holder, DepositDataBean t) {

                }

                @Override
                public void convert(ViewHolder helper, DepositDataBean item, int position) {
                    // Row shading alternates by position: even positions use color_f0f0f0 and odd
                    // ones white.
                    if (position % 2 == 0) {
                        helper.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                    } else {
                        helper.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if (type == 0) {
                        helper.getView(R.id.select).setVisibility(View.VISIBLE);
                        // The add-then-remove pair tests membership and leaves selectData
                        // unchanged. If add succeeds the row was not ticked, so it is drawn
                        // unticked and removed again; otherwise it is drawn ticked.
                        if (selectData.add(item)) {
                            helper.getView(R.id.select).setSelected(false);
                            selectData.remove(item);
                        } else {
                            helper.getView(R.id.select).setSelected(true);
                        }
                    } else {
                        helper.getView(R.id.select).setVisibility(View.GONE);
                    }
                    TextView textView = helper.getView(R.id.company);
                    textView.setText(StringUtils.nullToString(item.getCwdName()).toString());

                    TextView textView1 = helper.getView(R.id.depot);
                    textView1.setText(StringUtils.nullToString(item.getCompanyName()).toString());

                    TextView textView2 = helper.getView(R.id.station);
                    textView2.setText(StringUtils.nullToString(item.getStationName()).toString());

                    TextView textView3 = helper.getView(R.id.window_no_title);
                    textView3.setText(StringUtils.nullToString(item.getWinNumber()).toString());

                    TextView textView4 = helper.getView(R.id.name);
                    textView4.setText(StringUtils.nullToString(item.getAgencyName()).toString());

                    TextView textView5 = helper.getView(R.id.money);
                    textView5.setText(MoneyUtils.moneyTOdouhao2(item.getDepositAmount()));

                    TextView textView6 = helper.getView(R.id.state);
                    // A branch state of "0" shows the pending label; any other value shows the
                    // confirmed label.
                    textView6.setText("0".equals(StringUtils.nullToString(item.getBranchState()).toString())?"待确认":"已确认");

                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type == 0) {
                        // List position p maps to allData index p - 1, so the row at position 1 is
                        // allData[0]. If add succeeds the row was unticked and now becomes ticked;
                        // otherwise it is unticked and removed.
                        if (selectData.add(allData.get(position - 1))) {
                            view.findViewById(R.id.select).setSelected(true);
                        } else {
                            view.findViewById(R.id.select).setSelected(false);
                            selectData.remove(allData.get(position - 1));
                        }
                        // If select-all was on, this click can only have unticked a row, so
                        // select-all turns off. Otherwise it turns on once every loaded row is
                        // ticked: with 3 rows and 2 ticked, a click on the third gives 3 == 3.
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
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }
    /**
     * Opens a choice popup under pView listing the given list. Picking an item writes it into
     * pView, and getDepositList later reads it as a filter. Any earlier popup is dismissed first,
     * so only one is shown at a time.
     */
    private void showApplyType(final TextView pView, final List<String> list) {
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {

            @Override
            protected void setMapSettingViewWidget(View contentView) {
                ListView lvAuditStatus = (ListView) contentView.findViewById(R.id.lv_audit_status);
                contentView.measure(0, 0);

                int[] location = new int[2];
                pView.getLocationOnScreen(location);

                contentView.measure(0, 0);
                // Right-aligns the popup with pView and places it just below. Example: pView at x
                // 100 with width 200 and a popup width of 150 gives xs = 150. ys is pView's top
                // plus its height.
                xs = location[0] + pView.getWidth() - contentView.getMeasuredWidth();
                ys = location[1] + pView.getHeight();

                lvAuditStatus.setAdapter(new CommonAdapter<String>(NTrainDepotDepositActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String item) {
                        holder.setText(R.id.tv_text, item);
                    }
                });

                lvAuditStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String text = list.get(position);
                        pView.setText(StringUtils.nullToString(text).toString());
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
        // The popup lands at the computed spot only if the layout callback has already written xs
        // and ys by this call.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }
    boolean isAllSelect = false;

    /**
     * Every click except back goes through RepeatClickUtils.repeatClick and returns early when it
     * gives false.
     */
    @OnClick({R.id.all_bt, R.id.batch_ok, R.id.no_confirmed, R.id.confirmed, R.id.query,R.id.tv_back,R.id.company_name,R.id.station_name,R.id.depot_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.company_name:
                if (!RepeatClickUtils.repeatClick())   return;
                showApplyType(companyName, companyNameList);
                break;
            case R.id.station_name:
                if (!RepeatClickUtils.repeatClick())   return;
                showApplyType(stationName, stationNameList);
                break;
            case R.id.depot_name:
                if (!RepeatClickUtils.repeatClick())   return;
                showApplyType(depotName, cwdNameList);
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) return;
                yeshu = 1;
                changeType();
                getDepositList();
                break;
            case R.id.all_bt:
                if (!RepeatClickUtils.repeatClick()) return;
                // Select-all flips and the set is cleared; when turning on, the set is refilled
                // with every loaded row. notifyDataSetChanged then redraws the ticks from
                // selectData.
                isAllSelect = !isAllSelect;
                selectData.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    selectData.addAll(allData);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    allSelect.setSelected(false);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.batch_ok:
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("集团首页_押金_批量确认");
                // Confirmation is sent only with at least one ticked row; otherwise a prompt toast
                // is shown.
                if (selectData.size() > 0) {
                    depositConfirm();
                } else {
                    ToastUtils.showToast(this, "请选择要提交的项");
                }
                break;
            case R.id.no_confirmed:
                if (!RepeatClickUtils.repeatClick()) return;
                // Clicking the tab that is already active does nothing. Switching resets the page
                // to 1, sets type and the button states, clears the selection through changeType,
                // and reloads.
                if (type == 0) return;
                setTitleName("集团首页_押金_待确认");
                yeshu = 1;
                type = 0;
                noConfirmed.setSelected(true);
                confirmed.setSelected(false);
                changeType();
                getDepositList();
                break;
            case R.id.confirmed:
                if (!RepeatClickUtils.repeatClick()) return;
                if (type == 1) return;
                setTitleName("集团首页_押金_已确认");
                yeshu = 1;
                type = 1;
                noConfirmed.setSelected(false);
                confirmed.setSelected(true);
                changeType();
                getDepositList();
                break;
        }
    }


    /**
     * Clears all selection state and shows the tick column header and the select-all bar only when
     * type is 0, where rows can be confirmed. It runs before each reload from page 1, so old ticks
     * never carry over to the new rows.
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
