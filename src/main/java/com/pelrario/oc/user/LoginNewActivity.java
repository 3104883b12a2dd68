/*
 * Fills the form from the saved userData map, offers fingerprint login when a saved account
 * exists, and logs in by openId on each resume if one is set. Every path ends in login, which
 * posts through the app's Volley queue. A reply with code "0" goes to loginSuccess. That method
 * copies the reply into MyApplication statics, a User object and stored preferences, then passes
 * the office type to JurisdictionUtil to open the home. Any other code clears openId, so the next
 * resume does not retry it.
 */
package com.pelrario.oc.user;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.ac.ui.activity.ForgetPwdA;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.OfficeRoleUser;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.new_2_1.util.JurisdictionUtil;
import com.pelrario.oc.new_2_1.bean.AgencyUnfreeze;
import com.pelrario.oc.new_2_1.bean.FingerprintBean;
import com.pelrario.oc.new_2_1.util.FingerprintDialog;
import com.pelrario.oc.new_2_1.util.FingerprintUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.SPUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The login screen: logs in with account and password (or, when the WeChat sign-in has handed an
 * openId, with that, or by fingerprint once the settings have turned it on), keeps the session and
 * the user as the rest of the app reads them, and opens the home of the user's office type.
 */
public class LoginNewActivity extends BaseActivity {
    /** The office type of the logged-in user: it picks the home and its tabs. */
    public static String IDENTITY_TAG;
    private EditText etAccount, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        setTitleName("登录");
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        // In the shown code, userData is written only after an account-and-password login, so a
        // login by openId leaves the previous account in the form.
        HashMap<String, String> userData = (HashMap<String, String>) ObjectSaveUtil.readObject(this, "userData");
        if (userData != null) {
            etAccount.setText(StringUtils.nullToString(userData.get("name")).toString());
            etPassword.setText(StringUtils.nullToString(userData.get("pwd")).toString());
        }
        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Both fields were trimmed first, so input of spaces alone counts as empty, and
                // leading or trailing spaces never reach the server.
                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
                    showToast("请输入账号和密码");
                    return;
                }
                doLogin(account, password);
            }
        });
        findViewById(R.id.tv_regist).setOnClickListener(v -> startActivityMethod(RegistNewActivity.class));
        findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> startActivityMethod(ForgetPwdA.class));
        // This runs on every create, so a saved fingerprint account brings up the dialog before
        // the user touches the form.
        fingerprintLogin();
    }

    /**
     * 指纹登录: with the account the settings saved under "fingerprintUsers", when the device can use
     * fingerprints, the fingerprint dialog asks for a finger and a recognised one logs in with that
     * account; a closed dialog leaves the password form.
     */
    private void fingerprintLogin() {
        final FingerprintBean bean = (FingerprintBean) SPUtils2.getObject(this, "fingerprintUsers");
        // Any of three things leaves only the password form: no saved account, an SDK below M
        // (where FingerprintManager does not exist), or a non-empty answer from isFinger.
        if (bean == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !StringUtils.isEmpty(FingerprintUtils.getInstance(this).isFinger())) {
            return;
        }
        final FingerprintDialog dialog = new FingerprintDialog(this, R.layout.n_fingerprint_dialog, new FingerprintDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Closing the dialog also cancels listening, so a later touch of the sensor cannot
                // reach onAuthenticationSucceeded and log in behind the form.
                dialog.dismiss();
                FingerprintUtils.getInstance(LoginNewActivity.this).cancelListening();
            }
        });
        dialog.show();
        FingerprintUtils.getInstance(this).startFingerprint(new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence err) {
                // An error only changes the hint text; the dialog stays open until the user closes
                // it.
                dialog.setHintText(err.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                // The saved name and password go through the same doLogin as the button, so the
                // reply is handled and stored the same way.
                doLogin(bean.getUserName(), bean.getPassword());
            }

            @Override
            public void onAuthenticationFailed() {
                dialog.setHintText("指纹验证失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to this screen, so an openId set while
        // the user was away starts the third-party login here.
        if (!StringUtils.isEmpty(MyApplication.openId)) {
            verifyAccount();
        }
    }

    /** 账号密码登录 */
    private void doLogin(final String account, final String password) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("acctNum", account);
            obj.put("password", password);
            obj.put("ver", "2.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        login("https://oc.example/app/user/userLogin", obj, account, password);
    }

    /** 第三方账号登录 */
    private void verifyAccount() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("openId", MyApplication.openId);
            obj.put("loginType", MyApplication.loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null account and password tell loginSuccess not to store any credentials for this login.
        login("https://oc.example/app/user/otherLogin", obj, null, null);
    }

    private void login(String url, JSONObject obj, final String account, final String password) {
        // cpd is dismissed in both the reply and error listeners, so the progress dialog closes
        // whichever way the request ends.
        cpd.show();
        SessionJsonObjectRequest request = new SessionJsonObjectRequest(Request.Method.POST, url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        cpd.dismiss();
                        if (!"0".equals(response.optString("code"))) {
                            // Clearing openId stops onResume from sending the same refused
                            // third-party login again.
                            MyApplication.openId = null;
                            showToast(response.optString("msg"));
                            return;
                        }
                        try {
                            // loginSuccess reads required keys with getString and getJSONArray. A
                            // reply missing one throws JSONException, which is caught here and
                            // shown as a data-error toast.
                            loginSuccess(response, account, password);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginNewActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cpd.dismiss();
                // Volley errors are told apart by their text: one naming ServerError gets the
                // server message, and any other gets the network message.
                if (error.toString().contains("ServerError")) {
                    Toast.makeText(LoginNewActivity.this, "服务器异常，请稍后重试...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginNewActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The policy is a 5000 ms timeout, zero retries and backoff 1.0, so a slow login fails
        // once after five seconds and is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        // The tag lets Volley's RequestQueue.cancelAll cancel these login requests as a group.
        request.setTag("LOGIN_TAG");
        MyApplication.getHttpQueues().add(request);
    }

    /** Keeps the reply as the re-login of the home screens does, then opens the role's home. */
    private void loginSuccess(JSONObject response, String account, String password) throws JSONException {
        MyApplication.infoNum = response.optInt("infoNum");
        MyApplication.BearerAccessToken = response.optString("access_token");
        MyApplication.waitAgency = response.optString("waitAgency", "--");
        MyApplication.waitUser = response.optString("waitUser", "--");
        MyApplication.androidVersion = response.optString("androidVersion");
        Gson gson = new Gson();
        List<OfficeRoleUser> officeRoles = gson.fromJson(response.getString("userOfficeRoleList"), new TypeToken<List<OfficeRoleUser>>() {
        }.getType());
        // An empty role list leaves the officeRoleUsers from an earlier login in place.
        if (officeRoles.size() > 0) {
            MyApplication.officeRoleUsers = officeRoles;
        }
        LoginNewBean loginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
        // The first data entry is taken as the logged-in user. The same entry is read again below
        // as raw JSON to fill the User fields.
        LoginNewBean.DataBean loginUser = loginNewBean.getData().get(0);
        MyApplication.setLoginBean(loginNewBean);
        MyApplication.setLoginUser(loginUser);
        LoginNewBean.DataBean.OfficeBean officeBean = loginUser.getOffice();
        // The office bean is saved under mainAccountMapSetting, and its type is what
        // JurisdictionUtil receives at the end.
        ObjectSaveUtil.saveObject(this, "mainAccountMapSetting", officeBean);
        MyApplication.payPasswordIsEmpty = loginUser.getPayPasswordIsEmpty();
        List<String> premissions = new ArrayList<>();
        JSONArray arrPre = response.optJSONArray("premissions");
        if (arrPre != null) {
            for (int i = 0; i < arrPre.length(); i++) {
                premissions.add(arrPre.getString(i));
            }
        }

        JSONObject row = response.getJSONArray("data").getJSONObject(0);
        JSONObject office = row.optJSONObject("office");
        // IDENTITY_TAG is static, so it keeps this value until the next successful login sets it.
        IDENTITY_TAG = office.optString("type");
        JSONObject agencyUnfreeze = response.optJSONObject("agencyUnfreeze");
        // A reply without agencyUnfreeze clears any value left by an earlier login. When the reply
        // has one, its status is taken from the office's state.
        if (agencyUnfreeze == null) {
            MyApplication.agencyUnfreeze = null;
        } else {
            MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreeze.toString(), AgencyUnfreeze.class);
            MyApplication.agencyUnfreeze.setStatu(office.optString("state"));
        }

        User user = new User();
        user.setId(row.optString("userId"));
        user.setParentId(row.optString("parentId"));
        user.setName(row.optString("name"));
        user.setMobile(row.optString("mobile"));
        user.setUserType(row.optString("userType"));
        user.setAuditState(row.optString("auditState"));
        user.setOfficeType(IDENTITY_TAG);
        user.setUserCode(office.optString("code"));
        user.setUserState(office.optString("state"));
        user.setOrgName(office.optString("name"));
        user.setCorpName(office.optString("corpName"));
        user.setCorpMobile(office.optString("corpMobile"));
        user.setCorpIdNum(office.optString("corpIdNum"));
        user.setOperatorMobile(office.optString("operatorMobile"));
        user.setOperatorName(office.optString("operatorName"));
        user.setOperatorIdNum(office.optString("operatorIdNum"));
        user.setAddress(office.optString("address"));
        user.setMaster(office.optString("master"));
        user.setContactPhone(office.optString("phone"));
        user.setWinNumber(office.optString("winNumber"));
        user.setBalance(row.optString("balanceString"));
        user.setMinimum(row.optString("minimum"));
        user.setPhotoSrc(row.optString("photoSrc"));
        user.setPremissions(premissions);
        user.setRoleName(row.optString("roleName"));
        user.setLoginName(row.optString("loginName"));
        user.setInfoReceiveType(row.optString("infoReceiveType"));
        user.setOfficeId(office.optString("id"));

        // When the stored userId differs from the new one, the saved card details and the
        // agreement flag are reset before the new id is stored.
        String userId = (String) SPUtils.get(this, "userId", "");
        if (!userId.equals(user.getId())) {//另一个用户登录，清掉上一个用户的卡信息
            SPUtils.put(this, "cardNo", "");
            SPUtils.put(this, "cardName", "");
            SPUtils.put(this, "cardType", "");
            SPUtils.put(this, "cardid", "");
            SPUtils.put(this, "userAgreement", false);
        }
        SPUtils.put(this, "userId", user.getId());
        if (account != null) {// the re-login of the home screens logs in with these
            SPUtils.put(this, "userName", account);
            SPUtils.put(this, "password", password);
            SPUtils2.putString(this, "userFingerprintName", account);
            SPUtils2.putString(this, "userFingerprintpassword", password);
            // onCreate reads this map to prefill the form next time; it is overwritten together
            // with the password and fingerprint copies of the credentials.
            HashMap<String, String> userData = new HashMap<>();
            userData.put("name", account);
            userData.put("pwd", password);
            ObjectSaveUtil.saveObject(this, "userData", userData);
        }
        // loginResult is saved only after every User field is set, so anything that reads it gets
        // the complete object.
        ObjectSaveUtil.saveObject(this, "loginResult", user);
        // isLogin is set before JurisdictionUtil is called, so the screen it opens already sees
        // the app as logged in.
        MyApplication.isLogin = true;
        // The home is picked from the office type, with the user's name, user type and audit state
        // passed along.
        JurisdictionUtil.versionsSkip(this, officeBean.getType(), row.optString("name"), row.optString("userType"), row.optString("auditState"));
    }
}
