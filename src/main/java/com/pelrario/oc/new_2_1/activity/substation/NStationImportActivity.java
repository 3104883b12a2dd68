/*
 * Shows import statistics per station for a chosen date and an optional station name. onCreate
 * binds the views, puts a default date into timeStart, and sends two requests: one for the station
 * names and one for the statistics. Both replies come back through dataSuccess, which picks the
 * branch by the url tag. The statistics branch replaces trainDailyStatisticsBeans and rebuilds the
 * RecyclerView adapter. The names branch fills stationNameList, which the station_name popup
 * offers. The date picker and the popup only change the text of timeStart and stationName, which
 * getTrainDailyStatisticsList reads when the query button is pressed. Tapping a row opens
 * NStationOutletImportActivity for that row's date and station.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.NTrainDailyStatisticsBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NStationImportActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Popup position on screen, written by setMapSettingViewWidget inside showApplyType and read
     * by its showAtLocation call.
     */
    private float xs;
    private float ys;

    /**
     * The picker currently open, kept so that opening a new one first dismisses the old one.
     */
    private MyPopWindow myPopWindow;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.station_name)
    TextView stationName;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.import_rcy)
    RecyclerView importRcy;
    /**
     * Starts empty and is replaced only when the names reply carries a stationNameList array;
     * until then the popup shows no entries.
     */
    private List<String> stationNameList = new ArrayList<>();
    /**
     * Row source for the RecyclerView and for the row-click lookup. A successful reply may replace
     * the reference, so setDataList must run after every change to rebind the adapter to the
     * current list.
     */
    List<NTrainDailyStatisticsBean> trainDailyStatisticsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_import_activity);
        // Must run before initView, which touches the injected fields.
        ButterKnife.inject(this);
        initView();
        initData();
    }
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("车站导入");
        setTitleName(tvTitle.getText().toString());
        // The default query date comes from DateUtils.getOldDate(-1); the same text is later sent
        // as queryDate.
        String oldDate= DateUtils.getOldDate(-1);
        timeStart.setText(oldDate);

    }

    /**
     * Both requests are sent one after the other without waiting; each reply is handled on its own
     * in dataSuccess.
     */
    private void initData() {
        //查询车站名
        getStationNameList();
        //查询列表
        getTrainDailyStatisticsList();

    }

    /**
     * Reads the current text of timeStart and stationName at call time, so the request follows the
     * latest picker and popup choices. Any exception while building the body is only printed, and
     * then no request is sent.
     */
    private void getTrainDailyStatisticsList() {
        try {
            JSONObject postData = new JSONObject();
            postData.put("queryDate",timeStart.getText().toString());
            postData.put("stationName",stationName.getText().toString());

            // The URL is also passed as the tag, and dataSuccess matches that tag verbatim in its
            // switch.
            requestNet("https://api.example/app/importData/getActualStationListByBranch", postData,
                    "https://api.example/app/importData/getActualStationListByBranch", "0", true,
                    false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends an empty JSON body; the reply is handled in the getStationNameList branch of
     * dataSuccess.
     */
    private void getStationNameList() {
        try {
            JSONObject postData = new JSONObject();

            requestNet("https://api.example/app/office/getStationNameList", postData,
                    "https://api.example/app/office/getStationNameList", "0", true,
                    false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * url is the tag passed as the third requestNet argument, here always the request URL.
     */
    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);

        // A url that matches neither case falls through without any effect.
        switch (url) {
            case "https://api.example/app/importData/getActualStationListByBranch":
                //查询车站导入统计
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds a List of NTrainDailyStatisticsBean rather than untyped maps.
                        Type type = new TypeToken<BaseResult<List<NTrainDailyStatisticsBean>>>() {
                        }.getType();
                        BaseResult<List<NTrainDailyStatisticsBean>> baseResult = gson.fromJson(jsonObject.toString(), type);
                        // Only code "0" updates the screen. Any other code leaves the previous
                        // rows and hint in place; a parse exception clears them below.
                        if (baseResult.getCode().equals("0")) {
                            // Clearing first means a reply with code "0" but null data leaves the
                            // list empty, and setDataList then shows no rows.
                            trainDailyStatisticsBeans.clear();
                            if (baseResult.getData()!=null){
                                trainDailyStatisticsBeans= baseResult.getData();
                            }
                            String total= StringUtils.nullToString(baseResult.getTotal()).toString();
                            // The record count falls back to 0 when getSize is empty; the total is
                            // taken through StringUtils.nullToString.
                            queryHint.setText("查询结果" + "   共" + (StringUtils.isEmpty(baseResult.getSize()) ?0:baseResult.getSize()) + "条记录" + "   合计"+(total==null?0:total.toString())+"元");

                            setDataList();
                        }
                    } catch (Exception e) {
                        Log.e("gonsi", "getActualStationListByBranch", e);
                        trainDailyStatisticsBeans = new ArrayList<>();
                        queryHint.setText("查询失败");
                        setDataList();
                    }
                }
                break;
            case "https://api.example/app/office/getStationNameList":
                //车站名
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResult<Map<String, String[]>>>() {
                    }.getType();
                    BaseResult<Map<String, String[]>> baseResult = gson.fromJson(jsonObject.toString(), type);
                    // The name list is replaced only when both the data map and its
                    // "stationNameList" key are present; otherwise the earlier list is kept.
                    if (baseResult.getData()!=null){
                        Map<String,String[]> dataMap=    baseResult.getData();
                        String[] data=dataMap.get("stationNameList");
                        if (data!=null){
                            // Arrays.asList gives a fixed-size list backed by the array, so this
                            // list must not be added to or removed from.
                            stationNameList=Arrays.asList(data);
                        }
                    }

                }
                break;

        }
    }
    /**
     * Each call creates a new layout manager and a new adapter over the current
     * trainDailyStatisticsBeans, so a replaced list reference is always picked up.
     */
    private void setDataList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        importRcy.setLayoutManager(layoutManager);
        BaseRecycleAdapter<NTrainDailyStatisticsBean> recycleAdapter = new BaseRecycleAdapter<NTrainDailyStatisticsBean>(NStationImportActivity.this, R.layout.n_station_import_item, trainDailyStatisticsBeans) {

            @Override
            public void convert(BaseRecycleHolder holder, NTrainDailyStatisticsBean item, int position) {
                // Rows alternate in colour by position: rows 0, 2 and 4 get color_f0f0f0, and rows
                // 1, 3 and 5 get white.
                if (position % 2 == 0) {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                } else {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                }
                ((TextView) holder.getView(R.id.station)).setText(StringUtils.nullToString(item.getStationName()).toString());
                ((TextView) holder.getView(R.id.station_import)).setText(MoneyUtils.moneyTOdouhao2(item.getShouldAmount()));
                ((TextView) holder.getView(R.id.import_time)).setText(StringUtils.nullToString(item.getCreateDate()).toString());

            }
        };
        recycleAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                  Intent intent=new Intent(NStationImportActivity.this,NStationOutletImportActivity.class);
                // The row's create date is passed as beginDate; the outlet screen parses it as
                // year-month-day hour-minute-second before it sends it.
                intent.putExtra("beginDate",trainDailyStatisticsBeans.get(position).getCreateDate());
                intent.putExtra("trainOfficeName",trainDailyStatisticsBeans.get(position).getStationName());
                startActivity(intent);
            }
        });

        importRcy.setAdapter(recycleAdapter);

    }


    /**
     * Opens a list popup under anchorView and right-aligns it with the anchor. The x position is
     * the anchor's left edge plus its width minus the popup's measured width. For example, an
     * anchor at (100, 400) that is 300 wide and 50 high, with a popup 200 wide, gives x = 200 and
     * y = 450.
     */
    private void showApplyType(final TextView anchorView, final List<String> list) {

        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }

        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                ListView listView = (ListView) view.findViewById(R.id.lv_audit_status);
                //调用测量方法
                view.measure(0, 0);

                //获取需要在其上的显示的控件的位置信息
                int[] location = new int[2];
                //获取在整个屏幕内的绝对坐标
                anchorView.getLocationOnScreen(location);
                //计算x轴偏移量
                view.measure(0, 0);
                xs = location[0] + anchorView.getWidth() - view.getMeasuredWidth();
                ys = location[1] + anchorView.getHeight();

                listView.setAdapter(new CommonAdapter<String>(NStationImportActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String item) {
                        holder.setText(R.id.tv_text, item);
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The choice is written into the anchor's text only. No new query is sent
                        // until the query button is pressed.
                        String text = list.get(position);
                        anchorView.setText(StringUtils.nullToString(text).toString());
                        myPopWindow.dissmiss();
                    }
                });

            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }

        }.popupWindowBuilder(NStationImportActivity.this).create();
        myPopWindow.keyCodeDismiss(true);
        // The float offsets are cut to whole pixels here.
        myPopWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }


    /**
     * Shared click handler for the four bound ids. Every action except back goes ahead only when
     * RepeatClickUtils.repeatClick() returns true.
     */
    @OnClick({R.id.tv_back, R.id.time_start, R.id.station_name,R.id.query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick())return;

                getTrainDailyStatisticsList();
                break;
            case R.id.station_name:
                if (!RepeatClickUtils.repeatClick())return;
                showApplyType(stationName,stationNameList);
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick())return;
                //开始时间
                DateDialogUtil.dialogNormal(NStationImportActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        timeStart.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;

        }
    }
}
