/*
 * Shows a date-range query of import corrections for the current station and opens the correction
 * application screen. onCreate sets the layout, injects the views, fills the title and both date
 * fields, then sends the first query. The query reads the dates back from those fields, so the
 * fields are the state shared between the pickers and the request. A successful response is parsed
 * with Gson into a list that replaces the field list, the count hint is rewritten and setDataList
 * rebuilds the adapter over that list. Clicks on the select, date and right-text views pass
 * through RepeatClickUtils first.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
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
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NImportCorrectionAgencyBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 导入纠错
 */

public class NStationImportErrorActivity extends BaseActivity {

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
     * Replaced rather than refilled on each successful load; setDataList reads the field when
     * called, so it must run after the replacement.
     */
    private List<NImportCorrectionAgencyBean> importCorrectionAgencyBeans = new ArrayList<>();
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_import_error_activity);
        // Must follow setContentView, since injection looks the views up in that layout, and must
        // precede initView, which uses the injected fields.
        ButterKnife.inject(this);
        initView();
        // initData runs after initView because the request body is built from the date text that
        // initView sets.
        initData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        // Falls back to 导入纠错 when StringUtils.isEmpty finds the title extra empty.
        tvTitle.setText(StringUtils.isEmpty(title) ? "导入纠错" : title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("纠错申请");
        // Reads the title back from tvTitle so the same text, default or extra, is passed to
        // setTitleName.
        setTitleName(tvTitle.getText().toString());
        String nowdate = DateUtils.getTime();
        // Both dates start at the same DateUtils.getTime value, so the first query's range begins
        // and ends on it.
        timeStart.setText(nowdate);
        timeEnd.setText(nowdate);
        queryHint.setText(MyApplication.organizationName + "   0条");
    }

    private void initData() {
        getImportCorrectionAgencyList();
    }

    private void getImportCorrectionAgencyList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Dates go to the server as the text shown in the fields, with no reformatting; the
            // station is identified by MyApplication.organizationId.
            jsonObject.put("beginDate", timeStart.getText().toString());
            jsonObject.put("endDate", timeEnd.getText().toString());
            LoginNewBean.DataBean.OfficeBean.OfficeInfobean officeInfobean = (LoginNewBean.DataBean.OfficeBean.OfficeInfobean) SPUtils2.getObject(MyApplication.mContext, "officeInfoId");
            jsonObject.put("stationId", MyApplication.organizationId);

            // The case label in dataSuccess is this same string; responses are handled only for a
            // url equal to it, so the two must change together.
            requestNet("https://oc.example/app/fb/getImportCorrectionAgencyList", jsonObject, "https://oc.example/app/fb/getImportCorrectionAgencyList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject obj, String url, String pageNo) {
        super.dataSuccess(obj, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/getImportCorrectionAgencyList":   //导入纠错列表
                Log.d("gonsi", obj.toString());
                if (obj != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<List<NImportCorrectionAgencyBean>> importCorrectionAgencyBaseResult = gson.fromJson(obj.toString(), new TypeToken<BaseResult<List<NImportCorrectionAgencyBean>>>() {
                        }.getType());
                        // Only code 0 refreshes the screen. Any other code leaves the previous
                        // list and hint as they were, and a parse failure empties the list.
                        if (importCorrectionAgencyBaseResult.getCode().equals("0")) {
                            // Clears the old list first, so if data is null the cleared list stays
                            // in place and the hint reports 0条.
                            importCorrectionAgencyBeans.clear();
                            if (importCorrectionAgencyBaseResult.getData() != null)
                                importCorrectionAgencyBeans = importCorrectionAgencyBaseResult.getData();

                            // The count comes from the list size; for example, three rows give the
                            // organization name, three spaces and 3条.
                            queryHint.setText(MyApplication.organizationName + "   " + importCorrectionAgencyBeans.size() + "条");
                            setDataList();
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        // A new empty list is handed to setDataList, so the table shows no rows
                        // rather than the previous result.
                        importCorrectionAgencyBeans = new ArrayList<>();
                        setDataList();
                        queryHint.setText("查询失败");
                        ToastUtils.showToast(NStationImportErrorActivity.this, "数据解析失败");
                    }
                }
                break;
        }
    }

    private void setDataList() {
        // Each call builds a new layout manager and adapter over the current list instead of
        // notifying an existing adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(layoutManager);
        BaseRecycleAdapter<NImportCorrectionAgencyBean> baseRecycleAdapter = new BaseRecycleAdapter<NImportCorrectionAgencyBean>(NStationImportErrorActivity.this,
                R.layout.n_import_error_details_item, importCorrectionAgencyBeans) {
            @Override
            public void convert(final BaseRecycleHolder holder, final NImportCorrectionAgencyBean importCorrectionAgencyBeansbean, int position) {
                // Stripes the rows: positions 0, 2 and 4 get color_f0f0f0 and 1, 3 and 5 get
                // white. The color is set on every bind because RecyclerView reuses holders.
                if (position % 2 == 0) {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                } else {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                }
                TextView station = holder.getView(R.id.station);
                station.setText(importCorrectionAgencyBeansbean.getWinNumber());
                TextView errMoney = holder.getView(R.id.err_money);
                // err_money shows the train import amount and err_number shows the correction
                // amount, both formatted by MoneyUtils.moneyTOdouhao2.
                errMoney.setText(MoneyUtils.moneyTOdouhao2(importCorrectionAgencyBeansbean.getTrainImportAmount()));
                TextView errNumber = holder.getView(R.id.err_number);
                errNumber.setText(MoneyUtils.moneyTOdouhao2(importCorrectionAgencyBeansbean.getCorrectionAmount()));
                TextView operate = holder.getView(R.id.operate);
                operate.setTextColor(getResources().getColor(R.color.color_7F7F7F));
                // The operate column shows the right amount in color_7F7F7F.
                operate.setText(MoneyUtils.moneyTOdouhao2(importCorrectionAgencyBeansbean.getRightAmount()));
            }
        };
        dataRcy.setAdapter(baseRecycleAdapter);
    }

    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select:
                // When repeatClick returns false the click is dropped and no query is sent; the
                // same gate is used in the date and right-text cases.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                getImportCorrectionAgencyList();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NStationImportErrorActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // The check runs only when both the picked date and the end text are
                        // non-empty; otherwise the date is stored unchecked, even when empty.
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeEnd.getText().toString())) {
                            // Both texts are parsed with java.sql.Date.valueOf, which takes
                            // yyyy-mm-dd text. after() is strict, so a start equal to the end is
                            // accepted and only a later start is rejected.
                            if (Date.valueOf(date).after(Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showToast(NStationImportErrorActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        // Only the field changes; the list is not reloaded until select is
                        // clicked.
                        timeStart.setText(date);
                    }
                });
                break;
            case R.id.time_end:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NStationImportErrorActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeStart.getText().toString())) {
                            // Mirrors the start check: an end earlier than the start is refused,
                            // while an equal one is kept.
                            if (Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(date))) {
                                ToastUtils.showToast(NStationImportErrorActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(date);
                    }
                });
                break;
            case R.id.tv_right_text:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Opens NStationErrorApplyActivity with no extras.
                startActivityIntent(new Intent(this, NStationErrorApplyActivity.class));
                break;
        }
    }

}
