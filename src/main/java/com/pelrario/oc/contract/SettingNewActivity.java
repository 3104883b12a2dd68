/*
 * Shows a settings screen with back, phone change, password change, logout, a fingerprint-login
 * toggle, and a hidden five-tap reveal of a site address and version code. onCreate injects views
 * and keeps a single live instance through a static field. It then calls title(), which reads the
 * stored fingerprint record to set the toggle, and findViews(), which fetches three more views.
 * onResume reloads the logged-in user each time the screen returns. Every click goes to
 * onViewClicked, and the fingerprint branch keeps isZw, zw's selected state and the stored
 * "fingerprintUsers" object in step.
 */
package com.pelrario.oc.contract;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.new_2_1.bean.FingerprintBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.FingerprintDialog;
import com.pelrario.oc.new_2_1.util.FingerprintUtils;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.user.UpdataMobileA;
import com.pelrario.oc.user.UpdataPasswordA;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.SPUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.VersonCodeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingNewActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_exit_login)
    TextView tv_exit_login;

    @InjectView(R.id.hint_bg)
    LinearLayout hintBg;
    @InjectView(R.id.url)
    TextView url;
    @InjectView(R.id.versions)
    TextView versions;
    @InjectView(R.id.zw)
    ImageView zw;
    /**
     * Holds getIntent() after title() runs, but the phone and logout paths overwrite it with the
     * intents they start.
     */
    private Intent intent;
    private LinearLayout lyPhone, lyPwdSet;
    private TextView tvPhone;
    /**
     * Counts fingerprint errors for the life of this screen and only ever grows. After the first
     * error, every error text is shown, including a cancellation.
     */
    private int errorCount = 0;
    /**
     * True when fingerprint login is enabled for the stored fingerprint user. It is always
     * mirrored into zw's selected state.
     */
    public Boolean isZw = false;
    /**
     * Read in initData on every resume. The phone-click branch uses its audit state and mobile.
     */
    User user;
    FingerprintBean fingerprintBean;

    /**
     * Only one settings screen is kept at a time. A new one finishes the one held here, and
     * onDestroy clears it if it still holds that screen.
     */
    private static  SettingNewActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        ButterKnife.inject(this);

        // A newer copy finishes the older one before taking the slot, so only the latest settings
        // screen stays open.
        if (instance == null){
            instance = SettingNewActivity.this;
        }else {
            instance.finish();
            instance = SettingNewActivity.this;
        }

        // title() must run after inject, because it writes to tvBack, tvTitle and zw.
        title();
        // findViews must run before onResume calls initData, because initData writes to tvPhone.
        findViews();

    }

    private void findViews() {
        lyPhone = (LinearLayout) findViewById(R.id.ly_phone);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        lyPwdSet = (LinearLayout) findViewById(R.id.ly_pwd_set);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up login data changed while another screen was on top.
        initData();
    }

    private void title() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");


        intent = getIntent();

        // Fingerprint login counts as on only when a record exists and its user name equals the
        // string under "userFingerprintName". A record saved for a different name leaves the
        // toggle off.
        fingerprintBean = (FingerprintBean) SPUtils2.getObject(SettingNewActivity.this, "fingerprintUsers");
        if (fingerprintBean != null) {
            if (fingerprintBean.getUserName().equals(SPUtils2.getString(SettingNewActivity.this,"userFingerprintName"))) {
                isZw = true;
            }
        }
        zw.setSelected(isZw);

    }

    private void initData() {
        // The shown number comes from the application's login user rather than from user. If there
        // is no login user, tvPhone keeps its previous text.
        user = (User) ObjectSaveUtil.readObject(this, "loginResult");
        LoginNewBean.DataBean loginNewBean = MyApplication.getLoginUser();
        if(loginNewBean != null){
            tvPhone.setText(loginNewBean.getMobile());
        }
    }

    /**
     * Left empty, because nothing in this class sends a request whose reply would arrive here.
     */
    @Override
    public void dataSuccess(JSONObject object, String url, String pageNo) {

    }


    @OnClick({R.id.zw_ln, R.id.ly_phone, R.id.ly_pwd_set, R.id.tv_back, R.id.tv_exit_login, R.id.hint_bg})
        public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_phone:
                // When BaseUtils.isFreeze reports true, both the phone and password entries return
                // before opening anything.
                if (BaseUtils.isFreeze(SettingNewActivity.this)) {
                    return;
                }
                // 修改手机/验证。
                if (!"1".equals(user.getAuditState())) {
                    // The phone screen opens only when the audit state is anything other than "1".
                    // For "1", the click does nothing.
                    MyApplication.updatePersonMessagePhone = false;
                    intent = new Intent(SettingNewActivity.this, UpdataMobileA.class);
                    intent.putExtra("mobile", user.getMobile());
                    startActivity(intent);
                }
                break;
            case R.id.ly_pwd_set:
                if(BaseUtils.isFreeze(SettingNewActivity.this)){
                    return;
                }
                startActivityMethod(UpdataPasswordA.class);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_exit_login:
                exitlogin();
                break;
            case R.id.zw_ln:
                setTitleName("开启指纹");
                // Building the fingerprint record needs both a stored user name and password. If
                // either is empty, a toast asks for an account-and-password login and nothing
                // changes.
                if (StringUtils.isEmpty(SPUtils2.getString(SettingNewActivity.this, "userFingerprintName")) || StringUtils.isEmpty(SPUtils2.getString(SettingNewActivity.this, "userFingerprintpassword"))) {
                    ToastUtils.showToast(SettingNewActivity.this, "此登录方式不支持绑定指纹，请使用账号密码登录!");
                    return;
                }
                // FingerprintManager exists from Android M (API 23), so older versions only get a
                // toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // isFinger() returns an empty string when fingerprint use can proceed, and
                    // otherwise returns a message, which the else branch shows as a toast.
                    if (StringUtils.isEmpty(FingerprintUtils.getInstance(SettingNewActivity.this).isFinger())) {
                        // Turning the toggle on requires a successful scan. Turning it off (isZw
                        // true) just deletes the record.
                        if (!isZw) {
                            // Either dialog button dismisses the dialog and also cancels
                            // fingerprint listening.
                            final FingerprintDialog dialog = showHint("", null, R.layout.n_fingerprint_dialog, null, null, new DialogListener() {
                                @Override
                                public void complete(Dialog dialog, boolean isOK) {
                                    dialog.dismiss();
                                    FingerprintUtils.getInstance(SettingNewActivity.this).cancelListening();
                                }
                            });
                            dialog.setHintText("");
                            // Scanning starts while the dialog is already showing. The callbacks
                            // report only through the dialog's hint text and, on success, the
                            // toggle.
                            FingerprintUtils.getInstance(SettingNewActivity.this).startFingerprint(new FingerprintManager.AuthenticationCallback() {
                                @Override
                                public void onAuthenticationError(int errMsgId, CharSequence err) {
                                    super.onAuthenticationError(errMsgId, err);
                                    if (dialog != null) {

                                        // Only an error that arrives while errorCount is still 0
                                        // and contains the cancellation text is blanked. Every
                                        // other error shows its own text.
                                        if (errorCount == 0 && err.toString().contains("指纹操作已取消")) {
                                            dialog.setHintText("");
                                            errorCount++;
                                        } else {
                                            dialog.setHintText(err.toString());
                                            errorCount++;
                                        }
                                    }

                                }

                                @Override
                                public void onAuthenticationHelp(int helpId, CharSequence help) {
                                    super.onAuthenticationHelp(helpId, help);
                                }

                                @Override
                                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                    super.onAuthenticationSucceeded(result);


                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToastUtils.showToast(SettingNewActivity.this, "开启成功");

                                    // This path is reached only when isZw was false, so the flip
                                    // turns the toggle on. The saved record pairs the stored user
                                    // name and password, which is the same name title() compares
                                    // on the next creation.
                                    isZw = !isZw;
                                    zw.setSelected(isZw);
                                    fingerprintBean = new FingerprintBean(SPUtils2.getString(SettingNewActivity.this, "userFingerprintName"), SPUtils2.getString(SettingNewActivity.this, "userFingerprintpassword"));
                                    SPUtils2.putObject(SettingNewActivity.this, "fingerprintUsers", fingerprintBean);


                                }

                                @Override
                                public void onAuthenticationFailed() {
                                    super.onAuthenticationFailed();
                                    if (dialog != null) {
                                        // A non-matching finger leaves the dialog open with a
                                        // failure hint, so the user can scan again.
                                        dialog.setHintText("指纹验证失败");
                                    }
                                }
                            });
                        } else {
                            // With the record removed, title() finds nothing on the next creation,
                            // and the toggle starts off.
                            SPUtils2.removeToKey(SettingNewActivity.this, "fingerprintUsers");
                            isZw = !isZw;
                            zw.setSelected(isZw);
                        }
                    } else {
                        ToastUtils.showToast(SettingNewActivity.this, FingerprintUtils.getInstance(SettingNewActivity.this).isFinger());
                    }
                } else {
                    ToastUtils.showToast(SettingNewActivity.this, "Android版本不支持此功能");
                }

                break;
            case R.id.hint_bg:
                onDisplaySettingButton();
                break;

        }
    }

    /**
     * Uptimes of the last five hint_bg taps, oldest first. Null means no taps have been counted.
     */
    long[] mHits = null;

    /**
     * 监听 5 次点击
     */
    public void onDisplaySettingButton() {

        if (mHits == null) {
            mHits = new long[5];
        }
        //每次onClick执行的时候都把它整个数组内容整体往左边移动一个索引位，最后一位用当前开机时间填充
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // Example: taps at 1000, 1400, 1800, 2300 and 2700 ms leave mHits[0]=1000, and
        // 2700-1000=1700 ≤ 2000, so the reveal fires. With fewer than five taps, mHits[0] is still
        // 0 and the gap is the whole uptime.
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();

        //判断5次点击之间所用时间有没有超过2秒
        if ((SystemClock.uptimeMillis() - mHits[0]) <= 2000) {
            //恢复初始值
            mHits = null;
            // Because mHits is reset to null, the next reveal needs five fresh taps. It writes the
            // same fixed texts again.
            url.setText("https://oc.example/app/");
            versions.setText("版本号：" + VersonCodeUtils.getVersionCode(SettingNewActivity.this));
        }

    }

    /**
     * 退出登录。
     */
    private void exitlogin() {

        // Nothing is cleared until the positive button is pressed. The negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示！")
                .setMessage("是否确认退出当前登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout clears the cached tree ids, blanks the saved "password", and
                        // removes "pwd" from the saved userData map while keeping its other
                        // entries. It then opens the login screen with type 0 and finishes this
                        // screen.
                        MyApplication.treeIdList.clear();

                        SPUtils.put(MyApplication.mContext, "password", "");
                        // The first readObject call only checks that a map exists. The second call
                        // reads the map for editing.
                        if (ObjectSaveUtil.readObject(MyApplication.mContext, "userData") != null) {
                            HashMap<String, String> map = (HashMap<String, String>)
                                    ObjectSaveUtil.readObject(MyApplication.mContext, "userData");
                            // The map is written back only when it held a non-empty "pwd".
                            if (!StringUtils.isEmpty(map.get("pwd"))) {
                                map.remove("pwd");
                                ObjectSaveUtil.saveObject(MyApplication.mContext, "userData", map);
                            }
                        }
                        intent = new Intent(MyApplication.mContext, LoginNewActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        // Signs the analytics profile out before this screen finishes.
                        MobclickAgent.onProfileSignOff();
                        finish();

                        dialog.dismiss();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        AlertDialog ad = builder.create();
        ad.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here. A newer instance that already
        // replaced it keeps its slot.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Builds and shows a FingerprintDialog from layout layId, passing msg, icon and the button
     * labels straight through. The fingerprint branch passes an empty message and null icon and
     * labels. The dialog is returned already showing, so the caller can set its hint text.
     */
    public FingerprintDialog showHint(String msg, Integer icon, int layId, String rightBtn, String leftBtn, final DialogListener dialogListener) {

        FingerprintDialog dialog = new FingerprintDialog(SettingNewActivity.this, layId, new FingerprintDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isOK) {
                // Called without a null check, so every caller must pass a listener.
                dialogListener.complete(dialog, isOK);

            }
        });
        dialog.setIcon(icon).setMessage(msg).setMessageFontSizeStyle(14, Typeface.NORMAL)
                .setNegativeButton(leftBtn)
                .setPositiveButton(rightBtn).show();
        return dialog;
    }
}
