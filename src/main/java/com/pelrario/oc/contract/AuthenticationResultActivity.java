/*
 * Shows the result of a personal or team certification. onCreate settles flag, which chooses team
 * or personal wording, from the "type" and "source" extras and the current office type, and then
 * sets the title. onResume reads the stored login's status each time the screen returns and fills
 * in the text and image. Back, by key or by tv_back, finishes every activity in two static lists
 * on MyApplication and then this screen, while btn_ok picks the next screen from the status.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.LoginNewBean;

import org.json.JSONObject;

/**
 * 认证结果
 */
public class AuthenticationResultActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_stutus)
    ImageView iv_stutus;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.btn_ok)
    Button btn_ok;
    private int type;
    LoginNewBean loginBean;
    /**
     * true selects team wording and false selects personal; it is set in onCreate, then read by
     * title, initData and onViewClicked.
     */
    Boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anth_reault);
        ButterKnife.inject(this);
        // Type "0" forces personal wording; any other value, and a missing extra, falls through to
        // the office-type check.
        if ("0".equals(typeExtra())){
            flag=false;
        }else {
            //机构类型不为0时按团队认证处理
            flag=MyApplication.getChangeOfficeB().getOfficeType()!=0?true:false;;
        }
        // A "source" extra of 0 overrides everything above to personal; the -1 default keeps a
        // missing source from matching.
        if (getIntent().getIntExtra("source",-1)==0){
            flag=false;
        }
        title();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * title
     */
    private void title() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(flag?"团队认证":"实名认证");
    }

    /**
     * Reads the "type" extra whether it was put as a String or as an int.
     */
    private String typeExtra() {
        Bundle extras = getIntent().getExtras();
        // Null covers both no extras and no "type" key. String.valueOf turns an int 0 into "0", so
        // callers compare strings only.
        Object value = extras != null ? extras.get("type") : null;
        return value != null ? String.valueOf(value) : null;
    }

    private void initData() {
        String typeExtra = typeExtra();
        // A missing extra counts as 0 here, unlike in onCreate where only an explicit "0" forces
        // personal wording. Any other value skips the login and shows the pending text.
        type = typeExtra == null || typeExtra.equals("0") ? 0 : -1;
        if (type == 0) {
            LoginNewBean loginBean = MyApplication.getLoginBean();
            // A null login, a null status or a code outside the four below leaves the layout's
            // text and image untouched.
            if (loginBean != null && loginBean.getCertificationStatus() != null) {
                if (loginBean.getCertificationStatus().equals("2")) {//2.已实名认证
                    tv_content.setText("已实名认证");
                } else if (loginBean.getCertificationStatus().equals("0")) {//0:未认证
                    tv_content.setText("未认证");

                } else if (loginBean.getCertificationStatus().equals("1")) {//1:等待审核
                    tv_content.setText("已成功提交" + (flag?"团队认证":"实名认证") + "，审核时间约1-3个工作日，请您耐心等待审核结果");
                    iv_stutus.setImageResource(R.drawable.ic_result_shz);
                } else if (loginBean.getCertificationStatus().equals("3")) {//3:审核不通过
                    tv_content.setText("您的" + (flag?"团队认证":"实名认证") + "信息未通过！");
                    btn_ok.setVisibility(View.VISIBLE);
                }

            }
        } else {
            tv_content.setText("已成功提交" + (flag?"团队认证":"实名认证") + "，审核时间约1-3个工作日，请您耐心等待审核结果");
            iv_stutus.setImageResource(R.drawable.ic_result_shz);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same clean-up as the tv_back click: each activity in tdActivitylist and grActivitylist
        // is finished and both lists are emptied before this screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.tdActivitylist.size() > 0) {
                for (int i = 0; i < MyApplication.tdActivitylist.size(); i++) {
                    MyApplication.tdActivitylist.get(i).finish();
                }
                MyApplication.tdActivitylist.clear();
            }
            if (MyApplication.grActivitylist.size() > 0) {
                for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                    MyApplication.grActivitylist.get(i).finish();
                }
                MyApplication.grActivitylist.clear();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                LoginNewBean loginBean = MyApplication.getLoginBean();
                LoginNewBean.DataBean data = MyApplication.getLoginUser();
                // The team flow opens RealNameCompanyNo1Activity only when the office's status in
                // the login user data is "3". The personal flow sends status "3" to
                // RealNamePersonalNoActivity with flag 2, and any other status to
                // RealNamePersonalphotographActivity. This screen finishes in both flows.
                if(flag){
                    if (data.getOffice().getAcOffice().getOfficeInfo().getCertificationStatus().equals("3")) {
                        startActivityMethod(RealNameCompanyNo1Activity.class);
                    }
                }else {
                    Intent intent;
                    //3:审核不通过
                    if (loginBean.getCertificationStatus().equals("3")) {
                        intent = new Intent(AuthenticationResultActivity.this, RealNamePersonalNoActivity.class);
                        intent.putExtra("flag",2);
                    }else {
                        intent = new Intent(AuthenticationResultActivity.this, RealNamePersonalphotographActivity.class);
                    }
                    startActivityIntent(intent);
                }
                finish();
                break;
            case R.id.tv_back:
                if (MyApplication.tdActivitylist.size() > 0) {
                    for (int i = 0; i < MyApplication.tdActivitylist.size(); i++) {
                        MyApplication.tdActivitylist.get(i).finish();
                    }
                    MyApplication.tdActivitylist.clear();
                }
                if (MyApplication.grActivitylist.size() > 0) {
                    for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                        MyApplication.grActivitylist.get(i).finish();
                    }
                    MyApplication.grActivitylist.clear();
                }
                finish();
                break;
        }
    }

    /**
     * This screen sends no request of its own, so there is no reply to handle.
     */
    @Override
    public void dataSuccess(final JSONObject object, final String tag, String pageNo) {

    }
}
