/*
 * Lets the user pick stations from a list fetched from the server and hands the chosen set back
 * through RxBus. onCreate binds the views, sets the title and requests the list. dataSuccess
 * parses the reply, shows the total and calls setData, which builds or refills the RecyclerView
 * adapter. The selection lives in selectedStations and isAllSelect, which the row binder, the row
 * click listener and the select-all button all read and change. Confirm joins the selected names
 * and ids into a map, posts it and closes.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NReleaseScopeActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rec)
    RecyclerView rec;
    @InjectView(R.id.station_num)
    TextView stationNum;
    @InjectView(R.id.select)
    View select;
    @InjectView(R.id.number)
    TextView number;
    /**
     * True while the select-all control is on; setData applies it to a newly loaded list, and any
     * row click made while it is true clears it.
     */
    private boolean isAllSelect = false;
    /**
     * Stations are Maps, so membership follows Map equality by entries: two stations with the same
     * key/value pairs count as one.
     */
    private Set<Map<String, String>> selectedStations = new HashSet<>();
    private List<Map<String, String>> stationNameList = new ArrayList<>();
    BaseRecycleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_release_scope_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发布范围");
        setTitleName(tvTitle.getText().toString());
    }

    private void initData() {
        getStationNameList();
    }

    //获取所有车站名
    private void getStationNameList(){
        try {
            // The URL passed here is the same string that dataSuccess switches on for the
            // station-list reply; a failure while building the request only prints its stack
            // trace.
            requestNet("https://oc.example/app/office/getStationList", new JSONObject(), "https://oc.example/app/office/getStationList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject objData, String url, String pageNo) {
        super.dataSuccess(objData, url, pageNo);
        switch (url) {
            case "https://oc.example/app/office/getStationList":
                Log.d("gonsi", objData.toString());
                if (objData != null) {
                    try {
                        // Any exception from parsing or from setData is caught here and ends this
                        // handling.
                        BaseResult<List<Map<String, String>>> baseResult = new Gson().fromJson(objData.toString(), new TypeToken<BaseResult<List<Map<String, String>>>>() {
                        }.getType());
                        List<Map<String, String>> data = baseResult.getData();
                        // A null data field keeps the previous list, so on first load the count
                        // reads zero.
                        if (data != null) {
                            stationNameList = data;
                        }
                        stationNum.setText("合计有"+stationNameList.size()+"个车站");
                        setData();
                    } catch (Exception e) {
                    }
                }
                break;
        }

    }

    private void setData() {
        // If select-all is on when a new list arrives, the selection is rebuilt from the whole new
        // list so the flag stays true.
        if (isAllSelect) {
            selectedStations.clear();
            selectedStations.addAll(stationNameList);
        }
        // The adapter is built once; later loads reuse it with the new list and a full refresh.
        if (mAdapter != null ) {
            mAdapter.clearDates();
            mAdapter.setDatas(stationNameList);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rec.setLayoutManager(layoutManager);
            mAdapter = new BaseRecycleAdapter<Map<String, String>>(this, R.layout.n_release_scope_item, stationNameList) {

                @Override
                public void convert(BaseRecycleHolder holder, Map<String, String> s, int position) {
                    if (isAllSelect) {
                        holder.getView(R.id.select).setSelected(true);
                    } else {
                        holder.getView(R.id.select).setSelected(false);
                    }
                    // add returns true only when s was not selected; it is then removed at once,
                    // so the set is unchanged and the row shows unselected. false means s is
                    // already selected, so the row shows selected.
                    if (selectedStations.add(s)) {
                        holder.getView(R.id.select).setSelected(false);
                        selectedStations.remove(s);
                    } else {
                        holder.getView(R.id.select).setSelected(true);

                    }
                    ((TextView) holder.getView(R.id.name)).setText(s.get("name"));

                }
            };

            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Toggles the clicked station: add succeeds for an unselected one, otherwise
                    // it was selected and is removed.
                    if (selectedStations.add(stationNameList.get(position))) {
                        view.findViewById(R.id.select).setSelected(true);
                    } else {
                        view.findViewById(R.id.select).setSelected(false);
                        selectedStations.remove(stationNameList.get(position));
                    }
                    // A click while select-all is on clears the flag; otherwise the flag turns on
                    // once the set size reaches the list size, e.g. with 3 stations and 2
                    // selected, selecting the third gives 3 == 3.
                    if (isAllSelect) {
                        isAllSelect = false;
                        select.setSelected(false);
                    } else if (selectedStations.size() == stationNameList.size()) {
                        isAllSelect = true;
                        select.setSelected(true);

                    }
                    number.setText("当前选中"+selectedStations.size()+"个车站");
                }
            });
            rec.setAdapter(mAdapter);
        }

    }
    
    @OnClick({R.id.tv_back, R.id.all_select, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.all_select:
                // The selection is cleared on every toggle and refilled only when turning on;
                // notifyDataSetChanged rebinds all rows so convert shows the new set.
                isAllSelect = !isAllSelect;
                selectedStations.clear();
                if (isAllSelect) {
                    select.setSelected(true);
                    selectedStations.addAll(stationNameList);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    number.setText("当前选中"+selectedStations.size()+"个车站");
                } else {
                    select.setSelected(false);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    number.setText("当前选中"+selectedStations.size()+"个车站");

                }
                break;
            case R.id.confirm:
                // Posts a map with "name" and "id" keys to RxBus, then closes; an empty selection
                // posts two empty strings.
                Map<String, String> data=new HashMap<>();
                int m=0;
                String name="";
                String id="";
                if (selectedStations.size()>0){
                    // comma-separated names and ids, in the same order
                    for (Map<String,String>map:selectedStations){
                        name += map.get("name");
                        id += map.get("id");
                        // m counts the separators added, so none follows the last entry: A (id 1)
                        // and B (id 2) give "A,B" and "1,2", ordered by HashSet iteration rather
                        // than by list order.
                        if (m + 1 < selectedStations.size()) {
                            id = id + ",";
                            name = name + ",";
                            m++;
                        }
                    }
                }
                data.put("name",name);
                data.put("id",id);
                RxBus.getDefault().post(data);
                finish();
                break;
        }
    }
}
