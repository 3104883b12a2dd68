/*
 * Shows the outlets of one station in a date range, filtered by the type passed in the intent (0
 * new, 1 quit, 2 change). initView reads the extras and sets the labels, and initData posts a JSON
 * request through BaseActivity.requestNet. The reply arrives in dataSuccess, which replaces the
 * shared list, shows its size and builds the adapter in setDataList. Tapping a row opens the
 * details screen with that row's bean and the same type.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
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
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NIncreasedAndQuitOutletBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：新增、变更、退点代售点列表
 **/

public class NAddBackHeadquartersOutletActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.outl_rec)
    RecyclerView outlRec;
    @InjectView(R.id.style_str)
    TextView styleStr;
    @InjectView(R.id.num_str)
    TextView numStr;
    /**
     * Backs the adapter. It starts empty and is replaced, not appended to, when a successful reply
     * arrives.
     */
    private List<NIncreasedAndQuitOutletBean> increasedAndQuitOutletBeans = new ArrayList<>();
    private Integer type;//0:新增，1：退点 2：变更
    private String beginDate;
    private String endDate;
    private String stationName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_add_back_headquarters_outlet_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        // A missing type extra gives -1, which matches no case below, so styleStr keeps the
        // layout's text; the same -1 is also sent in the request.
        type = getIntent().getIntExtra("type", -1);
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        stationName = getIntent().getStringExtra("stationName");

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.nullToString(stationName).toString());

        setTitleName("增退管理代售点列表");

        switch (type) {
            case 0:
                styleStr.setText("新增代售点");
                break;
            case 1:
                styleStr.setText("退点代售点");
                break;
            case 2:
                styleStr.setText("变更代售点");
                break;
        }

    }


    private void initData() {
        getIncreasedAndQuitAgencyList();
    }

    /**
     * 获取增退代售点列表
     */
    private void getIncreasedAndQuitAgencyList() {
        // MyApplication.urlAdd is appended only to the address actually called. The plain address
        // is passed as the tag that dataSuccess switches on, so the third argument below must stay
        // equal to the case label there.
        String url = "https://oc.example/app/fb/getIncreasedAndQuitAgencyList" + MyApplication.urlAdd;
        try {
            JSONObject obj = new JSONObject();
            // org.json removes a key when put is given null, so an absent date or station name is
            // left out of the body rather than sent as null.
            obj.put("type", type);
            obj.put("beginDate", beginDate);
            obj.put("endDate", endDate);
            obj.put("stationName", stationName);
            requestNet((url), obj, "https://oc.example/app/fb/getIncreasedAndQuitAgencyList", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void dataSuccess(JSONObject response, String url, String pageNo) {
        super.dataSuccess(response, url, pageNo);
        // Replies tagged with any other address are ignored here.
        switch (url) {
            case "https://oc.example/app/fb/getIncreasedAndQuitAgencyList":
                try {
                    String json = response.toString();
                    Gson gson = new Gson();
                    Type t = new TypeToken<BaseResult<List<NIncreasedAndQuitOutletBean>>>() {
                    }.getType();
                    BaseResult<List<NIncreasedAndQuitOutletBean>> resultBean = gson.fromJson(json, t);
                    // Only code "0" replaces the list. Any other code keeps the previous list, but
                    // the count and adapter below are still refreshed.
                    if (resultBean != null && resultBean.getCode().equals("0")) {
                        // A null data field becomes an empty list so that size() below works. For
                        // example, three returned rows show 3 followed by the record suffix.
                        increasedAndQuitOutletBeans = resultBean.getData() == null ? new ArrayList<NIncreasedAndQuitOutletBean>() : resultBean.getData();
                    }
                    numStr.setText(increasedAndQuitOutletBeans.size() + "条记录");
                    setDataList();
                } catch (Exception e) {
                    Log.e("error", String.valueOf(e.getMessage()));
                }
                break;
        }
    }

    /**
     * Each call builds a new layout manager and adapter over the current list, so a list replaced
     * later needs this call again before it shows.
     */
    private void setDataList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        outlRec.setLayoutManager(linearLayoutManager);
        BaseRecycleAdapter<NIncreasedAndQuitOutletBean> adapter = new BaseRecycleAdapter<NIncreasedAndQuitOutletBean>(
                this, R.layout.n_add_headquarters_outlet_item, increasedAndQuitOutletBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, NIncreasedAndQuitOutletBean data, int position) {

                ((TextView) holder.getView(R.id.name)).setText(data.getAgencyName());  //代售点名称
                ((TextView) holder.getView(R.id.win_number)).setText("窗口号：" + data.getWinNumber()); //窗口号

            }
        };
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap is dropped whenever RepeatClickUtils.repeatClick() returns false.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent = new Intent(NAddBackHeadquartersOutletActivity.this, NAddBackHeadquartersOutletDetailsActivity.class);
                intent.putExtra("type", type);
                //增退管理代售点数据
                intent.putExtra("increasedAndQuitOutletBean", increasedAndQuitOutletBeans.get(position));
                startActivity(intent);
            }
        });

        outlRec.setAdapter(adapter);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
