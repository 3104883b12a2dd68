/*
 * Lets a user pick sale outlets and add them to the fee configuration passed in the intent. On
 * start it requests the outlet list with the search text and type, keeps the full result in
 * outletBeansAll, filters it by name or window number into outletBeans, and rebuilds the list
 * adapter. The query button refilters locally, or refetches when nothing was loaded. Row taps and
 * the all-select button share dataBeanSet as the selection, and batch_ok sends the selected ids as
 * one comma-joined string; every response returns through dataSuccess, which branches on the URL
 * the request used.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.activity.base.NConfigurationOutletBean;
import com.pelrario.oc.new_2_1.bean.NConfigurationBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 站点: 代售点配置-添加
 */
public class NConfigurationOutletAddActivity extends BaseActivity {

    //header
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.company_name)
    EditText companyName;
    @InjectView(R.id.agency_rcy)
    RecyclerView agencyRcy;
    /**
     * Replaced by setData2 on every load or refilter; it stays null until the first successful
     * list response, which is why all_bt checks it before notifying.
     */
    BaseRecycleAdapter mAdapter;
    /**
     * True while the all-select control is on; any single row toggle made while it is on turns it
     * off.
     */
    private boolean isAllSelect=false;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    /**
     * Sent with the list request; 0 when the intent carries no "type" extra.
     */
    private int type;
    private NConfigurationBean data;
    /**
     * outletBeans is what the list shows, a filtered subset of outletBeansAll, which holds the
     * full last server result.
     */
    List<NConfigurationOutletBean> outletBeans = new ArrayList<>();
    List<NConfigurationOutletBean> outletBeansAll = new ArrayList<>();
    /**
     * The current selection; membership relies on NConfigurationOutletBean's equals and hashCode,
     * and the query branch of onViewClicked does not clear it.
     */
    Set<NConfigurationOutletBean> dataBeanSet = new HashSet<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_configuration_outlet_add_activity);
        ButterKnife.inject(this);
        initView();
        // initView must run first, since the list request reads the type it sets.
        initData();
    }

    private void initView() {
        data =  (NConfigurationBean) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type",0);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加代售点");
        setTitleName(tvTitle.getText().toString());
    }

    private void initData() {

        addAgencyList();
    }

    /**
     * nameOrWinNumber is whatever the search field holds at call time; an exception while building
     * the request is only printed.
     */
    private void addAgencyList() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("nameOrWinNumber",companyName.getText().toString());
            obj.put("type",type);
            requestNet("https://oc.service.example/app/fb/companyAgencyFeeConfig/addAgencyList", obj,
                    "https://oc.service.example/app/fb/companyAgencyFeeConfig/addAgencyList",
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the selected ids with commas and no trailing comma: ids 7 and 9 give "7,9" or "9,7",
     * as HashSet iteration order is unspecified. The hasNext check after next() drops the comma
     * after the last id; batch_ok never calls this with an empty selection.
     */
    private void addAgency() {
        String addIds = "";
        Iterator iterator = dataBeanSet.iterator();
        while (iterator.hasNext()) {
            String id= ((NConfigurationOutletBean) iterator.next()).getId();
            if (iterator.hasNext()){
                addIds += id + ",";
            }else {
                addIds += id;
            }
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("id",data.getId());
            obj.put("agencyId",addIds);
            requestNet("https://oc.service.example/app/fb/companyAgencyFeeConfig/addAgency", obj,
                    "https://oc.service.example/app/fb/companyAgencyFeeConfig/addAgency",
                    "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(final JSONObject json, String url, String pageNo) {
        super.dataSuccess(json, url, pageNo);
        // Each case string must match the URL passed to requestNet, because responses are routed
        // back by it.
        switch (url) {
            case "https://oc.service.example/app/fb/companyAgencyFeeConfig/addAgencyList":
                if (json == null) return;
                try {
                    // TypeToken keeps the generic list element type for Gson; a parse failure
                    // lands in the catch and leaves the shown rows untouched.
                    BaseResult<List<NConfigurationOutletBean>> result = new Gson().fromJson(json.toString(), new TypeToken<BaseResult<List<NConfigurationOutletBean>>>() {
                    }.getType());
                    // Only a code of exactly "0" reloads; the shown rows and the selection are
                    // emptied before the new data is applied.
                    if ("0".equals(result.getCode())) {
                        outletBeans.clear();
                        dataBeanSet.clear();
                        // This local data shadows the configuration field of the same name.
                        List<NConfigurationOutletBean> data = result.getData();
                        if (data!=null){
                            // outletBeansAll gets its own copy, so later clearing or refilling
                            // outletBeans never alters it.
                            outletBeansAll = new ArrayList<>(data);
                        if (StringUtils.isEmpty(companyName.getText().toString())) {
                            outletBeans = new ArrayList<>(outletBeansAll);
                        } else {
                            // A row is kept when its name or window number contains the search
                            // text as a case-sensitive substring, with nulls turned into strings
                            // first: for text "12", window number "A123" is kept and "A13" is not.
                            for (int i = 0; i < outletBeansAll.size(); i++) {
                                if (StringUtils.nullToString(outletBeansAll.get(i).getName()).toString().contains(companyName.getText().toString())
                                        || StringUtils.nullToString(outletBeansAll.get(i).getWinNumber()).toString().contains(companyName.getText().toString())) {

                                    outletBeans.add(outletBeansAll.get(i));
                                }
                            }

                        }

                    }
                        // The adapter has to be rebuilt, because outletBeans may now be a
                        // new list that the old adapter does not hold.
                        setData2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            // Here success means the code contains "0" (the list branch needs exactly "0"); on
            // success the screen closes, otherwise the server's msg is shown.
            case "https://oc.service.example/app/fb/companyAgencyFeeConfig/addAgency":
                if (json==null)return;
                if (JsonUtils.getStr(json, "code").contains("0")) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast(JsonUtils.getStr(json, "msg"));
                }
                break;
        }
    }

    /**
     * Rebuilds the adapter on the current outletBeans. While all-select is on, the
     * selection is reset to exactly the visible rows, so it follows a new filter.
     */
    private void setData2() {
        if (isAllSelect) {
            dataBeanSet.clear();
            dataBeanSet.addAll(outletBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        agencyRcy.setLayoutManager(layoutManager);
        mAdapter = new BaseRecycleAdapter<NConfigurationOutletBean>(this, R.layout.n_configuration_outle_add_item, outletBeans) {
            @Override
            public void convert(final BaseRecycleHolder helper, final NConfigurationOutletBean data, int position) {
                    //UI数据绘制 赋值等逻辑代码
                if (dataBeanSet.add(data)) {

                    helper.getView(R.id.select).setSelected(false);
                    dataBeanSet.remove(data);
                } else {
                    helper.getView(R.id.select).setSelected(true);
                }
                TextView parentName =helper.getView(R.id.but);
                parentName.setText(StringUtils.nullToString(data.getParentName()).toString());
                TextView name =helper.getView(R.id.name);
                name.setText(StringUtils.nullToString(data.getName()).toString());
                TextView win_number =helper.getView(R.id.win_number);
                win_number.setText("窗口号："+StringUtils.nullToString(data.getWinNumber()).toString());
                LinearLayout selectBg=helper.getView(R.id.select_bg);
                selectBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this row: a successful add means it is now selected; otherwise
                        // it was selected and is removed.
                        if (dataBeanSet.add(data)) {
                            helper.getView(R.id.select).setSelected(true);
                        } else {
                            helper.getView(R.id.select).setSelected(false);
                            dataBeanSet.remove(data);
                        }
                        // With all-select off, it turns on once the selection size reaches the
                        // visible row count: with 3 rows shown and 2 selected, selecting the third
                        // makes 3 == 3.
                        if (isAllSelect) {
                            isAllSelect = false;
                            allSelect.setSelected(false);
                        } else {
                            if (dataBeanSet.size() == outletBeans.size()) {
                                isAllSelect = true;
                                allSelect.setSelected(true);
                            }
                        }
                    }
                });

            }
        };
        mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {


            }
        });
        agencyRcy.setAdapter(mAdapter);
    }



    @OnClick({R.id.tv_back, R.id.all_bt, R.id.batch_ok,R.id.query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.query:
                // Refilters locally when rows were loaded before; with none loaded it asks the
                // server again using the search text.
                if (outletBeansAll!=null&&outletBeansAll.size()>=1) {
                    // Clearing matters for the filtered branch, which appends into this same list;
                    // the empty-text branch swaps in a fresh copy.
                    outletBeans.clear();
                    if (StringUtils.isEmpty(companyName.getText().toString())) {
                        outletBeans = new ArrayList<>(outletBeansAll);
                    } else {
                        for (int i = 0; i < outletBeansAll.size(); i++) {
                            if (StringUtils.nullToString(outletBeansAll.get(i).getName()).toString().contains(companyName.getText().toString())
                                    || StringUtils.nullToString(outletBeansAll.get(i).getWinNumber()).toString().contains(companyName.getText().toString())) {

                                outletBeans.add(outletBeansAll.get(i));
                            }
                        }
                    }
                    setData2();
                }else {
                    addAgencyList();
                }
                break;
            case R.id.all_bt:
                // The selection is rebuilt from scratch: on, it is exactly the visible rows; off,
                // it is empty. Rows then read their state from dataBeanSet on the refresh.
                isAllSelect = !isAllSelect;
                dataBeanSet.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    dataBeanSet.addAll(outletBeans);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    allSelect.setSelected(false);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.batch_ok:
                if (dataBeanSet.size()<1) {
                    ToastUtils.showToast(this, "请选择要添加的代售点");
                    return;
                }
                // The title name gets a suffix before the add request is sent.
                setTitleName(tvTitle.getText().toString()+"_添加");
                addAgency();
                break;
        }
    }
}
