/*
 * Shows the details of one office application. It reads officeId from the launching Intent, posts
 * it through BaseActivity.requestNet, and fills the text views and up to three images from the
 * reply. dataSuccess picks the reply by its tag, sets the text from the Gson-parsed bean, and
 * requests each non-empty image path through postGetImag with a type tag. initImage then registers
 * the callback that loads each returned file into its ImageView with Glide. ButterKnife binds the
 * fields in onCreate before any of this runs, and the back view finishes the activity.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.TeamDetailsBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailsActivity extends BaseActivity {

    /**
     * The views are bound by ButterKnife.inject in onCreate and are null before then, so only code
     * that runs after inject may use them.
     */
    @InjectView(R.id.iv_Enterprise_Certificate)
    ImageView iv_Enterprise_Certificate;
    @InjectView(R.id.iv_idNum_Positive)
    ImageView iv_idNum_Positive;
    @InjectView(R.id.iv_idNum_otherSide)
    ImageView iv_idNum_otherSide;
    @InjectView(R.id.titlebr)
    TextView tvBack;
    @InjectView(R.id.title)
    TextView tvTitle;


    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_payment_number)
    TextView tv_payment_number;
    @InjectView(R.id.tv_register_address)
    TextView tv_register_address;
    @InjectView(R.id.tv_dtvail_address)
    TextView tv_dtvail_address;
    @InjectView(R.id.tv_register_trade)
    TextView tv_register_trade;

    @InjectView(R.id.tv_legalName)
    TextView tv_legalName;
    @InjectView(R.id.tv_legal_ertificates_number)
    TextView tv_legal_ertificates_number;
    @InjectView(R.id.tv_legal_phone)
    TextView tv_legal_phone;

    @InjectView(R.id.tv_contactName)
    TextView tv_contactName;
    @InjectView(R.id.tv_contact_ertificates_number)
    TextView tv_contact_ertificates_number;

    /**
     * Read once from the Intent in title(). If the extra is absent it is null, and org.json's put
     * with a null value leaves the key out of the request body.
     */
    private String officeId;
    /**
     * A reference to the activity for use inside the anonymous image callback, where this would
     * mean the callback object.
     */
    TeamDetailsActivity ins;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);
        // inject must follow setContentView so the ids resolve. title() comes last because it
        // starts the request whose reply writes into the bound views.
        ButterKnife.inject(this);
        ins=this;
        title();
    }

    /**
     * Shows the back view, stores officeId from the Intent and starts the info request, in that
     * order.
     */
    private void title(){
        tvBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        officeId= intent.getStringExtra("officeId");
        getApplyOfficeInfo();
    }

    private void getApplyOfficeInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("officeId",officeId);
            // The URL is passed both as the address and as the request tag, and dataSuccess
            // matches that same string in its switch. Changing one requires changing the case
            // label too.
            requestNet("https://api.example/app/office/getApplyOfficeInfo", jsonObject, "https://api.example/app/office/getApplyOfficeInfo", "0", true, false);
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and the views keep their layout
            // contents.
            e.printStackTrace();
        }
    }
    @Override
    protected void dataSuccess(JSONObject response, String tag, String pageNo) {
        // The base class handles the response first. This switch acts only on the tag from
        // getApplyOfficeInfo and ignores any other tag.
        super.dataSuccess(response, tag, pageNo);
        switch (tag) {
            case "https://api.example/app/office/getApplyOfficeInfo":
                Gson gson = new Gson();
                // The whole response string is parsed into TeamDetailsBean. The fields of
                // getData() then fill the text views one by one, with the name going to both the
                // title and tv_name.
                TeamDetailsBean localBean = gson.fromJson(response.toString(), TeamDetailsBean.class);
                final TeamDetailsBean.DataBean data = localBean.getData();
                tvTitle.setText(data.getName());
                tv_name.setText(data.getName());
                tv_payment_number.setText(data.getTaxId());
                tv_register_address.setText(data.getAreaName());
                tv_dtvail_address.setText(data.getAreaDetail());
                tv_register_trade.setText(data.getPhone());
                tv_legalName.setText(data.getLegalName());
                tv_legal_ertificates_number.setText(data.getCredentialNumber());
                tv_legal_phone.setText(data.getMobile());
                tv_contactName.setText(data.getContactName());
                tv_contact_ertificates_number.setText(data.getContactCredentialNumber());

                //营业执照
                String business_license = data.getLicenseSrc();
                // A null or empty path skips the request, so that ImageView is never given a file.
                if (business_license!=null&&!business_license.equals("")){
                    // The tag "1" comes back as type in the image callback and picks the target
                    // view. The file name is the text after the last '/', e.g. "a/b/c.jpg" gives
                    // "c.jpg"; with no '/', lastIndexOf returns -1 and the whole path is kept.
                    postGetImag(this,business_license,business_license,0,false,"1",business_license.substring(business_license.lastIndexOf("/")+1,business_license.length()),true,false);
                }
                //身份证正面照片
                String idCard_front = data.getCredentialFrontSrc();
                if (idCard_front!=null&&!idCard_front.equals("")){
                    // Same call as for the licence, but type "2" routes the result to the
                    // front-side view; "3" below routes it to the rear-side view.
                    postGetImag(this,idCard_front,idCard_front,0,false,"2",idCard_front.substring(idCard_front.lastIndexOf("/")+1,idCard_front.length()),true,false);
                }
                //身份证反面照片
                String idCard_reverse_side = data.getCredentialRearSrc();
                if (idCard_reverse_side!=null&&!idCard_reverse_side.equals("")){
                    postGetImag(this,idCard_reverse_side,idCard_reverse_side,0,false,"3",idCard_reverse_side.substring(idCard_reverse_side.lastIndexOf("/")+1,idCard_reverse_side.length()),true,false);
                }


                // Registered after the image requests are issued; each result arrives with the
                // type tag passed to postGetImag.
                initImage();
                break;
        }
    }

    /**
     * 接收图片请求回调加载图片
     */
    private void initImage() {
        // The listener maps each result's type to one of the three ImageViews and loads the file
        // into it.
        setImgResultLinsteners(new ImgResults() {
            @Override
            public void getImageFile(File file, String imgUrl, String cover, int position, String type, String extensionName) {
                // Results can arrive after the screen closes, and Glide.with throws for a
                // destroyed activity, so late files are dropped here.
                if (ins.isDestroyed() || ins.isFinishing()) {
                    return;
                }
                // Example: "1" maps to 0, "2" to 1 and "3" to 2. Any other type leaves -1, which
                // matches no case below, so the file is ignored.
                int imageIndex = -1;
                switch (type) {
                    case "1":
                        imageIndex = 0;
                        break;
                    case "2":
                        imageIndex = 1;
                        break;
                    case "3":
                        imageIndex = 2;
                        break;
                }
                switch (imageIndex) {
                    // If the file fails to load, image_card_bg is shown in its place.
                    case 0:
                        //营业执照
                        Glide.with(ins).load(file)
                                .error(R.drawable.image_card_bg)//加载错误
                                .into(iv_Enterprise_Certificate);
                        break;

                    case 1:
                        //身份证正面照片
                        Glide.with(ins).load(file)
                                .error(R.drawable.image_card_bg)//加载错误
                                .into(iv_idNum_Positive);
                        break;
                    case 2:
                        //身份证反面照片
                        Glide.with(ins).load(file)
                                .error(R.drawable.image_card_bg)//加载错误
                                .into(iv_idNum_otherSide);
                        break;
                }
            }

        });

    }

    /**
     * Reached through the titlebr listener that the injector installs. titlebr is the only id
     * handled, and it closes the screen.
     */
    @OnClick({R.id.titlebr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebr:
                finish();
                break;
        }
    }
}
