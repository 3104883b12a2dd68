/*
 * Collects up to eleven document photos for a multi-screen flow, uploading each photo on its own
 * and keeping the server path it returns. A tap on an image slot sets type (which slot) and
 * imagePathTag (which camera), and selectCamera offers camera or album. onActivityResult
 * compresses the chosen file with Luban and uploadImgs posts it, then dataSuccessFile writes the
 * returned path into the slot named by type and shows it with Glide. On start, getProtocolByType
 * fetches agreement names that become clickable links. OK checks the first seven slots and the
 * agreement before calling nextByImg, whose reply opens NKeyNetworkThreeActivity with every path.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.pelrario.oc.custom.LoginMaterialCheckBox;
import com.pelrario.oc.new_2_1.bean.NImageMessageBean;
import com.pelrario.oc.new_2_1.bean.NNetworkBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.user.WebActivity;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.TransformationImageUtils;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NKeyNetworkTwoActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.inject in onCreate, so they are null before that call
     * and after the injector's reset.
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.agreement)
    LinearLayout agreement;
    @InjectView(R.id.tv_a)
    TextView tvA;
    @InjectView(R.id.checkBox)
    LoginMaterialCheckBox checkBox;
    /**
     * The eleven ImageViews are the upload slots. Slot n shows imgUrln and is picked by type n,
     * from identity_card_one as 1 through aptitude_four as 11.
     */
    @InjectView(R.id.identity_card_one)
    ImageView identity_card_one;
    @InjectView(R.id.identity_card_two)
    ImageView identity_card_two;
    @InjectView(R.id.business_license_img)
    ImageView business_license_img;
    @InjectView(R.id.person_one)
    ImageView person_one;
    @InjectView(R.id.person_two)
    ImageView person_two;
    @InjectView(R.id.contract_one)
    ImageView contract_one;
    @InjectView(R.id.contract_two)
    ImageView contract_two;
    @InjectView(R.id.aptitude_one)
    ImageView aptitude_one;
    @InjectView(R.id.aptitude_two)
    ImageView aptitude_two;
    @InjectView(R.id.aptitude_three)
    ImageView aptitude_three;
    @InjectView(R.id.aptitude_four)
    ImageView aptitude_four;

    /**
     * Read from the launching intent in initView and passed on unchanged to the next screen.
     * getStringExtra yields null when the extra is absent, which replaces this empty default.
     */
    private String targetOfficeId = "";
    private NNetworkBean nNetworkBean;
    /**
     * imgUrl1 to imgUrl11 hold server paths, not full image addresses; the image host prefix is
     * added only when loading into a view. An empty string means the slot has no image yet. OK
     * requires only imgUrl1 through imgUrl7.
     */
    private String imgUrl1 = "";//实名身份证人像面
    private String imgUrl2 = "";//实名身份证国徽面
    private String imgUrl3 = "";//营业执照
    private String imgUrl4 = "";//法人身份证人像面
    private String imgUrl5 = "";//法人身份证国徽面
    private String imgUrl6 = "";//合同首页
    private String imgUrl7 = "";//合同尾页
    private String imgUrl8 = "";
    private String imgUrl9 = "";
    private String imgUrl10 = "";
    private String imgUrl11 = "";
    /**
     * Chooses the capture mode in selectCamera: "1" and "2" open CameraActivity with 1 or 2, and
     * "0" opens the system camera after a permission check. Each slot tap sets it together with
     * type.
     */
    private String imagePathTag = "0";
    /**
     * These request codes are matched in onActivityResult. The CameraActivity result is recognised
     * by the separate pair 17 and 18.
     */
    private static final int PHOTO_REQUESTCODE = 2;
    private static final int CAMERA_REQUESTCODE = 1;
    /**
     * This is the system camera's output file, created in cameraClick. It is a field because
     * onActivityResult gets back only the request code and must find the same file to compress it.
     */
    File file;// 声明一个文件对象用来存储图片，文件的命名方式是根据系统时间来定义的，不会出现重复；
    /**
     * Set in each compression onSuccess just before uploadImgs, which sends only this file.
     */
    private File xzFile;//压缩后待上传的图片文件
    /**
     * Slot number from 1 to 11, read when the upload reply arrives rather than when the photo was
     * chosen. The returned path therefore goes to whichever slot was tapped last. A value outside
     * 1 to 11 matches no case, and the path is not stored.
     */
    private int type = 1;//区分拍照图片
    /**
     * Starts true, so the agreement checkbox is required unless getProtocolByType answers code "0"
     * with a null or empty list. Any other reply leaves it true.
     */
    private boolean haveXy = true;//是否有协议
    private MyPopWindows myPopWindow;
    /**
     * Parser for the protocol reply; the other two replies create their own Gson.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_key_network_two_activity);
        // Injection must come before initView, which uses tvBack and tvTitle.
        ButterKnife.inject(this);
        //添加到Activity栈中
        MyApplication.grActivitylist.add(this);
        // initView runs first because initData reads nNetworkBean, which initView takes from the
        // intent.
        initView();
        initData();
    }

    /**
     * Shows the back control, sets the title and reads both intent extras; it touches no network.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("一键入网");
        setTitleName(tvTitle.getText().toString() + "_" + "上传图片信息");
        targetOfficeId = getIntent().getStringExtra("targetOfficeId");
        // When this extra is absent the bean is null, and initData leaves every slot empty.
        nNetworkBean = (NNetworkBean) getIntent().getSerializableExtra("nNetworkBean");
    }

    /**
     * Starts the agreement request, then restores any paths the bean already carries.
     */
    private void initData() {
        // The agreement request only starts here; its reply arrives later through dataSuccess,
        // after the slots below are filled.
        getProtocolByType();
        if (nNetworkBean != null) {
            // Copying the bean's paths into the slot fields makes those slots count as filled for
            // the OK checks and sends them to the next screen unchanged.
            imgUrl1 = nNetworkBean.getOperatorCardforntSrc();
            imgUrl2 = nNetworkBean.getOperatorCardrearSrc();
            imgUrl3 = nNetworkBean.getCorpLicenceSrc();
            imgUrl4 = nNetworkBean.getCredentialFrontSrc();
            imgUrl5 = nNetworkBean.getCredentialRearSrc();
            imgUrl6 = nNetworkBean.getStaContIndexSrc();
            imgUrl7 = nNetworkBean.getStaContLastSrc();
            imgUrl8 = nNetworkBean.getStaDepInspSrc();

            imgUrl9 = nNetworkBean.getBankFlowSrc();

            imgUrl10 = nNetworkBean.getStaDepositSrc();

            imgUrl11 = nNetworkBean.getFareAuthorizationSrc();

            // Each non-empty path is shown by adding the image host prefix; empty slots keep
            // whatever the layout shows.
            if (!StringUtils.isEmpty(imgUrl1)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl1).into(identity_card_one);
            }
            if (!StringUtils.isEmpty(imgUrl2)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl2).into(identity_card_two);
            }
            if (!StringUtils.isEmpty(imgUrl3)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl3).into(business_license_img);
            }
            if (!StringUtils.isEmpty(imgUrl4)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl4).into(person_one);
            }
            if (!StringUtils.isEmpty(imgUrl5)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl5).into(person_two);
            }
            if (!StringUtils.isEmpty(imgUrl6)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl6).into(contract_one);
            }
            if (!StringUtils.isEmpty(imgUrl7)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl7).into(contract_two);
            }
            if (!StringUtils.isEmpty(imgUrl8)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl8).into(aptitude_one);
            }
            if (!StringUtils.isEmpty(imgUrl9)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl9).into(aptitude_two);
            }
            if (!StringUtils.isEmpty(imgUrl10)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl10).into(aptitude_three);
            }
            if (!StringUtils.isEmpty(imgUrl11)) {
                Glide.with(this).load("https://img.example/frd/" + imgUrl11).into(aptitude_four);
            }

        }
    }

    //根据类型获取协议
    public void getProtocolByType() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Asks for protocols of type "1". The endpoint string is also passed as the tag that
            // dataSuccess switches on, so both copies must stay identical.
            jsonObject.put("type", "1");
            requestNet("https://api.example/app/fb/getProtocolByType", jsonObject,
                    "https://api.example/app/fb/getProtocolByType", "0", true, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上传图片
    private void uploadImgs() {
        try {
            // Sends one file paired with the name "image". The reply comes to dataSuccessFile
            // under the same endpoint tag and carries no slot number, so type decides where the
            // path goes.
            List<File> files = new ArrayList<>();
            files.add(xzFile);
            List<String> strings = new ArrayList<>();
            strings.add("image");
            requestNetFile("https://api.example/app/office/oneKeyNet/uploadImgs", null, strings,
                    "https://api.example/app/office/oneKeyNet/uploadImgs", files, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the image step; the reply in dataSuccess decides whether the flow moves on.
     */
    private void nextByImg() {
        try {
            // Only the first five paths are sent here. The contract and later paths are passed
            // straight to the next screen from dataSuccess.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("operatorCardforntSrc", imgUrl1);//实名身份证人像面
            jsonObject.put("operatorCardrearSrc", imgUrl2);//实名身份证国徽面
            jsonObject.put("corpLicenceSrc", imgUrl3);//营业执照
            jsonObject.put("credentialFrontSrc", imgUrl4);//法人身份证人像面
            jsonObject.put("credentialRearSrc", imgUrl5);//法人身份证国徽面

            requestNet("https://api.example/app/office/oneKeyNet/nextByImg", jsonObject,
                    "https://api.example/app/office/oneKeyNet/nextByImg", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        // Dispatches on the endpoint tag given to requestNet; an unknown tag does nothing.
        switch (url) {
            case "https://api.example/app/fb/getProtocolByType":
                Log.e("成功", result.toString());
                if (result != null) {
                    BaseResult<List<Map<String, Object>>> baseResult = gson.fromJson(result.toString(), new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                    }.getType());
                    // Only code "0" builds the agreement text. Any other code leaves the area as
                    // the layout set it, with haveXy still true.
                    if (baseResult.getCode().equals("0")) {
                        baseResult.getData();
                        if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                            agreement.setVisibility(View.VISIBLE);
                            // start collects pairs of offsets, each the begin and end of a
                            // protocol name inside its brackets. With names A and B, "我已同意" has
                            // length 4, so A adds 5 and then 6 once sr becomes "我已同意《A》、" of
                            // length 8. B adds 9 and 10, so start is [5, 6, 9, 10].
                            List<Integer> start = new ArrayList<>();
                            String sr = "我已同意";
                            for (int i = 0; i < baseResult.getData().size(); i++) {
                                start.add(sr.length() + 1);
                                // Every name but the last is followed by "、". That is why its end
                                // offset is length minus 2, while the last one uses length minus
                                // 1.
                                if ((i + 1) != baseResult.getData().size()) {
                                    sr = sr + "《" + baseResult.getData().get(i).get("name") + "》" + "、";
                                } else {
                                    sr = sr + "《" + baseResult.getData().get(i).get("name") + "》";
                                }
                                if ((i + 1) != baseResult.getData().size()) {
                                    start.add(sr.length() - 2);
                                } else {
                                    start.add(sr.length() - 1);
                                }

                            }
                            //协议名称可点击跳转到协议网页
                            SpannableStringBuilder style = new SpannableStringBuilder(sr);
                            // 设置需要显示特效的文本
                            for (int i = 0; i < start.size(); i++) {
                                // Odd i closes a pair, so each name gets one colour span and one
                                // click span from start[i-1] to start[i].
                                if (i % 2 != 0) {
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4D90E7"));
                                    style.setSpan(foregroundColorSpan, start.get(i - 1), start.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // x is the index of the protocol for this pair: i of 1 gives
                                    // 0, 3 gives 1 and 5 gives 2, which is i / 2.
                                    int x = 0;
                                    if (i > 1) {
                                        x = i / 2;
                                    }
                                    final int finalX = x;
                                    style.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            // The link opens WebActivity with an empty title and a
                                            // url built by adding the api host to the item's "url"
                                            // value, read from the parsed list when the user taps.
                                            Intent intent = new Intent(NKeyNetworkTwoActivity.this, WebActivity.class);
                                            intent.putExtra("title", "");
                                            intent.putExtra("url", "https://api.example" + baseResult.getData().get(finalX).get("url").toString());
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            // Drops the default link underline; the colour comes
                                            // from the separate ForegroundColorSpan.
                                            ds.setUnderlineText(false);
                                        }
                                    }, start.get(i - 1), start.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            // LinkMovementMethod is needed for taps on a ClickableSpan to reach
                            // its onClick.
                            tvA.setMovementMethod(LinkMovementMethod.getInstance());
                            tvA.setText(style);

                        } else {
                            // With no protocols there is nothing to agree to, so OK skips the
                            // checkbox test.
                            haveXy = false;
                            agreement.setVisibility(View.GONE);
                        }
                    }

                }
                break;
            case "https://api.example/app/office/oneKeyNet/nextByImg":
                if (result != null) {
                    try {
                        BaseResult<NImageMessageBean> baseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<NImageMessageBean>>() {
                        }.getType());
                        // The flow moves on only when data is non-null; the reply code is not
                        // checked here. A parse failure is logged by KLog and leaves the user on
                        // this screen.
                        NImageMessageBean data = baseResult.getData();
                        if (data != null) {
                            // Passes all eleven paths, the reply bean and the original
                            // nNetworkBean, so the next screen has every image, including those
                            // nextByImg did not send.
                            Intent intent = new Intent(this, NKeyNetworkThreeActivity.class);
                            intent.putExtra("targetOfficeId", targetOfficeId);
                            intent.putExtra("imgUrl1", imgUrl1);
                            intent.putExtra("imgUrl2", imgUrl2);
                            intent.putExtra("imgUrl3", imgUrl3);
                            intent.putExtra("imgUrl4", imgUrl4);
                            intent.putExtra("imgUrl5", imgUrl5);
                            intent.putExtra("imgUrl6", imgUrl6);
                            intent.putExtra("imgUrl7", imgUrl7);
                            intent.putExtra("imgUrl8", imgUrl8);
                            intent.putExtra("imgUrl9", imgUrl9);
                            intent.putExtra("imgUrl10", imgUrl10);
                            intent.putExtra("imgUrl11", imgUrl11);
                            intent.putExtra("nImageMessageBean", data);
                            intent.putExtra("nNetworkBean", nNetworkBean);
                            startActivityIntent(intent);
                        }
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                }
                break;
        }
    }

    /**
     * Handles replies from requestNetFile, which here come only from uploadImgs.
     */
    @Override
    protected void dataSuccessFile(String body, String url, boolean showDialog) {
        super.dataSuccessFile(body, url, showDialog);
        switch (url) {
            case "https://api.example/app/office/oneKeyNet/uploadImgs":
                if (body != null) {
                    try {
                        BaseResult<String> baseResult = new Gson().fromJson(body.toString(), new TypeToken<BaseResult<String>>() {
                        }.getType());
                        // The uploaded file's stored path arrives as a plain string in data; an
                        // empty one changes nothing.
                        String imgUrl = baseResult.getData();
                        if (!StringUtils.isEmpty(imgUrl)) {
                            // Writes the path into the field for the current slot and shows the
                            // new image. For example, type 5 after tapping person_two stores
                            // imgUrl5 and loads it into person_two.
                            switch (type) {
                                case 1:
                                    imgUrl1 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(identity_card_one);
                                    break;
                                case 2:
                                    imgUrl2 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(identity_card_two);
                                    break;
                                case 3:
                                    imgUrl3 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(business_license_img);
                                    break;
                                case 4:
                                    imgUrl4 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(person_one);
                                    break;
                                case 5:
                                    imgUrl5 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(person_two);
                                    break;
                                case 6:
                                    imgUrl6 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(contract_one);
                                    break;
                                case 7:
                                    imgUrl7 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(contract_two);
                                    break;
                                case 8:
                                    imgUrl8 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(aptitude_one);
                                    break;
                                case 9:
                                    imgUrl9 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(aptitude_two);
                                    break;
                                case 10:
                                    imgUrl10 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(aptitude_three);
                                    break;
                                case 11:
                                    imgUrl11 = imgUrl;
                                    Glide.with(this).load("https://img.example/frd/" + imgUrl).into(aptitude_four);
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        KLog.e(e);
                    }

                }
                break;
        }
    }

    /**
     * Shared handler for every bound click, switching on the view id. Each branch first calls
     * RepeatClickUtils.repeatClick and drops the tap when it returns false.
     */
    @OnClick({R.id.tv_back, R.id.identity_card_one, R.id.identity_card_two, R.id.btn_ok, R.id.business_license_img, R.id.person_one, R.id.person_two, R.id.contract_one, R.id.contract_two, R.id.aptitude_one, R.id.aptitude_two, R.id.aptitude_three, R.id.aptitude_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Asks for confirmation before leaving, using the same exit logic as onKeyDown.
                showHint(null, null, R.layout.n_key_network_dialog, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean isSure) {
                        if (isSure) {
                            // This activity is removed first, so the loop finishes only the other
                            // screens in the list. The list is then cleared and this screen
                            // finishes. Cancelling only dismisses the dialog.
                            MyApplication.grActivitylist.remove(NKeyNetworkTwoActivity.this);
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
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Checks run in slot order and stop at the first empty one, so the toast names the
                // earliest missing image; slots 8 to 11 are optional.
                if (StringUtils.isEmpty(imgUrl1)) {
                    showToast("请选择实名身份证人像面！");
                    return;
                }
                if (StringUtils.isEmpty(imgUrl2)) {
                    showToast("请选择实名身份证国徽面！");
                    return;
                }
                if (StringUtils.isEmpty(imgUrl3)) {
                    showToast("请选择营业执照！");
                    return;
                }
                if (StringUtils.isEmpty(imgUrl4)) {
                    showToast("请选择法人身份证人像面！");
                    return;
                }
                if (StringUtils.isEmpty(imgUrl5)) {
                    showToast("请选择法人身份证国徽面！");
                    return;
                }
                if (StringUtils.isEmpty(imgUrl6)) {
                    showToast("请选择合同首页！");
                    return;
                }
                if (StringUtils.isEmpty(imgUrl7)) {
                    showToast("请选择合同尾页！");
                    return;
                }
                // The checkbox is required only while haveXy is true.
                if (haveXy && !checkBox.isChecked()) {
                    showToast("请仔细阅读协议并同意！");
                    return;
                }
                nextByImg();
                break;
            case R.id.identity_card_one:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Each slot branch sets type for the upload reply and imagePathTag for the camera,
                // then opens the picker. Slots 1 and 4 use "1", slots 2 and 5 use "2", and every
                // other slot uses "0".
                type = 1;
                imagePathTag = "1";
                selectCamera();
                break;
            case R.id.identity_card_two:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 2;
                imagePathTag = "2";
                selectCamera();
                break;
            case R.id.business_license_img:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 3;
                imagePathTag = "0";
                selectCamera();
                break;
            case R.id.person_one:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 4;
                imagePathTag = "1";
                selectCamera();
                break;
            case R.id.person_two:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 5;
                imagePathTag = "2";
                selectCamera();
                break;
            case R.id.contract_one:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 6;
                imagePathTag = "0";
                selectCamera();
                break;
            case R.id.contract_two:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 7;
                imagePathTag = "0";
                selectCamera();
                break;
            case R.id.aptitude_one:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 8;
                imagePathTag = "0";
                selectCamera();
                break;
            case R.id.aptitude_two:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 9;
                imagePathTag = "0";
                selectCamera();
                break;
            case R.id.aptitude_three:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 10;
                imagePathTag = "0";
                selectCamera();
                break;
            case R.id.aptitude_four:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = 11;
                imagePathTag = "0";
                selectCamera();
                break;
        }

    }

    //弹出拍照/相册选择框
    private void selectCamera() {
        // Builds a popup from R.layout.alert_dialogs with take-photo, pick-photo and cancel
        // buttons and hides btn_local. Each button closes the popup after acting.
        myPopWindow = new MyPopAbstracts() {

            @Override
            protected int layout() {
                return R.layout.alert_dialogs;
            }

            @Override
            protected void setMapSettingViewWidget(View layout) {
                Button btnTakePhoto = (Button)
                        layout
                                .findViewById(R.id.btn_take_photo);
                Button btnPickPhoto = (Button)
                        layout
                                .findViewById(R.id.btn_pick_photo);
                Button btnLocal = (Button)
                        layout
                                .findViewById(R.id.btn_local);
                Button btnCancel = (Button)
                        layout
                                .findViewById(R.id.btn_cancel);
                btnLocal.setVisibility(View.GONE);
                btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Mode "0" needs storage and camera permissions before cameraClick. When
                        // checkPermissionFirst returns false nothing is launched, but the popup
                        // still closes.
                        if (imagePathTag.equals("0")) {
                            //拍摄原图
                            //启动相机程序
                            if (PermissionUtils.checkPermissionFirst(NKeyNetworkTwoActivity.this, 200, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            })) {
                                cameraClick();
                            }
                        } else if (imagePathTag.equals("1")) {
                            //拍摄身份证正面
                            CameraActivity.toCameraActivity(NKeyNetworkTwoActivity.this, 1);
                        } else if (imagePathTag.equals("2")) {
                            //拍摄身份证反面
                            CameraActivity.toCameraActivity(NKeyNetworkTwoActivity.this, 2);
                        }
                        myPopWindow.dissmiss();
                    }
                });
                btnPickPhoto.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The album is offered for every slot, whatever imagePathTag says.
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        myPopWindow.dissmiss();
                    }

                });
            }
        }.poPwindow(this, true).showAtLocation(tvBack, Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    // 打开手机相机
    public void cameraClick() {// 用来打开相机的
        try {
            String SavePath = Environment.getExternalStorageDirectory()
                    + "/OC/" + "camera" + "/" + "certificate";// SD卡路径
            File path1 = new File(SavePath);
            if (!path1.exists()) {
                path1.mkdirs();
            }
            // 指定文件路径，文件夹不存在创建之，在指定文件夹下创建图片，
            file = new File(SavePath, System.currentTimeMillis() + ".jpg");// 以当前毫秒时间为文件命名
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 创建intent对象
            // From Android N a file Uri must not be handed to another app, so a content Uri is
            // taken from the FileProvider. Its authority must match the provider declared in the
            // manifest.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file);//通过FileProvider创建一个content类型的Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 传递uri地址给相机，返回的结果就会保存在file里面
            }
            // The camera writes into file, and the result returns under CAMERA_REQUESTCODE. Any
            // exception here is only printed, and no camera opens.
            startActivityForResult(intent, CAMERA_REQUESTCODE);// 打开相机
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 打开手机相册
    public void photoClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 only passes result 100 on as this activity's own result.
        if (requestCode == 100) {
            setResult(100);
        } else if (requestCode == 17 && resultCode == 18) {
            //如果有身份证获取到的图片，就压缩上传
            String imagePath = CameraActivity.getImagePath(data);
            // An empty path from CameraActivity skips compression and upload with no message.
            if (!TextUtils.isEmpty(imagePath)) {
                // All three result branches feed the same path: compress, keep the output in
                // xzFile, then upload it. onError asks to retry; the album branch also dismisses
                // the progress dialog. A failed compression leaves the slot's previous image and
                // URL in place.
                Luban.with(this).load(new File(imagePath)).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        xzFile = file;
                        uploadImgs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败，请重试！");
                    }
                }).launch();
            }
        } else if (requestCode == CAMERA_REQUESTCODE) {// 相机拍照返回
            // A cancelled camera or a null file skips the upload. The onSuccess parameter hides
            // the file field, so xzFile gets the compressed copy.
            if (resultCode == RESULT_OK
                    && file != null) {
                Luban.with(this).load(file).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        xzFile = file;
                        uploadImgs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败，请重试！");
                    }
                }).launch();

            }
        } else if (requestCode == PHOTO_REQUESTCODE) {// 本地相册选图返回
            if (data != null && resultCode == RESULT_OK) {
                // The progress dialog cpd opens before the content Uri is turned into a file path
                // by TransformationImageUtils. Here only compression errors close it.
                cpd.show();
                Uri uri = data.getData();
                if (uri != null) {
                    String path = TransformationImageUtils.getRealFilePath(this, uri);
                    Luban.with(this).load(new File(path)).ignoreBy(300).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            xzFile = file;
                            uploadImgs();
                        }

                        @Override
                        public void onError(Throwable e) {
                            cpd.dismiss();
                            showToast("图片压缩失败，请重试！");
                        }
                    }).launch();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches the back key with the same exit dialog as tv_back and returns true, so the
        // default back action never finishes the screen directly. This path has no repeat-click
        // check. Other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showHint(null, null, R.layout.n_key_network_dialog, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean isSure) {
                        if (isSure) {
                            MyApplication.grActivitylist.remove(NKeyNetworkTwoActivity.this);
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
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps CommomDialog with the given layout and passes its confirm flag to dialogListener. Both
     * callers pass null for text, icon and buttons, and each dismisses the dialog itself in
     * complete.
     */
    public void showHint(String hint, Integer icon, int layout, String positive, String negative, final DialogListener dialogListener) {
        new CommomDialog(this, layout, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(icon).setMessage(hint).setNegativeButton(negative).setPositiveButton(positive).show();
    }
}
