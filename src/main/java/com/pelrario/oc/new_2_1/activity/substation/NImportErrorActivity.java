/*
 * Shows a list of stations with their import corrections for a chosen date range and an optional
 * station name. onCreate injects the views, fills in the title and today's date in both date
 * fields, then posts the first query. dataSuccess parses the reply into the shared list and
 * setDataList builds a fresh adapter over it. The date pickers, the query button, the back button
 * and the audit link all run through onViewClicked. Tapping a row's operate cell opens the details
 * screen with the range that was last queried.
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

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//导入纠错列表
public class NImportErrorActivity extends BaseActivity {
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
     * Holds the rows of the last successful or failed parse; dataSuccess replaces it and
     * setDataList reads it, so a new adapter is always needed after replacement.
     */
    private List<NImportCorrectionTrainBean> importCorrectionTrainBeans = new ArrayList<>();
    /**
     * sTime and eTime keep the dates sent with the last request, not the current field text, so a
     * detail screen opened from a row matches the rows shown even if the user has since changed
     * the pickers.
     */
    private String sTime;
    private String eTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_import_error_activity);
        // Injection must follow setContentView and come before initView, which uses the injected
        // fields straight away.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        // A missing or empty title extra falls back to the default title text.
        String title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title) ? "导入纠错" : title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("纠错申请审核");
        setTitleName(tvTitle.getText().toString());
        // Both fields start on the same day, so the first query, sent by initData right after,
        // covers a range of one day.
        String currentTime = DateUtils.getTime();
        timeStart.setText(currentTime);
        timeEnd.setText(currentTime);
    }

    private void initData() {
        getImportCorrectionTrainList();
    }

    //获取导入纠错列表
    private void getImportCorrectionTrainList() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("beginDate", timeStart.getText().toString());
            obj.put("endDate", timeEnd.getText().toString());
            obj.put("stationName", stationNameHint.getText().toString());
            sTime = timeStart.getText().toString();
            eTime = timeEnd.getText().toString();
            // The endpoint string is also the case label in dataSuccess, so both places must use
            // the same text or the reply is ignored.
            requestNet("https://api.example/app/fb/getImportCorrectionTrainList", obj, "https://api.example/app/fb/getImportCorrectionTrainList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo) {
        super.dataSuccess(data, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/getImportCorrectionTrainList"://导入纠错列表
                Log.d("gonsi", data.toString());
                if (data != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<List<NImportCorrectionTrainBean>> baseResult =
                                gson.fromJson(data.toString(),
                                        new TypeToken<BaseResult<List<NImportCorrectionTrainBean>>>() {
                                        }.getType());
                        // Only a code of "0" updates the screen; any other code leaves the list,
                        // hint and adapter as they were.
                        if (baseResult.getCode().equals("0")) {
                            importCorrectionTrainBeans.clear();
                            // If the data part is null, the list stays cleared, so the screen
                            // shows an empty list with the total hint.
                            if (baseResult.getData() != null) {
                                importCorrectionTrainBeans = baseResult.getData();
                            }
                            // An empty size field is shown as 0 rather than left blank.
                            queryHint.setText("查询结果   纠错合计" + (StringUtils.isEmpty(baseResult.getSize()) ? 0 : baseResult.getSize()) + "家");
                            setDataList();
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        // A parse failure swaps in a new empty list and redraws, so rows from an
                        // earlier query are not left on screen under the failure hint.
                        importCorrectionTrainBeans = new ArrayList<>();
                        setDataList();
                        queryHint.setText("查询失败");
                        ToastUtils.showToast(NImportErrorActivity.this, "数据解析失败");
                    }
                }
                break;
            default:
                break;
        }
    }

    //加载列表
    private void setDataList() {
        // A new layout manager and adapter are set on every call, so each query result replaces
        // the whole list.
        LinearLayoutManager manager = new LinearLayoutManager(NImportErrorActivity.this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(manager);
        BaseRecycleAdapter<NImportCorrectionTrainBean> adapter = new BaseRecycleAdapter<NImportCorrectionTrainBean>(this,
                R.layout.n_import_error_item, importCorrectionTrainBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, NImportCorrectionTrainBean data, int position) {
                // Rows alternate in colour by position: rows 0, 2 and 4 get the grey colour, rows
                // 1, 3 and 5 get white.
                if (position % 2 == 0)
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                else
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.station)).setText(data.getStationName());
                ((TextView) holder.getView(R.id.err_money)).setText(MoneyUtils.moneyTOdouhao2(data.getErrorAmount()));
                ((TextView) holder.getView(R.id.err_number)).setText(data.getErrorCount() + "条");
                TextView operate = (TextView) holder.getView(R.id.operate);
                operate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the last queried range together with the row's station id and
                        // name, which the details screen reads under the same extra keys.
                        Intent intent = new Intent(NImportErrorActivity.this, NImportErrorDetailsActivity.class);
                        intent.putExtra("beginDate", sTime);
                        intent.putExtra("endDate", eTime);
                        intent.putExtra("stationId", data.getStationId());
                        intent.putExtra("stationName", data.getStationName());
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
                // When repeatClick returns false the click is ignored, which keeps quick double
                // taps from sending the query or opening a dialog twice.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                getImportCorrectionTrainList();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NImportErrorActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String data) {
                        if (!data.isEmpty()) {
                            // A start date later than a non-empty end date is refused with a toast
                            // and the old start stays; an empty pick skips the check and clears
                            // the field.
                            if (!StringUtils.isEmpty(timeEnd.getText().toString()) && Date.valueOf(data).after(Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showToast(NImportErrorActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        // The new start date is only stored in the field; no query is sent until
                        // select is tapped.
                        timeStart.setText(data);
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
                DateDialogUtil.dialogNormal(NImportErrorActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String data) {
                        if (!data.isEmpty()) {
                            // The end picker runs the same comparison the other way round: an end
                            // earlier than a non-empty start is refused and the old end stays.
                            if (!StringUtils.isEmpty(timeStart.getText().toString()) && Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(data))) {
                                ToastUtils.showToast(NImportErrorActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(data);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.tv_right_text:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Opens the correction audit screen without any extras.
                startActivityIntent(new Intent(NImportErrorActivity.this, NImportErrorAuditActivity.class));
                break;
        }
    }
}
