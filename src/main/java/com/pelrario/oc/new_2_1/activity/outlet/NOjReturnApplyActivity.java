/*
 * Screen for an outlet's return application, with two modes chosen by the intent's type extra: 2
 * shows a stored application read-only, and any other value lets the user fill one in and submit
 * it. onCreate sets the layout, binds views, reads the intent in initView and fills the form in
 * setData. All clicks arrive in onViewClicked: the three status rows open a list popup via
 * showApplyType, the time row opens a date dialog, and submit calls apply. apply posts JSON, and
 * its reply comes back through dataSuccess matched by the request url. Labels picked in the popups
 * are mapped back to status codes by exact string match.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.RetreatInfoBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 申请退点
 */
public class NOjReturnApplyActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.win_number_str)
    TextView winNumberStr;
    @InjectView(R.id.outlet_name_str)
    TextView outletNameStr;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.geog_area_str)
    TextView geogAreaStr;
    @InjectView(R.id.govern_area_str)
    TextView governAreaStr;
    @InjectView(R.id.pos_condition_s)
    ConstraintLayout posConditionS;
    @InjectView(R.id.deposit_str)
    TextView depositStr;
    @InjectView(R.id.pos_condition_str)
    TextView posConditionStr;
    @InjectView(R.id.pos_condition_select)
    TextView posConditionSelect;
    @InjectView(R.id.pos_time_str)
    TextView posTimeStr;
    @InjectView(R.id.surplus_str)
    TextView surplusStr;
    @InjectView(R.id.surplus_s)
    ConstraintLayout surplusS;
    @InjectView(R.id.surplus_money_str)
    EditText surplusMoneyStr;
    @InjectView(R.id.repayment_str)
    TextView repaymentStr;
    @InjectView(R.id.repayment_select)
    TextView repaymentSelect;
    @InjectView(R.id.repayment_s)
    ConstraintLayout repaymentS;
    @InjectView(R.id.repayment_money_str)
    EditText repaymentMoneyStr;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.surplus_select)
    TextView surplusSelect;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.top_hint)
    TextView topHint;
    @InjectView(R.id.state_str)
    TextView stateStr;
    @InjectView(R.id.top_state)
    LinearLayout topState;
    /**
     * Only one list popup is kept, because showApplyType dismisses the previous one before
     * building a new one.
     */
    private MyPopWindow myPopWindow;
    /**
     * Popup position: written while the popup's content view is set up, and read when the popup is
     * shown.
     */
    private float xs;
    private float ys;
    /**
     * Starts as an empty bean. initView replaces it only when the intent carries one, so setData
     * always has a bean to read.
     */
    private RetreatInfoBean retreatInfoBean = new RetreatInfoBean();//详情bean
    /**
     * Any value other than 2 falls through to apply mode in setData.
     */
    private int type = 1;//1申请退点  2查看详情
    /**
     * Labels offered by the popups. apply and setData compare against these exact strings, so
     * changing one means changing those comparisons too.
     */
    private String[] pos1 = {"已归还", "未归还",};//pos状态
    private String[] pos2 = {"存在欠款", "存在余额", "已付清",};//余额
    private String[] pos3 = {"已还清", "未还清", "无借款还款",};//借款

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_oj_return_apply_activity);
        // Views are looked up in the content just set, so this must follow setContentView and come
        // before initView and setData.
        ButterKnife.inject(this);
        initView();
        if (retreatInfoBean != null)
            setData();
    }

    /**
     * 初始化
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请退点");
        setTitleName(tvTitle.getText().toString());
        // A missing extra keeps the empty default bean instead of replacing it with null.
        if (getIntent().getSerializableExtra("retreatInfoBean") != null) {
            retreatInfoBean = (RetreatInfoBean) getIntent().getSerializableExtra("retreatInfoBean");
        }
        // Defaults to 1, apply mode, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
    }

    /**
     * 设置数据
     */
    private void setData() {
        winNumberStr.setText(StringUtils.nullToString(retreatInfoBean.getWinNumber()).toString());
        outletNameStr.setText(StringUtils.nullToString(retreatInfoBean.getAgentOfficeName()).toString());
        stationStr.setText(StringUtils.nullToString(retreatInfoBean.getAgentOfficeParentName()).toString());
        geogAreaStr.setText(StringUtils.nullToString(retreatInfoBean.getAgentOfficeArea()).toString());
        governAreaStr.setText(StringUtils.nullToString(retreatInfoBean.getAgentOfficeJurisArea()).toString());
        depositStr.setText(MoneyUtils.moneyTOdouhao2(retreatInfoBean.getAgentOfficeDepositString()));
        // View mode hides the hint and shows the audit state. It swaps each selectable row for its
        // plain text view and disables editing, so stored values cannot be changed.
        if (type == 2) {
            topHint.setVisibility(View.INVISIBLE);
            topState.setVisibility(View.VISIBLE);
            if (retreatInfoBean.getAuditState() != null) {
                // Codes 0 to 5 map to audit labels. Any other code leaves stateStr showing its
                // layout text.
                switch (retreatInfoBean.getAuditState()) {//审批状态
                    case "0":
                        stateStr.setText("代售点已提交");
                        break;
                    case "1":
                        stateStr.setText("车站已提交");
                        break;
                    case "2":
                        stateStr.setText("平台审核通过");
                        break;
                    case "3":
                        stateStr.setText("平台审核拒绝");
                        break;
                    case "4":
                        stateStr.setText("退点成功");
                        break;
                    case "5":
                        stateStr.setText("车站审核拒绝");
                        break;
                }
            }
            posConditionStr.setVisibility(View.VISIBLE);
            posConditionS.setVisibility(View.GONE);
            posTimeStr.setClickable(false);
            posTimeStr.setText(StringUtils.nullToString(retreatInfoBean.getPosBackTime()).toString());
            if (retreatInfoBean.getPosBackStatus() != null) {
                // Only "1" counts as returned; any other value, including "2", shows not returned.
                posConditionStr.setText(retreatInfoBean.getPosBackStatus().equals("1") ? "已归还" : "未归还");
            }
            surplusStr.setVisibility(View.VISIBLE);
            surplusS.setVisibility(View.GONE);
            String fareBalanceStatus = retreatInfoBean.getFareBalanceStatus();//票务余额结算状态 1存在欠款 2存在余额 3已付清
            if (fareBalanceStatus != null) {
                // Checked as 2, then 3, and everything else shows the arrears label. For example,
                // "1" and an unknown "7" both show arrears.
                surplusStr.setText(fareBalanceStatus.equals("2") ? "存在余额" : fareBalanceStatus.equals("3") ? "已付清" : "存在欠款");
            }
            // Stops touch from focusing the field, so the amount cannot be edited in view mode.
            surplusMoneyStr.setFocusableInTouchMode(false);
            surplusMoneyStr.setText(MoneyUtils.moneyTOdouhao2(retreatInfoBean.getFareBalanceAmount()));
            repaymentStr.setVisibility(View.VISIBLE);
            repaymentS.setVisibility(View.GONE);
            String borrowRepayStatus = retreatInfoBean.getBorrowRepayStatus();//待还款状态 1已还清 2未还清 3无借款还款
            if (borrowRepayStatus != null) {
                // Unlike the balance row, the fallback here is the repaid label, so "1" and any
                // unknown code show repaid.
                repaymentStr.setText(borrowRepayStatus.equals("2") ? "未还清" : borrowRepayStatus.equals("3") ? "无借款还款" : "已还清");
            }
            repaymentMoneyStr.setFocusableInTouchMode(false);
            repaymentMoneyStr.setText(MoneyUtils.moneyTOdouhao2(retreatInfoBean.getWaitRepayAmount()));
            // An INVISIBLE view gets no touches, so nothing can be submitted in view mode, yet the
            // button keeps its space in the layout.
            submit.setVisibility(View.INVISIBLE);
        } else {
            // Apply mode shows the editable rows, presets the time to DateUtils.getTime and starts
            // both amounts at 0.00.
            topHint.setVisibility(View.VISIBLE);
            topState.setVisibility(View.INVISIBLE);
            posConditionStr.setVisibility(View.GONE);
            posConditionS.setVisibility(View.VISIBLE);
            posTimeStr.setClickable(true);
            posTimeStr.setText(DateUtils.getTime());
            surplusStr.setVisibility(View.GONE);
            surplusS.setVisibility(View.VISIBLE);
            surplusMoneyStr.setText("0.00");
            repaymentStr.setVisibility(View.GONE);
            repaymentS.setVisibility(View.VISIBLE);
            repaymentMoneyStr.setText("0.00");
        }
    }

    /**
     * 申请退点
     */
    private void apply() {
        // Every value is read from the screen, not from retreatInfoBean, and no amount is checked
        // before sending.
        try {
            JSONObject jsonObject = new JSONObject();
            // Any text other than the returned label becomes "2", including whatever the row shows
            // before the user picks anything.
            jsonObject.put("posBackStatus", posConditionSelect.getText().toString().equals("已归还") ? "1" : "2");//pos归还状态 1已归还 2未归还
            jsonObject.put("posBackTime", posTimeStr.getText().toString());//pos归还时间
            String s = surplusSelect.getText().toString();
            // Reverses setData's mapping: the arrears label gives 1, the balance label 2 and
            // anything else 3. For example, picking the paid label sends "3".
            jsonObject.put("fareBalanceStatus", s.equals("存在欠款") ? "1" : s.equals("存在余额") ? "2" : "3");//票务余额结算状态 1存在欠款 2存在余额 3已付清
            jsonObject.put("fareBalanceAmount", surplusMoneyStr.getText().toString());//票务余额
            String re = repaymentSelect.getText().toString();
            // The repaid label gives 1, the unpaid label 2 and anything else 3.
            jsonObject.put("borrowRepayStatus", re.equals("已还清") ? "1" : re.equals("未还清") ? "2" : "3");//待还款状态 1已还清 2未还清 3无借款还款
            jsonObject.put("waitRepayAmount", repaymentMoneyStr.getText().toString());//待还款金额
            // dataSuccess picks out this reply by the same url string.
            requestNet("https://oc.example/app/fb/agencyRetreat/apply", jsonObject, "https://oc.example/app/fb/agencyRetreat/apply", "0", true, false);
        } catch (Exception e) {
            // A JSON error is only printed, so no request is sent and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, String pageNo) {
        super.dataSuccess(jo, url, pageNo);
        // Only the apply url is handled here; other urls are seen only by the base class.
        switch (url) {
            case "https://oc.example/app/fb/agencyRetreat/apply"://申请退点
                // Code "0" means accepted and closes the screen. Any other code keeps the form
                // open so the user can submit again.
                if (JsonUtils.getStr(jo, "code").equals("0")) {
                    showToast("申请提交");
                    finish();
                } else {
                    showToast("申请失败");
                }
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.pos_condition_select, R.id.pos_time_str, R.id.surplus_select, R.id.repayment_select, R.id.submit})
    public void onViewClicked(View view) {
        // Every branch except back first calls RepeatClickUtils.repeatClick and drops the click
        // when it returns false.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.pos_condition_select://选择pos是否归还
                if (!RepeatClickUtils.repeatClick()) return;
                showApplyType(posConditionSelect, pos1);
                break;
            case R.id.pos_time_str://pos归还时间
                if (!RepeatClickUtils.repeatClick()) return;
                // Opens the date dialog seeded with the shown time and writes the picked date back
                // into the same view. apply later sends that text as posBackTime.
                DateDialogUtil.dialogNormal(this, posTimeStr.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        posTimeStr.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.surplus_select://选择票务余额结算状态
                if (!RepeatClickUtils.repeatClick()) return;
                // The form is scrolled to its end before the popup is placed below this row.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                showApplyType(surplusSelect, pos2);
                break;
            case R.id.repayment_select://选择待还款状态
                if (!RepeatClickUtils.repeatClick()) return;
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                showApplyType(repaymentSelect, pos3);
                break;
            case R.id.submit://申请退点
                if (!RepeatClickUtils.repeatClick()) return;
                apply();
                // The title name changes right after the request is sent, not after the reply
                // arrives.
                setTitleName(tvTitle.getText().toString() + "_提交");
                break;
        }
    }

    /**
     * 单独显示选择框
     */
    private void showApplyType(final TextView pView, String[] title) {
        // Arrays.asList wraps the label array, so the adapter and the item click handler index the
        // same list.
        final List<String> list = Arrays.asList(title);
        // Closing the old popup first keeps at most one open when rows are tapped in turn.
        if (myPopWindow != null)
            myPopWindow.dissmiss();
        myPopWindow = new MyPopAbstract() {

            @Override
            protected void setMapSettingViewWidget(View contentView) {
                ListView listView = (ListView) contentView.findViewById(R.id.lv_audit_status);
                contentView.measure(0, 0);//计算宽高
                int location[] = new int[2];
                pView.getLocationOnScreen(location);
                contentView.measure(0, 0);//计算宽高
                // Lines up the right edges: x = anchor left + anchor width - popup width. An
                // anchor at 600 that is 200 wide, with a 300 wide popup, gives 500. y is the
                // anchor's bottom edge, so the popup opens just below it.
                xs = location[0] + pView.getWidth() - contentView.getMeasuredWidth();//x坐标
                ys = location[1] + pView.getHeight();//y坐标
                CommonAdapter<String> adapter = new CommonAdapter<String>(NOjReturnApplyActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String item) {
                        holder.setText(R.id.tv_text, item);
                    }
                };
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Copies the tapped label into the anchor row, where apply later reads it
                        // and maps it to a code.
                        String s = list.get(i);
                        pView.setText(StringUtils.nullToString(s).toString());
                        myPopWindow.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop2;
            }
        }.popupWindowBuilder(NOjReturnApplyActivity.this).create();
        myPopWindow.keyCodeDismiss(true);
        // Uses the xs and ys set in setMapSettingViewWidget; the cast to int drops any fraction.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }
}
