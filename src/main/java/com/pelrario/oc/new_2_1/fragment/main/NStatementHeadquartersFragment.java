/*
 * Shows a settlement report list in three modes chosen by tabs, with a date field and a query
 * button. onActivityCreated checks a permission and issues the first daily request. dataSuccess
 * parses each reply with Gson into reportBeans and hands it to listView, which builds or refreshes
 * the RecyclerView adapter. The type field is shared by the tab handlers, the reply filter, the
 * row binder and the detail launch. Each mode remembers its own date in time, time2 or time3, and
 * every request reads the date back from the timeStart text.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.activity.substation.NStatementHeadquartersDetailsActivity;
import com.pelrario.oc.new_2_1.bean.NReportBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总公司
 */
public class NStatementHeadquartersFragment extends NBaseFragment {


    @InjectView(R.id.statement_recy)
    RecyclerView statementRecy;
    @InjectView(R.id.day_front)
    TextView dayFront;
    @InjectView(R.id.day_queen)
    TextView dayQueen;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.hint)
    LinearLayout hint;
    @InjectView(R.id.station_import)
    TextView stationImport;
    @InjectView(R.id.reversal)
    TextView reversal;
    @InjectView(R.id.month_queen)
    TextView monthQueen;

    /**
     * Rows of the latest accepted reply. listView gives the adapter this same list, so the item
     * click handler can index it by adapter position.
     */
    List<NReportBean> reportBeans;

    /**
     * Remembered date per mode: time for type 0, time2 for type 1, and time3 for type 2. The two
     * daily modes start from DateUtils.getOldDate(-1) and the month mode from DateUtils.getTime().
     * Each one is overwritten when a date is picked while its mode is active.
     */
    String time,time2,time3;

    /**
     * Created once per view by listView and set back to null in onDestroyView, so null means the
     * current RecyclerView has no adapter yet.
     */
    BaseRecycleAdapter mAdapter;

    /**
     * Read when a reply arrives and each time a row binds, so switching modes changes both which
     * reply is accepted and which amounts the rows show.
     */
    private Integer type = 0;//0--昨天  1--长欠  2--月度

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against container.
        View view = inflater.inflate(R.layout.n_statement_headquarters_fragment, null);
        // Binds the annotated fields and the onViewClicked handler. They stay valid until
        // ButterKnife.reset in onDestroyView.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the check fails, only the hint is shown and no first request is sent.
        if (PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
            dayFront.setSelected(true);
            dayQueen.setSelected(false);
            monthQueen.setSelected(false);
            time = DateUtils.getOldDate(-1);
            time2 = DateUtils.getOldDate(-1);
            time3 = DateUtils.getTime();
            // The date must be in timeStart before initDate runs, because the request reads it
            // from there.
            timeStart.setText(time);
            initDate();
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the daily request with the shown date as beginDate. Modes 0 and 1 both use it and
     * differ only in which amounts the rows display.
     */
    private void initDate() {
        JSONObject json = new JSONObject();
        try {
            json.put("beginDate", timeStart.getText().toString());
            requestNet("https://oc.example/app/acct/branchDailyReportSettlement", json, "https://oc.example/app/acct/branchDailyReportSettlement", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the month request with the shown year-month text as queryMonth. The reply is handled
     * in the second case of dataSuccess.
     */
    private void branchMonthReportSettlement() {
        JSONObject json = new JSONObject();
        try {
            json.put("queryMonth", timeStart.getText().toString());
            requestNet("https://oc.example/app/acct/branchMonthReportSettlement", json, "https://oc.example/app/acct/branchMonthReportSettlement", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void listView() {
        // Later loads only swap the data. The layout manager, adapter and click listener are set
        // up once per view, on its first successful response.
        if (mAdapter!=null){
            mAdapter.setDatas(reportBeans);
        }else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            statementRecy.setLayoutManager(linearLayoutManager);
            // The binder reads type each time a row binds rather than capturing it, so rows bound
            // after a mode switch show the new mode's amounts.
            mAdapter = new BaseRecycleAdapter<NReportBean>(getContext(), R.layout.n_statement_thin_item, reportBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, NReportBean nReportBean, int pos) {
                    TextView depot = holder.getView(R.id.depot);
                    TextView station = holder.getView(R.id.station);
                    TextView stationImport = holder.getView(R.id.station_import);
                    TextView reversal = holder.getView(R.id.reversal);
                    // Mode 1 fills the two amount columns with the earlier late-fee and
                    // unpaid-ticket figures, matching the header labels set in onViewClicked.
                    // Modes 0 and 2 show the import and reversal amounts.
                    if (type == 0) {
                        depot.setText(StringUtils.nullToString(nReportBean.getSubOfficeName()).toString());
                        station.setText(StringUtils.nullToString(nReportBean.getTrainOfficeName()).toString());
                        stationImport.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTrainImportAmount()));
                        reversal.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getPaymentMistakeReturnAmountStr()));
                    } else if (type == 1) {
                        depot.setText(StringUtils.nullToString(nReportBean.getSubOfficeName()).toString());
                        station.setText(StringUtils.nullToString(nReportBean.getTrainOfficeName()).toString());
                        stationImport.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getStartDebtLateFeeStr()));
                        reversal.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getStartUnpayTicketStr()));
                    } else {
                        depot.setText(StringUtils.nullToString(nReportBean.getSubOfficeName()).toString());
                        station.setText(StringUtils.nullToString(nReportBean.getTrainOfficeName()).toString());
                        stationImport.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTrainImportAmount()));
                        reversal.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getPaymentMistakeReturnAmountStr()));
                    }
                    View line =holder.getView(R.id.line);
                    // The row kind comes from the two IDs. Both empty gives the fixed total label,
                    // both present gives a plain grey row with no divider, and exactly one present
                    // gives a blue subtotal labelled with the head office name. Every branch sets
                    // all colours and the divider, because recycled holders keep their old
                    // styling.
                    if (StringUtils.isEmpty(nReportBean.getTrainOfficeId()) && StringUtils.isEmpty(nReportBean.getHeadOfficeId())) {
                        depot.setText("全部合计");
                        depot.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        stationImport.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        reversal.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        line.setVisibility(View.VISIBLE);
                    } else if (!StringUtils.isEmpty(nReportBean.getTrainOfficeId())&& !StringUtils.isEmpty(nReportBean.getHeadOfficeId())){
                        depot.setTextColor(getResources().getColor(R.color.color_A2A2A2));
                        stationImport.setTextColor(getResources().getColor(R.color.color_A2A2A2));
                        reversal.setTextColor(getResources().getColor(R.color.color_A2A2A2));
                        line.setVisibility(View.GONE);
                    }else {
                        depot.setText(StringUtils.nullToString(nReportBean.getHeadOfficeName()).toString());
                        depot.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        stationImport.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        reversal.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        line.setVisibility(View.VISIBLE);
                    }

                }

            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Indexing reportBeans is valid here because the adapter always holds this
                    // same list.
                    NReportBean nReportBean = reportBeans.get(position);
                    Intent intent = new Intent(getActivity(), NStatementHeadquartersDetailsActivity.class);
                    intent.putExtra("nReportBean", nReportBean);
                    // The type extra follows the same row kinds as the binder: 2 when both IDs are
                    // empty, 0 when exactly one is, and 1 when both are set. For example, a row
                    // with a head office ID but no train office ID sends 0.
                    if (StringUtils.isEmpty(nReportBean.getTrainOfficeId()) && StringUtils.isEmpty(nReportBean.getHeadOfficeId())) {
                        intent.putExtra("type", 2);
                    } else {
                        if (StringUtils.isEmpty(nReportBean.getTrainOfficeId()) || StringUtils.isEmpty(nReportBean.getHeadOfficeId())) {
                            intent.putExtra("type", 0);
                        } else {
                            intent.putExtra("type", 1);
                        }
                    }
                    // ry carries the current mode and time the shown date, so the detail screen
                    // works on the same period as the list.
                    intent.putExtra("ry", type);
                    intent.putExtra("time", timeStart.getText().toString());
                    getActivity().startActivity(intent);
                }
            });
            statementRecy.setAdapter(mAdapter);
        }

    }

    @Override
    protected void dataSuccess(JSONObject object, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(object, url, pageNo, showDialog);
        switch (url) {
            case "https://oc.example/app/acct/branchDailyReportSettlement":

                // A daily reply is dropped while the month tab is active, so a slow daily response
                // cannot replace the month list. The month case applies the mirror rule with type
                // != 2.
                if (object == null || type == 2) return;
                try {
                    String result = object.toString();
                    Gson gson = new Gson();
                    // Reset before parsing, so a success reply with null data refreshes the list
                    // to empty instead of keeping the previous rows.
                    reportBeans = new ArrayList<>();
                    BaseResult<List<NReportBean>> bean = gson.fromJson(result, new TypeToken<BaseResult<List<NReportBean>>>() {
                    }.getType());
                    BaseResult<List<Map<String, String>>> bean2 = gson.fromJson(result, new TypeToken<BaseResult<List<Map<String, String>>>>() {
                    }.getType());
                    // Only code "0" reaches listView. Any other code, or an exception caught
                    // below, leaves the adapter untouched.
                    if (bean != null && bean.getCode().equals("0")) {
                        if (bean.getData() != null) {
                            reportBeans = bean.getData();
                        }
                        listView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/app/acct/branchMonthReportSettlement":

                // Accepted only while the month tab is active.
                if (object == null || type != 2) return;
                try {
                    String result = object.toString();
                    Gson gson = new Gson();
                    reportBeans = new ArrayList<>();
                    BaseResult<List<NReportBean>> bean = gson.fromJson(result, new TypeToken<BaseResult<List<NReportBean>>>() {
                    }.getType());
                    BaseResult<List<Map<String, String>>> bean2 = gson.fromJson(result, new TypeToken<BaseResult<List<Map<String, String>>>>() {
                    }.getType());
                    if (bean != null && bean.getCode().equals("0")) {
                        if (bean.getData() != null) {
                            reportBeans = bean.getData();
                        }
                        listView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Dropping the adapter makes the first reply after the view is recreated build a new
        // adapter and attach it to the new RecyclerView. Otherwise listView would only swap data
        // on an adapter tied to the destroyed one.
        mAdapter = null;
    }

    @OnClick({R.id.day_front, R.id.day_queen, R.id.time_start, R.id.select, R.id.month_queen})
    public void onViewClicked(View view) {
        // Every branch ignores the tap when RepeatClickUtils.repeatClick() returns false.
        switch (view.getId()) {
            case R.id.day_front:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // type must change before the request, because dataSuccess drops replies that
                // don't match the current mode.
                type = 0;
                dayFront.setSelected(true);
                dayQueen.setSelected(false);
                monthQueen.setSelected(false);
                // Restores the date last used in this mode, so each tab keeps its own date across
                // switches.
                timeStart.setText(time);
                stationImport.setText("车站导入");
                reversal.setText("导入冲正");
                initDate();
                break;
            case R.id.day_queen:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 1;
                dayFront.setSelected(false);
                dayQueen.setSelected(true);
                monthQueen.setSelected(false);
                timeStart.setText(time2);
                // The header labels are swapped to match the amounts the binder shows in mode 1.
                stationImport.setText("前期欠款迟交金");
                reversal.setText("前期欠款票款");
                initDate();
                break;
            case R.id.month_queen:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 2;
                dayFront.setSelected(false);
                dayQueen.setSelected(false);
                monthQueen.setSelected(true);
                // time3 holds a full date, but only its year and month are shown, and that shown
                // text is what branchMonthReportSettlement sends.
                timeStart.setText(DateUtils.dateToStrYm(DateUtils.strToDateYMD(time3)));
                stationImport.setText("车站导入");
                reversal.setText("导入冲正");
                branchMonthReportSettlement();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Only month mode uses the second dialog and reduces the picked date to year and
                // month for display. Picking a date only updates the stored and shown value; no
                // request is sent until select is tapped.
                if (type > 1) {
                    DateDialogUtil.dialogNormal2(getActivity(), timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                        @Override
                        public void date(String data) {
                            switch (type){
                                case 0:
                                    time = data;
                                    break;
                                case 1:
                                    time2 = data;
                                    break;
                                case 2:
                                    time3 = data;
                                    break;
                            }
                            // The full picked date is kept in the mode's field, while only the
                            // year-month form goes into timeStart.
                            timeStart.setText(DateUtils.dateToStrYm(DateUtils.strToDateYMD(data)));
                        }
                        @Override
                        public void splitDate(int year, int month, int day) {
                        }
                    });
                } else {
                    DateDialogUtil.dialogNormal(getActivity(), timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                        @Override
                        public void date(String data) {
                            switch (type){
                                case 0:
                                    time = data;
                                    break;
                                case 1:
                                    time2 = data;
                                    break;
                                case 2:
                                    time3 = data;
                                    break;
                            }
                            timeStart.setText(data);
                        }

                        @Override
                        public void splitDate(int year, int month, int day) {

                        }
                    });
                }

                break;
            case R.id.select:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Repeats the current mode's request with whatever date is shown, using the month
                // request only for type 2.
                if (type == 2) {
                    branchMonthReportSettlement();
                } else {
                    initDate();
                }

                break;
        }
    }


}
