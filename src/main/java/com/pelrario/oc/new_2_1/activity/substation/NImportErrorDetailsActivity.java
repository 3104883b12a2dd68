/*
 * Shows the correction details of one station for the date range and station handed over in the
 * launching intent. onCreate injects the views, reads the four extras in initView and then posts
 * the request in initData, so the fields are set before the request reads them. dataSuccess parses
 * the reply into the shared list and setDataList builds a fresh adapter over it. Back is the only
 * click action, and it closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.substation;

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
import com.pelrario.oc.new_2_1.bean.NImportCorrectionAgencyBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//导入纠错详情列表
public class NImportErrorDetailsActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    private String beginDate;
    private String endDate;
    private String stationId;
    private String stationName;

    private List<NImportCorrectionAgencyBean> importCorrectionAgencyBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_import_error_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("纠错详情");
        setTitleName(tvTitle.getText().toString());
        // All four values come from the extras set by the list screen's row click; an extra that
        // is missing is read as null.
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
    }

    private void initData() {
        getImportCorrectionAgencyList();
    }

    //获取导入纠错详情列表
    private void getImportCorrectionAgencyList() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("beginDate", beginDate);
            obj.put("endDate", endDate);
            obj.put("stationId", stationId);
            // The station name is not sent; only the range and station id go into the request, and
            // the name is used just for the result hint.
            requestNet("https://api.example/app/fb/getImportCorrectionAgencyList", obj, "https://api.example/app/fb/getImportCorrectionAgencyList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo) {
        super.dataSuccess(data, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/getImportCorrectionAgencyList"://导入纠错详情列表
                Log.d("gonsi", String.valueOf(data));
                if (data != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<List<NImportCorrectionAgencyBean>> baseResult =
                                gson.fromJson(data.toString(),
                                        new TypeToken<BaseResult<List<NImportCorrectionAgencyBean>>>() {
                                        }.getType());
                        // Only a code of "0" updates the list and hint; any other code leaves the
                        // screen as it was, including the empty list on first load.
                        if (baseResult.getCode().equals("0")) {
                            importCorrectionAgencyBeans.clear();
                            if (baseResult.getData() != null) {
                                importCorrectionAgencyBeans = baseResult.getData();
                            }
                            // The hint pairs the station name passed in with the result count,
                            // showing 0 when the size field is empty.
                            queryHint.setText(stationName + "   " + (StringUtils.isEmpty(baseResult.getSize()) ? 0 : baseResult.getSize()) + "条");
                            setDataList();
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        // Unlike the list screen, a parse failure here only shows a toast; the
                        // current list and adapter stay unchanged.
                        showToast("请求失败");
                    }
                }
                break;
            default:
                break;
        }
    }

    //加载列表
    private void setDataList() {
        LinearLayoutManager manager = new LinearLayoutManager(NImportErrorDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(manager);
        BaseRecycleAdapter<NImportCorrectionAgencyBean> adapter = new BaseRecycleAdapter<NImportCorrectionAgencyBean>(this,
                R.layout.n_import_error_details_item, importCorrectionAgencyBeans) {
            @Override
            public void convert(BaseRecycleHolder holder, NImportCorrectionAgencyBean data, int position) {
                if (position % 2 == 0)
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                else
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.station)).setText(data.getWinNumber());
                ((TextView) holder.getView(R.id.err_money)).setText(MoneyUtils.moneyTOdouhao2(data.getTrainImportAmount()));
                ((TextView) holder.getView(R.id.err_number)).setText(MoneyUtils.moneyTOdouhao2(data.getCorrectionAmount()));
                TextView operate = (TextView) holder.getView(R.id.operate);
                // The operate cell is reused as a grey amount column and gets no click listener,
                // so rows on this screen do not lead anywhere.
                operate.setTextColor(getResources().getColor(R.color.color_7F7F7F));
                operate.setText(MoneyUtils.moneyTOdouhao2(data.getRightAmount()));
            }
        };
        dataRcy.setAdapter(adapter);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
