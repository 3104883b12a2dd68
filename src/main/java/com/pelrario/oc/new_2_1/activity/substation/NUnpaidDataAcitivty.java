/*
 * Shows unpaid record counts per station for one query date, and opens a per-outlet breakdown when
 * a row is tapped. onCreate binds the views and sets the date to DateUtils.getOldDate(-1). It then
 * sends two requests: the unpaid list, filtered by date and chosen station, and the station name
 * list. Both replies arrive in dataSuccess, which tells them apart by the key passed to
 * requestNet. The first reply replaces unpaidBeans and rebuilds the rows and summary line, and the
 * second fills stationNameList for the station popup.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.UnpaidBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NUnpaidDataAcitivty extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.time_start)
    TextView timeStart;
    /**
     * Rows of the last successful reply. Each reply replaces this list rather than filling it. The
     * row click handler reads it by position, so it must stay the same list the adapter was built
     * with.
     */
    List<UnpaidBean> unpaidBeans = new ArrayList<>();
    /**
     * Stays null until the station reply holds a stationNameList entry. Arrays.asList gives a
     * fixed-size list, so showApplyType adds its placeholder to a copy.
     */
    private List<String> stationNameList;
    /**
     * The date sent with the last unpaid request. A row tap passes this date, even if the date
     * field has been changed since.
     */
    private String sTime;
    /**
     * Screen position for the station popup, computed in setMapSettingViewWidget from the anchor
     * view.
     */
    private float xs, ys;
    private MyPopWindow myPopWindow;
    /**
     * Formatted total amount from the last reply with code "0". A failed reply does not reset it.
     */
    private String toal;


    /**
     * Total of record counts. setDataList resets it and adds up the counts of all rows.
     */
    private int tiao = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_unpaid_data_acitivty);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("未缴数据");
        setTitleName(tvTitle.getText().toString());

        // unpaidList sends this text unchanged as queryDate, and initData calls it right after.
        String StrTime = DateUtils.getOldDate(-1);
        timeStart.setText(StrTime);

    }


    private void initData() {
        unpaidList();
        getStationNameList();
    }

    private void getStationNameList() {
        try {
            JSONObject jobj = new JSONObject();
            // The third argument is the key that dataSuccess switches on, so it must match the
            // case string exactly.
            requestNet("https://oc.example/app/office/getStationNameList", jobj, "https://oc.example/app/office/getStationNameList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void unpaidList() {

        // MyApplication.urlAdd is appended to the address only. The key passed below is the bare
        // path, so dataSuccess matches whatever the suffix is.
        String url = "https://oc.example/app/statistics/agentDaily/unpaidList" + MyApplication.urlAdd;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("queryDate", timeStart.getText().toString());
            // While the station field still shows the placeholder 选择车站, an empty trainOfficeName
            // is sent instead of the label.
            jobj.put("trainOfficeName", companyName.getText().toString().equals("选择车站") ? "" : companyName.getText().toString());
            sTime = timeStart.getText().toString();
            requestNet(url, jobj, "https://oc.example/app/statistics/agentDaily/unpaidList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject data, String apiPath, String pageNo) {
        super.dataSuccess(data, apiPath, pageNo);
        switch (apiPath) {
            case "https://oc.example/app/statistics/agentDaily/unpaidList":
                Log.d("gonsi", data.toString());
                if (data != null) {
                    try {
                        BaseResult<List<UnpaidBean>> baseResult = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<List<UnpaidBean>>>() {
                        }.getType());
                        // Any code other than "0" leaves the previous rows and hint as they are. A
                        // missing code throws inside the try and takes the failure path below.
                        if (baseResult.getCode().equals("0")) {
                            // Clearing first means a reply with null data still shows no rows,
                            // because unpaidBeans stays the emptied list.
                            unpaidBeans.clear();


                            if (baseResult.getData() != null) {
                                this.unpaidBeans = baseResult.getData();

                            }

                            // Set before setDataList because setDataList writes toal into the
                            // hint.
                            toal = MoneyUtils.moneyTOdouhao2(baseResult.getTotalAmt());

                            setDataList();
                        }
                    } catch (Exception e) {

                        // On the failure path, setDataList runs on an empty list with the old
                        // toal, and then its hint is overwritten with 查询失败.
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        unpaidBeans = new ArrayList<>();
                        setDataList();
                        queryHint.setText("查询失败");
                        Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case "https://oc.example/app/office/getStationNameList":
                Log.d("gonsi", data.toString());
                if (data != null) {
                    BaseResult<Map<String, String[]>> baseResult = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType());
                    // This reply has no code check. If data or the stationNameList entry is
                    // missing, stationNameList keeps its previous value.
                    Map<String, String[]> map = baseResult.getData();
                    if (map != null) {
                        String[] array = map.get("stationNameList");
                        if (array != null) {
                            stationNameList = Arrays.asList(array);
                        }
                    }
                }
                break;


        }
    }


    /**
     * Each call builds a new layout manager and adapter over the current unpaidBeans.
     */
    private void setDataList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(manager);
        // Summed over all rows before the new adapter is set. For example, counts "3", empty and
        // "12" add up to 15, giving "共15条记录".
        tiao = 0;
        for (UnpaidBean bean : unpaidBeans) {
            // A count that is not an integer makes parseInt throw. When called from the success
            // path, that lands in dataSuccess's catch, which calls this again with an empty list.
            tiao = tiao + Integer.parseInt(!StringUtils.isEmpty(bean.getCount()) ? bean.getCount() : "0");
        }
        queryHint.setText("查询结果   共" + tiao + "条记录   合计" +toal+ "元");
        BaseRecycleAdapter mDatasAdapter = new BaseRecycleAdapter<UnpaidBean>(this, R.layout.n_late_delivery_gold_item,
                unpaidBeans) {

            @Override
            public void convert(BaseRecycleHolder holder, UnpaidBean item, int position) {
                TextView station = (TextView) holder.getView(R.id.station);
                station.setText(StringUtils.nullToString(item.getTrainOfficeName()).toString());

                TextView over = (TextView) holder.getView(R.id.overdue_fine);
                over.setText((StringUtils.isEmpty(item.getCount()) ? "0" : item.getCount()) + "条");
            }
        };

        // layoutPosition indexes unpaidBeans, the same list the adapter was built with, so the
        // tapped row and its bean match.
        mDatasAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int layoutPosition) {
                Intent gonisintent = new Intent(NUnpaidDataAcitivty.this, NUnpaidDataOutletAcitivty.class);
                gonisintent.putExtra("queryDate", sTime);
                gonisintent.putExtra("trainOfficeId", unpaidBeans.get(layoutPosition).getTrainOfficeId());
                // type 1 makes NUnpaidDataOutletAcitivty use its per-station layout, with the date
                // and office name taken from these extras.
                gonisintent.putExtra("type", 1);
                gonisintent.putExtra("trainOfficeName", unpaidBeans.get(layoutPosition).getTrainOfficeName());
                startActivity(gonisintent);
            }
        });
        dataRcy.setAdapter(mDatasAdapter);

    }

    /**
     * Closes any popup still open, then lists the stations behind the 选择车站 placeholder at index 0.
     * Picking the placeholder puts back the state that unpaidList sends as an empty station.
     */
    private void showApplyType(final TextView applyType, List<String> itemMessage) {
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }

        // the station list is still null until its request has succeeded
        final List<String> names = itemMessage == null ? new ArrayList<String>() : new ArrayList<String>(itemMessage);
        names.add(0, "选择车站");
        myPopWindow = new MyPopAbstract() {


            @Override
            protected void setMapSettingViewWidget(View contentView) {
                ListView lv_audit_status = (ListView) contentView.findViewById(R.id.lv_audit_status);
                contentView.measure(0, 0);//固定写法，要测量宽度和高度
                int[] location = new int[2];
                applyType.getLocationOnScreen(location);
                contentView.measure(0, 0);//固定写法，要测量宽度和高度
                // Aligns the popup's right edge with the anchor's right edge. For example, anchor
                // x 100, anchor width 200 and popup width 150 give xs = 150. ys places the popup
                // just below the anchor.
                xs = location[0] + applyType.getWidth() - contentView.getMeasuredWidth();//计算x坐标
                ys = location[1] + applyType.getHeight();//计算y坐标
                lv_audit_status.setAdapter(new CommonAdapter<String>(NUnpaidDataAcitivty.this, names, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String item) {
                        holder.setText(R.id.tv_text, item);
                    }
                });
                lv_audit_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A pick only changes the field text; no request is sent until select is
                        // tapped.
                        String type = names.get(position);
                        applyType.setText(StringUtils.nullToString(type).toString());
                        myPopWindow.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(NUnpaidDataAcitivty.this).create();
        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(applyType, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }


    @OnClick({R.id.tv_back, R.id.company_name, R.id.time_start, R.id.select})
    public void onViewClicked(View view) {
        // For the station, select and date views, a click is ignored when
        // RepeatClickUtils.repeatClick() returns false.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.company_name:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                showApplyType(companyName, stationNameList);


                break;
            case R.id.select:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                unpaidList();
                break;

            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The picker opens on the current field text and only rewrites that text. sTime
                // changes at the next select.
                DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String days) {
                        timeStart.setText(days);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {
                    }
                });
                break;

        }
    }


}
