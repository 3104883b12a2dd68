/*
 * Shows the receivable balance screen: it fetches a balance summary, fills three amount fields and
 * lets three rows open the detail list. balanceDetail posts through BaseActivity.requestNet, and
 * the reply comes back through dataSuccess keyed by the request tag. There the two amounts are
 * parsed, summed and formatted with MoneyUtils.moneyTOdouhao2. onViewClicked picks type 1, 2 or 3
 * from the clicked row and passes it as the "type" extra to NReceivableDetailsActivity.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelrario.oc.bean.NBalanceDetailBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

import java.math.BigDecimal;

public class NReceivableActivity extends BaseActivity {

    @InjectView(R.id.service_fee_amount)
    TextView service_fee_amount;
    @InjectView(R.id.balance_str)
    TextView balance_str;
    @InjectView(R.id.commission_amount)
    TextView commission_amount;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Reused for every navigation; each click builds a fresh Intent into it before starting it.
     */
    Intent intent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_receivable_activity);
        // Binding must come before initView, which writes to tvBack and tvTitle; without it those
        // fields are null.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("应收账款账本");

    }
    private void initData() {
        balanceDetail();
    }

    /**
     * Sends an empty JSON body. The URL is also the tag that dataSuccess switches on, so the two
     * strings must stay identical.
     */
    private void balanceDetail() {
        try {
            JSONObject object = new JSONObject();
            requestNet("https://api.example/app/acct/balanceDetail", object, "https://api.example/app/acct/balanceDetail", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String tag, String pageNo) {
        // The base handler runs first for every reply. Only the balance tag is handled here, and
        // other tags fall through the switch.
        super.dataSuccess(object, tag, pageNo);

        switch (tag) {
            case "https://api.example/app/acct/balanceDetail":
                if (object != null) {
                    try {
                        Gson gson=new Gson();
                        BaseResult<NBalanceDetailBean> baseResult=gson.fromJson(object.toString(), new TypeToken<BaseResult<NBalanceDetailBean>>(){}.getType());
                        // The views change only when the code is "0" and data is present.
                        // Otherwise, and on any exception absorbed by the empty catch, the amounts
                        // keep their previous text.
                        if(baseResult.getCode().equals("0")&&baseResult.getData()!=null){
                            // A blank amount counts as 0. Decimal strings such as "12.50" are
                            // kept with their fractional part.
                            BigDecimal serviceamount = StringUtils.isEmpty(baseResult.getData().getServiceFeeAmount())?BigDecimal.ZERO:new BigDecimal(baseResult.getData().getServiceFeeAmount());
                            BigDecimal commission = StringUtils.isEmpty(baseResult.getData().getCommissionAmount())?BigDecimal.ZERO:new BigDecimal(baseResult.getData().getCommissionAmount());
                            // The total is the exact BigDecimal sum, so "12.50" plus "3" gives
                            // 15.50. toPlainString keeps it free of exponent notation before
                            // formatting.
                            balance_str.setText(MoneyUtils.moneyTOdouhao2(serviceamount.add(commission).toPlainString()));
                            service_fee_amount.setText(MoneyUtils.moneyTOdouhao2(serviceamount.toPlainString()));
                            commission_amount.setText(MoneyUtils.moneyTOdouhao2(commission.toPlainString()));
                        }

                    } catch (Exception e) {
                    }
                }
                break;
        }


    }

    @OnClick({R.id.tv_back, R.id.service_charge_con, R.id.service_technology_con,R.id.see_water})
    public void onViewClicked(View view) {
        // Each row that opens the detail list first drops the click when repeatClick returns
        // false, then sends its own type value. tv_back just closes the screen.
        switch (view.getId()) {
            case R.id.see_water://流水
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                intent = new Intent(NReceivableActivity.this, NReceivableDetailsActivity.class);
                intent.putExtra("type",1);
                startActivityIntent(intent);
                break;

            case R.id.tv_back:
                finish();
                break;
            case R.id.service_charge_con://手续费
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                intent = new Intent(NReceivableActivity.this, NReceivableDetailsActivity.class);
                intent.putExtra("type",2);
                startActivityIntent(intent);
                break;
            case R.id.service_technology_con://技术服务费
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                intent = new Intent(NReceivableActivity.this, NReceivableDetailsActivity.class);
                intent.putExtra("type",3);
                startActivityIntent(intent);
                break;
        }
    }
}
