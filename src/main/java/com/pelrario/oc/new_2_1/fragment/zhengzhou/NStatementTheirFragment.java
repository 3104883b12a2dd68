/*
 * Shows a date-bounded statement report. The user picks start and end dates and enters a window
 * number; the fragment posts them as JSON, then fills a list with one row per result item and a
 * bottom bar with the totals. onActivityCreated seeds both dates and runs the first query only
 * when the permission check passes; otherwise it shows the hint view and sends nothing. Responses
 * come back through dataSuccess, which parses them with Gson and hands the rows to listView. sTime
 * and eTime keep the dates of the last query and are passed to NReportDetailsActivity along with
 * either one row or the totals.
 */
package com.pelrario.oc.new_2_1.fragment.zhengzhou;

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
import android.widget.LinearLayout;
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
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.sql.Date;
import java.util.List;

import org.json.JSONObject;

public class NStatementTheirFragment extends NBaseFragment {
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
    @InjectView(R.id.hint)
    LinearLayout hint;
    /**
     * Totals object from the last response that had totals and at least one row. The bottom bar
     * opens details with it, and a later empty response hides the bar but leaves this value in
     * place.
     */
    private TrainReportBean trainReportAll;
    /**
     * These are copied from the date views in trainReport, so picking a new date changes only the
     * view text. The detail screens keep getting these values until the next query runs.
     */
    String sTime;
    String eTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.n_statement_their_fragment,null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both dates start from the same DateUtils.getOldDate(-1) value, so the first query covers
        // a single day.
        sTime=DateUtils.getOldDate(-1);
        timeStart.setText(sTime);
        eTime=DateUtils.getOldDate(-1);
        timeEnd.setText(eTime);
        // Stays hidden but still takes its space until a response decides whether the totals are
        // shown.
        bot.setVisibility(View.INVISIBLE);
        // The first query runs only when this check passes. Otherwise the hint view is shown and
        // the list and totals stay empty.
        if (PermissionUtil.changeOfficeIsAuthentication(getActivity(),2))
        {
            hint.setVisibility(View.GONE);
            initDate();
        }
        else
        {
            hint.setVisibility(View.VISIBLE);

        }
    }

    private void initDate()
    {
        trainReport();
    }
    /**
     * Reads the date and number views at send time, so whatever the pickers and the input hold
     * when select is tapped is what gets queried.
     */
    private void trainReport()
    {
        // The request address carries the application-wide urlAdd suffix. The bare address is
        // passed separately and is the string that dataSuccess switches on.
        String zwHttpUrl="https://oc.example/app/statistics/agentDaily/trainReport"+ MyApplication.urlAdd;
        try {
            sTime=timeStart.getText().toString();
            eTime=timeEnd.getText().toString();
            JSONObject o = new JSONObject();
            o.put("beginDate", sTime);
            o.put("endDate", eTime);
            o.put("winNumber", winNumber.getText().toString());
            requestNet(zwHttpUrl, o, "https://oc.example/app/statistics/agentDaily/trainReport", "0", true, false);
        }
        catch (Exception e)
        {
            // A failure while building the JSON or sending is only printed; the screen keeps its
            // previous contents.
            e.printStackTrace();
        }
    }

    /**
     * Only the report response is handled here. A null body, a result that does not parse, or a
     * code other than "0" returns without touching the views.
     */
    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jsonObject, url, pageNo, showDialog);
        switch (url)
        {
            case "https://oc.example/app/statistics/agentDaily/trainReport":
                if (jsonObject==null)return;
                try {
                    String json=jsonObject.toString();
                    BaseResult<List<TrainReportBean>> tBaseResult=new Gson().fromJson(json, new TypeToken<BaseResult<List<TrainReportBean>>>(){}.getType());
                    if (tBaseResult==null)return;
                    if (tBaseResult.getCode().equals("0"))
                    {
                        // The bar shows only when the totals object is present and the list has at
                        // least one row. Any other successful response hides it with GONE.
                        if (tBaseResult.getTotalObj()!=null&&tBaseResult.getData()!=null&&tBaseResult.getData().size()>0)
                        {
                            trainReportAll=tBaseResult.getTotalObj();
                            totalLate.setText(MoneyUtils.moneyTOdouhao2(trainReportAll.getTrainImportAmount()));
                            totalSubtotal.setText(MoneyUtils.moneyTOdouhao2(trainReportAll.getTodayLateFee()));
                            bot.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            bot.setVisibility(View.GONE);
                        }
                        // This also runs for an empty list, so a query with no rows replaces the
                        // old rows with none.
                        if (tBaseResult.getData()!=null)
                        {
                            listView(tBaseResult.getData());
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Builds a new vertical layout manager and a new adapter on every response instead of updating
     * the old ones. Each row shows the office name and window number, passed through
     * StringUtils.nullToString, plus two amounts formatted by MoneyUtils.
     */
    private void listView(List<TrainReportBean> reportBeans)
    {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        statementRecy.setLayoutManager(linearLayoutManager);
        BaseRecycleAdapter<TrainReportBean> adapter=new BaseRecycleAdapter<TrainReportBean>(getContext(),R.layout.n_statement_thin_item,reportBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, TrainReportBean trainReportBean, int position) {
                ((TextView)holder.getView(R.id.depot)).setText(StringUtils.nullToString(trainReportBean.getTrainOfficeName()).toString());
                ((TextView)holder.getView(R.id.station)).setText(StringUtils.nullToString(trainReportBean.getWinNumber()).toString());
                ((TextView)holder.getView(R.id.station_import)).setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getTrainImportAmount()));
                ((TextView)holder.getView(R.id.reversal)).setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getTodayLateFee()));
            }
        };
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes the same list the adapter was built from, so the detail
                // screen gets the row that was tapped.
                TrainReportBean trainReportBean=reportBeans.get(position);
                Intent intent=new Intent(getActivity(),NReportDetailsActivity.class);
                intent.putExtra("trainReportBean",trainReportBean);
                // Type 1 goes with a single row; the bottom bar sends type 2 with the totals.
                intent.putExtra("type",1);
                intent.putExtra("sTime",sTime);
                intent.putExtra("eTime",eTime);
                getActivity().startActivity(intent);
            }
        });
        statementRecy.setAdapter(adapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset once the view is destroyed, clearing the bound view fields.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves all four clickable views and branches on the id of the view that was
     * tapped.
     */
    @OnClick({R.id.bot, R.id.time_end, R.id.time_start, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bot:
                Intent intent=new Intent(getActivity(),NReportDetailsActivity.class);
                intent.putExtra("trainReportBean",trainReportAll);
                intent.putExtra("type",2);
                intent.putExtra("sTime",sTime);
                intent.putExtra("eTime",eTime);
                getActivity().startActivity(intent);
                break;
            case R.id.time_end:
                // The picker opens on the current end date. splitDate is left empty, so only the
                // string result is used.
                DateDialogUtil.dialogNormal(getActivity(), timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String s) {
                        // java.sql.Date.valueOf needs yyyy-mm-dd text for both dates. after is
                        // strict, so an end on the same day as the start is accepted, while an end
                        // one day earlier is refused with a toast and the old end stays. An empty
                        // result skips the check and is written as it is.
                        if (!s.isEmpty()&&Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(s)))
                        {
                            ToastUtils.showToast(getActivity(), "开始日期不能大于结束日期！");
                            return;
                        }
                        timeEnd.setText(s);
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {

                    }
                });
                break;
            case R.id.time_start:
                DateDialogUtil.dialogNormal(getActivity(), timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String s) {
                        // Mirror of the end check: a start later than the current end is refused,
                        // and a start on the same day is allowed.
                        if (!s.isEmpty()&&Date.valueOf(s).after(Date.valueOf(timeEnd.getText().toString())))
                        {
                            ToastUtils.showToast(getActivity(), "开始日期不能大于结束日期！");
                            return;
                        }
                        timeStart.setText(s);
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {

                    }
                });
                break;
            // Re-runs the query with whatever dates and number are now on screen.
            case R.id.select:
                initDate();
                break;
        }
    }
}
