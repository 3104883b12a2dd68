/*
 * Shows one month's fee settlement report. It queries the server for the month in the date field,
 * parses the reply with Gson into a row list and a totals entry, and shows them in a RecyclerView
 * and a bottom bar. Picking a month only changes the field; the select button sends the query.
 * dataSuccess fills the shared fields nCommissionBeans, nc and nCommissionBean, which listView and
 * the click handlers read later, so tapping a row or the bar opens the details screen with
 * whatever the last successful reply left there.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.pelrario.oc.new_2_1.bean.NCommissionBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the monthly fee settlement report: a list of rows plus a bottom bar holding the
 * totals, which opens the details screen as type 2.
 */
public class NCommissionActivity extends BaseActivity {
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.statement_recy)
    RecyclerView statementRecy;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.depot1)
    TextView depot1;
    @InjectView(R.id.station1)
    TextView station1;
    @InjectView(R.id.station_import1)
    TextView station_import1;
    @InjectView(R.id.reversal1)
    TextView reversal1;
    @InjectView(R.id.bot)
    ConstraintLayout bot;
    /**
     * Built once by listView on the first successful reply; later replies only swap its data.
     */
    BaseRecycleAdapter mAdapter;


    /**
     * Month string shown in timeStart; it starts as DateUtils.getTime11() and is replaced by the
     * picker.
     */
    String time1;

    /**
     * Rows currently handed to the adapter; the field is reassigned on each reply, and the row
     * click handler reads it at click time.
     */
    List<NCommissionBean.ListJS> nCommissionBeans = new ArrayList<>();
    /**
     * Totals entry shown in the bottom bar and sent as type 2 when the bar is tapped; null until a
     * reply supplies one.
     */
    NCommissionBean.ListJS nc;
    /**
     * Whole payload from the report endpoint; its total supplies the bar's amounts.
     */
    NCommissionBean nCommissionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_commission_activity);
        // Must follow setContentView so the views exist when they are bound; initView uses them
        // next.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");

        tvBack.setVisibility(View.VISIBLE);
        // Falls back to the default title when the caller passes no title extra.
        tvTitle.setText(StringUtils.isEmpty(title) ? "手续费结算" : title);

        time1 = DateUtils.getTime11();
        // The query reads this text, not time1, so the month on screen is the month that gets
        // sent.
        timeStart.setText(time1);
    }

    private void initData() {
        report();
    }

    private void report() {
        try {

            JSONObject paramObject = new JSONObject();
            // queryMonth is sent exactly as displayed, in the year-month form the picker callback
            // writes.
            paramObject.put("queryMonth", timeStart.getText().toString());
            // The same URL is passed again as the third argument, which is the string the
            // dataSuccess switch matches to pick a parser.
            requestNet("https://oc.example/app/fb/companyFeeSettle/report", paramObject,
                    "https://oc.example/app/fb/companyFeeSettle/report", "0", true, false);
        } catch (JSONException e) {
            // If building the parameters fails, no request is sent and nothing is shown to the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jsonObject, url, pageNo, showDialog);
        // Branches on the request URL, because each endpoint replies in a different shape.
        switch (url) {
            case "https://oc.example/app/fb/companyFeeSettle/report":
                if (jsonObject == null) return;
                try {
                    String jsonInfo = jsonObject.toString();
                    Gson gson = new Gson();

                    // Cleared before parsing, so a code 0 reply without a list shows no rows
                    // instead of the previous month's.
                    nCommissionBeans = new ArrayList<>();
                    BaseResult<NCommissionBean> baseResult = gson.fromJson(jsonInfo, new TypeToken<BaseResult<NCommissionBean>>() {
                    }.getType());
                    if (null != baseResult) {
                        // Only code "0" refreshes the screen; with any other code, listView is not
                        // called.
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null) {
                                nCommissionBean = baseResult.getData();

                                if (baseResult.getData().getList() != null) {
                                    nCommissionBeans = baseResult.getData().getList();
                                }
                                // The bar appears only when the payload has a total; its label is
                                // fixed and its amounts come from that total.
                                if (baseResult.getData().getTotal() != null) {
                                    bot.setVisibility(View.VISIBLE);
                                    nc = baseResult.getData().getTotal();
                                    depot1.setText(StringUtils.nullToString("全部合计").toString());
                                    station1.setText(StringUtils.nullToString("").toString());
                                    // Amounts pass through MoneyUtils.moneyTOdouhao2 for display,
                                    // the same as the rows.
                                    station_import1.setText(MoneyUtils.moneyTOdouhao2(nCommissionBean.getTotal().getPlatformShouldSettleAmount()));
                                    reversal1.setText(MoneyUtils.moneyTOdouhao2(nCommissionBean.getTotal().getPlatformActualdSettleAmount()));
                                } else {
                                    bot.setVisibility(View.GONE);
                                }
                            }
                            // Runs whenever the code is 0, even when data is null, in which case
                            // the list is emptied.
                            listView();
                        }
                    }

                } catch (Exception e) {
                    // Any parse or binding error is only logged; the screen keeps what it showed
                    // before.
                    e.printStackTrace();
                }

                break;
            case "https://oc.example/app/fb/companyFeeSettle/reportdetails":
                if (jsonObject == null) return;
                try {
                    String jsonInfo = jsonObject.toString();
                    Gson gson = new Gson();

                    nCommissionBeans = new ArrayList<>();
                    BaseResult<List<NCommissionBean.ListJS>> baseResult = gson.fromJson(jsonInfo, new TypeToken<BaseResult<List<NCommissionBean.ListJS>>>() {
                    }.getType());
                    if (null != baseResult) {
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null) {
                                // This endpoint returns the rows and the totals together in one
                                // list.
                                if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                                    // The last entry of the list holds the totals
                                    nc = baseResult.getData().get(baseResult.getData().size() - 1);
                                    if (nc != null) {
                                        bot.setVisibility(View.VISIBLE);
                                        depot1.setText(StringUtils.nullToString("全部合计").toString());
                                        station1.setText(StringUtils.nullToString("").toString());
                                        station_import1.setText(MoneyUtils.moneyTOdouhao2(nc.getPlatformShouldSettleAmount()));
                                        reversal1.setText(MoneyUtils.moneyTOdouhao2(nc.getPlatformActualdSettleAmount()));
                                    } else {
                                        bot.setVisibility(View.GONE);
                                    }
                                    // This aliases the parsed list, so the remove below strips the
                                    // totals entry from the rows while nc still holds it. With 5
                                    // entries, 4 become rows and the fifth feeds the bar.
                                    nCommissionBeans = baseResult.getData();
                                    nCommissionBeans.remove(nCommissionBeans.size() - 1);
                                }
                            }
                            listView();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * On the first call this sets a vertical LinearLayoutManager, builds the adapter over the
     * current list and attaches it. Later calls only pass the adapter the new list.
     */
    private void listView() {
        if (mAdapter != null) {
            mAdapter.setDatas(nCommissionBeans);
        } else {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NCommissionActivity.this, LinearLayoutManager.VERTICAL, false);
            statementRecy.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseRecycleAdapter<NCommissionBean.ListJS>(NCommissionActivity.this, R.layout.n_statement_thin_item, nCommissionBeans) {

                @Override
                public void convert(BaseRecycleHolder holder, NCommissionBean.ListJS nCommissionBean, int position) {
                    TextView depot = holder.getView(R.id.depot);
                    TextView station = holder.getView(R.id.station);
                    TextView station_import = holder.getView(R.id.station_import);
                    TextView reversal = holder.getView(R.id.reversal);

                    depot.setText(StringUtils.nullToString(nCommissionBean.getTrainName()).toString());
                    station.setText(StringUtils.nullToString(nCommissionBean.getName()).toString());
                    station_import.setText(MoneyUtils.moneyTOdouhao2(nCommissionBean.getPlatformShouldSettleAmount()));
                    reversal.setText(MoneyUtils.moneyTOdouhao2(nCommissionBean.getPlatformActualdSettleAmount()));

                    View line = holder.getView(R.id.line);
                    // The colors are captured before any recoloring, so a recycled holder that was
                    // painted blue for an unnamed row gets its layout colors back when it shows a
                    // named row.
                    ColorStateList depotColors = defaultColors(depot);
                    ColorStateList importColors = defaultColors(station_import);
                    ColorStateList reversalColors = defaultColors(reversal);
                    // An empty name marks a subtotal row, shown in blue text with a visible
                    // separator line.
                    if (StringUtils.isEmpty(nCommissionBean.getName())) {
                        depot.setTextColor(NCommissionActivity.this.getResources().getColor(R.color.color_4D90E7));
                        station_import.setTextColor(NCommissionActivity.this.getResources().getColor(R.color.color_4D90E7));
                        reversal.setTextColor(NCommissionActivity.this.getResources().getColor(R.color.color_4D90E7));
                        line.setVisibility(View.VISIBLE);
                    } else {
                        depot.setTextColor(depotColors);
                        station_import.setTextColor(importColors);
                        reversal.setTextColor(reversalColors);
                        line.setVisibility(View.GONE);
                    }
                }
            };

            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Reads the field at click time, which is the list last given to the adapter,
                    // so the position matches the row shown.
                    NCommissionBean.ListJS nc = nCommissionBeans.get(position);
                    Intent intent = new Intent(NCommissionActivity.this, NCommissionDetailsActivity.class);
                    intent.putExtra("listJS", nc);
                    // Type 1 opens a row with no name (a station's subtotal), type 0 a named
                    // row; the totals bar uses type 2.
                    if (StringUtils.isEmpty(nc.getName())) {
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 0);
                    }
                    intent.putExtra("ry", 0);
                    startActivity(intent);
                }
            });

            statementRecy.setAdapter(mAdapter);

        }

    }

    /**
     * Caches the view's first text colors in a tag keyed by R.id.depot and returns that cached
     * value on later calls. The first call for a view must happen before setTextColor, and convert
     * ensures this by calling it first.
     */
    private static ColorStateList defaultColors(TextView view) {
        if (view.getTag(R.id.depot) == null) {
            view.setTag(R.id.depot, view.getTextColors());
        }
        return (ColorStateList) view.getTag(R.id.depot);
    }

    @OnClick({R.id.tvBack, R.id.time_start, R.id.select,R.id.bot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // Each branch continues only when RepeatClickUtils.repeatClick() returns true.
                if (!RepeatClickUtils.repeatClick()) return;
                finish();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) return;
                DateDialogUtil.dialogNormal2(NCommissionActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String datetime) {
                        // The picked date is parsed as a full date and reformatted to year-month,
                        // the form report sends; no query runs until select is pressed.
                        String format = DateUtils.dateToStrYm(DateUtils.strToDateYMD(datetime));
                        time1 = format;
                        timeStart.setText(time1);
                    }

                    @Override
                    public void splitDate(int year, int monthOfYear, int dayOfMonth) {

                    }
                });

                break;
            case R.id.select:
                if (!RepeatClickUtils.repeatClick()) return;
                report();
                break;
            case R.id.bot:
                if (!RepeatClickUtils.repeatClick()) return;
                // There is nothing to open until a reply has supplied a totals entry.
                if (nc == null) return;
                Intent intent = new Intent(NCommissionActivity.this, NCommissionDetailsActivity.class);
                intent.putExtra("listJS", nc);
                intent.putExtra("type", 2);
                intent.putExtra("ry", 0);
                startActivity(intent);
                break;
        }
    }
}
