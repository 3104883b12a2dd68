/*
 * Shows warning counts and lets the user notify flagged sales agencies in bulk, in one of two
 * modes chosen by the type extra. In station mode it fetches a per-station list, and tapping a row
 * reopens this same screen in agency mode for that station. In agency mode it fetches that
 * station's agency alarms, filters them by the search text and keeps the user's picks in
 * dataBeanSet. Replies arrive in dataSuccess, which switches on the key string given to requestNet
 * and then rebuilds the list through setData or setData2. A successful bulk notice clears the
 * selection and fetches the list again.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.NewPayWarningBean;
import com.pelrario.oc.new_2_1.bean.NAlarmTrainBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 预警处理
 */
public class NWarningProcessingActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.suboffice_name)
    TextView subofficeName;
    @InjectView(R.id.station_name)
    TextView stationName;
    @InjectView(R.id.agency_rcy)
    RecyclerView agencyRcy;
    @InjectView(R.id.all_select_bg)
    LinearLayout allSelectBg;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    @InjectView(R.id.company_name)
    EditText companyName;
    @InjectView(R.id.query)
    Button query;


    // Data
    LoginNewBean.DataBean.OfficeBean.OfficeInfobean officeInfo;
    /**
     * State of the header checkbox before the next tap; cleared when any row is deselected, set
     * when every shown row is selected.
     */
    private boolean isAllSelect = false;             //点击之前的全选状态：假设未选中
    /**
     * Station handed over by a tapped row in station mode; its id scopes the agency alarm request.
     */
    private NAlarmTrainBean cAlarmTrainBean;         //车站
    private int type;                                //0：车站 1：代售点
    /**
     * Station-mode rows; a successful reply replaces this list object, so the row-click handler
     * reads the field rather than a captured list.
     */
    List<NAlarmTrainBean> alarmTrainBeans = new ArrayList<>();                    //解析报文的数据
    /**
     * Agency rows currently shown after filtering; positions in the row-click handler index into
     * this list.
     */
    List<NewPayWarningBean.DataBean> newPayWarningBeans = new ArrayList<>();                    //解析报文的数据
    /**
     * Full agency reply kept so the query button can refilter locally without another request.
     */
    List<NewPayWarningBean.DataBean> newPayWarningBeansAll = new ArrayList<>();                    //解析报文的数据
    BaseRecycleAdapter mAdapter;
    /**
     * Selected agency rows; as a HashSet it uses DataBean's equals and hashCode to decide whether
     * a row is already picked.
     */
    Set<NewPayWarningBean.DataBean> dataBeanSet = new HashSet<>();                    //选中的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_warning_processing_activity);
        // Views must be bound before initView, which writes to them straight away.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // A missing extra gives -1, which falls through to the station branch just like 0.
        type = getIntent().getIntExtra("type", -1);      //0：车站 1：代售点
        cAlarmTrainBean = (NAlarmTrainBean) getIntent().getSerializableExtra("cAlarmTrainBean");

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("预警处理");
        setTitleName(tvTitle.getText().toString());
        subofficeName.setText(MyApplication.organizationName);

        // Agency mode entered from a tapped station row, which supplies both the station name
        // shown and the id sent with the request.
        if (type == 1 && cAlarmTrainBean != null) {
            //代售点列表
            allSelectBg.setVisibility(View.VISIBLE);
            stationName.setText(StringUtils.nullToString(cAlarmTrainBean.getStationName()).toString());
            getAlarmList();
        } else if (type == 1) {
            //代售点列表
            officeInfo = (LoginNewBean.DataBean.OfficeBean.OfficeInfobean) SPUtils2.getObject(MyApplication.mContext, "officeInfoId");

            allSelectBg.setVisibility(View.VISIBLE);
            stationName.setText(officeInfo.getName());
            companyName.setVisibility(View.VISIBLE);
            getAlarmList();
        } else {
            //车站
            companyName.setVisibility(View.GONE);
            // Station mode hides search and query, since only agency rows are filtered.
            query.setVisibility(View.GONE);
            stationList();
        }
    }

    //车站
    private void stationList() {
        String url = "https://oc.example/app/fb/getAlarmTrainList";
        JSONObject params = new JSONObject();
        try {
            requestNet(url, params, "https://oc.example/app/fb/getAlarmTrainList",
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //代售点列表
    private void getAlarmList() {
        // MyApplication.urlAdd is added to the request address only; the key passed next is the
        // bare address, the one dataSuccess switches on.
        String url = "https://oc.example/app/fb/getAlarmList" + MyApplication.urlAdd;
        JSONObject params = new JSONObject();
        try {
            params.put("stationId", cAlarmTrainBean.getId());
            requestNet(url, params, "https://oc.example/app/fb/getAlarmList",
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //问题通知
    private void alarmNotice() {
        String url = "https://oc.example/app/fb/alarmNotice";
        JSONObject params = new JSONObject();
        String ids = "";
        // Joins the selected ids with commas and no trailing comma, so picks with ids 7 and 9 give
        // "7,9"; the order follows the HashSet, not the shown list.
        for (Iterator<NewPayWarningBean.DataBean> it = dataBeanSet.iterator(); it.hasNext(); ) {
            String message = it.next().getId();
            if (it.hasNext()) {
                ids = ids + message + ",";
            } else {
                ids = ids + message;
            }
        }
        try {
            params.put("ids", ids);
            requestNet(url, params, "https://oc.example/app/fb/alarmNotice",
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String url, String pageNo) {
        super.dataSuccess(object, url, pageNo);
        // Each case matches one key string that was passed to requestNet as its third argument.
        switch (url) {
            case "https://oc.example/app/fb/getAlarmTrainList":
                //车站
                if (object == null) return;
                try {
                    String brt = object.toString();
                    Gson gson = new Gson();
                    BaseResult<List<NAlarmTrainBean>> br = gson.fromJson(brt, new TypeToken<BaseResult<List<NAlarmTrainBean>>>() {
                    }.getType());

                    // Old rows are dropped before the reply is checked, so a code other than "0"
                    // or missing data leaves an empty list; a good reply replaces the list object
                    // itself.
                    if (alarmTrainBeans != null) {
                        alarmTrainBeans.clear();
                    }
                    if (br != null) {
                        if (br.getCode().equals("0")) {
                            if (br.getData() != null) {
                                alarmTrainBeans = br.getData();
                            }
                        }
                    }

                    setData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "https://oc.example/app/fb/getAlarmList":
                //代售点列表
                if (object == null) return;
                try {
                    // Shown rows and picks are reset before parsing, so picks from the previous
                    // list do not carry over.
                    newPayWarningBeans.clear();
                    dataBeanSet.clear();
                    Gson gson = new Gson();
                    String str = object.toString();
                    NewPayWarningBean newPayWarningBean = gson.fromJson(str, NewPayWarningBean.class);

                    if (newPayWarningBean != null){
                        // Null data becomes an empty list, and a copy is taken so later filtering
                        // works on its own list.
                        newPayWarningBeansAll = newPayWarningBean.getData() == null ? new ArrayList<NewPayWarningBean.DataBean>() : new ArrayList<>(newPayWarningBean.getData());
                        // This is the same rule as the query button: an empty search shows every
                        // row, otherwise a row stays if its agency name or window number contains
                        // the text, e.g. "12" keeps window number "112".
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
                if (object != null) {
                    // Success is the code string "0".
                    if ("0".equals(JsonUtils.getStr(object, "code"))) {
                        showToast("操作成功");

                        // Selection state is reset before the refetch so the header and the set
                        // match the fresh, unselected list.
                        isAllSelect = false;  //全选
                        dataBeanSet.clear();
                        allSelect.setSelected(false);
                        getAlarmList();  //重新获取数据


                    } else {
                        showToast(JsonUtils.getStr(object, "msg"));

                    }
                }
                break;
        }
    }

    /**
     * 车站列表的数据
     */
    private void setData() {
        // Once the adapter exists it is reused, with its data swapped and redrawn instead of
        // setting up the RecyclerView again.
        if (mAdapter != null) {
            mAdapter.clearDates();
            mAdapter.setDatas(alarmTrainBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            agencyRcy.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseRecycleAdapter<NAlarmTrainBean>(this, R.layout.n_warning_processing_item, alarmTrainBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, NAlarmTrainBean item, int position) {
                    TextView name = holder.getView(R.id.name); //车站名
                    name.setText(StringUtils.nullToString(item.getStationName()).toString());
                    TextView number = holder.getView(R.id.number);
                    number.setText( StringUtils.nullToString(item.getCount()).toString() + "条");

                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Position indexes the current field list, the same list setData last handed
                    // to the adapter.
                    NAlarmTrainBean alarmTrainBean = alarmTrainBeans.get(position);
                    // Opens a new instance of this screen in agency mode for the tapped station,
                    // on top of the station list.
                    Intent intent = new Intent(NWarningProcessingActivity.this, NWarningProcessingActivity.class);
                    intent.putExtra("cAlarmTrainBean", alarmTrainBean);
                    intent.putExtra("type", 1);    //0：车站 1：代售点
                    startActivity(intent);

                }
            });
            agencyRcy.setAdapter(mAdapter);
        }
    }

    /**
     * 代售点列表的数据
     */
    private void setData2() {
        // While select-all is on, every row of the new shown list starts selected, so a refilter
        // keeps the whole visible set checked.
        if (isAllSelect) {
            dataBeanSet.clear();
            dataBeanSet.addAll(this.newPayWarningBeans);
        }

        // A new layout manager and adapter are built on every call, so each reply or refilter
        // redraws the list from scratch.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        agencyRcy.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseRecycleAdapter<NewPayWarningBean.DataBean>(this, R.layout.n_warning_processing_station_item, newPayWarningBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, NewPayWarningBean.DataBean item, int position) {
                // Set.add doubles as a membership test: true means the row was not picked, so the
                // add is undone at once and the row is drawn unchecked.
                boolean add = dataBeanSet.add(item);
                if (add) {
                    //当前数据没有选择
                    View viewById = holder.getView(R.id.select);
                    viewById.setSelected(false);
                    dataBeanSet.remove(item);
                } else {
                    //当前数据有选择
                    View viewById = holder.getView(R.id.select);
                    viewById.setSelected(true);
                }

                Button but = holder.getView(R.id.but);
                but.setVisibility(View.GONE);

                TextView name = holder.getView(R.id.name); //代售点名称
                name.setText(StringUtils.nullToString(item.getAgencyName()).toString());
                TextView winNumber = holder.getView(R.id.win_number);  // 窗口号
                winNumber.setText("窗口号：" + StringUtils.nullToString(item.getWinNumber()).toString());

            }
        };
        mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Toggles the tapped row: add returning false means it was already picked, so it
                // is removed and unchecked.
                boolean add = dataBeanSet.add(newPayWarningBeans.get(position));
                if (add) {
                    View viewById = view.findViewById(R.id.select);
                    viewById.setSelected(true);
                } else {
                    View viewById = view.findViewById(R.id.select);
                    viewById.setSelected(false);
                    dataBeanSet.remove(newPayWarningBeans.get(position));
                }

                //判断是否全选
                if (isAllSelect) {
                    //当前全选，改变状态
                    isAllSelect = false;
                    // A row tap while all rows are selected removes one pick, so the header is
                    // switched off.
                    allSelect.setSelected(isAllSelect);
                } else {
                    // The header turns on only when every shown row is selected, e.g. selecting
                    // the third of 3 shown rows.
                    if (dataBeanSet.containsAll(newPayWarningBeans)) {
                        isAllSelect = true;
                        allSelect.setSelected(isAllSelect);
                    }
                }
            }
        });

        agencyRcy.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_back, R.id.query, R.id.all_bt, R.id.batch_ok})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.query:
                //查询
                if(!RepeatClickUtils.repeatClick()){return;}
                // With no full list cached yet, the query fetches from the server instead of
                // filtering.
                if (newPayWarningBeansAll == null || newPayWarningBeansAll.size() < 1) {
                    getAlarmList();
                    return;
                }

                // Filters locally from the cached full list, using the same rule as when the reply
                // arrives.
                newPayWarningBeans.clear();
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

                setData2();
                break;
            case R.id.all_bt:
                if(!RepeatClickUtils.repeatClick()){return;}
                if (mAdapter == null) {return;}
                // The set is cleared either way; turning on refills it with every shown row, and
                // notifyDataSetChanged makes convert redraw each checkmark from the set.
                isAllSelect = !isAllSelect;  //全选
                dataBeanSet.clear();
                if (isAllSelect) {
                    //全选
                    allSelect.setSelected(isAllSelect);
                    dataBeanSet.addAll(newPayWarningBeans);
                    mAdapter.notifyDataSetChanged();
                } else {
                    allSelect.setSelected(isAllSelect);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.batch_ok:
                // The action goes ahead only when repeatClick returns true, as for query and
                // select-all.
                if(!RepeatClickUtils.repeatClick()){return;}
                //一键通知选中对象
                if (dataBeanSet.size() < 1) {
                    ToastUtils.showToast(this, "请选择通知对象");
                    return;
                }

                // The title name gets the notify suffix before the request goes out.
                setTitleName(tvTitle.getText().toString() + "_" + "一键通知");
                alarmNotice();
                break;
        }
    }


}
