/*
 * Shows a bank reconciliation list for one report kind and one query date. onViewClicked changes
 * the tab index type or the picked date. initData turns type and time into an endpoint, a ry value
 * and a beginDate, then sends the request. dataSuccess parses the reply into NReportBean rows, and
 * listView rebuilds the RecyclerView adapter from them. A row click opens
 * NStatementHeadquartersDetailsActivity with the row, a level code and ry. The fields type, ry,
 * time, currentUrl and selectTx are the state these methods share.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.pelrario.oc.new_2_1.bean.NReportBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank reconciliation screen. Four tabs pick one of four report endpoints, and the date label sets
 * the query date. The response to the latest request replaces the whole list.
 */
public class NStatementHeadquartersActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.statement_recy)
    RecyclerView statementRecy;
    @InjectView(R.id.day_front)
    TextView dayFront;
    @InjectView(R.id.day_queen)
    TextView dayQueen;
    @InjectView(R.id.month_front)
    TextView monthFront;
    @InjectView(R.id.month_queen)
    TextView monthQueen;
    @InjectView(R.id.time_start)
    TextView timeStart;
    /**
     * Tab index from 0 to 3. Values 0 and 1 are the two day reports and 2 and 3 the two month
     * reports. initData maps each value to an endpoint, and the time_start click uses type > 1 to
     * choose the month picker.
     */
    private Integer type = 0;
    /**
     * Query date text, set from initView or from a picker. Month requests parse it as a
     * year-month-day string, so it must stay in that form.
     */
    String time;
    /**
     * Set to 1 for day reports and 2 for month reports by initData, then forwarded to the details
     * screen on a row click.
     */
    private int ry = 1;
    /**
     * Url of the most recent request. Only its response fills the list.
     */
    private String currentUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_statement_headquarters_activity);
        // The injection must come before initView, which reads the bound views, and before
        // initData sends the first request.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("银行对账");
        setTitleName(tvTitle.getText().toString());
        // selectTx must be non-null before any tab click, because each tab handler calls
        // setSelected(false) on it first.
        selectTx = dayQueen;
        selectTx.setSelected(true);
        time = DateUtils.getOldDate(-1);
        timeStart.setText(time);
    }

    /**
     * The tab view that is highlighted now. A tab click moves the highlight from it to the clicked
     * view.
     */
    TextView selectTx;

    /**
     * Reads type and time at call time. A date picked in a dialog therefore takes effect only on
     * the next select or tab click.
     */
    private void initData() {
        String timeStr = time;
        String url = "";
        switch (type) {
            case 0://日报(前)
                ry = 1;
                url = "https://oc.example/app/acct/branchDailyReportHistory";
                break;
            case 1://日报(后)
                ry = 1;
                url = "https://oc.example/app/acct/branchDailyReport";
                break;
            case 2://月报(前)
                ry = 2;
                // For month reports, time is parsed as a full date and formatted back with only
                // its year and month. The day part is dropped from beginDate.
                timeStr = DateUtils.dateToStrYm(DateUtils.strToDateYMD(time));
                url = "https://oc.example/app/acct/branchMonthHistoryList";
                break;
            case 3://月报（后）
                timeStr = DateUtils.dateToStrYm(DateUtils.strToDateYMD(time));
                ry = 2;
                url = "https://oc.example/app/acct/branchMonthList";
                break;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("beginDate", timeStr);
            // The url is also passed as the tag. dataSuccess ignores responses whose url is not
            // the one of the most recent request.
            currentUrl = url;
            requestNet(url, object, url, "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new layout manager and adapter are built for every accepted response, so the given list
     * fully replaces whatever was shown before.
     */
    private void listView(final List<NReportBean> nReportBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        statementRecy.setLayoutManager(linearLayoutManager);
        final BaseRecycleAdapter<NReportBean> adapter = new BaseRecycleAdapter<NReportBean>(this, R.layout.n_statement_thin_item, nReportBeanList) {
            @Override
            public void convert(BaseRecycleHolder holder, NReportBean item, int position) {
                TextView depot = (TextView) holder.getView(R.id.depot);
                depot.setText(StringUtils.nullToString(item.getSubOfficeName()).toString());
                TextView station = (TextView) holder.getView(R.id.station);
                station.setText(StringUtils.nullToString(item.getTrainOfficeName()).toString());
                TextView stationImport = (TextView) holder.getView(R.id.station_import);
                stationImport.setText(MoneyUtils.moneyTOdouhao2(item.getTrainImportAmount()));
                TextView reversal = (TextView) holder.getView(R.id.reversal);
                reversal.setText(MoneyUtils.moneyTOdouhao2(item.getPaymentMistakeReturnAmountStr()));
                View line = holder.getView(R.id.line);
                // Rows fall into three kinds by which ids are empty. With neither id, the row is
                // labelled 全部合计, shown in blue, and gets a divider. With both ids, the row is grey
                // and has no divider. With exactly one id, the head office name replaces the
                // sub-office name, and the row is blue with a divider.
                if (StringUtils.isEmpty(item.getTrainOfficeId()) && StringUtils.isEmpty(item.getHeadOfficeId())) {
                    depot.setText("全部合计");
                    depot.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_4D90E7));
                    stationImport.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_4D90E7));
                    reversal.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_4D90E7));
                    line.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(item.getTrainOfficeId()) && !StringUtils.isEmpty(item.getHeadOfficeId())) {
                    depot.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_A2A2A2));
                    stationImport.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_A2A2A2));
                    reversal.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_A2A2A2));
                    line.setVisibility(View.GONE);
                } else {
                    depot.setText(StringUtils.nullToString(item.getHeadOfficeName()).toString());
                    depot.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_4D90E7));
                    stationImport.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_4D90E7));
                    reversal.setTextColor(NStatementHeadquartersActivity.this.getResources().getColor(R.color.color_4D90E7));
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position indexes the same list the adapter was built from, so it matches the
                // clicked row.
                NReportBean data = nReportBeanList.get(position);
                Intent in = new Intent(NStatementHeadquartersActivity.this, NStatementHeadquartersDetailsActivity.class);
                in.putExtra("nReportBean", data);
                // The level code is checked in this order. An empty head office id gives 2, which
                // includes the total row. Otherwise an empty train office id gives 0, and when
                // both ids are present the code is 1.
                if (StringUtils.isEmpty(data.getHeadOfficeId())) {
                    in.putExtra("type", 2);
                } else if (StringUtils.isEmpty(data.getTrainOfficeId())) {
                    in.putExtra("type", 0);
                } else {
                    in.putExtra("type", 1);
                }
                // ry of the most recent request, the only one whose response fills the list.
                in.putExtra("ry", ry);
                startActivity(in);
            }
        });
        statementRecy.setAdapter(adapter);
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, String pageNo) {
        // The superclass handler runs before the stale-reply check, so it sees every reply,
        // including the dropped ones.
        super.dataSuccess(jo, url, pageNo);
        // A reply for an earlier endpoint carries a different url and is ignored. Two replies for
        // the same url both pass.
        if (jo == null || !currentUrl.equals(url))
            return;
        try {
            final String data = jo.toString();
            BaseResult<List<NReportBean>> baseResult = new Gson().fromJson(data, new TypeToken<BaseResult<List<NReportBean>>>() {
            }.getType());
            // Only code "0" with non-null data updates the list. A null code throws inside equals
            // and, like any parse failure, is caught below, so the previous list stays on screen.
            if (baseResult != null && baseResult.getCode().equals("0") && baseResult.getData() != null) {
                listView(baseResult.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_back, R.id.day_front, R.id.day_queen, R.id.month_front, R.id.month_queen, R.id.time_start, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select:
                // Each action except back runs only when RepeatClickUtils.repeatClick returns
                // true. Otherwise the click is dropped without changing any state.
                if (!RepeatClickUtils.repeatClick())
                    return;
                initData();
                break;
            case R.id.day_front:
                if (!RepeatClickUtils.repeatClick())
                    return;
                type = 0;
                // The old highlight is cleared before selectTx is reassigned; otherwise the
                // previous tab would stay selected. The same order repeats in each tab case.
                selectTx.setSelected(false);
                dayFront.setSelected(true);
                selectTx = dayFront;
                initData();
                break;
            case R.id.day_queen:
                if (!RepeatClickUtils.repeatClick())
                    return;
                type = 1;
                selectTx.setSelected(false);
                dayQueen.setSelected(true);
                selectTx = dayQueen;
                initData();
                break;
            case R.id.month_front:
                if (!RepeatClickUtils.repeatClick())
                    return;
                type = 2;
                selectTx.setSelected(false);
                monthFront.setSelected(true);
                selectTx = monthFront;
                initData();
                break;
            case R.id.month_queen:
                if (!RepeatClickUtils.repeatClick())
                    return;
                type = 3;
                selectTx.setSelected(false);
                monthQueen.setSelected(true);
                selectTx = monthQueen;
                initData();
                break;
            case R.id.time_start://时间
                if (!RepeatClickUtils.repeatClick())
                    return;
                // Month tabs (type 2 and 3) get the dialogNormal2 picker and day tabs get
                // dialogNormal. Both callbacks only update time and the label, with no request.
                if (type > 1) {//月
                    DateDialogUtil.dialogNormal2(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                        @Override
                        public void date(String date) {
                            time = date;
                            timeStart.setText(date);
                        }

                        @Override
                        public void splitDate(int year, int month, int day) {

                        }
                    });
                } else {//日
                    DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                        @Override
                        public void date(String date) {
                            time = date;
                            timeStart.setText(date);
                        }

                        @Override
                        public void splitDate(int year, int month, int day) {

                        }
                    });
                }
                break;
        }
    }
}
