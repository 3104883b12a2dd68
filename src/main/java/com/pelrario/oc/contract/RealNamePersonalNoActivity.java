/*
 * Collects a person's real-name certification data and submits it, optionally starting from the
 * saved profile. Every network call goes through requestNet with its URL doubling as the tag, and
 * dataSuccess switches on that tag, so each request method pairs with one case there. With flag 1
 * or 2 the saved profile fills the form via setView, and its photo downloads return through the
 * initImage callback. New photos are compressed and Base64-encoded; ID-card fronts go to OCR,
 * which fills fields. next validates, request posts, and success opens a result screen whose
 * return closes this one.
 */
package com.pelrario.oc.contract;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelrario.oc.bean.OpenAccountBank;
import com.pelrario.oc.bean.RealNameUserInfo;
import com.pelrario.oc.bean.RegionB;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.pelrario.oc.custom.picket.AddressPickerPopWin;
import com.pelrario.oc.custom.picket.LoopScrollListener;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.util.LogUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseActivity supplies requestNet, the dataSuccess callback, postGetImag, setImgResultLinsteners,
 * showToast and the cpd progress dialog used below.
 */
public class RealNamePersonalNoActivity extends BaseActivity {
    public static final int NEWUPDATE = 2;
    public static final int UPDATE = 1;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ly_legalName)
    LinearLayout lyLegalName;//姓名
    @InjectView(R.id.et_legalName)
    EditText etLegalName;
    @InjectView(R.id.ly_legal_ertificates_type)
    LinearLayout lyLegalErtificatesType;//证件类型
    @InjectView(R.id.tv_legal_ertificates_type)
    TextView tvLegalErtificatesType;
    @InjectView(R.id.ly_legal_ertificates_number)
    LinearLayout lyLegalErtificatesNumber;//证件号码
    @InjectView(R.id.et_legal_ertificates_number)
    EditText etLegalErtificatesNumber;
    @InjectView(R.id.ly_legal_phone)
    LinearLayout lyLegalPhone;
    @InjectView(R.id.tv_legal_address)
    TextView tvLegaAddress;
    @InjectView(R.id.tv_register_trade)
    TextView tvRegisterTrade;//所属行业
    @InjectView(R.id.et_legal_address_detail)
    EditText etLegaAddressDetail;
    @InjectView(R.id.ly_legal_tel)
    LinearLayout lyLegalTel;//手机

    @InjectView(R.id.et_legal_tel)
    EditText etLegalTel;
    @InjectView(R.id.iv_legal_photo_up)
    ImageView ivLegalPhotoUp;//证件照正面
    @InjectView(R.id.iv_legal_photo_down)
    ImageView ivLegalPhotoDown;//证件照反面
    @InjectView(R.id.ly_contact_bank_account)
    LinearLayout lyContactBankAccount;//银行账号
    @InjectView(R.id.et_contact_bank_account)
    EditText etContactBankAccount;
    @InjectView(R.id.ly_contact_open_bank)
    LinearLayout lyContactOpenBank;//开户行
    @InjectView(R.id.tv_contact_open_bank)
    TextView tvContactOpenBank;
    @InjectView(R.id.ly_contact_bank_address)
    LinearLayout lyContactBankAddress;//开户行所在地
    @InjectView(R.id.tv_contact_bank_address)
    TextView tvContactBankAddress;
    @InjectView(R.id.ly_contact_bank_name)
    LinearLayout lyContactBankName;//开户名

    @InjectView(R.id.et_contact_bank_name)
    EditText etContactBankName;
    @InjectView(R.id.btn_ok)
    Button btnOk;
    /**
     * Base64 of the front photo that request() sends. It is set directly for a chosen type other
     * than "1", after an accepted OCR result for ID cards, or from the saved-photo download.
     */
    private String strLegalPhotoUp;
    /**
     * Base64 of the rear photo. It is set right after compression or download, with no OCR step.
     */
    private String strLegalPhotoDown;
    /**
     * Self reference used inside anonymous callbacks wherever an Activity or Context argument is
     * needed.
     */
    RealNamePersonalNoActivity ins;
    String strLegalErtificatesType
            , strLegalErtificatesNumber, strLegalAddressDetail   //详细地址
            , strLegalTel ,tradeType;
    BaseBean resultBean;
    private static final int CAMERA_REQUESTCODE = 1;
    private static final int PHOTO_REQUESTCODE = 2;
    /**
     * Which photo slot the next image fills: "0" front, "1" rear. The initial "-1" makes
     * setImagPath ignore a result.
     */
    private String imagePathTag = "-1";
    private MyPopWindows myPopWindow;
    /**
     * Path of the most recently chosen image. The OCR success branch reloads the front preview
     * from it.
     */
    public String absolutePath;
    /**
     * Camera output file created in cameraClick. The CAMERA_REQUESTCODE branch reads the path from
     * here rather than from the returned intent.
     */
    File file;
    private AddressPickerPopWin pickerPopWin;
    /**
     * Which address the picker fills: 1 is the legal address, 2 is the bank address, and -1 means
     * no address row has been clicked yet.
     */
    private int tagAddress = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ins and the injected fields must exist before initData, title, initPop
        // and initEdittext touch views or callbacks.
        super.onCreate(savedInstanceState);
        ins = this;
        setContentView(R.layout.activity_real_name_personal_no);
        ButterKnife.inject(this);
        initData();
        title();
        initPop();
        initEdittext();
    }

    /**
     * Last user-info response. The OCR failure branch reads its first entry.
     */
    RealNameUserInfo item;

    /**
     * Only flag 1 or flag 2 with a logged-in user fetches the saved profile. The defaults -1 and
     * -2 never match either value, so a missing extra fetches nothing and leaves flag at -1.
     */
    private void initData() {
        flag = getIntent().getIntExtra("flag", -1);
        if (MyApplication.getLoginBean() != null) {
            LoginNewBean.DataBean user = MyApplication.getLoginUser();
            if (user != null && getIntent().getIntExtra("flag", -1) == 1) {
                requestContacts(user.getUserId());
            } else if (user != null && getIntent().getIntExtra("flag", -2) == 2) {
                requestContacts(user.getUserId());
            }
        }
    }

    private void requestContacts(String id) {
        try {
            JSONObject object = new JSONObject();
            // Posts {"id": id}. The response arrives in dataSuccess under the same URL and fills
            // the form through setView.
            object.put("id", id);
            requestNet("https://api.example/ac/account/app/userInfo", object, "https://api.example/ac/account/app/userInfo", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initEdittext() {
        //输入第5位时在第4位后补空格，删除时去掉空格
        etLegalTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Acts only when the text is exactly 5 chars. Typing "13812" becomes "1381 2", and
            // deleting back to "1381 " becomes "1381". setText re-enters this method with length 6
            // or 4, so it does not loop. Text pasted past length 5 in one step gets no space. next()
            // strips the space before request() sends the telephone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int cont) {
                String tText = s.toString();
                if (tText.length() == 5) {
                    if (tText.substring(4).equals(new String(" "))) {
                        tText = tText.substring(0, 4);
                        etLegalTel.setText(tText);
                        etLegalTel.setSelection(tText.length());
                    } else {
                        tText = tText.substring(0, 4) + " " + tText.substring(4);
                        etLegalTel.setText(tText);
                        etLegalTel.setSelection(tText.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Credential type code sent as credentialType. "1" pairs with the ID card label in the OCR
     * branch, and an empty value or "1" keeps the scan button visible.
     */
    String tempLegalType;

    private void title() {
        // The scan button shows unless tempLegalType is set to something other than "1".
        // popItemClick and setView repeat this exact check whenever the type changes.
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("变更认证信息");
        if (!TextUtils.isEmpty(tempLegalType) && !tempLegalType.equals("1")) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("扫描认证");
        }
    }

    /**
     * areaCode from OCR takes precedence. Otherwise the code in itemCity1 is sent, which holds the
     * saved area code from setView or the last picker choice. A later legal address picker choice
     * clears areaCode, so the picked code is sent.
     */
    private void request() {
        try {
            JSONObject object = new JSONObject();
            object.put("name", strLegelName);
            // credentialType is the code held in tempLegalType, not the display text that next()
            // reads into strLegalErtificatesType.
            object.put("credentialType", tempLegalType);
            object.put("credentialNumber", strLegalErtificatesNumber);
            object.put("industry", tradeType);
            if (!TextUtils.isEmpty(areaCode)) {
                object.put("areaCode", areaCode);
            } else if (itemCity1 != null) {
                object.put("areaCode", itemCity1.getCode());
            }
            object.put("areaDetail", strLegalAddressDetail);
            // strLegalTel already had its spaces removed in next().
            object.put("telephone", strLegalTel);
            // Both photo fields carry Base64 strings, not paths or URLs.
            object.put("credentialFrontSrc", strLegalPhotoUp);
            object.put("credentialRearSrc", strLegalPhotoDown);
            LogUtil.i(object.toString());
            requestNet("https://api.example/ac/account/app/certification", object, "https://api.example/ac/account/app/certification", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled from the industry response just before its popup opens. popItemClick indexes it by
     * position.
     */
    private List<CurrencyB> tradeList = new ArrayList<>();

    private EjectionPositionPop ejectionPositionPop;
    String strLegelName;//真实姓名

    private void initPop() {
        // One popup serves several lists, told apart by the tag passed to showPop. convertView
        // renders a row for a tag, and popItemClick applies the chosen row for the same tag.
        ejectionPositionPop = new EjectionPositionPop(this) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String tag) {
                switch (tag) {
                    case "legalTypeList":
                        // Re-reads the list from TypeUtils and indexes it by position. This relies
                        // on TypeUtils returning the same entries in the same order as when
                        // onViewClicked showed them.
                        CurrencyB itemPop = TypeUtils.getClientCustList("2").get(position);
                        tvLegalErtificatesType.setText(itemPop.getCurrency());
                        tempLegalType = itemPop.getValue();
                        if (!TextUtils.isEmpty(tempLegalType) && !tempLegalType.equals("1")) {
                            tvRight.setVisibility(View.GONE);
                        } else {
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("扫描认证");
                        }
                        break;
                        case "openAccountBankData":
                        if (openAccountBankData != null && !openAccountBankData.isEmpty()) {
                            openAccountBankItem = openAccountBankData.get(position);
                            tvContactOpenBank.setText(openAccountBankItem.getLabel());
                        }
                        break;
                    case "tradeList":
                        CurrencyB trade = tradeList.get(position);
                        tvRegisterTrade.setText(trade.getCurrency());
                        // tradeType holds the value sent as industry; the text view shows only the
                        // label.
                        tradeType=trade.getValue();
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder holder, Object obj, String tag) {
                switch (tag) {
                    case "legalTypeList":
                    case "contactTypeList":
                        CurrencyB item = (CurrencyB) obj;
                        ((TextView) holder.getView(R.id.tv_text)).setText(item.getCurrency());
                        break;
                    case "openAccountBankData":
                        OpenAccountBank.Data item2 = (OpenAccountBank.Data) obj;
                        ((TextView) holder.getView(R.id.tv_text)).setText(item2.getLabel());
                        break;
                    case "tradeList":
                        CurrencyB mTrade = (CurrencyB) obj;
                        ((TextView) holder.getView(R.id.tv_text)).setText(mTrade.getCurrency());
                        break;
                }
            }
        };
    }


    /**
     * 选择拍照或相机
     */
    private void selectCamera(String tag) {
        // Builds and shows a new centred photo-source popup on each call. It is stored in
        // myPopWindow so the permission callback can close it.
        myPopWindow = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View customView) {
                Button takePhotoBtn = (Button) customView.findViewById(R.id.btn_take_photo);
                Button pickPhotoBtn = (Button) customView.findViewById(R.id.btn_pick_photo);
                Button pictureBtn = (Button) customView.findViewById(R.id.btn_local);
                pictureBtn.setVisibility(View.GONE);
                Button cancelBtn = (Button) customView.findViewById(R.id.btn_cancel);
                takePhotoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // imagePathTag chooses which ID-camera call is made, "0" for the front and
                        // "1" for the rear. The image path is read back in onActivityResult
                        // through CameraActivity.getImagePath.
                        if (imagePathTag.equals("0")) {
                            CameraActivity.toCameraActivity(ins, CAMERA_REQUESTCODE);
                        } else if (imagePathTag.equals("1")) {
                            CameraActivity.toCameraActivity(ins, PHOTO_REQUESTCODE);
                        }
                        myPopWindow.dissmiss();
                    }
                });
                pickPhotoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If storage read permission is already granted, the gallery opens at once
                        // and the popup closes. Otherwise the popup stays open, and a later grant
                        // under request code 100 is handled in onRequestPermissionsResult.
                        boolean checkPermissionFirst = PermissionUtils.checkPermissionFirst(ins, 100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                        if (checkPermissionFirst) {//获取存储权限成功
                            photoClick();
                            myPopWindow.dissmiss();
                        }
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles code 100 only. This is the permission channel and is separate from the
        // activity-result code 100. myPopWindow is the popup from the latest selectCamera call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {//获取存储权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//获取存储权限成功
                photoClick();
                myPopWindow.dissmiss();
            } else {//获取存储权限失败
                showToast("获取存储权限失败");
            }
        }
    }

    public void cameraClick() {
        try {
            String fileDir = Environment.getExternalStorageDirectory() + "/OC/camera/certificate";
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(fileDir, System.currentTimeMillis() + ".jpg"); //设置文件路径
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageuri;
            //如果是7.0以上系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageuri = FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file);
            } else {    //如果是Android7.0以下系统
                imageuri = Uri.fromFile(file);
            }
            //将uri加入到extra中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
            startActivityForResult(intent, CAMERA_REQUESTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开系统相册选取图片
     */
    public void photoClick() {
        // Any image app can answer. The result returns under PHOTO_REQUESTCODE with a content Uri
        // in data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order. Code 100 is the result screen opened after a successful
        // submission, and whatever that screen returns, this one closes with result 100.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            setResult(100);
            finish();
        } else if (requestCode == 17 && resultCode == 18) { //证件相机返回
            // An empty path from the ID camera is ignored and leaves both photo slots unchanged.
            String imagePath = CameraActivity.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                absolutePath = imagePath;
                setImagPath(imagePathTag, absolutePath);
            }
        } else if (requestCode == CAMERA_REQUESTCODE) { //拍照返回
            // Needs RESULT_OK and the file from cameraClick; the path comes from that file, not
            // from data.
            if (resultCode == RESULT_OK) {
                if (file != null) {
                    absolutePath = file.getAbsolutePath();
                    setImagPath(imagePathTag, absolutePath);
                }
            }
        } else if (requestCode == PHOTO_REQUESTCODE && (null != data) && (resultCode == RESULT_OK)) {//相册选取返回
            // cpd is shown only while the Uri is resolved to a file path and setImagPath returns.
            cpd.show();
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                absolutePath = TransformationImageUtils.getRealFilePath(this, selectedImage);
                setImagPath(imagePathTag, absolutePath);
            }
            cpd.dismiss();
        }
    }


    /**
     * Front and rear both go to compression. Any other tag, such as the initial "-1", does
     * nothing.
     */
    private void setImagPath(String tag, String path) {
        switch (tag) {
            case "0"://正面
                imageCompres(path, ivLegalPhotoUp, tag);
                break;
            case "1"://反面
                imageCompres(path, ivLegalPhotoDown, tag);
                break;
        }
    }

    /**
     * Compresses with Luban and handles the result by slot. The preview is loaded from the
     * original path with Glide's memory and disk caches turned off, so reusing a path still shows
     * the new image. Only the Base64 strings come from the compressed file.
     */
    public void imageCompres(String path, ImageView ivPhoto, String tag) {
        File f;
        f = new File(path);
        if (f.exists()) {
            long size = f.length();
        }
        Luban.with(RealNamePersonalNoActivity.this)
                .load(new File(path)).ignoreBy(300).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                switch (tag) {
                    case "0"://正面
                        // The front photo first waits in strLegalPhotoUpTemporary. For a chosen
                        // type other than "1" it is accepted at once. For an ID card or no type it
                        // goes to OCR and becomes strLegalPhotoUp only when the OCR response
                        // passes. With flag 1 the preview also waits for OCR, which loads it from
                        // absolutePath.
                        strLegalPhotoUpTemporary = Base64ConvertBitmap.fileToBase64(file);
                        if (!TextUtils.isEmpty(tempLegalType) && !tempLegalType.equals("1")) {
                            strLegalPhotoUp = strLegalPhotoUpTemporary;
                            Glide.with(ins).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                        } else {
                            if (flag != 1) {
                                Glide.with(ins).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                            }
                            callalOCR(strLegalPhotoUpTemporary);
                        }
                        break;
                    case "1":
                        // The rear photo has no OCR step: it is stored and previewed immediately.
                        strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                        try {
                            Glide.with(ins).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoDown);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure neither Base64 string changes, so any earlier photo stays in place.
                showToast("图片处理失败，请重新选择");
            }
        }).launch();
    }

    List<CurrencyB> typeCustList = new ArrayList<>();
    /**
     * Replaced in initData by the intent extra, or by -1 when the extra is absent.
     */
    private int flag = 100;

    private void getIndustry() {
        // Sends an empty body. The response builds tradeList and opens the industry popup.
        JSONObject object = new JSONObject();
        requestNet("https://api.example/common/enums/commmon/industry", object, "https://api.example/common/enums/commmon/industry", "0", true, false);
    }

    @OnClick({R.id.tv_back, R.id.ly_legal_ertificates_type, R.id.tv_legal_address, R.id.iv_legal_photo_up, R.id.iv_legal_photo_down,
            R.id.tv_text, R.id.btn_ok, R.id.tv_contact_open_bank, R.id.ly_contact_bank_address, R.id.ly_register_trade})
    public void onViewClicked(View view) {
        // The ids here match the ten click bindings; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ly_legal_ertificates_type:
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "legalTypeList", tvLegalErtificatesType, "left");
                break;
            case R.id.tv_legal_address:
                // Both address rows use one chain. The province list for "00" is fetched first,
                // then the cities of the first province, and that city response opens the picker
                // because isShowCity is true. tagAddress tells the picker which field to fill.
                tagAddress = 1;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.iv_legal_photo_up:
                imagePathTag = "0";//正面
                selectCamera(imagePathTag);
                break;
            case R.id.iv_legal_photo_down:
                imagePathTag = "1";
                selectCamera(imagePathTag);
                break;
            case R.id.btn_ok:
                next();
                break;
            //选择开户行列表
            case R.id.tv_contact_open_bank:
                requestDictAry();
                break;
            case R.id.tv_text:
                // The scan button reuses the front-photo flow. Whether OCR runs is decided by
                // tempLegalType inside imageCompres.
                imagePathTag = "0";
                selectCamera(imagePathTag);
                break;
            case R.id.ly_contact_bank_address:
                tagAddress = 2;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.ly_register_trade:
                getIndustry();
                break;
        }
    }

    String strContactBankAccount, strContactOpenBank, strContactBankName, stretContactBankAddress;


    private void next() {
        // Reads every field, then stops at the first failed check with a toast; request() runs
        // only when all checks pass. The checks run in this order: name, type, number, type-2
        // length, region, detail, ID checksum, front photo, rear photo.
        strLegelName = etLegalName.getText().toString();
        strLegalErtificatesType = tvLegalErtificatesType.getText().toString();
        strLegalErtificatesNumber = etLegalErtificatesNumber.getText().toString();
        strLegalAddressDetail = etLegaAddressDetail.getText().toString().trim();
        // Removes the space that the watcher inserts, so "1381 2345678" becomes "13812345678".
        strLegalTel = etLegalTel.getText().toString().replace(" ", "");
        strContactBankAccount = etContactBankAccount.getText().toString();
        strContactOpenBank = tvContactOpenBank.getText().toString();
        stretContactBankAddress = tvContactBankAddress.getText().toString();
        strContactBankName = etContactBankName.getText().toString();

        if (checkToast(strLegelName, "真实姓名"))
            return;
        if (checkToast(strLegalErtificatesType, "证件类型"))
            return;
        if (checkToast(strLegalErtificatesNumber, "证件号"))
            return;
        // For type code "2" the number must be 4 to 25 characters long: lengths 3 and 26 fail,
        // while 4 and 25 pass.
        if (tempLegalType.equals("2") && (strLegalErtificatesNumber.length() < 4 || strLegalErtificatesNumber.length() > 25)) {
            showToast("请输入正确的证件号码！");
            return;
        }
        if (checkToast(tvLegaAddress.getText().toString().trim(), "所在地"))
            return;
        if (checkToast(strLegalAddressDetail, "详细地址"))
            return;
        // The checksum test runs only when the displayed type text is the ID card label.
        if ("身份证".equals(strLegalErtificatesType) && !VerifyUtil.IDCardValidate(strLegalErtificatesNumber)) {
            Toast.makeText(this, "请输入正确的身份证号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A photo counts as present only as a Base64 string, which comes from a new upload or from
        // the saved-photo download.
        if (checkToast(strLegalPhotoUp, "证件正面照"))
            return;
        if (checkToast(strLegalPhotoDown, "证件反面照"))
            return;
        request();

    }

    private boolean checkToast(String str, String msg) {
        // Returns true and shows msg followed by the empty-field suffix when str is null or empty.
        // Whitespace-only text passes unless the caller trims it first, as it does for region and
        // detail.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(getApplicationContext(), msg + "不能为空!");
            return true;
        }
        return false;
    }

    private void requestProvince(String code) {
        try {
            JSONObject object = new JSONObject();
            // The response stores the provinces and also triggers the city fetch for the first
            // province.
            object.put("code", code);
            requestNet("https://api.example/ac/account/app/getProviceListByCountry", object, "https://api.example/ac/account/app/getProviceListByCountry", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestCity(String code) {
        try {
            JSONObject object = new JSONObject();
            // The response either opens the picker or refreshes its city column, depending on
            // isShowCity.
            object.put("code", code);
            requestNet("https://api.example/ac/account/app/getCityListByProvice", object, "https://api.example/ac/account/app/getCityListByProvice", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    Gson gson = new Gson();
    List<RegionB.DataBean> listPri = new ArrayList<>();
    List<RegionB.DataBean> listCity = new ArrayList<>();
    RegionB.DataBean itemProvice1;
    /**
     * Starts non-null so setView can store the saved area code and request() can fall back to it
     * before any picker choice.
     */
    RegionB.DataBean itemCity1 = new RegionB.DataBean();
    RegionB.DataBean itemProvice2;
    RegionB.DataBean itemCity2;
    /**
     * True only for the first city response after an address row is clicked, so that response
     * opens the picker. Later responses, triggered by scrolling provinces, update the open picker
     * instead.
     */
    private boolean isShowCity = true;

    private void showAddressPicker(List<RegionB.DataBean> listPri, List<RegionB.DataBean> listCity) {
        pickerPopWin = new AddressPickerPopWin.Builder(this, new AddressPickerPopWin.OnAddressPickListener() {
            @Override
            public void onAddressPickCompleted(RegionB.DataBean item1, RegionB.DataBean item2, int provinceIndex, int cityIndex) {
                // The result text is the province name, then the suffix 省, then the city name;
                // province "X" with city "Y" gives "X省Y".
                StringBuffer sb = new StringBuffer();
                sb.append(item1.getName()).append("省").append(item2.getName());
                // A legal address pick also clears areaCode, so request() sends this city's code
                // instead of the OCR one. A bank address pick updates only its own text and items.
                if (tagAddress == 1) {
                    ins.itemProvice1 = item1;
                    ins.itemCity1 = item2;
                    ins.areaCode = null;
                    tvLegaAddress.setText(sb.toString());
                } else if (tagAddress == 2) {
                    tvContactBankAddress.setText(sb.toString());
                    ins.itemProvice2 = item1;
                    ins.itemCity2 = item2;
                }
            }
        }).textConfirm("确定").textCancel("取消").btnTextSize(16).viewTextSize(25).colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#1296db")).setList(listPri, listCity).build();
        pickerPopWin.showPopWin(this);
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean item, int index) {
                // Scrolling to a province fetches its cities. Setting isShowCity to false makes
                // that response update the open picker rather than open another one.
                isShowCity = false;
                requestCity(item.getCode());
            }
        });
    }

    private void requestDictAry() {
        try {
            JSONObject object = new JSONObject();
            // Fetches the acct_bank_code dictionary. The bank popup opens only when the response
            // has entries.
            object.put("dicttype", "acct_bank_code");
            requestNet("https://api.example/ac/account/app/getDictAry", object, "https://api.example/ac/account/app/getDictAry", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept so popItemClick can map a popup position back to its bank entry.
     */
    private List<OpenAccountBank.Data> openAccountBankData;
    /**
     * Area code from OCR. It is cleared by a legal address pick.
     */
    private String areaCode;
    OpenAccountBank.Data openAccountBankItem = null;

    @Override
    public void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        // Dispatches on the URL that requestNet was given as its tag, so each request's tag string
        // must equal its case label here. Cases parsed with Gson treat code "0" as success and
        // otherwise toast msg.
        switch (url) {
            case "https://api.example/ac/account/app/getProviceListByCountry":
                RegionB region = gson.fromJson(jsonObject.toString(), RegionB.class);
                if (region.getCode().equals("0")) {
                    listPri.clear();
                    listPri.addAll(region.getData());
                    // Empty province data ends the chain here, so no picker opens.
                    if (!region.getData().isEmpty()) {
                        requestCity(region.getData().get(0).getCode());
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), region.getMsg());
                }
                break;
            case "https://api.example/ac/account/app/getCityListByProvice":
                RegionB city = gson.fromJson(jsonObject.toString(), RegionB.class);
                if (city.getCode().equals("0")) {
                    listCity.clear();
                    listCity.addAll(city.getData());
                    if (isShowCity) {
                        isShowCity = false;
                        showAddressPicker(listPri, listCity);
                    } else if (pickerPopWin != null && listCity.size() > 0) {
                        pickerPopWin.setCity(listCity);
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), city.getMsg());
                }
                break;
            case "https://api.example/ac/account/app/getDictAry":
                OpenAccountBank bank = gson.fromJson(jsonObject.toString(), OpenAccountBank.class);
                if (bank.getCode().equals("0")) {
                    if (!bank.getData().isEmpty()) {
                        openAccountBankData = bank.getData();
                        ejectionPositionPop.showPop(openAccountBankData, "openAccountBankData", tvContactOpenBank, "left");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), bank.getMsg());
                }
                break;
            case "https://api.example/common/enums/commmon/industry":// 行业（实名认证）
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Each key/value pair of data becomes one CurrencyB. The list is rebuilt on
                    // every response, so popItemClick positions refer to the latest popup.
                    Iterator<String> iterator = data.keys();// key代表data里面的属性
                    tradeList.clear();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = data.getString(key);
                        LogUtil.i("teamTypeList", "key:" + key + ",value:" + value);
                        CurrencyB localSortModel = new CurrencyB(value, key);
                        tradeList.add(localSortModel);
                    }
                    ejectionPositionPop.showPop(tradeList, "tradeList", tvRegisterTrade, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "https://api.example/ac/account/app/certification":
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // Success needs both code "0" and a msg containing 成功; otherwise msg is shown and
                // the form stays. The login bean's status is set to "1" locally, and the result
                // screen opens with request code 100, so its return finishes this screen.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    ToastUtils.showToast(getApplicationContext(), "提交实名认证成功");
                    LoginNewBean loginBean = MyApplication.getLoginBean();
                    if (loginBean != null) {
                        loginBean.setCertificationStatus("1");
                    }
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    intent.putExtra("source", 0);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showToast(getApplicationContext(), resultBean.getMsg());
                }
                break;
            case "https://api.example/ac/account/app/userInfo":
                gson = new Gson();
                item = gson.fromJson(jsonObject.toString(), RealNameUserInfo.class);
                // Only the first entry of data fills the form.
                if (item != null && !item.getData().isEmpty()) {
                    setView(item.getData().get(0));
                }
                break;

            case "https://api.example/ac/user/app/parseIdCardInfo": //身份证识别
                if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                    IDCardBean bean = gson.fromJson(jsonObject.toString(), IDCardBean.class);
                    IDCardBean.IDCard idCard = bean.getData();
                    LogUtil.i("身份证识别", idCard.toString());

                    // legalErtificatesNumber is non-empty only when setView saw login status "2".
                    // In that case a scan with a different number is rejected, and the fields, the
                    // front Base64 and the preview all stay unchanged.
                    if (!TextUtils.isEmpty(legalErtificatesNumber) && !legalErtificatesNumber.equals(idCard.getNum())) {
                        ToastUtils.showToast(ins, "身份证号码与您已验证的号码不一致，暂不支持自助修改身份证号码");
                        return;
                    }
                    // On the OCR path, the preview and the front Base64 are accepted only here.
                    // The region text comes from areaDetail and the detail field from address.
                    Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                    etLegalName.setText(idCard.getName());
                    etLegalErtificatesNumber.setText(idCard.getNum());
                    etLegaAddressDetail.setText(idCard.getAddress());
                    tvLegalErtificatesType.setText("身份证");
                    tagAddress = 1;
                    String areaDetail = idCard.getAreaDetail();
                    tvLegaAddress.setText(areaDetail);
                    strLegalAddressDetail = idCard.getAddress();
                    areaCode = idCard.getAreaCode();
                    // OCR fixes the type to ID card and sets areaCode, which request() then
                    // prefers over the picker until the legal address is picked again.
                    tempLegalType = "1";
                    strLegalPhotoUp = strLegalPhotoUpTemporary;
                } else {
                    // Reached when the OCR response is null or serialises to an empty string. Only
                    // flag 1 users whose saved type is null or "1" get the retry toast.
                    if (flag == 1) {
                        if (item.getData().get(0).getCredentialType() == null || item.getData().get(0).getCredentialType().equals("1")) {
                            ToastUtils.showToast(ins, "无法识别身份证号码，请重新上传！");
                        }
                    }
                }
        }
    }

    /**
     * Verified credential number that later OCR results must match. It is empty unless the login
     * status is "2".
     */
    private String legalErtificatesNumber;

    /**
     * Fills the form from saved data and decides whether the credential can be edited. Type and
     * number stay editable when the saved type is null or empty, the status is null, or the status
     * is "3"; otherwise both are locked, as with type "1" and status "2".
     */
    private void setView(RealNameUserInfo.UserInfo info) {
        //用户基本信息
        etLegalName.setText(info.getName());
        tvRegisterTrade.setText(info.getIndustryName());
        // Stores the saved area code so request() can send it when there is neither an OCR code
        // nor a new pick.
        itemCity1.setCode(info.getAreaCode());
        tradeType=info.getIndustry();
        tempLegalType = info.getCredentialType();
        //没有通过认证，则手动填写，否则引导自行修改
        if (info.getCredentialType() == null || info.getCredentialType().isEmpty() || info.getCertificationStatus() == null || info.getCertificationStatus().equals("3")) {
            tvLegalErtificatesType.setText(TypeUtils.getErtificatesType(info.getCredentialType() == null ? "" : info.getCredentialType()));
            tvLegalErtificatesType.setFocusable(true);
            tvLegalErtificatesType.setClickable(true);
            lyLegalErtificatesType.setFocusable(true);
            lyLegalErtificatesType.setClickable(true);
            etLegalErtificatesNumber.setFocusable(true);
            etLegalErtificatesNumber.setClickable(true);
        } else {
            tvLegalErtificatesType.setText(TypeUtils.getErtificatesType(info.getCredentialType()));
            tvLegalErtificatesType.setFocusable(false);
            tvLegalErtificatesType.setClickable(false);
            lyLegalErtificatesType.setFocusable(false);
            lyLegalErtificatesType.setClickable(false);
            etLegalErtificatesNumber.setFocusable(false);
            etLegalErtificatesNumber.setClickable(false);
        }
        etLegalErtificatesNumber.setText(info.getCredentialNumber());
        if (MyApplication.getLoginBean().getCertificationStatus().equals("2")) {
            legalErtificatesNumber = info.getCredentialNumber();
        } else {
            legalErtificatesNumber = "";
        }
        tvLegaAddress.setText(info.getAreaDetail());
        etLegaAddressDetail.setText(info.getAreaAddress());
        etLegalTel.setText(info.getTelephone());

        String[] imageArrayStr = new String[2];

        imageArrayStr[0] = info.getCredentialFrontSrc();
        imageArrayStr[1] = info.getCredentialRearSrc();

        for (int index = 0; index < imageArrayStr.length; index++) {
            if (imageArrayStr[index] != null && !imageArrayStr[index].isEmpty()) {
                // The file name is the text after the last '/', so ".../img/front.jpg" gives
                // "front.jpg". A string with no '/' is used whole, since pos is then -1.
                int pos = imageArrayStr[index].lastIndexOf("/");
                String fileName = imageArrayStr[index].substring(pos + 1, imageArrayStr[index].length());
                // index 0 is the front and 1 the rear, and tag "1" is what initImage's callback
                // switches on; the downloaded file is encoded there.
                postGetImag(ins, imageArrayStr[index], imageArrayStr[index], index, false, "1", fileName, true, false);
            }
        }
        if (!TextUtils.isEmpty(tempLegalType) && !tempLegalType.equals("1")) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("扫描认证");
        }
        // Installs the callback that receives the downloads started above.
        initImage();
    }

    private void initImage() {
        setImgResultLinsteners(new ImgResults() {
            @Override
            public void getImageFile(File file, String imgUrl, String cover, int index, String tag, String extensionName) {
                // Results that arrive after the screen has begun closing are dropped, because
                // Glide.with on a destroyed activity throws.
                if (ins.isDestroyed() || ins.isFinishing()) return;
                switch (tag) {
                    case "1":
                        switch (index) {
                            case 0://正面
                                strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(file);
                                Glide.with(ins).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                                break;
                            case 1://反面
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                                Glide.with(ins).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoDown);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Front Base64 waiting for OCR. It is copied into strLegalPhotoUp only when an OCR result is
     * accepted.
     */
    private String strLegalPhotoUpTemporary;


    private void callalOCR(String imgBase64) {
        // The response is handled in dataSuccess under the parseIdCardInfo case. If put throws,
        // the request is still sent, without base64Image.
        JSONObject obj = new JSONObject();
        try {
            obj.put("base64Image", imgBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://api.example/ac/user/app/parseIdCardInfo", obj, "https://api.example/ac/user/app/parseIdCardInfo", "0", true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
