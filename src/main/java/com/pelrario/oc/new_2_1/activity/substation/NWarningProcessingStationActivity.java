/*
 * Lists the agencies returned for the current station, filters them by agency name or window
 * number, lets the user select rows, and sends a warning notice either for one row or for the
 * whole selection. getAlarmList starts the flow; dataSuccess stores the full list, applies the
 * search text and calls setData2, which rebuilds the adapter. Three collections hold the shared
 * state: the full fetched list, the filtered visible list and the selected set. Select-all, row
 * taps and the search filter all update that state. A successful notice clears the selection and
 * fetches again.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.NewPayWarningBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class NWarningProcessingStationActivity extends BaseActivity {
    /**
     * 支付预警代办点管控
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.suboffice_name)
    TextView subofficeName;
    @InjectView(R.id.company_name)
    EditText companyName;
    @InjectView(R.id.agency_rcy)
    RecyclerView agencyRcy;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    /**
     * Null until the first setData2 call, which is why onViewClicked checks it before notifying.
     */
    BaseRecycleAdapter mAdapter;


    /**
     * Rows currently shown; always a subset of newPayWarningBeansAll chosen by the search text,
     * and the list handed to the adapter.
     */
    List<NewPayWarningBean.DataBean> newPayWarningBeans = new ArrayList<>();
    /**
     * Every row from the last successful fetch. Filtering reads from it, and it is never changed
     * by the search box.
     */
    List<NewPayWarningBean.DataBean> newPayWarningBeansAll = new ArrayList<>();
    /**
     * Membership follows DataBean's equals and hashCode; the row markers, select-all and the batch
     * send all read this set.
     */
    Set<NewPayWarningBean.DataBean> dataBeanSet = new HashSet<>();//选中集合
    private String id;
    /**
     * True while the select-all marker is on. While true, setData2 forces the selection to match
     * exactly the visible rows.
     */
    private boolean isAllSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_warning_processing2_activity);
        // Must come after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("预警处理");
        setTitleName(tvTitle.getText().toString());
        subofficeName.setText(MyApplication.organizationName);


        companyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With nothing fetched yet, typing triggers a fresh fetch instead of filtering.
                // dataSuccess applies the current search text itself, so the typed text is not
                // lost.
                if (newPayWarningBeansAll == null || newPayWarningBeansAll.size() < 1) {
                    getAlarmList();
                    return;
                }
                newPayWarningBeans.clear();
                if (StringUtils.isEmpty(companyName.getText().toString())) {
                    newPayWarningBeans = new ArrayList<>(newPayWarningBeansAll);
                } else {
                    for (int i = 0; i < newPayWarningBeansAll.size(); i++) {
                        // Case-sensitive substring match on either field: typing 12 keeps a row
                        // whose window number is A12 or whose name contains 12.
                        if (StringUtils.nullToString(newPayWarningBeansAll.get(i).getAgencyName()).toString().contains(companyName.getText().toString()) ||
                                StringUtils.nullToString(newPayWarningBeansAll.get(i).getWinNumber()).toString().contains(companyName.getText().toString())) {
                            newPayWarningBeans.add(newPayWarningBeansAll.get(i));
                        }
                    }
                }
                setData2();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        getAlarmList();
    }

    /**
     * 查询预警代办点信息
     */
    private void getAlarmList() {
        // The request address gets MyApplication.urlAdd appended, but the key passed as
        // requestNet's third argument does not, and dataSuccess switches on that bare key.
        String url = "https://oc.example/app/fb/getAlarmList" + MyApplication.urlAdd;
        try {
            JSONObject body = new JSONObject();
            body.put("stationId", MyApplication.organizationId);
            requestNet(url, body, "https://oc.example/app/fb/getAlarmList", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送预警通知，ids 为空时使用已选中的全部对象
     */
    private void alarmNotice(String ids) {
        // An empty or null ids means a batch send: the selected items' ids are joined with commas,
        // e.g. ids 3 and 7 become 3,7. HashSet iteration order decides their order.
        if (StringUtils.isEmpty(ids)) {
            Iterator it = dataBeanSet.iterator();
            String id = "";
            while (it.hasNext()) {
                NewPayWarningBean.DataBean item = (NewPayWarningBean.DataBean) it.next();
                if (it.hasNext()) {
                    id += item.getId() + ",";
                } else {
                    id += item.getId();
                }
            }
            ids = id;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("ids", ids);
            requestNet("https://oc.example/app/fb/alarmNotice", body, "https://oc.example/app/fb/alarmNotice", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************
     * 接口回调方法
     ********************************************/

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {

        super.dataSuccess(result, url, pageNo);
        // The cases match the keys passed as the third argument to requestNet in getAlarmList and
        // alarmNotice.
        switch (url) {
            case "https://oc.example/app/fb/getAlarmList":
                if (result == null) return;
                try {
                    // Every fetch clears the selection as well as the visible list.
                    newPayWarningBeans.clear();
                    dataBeanSet.clear();
                    NewPayWarningBean newPayBean = new Gson().fromJson(result.toString(), NewPayWarningBean.class);
                    if (newPayBean != null) {
                        // A missing data field yields an empty list rather than null. If the whole
                        // response fails to parse to a bean, the full list keeps its old contents
                        // but the visible list stays empty.
                        newPayWarningBeansAll = newPayBean.getData() == null ? new ArrayList<NewPayWarningBean.DataBean>() : new ArrayList<>(newPayBean.getData());
                        if (StringUtils.isEmpty(companyName.getText().toString())) {
                            newPayWarningBeans = new ArrayList<>(newPayWarningBeansAll);
                        } else {
                            for (int i = 0; i < newPayWarningBeansAll.size(); i++) {
                                if (StringUtils.nullToString(newPayWarningBeansAll.get(i).getAgencyName()).toString().contains(companyName.getText().toString()) ||
                                        StringUtils.nullToString(newPayWarningBeansAll.get(i).getWinNumber()).toString().contains(companyName.getText().toString())) {
                                    newPayWarningBeans.add(newPayWarningBeansAll.get(i));
                                }
                            }
                        }


                    }
                    setData2();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "https://oc.example/app/fb/alarmNotice":
                if (result == null) return;
                // Success is judged by the code string containing 0. On success, selection and
                // select-all are reset before the list is fetched again.
                if (JsonUtils.getStr(result, "code").contains("0")) {
                    showToast("操作成功");
                    isAllSelect = false;
                    dataBeanSet.clear();
                    allSelect.setSelected(false);
                    getAlarmList();
                } else {
                    showToast(JsonUtils.getStr(result, "msg"));
                }
                break;
        }
    }


    private void setData2() {

        // Keeps select-all consistent with the filter: if 5 rows were all selected and the search
        // narrows the view to 2, the selection becomes just those 2.
        if (isAllSelect) {
            dataBeanSet.clear();
            dataBeanSet.addAll(newPayWarningBeans);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        agencyRcy.setLayoutManager(layoutManager);
        // Each call builds a fresh adapter over the current newPayWarningBeans object, which the
        // filter and the fetch may have replaced with a new list.
        mAdapter = new BaseRecycleAdapter<NewPayWarningBean.DataBean>(NWarningProcessingStationActivity.this, R.layout.n_warning_processing_station_item, newPayWarningBeans) {

            @Override
            public void convert(BaseRecycleHolder holder, NewPayWarningBean.DataBean item, int position) {
                // add() succeeding means the item was not selected; undo the add
                if (dataBeanSet.add(item)) {
                    holder.getView(R.id.select).setSelected(false);
                    dataBeanSet.remove(item);
                } else {
                    holder.getView(R.id.select).setSelected(true);
                }


                Button but = (Button) holder.getView(R.id.but);
                but.setVisibility(View.VISIBLE);

                but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The per-row button sends a notice for that row's id alone, regardless of
                        // what is selected.
                        alarmNotice(item.getId());
                    }
                });

                TextView name = (TextView) holder.getView(R.id.name);
                name.setText(StringUtils.nullToString(item.getAgencyName()).toString());

                TextView win_number = (TextView) holder.getView(R.id.win_number);
                win_number.setText("窗口号：" + StringUtils.nullToString(item.getWinNumber()).toString());
            }
        };


        mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A successful add means the row was unselected, so the tap selects it; otherwise
                // the tap removes it.
                if (dataBeanSet.add(newPayWarningBeans.get(position))) {
                    v.findViewById(R.id.select).setSelected(true);

                } else {
                    v.findViewById(R.id.select).setSelected(false);
                    dataBeanSet.remove(newPayWarningBeans.get(position));
                }
                // A tap while everything is selected always deselects one row, so select-all turns
                // off. Otherwise select-all turns on once every visible row is selected.
                if (isAllSelect) {
                    isAllSelect = false;
                    allSelect.setSelected(false);
                } else {
                    if (dataBeanSet.containsAll(newPayWarningBeans)) {
                        isAllSelect = true;
                        allSelect.setSelected(true);
                    }
                }
            }
        });

        agencyRcy.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_back, R.id.all_bt, R.id.batch_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.all_bt:
                // The selection is cleared in both branches, so select-all replaces any partial
                // selection with exactly the visible rows. notifyDataSetChanged redraws every
                // marker through convert.
                isAllSelect = !isAllSelect;
                dataBeanSet.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    dataBeanSet.addAll(newPayWarningBeans);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {

                    allSelect.setSelected(false);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.batch_ok:
                // When RepeatClickUtils.repeatClick returns false, the click is dropped.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Guards the batch path, so alarmNotice(null) is only reached with at least one
                // selected id.
                if (dataBeanSet.size() < 1) {
                    ToastUtils.showToast(NWarningProcessingStationActivity.this, "请选择通知对象");
                    return;
                }
                setTitleName(tvTitle.getText().toString()+"_一键通知");

                // Passing null makes alarmNotice build the ids from dataBeanSet.
                alarmNotice(null);
                break;
        }
    }
}
