/*
 * Queries per-agent late fees for the current organization over a date range and lists them.
 * onCreate sets the layout, injects the views, fills the title and both date fields, then sends
 * the first request built from the field text. dataSuccess parses the response with Gson, replaces
 * the list, writes the record count from the response's size value and calls setDataList to
 * rebuild the adapter. The date pickers only change the field text; a new request is sent when
 * select is clicked.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NTrainDailyStatisticsBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 迟交金查询
 */

public class NStationLateDeliveryGoldOutletActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    /**
     * Replaced on each successful load; setDataList binds whichever list is in the field when it
     * runs.
     */
    List<NTrainDailyStatisticsBean> trainDailyStatisticsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_late_delivery_gold_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("迟交金");
        setTitleName(tvTitle.getText().toString());
        String oldDate = DateUtils.getOldDate(-1);
        // Both fields start at DateUtils.getOldDate(-1), so the first query covers a range that
        // begins and ends on that value.
        timeStart.setText(oldDate);
        timeEnd.setText(oldDate);
        queryHint.setText(MyApplication.organizationName + "   共0条记录");
    }

    private void initData() {
        agentDailyLateFeeList();
    }

    private void agentDailyLateFeeList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", timeStart.getText().toString());
            jsonObject.put("endDate", timeEnd.getText().toString());
            // The organization is sent by name as trainOfficeName.
            jsonObject.put("trainOfficeName", MyApplication.organizationName);

            // The case label in dataSuccess is this same string, so responses are handled only
            // when the two match.
            requestNet("https://oc.example/app/acct/agentDailyLateFeeList", jsonObject, "https://oc.example/app/acct/agentDailyLateFeeList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject obj, String url, String pageNo) {
        super.dataSuccess(obj, url, pageNo);
        switch (url) {
            case "https://oc.example/app/acct/agentDailyLateFeeList":
                Log.d("gonsi", obj.toString());
                if (obj != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<List<NTrainDailyStatisticsBean>> trainDailyStatisticsBeanBaseResult = gson.fromJson(obj.toString(), new TypeToken<BaseResult<List<NTrainDailyStatisticsBean>>>() {
                        }.getType());
                        // Any code other than 0 leaves the list, the hint and the table unchanged.
                        if (trainDailyStatisticsBeanBaseResult.getCode().equals("0")) {
                            // If data is null the cleared list remains, so the table empties while
                            // the hint still shows the size value.
                            trainDailyStatisticsBeans.clear();
                            if (trainDailyStatisticsBeanBaseResult.getData() != null)
                                trainDailyStatisticsBeans = trainDailyStatisticsBeanBaseResult.getData();

                            // The count is the response's size value, not the list size. An empty
                            // size shows 0, and a size of 12 gives the name, three spaces and
                            // 共12条记录.
                            queryHint.setText("" + MyApplication.organizationName + "   共" + (StringUtils.isEmpty(trainDailyStatisticsBeanBaseResult.getSize()) ? 0 : trainDailyStatisticsBeanBaseResult.getSize()) + "条记录");
                            setDataList();
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the earlier list and hint stay on
                        // screen.
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
        }

    }

    private void setDataList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(layoutManager);
        // A new adapter is built on each call over the current list.
        BaseRecycleAdapter<NTrainDailyStatisticsBean> baseRecycleAdapter = new BaseRecycleAdapter<NTrainDailyStatisticsBean>(NStationLateDeliveryGoldOutletActivity.this, R.layout.n_late_delivery_goldoutlet_item, trainDailyStatisticsBeans) {
            @Override
            public void convert(final BaseRecycleHolder holder, final NTrainDailyStatisticsBean trainDailyStatisticsBean, int position) {
                TextView name = holder.getView(R.id.name);
                name.setText(StringUtils.nullToString(trainDailyStatisticsBean.getAgentOfficeName()).toString());
                TextView winNumber = holder.getView(R.id.win_number);
                winNumber.setText("窗口号：" + StringUtils.nullToString(trainDailyStatisticsBean.getWinNumber()));
                TextView lateMoney = holder.getView(R.id.late_money);
                // An amount that MoneyUtils.moneyTOdouhao2 formats to an empty string shows a bare
                // 0; any other amount shows the formatted value with 元 appended.
                lateMoney.setText(StringUtils.isEmpty(MoneyUtils.moneyTOdouhao2(trainDailyStatisticsBean.getTadayLateFee())) ? "0" : MoneyUtils.moneyTOdouhao2(trainDailyStatisticsBean.getTadayLateFee()) + "元");
            }
        };

        dataRcy.setAdapter(baseRecycleAdapter);
    }

    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select:
                // Sends a new request with the current field dates; no repeat-click gate is
                // applied here.
                agentDailyLateFeeList();
                break;
            case R.id.time_start:
                DateDialogUtil.dialogNormal(NStationLateDeliveryGoldOutletActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // The comparison runs only when the picked date and the end text are both
                        // non-empty; java.sql.Date.valueOf parses each and expects yyyy-mm-dd
                        // text.
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeEnd.getText().toString())) {
                            // after() is strict: a start equal to the end is kept, while a later
                            // one is refused with a toast and the field is left as it was.
                            if (Date.valueOf(date).after(Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showToast(NStationLateDeliveryGoldOutletActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeStart.setText(date);
                    }
                });
                break;
            case R.id.time_end:
                DateDialogUtil.dialogNormal(NStationLateDeliveryGoldOutletActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeStart.getText().toString())) {
                            // Applies the same rule from the end side: an end before the start is
                            // refused, while an equal one is stored.
                            if (Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(date))) {
                                ToastUtils.showToast(NStationLateDeliveryGoldOutletActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(date);
                    }
                });
                break;
        }
    }
}
