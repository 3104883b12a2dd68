/*
 * Shows a list of selected settlement bills passed in as JSON and submits all of their ids at
 * once, either as a batch confirmation or as a batch payment depending on the intent's type.
 * onCreate binds the views, initView reads the type and parses the bill list, and setData fills
 * the RecyclerView. The submit button then calls confirm or payment, which post the joined ids,
 * and dataSuccess handles the reply by matching on the same address. A reply with code "0" shows a
 * success toast and closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.accountant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrario.oc.new_2_1.bean.NBillBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NSettlementBatchConfirmationActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;

    /**
     * Starts as an empty list so it has a value when the intent carries no bill list or parsing
     * throws.
     */
    private List<NBillBean.Data> dataBeans = new ArrayList<>();
    /**
     * Read once in initView and checked again on each submit click to pick which request to send.
     */
    private int type = 0;
    /**
     * Created on the first setData call and reused afterwards.
     */
    BaseRecycleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.n_settlement_batch_confirmation_activity);
        ButterKnife.inject(this);
        initView();
        if (dataBeans != null) {
            setData();
        }
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);//0  批量确认  3 批量付款
        tvBack.setVisibility(View.VISIBLE);
        // Any type other than 0 shows the payment title.
        tvTitle.setText(type == 0 ? "批量确认" : "批量付款");
        // Registers the page title with the base activity, prefixed with kj_.
        setTitleName("kj_" + tvTitle.getText().toString());
        String datastr = getIntent().getStringExtra("dataBeans");
        if (!StringUtils.isEmpty(datastr)) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type so Gson builds
                // NBillBean.Data items; on any parse exception the list keeps its previous value.
                dataBeans = new Gson().fromJson(datastr, new TypeToken<List<NBillBean.Data>>() {
                }.getType());
            } catch (Exception e) {

            }
        }
    }

    //确认
    private void confirm() {
        try {
            // Joins the ids with commas and no trailing comma: ids a, b and c give "a,b,c", and a
            // single bill gives just its id.
            String ids = "";
            for (int i = 0; i < dataBeans.size(); i++) {
                String id = dataBeans.get(i).getId();
                if (i == (dataBeans.size() - 1)) {
                    ids = ids + id;
                } else {
                    ids = ids + id + ",";
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ids", ids);
            // dataSuccess picks its branch by comparing the reply's uri with this same address
            // string.
            requestNet("https://oc.example/app/fb/companyFeeSettle/bill/confirm", jsonObject,
                    "https://oc.example/app/fb/companyFeeSettle/bill/confirm", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //批量付款
    private void payment() {
        // Builds the same comma-joined id string as confirm but posts it to the payment address.
        try {
            String ids = "";
            for (int i = 0; i < dataBeans.size(); i++) {
                String id = dataBeans.get(i).getId();
                if (i == (dataBeans.size() - 1)) {
                    ids = ids + id;
                } else {
                    ids = ids + id + ",";
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ids", ids);
            requestNet("https://oc.example/app/fb/companyFeeSettle/bill/payment", jsonObject,
                    "https://oc.example/app/fb/companyFeeSettle/bill/payment", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String uri, String pageNo) {
        super.dataSuccess(object, uri, pageNo);
        // Replies for other addresses match no case and only reach the base call above.
        switch (uri) {
            case "https://oc.example/app/fb/companyFeeSettle/bill/confirm":
                // A null reply returns without a toast, so the screen stays open.
                if (object == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseResult mBaseResult = gson.fromJson(object.toString(), BaseResult.class);
                    // Success means the code "0": a toast is shown and the screen
                    // closes, otherwise the server message is shown.
                    if (mBaseResult.getCode().equals("0")) {
                        ToastUtils.showLongToast(this, "批量确认成功!");
                        finish();
                    } else {
                        ToastUtils.showLongToast(this, mBaseResult.getMsg());
                    }
                } catch (Exception e) {
                    // Reached when parsing throws or the result has no code, since
                    // getCode().equals then throws.
                    ToastUtils.showLongToast(this, "提交失败！");
                }
                break;

            case "https://oc.example/app/fb/companyFeeSettle/bill/payment":
                if (object == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseResult mBaseResult = gson.fromJson(object.toString(), BaseResult.class);
                    // Same rule as the confirm branch: code "0" closes the screen, and anything
                    // else shows the server message.
                    if (mBaseResult.getCode().equals("0")) {
                        ToastUtils.showLongToast(this, "批量付款成功!");
                        finish();
                    } else {
                        ToastUtils.showLongToast(this, mBaseResult.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.showLongToast(this, "提交失败！");
                }
                break;

        }
    }

    private void setData() {
        // Later calls swap the list into the existing adapter and redraw it instead of building a
        // new one.
        if (mAdapter != null) {
            mAdapter.setDatas(dataBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseRecycleAdapter<NBillBean.Data>(this, R.layout.n_settlement_batch_confirmation_item, dataBeans) {

                @Override
                public void convert(BaseRecycleHolder holder, NBillBean.Data it, int position) {
                    TextView depot = (TextView) holder.getView(R.id.depot);
                    depot.setText(StringUtils.nullToString(it.getBillMonth()).toString());

                    TextView company = (TextView) holder.getView(R.id.company);
                    company.setText(StringUtils.nullToString(it.getCompanyName()).toString());

                    TextView windowNoTitle = (TextView) holder.getView(R.id.window_no_title);
                    windowNoTitle.setText(StringUtils.nullToString(it.getLoginName()).toString());

                    TextView name = (TextView) holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(it.getCustName()).toString());

                    TextView money = (TextView) holder.getView(R.id.money);
                    money.setText(StringUtils.nullToString(it.getOpenBankName()).toString());

                    TextView state = (TextView) holder.getView(R.id.state);
                    state.setText(StringUtils.nullToString(it.getCardNo()).toString());

                    TextView lateGold = (TextView) holder.getView(R.id.late_gold);
                    // The last two rows show amounts, so they use the money formatter rather than
                    // nullToString.
                    lateGold.setText(MoneyUtils.moneyTOdouhao2(it.getPlatformShouldPayAmount()));

                    TextView pendGold = (TextView) holder.getView(R.id.pend_gold);
                    pendGold.setText(MoneyUtils.moneyTOdouhao2(it.getPlatformUnpaidAmount()));

                }
            };
            dataRec.setAdapter(mAdapter);
        }
    }


    @OnClick({R.id.tv_back, R.id.batch_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.batch_ok:
                // A null or empty list shows a toast and sends nothing, which also keeps the
                // joined id string from being empty.
                if (dataBeans != null && dataBeans.size() > 0) {
                    // Only 0 and 3 send a request; any other type leaves the click without effect.
                    if (type == 0) {
                        confirm();//确认
                    } else if (type == 3) {
                        payment();//批量付款
                    }
                } else {
                    ToastUtils.showToast(this, "没有需要提交的数据");
                }
                break;
        }
    }
}
