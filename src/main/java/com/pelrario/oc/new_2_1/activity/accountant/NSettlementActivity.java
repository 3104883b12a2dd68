/*
 * Shows one month's fee-settlement bills for the accountant, filtered by month and status, and
 * lets the user pick bills for batch confirmation. On resume, the bank dictionary is fetched first
 * if it is not loaded yet, and that response starts the bill list request; once it is loaded, the
 * list is requested directly. Every request goes through requestNet with its URL as the tag, and
 * dataSuccess dispatches on that tag. For the list, it refills list and resets the selection
 * before setData rebinds the RecyclerView. The status popup sets type, which is sent as the query
 * status and decides whether rows show a selection box; selectData holds the chosen bills shared
 * by row taps, select-all and the batch button.
 */
package com.pelrario.oc.new_2_1.activity.accountant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.NBillBean;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Function: 会计手续费结算
 */

public class NSettlementActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.select)
    TextView select;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    private MyPopWindow myPopWindow;
    /**
     * Popup screen position computed during showApplyType's view setup and read when the popup is
     * shown.
     */
    private float xs, ys;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    @InjectView(R.id.all_bt)
    LinearLayout allBt;
    @InjectView(R.id.all_select_bg)
    LinearLayout allSelectBg;
    @InjectView(R.id.query_hint)
    TextView queryHint;

    /**
     * Status code sent with the list query: 0, 1 or 3, set from the popup position (0→0, 1→1,
     * 2→3), matching the status codes labelled in convert.
     */
    private int type = 0;

    private List<NBillBean.Data> list = new ArrayList<>();

    /**
     * Status labels whose positions showApplyType maps to type, so their order matters.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Bills chosen for batch confirmation. As a HashSet, it holds each bill at most once by
     * NBillBean.Data's equals and hashCode.
     */
    Set<NBillBean.Data> selectData = new HashSet<>();

    boolean isAllSelect = false;

    /**
     * Bank dictionary entries from getDictAry, which BaseUtils.valueToLabel uses to turn each
     * bill's payType into a label. An empty list makes onResume fetch the dictionary again.
     */
    public List<Map<String, String>> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_settlement_activity);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("手续费结算");
        setTitleName("kj_" + tvTitle.getText().toString());
        // Filled once per onCreate, so the popup always offers these three labels.
        selectList.add("待确认");
        selectList.add("已完成");
        selectList.add("待付款");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until banks has entries, each resume requests the dictionary, whose response then calls
        // list(). Every resume therefore ends up reloading the bills.
        if(banks.size()<=0)
            getDictAry();
        else
            list();
    }

    /**
     * Requests bills for the month text currently shown in time and for the current type. The
     * response comes back under this URL tag in dataSuccess.
     */
    private void list() {
        try {
            JSONObject params = new JSONObject();

            params.put("queryMonth", time.getText().toString());
            params.put("status", type);

            String url = "https://api.example/app/fb/companyFeeSettle/bill/list";

            requestNet(url, params, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the month text and the status label text. Its response shows a toast, and on success
     * it reloads the list.
     */
    private void affirm() {
        try {
            JSONObject params = new JSONObject();

            params.put("queryDate", time.getText().toString());
            params.put("state", select.getText().toString());

            String url = "https://api.example/app/importData/affirm";

            requestNet(url, params, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the public bank code dictionary. Its response fills banks and also starts the list
     * request.
     */
    private void getDictAry() {
        try {
            JSONObject params = new JSONObject();

            params.put("dictType", "public_acc_bank_code");

            String url = "https://api.example/app/sys/getDictAry";

            requestNet(url, params, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject response, String tag, String pageNo) {
        super.dataSuccess(response, tag, pageNo);
        // Requests pass their URL as the tag, so responses are dispatched by URL.
        switch (tag) {
            case "https://api.example/app/fb/companyFeeSettle/bill/list":
                Log.d("gonsi", response.toString());
                if (response != null)
                    try {
                        BaseResult<NBillBean> baseResult = new Gson().fromJson(response.toString(),
                                new TypeToken<BaseResult<NBillBean>>() {
                                }.getType());

                        // On success, the count label is updated and the old selection is dropped
                        // before the new rows arrive, so selectData keeps no bills from an earlier
                        // query. If no rows come back, list stays the cleared empty list and
                        // setData shows an empty RecyclerView.
                        if (baseResult.getCode().equals("0")) {
                            queryHint.setText("共"+baseResult.getData().getCount()+"条   月结算账单");
                            list.clear();
                            selectData.clear();
                            isAllSelect = false;
                            allSelect.setSelected(false);
                            if (baseResult.getData().getList() != null && baseResult.getData().getList().size() > 0) {
                                // list is replaced by the response's own list object, so setData
                                // must pass the new reference to the adapter through setDatas.
                                list= baseResult.getData().getList();
                            }
                            setData();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    } catch (Exception e) {

                    }
                break;
            case "https://api.example/app/importData/affirm":
                Log.d("gonsi", response.toString());
                if (response != null)
                    try {
                        // Parsed as a raw BaseResult because only the code and msg are read.
                        BaseResult baseResult = new Gson().fromJson(response.toString(), BaseResult.class);

                        if (baseResult.getCode().equals("0")) {
                            ToastUtils.showLongToast(this, "批量确认成功!");
                            list();
                        } else {
                            ToastUtils.showLongToast(this, baseResult.getMsg());
                        }
                    } catch (Exception e) {
                        ToastUtils.showLongToast(this, "提交失败！");
                    }
                break;
            case "https://api.example/app/sys/getDictAry":

                // The list request goes out before banks is parsed below, even when this response
                // is null or fails. banks is replaced only on code "0" with non-null data.
                list();

                if (response == null)
                    return;
                try {
                    String dataStr = response.toString();

                    BaseResult<List<Map<String, String>>> baseResult = new Gson().fromJson(dataStr,
                            new TypeToken<BaseResult<List<Map<String, String>>>>() {
                            }.getType());

                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null)
                            banks = baseResult.getData();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The first call creates the layout manager and adapter; later calls reuse the adapter and
     * only swap in the current list. convert reads type, banks and selectData when each row binds,
     * so notifyDataSetChanged is enough to redraw selection marks and labels.
     */
    private void setData() {
        if (mAdapter != null) {
            mAdapter.setDatas(list);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseRecycleAdapter<NBillBean.Data>(this, R.layout.n_settlement_item, list) {

                @Override
                public void convert(BaseRecycleHolder helper, NBillBean.Data data, int position) {
                    // The box shows for status 0 and 3. If add returns true, the bill was not
                    // chosen, so it is removed again at once and the row is drawn unselected;
                    // false means it was already in the set. Example: after select-all, add
                    // returns false for every row and all rows draw selected.
                    if (type == 0 || type == 3) {
                        helper.getView(R.id.select).setVisibility(View.VISIBLE);
                        if (selectData.add(data)) {
                            helper.getView(R.id.select).setSelected(false);
                            selectData.remove(data);
                        } else {
                            helper.getView(R.id.select).setSelected(true);
                        }
                    } else {
                        helper.getView(R.id.select).setVisibility(View.INVISIBLE);
                    }

                    ((TextView) helper.getView(R.id.time_str)).setText(StringUtils.nullToString(data.getBillMonth()).toString());
                    ((TextView) helper.getView(R.id.receivable_str)).setText(StringUtils.nullToString(data.getCompanyName()).toString());
                    ((TextView) helper.getView(R.id.superior_str)).setText(StringUtils.nullToString(data.getLoginName()).toString());
                    TextView myStr=(TextView) helper.getView(R.id.company_name_str);
                    // The pay-type and status labels are written into both the list element and
                    // data, then read back for display.
                    list.get(position).setPayTypeStr(BaseUtils.valueToLabel(banks, data.getPayType()));
                    data.setPayTypeStr(BaseUtils.valueToLabel(banks, data.getPayType()));
                    myStr.setText(list.get(position).getPayTypeStr());
                    ((TextView) helper.getView(R.id.win_number_str)).setText(MoneyUtils.moneyTOdouhao2(data.getAgencyPaidCommissionFee()));
                    ((TextView) helper.getView(R.id.unpaid_str)).setText(MoneyUtils.moneyTOdouhao2(data.getCompanyShouldPayServiceFee()));
                    ((TextView) helper.getView(R.id.platform_str)).setText(MoneyUtils.moneyTOdouhao2(data.getPlatformShouldPayAmount()));
                    TextView tv = (TextView) helper.getView(R.id.state_str);
                    String statusStr = "";
                    // A null status, or any code other than 0, 1 and 3, leaves the label empty.
                    if (data.getStatus() != null)
                        switch (data.getStatus()) {
                            case "0":
                                statusStr = "待确认";
                                break;
                            case "1":
                                statusStr = "已完成";
                                break;
                            case "3":
                                statusStr = "待付款";
                                break;
                        }
                    list.get(position).setStatusStr(statusStr);
                    data.setStatusStr(statusStr);
                    tv.setText(list.get(position).getStatusStr());

                    helper.getView(R.id.select_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps change the selection only when type is 0. For type 3 the box is
                            // visible, but taps do nothing.
                            if (type != 0)
                                return;

                            if (selectData.add(data)) {
                                helper.getView(R.id.select).setSelected(true);
                            } else {
                                helper.getView(R.id.select).setSelected(false);
                                selectData.remove(data);
                            }

                            // Keeps the select-all icon in step. A tap while all bills are
                            // selected can only remove one, so it clears the flag. A tap that
                            // brings the count up to list.size() sets the flag. Example: with 3
                            // bills and 2 chosen, choosing the third makes the size 3, which
                            // equals 3, and the icon turns on.
                            if (isAllSelect) {
                                isAllSelect = false;
                                allSelect.setSelected(isAllSelect);
                            } else {
                                if (selectData.size() == list.size()) {
                                    isAllSelect = true;
                                    allSelect.setSelected(isAllSelect);
                                }
                            }
                        }
                    });
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Opens the details screen with the tapped bill passed as a Serializable
                    // extra.
                    Intent details = new Intent(NSettlementActivity.this, NSettlementDetailsActivity.class);
                    details.putExtra("dataBean", (Serializable) list.get(position));
                    startActivityIntent(details);
                }
            });
            dataRec.setAdapter(mAdapter);
        }
    }

    BaseRecycleAdapter mAdapter;

    /**
     * Single click handler for every bound view, told apart by view id.
     */
    @OnClick({R.id.time, R.id.select, R.id.query, R.id.tv_back, R.id.batch_ok, R.id.all_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time:
                // The picked date only updates the time text. The bills are reloaded when query is
                // pressed.
                DateDialogUtil.dialogNormal2(this, time.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String time) {
                        NSettlementActivity.this.time.setText(time);
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {
                    }
                });
                break;
            case R.id.select:
                showApplyType(select, selectList);
                break;
            case R.id.query:
                list();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.batch_ok:
                // The chosen bills are passed as a Gson JSON array together with type. The array
                // follows HashSet iteration order, which need not match the order on screen.
                if (selectData.size() > 0) {
                    Intent nSettlementBatchConfirmation = new Intent(this, NSettlementBatchConfirmationActivity.class);

                    nSettlementBatchConfirmation.putExtra("dataBeans", new Gson().toJson(new ArrayList(selectData)));
                    nSettlementBatchConfirmation.putExtra("type", type);

                    startActivityIntent(nSettlementBatchConfirmation);
                } else {
                    ToastUtils.showToast(this, "请选择要提交的项");
                }

                break;
            case R.id.all_bt:
                // Select-all rebuilds selectData from scratch: when on, it holds every bill in
                // list; when off, it is empty. notifyDataSetChanged then lets convert redraw each
                // box from the set.
                isAllSelect = !isAllSelect;

                selectData.clear();

                if (isAllSelect) {

                    allSelect.setSelected(true);
                    selectData.addAll(list);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                } else {

                    allSelect.setSelected(false);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    private void showApplyType(TextView pView, List<String> list) {
        // Dismisses any earlier popup so only one status list is open at a time.
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {

            @Override
            protected void setMapSettingViewWidget(View view) {
                //设置控件
                ListView mListView = view.findViewById(R.id.lv_audit_status);
                //获取控件的宽高
                view.measure(0, 0);
                //获取需要显示的控件的详细信息数组可跟进需要改变位置
                int[] onClickLocation = new int[2];
                pView.getLocationOnScreen(onClickLocation);
                view.measure(0, 0);
                //根据控件的详细信息确实控件(pop)的位置
                xs = onClickLocation[0] + pView.getWidth() - view.getMeasuredWidth();
                ys = onClickLocation[1] + pView.getHeight();
                //设置适配器
                mListView.setAdapter(new CommonAdapter<String>(NSettlementActivity.this, list, R.layout.admin_item_audit_status_pop) {

                    @Override
                    public void convert(ViewHolder holder, String s) {
                        holder.setText(R.id.tv_text, s);
                    }
                });
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String text = list.get(position);
                        pView.setText(StringUtils.nullToString(text).toString());

                        // Maps the popup position to the server status code: the third entry (待付款)
                        // is status 3, and the others use their position.
                        if (position == 2)
                            type = 3;
                        else
                            type = position;

                        // The select-all row is hidden for 已完成 (position 1) and shown otherwise.
                        // Changing the status does not reload the list or clear the selection.
                        if(position==1)
                            allSelectBg.setVisibility(View.GONE);
                        else
                            allSelectBg.setVisibility(View.VISIBLE);

                        myPopWindow.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(this)
                .create();
        myPopWindow.keyCodeDismiss(true);
        // Shown at the xs and ys values as they stand when this call runs.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);


    }
}
