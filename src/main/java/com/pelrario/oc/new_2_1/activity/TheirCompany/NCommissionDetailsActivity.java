/*
 * Shows one settlement record, passed in through the Intent, as a column of labelled rows.
 * onCreate inflates the layout, binds the views, reads the "type", "ry" and "listJS" extras in
 * initView, and then fills the rows in initData. ry chooses between two uses of the same rows: 0
 * shows fee settlement fields, while any other value relabels rows 10 to 13 as debt figures and
 * hides rows 14 to 17. type then sets the title and decides which of rows 2 to 4 are hidden.
 * onViewClicked closes the screen from either back control and, from the right-hand text, opens
 * NCommissionTActivity for the record's settle month.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.new_2_1.bean.NCommissionBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.StringUtils;

public class NCommissionDetailsActivity extends BaseActivity {


    /**
     * These view fields have no access modifier so the view binder in the same package can assign
     * them. Making them private would stop that binder from compiling.
     */
    @InjectView(R.id.name1_hint)
    TextView name1Hint;
    @InjectView(R.id.name1_str)
    TextView name1Str;
    @InjectView(R.id.name1)
    LinearLayout name1;
    @InjectView(R.id.name2_hint)
    TextView name2Hint;
    @InjectView(R.id.name2_str)
    TextView name2Str;
    @InjectView(R.id.name2)
    LinearLayout name2;
    @InjectView(R.id.name3_hint)
    TextView name3Hint;
    @InjectView(R.id.name3_str)
    TextView name3Str;
    @InjectView(R.id.name3)
    LinearLayout name3;
    @InjectView(R.id.name4_hint)
    TextView name4Hint;
    @InjectView(R.id.name4_str)
    TextView name4Str;
    @InjectView(R.id.name4)
    LinearLayout name4;
    @InjectView(R.id.name5_hint)
    TextView name5Hint;
    @InjectView(R.id.name5_str)
    TextView name5Str;
    @InjectView(R.id.name5)
    LinearLayout name5;
    @InjectView(R.id.name6_hint)
    TextView name6Hint;
    @InjectView(R.id.name6_str)
    TextView name6Str;
    @InjectView(R.id.name6)
    LinearLayout name6;
    @InjectView(R.id.name7_hint)
    TextView name7Hint;
    @InjectView(R.id.name7_str)
    TextView name7Str;
    @InjectView(R.id.name7)
    LinearLayout name7;
    @InjectView(R.id.name8_hint)
    TextView name8Hint;
    @InjectView(R.id.name8_str)
    TextView name8Str;
    @InjectView(R.id.name8)
    LinearLayout name8;
    @InjectView(R.id.name9_hint)
    TextView name9Hint;
    @InjectView(R.id.name9_str)
    TextView name9Str;
    @InjectView(R.id.name9)
    LinearLayout name9;
    @InjectView(R.id.name10_hint)
    TextView name10Hint;
    @InjectView(R.id.name10_str)
    TextView name10Str;
    @InjectView(R.id.name10)
    LinearLayout name10;
    @InjectView(R.id.name11_hint)
    TextView name11Hint;
    @InjectView(R.id.name11_str)
    TextView name11Str;
    @InjectView(R.id.name11)
    LinearLayout name11;
    @InjectView(R.id.name12_hint)
    TextView name12Hint;
    @InjectView(R.id.name12_str)
    TextView name12Str;
    @InjectView(R.id.name12)
    LinearLayout name12;
    @InjectView(R.id.name13_hint)
    TextView name13Hint;
    @InjectView(R.id.name13_str)
    TextView name13Str;
    @InjectView(R.id.name13)
    LinearLayout name13;
    @InjectView(R.id.name14_hint)
    TextView name14Hint;
    @InjectView(R.id.name14_str)
    TextView name14Str;
    @InjectView(R.id.name14)
    LinearLayout name14;
    @InjectView(R.id.name15_hint)
    TextView name15Hint;
    @InjectView(R.id.name15_str)
    TextView name15Str;
    @InjectView(R.id.name15)
    LinearLayout name15;
    @InjectView(R.id.name8_hint_x)
    ImageView name8HintX;
    @InjectView(R.id.name9_hint_x)
    ImageView name9HintX;
    @InjectView(R.id.name10_hint_x)
    ImageView name10HintX;

    @InjectView(R.id.name14_hint_x)
    ImageView name14HintX;

    @InjectView(R.id.name15_hint_x)
    ImageView name15HintX;
    @InjectView(R.id.name16_hint)
    TextView name16Hint;
    @InjectView(R.id.name16_str)
    TextView name16Str;
    @InjectView(R.id.name16)
    LinearLayout name16;
    @InjectView(R.id.name17_hint)
    TextView name17Hint;
    @InjectView(R.id.name17_str)
    TextView name17Str;
    @InjectView(R.id.name17)
    LinearLayout name17;
    /**
     * The record on show, read once in initView from a Serializable extra. When it is null,
     * initData sets a title and stops.
     */
    private NCommissionBean.ListJS listJS;

    /**
     * Holds the current popup so initPop can dismiss it before it builds a new one.
     */
    private MyPopWindows myPop;
    //详细说明的内容
    private String textStr = "";


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    /**
     * type is compared with == 0 and so on through unboxing. It is assigned from getIntExtra in
     * initView before initData reads it, so it is not null there.
     */
    private Integer type;
    private int ry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which looks up ids in this layout.
        // initView must come before initData, which reads type, ry and listJS.
        setContentView(R.layout.n_commission_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        // A missing type gives -1. When ry is 0 that matches no case, so the title keeps the
        // layout's text and rows 2 to 4 stay visible.
        type = getIntent().getIntExtra("type", -1);
        ry = getIntent().getIntExtra("ry", 0);
        listJS= (NCommissionBean.ListJS) getIntent().getSerializableExtra("listJS");

        if(ry==0&&type==0){
            tvRightText.setText("查看当月明细");
        }

    }

    private void initData() {

        // In the settlement branch each type hides more of rows 2 to 4: type 0 hides none, type 1
        // hides rows 3 and 4, and type 2 hides rows 2, 3 and 4.
        if(ry==0){
            if (type == 0) {
                tvTitle.setText("代售点结算明细");
                // Returning on a null record leaves the title set but skips setTitleName and all
                // row values.
                if(listJS==null) return;

            }
            if (type == 1) {
                tvTitle.setText("车站合计明细");
                if(listJS==null) return;
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);

            }
            if (type == 2) {
                tvTitle.setText("全部合计");
                if(listJS==null) return;
                name2.setVisibility(View.GONE);
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);

            }

            // This line is reached with a null listJS only when type is outside 0 to 2, because
            // the three branches above return early on null.
            setTitleName("手续费结算_" + tvTitle.getText().toString());


            // This check matters only for an unmatched type. Text fields go through
            // StringUtils.nullToString and money fields through MoneyUtils.moneyTOdouhao2.
            if(listJS!=null){
                name1Str.setText(StringUtils.nullToString(listJS.getSettleMonth()).toString());
                name2Str.setText(StringUtils.nullToString(listJS.getTrainName()).toString());
                name3Str.setText(StringUtils.nullToString(listJS.getName()).toString());
                name4Str.setText(StringUtils.nullToString(listJS.getSingleCommissionFee()).toString());
                name5Str.setText(StringUtils.nullToString(listJS.getTicketCount()).toString());
                name6Str.setText(StringUtils.nullToString(listJS.getTicketCountReturn()).toString());
                name7Str.setText(StringUtils.nullToString(listJS.getTicketCountTotal()).toString());
                name8Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getReceivableCommissionFee()));
                name9Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getPaidCommissionFee()));
                name10Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getCurrentDebtCommissionFee()));
                name11Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getStartDebtCommissionFee()));
                name12Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getEndDebtCommissionFee()));
                name13Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getSettleCommissionFee()));
                name14Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getCompanyBearServiceFee()));
                name15Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getPlatformShouldSettleAmount()));
                name16Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getPlatformActualdSettleAmount()));
                name17Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getPlatformEndDebtSettleAmount()));
            }
        }else{//欠款情况
            // In the debt branch rows 10 to 13 are relabeled before the null check, so their
            // labels change even when listJS is absent.
            name10Hint.setText("当日欠缴：");
            name11Hint.setText("累计欠缴：");
            name12Hint.setText("结算手续费：");
            name13Hint.setText("累计未结算金额：");
            // Any type other than 0, including the -1 default, is shown as the overall total and
            // hides rows 2 to 4.
            if (type == 0) {
                tvTitle.setText("代售点结算明细");
                if(listJS==null) return;

            } else {
                tvTitle.setText("全部合计");
                if(listJS==null) return;
                name2.setVisibility(View.GONE);
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);

            }

            setTitleName("欠款情况_" + tvTitle.getText().toString());


            // Both branches above return on a null record, so this check always passes when it is
            // reached.
            if(listJS!=null){
                // Row 1 shows the ticket date here instead of the settle month, and rows 10 to 13
                // read different getters from the settlement branch.
                name1Str.setText(StringUtils.nullToString(listJS.getTicketDate()).toString());
                name2Str.setText(StringUtils.nullToString(listJS.getTrainName()).toString());
                name3Str.setText(StringUtils.nullToString(listJS.getName()).toString());
                name4Str.setText(StringUtils.nullToString(listJS.getSingleCommissionFee()).toString());
                name5Str.setText(StringUtils.nullToString(listJS.getTicketCount()).toString());
                name6Str.setText(StringUtils.nullToString(listJS.getTicketCountReturn()).toString());
                name7Str.setText(StringUtils.nullToString(listJS.getTicketCountTotal()).toString());
                name8Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getReceivableCommissionFee()));
                name9Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getPaidCommissionFee()));
                name10Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getTodayDebtCommissionFee()));
                name11Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getEndDebtCommissionFee()));
                name12Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getSettleCommissionFee()));
                name13Str.setText(MoneyUtils.moneyTOdouhao2(listJS.getEndDebtSettleCommissionFee()));
                name14.setVisibility(View.GONE);
                name15.setVisibility(View.GONE);
                name16.setVisibility(View.GONE);
                name17.setVisibility(View.GONE);
            }
        }


    }


    /**
     * 显示pop
     */
    private void initPop(View view, View parent) {
        // Dismissing the previous popup first keeps only one on screen before myPop is replaced.
        if (myPop != null) {
            myPop.dissmiss();
        }
        // The anonymous MyPopAbstracts supplies the layout id and fills its text view with
        // textStr. The builder chain sets up and creates the window, and showAtUp then places it
        // relative to view and parent.
        myPop = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View contentView) {
                TextView text = (TextView) contentView.findViewById(R.id.text);
                text.setText(textStr);
            }

            @Override
            protected int layout() {
                return R.layout.n_base_black_pop;
            }
        }.popupWindowBuilder(this, true).setBgDarkAlpha(0.2f).
                enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED).create();
        myPop.showAtUp(view, parent);
    }


    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right_text:
                // Without a record there is no month to pass on, so the click does nothing.
                if (listJS == null) break;
                Intent intent = new Intent(NCommissionDetailsActivity.this, NCommissionTActivity.class);
                // Sends the settle month under the key "time", the same value the settlement
                // branch shows in row 1.
                intent.putExtra("time",listJS.getSettleMonth());
                startActivity(intent);
                break;
        }
    }


}
