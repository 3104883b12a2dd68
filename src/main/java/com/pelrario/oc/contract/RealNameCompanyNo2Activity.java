/*
 * Collects the legal representative's name, credential type and number, phones and both credential
 * photos (the manager's, for office type 6), writes them into the shared
 * MyApplication.companyDetailB and opens RealNameCompanyNo3Activity. Existing values come from
 * that cached bean or from a detail request whose reply dataSuccess dispatches by URL; setView
 * shows them and downloads the stored photos. Picked photos pass through onActivityResult,
 * setImagPath and imageCompres, which compresses them with Luban into Base64. A newly picked front
 * photo is kept only once the ID-card recognition reply arrives. The flag extra chooses the
 * request and is passed on.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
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
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.IDCardBean;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.OpenAccountBank;
import com.pelrario.oc.bean.RealNameCompanyDetailB;
import com.pelrario.oc.bean.TeamB;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.pelrario.oc.custom.picket.AddressPickerPopWin;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state is shared across asynchronous callbacks: request replies in dataSuccess, picker
 * results in onActivityResult, and the compression and download callbacks all write the same
 * fields.
 */
public class RealNameCompanyNo2Activity extends BaseActivity {

    /**
     * Values of the "flag" intent extra. Both make initData request the saved detail; only UPDATE
     * makes a successful submission post a finish event on EventBus.
     */
    public static final int UPDATE = 1;
    public static final int NEWUPDATE = 2;

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_corp_name)
    TextView tvCorpName;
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
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.btn_back)
    Button btnBack;

    /**
     * Base64 of the accepted front photo, the back photo and the logo/license image. next()
     * requires the first two to be non-empty and copies them into the shared bean.
     */
    private String strLegalPhotoUp, strLegalPhotoDown, strLogoPath;
    /**
     * Credential type code as sent to the server, kept apart from the display label in
     * tvLegalErtificatesType. It is set by the type picker, by setView and by the recognition
     * reply, which sets it to "1".
     */
    String tempLegalType;

    /**
     * Same object as this; used where anonymous classes need the activity as a Context.
     */
    RealNameCompanyNo2Activity ins;
    private String strLegalPhotoUpTemporary;//临时记录身份证识别的照片，根据调用识别接口的结果确定是否为真正的有效的身份证照片

    /**
     * Photo-source popup built by selectCamera; its button listeners dismiss it through this
     * field.
     */
    private MyPopWindows myPopWindow;
    private AddressPickerPopWin pickerPopWin;
    BaseBean resultBean;
    private List<CurrencyB> tradeList = new ArrayList<>();
    OpenAccountBank.Data openAccountBankItem = null;
    private boolean isShowCity = true;
    private int tagAddress = -1;
    /**
     * Shared by dataSuccess; some branches replace it with a new instance before parsing.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        // The layout must be set before ButterKnife.inject, because the injector looks every view
        // up by id and throws when one is missing.
        setContentView(R.layout.activity_real_name_company_no2);
        ButterKnife.inject(this);
        // Registered in the app-wide activity list; onDestroy removes it again.
        MyApplication.tdActivitylist.add(this);

        // Without the extra, flag keeps its default of 0, which selects neither update mode.
        if (getIntent().getIntExtra("flag", -1) != -1) {
            flag = getIntent().getIntExtra("flag", -1);
        }

        // With no cached bean, a fresh fetch is sent and its reply fills the form later in
        // dataSuccess. With a cached bean, only flag 1 or 2 refills the form from it, so flag 0
        // leaves the fields empty.
        if (MyApplication.companyDetailB == null) {
            initData();

        } else {
            if (flag == 2) {
                setView(MyApplication.companyDetailB.getData());
            }else if (flag == 1) {
                setView(MyApplication.companyDetailB.getData());
            }
        }
        // initPop has to run before the user can tap the credential type, because that click shows
        // ejectionPositionPop.
        initView();
        initPop();
    }

    public String absolutePath;
    /**
     * Photo slot that the next picked image goes to: "1" for front, "2" for back. It stays "-1"
     * until a photo view is tapped.
     */
    private String imagePathTag = "-1";

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证");
        // roleName is read here and later decides in request() whether industry is sent.
        roleName = MyApplication.getLoginUser().getRoleName();
        // Office type 6 switches labels and hints to manager wording; next() applies the same test
        // to word its error toasts.
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            tvCorpName.setText("管理者姓名");
            etLegalName.setHint("请输入管理者姓名");
            etLegalErtificatesNumber.setHint("请输入管理者证件号码");
            etLegalPhone.setHint("请输入管理者手机号码");
        }
    }

    /**
     * Defaults to 0 and is set from the intent extra in onCreate and initData.
     */
    int flag;

    /**
     * Chooses the endpoint by flag and office type. Each request passes its URL as the tag
     * argument too, and dataSuccess switches on that same URL string.
     */
    private void initData() {
        if (getIntent().getIntExtra("flag", -1) != -1) {
            flag = getIntent().getIntExtra("flag", -1);
        }

        if (flag == UPDATE)//更新
        {
            String url = "https://api.example/ac/acOfficeInfo/app/getDetail";
            JSONObject jsonObject = new JSONObject();
            requestNet(url, jsonObject, url, "0", true, false);
        } else if (flag == NEWUPDATE) {
            String url = "https://api.example/ac/acOfficeInfo/app/getDetail";
            JSONObject jsonObject = new JSONObject();
            requestNet(url, jsonObject, url, "0", true, false);
        } else {
            if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
                String url = "https://api.example/ac/acOfficeInfo/app/selectByOfficeId";
                JSONObject jsonObject = new JSONObject();
                requestNet(url, jsonObject, url, "0", true, false);
            } else {
                String url = "https://api.example/ac/acOffice/app/getOfficeAllInfo";
                JSONObject jsonObject = new JSONObject();
                requestNet(url, jsonObject, url, "0", true, false);
            }
        }
    }


    /**
     * Also wired by the injector. It dispatches by view id.
     */
    @OnClick({R.id.tv_back, R.id.btn_back, R.id.btn_ok, R.id.iv_legal_photo_up, R.id.iv_legal_photo_down, R.id.tv_legal_ertificates_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok://确定
                next();
                break;
            case R.id.iv_legal_photo_up:
                // The tag is stored in the field before the popup opens, because the popup buttons
                // and onActivityResult read the field.
                imagePathTag = "1";
                selectCamera(imagePathTag);
                break;
            case R.id.iv_legal_photo_down:
                imagePathTag = "2";
                selectCamera(imagePathTag);
                break;
            case R.id.tv_legal_ertificates_type:
                // Both this call and popItemClick use TypeUtils.getClientCustList("2"), so the
                // clicked position indexes the same list that was shown.
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "legalTypeList", tvLegalErtificatesType, "left");
                break;
        }
    }

    /**
     * Snapshot of the form that next() takes before validating.
     */
    String strLegelName, strLegalErtificatesType, strLegalErtificatesNumber, strLegalPhone, strLegalTel;

    /**
     * Validates in display order and stops at the first failure with a toast: name, type, number,
     * number length or ID-card format, phone, phone format, front photo, back photo. Only when all
     * of them pass are the values written into MyApplication.companyDetailB's data and the next
     * step opened.
     */
    private void next() {
        strLegelName = etLegalName.getText().toString();
        strLegalErtificatesType = tvLegalErtificatesType.getText().toString();
        strLegalErtificatesNumber = etLegalErtificatesNumber.getText().toString();
        strLegalPhone = etLegalPhone.getText().toString();
        strLegalTel = etLegalTel.getText().toString();
        if (checkToast(strLegelName, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者姓名" : "法人姓名")) return;
        if (checkToast(strLegalErtificatesType, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "证件类型" : "法人证件类型")) return;
        if (checkToast(strLegalErtificatesNumber, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者证件号" : "法人证件号")) return;

        // Type code "2" limits the number to 4–25 characters, so "AB12" (4) passes and "AB1" (3)
        // is rejected. This reads tempLegalType, which the picker, setView or the recognition
        // reply set.
        if (tempLegalType.equals("2")) {
            if (strLegalErtificatesNumber.length() < 4 || strLegalErtificatesNumber.length() > 25) {
                showToast(MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "请输入正确的管理者证件号码！" : "请输入正确的法人证件号码！");
                return;
            }
        }
        // The ID-card check keys on the display label, not the code, so it runs whenever the label
        // reads 身份证.
        if ("身份证".equals(strLegalErtificatesType)) {
            if (!VerifyUtil.IDCardValidate(strLegalErtificatesNumber)) {
                Toast.makeText(this, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "请输入正确的证件号码！" : "请输入正确的法人身份证号码!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (checkToast(strLegalPhone, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "手机号码" : "法人手机号码")) return;
        if (!RegexUtils.isMobileNO(strLegalPhone)) {
            Toast.makeText(this, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "请输入正确的手机号码!" : "请输入正确的法人手机号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo checks come last. strLegalPhotoUp stays empty until recognition succeeds or
        // setView downloads a stored front photo.
        if (checkToast(strLegalPhotoUp, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者证件照正面" : "法人证件照正面")) return;
        if (checkToast(strLegalPhotoDown, MyApplication.getChangeOfficeB().getOfficeType() == 6 ? "管理者证件照反面" : "法人证件照反面")) return;
        try {
            // Writes into the shared cached bean in place. Any exception in this block is logged
            // and turned into the 操作错误 toast below, and the next step is not opened.
            RealNameCompanyDetailB.DataBean dataBean = MyApplication.companyDetailB.getData();
            dataBean.setLegalName(strLegelName);//1、法人姓名
            dataBean.setCredentialType(tempLegalType);//2、法人证件类型
            dataBean.setCredentialNumber(strLegalErtificatesNumber);//3、法人证件号
            dataBean.setMobile(strLegalPhone);//4、法人手机号
            dataBean.setTelephone(strLegalTel);//5、法人固定电话
            // The logo/license Base64 is overwritten only when one was downloaded; otherwise the
            // bean keeps its earlier value.
            if (!(TextUtils.isEmpty(strLogoPath)))
                dataBean.setLicenseBase64(strLogoPath);//6、logo照
            dataBean.setCredentialFrontBase64(strLegalPhotoUp);//7、法人证件照正面
            dataBean.setCredentialRearBase64(strLegalPhotoDown);//8、法人证件照反面
            MyApplication.companyDetailB.setData(dataBean);

            // Request code 100 lets onActivityResult pass the next step's return back to this
            // activity's caller with setResult(100).
            if (flag == 1) {
                Intent intent = new Intent(ins, RealNameCompanyNo3Activity.class);
                intent.putExtra("flag", flag);
                this.startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(ins, RealNameCompanyNo3Activity.class);
                intent.putExtra("flag", flag);
                this.startActivityForResult(intent, 100);
            }
        } catch (Exception e) {
            Log.e("错误", String.valueOf(e.getMessage()));
            showToast("操作错误");
        }
    }

    /**
     * Returns true, after showing "<tips>不能为空!", when content is null or empty; callers return on
     * true.
     */
    private boolean checkToast(String content, String tips) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), tips + "不能为空!");
            return true;
        }
        return false;
    }

    /**
     * Login role name, set in initView.
     */
    String roleName;

    //请求框架
    private void request(RealNameCompanyDetailB realNameCompanyDetailB) {
        RealNameCompanyDetailB.DataBean dataBean = realNameCompanyDetailB.getData();
        //上传图片Base64
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyName", dataBean.getCompanyName());//公司名称
            jsonObject.put("taxId", dataBean.getTaxId());//营业执照号码
            jsonObject.put("areaCode", dataBean.getAreaId());//营业地址区域代码
            jsonObject.put("areaDetail", dataBean.getAreaDetail());//营业详细地址
            if (!"往来系统资金方".equals(roleName)) {//判断角色 往来系统资金方此项不必填
                jsonObject.put("industry", dataBean.getIndustry());//所属行业
            }
            jsonObject.put("name", dataBean.getLegalName());//法人或管理者姓名
            jsonObject.put("credentialType", dataBean.getCredentialType());//证件类型
            jsonObject.put("credentialNumber", dataBean.getCredentialNumber());//证件号
            jsonObject.put("mobile", dataBean.getMobile());//手机号
            jsonObject.put("telephone", dataBean.getTelephone());//固定电话
            jsonObject.put("contactName", dataBean.getContactName());//联系人姓名
            jsonObject.put("contactCredentialType", dataBean.getContactCredentialType());//联系人证件类型
            jsonObject.put("contactCredentialNumber", dataBean.getContactCredentialNumber());//联系人证件号
            jsonObject.put("contactMobile", dataBean.getContactMobile());//联系人手机号
            jsonObject.put("contactTelephone", dataBean.getContactTelephone());//联系人固定电话
            jsonObject.put("officeId", MyApplication.getChangeOfficeB().getId());//officeId
            // contactAreaCode and contactAddress are filled from the business area id and area
            // name rather than separate contact values.
            jsonObject.put("contactAreaCode", dataBean.getAreaId());//联系人地址区域代码
            jsonObject.put("contactAddress", dataBean.getAreaName());//联系人地址
            jsonObject.put("contactZip", dataBean.getContactZip());//邮编
            jsonObject.put("contactEmail", dataBean.getContactEmail());//邮箱
            jsonObject.put("licenseSrc", dataBean.getLicenseBase64());//营业执照
            jsonObject.put("credentialFrontSrc", dataBean.getCredentialFrontBase64());//身份证正面
            jsonObject.put("credentialRearSrc", dataBean.getCredentialRearBase64());//身份证反面
            String url = "https://api.example/ac/account/app/officeCertification";
            requestNet(url, jsonObject, url, "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dropdown for the credential type; it is created in initPop and shown from onViewClicked.
     */
    private EjectionPositionPop ejectionPositionPop;

    private void initPop() {
        ejectionPositionPop = new EjectionPositionPop(this) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String tag) {
                switch (tag) {
                    case "legalTypeList": {
                        CurrencyB currenc = TypeUtils.getClientCustList("2").get(position);
                        tvLegalErtificatesType.setText(currenc.getCurrency());
                        tempLegalType = currenc.getValue();
                        break;
                    }
                }
            }

            @Override
            protected void convertView(ViewHolder holder, Object o, String tag) {
                switch (tag) {
                    case "tradeList":
                        TextView tvText = holder.getView(R.id.tv_text);
                        tvText.setText(((CurrencyB) o).getCurrency());
                        break;
                    case "contactTypeList":
                        TextView tvText_ = holder.getView(R.id.tv_text);
                        tvText_.setText(((CurrencyB) o).getCurrency());
                        break;
                    case "legalTypeList":
                        TextView tvLegalText = holder.getView(R.id.tv_text);
                        tvLegalText.setText(((CurrencyB) o).getCurrency());
                        break;
                }
            }
        };
    }

    /**
     * Opens the photo-source popup centred over the window. Its buttons consult the imagePathTag
     * field set by onViewClicked.
     */
    private void selectCamera(String imagePathTag) {
        myPopWindow = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View customView) {

                Button btnCamera = (Button) customView.findViewById(R.id.btn_take_photo);
                Button btnLocal = (Button) customView.findViewById(R.id.btn_pick_photo);
                Button btnLocalsystem = (Button) customView.findViewById(R.id.btn_local);

                // The third button is hidden, leaving camera, gallery and cancel.
                btnLocalsystem.setVisibility(View.GONE);
                Button btnCancle = (Button) customView.findViewById(R.id.btn_cancel);


                btnCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag "0" opens the system camera after a storage and camera permission
                        // check. Tags "1" and "2" open the ID-card camera for the matching side,
                        // whose result onActivityResult reads with CameraActivity.getImagePath.
                        if (RealNameCompanyNo2Activity.this.imagePathTag.equals("0")) {
                            if (PermissionUtils.checkPermissionFirst(ins, 200, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                                cameraClick();
                            }
                        } else if (RealNameCompanyNo2Activity.this.imagePathTag.equals("1")) {
                            CameraActivity.toCameraActivity(ins, 1);
                        } else if (RealNameCompanyNo2Activity.this.imagePathTag.equals("2")) {
                            CameraActivity.toCameraActivity(ins, 2);
                        }

                        // Each launch path dismisses the popup afterwards.
                        myPopWindow.dissmiss();
                    }
                });
                btnLocal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });
                btnCancle.setOnClickListener(new View.OnClickListener() {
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
     * 相机
     */
    File file;

    /**
     * Writes the capture to a new timestamped JPEG under OC/camera/certificate on external
     * storage. The file is kept in a field because, with EXTRA_OUTPUT set, onActivityResult takes
     * the path from there rather than from the result intent.
     */
    public void cameraClick() {
        try {
            String fileDir = Environment.getExternalStorageDirectory()
                    + "/OC/camera/certificate";
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(fileDir, System.currentTimeMillis() + ".jpg");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)//大于等于版本24的话，使用FileProvider
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file);
            else
                uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUESTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 图库
     */
    public void photoClick() {
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setType("image/*");
        // 使用Intent.ACTION_GET_CONTENT这个Action
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // 取得相片后返回
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }


    /**
     * Request codes for this activity's own camera and gallery launches. Code 100 is used for the
     * next step, and 17 is checked for the ID-card camera.
     */
    private static final int CAMERA_REQUESTCODE = 1;//拍照
    private static final int PHOTO_REQUESTCODE = 2;//图库

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            // setResult(100) is set whatever resultCode the next step returned.
            setResult(100);
        } else {
            if (requestCode == 17 && resultCode == 18) {
                String path = CameraActivity.getImagePath(intent);
                // An empty path leaves the slot unchanged.
                if (!TextUtils.isEmpty(path)) {
                    absolutePath = path;
                    setImagPath(imagePathTag, absolutePath);
                }
            } else if (requestCode == CAMERA_REQUESTCODE) {
                // A cancelled capture leaves the slot unchanged.
                if (resultCode == RESULT_OK) {
                    // file is null when cameraClick failed before creating it, and then nothing is
                    // set.
                    if (file != null) {
                        absolutePath = file.getAbsolutePath();
                        setImagPath(imagePathTag, absolutePath);
                    }
                }
            } else if (requestCode == PHOTO_REQUESTCODE && intent != null) {
                if (resultCode == RESULT_OK) {
                    // The progress dialog covers only the synchronous URI-to-path resolution;
                    // compression continues after it is dismissed.
                    cpd.show();
                    Uri uri = intent.getData();
                    String realPath = null;
                    // A result without a URI shows and hides the dialog and changes nothing.
                    if (uri != null) {
                        realPath = TransformationImageUtils.getRealFilePath(this, uri);
                        absolutePath = realPath;
                        setImagPath(imagePathTag, absolutePath);
                    }
                    cpd.dismiss();
                }
            }
        }
    }

    /**
     * Tags other than "1" and "2", such as "-1" or "0", are ignored, so no image is set.
     */
    private void setImagPath(String tag, String path) {
        switch (tag) {

            case "1":
                imageCompres(path, ivLegalPhotoUp, tag);
                break;
            case "2":
                imageCompres(path, ivLegalPhotoDown, tag);
                break;
        }
    }

    /**
     * Shows the picked image at once, then compresses it with Luban and converts the result to
     * Base64 for the matching slot. For tag "1", the front image goes to ID-card recognition
     * instead of being accepted directly.
     */
    public void imageCompres(String path, ImageView iv, String tag) {
        File file = new File(path);
        if (file.exists()) {
            long length = file.length();
        }
        // Memory and disk caching are off, so a new file at a reused path is not shown from a
        // stale cache.
        Glide.with(ins).load(path).skipMemoryCache(true)//为true时不做缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//硬盘缓存为NONE时不缓存
                .into(iv);
        //luban压缩
        Luban.with(this)
                .load(new File(path))
                .ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    // Runs with the compressed file. The front Base64 goes only to
                    // strLegalPhotoUpTemporary and is promoted to strLegalPhotoUp when the
                    // recognition reply reaches dataSuccess; until then the previous front value
                    // stays.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        switch (tag) {

                            case "1":
                                strLegalPhotoUpTemporary = Base64ConvertBitmap.fileToBase64(file);
                                callalOCR(strLegalPhotoUpTemporary);
                                break;
                            case "2":
                                // The back photo is accepted without recognition, and its preview
                                // is reloaded.
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                                try {
                                    Glide.with(ins).load(path).skipMemoryCache(true)//为true时不做缓存
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoDown);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        showToast("图片处理失败，请重新选择");
                    }
                }).launch();// 启动压缩
    }

    /**
     * Fills the form from a detail bean and fetches its stored photos. Each non-empty URL is
     * downloaded under tag "2" with its array index (0 front, 1 back), and the text after the last
     * '/' is used as the file name, e.g. "a/b/front.jpg" gives "front.jpg".
     */
    private void setView(RealNameCompanyDetailB.DataBean data) {
        // The code is stored separately and translated to its display label for the view.
        tempLegalType = data.getCredentialType();
        etLegalName.setText(data.getLegalName());//1、法人姓名
        tvLegalErtificatesType.setText(TypeUtils.getErtificatesType(data.getCredentialType()));//2、法人证件类型
        etLegalErtificatesNumber.setText(data.getCredentialNumber());//3、法人证件号
        etLegalPhone.setText(data.getMobile());//4、法人手机号
        etLegalTel.setText(data.getTelephone());//5、法人固定电话

        String[] picsUrl = new String[]{
                data.getCredentialFrontSrc(),//7、法人证件照正面
                data.getCredentialRearSrc()//8、法人证件照反面
        };
        for (int i = 0; i < picsUrl.length; i++) {
            // Null or empty URLs are skipped, leaving that slot empty.
            if (picsUrl[i] == null || picsUrl[i].isEmpty()) continue;
            int lastIndex = picsUrl[i].lastIndexOf("/");
            String endStr = picsUrl[i].substring(lastIndex + 1, picsUrl[i].length());
            postGetImag(this, picsUrl[i], picsUrl[i], i, false, "2", endStr, true, false);
        }
        // The callback that receives the downloaded files is registered here, after the downloads
        // were requested.
        initImage();
    }

    /**
     * Registers the download callback. Tag "1" fills strLogoPath; tag "2" fills the front or back
     * slot by index and shows the file, falling back to image_card_bg when loading fails.
     */
    private void initImage() {
        setImgResultLinsteners(new BaseActivity.ImgResults() {
            @Override
            public void getImageFile(File file, String url, String serviceUrl, int index, String tag, String imgName) {
                // Results are ignored once the activity is finishing or destroyed, because
                // Glide.with on a destroyed activity throws.
                if (ins.isDestroyed() || ins.isFinishing()) {
                    return;
                }
                switch (tag) {

                    case "1":
                        strLogoPath = Base64ConvertBitmap.fileToBase64(file);
                        break;
                    case "2":
                        switch (index) {//0：法人证件照正面，1：法人证件照反面
                            case 0:
                                // A downloaded front photo is accepted directly, without
                                // recognition.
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
    public void dataSuccess(JSONObject jsonObjectData, String url, String pageNo) {
        switch (url) {
            case "https://api.example/ac/acOffice/app/getOfficeAllInfo":
                gson = new Gson();
                TeamB team = gson.fromJson(jsonObjectData.toString(), TeamB.class);

                break;

            case "https://api.example/ac/acOfficeInfo/app/getDetail":
                gson = new Gson();
                // Replaces the shared cache with the fetched detail, so next() later writes into
                // this bean.
                MyApplication.companyDetailB = gson.fromJson(jsonObjectData.toString(), RealNameCompanyDetailB.class);
                setView(MyApplication.companyDetailB.getData());
                break;
            case "https://api.example/ac/user/app/parseIdCardInfo"://获取身份证识别信息
                // An empty reply leaves the form and the temporary front photo untouched.
                if (jsonObjectData == null || jsonObjectData.toString().isEmpty()) {
                    return;
                }
                IDCardBean.IDCard idCard = gson.fromJson(jsonObjectData.toString(), IDCardBean.class).getData();
                LogUtil.i("身份证识别", idCard.toString());
                // Recognition fills the name and number and forces type 身份证 with code "1", so
                // next() also runs the ID-card number check. Only here is the temporary front
                // Base64 promoted.
                etLegalName.setText(idCard.getName());
                etLegalErtificatesNumber.setText(idCard.getNum());
                tvLegalErtificatesType.setText("身份证");

                strLegalErtificatesType = "身份证";
                tagAddress = 1;
                tempLegalType = "1";
                strLegalPhotoUp = strLegalPhotoUpTemporary;
                break;

            case "https://api.example/ac/account/app/certification":
                resultBean = gson.fromJson(jsonObjectData.toString(), BaseBean.class);
                // Success requires code "0" and a message containing 成功; anything else shows the
                // server message and stays on this screen.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    ToastUtils.showToast(
                            getApplicationContext(),
                            "提交团队认证成功");

                    LoginNewBean loginBean = MyApplication.getLoginBean();
                    if (loginBean != null) {
                        // Sets the cached login bean's certification status to "1" when a login
                        // bean exists.
                        loginBean.setCertificationStatus("1");
                    }


                    Intent intent = new Intent(
                            this,
                            AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(getApplicationContext(),
                            resultBean.getMsg());
                }
                break;

            case "https://api.example/ac/account/app/officeCertification":
                resultBean = gson.fromJson(jsonObjectData.toString(), BaseBean.class);
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    // Clearing the cache makes the next opening fetch fresh data instead of
                    // reusing this edit.
                    MyApplication.companyDetailB = null;//清空缓存
                    showToast("提交成功！");
                    MyApplication.getChangeOfficeB().getOfficeInfo().setCertificationStatus("1");
                    // Only in UPDATE mode is the RealNameCompanyDetail_Finish event posted on
                    // EventBus.
                    if (flag == UPDATE) {
                        EventBus.getDefault().post(new MessagesBean("RealNameCompanyDetail_Finish"));
                    }
                    Intent intent = new Intent(
                            this,
                            AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure, the msg field is read straight from the reply JSON.
                    ins.showToast(JsonUtils.getStr(jsonObjectData, "msg"));
                }

                break;
        }
    }

    /**
     * 请求身份证照片信息
     */
    private void callalOCR(String tt) {
        String url = "https://api.example/ac/user/app/parseIdCardInfo";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base64Image", tt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(url, jsonObject, url, "0", true, false);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        MyApplication.tdActivitylist.remove(this);
        super.onDestroy();
    }
}
