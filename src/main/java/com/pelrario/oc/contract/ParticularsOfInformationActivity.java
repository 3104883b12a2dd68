/*
 * Shows a sales outlet's supplementary details. On creation it binds the views, sets the title,
 * and hides the change button when the logged-in user's office audit state is "0"; it then
 * requests the office info. dataSuccess parses the reply with Gson into dataBean, fills the text
 * fields, maps the agent and type codes to labels, and requests each non-empty document image with
 * a tag from "1" to "8". initImage registers the callback that uses Glide to route each returned
 * file, by tag, into its ImageView. The change button hands dataBean to
 * SupplementaryInformationActivity. An OK result from that screen is posted on EventBus before
 * this one closes.
 */
package com.pelrario.oc.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.util.ObjectSaveUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 代售点资料补充详情
 */
public class ParticularsOfInformationActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_text)
    TextView tv_text;

    /**
     * 代售点名称
     */
    @InjectView(R.id.et_Team_name)
    TextView et_Team_name;
    /**
     * 地理区域
     */
    @InjectView(R.id.tv_Geographical_area)
    TextView tv_Geographical_area;
    /**
     * 管辖区域
     */
    @InjectView(R.id.tv_Jurisdiction_area)
    TextView tv_Jurisdiction_area;
    /**
     * 首次代理TextView
     */
    @InjectView(R.id.tv_First_Agent)
    TextView tv_First_Agent;
    /**
     * 窗口编号
     */
    @InjectView(R.id.et_Window_number)
    TextView et_Window_number;
    /**
     * 类型
     */
    @InjectView(R.id.tv_type)
    TextView tv_type;
    /**
     * 保证金额度
     */
    @InjectView(R.id.et_Deposit_amount)
    TextView et_Deposit_amount;
    /**
     * 身份证图片
     */
    @InjectView(R.id.iv_idNum_Positive)
    ImageView iv_idNum_Positive;
    /**
     * 身份证其它面
     */
    @InjectView(R.id.iv_idNum_otherSide)
    ImageView iv_idNum_otherSide;
    /**
     * 负责人名称
     */
    @InjectView(R.id.tv_Name_person_charge)
    TextView tv_Name_person_charge;
    /**
     * 身份证号
     */
    @InjectView(R.id.et_ID_number)
    TextView et_ID_number;
    /**
     * 电话号码
     */
    @InjectView(R.id.et_Phone_number)
    TextView et_Phone_number;
    /**
     * 合同首页
     */
    @InjectView(R.id.iv_Contract_home_page)
    ImageView iv_Contract_home_page;
    /**
     * 合同页面
     */
    @InjectView(R.id.iv_Contract_page)
    ImageView iv_Contract_page;
    /**
     * 年检证
     */
    @InjectView(R.id.iv_Annual_inspection_certificate)
    ImageView iv_Annual_inspection_certificate;
    /**
     * 银行流水
     */
    @InjectView(R.id.iv_Bank_running_water)
    ImageView iv_Bank_running_water;
    /**
     * 存款回执单
     */
    @InjectView(R.id.iv_Deposit_slip)
    ImageView iv_Deposit_slip;
    /**
     * 授权证书
     */
    @InjectView(R.id.iv_Certificate_authorization)
    ImageView iv_Certificate_authorization;

    /**
     * Holds this activity so the image callback can check its lifecycle and give Glide a context.
     * It is set in onCreate right after injection.
     */
    ParticularsOfInformationActivity ins;

    /**
     * Office info from the latest getOfficeInfo reply. It stays null until dataSuccess runs, and
     * it is what the change button saves for the next screen.
     */
    private ParticularsOfInformationBean.DataBean dataBean;
    private Intent intent;

    /**
     * The logged-in user, taken from MyApplication in iniView. Only its office name is displayed;
     * every other field comes from dataBean.
     */
    private LoginNewBean.DataBean dataBeans;
    public static String IDINTENT_TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars_of_information);
        // Must follow setContentView, because inject finds the fields' views in the layout that
        // was just set. Every view access below depends on this.
        ButterKnife.inject(this);
        ins = this;

        iniView();
    }

    private void iniView() {
        tv_text.setText("变更");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点资料补充详情");
        dataBeans = MyApplication.getLoginUser();

        // Reads the login user again instead of using dataBeans. An audit state of "0" hides the
        // change button; any other value leaves it visible.
        String auditState = MyApplication.getLoginUser().getOffice().getOfficeInfo().getAuditState();
        if (auditState.equals("0")) {

            tv_text.setVisibility(View.GONE);

        }

        //获取网点信息
        getOfficeInfo();
    }


    private void getOfficeInfo() {
        // Sends an empty JSON body. The same URL string is the value dataSuccess matches to
        // recognise this reply.
        requestNet("https://oc.example/app/user/getOfficeInfo", new JSONObject(), "https://oc.example/app/user/getOfficeInfo", "0", true, false);
    }

    /**
     * Both bound clicks arrive here, because the annotation and the injector both name tv_back and
     * tv_text.
     */
    @OnClick({R.id.tv_back, R.id.tv_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_text:
                intent = new Intent();
                // Sets a static field on the next activity before starting it, so that screen
                // reads "2" when it opens. The value stays set for any later opening as well.
                SupplementaryInformationActivity.IDINTENT_TAG = "2";

                // Passes the office info through ObjectSaveUtil under the key "particularsbean"
                // rather than as an Intent extra. Whatever dataBean holds at click time is what
                // gets saved.
                ObjectSaveUtil.saveObject(ParticularsOfInformationActivity.this, "particularsbean", dataBean);

                intent.setClass(ParticularsOfInformationActivity.this, SupplementaryInformationActivity.class);
                // Request code 100. onActivityResult does not check it, so only the result code
                // decides what happens on return.
                startActivityForResult(intent, 100);

                break;

        }
    }


    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo) {
        // Runs the base handling first, then dispatches on the request URL. Replies for any other
        // URL are ignored here.
        super.dataSuccess(json, url, pageNo);
        Gson gson = new Gson();
        switch (url) {
            case "https://oc.example/app/user/getOfficeInfo"://获取网点信息
                ParticularsOfInformationBean particularsOfInformationBean = gson.fromJson(json.toString(), ParticularsOfInformationBean.class);
                // Kept in the field for the change button. The text fields below take the outlet
                // name from the login user and join the two area names and the three jurisdiction
                // names without a separator. They turn the agent and type codes into labels
                // through getAgent and getAgentType.
                dataBean = particularsOfInformationBean.getData();

                //代售点名称
                et_Team_name.setText(dataBeans.getOffice().getName());
                //地理区域
                tv_Geographical_area.setText(dataBean.getAreaName1() + dataBean.getAreaName2());
                //管辖区域
                tv_Jurisdiction_area.setText(dataBean.getJurAreaName1() + dataBean.getJurAreaName2() + dataBean.getJurAreaName3());
                //首次代理
                tv_First_Agent.setText(getAgent(dataBean.getAgent()));
                //类型
                tv_type.setText(getAgentType(dataBean.getAgentType()));
                //窗口编号
                et_Window_number.setText(dataBean.getWinNumber());
                //保证金额度
                et_Deposit_amount.setText(dataBean.getDeposit());
                //负责人名称
                tv_Name_person_charge.setText(dataBean.getOperatorName());
                //身份证号
                et_ID_number.setText(dataBean.getOperatorIdNum());
                //电话号码
                et_Phone_number.setText(dataBean.getOperatorMobile());
                //身份证正面
                String operatorCardfornt = dataBean.getOperatorCardfornt();
                // Each document image is requested only when its path is non-null and non-empty.
                // Otherwise its ImageView keeps what the layout shows.
                if (operatorCardfornt != null && !operatorCardfornt.equals("")) {
                    // The name is the text after the last slash. For "img/2/a.jpg", lastIndexOf
                    // gives 5 and the name is "a.jpg". A path with no slash gives -1 + 1 = 0, so
                    // the whole path becomes the name.
                    String name = operatorCardfornt.substring(operatorCardfornt.lastIndexOf("/") + 1, operatorCardfornt.length());
                    // Tag "1" matches the initImage case that fills iv_idNum_Positive. The blocks
                    // below use "2" to "8" in the same order as that switch.
                    postGetImag(ParticularsOfInformationActivity.this, operatorCardfornt, operatorCardfornt, 0, false, "1", name, true, false);

                }
                //身份证其他面
                String operatorCardrear = dataBean.getOperatorCardrear();

                if (operatorCardrear != null && !operatorCardrear.equals("")) {
                    String name = operatorCardrear.substring(operatorCardrear.lastIndexOf("/") + 1, operatorCardrear.length());
                    postGetImag(ParticularsOfInformationActivity.this, operatorCardrear, operatorCardrear, 0, false, "2", name, true, false);
                }
                //合同首页
                String staContIndex = dataBean.getStaContIndex();
                if (staContIndex != null && !staContIndex.equals("")) {
                    String name = staContIndex.substring(staContIndex.lastIndexOf("/") + 1, staContIndex.length());
                    postGetImag(ParticularsOfInformationActivity.this, staContIndex, staContIndex, 0, false, "3", name, true, false);
                }
                //合同页面
                String staContLast = dataBean.getStaContLast();

                if (staContLast != null && !staContLast.equals("")) {
                    String name = staContLast.substring(staContLast.lastIndexOf("/") + 1, staContLast.length());
                    postGetImag(ParticularsOfInformationActivity.this, staContLast, staContLast, 0, false, "4", name, true, false);

                }
                //年检证
                String staDepInsp = dataBean.getStaDepInsp();

                if (staDepInsp != null && !staDepInsp.equals("")) {
                    String name = staDepInsp.substring(staDepInsp.lastIndexOf("/") + 1, staDepInsp.length());
                    postGetImag(ParticularsOfInformationActivity.this, staDepInsp, staDepInsp, 0, false, "5", name, true, false);
                }
                //银行流水
                String bankFlow = dataBean.getBankFlow();

                if (bankFlow != null && !bankFlow.equals("")) {
                    String name = bankFlow.substring(bankFlow.lastIndexOf("/") + 1, bankFlow.length());
                    postGetImag(ParticularsOfInformationActivity.this, bankFlow, bankFlow, 0, false, "6", name, true, false);
                }
                //存款回执单
                String staDeposit = dataBean.getStaDeposit();

                if (staDeposit != null && !staDeposit.equals("")) {
                    String name = staDeposit.substring(staDeposit.lastIndexOf("/") + 1, staDeposit.length());
                    postGetImag(ParticularsOfInformationActivity.this, staDeposit, staDeposit, 0, false, "7", name, true, false);

                }
                //授权证书
                String fareAuthorization = dataBean.getFareAuthorization();

                if (fareAuthorization != null && !fareAuthorization.equals("")) {
                    String name = fareAuthorization.substring(fareAuthorization.lastIndexOf("/") + 1, fareAuthorization.length());
                    postGetImag(ParticularsOfInformationActivity.this, fareAuthorization, fareAuthorization, 0, false, "8", name, true, false);
                }
                // Registers the callback that places returned images by tag. It is set after the
                // requests above are made, once on each reply for this URL.
                initImage();
                break;
        }
    }

    private void initImage() {
        setImgResultLinsteners(new ImgResults() {

            @Override
            public void getImageFile(File file, String img_url, String serverUrl, int position, String imgTag, String name) {
                // Drops results that arrive after the activity has begun finishing or has been
                // destroyed, since Glide cannot start a load for a destroyed activity.
                if (ins.isDestroyed() || ins.isFinishing())
                    return;
                // Unknown tags fall through with no effect. Every case loads the file and shows
                // image_card_bg if Glide fails to load it.
                switch (imgTag) {

                    case "1":
                        //身份证正面
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_idNum_Positive);

                        break;

                    case "2":
                        //身份证其他面
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_idNum_otherSide);

                        break;
                    case "3":
                        //合同首页
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_Contract_home_page);

                        break;
                    case "4":
                        //合同页面
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_Contract_page);

                        break;
                    case "5":
                        //年检证
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_Annual_inspection_certificate);

                        break;
                    case "6":
                        //银行流水
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_Bank_running_water);

                        break;
                    case "7":
                        //存款回执单
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_Deposit_slip);

                        break;
                    case "8":
                        //授权证书
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_Certificate_authorization);

                        break;
                }
            }
        });
    }

    /**
     * 根据数字获取类型
     */
    private String getAgentType(String agentType) {
        // Maps "0" and "1" as the inline comment states. Any other code leaves the empty string,
        // so tv_type shows blank.
        String type = "";
        switch (agentType) {//0-直营，1-承包
            case "0":
                type = "直营";
                break;
            case "1":
                type = "承包";
                break;
        }
        return type;
    }

    /**
     * 根据数字获取类型
     */
    private String getAgent(String agent) {
        // Codes "0" to "3" map to the four labels. Any other value yields an empty label in
        // tv_First_Agent.
        String agentType = "";
        switch (agent) {//代理类型，0-个体户，1-铁青，2-邮政，3-公司
            case "0":
                agentType = "个体户";
                break;
            case "1":
                agentType = "铁青";
                break;
            case "2":
                agentType = "邮政";
                break;

            case "3":
                agentType = "公司";
                break;
        }
        return agentType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen, whatever the request code. A MessagesBean carrying "2"
        // is posted on the default EventBus first, so subscribers hear of the change before
        // finish.
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new MessagesBean("2"));
            finish();
        }
    }
}
