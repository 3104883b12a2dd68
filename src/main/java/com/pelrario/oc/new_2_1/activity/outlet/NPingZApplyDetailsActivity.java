/*
 * Shows one agency's balance-refund application and its approval steps, and lets the user either
 * confirm that the refund arrived or apply again. Each resume calls getByAgency. Its reply fills
 * agencyBean, writes the summary text views through setData and passes the step list to
 * setDataList, whose adapter binds one row per step. While binding, rows set the shared isOk flag
 * and rewrite the submit button, and onViewClicked reads isOk to send either receive or
 * applyByAgency. Successful receive and applyByAgency replies call getByAgency again, so the
 * screen is rebuilt from server data after every action.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.pelrario.oc.new_2_1.bean.AgencyBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class NPingZApplyDetailsActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.inject in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.win_str)
    TextView winStr;
    @InjectView(R.id.outlet_str)
    TextView outletStr;
    @InjectView(R.id.apply_str)
    TextView applyStr;
    @InjectView(R.id.point_str)
    TextView pointStr;
    @InjectView(R.id.balance_str)
    TextView balanceStr;
    @InjectView(R.id.stop_time_str)
    TextView stopTimeStr;
    @InjectView(R.id.finally_time_str)
    TextView finallyTimeStr;
    @InjectView(R.id.finally_pay_str)
    TextView finallyPayStr;
    @InjectView(R.id.late_god_str)
    TextView lateGodStr;
    @InjectView(R.id.apply_time_str)
    TextView applyTimeStr;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.refuse_reason)
    TextView refuseReason;

    Intent intent;
    /**
     * Chooses what submit does: true sends receive, false sends applyByAgency. It is set true only
     * while binding a step-5 row whose state is pending. It is reset to false when a getByAgency
     * response rebinds rows or a receive succeeds, so it follows the latest bind pass.
     */
    private boolean isOk = false;
    /**
     * Holds the data from the latest getByAgency reply that had a non-null data part. It stays
     * null until then, and both setData and receive depend on it.
     */
    private AgencyBean agencyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_ping_z_apply_details_activity);
        // inject must follow setContentView because it finds the views in the inflated layout, and
        // initView must follow inject because it uses those fields.
        ButterKnife.inject(this);


        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请退回余额");

        // The refusal text starts hidden. Only the row binder shows it, on a refused step 0, 1 or
        // 2, and nothing hides it again while this activity lives.
        refuseReason.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also refreshes the screen when the user comes back from
        // another screen, not only on first start.
        initData();
    }

    private void initData() {
        getByAgency();
    }

    private void setData() {
        // Without a loaded bean the summary views keep their previous or layout-default text.
        if (agencyBean != null) {
            stationStr.setText(StringUtils.nullToString(agencyBean.getTrainOfficeName()).toString());
            winStr.setText(StringUtils.nullToString(agencyBean.getWinNumber()).toString());
            outletStr.setText(StringUtils.nullToString(agencyBean.getAgencyOfficeName()).toString());
            applyTimeStr.setText(StringUtils.nullToString(agencyBean.getApplyDate()).toString());
            // The amounts are formatted by MoneyUtils.moneyTOdouhao2 rather than converted with
            // toString.
            applyStr.setText(MoneyUtils.moneyTOdouhao2(agencyBean.getApplyRefundAmount()));
            // Any non-zero isRetreat selects the first text, so 1 and 2 both read as retreated,
            // and only 0 gives the second.
            pointStr.setText(agencyBean.getIsRetreat() != 0 ? "已退点" : "未退点");
            balanceStr.setText(MoneyUtils.moneyTOdouhao2(agencyBean.getBalance()));
            stopTimeStr.setText(StringUtils.nullToString(agencyBean.getStopSellTicketTime()).toString());
            finallyTimeStr.setText(StringUtils.nullToString(agencyBean.getLastImportFareTime()).toString());
            // Only a status of exactly 1 counts as paid in full. Any other value, such as 0 or 2,
            // shows the second text, and the late-fee line below follows the same rule.
            finallyPayStr.setText(agencyBean.getLastFarePayStatus() == 1 ? "已交齐" : "未交齐");
            lateGodStr.setText(agencyBean.getLateFeePayStatus() == 1 ? "已交齐" : "未交齐");
        }
    }

    private void getByAgency() {
        try {
            JSONObject object = new JSONObject();
            // The same string is passed a second time, and dataSuccess switches on that string, so
            // the two must stay identical for the reply to be handled. The request body is an
            // empty JSON object.
            requestNet("https://app-server.example/app/fb/balanceSettlement/getByAgency", object,
                    "https://app-server.example/app/fb/balanceSettlement/getByAgency", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void receive() {
        try {
            JSONObject object = new JSONObject();
            // If agencyBean is still null this throws a NullPointerException, which the catch
            // below prints, and no request is sent.
            object.put("id", agencyBean.getId());
            requestNet("https://app-server.example/app/fb/balanceSettlement/receive", object,
                    "https://app-server.example/app/fb/balanceSettlement/receive", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyByAgency() {
        try {
            JSONObject object = new JSONObject();
            // Like getByAgency, the request carries an empty JSON object, so no field from
            // agencyBean is sent.
            requestNet("https://app-server.example/app/fb/balanceSettlement/applyByAgency", object,
                    "https://app-server.example/app/fb/balanceSettlement/applyByAgency", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String url, String pageNo) {
        // The base handler runs first, before this class picks a branch by url.
        super.dataSuccess(object, url, pageNo);
        switch (url) {
            case "https://app-server.example/app/fb/balanceSettlement/getByAgency":
                if (object != null) {
                    try {
                        Gson gson = new Gson();
                        // An anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds AgencyBean objects for data instead of plain maps.
                        BaseResult<AgencyBean> result = gson.fromJson(object.toString(), new TypeToken<BaseResult<AgencyBean>>() {
                        }.getType());
                        // A reply with null data changes nothing. A parse failure falls into the
                        // empty catch below, so no toast appears and the old content stays.
                        if (result.getData() != null) {
                            agencyBean = result.getData();
                            setData();
                            // If the step list is null or empty, datas, the adapter and isOk all
                            // keep their previous values, so old rows can remain beside new
                            // summary text.
                            if (agencyBean.getProcessList() != null && agencyBean.getProcessList().size() > 0) {
                                datas = agencyBean.getProcessList();
                                // Cleared only when rows are rebound, so a reload without a
                                // pending step-5 row stops submit from confirming receipt.
                                isOk = false;
                                setDataList();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case "https://app-server.example/app/fb/balanceSettlement/receive":
                if (object != null) {
                    try {
                        // The flag is cleared on any non-null receive reply, before the code is
                        // checked, so a failed confirmation also turns submit back into an apply
                        // action.
                        isOk = false;
                        Gson gson = new Gson();
                        BaseResult result = gson.fromJson(object.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // A null code throws a NullPointerException here, which the catch turns
                        // into the failure toast.
                        if (result.getCode().equals("0")) {
                            showToast("确认成功");
                            // The reload rebuilds the rows, and their bind pass decides submit's
                            // text from the new step states.
                            getByAgency();
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                }
                break;
            case "https://app-server.example/app/fb/balanceSettlement/applyByAgency":
                if (object != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult result = gson.fromJson(object.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (result.getCode().equals("0")) {
                            showToast("申请成功");
                            // As with receive, the list is reloaded so the new application's steps
                            // and submit state come from the server.
                            getByAgency();
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("申请失败");
                    }
                }
                break;
        }
    }

    /**
     * The row binder reads this field, not the adapter's own copy, for its last-row and
     * final-state checks, so it must be assigned before setDataList runs.
     */
    private List<AgencyBean.Process> datas;
    BaseRecycleAdapter mAdapter;

    private void setDataList() {
        // Later loads reuse the adapter and only swap its data, so the layout manager and adapter
        // are created once per activity.
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(layoutManager);

            // The anonymous adapter's convert method binds each row and also changes views outside
            // the row: refuseReason, submit and the isOk flag.
            mAdapter = new BaseRecycleAdapter<AgencyBean.Process>(this, R.layout.n_ping_z_flow_item, datas) {
                @Override
                public void convert(BaseRecycleHolder holder, AgencyBean.Process data, int position) {
                    try {

                        ImageView icon = (ImageView) holder.getView(R.id.icon);
                        ImageView mark = (ImageView) holder.getView(R.id.mark);
                        View line = holder.getView(R.id.line);
                        TextView hint = (TextView) holder.getView(R.id.hint);
                        TextView time = (TextView) holder.getView(R.id.time);
                        TextView name = (TextView) holder.getView(R.id.name);
                        TextView but = (TextView) holder.getView(R.id.but);
                        // Holders are reused, so the voucher button is hidden on every bind and
                        // shown again only by an already-paid step 3 or step 4 row.
                        but.setVisibility(View.GONE);
                        name.setText(StringUtils.nullToString(data.getOperatorName()).toString());

                        // With three steps, the row at position 2 is the last one, so it hides its
                        // connector line while positions 0 and 1 show theirs.
                        if (datas.size() - 1 == position) {
                            line.setVisibility(View.GONE);
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }
                        // These defaults remain when the process or state value matches no case,
                        // leaving the mark id at 0 and the hint empty.
                        int marki = 0;
                        String hints = "";
                        // The outer switch picks the step's icon and label from its process number
                        // 0 to 7. The inner switch maps its state, where 0 is pending, 1 done, 2
                        // refused and 3 failed.
                        switch (data.getProcess()) {
                            case 0:
                                //车站
                                icon.setImageResource(R.drawable.n_chezhan);

                                switch (data.getProcessState()) {
                                    case 1:
                                        //同意
                                        hints = "车站确认：是 (同意)";
                                        marki = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "车站确认：否 (拒绝)";
                                        marki = R.drawable.n_jujue;
                                        // This writes to the activity-level text view, so when
                                        // several steps are refused the last one bound decides
                                        // which reason is shown.
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()).toString());
                                        break;
                                    case 0:
                                        hints = "车站确认：待确认";
                                        marki = R.drawable.n_dengdai;
                                        break;

                                    case 3:
                                        hints = "车站确认：失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }

                                break;
                            case 1:
                                //平台
                                icon.setImageResource(R.drawable.n_pingtai);

                                switch (data.getProcessState()) {
                                    case 1:
                                        //同意
                                        hints = "平台确认：是 (同意)";
                                        marki = R.drawable.n_queren;

                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "平台确认：否 (拒绝)";
                                        marki = R.drawable.n_jujue;
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()).toString());
                                        break;
                                    case 0:
                                        hints = "平台确认：待确认";
                                        marki = R.drawable.n_dengdai;
                                        break;

                                    case 3:
                                        hints = "平台确认：失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 2:
                                //集团
                                icon.setImageResource(R.drawable.n_jituan);


                                switch (data.getProcessState()) {
                                    case 1:
                                        //同意
                                        hints = "集团确认：是 (同意)";
                                        marki = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "集团确认：否 (拒绝)";
                                        marki = R.drawable.n_jujue;
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()).toString());
                                        break;
                                    case 0:
                                        hints = "集团确认：待确认";
                                        marki = R.drawable.n_dengdai;
                                        break;

                                    case 3:
                                        hints = "集团确认：失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 3:
                                //平台
                                icon.setImageResource(R.drawable.n_pingtai);

                                switch (data.getProcessState()) {
                                    case 1:
                                        hints = "退款处理：平台已退款";
                                        marki = R.drawable.n_queren;

                                        // The voucher button appears only here and on step 4 in
                                        // state 1, the two states that have a payment proof to
                                        // open.
                                        but.setVisibility(View.VISIBLE);
                                        but.setText("查看付款凭证");
                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "退款处理：平台拒绝退款";
                                        marki = R.drawable.n_jujue;

                                        break;
                                    case 0:
                                        hints = "退款处理：平台待退款";
                                        marki = R.drawable.n_dengdai;
                                        break;

                                    case 3:
                                        hints = "退款处理：退款失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 4:
                                //集团
                                icon.setImageResource(R.drawable.n_jituan);

                                switch (data.getProcessState()) {
                                    case 1:
                                        hints = "集团退款：集团已付款";
                                        marki = R.drawable.n_queren;

                                        but.setVisibility(View.VISIBLE);
                                        but.setText("查看付款凭证");
                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "集团退款：集团已拒绝";
                                        marki = R.drawable.n_jujue;
                                        break;
                                    case 0:
                                        hints = "集团退款：待集团付款";
                                        marki = R.drawable.n_dengdai;

                                        break;

                                    case 3:
                                        hints = "集团退款：失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 5:
                                //收款确认
                                icon.setImageResource(R.drawable.n_yiqueren);

                                switch (data.getProcessState()) {
                                    case 1:
                                        hints = "收款确认：已确认收款";
                                        marki = R.drawable.n_queren;
                                        // A confirmed step-5 row clears the flag, so submit is not
                                        // offered for a receipt that has already been confirmed.
                                        isOk = false;

                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "收款确认：已拒绝收款";
                                        marki = R.drawable.n_jujue;
                                        break;
                                    case 0:
                                        hints = "收款确认：待确认收款";
                                        marki = R.drawable.n_dengdai;
                                        // Makes submit confirm receipt. It stays true until a
                                        // state-1 step-5 row is bound, a getByAgency reply rebinds
                                        // the rows, or a receive succeeds.
                                        isOk = true;
                                        break;

                                    case 3:
                                        hints = "收款确认：收款失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 6:
                                //平台
                                icon.setImageResource(R.drawable.n_pingtai);


                                switch (data.getProcessState()) {
                                    case 1:
                                        hints = "平台申请：平台已申请";
                                        marki = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "平台申请：平台已拒绝";
                                        marki = R.drawable.n_jujue;
                                        break;
                                    case 0:
                                        hints = "平台申请：平台待确认";
                                        marki = R.drawable.n_dengdai;
                                        break;

                                    case 3:
                                        hints = "平台申请：失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 7:
                                //平台
                                icon.setImageResource(R.drawable.n_pingtai);


                                switch (data.getProcessState()) {
                                    case 1:
                                        hints = "平台发起：平台已发起";
                                        marki = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        //拒绝
                                        hints = "平台发起：平台拒绝";
                                        marki = R.drawable.n_jujue;
                                        break;
                                    case 0:
                                        hints = "平台发起：平台待发起";
                                        marki = R.drawable.n_dengdai;
                                        break;

                                    case 3:
                                        hints = "平台发起：失败";
                                        marki = R.drawable.n_jujue;
                                        break;
                                }
                        }


                        // The mark and hint are applied once after the switch, so each case only
                        // has to choose values.
                        mark.setImageResource(marki);
                        hint.setText(hints);
                        time.setText(StringUtils.nullToString(data.getProcessDate()).toString());
                        // A listener is attached on every row, but a click is possible only where
                        // the button was made visible above.
                        but.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The voucher path from the row is appended to the image server's
                                // base path, and dataRec is passed to myEnlargeImage together with
                                // the full address.
                                myEnlargeImage("https://image-server.example/frd/" + data.getPaymentVoucher(), dataRec);
                            }
                        });

                        // Submit's text and visibility are rewritten on every row bind from the
                        // current list, whichever row binds. A repeat application is
                        // offered only when the final row is refused. INVISIBLE keeps the button's
                        // layout space.
                        if(isOk){
                            submit.setText("确认已收款");
                            submit.setVisibility(View.VISIBLE);
                        }else  if (datas.get(datas.size() - 1).getProcessState() == 2){
                            submit.setText("重新申请退回余额");
                            submit.setVisibility(View.VISIBLE);
                        }else{
                            submit.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            };
            dataRec.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.submit})
    public void onViewClicked(View view) {
        // The click is acted on only when RepeatClickUtils.repeatClick2 returns true for this
        // view's id, so rapid repeat taps can be dropped.
        if (RepeatClickUtils.repeatClick2(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.submit:
                    // isOk holds the value left by the latest row binding, so the request chosen
                    // here matches the text the submit button currently shows.
                    if(isOk){
                        receive();
                    }else{
                        applyByAgency();
                    }
                    break;
            }
        }
    }
}
