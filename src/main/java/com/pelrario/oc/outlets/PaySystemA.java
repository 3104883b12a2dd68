/*
 * Shows the empty frame at once, then posts a request for today's first page and rebuilds the same
 * screen from the reply in dataSuccess. ListScreens.show runs twice, so the second call replaces
 * the title, info line and adapter set by the first.
 */
package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.util.MoneyUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付系统: the outlet home's 查看更多 of its payment-system block (extra type "1") opens it; it lists
 * today's payment records of the outlet from paymentListByAgency, the request that block makes.
 */
public class PaySystemA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        // The frame is shown before any reply, so the back button already works while the request
        // runs.
        ListScreens.show(this, "支付系统", "", new ArrayList<String>());
        try {
            JSONObject json = new JSONObject();
            json.put("queryType", "today");
            json.put("pageNo", 1);
            // dataSuccess never checks the tag, so any reply BaseActivity hands it is read as
            // payment records.
            requestNet("https://oc.example/app/importData/paymentListByAgency", json, "paymentListByAgency", "1", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
        List<String> rows = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        // A reply with no data array gives no rows, and the info line then says there are no
        // records today.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            // Each record becomes three lines: its date; the opening debt and the amount due; then
            // the three collected amounts, each formatted by moneyTOdouhao2.
            rows.add(row.optString("createDate")
                    + "\n期初欠款：" + MoneyUtils.moneyTOdouhao2(row.optString("startDebtAmount"))
                    + "  应缴：" + MoneyUtils.moneyTOdouhao2(row.optString("todayShouldAmount"))
                    + "\n人工收缴：" + MoneyUtils.moneyTOdouhao2(row.optString("payAmount"))
                    + "  微信收缴：" + MoneyUtils.moneyTOdouhao2(row.optString("weixinAmount"))
                    + "  银行代扣：" + MoneyUtils.moneyTOdouhao2(row.optString("bankDeductionsAmount")));
        }
        ListScreens.show(this, "支付系统", rows.isEmpty() ? "今日暂无汇缴记录" : "今日汇缴", rows);
    }
}
