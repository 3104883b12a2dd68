/*
 * Shows a read-only detail page for one record passed in through the starting Intent, with a
 * header and four collapsible sections. onCreate sets the layout and binds views with ButterKnife.
 * Then initView reads the "summaryBean" and "appCenter" extras and collapses all four sections.
 * initData runs only when summaryBean is present; it writes each value and maps status codes to
 * labels. onViewClicked handles back, toggles a section's flag, icon and container together, and
 * for str11 and str12 starts a follow-up screen chosen by appCenter's subtype.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.common.BankIcon;
import com.pelrario.oc.new_2_1.activity.substation.NStationImportActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataAcitivty;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataOutletAcitivty;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.bean.NSummaryBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

/**
 * 查看详情
 */
public class NQuickOverviewDetailsActivity extends BaseActivity {

    /**
     * Each field is assigned by the view injector during ButterKnife.inject and is null before
     * that call.
     */
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.str1)
    TextView str1;
    @InjectView(R.id.str2)
    TextView str2;
    @InjectView(R.id.str3)
    TextView str3;
    @InjectView(R.id.str4)
    TextView str4;
    @InjectView(R.id.str5)
    TextView str5;
    @InjectView(R.id.str6)
    TextView str6;
    @InjectView(R.id.str7)
    TextView str7;
    @InjectView(R.id.str8)
    TextView str8;
    @InjectView(R.id.str9)
    TextView
            str9;
    @InjectView(R.id.str10)
    TextView str10;
    @InjectView(R.id.str11)
    TextView str11;
    @InjectView(R.id.str12)
    TextView str12;
    @InjectView(R.id.str13)
    TextView str13;
    @InjectView(R.id.str14)
    TextView str14;
    @InjectView(R.id.str15)
    TextView str15;
    @InjectView(R.id.str16)
    TextView str16;
    @InjectView(R.id.str17)
    TextView str17;
    @InjectView(R.id.str18)
    TextView str18;
    @InjectView(R.id.str19)
    TextView str19;
    @InjectView(R.id.str20)
    TextView str20;
    @InjectView(R.id.str21)
    TextView str21;
    @InjectView(R.id.str22)
    TextView str22;
    @InjectView(R.id.str23)
    TextView str23;
    @InjectView(R.id.str24)
    TextView str24;
    @InjectView(R.id.str25)
    TextView str25;
    @InjectView(R.id.str26)
    TextView str26;
    @InjectView(R.id.str27)
    TextView str27;
    @InjectView(R.id.str28)
    TextView str28;
    @InjectView(R.id.str29)
    TextView str29;
    @InjectView(R.id.str30)
    TextView str30;
    @InjectView(R.id.str31)
    TextView str31;
    @InjectView(R.id.str32)
    TextView str32;
    @InjectView(R.id.str33)
    TextView str33;
    @InjectView(R.id.str34)
    TextView str34;
    @InjectView(R.id.str35)
    TextView str35;
    @InjectView(R.id.str36)
    TextView str36;
    @InjectView(R.id.str37)
    TextView str37;
    @InjectView(R.id.str38)
    TextView str38;
    @InjectView(R.id.str39)
    TextView str39;
    @InjectView(R.id.str40)
    TextView str40;
    @InjectView(R.id.str41)
    TextView str41;
    @InjectView(R.id.str42)
    TextView str42;
    @InjectView(R.id.str43)
    TextView str43;
    @InjectView(R.id.str43_state)
    TextView str43State;
    @InjectView(R.id.str44)
    TextView str44;
    @InjectView(R.id.str45)
    TextView str45;
    @InjectView(R.id.str46)
    TextView str46;
    @InjectView(R.id.str47)
    TextView str47;
    @InjectView(R.id.str48)
    TextView str48;
    @InjectView(R.id.str49)
    TextView str49;
    @InjectView(R.id.str50)
    TextView str50;
    @InjectView(R.id.str51)
    TextView str51;
    @InjectView(R.id.str52)
    TextView str52;


    /**
     * Each icon/container pair forms one collapsible section. The pair is always updated together
     * from the same flag, so the icon's selected state matches whether the content is shown.
     */
    @InjectView(R.id.basic_title_icon)
    ImageView basicTitleIcon;
    @InjectView(R.id.basic_center)
    LinearLayout basicCenter;
    @InjectView(R.id.legal_title_icon)
    ImageView legalTitleIcon;
    @InjectView(R.id.legal_center)
    LinearLayout legalCenter;
    @InjectView(R.id.principal_title_icon)
    ImageView principalTitleIcon;
    @InjectView(R.id.principal_center)
    LinearLayout principalCenter;
    @InjectView(R.id.linkman_title_icon)
    ImageView linkmanTitleIcon;
    @InjectView(R.id.linkman_center)
    LinearLayout linkmanCenter;

    /**
     * Header area of the page, filled from summaryBean at the top of initData.
     */
    @InjectView(R.id.tou_xiang)
    ImageView touXiang;
    @InjectView(R.id.name_top)
    TextView nameTop;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.attestation)
    TextView attestation;
    @InjectView(R.id.team)
    TextView team;
    @InjectView(R.id.strj1)
    TextView strj1;
    @InjectView(R.id.win_number)
    TextView win_number;

    /**
     * Shared by the navigation branches of onViewClicked; it only ever holds the last Intent
     * started.
     */
    Intent intent;

    /**
     * Open flags for the four sections: basic, legal, principal and linkman, in that order. false
     * means collapsed, which is how every section starts.
     */
    private boolean one=false;
    private boolean two=false;
    private boolean three=false;
    private boolean fro=false;
    /**
     * Read from the "appCenter" extra in initView. Only the str11 and str12 click branches use it,
     * through getAppSubType.
     */
    private NAllWorkbenchBean.NAllWorkbench appCenter;
    /**
     * Read from the "summaryBean" extra. When it is null, the page keeps the layout's own texts.
     */
    private NSummaryBean summaryBean;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it.
        setContentView(R.layout.n_quick_overview_details_activity);
        ButterKnife.inject(this);
        // initView must run before the null check, because initView is what loads summaryBean from
        // the Intent.
        initView();
        // initData dereferences summaryBean on nearly every line, hence this guard.
        if (summaryBean != null)
            initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The photo is loaded only when a path is present; otherwise touXiang keeps whatever the
        // layout gives it.
        if (!StringUtils.isEmpty(summaryBean.getPhotoSrc())) {
            // The URL is the fixed prefix with the bean's path appended unchanged. Glide loads the
            // image asynchronously into touXiang.
            Glide.with(this).load("https://app.example/frd/" + summaryBean.getPhotoSrc()).into(touXiang);
        }
        nameTop.setText(StringUtils.nullToString(summaryBean.getAgentOfficeName()).toString());
        strj1.setText(StringUtils.nullToString(summaryBean.getAgentOfficeCode()).toString());
        win_number.setText(StringUtils.nullToString(summaryBean.getWinNumber()).toString());
        // label is one scratch variable, reused for every code-to-text mapping below.
        String label="";
        // An empty state code hides the badge. An unknown non-empty code leaves the badge visible
        // with its layout style and empty text, because label stays "".
        if (!StringUtils.isEmpty(summaryBean.getAgentOfficeState())) {
            String temporary = summaryBean.getAgentOfficeState();
            switch (temporary) {
                //0-在营 3-已冻结 4-已退点
                case "0":
                    // Each known state code sets the badge's background, text color and label
                    // together. For example, "3" gives the blue border, color_3F80F2 and 已冻结.
                    state.setBackgroundResource(R.drawable.bg_circular_border_greed3);
                    state.setTextColor(getResources().getColor(R.color.color_00BA04));
                    label="在营";
                    break;
                case "3":
                    state.setBackgroundResource(R.drawable.bg_circular_border_blue3);
                    state.setTextColor(getResources().getColor(R.color.color_3F80F2));
                    label="已冻结";
                    break;
                case "4":
                    state.setBackgroundResource(R.drawable.bg_circular_border_red3);
                    state.setTextColor(getResources().getColor(R.color.color_F13F3F));
                    label="已退点";
                    break;
            }
        }else {
            state.setVisibility(View.GONE);
        }
        // This line runs on every path, including the hidden case, where it writes "".
        state.setText(label);
        // label is reused for every mapping, so it must be reset to "" before each mapping.
        // Otherwise an unmatched code would show the previous label.
        label="";
        //0-未认证 1-提交未审核 2-已认证 3-认证失败
        if (!StringUtils.isEmpty(summaryBean.getCertificationStatus())){
            String temporary = summaryBean.getCertificationStatus();
            switch (temporary){
                case "0":
                    label="未认证";
                    break;
                case "1":
                    label="提交未审核";
                    break;
                case "2":
                    label="已认证";
                    break;
                case "3":
                    label="认证失败";
                    break;
            }
        }
        // An empty status or a code outside 0 to 3 leaves label at "", so the view is blank.
        attestation.setText(label);
        team.setText(StringUtils.nullToString(summaryBean.getTrainOfficeName()).toString());
        str1.setText(StringUtils.nullToString(summaryBean.getCompanyName()).toString());
        // The unit is appended to whatever nullToString returns, so 元 is shown even when the fee
        // is absent. str3, str13, str27 and str28 follow the same pattern with %, 条 and 次.
        str2.setText(StringUtils.nullToString(summaryBean.getSingleCommissionFee())+"元");
        str3.setText(StringUtils.nullToString(summaryBean.getAgencyBearServiceFeeRatio())+"%");
        str4.setText(StringUtils.nullToString(summaryBean.getAddDate()).toString());
        str5.setText(StringUtils.nullToString(summaryBean.getRetreatDate()).toString());
        str6.setText(StringUtils.nullToString(summaryBean.getDockWinNumber()).toString());
        str7.setText(StringUtils.nullToString(summaryBean.getCreditScore()).toString());
        // Each amount goes to MoneyUtils.moneyTOdouhao2 as the raw getter value, and the field
        // shows the text it returns.
        str8.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getDebtWaitRecharge()));
        str9.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getDebtWaitRechargeLateFee()));
        str10.setText(StringUtils.nullToString(summaryBean.getTriggerReason()).toString());

        // str11 gets no text here and keeps the layout's text; str11 and str12 act as links in
        // onViewClicked.
        str12.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getUnpaidAmount()));
        str13.setText(StringUtils.nullToString(summaryBean.getUnreadNoticeCount())+"条");


        str14.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getBalance()));
        str15.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getWaitRecharge()));
        str16.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getWaitRechargeLateFee()));
        str17.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getWaitRechargeServiceFee()));
        str18.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getCommissionAmount()));

        str19.setText(StringUtils.nullToString(summaryBean.getFirstImportDate()).toString());
        str20.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getFirstImportAmount()));
        str21.setText(StringUtils.nullToString(summaryBean.getEndPaymentDays()).toString());

        str22.setText(StringUtils.nullToString(summaryBean.getEndEndPaymentCount()).toString());
        str23.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getEndImportAmount()));
        // str24 shows the same unpaid amount as str12, read from the same getter.
        str24.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getUnpaidAmount()));

        str25.setText(StringUtils.nullToString(summaryBean.getEndDebtDays()).toString());
        str26.setText(StringUtils.nullToString(summaryBean.getContinuityDebtDays()).toString());
        str27.setText(StringUtils.nullToString(summaryBean.getHistoryFreezeCount())+"次");
        str28.setText(StringUtils.nullToString(summaryBean.getHistoryWarningCount())+"次");

        // equals is only evaluated when isEmpty returns false. Empty and "0" both map to 未开通; any
        // other value, such as "1", maps to 已开通.
        if (!StringUtils.isEmpty(summaryBean.getIsReceiveDkServiceFee())&&!summaryBean.getIsReceiveDkServiceFee().equals("0")){
            label="已开通";
        }else {
            label="未开通";
        }
        str29.setText(label);


        // The bank code passes through nullToString before the lookup, and str30 shows whatever
        // BankIcon.getBankCodeToName returns for it.
        String banAcctName = BankIcon.getBankCodeToName(StringUtils.nullToString(summaryBean.getBankCode()).toString());

        str30.setText(banAcctName);

        str31.setText(StringUtils.nullToString(summaryBean.getCardNo()).toString());
        str32.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getTodayDeductionsAmount()));
        // 0-代扣中 1-已代扣 2-部分代扣 3-代扣失败
        label="";
        // A switch on a String throws NullPointerException for null, so the status is turned into
        // text first. Codes outside 0 to 3 leave str33 blank.
        String deductionsStatus = StringUtils.nullToString(summaryBean.getTodayDeductionsStatus()).toString();
        switch (deductionsStatus){
            case "0":
                label="代扣中";
                break;
            case "1":
                label="已代扣";
                break;
            case "2":
                label="已部分代扣";
                break;
            case "3":
                label="代扣失败";
                break;
        }
        str33.setText(label);
        str34.setText(StringUtils.nullToString(summaryBean.getOfficeName()).toString());
        str35.setText(StringUtils.nullToString(summaryBean.getTaxId()).toString());
        str36.setText(StringUtils.nullToString(summaryBean.getRegAddress()).toString());
        str37.setText(StringUtils.nullToString(summaryBean.getOfficeAddress()).toString());
        str38.setText(StringUtils.nullToString(summaryBean.getPhone()).toString());
        str39.setText(StringUtils.nullToString(summaryBean.getSupplementArea()).toString());
        str40.setText(StringUtils.nullToString(summaryBean.getJurArea()).toString());

        label="";
        // Same pattern for the agent code: 0 to 3 map to a label, and anything else shows "".
        String agentCode = StringUtils.nullToString(summaryBean.getAgent()).toString();
        switch (agentCode){
            case "0":
                label="个人";
                break;
            case "1":
                label="铁青";
                break;
            case "2":
                label="邮政";
                break;
            case "3":
                label="企业";
                break;
        }
        str41.setText(label);
        // Empty shows ""; "0" shows 直营; any other value, for example "5", shows 承包.
        str42.setText(StringUtils.isEmpty(summaryBean.getAgentType())?"":summaryBean.getAgentType().equals("0")?"直营":"承包");
        // The deposit amount and its confirmation state sit in separate views, str43 and
        // str43State.
        str43.setText(MoneyUtils.moneyTOdouhao2(summaryBean.getDeposit()));
        label="";
        // "0" maps to 未确认. Any other non-empty value maps to 已确认. Empty shows label, which was just
        // reset to "".
        str43State.setText(StringUtils.isEmpty(summaryBean.getDepositState())?label:summaryBean.getDepositState().equals("0")?"未确认":"已确认");
        str44.setText(StringUtils.nullToString(summaryBean.getLegalName()).toString());
        str45.setText(StringUtils.nullToString(summaryBean.getCredentialNumber()).toString());
        str46.setText(StringUtils.nullToString(summaryBean.getLegalMobile()).toString());
        str47.setText(StringUtils.nullToString(summaryBean.getDutyName()).toString());
        str48.setText(StringUtils.nullToString(summaryBean.getDutyIdNumber()).toString());
        str49.setText(StringUtils.nullToString(summaryBean.getDutyMobile()).toString());
        str50.setText(StringUtils.nullToString(summaryBean.getContactName()).toString());
        str51.setText(StringUtils.nullToString(summaryBean.getContactIdNumber()).toString());
        str52.setText(StringUtils.nullToString(summaryBean.getContactMobile()).toString());
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The back control is shown and the title is set even when no record was passed.
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查看详情");
        // getSerializableExtra returns null for a missing extra, and a null summaryBean makes
        // onCreate skip initData.
        summaryBean = (NSummaryBean) getIntent().getSerializableExtra("summaryBean");
        // A missing appCenter extra leaves this null; it is first used when str11 or str12 is
        // clicked.
        appCenter = (NAllWorkbenchBean.NAllWorkbench) getIntent().getSerializableExtra("appCenter");
        // Applies the four initial flags, all false, so every section starts collapsed with its
        // icon unselected.
        basicTitleIcon.setSelected(one);
        basicCenter.setVisibility(one?View.VISIBLE:View.GONE);
        legalTitleIcon.setSelected(two);
        legalCenter.setVisibility(two?View.VISIBLE:View.GONE);
        principalTitleIcon.setSelected(three);
        principalCenter.setVisibility(three?View.VISIBLE:View.GONE);
        linkmanTitleIcon.setSelected(fro);
        linkmanCenter.setVisibility(fro?View.VISIBLE:View.GONE);


    }

    /**
     * One handler serves seven views; the listeners that forward here are set up by the view
     * injector.
     */
    @OnClick({R.id.tvBack, R.id.basic_title, R.id.legal_title, R.id.principal_title, R.id.linkman_title, R.id.str11,R.id.str12})
    public void onViewClicked(View view) {
        // When repeatClick2 returns false for this view id, the click is dropped before any branch
        // runs.
        if (!RepeatClickUtils.repeatClick2(view.getId())) return;

        switch (view.getId()) {
            case R.id.tvBack://返回
                // finish closes this screen; no state is kept or returned.
                finish();
                break;
            case R.id.basic_title:
                 // Each press flips the flag and reapplies it. Since the flag starts false, the
                 // first press opens the section and the second closes it again. The other three
                 // section branches work the same way.
                 one=!one;
                basicTitleIcon.setSelected(one);
                basicCenter.setVisibility(one?View.VISIBLE:View.GONE);
                break;
            case R.id.legal_title:
                two=!two;
                legalTitleIcon.setSelected(two);
                legalCenter.setVisibility(two?View.VISIBLE:View.GONE);
                break;
            case R.id.principal_title:
                three=!three;
                principalTitleIcon.setSelected(three);
                principalCenter.setVisibility(three?View.VISIBLE:View.GONE);
                break;
            case R.id.linkman_title:
                fro=!fro;
                linkmanTitleIcon.setSelected(fro);
                linkmanCenter.setVisibility(fro?View.VISIBLE:View.GONE);
                break;
            case R.id.str11:
                // The subtype picks the screen: "1820" and "1723" both open
                // NStationImportActivity, "2015" opens NTodayImportActivity, and any other value
                // does nothing. No extras are passed.
                switch (appCenter.getAppSubType()) {
                    case "1820":
                        intent = new Intent(this, NStationImportActivity.class);
                        startActivity(intent);
                        break;
                    case "1723":
                        intent = new Intent(this, NStationImportActivity.class);
                        startActivity(intent);
                        break;
                    case "2015":

                        intent = new Intent(this, NTodayImportActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.str12:
                // Same subtype split for the unpaid figure: "1820" and "1723" open
                // NUnpaidDataAcitivty with no extras, "2015" opens NUnpaidDataOutletAcitivty, and
                // other values do nothing.
                switch (appCenter.getAppSubType()) {
                    case "1820":
                        intent = new Intent(this, NUnpaidDataAcitivty.class);
                        startActivity(intent);
                        break;
                    case "1723":
                        intent = new Intent(this, NUnpaidDataAcitivty.class);
                        startActivity(intent);
                        break;
                    case "2015":

                        intent = new Intent(this, NUnpaidDataOutletAcitivty.class);
                        // queryDate comes from DateUtils.getTime at click time. The office id and
                        // name are read from MyApplication's static fields at that moment, not
                        // from summaryBean.
                        intent.putExtra("queryDate", DateUtils.getTime());
                        intent.putExtra("trainOfficeId",MyApplication.organizationId);
                        intent.putExtra("trainOfficeName", MyApplication.organizationName);
                        // type is put as an int, so the receiving screen has to read it with
                        // getIntExtra.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }
    
}
