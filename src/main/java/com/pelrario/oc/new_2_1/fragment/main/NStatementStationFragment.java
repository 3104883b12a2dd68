/*
 * Shows a per-window train report for a chosen date range, with a totals bar and a list whose rows
 * open a details screen. On activity creation both date labels get the same date from
 * DateUtils.getOldDate(-1), the totals bar is hidden, and a request goes out with the two dates
 * and the typed window number. The base fragment's reply callback, dataSuccess, parses the reply
 * with Gson, fills the totals and rebuilds the list adapter. The query button re-sends the
 * request, the date labels open pickers that refuse a start later than the end, and the totals bar
 * opens the details screen with the overall totals.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.activity.station.NReportDetailsActivity;
import com.pelrario.oc.new_2_1.bean.TrainReportBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.lang.reflect.Type;
import java.sql.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 报表 站点
 */
public class NStatementStationFragment extends NBaseFragment {
    @InjectView(R.id.win_number)
    EditText winNumber;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.statement_recy)
    RecyclerView statementRecy;
    @InjectView(R.id.total_station)
    TextView totalStation;
    @InjectView(R.id.total_late)
    TextView totalLate;
    @InjectView(R.id.total_subtotal)
    TextView totalSubtotal;
    @InjectView(R.id.bot)
    ConstraintLayout bot;
    /**
     * Totals from the last reply that had both totals and rows; the totals bar click sends it to
     * the details screen. It stays null until such a reply arrives.
     */
    private TrainReportBean trainReportAll;

    /**
     * Dates of the most recent request, copied from the labels in trainReport. Detail screens
     * receive these values, not picker changes made after the last request.
     */
    String sTime;
    String eTime;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_statement_station_fragment, null);
        // Runs the generated injector; it must come before any use of the view fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both labels start on the same day, so the first query covers a single day.
        sTime = DateUtils.getOldDate(-1);
        timeStart.setText(sTime);
        eTime = DateUtils.getOldDate(-1);
        timeEnd.setText(eTime);
        // INVISIBLE keeps the bar's space while no totals exist yet; a reply later sets it to
        // VISIBLE or GONE.
        bot.setVisibility(View.INVISIBLE);
        initDate();
    }

    private void initDate() {
        trainReport();
    }

    private void trainReport() {
        String u = "https://oc.example/app/statistics/agentDaily/trainReport" + MyApplication.urlAdd;
        try {
            // The dates are re-read from the labels at send time, because the pickers change only
            // the label text.
            sTime = timeStart.getText().toString();
            eTime = timeEnd.getText().toString();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", sTime);
            jsonObject.put("endDate", eTime);
            jsonObject.put("winNumber", winNumber.getText().toString());
            // u carries MyApplication.urlAdd, while the unsuffixed string is the same one
            // dataSuccess uses as its case label to route this reply.
            requestNet(u, jsonObject, "https://oc.example/app/statistics/agentDaily/trainReport", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(json, url, pageNo, showDialog);
        // Only the report URL is handled here; replies for other URLs get only the base class
        // handling.
        switch (url) {
            case "https://oc.example/app/statistics/agentDaily/trainReport": // 详细报表
                if (json == null) return;
                try {
                    String s = json.toString();
                    Gson gson = new Gson();
                    Type beanType = new TypeToken<BaseResult<List<TrainReportBean>>>() {
                    }.getType();
                    BaseResult<List<TrainReportBean>> listBaseResult = gson.fromJson(s, beanType);
                    if (listBaseResult != null) {
                        // Only replies whose code is "0" update the screen; any other code leaves
                        // it unchanged.
                        if (listBaseResult.getCode().equals("0")) {
                            // The bar is shown only when there are totals and at least one row.
                            // For example, a reply with totals but an empty list hides the bar
                            // with GONE, which also gives up its space.
                            if (listBaseResult.getTotalObj() != null && listBaseResult.getData() != null && listBaseResult.getData().size() > 0) {
                                TrainReportBean trainReportAll = listBaseResult.getTotalObj();
                                this.trainReportAll = trainReportAll;
                                // 列车总导入
                                totalStation.setText(MoneyUtils.moneyTOdouhao2(trainReportAll.getTrainImportAmount()));
                                // 今日滞纳金
                                totalLate.setText(MoneyUtils.moneyTOdouhao2(trainReportAll.getTodayLateFee()));
                                // 支付小计
                                totalSubtotal.setText(MoneyUtils.moneyTOdouhao2(trainReportAll.getPaymentSubtotal()));
                                bot.setVisibility(View.VISIBLE);
                            } else bot.setVisibility(View.GONE);
                            /**详细报表 列表**/
                            if (listBaseResult.getData() != null) {
                                listView(listBaseResult.getData());
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse or view error is printed, and the update stops at the step that
                    // failed.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each reply gets a new layout manager and adapter. Each row shows the window number and three
     * amounts formatted by MoneyUtils.moneyTOdouhao2.
     */
    private void listView(final List<TrainReportBean> trainReportBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        statementRecy.setLayoutManager(linearLayoutManager);
        BaseRecycleAdapter<TrainReportBean> mAdapter = new BaseRecycleAdapter<TrainReportBean>(getContext(), R.layout.n_statement_thin_item, trainReportBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, TrainReportBean o, int position) {
                ((TextView) holder.getView(R.id.depot)).setText(StringUtils.nullToString(o.getWinNumber()).toString());
                // 列车导入
                ((TextView) holder.getView(R.id.station)).setText(MoneyUtils.moneyTOdouhao2(o.getTrainImportAmount()));
                // 滞纳金
                ((TextView) holder.getView(R.id.station_import)).setText(MoneyUtils.moneyTOdouhao2(o.getTodayLateFee()));
                // 支付小计
                ((TextView) holder.getView(R.id.reversal)).setText(MoneyUtils.moneyTOdouhao2(o.getPaymentSubtotal()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // position indexes the same list the adapter was built from, so the clicked row's
                // bean is sent; type 1 marks a single row, and the totals bar sends type 2.
                TrainReportBean trainReportBean = trainReportBeans.get(position);
                Intent intent = new Intent(getActivity(), NReportDetailsActivity.class);
                intent.putExtra("trainReportBean", trainReportBean);
                intent.putExtra("type", 1);
                intent.putExtra("sTime", sTime);
                intent.putExtra("eTime", eTime);
                getActivity().startActivity(intent);
            }
        });
        statementRecy.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that none outlive the destroyed layout.
        ButterKnife.reset(this);
    }

    /**
     * Each branch first calls RepeatClickUtils.repeatClick and returns without acting when it
     * gives false.
     */
    @OnClick({R.id.select, R.id.time_end, R.id.time_start, R.id.bot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select:
                if (!RepeatClickUtils.repeatClick()) return;
                // Re-sends the request with the current labels and window number.
                initDate();
                break;
            case R.id.bot:
                if (!RepeatClickUtils.repeatClick()) return;
                Intent intent = new Intent(getActivity(), NReportDetailsActivity.class);
                intent.putExtra("trainReportBean", trainReportAll);
                intent.putExtra("type", 2);
                intent.putExtra("sTime", sTime);
                intent.putExtra("eTime", eTime);
                getActivity().startActivity(intent);
                break;
            case R.id.time_end:
                if (!RepeatClickUtils.repeatClick()) return;
                String endDate = timeEnd.getText().toString();
                // The picker opens on the current end label. The callback keeps the old label when
                // the chosen end falls before the start.
                DateDialogUtil.dialogNormal(getActivity(), endDate, new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String day) {
                        Date endTime;
                        Date startTime;
                        // An empty day skips the check and clears the label. after() is strict, so
                        // an equal start and end pass, as in the initial state. Date.valueOf needs
                        // the yyyy-[m]m-[d]d form in both strings.
                        if (!day.isEmpty()) {
                            startTime = Date.valueOf(timeStart.getText().toString());
                            endTime = Date.valueOf(day);
                            if (startTime.after(endTime)) {
                                ToastUtils.showToast(getActivity(), "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(day);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) return;
                // This local copy only seeds the picker; the sTime field is not changed here.
                String sTime = timeStart.getText().toString();
                DateDialogUtil.dialogNormal(getActivity(), sTime, new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String day) {
                        Date endTime;
                        Date startTime;
                        // Mirrors the end-date check with the roles swapped: the picked day is the
                        // start, and the end label is the limit.
                        if (!day.isEmpty()) {
                            startTime = Date.valueOf(day);
                            endTime = Date.valueOf(timeEnd.getText().toString());
                            if (startTime.after(endTime)) {
                                ToastUtils.showToast(getActivity(), "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeStart.setText(day);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
        }
    }
}
