/*
 * Collects a legal person's details for real-name certification and submits them to the server.
 * Fields are prefilled from the ID-card recognition result and photo paths passed in the intent.
 * Both photos are compressed and base64-encoded in the background. Certificate type, address,
 * industry and bank are chosen from popups filled by network replies. Every reply comes back
 * through dataSuccess, keyed by the tag given to requestNet, which either feeds a popup, opens or
 * refreshes the address picker, or handles the submit result. Shared fields carry state between
 * those steps: tagAddress says which address the picker fills, and isShowCity says whether a city
 * reply opens a new picker or updates the open one. next() validates in a fixed order and only
 * then calls request().
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.pelrario.oc.bean.IDCardBean;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.OpenAccountBank;
import com.pelrario.oc.bean.RegionB;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.pelrario.oc.custom.LoginMaterialCheckBox;
import com.pelrario.oc.custom.picket.AddressPickerPopWin;
import com.pelrario.oc.custom.picket.LoopScrollListener;
import com.pelrario.oc.user.WebActivity;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.util.LogUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.TypeUtils;
import com.pelrario.oc.util.VerifyUtil;
import com.pelrario.oc.util.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证page1
 */
public class RealNamePersonalContentActivity extends BaseActivity {

    @InjectView(R.id.tv_text)
    TextView tvRight;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    @InjectView(R.id.tv_legal_address)
    TextView tvLegaAddress;
    @InjectView(R.id.tv_register_trade)
    TextView tvRegisterTrade;
    @InjectView(R.id.et_legal_address_detail)
    EditText etLegaAddressDetail;
    @InjectView(R.id.ly_legal_tel)
    LinearLayout lyLegalTel;
    @InjectView(R.id.et_legal_tel)
    EditText etLegalTel;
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
    @InjectView(R.id.checkBox)
    LoginMaterialCheckBox checkBox;
    @InjectView(R.id.tv_a)
    TextView tvA;
    @InjectView(R.id.agreement)
    LinearLayout agreement;
    String strLegelName;//法人姓名
    String tempLegalType;//法人证件类型--后台要求的传值类型是value
    String strLegalErtificatesType;//法人证件类型--通过转换显示的类型是label
    String strLegalErtificatesNumber;//法人证件号码
    String tradeType;//行业
    String strLegalTel;//法人电话
    String strLegalAddressDetail;//法人地址
    String strContactBankAccount;//联系人银行账号
    String strContactOpenBank;//开户行
    String stretContactBankAddress;//开户行地址
    String strContactBankName;//联系人银行名称
    private String areaCode;//地区编码

    /**
     * Bank entries from the latest dictionary reply; popItemClick indexes into it by the tapped
     * row position.
     */
    private List<OpenAccountBank.Data> openAccountBankData;
    private EjectionPositionPop ejectionPositionPop;
    /**
     * Base64 of the compressed front photo. It is null until compression succeeds, and next()
     * refuses to submit while it is empty.
     */
    private String strLegalPhotoUp;
    private String strLegalPhotoDown;
    /**
     * Reference to this activity, used inside the picker callback to write the chosen regions and
     * clear areaCode.
     */
    RealNamePersonalContentActivity ins;
    RegionB.DataBean itemProvice1;
    /**
     * Starts as an empty bean rather than null, so request() can read its code even before any
     * city has been picked.
     */
    RegionB.DataBean itemCity1 = new RegionB.DataBean();
    RegionB.DataBean itemProvice2, itemCity2;
    /**
     * Which field the address picker fills: 1 is the legal-person address and 2 is the bank
     * address. With the starting -1, a completed pick is ignored.
     */
    private int tagAddress = -1;
    private List<CurrencyB> tradeList = new ArrayList<>();
    /**
     * Stays true unless the protocol reply lists no agreements; while it is true, next() requires
     * the checkbox to be ticked.
     */
    private boolean haveXy = true;
    List<CurrencyB> typeCustList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        setContentView(R.layout.activity_real_name_personal_content);
        // Must follow setContentView, because inject looks up the layout's views, and must precede
        // initData, which writes into them.
        ButterKnife.inject(this);
        // Registers in the app-wide activity list; onDestroy removes it again.
        MyApplication.grActivitylist.add(this);
        // initData starts the protocol request. initPop runs afterwards, which works because the
        // popup is only needed once a user click or a later reply shows it.
        initData();

        title();
        initPop();
        initEdittext();
    }

    /**
     * Starts compressing both photos from the intent paths and, when a recognition result is
     * present, prefills name, number, address and type from it.
     */
    private void initData() {

        //信息识别
        IDCardBean idCardBean = (IDCardBean) getIntent().getSerializableExtra("idCardBean");
        //读取身份证照片，转化base64
        imageCompres(getIntent().getStringExtra("absolutePathUp"),"0");
        // Compression finishes asynchronously, so the photo fields may still be null if the user
        // submits very quickly.
        imageCompres(getIntent().getStringExtra("absolutePathDown"),"1");
        if (idCardBean != null){
            IDCardBean.IDCard data = idCardBean.getData();
            LogUtil.i("身份证识别",data.toString());
            etLegalName.setText(data.getName());
            etLegalErtificatesNumber.setText(data.getNum());
            etLegaAddressDetail.setText(data.getAddress());
            // With a recognised card, the shown label is ID card, the matching value in
            // tempLegalType is "1", and the card's area code is kept so request() sends it unless
            // the user later picks a city.
            tvLegalErtificatesType.setText("身份证");
            tagAddress = 1;
            tvLegaAddress.setText(data.getAreaDetail());
            strLegalAddressDetail = data.getAddress();
            areaCode = data.getAreaCode();
            tempLegalType = "1";
        }
        getProtocolByType();
    }

    @OnClick({R.id.tv_back, R.id.btn_ok, R.id.tv_legal_ertificates_type, R.id.ly_contact_bank_address,
            R.id.tv_contact_open_bank, R.id.tv_legal_address, R.id.ly_register_trade, R.id.checkBox})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. These are the same ids the injector hooks to this
        // method.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_legal_ertificates_type:
                // Shows the list of certificate types; popItemClick fetches the same list again
                // and reads the chosen entry by position.
                ejectionPositionPop.showPop(TypeUtils.getClientCustList("2"), "legalTypeList", tvLegalErtificatesType, "left");

                break;
            case R.id.tv_legal_address://法人地址
                // tagAddress must be set before the request so the picker callback knows which
                // field to fill. isShowCity is set so the first city reply opens the picker.
                tagAddress = 1;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.ly_register_trade:
                getIndustry();
                break;
            case R.id.tv_contact_open_bank://开户行
                requestDictAry();
                break;
            case R.id.ly_contact_bank_address:
                tagAddress = 2;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.btn_ok:
                // Submission proceeds only when RepeatClickUtils.repeatClick() returns true;
                // otherwise the click is dropped.
                if (!RepeatClickUtils.repeatClick()) {
                    break;
                }
                next();
                break;
            case R.id.checkBox:
                // Sets the checked state to the opposite of its current value.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    /**
     * Reads the current text of every input into the string fields, then validates in order. The
     * first failing check shows a toast and returns, so only one message appears per tap. The
     * phone number loses its grouping space here, because initEdittext inserts one while typing.
     */
    private void next() {

        //法人信息
        strLegelName = etLegalName.getText().toString();
        strLegalErtificatesType = tvLegalErtificatesType.getText().toString();
        strLegalErtificatesNumber = etLegalErtificatesNumber.getText().toString();
        strLegalAddressDetail = etLegaAddressDetail.getText().toString().trim();
        strLegalTel = etLegalTel.getText().toString().replace(" ", "");

        //联系人信息
        strContactBankAccount = etContactBankAccount.getText().toString();
        strContactOpenBank = tvContactOpenBank.getText().toString();
        stretContactBankAddress = tvContactBankAddress.getText().toString();
        strContactBankName = etContactBankName.getText().toString();
        if (checkToast(strLegelName, "真实姓名")) return;
        if (checkToast(strLegalErtificatesType, "证件类型")) return;
        if (checkToast(strLegalErtificatesNumber, "证件号")) return;
        // For certificate type value "2", the number must be 4 to 25 characters inclusive: "ABC"
        // (3) is rejected and a 25-character number is accepted. Other types skip this length
        // rule.
        if (tempLegalType.equals("2")){
           if ((strLegalErtificatesNumber.length()<4)||(strLegalErtificatesNumber.length()>25)){
               showToast("请输入正确的证件号码！");
               return;
           }
        }
        if (checkToast(tvLegaAddress.getText().toString().trim(), "所在地")) return;
        if (checkToast(strLegalAddressDetail, "详细地址")) return;
        // The ID-number checksum check runs only when the shown type label is the ID-card label;
        // other types skip it.
        if ("身份证".equals(strLegalErtificatesType) && !VerifyUtil.IDCardValidate(strLegalErtificatesNumber)) {
            Toast.makeText(this, "请输入正确的身份证号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blocks submission until both photos have been compressed and encoded. A failed
        // compression leaves the field null, so this check then keeps failing.
        if (checkToast(strLegalPhotoUp, "证件正面照")) return;
        if (checkToast(strLegalPhotoDown, "证件反面照")) return;
        if (haveXy){
            if (!checkBox.isChecked()) {
                Toast.makeText(this, "请仔细阅读协议并同意！", Toast.LENGTH_SHORT).show();
               return;
            }
        }

        request();
    }

    /**
     * Returns true after showing "<title>不能为空!" when content is null or empty, because
     * TextUtils.isEmpty treats both as empty. Callers return immediately on true. A string of
     * spaces is not empty and passes.
     */
    private boolean checkToast(String content, String title) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), title + "不能为空!");
            return true;
        }
        return false;
    }

    private void initPop() {
        // One popup instance serves every list. The tag passed to showPop picks how a row is drawn
        // in convertView and what a tap does in popItemClick, so each tag used with showPop needs
        // a case in both.
        ejectionPositionPop = new EjectionPositionPop(this) {

            @Override
            protected void convertView(ViewHolder viewHolder, Object item, String tag) {
                switch (tag) {
                    case "legalTypeList"://法人证件
                    case "contactTypeList"://联系人证件
                        String itemCurrency = ((CurrencyB) item).getCurrency();
                        TextView textView = viewHolder.getView(R.id.tv_text);
                        textView.setText(itemCurrency);
                        break;
                    case "openAccountBankData":
                        String itemLabel = ((OpenAccountBank.Data) item).getLabel();
                        TextView textView1 = viewHolder.getView(R.id.tv_text);
                        textView1.setText(itemLabel);
                        break;
                    case "tradeList":
                        String currency = ((CurrencyB) item).getCurrency();
                        TextView textView2 = viewHolder.getView(R.id.tv_text);
                        textView2.setText(currency);
                        break;
                }
            }

            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String tag) {
                switch (tag) {
                    case "legalTypeList":
                        // This assumes TypeUtils.getClientCustList("2") returns the list in the
                        // same order as when the popup was shown. The label is shown, and the
                        // value is kept for the request body.
                        CurrencyB currencyB = TypeUtils.getClientCustList("2").get(position);
                        tvLegalErtificatesType.setText(currencyB.getCurrency());
                        tempLegalType = currencyB.getValue();
                        break;
                    case "openAccountBankData":
                        // Ignores taps if the bank list has been cleared or never arrived, so
                        // get(position) cannot run on an empty list.
                        if (openAccountBankData == null || openAccountBankData.isEmpty()) {
                            return;
                        }
                        openAccountBankItem = openAccountBankData.get(position);
                        tvContactOpenBank.setText(openAccountBankItem.getLabel());
                        break;
                    case "tradeList":
                        CurrencyB tradeItem = tradeList.get(position);
                        tvRegisterTrade.setText(tradeItem.getCurrency());
                        // The industry value sent in request() is set only here, so it stays null
                        // until the user picks from the industry popup.
                        tradeType = tradeItem.getValue();
                        break;
                }
            }
        };
    }

    /**
     * 行业
     */
    private void getIndustry() {
        // Sends an empty body. The reply's tag matches the industry case in dataSuccess, which
        // builds tradeList and shows the popup.
        JSONObject json = new JSONObject();
        requestNet("https://oc.example/common/enums/commmon/industry", json, "https://oc.example/common/enums/commmon/industry"
                , "0"
                , true, false);
    }

    /**
     * Builds the certification body from the values next() just read. It sends the type value
     * (tempLegalType), not the label shown on screen. Android's JSONObject.put drops a key whose
     * value is null, so an unpicked industry or a missing area code is simply left out of the
     * body.
     */
    private void request() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", strLegelName);
            jsonObject.put("credentialType", tempLegalType);
            jsonObject.put("credentialNumber", strLegalErtificatesNumber);
            jsonObject.put("industry", tradeType);
            // A code from the recognised ID card takes precedence until the user picks a city
            // for the legal-person address in the picker.
            if(!TextUtils.isEmpty(areaCode)) {
                jsonObject.put("areaCode", areaCode);
            }else{
                if (itemCity1 != null) {
                    jsonObject.put("areaCode", itemCity1.getCode());

                }

            }
            jsonObject.put("areaDetail", strLegalAddressDetail);
            jsonObject.put("telephone", strLegalTel);
            jsonObject.put("credentialFrontSrc", strLegalPhotoUp);
            jsonObject.put("credentialRearSrc", strLegalPhotoDown);
            LogUtil.i(jsonObject.toString());

            // The tag is the same string as the endpoint, which is how dataSuccess routes the
            // reply to the certification case.
            requestNet("https://oc.example/ac/account/app/certification", jsonObject, "https://oc.example/ac/account/app/certification", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the most recent certification reply parsed in dataSuccess.
     */
    BaseBean resultBean;

    /**
     * 请求省
     */
    private void requestProvince(String parentId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", parentId);

            requestNet("https://oc.example/ac/account/app/getProviceListByCountry", jsonObject, "https://oc.example/ac/account/app/getProviceListByCountry", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the cities of one province. In dataSuccess, isShowCity decides whether the reply
     * opens the picker or updates the one already showing.
     */
    private void requestCity(String parentId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", parentId);

            requestNet("https://oc.example/ac/account/app/getCityListByProvice", jsonObject, "https://oc.example/ac/account/app/getCityListByProvice", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reused across requests; the province and city replies clear and refill these same lists
     * before they are handed to the picker.
     */
    List<RegionB.DataBean> listPri = new ArrayList<>();
    List<RegionB.DataBean> listCity = new ArrayList<>();
    private AddressPickerPopWin pickerPopWin;
    private boolean isShowCity = true;

    /**
     * 地址选择弹窗
     */
    private void showAddressPicker(List<RegionB.DataBean> listPri, List<RegionB.DataBean> listCity) {
        pickerPopWin = new AddressPickerPopWin
                .Builder(this, new AddressPickerPopWin.OnAddressPickListener() {
            @Override
            public void onAddressPickCompleted(RegionB.DataBean itemProvice, RegionB.DataBean itemCity, int posProvice, int posCity) {
                StringBuffer sb = new StringBuffer();
                sb.append(itemProvice.getName());
                sb.append("省");
                sb.append(itemCity.getName());
                if (tagAddress == 1) {
                    ins.itemProvice1 = itemProvice;
                    ins.itemCity1 = itemCity;
                    // Clearing areaCode makes request() send the picked city's code instead of the
                    // one from the recognised card.
                    ins.areaCode = null;
                    tvLegaAddress.setText(sb.toString());
                } else if (tagAddress == 2) {
                    // For the bank address, the picked regions are stored in the second pair of
                    // fields and the text is set, but tvLegaAddress is left untouched.
                    tvContactBankAddress.setText(sb.toString());
                    ins.itemProvice2 = itemProvice;
                    ins.itemCity2 = itemCity;
                }

            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#1296db"))//color of confirm button
                .setList(listPri,listCity)
                .build();

        pickerPopWin.showPopWin(this);

        // Scrolling to another province sets isShowCity to false before requesting its cities. The
        // reply then refreshes the open picker's city column instead of opening a second picker.
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean itemProvice, int posProvice) {
                isShowCity = false;
                requestCity(itemProvice.getCode());

            }
        });

    }

    /**
     * Requests the dictionary of type acct_bank_code. The reply fills openAccountBankData and
     * shows the bank popup only when the list is non-empty.
     */
    private void requestDictAry() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dicttype", "acct_bank_code");

            requestNet("https://oc.example/ac/account/app/getDictAry", jsonObject, "https://oc.example/ac/account/app/getDictAry", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    Gson gson = new Gson();
    /**
     * The bank entry last picked in the popup; it stays null until a pick is made.
     */
    OpenAccountBank.Data openAccountBankItem = null;

    /**
     * 访问后台数据回调
     *
     * @param jsonObject
     * @param tag
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {
        // Routes each reply by the tag given to requestNet. Every endpoint call here passes its
        // own endpoint string as the tag, while the protocol call uses a plain name.
        switch (tag) {
            case "https://oc.example/ac/account/app/certification":
                resultBean = gson.fromJson(jsonObject.toString(), BaseBean.class);
                // Success needs both code "0" and a message containing "成功"; any other reply shows
                // its message as a toast.
                if (resultBean.getCode().equals("0") && resultBean.getMsg().contains("成功")) {
                    ToastUtils.showToast(getApplicationContext(), "提交实名认证成功");
                    //设置状态
                    LoginNewBean loginBean = MyApplication.getLoginBean();
                    if (loginBean != null) {
                        // Marks the cached login as certification status "1" so other screens
                        // reading the login bean see the change.
                        loginBean.setCertificationStatus("1");
                    }
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    intent.putExtra("source", 0);
                    intent.putExtra("type", 1);
                    // Request code 100 pairs with onActivityResult, which closes this screen when
                    // the result page also returns 100.
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showToast(getApplicationContext(), resultBean.getMsg());
                }
                break;
            case "https://oc.example/ac/account/app/getProviceListByCountry":
                RegionB regionB = gson.fromJson(jsonObject.toString(), RegionB.class);
                if (regionB.getCode().equals("0")) {
                    listPri.clear();
                    listPri.addAll(regionB.getData());

                    if (!regionB.getData().isEmpty()) {
                        // Chains the city request for the first province so the picker opens with
                        // both columns filled. An empty province list stops the chain and no
                        // picker opens.
                        requestCity(regionB.getData().get(0).getCode());
                    }

                } else {
                    ToastUtils.showToast(getApplicationContext(), regionB.getMsg());
                }
                break;
            case "https://oc.example/ac/account/app/getCityListByProvice":
                RegionB cityB = gson.fromJson(jsonObject.toString(), RegionB.class);
                if (cityB.getCode().equals("0")) {
                    listCity.clear();
                    listCity.addAll(cityB.getData());

                    if (isShowCity){
                        isShowCity = false;
                        showAddressPicker(listPri, listCity);
                    }else{
                        // An empty city list is not pushed into the open picker, so the picker
                        // keeps its previous city column.
                        if (pickerPopWin != null&&listCity.size()>0) {
                            pickerPopWin.setCity(listCity);
                        }
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), cityB.getMsg());
                }
                break;

            case "https://oc.example/ac/account/app/getDictAry":
                OpenAccountBank openAccountBank = gson.fromJson(jsonObject.toString(), OpenAccountBank.class);
                if (openAccountBank.getCode().equals("0")) {


                    // An empty bank list neither updates openAccountBankData nor shows a popup, so
                    // the tap has no visible effect.
                    if (!openAccountBank.getData().isEmpty()) {
                        openAccountBankData = openAccountBank.getData();
                        ejectionPositionPop.showPop(openAccountBankData, "openAccountBankData", tvContactOpenBank, "left");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), openAccountBank.getMsg());
                }
                break;
            case "https://oc.example/common/enums/commmon/industry":
                try {
                    // Turns each key/value pair of the data object into one CurrencyB. The list
                    // order follows the JSONObject's key iteration. A missing data object or a
                    // non-string value lands in the catch, and no popup is shown.
                    JSONObject data = jsonObject.getJSONObject("data");


                    Iterator<String> keys = data.keys();

                    //清空原有数据
                    tradeList.clear();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = data.getString(key);
                        LogUtil.i("teamTypeList", "key:" + key + ",value:" + value);
                        CurrencyB currencyB = new CurrencyB(value, key);
                        tradeList.add(currencyB);
                    }

                    ejectionPositionPop.showPop(tradeList
                            , "tradeList", tvRegisterTrade, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "getProtocolByType":
                Log.e("成功", jsonObject.toString());
                if (jsonObject != null) {
                    BaseResult<List<Map<String, Object>>> userBean = gson.fromJson(jsonObject.toString(),
                            new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                            }.getType());
                    // A non-"0" code leaves the agreement row as the layout defines it and haveXy
                    // unchanged.
                    if (userBean.getCode().equals("0")) {
                        userBean.getData();
                        if (userBean.getData() != null && userBean.getData().size() > 0) {
                            //有协议更改页面
                            agreement.setVisibility(View.VISIBLE);
                            // Builds "我已同意《A》、《B》" and records a start/end offset pair for each
                            // name, covering the name without its brackets. For names A and B:
                            // start 5, text length 8, end 6 gives "A"; then start 9, text length
                            // 11, end 10 gives "B". A trailing "、" follows every name except the
                            // last, which is why the end offset is length-2 there and length-1 for
                            // the last.
                            List<Integer> indexList = new ArrayList<>();
                            String agreementText = "我已同意";
                            int index = 0;
                            for (int i = 0; i < userBean.getData().size(); i++) {
                                indexList.add(agreementText.length() + 1);
                                String name = userBean.getData().get(i).get("name") + "";
                                index++;
                                if (index == userBean.getData().size()) {
                                    agreementText = agreementText + "《" + name + "》";
                                } else {
                                    agreementText = agreementText + "《" + name + "》、";
                                }
                                if (index == userBean.getData().size()) {
                                    indexList.add(agreementText.length() - 1);
                                } else {
                                    indexList.add(agreementText.length() - 2);
                                }
                            }
                            SpannableStringBuilder style = new SpannableStringBuilder(agreementText);
                            for (int j = 0; j < indexList.size(); j++) {
                                // Each odd j closes one pair (indexList[j-1], indexList[j]). j / 2
                                // turns that into the protocol index: j=1 gives 0, j=3 gives 1,
                                // j=5 gives 2.
                                if (j % 2 != 0) {
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4D90E7"));

                                    style.setSpan(foregroundColorSpan, indexList.get(j - 1), indexList.get(j), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字颜色
                                    //设置文字点击属性
                                    int n1 = 0;
                                    if (j > 1) {
                                        n1 = j / 2;
                                    } else {
                                        n1 = 0;
                                    }
                                    // Copied into a final local so the anonymous ClickableSpan can
                                    // capture the index for its own row.
                                    int finalN = n1;
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        /**
                                         * 点击事件
                                         *
                                         * @param arg0
                                         */
                                        @Override
                                        public void onClick(View arg0) {
                                            Intent intent = new Intent(RealNamePersonalContentActivity.this, WebActivity.class);
                                            intent.putExtra("title", "");
                                            // The protocol's "url" value is appended to the fixed
                                            // host prefix and opened in WebActivity with an empty
                                            // title.
                                            intent.putExtra("url", "https://oc.example" + userBean.getData().get(finalN).get("url").toString());
                                            startActivity(intent);
                                        }

                                        /**
                                         * 一般用来更新(如：颜色，是否有下划线等)
                                         *
                                         * @param ds
                                         */
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            // 这里的Paint就是TextView的Paint，直接设置即可
                                            ds.setUnderlineText(false);// 设置连接下划线
                                        }
                                    };
                                    // 设置协议名称可点击
                                    style.setSpan(clickableSpan, indexList.get(j - 1), indexList.get(j), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }

                            // ClickableSpan only receives taps when the TextView uses
                            // LinkMovementMethod, so this must stay for the agreement names to
                            // open.
                            tvA.setMovementMethod(LinkMovementMethod.getInstance());
                            tvA.setText(style);

                        } else {
                            //无协议
                            haveXy = false;
                            agreement.setVisibility(View.GONE);
                        }
                    }
                }


                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the add in onCreate so the app-wide list does not keep this finished activity.
        MyApplication.grActivitylist.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result page's own code 100 for request 100 closes this screen. The activity
        // then passes 100 on to whoever started it.
        if (resultCode == 100 && requestCode == 100) {

            setResult(100);
            finish();

        }
    }

    private void initEdittext() {
        //电话号码添加空格
        etLegalTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // This inserts one space after the fourth digit, so typing "13812" becomes "1381
                // 2". Deleting back to "1381 " drops the space and leaves "1381". setText
                // re-enters this method with length 4 or 6, so it does not loop. Only position 4
                // is grouped, and next() removes the space from the value it reads.
                if (str.length() == 5) {
                    String substring = str.substring(4);
                    String space = new String(" ");
                    if (substring.equals(space)) {
                        str = str.substring(0, 4);
                        etLegalTel.setText(str);
                        etLegalTel.setSelection(str.length());
                    } else {
                        str = str.substring(0, 4) + " " + str.substring(4);
                        etLegalTel.setText(str);
                        etLegalTel.setSelection(str.length());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void title() {
        // Shows the back arrow, whose click finishes the activity through onViewClicked.
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");
    }
    /**
     * 图片压缩
     */
    public void imageCompres(String imagePath, String imagePathTag) {
        LogUtil.i("获取的图片路径==== " + imagePath);
        //执行压缩图片
        File fileCheck = new File(imagePath);
        if (fileCheck.exists()) {
            fileCheck.length();
        }
        //flag 0正面，1反面

        Luban.with(this).load(new File(imagePath)).ignoreBy(300).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                switch (imagePathTag) {
                    case "0":
                        strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(file);
                        break;
                    case "1":
                        strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(file);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getApplicationContext(),"出现问题！！！！!");

            }
        }).launch();


    }

    /**
     * Asks for agreements of type "0" under the tag "getProtocolByType". The reply decides whether
     * the agreement row is shown and whether next() requires the checkbox.
     */
    public void getProtocolByType() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/fb/getProtocolByType", json, "getProtocolByType",
                "0", true, true);

    }
}
