/*
 * Shows an empty frame, then asks for the first page of tradeFlowList. On the reply it shows two
 * rows, income and payout, both read from the page's last entry. An empty or missing array gives
 * no rows and a no-records line.
 */
package com.pelrario.oc.user;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.outlets.ListScreens;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支统计: the outlet home's #tv_incomeStatistics opens it; it shows the income and payout totals
 * of the fund flows, the totals row that tradeFlowList puts last on its first page.
 */
public class IncomeStatisticsA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        ListScreens.show(this, "收支统计", "", new ArrayList<String>());
        try {
            JSONObject json = new JSONObject();
            json.put("pageNo", 1);
            requestNet("https://oc.example/app/acct/tradeFlowList", json, "tradeFlowList", "1", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
        JSONArray data = json.optJSONArray("data");
        List<String> rows = new ArrayList<>();
        if (data != null && data.length() > 0) {
            // Only the last element is read. With three entries, index 2 is taken as the totals
            // row and the two before it are ignored.
            JSONObject totals = data.optJSONObject(data.length() - 1);
            rows.add("收入：" + MoneyUtils.moneyTOdouhao2(totals.optString("incomeSum")) + "元");
            rows.add("支出：" + MoneyUtils.moneyTOdouhao2(totals.optString("payoutSum")) + "元");
        }
        // This second call to show replaces the title, info line and adapter set in onCreate.
        ListScreens.show(this, "收支统计", rows.isEmpty() ? "暂无收支记录" : "资金流水合计", rows);
    }
}
