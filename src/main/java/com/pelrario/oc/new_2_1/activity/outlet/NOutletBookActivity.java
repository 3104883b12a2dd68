/*
 * Shows an outlet account book: the balance, the collected amount, and a ping_zhang button whose
 * visibility and label depend on a server switch, the saved login user's state and agency refund
 * data. Each onResume requests the switch property. Its response in dataSuccess sets pzOpen and
 * calls initData, which requests the balance, reads officeState and, when pzOpen holds and the
 * state is "4", requests agency data. dataSuccess maps each response URL to a case number, then
 * updates views or navigates. onViewClicked routes taps to the detail, record, card, withholding
 * and refund screens.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelrario.oc.bean.BankCardBean;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.new_2_1.bean.AgencyBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.outlets.BankCardListA;
import com.pelrario.oc.outlets.HasOpenedConsolidatedWithholdingManagementA;
import com.pelrario.oc.outlets.OpWithHoldA;
import com.pelrario.oc.outlets.OpWithHoldTwoA;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账本/网点账本
 */
public class NOutletBookActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.balance_money)
    TextView balanceMoney;
    @InjectView(R.id.gathering_money)
    TextView gatheringMoney;
    /**
     * Shared by the balance, fund record, bank card and withholding paths, and holds the last
     * intent built by any of them.
     */
    Intent intent;
    @InjectView(R.id.ping_zhang)
    TextView pingZhang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_outlet_book_activity);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just inflated.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("账本");
        setTitleName(tvTitle.getText().toString());
    }

    /**
     * Runs only from the switch response (case 0), so pzOpen already reflects that response when
     * the agency request is decided here.
     */
    private void initData() {
        accountBookBalance();
        User loginResult = (User) ObjectSaveUtil.readObject(this, "loginResult");
        // Assigned just after the balance request is issued. Case 1 reads it to decide whether
        // ping_zhang is shown.
        officeState = loginResult.getUserState();
        if (pzOpen && officeState != null && officeState.equals("4")) {
            getByAgency();
        }
    }

    /**
     * Restarting the request chain here re-reads the switch, the balance and the agency data each
     * time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        get();
    }

    private void get() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("key", "balanceSettlementSwitch");
            String url = "https://api.example/app/sys/appProperty/get";
            // The URL is also passed as the string that dataSuccess switches on, so it must match
            // that case label exactly.
            requestNet(url, requestObject, url, "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void accountBookBalance() {
        try {
            JSONObject requestObject = new JSONObject();

            String url = "https://api.example/app/acct/accountBookBalance";
            requestNet(url, requestObject, url, "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getByAgency() {
        try {
            JSONObject requestObject = new JSONObject();

            String url = "https://api.example/app/fb/balanceSettlement/getByAgency";
            requestNet(url, requestObject, url, "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPayWhMangerEntrance() {
        // 获取入口标识
        JSONObject object = new JSONObject();
        // The response is handled by case 2, which stores a card list and opens a withholding
        // screen.
        String url = "https://api.example/app/acct/deductionsIndex";

        requestNet(url, object, url, "", true, true);
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);

        // Maps each response URL to a case: switch property 0, balance 1, withholding entrance 2,
        // agency 3. Any other URL keeps -1, which matches no case and is ignored.
        int i = -1;
        switch (url) {
            case "https://api.example/app/acct/accountBookBalance":
                i = 1;
                break;
            case "https://api.example/app/sys/appProperty/get":
                i = 0;
                break;
            case "https://api.example/app/fb/balanceSettlement/getByAgency":
                i = 3;
                break;
            case "https://api.example/app/acct/deductionsIndex":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                if (jsonObject != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<String> baseResult = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<String>>() {
                        }.getType());

                        String code = baseResult.getCode();
                        // Only code "0" with data exactly "1" sets pzOpen. Any other result leaves
                        // it unchanged, so once it is true it stays true for this activity
                        // instance.
                        if (code.equals("0")) {
                            String data = baseResult.getData();
                            if (!StringUtils.isEmpty(data)) {
                                if (data.equals("1")) {

                                    pzOpen = true;
                                }
                            }
                        }

                    } catch (Exception e) {

                    }
                }
                // Runs after every switch response, even a null or unparsable one, so the balance
                // still loads and pzOpen simply keeps its earlier value.
                initData();
                break;
            case 1:
                if (jsonObject != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<Map<String, String>> baseResult = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<Map<String, String>>>() {
                        }.getType());

                        Map<String, String> data = baseResult.getData();
                        if (data != null) {
                            String balance = baseResult.getData().get("balance");
                            balanceMoney.setText(MoneyUtils.moneyTOdouhao2(balance));

                            // Visibility parses the formatted string, without its thousands
                            // commas, back to a number.
                            double douBalance = Double.parseDouble(MoneyUtils.moneyTOdouhao2(balance).replace(",", ""));
                            // All three conditions are needed. For example, a positive balance
                            // with pzOpen false, or with officeState "3", hides the button.
                            if (pzOpen && douBalance > 0.00 && officeState != null && officeState.equals("4")) {
                                pingZhang.setVisibility(View.VISIBLE);
                            } else {
                                pingZhang.setVisibility(View.GONE);
                            }

                            // The collected amount is read from weiXinAmount and formatted the
                            // same way as the balance.
                            String weiXinAmount = baseResult.getData().get("weiXinAmount");
                            gatheringMoney.setText(MoneyUtils.moneyTOdouhao2(weiXinAmount));
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case 2:
                Log.d("whMangerEntrance", "entranceData = " + jsonObject.toString());

                // Clearing first makes sure each entrance response starts from an empty list,
                // since analysisCardList only appends. Without it, repeated taps on withhold would
                // pile up the cards from earlier responses.
                if (bankCardList != null) {
                    bankCardList.clear();
                }
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String state = data.getString("isDeductions");
                    // 按代扣状态跳转到对应页面
                    if ("0".equals(state)) {
                        // State "0": cards from unDeductions are saved under "unCardList" before
                        // OpWithHoldA opens.
                        JSONArray unDeductions = data.getJSONArray("unDeductions");
                        for (int cardIndex = 0; cardIndex < unDeductions.length(); cardIndex++) {
                            BankCardBean bankcardBean = new BankCardBean();
                            JSONObject cardObject = (JSONObject) unDeductions.get(cardIndex);
                            analysisCardList(bankcardBean, cardObject, state);
                        }

                        SPUtils2.putList(NOutletBookActivity.this, "unCardList", bankCardList);

                        intent = new Intent(NOutletBookActivity.this, OpWithHoldA.class);
                        startActivity(intent);

                    } else if ("1".equals(state)) {
                        // State "1": cards from deductions are saved under "cardList" before the
                        // opened-withholding management screen starts.
                        JSONArray deductions = data.getJSONArray("deductions");
                        for (int cardIndex = 0; cardIndex < deductions.length(); cardIndex++) {
                            BankCardBean bankcardBean = new BankCardBean();
                            JSONObject cardObject = (JSONObject) deductions.get(cardIndex);
                            analysisCardList(bankcardBean, cardObject, state);
                        }

                        SPUtils2.putList(NOutletBookActivity.this, "cardList", bankCardList);

                        intent = new Intent(NOutletBookActivity.this, HasOpenedConsolidatedWithholdingManagementA.class);
                        startActivity(intent);

                    } else if ("2".equals(state)) {
                        // State "2": the same deductions list is saved under both "closeCardList"
                        // and "cardList", and the next screen gets cardState "closeState". Any
                        // other state value builds the list but navigates nowhere.
                        JSONArray deductions = data.getJSONArray("deductions");
                        for (int cardIndex = 0; cardIndex < deductions.length(); cardIndex++) {
                            BankCardBean bankcardBean = new BankCardBean();
                            JSONObject cardObject = (JSONObject) deductions.get(cardIndex);
                            analysisCardList(bankcardBean, cardObject, state);
                        }

                        SPUtils2.putList(NOutletBookActivity.this, "closeCardList", bankCardList);
                        SPUtils2.putList(NOutletBookActivity.this, "cardList", bankCardList);

                        intent = new Intent(NOutletBookActivity.this, OpWithHoldTwoA.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cardState", "closeState");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }


                } catch (JSONException e) {
                    // A missing data object or isDeductions key lands here, so no screen opens.
                    e.printStackTrace();
                }
                break;

            case 3:
                if (jsonObject != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<AgencyBean> baseResult = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<AgencyBean>>() {
                        }.getType());

                        String code = baseResult.getCode();
                        if (code.equals("0")) {
                            AgencyBean data = baseResult.getData();
                            if (data != null) {
                                // agencyBean is replaced only when code is "0" and data is
                                // present. Otherwise the previous bean, or the initial empty one,
                                // stays in use.
                                agencyBean = data;

                                // The label depends on whether refund processes exist: a non-empty
                                // list shows "view refund progress", and an empty or null list
                                // shows "apply to return balance".
                                if (agencyBean.getProcessList() != null && agencyBean.getProcessList().size() > 0) {
                                    pingZhang.setText("查看退款进度");
                                } else {
                                    pingZhang.setText("申请退回余额");
                                }

                            }
                        }

                    } catch (Exception e) {
                        Log.e("daaaaaaaaaa", String.valueOf(e.getMessage()));
                    }
                }
                break;
        }

    }

    /**
     * Built up by analysisCardList while case 2 runs, then saved in full under the key that
     * matches the withholding state.
     */
    private List<BankCardBean> bankCardList = new ArrayList<>();
    /**
     * Starts as a new bean, so a ping_zhang tap has an object to check even before any agency
     * response arrives.
     */
    private AgencyBean agencyBean = new AgencyBean();
    private String officeState;
    /**
     * Set by the switch response. Gates both the agency request and the ping_zhang visibility.
     */
    private boolean pzOpen = false;

    /**
     * Copies nine fields from one card JSON object into the bean and appends it to bankCardList.
     * optString yields an empty string for any key the object lacks.
     */
    private void analysisCardList(BankCardBean bankcardBean, JSONObject cardObject, String state) {
        bankcardBean.setId(cardObject.optString("id"));
        bankcardBean.setCardName(cardObject.optString("bankName"));
        bankcardBean.setIsPublic(cardObject.optString("isPublic"));
        bankcardBean.setCardnumber(cardObject.optString("cardNo"));
        bankcardBean.setBankCode(cardObject.optString("bankCode"));
        bankcardBean.setCardType(cardObject.optString("cardType"));
        bankcardBean.setCustname(cardObject.optString("custName"));
        bankcardBean.setEveryLimit(cardObject.optString("everyLimit"));
        bankcardBean.setDailyLimit(cardObject.optString("dailyLimit"));

        bankCardList.add(bankcardBean);
    }


    /**
     * Views with no case below, and gathering, do nothing when tapped.
     */
    @OnClick({R.id.tv_back, R.id.balance, R.id.gathering, R.id.fund_record, R.id.bank_card, R.id.withhold, R.id.ping_zhang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.balance:
                // A false result from repeatClick ends the tap with no action. The same guard is
                // used on every path except back and gathering.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, NBalanceDetailsActivity.class);
                // Passes the balance text as displayed, commas included, rather than the raw
                // server value.
                intent.putExtra("balance", balanceMoney.getText().toString());
                startActivityIntent(intent);
                break;
            case R.id.gathering:
                break;
            case R.id.fund_record:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, NJournalAccountActivity.class);
                // Type 1 is the only value this screen sends to the journal screen.
                intent.putExtra("type", 1);
                startActivityIntent(intent);
                break;
            case R.id.bank_card:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, BankCardListA.class);
                startActivity(intent);
                break;
            case R.id.withhold:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                requestPayWhMangerEntrance();
                break;
            case R.id.ping_zhang:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Uses the same process-list test as the case 3 label, so the screen opened always
                // matches the text the button shows.
                if (agencyBean.getProcessList() != null && agencyBean.getProcessList().size() > 0) {
                    Intent intent = new Intent(this, NPingZApplyDetailsActivity.class);
                    startActivityIntent(intent);
                } else {
                    Intent intent = new Intent(this, NPingZApplyActivity.class);
                    // Only the apply path passes agencyBean along. The details path gets no
                    // extras.
                    intent.putExtra("agencyBean", agencyBean);
                    startActivity(intent);
                }
                break;
        }
    }
}
