package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 代扣管理: opened from the account book when deductionsIndex answers isDeductions "2" with the
 * extra cardState "closeState" (withholding closed); shows the cards it kept under
 * "closeCardList" (else under "cardList").
 */
public class OpWithHoldTwoA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        if ("closeState".equals(getIntent().getStringExtra("cardState"))) {
            OpWithHoldA.showCards(this, "代扣管理", "代扣已关闭，银行卡：", OpWithHoldA.readCards(this, "closeCardList"));
        } else {
            OpWithHoldA.showCards(this, "代扣管理", "代扣银行卡：", OpWithHoldA.readCards(this, "cardList"));
        }
    }
}
