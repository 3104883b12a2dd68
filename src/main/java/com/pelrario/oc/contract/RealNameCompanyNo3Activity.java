/*
 * Collects the contact person's details for team certification and submits them together with the
 * company, legal-representative and image data held in the shared MyApplication.companyDetailB
 * cache. onCreate fills the form from that cache, or loads it through initData, and also queries
 * the agreement list. Each response returns through dataSuccess, keyed by the third argument of
 * its requestNet call. setView triggers image downloads, and initImage's callback stores them as
 * base64. next validates the form, merges it and any base64 into the cache, and request sends the
 * result; on success the cache is cleared.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseBean;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.RealNameCompanyDetailB;
import com.pelrario.oc.bean.TeamB;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.custom.LoginMaterialCheckBox;
import com.pelrario.oc.user.WebActivity;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RegexUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.TypeUtils;
import com.pelrario.oc.util.VerifyUtil;
import com.pelrario.oc.util.ViewHolder;
import com.ums.robert.comm.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:联系人信息及企业审核
 */

public class RealNameCompanyNo3Activity extends BaseActivity {

    private static final int CAMERA_REQUESTCODE = 1;
    /**
     * UPDATE and NEWUPDATE hold the same values, 1 and 2, that onCreate and initData compare flag
     * against as literals.
     */
    public static final int NEWUPDATE = 2;
    private static final int PHOTO_REQUESTCODE = 2;
    public static final int UPDATE = 1;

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
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.checkBox)
    LoginMaterialCheckBox checkBox;
    @InjectView(R.id.agreement)
    LinearLayout agreement;
    @InjectView(R.id.tvA)
    TextView tvA;

    private List<CurrencyB> tradeList = new ArrayList<>();
    private MyPopWindows myPopWindow;
    private EjectionPositionPop ejectionPositionPop;
    /**
     * These fields are a snapshot of the form taken by next. tempContactType is kept separately
     * because the certificate-type view shows a display label, while the cache and the request
     * need the code. That code is set by setView, synchronization or a popup pick.
     */
    String strContactErtificatesType, strContactName, strContactErtificatesNumber,
            strContactPhone, strContactTel, strContactAddress, strContactAddressDetail,
            strContactZipcode, strContactEmail,
            tempContactType;
    /**
     * Base64 strings for the licence image and for the front and rear credential images. They are
     * filled by initImage's callback or copied from the cache in setView, and next writes only the
     * non-empty ones back.
     */
    private String strLogoPath, strLegalPhotoUp, strLegalPhotoDown;
    /**
     * flag comes from the launching intent. A value of 1 or 2 makes initData load the stored
     * detail and onCreate fill the form from it, and 1 also makes a successful submit post a
     * finish event. Without the extra, flag stays 0.
     */
    int flag;
    String roleName;
    /**
     * Kept so the image callback can check whether this activity is destroyed or finishing before
     * it writes any fields.
     */
    RealNameCompanyNo3Activity ins;
    /**
     * Stays true until the agreement query returns an empty list, so until then next requires the
     * checkbox to be ticked.
     */
    private boolean haveXy = true;//是否有协议信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = RealNameCompanyNo3Activity.this;
        setContentView(R.layout.activity_real_name_company_no3);
        // The views must be injected before any of the code below touches them.
        ButterKnife.inject(this);
        // Registered in the application's shared activity list and removed again in onDestroy.
        MyApplication.tdActivitylist.add(RealNameCompanyNo3Activity.this);
        // The extra is read only when it is present, so a missing extra leaves flag at 0 rather
        // than setting it to -1.
        if (getIntent().getIntExtra("flag", -1) != -1) {
            flag = getIntent().getIntExtra("flag", -1);
        }
        // With no cached detail, the form is filled later by initData's response. Otherwise the
        // address texts come straight from the cache, and the whole form is filled as well when
        // flag is 1 or 2.
        if (MyApplication.companyDetailB == null) {
            initData();
        } else {
            txContactAddressDetail.setText(MyApplication.companyDetailB.getData().getAreaDetail());
            tvContactAddress.setText(MyApplication.companyDetailB.getData().getAreaName());
            if (flag == 2) {
                setView(MyApplication.companyDetailB.getData());
            } else if (flag == 1) {
                setView(MyApplication.companyDetailB.getData());
            }
        }
        getProtocolByType();
        initView();
        // The popup only has to exist before the certificate-type view is clicked, which is why it
        // can be built after the requests have started.
        initPop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.tdActivitylist.remove(RealNameCompanyNo3Activity.this);
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证");
        roleName = MyApplication.getLoginUser().getRoleName();
        // Office type 6 hides the contact-address row. next then skips that field's empty check,
        // and the hint tells the user the detail field follows the team address.
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            lyContactAddress.setVisibility(View.GONE);
            txContactAddressDetail.setHint("跟团队详细地址同步");
        }
    }


    private void initData() {
        if (getIntent().getIntExtra("flag", -1) != -1) {
            flag = getIntent().getIntExtra("flag", -1);
        }
        // Flags 1 and 2 fetch the stored detail, whose response fills the cache and the form. Any
        // other flag picks one of two endpoints by office type, and the getOfficeAllInfo response
        // only sets the address text.
        if (flag == 1) {
            requestNet("https://api.example/ac/acOfficeInfo/app/getDetail", new JSONObject(),
                    "https://api.example/ac/acOfficeInfo/app/getDetail", "0", true, false);
        } else if (flag == 2) {
            requestNet("https://api.example/ac/acOfficeInfo/app/getDetail", new JSONObject(),
                    "https://api.example/ac/acOfficeInfo/app/getDetail", "0", true, false);
        } else {
            if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
                requestNet("https://api.example/ac/acOfficeInfo/app/selectByOfficeId", new JSONObject(),
                        "https://api.example/ac/acOfficeInfo/app/selectByOfficeId", "0", true, false);
            } else {
                requestNet("https://api.example/ac/acOffice/app/getOfficeAllInfo", new JSONObject(),
                        "https://api.example/ac/acOffice/app/getOfficeAllInfo", "0", true, false);
            }
        }
    }

    /**
     * One handler serves every bound click; view.getId selects the action.
     */
    @OnClick({R.id.tv_back, R.id.tv_synchronous, R.id.tv_contact_ertificates_type, R.id.btn_ok, R.id.checkBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_ok:           //联系人部分提交。

                // next runs only when RepeatClickUtils.repeatClick returns true; otherwise the
                // click is dropped.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }

                next();
                break;

            case R.id.tv_synchronous:
                synchronization();
                break;
            case R.id.tv_contact_ertificates_type:
                // Shows the contact certificate types. popItemClick, under the "contactTypeList"
                // tag, writes the chosen label to this view and its code to tempContactType.
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "contactTypeList", tvContactErtificatesType, "left");
                break;
            case R.id.checkBox:
                // Each click inverts the current checked state.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure, showing a single
     * toast. Only when every check passes does it write into the cached detail and submit it.
     */
    private void next() {
        strContactName = etContactName.getText().toString();
        strContactErtificatesType = tvContactErtificatesType.getText().toString();
        strContactErtificatesNumber = etContactErtificatesNumber.getText().toString();
        strContactPhone = etContactPhone.getText().toString();
        strContactTel = etContactTel.getText().toString();
        strContactAddress = tvContactAddress.getText().toString();
        strContactAddressDetail = txContactAddressDetail.getText().toString();
        strContactZipcode = etContactZipcode.getText().toString();
        strContactEmail = etContactEmail.getText().toString();

        // Only the 身份证 type gets a format check on the number, and the wording of the toast
        // depends on the office type. Other types only need a non-empty number.
        if ("身份证".equals(strContactErtificatesType)) {
            if (!VerifyUtil.IDCardValidate(strContactErtificatesNumber)) {
                if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
                    Toast.makeText(this, "请输入正确的证件号码！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请输入正确的联系人身份证号码!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        if (checkToast(strContactName, "联系人姓名")) {
            return;
        }
        if (checkToast(strContactErtificatesType, "联系人证件类型")) {
            return;
        }
        if (checkToast(strContactErtificatesNumber, "联系人证件号")) {
            return;
        }
        if (checkToast(strContactPhone, "联系人手机号码")) {
            return;
        }
        // The mobile number must be non-empty and must match RegexUtils.isMobileNO. Telephone and
        // zip code get no check at all.
        if (!RegexUtils.isMobileNO(strContactPhone)) {
            Toast.makeText(this, "请输入正确的联系人手机号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyApplication.getChangeOfficeB().getOfficeType() != 6) {
            if (checkToast(strContactAddress, "联系人通讯地址")) {
                return;
            }
        }
        if (checkToast(strContactAddressDetail, "联系人详细地址")) {
            return;
        }
        // Email is optional and is format-checked only when it is non-empty.
        if (!TextUtils.isEmpty(strContactEmail)) {
            if (!RegexUtils.isEmail(strContactEmail)) {
                Toast.makeText(this, "请输入正确的邮件地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (haveXy && !checkBox.isChecked()) {
            Toast.makeText(this, "请仔细阅读协议并同意！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache may still be null if initData's response has not arrived yet, so the submit
        // stops here with a toast.
        if (MyApplication.companyDetailB == null) {
            showToast("团队信息未加载，请稍后重试");
            return;
        }
        // The form values are merged into the cached bean itself, so the company and
        // legal-representative fields from the earlier pages are kept for the request.
        RealNameCompanyDetailB.DataBean data = MyApplication.companyDetailB.getData();
        data.setContactName(strContactName);
        // The stored value is the code held in tempContactType, not the label shown in the view.
        data.setContactCredentialType(tempContactType);
        data.setContactCredentialNumber(strContactErtificatesNumber);
        data.setContactMobile(strContactPhone);
        data.setContactTelephone(strContactTel);
        data.setAreaName(strContactAddress);
        data.setAreaDetail(strContactAddressDetail);
        data.setContactZip(strContactZipcode);
        data.setContactEmail(strContactEmail);

        // Each image keeps the base64 already in the cache unless a download produced a new
        // string.
        if (!TextUtils.isEmpty(strLogoPath)) {
            data.setLicenseBase64(strLogoPath);
        }
        if (!TextUtils.isEmpty(strLegalPhotoUp)) {
            data.setCredentialFrontBase64(strLegalPhotoUp);
        }
        if (!TextUtils.isEmpty(strLegalPhotoDown)) {
            data.setCredentialRearBase64(strLegalPhotoDown);
        }
        MyApplication.companyDetailB.setData(data);
        request(MyApplication.companyDetailB);
    }

    /**
     * Returns true when the field is empty, meaning the caller must stop; title is used only in
     * the toast text.
     */
    private boolean checkToast(String str, String title) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(getApplicationContext(), title + "不能为空!");
            return true;
        } else
            return false;
    }

    private void request(RealNameCompanyDetailB realNameCompanyDetailB) {
        // Builds the certification body from the merged cache. Company and legal-representative
        // fields come from the earlier pages, contact fields from next, the office id from the
        // current office, and the three base64 images come last. areaCode and contactAreaCode both
        // take getAreaId, while contactAddress carries the area name.
        RealNameCompanyDetailB.DataBean data = realNameCompanyDetailB.getData();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyName", data.getCompanyName());
            jsonObject.put("taxId", data.getTaxId());
            jsonObject.put("areaCode", data.getAreaId());
            jsonObject.put("areaDetail", data.getAreaDetail());
            // industry is left out of the body for the role named 往来系统资金方.
            if (!"往来系统资金方".equals(roleName)) {
                jsonObject.put("industry", data.getIndustry());
            }
            jsonObject.put("name", data.getLegalName());
            jsonObject.put("credentialType", data.getCredentialType());
            jsonObject.put("credentialNumber", data.getCredentialNumber());
            jsonObject.put("mobile", data.getMobile());
            jsonObject.put("telephone", data.getTelephone());
            jsonObject.put("contactName", data.getContactName());
            jsonObject.put("contactCredentialType", data.getContactCredentialType());
            jsonObject.put("contactCredentialNumber", data.getContactCredentialNumber());
            jsonObject.put("contactMobile", data.getContactMobile());
            jsonObject.put("contactTelephone", data.getContactTelephone());
            jsonObject.put("officeId", MyApplication.getChangeOfficeB().getId());
            jsonObject.put("contactAreaCode", data.getAreaId());
            jsonObject.put("contactAddress", data.getAreaName());
            jsonObject.put("contactZip", data.getContactZip());
            jsonObject.put("contactEmail", data.getContactEmail());
            //base64文件
            jsonObject.put("licenseSrc", data.getLicenseBase64());
            jsonObject.put("credentialFrontSrc", data.getCredentialFrontBase64());
            jsonObject.put("credentialRearSrc", data.getCredentialRearBase64());
            requestNet("https://api.example/ac/account/app/officeCertification", jsonObject,
                    "https://api.example/ac/account/app/officeCertification", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initPop() {
        ejectionPositionPop = new EjectionPositionPop(RealNameCompanyNo3Activity.this) {
            @Override
            protected void convertView(ViewHolder holder, Object item, String tag) {
                // Every listed tag renders the item's currency text into tv_text, but only
                // "contactTypeList" has a case in popItemClick.
                switch (tag) {
                    case "legalTypeList":
                    case "contactTypeList":
                        TextView tvText = holder.getView(R.id.tv_text);
                        CurrencyB currencyB = (CurrencyB) item;
                        tvText.setText(currencyB.getCurrency());
                        break;
                    case "tradeList":
                        TextView tvText2 = holder.getView(R.id.tv_text);
                        CurrencyB currencyB2 = (CurrencyB) item;
                        tvText2.setText(currencyB2.getCurrency());
                        break;

                }
            }

            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String tag) {
                CurrencyB currencyB = null;
                switch (tag) {
                    case "contactTypeList":
                        // The same list used by showPop is fetched again and indexed by position,
                        // so both calls must return the items in the same order.
                        currencyB = (CurrencyB) TypeUtils.getClientCustList("2").get(position);
                        tvContactErtificatesType.setText(currencyB.getCurrency());
                        tempContactType = currencyB.getValue();
                        break;
                }
            }
        };
    }

    private void setView(RealNameCompanyDetailB.DataBean data) {
        // The certificate-type view shows the label that TypeUtils.getErtificatesType gives for
        // the code, while tempContactType keeps the code itself for next.
        tempContactType = data.getContactCredentialType();
        etContactName.setText(data.getContactName());
        tvContactErtificatesType.setText(TypeUtils.getErtificatesType(data.getContactCredentialType()));
        etContactErtificatesNumber.setText(data.getContactCredentialNumber());
        etContactPhone.setText(data.getContactMobile());
        etContactTel.setText(data.getContactTelephone());
        tvContactAddress.setText(data.getAreaName());
        txContactAddressDetail.setText(data.getAreaDetail());
        etContactZipcode.setText(data.getContactZip());
        etContactEmail.setText(data.getContactEmail());

        String imagePath = data.getLicenseSrc();

        //营业执照
        if (imagePath != null) {
            // The file name passed is the text after the last "/": for example, "a/b/lic.jpg"
            // gives "lic.jpg". A path without "/" is used whole, because lastIndexOf returns -1
            // and substring then starts at 0.
            postGetImag(this, imagePath, imagePath, 0, false,
                    "1", imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length()), true, false);
        }
        //法人证件
        if (StringUtil.isEmpty(data.getCredentialFrontBase64()) || StringUtil.isEmpty(data.getCredentialRearBase64())) {
            String imgDownPathCredCompany1 = data.getCredentialFrontSrc();
            String imgDownPathCredCompany2 = data.getCredentialRearSrc();
            String[] params = {imgDownPathCredCompany1, imgDownPathCredCompany2};
            for (int i = 0; i < params.length; i++) {
                if (params[i] != null && !params[i].isEmpty()) {
                    int start = params[i].lastIndexOf("/");
                    String fileName = params[i].substring(start + 1, params[i].length());
                    postGetImag(this, params[i], params[i], i, false, "2", fileName, true, false);
                }
            }
            initImage();
        } else {
            strLegalPhotoUp = data.getCredentialFrontBase64();
            strLegalPhotoDown = data.getCredentialRearBase64();
        }
    }

    private void initImage() {
        // Registers the BaseActivity callback for downloaded files. Type "1" is the licence, and
        // type "2" holds the credentials, split by num. Files that arrive after the activity is
        // finishing or destroyed are ignored.
        setImgResultLinsteners(new BaseActivity.ImgResults() {
            @Override
            public void getImageFile(File file, String imgUrl, String url, int num, String type, String fileName) {
                if (!ins.isDestroyed() && !ins.isFinishing()) {
                    switch (type) {
                        case "1":
                            strLogoPath = Base64ConvertBitmap.fileToBase64(file);
                            break;
                        case "2":
                            switch (num) {
                                case 0:
                                    strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(file);
                                    break;
                                case 1:
                                    strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                                    break;
                            }
                            break;
                    }

                }
            }
        });
    }

    BaseBean resultBean;
    Gson gson = new Gson();

    /**
     * The url cases match the third argument each requestNet call in this class passes, including
     * the tag "getProtocolByType".
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        switch (url) {
            case "https://api.example/ac/account/app/officeCertification"://团队认证
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // Success requires code "0" and a message containing 成功; anything else shows the
                // server's msg.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                    // Clearing the cache makes the next visit reload the detail, and the office's
                    // certification status is set to "1" locally.
                    MyApplication.companyDetailB = null;
                    showToast("提交成功！");
                    MyApplication.getChangeOfficeB().getOfficeInfo().setCertificationStatus("1");
                    if (flag == 1) {//由RealNameCompanyDetail页面跳转过来的数据，则通知其关闭。
                        EventBus.getDefault().post(new MessagesBean("RealNameCompanyDetail_Finish"));
                    }

                    Intent intent = new Intent(RealNameCompanyNo3Activity.this, AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    // Request code 100 pairs with onActivityResult, which finishes this screen
                    // when the result is also 100.
                    startActivityForResult(intent, 100);
                    finish();
                } else {
                    String msg = JsonUtils.getStr(jsonObject, "msg");
                    showToast(msg);
                }
                cpd.dismiss();
                break;
            //获得认证信息
            case "https://api.example/ac/acOffice/app/getOfficeAllInfo":
                gson = new Gson();
                TeamB teamB = gson.fromJson(jsonObject.toString(), TeamB.class);//仅获取通讯地址
                tvContactAddress.setText(teamB.getData().getOfficeInfo().getAreaName());
                break;
            case "https://api.example/ac/acOfficeInfo/app/getDetail":
                gson = new Gson();
                // Replaces the cache with the fetched detail, then fills the form from it.
                MyApplication.companyDetailB = gson.fromJson(jsonObject.toString(), RealNameCompanyDetailB.class);
                setView(MyApplication.companyDetailB.getData());
                break;
            case "https://api.example/ac/account/app/certification":
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // Uses the same success test as the officeCertification case, but updates the
                // login bean's status instead of clearing the cache.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    //认证成功，更新缓存中的认证状态。
                    ToastUtils.showToast(getApplicationContext(), "提交团队认证成功");
                    LoginNewBean loginBean = MyApplication.getLoginBean();
                    if (loginBean != null) {
                        loginBean.setCertificationStatus("1");
                    }
                    Intent intent = new Intent(RealNameCompanyNo3Activity.this, AuthenticationResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    //认证失败，更新提示信息
                    ToastUtils.showToast(getApplicationContext(), resultBean.getMsg());
                }
                break;

            case "getProtocolByType"://协议
                Log.e("成功", jsonObject.toString());
                if (jsonObject != null) {
                    BaseResult<List<Map<String, Object>>> baseResult = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                    }.getType());
                    List<Map<String, Object>> data = baseResult.getData();
                    if (baseResult.getCode().equals("0")) {
                        // With no agreements, haveXy becomes false so that next no longer demands
                        // the tick, and the row is hidden.
                        if (baseResult.getData() == null || baseResult.getData().size() <= 0) {
                            haveXy = false;
                            agreement.setVisibility(View.GONE);
                            break;//无协议，跳过
                        } else {
                            agreement.setVisibility(View.VISIBLE);
                        }
                        //获取有几份协议，生成text内容和字符位置
                        String content = "我已同意";
                        final List<Integer> spans = new ArrayList<>();
                        // Builds "我已同意《A》、《B》" and records, as pairs in spans, the start and end
                        // offsets of each name without its brackets. For names A and B: the first
                        // start is 5; after "《A》、" the length is 8, so the end is 6; the second
                        // start is 9; the final length is 11, so the end is 10. That gives spans =
                        // [5,6,9,10].
                        for (int i = 0; i < baseResult.getData().size(); ) {
                            // The +1 skips the opening 《.
                            spans.add(content.length() + 1);
                            String s = "《" + baseResult.getData().get(i).get("name") + "》";
                            i++;
                            if (i != baseResult.getData().size()) {
                                content += s + "、";
                            } else {
                                content += s;
                            }
                            if (i != baseResult.getData().size()) {
                                // The end backs over "》、" (two characters) for an inner name and
                                // over "》" alone for the last one.
                                spans.add(content.length() - 2);
                            } else {
                                spans.add(content.length() - 1);
                            }
                        }
                        SpannableStringBuilder style = new SpannableStringBuilder(content);
                        //设置部分文字点击事件
                        for (int i = 0; i < spans.size(); i++) {
                            // Each odd index closes a start/end pair. x is that pair's protocol
                            // index, i/2 (1→0, 3→1), and the protocol's url is read only when the
                            // link is clicked.
                            if (i % 2 != 0) {
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4D90E7"));
                                style.setSpan(foregroundColorSpan, spans.get(i - 1), spans.get(i), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                                final int x = i > 1 ? i / 2 : 0;
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Intent intent = new Intent(RealNameCompanyNo3Activity.this, WebActivity.class);
                                        intent.putExtra("title", "");
                                        intent.putExtra("url", "https://api.example" + baseResult.getData().get(x).get("url").toString());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);    //去掉下划线
                                    }
                                };
                                style.setSpan(clickableSpan, spans.get(i - 1), spans.get(i), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // LinkMovementMethod is what lets touches on the text reach
                        // ClickableSpan.onClick.
                        tvA.setMovementMethod(LinkMovementMethod.getInstance());
                        tvA.setText(style);
                    }
                }
                break;
        }
    }

    /**
     * Closes this screen with result 100 only when the screen opened with request 100 also returns
     * 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && requestCode == 100) {
            setResult(100);
            finish();
        }
    }

    /**
     * Copies the legal representative's name, certificate type, number, mobile and telephone into
     * the contact fields, and sets tempContactType to that certificate code. Address, zip and
     * email stay unchanged.
     */
    private void synchronization() {//点击跟法定代表人信息同步按钮
        if (MyApplication.companyDetailB == null) {
            showToast("团队信息未加载，请稍后重试");
            return;
        }
        RealNameCompanyDetailB.DataBean data = MyApplication.companyDetailB.getData();
        etContactName.setText(data.getLegalName());
        tvContactErtificatesType.setText(TypeUtils.getErtificatesType(data.getCredentialType()));
        etContactErtificatesNumber.setText(data.getCredentialNumber());
        etContactPhone.setText(data.getMobile());
        etContactTel.setText(data.getTelephone());
        tempContactType = data.getCredentialType();
    }

    /**
     * 查询协议
     */
    public void getProtocolByType() {
        // Asks for type "1" agreements. The "getProtocolByType" response in dataSuccess shows or
        // hides the agreement row, sets haveXy and builds the clickable agreement text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://api.example/app/fb/getProtocolByType", jsonObject, "getProtocolByType", "0", true, true);
    }
}
