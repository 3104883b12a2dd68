/*
 * Shows a paged, filterable list of summary records loaded from the server, with pull-to-refresh
 * at both ends. onCreate binds the views, sets up the list and requests the station names used by
 * the first filter. onResume and the search button restart at page 1 through summaryList.
 * Responses arrive in dataSuccess, which either fills stationList and stationNameList or replaces
 * or extends summaryBeans and passes it to the adapter in setDatas. Three popup filters built in
 * showApplyType write into one, two and three, and the two text fields are read each time
 * summaryList builds a request.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.bean.NOrganizationBean;
import com.pelrario.oc.new_2_1.bean.NSummaryBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NQuickOverviewActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rcy)
    PullToRefreshListView dataRcy;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.state_icon)
    ImageView stateIcon;
    @InjectView(R.id.arrears)
    TextView arrears;
    @InjectView(R.id.import_data)
    TextView importData;
    @InjectView(R.id.unfold_img)
    ImageView unfoldImg;
    @InjectView(R.id.win_number)
    EditText winNumber;
    @InjectView(R.id.number)
    EditText number;
    /**
     * Page number to request next: set to 1 to start over, then replaced by the server's next
     * value after each successful page.
     */
    private int yeshu = 1;

    CommonAdapter<NSummaryBean> mAdapter;
    private ListView mListView;
    /**
     * Rows behind the list: replaced on page 1, appended to on later pages, and read by position
     * in the item click handler.
     */
    private List<NSummaryBean> summaryBeans = new ArrayList<>();
    /**
     * stationList and stationNameList stay aligned with an offset of one: stationNameList starts
     * with a placeholder label, so name k matches stationList entry k-1.
     */
    private List<NOrganizationBean> stationList = new ArrayList<>();
    private List<String> stationNameList = new ArrayList<>();
    private List<String> arrearsList = new ArrayList<>();
    private List<String> importDataList = new ArrayList<>();
    private MyPopWindow myPopWindow;
    private float xs;
    private float ys;
    /**
     * Current officeId, debtType and importState filter values; empty string when the first entry
     * of a popup list is chosen.
     */
    private String one = "", two = "", three = "";
    @InjectView(R.id.arrears_icon)
    ImageView arrearsIcon;
    @InjectView(R.id.import_data_icon)
    ImageView importDataIcon;
    @InjectView(R.id.unfold)
    TextView unfold;
    private NAllWorkbenchBean.NAllWorkbench appCenter;
    /**
     * Read from the launching intent; the value "1" hides the station filter here and the gs row
     * in every list item.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_quick_overview_activity);
        ButterKnife.inject(this);
        // initView must run after inject, because it reads the bound view fields.
        initView();
        initData();
    }

    private void initData() {
        // The first entry of each filter list is a heading that clears the filter when picked;
        // each other entry maps to a code equal to its index minus one, e.g. the second entry
        // gives debtType "0".
        arrearsList.add("欠缴情况筛选");
        arrearsList.add("欠缴票款");
        arrearsList.add("欠缴迟交金");
        arrearsList.add("欠缴技术服务费");
        arrearsList.add("欠缴手续费");

        importDataList.add("导入数据筛选（当日）");
        importDataList.add("未导入数据");
        importDataList.add("已导入数据");

        getStationNameList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is also the first load of the list;
        // returning from the details screen reloads from page 1.
        yeshu = 1;
        summaryList();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        appCenter = (NAllWorkbenchBean.NAllWorkbench) getIntent().getSerializableExtra("appCenter");
        type = getIntent().getStringExtra("type");
        if (type!=null&&type.equals("1")){
            state.setVisibility(View.GONE);
            stateIcon.setVisibility(View.GONE);
        }

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title) ? "概述快捷" : title);

        // isUnfold starts false, so the arrears and import filters stay hidden until unfold_layout
        // is tapped.
        arrears.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
        arrearsIcon.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
        importData.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
        importDataIcon.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
        // The inner ListView gets its item click listener later, in setDatas.
        mListView = dataRcy.getRefreshableView();

        // BOTH enables pull-down, which restarts at page 1, and pull-up, which loads the page held
        // in yeshu.
        dataRcy.setMode(PullToRefreshBase.Mode.BOTH);//设置上下拉刷新
        dataRcy.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        dataRcy.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        dataRcy.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        dataRcy.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        dataRcy.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        dataRcy.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");

        dataRcy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                yeshu = 1;
                summaryList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // -1 marks that the last page has already been loaded
                if (yeshu == -1) {
                    showToast("没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    summaryList();

                }
            }
        });
    }

    private void refreshCompleteClose() {
        // Stops the refresh indicator; called both when there are no more pages and whenever a
        // summary response arrives.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRcy.onRefreshComplete();
            }
        });
    }

    private void getStationNameList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty JSON body; the reply is handled in the station branch of dataSuccess.
            requestNet("https://portal.example/app/office/getStationList", jsonObject,
                    "https://portal.example/app/office/getStationList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void summaryList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The text fields are read at call time, so typed values take effect on the next
            // search, pull or resume with no extra step.
            jsonObject.put("officeId", one);
            jsonObject.put("winNumber", winNumber.getText().toString());
            jsonObject.put("agentOfficeName", number.getText().toString());
            jsonObject.put("debtType", two);
            jsonObject.put("importState", three);
            jsonObject.put("pageNo", yeshu);
            requestNet("https://portal.example/app/fb/agency/summaryList", jsonObject,
                    "https://portal.example/app/fb/agency/summaryList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String requestUrl, String pageNo) {
        super.dataSuccess(jsonObject, requestUrl, pageNo);
        // Responses are told apart by requestUrl, which matches the strings passed to requestNet
        // in getStationNameList and summaryList.
        switch (requestUrl) {
            case "https://portal.example/app/office/getStationList":
                // The list is rebuilt from scratch with the placeholder first, which keeps the
                // offset-by-one alignment with stationList that showApplyType relies on.
                stationNameList.clear();
                stationNameList.add("归属机构");
                if (jsonObject != null) {
                    try {
                        BaseResult<List<NOrganizationBean>> baseResult = new Gson().fromJson(jsonObject.toString(),
                                new TypeToken<BaseResult<List<NOrganizationBean>>>() {
                                }.getType());
                        List<NOrganizationBean> organizationBeans = baseResult.getData();
                        if (organizationBeans != null) {
                            // stationList is replaced only when data is present; on null data or a
                            // parse error, stationNameList holds only the placeholder.
                            stationList = organizationBeans;
                            if (stationList != null && stationList.size() > 0) {
                                for (int k = 0; k < organizationBeans.size(); k++) {
                                    stationNameList.add(stationList.get(k).getName());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("" + requestUrl, String.valueOf(e.getMessage()));
                    }
                }
                break;
            case "https://portal.example/app/fb/agency/summaryList":
                refreshCompleteClose();
                if (jsonObject != null) {
                    try {
                        BaseResult<List<NSummaryBean>> baseResult = new Gson().fromJson(jsonObject.toString(),
                                new TypeToken<BaseResult<List<NSummaryBean>>>() {
                                }.getType());
                        // Only code "0" counts as success; on any other code the server message is
                        // shown, and summaryBeans and yeshu keep their values.
                        if (baseResult.getCode().equals("0")) {
                            // Page 1 replaces the list, with an empty one when data is null; later
                            // pages append, so rows follow page order.
                            if (yeshu == 1) {
                                if (baseResult.getData() == null) {
                                    summaryBeans = new ArrayList();
                                } else {
                                    summaryBeans = baseResult.getData();
                                }
                            } else {
                                if (baseResult.getData() != null) {
                                    summaryBeans.addAll(baseResult.getData());
                                }
                            }
                            // yeshu takes the server's next page value, which the pull-up handler
                            // checks before loading more.
                            yeshu = baseResult.getNext();
                            setDatas();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    } catch (Exception e) {
                        Log.e("" + requestUrl, String.valueOf(e.getMessage()));
                    }
                }
                break;
        }
    }

    private void setDatas() {
        // The adapter is created only once; later calls pass the current summaryBeans, which
        // matters because page 1 assigns a new list object.
        if (mAdapter != null) {
            mAdapter.refreshData(summaryBeans);
        } else {
            mAdapter = new CommonAdapter<NSummaryBean>(NQuickOverviewActivity.this,
                    summaryBeans, R.layout.n_quick_overview_item) {
                @Override
                public void convert(ViewHolder helper, NSummaryBean item) {

                }

                @Override
                public void convert(ViewHolder helper, NSummaryBean item, int position) {
                    // Each row fills nine text views from the item, passing strings through
                    // StringUtils helpers and amounts through MoneyUtils.moneyTOdouhao2.
                    TextView str1 = (TextView) helper.getView(R.id.str1);
                    str1.setText(StringUtils.nullToString2(item.getParentNames()).toString());
                    LinearLayout gs = (LinearLayout) helper.getView(R.id.gs);
                    if ("1".equals(type)){
                        gs.setVisibility(View.GONE);
                    }else{
                        gs.setVisibility(View.VISIBLE);
                    }
                    TextView str2 = (TextView) helper.getView(R.id.str2);
                    str2.setText(StringUtils.nullToString(item.getWinNumber()).toString());
                    TextView str3 = (TextView) helper.getView(R.id.str3);
                    str3.setText(StringUtils.nullToString(item.getAgentOfficeName()).toString());
                    TextView str4 = (TextView) helper.getView(R.id.str4);
                    String s = "";
                    // Status codes "0" to "3" map to four labels; null or any other code leaves
                    // the cell empty.
                    if (item.getCertificationStatus() != null) {
                        switch (item.getCertificationStatus()) {
                            case "0":
                                s = "未认证";
                                break;
                            case "1":
                                s = "提交未审核";
                                break;
                            case "2":
                                s = "已认证";
                                break;
                            case "3":
                                s = "认证失败";
                                break;
                        }
                    }
                    str4.setText(s);
                    TextView str5 = (TextView) helper.getView(R.id.str5);
                    str5.setText(StringUtils.nullToString(item.getTrainOfficeName()).toString());
                    TextView str6 = (TextView) helper.getView(R.id.str6);
                    str6.setText(MoneyUtils.moneyTOdouhao2(item.getDebtWaitRecharge()));
                    TextView str7 = (TextView) helper.getView(R.id.str7);
                    str7.setText(MoneyUtils.moneyTOdouhao2(item.getDebtWaitRechargeLateFee()));
                    TextView str8 = (TextView) helper.getView(R.id.str8);
                    // Shows the yes label only for the exact string "1"; null or any other value
                    // shows no.
                    str8.setText(item.getIsTriggerWarning() != null && item.getIsTriggerWarning().equals("1") ? "是" : "否");
                    TextView str9 = (TextView) helper.getView(R.id.str9);
                    str9.setText(StringUtils.nullToString(item.getTriggerReason()).toString());
                }
            };

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!RepeatClickUtils.repeatClick()) return;

                    // position is shifted by one because of the pull-to-refresh header
                    NSummaryBean summaryBean = summaryBeans.get(position - 1);
                    Intent intent = new Intent(NQuickOverviewActivity.this, NQuickOverviewDetailsActivity.class);
                    intent.putExtra("summaryBean", summaryBean);
                    intent.putExtra("appCenter", appCenter);
                    startActivity(intent);
                }
            });
            dataRcy.setAdapter(mAdapter);
        }
    }


    @OnClick({R.id.tv_back, R.id.state, R.id.arrears, R.id.import_data, R.id.search, R.id.unfold_layout})
    public void onViewClicked(View view) {
        if (!RepeatClickUtils.repeatClick2(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.state:
                // The int passed to showApplyType picks which filter field a choice writes: 0 for
                // one, 1 for two, 2 for three.
                showApplyType(state, stationNameList, 0);
                break;
            case R.id.arrears:
                showApplyType(arrears, arrearsList, 1);
                break;
            case R.id.import_data:
                showApplyType(importData, importDataList, 2);
                break;
            case R.id.search:
                // Search restarts at page 1, so results for the new filters replace the list
                // instead of being appended to it.
                yeshu = 1;
                summaryList();
                break;
            case R.id.unfold_layout:
                // Toggles the two extra filters; the arrow's selected state and the unfold label
                // follow isUnfold.
                isUnfold = !isUnfold;
                unfoldImg.setSelected(isUnfold);
                unfold.setText(isUnfold?"收起":"展开");
                arrears.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
                arrearsIcon.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
                importData.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
                importDataIcon.setVisibility(isUnfold ? View.VISIBLE : View.GONE);
                break;
        }
    }
    /**
     * false means the arrears and import filters are collapsed.
     */
    private boolean isUnfold = false;

    /**
     * Inside this method and its listeners, the int parameter type shadows the activity's type
     * string.
     */
    private void showApplyType(final TextView pView, final List<String> list, final int type) {
        // Any open popup is dismissed first, so myPopWindow refers only to the latest one.
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View anchorView) {
                ListView listView = (ListView) anchorView.findViewById(R.id.lv_audit_status);
                // measure(0, 0) runs before getMeasuredWidth so the popup's unconstrained width is
                // available before it is shown.
                anchorView.measure(0, 0);
                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                anchorView.measure(0, 0);

                // Aligns the popup's right edge with the anchor's right edge and its top with the
                // anchor's bottom; e.g. an anchor at x 500 with width 200 and a popup width of 300
                // gives xs 400.
                xs = location[0] + pView.getWidth() - anchorView.getMeasuredWidth();
                ys = location[1] + pView.getHeight();

                listView.setAdapter(new CommonAdapter<String>(NQuickOverviewActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder helper, String item) {
                        helper.setText(R.id.tv_text, item);
                    }

                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (type == 0) {
                            if (position == 0) {
                                one = "";
                            } else {
                                // position - 1 skips the placeholder at index 0 of
                                // stationNameList, so position 1 picks stationList entry 0.
                                one = stationList.get(position - 1).getId();
                            }
                        } else if (type == 1) {
                            if (position == 0) {
                                two = "";
                            } else {
                                // The code is the entry's index minus the heading, so position 2
                                // in arrearsList gives "1".
                                two = position - 1 + "";
                            }
                        } else {
                            if (position == 0) {
                                three = "";
                            } else {
                                three = position - 1 + "";
                            }
                        }
                        // The anchor shows the chosen entry's text, including the heading when
                        // position 0 clears the filter.
                        String name = list.get(position);
                        pView.setText(StringUtils.nullToString(name).toString());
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
        // xs and ys are fields rather than locals so that the values set inside
        // setMapSettingViewWidget can be read here.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }

}
