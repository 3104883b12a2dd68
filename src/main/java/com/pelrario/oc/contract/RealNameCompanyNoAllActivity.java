/*
 * Collects and submits a company's or team's real-name certification. onCreate binds the views,
 * reads the flag extra and requests the saved details. Every network reply returns through
 * dataSuccess, keyed by its request URL: it fills the form, starts downloads of the stored licence
 * and ID photos, and handles the industry list, address lists, licence recognition and submission.
 * Picking a licence photo runs camera or album, then compression, base64 conversion and a
 * recognition request whose reply fills the name, tax id and address. The OK button validates the
 * form, writes it into the shared MyApplication.companyDetailB, and then either submits it here
 * (flag UPDATE) or hands it on to RealNameCompanyNo2Activity.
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
import android.widget.RelativeLayout;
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
 * 类描述:实名认证--企业--更新
 */
public class RealNameCompanyNoAllActivity extends BaseActivity {


    /**
     * The camera's target file. cameraClick sets it and the CAMERA_REQUESTCODE result reads its
     * path, so it must survive between those two calls. imageCompres declares a local of the same
     * name that hides it.
     */
    File file;
    /**
     * Built by the first city reply after a province load, and null until then; later city replies
     * only refresh its city column.
     */
    private AddressPickerPopWin pickerPopWin;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult: 1 is the camera
     * capture and 2 the album pick. Code 100 is used for the second-step screen and must not clash
     * with these.
     */
    private static final int CAMERA_REQUESTCODE = 1; // the code of camera
    private static final int PHOTO_REQUESTCODE = 2; // the code of photo album
    private static final int CAMERA_REQUESTCODE2 = 3; // the code of camera



    /**
     * Values for flag. Only UPDATE submits straight from this screen and posts the finish event
     * after success. Every other value, including the default 0 and NEWUPDATE, moves on to
     * RealNameCompanyNo2Activity.
     */
    public static final int UPDATE = 1;//更新，审核失败或第一次认证
    public static final int NEWUPDATE = UPDATE + 1;//更新，认证又成功的
    /**
     * Stays 0 when the "flag" extra is missing, because initData only assigns it when the extra is
     * not -1.
     */
    int flag;


    /**
     * The same object as this, set first in onCreate. Listeners and popups use it as the context,
     * since inside an anonymous class this would mean that class.
     */
    RealNameCompanyNoAllActivity ins;

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;//第一个name
    @InjectView(R.id.tv_team_id)
    TextView tvTeamId;
    @InjectView(R.id.ly_register_address)
    LinearLayout llRegisterAddress;//第一个地址
    /**
     * Has the same id as llRegisterAddress, so both fields hold the one row.
     */
    @InjectView(R.id.ly_register_address)
    LinearLayout lyRegisterAddress;//第一个地址
    @InjectView(R.id.ll_credentials)
    LinearLayout llCredentials;//第一个分类
    @InjectView(R.id.gv_company)
    MyGridView gvCompany;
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
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_src)
    TextView tvSrc;
    @InjectView(R.id.tv_text)
    TextView tvText;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @InjectView(R.id.ll_team_manage)
    LinearLayout llTeamManage;
    @InjectView(R.id.tv_organization_manage)
    TextView tvOrganizationManage;
    @InjectView(R.id.iv_organization_manage)
    ImageView ivOrganizationManage;
    @InjectView(R.id.tv_organization_guanli)
    TextView tvOrganizationGuanli;
    @InjectView(R.id.ll_organization_manage)
    LinearLayout llOrganizationManage;
    @InjectView(R.id.ll_right_manage)
    LinearLayout llRightManage;
    @InjectView(R.id.iv_update)
    ImageView ivUpdate;
    @InjectView(R.id.ll_update)
    LinearLayout llUpdate;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.rl_t)
    RelativeLayout rlT;
    @InjectView(R.id.iv_delete)
    ImageView ivDelete;
    @InjectView(R.id.ly_name)
    LinearLayout lyName;
    @InjectView(R.id.iv_delete1)
    ImageView ivDelete1;
    @InjectView(R.id.iv_legal_photo_up)
    ImageView ivLegalPhotoUp;
    @InjectView(R.id.iv_delete2)
    ImageView ivDelete2;
    @InjectView(R.id.iv_legal_photo_down)
    ImageView ivLegalPhotoDown;
    @InjectView(R.id.tv_corp_name)
    TextView tvCorpName;
    @InjectView(R.id.et_legalName)
    EditText etLegalName;
    @InjectView(R.id.ly_legalName)
    LinearLayout lyLegalName;
    @InjectView(R.id.tv_legal_ertificates_type)
    TextView tvLegalErtificatesType;
    @InjectView(R.id.ly_legal_ertificates_type)
    LinearLayout lyLegalErtificatesType;
    @InjectView(R.id.et_legal_ertificates_number)
    EditText etLegalErtificatesNumber;
    @InjectView(R.id.ly_legal_ertificates_number)
    LinearLayout lyLegalErtificatesNumber;
    @InjectView(R.id.et_legal_phone)
    EditText etLegalPhone;
    @InjectView(R.id.ly_legal_phone)
    LinearLayout lyLegalPhone;
    @InjectView(R.id.et_legal_tel)
    EditText etLegalTel;
    @InjectView(R.id.ly_legal_tel)
    LinearLayout lyLegalTel;
    @InjectView(R.id.tv_synchronous)
    TextView tvSynchronous;
    @InjectView(R.id.et_contactName)
    EditText etContactName;
    @InjectView(R.id.ly_contactName)
    LinearLayout lyContactName;
    @InjectView(R.id.tv_contact_ertificates_type)
    TextView tvContactErtificatesType;
    @InjectView(R.id.ly_contact_ertificates_type)
    LinearLayout lyContactErtificatesType;
    @InjectView(R.id.et_contact_ertificates_number)
    EditText etContactErtificatesNumber;
    @InjectView(R.id.ly_contact_ertificates_number)
    LinearLayout lyContactErtificatesNumber;
    @InjectView(R.id.et_contact_phone)
    EditText etContactPhone;
    @InjectView(R.id.ly_contact_phone)
    LinearLayout lyContactPhone;
    @InjectView(R.id.et_contact_tel)
    EditText etContactTel;
    @InjectView(R.id.ly_contact_tel)
    LinearLayout lyContactTel;
    @InjectView(R.id.tv_contact_address)
    TextView tvContactAddress;
    @InjectView(R.id.ly_contact_address)
    LinearLayout lyContactAddress;
    @InjectView(R.id.tx_contact_address_detail)
    TextView txContactAddressDetail;
    @InjectView(R.id.ly_contact_address_detail)
    LinearLayout lyContactAddressDetail;
    @InjectView(R.id.et_contact_zipcode)
    EditText etContactZipcode;
    @InjectView(R.id.ly_contact_zipcode)
    LinearLayout lyContactZipcode;
    @InjectView(R.id.et_contact_email)
    EditText etContactEmail;
    @InjectView(R.id.ly_contact_email)
    LinearLayout lyContactEmail;
    @InjectView(R.id.et_contact_bank_account)
    EditText etContactBankAccount;
    @InjectView(R.id.ly_contact_bank_account)
    LinearLayout lyContactBankAccount;
    @InjectView(R.id.tv_contact_open_bank)
    TextView tvContactOpenBank;
    @InjectView(R.id.ly_contact_open_bank)
    LinearLayout lyContactOpenBank;
    @InjectView(R.id.tv_contact_bank_address)
    TextView tvContactBankAddress;
    @InjectView(R.id.ly_contact_bank_address)
    LinearLayout lyContactBankAddress;
    @InjectView(R.id.et_contact_bank_name)
    EditText etContactBankName;
    @InjectView(R.id.ly_contact_bank_name)
    LinearLayout lyContactBankName;

    /**
     * Base64 of the stored ID photos, set by the download callback in initImage. next() copies
     * them into the shared details only when they are non-empty.
     */
    private String strLegalPhotoDown;//身份证背面照(上传照片时拼接)
    private String strLegalPhotoUp;//身份证正面照(上传照片时拼接)

    public String absolutePath;
    /**
     * The licence image that next() requires for non-team offices and that the submit sends. It
     * comes either from the downloaded stored licence or, after a successful recognition, from
     * strLogoPathTemporary.
     */
    private String strLogoPath;//企业证件照base64
    /**
     * Holds a freshly compressed pick until recognition accepts it. If the recognised tax id
     * clashes with the locked one, it is never copied to strLogoPath and the old licence stays.
     */
    private String strLogoPathTemporary;//识别营业执照使用的临时图片base64
    /**
     * Says which picture the chooser is for: "-1" until the photo is tapped, then "0". setImagPath
     * acts only on "0"; the take-photo button opens the ID camera for "1" or "2".
     */
    private String imagePathTag = "-1";
    private MyPopWindows myPopWindow;

    //地址补充
    RegionB.DataBean itemProvice1;
    //临时变量
    String strName;
    String strPaymentNumber;
    String strRegisterAddress;
    String strDetailAddress;
    String roleName;
    String tempContactType;
    String tempLegalType;
    /**
     * The tax id locked after a passed certification. setView sets it to the stored id when the
     * status is "2", and to "" otherwise. A non-empty value makes the recognition reply reject any
     * licence with a different registration number.
     */
    private String paymentNumber;
    /**
     * Industry choices from the last industry reply. The popup click reads this list by position,
     * so it must not change between showing the popup and the click.
     */
    private List<CurrencyB> tradeList = new ArrayList<>();
    private EjectionPositionPop ejectionPositionPop;
    private EjectionPositionPop ejectionPositionPop2;
    private EjectionPositionPop ejectionPositionPop3;
    BaseBean resultBean;

    /**
     * The industry code. next() writes it over the shown industry name whenever it is non-empty,
     * so the code is what gets sent.
     */
    String tradeType;

    private List<OpenAccountBank.Data> openAccountBankData;
    OpenAccountBank.Data openAccountBankItem = null;

    //团队名称大字数限制
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        // Keeps the sequence passed in before the change; afterTextChanged checks its length
        // against the 30-character cap.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 输入的内容发生变化之前调用
            temp = s;
        }

        // Limits the team name to 30 characters. It is attached only for office type 6. Going past
        // 30 shows a toast and deletes the characters over 30 just before the cursor.
        @Override
        public void afterTextChanged(Editable s) {
            // 输入的内容变化后调用
            editStart = etName.getSelectionStart();
            editEnd = etName.getSelectionEnd();
            if (temp.length() > 30) {
                Toast.makeText(RealNameCompanyNoAllActivity.this,
                        "团队名称字数超过限制！", Toast.LENGTH_SHORT).show();
                // Worked case: with 33 characters and the cursor at the end (33), start = max(33 -
                // 3, 0) = 30, and delete(30, 33) removes the three newest characters. With the
                // cursor at 2, start clamps to 0 and the first three characters go. delete's
                // arguments are computed before the deletion, so s.length() is still 33 there.
                int start = Math.max(editStart - (s.length() - 30), 0);
                s.delete(start, start + s.length() - 30);
                int tempSelection = start;
                // Setting the text fires the watcher again, but the length is now 30, so this
                // branch does not repeat. The cursor is then put back at the cut point.
                etName.setText(s);
                etName.setSelection(tempSelection);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // 输入内容发生变化时调用
        }
    };

    /**
     * The order matters. Views must be injected before initData and initView touch btnOk,
     * etPaymentNumber and etName, and ins must be set before any listener uses it. The three
     * popups are built after the detail request is sent; they are first used by later clicks or
     * replies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        setContentView(R.layout.activity_real_name_company_no_all);
        ButterKnife.inject(this);
        // Registered in the shared activity list here and removed in onDestroy, so the two calls
        // stay paired.
        MyApplication.tdActivitylist.add(this);
        initData();
        initView();
        initPop();
        initPop2();
        initPop3();
    }

    /**
     * Labels and visibility depend on two values from MyApplication. Office type 6 switches the
     * form to team wording, adds the 30-character watcher and hides the register-address and
     * credentials rows. The role name "往来系统资金方" hides the industry row, and request() then leaves
     * industry out for that role.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证");
        roleName = MyApplication.getLoginUser().getRoleName();
        //团队的话隐藏"地址"
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            tvName.setText("团队名称");
            etName.setHint("请输入团队名称");
            etName.addTextChangedListener(mTextWatcher);
            etPaymentNumber.setHint("");
            tvTeamId.setText("团队识别号");
            llRegisterAddress.setVisibility(View.GONE);
            llCredentials.setVisibility(View.GONE);
        }

        if ("往来系统资金方".equals(roleName)) {
            lyRegisterTrade.setVisibility(View.GONE);
        } else {
            lyRegisterTrade.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Reads the extra twice, with -1 as the missing marker, so a caller that explicitly passes
        // -1 also leaves flag at 0.
        if (getIntent().getIntExtra("flag", -1) != -1) {
            flag = getIntent().getIntExtra("flag", -1);
        }
        btnOk.setText("提交");
        // The tax id cannot be typed; it is filled only from the saved details or from licence
        // recognition.
        etPaymentNumber.setFocusable(false);
        etPaymentNumber.setClickable(false);
        JSONObject params = new JSONObject();
        // Sends an empty body. The reply arrives in dataSuccess under the same URL tag and is
        // passed to setView.
        requestNet("https://oc.example/ac/acOfficeInfo/app/getDetail", params, "https://oc.example/ac/acOfficeInfo/app/getDetail", "0", true, false);
    }

    /**
     * 获取所属行业
     */
    private void getIndustry() {
        // The reply is handled in dataSuccess, which rebuilds tradeList and opens the industry
        // popup anchored on the industry text.
        JSONObject params = new JSONObject();
        requestNet("https://oc.example/common/enums/commmon/industry", params, "https://oc.example/common/enums/commmon/industry", "0", true, false);
    }


    /**
     * Returns true to mean "stop", after showing "<title>不能为空!". TextUtils.isEmpty treats null and
     * "" alike, so a licence that was never loaded also fails here.
     */
    private boolean checkToast(String str, String title) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(getApplicationContext(), title + "不能为空!");
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_back, R.id.iv_photo, R.id.btn_ok, R.id.ly_register_address, R.id.tv_register_trade})
    public void onViewClicked(View view) {
        // tv_back finishes the activity, iv_photo opens the chooser for the licence,
        // tv_register_trade fetches industries, ly_register_address starts the address chain and
        // btn_ok runs next().
        switch (view.getId()) {
            case R.id.tv_back://返回按钮

                finish();
                break;
            case R.id.iv_photo:
                imagePathTag = "0";
                selectCamera(imagePathTag);
                break;
            case R.id.tv_register_trade://所属行业
                getIndustry();
                break;
            case R.id.ly_register_address:
                // tagAddress 1 tells the picker callback to fill the register address, and
                // isShowCity true makes the next city reply build a new picker. "00" is the code
                // sent for the province list.
                tagAddress = 1;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.btn_ok://下一步
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: name, then tax id, then for non-team
     * offices the tax id format, register address and licence photo, then detail address for
     * everyone. Only after all pass are the values written into the shared details object.
     */
    private void next() {
        strName = etName.getText().toString();
        strPaymentNumber = etPaymentNumber.getText().toString();
        String industry = tvRegisterTrade.getText().toString();
        strRegisterAddress = tvRegisterAddress.getText().toString();
        strDetailAddress = etDetailAddress.getText().toString();
        // Team offices (type 6) get "团队名称" in the empty-name message; others get "企业名称".
        if (checkToast(strName, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "团队名称" : "企业名称")) return;
        if (checkToast(strPaymentNumber, "纳税识别号")) return;
        if (MyApplication.getChangeOfficeB().getOfficeType() != 6) {
            if (!RegexUtils.checkErtificatesNumber(strPaymentNumber)) {
                Toast.makeText(RealNameCompanyNoAllActivity.this, "请输入正确的纳税识别号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (checkToast(strRegisterAddress, "注册地址")) return;
            if (checkToast(strLogoPath, "企业证件照")) return;
        }
        if (checkToast(strDetailAddress, "详细地址")) return;
        // The shared details may have been cleared by an earlier successful submit, so both the
        // wrapper and its data are created when missing. setData below stores a newly made data
        // object back.
        if (MyApplication.companyDetailB == null) {
            MyApplication.companyDetailB = new RealNameCompanyDetailB();
        }
        RealNameCompanyDetailB.DataBean data = MyApplication.companyDetailB.getData();
        if (data == null) {
            data = new RealNameCompanyDetailB.DataBean();
        }
        data.setCompanyName(strName);
        data.setTaxId(strPaymentNumber);
        // The shown industry name is written first and then replaced by the industry code when
        // tradeType is set. For example, a name from the text view and a code "X" from the popup
        // end with "X" being sent.
        if (!TextUtils.isEmpty(industry)) {
            data.setIndustry(industry);
        }
        if (!TextUtils.isEmpty(tradeType)) {
            data.setIndustry(tradeType);
        }
        data.setAreaName(strRegisterAddress);
        // Area id precedence: the code from licence recognition comes first, otherwise the code
        // held by itemCity1 (the stored area from setView, or the picker's city). itemCity1 starts
        // as an empty object, so its code may be null here.
        if (!TextUtils.isEmpty(areaCode1)) {
            data.setAreaId(areaCode1);
        } else {
            if (itemCity1 != null) {
                data.setAreaId(itemCity1.getCode());
            }
        }
        data.setAreaDetail(strDetailAddress);
        // Written for team offices too, where no licence check ran and the value may be null.
        data.setLicenseBase64(strLogoPath);
        if (!TextUtils.isEmpty(strLegalPhotoUp)) {
            data.setCredentialFrontBase64(strLegalPhotoUp);
        }
        if (!TextUtils.isEmpty(strLegalPhotoDown)) {
            data.setCredentialRearBase64(strLegalPhotoDown);

        }
        MyApplication.companyDetailB.setData(data);

        // Only UPDATE submits from here. Other flags open the second step, whose result under
        // request 100 onActivityResult passes on with setResult(100).
        if (flag == UPDATE) {
            request(MyApplication.companyDetailB);
        } else {
            Intent intent = new Intent(ins, RealNameCompanyNo2Activity.class);
            intent.putExtra("flag", flag);
            startActivityForResult(intent, 100);
        }


    }

    /**
     * Maps the shared details onto the certification request keys. The contact area code and
     * address reuse the company area id and name. JSONObject.put with a null value removes the
     * key, so empty getters drop their keys instead of sending null. A JSONException is only
     * printed, and then no request is sent.
     */
    private void request(RealNameCompanyDetailB realNameCompanyDetailB) {

        RealNameCompanyDetailB.DataBean data = realNameCompanyDetailB.getData();


        try {
            JSONObject parameters = new JSONObject();
            parameters.put("companyName", data.getCompanyName());
            parameters.put("taxId", data.getTaxId());
            parameters.put("areaCode", data.getAreaId());
            parameters.put("areaDetail", data.getAreaDetail());

            // The same role test as initView, which hides the industry row for this role.
            if (!"往来系统资金方".equals(roleName)) {
                parameters.put("industry", data.getIndustry());
            }

            parameters.put("name", data.getLegalName());
            parameters.put("credentialType", data.getCredentialType());
            parameters.put("credentialNumber", data.getCredentialNumber());
            parameters.put("mobile", data.getMobile());
            parameters.put("telephone", data.getTelephone());
            parameters.put("contactName", data.getContactName());
            parameters.put("contactCredentialType", data.getContactCredentialType());
            parameters.put("contactCredentialNumber", data.getContactCredentialNumber());
            parameters.put("contactMobile", data.getContactMobile());
            parameters.put("contactTelephone", data.getContactTelephone());
            // officeId comes from the current office in MyApplication, not from the details
            // object.
            parameters.put("officeId", MyApplication.getChangeOfficeB().getId());
            parameters.put("contactAreaCode", data.getAreaId());
            parameters.put("contactAddress", data.getAreaName());
            parameters.put("contactZip", data.getContactZip());
            parameters.put("contactEmail", data.getContactEmail());
            parameters.put("licenseSrc", data.getLicenseBase64());
            parameters.put("credentialFrontSrc", data.getCredentialFrontBase64());
            parameters.put("credentialRearSrc", data.getCredentialRearBase64());

            requestNet("https://oc.example/ac/account/app/officeCertification", parameters, "https://oc.example/ac/account/app/officeCertification", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the chooser popup and shows it centred, anchored to tvBack, with the "local" button
     * hidden. The buttons read the field imagePathTag, which the caller sets before this runs.
     * Each button dismisses the popup after acting.
     */
    private void selectCamera(final String imageId) {
        myPopWindow = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                Button takePhoto = (Button) view.findViewById(R.id.btn_take_photo);
                Button pickPhoto = (Button) view.findViewById(R.id.btn_pick_photo);
                Button local = (Button) view.findViewById(R.id.btn_local);
                local.setVisibility(View.GONE);
                Button cancel = (Button) view.findViewById(R.id.btn_cancel);

                takePhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 企业证件照先检查存储与相机权限
                        if (imagePathTag.equals("0")) {
                            // For the licence, the camera opens only when checkPermissionFirst,
                            // called with request code 200, returns true; otherwise this click
                            // starts nothing.
                            if (PermissionUtils.checkPermissionFirst(ins, 200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA})){
                                        cameraClick();

                            }
                        } else if (imagePathTag.equals("1")) {
                                // Tags "1" and "2" go to the ID camera screen instead; its result
                                // is read in onActivityResult through CameraActivity.getImagePath.
                                CameraActivity.toCameraActivity(ins, 1);
                            } else if (imagePathTag.equals("2")) {
                                CameraActivity.toCameraActivity(ins, 2);
                            }
                        myPopWindow.dissmiss();
                    }
                });

                pickPhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {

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
        }.poPwindow(this, true).showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }

    /**
     * Creates the folder under external storage if needed and names the file by the current
     * milliseconds, so each shot gets a new path. The camera app is then asked to write there. The
     * file field must be set before the intent starts, because the result only reports success.
     * Any exception is printed and no camera starts.
     */
    public void cameraClick() {
        try {

            final String camearPath = Environment.getExternalStorageDirectory() + "/OC/camera/certificate";

            File dirFile = new File(camearPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            file = new File(camearPath, System.currentTimeMillis() + ".jpg");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            Uri mUri;//此处的作用主要是为了适配Android7.0不能使用file://格式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mUri = FileProvider.getUriForFile(getApplicationContext(), "com.pelrario" +
                        ".oc.fileprovider", file);
            } else {
                mUri = Uri.fromFile(file);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);//指定照相图片所存放的文件路径
            startActivityForResult(intent, CAMERA_REQUESTCODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // After Photo
    public void photoClick() {
        // The album result returns under PHOTO_REQUESTCODE, with a content URI in data.
        Intent intent = new Intent();
        //指定开启系统相册
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        //这里的requestCode应该是文件选取标识符，用来在 onActivityResult 方法中检验
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the second-step screen. Its result is turned into result 100 for this
        // screen's caller, whatever the second step returned, and this screen stays open.
        if (requestCode == 100) {
            setResult(100);
        } else {
            // ID camera result: request 17 with result 18 carries an image path, and an empty path
            // is ignored.
            if (requestCode == 17 && resultCode == 18) {//证件相机返回
                //获取图片路径，显示图片
                final String path = CameraActivity.getImagePath(data);
                if (!TextUtils.isEmpty(path)) {
                    absolutePath = path;
                    setImagPath(imagePathTag, absolutePath);
                }

            } else if (requestCode == CAMERA_REQUESTCODE) {
                // The camera's result carries no path, so the file chosen in cameraClick is used;
                // a cancelled shot (not RESULT_OK) is ignored.
                if (resultCode == RESULT_OK) {
                    if (file != null) {
                        absolutePath = file.getAbsolutePath();
                        setImagPath(imagePathTag, absolutePath);

                    }
                }

            } else if (requestCode == PHOTO_REQUESTCODE && data != null) {//接收从相册返回的路径
                //getData 为空时不处理
                if (resultCode == RESULT_OK) {
                    // The album URI is turned into a file path so the same compression step can
                    // read it. The progress dialog is shown around this conversion and the call
                    // into setImagPath.
                    cpd.show();
                    Uri contentUri = data.getData();
                    if (null != contentUri) {
                        absolutePath = TransformationImageUtils.getRealFilePath(RealNameCompanyNoAllActivity.this, contentUri);
                        setImagPath(imagePathTag, absolutePath);
                    }
                    cpd.dismiss();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * 压缩set到image
     *
     * @param flagInfo
     * @param absolutePath
     */
    private void setImagPath(String flagInfo, String absolutePath) {
        // Only the licence tag "0" leads anywhere, and only for non-team offices. For example, a
        // team office (type 6) that picks a photo leaves everything unchanged.
        if (flagInfo.equals("0")) {
            // 团队不需要识别营业执照
            if (MyApplication.getChangeOfficeB().getOfficeType() != 6) {
                imageCompres(absolutePath, ivPhoto, flagInfo);
            }
        }
    }

    /**
     * The area code from the latest licence recognition; next() prefers it over itemCity1's code.
     */
    private String areaCode1;

    //压缩图片
    public void imageCompres(String absolutePath, ImageView iv, final String flag) {
        File file = new File(absolutePath);
        long size = 0;
        if (file.exists()) {
            size = file.length();
        }
        Luban.with(this).load(new File(absolutePath))
                .ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    //压缩成功
                    @Override
                    public void onSuccess(File file) {
                        switch (flag) {
                            case "0": //企业证件照
                                //转换base64存入临时变量
                                strLogoPathTemporary = Base64ConvertBitmap.fileToBase64(file);
                                // The recognition request carries the base64 of the compressed
                                // copy, not the original file; this is also what the submit later
                                // sends if the reply accepts it.
                                businessLicenseOCR(strLogoPathTemporary);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * 地址请求 取省 tag
     */
    private void requestProvince(String tag) {
        // The code is sent as "code". The reply lands in dataSuccess, which then loads the first
        // province's cities.
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("code", tag);
            requestNet("https://oc.example/ac/account/app/getProviceListByCountry", parameters, "https://oc.example/ac/account/app/getProviceListByCountry", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 地址请求 取市 tag
     */
    private void requestCity(String tag) {
        // Called both for the first province after a province load and when the picker's province
        // wheel moves; isShowCity decides what the reply does.
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("code", tag);
            requestNet("https://oc.example/ac/account/app/getCityListByProvice", parameters, "https://oc.example/ac/account/app/getCityListByProvice", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //地址
    Gson gson = new Gson();
    /**
     * Province and city lists shared with the picker; each reply clears and refills its own list.
     */
    List<RegionB.DataBean> listPri = new ArrayList<>();
    List<RegionB.DataBean> listCity = new ArrayList<>();
    /**
     * Starts non-null so next() can read its code without a null check. setView and the
     * office-info reply set its code, and an address pick replaces it.
     */
    RegionB.DataBean itemCity1 = new RegionB.DataBean();
    /**
     * True only between an address tap and the next city reply, which then builds the picker
     * instead of updating it.
     */
    private boolean isShowCity = true;
    /**
     * Says which field the picker fills. Only 1 (register address) is handled; -1 means none yet.
     */
    private int tagAddress = -1;


    /**
     * Fills the form fields from the saved details. It records the stored area code and industry
     * code, so an unchanged form resubmits them. It also starts downloads of the stored licence
     * and the two ID photos, whose files reach the callback set in initImage.
     */
    private void setView(RealNameCompanyDetailB.DataBean realNameCompanyDetailB) {
        etName.setText(realNameCompanyDetailB.getCompanyName());//名称

        etPaymentNumber.setText((realNameCompanyDetailB.getTaxId()));//纳税识别号
        //认证成功后纳税识别号不能再修改
        if (MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus().equals("2")) {
            // Status "2" locks the tax id, so a later licence recognition must return this same
            // number.
            paymentNumber = realNameCompanyDetailB.getTaxId();
        } else {
            paymentNumber = "";
        }

        tvRegisterAddress.setText(realNameCompanyDetailB.getAreaName());
        itemCity1.setCode(realNameCompanyDetailB.getAreaId());//地址区域_code

        tradeType = realNameCompanyDetailB.getIndustry();
        etDetailAddress.setText((realNameCompanyDetailB.getAreaDetail()));//详细地址
        tvRegisterTrade.setText((realNameCompanyDetailB.getIndustryName()));//行业

        tempLegalType = realNameCompanyDetailB.getCredentialType();
        etLegalName.setText((realNameCompanyDetailB.getLegalName()));//法人姓名
        tvLegalErtificatesType.setText((TypeUtils.getErtificatesType(realNameCompanyDetailB.getCredentialType())));//法人证件类型
        etLegalErtificatesNumber.setText((realNameCompanyDetailB.getCredentialNumber()));//法人证件号码
        etLegalPhone.setText((realNameCompanyDetailB.getMobile()));//法人手机
        etLegalTel.setText((realNameCompanyDetailB.getTelephone()));//法人固定电话

        tempContactType = realNameCompanyDetailB.getContactCredentialType();
        etContactName.setText((realNameCompanyDetailB.getContactName()));//联系人姓名
        tvContactErtificatesType.setText((TypeUtils.getErtificatesType(realNameCompanyDetailB.getContactCredentialType())));//联系人证件类型
        etContactErtificatesNumber.setText((realNameCompanyDetailB.getContactCredentialNumber()));//联系人证件号码
        etContactPhone.setText((realNameCompanyDetailB.getContactMobile()));//联系人手机
        etContactTel.setText((realNameCompanyDetailB.getContactTelephone()));//联系人固定电话
        tvContactAddress.setText((realNameCompanyDetailB.getAreaName()));//联系人地址区域_name
        txContactAddressDetail.setText((realNameCompanyDetailB.getAreaDetail()));//联系人详细地址
        etContactZipcode.setText((realNameCompanyDetailB.getContactZip()));//联系人邮编
        etContactEmail.setText((realNameCompanyDetailB.getContactEmail()));//联系人电子邮箱

        String logoPath = realNameCompanyDetailB.getLicenseSrc();
        if (logoPath != null) {
            // Tag "1" marks the licence. The last segment of the URL is passed as the file name;
            // for example, ".../img/lic.jpg" gives "lic.jpg".
            this.postGetImag(ins, logoPath, logoPath, 0
                    , false, "1", logoPath.substring(logoPath.lastIndexOf("/") + 1, logoPath.length()), true, false);
        }

        String[] URLS = new String[2];
        URLS[0] = realNameCompanyDetailB.getCredentialFrontSrc();
        URLS[1] = realNameCompanyDetailB.getCredentialRearSrc();
        // Index 0 is the front photo and 1 the rear. Null or empty URLs are skipped, so a missing
        // photo leaves its base64 field unset.
        for (int i = 0; i < URLS.length; i++) {
            if (null != URLS[i]) {

                if (!URLS[i].isEmpty()) {
                    int lastIndexOf = URLS[i].lastIndexOf("/");
                    String substring = URLS[i].substring(lastIndexOf + 1, URLS[i].length());

                    this.postGetImag(ins, URLS[i], URLS[i], i, false, "2", substring, true, false);
                }

            }
        }
        // Registers the download listener after the requests have been posted.
        initImage();
    }

    /**
     * Routes each downloaded file by its tag. "1" becomes the licence base64 and is shown in
     * ivPhoto; "2" with index 0 or 1 becomes the front or rear ID base64. Other tags map to -1 and
     * are ignored, as are other indexes. Nothing runs once the activity is finishing or destroyed,
     * so Glide is never given a dead activity.
     */
    private void initImage() {
        setImgResultLinsteners(new ImgResults() {
            @Override
            public void getImageFile(File file, String path, String url, int index, String tag, String extensionName) {
                if (ins.isDestroyed() || ins.isFinishing()) {
                    return;
                }
                int imageIndex = -1;
                switch (tag) {
                    case "1":
                        imageIndex = 0;
                        break;
                    case "2":
                        imageIndex = 1;
                        break;
                }
                switch (imageIndex) {
                    case 0://logo
                        strLogoPath = Base64ConvertBitmap.fileToBase64(file);
                        Glide.with(ins).load(file).error(R.drawable.image_card_bg).into(ivPhoto);
                        break;
                    case 1://证件照_01
                        switch (index) {
                            case 0:
                                strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(file);
                                LogUtil.i("strLegalPhotoUp已赋值！！！！！！！！！！！！！");
                                break;
                            case 1:
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                                LogUtil.i("strLegalPhotoDown已赋值！！！！！！！！！！！！！");
                                break;
                        }
                        break;
                }

            }
        });
    }

    /**
     * Dispatches each reply by the tag given to requestNet, which in this screen is always the
     * request URL. A new request needs a matching case here, or its reply is dropped.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {

        switch (tag) {
            // An office-info reply fills the name, the industry code and name, and the area code
            // and name.
            case "https://oc.example/ac/acOffice/app/getOfficeAllInfo":
                gson = new Gson();
                TeamB teamB = gson.fromJson(jsonObject.toString(), TeamB.class);
                etName.setText(teamB.getData().getName());
                tradeType = teamB.getData().getOfficeInfo().getIndustry();
                tvRegisterTrade.setText(teamB.getData().getOfficeInfo().getIndustryName());
                itemCity1.setCode(teamB.getData().getOfficeInfo().getAreaId());
                tvRegisterAddress.setText(teamB.getData().getOfficeInfo().getAreaName());
                break;

            case "https://oc.example/common/enums/commmon/industry"://获取所属行业
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    Iterator<String> keys = jsonObject1.keys();
                    // Cleared first so that repeated taps do not stack duplicates; each key/value
                    // pair of "data" becomes one CurrencyB.
                    tradeList.clear();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String string = jsonObject1.getString(key);
                        Log.i("teamTypeList", "key:" + key + ",value:" + string);
                        tradeList.add(new CurrencyB(string, key));
                    }
                    ejectionPositionPop.showPop(tradeList, "tradeList", tvRegisterTrade, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "https://oc.example/ac/acOfficeInfo/app/getDetail"://获取企业认证信息
                gson = new Gson();
                // The parsed object replaces the shared details, so next() later edits what came
                // from the server.
                MyApplication.companyDetailB = gson.fromJson(jsonObject.toString(), RealNameCompanyDetailB.class);
                setView(MyApplication.companyDetailB.getData());
                break;

            case "https://oc.example/ac/acOfficeInfo/app/selectByOfficeId":
                try {
                    // Each getString throws when its key is missing; the catch then leaves the
                    // later fields unset.
                    etPaymentNumber.setText(jsonObject.getJSONObject("data").getString("taxId"));
                    etPaymentNumber.setFocusable(false);
                    etName.setText(jsonObject.getJSONObject("data").getString("companyName"));
                    tradeType = jsonObject.getJSONObject("data").getString("industry");
                    tvRegisterTrade.setText(jsonObject.getJSONObject("data").getString("industryName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "https://oc.example/ac/account/app/officeCertification":
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // Success needs both code "0" and a message containing "成功". Otherwise the server
                // message is shown and the form stays open.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    // Clearing the shared details makes the next visit start from a new server
                    // copy; status "1" is recorded on the current office locally.
                    MyApplication.companyDetailB = null;
                    showToast("提交成功！");
                    MyApplication.getChangeOfficeB().getOfficeInfo().setCertificationStatus("1");
                    // Only the UPDATE flow posts the finish message on EventBus.
                    if (flag == UPDATE) EventBus.getDefault().post(new MessagesBean("RealNameCompanyDetail_Finish"));
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(JsonUtils.getStr(jsonObject, "msg"));
                }
                break;
            case "https://oc.example/ac/account/app/getProviceListByCountry":
                listPri.clear();
                RegionB regionB = gson.fromJson(jsonObject.toString(), RegionB.class);
                listPri.addAll(regionB.getData());
                // The first province's cities are requested so the picker opens with both columns
                // filled; an empty province list opens no picker.
                if (!regionB.getData().isEmpty()) {
                    requestCity(regionB.getData().get(0).getCode());
                }
                break;
            case "https://oc.example/ac/account/app/getCityListByProvice":
                listCity.clear();
                RegionB regionB2 = gson.fromJson(jsonObject.toString(), RegionB.class);
                listCity.addAll(regionB2.getData());
                // The first reply after an address tap builds the picker. Later replies, which
                // come from scrolling the province wheel, only swap its city column.
                if (isShowCity) {
                    isShowCity = false;
                    startDate(listPri, listCity);
                } else {
                    if (pickerPopWin != null && listCity.size() > 0) {
                        pickerPopWin.setCity(listCity);
                    }
                }
                break;
            case "https://oc.example/ac/acOffice/app/parseBusinessLicenseInfo":

                BusinessLicenseBean businessLicenseBean = gson.fromJson(jsonObject.toString(), BusinessLicenseBean.class);
                BusinessLicenseBean.BusinessLicense data = businessLicenseBean.getData();
                LogUtil.i("印业执照识别", data.toString());

                //记录进入该页面时的纳税识别号
                if (!TextUtils.isEmpty(paymentNumber) && !paymentNumber.equals(data.getRegNum())) {
                    // Worked case: status "2" has locked paymentNumber to "A", and a licence read
                    // as "B" lands here. The toast shows, and the return leaves every field, the
                    // image and strLogoPath untouched. When paymentNumber is "", any number
                    // passes.
                    LogUtil.i("paymentNumber======= " + paymentNumber);
                    ToastUtils.showToast(ins, "营业执照号码与您已验证的号码不一致，暂不支持自助修改身份证号码");
                    return;
                }
                //加载图片
                Glide.with(ins)
                        .load(absolutePath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPhoto);
                //回显
                etName.setText(data.getName());//公司名称
                etPaymentNumber.setText(data.getRegNum());//纳税人识别号
                areaCode1 = data.getAreaCode();//地址区域_code
                tvRegisterAddress.setText(data.getAreaDetail());//注册地址
                etDetailAddress.setText(data.getAreaAddress());//详细地址
                // Only here does a newly picked licence become the one that next() checks and the
                // submit sends.
                strLogoPath = strLogoPathTemporary;//经营执照只用一张照片(正反面同一张)
                break;

        }
    }

    /**
     * The listener's itemCity1 parameter hides the field of the same name, so the field is reached
     * through ins. The text built is the province name, then "省-", then the city name.
     */
    private void startDate(List<RegionB.DataBean> listPri, List<RegionB.DataBean> listCity) {
        pickerPopWin = new AddressPickerPopWin.Builder(this, new AddressPickerPopWin.OnAddressPickListener() {
            @Override
            public void onAddressPickCompleted(RegionB.DataBean itemProvice, RegionB.DataBean itemCity1, int areaId1, int areaId2) {

                StringBuffer sb = new StringBuffer();
                sb.append(itemProvice.getName()).append("省-")
                        .append(itemCity1.getName());
                switch (tagAddress) {
                    case 1://注册地址

                        tvRegisterAddress.setText(sb);
                        ins.itemProvice1 = itemProvice;
                        // The picked city's code is what next() sends as the area id; the pick
                        // clears any earlier OCR area code.
                        ins.itemCity1 = itemCity1;
                        ins.areaCode1 = null;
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
        pickerPopWin.showPopWin(this);
        // Moving the province wheel clears isShowCity and loads that province's cities, so the
        // reply updates this picker instead of opening another.
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean item, int position) {
                isShowCity = false;
                requestCity(item.getCode());
            }
        });
    }

    /**
     * Industry popup. The click index reads tradeList, so the popup must be shown with that same
     * list; the shown name goes to the text and the value goes to tradeType.
     */
    private void initPop() {
        ejectionPositionPop = new EjectionPositionPop(ins) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String popType) {
                switch (popType) {
                    case "tradeList":
                        CurrencyB item = tradeList.get(position);
                        tvRegisterTrade.setText(item.getCurrency());
                        tradeType = item.getValue();
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder holder, Object object, String popType) {
                switch (popType) {
                    case "tradeList":
                        CurrencyB item = (CurrencyB) object;
                        TextView tvText = holder.getView(R.id.tv_text);
                        tvText.setText(item.getCurrency());
                        break;
                }

            }
        };

    }

    /**
     * 识别营业执照
     *
     * @param base64Image
     */
    private void businessLicenseOCR(String base64Image) {
        // If put fails, the exception is printed and the request still goes out without the image.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("base64Image", base64Image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/acOffice/app/parseBusinessLicenseInfo", parameters, "https://oc.example/ac/acOffice/app/parseBusinessLicenseInfo", "0", true, false);
    }

    /**
     * Legal credential type popup. The click index reads TypeUtils.getClientCustList("2"), so that
     * list must be the one shown; the click sets the shown type and tempLegalType.
     */
    private void initPop2() {
        ejectionPositionPop2 = new EjectionPositionPop(ins) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String popType) {
                switch (popType) {
                    case "legalTypeList":
                        CurrencyB item2 = TypeUtils.getClientCustList("2").get(position);
                        tvLegalErtificatesType.setText(item2.getCurrency());
                        tempLegalType = item2.getValue();
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder holder, Object object, String popType) {
                switch (popType) {
                    case "legalTypeList":
                    case "contactTypeList":
                    case "tradeList":
                        CurrencyB item = (CurrencyB) object;
                        TextView tvText = holder.getView(R.id.tv_text);
                        tvText.setText(item.getCurrency());
                        break;
                }

            }
        };
    }

    /**
     * Contact credential type popup, with the same rule as the legal one; the click sets
     * tvContactErtificatesType and tempContactType.
     */
    private void initPop3() {
        ejectionPositionPop3 = new EjectionPositionPop(ins) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String popType) {

                switch (popType) {
                    case "contactTypeList":
                        CurrencyB item3 = TypeUtils.getClientCustList("2").get(position);
                        tvContactErtificatesType.setText(item3.getCurrency());
                        tempContactType = item3.getValue();
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder holder, Object object, String popType) {
                switch (popType) {
                    case "legalTypeList":
                    case "contactTypeList":
                    case "tradeList":
                        CurrencyB item = (CurrencyB) object;
                        TextView tvText = holder.getView(R.id.tv_text);
                        tvText.setText(item.getCurrency());
                        break;
                }

            }
        };

    }

    @Override
    protected void onDestroy() {
        // Removes the entry added in onCreate before the base class tears down.
        MyApplication.tdActivitylist.remove(this);
        super.onDestroy();
    }


}
