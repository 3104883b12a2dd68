/*
 * Shows one outlet's details and lets the user approve, reject or unbind it. onCreate binds the
 * views, reads type, agencyId and id from the intent, then requests the outlet record by agencyId.
 * dataSuccess parses that reply into nAgencyDetailsBean, and setData fills the text fields and
 * asks for up to four ID-card images. Every network reply comes back through dataSuccess and is
 * routed by its request key: image replies land in the matching ImageView, while successful
 * approve, reject or unbind replies close the screen. onViewClicked drives the confirm dialogs
 * that issue those last calls.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NAgencyDetailsBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

/**
 * 代售点详情
 */
public class NOutletDetailsActivity extends BaseActivity {
    /**
     * These fields are filled by the view injector during onCreate, after setContentView, so they
     * are null before that point.
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.zz_name)
    TextView zzName;
    @InjectView(R.id.ratepaying_num)
    TextView ratepayingNum;
    @InjectView(R.id.win_num)
    TextView winNum;
    @InjectView(R.id.deposit_num)
    TextView depositNum;
    @InjectView(R.id.fr_front)
    ImageView frFront;
    @InjectView(R.id.fr_back)
    ImageView frBack;
    @InjectView(R.id.fr_name)
    TextView frName;
    @InjectView(R.id.fr_card)
    TextView frCard;
    @InjectView(R.id.fr_phone)
    TextView frPhone;
    @InjectView(R.id.fzr_front)
    ImageView fzrFront;
    @InjectView(R.id.fzr_back)
    ImageView fzrBack;
    @InjectView(R.id.fzr_name)
    TextView fzrName;
    @InjectView(R.id.fzr_card)
    TextView fzrCard;
    @InjectView(R.id.fzr_phone)
    TextView fzrPhone;
    @InjectView(R.id.lxr_name)
    TextView lxrName;
    @InjectView(R.id.lxr_phone)
    TextView lxrPhone;
    @InjectView(R.id.an_no)
    Button anNo;
    @InjectView(R.id.an_center)
    View anCenter;
    @InjectView(R.id.an_ok)
    Button anOk;
    @InjectView(R.id.bot_an)
    LinearLayout botAn;
    private int type=0;//0待签约，其他为已绑定
    /**
     * agencyId keys the details fetch, while id is what examine and unApply send. Both are read
     * from the intent before any request is made.
     */
    private String agencyId;//代售点ID
    private String id;//签约ID
    /**
     * Stays null until a details reply arrives with code "0" and non-null data. setData is only
     * called after it has been assigned.
     */
    private NAgencyDetailsBean nAgencyDetailsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_outlet_details_activity);
        // Must come after setContentView so the views can be found, and before initView, which
        // uses them.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点详情");
        // The base title is set here and is later extended with an action suffix in onViewClicked.
        setTitleName(tvTitle.getText().toString());

        // A missing "type" extra defaults to 0, which shows the approve/reject bar. A missing id
        // extra gives null, and putting null into a JSONObject removes that key from the request.
        type = getIntent().getIntExtra("type",0);
        agencyId = getIntent().getStringExtra("agencyId");
        id = getIntent().getStringExtra("id");

        // Type 0 shows the bar, both buttons and the spacer between them; any other value hides
        // all four.
        if (type==0){
            botAn.setVisibility(View.VISIBLE);
            anNo.setVisibility(View.VISIBLE);
            anCenter.setVisibility(View.VISIBLE);
            anOk.setVisibility(View.VISIBLE);
        }else {
            botAn.setVisibility(View.GONE);
            anNo.setVisibility(View.GONE);
            anCenter.setVisibility(View.GONE);
            anOk.setVisibility(View.GONE);
            // Sets the label for the unbind path, which onViewClicked takes when type is not 0.
            anOk.setText("解除绑定");
        }
    }

    private void initData() {
        agencyById();
    }

    /**
     * Sends {"id": agencyId}. The reply is handled by the first case in dataSuccess.
     */
    private void agencyById() {
        try {
            JSONObject object = new JSONObject();
            object.put("id", agencyId);
            requestNet("https://oc.example/app/fb/company/agencyMC/agencyById", object, "https://oc.example/app/fb/company/agencyMC/agencyById", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * num picks the target ImageView: it is appended to the request key so that the key equals one
     * of the four image cases in dataSuccess. For example, "3" makes the reply land in fzrFront; a
     * value outside "1" to "4" matches no case and the reply is dropped.
     */
    private void getImgBase64BySrc(String num,String imageSrc) {
        try {
            JSONObject object = new JSONObject();
            object.put("imageSrc", imageSrc);
            requestNet("https://oc.example/ac/account/app/getImgBase64BySrc", object, "https://oc.example/ac/account/app/getImgBase64BySrc"+num, "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * status is "1" from the approve dialog and "2" from the reject dialog. reason is added only
     * when it is non-empty, so approval sends just status and id.
     */
    private void examine(String status,String reason) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", status);
            object.put("id", id);
            if (!StringUtils.isEmpty(reason)){
                object.put("reason", reason);
            }

            requestNet("https://oc.example/app/fb/company/agencyMC/examine", object, "https://oc.example/app/fb/company/agencyMC/examine", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the signing id. A reply with code "0" closes the screen.
     */
    private void unApply() {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            requestNet("https://oc.example/app/fb/company/agencyMC/unApply", object, "https://oc.example/app/fb/company/agencyMC/unApply", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/company/agencyMC/agencyById":
                if (result != null) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument so that Gson
                        // builds a NAgencyDetailsBean inside data. A parse failure, or a missing
                        // code (equals called on null), is caught and only logged.
                        BaseResult<NAgencyDetailsBean> baseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<NAgencyDetailsBean>>() {
                        }.getType());
                        // Any code other than "0", or a missing data field, leaves the screen
                        // unfilled with no message.
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null) {
                                nAgencyDetailsBean = baseResult.getData();
                                setData();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
            case "https://oc.example/ac/account/app/getImgBase64BySrc" + "1":
                try {
                    // Empty data ends handling silently. return leaves dataSuccess here, which has
                    // the same effect as break because nothing follows the switch.
                    if (TextUtils.isEmpty(JsonUtils.getStr(result, "data"))) return;
                    // A msg containing HTML markup is treated as a server error page and reported
                    // in a toast instead of being decoded.
                    if (JsonUtils.getStr(result, "msg").contains("<html>")) {
                        showToast("服务器异常");
                        return;
                    }
                    String imageA = result.optString("data");
                    if (!StringUtils.isEmpty(imageA)) {
                        // Invalid Base64 throws IllegalArgumentException, which the catch below
                        // logs. Bytes that are not an image make decodeByteArray return null,
                        // which clears the view rather than failing.
                        byte[] bytes = Base64.decode(imageA, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        frFront.setImageBitmap(bitmap);
                    }

                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
            // Same handling as case "1", but the bitmap goes to frBack.
            case "https://oc.example/ac/account/app/getImgBase64BySrc" + "2":
                try {
                    if (TextUtils.isEmpty(JsonUtils.getStr(result, "data"))) return;
                    if (JsonUtils.getStr(result, "msg").contains("<html>")) {
                        showToast("服务器异常");
                        return;
                    }
                    String imageA = result.optString("data");
                    if (!StringUtils.isEmpty(imageA)) {
                        byte[] bytes = Base64.decode(imageA, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        frBack.setImageBitmap(bitmap);
                    }

                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
            // Same handling as case "1", but the bitmap goes to fzrFront.
            case "https://oc.example/ac/account/app/getImgBase64BySrc" + "3":
                try {
                    if (TextUtils.isEmpty(JsonUtils.getStr(result, "data"))) return;
                    if (JsonUtils.getStr(result, "msg").contains("<html>")) {
                        showToast("服务器异常");
                        return;
                    }
                    String imageA = result.optString("data");
                    if (!StringUtils.isEmpty(imageA)) {
                        byte[] bytes = Base64.decode(imageA, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        fzrFront.setImageBitmap(bitmap);
                    }

                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
            // Same handling as case "1", but the bitmap goes to fzrBack.
            case "https://oc.example/ac/account/app/getImgBase64BySrc" + "4":
                try {
                    if (TextUtils.isEmpty(JsonUtils.getStr(result, "data"))) return;
                    if (JsonUtils.getStr(result, "msg").contains("<html>")) {
                        showToast("服务器异常");
                        return;
                    }
                    String imageA = result.optString("data");
                    if (!StringUtils.isEmpty(imageA)) {
                        byte[] bytes = Base64.decode(imageA, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        fzrBack.setImageBitmap(bitmap);
                    }

                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
            // Result of approve or reject. Code "0" closes the screen; any other code shows a
            // failure toast and keeps the screen open so the user can try again.
            case "https://oc.example/app/fb/company/agencyMC/examine":
                if (result != null) {
                    try {
                        BaseResult<Object> baseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult.getCode().equals("0")) {
                            finish();
                        } else {
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
            // Unbind result, handled the same way as examine.
            case "https://oc.example/app/fb/company/agencyMC/unApply":
                if (result != null) {
                    try {
                        BaseResult<Object> baseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult.getCode().equals("0")) {
                            finish();
                        } else {
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
        }
    }


    /**
     * The image requests go out first, each only when its source path is non-empty; a record with
     * two paths, for example, makes two requests and leaves the other two image views untouched.
     * The text fields are filled afterwards, without waiting for the images.
     */
    private void setData() {
        //法人正面
        if (!StringUtils.isEmpty(nAgencyDetailsBean.getCorpCardforntSrc())) {
            getImgBase64BySrc("1",nAgencyDetailsBean.getCorpCardforntSrc());
        }
        //法人反面
        if (!StringUtils.isEmpty(nAgencyDetailsBean.getCorpCardrearSrc())) {
            getImgBase64BySrc("2",nAgencyDetailsBean.getCorpCardrearSrc());
        }
        //代售员正面
        if (!StringUtils.isEmpty(nAgencyDetailsBean.getOperatorCardforntSrc())) {
            getImgBase64BySrc("3",nAgencyDetailsBean.getOperatorCardforntSrc());
        }
        //代售员反面
        if (!StringUtils.isEmpty(nAgencyDetailsBean.getOperatorCardrearSrc())) {
            getImgBase64BySrc("4",nAgencyDetailsBean.getOperatorCardrearSrc());
        }

        zzName.setText(StringUtils.nullToString(nAgencyDetailsBean.getName()).toString());
        ratepayingNum.setText(StringUtils.nullToString(nAgencyDetailsBean.getTaxId()).toString());
        winNum.setText(StringUtils.nullToString(nAgencyDetailsBean.getWinNumber()).toString());
        depositNum.setText(StringUtils.nullToString(nAgencyDetailsBean.getDeposit()).toString());
        frName.setText(StringUtils.nullToString(nAgencyDetailsBean.getCorpName()).toString());
        frCard.setText(StringUtils.nullToString(nAgencyDetailsBean.getCorpIdNum()).toString());
        frPhone.setText(StringUtils.nullToString(nAgencyDetailsBean.getCorpMobile()).toString());
        fzrName.setText(StringUtils.nullToString(nAgencyDetailsBean.getOperatorName()).toString());
        fzrCard.setText(StringUtils.nullToString(nAgencyDetailsBean.getOperatorIdNum()).toString());
        fzrPhone.setText(StringUtils.nullToString(nAgencyDetailsBean.getOperatorMobile()).toString());
        lxrName.setText(StringUtils.nullToString(nAgencyDetailsBean.getMaster()).toString());
        lxrPhone.setText(StringUtils.nullToString(nAgencyDetailsBean.getPhone()).toString());

    }

    /**
     * The injector also gives these three ids listeners that forward here, so this switch chooses
     * the action by view id.
     */
    @OnClick({R.id.tv_back, R.id.an_no, R.id.an_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.an_no:
                // When repeatClick returns false the click is ignored, before any title change or
                // dialog is created.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The suffix is built from tvTitle each time and tvTitle itself is never changed,
                // so repeated clicks don't stack suffixes.
                setTitleName(tvTitle.getText().toString() + "_拒绝");
                new CommomRejectDialog(this, 0, new CommomRejectDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String reason) {
                        // Confirming with an empty reason shows a toast and returns before
                        // dismiss, which leaves the dialog open for input. A non-empty reason
                        // sends status "2" and then dismisses. Cancel only dismisses.
                        if (confirm) {
                            if (StringUtils.isEmpty(reason)) {
                                showToast("请填写拒绝理由!");
                                return;
                            }else {
                                examine("2",reason);
                            }

                        }
                        dialog.dismiss();
                    }
                }).setMessage(null).setPositiveButton(null).show();
                break;
            case R.id.an_ok:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                setTitleName(tvTitle.getText().toString() + "_同意");

                // Type 0 approves with status "1"; any other type unbinds through unApply. Both
                // hints are dismissed before acting, and cancel only dismisses.
                if (type==0){
                    showHint("确认同意该代售点加入？",null,0,null,null, new DialogListener() {
                        @Override
                        public void complete(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                examine("1",null);
                            }
                        }
                    });
                }else {
                    showHint("解除绑定后将不能查看到该代售点的数据，是否继续？",null,0,null,null, new DialogListener() {
                        @Override
                        public void complete(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                unApply();
                            }
                        }
                    });
                }

                break;
        }
    }


    /**
     * The layout id goes to CommomDialog. Null icon and button strings are passed straight
     * through to CommomDialog.
     */
    public void showHint(String message, Integer icon, int layoutId, String positiveStr, String negativeStr, final DialogListener dialogListener) {
        // dialogListener is called on every close with the confirm flag, so a null listener makes
        // closing the dialog throw NullPointerException.
        new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(icon).setMessage(message).setNegativeButton(negativeStr).setPositiveButton(positiveStr).show();

    }


}
