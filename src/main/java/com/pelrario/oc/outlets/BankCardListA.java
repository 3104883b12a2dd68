/*
 * Shows the bank cards in two stages. onCreate shows an empty list at once and posts the
 * withholding-index request. dataSuccess reads the "deductions" array and then "unDeductions",
 * maps each entry to a BankCardBean, and shows the list again with a heading.
 * OpWithHoldA.showCards draws both states.
 */
package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BankCardBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡: the account book's bank-card list; the cards come from the withholding entrance
 * (deductionsIndex): those under withholding, then the others.
 */
public class BankCardListA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        // Draws the empty screen first so the title is visible while the request runs.
        OpWithHoldA.showCards(this, "银行卡", "", new ArrayList<BankCardBean>());
        String url = "https://api.example/app/acct/deductionsIndex";
        // The URL doubles as the tag. dataSuccess never checks the tag, so any successful reply on
        // this screen is read as card data.
        requestNet(url, new JSONObject(), url, "", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
        JSONObject data = json.optJSONObject("data");
        // A reply without a data object leaves the empty list from onCreate in place.
        if (data == null) {
            return;
        }
        List<BankCardBean> cards = new ArrayList<>();
        // The key order sets the list order, so withheld cards come first, followed by the rest.
        for (String key : new String[]{"deductions", "unDeductions"}) {
            JSONArray array = data.optJSONArray(key);
            // A missing array is skipped by the null test in the loop condition.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject card = array.optJSONObject(i);
                BankCardBean bean = new BankCardBean();
                // optString turns a missing key into an empty string, so no bean field is left
                // null by an absent value.
                bean.setId(card.optString("id"));
                bean.setCardName(card.optString("bankName"));
                bean.setIsPublic(card.optString("isPublic"));
                bean.setCardnumber(card.optString("cardNo"));
                bean.setBankCode(card.optString("bankCode"));
                bean.setCardType(card.optString("cardType"));
                bean.setCustname(card.optString("custName"));
                bean.setEveryLimit(card.optString("everyLimit"));
                bean.setDailyLimit(card.optString("dailyLimit"));
                cards.add(bean);
            }
        }
        OpWithHoldA.showCards(this, "银行卡", "已绑定的银行卡：", cards);
    }
}
