/*
 * Lists late fees per train office for a date range, with an optional office-name filter. The
 * screen opens with a single-day range and queries at once. The date pickers keep the start no
 * later than the end, and the search button repeats the query with the current inputs. The reply
 * fills trainDailyStatisticsBeans and a summary line, and setDataList rebuilds the list over it.
 * Tapping a row opens NLateDeliveryGoldoutletActivity with that row's office and the range that
 * was actually queried.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 迟交金
 */
public class NLateDeliveryGoldActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.station_name_hint)
    EditText stationNameHint;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;

    /**
     * Replaced, not refilled, by each successful reply. The adapter built in setDataList and its
     * click handler both read this same list.
     */
    List<NTrainDailyStatisticsBean> trainDailyStatisticsBeans = new ArrayList<>();
    /**
     * Snapshot of the dates sent with the last query, so a row tap uses the queried range even if
     * the pickers were changed afterwards without a new search.
     */
    private String sTime;
    private String eTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_late_delivery_gold_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);

        tvTitle.setText("迟交金");
        setTitleName(tvTitle.getText().toString());//设置自定义标题

        // Both ends start at the same DateUtils.getTime() value, so the first query covers one
        // day.
        String s = DateUtils.getTime();
        timeStart.setText(s);
        timeEnd.setText(s);
    }

    private void initData() {
        trainDailyLateFeeList();
    }

    @OnClick({R.id.tv_back, R.id.time_start, R.id.time_end, R.id.select})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.time_start:
                // Debounced through RepeatClickUtils.repeatClick, and a false result ignores the
                // tap. The back button is not debounced.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NLateDeliveryGoldActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Date.valueOf needs the yyyy-[m]m-[d]d form. The pick is refused only
                        // when the new start is strictly after the end. With an end on the 10th,
                        // picking the 12th shows the toast and keeps the old start, while picking
                        // the 10th is accepted.
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeEnd.getText().toString()) && Date.valueOf(date).after(Date.valueOf(timeEnd.getText().toString()))) {
                            ToastUtils.showToast(NLateDeliveryGoldActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                        timeStart.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.time_end:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NLateDeliveryGoldActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Mirrors the start check: an end earlier than the current start is
                        // refused, and an equal date is allowed.
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeStart.getText().toString()) && Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(date))) {
                            ToastUtils.showToast(NLateDeliveryGoldActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                        timeEnd.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.select:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // 查询
                trainDailyLateFeeList();
                break;
        }
    }

    private void trainDailyLateFeeList() {
        String USE_URL = "";
        // When MyApplication.urlAdd is empty the daily list endpoint is used, otherwise the
        // by-company endpoint. Both are sent with the same tag as the third argument, so
        // dataSuccess handles either reply in one case.
        if (StringUtils.isEmpty(MyApplication.urlAdd)) {
            USE_URL = "https://service.example/app/acct/trainDailyLateFeeList";
        } else {
            USE_URL = "https://service.example/app/acct/lateFeeListByCompany";
        }
        try {
            JSONObject data = new JSONObject();
            data.put("beginDate", timeStart.getText().toString());
            data.put("endDate", timeEnd.getText().toString());
            // The office-name filter is sent as typed, so an empty box sends an empty string.
            data.put("trainOfficeName", stationNameHint.getText().toString());
            // Taken together with the request so that row taps later reuse exactly these dates.
            sTime = timeStart.getText().toString();
            eTime = timeEnd.getText().toString();
            requestNet(USE_URL, data, "https://service.example/app/acct/trainDailyLateFeeList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo) {
        super.dataSuccess(data, url, pageNo);
        switch (url) {
            case "https://service.example/app/acct/trainDailyLateFeeList":
                Log.d("gonsi", data.toString());
                if (data != null) {
                    try {
                        BaseResult<List<NTrainDailyStatisticsBean>> result = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<List<NTrainDailyStatisticsBean>>>() {
                        }.getType());

                        // Only code "0" changes the screen. Any other code leaves the previous
                        // list and summary in place.
                        if (result.getCode().equals("0")) {
                            trainDailyStatisticsBeans.clear();
                            if (result.getData() != null) {
                                // The cleared list is kept when data is null, so an empty reply
                                // shows zero rows rather than the old ones.
                                trainDailyStatisticsBeans = result.getData();
                            }
                            // The total comes from the "tadayLateFee" entry of the total map. A
                            // missing map gives "0", and a missing entry becomes "0.00" on the
                            // next line.
                            Object totalObj = result.getTotal() != null ? ((Map) result.getTotal()).get("tadayLateFee") : "0";
                            // The record count falls back to 0 when size is empty. The total is
                            // formatted by MoneyUtils.moneyTOdouhao2 before it goes into the
                            // summary.
                            queryHint.setText("查询结果   共" + (StringUtils.isEmpty(result.getSize()) ? 0 : result.getSize()) + "条记录   合计" + MoneyUtils.moneyTOdouhao2(totalObj == null ? "0.00" : totalObj.toString()) + "元");
                            setDataList();
                        }
                    } catch (Exception ex) {
                        // Parse or cast failures, such as total not being a Map, are only logged.
                        Log.e("erro", String.valueOf(ex.getMessage()));
                    }
                }
                break;
        }
    }

    private void setDataList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(mLayoutManager);
        // A new layout manager and adapter are created on every reply, bound to the list that
        // reply just produced.
        BaseRecycleAdapter<NTrainDailyStatisticsBean> rcyAdapter = new BaseRecycleAdapter<NTrainDailyStatisticsBean>(this, R.layout.n_late_delivery_gold_item, trainDailyStatisticsBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, final NTrainDailyStatisticsBean trainDailyStatisticsBean, int position) {
                ((TextView) holder.getView(R.id.station)).setText(StringUtils.nullToString(trainDailyStatisticsBean.getTrainOfficeName()).toString());
                ((TextView) holder.getView(R.id.overdue_fine)).setText(StringUtils.isEmpty(MoneyUtils.moneyTOdouhao2(trainDailyStatisticsBean.getTadayLateFee())) ? "0" : MoneyUtils.moneyTOdouhao2(trainDailyStatisticsBean.getTadayLateFee()) + "元");
            }
        };
        //点击查看详情
        rcyAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent it = new Intent(NLateDeliveryGoldActivity.this, NLateDeliveryGoldoutletActivity.class);
                it.putExtra("beginDate", sTime);
                it.putExtra("endDate", eTime);
                // position indexes the same list the adapter was built on, so it picks the office
                // of the tapped row.
                it.putExtra("trainOfficeName",trainDailyStatisticsBeans.get(position).getTrainOfficeName());
                startActivity(it);
            }
        });
        dataRcy.setAdapter(rcyAdapter);
    }
}
