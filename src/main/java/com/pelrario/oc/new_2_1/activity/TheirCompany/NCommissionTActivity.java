/*
 * Shows one month's commission settlement report as a list of rows plus a bottom bar with the
 * overall totals. onCreate inflates the layout, binds the views, reads the "time" extra and sends
 * it as queryMonth to the reportdetails endpoint. Its reply arrives in dataSuccess, which parses
 * it with Gson, moves the last entry into nc and the bottom bar, and passes the remaining entries
 * to listView. listView builds the adapter on the first reply and later only swaps its data.
 * Tapping a row or the bottom bar opens NCommissionDetailsActivity with the entry and a type of 0,
 * 1 or 2.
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
import com.pelrario.oc.new_2_1.bean.NCommissionBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NCommissionTActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.statement_recy)
    RecyclerView statementRecy;
    @InjectView(R.id.depot1)
    TextView depot1;
    @InjectView(R.id.station1)
    TextView station1;
    @InjectView(R.id.station_import1)
    TextView station_import1;
    @InjectView(R.id.reversal1)
    TextView reversal1;

    /**
     * Month sent as queryMonth; it is null when the starting Intent carries no "time" extra.
     */
    private String time;
    BaseRecycleAdapter mAdapter;
    /**
     * Rows bound to the adapter, without the totals entry. The item click reads from this field,
     * so it must stay the same list the adapter was last given.
     */
    List<NCommissionBean.ListJS> nCommissionBeans = new ArrayList<>();
    /**
     * Totals entry taken from the end of the response list. The bottom-bar click sends it and does
     * nothing while it is null.
     */
    NCommissionBean.ListJS nc;

    @InjectView(R.id.bot)
    ConstraintLayout bot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_commission_t_activity);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which already uses tvBack.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        time = getIntent().getStringExtra("time");

    }

    private void initData() {
        reportdetails();
    }
    private void reportdetails(){
        try {
            JSONObject jsonObject = new JSONObject();
            // A null time leaves queryMonth out of the body, because JSONObject.put with a null
            // value removes the key.
            jsonObject.put("queryMonth",time);
            requestNet("https://service.example/app/fb/companyFeeSettle/reportdetails", jsonObject,
                    "https://service.example/app/fb/companyFeeSettle/reportdetails", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jo, url, pageNo, showDialog);
        switch (url){
            case "https://service.example/app/fb/companyFeeSettle/reportdetails":
                if (jo == null) return;
                try {
                    String s = jo.toString();
                    Gson gson = new Gson();
                    // Reset first, so that a reply without data makes listView show an empty list
                    // instead of the previous rows.
                    nCommissionBeans = new ArrayList<>();
                    BaseResult<List<NCommissionBean.ListJS>> baseResult = gson.fromJson(s,
                            new TypeToken<BaseResult<List<NCommissionBean.ListJS>>>() {
                            }.getType());
                    if (baseResult != null) {
                        // Only code "0" is handled; any other code leaves the screen as it was.
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null&&baseResult.getData().size()>0) {
                                // The last entry holds the overall totals
                                nc=baseResult.getData().get(baseResult.getData().size()-1);
                                if (nc!=null){
                                    bot.setVisibility(View.VISIBLE);
                                    // The first column gets a fixed label literal and the second
                                    // is blanked, so the bar lines up with the date and name
                                    // columns of the rows.
                                    depot1.setText(StringUtils.nullToString("全部合计").toString());
                                    station1.setText(StringUtils.nullToString("").toString());
                                    station_import1.setText(MoneyUtils.moneyTOdouhao2(nc.getPlatformShouldSettleAmount()));
                                    reversal1.setText(MoneyUtils.moneyTOdouhao2(nc.getPlatformActualdSettleAmount()));
                                }else {
                                    bot.setVisibility(View.GONE);
                                }
                                // The field now shares the parsed list, so the removal below also
                                // changes baseResult's data.
                                nCommissionBeans = baseResult.getData();
                                // Dropping the totals entry leaves only the detail rows. For
                                // example, with 4 entries, index 3 fills the bar and rows 0 to 2
                                // are listed; a single entry leaves an empty list.
                                nCommissionBeans.remove(nCommissionBeans.size()-1);
                            }
                            listView();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view error is only printed, and the screen keeps its previous
                    // state.
                    e.printStackTrace();
                }
                break;
        }
    }
    private void listView(){
        // After the first reply the existing adapter only receives the new list. The layout
        // manager, adapter and click listener are set up just once.
        if (mAdapter!=null){
            mAdapter.setDatas(nCommissionBeans);
        }else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            statementRecy.setLayoutManager(layoutManager);
            mAdapter = new BaseRecycleAdapter<NCommissionBean.ListJS>(NCommissionTActivity.this, R.layout.n_statement_thin_item, nCommissionBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, NCommissionBean.ListJS listJS, int position) {
                    TextView depot=holder.getView(R.id.depot);
                    TextView station=holder.getView(R.id.station);
                    TextView stationImport=holder.getView(R.id.station_import);
                    TextView reversal=holder.getView(R.id.reversal);

                    depot.setText(StringUtils.nullToString(listJS.getTicketDate()).toString());
                    station.setText(StringUtils.nullToString(listJS.getName()).toString());
                    stationImport.setText(MoneyUtils.moneyTOdouhao2(listJS.getReceivableCommissionFee()));
                    reversal.setText(MoneyUtils.moneyTOdouhao2(listJS.getPaidCommissionFee()));


                    View line=holder.getView(R.id.line);
                    // On the first bind of a view, its layout's original text colours are cached
                    // in tags keyed by each view's id, so later binds can restore them after the
                    // view has shown a highlighted row. Only depot's tag is checked because all
                    // three tags are set together.
                    if (depot.getTag(R.id.depot) == null) {
                        depot.setTag(R.id.depot, depot.getTextColors());
                        stationImport.setTag(R.id.station_import, stationImport.getTextColors());
                        reversal.setTag(R.id.reversal, reversal.getTextColors());
                    }
                    // A row with an empty name gets the highlight colour and the divider. The
                    // click handler uses the same test to send type 1 instead of 0.
                    if (StringUtils.isEmpty(listJS.getName())){
                        depot.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        stationImport.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        reversal.setTextColor(getResources().getColor(R.color.color_4D90E7));
                        line.setVisibility(View.VISIBLE);
                    }else {
                        // Restores the cached colours; without this, a reused view would keep the
                        // highlight colour from an earlier empty-name row.
                        depot.setTextColor((ColorStateList) depot.getTag(R.id.depot));
                        stationImport.setTextColor((ColorStateList) stationImport.getTag(R.id.station_import));
                        reversal.setTextColor((ColorStateList) reversal.getTag(R.id.reversal));
                        line.setVisibility(View.GONE);
                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // position indexes nCommissionBeans, which matches the adapter's data because
                    // listView always passes this field.
                    NCommissionBean.ListJS listJS = nCommissionBeans.get(position);
                    Intent intent = new Intent(NCommissionTActivity.this, NCommissionDetailsActivity.class);
                    intent.putExtra("listJS", listJS);
                    if (StringUtils.isEmpty(listJS.getName())){
                        intent.putExtra("type", 1);
                    }else {
                        intent.putExtra("type", 0);
                    }
                    intent.putExtra("ry", 1);
                    startActivity(intent);
                }
            });
            statementRecy.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.bot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Returns early when RepeatClickUtils.repeatClick() is false; both cases apply the
                // same check.
                if (!RepeatClickUtils.repeatClick()) return;
                finish();
                break;
            case R.id.bot:
                if (!RepeatClickUtils.repeatClick()) return;
                // nc stays null until a report with data arrives, so until then the bar does
                // nothing.
                if (nc==null)return;
                Intent intent = new Intent(this, NCommissionDetailsActivity.class);
                intent.putExtra("listJS", nc);
                // Type 2 marks the totals entry; list rows send 0 or 1.
                intent.putExtra("type", 2);
                intent.putExtra("ry", 1);
                startActivity(intent);
                break;
        }
    }
}
