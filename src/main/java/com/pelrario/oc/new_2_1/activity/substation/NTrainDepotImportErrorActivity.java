/*
 * Shows a date-range and station-name query of train-station import-correction records as a list.
 * onCreate fills in the defaults, and the first query runs at once; later queries start from the
 * select button. The request goes through BaseActivity.requestNet, and the reply comes back in
 * dataSuccess keyed by the same URL string. There it is parsed with Gson into beans, and
 * setDataList rebuilds the RecyclerView. The date pickers refuse a start after the end. Each row's
 * operate link opens a detail screen carrying the station and the dates of the last query sent.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.graphics.Paint;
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
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NImportCorrectionTrainBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NTrainDepotImportErrorActivity extends BaseActivity {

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
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    /**
     * Backing list for the adapter, replaced wholesale by each successful reply, or by an empty
     * list when parsing fails.
     */
    private List<NImportCorrectionTrainBean> importCorrectionTrainBeans = new ArrayList<>();
    /**
     * sTime and eTime snapshot the dates actually sent with the last request, so the detail screen
     * gets the queried range even if the user has since changed the pickers without pressing
     * select.
     */
    private String sTime;
    private String eTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject because the lookups search this
        // layout, and initView must run before initData because the request reads the dates
        // initView writes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_import_error_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        String stringExtra = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        // A missing or empty "title" extra falls back to the default Chinese title.
        tvTitle.setText(StringUtils.isEmpty(stringExtra) ? "导入纠错" : stringExtra);
        setTitleName(tvTitle.getText().toString());
        // Start and end both default to the same current date, so the first query covers a single
        // day.
        String time = DateUtils.getTime();
        timeStart.setText(time);
        timeEnd.setText(time);
    }


    private void initData() {
        getImportCorrectionTrainList();
    }

    /**
     * 火车车站驻点_导入纠错
     */
    private void getImportCorrectionTrainList() {
        try {
            JSONObject jsonObjects = new JSONObject();
            // Dates and station name are sent exactly as shown on screen; an empty station name is
            // sent as an empty string.
            jsonObjects.put("beginDate", timeStart.getText().toString());
            jsonObjects.put("endDate", timeEnd.getText().toString());
            jsonObjects.put("stationName", stationNameHint.getText().toString());
            sTime = timeStart.getText().toString();
            eTime = timeEnd.getText().toString();
            // The third argument is the tag that dataSuccess switches on, so it must stay
            // identical to the case label there.
            requestNet("https://oc.example/app/fb/getImportCorrectionTrainList", jsonObjects, "https://oc.example/app/fb/getImportCorrectionTrainList", "0", true, false);
        } catch (Exception e) {
            // A failure while building the JSON is only printed; no request is sent and the list
            // stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject resultInfo, String url, String pageNo) {
        super.dataSuccess(resultInfo, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/getImportCorrectionTrainList":
                Log.d("gonsi", resultInfo.toString());
                if (resultInfo != null) {
                    try {
                        BaseResult<List<NImportCorrectionTrainBean>> result = new Gson()
                                .fromJson(resultInfo.toString(), new TypeToken<BaseResult<List<NImportCorrectionTrainBean>>>() {
                                }.getType());
                        // Only code "0" updates the screen; any other code leaves the old list and
                        // hint untouched.
                        if (result.getCode().equals("0")) {
                            importCorrectionTrainBeans.clear();
                            // A null data field leaves the just-cleared list empty, so the view
                            // shows no rows rather than failing.
                            if (result.getData() != null) {
                                importCorrectionTrainBeans = result.getData();
                            }
                            // The total comes from the size field, not the list length; for
                            // example, size "5" gives "查询结果   纠错合计5家", and an empty size shows 0.
                            queryHint.setText("查询结果   纠错合计"+(StringUtils.isEmpty(result.getSize())?0:result.getSize())+"家");
                            setDataList();
                        }
                    } catch (Exception e) {
                        // Any parse or field failure empties the list, redraws it so stale rows
                        // vanish, and marks the hint as a failed query.
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        importCorrectionTrainBeans = new ArrayList<>();
                        setDataList();
                        queryHint.setText("查询失败");
                        ToastUtils.showToast(NTrainDepotImportErrorActivity.this, "数据解析失败");
                    }
                }
                break;
            default:

                break;
        }
    }

    private void setDataList() {
        // Each reply builds a new layout manager and adapter rather than notifying the old one, so
        // the adapter always wraps the current list object.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(linearLayoutManager);
        BaseRecycleAdapter<NImportCorrectionTrainBean> adapter = new BaseRecycleAdapter<NImportCorrectionTrainBean>(this, R.layout.n_import_error_item, importCorrectionTrainBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, NImportCorrectionTrainBean item, int pos) {
                // Rows alternate backgrounds by position: even positions (0, 2, …) use
                // color_f0f0f0, and odd ones use white.
                if (pos % 2 == 0) {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                } else {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                }
                ((TextView) holder.getView(R.id.station)).setText(item.getStationName());
                ((TextView) holder.getView(R.id.err_money)).setText(MoneyUtils.moneyTOdouhao2(item.getErrorAmount()));
                ((TextView) holder.getView(R.id.err_number)).setText(item.getErrorCount() + "条");

                TextView operate = (TextView) holder.getView(R.id.operate);
                // setFlags replaces all of the paint's flags with the underline flag alone, rather
                // than adding to them.
                operate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(NTrainDepotImportErrorActivity.this, NImportErrorDetailsActivity.class);
                        intent.putExtra("beginDate", sTime);
                        intent.putExtra("endDate", eTime);
                        // The detail screen receives the station id and name of this row's item,
                        // plus the dates of the last request.
                        intent.putExtra("stationId", item.getStationId());
                        intent.putExtra("stationName", item.getStationName());
                        startActivity(intent);
                    }
                });
            }
        };
        dataRcy.setAdapter(adapter);
    }


    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select:
                // When RepeatClickUtils.repeatClick() returns false, the click is dropped; the
                // same guard applies to every button except back.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                getImportCorrectionTrainList();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // The check runs only when both dates are present; java.sql.Date.valueOf
                        // requires yyyy-mm-dd text and throws IllegalArgumentException otherwise.
                        // For example, picking 2 March while the end is 1 March shows the toast
                        // and keeps the old start.
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeEnd.getText().toString())) {
                            if (java.sql.Date.valueOf(date).after(java.sql.Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showToast(NTrainDepotImportErrorActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeStart.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int moth, int day) {

                    }
                });
                break;
            case R.id.time_end:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        if (!date.isEmpty() && !StringUtils.isEmpty(timeStart.getText().toString())) {
                            // The mirror of the start check: an end before the current start is
                            // rejected, while an equal date is accepted because after() is strict.
                            if (java.sql.Date.valueOf(timeStart.getText().toString()).after(java.sql.Date.valueOf(date))) {
                                ToastUtils.showToast(NTrainDepotImportErrorActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int moth, int day) {

                    }
                });
                break;
            case R.id.tv_right_text:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Opens the audit screen with no extras.
                startActivityIntent(new Intent(this, NImportErrorAuditActivity.class));
                break;
        }
    }
}
