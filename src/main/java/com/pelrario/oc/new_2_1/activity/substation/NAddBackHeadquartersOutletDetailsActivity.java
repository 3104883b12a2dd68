/*
 * Shows one outlet record passed from the list screen. initView reads the bean and the type (0
 * new, 1 quit, 2 change) and turns the type into a label. That label prefixes both the title and
 * the time caption. initView shows the extra block f only for changes, and setData then copies
 * each bean field into its view, formatting the money fields through MoneyUtils.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.NIncreasedAndQuitOutletBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.StringUtils;

/**
 * 功能描述：新增、变更、退点代售点详情
 **/

public class NAddBackHeadquartersOutletDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.t_time_hint)
    TextView tTimeHint;
    @InjectView(R.id.t_time)
    TextView tTime;
    @InjectView(R.id.t_win_number)
    TextView tWinNumber;
    @InjectView(R.id.t_outlet_name)
    TextView tOutletName;
    @InjectView(R.id.t_change_name)
    TextView tChangeName;
    @InjectView(R.id.t_station)
    TextView tStation;
    @InjectView(R.id.t_deposit)
    TextView tDeposit;
    @InjectView(R.id.t_principal)
    TextView tPrincipal;
    @InjectView(R.id.t_principal_tel)
    TextView tPrincipalTel;
    @InjectView(R.id.t_address_outlets)
    TextView tAddressOutlets;
    @InjectView(R.id.t_first_time)
    TextView tFirstTime;
    @InjectView(R.id.f)
    LinearLayout f;
    @InjectView(R.id.t_first_money)
    TextView tFirstMoney;
    @InjectView(R.id.t_finally_time)
    TextView tFinallyTime;
    @InjectView(R.id.t_finally_money)
    TextView tFinallyMoney;
    private NIncreasedAndQuitOutletBean increasedAndQuitOutletBean;
    private int type;
    /**
     * Holds the label prefix taken from the type. It stays empty for an unknown type, so the title
     * then shows only the details suffix.
     */
    private String stationName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_add_back_hadquarters_outlet_details_activity);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // setData reads this bean without a null check, so the launching intent must carry it
        // under this key.
        increasedAndQuitOutletBean = (NIncreasedAndQuitOutletBean) getIntent().getSerializableExtra("increasedAndQuitOutletBean");
        // A missing type gives -1, which matches no case below.
        type = getIntent().getIntExtra("type", -1);

        switch (type) {
            case 0:
                stationName = "新增";
                break;
            case 1:
                stationName = "退点";
                break;
            case 2:
                stationName = "变更";
                // Only the change type shows f; for the other types, f keeps the visibility set in
                // the layout.
                f.setVisibility(View.VISIBLE);
                break;
        }
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.nullToString(stationName + "详情").toString());

        setTitleName("增退管理代售点详情");

        // setData runs after the switch because it uses stationName for the time caption.
        setData();

    }

    /**
     * 设置数据
     */
    private void setData() {
        // For type 1, for example, the caption becomes the quit label followed by the time suffix.
        tTimeHint.setText(stationName + "时间");
        tTime.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getChangeDate()).toString());//时间
        tWinNumber.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getWinNumber()).toString());//窗口号
        tOutletName.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getAgencyName()).toString());
        // When StringUtils.isEmpty reports the change name as empty, a fixed placeholder is shown
        // instead.
        tChangeName.setText(StringUtils.isEmpty(increasedAndQuitOutletBean.getChangeName()) ? "无" : increasedAndQuitOutletBean.getChangeName());//变更代售点
        tStation.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getStationName()).toString());
        // The deposit and both payment amounts go through MoneyUtils.moneyTOdouhao2 rather than
        // nullToString, so their display format is set in that method.
        tDeposit.setText(MoneyUtils.moneyTOdouhao2(increasedAndQuitOutletBean.getDeposit()));//保证金
        tPrincipal.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getOperatorName()).toString());//负责人
        tPrincipalTel.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getOperatorMobile()).toString());//负责人电话
        tAddressOutlets.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getAddress()).toString());//代售点地址
        tFirstTime.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getFirstPaymentDate()).toString());//首次缴款时间
        tFirstMoney.setText(MoneyUtils.moneyTOdouhao2(increasedAndQuitOutletBean.getFirstPaymentAmount()));
        tFinallyTime.setText(StringUtils.nullToString(increasedAndQuitOutletBean.getTheLastPaymentDate()).toString());//最后缴款时间
        tFinallyMoney.setText(MoneyUtils.moneyTOdouhao2(increasedAndQuitOutletBean.getTheLastPaymentAmount()));
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
