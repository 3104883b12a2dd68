/*
 * Shows one person's details for a userId passed in the starting Intent. onCreate binds the views
 * and calls title, which reads the id and sends it in the user view info request. dataSuccess
 * parses the reply with Gson, fills the title and text fields, and requests the front and rear
 * identity card images with tags "1" and "2". initImage registers the callback that uses Glide to
 * load each returned file into the matching ImageView. The back view is the only control, and it
 * closes the screen.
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
import com.pelrario.oc.bean.PersonalDetailsBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人详情
 */
public class PersonalDetailsActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 身份证正面图片
     */
    @InjectView(R.id.iv_idNum_Positive)
    ImageView iv_idNum_Positive;
    /**
     * 身份证反面图片
     */
    @InjectView(R.id.iv_idNum_otherSide)
    ImageView iv_idNum_otherSide;
    /**
     * 姓名
     */
    @InjectView(R.id.tv_name)
    TextView tv_name;
    /**
     * 类型
     */
    @InjectView(R.id.tv_type)
    TextView tv_type;
    /**
     * 证件编号
     */
    @InjectView(R.id.tv_certificates_number)
    TextView tv_certificates_number;
    /**
     * 省市县
     */
    @InjectView(R.id.tv_adress)
    TextView tv_adress;
    /**
     * 详细地址
     */
    @InjectView(R.id.tv_adress_detail)
    TextView tv_adress_detail;
    /**
     * 注册行业
     */
    @InjectView(R.id.tv_register_trade)
    TextView tv_register_trade;
    /**
     * 联系电话
     */
    @InjectView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * This activity, kept for the image callback's lifecycle check and as Glide's context.
     */
    PersonalDetailsActivity ins;
    /**
     * Read from the "userId" extra in title and sent as the request's userId field.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        ButterKnife.inject(this);
        ins = this;
        title();
    }

    private void title() {
        tvBack.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        getUserViewInfo();
    }

    /**
     * 刷新人员信息详情
     */
    private void getUserViewInfo() {
        // A JSONException is only printed; if put throws, no request is sent and the fields stay
        // as laid out.
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            // The same URL string is the value dataSuccess matches to recognise this reply.
            requestNet("https://oc.example/app/user/getUserViewInfo", json, "https://oc.example/app/user/getUserViewInfo", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo) {
        super.dataSuccess(json, url, pageNo);

        switch (url) {
            case "https://oc.example/app/user/getUserViewInfo"://人员详情
                PersonalDetailsBean personalDetailsBean = new Gson().fromJson(json.toString(), PersonalDetailsBean.class);
                // The person's name fills both the title bar and the name row. The other fields
                // are shown exactly as the server sends them, with no code-to-label mapping.
                PersonalDetailsBean.DataBean data = personalDetailsBean.getData();
                //人员姓名
                tvTitle.setText(data.getName());
                //姓名
                tv_name.setText(data.getName());
                //类型
                tv_type.setText(data.getCredentialType());
                //证件编号
                tv_certificates_number.setText(data.getCredentialNumber());
                //省市县
                tv_adress.setText(data.getAreaName());
                //详细地址
                tv_adress_detail.setText(data.getAreaDetail());
                //注册行业
                tv_register_trade.setText(data.getIndustryName());
                //联系电话
                tv_tel.setText(data.getTelephone());

                //身份证正面
                String credentialFrontSrc = data.getCredentialFrontSrc();
                // Images are requested only for non-empty paths. The name is the part after the
                // last slash: "x/y.png" gives index 1 and the name "y.png". A path without a slash
                // is used whole.
                if (credentialFrontSrc != null && !credentialFrontSrc.equals("")) {
                    String name = credentialFrontSrc.substring(credentialFrontSrc.lastIndexOf("/") + 1, credentialFrontSrc.length());
                    // Tag "1" is the initImage case that fills iv_idNum_Positive; the rear image
                    // below uses "2".
                    postGetImag(PersonalDetailsActivity.this, credentialFrontSrc, credentialFrontSrc, 0, false, "1", name, true, false);

                }

                //身份证其他面
                String credentialRearSrc = data.getCredentialRearSrc();

                if (credentialRearSrc != null && !credentialRearSrc.equals("")) {
                    String name = credentialRearSrc.substring(credentialRearSrc.lastIndexOf("/") + 1, credentialRearSrc.length());
                    postGetImag(PersonalDetailsActivity.this, credentialRearSrc, credentialRearSrc, 0, false, "2", name, true, false);
                }


                // Set after the two requests are made, once on each reply for this URL.
                initImage();
                break;

        }
    }

    private void initImage() {
        setImgResultLinsteners(new ImgResults() {

            @Override
            public void getImageFile(File file, String img_url, String serverUrl, int position, String imgTag, String name) {
                // Skips results once the activity is finishing or destroyed, as Glide cannot start
                // a load for a destroyed activity.
                if (ins.isDestroyed() || ins.isFinishing())
                    return;
                // Tags other than "1" and "2" are ignored. A file Glide fails to load shows
                // image_card_bg instead.
                switch (imgTag) {
                    case "1"://身份证正面
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_idNum_Positive);

                        break;
                    case "2"://身份证其他面
                        Glide.with(ins).
                                load(file).
                                error(R.drawable.image_card_bg).
                                into(iv_idNum_otherSide);

                        break;
                }
            }
        });
    }


    /**
     * Bound to the back view only, so the switch has a single case, which closes the screen with
     * finish.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
