package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.util.MoneyUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 划拨: the outlet home's #layout_withdrawals opens it for result; it shows the balance and the
 * minimum balance from getBalance. It always gives result 102, on which the home refreshes its
 * balance.
 */
public class CashA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        setResult(102);
        ListScreens.show(this, "划拨", "", new ArrayList<String>());
        requestNet("https://oc.example/app/user/getBalance", new JSONObject(), "getBalance", "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
        List<String> rows = new ArrayList<>();
        rows.add("账户余额：" + MoneyUtils.moneyTOdouhao2(json.optString("data")) + "元");
        rows.add("最低余额：" + MoneyUtils.moneyTOdouhao2(json.optString("minimum")) + "元");
        ListScreens.show(this, "划拨", "可划拨的账户余额", rows);
    }
}
