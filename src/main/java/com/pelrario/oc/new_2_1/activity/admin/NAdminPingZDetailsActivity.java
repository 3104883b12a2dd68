/*
 * Shows one refund settlement record passed in the starting intent, draws its process history as a
 * timeline list, and lets an admin act on the pending step. initView reads the record and hides
 * the action panels; initData fills the summary and builds the list, whose row binder opens panels
 * and sets state, type and butSc. onViewClicked reads those fields to pick the request that submit
 * sends. Replies return through dataSuccess or dataSuccessFile keyed by the request URL constant,
 * and code "0" closes the screen. A payment voucher is picked through photoClick and
 * onActivityResult before it can be uploaded.
 */
package com.pelrario.oc.new_2_1.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class NAdminPingZDetailsActivity extends BaseActivity {
    /**
     * Prefix joined with a row's payment voucher path to form the address of the voucher image
     * that a row button opens enlarged.
     */
    private static final String H5_CSS = "https://files.example/frd/";
    /**
     * Each request URL constant is also passed as the request's tag and reappears as url in
     * dataSuccess or dataSuccessFile, where a switch matches it to choose the reply handling; case
     * labels need them to stay compile-time constants.
     */
    private static final String API_ADMIN_platformConfirm = "https://server.example/app/fb/balanceSettlement/platformConfirm";
    private static final String API_ADMIN_platformPaymentOffline = "https://server.example/app/fb/balanceSettlement/platformPaymentOffline";
    private static final String API_ADMIN_platformApply = "https://server.example/app/fb/balanceSettlement/platformApply";
    private static final String API_ADMIN_platformLaunch = "https://server.example/app/fb/balanceSettlement/platformLaunch";
    private static final String API_ADMIN_receive = "https://server.example/app/fb/balanceSettlement/receive";

    /**
     * These view fields are filled by ButterKnife.inject in onCreate and are not private because
     * the view injector assigns them directly.
     */
    @InjectView(R.id.cz_layout)
    LinearLayout czLayout;
    @InjectView(R.id.cz_layout_2)
    LinearLayout czLayout2;
    @InjectView(R.id.cz_layout_top)
    LinearLayout czLayoutTop;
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
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.submit)
    Button submit;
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

    /**
     * Approve or reject choice sent as state in platformConfirm: 1 after tapping ok, which is also
     * the starting value matching okIcon being preselected, and 0 after tapping no.
     */
    private Integer isOk = 1;
    /**
     * Button of the timeline row with process 3 and state 0; it is hidden when its upload panel
     * opens and shown again by bt_cancel.
     */
    private TextView butSc;
    /**
     * Becomes 1 when a row with process 5 and state 0 is bound, which turns submit into the
     * receipt confirmation; nothing in this class sets it back to 0.
     */
    private int state = 0;

    /**
     * Created on the first setDataList call and reused by later calls.
     */
    BaseRecycleAdapter mAdapter;
    /**
     * The record on screen; every request sends its id.
     */
    private NPingZListBean nPingZListBean;
    @InjectView(R.id.refuse_reason)
    TextView refuseReason;
    @InjectView(R.id.up_img)
    ImageView upImg;
    @InjectView(R.id.up_img_icon)
    LinearLayout up_img_icon;
    /**
     * Voucher image chosen in onActivityResult; bt_confirm refuses to upload while it is null.
     */
    private File imgFile;
    @InjectView(R.id.bt_confirm)
    Button btConfirm;
    @InjectView(R.id.bt_cancel)
    Button btCancel;
    /**
     * 1.申请退款
     * 2.发起退款
     * <p>
     * -1 正常流程
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, because injection looks up these
        // layout ids; initView runs before initData because initView reads the record that
        // initData displays.
        setContentView(R.layout.n_admin_ping_z_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();

    }


    private void initView() {
        // The record arrives as a serializable extra; if it is absent the field stays null and
        // initData fills nothing.
        nPingZListBean = (NPingZListBean) getIntent().getSerializableExtra("nPingZListBean");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点退款详情");

        // Approve is preselected to match isOk starting at 1, so the reason box starts hidden; all
        // action panels start hidden and the binding of timeline rows decides which one appears.
        okIcon.setSelected(true);
        edit.setVisibility(View.GONE);
        czLayout.setVisibility(View.GONE);
        czLayoutTop.setVisibility(View.GONE);
        czLayout2.setVisibility(View.GONE);
        refuseReason.setVisibility(View.GONE);
    }

    private void initData() {
        if (nPingZListBean != null) {
            stationStr.setText(StringUtils.nullToString(nPingZListBean.getAgencyOfficeName()).toString());
            winStr.setText(StringUtils.nullToString(nPingZListBean.getWinNumber()).toString());
            applyTimeStr.setText(StringUtils.nullToString(nPingZListBean.getApplyDate()).toString());
            applyStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getApplyRefundAmount()));
            // Flags become text: isRetreat 0 gives 未退点 and any other value 已退点; fare status 1 and
            // late-fee status 1 both read 已交齐 and every other value 未交齐, though the two checks are
            // written in opposite order.
            pointStr.setText(nPingZListBean.getIsRetreat() != 0 ? "已退点" : "未退点");
            balanceStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBalance()));
            stopTimeStr.setText(StringUtils.nullToString(nPingZListBean.getStopSellTicketTime()).toString());
            finallyTimeStr.setText(StringUtils.nullToString(nPingZListBean.getLastImportFareTime()).toString());
            finallyPayStr.setText(nPingZListBean.getLastFarePayStatus() == 1 ? "已交齐" : "未交齐");
            lateGodStr.setText(nPingZListBean.getLateFeePayStatus() != 1 ? "未交齐" : "已交齐");
            // Office type "3" shows 代售点, any other non-empty value shows 平台, and an empty value
            // leaves the text blank.
            launchStr.setText(StringUtils.isEmpty(nPingZListBean.getApplyOfficeType()) ? "" :
                    nPingZListBean.getApplyOfficeType().equals("3") ? "代售点" : "平台");
            affiliationStr.setText(StringUtils.nullToString(nPingZListBean.getOfficeName()).toString());
            groupStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBranchPayPlatform()));
            platformStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getPlatformPayBranch()));
            outletStr.setText(MoneyUtils.moneyTOdouhao2(nPingZListBean.getBranchPayAgent()));
            dataRec.setVisibility(View.VISIBLE);
            czLayout2.setVisibility(View.GONE);
            List<AgencyBean.Process> dataList = nPingZListBean.getProcessList();
            // The list is bound only when there is at least one process entry; with a null or
            // empty list no adapter is set, so no row opens any panel.
            if (dataList != null && dataList.size() > 0)
                setDataList(dataList);

        }
    }

    private void setDataList(List<AgencyBean.Process> datas) {
        // A later call only hands the new list to the existing adapter; the first call sets a
        // vertical layout manager and creates the adapter.
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(NAdminPingZDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        dataRec.setLayoutManager(layoutManager);
        // The row binder also changes activity-level views and fields (panels, submit text,
        // refuseReason, state, type, butSc), so what the screen offers depends on which rows have
        // been bound and in what order.
        mAdapter = new BaseRecycleAdapter<AgencyBean.Process>(NAdminPingZDetailsActivity.this, R.layout.n_ping_z_flow_item, datas) {
            @Override
            public void convert(BaseRecycleHolder holder, AgencyBean.Process data, int position) {
                try {
                    ImageView icon = (ImageView) holder.getView(R.id.icon);
                    ImageView mark = (ImageView) holder.getView(R.id.mark);
                    View line = (View) holder.getView(R.id.line);
                    TextView hint = (TextView) holder.getView(R.id.hint);
                    TextView timeStr = (TextView) holder.getView(R.id.time);
                    TextView name = (TextView) holder.getView(R.id.name);
                    TextView but = (TextView) holder.getView(R.id.but);
                    // The row button starts hidden and only the cases below that need it show it
                    // again, since recycled rows may carry a previous row's visibility.
                    but.setVisibility(View.GONE);
                    name.setText(StringUtils.nullToString(data.getOperatorName()).toString());
                    // Only the last row hides its connector line: with 3 entries, positions 0 and
                    // 1 show it and position 2 hides it.
                    if ((datas.size() - 1) == position)
                        line.setVisibility(View.GONE);
                    else
                        line.setVisibility(View.VISIBLE);
                    // If process or processState matches no case, markInt stays 0 and hintStr
                    // stays empty for this row.
                    int markInt = 0;
                    String hintStr = "";
                    timeStr.setVisibility(View.VISIBLE);
                    // process picks the step and its icon, and processState the outcome, read from
                    // the hint texts as 0 pending, 1 agreed or done, 2 refused, 3 failed.
                    switch (data.getProcess()) {
                        case 0:
                            icon.setImageResource(R.drawable.n_chezhan);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "车站确认：待确认";
                                    markInt = R.drawable.n_dengdai;

                                    break;
                                case 1:
                                    hintStr = "车站确认：是 (同意)";
                                    markInt = R.drawable.n_queren;
                                    break;
                                case 2:
                                    hintStr = "车站确认：否 (拒绝)";
                                    markInt = R.drawable.n_jujue;
                                    // A refusal writes its reason into the single activity-level
                                    // refuseReason view, so with several refused rows the one
                                    // bound last is shown.
                                    refuseReason.setVisibility(View.VISIBLE);
                                    refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()).toString());
                                    break;
                                case 3:
                                    hintStr = "车站确认：失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                        case 1:
                            icon.setImageResource(R.drawable.n_pingtai);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "平台确认：待确认";
                                    markInt = R.drawable.n_dengdai;
                                    // A pending platform confirmation hides the timeline and opens
                                    // the approve/reject panel; submit then reaches
                                    // platformConfirm unless state or type is set.
                                    dataRec.setVisibility(View.GONE);
                                    czLayout.setVisibility(View.VISIBLE);
                                    czLayoutTop.setVisibility(View.VISIBLE);
                                    submit.setText("确定");
                                    break;
                                case 1:
                                    hintStr = "平台确认：是 (同意)";
                                    markInt = R.drawable.n_queren;
                                    break;
                                case 2:
                                    hintStr = "平台确认：否 (拒绝)";
                                    markInt = R.drawable.n_jujue;
                                    refuseReason.setVisibility(View.VISIBLE);
                                    refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()).toString());

                                    break;
                                case 3:
                                    hintStr = "平台确认：失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;

                        case 2:
                            icon.setImageResource(R.drawable.n_jituan);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "集团确认：待确认";
                                    markInt = R.drawable.n_dengdai;

                                    break;
                                case 1:
                                    hintStr = "集团确认：是 (同意)";
                                    markInt = R.drawable.n_queren;
                                    break;
                                case 2:
                                    hintStr = "集团确认：否 (拒绝)";
                                    markInt = R.drawable.n_jujue;
                                    refuseReason.setVisibility(View.VISIBLE);
                                    refuseReason.setText("拒绝理由：" + StringUtils.nullToString(data.getReason()).toString());
                                    // Resubmission is offered only if type was already set by a
                                    // bound row with process 6 or 7 and state 1; type 1 shows
                                    // reapply and any other set value shows relaunch.
                                    if (type != -1) {
                                        czLayout.setVisibility(View.VISIBLE);
                                        czLayoutTop.setVisibility(View.GONE);
                                        if (type == 1)
                                            submit.setText("重新申请");
                                        else
                                            submit.setText("重新发起");
                                    }
                                    break;
                                case 3:
                                    hintStr = "集团确认：失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                        case 3:
                            // Steps 1, 3, 6 and 7 share the platform icon, while steps 2 and 4
                            // share the group icon.
                            icon.setImageResource(R.drawable.n_pingtai);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "退款处理：平台待付款";
                                    markInt = R.drawable.n_dengdai;
                                    but.setVisibility(View.VISIBLE);
                                    but.setText("上传付款凭证");
                                    // Kept so that bt_cancel can show this button again after the
                                    // upload panel is closed.
                                    butSc = but;
                                    break;
                                case 1:
                                    hintStr = "退款处理：平台已付款";
                                    markInt = R.drawable.n_queren;
                                    but.setVisibility(View.VISIBLE);
                                    but.setText("查看付款凭证");
                                    // Only the submit text changes here; this case does not make
                                    // the panel holding submit visible.
                                    submit.setText("已完成退款");
                                    break;
                                case 2:
                                    hintStr = "退款处理：平台拒绝付款";
                                    markInt = R.drawable.n_jujue;
                                    break;
                                case 3:
                                    hintStr = "退款处理：平台付款失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                        case 4:
                            icon.setImageResource(R.drawable.n_jituan);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "集团退款：待集团付款";
                                    markInt = R.drawable.n_dengdai;

                                    break;
                                case 1:
                                    hintStr = "集团退款：集团已付款";
                                    markInt = R.drawable.n_queren;
                                    but.setVisibility(View.VISIBLE);
                                    but.setText("查看付款凭证");
                                    break;
                                case 2:
                                    hintStr = "集团退款：集团已拒绝";
                                    markInt = R.drawable.n_jujue;
                                    break;
                                case 3:
                                    hintStr = "集团退款：失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                        case 5:
                            icon.setImageResource(R.drawable.n_yiqueren);
                            switch (data.getProcessState()) {
                                case 0:
                                    // With state 1, submit sends receive regardless of type or the
                                    // approve choice.
                                    state = 1;
                                    hintStr = "收款确认：待确认收款";
                                    markInt = R.drawable.n_dengdai;
                                    czLayout.setVisibility(View.VISIBLE);
                                    czLayoutTop.setVisibility(View.GONE);
                                    submit.setText("确认收款");

                                    break;
                                case 1:
                                    hintStr = "收款确认：已确认收款";
                                    markInt = R.drawable.n_queren;
                                    break;
                                case 2:
                                    hintStr = "收款确认：已拒绝收款";
                                    markInt = R.drawable.n_jujue;
                                    break;
                                case 3:
                                    hintStr = "收款确认：收款失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                        case 6:
                            icon.setImageResource(R.drawable.n_pingtai);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "平台申请：平台待申请";
                                    markInt = R.drawable.n_dengdai;
                                    but.setVisibility(View.VISIBLE);
                                    but.setText("申请退款");

                                    break;
                                case 1:
                                    hintStr = "平台申请：平台已申请";
                                    // type 1 makes a later submit call platformApply; the matching
                                    // step 7 case sets type 2, which makes it call platformLaunch.
                                    type = 1;
                                    markInt = R.drawable.n_queren;
                                    break;
                                case 2:
                                    hintStr = "平台申请：平台已拒绝";
                                    markInt = R.drawable.n_jujue;
                                    break;
                                case 3:
                                    hintStr = "平台申请：申请失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                        case 7:
                            icon.setImageResource(R.drawable.n_pingtai);
                            switch (data.getProcessState()) {
                                case 0:
                                    hintStr = "平台发起：平台待发起";
                                    markInt = R.drawable.n_dengdai;
                                    but.setVisibility(View.VISIBLE);
                                    but.setText("发起退款");
                                    break;
                                case 1:
                                    hintStr = "平台发起：平台已发起";
                                    type = 2;
                                    markInt = R.drawable.n_queren;
                                    break;
                                case 2:
                                    hintStr = "平台发起：平台已拒绝";
                                    markInt = R.drawable.n_jujue;
                                    break;
                                case 3:
                                    hintStr = "平台发起：已失败";
                                    markInt = R.drawable.n_jujue;
                                    break;
                            }
                            break;
                    }
                    mark.setImageResource(markInt);
                    hint.setText(hintStr);
                    timeStr.setText(StringUtils.nullToString(data.getProcessDate()).toString());
                    // The button's action comes from this row's own process and state: process 3
                    // state 0 opens the voucher upload panel, process 6 or 7 state 0 send apply or
                    // launch at once, and any other shown button, the view-voucher ones, opens the
                    // voucher image.
                    but.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (data.getProcess() == 3 && data.getProcessState() == 0) {
                                czLayout2.setVisibility(View.VISIBLE);
                                butSc.setVisibility(View.GONE);
                            } else if (data.getProcess() == 6 && data.getProcessState() == 0) {
                                platformApply();
                            } else if (data.getProcess() == 7 && data.getProcessState() == 0) {
                                platformLaunch();
                            } else {
                                // The voucher address is H5_CSS followed by the row's payment
                                // voucher path, with dataRec passed along.
                                myEnlargeImage(H5_CSS + data.getPaymentVoucher(), dataRec);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        };
        dataRec.setAdapter(mAdapter);
    }

    /**
     * 平台确认
     */
    private void platformConfirm() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", nPingZListBean.getId());
            json.put("state", isOk);
            // The reason is read from the edit box even when approving; onViewClicked insists on
            // it only when isOk is 0.
            json.put("reason", edit.getText().toString());
            // The reply is handled under the same constant in dataSuccess.
            requestNet(API_ADMIN_platformConfirm, json, API_ADMIN_platformConfirm, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 平台 付款上传回执
     */
    private void platformPaymentOffline() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id", nPingZListBean.getId());
            // The key list and file list pair by index, so "image" names the single file; the only
            // caller is bt_confirm, after its null check on imgFile.
            List<String> fileKeyStrings = new ArrayList<>();
            List<File> files = new ArrayList<>();
            fileKeyStrings.add("image");
            files.add(imgFile);
            requestNetFile(API_ADMIN_platformPaymentOffline, params, fileKeyStrings, API_ADMIN_platformPaymentOffline, files, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 平台申请
     */
    private void platformApply() {
        try {
            // Sent straight from the row button of a pending application, or from submit when type
            // is 1; the body carries only the record id.
            JSONObject json = new JSONObject();
            json.put("id", nPingZListBean.getId());
            requestNet(API_ADMIN_platformApply, json, API_ADMIN_platformApply, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 平台发起的
     */
    private void platformLaunch() {
        try {
            // Sent straight from the row button of a pending launch, or from submit when type is
            // 2; the body carries only the record id.
            JSONObject json = new JSONObject();
            json.put("id", nPingZListBean.getId());
            requestNet(API_ADMIN_platformLaunch, json, API_ADMIN_platformLaunch, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认收款
     */
    private void receive() {
        try {
            // Called only from submit when state is 1.
            JSONObject json = new JSONObject();
            json.put("id", nPingZListBean.getId());
            requestNet(API_ADMIN_receive, json, API_ADMIN_receive, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccessFile(String datas, String url, boolean showDialog) {
        super.dataSuccessFile(datas, url, showDialog);
        // Only the voucher upload reply is handled here: null shows a failure toast, code "0"
        // shows success and closes the screen, any other code shows the server message, and a
        // parse error shows the failure toast.
        switch (url) {
            case API_ADMIN_platformPaymentOffline:
                if (datas == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseResult baseResult = gson.fromJson(datas, new TypeToken<BaseResult>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("成功");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
        }
    }

    @Override
    protected void dataSuccess(JSONObject datas, String url, String pageNo) {
        super.dataSuccess(datas, url, pageNo);
        // Confirm, launch and apply replies share one pattern: null shows a failure toast, code
        // "0" shows success and closes the screen, any other code shows the server message, and a
        // parse error shows the failure toast.
        switch (url) {
            case API_ADMIN_platformConfirm:
                if (datas == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseResult baseResult = gson.fromJson(datas.toString(), new TypeToken<BaseResult>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("成功");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            case API_ADMIN_receive:
                // Unlike the other cases, a null receive reply is ignored without any toast.
                if (datas != null) {
                    try {

                        Gson gson = new Gson();
                        // This case parses into BaseResult<Object> and the others into raw
                        // BaseResult; both read only code and msg.
                        BaseResult baseResult = gson.fromJson(datas.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult.getCode().equals("0")) {
                            showToast("确认成功");
                            finish();
                        } else
                            showToast(baseResult.getMsg());
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                }
                break;
            case API_ADMIN_platformLaunch:
                if (datas == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseResult baseResult = gson.fromJson(datas.toString(), new TypeToken<BaseResult>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("成功");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            case API_ADMIN_platformApply:
                if (datas == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseResult baseResult = gson.fromJson(datas.toString(), new TypeToken<BaseResult>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("成功");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;

        }
    }

    @OnClick({R.id.tv_back, R.id.ok, R.id.no, R.id.submit, R.id.up_img_layout, R.id.bt_confirm, R.id.bt_cancel})
    public void onViewClicked(View view) {
        // When repeatClick2 returns false for this view id the tap is dropped, so every action
        // below sits behind that check.
        if (!RepeatClickUtils.repeatClick2(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ok:
                // Approving hides the reason box; text already typed stays in it and is still sent
                // by platformConfirm.
                isOk = 1;
                okIcon.setSelected(true);
                noIcon.setSelected(false);
                edit.setVisibility(View.GONE);
                break;
            case R.id.no:
                // Rejecting shows the reason box, which submit then requires to be non-empty.
                isOk = 0;
                okIcon.setSelected(false);
                noIcon.setSelected(true);
                edit.setVisibility(View.VISIBLE);
                break;
            case R.id.submit:
                // Submit priority: `state` == 1 wins, then a set `type`, then the platform
                // confirmation.
                if (type != -1 && state != 1) {
                    // Example: type 1 with state 0 sends platformApply, and type 2 with state 0
                    // sends platformLaunch.
                    if (type == 1)
                        platformApply();
                    else
                        platformLaunch();
                    return;
                }
                if (state == 1) {
                    receive();
                } else {
                    // With neither flag set, a rejection needs a reason, while an approval is sent
                    // even with the box empty.
                    if (isOk == 0 && StringUtils.isEmpty(edit.getText().toString())) {
                        showToast("请输入拒绝理由");
                        return;
                    }
                    platformConfirm();
                }
                break;
            case R.id.up_img_layout:
                photoClick();
                break;
            case R.id.bt_confirm:
                // The upload needs a picked image first, so nothing is sent until onActivityResult
                // has set imgFile.
                if (imgFile == null) {
                    showToast("请选择付款凭证");
                    return;
                }
                platformPaymentOffline();
                break;
            case R.id.bt_cancel:
                czLayout2.setVisibility(View.GONE);
                // butSc is set only when the row with process 3 and state 0 was bound, which is
                // also the only row whose button opens this panel.
                butSc.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 选择图片
     */
    public void photoClick() {
        // Single image with a camera entry; request code 2 is what onActivityResult checks for.
        ImagePicker imagePicker = new ImagePicker();
        imagePicker.pickType(ImagePickType.SINGLE) //设置选取类型
                .maxNum(1)                   //设置最大选择数量
                .needCamera(true)                //在界面中显示相机入口
                .cachePath(DeviceUtils.getDiskCachePath(this)) //自定义缓存路径
                .displayer(new GlideImageDisplayer())//自定义图片加载实现
                .start(this, 2); // 启动
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with data for request code 2 is handled; the first picked image
        // becomes the voucher file, is previewed in upImg, and the placeholder icon is hidden.
        if (requestCode == 2 && data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageBean> list = data.getParcelableArrayListExtra("ImageBeans");
            imgFile = new File(list.get(0).getImagePath());
            Glide.with(this).load(imgFile).into(upImg);
            up_img_icon.setVisibility(View.GONE);

        }
    }
}
