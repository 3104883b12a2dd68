/*
 * Shows the details of one refund request passed in through the launching intent, and lets the
 * user agree or refuse it. onCreate inflates the layout, binds the views, then initView reads the
 * request bean and sets the initial agree state, and initData fills the text fields. Its process
 * list feeds a RecyclerView, where each row is labelled by its stage and state. Binding a
 * station-stage row that is still pending hides the list and shows the agree/refuse controls.
 * onViewClicked toggles isOk and the reason field. On submit it validates and calls trainConfirm,
 * whose response dataSuccess matches by address, closing the screen when the code is "0".
 */
package com.pelrario.oc.new_2_1.activity.station;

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
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.AgencyBean;
import com.pelrario.oc.new_2_1.bean.NPingZListBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class NRefundDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.win_str)
    TextView winStr;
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
    @InjectView(R.id.cz_layout)
    LinearLayout czLayout;
    @InjectView(R.id.refuse_reason)
    TextView refuseReason;
    @InjectView(R.id.ok)
    LinearLayout ok;
    @InjectView(R.id.no)
    LinearLayout no;
    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.ok_icon)
    ImageView okIcon;
    @InjectView(R.id.no_icon)
    ImageView noIcon;

    /**
     * Created lazily by the first setDataList call with a non-empty list, then reused. Later calls
     * only swap its data.
     */
    BaseRecycleAdapter mAdapter;
    /**
     * Read from the intent in initView. If the extra is missing it stays null: initData then fills
     * nothing, and trainConfirm's getId call throws inside its try block.
     */
    private NPingZListBean nPingZListBean;
    /**
     * Answer sent as "state": 1 when the ok option is chosen (the default, matching okIcon being
     * preselected), 0 when no is chosen.
     */
    private Integer isOk=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_refund_details_activity);
        // Must follow setContentView, since the views are looked up in the inflated layout. It
        // must also precede initView and initData, which use those fields.
        ButterKnife.inject(this);
        initView();
        // Runs after initView because it reads the nPingZListBean that initView loads.
        initData();
    }

    private void initView() {
        // Null if the intent has no extra under this key. A value of another serializable type
        // would throw ClassCastException here.
        nPingZListBean = (NPingZListBean) getIntent().getSerializableExtra("nPingZListBean");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点退款详情");
        // Hidden until a row for a still-pending station stage is bound. That row makes this
        // layout visible and hides the list.
        czLayout.setVisibility(View.GONE);
        refuseReason.setVisibility(View.GONE);
        // Preselects the ok option to agree with isOk's initial value of 1. The reason field is
        // therefore hidden, like after an ok click.
        okIcon.setSelected(true);
        edit.setVisibility(View.GONE);
    }

    private void initData() {
        if(null!=nPingZListBean){
            stationStr.setText(StringUtils.nullToString(nPingZListBean.getAgencyOfficeName()).toString());
            winStr.setText(StringUtils.nullToString(nPingZListBean.getWinNumber()).toString());
            applyTimeStr.setText(StringUtils.nullToString(nPingZListBean.getApplyDate()).toString());
            applyStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getApplyRefundAmount()));
            // Only 0 picks the first label. Any other value, such as 2, shows the second.
            pointStr.setText(nPingZListBean.getIsRetreat()==0?"未退点":"已退点");
            balanceStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBalance()));
            stopTimeStr.setText(StringUtils.nullToString(nPingZListBean.getStopSellTicketTime()).toString());
            finallyTimeStr.setText(StringUtils.nullToString(nPingZListBean.getLastImportFareTime()).toString());
            // Here the test is the opposite way round: only exactly 1 gives the first label, so 0
            // or 2 both give the second. The late-fee line below uses the same rule.
            finallyPayStr.setText(nPingZListBean.getLastFarePayStatus()==1?"已交齐":"未交齐");
            lateGodStr.setText(nPingZListBean.getLateFeePayStatus()==1?"已交齐":"未交齐");

            List<AgencyBean.Process> processList = nPingZListBean.getProcessList();
            // For a null or empty list, setDataList is not called: no adapter or layout manager is
            // attached, and the list shows nothing.
            if(null!=processList&&processList.size()>0){
                setDataList(processList);
            }
        }
    }

    private void setDataList(final List<AgencyBean.Process> processList) {
        // An existing adapter gets the new list. The last-row test in convert still compares
        // against the processList captured when the adapter was built.
        if(null!=mAdapter){
            mAdapter.setDatas(processList);
        }else{
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(layoutManager);
            // convert runs for each row as it is bound, and rows reuse holders. So every view that
            // only some cases change is reset at the start of each bind.
            mAdapter = new BaseRecycleAdapter<AgencyBean.Process>(this,R.layout.n_ping_z_flow_item,processList) {
                @Override
                public void convert(BaseRecycleHolder holder, final AgencyBean.Process data, int position) {
                    // Any exception while binding a row is caught and ignored. That row keeps
                    // whatever was set before the failing call.
                    try{
                        ImageView icon = (ImageView) holder.getView(R.id.icon);
                        ImageView mark = (ImageView) holder.getView(R.id.mark);
                        View line = holder.getView(R.id.line);
                        TextView hint = (TextView) holder.getView(R.id.hint);
                        TextView time = (TextView) holder.getView(R.id.time);
                        TextView but = (TextView) holder.getView(R.id.but);
                        // Hidden on every bind because holders are reused. Only stage 3 or 4 with
                        // state 1 makes it visible again.
                        but.setVisibility(View.GONE);

                        TextView name = (TextView) holder.getView(R.id.name);
                        name.setText(StringUtils.nullToString(data.getOperatorName()).toString());

                        //画线
                        if(processList.size()-1==position){
                            line.setVisibility(View.GONE);
                        }else{
                            line.setVisibility(View.VISIBLE);
                        }
                        String label = "";
                        // If the process or state is outside the listed cases, marker stays 0 and
                        // label stays empty.
                        int marker = 0;
                        time.setVisibility(View.VISIBLE);
                        //0待确认，1同意，2拒绝，3失败
                        switch (data.getProcess()){
                            case 0:
                                //车站确认
                                icon.setImageResource(R.drawable.n_chezhan);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="车站确认：待确认";
                                        marker = R.drawable.n_dengdai;
                                        // These two calls act on the whole screen, not on the row.
                                        // Binding this row hides the list that contains it and
                                        // shows the agree/refuse controls.
                                        dataRec.setVisibility(View.GONE);
                                        czLayout.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        label="车站确认：是 (同意)";
                                        marker = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        label="车站确认：否 (拒绝)";
                                        marker = R.drawable.n_jujue;
                                        // The reason view is shared by the screen. If several rows
                                        // are refusals, the one bound last sets the shown text,
                                        // and nothing hides it again once it is shown.
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由："+ StringUtils.nullToString(data.getReason()).toString());
                                        break;
                                    case 3:
                                        label="车站确认：失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 1:
                                //平台确认
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="平台确认：待确认";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="平台确认：是 (同意)";
                                        marker = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        label="平台确认：否 (拒绝)";
                                        marker = R.drawable.n_jujue;
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由："+ StringUtils.nullToString(data.getReason()).toString());
                                        break;
                                    case 3:
                                        label="平台确认：失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 2:
                                //集团确认
                                icon.setImageResource(R.drawable.n_jituan);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="集团确认：待确认";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="集团确认：是 (同意)";
                                        marker = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        label="集团确认：否 (拒绝)";
                                        marker = R.drawable.n_jujue;
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由："+ StringUtils.nullToString(data.getReason()).toString());
                                        break;
                                    case 3:
                                        label="集团确认：失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 3:
                                //退款处理
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="退款处理：平台待退款";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="退款处理：平台已退款";
                                        marker = R.drawable.n_queren;
                                        // Only here and in stage 4 with state 1 does the voucher
                                        // button become visible.
                                        but.setVisibility(View.VISIBLE);
                                        but.setText("查看付款凭证");
                                        break;
                                    case 2:
                                        label="退款处理：平台拒绝退款";
                                        marker = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        label="退款处理：失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 4:
                                //集团退款
                                icon.setImageResource(R.drawable.n_jituan);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="集团退款：待集团付款";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="集团退款：集团已付款";
                                        marker = R.drawable.n_queren;
                                        but.setVisibility(View.VISIBLE);
                                        but.setText("查看付款凭证");
                                        break;
                                    case 2:
                                        label="集团退款：集团已拒绝";
                                        marker = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        label="集团退款：失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 5:
                                //收款确认
                                icon.setImageResource(R.drawable.n_yiqueren);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="收款确认：待确认收款";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="收款确认：已确认收款";
                                        marker = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        label="收款确认：已拒绝收款";
                                        marker = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        label="收款确认：收款失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 6:
                                //平台申请
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="平台申请：平台待申请";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="平台申请：平台已申请";
                                        marker = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        label="平台申请：平台已拒绝";
                                        marker = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        label="平台申请：申请失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 7:
                                //平台发起
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()){
                                    case 0:
                                        label="平台发起：平台待发起";
                                        marker = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        label="平台发起：平台已发起";
                                        marker = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        label="平台发起：平台已拒绝";
                                        marker = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        label="平台发起：发起失败";
                                        marker = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                        }

                        // With marker still 0 (an unlisted stage or state), the mark is given no
                        // drawable id.
                        mark.setImageResource(marker);
                        hint.setText(label);

                        time.setText(StringUtils.nullToString(data.getProcessDate()).toString());

                        // A listener is set on every row, but it can only fire when the button was
                        // made visible. It joins getPaymentVoucher onto a fixed base address and
                        // passes that to myEnlargeImage.
                        but.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myEnlargeImage("https://files.example/frd/" + data.getPaymentVoucher(),dataRec);
                            }
                        });

                    }catch (Exception e){

                    }
                }
            };
            // Attaching the adapter is what makes the list draw. It happens only once, because
            // later calls take the reuse branch.
            dataRec.setAdapter(mAdapter);
        }
    }

    /**
     * Sends the user's answer for this request as JSON with id, state (isOk) and reason. The
     * reason is the edit field's text even when isOk is 1 and the field is hidden.
     */
    private void trainConfirm() {
        try {
            JSONObject object = new JSONObject();
            object.put("id", nPingZListBean.getId());
            object.put("state",isOk);
            object.put("reason",edit.getText().toString());
            // This address is also the case label in dataSuccess, which dispatches responses on
            // the url it receives.
            requestNet("https://api.example/app/fb/balanceSettlement/trainConfirm", object, "https://api.example/app/fb/balanceSettlement/trainConfirm", "0", true, false);
        } catch (Exception e) {
            // A JSONException, or a null bean, is only printed. No request is sent and the user
            // sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, String pageNo) {
        // The base handling runs first, for every response, before this screen's own dispatch.
        super.dataSuccess(jo, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/balanceSettlement/trainConfirm":
                // A null body counts as failure: the screen shows a toast and stays open.
                if (null == jo) {
                    showToast("请求失败");
                    return;
                }
                try {
                    BaseResult baseResult = new Gson().fromJson(jo.toString(), new TypeToken<BaseResult>() {
                    }.getType());
                    // Only a parsed result whose code is exactly "0" counts as success. The screen
                    // then shows a toast and finishes, so the user returns to the previous screen.
                    if (null != baseResult && baseResult.getCode().equals("0")) {
                        showToast("成功");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    // Parsing or reading errors in this block show the same failure toast as a
                    // null body.
                    showToast("请求失败");
                }
                break;
        }
    }


    @OnClick({R.id.tv_back, R.id.ok, R.id.no, R.id.submit})
    public void onViewClicked(View view) {
        // When repeatClick2 returns false for this view id, the click is dropped before any state
        // changes.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ok:
                isOk=1;
                okIcon.setSelected(true);
                noIcon.setSelected(false);
                edit.setVisibility(View.GONE);
                break;
            case R.id.no:
                // Choosing no sets state 0 and shows the reason field. Choosing ok hides it again
                // but keeps its text.
                isOk=0;
                okIcon.setSelected(false);
                noIcon.setSelected(true);
                edit.setVisibility(View.VISIBLE);
                break;
            case R.id.submit:
                // A refusal needs a non-empty reason before sending. Agreeing needs none, and any
                // leftover text is still sent.
                if(isOk==0 && StringUtils.isEmpty(edit.getText().toString())){
                    showToast("请输入拒绝理由");
                    return;
                }
                trainConfirm();
                break;
        }
    }

}
