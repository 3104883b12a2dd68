/*
 * Shows one refund settlement record taken from the launching Intent, lists its approval steps,
 * and lets the user approve or refuse, confirm receipt, or upload up to three payment-voucher
 * images. onCreate binds the views, initView reads the record and hides the action areas, and
 * initData fills the text fields and builds the step list. While binding step rows, the list
 * adapter sets the fields state, fqState and butSc and shows action areas; onViewClicked reads
 * these fields later. Decisions and receipt confirmation are posted with requestNet, and vouchers
 * go out with requestNetFile. dataSuccess and dataSuccessFile then choose how to handle each reply
 * by matching the request URL.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.AgencyBean;
import com.pelrario.oc.new_2_1.bean.NPingZListBean;
import com.pelrario.oc.new_2_1.interfaces.GlideImageDisplayer;
import com.pelrario.oc.new_2_1.util.DeviceUtils;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.new_2_1.util.PTUtil;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 代售点平账详情
 */
public class NSPingZDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.win_str)
    TextView winStr;
    @InjectView(R.id.apply_str)
    TextView applyStr;
    @InjectView(R.id.point_str)
    TextView pointStr;
    @InjectView(R.id.balance_str)
    TextView balanceStr;
    @InjectView(R.id.stop_time_str)
    TextView stopTimeStr;
    @InjectView(R.id.finally_time_str)
    TextView finallyTimeStr;
    @InjectView(R.id.finally_pay_str)
    TextView finallyPayStr;
    @InjectView(R.id.late_god_str)
    TextView lateGodStr;
    @InjectView(R.id.apply_time_str)
    TextView applyTimeStr;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.cz_layout)
    LinearLayout czLayout;
    @InjectView(R.id.cz_layout_2)
    LinearLayout czLayout2;
    @InjectView(R.id.reason)
    TextView reason;
    @InjectView(R.id.ok)
    LinearLayout ok;
    @InjectView(R.id.no)
    LinearLayout no;
    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.ok_icon)
    ImageView okIcon;
    @InjectView(R.id.no_icon)
    ImageView noIcon;
    @InjectView(R.id.launch_str)
    TextView launchStr;
    @InjectView(R.id.affiliation_str)
    TextView affiliationStr;
    @InjectView(R.id.group_str)
    TextView groupStr;
    @InjectView(R.id.platform_str)
    TextView platformStr;
    @InjectView(R.id.outlet_str)
    TextView outletStr;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.refuse_reason)
    TextView refuseReason;
    @InjectView(R.id.up_img3)
    ImageView upImg3;
    @InjectView(R.id.up_img1)
    ImageView upImg1;
    @InjectView(R.id.up_img_icon1)
    LinearLayout upImgIcon1;
    @InjectView(R.id.up_img_layout1)
    ConstraintLayout upImgLayout1;
    @InjectView(R.id.up_img2)
    ImageView upImg2;
    @InjectView(R.id.up_img_icon2)
    LinearLayout upImgIcon2;
    @InjectView(R.id.up_img_layout2)
    ConstraintLayout upImgLayout2;
    @InjectView(R.id.up_img_icon3)
    LinearLayout upImgIcon3;
    @InjectView(R.id.up_img_layout3)
    ConstraintLayout upImgLayout3;

    /**
     * Read once in initView from the Intent extra "nPingZListBean". Every request below sends this
     * record's id.
     */
    private NPingZListBean nPingZListBean;
    /**
     * Sent as the state field of branchConfirm: 1 means approve and 0 means refuse. It starts at 1
     * to match okIcon being selected in initView. The Integer is unboxed for the == comparisons.
     */
    private Integer isOk = 1;
    /**
     * Set to 1 only by the adapter, while binding a receipt-confirmation step (process 5) that is
     * still pending. From then on submit calls receive instead of branchConfirm, and no shown code
     * sets it back to 0.
     */
    private int state = 0;  // 1：待确认收款

    /**
     * Created on first use in setDataList and reused afterwards, so a second call only swaps the
     * data.
     */
    BaseRecycleAdapter mAdapter;

    /**
     * One handler serves all nine clickable ids and branches on the id of the clicked view.
     */
    @OnClick({R.id.tv_back, R.id.ok, R.id.no, R.id.submit, R.id.up_img_layout1, R.id.up_img_layout2,
            R.id.up_img_layout3, R.id.bt_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Drops the click when RepeatClickUtils.repeatClick2 rejects it for this id, which stops
        // rapid repeats from sending a request twice.
        if (!RepeatClickUtils.repeatClick2(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // When a receipt is waiting for confirmation, submit confirms the receipt. Otherwise
            // it sends the approve or refuse decision. Example: isOk is 0 and the reason box is
            // empty, so the user gets the refusal-reason toast and no request is made.
            case R.id.submit:
                if (state == 1) {
                    // 确认收款
                    receive();
                    return;
                }
                if (isOk == 0) {
                    // 请输入拒绝理由
                    if (StringUtils.isEmpty(edit.getText().toString())) {
                        showToast("请输入拒绝理由");
                        return;
                    }
                }
                branchConfirm();
                break;
            // Choosing approve hides the reason box but does not clear it. branchConfirm sends
            // whatever text is in it as reason even when approving.
            case R.id.ok:
                isOk = 1;
                okIcon.setSelected(true);
                noIcon.setSelected(false);
                edit.setVisibility(View.GONE);
                break;
            // Choosing refuse shows the reason box, which the submit branch then requires to be
            // non-empty.
            case R.id.no:
                isOk = 0;
                okIcon.setSelected(false);
                noIcon.setSelected(true);
                edit.setVisibility(View.VISIBLE);
                break;
            // Closes the voucher upload panel and shows again the upload button that the adapter
            // stored in butSc.
            case R.id.bt_cancel:
                czLayout2.setVisibility(View.GONE);
                butSc.setVisibility(View.VISIBLE);
                break;
            // Sends whatever files imgFiles holds at that moment. There is no count check on this
            // path.
            case R.id.bt_confirm:
                // 上传附件
                branchPaymentOffline();
                break;
            // location tells onActivityResult which slot the picked image belongs to. It must be
            // set before photoClick starts the picker.
            case R.id.up_img_layout1:
                location = 1;
                photoClick();
                break;
            case R.id.up_img_layout2:
                location = 2;
                photoClick();
                break;
            case R.id.up_img_layout3:
                location = 3;
                photoClick();
                break;
        }
    }

    /**
     * Picked voucher images in slot order. It holds at most three, because each slot branch in
     * onActivityResult appends only while the list is no longer than that slot's index.
     */
    private List<File> imgFiles = new ArrayList<>();

    /**
     * Slot number 1 to 3 of the most recent click. It is 0 until a slot is clicked, and 0 matches
     * no branch in onActivityResult.
     */
    private int location;

    /**
     * 选择照片
     */
    public void photoClick() {
        // Opens the picker for a single image, with the camera allowed. It uses request code 2,
        // which onActivityResult checks before reading the result.
        new ImagePicker()
                .pickType(ImagePickType.SINGLE)
                .maxNum(1)
                .needCamera(true)
                .cachePath(DeviceUtils.getDiskCachePath(this))
                .displayer(new GlideImageDisplayer())
                .start(this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this screen's picker result, and only a successful one that carries data.
        // Because maxNum is 1, only the first entry of the "ImageBeans" list is used.
        if (requestCode == 2 && data != null && resultCode == RESULT_OK) {
            List<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
            File file = new File(imageBeans.get(0).getImagePath());
            // Slot n maps to index n-1 of imgFiles. A first pick appends and reveals the next
            // slot, so slots fill in order and the indices stay aligned. Example: pick slot 1
            // (size 1, slot 2 shown), then slot 2 (size 2, slot 3 shown), then slot 1 again. Size
            // is now > 0, so only its own entry is replaced instead of being appended.
            if (location == 1) {
                if (imgFiles.size() > 0) {
                    imgFiles.set(0, file);
                } else {
                    imgFiles.add(file);
                    upImgLayout2.setVisibility(View.VISIBLE);
                    upImgIcon1.setVisibility(View.GONE);
                }
                Glide.with(this).load(file).into(upImg1);
            }
            if (location == 2) {
                if (imgFiles.size() > 1) {
                    imgFiles.set(1, file);
                } else {
                    imgFiles.add(file);
                    upImgLayout3.setVisibility(View.VISIBLE);
                    upImgIcon2.setVisibility(View.GONE);
                }
                Glide.with(this).load(file).into(upImg2);
            }
            // Slot 3 is the last slot, so a first pick here only hides the placeholder icon and
            // reveals no further slot.
            if (location == 3) {
                if (imgFiles.size() > 2) {
                    imgFiles.set(2, file);
                } else {
                    imgFiles.add(file);
                    upImgIcon3.setVisibility(View.GONE);
                }
                Glide.with(this).load(file).into(upImg3);
            }
        }
    }

    /**
     * Set by the adapter to 1 when the platform-application step (process 6) is done, and to 2
     * when the platform-launch step (process 7) is done. A row bound later overwrites the value
     * left by an earlier row.
     */
    private int fqState = 0;  // 1：平台已申请，2：平台已发起

    /**
     * setContentView must come before ButterKnife.inject, because inject looks views up in the
     * layout. initView must come before initData, because initData reads the record that initView
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_s_ping_z_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        // The record may be absent. The decision area, the upload panel and the refusal reason
        // start hidden, and the adapter reveals them only for the steps that call for them.
        nPingZListBean = (NPingZListBean) getIntent().getSerializableExtra("nPingZListBean");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点退款详情");
        czLayout.setVisibility(View.GONE);
        czLayout2.setVisibility(View.GONE);
        refuseReason.setVisibility(View.GONE);
        okIcon.setSelected(true);
        edit.setVisibility(View.GONE);
    }

    /**
     * Leaves every field blank when no record was passed. Amounts are formatted with
     * MoneyUtils.moneyTOdouhao2. getIsRetreat picks its label on non-zero, the two pay statuses on
     * exactly 1, and applyOfficeType "3" selects the first label while any other non-empty value
     * selects the second.
     */
    private void initData() {
        if (nPingZListBean != null) {
            stationStr.setText(StringUtils.nullToString(nPingZListBean.getAgencyOfficeName()).toString());
            winStr.setText(StringUtils.nullToString(nPingZListBean.getWinNumber()).toString());
            applyTimeStr.setText(StringUtils.nullToString(nPingZListBean.getApplyDate()).toString());
            applyStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getApplyRefundAmount()));
            pointStr.setText(nPingZListBean.getIsRetreat() != 0 ? "已退点":"未退点");
            balanceStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBalance()));
            stopTimeStr.setText(StringUtils.nullToString(nPingZListBean.getStopSellTicketTime()).toString());
            finallyTimeStr.setText(StringUtils.nullToString(nPingZListBean.getLastImportFareTime()).toString());
            finallyPayStr.setText(nPingZListBean.getLastFarePayStatus()==1?"已交齐":"未交齐");
            lateGodStr.setText(nPingZListBean.getLateFeePayStatus()==1?"已交齐":"未交齐");
            launchStr.setText(StringUtils.isEmpty(nPingZListBean.getApplyOfficeType())?"":(nPingZListBean.getApplyOfficeType().equals("3") ? "代售点" : "平台"));
            affiliationStr.setText(StringUtils.nullToString(nPingZListBean.getOfficeName()).toString());
            groupStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBranchPayPlatform()));
            platformStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getPlatformPayBranch()));
            outletStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBranchPayAgent()));
            czLayout2.setVisibility(View.GONE);

            // The list is built only when there is at least one step. With an empty or missing
            // list the RecyclerView gets no adapter, and the side effects set in convert (state,
            // fqState, the decision area) never happen.
            List<AgencyBean.Process> datas = nPingZListBean.getProcessList();
            if (datas != null && datas.size() > 0) {
                setDataList(datas);
            }
        }
    }

    /**
     * Holds the button of the bound row whose group refund is pending (process 4, state 0). That
     * button and bt_cancel toggle it against czLayout2.
     */
    private TextView butSc;

    /**
     * On the first call it creates a vertical layout manager and the adapter. Later calls hand the
     * new list to the existing adapter.
     */
    private void setDataList(List<AgencyBean.Process> datas) {
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(layoutManager);
            mAdapter = new BaseRecycleAdapter<AgencyBean.Process>(this, R.layout.n_ping_z_flow_item, datas) {

                @Override
                public void convert(BaseRecycleHolder holder, AgencyBean.Process data, int position) {
                    try {
                        ConstraintLayout layout1 = holder.getView(R.id.layout_1);
                        ImageView icon = holder.getView(R.id.icon);
                        ImageView mark = holder.getView(R.id.mark);
                        View line = holder.getView(R.id.line);
                        TextView hint = holder.getView(R.id.hint);
                        TextView time = holder.getView(R.id.time);
                        TextView but = holder.getView(R.id.but);
                        but.setVisibility(View.GONE);
                        LinearLayout layout2 = holder.getView(R.id.layout_2);
                        TextView name = holder.getView(R.id.name);
                        name.setText(StringUtils.nullToString(data.getOperatorName()).toString());
                        // Hides the connector line under the last row. Example: with three steps,
                        // the row at position 2 gets no line and positions 0 and 1 do.
                        if (datas.size() - 1 == position) {
                            line.setVisibility(View.GONE);
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }
                        String hi = "";
                        int rei = 0;
                        // 0：待处理，1：同意，2：拒绝，3：失败
                        time.setVisibility(View.VISIBLE);
                        // The outer switch on the step type picks the icon, and the inner switch
                        // on processState picks the label and status mark, following the 0 to 3
                        // meanings in the comment above. A type or state with no case leaves hi
                        // empty and rei at 0.
                        switch (data.getProcess()) {
                            case 0:
                                // 车站确认1
                                icon.setImageResource(R.drawable.n_chezhan);
                                switch (data.getProcessState()) {
                                    case 0:
                                        hi = "车站确认：待确认";
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "车站确认：是 (同意)";
                                        rei = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        hi = "车站确认：否 (拒绝)";
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()));
                                    case 3:
                                        hi = "车站确认：否 (拒绝)";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            // The platform step's refused state shows the row's reason in the
                            // screen-level refusal text, just as the group step does.
                            case 1:
                                // 平台确认2
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()) {
                                    case 0:
                                        hi = "平台确认：待确认";
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "平台确认：是 (同意)";
                                        rei = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        hi = "平台确认：否 (拒绝)";
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()));
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "平台确认：否 (失败)";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 2:
                                // 集团确认3
                                icon.setImageResource(R.drawable.n_jituan);
                                switch (data.getProcessState()) {
                                    // A pending group confirmation is what reveals the
                                    // approve/refuse area and relabels submit, so the decision UI
                                    // appears only when such a row is bound.
                                    case 0:
                                        hi = "集团确认：待确认";
                                        dataRec.setVisibility(View.VISIBLE);
                                        czLayout.setVisibility(View.VISIBLE);
                                        submit.setText("确定");
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "集团确认：是 (同意)";
                                        rei = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        hi = "集团确认：否 (拒绝)";
                                        refuseReason.setVisibility(View.VISIBLE);
                                        refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()));
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "集团确认：否 (失败)";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 3:
                                // 退款处理
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()) {
                                    case 0:
                                        hi = "退款处理：平台待付款";
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    // Once the platform has paid, the row offers a payment-record
                                    // button and submit is relabelled as completed.
                                    case 1:
                                        hi = "退款处理：平台已付款";
                                        but.setVisibility(View.VISIBLE);
                                        but.setText("查看付款记录");
                                        submit.setText("已完成退款");
                                        rei = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        hi = "退款处理：平台拒绝付款";
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "退款处理：平台付款失败";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 4:
                                // 集团退款
                                icon.setImageResource(R.drawable.n_jituan);
                                switch (data.getProcessState()) {
                                    // A pending group payment offers the upload button, and that
                                    // button is remembered in butSc so the upload panel can hide
                                    // and restore it.
                                    case 0:
                                        hi = "集团退款：待集团付款";
                                        but.setVisibility(View.VISIBLE);
                                        but.setText("上传付款凭证");
                                        butSc = but;
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "集团退款：集团已付款";
                                        but.setVisibility(View.VISIBLE);
                                        but.setText("查看付款凭证");
                                        submit.setText("已完成退款");
                                        rei = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        hi = "集团退款：集团已拒绝";
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "集团退款：失败";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 5:
                                // 收款确认6
                                icon.setImageResource(R.drawable.n_yiqueren);
                                switch (data.getProcessState()) {
                                    // A pending receipt confirmation switches submit over to
                                    // calling receive.
                                    case 0:
                                        state = 1; // 1：待确认收款
                                        hi = "收款确认：待确认收款";
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "收款确认：已确认收款";
                                        rei = R.drawable.n_queren;
                                        break;
                                    case 2:
                                        hi = "收款确认：已拒绝收款";
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "收款确认：收款失败";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 6:
                                // 平台申请7
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()) {
                                    case 0:
                                        hi = "平台申请：平台待申请";
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "平台申请：平台已申请";
                                        rei = R.drawable.n_queren;
                                        fqState = 1;
                                        break;
                                    case 2:
                                        hi = "平台申请：平台已拒绝";
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "平台申请：申请失败";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                            case 7:
                                // 平台发起
                                icon.setImageResource(R.drawable.n_pingtai);
                                switch (data.getProcessState()) {
                                    case 0:
                                        hi = "平台发起：平台待发起";
                                        rei = R.drawable.n_dengdai;
                                        break;
                                    case 1:
                                        hi = "平台发起：平台已发起";
                                        rei = R.drawable.n_queren;
                                        fqState = 2;
                                        break;
                                    case 2:
                                        hi = "平台发起：平台已拒绝";
                                        rei = R.drawable.n_jujue;
                                        break;
                                    case 3:
                                        hi = "平台发起：已失败";
                                        rei = R.drawable.n_jujue;
                                        break;
                                }
                                break;
                        }
                        // The mark, label and time are applied after the switch, so every case
                        // only has to choose the values.
                        mark.setImageResource(rei);
                        hint.setText(hi);
                        time.setText(StringUtils.nullToString(data.getProcessDate()).toString());
                        // The button on a pending group-payment row opens the upload panel and
                        // hides itself. On any other row with a visible button, it enlarges the
                        // voucher image whose address is a fixed base followed by the row's
                        // getPaymentVoucher value.
                        but.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.getProcess() == 4 && data.getProcessState() == 0) {
                                    //上传付款凭证
                                    czLayout2.setVisibility(View.VISIBLE);
                                    butSc.setVisibility(View.GONE);
                                } else {
                                    myEnlargeImage("https://files.app.example/frd/" + data.getPaymentVoucher(), dataRec);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            };
            dataRec.setAdapter(mAdapter);
        }
    }

    /**
     * Posts the record id, the approve/refuse flag and the reason text. The reply is handled by
     * the branchConfirm case in dataSuccess. A failure while building the JSON is only printed and
     * sends nothing.
     */
    private void branchConfirm() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", nPingZListBean.getId());
            jsonObject.put("state", isOk);
            jsonObject.put("reason", edit.getText().toString());
            requestNet("https://api.app.example/app/fb/balanceSettlement/branchConfirm", jsonObject, "https://api.app.example/app/fb/balanceSettlement/branchConfirm", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the record id as a field and the picked files under the part name "images". The files
     * are copied into a new list first, so picks made after this call do not change what was
     * handed over.
     */
    private void branchPaymentOffline() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id", nPingZListBean.getId());
            List<String> keyList = new ArrayList<>();
            ArrayList<File> fileList = new ArrayList<>(imgFiles);
            keyList.add("images");
            requestNetFile("https://api.app.example/app/fb/balanceSettlement/branchPaymentOffline", params, keyList, "https://api.app.example/app/fb/balanceSettlement/branchPaymentOffline", fileList, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms receipt with only the record id. The reply is handled by the receive case in
     * dataSuccess.
     */
    private void receive() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", nPingZListBean.getId());
            requestNet("https://api.app.example/app/fb/balanceSettlement/receive", jsonObject, "https://api.app.example/app/fb/balanceSettlement/receive", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the handler by the request URL. A code of "0" shows success and closes the screen,
     * going back to the list. Any other code shows the server's message.
     */
    @Override
    protected void dataSuccess(JSONObject jsonObj, String url, String pageNo) {
        super.dataSuccess(jsonObj, url, pageNo);
        switch (url) {
            case "https://api.app.example/app/fb/balanceSettlement/branchConfirm":
                if (jsonObj == null) {
                    showToast("请求失败");
                } else {
                    try {
                        String res = jsonObj.toString();
                        // The reply is parsed into BaseResult, and only its code and msg are used.
                        // A parse failure falls into the catch block and shows the generic
                        // request-failed toast.
                        BaseResult baseResult = new Gson().fromJson(res,
                                new TypeToken<BaseResult>() {
                                }.getType());
                        if (baseResult != null && baseResult.getCode().equals("0")) {
                            showToast("成功");
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                            return;
                        }
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                }
                break;
            // Unlike branchConfirm, a null reply here shows no toast at all, and the screen stays
            // open.
            case "https://api.app.example/app/fb/balanceSettlement/receive":
                if (jsonObj != null) {
                    try {
                        BaseResult baseResult = new Gson().fromJson(jsonObj.toString(),
                                new TypeToken<BaseResult<Object>>() {
                                }.getType());
                        if (baseResult.getCode().equals("0")) {
                            showToast("确认成功");
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                }
                break;
        }
    }

    /**
     * The upload reply arrives as a raw string rather than JSON. It is parsed the same way as in
     * dataSuccess, and a code of "0" closes the screen.
     */
    @Override
    protected void dataSuccessFile(String src, String url, boolean showDialog) {
        super.dataSuccessFile(src, url, showDialog);
        switch (url) {
            case "https://api.app.example/app/fb/balanceSettlement/branchPaymentOffline":
                if (src == null) {
                    showToast("请求失败");
                } else {
                    try {
                        BaseResult baseResult = new Gson().fromJson(src,
                                new TypeToken<BaseResult>() {
                                }.getType());
                        if (baseResult != null && baseResult.getCode().equals("0")) {
                            showToast("成功");
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                            return;
                        }
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                }
                break;
        }
    }
}
