/*
 * Collects a team's supplementary certification data (geographic area, jurisdiction, agent
 * details, operator identity and up to eight document photos) and posts it to the server as one
 * JSON request. Lookup lists come back through requestNet responses handled in dataSuccess, which
 * passes them to mHandler to fill the parallel name/code lists shown in the spinner popups;
 * onItemClick then records the chosen code and fetches the next level. Each photo slot is a tag
 * "1" to "8": a click stores the tag in imagePathTag, and the camera or gallery result is
 * compressed, Base64-encoded into that slot's field and previewed, with the front ID photo first
 * sent for server recognition. When IDINTENT_TAG is "2", a saved record prefills the form and
 * downloads its existing images. A successful submit refreshes the login session and finishes the
 * activity.
 */
package com.pelrario.oc.contract;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.MySpinerAdapter;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.GroupListBean;
import com.pelrario.oc.bean.IDCardBean;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.OfficeRoleUser;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.pelrario.oc.custom.LoginMaterialCheckBox;
import com.pelrario.oc.new_2_1.bean.AgencyUnfreeze;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.user.PerfectInformationA;
import com.pelrario.oc.user.RegisterSuccessA;
import com.pelrario.oc.user.WebActivity;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.LogUtil;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RegexUtils;
import com.pelrario.oc.util.SPUtils;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.util.SpinerPopWindow;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.TransformationImageUtils;
import com.pelrario.oc.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the spinner item callback so every dropdown opened here reports its chosen position
 * to onItemClick, which uses CHOICE_TAG to tell which dropdown sent it.
 */
public class SupplementaryInformationActivity extends BaseActivity implements MySpinerAdapter.IOnItemSelectListener {

    /**
     * Stored preference keys for card data; doLogin and verifyAccount blank all four when the
     * login returns a user id different from the stored one.
     */
    private static final String CARDNO = "cardNo";
    private static final String CARDNAME = "cardName";
    private static final String CARDTYPE = "cardType";
    private static final String CARDID = "cardid";
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.et_Team_name)
    EditText et_Team_name;
    /**
     * Starts true and becomes false only when the protocol response has an empty list; while true,
     * Submission refuses to send until the agreement checkbox is ticked.
     */
    private boolean haveXy = true;//是否需要同意协议

    @InjectView(R.id.agreement)
    LinearLayout agreement;
    @InjectView(R.id.checkBox)
    LoginMaterialCheckBox checkBox;
    @InjectView(R.id.tv_a)
    TextView tvA;
    @InjectView(R.id.tv_Geographical_area)
    TextView tv_Geographical_area;
    @InjectView(R.id.tv_Jurisdiction_area)
    TextView tv_Jurisdiction_area;
    @InjectView(R.id.tv_First_Agent)
    TextView tv_First_Agent;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.et_Window_number)
    EditText et_Window_number;
    @InjectView(R.id.et_Deposit_amount)
    EditText et_Deposit_amount;
    @InjectView(R.id.tv_Name_person_charge)
    TextView tv_Name_person_charge;
    @InjectView(R.id.et_ID_number)
    EditText et_ID_number;
    @InjectView(R.id.et_Phone_number)
    EditText et_Phone_number;
    @InjectView(R.id.iv_idNum_Positive)
    ImageView iv_idNum_Positive;
    @InjectView(R.id.iv_idNum_otherSide)
    ImageView iv_idNum_otherSide;
    @InjectView(R.id.iv_Contract_home_page)
    ImageView iv_Contract_home_page;
    @InjectView(R.id.iv_Contract_page)
    ImageView iv_Contract_page;
    @InjectView(R.id.iv_Deposit_slip)
    ImageView iv_Deposit_slip;
    @InjectView(R.id.iv_Annual_inspection_certificate)
    ImageView iv_Annual_inspection_certificate;
    @InjectView(R.id.iv_Bank_running_water)
    ImageView iv_Bank_running_water;
    @InjectView(R.id.iv_Certificate_authorization)
    ImageView iv_Certificate_authorization;
    /**
     * Filled from each entry of the login response in doLogin or verifyAccount and copied into the
     * saved User; the form itself reads operator and window values from its views, not from these
     * fields.
     */
    private String photoSrc;
    private String dynaMinimum;
    private String repayDay;
    private String minimum;
    private String balance;
    private String winNumber;
    private String operatorName;
    private String operatorIdNum;
    private String operatorMobile;
    /**
     * Base64 of the ID front and back photos; strLegalPhotoUp is assigned only after the
     * recognition response arrives, so it stays empty (and Submission blocks) while recognition is
     * pending.
     */
    private String strLegalPhotoUp;
    private String strLegalPhotoDown;
    /**
     * Holds the compressed front photo's Base64 between the callalOCR request and its response,
     * when it is copied into strLegalPhotoUp.
     */
    private String strLegalPhotoUpTemporary;
    /**
     * Base64 of the other six document slots, tags "3" to "8"; only the two contract pages are
     * required by Submission, and the rest are sent as they are.
     */
    private String ivContractHomePagebase;
    private String ivContractPagebase;
    private String ivAnnualInspectionCertificatebase;
    private String ivDepositSlipbase;
    private String ivBankRunningWaterbase;
    private String ivCertificateAuthorizationbase;

    /**
     * Overwritten on each pass over the login response's data array, so with several entries the
     * last one's values end up in the saved User.
     */
    private String id;
    private String parentId;
    private String name;
    private String mobile;
    private String userType;
    private String auditState;
    private String loginName;
    private String infoReceiveType;
    private String roleName;
    private String userCode;
    private String userState;
    private String orgName;
    private String corpName;
    private String corpMobile;
    private String corpIdNum;
    private String address;
    private String master;
    private String contactPhone;
    private String officeId;
    private String provinceName;
    /**
     * Office object of the current login data entry; its type, code, state and contact fields are
     * read into the fields around it.
     */
    private JSONObject office;
    private JSONObject activity;
    private String dayActivity;
    private String weekActivity;
    private String monthActivity;
    private String useRate;
    private String curDate;

    /**
     * Saved record loaded in edit mode; it supplies the prefilled text, the preset area codes and
     * the URLs of images already on the server.
     */
    private ParticularsOfInformationBean.DataBean particularsbean;
    /**
     * Set to 2 after a successful submission; it is public and static so other screens can read it
     * after this activity finishes.
     */
    public static int LOAD_REFRESH;
    /**
     * Self-reference used inside callbacks and Glide calls; it is assigned in onCreate before any
     * of them can run.
     */
    SupplementaryInformationActivity ins;


    /**
     * Codes of the current selections, with "" meaning nothing chosen; in edit mode cityCode and
     * threeLevelCode are preset from the saved record, so a submit without reopening the dialogs
     * sends the old codes.
     */
    private String provinceCode = "", cityCode = "", threeLevelCode = "", twoLevelCode = "", oneLevelCode = "";
    private String area_name;
    /**
     * Views of the two selection dialogs, reassigned each time a dialog is inflated; the setters
     * called from onItemClick write into the most recently opened dialog.
     */
    private TextView tv_provinces, tv_citys,tv_oneLevel, tv_twoLevel, tv_thirdLevel;
    private RelativeLayout rl_choiceProvinces, rl_choiceCitys,rl_choiceOneLevel, rl_choiceTwoLevel, rl_choiceThirdLevel;
    private Button bt_complete,bt_complete1;
    private String provinces;
    private String citys;
    private String location, manageArea,oneLevel, twoLevel,threeLevel;

    /**
     * Parallel lists: the name and code at the same index describe one entry, and the spinner
     * position returned by onItemClick indexes both lists of a pair.
     */
    private List<String> provinceNameList = new ArrayList<String>();
    private List<String> provinceCodeList = new ArrayList<String>();
    private List<String> cityNameList = new ArrayList<String>();
    private List<String> cityCodeList = new ArrayList<String>();
    private List<String> oneLevelCodeList = new ArrayList<String>();
    private List<String> oneLevelNameList = new ArrayList<String>();
    private List<String> twoLevelCodeList = new ArrayList<String>();
    private List<String> twoLevelNameList = new ArrayList<String>();
    private List<String> threeLevelNameList = new ArrayList<String>();
    private List<String> threeLevelCodeList = new ArrayList<String>();

    /**
     * The position of each label equals the server code that getAgent and getAgentCode map it to,
     * e.g. index 2 is code "2".
     */
    private List<String> fristAgentList = new ArrayList<>();

    /**
     * Position 0 is code "0" and position 1 is code "1", matching getAgentType and
     * getAgentTypeCode.
     */
    private List<String> agentTypeList = new ArrayList<>();

    /**
     * Request codes for startActivityForResult; they share values with the message codes below but
     * live in a separate space, since one is compared in onActivityResult and the other in
     * handleMessage.
     */
    private static final int CAMERA_REQUESTCODE = 1;// 相机来源
    private static final int PHOTO_REQUESTCODE = 2; // 图库来源
    /**
     * Message.what values that dataSuccess sends to mHandler to say which list a message carries.
     */
    private static final int PROVINCE_LIST = 1;
    private static final int CITY_LIST = 2;
    private static final int MANAGEAREA_LIST = 4;
    private static final int MANAGEAREA2_LIST = 5;
    private static final int MANAGEAREA3_LIST = 6;
    private static final int USERNAME_VRI = 3;

    /**
     * mSpinerPopWindow serves the geographic and agent dropdowns and mSpinerPopWindow1 serves the
     * jurisdiction dropdowns; each is recreated on every open, and showSpinWindow/showSpinWindows
     * size whichever one matches.
     */
    private SpinerPopWindow mSpinerPopWindow;
    private SpinerPopWindow mSpinerPopWindow1;
    /**
     * Photo source chooser built by selectCamera; its button handlers dismiss it through this
     * field.
     */
    private MyPopWindows myPopWindow;
    private Intent intent;
    String tempLegalType;
    /**
     * Identifies the open dropdown for onItemClick: "2" province, "3" city, "4" to "6"
     * jurisdiction levels one to three, "7" first agent, "8" agent type.
     */
    private String CHOICE_TAG;
    /**
     * Must be set by the caller before this activity starts; initView calls equals on it, so a
     * null value throws. "2" selects edit mode with a saved record.
     */
    public static String IDINTENT_TAG;
    /**
     * Labels mirrored from tv_First_Agent and tv_type; supplementInfo converts them to codes, so
     * they must hold one of the list labels or the code sent is "".
     */
    private String firstAgent;
    private String agentType;

    /**
     * Output file for the system camera, created in cameraClick and read back in onActivityResult
     * because the camera writes the photo to it instead of returning it in the intent.
     */
    File file;
    /**
     * Path of the most recent image result; the recognition branch of dataSuccess loads it into
     * the front ID preview.
     */
    public String absolutePath;

    /**
     * Slot whose image is being picked; "-1" matches no case in setImagPath, so an image result
     * arriving before any slot click is ignored.
     */
    private String imagePathTag = "-1";

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there;
     * dataSuccess only sends messages from short worker threads, and all list changes happen here.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Province entries are appended without clearing; the list is requested once, from
                // initView.
                case PROVINCE_LIST:
                    List<User> numList = (List<User>) msg.obj;
                    for (User user : numList) {
                        provinceNameList.add(user.getProvinceName());
                        provinceCodeList.add(user.getProvinceCode());
                    }
                    break;

                // The city lists are cleared first because a new list is fetched each time a
                // province is picked, and stale cities would otherwise stay selectable under the
                // new province.
                case CITY_LIST:
                    List<User> serList = (List<User>) msg.obj;

                    cityNameList.clear();
                    cityCodeList.clear();

                    for (User user : serList) {
                        cityNameList.add(user.getCityName());
                        cityCodeList.add(user.getCityCode());
                    }

                    break;
                // First-level entries are appended without clearing; they are requested once, from
                // initView.
                case MANAGEAREA_LIST:
                    List<User> cityList = (List<User>) msg.obj;
                    for (User user : cityList) {
                        oneLevelCodeList.add(user.getOneLevelCode());
                        oneLevelNameList.add(user.getOneLevelName());
                    }
                    break;
                // Cleared before refilling because a new second level is fetched on every
                // first-level choice.
                case MANAGEAREA2_LIST:

                    List<User> reList = (List<User>) msg.obj;
                    twoLevelNameList.clear();
                    twoLevelCodeList.clear();
                    for (User user : reList) {
                        twoLevelNameList.add(user.getTwoLevelName());
                        twoLevelCodeList.add(user.getTwoLevelCode());
                    }

                    break;
                // Cleared before refilling because a new third level is fetched on every
                // second-level choice.
                case MANAGEAREA3_LIST:
                    List<User> typList = (List<User>) msg.obj;
                    threeLevelNameList.clear();
                    threeLevelCodeList.clear();
                    for (User user : typList) {
                        threeLevelNameList.add(user.getThreeLevelName());
                        threeLevelCodeList.add(user.getThreeLevelCode());
                    }
                    break;
            }
        }


    };


    /**
     * ins is assigned and views are injected before initView, which reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplementary_information);
        ins = this;
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Fills the agent label lists in code order, attaches the length watcher before writing the
     * team name so an over-long saved name is trimmed at once, prefills edit mode, and finally
     * sends the protocol, jurisdiction and province requests.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证补充资料");
        fristAgentList.add("个体户");
        fristAgentList.add("铁青");
        fristAgentList.add("邮政");
        fristAgentList.add("公司");

        agentTypeList.add("直营");
        agentTypeList.add("承包");

        et_Team_name.addTextChangedListener(mTextWatcher);

        LoginNewBean.DataBean loginUser = MyApplication.getLoginUser();
        et_Team_name.setText(loginUser.getOffice().getName());

        // Edit mode: load the saved record and show its values and images.
        if (IDINTENT_TAG.equals("2")) {
            particularsbean = (ParticularsOfInformationBean.DataBean) ObjectSaveUtil.readObject(SupplementaryInformationActivity.this, "particularsbean");
            // Without a saved record the method returns here, before the protocol, jurisdiction
            // and province requests at its end are sent.
            if (particularsbean == null) {
                return;
            }
            // The team name is locked in edit mode; the window number is locked only when the
            // record has at least one approval.
            et_Team_name.setFocusable(false);
            et_Team_name.setFocusableInTouchMode(false);
            if (particularsbean.getApprovedCount() > 0) {
                et_Window_number.setFocusable(false);
                et_Window_number.setFocusableInTouchMode(false);
            }

            // Prefilled names are joined with no separator, while the selection dialogs join with
            // "/".
            tv_Geographical_area.setText(particularsbean.getAreaName1() + particularsbean.getAreaName2());
            tv_Jurisdiction_area.setText(particularsbean.getJurAreaName1() + particularsbean.getJurAreaName2() + particularsbean.getJurAreaName3());
            tv_First_Agent.setText(getAgent(particularsbean.getAgent()));
            firstAgent = tv_First_Agent.getText().toString();
            tv_type.setText(getAgentType(particularsbean.getAgentType()));
            agentType = tv_type.getText().toString();
            et_Window_number.setText(particularsbean.getWinNumber());
            // A null deposit or the server's placeholder text shows an empty field, so Submission
            // makes the user enter a number.
            et_Deposit_amount.setText(particularsbean.getDeposit() != null && !particularsbean.getDeposit().equals("无") ? particularsbean.getDeposit() : "");
            tv_Name_person_charge.setText(particularsbean.getOperatorName());
            et_ID_number.setText(particularsbean.getOperatorIdNum());
            et_Phone_number.setText(particularsbean.getOperatorMobile());

            // Presetting these lets an unchanged edit submit the old area: with oneLevelCode and
            // twoLevelCode still "", supplementInfo sends threeLevelCode as jurAreaId.
            threeLevelCode = particularsbean.getJurAreaCode3();
            cityCode = particularsbean.getAreaCode2();
            String operatorCardfornt = particularsbean.getOperatorCardfornt();
            // Each stored image is downloaded with its slot tag and the text after the last "/" as
            // a file name, e.g. a URL ending "/abc.jpg" gives "abc.jpg"; a URL with no "/" gives
            // lastIndexOf -1, so the whole string is used.
            if (operatorCardfornt != null && !operatorCardfornt.equals("")) {
                postGetImag(this, operatorCardfornt, operatorCardfornt, 0, false, "1", operatorCardfornt.substring(operatorCardfornt.lastIndexOf("/") + 1, operatorCardfornt.length()), true, false);
            }
            String operatorCardrear = particularsbean.getOperatorCardrear();
            if (operatorCardrear != null && !operatorCardrear.equals("")) {
                postGetImag(this, operatorCardrear, operatorCardrear, 0, false, "2", operatorCardrear.substring(operatorCardrear.lastIndexOf("/") + 1, operatorCardrear.length()), true, false);
            }
            String staContIndex = particularsbean.getStaContIndex();
            if (staContIndex != null && !staContIndex.equals("")) {
                postGetImag(this, staContIndex, staContIndex, 0, false, "3", staContIndex.substring(staContIndex.lastIndexOf("/") + 1, staContIndex.length()), true, false);
            }
            String staContLast = particularsbean.getStaContLast();
            if (staContLast != null && !staContLast.equals("")) {
                postGetImag(this, staContLast, staContLast, 0, false, "4", staContLast.substring(staContLast.lastIndexOf("/") + 1, staContLast.length()), true, false);
            }
            String staDepInsp = particularsbean.getStaDepInsp();
            if (staDepInsp != null && !staDepInsp.equals("")) {
                postGetImag(this, staDepInsp, staDepInsp, 0, false, "5", staDepInsp.substring(staDepInsp.lastIndexOf("/") + 1, staDepInsp.length()), true, false);
            }
            String bankFlow = particularsbean.getBankFlow();
            if (bankFlow != null && !bankFlow.equals("")) {
                postGetImag(this, bankFlow, bankFlow, 0, false, "6", bankFlow.substring(bankFlow.lastIndexOf("/") + 1, bankFlow.length()), true, false);
            }
            String staDeposit = particularsbean.getStaDeposit();
            if (staDeposit != null && !staDeposit.equals("")) {
                postGetImag(this, staDeposit, staDeposit, 0, false, "7", staDeposit.substring(staDeposit.lastIndexOf("/") + 1, staDeposit.length()), true, false);
            }
            String fareAuthorization = particularsbean.getFareAuthorization();
            if (fareAuthorization != null && !fareAuthorization.equals("")) {
                postGetImag(this, fareAuthorization, fareAuthorization, 0, false, "8", fareAuthorization.substring(fareAuthorization.lastIndexOf("/") + 1, fareAuthorization.length()), true, false);
            }
            // Registers the handler that routes each downloaded file to its slot by tag.
            initImage();
        }


        getProtocolByType();
        getAllManageArea();
        getAllProvince();
    }

    /**
     * Each downloaded image is Base64-encoded into its slot field as well as shown, so an edit can
     * be resubmitted without retaking photos and still pass the required-photo checks.
     */
    private void initImage() {
        setImgResultLinsteners(new ImgResults() {
            @Override
            public void getImageFile(File file, String url, String imagePath, int position, String imagePathTag, String extensionName) {
                // Downloads can finish after the user has left; Glide refuses to load into a
                // destroyed activity, so late results are dropped.
                if (ins.isDestroyed() || ins.isFinishing()){
                    return;
                }
                switch (imagePathTag) {
                    case "1":
                        strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(file);
                        // The error drawable is shown if Glide cannot decode the file, but the
                        // Base64 field is filled either way.
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_idNum_Positive);
                        break;
                    case "2":
                        strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_idNum_otherSide);
                        break;
                    case "3":
                        ivContractHomePagebase = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_Contract_home_page);

                        break;
                    case "4":
                        ivContractPagebase = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_Contract_page);
                        break;
                    case "5":
                         ivAnnualInspectionCertificatebase = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_Annual_inspection_certificate);
                        break;
                    case "6":
                        ivBankRunningWaterbase = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_Bank_running_water);
                        break;
                    case "7":
                        ivDepositSlipbase = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_Deposit_slip);
                        break;
                    case "8":
                        ivCertificateAuthorizationbase = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(iv_Certificate_authorization);
                        break;


                }
            }
        });
    }

    /**
     * Maps the server agent-type code to its label; any other code gives "", and a null code
     * throws from the string switch.
     */
    private String getAgentType(String agentType) {
        String agentTypes = "";
        switch (agentType) {
            case "0":
                agentTypes = "直营";
                break;
            case "1":
                agentTypes = "承包";
                break;
        }
        return agentTypes;
    }

    /**
     * Maps the server agent code "0" to "3" to the matching fristAgentList label; any other code
     * gives "", and a null code throws.
     */
    private String getAgent(String agent) {
        String agents = "";
        switch (agent) {
            case "0":
                agents = "个体户";
                break;
            case "1":
                agents = "铁青";
                break;
            case "2":
                agents = "邮政";
                break;
            case "3":
                agents = "公司";
                break;

        }
        return agents;
    }

    /**
     * Each photo view first stores its tag in imagePathTag, which onActivityResult reads later to
     * know which slot the picked image belongs to.
     */
    @OnClick({R.id.tvBack, R.id.ll_Geographical_area, R.id.ll_Jurisdiction_area, R.id.tv_Submission, R.id.iv_idNum_Positive, R.id.iv_idNum_otherSide, R.id.iv_Contract_home_page, R.id.iv_Contract_page,R.id.iv_Deposit_slip, R.id.iv_Annual_inspection_certificate, R.id.iv_Bank_running_water, R.id.iv_Certificate_authorization,R.id.ll_First_Agent,R.id.ll_type,R.id.checkBox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebr:
                finish();
                break;
            case R.id.ll_Geographical_area:
                choiceLoctionDialog();
                break;
            case R.id.ll_Jurisdiction_area:
                choiceManageAreaDialog();
                break;
            // The first-agent and type rows reuse mSpinerPopWindow with the fixed label lists; tag
            // "7" or "8" sends the chosen position to setFristAgent or setAgentType.
            case R.id.ll_First_Agent:
            	mSpinerPopWindow = new SpinerPopWindow(this);
                CHOICE_TAG = "7";
                mSpinerPopWindow.refreshData(fristAgentList, 0);
                mSpinerPopWindow.setItemListener(this);
                showSpinWindow(tv_First_Agent);
                break;
            case R.id.ll_type:
                mSpinerPopWindow = new SpinerPopWindow(this);
                CHOICE_TAG = "8";
                mSpinerPopWindow.refreshData(agentTypeList, 0);
                mSpinerPopWindow.setItemListener(this);
                showSpinWindow(tv_type);
                break;
            case R.id.tv_Submission://提交申请
                Submission();
                break;
            // Tags are bound to slots: "1" ID front, "2" ID back, "3" contract first page, "4"
            // contract last page, "5" annual inspection, "6" bank statement, "7" deposit slip, "8"
            // authorization; setImagPath and initImage use the same mapping.
            case R.id.iv_idNum_Positive://身份证正面照

                imagePathTag = "1";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_idNum_otherSide://身份证反面照
                imagePathTag = "2";
                selectCamera(imagePathTag);

                break;
            case R.id.iv_Contract_home_page://合同首页
                imagePathTag = "3";
                selectCamera(imagePathTag);

                break;
            case R.id.iv_Contract_page://合同尾页
                imagePathTag = "4";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_Annual_inspection_certificate:
                imagePathTag = "5";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_Deposit_slip:
                imagePathTag = "7";
                selectCamera(imagePathTag);
                break; case R.id.iv_Bank_running_water:
                imagePathTag = "6";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_Certificate_authorization:
                imagePathTag = "8";
                selectCamera(imagePathTag);
                break;
            // The click flips the checked state by hand each time.
            case R.id.checkBox://协议选中

                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    /**
     * //提交申请
     */
    private void Submission() {
        // Checks run in this order and the first failure shows its toast and stops, so the user
        // fixes one field at a time; supplementInfo runs only when every check passes.
        if (et_Team_name.getText().toString().isEmpty()) {
            Toast.makeText(this, "团队名称不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (tv_Geographical_area.getText().toString().isEmpty()) {
            Toast.makeText(this, "地理区域不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (tv_Jurisdiction_area.getText().toString().isEmpty()) {
            Toast.makeText(this, "管辖区域不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }  else if (tv_First_Agent.getText().toString().isEmpty()) {
            Toast.makeText(this, "第一代理人不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }  else if (tv_type.getText().toString().isEmpty()) {
            Toast.makeText(this, "类型不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_Window_number.getText().toString().isEmpty()) {
            Toast.makeText(this, "窗口号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_Deposit_amount.getText().toString().isEmpty()) {
            Toast.makeText(this, "押金金额不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (!StringUtils.isNumeric(et_Deposit_amount.getText().toString())) {
            Toast.makeText(this, "押金仅支持输入整数和小数数字，请核对后提交！！", Toast.LENGTH_SHORT).show();
            return;
        } else if (strLegalPhotoUp == null || strLegalPhotoUp.isEmpty() || strLegalPhotoUp.equals("")) {
            Toast.makeText(this, "身份证正面照不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (strLegalPhotoDown == null || strLegalPhotoDown.isEmpty() || strLegalPhotoDown.equals("")) {
            Toast.makeText(this, "身份证反面照不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (tv_Name_person_charge.getText().toString().isEmpty()) {
            Toast.makeText(this, "负责人姓名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_ID_number.getText().toString().isEmpty()) {
            Toast.makeText(this, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_Phone_number.getText().toString().isEmpty()) {
            Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegexUtils.isMobileNO(et_Phone_number.getText().toString())) {
            Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (ivContractHomePagebase == null || ivContractHomePagebase.isEmpty() || ivContractHomePagebase.equals("")) {
            Toast.makeText(this, "合同首页不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (ivContractPagebase== null || ivContractPagebase.isEmpty() || ivContractPagebase.equals("")) {
            Toast.makeText(this, "合同尾页不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (haveXy && !checkBox.isChecked()) {
            Toast.makeText(this, "请仔细阅读协议并同意！", Toast.LENGTH_SHORT).show();
            return;
        }


        supplementInfo();
    }

    /**
     * Shows the chosen type label and mirrors it into agentType for supplementInfo.
     */
    private void setAgentType(int pos) {

        if (pos >= 0 && pos <= agentTypeList.size()) {
            String value = agentTypeList.get(pos);
            tv_type.setText(value);
            agentType = tv_type.getText().toString();
        }
    }

    /**
     * Shows the chosen agent label and mirrors it into firstAgent for supplementInfo.
     */
    private void setFristAgent(int pos) {

        if (pos >= 0 && pos <= fristAgentList.size()) {
            String value = fristAgentList.get(pos);
            tv_First_Agent.setText(value);
            firstAgent = tv_First_Agent.getText().toString();
        }
    }

    /**
     * Reverse of getAgentType: a label from agentTypeList becomes "0" or "1", anything else
     * becomes "".
     */
    private String getAgentTypeCode(String agentType){
        String agentTypeCode="";
        if (agentType.equals("直营")) {
            agentTypeCode="0";
        } else if (agentType.equals("承包")) {
            agentTypeCode="1";
        }
        return agentTypeCode;
    }

    /**
     * Reads the firstAgent field rather than its parameter; supplementInfo passes that same field,
     * so the result is the code of the current label, or "" if no label is set.
     */
    private String getAgentCode(String agentName) {
        String agentCode="";
        if (firstAgent.equals("个体户")) {
            agentCode="0";
        } else if (firstAgent.equals("铁青")) {
            agentCode="1";
        }else if (firstAgent.equals("邮政")) {
            agentCode="2";
        }else if (firstAgent.equals("公司")) {
            agentCode="3";
        }
        return agentCode;
    }
    /**
     * The dropdown is made as wide as the row it hangs under.
     */
    private void showSpinWindow(View view) {
        mSpinerPopWindow.setWidth(view.getWidth());
        mSpinerPopWindow.showAsDropDown(view);
    }

    /**
     * 地理区域弹框
     */
    private void choiceLoctionDialog() {
        // Builds a fresh province/city dialog on each open and rebinds the row and label fields to
        // its views; the chosen pair is written to tv_Geographical_area only when the complete
        // button passes its checks.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.selectlocation_dialog, null);
        //选择省
        rl_choiceProvinces = (RelativeLayout) view.findViewById(R.id.rl_choiceProvinces);
        //选择市
        rl_choiceCitys = (RelativeLayout) view.findViewById(R.id.rl_choiceCitys);
        //显示选择的地址省
        tv_provinces = (TextView) view.findViewById(R.id.tv_provinces);
        //显示选择的地址市
        tv_citys = (TextView) view.findViewById(R.id.tv_citys);


        bt_complete = (Button) view.findViewById(R.id.bt_complete);
        //建立Dailog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Shows the cached province names; a choice arrives in onItemClick with tag "2", which
        // stores the code and fetches that province's cities.
        rl_choiceProvinces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取省信息，放到选择框里面
                mSpinerPopWindow = new SpinerPopWindow(SupplementaryInformationActivity.this);
                CHOICE_TAG = "2";
                mSpinerPopWindow.refreshData(provinceNameList, 0);
                mSpinerPopWindow.setItemListener(SupplementaryInformationActivity.this);
                showSpinWindow(rl_choiceProvinces);

            }
        });
        // Cities depend on a chosen province, so the row refuses to open until provinceCode is
        // set.
        rl_choiceCitys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceCode.isEmpty() || provinceCode == null) {
                    Toast.makeText(SupplementaryInformationActivity.this, "请先选择省份！", Toast.LENGTH_SHORT).show();
                    return;
                }
                /* 获取市信息，放到选择框里面 */
                mSpinerPopWindow = new SpinerPopWindow(SupplementaryInformationActivity.this);
                CHOICE_TAG = "3";
                mSpinerPopWindow.refreshData(cityNameList, 0);
                mSpinerPopWindow.setItemListener(SupplementaryInformationActivity.this);
                showSpinWindow(rl_choiceCitys);


            }
        });

        // The labels still show their placeholders until a choice is made, so matching a
        // placeholder means that level was not chosen; otherwise the pair is joined, e.g. province
        // "A" and city "B" give "A/B".
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinces = tv_provinces.getText().toString();
                citys = tv_citys.getText().toString();

                if ("选择省".equals(provinces)) {
                    Toast.makeText(SupplementaryInformationActivity.this, "请选择省！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("选择市".equals(citys)) {
                    Toast.makeText(SupplementaryInformationActivity.this, "请选择市！", Toast.LENGTH_SHORT).show();
                    return;
                }
                location = provinces + "/" + citys;

                tv_Geographical_area.setText(location);

                dialog.dismiss();
            }
        });
    }

    /**
     * 获取所有的省
     */
    private void getAllProvince() {
        // Requests the province list; the response reaches mHandler as PROVINCE_LIST and fills
        // provinceNameList and provinceCodeList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/getProvinceList", jsonObject, "https://oc.example/app/user/getProvinceList", "0", true, false);
    }


    /**
     * 获取对应省下面的所有的市
     */
    private void getAllCitys() {
        // Fetches the cities of provinceCode; the response refills the city lists and resets the
        // city label to its placeholder.
        if (provinceCode.isEmpty() || provinceCode == null) {
            Toast.makeText(SupplementaryInformationActivity.this, "请先选择省份！", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", provinceCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/getCityListByProvice", jsonObject, "https://oc.example/app/user/getCityListByProvice", "0", true, false);
    }


    /**
     * 管辖区域弹框
     */

    private void choiceManageAreaDialog() {
        // Builds a fresh three-level jurisdiction dialog on each open; each level's dropdown opens
        // only once the level above has a code.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.selectmanagearea_dialog, null);

        //选择第一级
        rl_choiceOneLevel = (RelativeLayout) view.findViewById(R.id.rl_choiceOneLevel);
        //选择第二级
        rl_choiceTwoLevel = (RelativeLayout) view.findViewById(R.id.rl_choiceTwoLevel);
        //选择第三级
        rl_choiceThirdLevel = (RelativeLayout) view.findViewById(R.id.rl_choiceThirdLevel);

        //显示选择第一级
        tv_oneLevel = (TextView) view.findViewById(R.id.tv_oneLevel);
        //显示选择的第二级
        tv_twoLevel = (TextView) view.findViewById(R.id.tv_twoLevel);
        //显示选择的第三级
        tv_thirdLevel = (TextView) view.findViewById(R.id.tv_thirdLevel);

        bt_complete1 = (Button) view.findViewById(R.id.bt_complete);
        //建立Dailog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Clearing the first two codes on every open forces the user to pick level one and two
        // again before the lower rows will open; threeLevelCode is left as it was.
        oneLevelCode="";
        twoLevelCode="";

        //第一级
        rl_choiceOneLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSpinerPopWindow1 = new SpinerPopWindow(SupplementaryInformationActivity.this);
                CHOICE_TAG = "4";
                mSpinerPopWindow1.refreshData(oneLevelNameList, 0);
                mSpinerPopWindow1.setItemListener(SupplementaryInformationActivity.this);
                showSpinWindows(rl_choiceOneLevel);

            }
        });
        //第二级
        rl_choiceTwoLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneLevelCode == null || oneLevelCode.isEmpty()) {
                    Toast.makeText(SupplementaryInformationActivity.this, "请先选择第一级！", Toast.LENGTH_SHORT).show();
                    return;

                }
                mSpinerPopWindow1 = new SpinerPopWindow(SupplementaryInformationActivity.this);
                CHOICE_TAG = "5";
                mSpinerPopWindow1.refreshData(twoLevelNameList, 0);
                mSpinerPopWindow1.setItemListener(SupplementaryInformationActivity.this);
                showSpinWindows(rl_choiceTwoLevel);


            }
        });
        //第三级
        rl_choiceThirdLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoLevelCode == null || twoLevelCode.isEmpty()) {
                    Toast.makeText(SupplementaryInformationActivity.this, "请先选择第二级！", Toast.LENGTH_SHORT).show();
                    return;

                }
                mSpinerPopWindow1 = new SpinerPopWindow(SupplementaryInformationActivity.this);
                CHOICE_TAG = "6";
                mSpinerPopWindow1.refreshData(threeLevelNameList, 0);
                mSpinerPopWindow1.setItemListener(SupplementaryInformationActivity.this);
                showSpinWindows(rl_choiceThirdLevel);


            }
        });

        // Each label is checked against its placeholder and the three names are joined, e.g. "A",
        // "B" and "C" give "A/B/C" in tv_Jurisdiction_area.
        bt_complete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneLevel = tv_oneLevel.getText().toString();
                twoLevel = tv_twoLevel.getText().toString();
                threeLevel = tv_thirdLevel.getText().toString();

                if ("选择第一级".equals(oneLevel)) {
                    Toast.makeText(SupplementaryInformationActivity.this, "请选择第一级！", Toast.LENGTH_SHORT).show();
                    return;
                }
                manageArea = oneLevel;

                if ("选择第二级".equals(twoLevel)) {
                    Toast.makeText(SupplementaryInformationActivity.this, "选择第二级！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("选择第三级".equals(threeLevel)) {
                    Toast.makeText(SupplementaryInformationActivity.this, "选择第三级！", Toast.LENGTH_SHORT).show();
                    return;
                }
                manageArea = manageArea + "/" + twoLevel + "/" + threeLevel;


                tv_Jurisdiction_area.setText(manageArea);

                dialog.dismiss();
            }
        });
    }


    /**
     * Writes into the province label of the most recently opened location dialog.
     */
    private void setProvince(int pos) {

        if (pos >= 0 && pos <= provinceNameList.size()) {
            String value = provinceNameList.get(pos);
            tv_provinces.setText(value);

        }
    }

    /**
     * 选择省回调获取省代码
     */
    private String getProvinceCode(int pos) {
        // Updates provinceCode only for an index inside the list bounds; otherwise it returns the
        // previous code unchanged.
        if (pos >= 0 && pos <= provinceCodeList.size()) {
            provinceCode = provinceCodeList.get(pos);
        }
        return provinceCode;
    }

    private void setCitys(int pos) {

        if (pos >= 0 && pos <= cityNameList.size()) {
            String value = cityNameList.get(pos);
            tv_citys.setText(value);

        }
    }

    /**
     * 选择市回调获取市代码
     */
    private String getCityCode(int pos) {
        // Bounds are checked against cityNameList, which has the same length as cityCodeList
        // because handleMessage fills both together.
        if (pos >= 0 && pos <= cityNameList.size()) {
            cityCode = cityCodeList.get(pos);
        }
        return cityCode;
    }


    private void setManageArea(int pos) {

        if (pos >= 0 && pos <= oneLevelNameList.size()) {
            String value = oneLevelNameList.get(pos);
            tv_oneLevel.setText(value);

        }
    }

    /**
     * 选择管辖区域回调获取第一级代码
     */
    private String getOneLevelCode(int pos) {
        // Stores and returns the chosen first-level code, which the second-level request and the
        // second row's guard depend on.
        if (pos >= 0 && pos <= oneLevelCodeList.size()) {
            oneLevelCode = oneLevelCodeList.get(pos);
        }
        return oneLevelCode;
    }

    private void setManageArea2(int pos) {

        if (pos >= 0 && pos <= twoLevelNameList.size()) {
            String value = twoLevelNameList.get(pos);
            tv_twoLevel.setText(value);

        }
    }

    /**
     * 选择管辖区域回调获取第二级代码
     */
    private String getTwoLevelCode(int pos) {
        // Stores and returns the chosen second-level code, which the third-level request and the
        // third row's guard depend on.
        if (pos >= 0 && pos <= twoLevelCodeList.size()) {
            twoLevelCode = twoLevelCodeList.get(pos);
        }
        return twoLevelCode;
    }

    private void setManageArea3(int pos) {

        if (pos >= 0 && pos <= threeLevelNameList.size()) {
            String value = threeLevelNameList.get(pos);
            tv_thirdLevel.setText(value);

        }
    }

    /**
     * 选择管辖区域回调获取第三级代码
     */
    private String getThreeLevelCode(int pos) {
        // Stores and returns the chosen third-level code; when it is set, supplementInfo sends it
        // in preference to the upper levels.
        if (pos >= 0 && pos <= threeLevelCodeList.size()) {
            threeLevelCode = threeLevelCodeList.get(pos);
        }
        return threeLevelCode;
    }


    /**
     * Dispatches a spinner choice by CHOICE_TAG: show the label, store the code, and for province,
     * level one and level two, request the dependent list at once.
     */
    @Override
    public void onItemClick(int pos) {
        if ("2".equals(CHOICE_TAG)) {
            setProvince(pos);
            provinceCode = getProvinceCode(pos);
            // getAllCitys is wrapped so that a failure while building the city request does not
            // escape the spinner callback.
            try {
                getAllCitys();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        else if ("3".equals(CHOICE_TAG)) {
            setCitys(pos);
            cityCode = getCityCode(pos);


        }
        else if ("4".equals(CHOICE_TAG)) {

            // The lower labels are reset to their placeholders when the second-level response
            // arrives, not here.
            setManageArea(pos);
            oneLevelCode = getOneLevelCode(pos);
            //拿到第一级的code在获取下一级
            getAllManageAreaTwo();


        } else if ("5".equals(CHOICE_TAG)) {
            setManageArea2(pos);
            twoLevelCode = getTwoLevelCode(pos);
            getAllManageAreaThree();

        } else if ("6".equals(CHOICE_TAG)) {
            setManageArea3(pos);
            threeLevelCode = getThreeLevelCode(pos);
        } else if ("7".equals(CHOICE_TAG)) {
            setFristAgent(pos);
        } else if ("8".equals(CHOICE_TAG)) {
            setAgentType(pos);
        }
    }


    /**
     * 获取所有第一级
     */
    private void getAllManageArea() {
        // Requests the first jurisdiction level once at start; the response fills oneLevelNameList
        // and oneLevelCodeList through mHandler.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/getGroupList", jsonObject, "https://oc.example/app/user/getGroupList", "0", true, false);

    }

    /**
     * 获取第二级
     */
    private void getAllManageAreaTwo() {
        // Sends oneLevelCode to the child endpoint; the request is keyed by its full URL so
        // dataSuccess treats the reply as the second level.
        if (oneLevelCode == null || oneLevelCode.isEmpty()) {
            Toast.makeText(SupplementaryInformationActivity.this, "请先选择第一级菜单！", Toast.LENGTH_SHORT).show();
            return;

        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", oneLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/getChildByParent", jsonObject, "https://oc.example/app/user/getChildByParent", "0", true, false);
    }




    /**
     * 获取第三级
     */
    private void getAllManageAreaThree() {
        // Uses the same endpoint as the second level but a shorter key, which dataSuccess has its
        // own case for, so the reply fills the third-level lists instead.
        if (twoLevelCode == null || twoLevelCode.isEmpty()) {
            Toast.makeText(SupplementaryInformationActivity.this, "请先选择第二级菜单！", Toast.LENGTH_SHORT).show();
            return;

        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", twoLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/getChildByParent", jsonObject, "user/getChildByParent", "0", true, false);
    }

    /**
     * 身份证识别请求后台
     */
    private void callalOCR(String base64) {
        // Sends the compressed front ID photo as Base64; the reply is handled in the recognition
        // case of dataSuccess.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base64Image", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/user/app/parseIdCardInfo", jsonObject, "https://oc.example/ac/user/app/parseIdCardInfo", "0", true, false);
    }

    /**
     * The url argument is the key given as the third argument to requestNet, which is why one
     * endpoint can map to two cases here.
     */
    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo) {
        super.dataSuccess(json, url, pageNo);
        Gson gson = new Gson();
        switch (url) {
            case "https://oc.example/app/user/getProvinceList"://获取所有省

                // Each province entry is wrapped in a User holding only its name and code, the
                // shape handleMessage reads.
                List<User> numList = new ArrayList<User>();
                List<GroupListBean.DataBean> data = gson.fromJson(json.toString(), GroupListBean.class).getData();
                for (int i = 0; i < data.size(); i++) {

                    User u = new User();
                    String code = data.get(i).getCode();
                    u.setProvinceName(data.get(i).getName());
                    u.setProvinceCode(code);
                    numList.add(u);

                }
                // The worker thread only sends the list to mHandler, so the lists themselves are
                // filled on the main thread.
                Runnable runnableUi = new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = PROVINCE_LIST;
                        m.obj = numList;
                        mHandler.sendMessage(m);
                    }
                };
                new Thread(runnableUi).start();


                break;
            case "https://oc.example/app/user/getCityListByProvice":

                List<User> serList = new ArrayList<User>();
                List<GroupListBean.DataBean> data1 = gson.fromJson(json.toString(), GroupListBean.class).getData();
                for (int i = 0; i < data1.size(); i++) {
                    User user = new User();
                    String code = data1.get(i).getCode();
                    String name = data1.get(i).getName();
                    user.setCityCode(code);
                    user.setCityName(name);
                    serList.add(user);

                }
                Runnable runnableUi2 = new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = CITY_LIST;
                        m.obj = serList;
                        mHandler.sendMessage(m);
                    }
                };
                new Thread(runnableUi2).start();
                // A new city list means any earlier city choice no longer applies, so the label
                // goes back to its placeholder.
                if (provinceCode.equals(provinceCode)) {
                    tv_citys.setText("选择市");
                }

                break;
            // Builds the first-level list in the same User wrapper and posts it as
            // MANAGEAREA_LIST.
            case "https://oc.example/app/user/getGroupList"://获取管辖区域

                Gson gson2 = new Gson();
                List<User> cityList = new ArrayList<User>();
                List<GroupListBean.DataBean> data2 = gson2.fromJson(json.toString(), GroupListBean.class).getData();
                for (int i = 0; i < data2.size(); i++) {
                    User user = new User();
                    String code = data2.get(i).getCode();
                    user.setOneLevelName(data2.get(i).getName());
                    user.setOneLevelCode(code);
                    cityList.add(user);

                }
                Runnable runnableUi4 = new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = MANAGEAREA_LIST;
                        m.obj = cityList;
                        mHandler.sendMessage(m);
                    }
                };
                new Thread(runnableUi4).start();


                break;

            // Second-level reply: posted as MANAGEAREA2_LIST, after which the second and third
            // labels return to their placeholders because earlier choices belong to another
            // parent.
            case "https://oc.example/app/user/getChildByParent"://获取管辖区域

                Gson gson6 = new Gson();
                List<User> siList = new ArrayList<User>();
                List<GroupListBean.DataBean> data6 = gson6.fromJson(json.toString(), GroupListBean.class).getData();
                for (int i = 0; i < data6.size(); i++) {
                    User user = new User();
                    String code = data6.get(i).getCode();
                    user.setTwoLevelName(data6.get(i).getName());
                    user.setTwoLevelCode(code);
                    siList.add(user);

                }
                Runnable runnableUi5 = new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = MANAGEAREA2_LIST;
                        m.obj = siList;
                        mHandler.sendMessage(m);
                    }
                };
                new Thread(runnableUi5).start();

                if (oneLevelCode.equals(oneLevelCode)) {
                    tv_twoLevel.setText("选择第二级");
                    tv_thirdLevel.setText("选择第三级");
                }


                break;



            // Third-level reply, told apart from the second level only by this key; it is posted
            // as MANAGEAREA3_LIST and the third label is reset.
            case "user/getChildByParent"://获取管辖区域

                Gson gson8 = new Gson();
                List<User> wuList = new ArrayList<User>();
                List<GroupListBean.DataBean> data8 = gson8.fromJson(json.toString(), GroupListBean.class).getData();
                for (int i = 0; i < data8.size(); i++) {
                    User user = new User();
                    String code = data8.get(i).getCode();
                    user.setThreeLevelName(data8.get(i).getName());
                    user.setThreeLevelCode(code);
                    wuList.add(user);

                }
                Runnable runnableUi6 = new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = MANAGEAREA3_LIST;
                        m.obj = wuList;
                        mHandler.sendMessage(m);
                    }
                };
                new Thread(runnableUi6).start();

                if (twoLevelCode.equals(twoLevelCode)) {
                    tv_thirdLevel.setText("选择第三级");
                }


                break;


            // Recognition reply for the front ID photo: the photo is committed to strLegalPhotoUp
            // and previewed from absolutePath in both branches.
            case "https://oc.example/ac/user/app/parseIdCardInfo"://身份证识别

                // With no reply body the photo is still kept, but the name and ID number fields
                // are left for the user to type.
                if (json == null) {
                    strLegalPhotoUp = strLegalPhotoUpTemporary;
                    Glide.with(SupplementaryInformationActivity.this).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_idNum_Positive);
                    return;
                }
                Gson gson7 = new Gson();
                IDCardBean.IDCard data7 = gson7.fromJson(json.toString(), IDCardBean.class).getData();
                LogUtil.i("身份证识别", data7.toString());

                // Recognized name and ID number overwrite whatever the user had entered.
                tv_Name_person_charge.setText(data7.getName());
                et_ID_number.setText(data7.getNum());
                Glide.with(SupplementaryInformationActivity.this).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_idNum_Positive);
                strLegalPhotoUp = strLegalPhotoUpTemporary;
                break;

            // Submission reply.
            case "https://oc.example/app/user/supplementInfo":
                // Success is decided by the reply code string containing "0"; on any other code
                // the server's message is shown and the activity stays open.
                if (JsonUtils.getStr(json, "code").contains("0")) {//返回成功时
                    showToast("提交成功");
                    LOAD_REFRESH=2;
                    // An edit launched with IDINTENT_TAG "2" returns RESULT_OK to its caller;
                    // otherwise an EventBus event announces the change.
                    if ("2".equals(IDINTENT_TAG)) {
                        setResult(RESULT_OK);
                    }else {
                        EventBus.getDefault().post(new MessagesBean("2"));
                    }
                    // The session is refreshed with the stored account when no third-party openId
                    // is held, and through verifyAccount when one is.
                    if (StringUtils.isEmpty(MyApplication.openId)) {
                        doLogin(0);
                    }else {
                        verifyAccount(0);
                    }
                    // The activity finishes right away; the login request started above is already
                    // queued and its callbacks still run afterwards.
                    finish();
                } else {
                    showToast(JsonUtils.getStr(json, "msg"));

                }
                break;
            // Agreement list: when it is non-empty each title becomes a clickable, coloured link
            // in tvA; when it is empty the agreement row is hidden and haveXy is cleared.
            case "getProtocolByType":
            Log.e("成功",json.toString());
            BaseResult<List<Map<String, Object>>> result;
            if(json!=null) {

                result = gson.fromJson(json.toString(), new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                }.getType());

                if (result.getCode().equals("0")) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        agreement.setVisibility(View.VISIBLE);
                        List<Integer> locations = new ArrayList<>();
                        // The text starts with a fixed prefix and each title is appended as a
                        // bracketed name; locations collects one start and one end index per
                        // title.
                        String agreementText = "我已同意";


                        // The two indexes exclude the brackets: with a 4-character prefix and
                        // titles "A" and "B", the text grows to 11 characters and locations
                        // becomes 5, 6, 9, 10, covering just "A" and "B".
                        for (int i = 0; i < result.getData().size(); ) {
                            locations.add(agreementText.length() + 1);
                            String one = "《" + result.getData().get(i).get("name") + "》";
                            i++;
                            if (i != result.getData().size()) {
                                agreementText += one + "、";
                            } else {
                                agreementText += one;
                            }

                            if (i != result.getData().size()) {
                                locations.add(agreementText.length() - 2);
                            } else {
                                locations.add(agreementText.length() - 1);
                            }


                        }
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementText);
                        // Each odd index closes a pair; i / 2 gives that title's position in the
                        // data, e.g. i = 3 gives 1, and i = 1 gives 0 either way.
                        for (int i = 0; i < locations.size(); i++) {

                            if (i % 2 != 0) {
                                ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#4D90E7"));
                                spannableString.setSpan(graySpan, locations.get(i - 1), locations.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int x = 0;
                                if (i > 1) {
                                    x = i / 2;
                                }

                                final int finalX = x;
                                spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Intent intent = new Intent(SupplementaryInformationActivity.this, WebActivity.class);
                                        intent.putExtra("title", "");
                                        // The link opens WebActivity with the site base joined to
                                        // the entry's relative url.
                                        intent.putExtra("url",  "https://oc.example" + result.getData().get(finalX).get("url").toString());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false); //去除超链接的下划线
                                    }
                                }, locations.get(i - 1), locations.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                            }
                        }
                        // ClickableSpan only receives taps when the TextView has
                        // LinkMovementMethod, so this must be set for the links to work.
                        tvA.setMovementMethod(LinkMovementMethod.getInstance());//添加对点击事件的监听
                        tvA.setText(spannableString);
                    } else {
                        // With no agreements to accept, Submission skips the checkbox requirement.
                        haveXy=false;
                        agreement.setVisibility(View.GONE);
                    }

                }
            }
            break;
        }
    }

    /**
     * EditText监听器，限制团队名称字数
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
            editStart = et_Team_name.getSelectionStart();
            editEnd = et_Team_name.getSelectionEnd();
            // Over 30 characters, the characters over 30 just before the cursor are removed and the
            // text is written back. Writing it back runs this watcher again, which then finds 30 or
            // fewer characters. For example, with the cursor at 12 in a 31-character text, index 11
            // is removed.
            if (temp.length() > 30) {
                Toast.makeText(SupplementaryInformationActivity.this, "团队名称字数超过限制！", Toast.LENGTH_SHORT).show();
                // Another case: with the cursor at 2 after pasting into a 33-character text,
                // editStart - 3 is negative, so start is clamped to 0 and the first three
                // characters are removed.
                int start = Math.max(editStart - (s.length() - 30), 0);
                s.delete(start, start + s.length() - 30);
                int tempSelection = start;
                et_Team_name.setText(s);
                et_Team_name.setSelection(tempSelection);
            }
        }
    };
    /**
     * Request tag for the stored-account login, which lets the queue find or cancel it by tag.
     */
    String TAG="LOGIN_TAG";
    /**
     * Re-logs in with the stored account after a successful submission and rebuilds the app-wide
     * login state from the reply.
     */
    private void doLogin(int type) {
        DateUtils.getNetDate();

        // The progress dialog is dismissed here only on a null reply, a parse error or a network
        // error.
        cpd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // The account name and password come from stored preferences, not from this screen.
            jsonObject.put("acctNum", (String) SPUtils.get(this, "userName", ""));
            jsonObject.put("password", (String) SPUtils.get(this, "password", ""));
            jsonObject.put("ver", "2.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SessionJsonObjectRequest request = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/user/userLogin", jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            Toast.makeText(SupplementaryInformationActivity.this, "服务器数据异常！", Toast.LENGTH_SHORT).show();
                            cpd.dismiss();
                            return;
                        }
                        // Set as soon as any reply arrives, before the code is checked.
                        PermissionUtil.isProtocol = true;
                        Log.d("debug", "response code: " + response.optString("code"));
                        try {
                            if ("0".equals(response.getString("code"))) {

                                // 获取模块请求
                                try {
                                    // infoNum and the pending-count fields have their own try
                                    // blocks so a missing key skips only that value and does not
                                    // abort the rest of the login handling.
                                    MyApplication.infoNum = response.getInt("infoNum");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //获取待审核信息
                                try {
                                    MyApplication.BearerAccessToken = response.optString("access_token");
                                    MyApplication.waitAgency = response.getString("waitAgency") == null ? "--" : response.getString("waitAgency");
                                    MyApplication.waitUser = response.getString("waitUser") == null ? "--" : response.getString("waitUser");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //获取角色列表
                                String userOfficeRoleStr = response.getString("userOfficeRoleList");
                                Gson gson = new Gson();
                                List<OfficeRoleUser> userOfficeRole = gson.fromJson(userOfficeRoleStr, new TypeToken<List<OfficeRoleUser>>() {
                                }.getType());
                                // The cached role list is replaced only when the reply has at
                                // least one role.
                                if (userOfficeRole.size() > 0) {
                                    MyApplication.officeRoleUsers = userOfficeRole;
                                }

                                //获取权限列表
                                JSONArray premissionsArray = response.optJSONArray("premissions");

                                // The whole reply is also parsed as LoginNewBean; its first data
                                // entry becomes the current login user, and its office is saved as
                                // the account's map settings.
                                LoginNewBean loginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
                                List<LoginNewBean.DataBean> data = loginNewBean.getData();
                                LoginNewBean.DataBean loginBeen = data.get(0);
                                MyApplication.setLoginBean(loginNewBean);
                                MyApplication.setLoginUser(loginBeen);

                                if (data != null && data.size() > 0) {
                                    LoginNewBean.DataBean.OfficeBean officeBean = data.get(0).getOffice();
                                    ObjectSaveUtil.saveObject(SupplementaryInformationActivity.this, "mainAccountMapSetting", officeBean);
                                    MyApplication.payPasswordIsEmpty = data.get(0).getPayPasswordIsEmpty();
                                }

                                // The permissions list is rebuilt from the reply when the array is
                                // present; without it the previous permissions are kept.
                                if (null != premissionsArray) {
                                    premissionsList.clear();
                                    for (int i = 0; i < premissionsArray.length(); i++) {
                                        premissionsList.add((String) premissionsArray.get(i));
                                    }
                                }

                                List<Integer> list = new ArrayList<>();
                                JSONArray dataArray = response.getJSONArray("data");
                                // Every data entry overwrites the same fields, so with several
                                // entries the saved User describes the last one.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObject = (JSONObject) dataArray.get(i);
                                    id = dataObject.optString("userId");
                                    parentId = dataObject.optString("parentId");
                                    name = dataObject.optString("name");
                                    mobile = dataObject.optString("mobile");
                                    userType = dataObject.optString("userType");
                                    auditState = dataObject.optString("auditState");
                                    balance = dataObject.optString("balanceString");
                                    minimum = dataObject.optString("minimum");
                                    repayDay = dataObject.optString("repayDay");
                                    dynaMinimum = dataObject.optString("dynaMinimum");
                                    photoSrc = dataObject.optString("photoSrc");
                                    loginName = dataObject.optString("loginName");
                                    infoReceiveType = dataObject.optString("infoReceiveType");
                                    office = dataObject.optJSONObject("office");
                                    // The office type becomes the global identity tag that
                                    // roleDifferentiationLoadingInterface and the admin check
                                    // below read.
                                    LoginNewActivity.IDENTITY_TAG = office.optString("type");
                                    roleName = dataObject.optString("roleName");
                                    userCode = office.optString("code");
                                    userState = office.optString("state");
                                    orgName = office.optString("name");
                                    corpName = office.optString("corpName");
                                    corpMobile = office.optString("corpMobile");
                                    operatorMobile = office.optString("operatorMobile");
                                    corpIdNum = office.optString("corpIdNum");
                                    operatorName = office.optString("operatorName");
                                    operatorIdNum = office.optString("operatorIdNum");
                                    address = office.optString("address");
                                    master = office.optString("master");
                                    contactPhone = office.optString("phone");
                                    winNumber = office.optString("winNumber");
                                    officeId = office.optString("id");
                                    // The unfreeze object, stamped with the office state, is
                                    // stored globally when present; otherwise the global is
                                    // cleared so a previous account's value cannot linger.
                                    JSONObject agencyUnfreeze = response.optJSONObject("agencyUnfreeze");
                                    String officeState = office.optString("state");
                                    if (agencyUnfreeze != null && !StringUtils.isEmpty(agencyUnfreeze.toString())) {
                                        MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreeze.toString(), AgencyUnfreeze.class);
                                        MyApplication.agencyUnfreeze.setStatu(officeState);
                                    } else {
                                        MyApplication.agencyUnfreeze = null;
                                    }
                                }
                                Log.d("test", "list=" + list);
                                Integer[] protocols = new Integer[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    protocols[i] = list.get(i);
                                }

                                String s = Arrays.toString(protocols);


                                SPUtils.put(SupplementaryInformationActivity.this, "agreement", s);


                                // Activity statistics are read only for identity "9" and only when
                                // the role name contains neither of the two role keywords.
                                if (LoginNewActivity.IDENTITY_TAG.equals("9") && !roleName.contains("会计") && !roleName.contains("出纳")) {

                                    activity = response.optJSONObject("activty");
                                    if (activity != null) {
                                        dayActivity = activity.optString("dayActivity");
                                        weekActivity = activity.optString("weekActivity");
                                        monthActivity = activity.optString("monthActivity");
                                        useRate = activity.optString("useRate");
                                        curDate = activity.optString("curDate");
                                    }
                                }
                                // Gathers the fields read above into one User and saves it as
                                // "loginResult" for other screens.
                                User user = new User();
                                user.setId(id);
                                user.setParentId(parentId);
                                user.setName(name);
                                user.setMobile(mobile);
                                user.setUserType(userType);
                                user.setAuditState(auditState);
                                user.setOfficeType(LoginNewActivity.IDENTITY_TAG);
                                user.setUserCode(userCode);
                                user.setUserState(userState);
                                user.setArea_name(area_name);
                                user.setOrgName(orgName);
                                user.setCorpName(corpName);
                                user.setCorpMobile(corpMobile);
                                user.setCorpIdNum(corpIdNum);
                                user.setOperatorMobile(operatorMobile);
                                user.setOperatorName(operatorName);
                                user.setOperatorIdNum(operatorIdNum);
                                user.setAddress(address);
                                user.setMaster(master);
                                user.setContactPhone(contactPhone);
                                user.setWinNumber(winNumber);
                                user.setBalance(balance);
                                user.setMinimum(minimum);
                                user.setPhotoSrc(photoSrc);
                                user.setPremissions(premissionsList);
                                user.setRoleName(roleName);
                                user.setProvinceName(provinceName);
                                user.setLoginName(loginName);
                                user.setInfoReceiveType(infoReceiveType);
                                user.setOfficeId(officeId);

                                // When the returned user id differs from the stored one, the card
                                // keys and the agreement flag are blanked so the next user does
                                // not inherit them.
                                if (!((String)(SPUtils.get(SupplementaryInformationActivity.this, "userId", ""))).equals(id)) {
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDNO, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDNAME, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDTYPE, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDID, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, "userAgreement", false);
                                }
                                ObjectSaveUtil.saveObject(SupplementaryInformationActivity.this, "loginResult", user);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SupplementaryInformationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            cpd.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A server error gets its own message; any other failure shows the generic network
                // error and is logged.
                cpd.dismiss();
                if (arg0.toString().contains("ServerError")) {
                    Toast.makeText(SupplementaryInformationActivity.this, "服务器异常，请稍后重试...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SupplementaryInformationActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                    Log.d("REQUEST-ERROR", arg0.getMessage(), arg0);
                }
            }
        });

        // 设置超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The timeout set just above is 5 seconds with the default retry count and backoff.
        request.setTag(TAG);
        MyApplication.getHttpQueues().add(request);



    }

    /**
     * Logs in again through the third-party account (openId and loginType) and rebuilds the same
     * global login state as doLogin.
     */
    private void verifyAccount(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", MyApplication.openId);
            jsonObject.put("loginType", MyApplication.loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply handling matches doLogin's except for the admin check and the analytics
        // sign-in at the end.
        SessionJsonObjectRequest request = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/user/otherLogin", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            Toast.makeText(SupplementaryInformationActivity.this,
                                    "服务器数据异常！", Toast.LENGTH_SHORT).show();
                            cpd.dismiss();
                            return;
                        }
                        PermissionUtil.isProtocol = true;
                        Log.d("debug", "response code: " + response.optString("code"));
                        try {
                            if ("0".equals(response.getString("code"))) {
                                // 获取模块请求信息
                                try {
                                    MyApplication.infoNum = response.getInt("infoNum");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // 获取待审核信息
                                try {
                                    MyApplication.BearerAccessToken = response.optString("access_token");
                                    MyApplication.waitAgency = response.getString("waitAgency") == null ? "--" : response.getString("waitAgency");
                                    MyApplication.waitUser = response.getString("waitUser") == null ? "--" : response.getString("waitUser");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 获取角色列表
                                String userOfficeRoleStr = response.getString("userOfficeRoleList");
                                Gson gson = new Gson();
                                List<OfficeRoleUser> userOfficeRole = gson.fromJson(userOfficeRoleStr, new TypeToken<List<OfficeRoleUser>>() {
                                }.getType());
                                if (userOfficeRole.size() > 0) {
                                    MyApplication.officeRoleUsers = userOfficeRole;
                                }

                                // 获取权限列表
                                JSONArray premissionsArray = response.optJSONArray("premissions");

                                LoginNewBean loginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
                                List<LoginNewBean.DataBean> data = loginNewBean.getData();
                                LoginNewBean.DataBean loginBeen = data.get(0);
                                MyApplication.setLoginBean(loginNewBean);
                                MyApplication.setLoginUser(loginBeen);

                                if (data != null && data.size() > 0) {
                                    LoginNewBean.DataBean.OfficeBean officeBean = data.get(0).getOffice();
                                    ObjectSaveUtil.saveObject(SupplementaryInformationActivity.this, "mainAccountMapSetting", officeBean);
                                    MyApplication.payPasswordIsEmpty = data.get(0).getPayPasswordIsEmpty();
                                }

                                if (null != premissionsArray) {
                                    premissionsList.clear();
                                    for (int i = 0; i < premissionsArray.length(); i++) {
                                        premissionsList.add((String) premissionsArray.get(i));
                                    }
                                }

                                List<Integer> list = new ArrayList<>();
                                JSONArray dataArray = response.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObject = (JSONObject) dataArray.get(i);
                                    id = dataObject.optString("userId");
                                    parentId = dataObject.optString("parentId");
                                    name = dataObject.optString("name");
                                    mobile = dataObject.optString("mobile");
                                    userType = dataObject.optString("userType");
                                    auditState = dataObject.optString("auditState");
                                    balance = dataObject.optString("balanceString");
                                    minimum = dataObject.optString("minimum");
                                    repayDay = dataObject.optString("repayDay");
                                    dynaMinimum = dataObject.optString("dynaMinimum");
                                    photoSrc = dataObject.optString("photoSrc");
                                    loginName = dataObject.optString("loginName");
                                    infoReceiveType = dataObject.optString("infoReceiveType");
                                    office = dataObject.optJSONObject("office");
                                    LoginNewActivity.IDENTITY_TAG = office.optString("type");
                                    roleName = dataObject.optString("roleName");
                                    userCode = office.optString("code");
                                    userState = office.optString("state");
                                    orgName = office.optString("name");
                                    corpName = office.optString("corpName");
                                    corpMobile = office.optString("corpMobile");
                                    operatorMobile = office.optString("operatorMobile");
                                    corpIdNum = office.optString("corpIdNum");
                                    operatorName = office.optString("operatorName");
                                    operatorIdNum = office.optString("operatorIdNum");
                                    address = office.optString("address");
                                    master = office.optString("master");
                                    contactPhone = office.optString("phone");
                                    winNumber = office.optString("winNumber");
                                    officeId = office.optString("id");
                                    JSONObject agencyUnfreeze = response.optJSONObject("agencyUnfreeze");
                                    String officeState = office.optString("state");
                                    if (agencyUnfreeze != null && !StringUtils.isEmpty(agencyUnfreeze.toString())) {
                                        MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreeze.toString(), AgencyUnfreeze.class);
                                        MyApplication.agencyUnfreeze.setStatu(officeState);
                                    } else {
                                        MyApplication.agencyUnfreeze = null;
                                    }
                                }
                                Log.d("test", "list=" + list);
                                Integer[] protocols = new Integer[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    protocols[i] = list.get(i);
                                }

                                String s = Arrays.toString(protocols);
                                SPUtils.put(SupplementaryInformationActivity.this, "agreement", s);
                                // The admin test goes through roleDifferentiationLoadingInterface,
                                // which returns R.string.admin only for identity "9".
                                if (roleDifferentiationLoadingInterface() == R.string.admin && !roleName.contains("会计") && !roleName.contains("出纳")) {
                                    activity = response.optJSONObject("activty");
                                    if (activity != null) {
                                        dayActivity = activity.optString("dayActivity");
                                        weekActivity = activity.optString("weekActivity");
                                        monthActivity = activity.optString("monthActivity");
                                        useRate = activity.optString("useRate");
                                        curDate = activity.optString("curDate");
                                    }
                                }
                                User user = new User();
                                user.setId(id);
                                user.setParentId(parentId);
                                user.setName(name);
                                user.setMobile(mobile);
                                user.setUserType(userType);
                                user.setAuditState(auditState);
                                user.setOfficeType(LoginNewActivity.IDENTITY_TAG);
                                user.setUserCode(userCode);
                                user.setUserState(userState);
                                user.setArea_name(area_name);
                                user.setOrgName(orgName);
                                user.setCorpName(corpName);
                                user.setCorpMobile(corpMobile);
                                user.setCorpIdNum(corpIdNum);
                                user.setOperatorMobile(operatorMobile);
                                user.setOperatorName(operatorName);
                                user.setOperatorIdNum(operatorIdNum);
                                user.setAddress(address);
                                user.setMaster(master);
                                user.setContactPhone(contactPhone);
                                user.setWinNumber(winNumber);
                                user.setBalance(balance);
                                user.setMinimum(minimum);
                                user.setPhotoSrc(photoSrc);
                                user.setPremissions(premissionsList);
                                user.setRoleName(roleName);
                                user.setProvinceName(provinceName);
                                user.setLoginName(loginName);
                                user.setInfoReceiveType(infoReceiveType);
                                user.setOfficeId(officeId);

                                if (!((String)(SPUtils.get(SupplementaryInformationActivity.this, "userId", ""))).equals(id)) {
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDNO, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDNAME, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDTYPE, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, CARDID, "");
                                    SPUtils.put(SupplementaryInformationActivity.this, "userAgreement", false);
                                }
                                ObjectSaveUtil.saveObject(SupplementaryInformationActivity.this, "loginResult", user);
                                // Registers the signed-in user id with the analytics library.
                                MobclickAgent.onProfileSignIn(user.getId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SupplementaryInformationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            cpd.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Unlike doLogin, a failure here only shows the network toast and does not dismiss
                // the progress dialog.
                Toast.makeText(SupplementaryInformationActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        });
        // 设置超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request waits up to 10 seconds and carries its own tag.
        request.setTag("wxLoginRequest");
        MyApplication.getHttpQueues().add(request);
    }
    /**
     * Maps the identity tags held by four screens to a string resource id; branches are tried in
     * order and the first match wins. Codes "9", "6", "7" and "8" are read only from
     * LoginNewActivity, and with no match the result is 0.
     */
    public int roleDifferentiationLoadingInterface() {
        int strResource = 0;
        if ("2".equals(LoginNewActivity.IDENTITY_TAG) || "2".equals(PerfectInformationA.IDENTITY_TAG)
                || "2".equals(WXEntryActivity.IDENTITY_TAG) || "2".equals(RegisterSuccessA.IDENTITY_TAG)) {
            strResource = R.string.trainstation;
        } else if ("3".equals(LoginNewActivity.IDENTITY_TAG) || "3".equals(PerfectInformationA.IDENTITY_TAG)
                || "3".equals(WXEntryActivity.IDENTITY_TAG) || "3".equals(RegisterSuccessA.IDENTITY_TAG)) {
            strResource = R.string.outlets;
        } else if ("9".equals(LoginNewActivity.IDENTITY_TAG)) {
            strResource = R.string.admin;
        } else if ("6".equals(LoginNewActivity.IDENTITY_TAG) || "7".equals(LoginNewActivity.IDENTITY_TAG) || "8".equals(LoginNewActivity.IDENTITY_TAG)) {
            strResource = R.string.railway_administration;
        } else if ("5".equals(LoginNewActivity.IDENTITY_TAG) || "5".equals(PerfectInformationA.IDENTITY_TAG)
                || "5".equals(WXEntryActivity.IDENTITY_TAG) || "5".equals(RegisterSuccessA.IDENTITY_TAG)) {
            strResource = R.string.kaleidoscope;
        }
        return strResource;
    }

    /**
     * Builds the submission from the views, the selected codes and the Base64 photo fields; the
     * reply is handled in the submission case of dataSuccess.
     */
    private void supplementInfo() {

        JSONObject jsonObject = new JSONObject();
        try {
            // The deepest non-empty jurisdiction level is sent: threeLevelCode "" with
            // twoLevelCode "B" sends "B", and both empty sends oneLevelCode.
            jsonObject.put("jurAreaId", threeLevelCode.isEmpty() ? (twoLevelCode.isEmpty() ? oneLevelCode:twoLevelCode):threeLevelCode);
            jsonObject.put("areaId", cityCode);
            // Labels are converted back to server codes, e.g. the third fristAgentList label
            // becomes "2".
            jsonObject.put("agent", getAgentCode(firstAgent));
            jsonObject.put("agentType", getAgentTypeCode(agentType));
            jsonObject.put("operatorName", tv_Name_person_charge.getText().toString());
            jsonObject.put("operatorIdNum", et_ID_number.getText().toString());
            jsonObject.put("operatorMobile", et_Phone_number.getText().toString());
            jsonObject.put("winNumber", et_Window_number.getText().toString());
            jsonObject.put("deposit", et_Deposit_amount.getText().toString());
            // Each slot is sent as the Base64 of its compressed file, or of the downloaded file in
            // edit mode.
            jsonObject.put("staContIndex", ivContractHomePagebase);
            jsonObject.put("staContLast", ivContractPagebase);
            jsonObject.put("staDeposit", ivDepositSlipbase);
            jsonObject.put("staDepInsp", ivAnnualInspectionCertificatebase);
            jsonObject.put("operatorCardfornt", strLegalPhotoUp);
            jsonObject.put("operatorCardrear", strLegalPhotoDown);

            jsonObject.put("fareAuthorization", ivCertificateAuthorizationbase);
            jsonObject.put("bankFlow", ivBankRunningWaterbase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/supplementInfo", jsonObject, "https://oc.example/app/user/supplementInfo", "0", true, false);
    }


    /**
     * Same as showSpinWindow, for the jurisdiction popup.
     */
    private void showSpinWindows(View view) {
        mSpinerPopWindow1.setWidth(view.getWidth());
        mSpinerPopWindow1.showAsDropDown(view);
    }


    /**
     * Shows a source chooser for the given slot with its third button hidden; the tag is captured
     * by the handlers so it decides which camera opens.
     */
    private void selectCamera(String imagePathTag) {
        myPopWindow = new MyPopAbstracts() {

            @Override
            protected int layout() {
                return R.layout.alert_dialogs;
            }

            @Override
            protected void setMapSettingViewWidget(View view) {
                Button btnCamera = (Button) view.findViewById(R.id.btn_take_photo);
                Button btnPhoto = (Button) view.findViewById(R.id.btn_pick_photo);
                Button btnLocal = (Button) view.findViewById(R.id.btn_local);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                btnLocal.setVisibility(View.GONE);
                btnCamera.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The ID slots use the ID-card camera activity with type 1 or 2; its
                        // result comes back through the first branch of onActivityResult.
                        if (imagePathTag.equals("1")) {
                            CameraActivity.toCameraActivity(SupplementaryInformationActivity.this.ins, 1);
                        } else if (imagePathTag.equals("2")) {
                            CameraActivity.toCameraActivity(SupplementaryInformationActivity.this.ins, 2);

                        } else {
                            // Document slots need storage and camera permission; when they are not
                            // all granted yet, cameraClick is not called here, and the user has to
                            // tap again.
                            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            boolean checkPermissionFirst = PermissionUtils.checkPermissionFirst(SupplementaryInformationActivity.this, 200, perms);

                            if (checkPermissionFirst) {
                                cameraClick();
                            }
                        }

                        // The chooser closes after each choice whether or not a camera was
                        // started.
                        myPopWindow.dissmiss();
                    }
                });
                btnPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myPopWindow.dissmiss();
                    }
                });
            }
        }.poPwindow(SupplementaryInformationActivity.this,true).showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }

    /**
     * Creates the output file in a folder on external storage and starts the system camera writing
     * into it; any failure is printed and nothing starts.
     */
    public void cameraClick() {
        String filePath = "/OC/camera/certificate";
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Naming the file by the current time in milliseconds gives each capture its own file.
            file = new File(dir, System.currentTimeMillis() + ".jpg");


            Intent captureIntent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                        "com.pelrario.oc.fileprovider", file));
            } else {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

            }
            startActivityForResult(captureIntent, CAMERA_REQUESTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens any app that can return an image; the result arrives in onActivityResult under
     * PHOTO_REQUESTCODE.
     */
    public void photoClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }


    /**
     * Every image source ends in setImagPath with imagePathTag, which therefore must still hold
     * the slot clicked before the picker opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request and result code pair is what the ID-card camera result is checked against;
        // its image path is read with CameraActivity.getImagePath.
        if (requestCode == 17 && resultCode == 18) {
            //获取图片路径，显示图片
            final String path = CameraActivity.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                absolutePath = path;
                setImagPath(imagePathTag, absolutePath);
            }
        } else {
            switch (requestCode) {
                case CAMERA_REQUESTCODE://拍照

                    // The camera writes to file, so only RESULT_OK and a non-null file are needed;
                    // the returned intent is not read.
                    if (resultCode == RESULT_OK) {
                        if (file != null) {
                            absolutePath = file.getAbsolutePath();
                            setImagPath(imagePathTag, absolutePath);

                        }
                    }
                    break;
                case PHOTO_REQUESTCODE://图库
                    // A cancelled gallery pick can return no intent, so the method stops before
                    // touching the result.
                    if (data == null) {
                        return;
                    }
                    if (resultCode == RESULT_OK) {
                        cpd.show();
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The content Uri is turned into a file path because compression works
                            // from a file.
                            absolutePath = TransformationImageUtils.getRealFilePath(this, uri);
                            setImagPath(imagePathTag, absolutePath);
                        }
                        cpd.dismiss();

                    }
                    break;
            }
        }
    }

    /**
     * Sends the path to compression with the view for the slot; an unknown tag such as the initial
     * "-1" does nothing.
     */
    private void setImagPath(String imagePathTag, String path) {
        switch (imagePathTag) {
            case "1":
                imageCompres(path, iv_idNum_Positive, imagePathTag);
                break;
            case "2":
                imageCompres(path, iv_idNum_otherSide, imagePathTag);
                break;
            case "3":
                imageCompres(path, iv_Contract_home_page, imagePathTag);
                break;
            case "4":
                imageCompres(path, iv_Contract_page, imagePathTag);

                break;
            case "5":
                imageCompres(path, iv_Annual_inspection_certificate, imagePathTag);
                break;
            case "6":
                imageCompres(path, iv_Bank_running_water, imagePathTag);
                break;
            case "7":
                imageCompres(path, iv_Deposit_slip, imagePathTag);
                break;
            case "8":
                imageCompres(path, iv_Certificate_authorization, imagePathTag);
                break;


        }
    }

    /**
     * Compresses the image and, on success, stores the compressed file's Base64 in the slot field
     * while previewing the original path.
     */
    public void imageCompres(String absolutePath, ImageView imageView, String imagePathTag) {
        File file = new File(absolutePath);
        long length = 0;
        if (file.exists()) {
            length = file.length();
        }

        Luban.with(this)
                .load(new File(absolutePath))
                .ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File mFile) {

                        // imagePathTag is this method's parameter, captured by the listener, so
                        // the result lands in the slot requested even if the field changes before
                        // compression finishes.
                        switch (imagePathTag) {
                            // The front ID photo is sent for recognition; strLegalPhotoUp and its
                            // preview are set only when the recognition reply arrives.
                            case "1":
                                strLegalPhotoUpTemporary = Base64ConvertBitmap.fileToBase64(mFile);

                                if (TextUtils.isEmpty(imagePathTag) || imagePathTag.equals("1")) {
                                    callalOCR(strLegalPhotoUpTemporary);
                                } else {
                                    strLegalPhotoUp = strLegalPhotoUpTemporary;
                                    Glide.with(SupplementaryInformationActivity.this).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_idNum_Positive);
                                }
                            break;
                            case "2":
                                // The ID back preview skips Glide's memory and disk caches so a
                                // reused path is read again instead of showing a cached earlier
                                // image.
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_idNum_otherSide);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            case "3":
                                // Document slots use the normal Glide cache; the try blocks keep a
                                // failed preview from stopping the callback after the Base64 field
                                // is set.
                                ivContractHomePagebase = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).into(iv_Contract_home_page);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            case "4":
                                ivContractPagebase = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).into(iv_Contract_page);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "5":
                                ivAnnualInspectionCertificatebase = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).into(iv_Annual_inspection_certificate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "6":
                                ivBankRunningWaterbase = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).into(iv_Bank_running_water);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "7":
                                ivDepositSlipbase = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).into(iv_Deposit_slip);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "8":
                                ivCertificateAuthorizationbase = Base64ConvertBitmap.fileToBase64(mFile);
                                try {
                                    Glide.with(SupplementaryInformationActivity.this.ins).load(absolutePath).into(iv_Certificate_authorization);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the slot field keeps its previous value, so a slot never
                        // filled still blocks Submission when it is required.
                        Toast.makeText(SupplementaryInformationActivity.this, "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 获取使用协议
     */
    public void getProtocolByType() {
        // Requests the agreement list of type "2" under the key "getProtocolByType"; the reply
        // decides whether the agreement row is shown and required.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/fb/getProtocolByType", jsonObject, "getProtocolByType", "0", true, true);
    }










}
