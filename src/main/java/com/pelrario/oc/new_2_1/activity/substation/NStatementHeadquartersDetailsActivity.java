/*
 * Shows one report record as a list of labelled money rows, with popups that explain how selected
 * totals are made up. onCreate inflates the layout, injects the views, reads the launching
 * intent's extras in initView and then fills the screen in initData. initData picks the row layout
 * from ry (1 for the debt view, 0 or any other value for the payment view) and the title and
 * header rows from type. Some rows (8, 9, 10, 14 and 15 in the payment view, only 14 and 15 in the
 * debt view) open a popup through initPop: the click handler writes the explanation into textStr
 * first, and the popup reads that shared field when it builds its text.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.pelrario.oc.new_2_1.bean.NReportBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

/**
 * 公司合计-明细
 */
public class NStatementHeadquartersDetailsActivity extends BaseActivity {

    /**
     * Filled by the generated view injector during ButterKnife.inject in onCreate; they are null
     * before that call and after the injector's reset.
     */
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    /**
     * Clickable containers of the rows that carry an explanation popup; each is passed to initPop
     * with the icon field of the same row number.
     */
    @InjectView(R.id.name8_cl)
    LinearLayout name8Cl;
    @InjectView(R.id.name9_cl)
    LinearLayout name9Cl;
    @InjectView(R.id.name10_cl)
    LinearLayout name10Cl;
    @InjectView(R.id.name14_cl)
    LinearLayout name14Cl;
    @InjectView(R.id.name15_cl)
    LinearLayout name15Cl;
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
    @InjectView(R.id.name18_str)
    TextView name18Str;
    @InjectView(R.id.name18)
    LinearLayout name18;

    /**
     * Report record from the intent; when it is absent, initData sets at most the title and the
     * rows keep their layout text.
     */
    private NReportBean nReportBean;
    /**
     * Read with default -1, so it is never null and unboxes without error in initData; 0 and 2 are
     * handled as well, and any other value sets no title.
     */
    private Integer type;//点击的类型（1是 点击车站的）
    /**
     * Shown in row 1 after passing through StringUtils.nullToString, so a missing extra does not
     * reach setText as null.
     */
    private String time;
    /**
     * Selects the row layout in initData: 1 gives the debt view; 0, which is also the default when
     * the extra is missing, and any other value give the payment view.
     */
    private int ry;
    /**
     * Written by a row's click handler just before initPop and read by the popup when it sets its
     * text, so it must be assigned before the popup is built; it starts empty.
     */
    private String textStr = "";
    /**
     * The popup currently or last shown; initPop dismisses it and replaces it on every call, so at
     * most one of these popups is open.
     */
    private MyPopWindows myPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_statement_headquarters_details_activity);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout; initView and initData then use the injected fields.
        ButterKnife.inject(this);
        // initView runs first because initData reads the ry, type, nReportBean and time values
        // that initView loads.
        initView();
        initData();
    }

    private void initView() {
        // tv_back is made visible here; it and iv_back share onViewClicked.
        tvBack.setVisibility(View.VISIBLE);
        // Missing extras fall back to -1 for type and 0 for ry; nReportBean and time are null when
        // their extras are absent.
        type = getIntent().getIntExtra("type", -1);
        ry = getIntent().getIntExtra("ry", 0);
        nReportBean = (NReportBean) getIntent().getSerializableExtra("nReportBean");
        time = getIntent().getStringExtra("time");

    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Each back control returns early when repeatClick reports false, so finish is
                // only reached when that check passes.
                if (!RepeatClickUtils.repeatClick()) return;
                finish();
                break;
            case R.id.tv_back:
                if (!RepeatClickUtils.repeatClick()) return;
                finish();
                break;
        }
    }

    /**
     * Each branch sets the type-specific title and header rows, then calls setTitleName with a
     * prefix plus the title, then fills the money rows. For type 0, 1 or 2, a null nReportBean
     * returns right after the title is set, so setTitleName is skipped. For any other type, the
     * title keeps the layout's text, setTitleName still runs, and only the null check around the
     * money rows skips them.
     */
    private void initData() {

        switch (ry) {
            case 0:
                // Type 0 hides row 2 and relabels row 3 so that it shows the head office name from
                // the bean.
                if (type == 0) {
                    tvTitle.setText("公司合计明细");
                    if (nReportBean == null) return;
                    // Hiding the row container hides its label and value together.
                    name2.setVisibility(View.GONE);
                    name3Hint.setText("公司名称：");
                    name3Str.setText(StringUtils.nullToString(nReportBean.getHeadOfficeName()).toString());
                }
                // Type 1 keeps rows 2 and 3 under the layout's own labels and fills them with the
                // sub office and train office names.
                if (type == 1) {
                    tvTitle.setText("车站缴款详情");
                    if (nReportBean == null) return;
                    name2Str.setText(StringUtils.nullToString(nReportBean.getSubOfficeName()).toString());
                    name3Str.setText(StringUtils.nullToString(nReportBean.getTrainOfficeName()).toString());
                }
                // Type 2 hides both name rows, leaving the date and the money rows.
                if (type == 2) {
                    tvTitle.setText("全部合计");
                    if (nReportBean == null) return;
                    name2.setVisibility(View.GONE);
                    name3.setVisibility(View.GONE);
                }
                // Reads the title back from tvTitle, so for a type outside 0 to 2 it uses whatever
                // text the layout gave tv_title.
                setTitleName("报表详情_" + tvTitle.getText().toString());
                if (nReportBean != null) {
                    name1Str.setText(StringUtils.nullToString(time).toString());

                    // Every amount goes through MoneyUtils.moneyTOdouhao2 before display; rows 4
                    // to 7 keep their layout labels in this view.
                    name4Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTrainImportAmount()));
                    name5Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getPaymentMistakeReturnAmountStr()));
                    name6Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayLateFee()));
                    name7Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getMistakeReturnLateFeeStr()));
                    name8Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getStartDebtStr()));
                    // The click sets the explanation text, closes any open popup, and opens a new
                    // one anchored at this row's container and icon unless the activity is
                    // finishing.
                    name8Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "前日累计欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name8Cl, name8HintX);
                        }
                    });

                    name9Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getShouldReceive()));
                    name9Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "导入数据(车站导入、导入冲正、迟交金、迟交金冲正) + 前期欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name9Cl, name9HintX);
                        }
                    });

                    name10Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getBrancheRealReceive()));
                    name10Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "微信+代扣";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name10Cl, name10HintX);
                        }
                    });
                    name11Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getWeixinAmount()));
                    name18Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getBrancheDeductionsIcbcAmount()));
                    name12Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getBrancheDeductionsEciticAmount()));
                    name13Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayRepaymentStr()));

                    name14Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayDebtStr()));
                    name14Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "导入数据(车站导入、导入冲正、迟交金、迟交金冲正) - 实收款 + 当日收回前期欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name14Cl, name14HintX);
                        }
                    });

                    name15Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getEndDebtStr()));
                    name15Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "前期欠款 + 当日收回欠款 + 当日欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name15Cl, name15HintX);
                        }
                    });
                }
                break;
            // Debt view: it handles the header like ry 0, with a different title for type 1. It
            // then relabels rows 4 to 7 and 12 to 15 in code, fills them with late-fee and ticket
            // amounts, and hides rows 8 to 11 and 18.
            case 1:
                if (type == 0) {
                    tvTitle.setText("公司合计明细");
                    if (nReportBean == null) return;
                    name2.setVisibility(View.GONE);
                    name3Hint.setText("公司名称：");
                    name3Str.setText(StringUtils.nullToString(nReportBean.getHeadOfficeName()).toString());
                }
                if (type == 1) {
                    tvTitle.setText("车站欠款详情");
                    if (nReportBean == null) return;
                    name2Str.setText(StringUtils.nullToString(nReportBean.getSubOfficeName()).toString());
                    name3Str.setText(StringUtils.nullToString(nReportBean.getTrainOfficeName()).toString());
                }
                if (type == 2) {
                    tvTitle.setText("全部合计");
                    if (nReportBean == null) return;
                    name2.setVisibility(View.GONE);
                    name3.setVisibility(View.GONE);
                }
                setTitleName("欠款情况_" + tvTitle.getText().toString());

                if (nReportBean != null) {
                    name1Str.setText(StringUtils.nullToString(time).toString());

                    // The labels are set in code because the layout's labels belong to the payment
                    // view; the payment branches never write these labels and rely on the layout
                    // text.
                    name4Hint.setText("前期欠款（迟交金）：");
                    name4Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getStartDebtLateFeeStr()));
                    name5Hint.setText("前期欠款（票款）：");
                    name5Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getStartUnpayTicketStr()));

                    name6Hint.setText("当日收回前期欠款（迟交金）：");
                    name6Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayRepaymentLateFeeAmountStr()));
                    name7Hint.setText("当日收回前期欠款（票款）：");
                    name7Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayRepaymentAmountStr()));

                    name12Hint.setText("当日欠款（迟交金）：");
                    name12Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayDebtLateFeeAmountStr()));
                    name13Hint.setText("当日欠款（票款）：");
                    name13Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayDebtAmountStr()));

                    name14Hint.setText("累计欠款（迟交金）：");
                    name14Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getEndLateFeeStr()));
                    // Rows 14 and 15 both open a popup here with the same explanation text; rows
                    // 8, 9 and 10 get no listener in this view because they are hidden.
                    name14Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "前期欠款 + 当日收回欠款 + 当日欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name14Cl, name14HintX);
                        }
                    });
                    name15Hint.setText("累计欠款（票款）：");
                    name15Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getEndDebtStr()));
                    name15Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "前期欠款 + 当日收回欠款 + 当日欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name15Cl, name15HintX);
                        }
                    });

                    //不要的
                    name18.setVisibility(View.GONE);
                    // These rows are hidden without their values being set, so whatever text the
                    // layout gives them never shows.
                    name8.setVisibility(View.GONE);
                    name9.setVisibility(View.GONE);
                    name10.setVisibility(View.GONE);
                    name11.setVisibility(View.GONE);
                }
                break;
            // Any ry other than 0 and 1 repeats the ry 0 branch statement for statement, so a
            // change to one branch has to be made in the other as well.
            default:

                if (type == 0) {
                    tvTitle.setText("公司合计明细");
                    if (nReportBean == null) return;
                    name2.setVisibility(View.GONE);
                    name3Hint.setText("公司名称：");
                    name3Str.setText(StringUtils.nullToString(nReportBean.getHeadOfficeName()).toString());
                }
                if (type == 1) {
                    tvTitle.setText("车站缴款详情");
                    if (nReportBean == null) return;
                    name2Str.setText(StringUtils.nullToString(nReportBean.getSubOfficeName()).toString());
                    name3Str.setText(StringUtils.nullToString(nReportBean.getTrainOfficeName()).toString());
                }
                if (type == 2) {
                    tvTitle.setText("全部合计");
                    if (nReportBean == null) return;
                    name2.setVisibility(View.GONE);
                    name3.setVisibility(View.GONE);
                }
                setTitleName("报表详情_" + tvTitle.getText().toString());
                if (nReportBean != null) {
                    name1Str.setText(StringUtils.nullToString(time).toString());

                    name4Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTrainImportAmount()));
                    name5Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getPaymentMistakeReturnAmountStr()));
                    name6Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayLateFee()));
                    name7Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getMistakeReturnLateFeeStr()));
                    name8Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getStartDebtStr()));
                    name8Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "前日累计欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name8Cl, name8HintX);
                        }
                    });

                    name9Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getShouldReceive()));
                    name9Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "导入数据(车站导入、导入冲正、迟交金、迟交金冲正) + 前期欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name9Cl, name9HintX);
                        }
                    });

                    name10Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getBrancheRealReceive()));
                    name10Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "微信+代扣";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name10Cl, name10HintX);
                        }
                    });
                    name11Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getWeixinAmount()));
                    name18Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getBrancheDeductionsIcbcAmount()));
                    name12Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getBrancheDeductionsEciticAmount()));
                    name13Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayRepaymentStr()));

                    name14Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getTodayDebtStr()));
                    name14Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "导入数据(车站导入、导入冲正、迟交金、迟交金冲正) - 实收款 + 当日收回前期欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name14Cl, name14HintX);
                        }
                    });

                    name15Str.setText(MoneyUtils.moneyTOdouhao2(nReportBean.getEndDebtStr()));
                    name15Cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textStr = "前期欠款 + 当日收回欠款 + 当日欠款";
                            if (myPop != null && myPop.isShow()) {
                                myPop.dissmiss();
                            }
                            if (!isFinishing()) initPop(name15Cl, name15HintX);
                        }
                    });
                }
                break;
        }

    }


    /**
     * The parameters are the clicked row's container and icon for whichever row was tapped,
     * despite their names. The method dismisses the previous popup whether or not it is showing,
     * builds a new one from the n_base_black_pop layout with its text view filled from textStr,
     * sizes it to wrap its content, and shows it relative to the two views through showAtUp.
     */
    private void initPop(View name8Cl, View name8HintX) {
        if (myPop != null) {
            myPop.dissmiss();
        }
        // The anonymous subclass supplies the layout and fills R.id.text from textStr, which is
        // why each click handler sets textStr before calling initPop.
        myPop = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                TextView text = (TextView) view.findViewById(R.id.text);
                text.setText(textStr);
            }

            @Override
            protected int layout() {
                return R.layout.n_base_black_pop;
            }
        }.popupWindowBuilder(NStatementHeadquartersDetailsActivity.this, true)
                .setBgDarkAlpha(0.2f)
                .enableBackgroundDark(false)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .create();
        // The new popup is stored in myPop before it is shown, so the next click or initPop call
        // can dismiss it.
        myPop.showAtUp(name8Cl, name8HintX);
    }


}
