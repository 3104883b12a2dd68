/*
 * Lists unpaid amounts per outlet for one date and one station office, filtered on the device by a
 * search text. The intent's type extra picks the mode. With type 1, opened from a station row in
 * NUnpaidDataAcitivty, the date and office come preset and the second search box shows. With type
 * 2, a date picker defaults to DateUtils.getOldDate(-1) and the first search box shows. Each query
 * sends the date and office id, and dataSuccess keeps the rows whose window number or outlet name
 * contains the search text and shows their count in suboffice.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelrario.oc.new_2_1.bean.UnpaidOutletBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NUnpaidDataOutletAcitivty extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.suboffice)
    TextView suboffice;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.company_name)
    EditText companyName;
    @InjectView(R.id.company_name2)
    EditText companyName2;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_start_icon)
    ImageView timeStartIcon;
    @InjectView(R.id.query)
    Button query;
    @InjectView(R.id.query2)
    Button query2;
    /**
     * Holds the reply's full list, replaced on each reply. After filtering, the adapter may show a
     * smaller list.
     */
    List<UnpaidOutletBean> unpaidOutletBeans = new ArrayList<>();
    private String queryDate;
    private String trainOfficeId;

    /**
     * Stays -1 when the extra is missing. Then neither branch in initView runs, so no mode views
     * are shown and suboffice gets no text there.
     */
    private int type = -1;
    private String trainOfficeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_unpaid_data_outlet_acitivty);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        setTitleName("未缴数据_代售点");

        queryDate = getIntent().getStringExtra("queryDate");
        trainOfficeId = getIntent().getStringExtra("trainOfficeId");
        trainOfficeName = getIntent().getStringExtra("trainOfficeName");
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            companyName2.setVisibility(View.VISIBLE);
            query2.setVisibility(View.VISIBLE);
            // In type 1 the date text comes from the intent, and it is what unpaidListByTrain
            // sends.
            timeStart.setText(StringUtils.nullToString(queryDate).toString());
            suboffice.setText(StringUtils.nullToString(trainOfficeName).toString() + "   " + "共" + 0 + "条记录");
        } else if (type == 2) {
            tvTitle.setText("未缴数据");
            timeStart.setVisibility(View.VISIBLE);
            timeStartIcon.setVisibility(View.VISIBLE);
            companyName.setVisibility(View.VISIBLE);
            query.setVisibility(View.VISIBLE);
            timeStart.setText(DateUtils.getOldDate(-1));
            suboffice.setText("共" + 0 + "条记录");
        }

    }


    private void initData() {
        unpaidListByTrain();
    }

    private void unpaidListByTrain() {
        String url = "https://oc.example/app/statistics/agentDaily/unpaidListByTrain";
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("queryDate", timeStart.getText().toString());
            // Without a trainOfficeId extra this is null, and JSONObject.put with a null value
            // leaves the key out of the request.
            jobj.put("trainOfficeId", trainOfficeId);
            requestNet(url, jobj, "https://oc.example/app/statistics/agentDaily/unpaidListByTrain", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject data, String apiPath, String pageNo) {
        super.dataSuccess(data, apiPath, pageNo);
        switch (apiPath) {
            case "https://oc.example/app/statistics/agentDaily/unpaidListByTrain":
                if (data != null) {
                    try {
                        BaseResult<List<UnpaidOutletBean>> baseResult = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<List<UnpaidOutletBean>>>() {
                        }.getType());
                        // A non-"0" code changes nothing on screen. A missing code throws and
                        // takes the failure path.
                        if (baseResult.getCode().equals("0")) {
                            unpaidOutletBeans.clear();

                            // When data is null, the else branch rebuilds from the just-cleared
                            // unpaidOutletBeans. It shows no rows and leaves the suboffice text
                            // unchanged.
                            if (baseResult.getData() != null) {
                                this.unpaidOutletBeans = baseResult.getData();
                                if (unpaidOutletBeans.size() < 1) {
                                    // An empty list clears the rows and the count text, then returns.
                                    suboffice.setText((type == 2 ? "" : StringUtils.nullToString(trainOfficeName).toString() + "   ") + "共" + 0 + "条记录");
                                    setDataList(unpaidOutletBeans);
                                    return;
                                }
                                List<UnpaidOutletBean> sDatas = new ArrayList<>();
                                // When both boxes are empty the text is "". Every string contains
                                // "", so all rows are kept.
                                String companyName = StringUtils.isEmpty(this.companyName.getText().toString()) ? companyName2.getText().toString() : this.companyName.getText().toString();


                                for (int i = 0; i < unpaidOutletBeans.size(); i++) {
                                    // The else-if adds a row once even when both its window number
                                    // and its outlet name match.
                                    if (StringUtils.nullToString(unpaidOutletBeans.get(i).getWinNumber()).toString().contains(companyName)) {
                                        sDatas.add(unpaidOutletBeans.get(i));
                                    } else if (StringUtils.nullToString(unpaidOutletBeans.get(i).getAgentOfficeName()).toString().contains(companyName)) {
                                        sDatas.add(unpaidOutletBeans.get(i));
                                    }


                                }
                                // Type 2 omits the office name. In type 1 the label is the office
                                // name, three spaces, then the count, e.g. 4 matches give "共4条记录"
                                // after the name.
                                if (type == 2) {
                                    suboffice.setText("共" + sDatas.size() + "条记录");
                                } else {
                                    suboffice.setText(StringUtils.nullToString(trainOfficeName).toString() + "   " + "共" + sDatas.size() + "条记录");
                                }
                                // The toast only signals that the filter left nothing; the empty
                                // list is still set below.
                                if (sDatas.size() < 1) {
                                    ToastUtils.showToast(this, "暂无数据");
                                }


                                setDataList(sDatas);

                            } else
                                setDataList(unpaidOutletBeans);
                        }
                    } catch (Exception e) {

                        // Any parse or display error leaves a zero count and an empty list.
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        suboffice.setText((type == 2 ? "" : StringUtils.nullToString(trainOfficeName).toString() + "   ") + "共" + 0 + "条记录");
                        setDataList(new ArrayList<UnpaidOutletBean>());
                    }
                }
                break;
        }
    }

    private void setDataList(List<UnpaidOutletBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataRcy.setLayoutManager(manager);


        BaseRecycleAdapter mDatasAdapter = new BaseRecycleAdapter<UnpaidOutletBean>(this, R.layout.n_late_delivery_goldoutlet_item,
                list) {

            @Override
            public void convert(BaseRecycleHolder holder, UnpaidOutletBean item, int position) {
                TextView name = (TextView) holder.getView(R.id.name);
                name.setText(StringUtils.nullToString(item.getAgentOfficeName()).toString());

                TextView win_number = (TextView) holder.getView(R.id.win_number);
                win_number.setText("窗口号：" + StringUtils.nullToString(item.getWinNumber()));

                TextView late_money = (TextView) holder.getView(R.id.late_money);
                // An empty formatted amount shows as "0".
                late_money.setText(StringUtils.isEmpty(MoneyUtils.moneyTOdouhao2(item.getUnpaidAmt())) ? "0" : MoneyUtils.moneyTOdouhao2(item.getUnpaidAmt()));
            }
        };
        dataRcy.setAdapter(mDatasAdapter);

    }

    /**
     * Both query buttons resend the same request, and the search text is applied to the new reply.
     */
    @OnClick({R.id.tv_back, R.id.query, R.id.query2, R.id.time_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                unpaidListByTrain();
                break;
            case R.id.query2:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                unpaidListByTrain();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The picker only rewrites the date text, and the next query sends it.
                DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String days) {
                        timeStart.setText(StringUtils.nullToString(days).toString());
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {
                    }
                });
                break;
        }
    }

}
