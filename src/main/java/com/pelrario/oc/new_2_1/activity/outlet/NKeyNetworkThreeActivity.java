/*
 * Collects the last page of a multi-step onboarding form, prefilled from serialized beans and
 * image addresses passed in the intent, and posts everything to the server in one request.
 * Requests made through the inherited requestNet come back to dataSuccess, which branches on the
 * request address to build the agreement text, feed the province/city picker, list industries or
 * handle the submit result. The three-level jurisdiction dialog instead uses Volley requests
 * directly and hands parsed lists to mHandler. Pickers and spinner pop-ups write a display label
 * into a field and a numeric or code value into a member, and onViewClicked validates both before
 * calling submit.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.MySpinerAdapter;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.RegionB;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.custom.LoginMaterialCheckBox;
import com.pelrario.oc.custom.picket.AddressPickerPopWin;
import com.pelrario.oc.custom.picket.LoopScrollListener;
import com.pelrario.oc.new_2_1.bean.NImageMessageBean;
import com.pelrario.oc.new_2_1.bean.NNetworkBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.user.WebActivity;
import com.pelrario.oc.util.RegexUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.util.SpinerPopWindow;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.TypeUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键入网资料补充Activity
 */
public class NKeyNetworkThreeActivity extends BaseActivity implements MySpinerAdapter.IOnItemSelectListener {
    /**
     * These views are filled by the injector during onCreate and must not be read before
     * ButterKnife.inject has run.
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.autonym_name_str)
    EditText autonymNameStr;
    @InjectView(R.id.autonym_papers_str)
    TextView autonymPapersStr;
    @InjectView(R.id.autonym_number_str)
    EditText autonymNumberStr;
    @InjectView(R.id.autonym_location_str)
    TextView autonymLocationStr;
    @InjectView(R.id.autonym_address_str)
    EditText autonymAddressStr;
    @InjectView(R.id.autonym_industry_str)
    TextView autonymIndustryStr;
    @InjectView(R.id.autonym_phone_str)
    EditText autonymPhoneStr;
    @InjectView(R.id.team_papers_str)
    EditText teamPapersStr;
    @InjectView(R.id.team_mark_str)
    EditText teamMarkStr;
    @InjectView(R.id.team_register_str)
    TextView teamRegisterStr;
    @InjectView(R.id.team_address_str)
    EditText teamAddressStr;
    @InjectView(R.id.team_tmt_str)
    TextView teamTmtStr;
    @InjectView(R.id.team_phone_str)
    EditText teamPhoneStr;
    @InjectView(R.id.corp_name_str)
    EditText corpNameStr;
    @InjectView(R.id.corp_card_str)
    EditText corpCardStr;
    @InjectView(R.id.corp_phone_str)
    EditText corpPhoneStr;
    @InjectView(R.id.corp_lx_name_str)
    EditText corpLxNameStr;
    @InjectView(R.id.supplement_name_str)
    EditText supplementNameStr;
    @InjectView(R.id.supplement_area_str)
    TextView supplementAreaStr;
    @InjectView(R.id.supplement_administer_str)
    TextView supplementAdministerStr;
    @InjectView(R.id.supplement_win_str)
    EditText supplementWinStr;
    @InjectView(R.id.supplement_agency_str)
    TextView supplementAgencyStr;
    @InjectView(R.id.supplement_type_str)
    TextView supplementTypeStr;
    @InjectView(R.id.supplement_deposit_str)
    EditText supplementDepositStr;
    @InjectView(R.id.supplement_phone_str)
    EditText supplementPhoneStr;
    @InjectView(R.id.agreement)
    LinearLayout agreement;
    @InjectView(R.id.tv_a)
    TextView tvA;
    @InjectView(R.id.checkBox)
    LoginMaterialCheckBox checkBox;

    /**
     * Starts true and turns false only when the protocol request returns a successful code with an
     * empty list. While it is true, submitting requires the agreement checkbox to be ticked.
     */
    private boolean haveXy = true;//是否有协议标识
    //申请入网业务受理营业网点Id
    private String targetOfficeId = "";
    //身份证正面
    private String imgUrl1 = "";
    //身份证反面
    private String imgUrl2 = "";
    //营业执照
    private String imgUrl3 = "";
    //个人证件照正面
    private String imgUrl4 = "";
    //个人证件照反面
    private String imgUrl5 = "";
    //劳动合同一页
    private String imgUrl6 = "";
    //劳动合同最后一页
    private String imgUrl7 = "";
    /**
     * Like the other image addresses, this is overwritten in initView by the intent extra of the
     * same name. A missing extra gives null there, and submit passes it on as staDepInspSrc.
     */
    private String imgUrl8 = "";
    //银行流水
    private String imgUrl9 = "";
    /**
     * Sent as staDepositSrc by submit. Its only source is the imgUrl10 intent extra.
     */
    private String imgUrl10 = "";
    /**
     * Sent as fareAuthorizationSrc by submit. Its only source is the imgUrl11 intent extra.
     */
    private String imgUrl11 = "";

    /**
     * Built anew by showAddressPicker each time the picker opens. After that, a later city
     * response only swaps its city column through setCity.
     */
    private AddressPickerPopWin pickerPopWin;
    /**
     * The province list acts as a cache. Once both it and listCity hold data, the three address
     * fields open the picker without any new request.
     */
    List<RegionB.DataBean> listPri = new ArrayList<>();
    /**
     * Holds the cities for the province currently in view. It is replaced on every city response.
     */
    List<RegionB.DataBean> listCity = new ArrayList<>();
    /**
     * isShowCity decides what the next city response does: open a new picker (true) or refresh the
     * open one (false). tagAddress records which address field opened the picker: 1 for the
     * operator location, 2 for the company register address, 3 for the supplement area.
     */
    private boolean isShowCity = true;
    //标记地址
    private int tagAddress = -1;

    //行业列表
    private int tradeListType = 1;//行业类型1 2
    /**
     * Industries are fetched once and then reused. tradeListType (1 for the operator, 2 for the
     * company) decides which label and which industry member a pick from this list updates.
     */
    private List<CurrencyB> tradeList = new ArrayList<>();
    /**
     * credentialTypeV, agentV and agentTypeV use -1 to mean "not chosen yet". onViewClicked blocks
     * submission while any of them is still -1, so submit never sends "-1".
     */
    private int credentialTypeV = -1;//证件类型
    private int agentV = -1;//第一代理人
    private int agentTypeV = -1;//代理类型
    /**
     * These hold the value side of the picked industry entry, and submit sends them as industry
     * and companyIndustry. They stay empty unless a pick is made, because prefill does not set
     * them.
     */
    private String operatorIndustry = "";//行业X
    private String companyIndustry = "";//行业Y

    /**
     * Created in initPop. It renders the legal-type and industry lists and routes a pick back
     * through popItemClick with a type string that selects the branch.
     */
    private EjectionPositionPop ejectionPositionPop;
    Gson gson = new Gson();
    /**
     * The beans are read once in initView to prefill the form. They are not consulted again when
     * the form is submitted.
     */
    private NImageMessageBean nImageMessageBean;
    private NNetworkBean nNetworkBean;
    /**
     * These refer to views inside the jurisdiction dialog. They are reassigned each time
     * choiceManageAreaDialog inflates a new dialog, so the spinner callbacks always write into the
     * dialog that is currently open.
     */
    private RelativeLayout rl_choiceOneLevel, rl_choiceTwoLevel, rl_choiceThirdLevel;
    private TextView tv_oneLevel, tv_twoLevel, tv_thirdLevel;
    String tempLegalType;
    private Button bt_complete;
    /**
     * These codes are the cascade state. The level-2 row stays locked until oneLevelCode is set,
     * and the level-3 row stays locked until twoLevelCode is set.
     */
    private String oneLevelCode = "";
    private String twoLevelCode = "";
    private String threeLevelCode = "";
    private String threeLevel;
    private String twoLevel;
    private String oneLevel;
    /**
     * Holds the joined "level1/level2/level3" label built when the dialog is completed. It is
     * shown in supplementAdministerStr and sent as jurArea.
     */
    private String manageArea;
    /**
     * These are parallel lists: the name at index i belongs to the code at index i. onItemClick
     * relies on that when it turns a spinner position into both a label and a code.
     */
    private List<String> oneLevelCodeList = new ArrayList<>();
    private List<String> oneLevelNameList = new ArrayList<>();
    private List<String> twoLevelCodeList = new ArrayList<>();
    private List<String> twoLevelNameList = new ArrayList<>();
    private List<String> threeLevelNameList = new ArrayList<>();
    private List<String> threeLevelCodeList = new ArrayList<>();
    /**
     * These message ids tell mHandler which level's name and code lists a parsed response belongs
     * to.
     */
    private static final int MANAGEAREA_LIST = 4;
    private static final int MANAGEAREA2_LIST = 5;
    private static final int MANAGEAREA3_LIST = 6;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * CHOICE_TAG records which spinner is open ("4" to "6" for jurisdiction levels, "7" for agent,
     * "8" for agent type). It must be set before the window is shown, because onItemClick branches
     * on it.
     */
    private String CHOICE_TAG;
    /**
     * A Handler made with the no-argument constructor attaches to the thread that builds the
     * activity, so its handleMessage runs on the UI thread. The worker threads in the area
     * requests post their lists here.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The level-1 list is appended to without clearing first. It is loaded once from
                // initData, not on every pick.
                case MANAGEAREA_LIST:
                    List<User> manageAreaList = (List<User>) msg.obj;
                    for (User data : manageAreaList) {
                        oneLevelCodeList.add(data.getOneLevelCode());
                        oneLevelNameList.add(data.getOneLevelName());
                    }
                    break;
                case MANAGEAREA2_LIST:
                    List<User> threeLeveAreaList = (List<User>) msg.obj;
                    // Levels 2 and 3 are cleared before they are refilled, so each new parent
                    // selection replaces the previous children.
                    twoLevelNameList.clear();
                    twoLevelCodeList.clear();
                    for (User data : threeLeveAreaList) {
                        twoLevelNameList.add(data.getTwoLevelName());
                        twoLevelCodeList.add(data.getTwoLevelCode());
                    }
                    break;
                case MANAGEAREA3_LIST:
                    List<User> fourLevelAreaList = (List<User>) msg.obj;
                    threeLevelNameList.clear();
                    threeLevelCodeList.clear();
                    for (User data : fourLevelAreaList) {
                        threeLevelNameList.add(data.getThreeLevelName());
                        threeLevelCodeList.add(data.getThreeLevelCode());
                    }
                    break;
            }
        }
    };
    /**
     * These are fixed option labels for the agent and agent type spinners, filled in initData.
     * setFristAgent and setAgentType turn the label at the picked position into the numeric code.
     */
    private List<String> fristAgentList = new ArrayList<>();
    private List<String> agentTypeList = new ArrayList<>();


    /**
     * The order matters. inject fills the view fields that initView writes to, initData starts the
     * protocol and level-1 requests, and initPop creates the pop-up used by later industry and
     * legal-type clicks. Adding the activity to grActivitylist lets the back confirmation finish
     * it along with the others.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_key_network_three_activity);
        ButterKnife.inject(this);
        MyApplication.grActivitylist.add(NKeyNetworkThreeActivity.this);
        initView();
        initData();
        initPop();
    }


    /**
     * Sets the title, copies the office id and image addresses from the intent, and prefills the
     * form in two passes. nImageMessageBean fills names, id numbers and addresses, then
     * nNetworkBean fills phones, supplement data and the coded choices. Because nNetworkBean is
     * applied second, its credential type overrides the one inferred from the first bean.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("一键入网");
        setTitleName(tvTitle.getText().toString() + "_" + "资料填写");
        // getStringExtra returns null for a missing key, so these members can end up null rather
        // than the empty strings they start with.
        this.targetOfficeId = getIntent().getStringExtra("targetOfficeId");
        this.imgUrl1 = getIntent().getStringExtra("imgUrl1");
        this.imgUrl2 = getIntent().getStringExtra("imgUrl2");
        this.imgUrl3 = getIntent().getStringExtra("imgUrl3");
        this.imgUrl4 = getIntent().getStringExtra("imgUrl4");
        this.imgUrl5 = getIntent().getStringExtra("imgUrl5");
        this.imgUrl6 = getIntent().getStringExtra("imgUrl6");
        this.imgUrl7 = getIntent().getStringExtra("imgUrl7");
        this.imgUrl8 = getIntent().getStringExtra("imgUrl8");
        this.imgUrl9 = getIntent().getStringExtra("imgUrl9");
        this.imgUrl10 = getIntent().getStringExtra("imgUrl10");
        this.imgUrl11 = getIntent().getStringExtra("imgUrl11");

        nImageMessageBean = (NImageMessageBean) getIntent().getSerializableExtra("nImageMessageBean");
        if (nImageMessageBean != null) {
            //真实姓名
            autonymNameStr.setText(StringUtils.nullToString(nImageMessageBean.getOperatorName()).toString());
            //证件号码
            autonymNumberStr.setText(StringUtils.nullToString(nImageMessageBean.getOperatorIdNum()).toString());
            //证件类型中文名称
            if (!StringUtils.isEmpty(nImageMessageBean.getOperatorName()) || !StringUtils.isEmpty(nImageMessageBean.getOperatorIdNum()) || !StringUtils.isEmpty(nImageMessageBean.getAreaAddress())) {
                autonymPapersStr.setText("身份证");
                credentialTypeV = 1;
            }
            //所在城市地址拼接
            autonymLocationStr.setText(StringUtils.nullToString(nImageMessageBean.getAreaAddress()).toString());
            //详细地址
            autonymAddressStr.setText(StringUtils.nullToString(nImageMessageBean.getAreaDetail()).toString());
            //公司名称
            teamPapersStr.setText(StringUtils.nullToString(nImageMessageBean.getCompanyName()).toString());
            //公司名称 补充信息
            supplementNameStr.setText(StringUtils.nullToString(nImageMessageBean.getCompanyName()).toString());

            //纳税识别号
            teamMarkStr.setText(StringUtils.nullToString(nImageMessageBean.getTaxId()).toString());
            //企业注册地址拼接
            teamRegisterStr.setText(StringUtils.nullToString(nImageMessageBean.getCompanyAreaAddress()).toString());
            //详细地址
            teamAddressStr.setText(StringUtils.nullToString(nImageMessageBean.getCompanyAreaDetail()).toString());
            //法人姓名
            corpNameStr.setText(StringUtils.nullToString(nImageMessageBean.getLegalName()).toString());
            //法人身份证号
            corpCardStr.setText(StringUtils.nullToString(nImageMessageBean.getCredentialNumber()).toString());
        }
        // Whenever the team name changes, the supplement team name is overwritten with the same
        // text. The watcher is added after the prefill, which is why the prefill sets both fields
        // itself.
        teamPapersStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                supplementNameStr.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        supplementNameStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //补充信息Intent -> NNetworkBean
        nNetworkBean = (NNetworkBean) getIntent().getSerializableExtra("nNetworkBean");
        // Each coded field is mapped to a label and a numeric member only when it is non-empty. A
        // code outside the listed cases leaves both the label and the member unchanged, so the
        // member stays -1.
        if (nNetworkBean !=null) {

            //1身份证,#2军官证,#3港澳居民来往内地通行证,#4台胞证,#5护照
            if (!StringUtils.isEmpty(nNetworkBean.getCredentialType())) {
                // For example, a credential type of "3" shows "港澳居民来往内地通行证" and sets
                // credentialTypeV to 3, the same code submit sends back.
                switch (nNetworkBean.getCredentialType()) {
                    case "1":
                        autonymPapersStr.setText("身份证");
                        credentialTypeV = 1;
                        break;
                    case "2":
                        autonymPapersStr.setText("军官证");
                        credentialTypeV = 2;
                        break;
                    case "3":
                        autonymPapersStr.setText("港澳居民来往内地通行证");
                        credentialTypeV = 3;
                        break;
                    case "4":
                        autonymPapersStr.setText("台胞证");
                        credentialTypeV = 4;
                        break;
                    case "5":
                        autonymPapersStr.setText("护照");
                        credentialTypeV = 5;
                        break;
                }
            }
            //经办人电话
            autonymPhoneStr.setText(StringUtils.nullToString(nNetworkBean.getOperatorPhone()).toString());
            //申请入网公司电话
            teamPhoneStr.setText(StringUtils.nullToString(nNetworkBean.getCompanyPhone()).toString());
            //法人信息手机号码
            corpPhoneStr.setText(StringUtils.nullToString(nNetworkBean.getLegalMobile()).toString());
            //法人信息联系人
            corpLxNameStr.setText(StringUtils.nullToString(nNetworkBean.getContactName()).toString());
            //补充信息手机号码
            supplementPhoneStr.setText(StringUtils.nullToString(nNetworkBean.getContactMobile()).toString());
            //补充信息 地址区域
            supplementAreaStr.setText(StringUtils.nullToString(nNetworkBean.getSupplementArea()).toString());
            //管辖区域
            supplementAdministerStr.setText(StringUtils.nullToString(nNetworkBean.getJurArea()).toString());
            //窗口号
            supplementWinStr.setText(StringUtils.nullToString(nNetworkBean.getWinNumber()).toString());
            // The restore labels here for codes 0 and 3 ("个人", "企业") differ from the spinner
            // labels in fristAgentList ("个体户", "公司"). Both paths produce the same agentV codes 0
            // to 3.
            if (!StringUtils.isEmpty(nNetworkBean.getAgent())) {
                //0个人 1铁青 2邮政 3企业
                switch (nNetworkBean.getAgent()) {
                    case "0":
                        supplementAgencyStr.setText("个人");
                        agentV = 0;
                        break;
                    case "1":
                        supplementAgencyStr.setText("铁青");
                        agentV = 1;
                        break;
                    case "2":
                        supplementAgencyStr.setText("邮政");
                        agentV = 2;
                        break;
                    case "3":
                        supplementAgencyStr.setText("企业");
                        agentV = 3;
                        break;
                }
            }
            // Agent type "0" maps to "直营" and "1" to "承包", the same pair of codes setAgentType
            // writes.
            if (!StringUtils.isEmpty(nNetworkBean.getAgentType())) {
                //0直营 1承包
                switch (nNetworkBean.getAgentType()) {
                    case "0":
                        supplementTypeStr.setText("直营");
                        agentTypeV = 0;
                        break;
                    case "1":
                        supplementTypeStr.setText("承包");
                        agentTypeV = 1;
                        break;
                }
            }
            //押金金额
            supplementDepositStr.setText(StringUtils.nullToString(nNetworkBean.getDeposit()).toString());
        }
    }

    /**
     * Starts two requests: the agreement list and the level-1 jurisdiction list. It then fills the
     * fixed spinner options, whose order must match the position-to-code switches in setFristAgent
     * and setAgentType.
     */
    private void initData() {
        getProtocolByType();
        getAllManageArea();
        fristAgentList.add("个体户");
        fristAgentList.add("铁青");
        fristAgentList.add("邮政");
        fristAgentList.add("公司");
        agentTypeList.add("直营");
        agentTypeList.add("承包");
    }


    /**
     * 获取入网服务协议
     */
    public void getProtocolByType() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "2");
            String url = "https://oc.example/app/fb/getProtocolByType";
            // The request address doubles as the key that dataSuccess switches on, so it must stay
            // identical to the matching case label.
            requestNet(url, jsonObject, url, "0", true, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取省列表
     */
    private void requestProvince(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            String url = "https://oc.example/ac/account/app/getProviceListByCountry";
            requestNet(url, jsonObject, url, "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取城市列表
     */
    private void requestCity(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            String url = "https://oc.example/ac/account/app/getCityListByProvice";
            requestNet(url, jsonObject, url, "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取行业
     */
    private void getIndustry() {
        String url = "https://oc.example/common/enums/commmon/industry";
        //new JSONObject() 这里为空
        requestNet(url, new JSONObject(), url, "0", true, false);
    }

    /**
     * 提交申请
     */
    private void submit() {
        try {
            JSONObject jsonObject = new JSONObject();
            //申请入网业务受理营业网点Id
            jsonObject.put("targetOfficeId", this.targetOfficeId);
            //经办人身份证正面
            jsonObject.put("operatorCardforntSrc", this.imgUrl1);
            //经办人身份证反面
            jsonObject.put("operatorCardrearSrc", this.imgUrl2);
            //营业执照
            jsonObject.put("corpLicenceSrc", this.imgUrl3);
            //个人证件照正面
            jsonObject.put("credentialFrontSrc", this.imgUrl4);
            //个人证件照反面
            jsonObject.put("credentialRearSrc", this.imgUrl5);
            //劳动合同第一页
            jsonObject.put("staContIndexSrc", this.imgUrl6);
            //劳动合同最后一页
            jsonObject.put("staContLastSrc", this.imgUrl7);
            jsonObject.put("staDepInspSrc", this.imgUrl8);
            //银行流水
            jsonObject.put("bankFlowSrc", this.imgUrl9);
            jsonObject.put("staDepositSrc", this.imgUrl10);
            jsonObject.put("fareAuthorizationSrc", this.imgUrl11);

            //经办人EditText#1 姓名
            jsonObject.put("operatorName", autonymNameStr.getText().toString());
            //证件类型#1身份证,#2军官证,#3港澳居民来往内地通行证,#4台胞证,#5护照
            jsonObject.put("credentialType", credentialTypeV + "");
            //证件号码
            jsonObject.put("operatorIdNum", autonymNumberStr.getText().toString());
            //所在区域
            jsonObject.put("areaAddress", autonymLocationStr.getText().toString());
            //详细地址
            jsonObject.put("areaDetail", autonymAddressStr.getText().toString());
            //经办人所在行业
            jsonObject.put("industry", operatorIndustry);
            //经办人手机号
            jsonObject.put("operatorPhone", autonymPhoneStr.getText().toString());
            //公司名称
            jsonObject.put("companyName", teamPapersStr.getText().toString());
            //纳税人识别号
            jsonObject.put("taxId", teamMarkStr.getText().toString());
            //营业执照所在区域
            jsonObject.put("companyAreaAddress", teamRegisterStr.getText().toString());
            //营业执照详细地址
            jsonObject.put("companyAreaDetail", teamAddressStr.getText().toString());
            //公司所在行业
            jsonObject.put("companyIndustry", companyIndustry);
            //公司电话
            jsonObject.put("companyPhone", teamPhoneStr.getText().toString());
            //法人姓名
            jsonObject.put("legalName", corpNameStr.getText().toString());
            //法人证件号
            jsonObject.put("credentialNumber", corpCardStr.getText().toString());
            //法人手机号
            jsonObject.put("legalMobile", corpPhoneStr.getText().toString());
            //法人联系人
            jsonObject.put("contactName", corpLxNameStr.getText().toString());
            //联系人移动电话
            jsonObject.put("contactMobile", supplementPhoneStr.getText().toString());
            //补充信息团队名称
            jsonObject.put("supplementName", supplementNameStr.getText().toString());
            //地理区域
            jsonObject.put("supplementArea", supplementAreaStr.getText().toString());
            //管辖区域
            jsonObject.put("jurArea", supplementAdministerStr.getText().toString());
            //窗口号
            jsonObject.put("winNumber", supplementWinStr.getText().toString());
            //代理商
            jsonObject.put("agent", agentV + "");
            //代理商类型
            jsonObject.put("agentType", agentTypeV + "");
            //押金
            jsonObject.put("deposit", supplementDepositStr.getText().toString());
            // The result is handled in dataSuccess. Code "0" moves on to the submit-confirmation
            // screen, and any other code shows the server message.
            String url = "https://oc.example/app/office/oneKeyNet/submit";
            requestNet(url, jsonObject, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void dataSuccess(JSONObject object, String url, final String pageNo) {
        super.dataSuccess(object, url, pageNo);

        switch (url) {
            case "https://oc.example/app/fb/getProtocolByType":
                Log.e("成功", object.toString());
                if (object != null) {
                    BaseResult baseResult = gson.fromJson(object.toString(),
                            new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                            }.getType());
                    if (baseResult.getCode().equals("0")) {
                        baseResult.getData();
                        // A non-empty list shows the agreement row and builds the label
                        // "我已同意《name1》、《name2》…" with each name clickable. An empty list hides the
                        // row and clears haveXy. A non-zero code changes neither.
                        if (baseResult.getData() != null && ((List) baseResult.getData()).size() > 0) {
                            agreement.setVisibility(View.VISIBLE);
                            // index holds start/end pairs, one pair per agreement, so even slots
                            // are starts and odd slots are ends. Each pair covers the bare name
                            // without its brackets.
                            List<Integer> index = new ArrayList();
                            String text = "我已同意";
                            for (int i = 0; i < ((List) baseResult.getData()).size(); i++) {
                                // The start skips the opening bracket. With the prefix "我已同意"
                                // (length 4) the bracket sits at 4 and the name starts at 5.
                                index.add(text.length() + 1);
                                String quotedName = "《" + ((Map) ((List) baseResult.getData()).get(i)).get("name") + "》";
                                if(i+1 != ((List) baseResult.getData()).size()){
                                    text += quotedName + "、" ;
                                }else{
                                    text += quotedName;
                                }

                                if(i+1 != ((List) baseResult.getData()).size()){
                                    // The end excludes the closing bracket, plus the "、" separator
                                    // when it is not the last item. With names "A" and "B" the
                                    // text becomes "我已同意《A》、《B》" and index becomes [5,6,9,10], so
                                    // "A" is [5,6) and "B" is [9,10).
                                    index.add(text.length() - 2);
                                }else{
                                    index.add(text.length() - 1);
                                }

                            }
                            SpannableStringBuilder style = new SpannableStringBuilder(text);

                            for (int i = 0; i < index.size(); i++) {
                                // Spans are applied once per pair, at each odd slot. For example,
                                // i=1 uses [5,6) and i=3 uses [9,10).
                                if(i%2 !=0) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4D90E7"));
                                    style.setSpan(span, index.get(i - 1), index.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    int agreementIndex;
                                    // i/2 maps the end slot back to the agreement's position in
                                    // the list: i=1 gives 0, i=3 gives 1, i=5 gives 2. The
                                    // ClickableSpan opens the page of that same item.
                                    if(i > 1){
                                        agreementIndex = i/2;
                                    }else{
                                        agreementIndex=0;
                                    }
                                    //允许部分文字点击
                                    style.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(NKeyNetworkThreeActivity.this, WebActivity.class);
                                            intent.putExtra("title", "");
                                            // The page address is the server base joined with the
                                            // item's relative url value. The title extra is left
                                            // empty.
                                            intent.putExtra("url", "https://oc.example" + ((Map) ((List) baseResult.getData()).get(agreementIndex)).get("url").toString());
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setUnderlineText(false);
                                        }
                                    }, index.get(i - 1), index.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            //实现部分文字点击
                            tvA.setMovementMethod(LinkMovementMethod.getInstance());
                            //文本赋值
                            tvA.setText(style);
                        } else {
                            // With no agreements, the checkbox check in onViewClicked is skipped.
                            haveXy = false;
                            agreement.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case "https://oc.example/ac/account/app/getProviceListByCountry":

                // The cached province list is replaced, not merged, on each response.
                listPri.clear();
                RegionB regionBPri = gson.fromJson(object.toString(), RegionB.class);
                listPri.addAll(regionBPri.getData());
                // When provinces arrive, the first province's cities are requested immediately, so
                // the picker opens with a full first column pair.
                if (!regionBPri.getData().isEmpty()) {
                    requestCity(regionBPri.getData().get(0).getCode());
                }
                break;
            case "https://oc.example/ac/account/app/getCityListByProvice":
                listCity.clear();
                RegionB regionB = gson.fromJson(object.toString(), RegionB.class);
                listCity.addAll(regionB.getData());
                // The first city response after a field click opens the picker and flips the flag.
                // Later responses, which come from scrolling the province column, only refresh the
                // open picker's cities, and an empty list is ignored there.
                if (isShowCity) {
                    isShowCity = false;
                    showAddressPicker(listPri, listCity);
                } else {
                    if (pickerPopWin != null && listCity.size() > 0) {
                        pickerPopWin.setCity(listCity);
                    }
                }
                break;

            case "https://oc.example/common/enums/commmon/industry"://获取列表
                try {
                    JSONObject data = object.getJSONObject("data");
                    // Each key/value pair of the data object becomes one CurrencyB in tradeList,
                    // in the iterator's order. The list is cleared first, so a refetch replaces
                    // the old entries.
                    Iterator<String> it = data.keys();
                    tradeList.clear();

                    while (it.hasNext()) {
                        String key = it.next();
                        String value = data.getString(key);
                        Log.i("teamTypeList", "key:" + key + ",value:" + value);
                        tradeList.add(new CurrencyB(value, key));
                    }
                    // The pop-up is anchored on the operator industry label when tradeListType is
                    // 1, and on the company industry label otherwise.
                    ejectionPositionPop.showPop(tradeList, "tradeList", tradeListType == 1 ? autonymIndustryStr : teamTmtStr, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/app/office/oneKeyNet/submit"://提交入网验证
                if (object != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<Object> baseResult = gson.fromJson(object.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // Only code "0" opens the next screen. Any parse failure is logged and
                        // replaced by a generic failure toast, so the user is never left without
                        // feedback for a non-null response.
                        if (baseResult != null && baseResult.getCode().equals("0")) {
                            startActivityIntent(new Intent(this, NKeyNetworkSubmitActivity.class));
                        } else showToast(baseResult.getMsg());
                    } catch (Exception e) {
                        KLog.e(e);
                        showToast("入网申请提交失败");
                    }
                }
                break;
        }
    }

    /**
     * Defines the shared pop-up's behaviour. popItemClick maps a picked position back to the list
     * that was shown, using the type string, and convertView renders each row's display text into
     * R.id.tv_text.
     */
    private void initPop() {
        ejectionPositionPop = new EjectionPositionPop(this) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String type) {
                switch (type) {
                    case "legalTypeList":
                        // The legal-type list is fetched again from TypeUtils with the same "2"
                        // argument that was used to show it, so positions line up. Only the two
                        // labels in the switch change credentialTypeV, and any other label leaves
                        // the previous value in place.
                        CurrencyB pickedLegalType = (CurrencyB) TypeUtils.getClientCustList("2").get(position);
                        autonymPapersStr.setText(pickedLegalType.getCurrency());
                        tempLegalType = pickedLegalType.getValue();
                        switch (pickedLegalType.getCurrency()) {
                            case "身份证":
                                credentialTypeV = 1;
                                break;
                            case "军官证":
                                credentialTypeV = 2;
                                break;
                        }
                        break;
                    case "tradeList":
                        CurrencyB pickedTrade = tradeList.get(position);
                        // The branch depends on tradeListType as it was set by the most recent
                        // industry click. For example, after tapping the company field (type 2), a
                        // pick updates teamTmtStr and companyIndustry.
                        if (tradeListType == 1) {
                            autonymIndustryStr.setText(pickedTrade.getCurrency());
                            operatorIndustry = pickedTrade.getValue();
                        }
                        if (tradeListType == 2) {
                            teamTmtStr.setText(pickedTrade.getCurrency());
                            companyIndustry = pickedTrade.getValue();
                        }
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder viewHolder, Object item, String type) {
                // Both list types show the same CurrencyB text. "contactTypeList" is accepted here
                // even though popItemClick has no branch for it.
                switch (type) {
                    case "legalTypeList":
                    case "contactTypeList":
                        TextView tvText = (TextView) viewHolder.getView(R.id.tv_text);
                        tvText.setText(((CurrencyB) item).getCurrency());
                        break;
                    case "tradeList":
                        TextView tvText2 = (TextView) viewHolder.getView(R.id.tv_text);
                        tvText2.setText(((CurrencyB) item).getCurrency());
                        break;
                }
            }
        };
    }

    /**
     * @param listPri 省
     * @param listCity 市
     */
    private void showAddressPicker(List<RegionB.DataBean> listPri, List<RegionB.DataBean> listCity) {

        // Builds and shows a province/city picker over the given lists. On confirm it writes into
        // the field chosen by tagAddress. Scrolling the province column requests that province's
        // cities, and the city response updates the open picker instead of opening another.
        pickerPopWin = new AddressPickerPopWin.Builder(this, new AddressPickerPopWin.OnAddressPickListener() {
            @Override
            public void onAddressPickCompleted(RegionB.DataBean sheng, RegionB.DataBean shi, int provinceIndex, int cityIndex) {

                // The label is built as province name + "省" + "-" + city name. For province X and
                // city Y, fields 1 and 3 show "中国-X省-Y" and field 2 shows "X省-Y".
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(sheng.getName());
                stringBuffer.append("省");
                stringBuffer.append("-");
                stringBuffer.append(shi.getName());
                switch (tagAddress) {
                    case 1:
                        autonymLocationStr.setText("中国-" + stringBuffer.toString());
                        break;
                    case 2:
                        teamRegisterStr.setText(stringBuffer.toString());

                        break;
                    case 3:
                        supplementAreaStr.setText("中国-" + stringBuffer.toString());
                        break;
                }
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#1296db"))//color of confirm button
                .setList(listPri, listCity)
                .build();
        // The province-scroll listener is attached after the picker is built. It clears isShowCity
        // before requesting cities, so the response goes to setCity.
        pickerPopWin.showPopWin(this);
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean item, int position) {
                isShowCity = false;
                requestCity(item.getCode());
            }
        });
    }

    /**
     * Sizes the spinner window to the width of the row it drops down from.
     */
    private void showSpinWindow(View v) {
        Log.e("", "showSpinWindow");
        mSpinerPopWindow.setWidth(v.getWidth());
        mSpinerPopWindow.showAsDropDown(v);
    }

    /**
     * Opens a dialog for choosing a three-level jurisdiction. The level rows open spinners over
     * the lists that mHandler fills, and each pick feeds the next level's request through
     * onItemClick. Completing the dialog writes the joined path into supplementAdministerStr.
     */
    private void choiceManageAreaDialog() {
        LayoutInflater inflater = LayoutInflater.from(NKeyNetworkThreeActivity.this);
        View dialogview = inflater.inflate(R.layout.selectmanagearea_dialog, null);
        rl_choiceOneLevel = (RelativeLayout) dialogview.findViewById(R.id.rl_choiceOneLevel);
        rl_choiceTwoLevel = (RelativeLayout) dialogview.findViewById(R.id.rl_choiceTwoLevel);
        rl_choiceThirdLevel = (RelativeLayout) dialogview.findViewById(R.id.rl_choiceThirdLevel);
        tv_oneLevel = (TextView) dialogview.findViewById(R.id.tv_oneLevel);
        tv_twoLevel = (TextView) dialogview.findViewById(R.id.tv_twoLevel);
        tv_thirdLevel = (TextView) dialogview.findViewById(R.id.tv_thirdLevel);
        bt_complete = (Button) dialogview.findViewById(R.id.bt_complete);
        AlertDialog.Builder builder = new AlertDialog.Builder(NKeyNetworkThreeActivity.this);
        builder.setView(dialogview);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The level-1 and level-2 codes are cleared when the dialog opens, so levels 2 and 3 stay
        // locked until level 1 is picked again in this dialog.
        oneLevelCode = "";
        twoLevelCode = "";

        rl_choiceOneLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinerPopWindow = new SpinerPopWindow(NKeyNetworkThreeActivity.this);
                CHOICE_TAG = "4";
                // A new window is created per click, and CHOICE_TAG is set before showing it so
                // that onItemClick knows which level the position belongs to.
                mSpinerPopWindow.refreshData(oneLevelNameList, 0);
                mSpinerPopWindow.setItemListener(NKeyNetworkThreeActivity.this);
                showSpinWindow(rl_choiceOneLevel);
            }
        });

        rl_choiceTwoLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 2 opens only once a level-1 code exists. The list shown is whatever the
                // last level-2 response placed in twoLevelNameList.
                if (oneLevelCode == null || oneLevelCode.isEmpty()) {
                    Toast.makeText(NKeyNetworkThreeActivity.this, "请先选择第一级！", Toast.LENGTH_SHORT).show();
                } else {
                    mSpinerPopWindow = new SpinerPopWindow(NKeyNetworkThreeActivity.this);
                    CHOICE_TAG = "5";
                    mSpinerPopWindow.refreshData(twoLevelNameList, 0);
                    mSpinerPopWindow.setItemListener(NKeyNetworkThreeActivity.this);
                    showSpinWindow(rl_choiceTwoLevel);
                }
            }
        });

        rl_choiceThirdLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoLevelCode == null || twoLevelCode.isEmpty()) {
                    Toast.makeText(NKeyNetworkThreeActivity.this, "请先选择第二级！", Toast.LENGTH_SHORT).show();
                } else {
                    mSpinerPopWindow = new SpinerPopWindow(NKeyNetworkThreeActivity.this);
                    CHOICE_TAG = "6";
                    mSpinerPopWindow.refreshData(threeLevelNameList, 0);
                    mSpinerPopWindow.setItemListener(NKeyNetworkThreeActivity.this);
                    showSpinWindow(rl_choiceThirdLevel);
                }
            }
        });


        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneLevel = tv_oneLevel.getText().toString();
                twoLevel = tv_twoLevel.getText().toString();
                threeLevel = tv_thirdLevel.getText().toString();
                // The labels still showing their placeholder text mean no choice was made. Each
                // level is checked in order, and the dialog stays open until all three are set.
                if ("选择第一级".equals(oneLevel)) {
                    Toast.makeText(NKeyNetworkThreeActivity.this, "请选择第一级！", Toast.LENGTH_SHORT).show();
                } else if ("选择第二级".equals(twoLevel)) {
                    Toast.makeText(NKeyNetworkThreeActivity.this, "请选择第二级！", Toast.LENGTH_SHORT).show();
                } else if ("选择第三级".equals(threeLevel)) {
                    Toast.makeText(NKeyNetworkThreeActivity.this, "请选择第三级！", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, picks A, B and C give "A/B/C".
                    manageArea = oneLevel + "/" + twoLevel + "/" + threeLevel;
                    supplementAdministerStr.setText(manageArea);
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * Copies the name at the picked position into the dialog's level-1 label. setManageArea2 and
     * setManageArea3 do the same for their levels.
     */
    private void setManageArea(int position) {
        if (position >= 0 && position <= oneLevelNameList.size()) {
            String name = oneLevelNameList.get(position);
            tv_oneLevel.setText(name);
        }
    }

    /**
     * Stores the code at the picked position into oneLevelCode and returns it. onItemClick assigns
     * the returned value to the same field again.
     */
    private String getOneLevelCode(int position) {
        if (position >= 0 && position <= oneLevelCodeList.size()) {
            oneLevelCode = oneLevelCodeList.get(position);
        }
        return oneLevelCode;
    }

    private void setManageArea2(int position) {
        if (position >= 0 && position <= twoLevelNameList.size()) {
            String name = twoLevelNameList.get(position);
            tv_twoLevel.setText(name);
        }
    }

    private String getTwoLevelCode(int position) {
        if (position >= 0 && position <= twoLevelCodeList.size()) {
            twoLevelCode = twoLevelCodeList.get(position);
        }
        return twoLevelCode;
    }

    private void setManageArea3(int position) {
        if (position >= 0 && position <= threeLevelNameList.size()) {
            String name = threeLevelNameList.get(position);
            tv_thirdLevel.setText(name);
        }
    }

    private String getThreeLevelCode(int position) {
        if (position >= 0 && position <= threeLevelCodeList.size()) {
            threeLevelCode = threeLevelCodeList.get(position);
        }
        return threeLevelCode;
    }

    /**
     * Receives a spinner position and dispatches on CHOICE_TAG. Levels 1 and 2 set their label and
     * code, then fetch the children of the chosen code. Level 3 only records its label and code.
     * Tags "7" and "8" set the agent and agent type choices.
     */
    @Override
    public void onItemClick(int position) {
        if ("4".equals(CHOICE_TAG)) {
            setManageArea(position);
            oneLevelCode = getOneLevelCode(position);
            // A new level-1 pick resets the lower labels to their placeholders and clears their
            // codes. The completion check then rejects the dialog until levels 2 and 3 are chosen
            // again.
            tv_twoLevel.setText("选择第二级");
            tv_thirdLevel.setText("选择第三级");
            twoLevelCode = "";
            threeLevelCode = "";
            try {
                getAllManageAreaTwo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("5".equals(CHOICE_TAG)) {
            setManageArea2(position);
            twoLevelCode = getTwoLevelCode(position);
            try {
                getAllManageAreaThree();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("6".equals(CHOICE_TAG)) {
            setManageArea3(position);
            threeLevelCode = getThreeLevelCode(position);
        } else if ("7".equals(CHOICE_TAG)) {
            setFristAgent(position);
        } else if ("8".equals(CHOICE_TAG)) {
            setAgentType(position);
        }
    }

    /**
     * 一级地区查询
     */
    private void getAllManageArea() {
        // Loads the top-level groups once at start-up. Each item's code and name go into a User,
        // and the list is handed to mHandler, which appends them to the level-1 name and code
        // lists.
        JSONObject params = new JSONObject();
        try {

            params.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final List<User> manageAreaList = new ArrayList<User>();
        SessionJsonObjectRequest objectRequest = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/user/getGroupList", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A null response shows a server-status toast and leaves the level-1 lists empty,
                // so the level-1 spinner then has nothing to show.
                if (response == null) {
                    Toast.makeText(NKeyNetworkThreeActivity.this, "服务器状态异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("debug", "response =" + response.toString());
                String code = null;
                try {
                    code = response.getString("code");
                    String msg = response.getString("msg");
                    if ("0".equals(code)) {

                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            User user = new User();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            String oneLevelCode = jsonObject.optString("code");
                            String oneLevelName = jsonObject.getString("name");
                            user.setOneLevelName(oneLevelName);
                            user.setOneLevelCode(oneLevelCode);
                            manageAreaList.add(user);
                        }
                        // The list is posted to mHandler from a new thread. Because the handler is
                        // bound to the UI thread, the shared lists are written there, not inside
                        // this callback.
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = MANAGEAREA_LIST;
                                message.obj = manageAreaList;
                                mHandler.sendMessage(message);
                            }
                        };
                        new Thread(runnable).start();
                    } else {
                        Toast.makeText(NKeyNetworkThreeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NKeyNetworkThreeActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        });
        // Volley's DefaultRetryPolicy here means a 10 000 ms timeout, one retry and a backoff
        // multiplier of 1.0, so the timeout stays 10 s on the retry.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        objectRequest.setTag("manageAreaListRequest");
        MyApplication.getHttpQueues().add(objectRequest);
    }

    /**
     * 二级地区查询
     */
    private void getAllManageAreaTwo() throws Exception {
        // Fetches the children of oneLevelCode and posts them as the level-2 list. The progress
        // indicator cpd is shown before sending and dismissed on the success, non-zero-code and
        // network-error paths.
        JSONObject params = new JSONObject();
        try {

            params.put("code", oneLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A request is sent only when a level-1 code has been chosen. Otherwise a toast asks for
        // level 1 first.
        if (oneLevelCode.isEmpty() || oneLevelCode == null) {
            Toast.makeText(NKeyNetworkThreeActivity.this, "请先选择第一级菜单！", Toast.LENGTH_SHORT).show();
            return;
        }
        cpd.show();
        final List<User> twoLeveArealList = new ArrayList<User>();
        SessionJsonObjectRequest objectRequest = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/user/getChildByParent", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("debug", "response =" + response.toString());
                String code = null;
                try {
                    code = response.getString("code");
                    String msg = response.getString("msg");
                    if ("0".equals(code)) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            User user = new User();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            String twoLevelCode = jsonObject.optString("code");
                            String twoLevelName = jsonObject.getString("name");
                            user.setTwoLevelCode(twoLevelCode);
                            user.setTwoLevelName(twoLevelName);
                            twoLeveArealList.add(user);
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = MANAGEAREA2_LIST;
                                message.obj = twoLeveArealList;
                                mHandler.sendMessage(message);
                            }
                        };
                        new Thread(runnable).start();
                        cpd.dismiss();
                    } else {
                        cpd.dismiss();
                        Toast.makeText(NKeyNetworkThreeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                cpd.dismiss();
                Toast.makeText(NKeyNetworkThreeActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        });
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        objectRequest.setTag("twoLeveAreaRequest");
        MyApplication.getHttpQueues().add(objectRequest);
    }

    /**
     * 三级地区查询
     */
    private void getAllManageAreaThree() throws Exception {
        // Builds the level-3 request from twoLevelCode, using the same address and flow as level
        // 2. Its result goes to mHandler as MANAGEAREA3_LIST.
        JSONObject params = new JSONObject();
        try {
            params.put("code", twoLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (twoLevelCode.isEmpty() || twoLevelCode == null) {
            Toast.makeText(NKeyNetworkThreeActivity.this, "请先选择第二级菜单！", Toast.LENGTH_SHORT).show();
            return;
        }
        cpd.show();
        final List<User> threeLeveArealList = new ArrayList<User>();
        SessionJsonObjectRequest objectRequest = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/user/getChildByParent", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("debug", "response =" + response.toString());
                try {
                    String code = response.getString("code");
                    String msg = response.getString("msg");
                    if ("0".equals(code)) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            User user = new User();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            String threeLevelCode = jsonObject.optString("code");
                            String threeLevelName = jsonObject.getString("name");
                            user.setThreeLevelCode(threeLevelCode);
                            user.setThreeLevelName(threeLevelName);
                            threeLeveArealList.add(user);
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = MANAGEAREA3_LIST;
                                message.obj = threeLeveArealList;
                                mHandler.sendMessage(message);
                            }
                        };
                        new Thread(runnable).start();
                        cpd.dismiss();
                    } else {
                        cpd.dismiss();
                        Toast.makeText(NKeyNetworkThreeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                cpd.dismiss();
                Toast.makeText(NKeyNetworkThreeActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        });
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        objectRequest.setTag("threeLeveAreaRequest");
        MyApplication.getHttpQueues().add(objectRequest);
    }

    /**
     * Turns a spinner position into the agent label and agentV code: "个体户" 0, "铁青" 1, "邮政" 2, "公司"
     * 3. The switch matches on the label, so a renamed entry in fristAgentList would leave agentV
     * unchanged.
     */
    private void setFristAgent(int position) {
        if (position >= 0 && position <= fristAgentList.size()) {
            String name = fristAgentList.get(position);
            supplementAgencyStr.setText(name);
            switch (name) {
                case "个体户":
                    agentV = 0;
                    break;
                case "铁青":
                    agentV = 1;
                    break;
                case "邮政":
                    agentV = 2;
                    break;
                case "公司":
                    agentV = 3;
                    break;
            }

        }
    }

    /**
     * Works like setFristAgent: "直营" gives agentTypeV 0 and "承包" gives 1.
     */
    private void setAgentType(int position) {
        if (position >= 0 && position <= agentTypeList.size()) {
            String name = agentTypeList.get(position);
            supplementTypeStr.setText(name);
            switch (name) {
                case "直营":
                    agentTypeV = 0;
                    break;
                case "承包":
                    agentTypeV = 1;
                    break;
            }

        }
    }


    /**
     * This is the single click handler for every bound click target. Most branches first pass
     * through RepeatClickUtils.repeatClick and continue only when it returns true. Pickers set
     * their mode members (tagAddress, tradeListType, CHOICE_TAG) before opening, because the
     * shared callbacks read them.
     */
    @OnClick({R.id.tv_back, R.id.btn_ok, R.id.autonym_papers_str, R.id.autonym_location_str, R.id.team_register_str, R.id.autonym_industry_str, R.id.team_tmt_str, R.id.supplement_area_str, R.id.supplement_administer_str, R.id.supplement_agency_str, R.id.supplement_type_str})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (!RepeatClickUtils.repeatClick())
                    return;
                // This uses the same confirmation dialog as the hardware back key in onKeyDown.
                // The dialog is dismissed whether or not the user confirms.
                showHint(null, null, R.layout.n_key_network_dialog, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            // Confirming removes this activity (added in onCreate) from
                            // grActivitylist, finishes every other registered activity, empties the
                            // list and then finishes this activity.
                            MyApplication.grActivitylist.remove(NKeyNetworkThreeActivity.this);
                            if (MyApplication.grActivitylist.size() > 0) {
                                for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                                    MyApplication.grActivitylist.get(i).finish();
                                }
                                MyApplication.grActivitylist.clear();
                            }
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_ok:
                if (!RepeatClickUtils.repeatClick())
                    return;
                // The title name is changed before validation, so it reflects the submit attempt
                // even when a check fails.
                setTitleName(tvTitle.getText().toString() + "_" + "提交");
                // The checks run top to bottom, and the first failure shows its own toast and
                // stops. The order therefore decides which message the user sees when several
                // fields are missing.
                if (StringUtils.isEmpty(autonymNameStr.getText().toString())) {
                    showToast("真实姓名不能为空");
                    return;
                }
                if (credentialTypeV == -1) {
                    showToast("请选择证件类型");
                    return;
                }
                if (StringUtils.isEmpty(autonymNumberStr.getText().toString())) {
                    showToast("证件号码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(autonymLocationStr.getText().toString())) {
                    showToast("请选择所在地");
                    return;
                }
                if (StringUtils.isEmpty(autonymAddressStr.getText().toString())) {
                    showToast("详细地址不能为空");
                    return;
                }
                if (StringUtils.isEmpty(teamPapersStr.getText().toString())) {
                    showToast("团队名称不能为空");
                    return;
                }
                if (StringUtils.isEmpty(teamMarkStr.getText().toString())) {
                    showToast("纳税识别号不能为空");
                    return;
                }
                if (StringUtils.isEmpty(teamRegisterStr.getText().toString())) {
                    showToast("请选择注册地址");
                    return;
                }
                if (StringUtils.isEmpty(teamAddressStr.getText().toString())) {
                    showToast("详细地址不能为空");
                    return;
                }
                if (StringUtils.isEmpty(corpNameStr.getText().toString())) {
                    showToast("法人姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(corpCardStr.getText().toString())) {
                    showToast("身份证不能为空");
                    return;
                }
                if (StringUtils.isEmpty(corpPhoneStr.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                }
                // Both phone fields must pass the mobile-number pattern as well as being
                // non-empty. The operator and company phones are not checked.
                if (!RegexUtils.isMobileNO(corpPhoneStr.getText().toString())) {
                    showToast("请输入正确的手机号码!");
                    return;
                }
                if (StringUtils.isEmpty(corpLxNameStr.getText().toString())) {
                    showToast("联系人姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(supplementNameStr.getText().toString())) {
                    showToast("补充信息团队名称不能为空");
                    return;
                }
                if (StringUtils.isEmpty(supplementPhoneStr.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!RegexUtils.isMobileNO(supplementPhoneStr.getText().toString())) {
                    showToast("请输入正确的手机号码!");
                    return;
                }
                if (StringUtils.isEmpty(supplementAreaStr.getText().toString())) {
                    showToast("请选择地理区域");
                    return;
                }
                if (StringUtils.isEmpty(supplementAdministerStr.getText().toString())) {
                    showToast("请选择管辖区域");
                    return;
                }
                if (StringUtils.isEmpty(supplementWinStr.getText().toString())) {
                    showToast("窗口号不能为空");
                    return;
                }
                if (agentV == -1) {
                    showToast("请选择第一代理人");
                    return;
                }
                if (agentTypeV == -1) {
                    showToast("请选择类型");
                    return;
                }
                if (StringUtils.isEmpty(supplementDepositStr.getText().toString())) {
                    showToast("押金金额不能为空");
                    return;
                }
                // The deposit must pass StringUtils.isNumeric, and its message tells the user that
                // integers and decimals are accepted.
                if (!StringUtils.isNumeric(supplementDepositStr.getText().toString())) {
                    Toast.makeText(this, "押金仅支持输入整数和小数数字，请核对后提交！！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The checkbox is required only when the protocol response returned agreements.
                if (haveXy) {
                    if (!checkBox.isChecked()) {
                        showToast("请仔细阅读协议并同意！");
                        return;
                    }

                }

                submit();
                break;
            case R.id.autonym_industry_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                //获取行业
                tradeListType = 1;
                // The first tap fetches the industry list, and the response opens the pop-up.
                // Later taps reuse the cached tradeList.
                if (tradeList == null || tradeList.size() <= 0) {
                    getIndustry();
                } else {
                    ejectionPositionPop.showPop(tradeList, "tradeList", tradeListType == 1 ? autonymIndustryStr : teamTmtStr, "right");
                }
                break;
            case R.id.autonym_papers_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                // Shows the legal-type options. popItemClick reads the same TypeUtils list back by
                // position.
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "legalTypeList", autonymPapersStr, "right");
                break;
            case R.id.autonym_location_str:
                // tagAddress and isShowCity are set before the request so that the city response
                // opens a new picker that writes into this field.
                tagAddress = 1;
                isShowCity = true;
                // A new province request is made only while either cached list is empty. Otherwise
                // the picker opens directly over the cached lists.
                if (listPri == null || listPri.size() <= 0 || listCity == null || listCity.size() <= 0) {
                    requestProvince("00");
                } else {
                    showAddressPicker(listPri, listCity);
                }
                break;
            case R.id.team_register_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                tagAddress = 2;
                isShowCity = true;
                if (listPri == null || listPri.size() <= 0 || listCity == null || listCity.size() <= 0) {
                    requestProvince("00");
                } else {
                    showAddressPicker(listPri, listCity);
                }
                break;
            case R.id.supplement_area_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                tagAddress = 3;
                isShowCity = true;
                if (listPri == null || listPri.size() <= 0 || listCity == null || listCity.size() <= 0) {
                    requestProvince("00");
                } else {
                    showAddressPicker(listPri, listCity);
                }
                break;
            case R.id.team_tmt_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                tradeListType = 2;
                if (tradeList == null || tradeList.size() <= 0) {
                    getIndustry();
                } else {
                    ejectionPositionPop.showPop(tradeList, "tradeList", tradeListType == 1 ? autonymIndustryStr : teamTmtStr, "right");
                }
                break;
            case R.id.supplement_administer_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                // The dialog reloads its state each time it opens, because choiceManageAreaDialog
                // clears the level-1 and level-2 codes.
                choiceManageAreaDialog();
                break;
            case R.id.supplement_agency_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                // The agent and agent type spinners reuse the same window field and listener as
                // the jurisdiction levels. Tags "7" and "8" send the picked position to
                // setFristAgent or setAgentType.
                mSpinerPopWindow = new SpinerPopWindow(this);
                CHOICE_TAG = "7";
                mSpinerPopWindow.refreshData(fristAgentList, 0);
                mSpinerPopWindow.setItemListener(this);
                showSpinWindow(supplementAgencyStr);
                break;
            case R.id.supplement_type_str:
                if (!RepeatClickUtils.repeatClick())
                    return;
                mSpinerPopWindow = new SpinerPopWindow(this);
                CHOICE_TAG = "8";
                mSpinerPopWindow.refreshData(agentTypeList, 0);
                mSpinerPopWindow.setItemListener(this);
                showSpinWindow(supplementTypeStr);
                break;
        }
    }

    /**
     * Intercepts the back key and shows the leave confirmation instead of closing the page.
     * Confirming finishes every activity registered in grActivitylist, this one included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//具代表性的是Back返回键。
            showHint(null, null, R.layout.n_key_network_dialog, null, null, new DialogListener() {
                @Override
                public void complete(Dialog dialog, boolean isConfirm) {
                    if (isConfirm) {
                        MyApplication.grActivitylist.remove(NKeyNetworkThreeActivity.this);
                        if (MyApplication.grActivitylist.size() > 0) {
                            for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                                MyApplication.grActivitylist.get(i).finish();
                            }
                            MyApplication.grActivitylist.clear();
                        }
                        finish();
                    }
                    dialog.dismiss();
                }
            });
            // Returning true consumes the key, so the default back behaviour does not also finish
            // the activity. All other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Wraps CommomDialog with the given layout and forwards its close callback to
     * dialogListener.complete, along with the dialog and whether the user confirmed. Both callers
     * pass null message, icon and button texts, and dialogListener must be non-null because it is
     * called unconditionally.
     */
    public void showHint(String msg, Integer icon, int layoutResID, final String enter, final String cancel, final DialogListener dialogListener) {
        CommomDialog dialog = new CommomDialog(NKeyNetworkThreeActivity.this,
                layoutResID, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(icon)
                .setMessage(msg)
                .setNegativeButton(cancel)
                .setPositiveButton(enter);
        dialog.show();
    }
}
