/*
 * A first-step form for certifying an office. It loads existing office data into the form; the
 * user then fills in name, tax number, registered area, industry and detail address, and takes or
 * picks a license photo, which is compressed, Base64-encoded and sent for OCR to fill the form.
 * onCreate runs initData, which picks a load request from the flag extra and the office type, then
 * initView, then initPop. Every network reply comes back through dataSuccess, which switches on
 * the request address used as the tag. next() validates the input, writes it into the shared
 * MyApplication.companyDetailB and opens the second step for a result. request() turns that bean
 * into the certification submission.
 */
package com.pelrario.oc.contract;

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
import com.pelrario.oc.bean.MessagesBean;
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
 * 企业实名认证
 */
public class RealNameCompanyNo1Activity extends BaseActivity {


    /**
     * Each annotated field is filled by the generated injector from the view with the matching id.
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_name)
    TextView tvName;

    @InjectView(R.id.tv_team_id)
    TextView tvTeamId;

    /**
     * Both fields name the same id, so they hold one view. initView hides it through
     * llRegisterAddress.
     */
    @InjectView(R.id.ly_register_address)
    LinearLayout llRegisterAddress;
    @InjectView(R.id.ly_register_address)
    LinearLayout lyRegisterAddress;
    @InjectView(R.id.ll_credentials)
    LinearLayout llCredentials;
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


    /**
     * 启动时通过Intent传入的标记
     */
    int flag;
    /**
     * 营业执照Base64
     */
    private String strLogoPath;
    /**
     * Base64 of the latest compressed license photo. It is copied into strLogoPath only after the
     * OCR reply passes the tax-number check, so a refused photo never replaces strLogoPath.
     */
    private String strLogoPathTemporary;
    /**
     * 法人身份证照片-上
     */
    private String strLegalPhotoUp;
    /**
     * 法人身份证照片-下
     */
    private String strLegalPhotoDown;

    /**
     * Snapshots of the form, taken by next() just before validation.
     */
    String strName;

    String strPaymentNumber;

    String strRegisterAddress;

    String strDetailAddress;
    /**
     * 当前登录账号的角色名
     */
    String roleName;

    /**
     * This activity, used as the Context by anonymous listeners and callbacks.
     */
    RealNameCompanyNo1Activity ins;

    /**
     * Industry code, not its display name. It is set from loaded detail, team data or a picked
     * list item. next() writes it over the displayed industry text whenever it is non-empty.
     */
    String tradeType;

    /**
     * Path of the last photo taken or picked. The OCR reply loads this path into ivPhoto, so it
     * has to still point at the photo whose OCR was requested.
     */
    public String absolutePath;

    public static final int UPDATE = 1;
    public static final int NEWUPDATE = 2;

    /**
     * These codes are matched in onActivityResult. The id-card camera is recognised there by its
     * own request and result codes instead.
     */
    private static final int PHOTO_REQUESTCODE = 2;// 相册选择标识
    private static final int CAMERA_REQUESTCODE = 1;// 拍摄证件照标识

    /**
     * File reserved for the camera to write into. cameraClick sets it, and it is read back when
     * the camera returns RESULT_OK.
     */
    File file;
    BaseBean resultBean;

    /**
     * An already verified tax number, or empty. When it is non-empty, the OCR reply refuses any
     * license whose registration number differs from it.
     */
    private String paymentNumber;

    private EjectionPositionPop ejectionPositionPop;
    /**
     * Area code taken from license OCR. Picking an address clears it, and next() prefers it over
     * itemCity1's code.
     */
    private String areaCode1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView writes into the injected fields, so ButterKnife.inject below must come after
        // setContentView and before initView.
        super.onCreate(savedInstanceState);
        ins = this;
        setContentView(R.layout.activity_real_name_company_no1);
        ButterKnife.inject(this);
        // Kept in a shared application list until onDestroy removes it.
        MyApplication.tdActivitylist.add(this);

        // initData only sends requests. Their replies reach dataSuccess later and write into views
        // that are injected by then.
        initData();

        initView();

        // ejectionPositionPop stays null until this runs. Its only user is the industry reply,
        // which needs a click first.
        initPop();

    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证");

        roleName = MyApplication.getLoginUser().getRoleName();

        // For office type 6, the name field gets the 30-character watcher, the tax-number hint is
        // cleared, and the registered-address and credentials rows are hidden. Other types keep
        // the layout's defaults.
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            tvName.setText("团队名称");
            etName.setHint("请输入团队名称");
            etName.addTextChangedListener(mTextWatcher);

            etPaymentNumber.setHint("");
            tvTeamId.setText("团队识别号");

            llRegisterAddress.setVisibility(View.GONE);
            llCredentials.setVisibility(View.GONE);
        }

        // The industry row is hidden only for this role name. request() leaves out the industry
        // key for the same role.
        if ("往来系统资金方".equals(roleName)) {
            lyRegisterTrade.setVisibility(View.GONE);
        } else {
            lyRegisterTrade.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        // A missing extra leaves flag at its default 0, because -1 is treated as absent.
        if (getIntent().getIntExtra("flag", -1) != -1) {
            flag = getIntent().getIntExtra("flag", -1);
        }

        // Flags 1 and 2 load the saved certification detail, which setView puts into the form. Any
        // other flag loads office data instead, with a narrower request for office type 6.
        if (flag == 1) {
            requestNet("https://service.example/ac/acOfficeInfo/app/getDetail", new JSONObject(), "https://service.example/ac/acOfficeInfo/app/getDetail", "0", true, false);
        } else if (flag == 2) {
            requestNet("https://service.example/ac/acOfficeInfo/app/getDetail", new JSONObject(), "https://service.example/ac/acOfficeInfo/app/getDetail", "0", true, false);
        } else {
            if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {//团队认证只获取部分信息
                requestNet("https://service.example/ac/acOfficeInfo/app/selectByOfficeId", new JSONObject(), "https://service.example/ac/acOfficeInfo/app/selectByOfficeId", "0", true, false);
            } else {//获取机构全部信息
                requestNet("https://service.example/ac/acOffice/app/getOfficeAllInfo", new JSONObject(), "https://service.example/ac/acOffice/app/getOfficeAllInfo", "0", true, false);
            }

        }
    }

    /**
     * The reply is a key-to-name map of industries. dataSuccess turns it into tradeList and opens
     * the popup beside tvRegisterTrade.
     */
    private void getIndustry() {
        requestNet("https://service.example/common/enums/commmon/industry", new JSONObject(), "https://service.example/common/enums/commmon/industry", "0", true, false);
    }

    @OnClick({R.id.tv_back, R.id.tv_register_trade, R.id.iv_photo, R.id.ly_register_address, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Clicks are dispatched by view id. An id outside these cases does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ly_register_address:
                // tagAddress 1 means the picked address fills the registered address. isShowCity
                // makes the next city reply open the picker instead of refreshing an open one.
                tagAddress = 1;
                isShowCity = true;
                // Starts a chain: the province list, then the cities of the first province, then
                // the picker.
                requestProvince("00");
                break;
            case R.id.btn_ok:
                next();
                break;

            case R.id.tv_register_trade:
                getIndustry();
                break;

            case R.id.iv_photo:
                // Tag "0" marks the license photo. The tag decides what the camera button starts
                // and what setImagPath does with the result.
                imagePathTag = "0";
                selectCamera(imagePathTag);
                break;
        }
    }

    private void next() {

        // All fields are read first. The checks then run in order and stop at the first failure,
        // so only one toast appears.
        strName = etName.getText().toString();
        strPaymentNumber = etPaymentNumber.getText().toString();
        String strRegisterTrade = tvRegisterTrade.getText().toString();
        strRegisterAddress = tvRegisterAddress.getText().toString();
        strDetailAddress = etDetailAddress.getText().toString();

        //验证空判断
        if (checkToast(strName, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "团队名称" :
                "企业名称"))
            return;
        if (checkToast(strPaymentNumber, "纳税识别号"))
            return;

        // Office type 6 skips the tax-number pattern, registered-address and license checks. Every
        // type still needs a name, a tax number and a detail address.
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            //团队直接跳转下一页，无需验证后面的
        } else {
            //            提交添加验证，企业税号验证规则
            if (!RegexUtils.checkErtificatesNumber(strPaymentNumber)) {
                Toast.makeText(ins, "请输入正确的纳税识别号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkToast(strRegisterAddress, "注册地址"))
                return;
            // strLogoPath is set only by a license OCR that passes or by downloading the saved
            // license. A newly taken photo therefore counts only once its OCR reply has been
            // accepted.
            if (checkToast(strLogoPath, "企业证件照"))
                return;
        }
        if (checkToast(strDetailAddress, "详细地址"))
            return;

        // The shared bean is created on demand and otherwise keeps earlier data. Fields not set
        // here, such as the legal and contact details, keep what getDetail loaded.
        if (MyApplication.companyDetailB == null) {
            MyApplication.companyDetailB = new RealNameCompanyDetailB();
        }

        RealNameCompanyDetailB.DataBean data = MyApplication.companyDetailB.getData();
        // A new DataBean is attached to the shared bean by setData further down.
        if (data == null) {
            data = new RealNameCompanyDetailB.DataBean();
        }

        data.setCompanyName(strName);
        data.setTaxId(strPaymentNumber);

        // The industry is written twice: first the shown text, then tradeType if non-empty. For
        // example, shown text with an empty tradeType keeps the text; if both are set, the code
        // wins.
        if (!TextUtils.isEmpty(strRegisterTrade))
            data.setIndustry(strRegisterTrade);

        if (!TextUtils.isEmpty(tradeType))
            data.setIndustry(tradeType);

        data.setAreaName(strRegisterAddress);

        // The area id comes from the OCR code first, otherwise from the picked or loaded city
        // code.
        if (!TextUtils.isEmpty(areaCode1))
            data.setAreaId(areaCode1);
        else if (itemCity1 != null)
            data.setAreaId(itemCity1.getCode());

        data.setAreaDetail(strDetailAddress);
        data.setLicenseBase64(strLogoPath);
        // The legal ID photos are set only when they were downloaded, so empty values don't
        // overwrite earlier bean data.
        if (!TextUtils.isEmpty(strLegalPhotoUp)) {
            data.setCredentialFrontBase64(strLegalPhotoUp);
        }
        if (!TextUtils.isEmpty(strLegalPhotoDown)) {
            data.setCredentialRearBase64(strLegalPhotoDown);
        }

        MyApplication.companyDetailB.setData(data);

        // Both branches open the second step with request code 100. When it returns,
        // onActivityResult sets result 100 for this screen's caller.
        if (flag == 1) {
            Intent intent = new Intent(ins, RealNameCompanyNo2Activity.class);
            intent.putExtra("flag", flag);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(ins, RealNameCompanyNo2Activity.class);
            intent.putExtra("flag", flag);
            startActivityForResult(intent, 100);
        }

    }


    /**
     * Returns true when str is null or empty, after a toast naming the field. Callers return on
     * true.
     */
    private boolean checkToast(String str, String strHit) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(getApplicationContext(), strHit + "不能为空!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the certification request built from the bean's data, so getData() must not be null.
     * The reply is handled under the same address in dataSuccess.
     */
    private void request(RealNameCompanyDetailB realNameCompanyDetailB) {
        RealNameCompanyDetailB.DataBean data = realNameCompanyDetailB.getData();
        try {
            JSONObject json = new JSONObject();
            json.put("companyName", data.getCompanyName());
            json.put("taxId", data.getTaxId());
            // The contact area code and contact address below reuse the registered area id and
            // name.
            json.put("areaCode", data.getAreaId());
            json.put("areaDetail", data.getAreaDetail());

            // The industry key is left out for this role, matching the row that initView hides.
            if (!"往来系统资金方".equals(roleName))
                json.put("industry", data.getIndustry());

            json.put("name", data.getLegalName());
            json.put("credentialType", data.getCredentialType());
            json.put("credentialNumber", data.getCredentialNumber());
            json.put("mobile", data.getMobile());
            json.put("telephone", data.getTelephone());
            json.put("contactName", data.getContactName());
            json.put("contactCredentialType", data.getContactCredentialType());
            json.put("contactCredentialNumber", data.getContactCredentialNumber());
            json.put("contactMobile", data.getContactMobile());
            json.put("contactTelephone", data.getContactTelephone());
            json.put("officeId", MyApplication.getChangeOfficeB().getId());
            json.put("contactAreaCode", data.getAreaId());
            json.put("contactAddress", data.getAreaName());
            json.put("contactZip", data.getContactZip());
            json.put("contactEmail", data.getContactEmail());


            json.put("licenseSrc", data.getLicenseBase64());
            json.put("credentialFrontSrc", data.getCredentialFrontBase64());
            json.put("credentialRearSrc", data.getCredentialRearBase64());


            requestNet("https://service.example/ac/account/app/officeCertification", json, "https://service.example/ac/account/app/officeCertification", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拍照弹框
    private MyPopWindows myPopWindow;

    /**
     * Builds a popup from alert_dialogs with take, pick and cancel buttons, hides the local
     * button, and shows it centred, anchored at tvBack. The take-photo handler branches on the
     * field imagePathTag when it is clicked, so that field must be set before this call.
     */
    private void selectCamera(final String pathTag) {
        myPopWindow = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View inflate) {
                Button btn_take_photo = inflate.findViewById(R.id.btn_take_photo);
                Button btn_pick_photo = inflate.findViewById(R.id.btn_pick_photo);
                Button btn_unenroll = inflate.findViewById(R.id.btn_local);
                btn_unenroll.setVisibility(View.GONE);
                Button btn_cancel = inflate.findViewById(R.id.btn_cancel);

                //拍照
                btn_take_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tag "0" opens the system camera only when the permission check returns
                        // true. Tags "1" and "2" open the id-card camera with side 1 or 2.
                        // Whatever the check returns, the popup is dismissed afterwards.
                        if (imagePathTag.equals("0")) {
                            if (PermissionUtils.checkPermissionFirst(ins, 200, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                                cameraClick();
                            }
                        } else if (imagePathTag.equals("1")) {
                            //身份证正面
                            CameraActivity.toCameraActivity(ins, 1);
                        } else if (imagePathTag.equals("2")) {
                            //身份证反面
                            CameraActivity.toCameraActivity(ins, 2);
                        }
                        myPopWindow.dissmiss();
                    }
                });
                //选择相册
                btn_pick_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery pick does not depend on the tag. The tag is read only later,
                        // in setImagPath.
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });
                //取消
                btn_cancel.setOnClickListener(new View.OnClickListener() {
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
        }.poPwindow(ins, true).showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }

    /**
     * 当前选择图片的标记
     */
    private String imagePathTag = "-1";

    /**
     * 拍照
     */
    public void cameraClick() {
        try {
            // Photos go to a fixed folder on external storage, created on first use. Each file is
            // named after the current time in milliseconds.
            File dirFile = new File(Environment.getExternalStorageDirectory() + "/OC" + "/camera" + "/certificate");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file = new File(dirFile, System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 改变Uri  com.pelrario.oc.fileprovider注意和xml中的一致
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // Because EXTRA_OUTPUT is given, the camera writes to file, and onActivityResult reads
            // that file rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUESTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 相册选择
     */
    public void photoClick() {
        // Asks any app for content of any image type. onActivityResult turns the returned Uri into
        // a file path.
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(i, PHOTO_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is the second step. This screen reports result 100 whatever that step returned.
        if (requestCode == 100) {
            setResult(100);
        } else if (requestCode == 17 && resultCode == 18) {
            //身份证相机返回
            String imagePath = CameraActivity.getImagePath(data);
            // setImagPath handles only tag "0". For tags "1" and "2" this just stores
            // absolutePath.
            if (!TextUtils.isEmpty(imagePath)) {
                absolutePath = imagePath;
                setImagPath(imagePathTag, absolutePath);
            }
        } else {
            if (requestCode == CAMERA_REQUESTCODE) {
                if (resultCode == RESULT_OK) {
                    // The camera photo is taken from the file reserved in cameraClick. A result
                    // other than RESULT_OK, or a null file, is ignored.
                    if (file != null) {
                        absolutePath = file.getAbsolutePath();
                        setImagPath(imagePathTag, absolutePath);
                    }
                }

            } else if (requestCode == PHOTO_REQUESTCODE) {
                // A gallery result with no data intent is ignored.
                if (data == null) {

                } else {
                    if (resultCode == RESULT_OK) {
                        cpd.show();
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The content Uri is turned into a file path, because compression and
                            // OCR work on files.
                            absolutePath = TransformationImageUtils.getRealFilePath(RealNameCompanyNo1Activity.this, uri);
                            setImagPath(imagePathTag, absolutePath);
                        }
                        cpd.dismiss();

                    }
                }
            }
        }


    }

    /**
     * Only tag "0" goes on, to compression and OCR, and only for offices that are not type 6. For
     * type 6, or any other tag, the photo is dropped.
     */
    private void setImagPath(String pathTag, String absolutePath) {
        switch (pathTag) {//
            case "0":
                //判断是不是团队认证，团队认证 没有营业执照
                if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {

                } else
                    imageCompres(absolutePath, ivPhoto, pathTag);
                break;
        }
    }

    //拍照压缩图片
    public void imageCompres(String absolutePath, final ImageView iv, final String pathTag) {

        File file = new File(absolutePath);
        long fileSize = 0;
        if (file.exists()) {
            fileSize = file.length();
        }
        // Compression runs through Luban and reports back through the listener. Only onSuccess
        // changes state.
        Luban.with(ins).load(new File(absolutePath)).ignoreBy(300).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File imgfile) {
                switch (pathTag) {//
                    case "0":
                        // The Base64 is held only as temporary until the OCR reply confirms it.
                        strLogoPathTemporary = Base64ConvertBitmap.fileToBase64(imgfile);

                        //营业执照识别
                        businessLicenseOCR(strLogoPathTemporary);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure neither the temporary nor the final license string changes, so any
                // earlier license stays in place.
                ToastUtils.showToast(ins, "图片处理失败，请重新选择营业执照照片");
            }
        }).launch();
    }

    /**
     * 营业执照ocr
     */
    private void businessLicenseOCR(String imgBase64) {
        // A JSONException while adding the image is only printed, and the request is still sent
        // with whatever params holds.
        JSONObject params = new JSONObject();
        try {
            params.put("base64Image", imgBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://service.example/ac/acOffice/app/parseBusinessLicenseInfo", params, "https://service.example/ac/acOffice/app/parseBusinessLicenseInfo", "0", true, false);
    }

    private void requestProvince(String code) {
        try {
            JSONObject params = new JSONObject();
            params.put("code", code);
            // The reply fills listPri and then requests the cities of the first province.
            requestNet("https://service.example/ac/account/app/getProviceListByCountry", params, "https://service.example/ac/account/app/getProviceListByCountry", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * itemCity1 starts as an empty DataBean, so setView and the office-data reply can set its code
     * before any pick. The picker replaces it with the chosen city.
     */
    RegionB.DataBean itemProvice1;
    RegionB.DataBean itemCity1 = new RegionB.DataBean();

    private void requestCity(String code) {
        try {
            JSONObject params = new JSONObject();
            params.put("code", code);
            // The reply either opens the picker or refreshes its city list, depending on
            // isShowCity.
            requestNet("https://service.example/ac/account/app/getCityListByProvice", params, "https://service.example/ac/account/app/getCityListByProvice", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void setView(RealNameCompanyDetailB.DataBean data) {

        etName.setText(data.getCompanyName());//名字
        etPaymentNumber.setText(data.getTaxId());//纳税识别号
        // paymentNumber is kept only when the office's certification status is "2". That turns on
        // the registration-number check in the OCR reply.
        if (MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus().equals("2"))
            paymentNumber = data.getTaxId();//纳税识别号
        else
            paymentNumber = "";
        tvRegisterAddress.setText(data.getAreaName());//注册地址
        itemCity1.setCode(data.getAreaId());

        tradeType = data.getIndustry();

        etDetailAddress.setText(data.getAreaDetail());//详细地址
        tvRegisterTrade.setText(data.getIndustryName());//注册行业

        //营业执照图片
        String licenseSrc = data.getLicenseSrc();
        // The license is downloaded with tag "1", the ID photos with tag "2" and position 0 or 1.
        // The name is the text after the last slash; for example, "a/b/lic.jpg" gives "lic.jpg".
        if (licenseSrc != null)
            postGetImag(ins, licenseSrc, licenseSrc, 0, false, "1", licenseSrc.substring(licenseSrc.lastIndexOf("/") + 1, licenseSrc.length()), true, false);

        //法人证件照正反面
        String[] strCode = {
                data.getCredentialFrontSrc(), data.getCredentialRearSrc()
        };
        for (int i = 0; i < strCode.length; i++) {
            licenseSrc = strCode[i];
            if (licenseSrc != null && !licenseSrc.isEmpty()) {
                int indexEnd = licenseSrc.lastIndexOf("/");//最后一个"/"
                String name = licenseSrc.substring(indexEnd + 1, licenseSrc.length());
                postGetImag(ins, licenseSrc, licenseSrc, i, false, "2", name, true, false);
            }
        }
        // Registers the callback that turns the downloaded files into Base64 fields.
        initImage();
    }


    //获取网络图片文件并转成Base64
    private void initImage() {
        setImgResultLinsteners(new BaseActivity.ImgResults() {
            @Override
            public void getImageFile(File img, String imgUrl, String cover, int position, String tag, String name) {
                // Results that arrive after the screen is closing are dropped, because Glide.with
                // throws for a destroyed activity.
                if (ins.isDestroyed() || ins.isFinishing())
                    return;

                switch (tag) {
                    case "1":
                        // A downloaded license counts as already accepted: it goes straight into
                        // strLogoPath and ivPhoto, unlike a new photo, which waits for OCR.
                        strLogoPath = Base64ConvertBitmap.fileToBase64(img);
                        Glide.with(ins).load(img).error(R.drawable.image_card_bg).into(ivPhoto);
                        break;
                    case "2":
                        // Position 0 fills the front photo and 1 the back, matching the array
                        // order in setView.
                        switch (position) {
                            case 0:
                                strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(img);
                                LogUtil.i("strLegalPhotoUp已赋值！！！！！！！！！！！！！");
                                break;
                            case 1:
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(img);
                                LogUtil.i("strLegalPhotoDown已赋值！！！！！！！！！！！！！");
                                break;
                        }
                        break;
                }
            }
        });

    }


    @Override
    public void dataSuccess(JSONObject jsonObj, String tag, String pageNo) {
        // Each case matches a request address used as the tag. An unknown tag does nothing.
        switch (tag) {

            case "https://service.example/ac/acOfficeInfo/app/getDetail":
                gson = new Gson();
                // The parsed bean replaces the shared one, so next() later adds to the loaded
                // detail.
                MyApplication.companyDetailB = gson.fromJson(jsonObj.toString(), RealNameCompanyDetailB.class);
                //组织数据
                RealNameCompanyDetailB.DataBean detailData = MyApplication.companyDetailB.getData();
                setView(detailData);

                break;

            case "https://service.example/ac/acOffice/app/getOfficeAllInfo":
                gson = new Gson();
                TeamB teamBean = gson.fromJson(jsonObj.toString(), TeamB.class);

                // Full office data fills only the name, industry and area. The tax-number field
                // stays as it was.
                etName.setText(teamBean.getData().getName());
                tradeType = teamBean.getData().getOfficeInfo().getIndustry();
                tvRegisterTrade.setText(teamBean.getData().getOfficeInfo().getIndustryName());
                itemCity1.setCode(teamBean.getData().getOfficeInfo().getAreaId());
                tvRegisterAddress.setText(teamBean.getData().getOfficeInfo().getAreaName());
                break;

            case "https://service.example/common/enums/commmon/industry":
                try {
                    JSONObject data = jsonObj.getJSONObject("data");
                    Iterator it = data.keys();
                    // The list is rebuilt on each reply, so repeated taps don't duplicate entries.
                    // The popup shows each CurrencyB's getCurrency, and a pick stores its getValue
                    // in tradeType.
                    tradeList.clear();
                    while (it.hasNext()) {
                        String keyStr = (String) it.next();
                        String valueStr = data.getString(keyStr);
                        Log.i("teamTypeList", "key:" + keyStr + ",value:" + valueStr);
                        tradeList.add(new CurrencyB(valueStr, keyStr));
                    }
                    ejectionPositionPop.showPop(tradeList, "tradeList", tvRegisterTrade, "right");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "https://service.example/ac/acOfficeInfo/app/selectByOfficeId":
                try {
                    etPaymentNumber.setText(jsonObj.getJSONObject("data").getString("taxId"));//纳税识别号
                    // The tax-number field becomes read-only after this reply.
                    etPaymentNumber.setFocusable(false);//团队识别号不可编辑

                    etName.setText(jsonObj.getJSONObject("data").getString("companyName"));//名字

                    tradeType = jsonObj.getJSONObject("data").getString("industry");
                    tvRegisterTrade.setText(jsonObj.getJSONObject("data").getString("industryName"));//注册行业
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "https://service.example/ac/account/app/getProviceListByCountry":
                // The province list is refilled and the cities of the first province are requested
                // next. An empty list ends the chain without opening a picker.
                listPri.clear();
                RegionB regionB = gson.fromJson(jsonObj.toString(), RegionB.class);

                listPri.addAll(regionB.getData());
                if (!regionB.getData().isEmpty()) {
                    requestCity(regionB.getData().get(0).getCode());
                }
                break;
            case "https://service.example/ac/account/app/getCityListByProvice":
                listCity.clear();
                regionB = gson.fromJson(jsonObj.toString(), RegionB.class);
                listCity.addAll(regionB.getData());
                // isShowCity is true only for the first city reply after the address row is
                // tapped. Later replies come from scrolling provinces and only refresh the open
                // picker, skipping empty lists.
                if (isShowCity) {
                    isShowCity = false;
                    showAddressPicker(listPri, listCity);

                } else {
                    if (pickerPopWin != null) {
                        if (listCity.size() > 0) {
                            pickerPopWin.setCity(listCity);
                        }
                    }
                }
                break;

            case "https://service.example/ac/acOffice/app/parseBusinessLicenseInfo":
                //营业执照识别
                BusinessLicenseBean.BusinessLicense businessLicense = gson.fromJson(jsonObj.toString(),
                        BusinessLicenseBean.class).getData();
                LogUtil.i("印业执照识别", businessLicense.toString());

                // With a verified tax number, a license whose registration number differs is
                // refused: a toast shows, and the form, the preview and strLogoPath stay
                // unchanged.
                if (!TextUtils.isEmpty(paymentNumber)) {
                    if (!paymentNumber.equals(businessLicense.getRegNum())) {
                        //企业证件号码与已验证的号码不一致 提示错误
                        LogUtil.i("paymentNumber=======" + " " + paymentNumber);
                        ToastUtils.showToast(ins, "营业执照号码与您已验证的号码不一致，暂不支持自助修改身份证号码");
                        break;
                    }
                }

                //显示图片
                Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy
                        (DiskCacheStrategy.NONE).into(ivPhoto);

                //组装文本信息
                etName.setText(businessLicense.getName());//名字
                etPaymentNumber.setText(businessLicense.getRegNum());//纳税识别号
                // areaCode1 from OCR takes priority in next() until the user picks an address.
                areaCode1 = businessLicense.getAreaCode();
                tvRegisterAddress.setText(businessLicense.getAreaDetail());
                etDetailAddress.setText(businessLicense.getAreaAddress());

                //营业执照OCR识别成功后给上传提供图片
                strLogoPath = strLogoPathTemporary;
                break;

            case "https://service.example/ac/account/app/officeCertification":
                resultBean = gson.fromJson(jsonObj.toString(), BaseBean.class);
                // Success needs code "0" and a message containing the success word. Then the
                // shared bean is cleared, the local status is set to "1", a finish event is posted
                // when flag is 1, and the result screen opens while this one finishes.
                if ((resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功"))) {
                    MyApplication.companyDetailB = null;
                    showToast("提交成功！");
                    //提交成功界面 展示认证状态
                    MyApplication.getChangeOfficeB().getOfficeInfo().setCertificationStatus("1");

                    if (flag == 1) {
                        EventBus.getDefault().post(new MessagesBean("RealNameCompanyDetail_Finish"));
                    }
                    Intent intent = new Intent(ins, AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(JsonUtils.getStr(jsonObj, "msg"));
                }

                break;


        }
    }

    //=====================地址选择===================================

    List<RegionB.DataBean> listPri = new ArrayList<>();
    List<RegionB.DataBean> listCity = new ArrayList<>();
    private AddressPickerPopWin pickerPopWin;
    Gson gson = new Gson();

    private void showAddressPicker(List<RegionB.DataBean> mProvice, List<RegionB.DataBean> city) {
        pickerPopWin = new AddressPickerPopWin.Builder(ins, new AddressPickerPopWin.OnAddressPickListener() {

            @Override
            public void onAddressPickCompleted(RegionB.DataBean provice, RegionB.DataBean cinItem, int pos, int
                    cityPos) {
                // The text is the province name with a fixed suffix, then the city name; for
                // example, province A and city B give "A省-B".
                StringBuffer sb = new StringBuffer();
                sb.append(provice.getName() + "省-");
                sb.append(cinItem.getName());
                // Only tagAddress 1 writes the result. Clearing areaCode1 makes next() use the
                // picked city's code.
                if (tagAddress == 1) {
                    tvRegisterAddress.setText(sb);
                    ins.itemProvice1 = provice;
                    ins.itemCity1 = cinItem;
                    ins.areaCode1 = null;
                }
            }
        }).textConfirm("确定").textCancel("取消")
                .btnTextSize(16).viewTextSize(25)
                .colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#1296db"))
                .setList(mProvice, city).build();
        pickerPopWin.showPopWin(ins);

        // Scrolling to a province requests its cities. isShowCity false makes that reply update
        // this picker instead of opening a new one.
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean item, int pos) {
                isShowCity = false;
                requestCity(item.getCode());
            }
        });
    }

    /**
     * Starts true so that the first address chain opens the picker.
     */
    private boolean isShowCity = true;


    private int tagAddress = -1;

    private List<CurrencyB> tradeList = new ArrayList<>();

    //团队名称Name只能输入30个字符
    TextWatcher mTextWatcher = new TextWatcher() {
        // temp keeps the text object seen before the edit, and afterTextChanged checks its length.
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

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etName.getSelectionStart();
            editEnd = etName.getSelectionEnd();

            // Above 30 characters, the characters over 30 just before the cursor (the ones just
            // typed) are removed. setText runs this watcher again, which then sees the shorter text
            // and does nothing.
            if (temp.length() > 30) {
                Toast.makeText(ins, "团队名称字数超过限制！", Toast.LENGTH_SHORT).show();
                // Example: 28 characters with the cursor at 28, then 5 pasted, gives 33 with the
                // cursor at 33. start = 33 - 3 = 30, the range 30 to 33 is deleted, and the cursor
                // returns to 30.
                int start = Math.max(editStart - (s.length() - 30), 0);
                s.delete(start, start + s.length() - 30);
                int tempSelection = start;
                etName.setText(s);
                etName.setSelection(tempSelection);
            }
        }
    };

    private void initPop() {
        // Both overrides act only for the tag "tradeList", which is the tag dataSuccess passes to
        // showPop.
        ejectionPositionPop = new EjectionPositionPop(ins) {

            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String tag) {
                switch (tag) {
                    case "tradeList":
                        CurrencyB obj = tradeList.get(position);
                        tvRegisterTrade.setText(obj.getCurrency());
                        // The code goes into tradeType, which next() writes over the shown text.
                        tradeType = obj.getValue();
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder viewHolder, Object item, String tag) {
                switch (tag) {
                    case "tradeList":
                        TextView tvCompany = viewHolder.getView(R.id.tv_text);
                        CurrencyB bean = (CurrencyB) item;
                        tvCompany.setText(bean.getCurrency());
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Removed from the shared activity list that onCreate added it to.
        MyApplication.tdActivitylist.remove(this);
        super.onDestroy();
    }
}
