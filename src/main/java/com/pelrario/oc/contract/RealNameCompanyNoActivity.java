/*
 * Runs an office certification form: it loads existing office data, lets the user enter company,
 * legal-person and contact details with photos, validates them and submits everything in one
 * request. Each network call passes a key string to requestNet, and dataSuccess switches on that
 * key, so each feature pairs a request method with a case there. Photos go from camera or gallery
 * through onActivityResult, Luban compression and base64 into fields, with recognition responses
 * committing licence and front images. imagePathTag, tagAddress and isShowCity carry the current
 * choice across these callbacks, and office type 6 switches labels, visibility and checks to the
 * team variant.
 */
package com.pelrario.oc.contract;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseBean;
import com.pelrario.oc.bean.BusinessLicenseBean;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.IDCardBean;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.OpenAccountBank;
import com.pelrario.oc.bean.RealNameCompanyDetailB;
import com.pelrario.oc.bean.RegionB;
import com.pelrario.oc.bean.TeamB;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.pelrario.oc.custom.MyGridView;
import com.pelrario.oc.custom.picket.AddressPickerPopWin;
import com.pelrario.oc.custom.picket.LoopScrollListener;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.LogUtil;
import com.pelrario.oc.util.RegexUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.TransformationImageUtils;
import com.pelrario.oc.util.TypeUtils;
import com.pelrario.oc.util.VerifyUtil;
import com.pelrario.oc.util.ViewHolder;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队认证
 */
public class RealNameCompanyNoActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_team_id)
    TextView tvTeamId;
    /**
     * The register-address row is bound to this field and to lyRegisterAddress alike; initView
     * hides it through this name for team offices.
     */
    @InjectView(R.id.ly_register_address)
    LinearLayout llRegisterAddress;
    @InjectView(R.id.ly_register_address)
    LinearLayout lyRegisterAddress;
    @InjectView(R.id.ll_credentials)
    LinearLayout llCredentials;
    @InjectView(R.id.tv_corp_name)
    TextView tvCorpName;
    @InjectView(R.id.tv_corp_credentials)
    TextView tvCorpCredentials;
    @InjectView(R.id.ly_name)
    LinearLayout lyName;
    @InjectView(R.id.gv_company)
    MyGridView gvCompany;
    @InjectView(R.id.gv_legal_person)
    MyGridView gvLegalPerson;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.ly_payment_number)
    LinearLayout lyPaymentNumber;
    @InjectView(R.id.et_payment_number)
    EditText etPaymentNumber;
    @InjectView(R.id.tv_register_address)
    TextView tvRegisterAddress;
    @InjectView(R.id.ly_detail_address)
    LinearLayout lyDetailAddress;
    @InjectView(R.id.tv_register_trade)
    TextView tvRegisterTrade;
    @InjectView(R.id.ly_register_trade)
    LinearLayout lyRegisterTrade;
    @InjectView(R.id.et_detail_address)
    EditText etDetailAddress;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.ly_legalName)
    LinearLayout lyLegalName;
    @InjectView(R.id.et_legalName)
    EditText etLegalName;
    @InjectView(R.id.ly_legal_ertificates_type)
    LinearLayout lyLegalErtificatesType;
    @InjectView(R.id.tv_legal_ertificates_type)
    TextView tvLegalErtificatesType;
    @InjectView(R.id.ly_legal_ertificates_number)
    LinearLayout lyLegalErtificatesNumber;
    @InjectView(R.id.et_legal_ertificates_number)
    EditText etLegalErtificatesNumber;
    @InjectView(R.id.ly_legal_phone)
    LinearLayout lyLegalPhone;
    @InjectView(R.id.et_legal_phone)
    EditText etLegalPhone;
    @InjectView(R.id.ly_legal_tel)
    LinearLayout lyLegalTel;
    @InjectView(R.id.et_legal_tel)
    EditText etLegalTel;
    @InjectView(R.id.iv_legal_photo_up)
    ImageView ivLegalPhotoUp;
    @InjectView(R.id.iv_legal_photo_down)
    ImageView ivLegalPhotoDown;
    @InjectView(R.id.ly_contactName)
    LinearLayout lyContactName;
    @InjectView(R.id.et_contactName)
    EditText etContactName;
    @InjectView(R.id.ly_contact_ertificates_type)
    LinearLayout lyContactErtificatesType;
    @InjectView(R.id.tv_contact_ertificates_type)
    TextView tvContactErtificatesType;
    @InjectView(R.id.ly_contact_ertificates_number)
    LinearLayout lyContactErtificatesNumber;
    @InjectView(R.id.et_contact_ertificates_number)
    EditText etContactErtificatesNumber;
    @InjectView(R.id.ly_contact_phone)
    LinearLayout lyContactPhone;
    @InjectView(R.id.et_contact_phone)
    EditText etContactPhone;
    @InjectView(R.id.ly_contact_tel)
    LinearLayout lyContactTel;
    @InjectView(R.id.et_contact_tel)
    EditText etContactTel;
    @InjectView(R.id.ly_contact_address)
    LinearLayout lyContactAddress;
    @InjectView(R.id.tv_contact_address)
    TextView tvContactAddress;
    @InjectView(R.id.ly_contact_address_detail)
    LinearLayout lyContactAddressDetail;
    @InjectView(R.id.tx_contact_address_detail)
    TextView txContactAddressDetail;
    @InjectView(R.id.ly_contact_zipcode)
    LinearLayout lyContactZipcode;
    @InjectView(R.id.et_contact_zipcode)
    EditText etContactZipcode;
    @InjectView(R.id.ly_contact_email)
    LinearLayout lyContactEmail;
    @InjectView(R.id.et_contact_email)
    EditText etContactEmail;
    @InjectView(R.id.ly_contact_bank_account)
    LinearLayout lyContactBankAccount;
    @InjectView(R.id.et_contact_bank_account)
    EditText etContactBankAccount;
    @InjectView(R.id.ly_contact_open_bank)
    LinearLayout lyContactOpenBank;
    @InjectView(R.id.tv_contact_open_bank)
    TextView tvContactOpenBank;
    @InjectView(R.id.ly_contact_bank_address)
    LinearLayout lyContactBankAddress;
    @InjectView(R.id.tv_contact_bank_address)
    TextView tvContactBankAddress;
    @InjectView(R.id.ly_contact_bank_name)
    LinearLayout lyContactBankName;
    @InjectView(R.id.et_contact_bank_name)
    EditText etContactBankName;
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_synchronous)
    TextView btuSynchronization;
    /**
     * cameraClick starts the camera with the literal 1, which equals this constant, so
     * onActivityResult recognises the capture result through it.
     */
    private static final int CAMERA_REQUESTCODE = 1;
    private static final int PHOTO_REQUESTCODE = 2;
    private EjectionPositionPop ejectionPositionPop;
    private MyPopWindows myPopWindow;
    /**
     * Path of the image most recently captured or picked. The recognition responses load their
     * previews from it, so it must still point at the image that was sent for recognition.
     */
    public String absolutePath;
    //注册地址选择
    private AddressPickerPopWin pickerPopWin;
    /**
     * Licence base64 sent as licenseSrc. It is filled either from the downloaded existing image or
     * after a successful licence recognition, and next() requires it for offices that are not type
     * 6.
     */
    private String strLogoPath;
    private String strLogoPathTemporary; //营业执照压缩后的base64，识别成功后才赋给strLogoPath
    /**
     * Front certificate base64 sent as credentialFrontSrc. It is set straight away for some
     * certificate types, and for the rest from the temporary copy once ID recognition returns.
     */
    private String strLegalPhotoUp;
    private String strLegalPhotoUpTemporary;
    /**
     * The back side goes through no recognition, so compression writes its base64 here directly.
     */
    private String strLegalPhotoDown;
    /**
     * Tax id already verified: setView sets it only when the certification status is "2" and
     * empties it otherwise. A licence recognition whose number differs from a non-empty value here
     * is refused.
     */
    private String paymentNumber;
    public static final int UPDATE = 1;
    public static final int NEWUPDATE = 2;
    /**
     * Tags which image the current photo flow is for: "0" licence, "1" certificate front, "2"
     * certificate back. It is set on tap and read again in onActivityResult and imageCompres; "-1"
     * matches none of these cases.
     */
    private String imagePathTag = "-1";
    /**
     * Read once in initView. The same role string hides the industry row and keeps industry out of
     * the submitted parameters.
     */
    String roleName; //当前登录人的角色
    BaseBean resultBean;
    /**
     * Filled from the bank dictionary response; the pop's click handler indexes it by list
     * position.
     */
    private List<OpenAccountBank.Data> openAccountBankData; //开户银行参数
    /**
     * Industry code sent as industry. It comes from the loaded office data or from a choice in the
     * industry list.
     */
    String tradeType;
    /**
     * Holds codes, not labels: the type text views show labels, while this field and
     * tempContactType keep the values from CurrencyB.getValue or the server, and request() sends
     * the codes.
     */
    String tempLegalType; //法人证件类型
    String tempContactType;//联系人证件类型
    /**
     * Cleared and refilled from the industry response each time the list is requested.
     */
    private List<CurrencyB> tradeList = new ArrayList<>(); //行业类型
    /**
     * Alias of this activity, used inside the anonymous classes for Glide, camera and permission
     * calls.
     */
    RealNameCompanyNoActivity ins;
    /**
     * 团队名称监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // beforeTextChanged keeps the sequence so afterTextChanged can test its length.
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Keeps the name at no more than 30 characters by removing the excess just before the
        // cursor. For example, with 32 characters and the cursor at 32, start is 30 and characters
        // 30 to 31 are deleted, leaving the cursor at 30.
        @Override
        public void afterTextChanged(Editable s) {

            editStart = etName.getSelectionStart();
            editEnd = etName.getSelectionEnd();
            if (temp.length() > 30) {
                Toast.makeText(RealNameCompanyNoActivity.this, "团队名称字数超过限制！", Toast.LENGTH_SHORT).show();
                // Math.max keeps start from going below 0 when the cursor sits closer to the
                // beginning than the number of extra characters.
                int start = Math.max(editStart - (s.length() - 30), 0);
                s.delete(start, start + s.length() - 30);
                int tempSelection = start;
                // Setting the trimmed text calls this watcher again, but the length is then at
                // most 30, so the branch is not taken a second time.
                etName.setText(s);
                etName.setSelection(tempSelection);
            }
        }
    };
    /**
     * Area codes returned by licence recognition. When set, they take priority over the itemCity1
     * and itemCity2 codes in request(); picking an address in the picker sets them back to null.
     */
    private String areaCode1;
    private String areaCode2;

    List<CurrencyB> typeCustList = new ArrayList<>();
    /**
     * 选择：开户行
     */
    OpenAccountBank.Data openAccountBankItem = null;
    /**
     * Snapshot of the form taken at the start of next(); request() reads these fields rather than
     * the views.
     */
    String strLegelName;
    String strLegalErtificatesType;
    String strLegalErtificatesNumber;
    String strLegalPhone;
    String strContactName;
    String strContactErtificatesType;
    String strContactErtificatesNumber;
    String strContactPhone;
    String strContactAddress;
    String strContactAddressDetail;
    String strContactEmail;
    String strContactBankAccount;
    String strContactOpenBank;
    String stretContactBankAddress;
    String strContactBankName;
    String strDetailAddress;
    String strLegalTel;
    String strContactTel;
    String strContactZipcode;
    String strName;
    String strPaymentNumber;
    String strRegisterAddress;
    /**
     * Province and city lists for the address picker; each region response clears and refills one
     * of them.
     */
    List<RegionB.DataBean> listPri = new ArrayList<>();
    List<RegionB.DataBean> listCity = new ArrayList<>();
    RegionB.DataBean itemProvice1;
    /**
     * itemCity1 and itemCity2 start non-null because setView and the office-info response call
     * setCode on them directly; a picker choice replaces them with the chosen beans.
     */
    RegionB.DataBean itemCity1 = new RegionB.DataBean();
    RegionB.DataBean itemProvice2;
    RegionB.DataBean itemCity2 = new RegionB.DataBean();
    RegionB.DataBean itemProvice3;
    RegionB.DataBean itemCity3;
    Gson gson = new Gson();

    /**
     * Mode from the intent extra "flag". It stays 0 when the extra is absent; 1 and 2 load
     * existing details, and 1 also locks the tax id and posts a finish event after a successful
     * submit.
     */
    int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject so the bound ids exist. initPop has
        // to run before any tap or industry/bank response uses ejectionPositionPop.
        super.onCreate(savedInstanceState);
        ins = RealNameCompanyNoActivity.this;
        setContentView(R.layout.activity_real_name_company_no);
        ButterKnife.inject(this);
        initData();
        initView();
        initPop(); //初始化列表弹框
        initEdittext();

    }

    /**
     * Attaches three text watchers: the detail address is copied into the contact detail view on
     * every change, and both landline fields get a space after the fourth character.
     */
    private void initEdittext() {
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As a result, the contact detail view always shows the company detail address,
                // which is also the text next() reads for strContactAddressDetail.
                String addressDtail = s.toString();
                txContactAddressDetail.setText(addressDtail);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLegalTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts or removes the separator when the text is exactly five characters long.
                // Typing "0571" then "8" gives "05718", whose fifth character is not a space, so
                // the text becomes "0571 8". Deleting back to "0571 " leaves a space in fifth
                // place, so the text becomes "0571".
                String strLegalTel0 = s.toString();
                // Only a length of 5 triggers this, so text pasted in one step at another length
                // keeps whatever spacing it had; next() removes every space before submitting.
                if (strLegalTel0.length() == 5) {
                    String sub = strLegalTel0.substring(4);
                    if (sub.equals(new String(" "))) {
                        String strLegalTel1 = strLegalTel0.substring(0, 4);
                        // setText calls this watcher again with a length of 4 or 6, which the
                        // length check skips, so the formatting does not loop.
                        etLegalTel.setText(strLegalTel1);
                        etLegalTel.setSelection(strLegalTel1.length());
                    } else {
                        String strLegalTel1 = strLegalTel0.substring(0, 4) + " " + strLegalTel0.substring(4);
                        etLegalTel.setText(strLegalTel1);
                        etLegalTel.setSelection(strLegalTel1.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContactTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same separator handling as the legal landline, applied to the contact landline.
                String strContactTel0 = s.toString();
                if (strContactTel0.length() == 5) {
                    String sub = strContactTel0.substring(4);
                    if (sub.equals(new String(" "))) {
                        String strContactTel1 = strContactTel0.substring(0, 4);
                        etContactTel.setText(strContactTel1);
                        etContactTel.setSelection(strContactTel1.length());
                    } else {
                        String strContactTel1 = strContactTel0.substring(0, 4) + " " + strContactTel0.substring(4);
                        etContactTel.setText(strContactTel1);
                        etContactTel.setSelection(strContactTel1.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证");
        roleName = MyApplication.getLoginUser().getRoleName();
        // Office type 6 is the team variant. Labels switch to team and manager wording, the
        // 30-character name limit is attached, and the register address, credential row and
        // contact address rows are hidden, which matches the checks next() skips for that type.
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            tvName.setText("团队名称");
            etName.setHint("请输入团队名称");
            etName.addTextChangedListener(mTextWatcher);
            etPaymentNumber.setHint("");
            tvTeamId.setText("团队识别号");
            llRegisterAddress.setVisibility(View.GONE);
            llCredentials.setVisibility(View.GONE);
            tvCorpName.setText("管理者姓名");
            etLegalName.setHint("请输入管理者姓名");
            tvCorpCredentials.setText("管理者证件照");
            etLegalErtificatesNumber.setHint("请输入管理者证件号码");
            etLegalPhone.setHint("请输入管理者手机号码");
            lyContactAddress.setVisibility(View.GONE);
            txContactAddressDetail.setHint("跟团队详细地址同步");
        }
        // For this role the industry row is hidden, and request() also leaves industry out of the
        // parameters.
        if ("往来系统资金方".equals(roleName)) {
            lyRegisterTrade.setVisibility(View.GONE);
        } else {
            lyRegisterTrade.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Reading the extra with a default of -1 leaves flag at its field default of 0 when the
        // intent carries no "flag".
        if(getIntent().getIntExtra("flag", -1) != -1){
            flag = getIntent().getIntExtra("flag", -1);
        }
        if(flag == 1){
            // In mode 1 the tax id can no longer be edited.
            etPaymentNumber.setFocusable(false);
            etPaymentNumber.setClickable(false);
            // Modes 1 and 2 both load the full detail, which setView copies into every field and
            // image.
            requestNet("https://oc.example/ac/acOfficeInfo/app/getDetail", new JSONObject(), "acOfficeInfo/app/getDetail", "0", true, false);

        }
        else if(flag == 2){
            requestNet("https://oc.example/ac/acOfficeInfo/app/getDetail", new JSONObject(), "acOfficeInfo/app/getDetail", "0", true, false);

        }
        else if (MyApplication.getChangeOfficeB().getOfficeType() == 6) { //团队
            // Without a mode, teams load their office info and other offices load their full
            // office record; both responses fill the name and industry.
            requestNet("https://oc.example/ac/acOfficeInfo/app/selectByOfficeId", new JSONObject(), "acOfficeInfo/app/selectByOfficeId", "0", true, false);

        } else {
            requestNet("https://oc.example/ac/acOffice/app/getOfficeAllInfo", new JSONObject(), "acOffice/app/getOfficeAllInfo", "0", true, false);
        }

    }
    /**
     * 获取所属行业
     */
    private void getIndustry() {
        requestNet("https://oc.example/common/enums/commmon/industry", new JSONObject(), "common/enums/commmon/industry", "0", true, false);
    }
    @OnClick({R.id.btn_ok, R.id.tv_back, R.id.iv_photo, R.id.iv_legal_photo_up, R.id.iv_legal_photo_down, R.id.tv_legal_ertificates_type, R.id.tv_contact_ertificates_type,
            R.id.tv_contact_open_bank, R.id.ly_contact_bank_address, R.id.ly_register_address, R.id.tv_register_trade, R.id.ly_contact_address,
            R.id.tv_synchronous})
    public void onViewClicked(View view) {
        // Every bound tap arrives here. Each case either acts directly or sets shared state
        // (imagePathTag, tagAddress, isShowCity) that a later activity result or response reads.
        switch (view.getId()) {
            case R.id.btn_ok: //下一步
                next();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_photo: //营业执照
                // imagePathTag has to be set before selectCamera, because the chooser's buttons
                // and the later result both read the field.
                imagePathTag = "0";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_legal_photo_up: //法人证件照正面
                imagePathTag = "1";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_legal_photo_down://法人证件照反面
                imagePathTag = "2";
                selectCamera(imagePathTag);
                break;
            case R.id.tv_legal_ertificates_type: //法人证件类型
                // The same TypeUtils list is built again in popItemClick, so a position picked in
                // the pop maps to the same entry there.
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "legalTypeList", tvLegalErtificatesType, "left");
                break;
            case R.id.tv_contact_ertificates_type: //联系人证件类型
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "contactTypeList", tvContactErtificatesType, "left");
                break;
            case R.id.tv_contact_open_bank: //开户银行
                requestDictAry();
                break;
            case R.id.ly_contact_bank_address: //开户行地址
                // tagAddress decides which fields the picker result fills: 3 is the bank address,
                // 1 the register address (copied to the contact address too), 2 the contact
                // address. isShowCity being true makes the first city response open the picker.
                tagAddress = 3;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.ly_register_address://注册地址
                tagAddress = 1;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.ly_contact_address://联系人通讯地址
                tagAddress = 2;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.tv_register_trade://所属行业
                getIndustry();
                break;
            case R.id.tv_synchronous://同法人信息
                synchronization();
                break;

        }
    }

    /**
     * 点击完成按钮，测试合法性
     */
    private void next() {
        // Reads every field first, then checks them in order and stops at the first failure with a
        // toast, so each tap reports only one problem.
        strName = etName.getText().toString();
        strPaymentNumber = etPaymentNumber.getText().toString();
        strRegisterAddress = tvRegisterAddress.getText().toString();
        strDetailAddress = etDetailAddress.getText().toString();
        strLegelName = etLegalName.getText().toString();
        strLegalErtificatesType = tvLegalErtificatesType.getText().toString();
        strLegalErtificatesNumber = etLegalErtificatesNumber.getText().toString();
        strLegalPhone = etLegalPhone.getText().toString();
        // The spaces the landline watchers insert are removed before checking and sending.
        strLegalTel = etLegalTel.getText().toString().replace(" ", "");
        strContactName = etContactName.getText().toString();
        strContactErtificatesType = tvContactErtificatesType.getText().toString();
        strContactErtificatesNumber = etContactErtificatesNumber.getText().toString();
        strContactPhone = etContactPhone.getText().toString();
        strContactTel = etContactTel.getText().toString().replace(" ", "");
        strContactAddress = tvContactAddress.getText().toString();
        // The contact detail address is read from etDetailAddress, the same text the watcher
        // mirrors into txContactAddressDetail.
        strContactAddressDetail = etDetailAddress.getText().toString();
        strContactZipcode = etContactZipcode.getText().toString();
        strContactEmail = etContactEmail.getText().toString();
        strContactBankAccount = etContactBankAccount.getText().toString();
        strContactOpenBank = tvContactOpenBank.getText().toString();
        stretContactBankAddress = tvContactBankAddress.getText().toString();
        strContactBankName = etContactBankName.getText().toString();

        if (checkToast(strName, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "团队名称" : "企业名称")) return;
        if (checkToast(strPaymentNumber, "纳税识别号")) return;
        // Only offices that are not type 6 go through the tax id format check, the register
        // address and the licence image; the tax id itself is required for every type.
        if (MyApplication.getChangeOfficeB().getOfficeType() != 6) {
            if (!RegexUtils.checkErtificatesNumber(strPaymentNumber)) {
                Toast.makeText(this, "请输入正确的纳税识别号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkToast(strRegisterAddress, "注册地址")) return;
            // strLogoPath is non-empty only after a licence was downloaded or recognised, so a
            // licence that was picked but refused by recognition fails here.
            if (checkToast(strLogoPath, "企业证件照")) return;
        }
        if (checkToast(strDetailAddress, "详细地址")) return;
        if (checkToast(strLegelName, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者姓名" : "法人姓名"))
            return;
        if (checkToast(strLegalErtificatesType, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "证件类型" : "法人证件类型"))
            return;
        if (checkToast(strLegalErtificatesNumber, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者证件号" : "法人证件号"))
            return;

        /**法人证件类型为2时，校验证件号长度*/
        if (tempLegalType.equals("2")) {
            // Type code "2" is only checked for a length of 4 to 25 characters: an 8-character
            // number passes, a 3-character one is rejected.
            if (strLegalErtificatesNumber.length() < 4 || strLegalErtificatesNumber.length() > 25) {
                showToast(MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "请输入正确的管理者证件号码！" : "请输入正确的法人证件号码！");
                return;
            }
        }
        /***若联系人证件类型为-身份证*/
        if ("身份证".equals(strContactErtificatesType)) {
            if (!VerifyUtil.IDCardValidate(strContactErtificatesNumber)) {
                Toast.makeText(this, MyApplication.getChangeOfficeB().getOfficeType() != 6
                        ? "请输入正确的联系人身份证号码!" : "请输入正确的证件号码！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        /**若法人证件类型为-身份证，证件号验证*/
        if ("身份证".equals(strLegalErtificatesType)) {
            if (!VerifyUtil.IDCardValidate(strLegalErtificatesNumber)) {
                Toast.makeText(this, MyApplication.getChangeOfficeB().getOfficeType() != 6
                        ? "请输入正确的法人身份证号码!" : "请输入正确的证件号码！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (checkToast(strLegalPhone, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "手机号码" : "法人手机号码"))
            return;
        // Presence is checked first, then the mobile pattern, so an empty number only produces the
        // "cannot be empty" message.
        if (!RegexUtils.isMobileNO(strLegalPhone)) {
            Toast.makeText(this, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "请输入正确的手机号码!" : "请输入正确的法人手机号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkToast(strLegalPhotoUp, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者证件照正面" : "法人证件照正面"))
            return;
        if (checkToast(strLegalPhotoDown, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者证件照反面" : "法人证件照反面"))
            return;

        if (checkToast(strContactName, "联系人姓名")) return;
        if (checkToast(strContactErtificatesType, "联系人证件类型")) return;
        if (checkToast(strContactErtificatesNumber, "联系人证件号")) return;
        /**若联系人证件类型为-身份证*/
        if ("身份证".equals(strContactErtificatesType)) {
            if (!VerifyUtil.IDCardValidate(strContactErtificatesNumber)) {
                Toast.makeText(this, "请输入正确的联系人身份证号码!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checkToast(strContactPhone, "联系人手机号码")) return;
        if (!RegexUtils.isMobileNO(strContactPhone)) {
            Toast.makeText(this, "请输入正确的联系人手机号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyApplication.getChangeOfficeB().getOfficeType() != 6) {
            if (checkToast(strContactAddress, "联系人通讯地址")) return;
        }
        if (checkToast(strContactAddressDetail, "联系人详细地址")) return;
        // Email is optional; only a non-empty value has to match the email pattern.
        if (!TextUtils.isEmpty(strContactEmail)) {
            if (!RegexUtils.isEmail(strContactEmail)) {
                Toast.makeText(this, "请输入正确的邮件地址", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        /*验证结束之后，收集所有数据，调用接口*/
        request();
    }

    /**
     * Returns true when content is null or empty after showing toastContent followed by the
     * "cannot be empty" suffix, so callers return on true. TextUtils.isEmpty treats null as empty,
     * which covers image fields that were never set.
     */
    private boolean checkToast(String content, String toastContent) { //content:输入内容，toastContent:提示内容
        boolean flag = false;
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), toastContent + "不能为空!");
            flag = true;
        }
        return flag;
    }

    /**
     * 提交认证信息
     */
    private void request() {
        // Builds the submit body from the snapshot fields and the stored codes; the response
        // arrives in dataSuccess under the officeCertification key.
        try {
            JSONObject params = new JSONObject();
            params.put("companyName", strName);
            params.put("taxId", strPaymentNumber);
            // Area code priority: a code from licence recognition first, otherwise the code on
            // itemCity1, which setView, the office-info response or the picker supplies.
            if(!TextUtils.isEmpty(areaCode1)){
                params.put("areaCode", areaCode1);
            }
            else if (itemCity1 != null) {
                params.put("areaCode", itemCity1.getCode());
            }
            params.put("areaDetail", strDetailAddress);
            if (!"往来系统资金方".equals(roleName)) {
                params.put("industry", tradeType);
            }
            params.put("name", strLegelName);
            params.put("credentialType", tempLegalType);
            params.put("credentialNumber", strLegalErtificatesNumber);
            params.put("mobile", strLegalPhone);
            params.put("telephone", strLegalTel);
            params.put("contactName", strContactName);
            params.put("contactCredentialType", tempContactType);
            params.put("contactCredentialNumber", strContactErtificatesNumber);
            params.put("contactMobile", strContactPhone);
            params.put("contactTelephone", strContactTel);
            params.put("officeId", MyApplication.getChangeOfficeB().getId());
            // The contact area follows the same rule, with areaCode2 first and itemCity2 as the
            // fallback.
            if(!TextUtils.isEmpty(areaCode2)){
                params.put("contactAreaCode", areaCode2);
            }else{
                if (itemCity2 != null) {
                    params.put("contactAreaCode", itemCity2.getCode());
                }
            }
            Log.i("111---", itemCity2 == null ? "itemCity2等于null" : "itemCity2不等于null");
            params.put("contactAddress", strContactAddressDetail);
            params.put("contactZip", strContactZipcode);
            params.put("contactEmail", strContactEmail);
            // org.json removes the key when put is given null, so an image field that was never
            // set (such as the licence for a team office) is left out of the body.
            params.put("licenseSrc", strLogoPath);
            params.put("credentialFrontSrc", strLegalPhotoUp);
            params.put("credentialRearSrc", strLegalPhotoDown);
            requestNet("https://oc.example/ac/account/app/officeCertification", params, "account/app/officeCertification", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化弹框列表：证件类型、开户银行、所属行业
     */
    private void initPop() {
        // One pop instance serves four lists. The type string passed to showPop comes back to
        // popItemClick and convertView, which use it to decide how to read and render the item.
        ejectionPositionPop = new EjectionPositionPop(this) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String type) {
                switch (type) {
                    case "legalTypeList": //法人证件类型
                        // position indexes a freshly built TypeUtils list, the same source showPop
                        // was given for this type.
                        CurrencyB currencyL = TypeUtils.getClientCustList("2").get(position);
                        tvLegalErtificatesType.setText(currencyL.getCurrency());
                        tempLegalType = currencyL.getValue();//转换为枚举--ertificatesType(value)
                        break;
                    case "contactTypeList": //联系人证件类型
                        CurrencyB currencyC = TypeUtils.getClientCustList("2").get(position);
                        tvContactErtificatesType.setText(currencyC.getCurrency());
                        tempContactType = currencyC.getValue();
                        break;
                    case "openAccountBankData": //开户银行列表选择
                        // Guards against a tap arriving while the bank list is null or empty.
                        if (openAccountBankData != null && !openAccountBankData.isEmpty()) {
                            openAccountBankItem = openAccountBankData.get(position);
                            tvContactOpenBank.setText(openAccountBankItem.getLabel());
                        }
                        break;
                    case "tradeList": //所属行业
                        // tradeList is the same list object the pop was shown with, so the
                        // position maps to the item the user saw.
                        CurrencyB currency3 = tradeList.get(position);
                        tvRegisterTrade.setText(currency3.getCurrency());
                        tradeType = currency3.getValue();
                        break;

                }

            }

            @Override
            protected void convertView(ViewHolder holder, Object item, String type) {
                // Every list renders into the tv_text view of the item layout, casting item to the
                // type that list holds.
                switch (type) {
                    case "legalTypeList": //法人证件类型
                        CurrencyB currencyL = (CurrencyB) item;
                        TextView mTvL = (TextView) holder.getView(R.id.tv_text);
                        mTvL.setText(currencyL.getCurrency());
                        break;
                    case "contactTypeList": //联系人证件类型
                        CurrencyB currencyC = (CurrencyB) item;
                        TextView mTvC = (TextView) holder.getView(R.id.tv_text);
                        mTvC.setText(currencyC.getCurrency());
                        break;
                    case "openAccountBankData": //开户银行列表选择
                        OpenAccountBank.Data itemBank1 = (OpenAccountBank.Data) item;
                        TextView mBankTv1 = (TextView) holder.getView(R.id.tv_text);
                        mBankTv1.setText(itemBank1.getLabel());
                        break;
                    case "tradeList"://所属行业
                        CurrencyB currencyT = (CurrencyB) item;
                        TextView mTvT = (TextView) holder.getView(R.id.tv_text);
                        mTvT.setText(currencyT.getCurrency());
                    break;
                }
            }
        };
    }

    /**
     * 选择弹框：拍照、相册、取消
     */
    private void selectCamera(String tag) {
        // Builds a camera/gallery/cancel pop from the alert_dialogs layout, with the btn_local
        // button hidden. The button handlers read imagePathTag at tap time to decide where the
        // image goes.
        myPopWindow = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                Button btnTakePhoto = (Button) view.findViewById(R.id.btn_take_photo);
                Button btnPickPhoto = (Button) view.findViewById(R.id.btn_pick_photo);
                Button btnMap = (Button) view.findViewById(R.id.btn_local);
                btnMap.setVisibility(View.GONE);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

                btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The licence ("0") uses the system camera only after the permission check
                        // with request code 200 passes; otherwise nothing opens on this tap. The
                        // front and back sides open CameraActivity with 1 and 2.
                        if(imagePathTag.equals("0")){
                            if (PermissionUtils.checkPermissionFirst(ins, 200, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                            })) {
                                cameraClick();
                            }
                        }else if(imagePathTag.equals("1")){
                            CameraActivity.toCameraActivity(ins, 1);
                        }else if(imagePathTag.equals("2")){
                            CameraActivity.toCameraActivity(ins, 2);
                        }
                        // The pop is dismissed on every path, including when permissions were
                        // missing.
                        myPopWindow.dissmiss();
                    }
                });
                btnPickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery is used for every tag; the result comes back under
                        // PHOTO_REQUESTCODE.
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

            @Override
            protected int layout() {
                return R.layout.alert_dialogs;
            }
        }
                //设置PopupWindow的布局
                .poPwindow(this, true)
                //设置pop的位置
                .showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }

    //拍照上传
    File file;
    public void cameraClick() {
        try {
            // Creates a jpg named after the current time in milliseconds under the external camera
            // folder and asks the camera app to write there. From Android N the file is shared
            // through the FileProvider authority; earlier versions use a plain file Uri.
            String path = Environment.getExternalStorageDirectory() + "/OC/camera/certificate";
            File dir = new File(path);
            // mkdirs creates any missing parent folders so the camera app has somewhere to write.
            if (!dir.exists())
                dir.mkdirs();
            // The file is kept in a field because, with EXTRA_OUTPUT set, the result intent does
            // not carry the path back.
            file = new File(path, System.currentTimeMillis() + ".jpg");
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开相机应用程序
            /*我们用intent的方法putExtra，第一个参数为目录文件名， 第二个参数为Uri*/
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file) : Uri.fromFile(file));
            // The literal 1 equals CAMERA_REQUESTCODE, which onActivityResult checks.
            startActivityForResult(intent1, 1); // 启动活动。约定的返回代号为1
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*从相册上传*/
    public void photoClick() {
        // Lets any app that can return an image answer; onActivityResult turns the content Uri it
        // returns into a file path.
        Intent intent2 = new Intent(); // 打开相册应用程序
        intent2.setType("image/*");// 打开图片存储路径
        intent2.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent2, PHOTO_REQUESTCODE); // 启动活动。约定的返回代号为2

    }

    /**
     * 处理结果页、证件拍照、相机和相册的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 comes back from the result screen started after a successful submit; this activity
        // passes 100 on to its caller and closes.
        if (100 == requestCode) {
            setResult(100);
            finish();

        } else if (requestCode == 17 && resultCode == 18) { //证件拍照后返回
            // Request code 17 with result code 18 is handled as CameraActivity's return; its path
            // goes down the same setImagPath route as the other sources.
            String path = CameraActivity.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                absolutePath = path;
                setImagPath(imagePathTag, absolutePath);   //获取图片路径成功，执行本方法设置图片
            }

        } else if (requestCode == CAMERA_REQUESTCODE) {
            // A cancelled capture leaves file pointing at an unwritten path, so only RESULT_OK is
            // used.
            if (resultCode == RESULT_OK) {

                if (file != null) {
                    String path = file.getAbsolutePath(); //get path
                    absolutePath = path;
                    //显示图片
                    setImagPath(imagePathTag, absolutePath);
                }
            }
        } else if (requestCode == PHOTO_REQUESTCODE) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    cpd.show();
                    Uri uri = data.getData();

                    if (uri != null) {
                        // getRealFilePath turns the content Uri into a filesystem path that Luban
                        // and Glide can load.
                        absolutePath = TransformationImageUtils.getRealFilePath(this, uri);
                        //显示图片
                        setImagPath(imagePathTag, absolutePath);
                    }
                    cpd.dismiss();
                }

            }
        }
    }

    private void setImagPath(String imagePathTag, String absolutePath) {
        // Sends the image to compression together with the preview view for its tag. Licence
        // images are ignored for team offices, which have no licence field.
        switch (imagePathTag) {
            case "0": //营业执照
                if (MyApplication.getChangeOfficeB().getOfficeType() != 6) {
                    imageCompres(absolutePath, ivPhoto,imagePathTag);
                }
                break;
            case "1": //正面
                imageCompres(absolutePath, ivLegalPhotoUp,imagePathTag);
                break;
            case "2": //反面
                imageCompres(absolutePath, ivLegalPhotoDown,imagePathTag);
                break;
        }
    }

    /**
     * 图片压缩
     */
    public void imageCompres(final String absolutePath, ImageView view, final String path) {
        File oldFile = new File(absolutePath);
        if (oldFile.exists()) {
            long fileSize = oldFile.length();
        }

        // Compresses before base64 encoding, with 300 as the threshold passed to ignoreBy. An error
        // shows a toast, and a failed compression leaves the previous image fields unchanged.
        Luban.with(this)
                .load(new File(absolutePath))
                .ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // path here carries the image tag, not a file path; it is final so this
                        // listener can switch on it.
                        switch (path) {
                            case "0": //营业执照
                                // The licence becomes strLogoPath only after recognition succeeds
                                // in dataSuccess; until then only the temporary copy exists.
                                strLogoPathTemporary = Base64ConvertBitmap.fileToBase64(file);
                                businessLicenseOCR(strLogoPathTemporary);
                                break;
                            case "1": //正面
                                strLegalPhotoUpTemporary = Base64ConvertBitmap.fileToBase64(file);
                                // When a non-empty type other than "1" is selected, the compressed
                                // image is committed and previewed at once. Otherwise (no type
                                // yet, or "1") the preview is shown and ID recognition is
                                // requested, and strLegalPhotoUp is set only when that response
                                // arrives.
                                if (!TextUtils.isEmpty(tempLegalType) && !tempLegalType.equals("1")) { //只有法人证件类型为身份证时才调用识别接口
                                    strLegalPhotoUp = strLegalPhotoUpTemporary;
                                    // The preview loads the original file while the compressed
                                    // copy is what gets encoded; skipping the memory and disk
                                    // caches makes Glide decode the file fresh each time.
                                    Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                                } else {
                                    Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                                    callalOCR(strLegalPhotoUpTemporary);

                                }
                                break;
                            case "2": //反面
                                // With no recognition step for the back side, its base64 is
                                // committed and previewed at once.
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                                try {
                                    Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(ivLegalPhotoDown);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression only shows this toast; the image fields keep their
                        // previous values.
                        showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * 以下：注册地址列表显示（联动 ）
     */
    private int tagAddress = -1;

    /**
     * 获取注册地址 省
     */
    private void requestProvince(String code) {
        try {
            JSONObject param = new JSONObject();
            // The province response fills listPri and at once requests the cities of the first
            // province in it.
            param.put("code", code);
            requestNet("https://oc.example/ac/account/app/getProviceListByCountry", param, "account/app/getProviceListByCountry", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestCity(String code) {
        try {
            JSONObject param = new JSONObject();
            // The city response either opens the picker or refreshes its city column, depending on
            // isShowCity.
            param.put("code", code);
            requestNet("https://oc.example/ac/account/app/getCityListByProvice", param, "account/app/getCityListByProvice", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹框显示地址分页
     */
    private boolean isShowCity = true;

    private void showAddressPicker(final List<RegionB.DataBean> listPri, final List<RegionB.DataBean> listCity) {
        // 添加联动监听
        pickerPopWin = new AddressPickerPopWin.Builder(RealNameCompanyNoActivity.this, new AddressPickerPopWin.OnAddressPickListener() {
            @Override
            public void onAddressPickCompleted(RegionB.DataBean dataBeanP, RegionB.DataBean dataBeanC, int indexP, int indexC) {
                // The label is the province name, the province suffix, a dash and the city name,
                // and it is written to whichever address views tagAddress selects.
                StringBuffer sb = new StringBuffer();
                sb.append(dataBeanP.getName());
                sb.append("省");
                sb.append("-");
                sb.append(dataBeanC.getName());

                if (tagAddress == 1) {
                    tvRegisterAddress.setText(sb);
                    ins.itemProvice1 = dataBeanP;
                    ins.itemCity1 = dataBeanC;
                    // Nulling areaCode1 makes request() use the picked city's code instead of an
                    // earlier recognised one.
                    ins.areaCode1 = null;

                    // A register address choice also fills the contact address, so both start from
                    // one selection.
                    tvContactAddress.setText(sb);
                    ins.itemProvice2 = dataBeanP;
                    ins.itemCity2 = dataBeanC;
                    ins.areaCode2 = null;
                } else if (tagAddress == 2) {
                    tvContactAddress.setText(sb);
                    ins.itemProvice2 = dataBeanP;
                    ins.itemCity2 = dataBeanC;
                    ins.areaCode2 = null;

                } else if (tagAddress == 3) {
                    // The bank address only updates its own text and beans; no area code is reset
                    // for it.
                    tvContactBankAddress.setText(sb);
                    ins.itemProvice3 = dataBeanP;
                    ins.itemCity3 = dataBeanC;
                }

            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#1296db"))//color of confirm button
                .setList(listPri, listCity)
                .build();
        pickerPopWin.showPopWin(RealNameCompanyNoActivity.this);
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean provice, int index) {
                //获取市
                isShowCity = false;
                requestCity(provice.getCode());
            }
        });
    }


    /**
     * 选择：开户行接口
     */
    private void requestDictAry() {
        try {
            JSONObject param = new JSONObject();
            // The response opens the bank list pop only when its code is "0" and its data is
            // non-empty; other codes show the server message.
            param.put("dicttype", "acct_bank_code");
            requestNet("https://oc.example/ac/account/app/getDictAry", param, "account/app/getDictAry", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void synchronization() {
        // Copies the legal person's fields into the contact fields, including the type code, so
        // request() sends a code that matches the copied label. The landline is copied with its
        // spacing intact.
        etContactName.setText(etLegalName.getText().toString());
        tvContactErtificatesType.setText(tvLegalErtificatesType.getText().toString());
        etContactErtificatesNumber.setText(etLegalErtificatesNumber.getText().toString());
        etContactPhone.setText(etLegalPhone.getText().toString());
        etContactTel.setText(etLegalTel.getText());
        tempContactType = tempLegalType;
    }

    private void setView(RealNameCompanyDetailB.DataBean data) {
        // Fills every field from the loaded detail and then requests the existing images, so a
        // previous submission can be edited without retaking photos.
        etName.setText(data.getCompanyName()); //企业名称
        etPaymentNumber.setText(data.getTaxId()); //纳税识别号
        // Only status "2" records the tax id as verified; licence recognition later compares
        // against it.
        if(MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus().equals("2")){//认证状态为2时记录已验证的纳税识别号
            paymentNumber = data.getTaxId();
        }else{
            paymentNumber = "";
        }
        tvRegisterAddress.setText(data.getAreaName());  //注册地址显示
        // Both area codes come from the same areaId, so the register and contact areas start
        // equal.
        itemCity1.setCode(data.getAreaId());
        tradeType = data.getIndustry(); //所属行业
        tempLegalType = data.getCredentialType(); //证件类型
        tempContactType = data.getContactCredentialType();
        itemCity2.setCode(data.getAreaId());
        etDetailAddress.setText(data.getAreaDetail());
        tvRegisterTrade.setText(data.getIndustryName());

        etLegalName.setText(data.getLegalName());
        // Labels come from TypeUtils.getErtificatesType, while the raw codes stay in tempLegalType
        // and tempContactType for submission.
        tvLegalErtificatesType.setText(TypeUtils.getErtificatesType(data.getCredentialType()));
        etLegalErtificatesNumber.setText(data.getCredentialNumber());
        etLegalPhone.setText(data.getMobile());
        etLegalTel.setText(data.getTelephone());

        etContactName.setText(data.getContactName());
        tvContactErtificatesType.setText(TypeUtils.getErtificatesType(data.getContactCredentialType()));
        etContactErtificatesNumber.setText(data.getContactCredentialNumber());
        etContactPhone.setText(data.getContactMobile());
        etContactTel.setText(data.getContactTelephone());
        tvContactAddress.setText(data.getAreaName());
        txContactAddressDetail.setText(data.getAreaDetail());
        etContactZipcode.setText(data.getContactZip());
        etContactEmail.setText(data.getContactEmail());

        String credentialFrontSrc;
        String credentialRearSrc;
        String licenseSrc = data.getLicenseSrc();
        // The array fixes index 0 as the front and 1 as the rear; that index is passed to
        // postGetImag and comes back as postionByPage in initImage.
        String order[] = {credentialFrontSrc = data.getCredentialFrontSrc(), credentialRearSrc = data.getCredentialRearSrc()};

        Log.i("RealNameCompanyNo1", "证件照:" + licenseSrc + "法人正面照:" + order[0] + "法人反面照:" + order[1]);

        if (licenseSrc != null) {
            // The file name is everything after the last slash, so "x/y/z.jpg" gives "z.jpg".
            String fileName = licenseSrc.substring(licenseSrc.lastIndexOf("/") + 1, licenseSrc.length());
            // imgCode "1" marks the licence for the listener set up in initImage.
            postGetImag(this, licenseSrc, licenseSrc, 0, false, "1", fileName, true, false);
        }

        for (int i = 0; i < order.length; i++) {
            // Null or empty image paths are skipped, so a missing side keeps its placeholder and
            // its base64 field stays unset.
            if (order[i] != null && !order[i].isEmpty()) {

                int index = order[i].lastIndexOf("/");
                String fileName = order[i].substring(index + 1, order[i].length());
                postGetImag(this, order[i], order[i], i, false, "2", fileName, true, false);//证件照
            }
        }
        initImage();
    }

    /**
     * Registers the listener that receives downloaded images. Each file is converted to base64 so
     * next() finds strLogoPath and the certificate fields filled, and the imgCode and position
     * given to postGetImag pick the field and view.
     */
    private void initImage() {
        //接口请求回来的照片设置
        setImgResultLinsteners(new BaseActivity.ImgResults() {

            @Override
            public void getImageFile(File file, String imgUrl, String cover, int postionByPage, String imgCode, String extensionName) {
                // Glide.with refuses a destroyed activity, so images that arrive after the screen
                // closed are dropped.
                if (ins.isDestroyed() || ins.isFinishing()) {
                    return;
                }
                switch (imgCode) {
                    case "1": //营业执照
                        strLogoPath = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(ivPhoto);
                        break;
                    case "2": //法人证件照
                        switch (postionByPage) { //0--正面，1--反面
                            case 0:
                                strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(file);
                                Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(ivLegalPhotoUp);
                                break;
                            case 1:
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                                Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(ivLegalPhotoDown);
                                break;

                        }
                        break;
                }
            }
        });
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        // Handles every response by the key given to requestNet; each case parses with Gson or
        // org.json and writes into the form and the shared fields.
        switch (url) {

            case "acOfficeInfo/app/getDetail": {
                gson = new Gson();
                RealNameCompanyDetailB detailB = gson.fromJson(jsonObject.toString(), RealNameCompanyDetailB.class);
                RealNameCompanyDetailB.DataBean data = detailB.getData();
                setView(data);

                break;
            }
            case "common/enums/commmon/industry": //所属行业
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Each key/value pair of the data object becomes one CurrencyB item, and the
                    // list pop opens on the industry text only once the list has been rebuilt.
                    Iterator<String> keys = data.keys();
                    tradeList.clear();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = data.getString(key);
                        Log.i("teamTypeList", "key:" + key + ",value:" + value);
                        tradeList.add(new CurrencyB(value, key));
                    }
                    ejectionPositionPop.showPop(tradeList, "tradeList", tvRegisterTrade, "right");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "acOfficeInfo/app/selectByOfficeId": //团队
                try {
                    etPaymentNumber.setText(jsonObject.getJSONObject("data").getString("taxId"));  //纳税识别号
                    // For teams the stored tax id is shown but cannot be edited.
                    etPaymentNumber.setFocusable(false); //纳税识别号不让编辑
                    etName.setText(jsonObject.getJSONObject("data").getString("companyName")); //企业名称
                    tradeType = jsonObject.getJSONObject("data").getString("industry");
                    tvRegisterTrade.setText(jsonObject.getJSONObject("data").getString("industryName"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "acOffice/app/getOfficeAllInfo":
                gson = new Gson();
                TeamB teamVB = gson.fromJson(jsonObject.toString(), TeamB.class);
                etName.setText(teamVB.getData().getName());
                tradeType = teamVB.getData().getOfficeInfo().getIndustry();
                tvRegisterTrade.setText(teamVB.getData().getOfficeInfo().getIndustryName());
                // The office's areaId goes into both itemCity1 and itemCity2, so request() has
                // area codes even if no address is picked.
                itemCity1.setCode(teamVB.getData().getOfficeInfo().getAreaId());
                tvRegisterAddress.setText(teamVB.getData().getOfficeInfo().getAreaName());

                tvContactAddress.setText(teamVB.getData().getOfficeInfo().getAreaName());
                itemCity2.setCode(teamVB.getData().getOfficeInfo().getAreaId());
                break;
            case "account/app/officeCertification": //提交团队信息
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // Success needs code "0" and a message containing the success text; otherwise the
                // server's msg is shown and nothing changes.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    showToast("提交成功！");
                    // Updates the cached office status to "1", so later reads from MyApplication
                    // see the submission.
                    MyApplication.getChangeOfficeB().getOfficeInfo().setCertificationStatus("1");
                    if(flag == 1){
                        EventBus.getDefault().post(new MessagesBean("RealNameCompanyDetail_Finish"));
                    }
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    // Request code 100 makes onActivityResult close this screen when the result
                    // screen returns.
                    startActivityForResult(intent, 100);
                }else{
                    showToast(JsonUtils.getStr(jsonObject, "msg"));
                }
                break;
            case "account/app/certification": //提交团队信息
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // On success this key marks the login bean's status "1", opens the result screen
                // without waiting for a result, and finishes at once.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    ToastUtils.showToast(getApplicationContext(), "提交团队认证成功");
                    LoginNewBean bean = MyApplication.getLoginBean();
                    if (bean != null) {
                        bean.setCertificationStatus("1");
                    }
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(getApplicationContext(), resultBean.getMsg());
                }
                break;

            case "account/app/getProviceListByCountry": //省
                listPri.clear();
                RegionB regionPB = gson.fromJson(jsonObject.toString(), RegionB.class);
                listPri.addAll(regionPB.getData());
                // An empty province list requests no cities, so the picker does not open.
                if (!regionPB.getData().isEmpty()) {
                    //获取市
                    requestCity(regionPB.getData().get(0).getCode());
                }

                break;
            case "account/app/getCityListByProvice": //注册地址中的获取市
                listCity.clear();
                RegionB regionCB = gson.fromJson(jsonObject.toString(), RegionB.class);
                listCity.addAll(regionCB.getData());
                // The flag is cleared before the picker opens, so later city responses only
                // refresh the open picker.
                if (isShowCity) { //点击注册地址时回来弹框
                    isShowCity = false;
                    showAddressPicker(listPri, listCity);

                } else { //缓存，供弹框时用
                    // Only a non-empty city list replaces the picker's city column.
                    if (pickerPopWin != null && listCity.size() > 0) {
                        pickerPopWin.setCity(listCity);
                    }
                }
                break;

            case "account/app/getDictAry": //开户银行列表
                OpenAccountBank data1 = gson.fromJson(jsonObject.toString(), OpenAccountBank.class);
                if (data1.getCode().equals("0")) {
                    if (!data1.getData().isEmpty()) {

                        openAccountBankData = data1.getData();
                        ejectionPositionPop.showPop(openAccountBankData, "openAccountBankData", tvContactOpenBank, "left");

                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), data1.getMsg());
                }

                break;

            case "user/app/parseIdCardInfo": //身份证信息识别
                // Fills the legal name, number and identity-card label, sets the legal type code
                // to "1", and only now commits the temporary front image to strLegalPhotoUp.
                if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                    IDCardBean mIDCardB = gson.fromJson(jsonObject.toString(), IDCardBean.class);
                    IDCardBean.IDCard mData = mIDCardB.getData();
                    LogUtil.i("身份证识别", mData.toString());

                    etLegalName.setText(mData.getName());
                    etLegalErtificatesNumber.setText(mData.getNum());
                    tvLegalErtificatesType.setText("身份证");
                    strContactErtificatesType = "身份证";
                    String address = mData.getAreaDetail();
                    tagAddress = 1;
                    tempLegalType = "1";
                    Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                    strLegalPhotoUp = strLegalPhotoUpTemporary;

                }

                break;

            case "acOffice/app/parseBusinessLicenseInfo": { //营业执照识别

                BusinessLicenseBean.BusinessLicense data = gson.fromJson(jsonObject.toString(), BusinessLicenseBean.class).getData();
                LogUtil.i("印业执照识别", data.toString());
                // A recognised number that differs from an already verified tax id stops here,
                // before any field changes, so strLogoPath keeps its previous value.
                if(!TextUtils.isEmpty(paymentNumber) && !paymentNumber.equals(data.getRegNum())){ //识别回来的纳税号，与已验证的纳税号不一致时，提示不支持自动修改
                    ToastUtils.showToast(ins, "营业执照号码与您已验证的号码不一致，暂不支持自助修改身份证号码");
                    return;
                }
                Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPhoto);
                etName.setText(data.getName());//企业名称
                etPaymentNumber.setText(data.getRegNum());//纳税识别号
                tvRegisterAddress.setText(data.getAreaDetail());// 注册地址
                // The recognised area code feeds both the register and contact areas and wins over
                // the itemCity codes in request().
                areaCode1 = data.getAreaCode();
                tvContactAddress.setText(data.getAreaDetail());// 地址详情
                areaCode2 = data.getAreaCode();
                etDetailAddress.setText(data.getAreaAddress());// 地址详情
                // Committing the licence here is what lets next() pass its licence check.
                strLogoPath = strLogoPathTemporary;
                break;
            }


        }
    }

    /**
     * 身份证信息识别
     */
    private void callalOCR(String strLegalPhotoUpTemporary) {
        // Sends the front image base64 for ID recognition; the result is handled in dataSuccess
        // under the parseIdCardInfo key.
        JSONObject params = new JSONObject();
        try {
            params.put("base64Image", strLegalPhotoUpTemporary);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/user/app/parseIdCardInfo", params, "user/app/parseIdCardInfo", "0", true, false);
    }
    /**
     * 营业执照识别
     */
    private void businessLicenseOCR(String imgBase64) {
        // Sends the licence base64 for recognition; the result is handled in dataSuccess under the
        // parseBusinessLicenseInfo key.
        JSONObject params = new JSONObject();
        try {
            params.put("base64Image", imgBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/acOffice/app/parseBusinessLicenseInfo", params, "acOffice/app/parseBusinessLicenseInfo", "0", true, false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
