package com.pelrario.oc.outlets;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BankCardBean;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通代扣: opened from the account book when deductionsIndex answers isDeductions "0" (withholding
 * not opened); shows the bank cards it kept under "unCardList" that withholding can use.
 */
public class OpWithHoldA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        showCards(this, "开通代扣", "尚未开通代扣，可用于代扣的银行卡：", readCards(this, "unCardList"));
    }

    /** The cards the account book kept as JSON under key (none when nothing is kept). */
    static List<BankCardBean> readCards(Context context, String key) {
        List<BankCardBean> cards = new Gson().fromJson(SPUtils2.getString(context, key, "[]"),
                new TypeToken<List<BankCardBean>>() {
                }.getType());
        return cards == null ? new ArrayList<BankCardBean>() : cards;
    }

    /** Shows the title, the state line (or that there is no card) and one row per card. */
    static void showCards(BaseActivity activity, String title, String state, List<BankCardBean> cards) {
        List<String> rows = new ArrayList<>();
        for (BankCardBean card : cards) {
            rows.add(cardLine(card));
        }
        ListScreens.show(activity, title, cards.isEmpty() ? "暂无银行卡" : state, rows);
    }

    static String cardLine(BankCardBean card) {
        String number = StringUtils.nullToString(card.getCardnumber()).toString();
        String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
        return card.getCardName() + ("1".equals(card.getIsPublic()) ? "（对公" : "（对私") + " 尾号" + tail + "）"
                + "\n单笔限额：" + card.getEveryLimit() + "元  单日限额：" + card.getDailyLimit() + "元";
    }
}
