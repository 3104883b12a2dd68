package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 归集代扣管理: opened from the account book when deductionsIndex answers isDeductions "1"
 * (withholding opened); shows the withholding cards it kept under "cardList".
 */
public class HasOpenedConsolidatedWithholdingManagementA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        OpWithHoldA.showCards(this, "归集代扣管理", "已开通归集代扣，代扣银行卡：", OpWithHoldA.readCards(this, "cardList"));
    }
}
