/*
 * Shows the status of an outlet's point-return request and routes its single button to the screen
 * that fits that status. Each onResume starts a chain of requests whose responses all arrive in
 * dataSuccess. The switch response sets pzOpen, then initData asks for the settlement record,
 * whose response asks for the return info, or asks for the return info directly. The return info
 * fills the texts, the five-step progress row, type and the button. A finished return with the
 * switch on triggers a balance request that labels or hides the button, and onViewClicked reads
 * whatever state those responses left.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelrario.oc.bean.User;
import com.pelrario.oc.new_2_1.bean.AgencyBean;
import com.pelrario.oc.new_2_1.bean.RetreatInfoBean;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.Map;

import org.json.JSONObject;

public class NOJReturnActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.apply_bt)
    Button applyBt;

    /**
     * Starts as an empty bean rather than null, so a click before the return info arrives still
     * opens the return form; it is replaced only by non-null response data.
     */
    RetreatInfoBean retreatInfoBean = new RetreatInfoBean();
    @InjectView(R.id.station)
    TextView station;
    @InjectView(R.id.win_number)
    TextView winNumber;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.reason)
    TextView reason;

    //1.申请退点界面
    //2.继续申请
    //3.重新申请退点
    private int type = 1;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.icon2)
    ImageView icon2;
    @InjectView(R.id.line2)
    View line2;
    @InjectView(R.id.icon3)
    ImageView icon3;
    @InjectView(R.id.line3)
    View line3;
    @InjectView(R.id.icon4)
    ImageView icon4;
    @InjectView(R.id.line4)
    View line4;
    @InjectView(R.id.icon5)
    ImageView icon5;
    /**
     * User state from the saved login; the value "4" together with pzOpen makes initData fetch the
     * settlement record first.
     */
    private String officeState;
    /**
     * Settlement record from getByAgency; stays null when that request was skipped or returned no
     * data, and both the click handler and the balance response branch on it.
     */
    private AgencyBean agencyBean;

    /**
     * Set only by the switch response, so it is meaningful once get() has been answered; read by
     * initData, the audit-state "4" case and nothing else.
     */
    private boolean pzOpen = false;//余额结算开关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_outlet_back_apply_for_activity);
        ButterKnife.inject(this);

        // Must run after inject: the fields are null before it, and the injector's
        // setOnClickListener makes the button clickable, which initView then turns off until the
        // return info allows taps.
        initView();


    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("退点申请");
        setTitleName(tvTitle.getText().toString());

        // Only the user's state is kept from the object saved under "loginResult", for initData's
        // choice of request.
        User user = (User) ObjectSaveUtil.readObject(this, "loginResult");
        officeState = user.getUserState();

        // The button stays untappable until the return info enables it; if that response never
        // comes or carries no audit state, it stays so.
        applyBt.setClickable(false);

    }

    /**
     * Called only from the switch response, so pzOpen is already set. Example: switch "1" and
     * office state "4" fetch the settlement record first, whose response then requests the return
     * info; any other combination requests the return info directly.
     */
    private void initData() {
        if (pzOpen && officeState != null && officeState.equals("4")) {
            getByAgency();
        } else {
            getRetreatInfo();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        get();

    }
    private void get() {
        try {
            JSONObject params = new JSONObject();
            params.put("key", "balanceSettlementSwitch");
            // The address is also passed as the tag; dataSuccess switches on this exact string, so
            // the address and its case label there must stay identical.
            requestNet("https://oc.example/app/sys/appProperty/get", params, "https://oc.example/app/sys/appProperty/get", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getRetreatInfo() {
        try {
            JSONObject params = new JSONObject();
            // Sent with an empty recordId.
            params.put("recordId", "");
            requestNet("https://oc.example/app/fb/agencyRetreat/getRetreatInfo", params, "https://oc.example/app/fb/agencyRetreat/getRetreatInfo", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getByAgency() {
        try {
            JSONObject params = new JSONObject();
            requestNet("https://oc.example/app/fb/balanceSettlement/getByAgency", params, "https://oc.example/app/fb/balanceSettlement/getByAgency", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void accountBookBalance() {
        try {
            JSONObject params = new JSONObject();
            requestNet("https://oc.example/app/acct/accountBookBalance", params, "https://oc.example/app/acct/accountBookBalance", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt on every click before use, so extras from an earlier navigation never carry over.
     */
    Intent intent;

    @OnClick({R.id.tv_back, R.id.apply_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.apply_bt:
                //状态码：-1-可申请退点，0-待车站补充资料，1-待平台审核，2-待车站审核，3-平台审核拒绝，4-退点成功，5-车站审核拒绝
                if (!RepeatClickUtils.repeatClick()) {
                    // A false result from repeatClick drops this click before any screen is
                    // started.
                    return;
                }
                if (retreatInfoBean != null){
                    // A finished return goes to the balance screens instead of the return form: a
                    // non-empty process list opens the details screen with no extras, otherwise
                    // NPingZApplyActivity receives agencyBean, which is null when the settlement
                    // request was skipped. With pzOpen off the button is hidden for this state, so
                    // this path needs the switch on.
                    if ("4".equals(retreatInfoBean.getAuditState())){
                        if (agencyBean != null && agencyBean.getProcessList() != null && agencyBean.getProcessList().size() > 0) {
                            intent = new Intent(NOJReturnActivity.this, NPingZApplyDetailsActivity.class);
                            startActivityIntent(intent);
                        } else {
                            intent = new Intent(NOJReturnActivity.this, NPingZApplyActivity.class);
                            intent.putExtra("agencyBean",agencyBean);
                            startActivityIntent(intent);
                        }
                        return;
                    }
                }
                // Any other state, or none yet, opens the return form with the current bean and
                // type: 1 for state "-1", 2 for "0" to "2", 3 for "3" and "5"; type keeps its last
                // value, starting at 1, when no case matched.
                intent = new Intent(this, NOjReturnApplyActivity.class);
                intent.putExtra("retreatInfoBean", retreatInfoBean);
                intent.putExtra("type", type);
                startActivityIntent(intent);
                break;
        }
    }

    @Override
    protected void dataSuccess(JSONObject obj, String url, String pageNo) {
        // The base handling runs first, then the response is dispatched on the request address.
        super.dataSuccess(obj, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/agencyRetreat/getRetreatInfo": {
                //网点信息
                try {
                    if (obj != null) {
                        // A null body, null data or a parse failure leaves every view and field
                        // unchanged, since the catch is empty.
                        BaseResult<RetreatInfoBean> result = new Gson().fromJson(obj.toString(), new TypeToken<BaseResult<RetreatInfoBean>>() {
                        }.getType());
                        RetreatInfoBean data = result.getData();
                        if (data != null) {
                            retreatInfoBean = data;
                            station.setText(StringUtils.nullToString(data.getAgentOfficeParentName()).toString());
                            winNumber.setText(StringUtils.nullToString(data.getWinNumber()).toString());
                            //状态码：-1-可申请退点，0-待车站补充资料，1-待平台审核，2-待车站审核，3-平台审核拒绝，4-退点成功，5-车站审核拒绝
                            if (data.getAuditState() != null) {
                                switch (data.getAuditState()) {
                                    case "-1":
                                        //申请退点
                                        type = 1;
                                        applyBt.setSelected(true);
                                        applyBt.setText("申请退点");
                                        applyBt.setClickable(true);
                                        break;
                                    case "0":
                                        //继续申请
                                        type = 2;
                                        applyBt.setSelected(true);
                                        applyBt.setText("已提交审核");
                                        applyBt.setClickable(true);
                                        state.setVisibility(View.VISIBLE);
                                        state.setText("当前状态：待车站补充资料");

                                        icon.setImageResource(R.drawable.n_tijiaochenggong);
                                        line.setBackgroundColor(getResources().getColor(R.color.color_49B3FF));
                                        icon2.setImageResource(R.drawable.n_dengdaishenhe);
                                        break;
                                    case "1":
                                        //继续申请
                                        type = 2;
                                        applyBt.setSelected(true);
                                        applyBt.setText("已提交审核");
                                        applyBt.setClickable(true);
                                        state.setVisibility(View.VISIBLE);
                                        state.setText("当前状态：待平台审核");

                                        icon.setImageResource(R.drawable.n_tijiaochenggong);
                                        line.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon2.setImageResource(R.drawable.n_tijiaochenggong);
                                        line2.setBackgroundColor(getResources().getColor(R.color.color_49B3FF));
                                        icon3.setImageResource(R.drawable.n_dengdaishenhe);
                                        break;
                                    case "2":
                                        //继续申请
                                        type = 2;
                                        applyBt.setSelected(true);
                                        applyBt.setText("已提交审核");
                                        applyBt.setClickable(true);
                                        state.setVisibility(View.VISIBLE);
                                        state.setText("当前状态：待车站审核");

                                        icon.setImageResource(R.drawable.n_tijiaochenggong);
                                        line.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon2.setImageResource(R.drawable.n_tijiaochenggong);
                                        line2.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon3.setImageResource(R.drawable.n_tijiaochenggong);
                                        line3.setBackgroundColor(getResources().getColor(R.color.color_49B3FF));
                                        icon4.setImageResource(R.drawable.n_dengdaishenhe);
                                        break;
                                    case "3":
                                        //重新申请
                                        type = 3;
                                        applyBt.setSelected(true);
                                        applyBt.setText("重新申请");
                                        applyBt.setClickable(true);
                                        state.setVisibility(View.VISIBLE);
                                        state.setText("当前状态：平台审核拒绝");
                                        reason.setVisibility(View.VISIBLE);
                                        // A platform refusal shows the platform's reason, while
                                        // state "5" below shows the station's; a null reason is
                                        // concatenated as the text "null".
                                        reason.setText("理由：" + data.getPlatformExamineReason());

                                        icon.setImageResource(R.drawable.n_tijiaochenggong);
                                        line.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon2.setImageResource(R.drawable.n_tijiaochenggong);
                                        line2.setBackgroundColor(getResources().getColor(R.color.color_BD3130));
                                        icon3.setImageResource(R.drawable.n_shenheshibai);
                                        break;
                                    case "4":
                                        //继续申请
                                        type = 2;
                                        applyBt.setSelected(true);
                                        // This case sets no label; the balance response supplies
                                        // it. With the switch off the button is hidden, so state
                                        // "4" can never reach the return form.
                                        if (pzOpen){
                                            accountBookBalance();
                                        }else {
                                            applyBt.setVisibility(View.GONE);
                                        }
                                        applyBt.setClickable(true);
                                        state.setVisibility(View.VISIBLE);
                                        state.setText("当前状态：退点成功");

                                        icon.setImageResource(R.drawable.n_tijiaochenggong);
                                        line.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon2.setImageResource(R.drawable.n_tijiaochenggong);
                                        line2.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon3.setImageResource(R.drawable.n_tijiaochenggong);
                                        line3.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon4.setImageResource(R.drawable.n_tijiaochenggong);
                                        line4.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon5.setImageResource(R.drawable.n_tijiaochenggong);
                                        break;
                                    case "5":
                                        //重新申请
                                        type = 3;
                                        applyBt.setSelected(true);
                                        applyBt.setText("重新申请");
                                        applyBt.setClickable(true);
                                        state.setVisibility(View.VISIBLE);
                                        state.setText("当前状态：车站审核拒绝");
                                        reason.setVisibility(View.VISIBLE);
                                        reason.setText("理由：" + data.getTrainExamineReason());

                                        icon.setImageResource(R.drawable.n_tijiaochenggong);
                                        line.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon2.setImageResource(R.drawable.n_tijiaochenggong);
                                        line2.setBackgroundColor(getResources().getColor(R.color.color_1AC653));
                                        icon3.setImageResource(R.drawable.n_tijiaochenggong);
                                        line3.setBackgroundColor(getResources().getColor(R.color.color_BD3130));
                                        icon4.setImageResource(R.drawable.n_shenheshibai);
                                        break;
                                }
                                // Runs after the switch and overrides its clickable setting:
                                // isApply "1" enables the button, and anything else, including
                                // null, disables it and toasts unApplyMsg. Example: state "-1"
                                // with isApply "0" shows the apply label but cannot be tapped.
                                if ("1".equals(data.getIsApply())) {
                                    applyBt.setSelected(true);
                                    applyBt.setClickable(true);
                                } else {
                                    applyBt.setSelected(false);
                                    applyBt.setClickable(false);
                                    showToast(data.getUnApplyMsg());
                                }

                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
            case "https://oc.example/app/fb/balanceSettlement/getByAgency": {
                //网点信息
                getRetreatInfo();
                try {
                    if (obj != null) {
                        BaseResult<AgencyBean> result = new Gson().fromJson(obj.toString(), new TypeToken<BaseResult<AgencyBean>>() {
                        }.getType());
                        // Null data keeps any earlier agencyBean rather than clearing it.
                        if (result.getData() != null) {
                            agencyBean = result.getData();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
            case "https://oc.example/app/acct/accountBookBalance": {
                //账户余额
                try {
                    if (obj != null) {
                        BaseResult<Map<String,String>> result = new Gson().fromJson(obj.toString(), new TypeToken<BaseResult<Map<String,String>>>() {
                        }.getType());
                        if (result.getData() != null) {
                            String balance = result.getData().get("balance");
                            // An empty balance becomes null and counts like zero; a non-numeric
                            // one throws, and the empty catch leaves the button as it was.
                            Double aDouble = StringUtils.isEmpty(balance) ? null : Double.parseDouble(balance);
                            // Example: balance "12.5" with a non-empty process list shows the
                            // progress label, and with an empty or missing list the balance-return
                            // label; balance "0" or empty hides the button. Without agencyBean
                            // only the balance decides.
                            if (agencyBean != null){
                                if (aDouble != null && aDouble > 0 && agencyBean.getProcessList() != null && agencyBean.getProcessList().size() > 0){
                                    applyBt.setText("查看退款进度");
                                } else if (aDouble != null && aDouble > 0 && (agencyBean.getProcessList() == null || agencyBean.getProcessList().size() == 0)){
                                    applyBt.setText("申请退回余额");
                                } else {
                                    applyBt.setVisibility(View.GONE);
                                }
                            }else if (aDouble != null && aDouble > 0){
                                applyBt.setText("申请退回余额");
                            }else {
                                applyBt.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
            case "https://oc.example/app/sys/appProperty/get":
                try {
                    if (obj != null) {
                        BaseResult<String> result = new Gson().fromJson(obj.toString(), new TypeToken<BaseResult<String>>() {
                        }.getType());
                        // Reset before reading, so a code other than "0" or data other than "1"
                        // turns the switch off; a null body skips this and keeps the previous
                        // value.
                        pzOpen = false;
                        if (result.getCode().equals("0") && !StringUtils.isEmpty(result.getData())) {
                            if (result.getData().equals("1")) {
                                //1 开启
                                pzOpen = true;
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Outside the try, so the status requests still go out when the switch response
                // failed to parse.
                initData();
                break;
        }
    }

}
