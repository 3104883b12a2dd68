/*
 * Shows one train office's late-fee records per agent for a date range. onCreate inflates the
 * layout and binds the views, then reads beginDate, endDate and trainOfficeName from the launching
 * intent. It posts those values as JSON to the late-fee list endpoint. The reply arrives in
 * dataSuccess, which parses it with Gson, writes a record count into the hint and builds a fresh
 * RecyclerView adapter over the returned list. The back button only finishes the activity.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pelrario.oc.new_2_1.bean.NTrainDailyStatisticsBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//代售点详细记录
public class NLateDeliveryGoldoutletActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;

    private String beginDate;
    private String endDate;
    private String trainOfficeName;
    List<NTrainDailyStatisticsBean> trainDailyStatisticsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_late_delivery_gold_outlet_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        setTitleName("迟交金_代售点");

        // These three values are read once here and reused both in the request body and in the
        // hint text.
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        trainOfficeName = getIntent().getStringExtra("trainOfficeName");
    }

    private void initData() {
        agentDailyLateFeeList();
    }

    //代售点迟交金
    private void agentDailyLateFeeList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", beginDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("trainOfficeName", trainOfficeName);
            // dataSuccess matches on this exact URL string, so the case label there must change
            // together with it.
            requestNet("https://api.example/app/acct/agentDailyLateFeeList", jsonObject, "https://api.example/app/acct/agentDailyLateFeeList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        // Only the late-fee URL is handled; any other URL gets nothing beyond the base class call.
        switch (url) {
            case "https://api.example/app/acct/agentDailyLateFeeList":
                if (jsonObject != null) {
                    Log.d("gonsi", jsonObject.toString());
                    try {
                        Gson gson = new Gson();
                        Type jsonType = new TypeToken<BaseResult<List<NTrainDailyStatisticsBean>>>() {
                        }.getType();
                        // A malformed reply or a null code makes this block throw; the catch only
                        // logs the message, leaving the list and hint as they were.
                        BaseResult result = gson.fromJson(jsonObject.toString(), jsonType);
                        if (result.getCode().equals("0")) {
                            // The list is cleared first, so a success reply with null data shows
                            // an empty list rather than earlier rows.
                            trainDailyStatisticsBeans.clear();
                            if (result.getData() != null) {
                                trainDailyStatisticsBeans = (List<NTrainDailyStatisticsBean>) result.getData();
                            }
                            // An empty count shows as 0; for example office A with count "12"
                            // reads "A  共12条记录".
                            queryHint.setText(trainOfficeName + "  共" + (StringUtils.isEmpty(result.getCount()) ? 0 : result.getCount()) + "条记录");
                            setDataList();
                        }
                    } catch (Exception e) {
                        Log.e("erro",String.valueOf(e.getMessage()));
                    }
                }
                break;
        }
    }

    private void setDataList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        dataRcy.setLayoutManager(layoutManager);
        // A new adapter is built on every successful reply, wrapping whatever list object is
        // current at that moment.
        BaseRecycleAdapter recycleAdapter = new BaseRecycleAdapter<NTrainDailyStatisticsBean>(this, R.layout.n_late_delivery_goldoutlet_item, trainDailyStatisticsBeans) {
            // When the formatted fee is empty the cell shows a bare "0"; otherwise it shows the
            // formatted value with the 元 suffix, because the suffix belongs only to the else
            // branch of the conditional.
            @Override
            public void convert(BaseRecycleHolder holder, NTrainDailyStatisticsBean bean, int position) {
                ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(bean.getAgentOfficeName()).toString());//代售点名称
                ((TextView) holder.getView(R.id.win_number)).setText("窗口号：" + StringUtils.nullToString(bean.getWinNumber()));//窗口号
                ((TextView) holder.getView(R.id.late_money)).setText(StringUtils.isEmpty(MoneyUtils.moneyTOdouhao2(bean.getTadayLateFee())) ? "0" : MoneyUtils.moneyTOdouhao2(bean.getTadayLateFee()) + "元");//迟交金
            }
        };
        dataRcy.setAdapter(recycleAdapter);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

}
