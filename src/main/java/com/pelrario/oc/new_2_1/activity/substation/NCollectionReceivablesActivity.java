/*
 * Shows a paged list of pending payments, filtered by station, agency name and win number, lets
 * the user select rows, and sends a payment notice for the selected ids. Requests go out through
 * the inherited requestNet and come back through dataSuccess, which routes each response by its
 * url. The station list fills the popup picker, the pending list fills or extends
 * waitRechargeBeans and the total, and a successful notice clears the selection and reloads page
 * one. yeshu holds the next page to request and becomes -1 when the server reports no more.
 * Selection lives in waitRechargeBeanSet, and isAllSelect mirrors the all-select icon.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.NWaitRechargeBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.JsonUtils;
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

import org.json.JSONObject;

public class NCollectionReceivablesActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.data_rcy)
    PullToRefreshListView dataRcy;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    @InjectView(R.id.station_name)
    TextView stationName;
    @InjectView(R.id.win_number)
    EditText winNumber;
    @InjectView(R.id.company_name)
    EditText companyName;
    /**
     * Choices for the station popup. It is empty until the station response arrives, then replaced
     * by the fixed-size list from Arrays.asList.
     */
    private List<String> stationNameList = new ArrayList<>();
    private MyPopWindow myPopWindow;
    /**
     * Popup screen position. It is written while the popup content is set up and read by
     * showAtLocation in showApplyType.
     */
    private float xs, ys;
    private ListView mListView;
    /**
     * Rows shown by the adapter. Page one replaces this list and later pages append to it.
     */
    private List<NWaitRechargeBean> waitRechargeBeans = new ArrayList<>();
    /**
     * Selected rows. Membership uses the bean's equals and hashCode, and the adapter, item clicks
     * and waitRechargeNotice all read it.
     */
    private Set<NWaitRechargeBean> waitRechargeBeanSet = new HashSet<>();
    /**
     * Next page number to request. It is reset to 1 by query and by a successful notice, then set
     * from the server's next value after each page, and -1 stops pull-up loading.
     */
    private int yeshu = 1;
    private boolean isAllSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_collection_receivables_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("账款催收");
        setTitleName(tvTitle.getText().toString());

        // Only pulling from the bottom is enabled, so the pull-down callback below stays empty and
        // pull-up loads the next page.
        dataRcy.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout load = dataRcy.getLoadingLayoutProxy(false, true);
        load.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        load.setRefreshingLabel("正在加载...");// 刷新时
        load.setReleaseLabel("放开加载更多");// 上拉达到一定距离时，显示的提示
        mListView = dataRcy.getRefreshableView();
        dataRcy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A -1 from the last response means no further pages. The spinner is closed here
                // because no request will complete it.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NCollectionReceivablesActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                getWaitRechargeList();
            }
        });
    }


    private void initData() {
        getStationNameList();
        getWaitRechargeList();
    }

    /**
     * Ends the pull-up spinner. It is posted through ThreadCommonUtils.runonuiThread so it can be
     * called from any thread.
     */
    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRcy.onRefreshComplete();

            }
        });
    }


    //获取站点下拉搜索的数据
    private void getStationNameList() {
        try {
            JSONObject jsonObject = new JSONObject();
            String url = "https://oc-server.example/app/office/getStationNameList";
            // The url is passed both as address and as tag, and dataSuccess switches on it to find
            // this response.
            requestNet(url, jsonObject, url,
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取待缴款的列表
    private void getWaitRechargeList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The three filter texts and the current page form the query; the station text comes
            // from the popup choice.
            jsonObject.put("stationName", stationName.getText());
            jsonObject.put("agencyName", companyName.getText());
            jsonObject.put("winNumber", winNumber.getText());
            jsonObject.put("pageNo", yeshu);

            String url = "https://oc-server.example/app/fb/getWaitRechargeList";
            requestNet(url, jsonObject, url,
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通知缴款
     */
    private void waitRechargeNotice() {

        // Joins the selected ids with commas and no trailing comma. For example, ids 7, 9 and 12
        // give "7,9,12", in the set's iteration order, which HashSet does not fix.
        String orderCodes = "";
        Iterator it = waitRechargeBeanSet.iterator();
        while (it.hasNext()) {
            String selectID = ((NWaitRechargeBean) it.next()).getId();
            if (it.hasNext()) {
                orderCodes = orderCodes + selectID + ",";
            } else {
                orderCodes = orderCodes + selectID;
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ids", orderCodes);

            String url = "https://oc-server.example/app/fb/waitRechargeNotice";
            requestNet(url, jsonObject, url,
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, String pageNo) {
        // Responses are told apart by url, so each case string must match the url its request
        // used.
        super.dataSuccess(jo, url, pageNo);
        switch (url) {
            case "https://oc-server.example/app/office/getStationNameList":
                Log.d("gonsi", jo.toString());
                if (jo != null) {
                    try {
                        Gson gson = new Gson();
                        // data is parsed as a map whose stationNameList entry holds the station
                        // names. A missing data or entry keeps the old list, and parse errors are
                        // swallowed.
                        BaseResult<Map<String, String[]>> mSub = gson.fromJson(jo.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                        }.getType());
                        if (mSub.getData() != null) {
                            String[] stationNames = mSub.getData().get("stationNameList");
                            if (stationNames != null) {
                                stationNameList = Arrays.asList(stationNames);
                            }
                        }
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }
                }
                break;
            case "https://oc-server.example/app/fb/getWaitRechargeList":
                Log.d("gonsi", jo.toString());
                // The spinner is closed before parsing so it ends even when parsing throws.
                refreshCompleteClose();
                if (jo != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<List<NWaitRechargeBean>> waitRechargeResult = gson.fromJson(jo.toString(), new TypeToken<BaseResult<List<NWaitRechargeBean>>>() {
                        }.getType());
                        List<NWaitRechargeBean> beans1 = waitRechargeResult.getData();
                        // Page one (first load, a query, or after a notice) replaces the rows.
                        // Later pages append, and a null data adds nothing.
                        if (yeshu == 1) {
                            waitRechargeBeans = (waitRechargeResult.getData() == null) ? new ArrayList<NWaitRechargeBean>() : waitRechargeResult.getData();
                        } else {
                            if (waitRechargeResult.getData() != null) {
                                waitRechargeBeans.addAll(waitRechargeResult.getData());
                            }
                        }
                        // The total comes from the response's sum formatted by
                        // MoneyUtils.moneyTOdouhao2, not from adding up the loaded rows.
                        total.setText("未缴金额    合计" + MoneyUtils.moneyTOdouhao2(waitRechargeResult.getSum()) + "元");
                        // The server supplies the next page number; -1 makes onPullUpToRefresh
                        // refuse further loads.
                        yeshu = waitRechargeResult.getNext();
                        setCollection();
                    } catch (Exception e) {
                        // 解析失败时忽略
                    }

                }
                break;
            case "https://oc-server.example/app/fb/waitRechargeNotice":
                if (jo != null) {
                    // Success is a code string containing "0". The selection and all-select icon
                    // are then cleared and page one is requested again.
                    if (JsonUtils.getStr(jo, "code").contains("0")) {
                        showToast("操作成功");
                        isAllSelect = false;
                        waitRechargeBeanSet.clear();
                        allSelect.setSelected(false);
                        yeshu = 1;
                        getWaitRechargeList();
                    } else {
                        // On failure the server's msg is shown and the selection is kept, so the
                        // user can send again.
                        showToast(JsonUtils.getStr(jo, "msg"));
                    }
                }
                break;
        }
    }


    /**
     * Pushes waitRechargeBeans into the list. The adapter and item-click handler are built on the
     * first call only; later calls refresh the adapter's data.
     */
    private void setCollection() {
        // While all-select is on, the set is rebuilt from the current rows, so rows from a newly
        // loaded page count as selected too.
        if (isAllSelect) {
            waitRechargeBeanSet.clear();
            waitRechargeBeanSet.addAll(waitRechargeBeans);
        }
        if (mAdapter != null) {
            mAdapter.refreshData(waitRechargeBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new CommonAdapter<NWaitRechargeBean>(this, waitRechargeBeans, R.layout.n_collection_receivables_item) {
                @Override
                public void convert(ViewHolder helper, NWaitRechargeBean item, int position) {
                    if (isAllSelect) {
                        helper.getView(R.id.select).setSelected(true);
                    } else {
                        helper.getView(R.id.select).setSelected(false);
                    }
                    // Add-then-remove tests membership without changing the set. A successful add
                    // means the row was not selected, so it shows unselected and the item is taken
                    // out again; a failed add means it was already selected. This result sets the
                    // icon, whatever the isAllSelect branch above chose.
                    if (waitRechargeBeanSet.add(item)) {
                        helper.getView(R.id.select).setSelected(false);
                        waitRechargeBeanSet.remove(item);
                    } else {
                        helper.getView(R.id.select).setSelected(true);
                    }
                    ((TextView) helper.getView(R.id.receivable_time_str)).setText(StringUtils.nullToString(item.getShouldPayDate()).toString());
                    ((TextView) helper.getView(R.id.receivable_str)).setText(StringUtils.nullToString(item.getTypeName()).toString());
                    ((TextView) helper.getView(R.id.superior_str)).setText(StringUtils.nullToString(item.getStationName()).toString());
                    ((TextView) helper.getView(R.id.company_name_str)).setText(StringUtils.nullToString(item.getAgencyName()).toString());
                    ((TextView) helper.getView(R.id.win_number_str)).setText(StringUtils.nullToString(item.getWinNumber()).toString());
                    ((TextView) helper.getView(R.id.unpaid_str)).setText(MoneyUtils.moneyTOdouhao2(item.getWaitRecharge()));
                }

                @Override
                public void convert(ViewHolder holder, NWaitRechargeBean item) {

                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions count one leading header row of the pull-to-refresh list, so i - 1
                    // indexes waitRechargeBeans. A successful add selects the row; otherwise the
                    // row is removed from the selection.
                    if (waitRechargeBeanSet.add(waitRechargeBeans.get(i - 1))) {
                        view.findViewById(R.id.select).setSelected(true);

                    } else {
                        waitRechargeBeanSet.remove(waitRechargeBeans.get(i - 1));
                        view.findViewById(R.id.select).setSelected(false);
                    }

                    // A click while all-select is on deselects that row, so the flag and icon turn
                    // off. Otherwise, a selection that now covers every loaded row turns them on.
                    if (isAllSelect) {
                        isAllSelect = false;
                        allSelect.setSelected(false);
                    } else {

                        if (waitRechargeBeanSet.size() == waitRechargeBeans.size()) {
                            isAllSelect = true;
                            allSelect.setSelected(true);
                        }
                    }


                }
            });

            dataRcy.setAdapter(mAdapter);
        }

    }


    CommonAdapter<NWaitRechargeBean> mAdapter;


    /**
     * Shows a popup list of the given strings under anchorView; choosing one writes it into
     * anchorView and closes the popup. Any popup still open is dismissed first so only one is
     * shown.
     */
    private void showApplyType(final TextView anchorView, final List<String> list) {
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }

        myPopWindow = new MyPopAbstract() {
            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }

            @Override
            protected void setMapSettingViewWidget(View contentView) {
                ListView listView = (ListView) contentView.findViewById(R.id.lv_audit_status);
                // measure(0, 0) measures with an unspecified size, giving the content's natural
                // width for placement.
                contentView.measure(0, 0);
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                contentView.measure(0, 0);
                // Right-aligns the popup with the anchor and places it just below. For example, an
                // anchor at x 100, width 300, with content 200 wide gives xs 200; at y 400, height
                // 50, ys is 450.
                xs = location[0] + anchorView.getWidth() - contentView.getMeasuredWidth();
                ys = location[1] + anchorView.getHeight();
                CommonAdapter<String> mAdapter = new CommonAdapter<String>(NCollectionReceivablesActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder helper, String item) {
                        helper.setText(R.id.tv_text, item);
                    }
                };

                listView.setAdapter(mAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        String checkSIgn = list.get(arg2);
                        anchorView.setText(StringUtils.nullToString(checkSIgn).toString());
                        myPopWindow.dissmiss();
                    }
                });
            }
        }.popupWindowBuilder(NCollectionReceivablesActivity.this).create();

        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) xs, (int) ys);

    }


    /**
     * One handler for all clickable views, told apart by id. Every branch except back ignores the
     * click when RepeatClickUtils.repeatClick() returns false.
     */
    @OnClick({R.id.tv_back, R.id.station_name, R.id.all_select_bg, R.id.query, R.id.batch_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.station_name:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                showApplyType(stationName, stationNameList);

                break;
            case R.id.all_select_bg:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Toggles all-select. The set is emptied either way and refilled with every loaded
                // row when turning on, then the adapter redraws the row icons from the set.
                isAllSelect = !isAllSelect;
                waitRechargeBeanSet.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    waitRechargeBeanSet.addAll(waitRechargeBeans);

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
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // A new query restarts at page one, which replaces the rows, and drops the old
                // selection.
                yeshu = 1;
                waitRechargeBeanSet.clear();
                getWaitRechargeList();
                break;
            case R.id.batch_ok:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The title name gets the notice suffix before the selection check, so it is set
                // even when the notice is refused.
                setTitleName(tvTitle.getText().toString() + "_通知");
                // An empty selection is refused here, so this button never sends an empty id list.
                if (waitRechargeBeanSet.size() < 1) {
                    ToastUtils.showToast(this, "请选择通知对象");
                    return;
                }
                waitRechargeNotice();
                break;
        }
    }
}
