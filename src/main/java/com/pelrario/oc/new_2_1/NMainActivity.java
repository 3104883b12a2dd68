/*
 * Runs the post-login main screen: a bottom tab bar, a fragment area and a title bar with an
 * office switcher and an office-management menu. The visible tabs, the default tab and the
 * fragment behind each tab all come from a role code derived from static identity tags. onCreate
 * sets the order: restore the saved tags, build the fragment factory and hide tabs, load the
 * default fragment, then send requests for ads, important notices and the user's office list.
 * Replies arrive in dataSuccess keyed by request tag; the office-list reply rebuilds both popups,
 * and its RxBus "0" post, after a login reply, opens the unagreed-protocol dialogs. Switching
 * office calls changeOffice, whose reply can re-run password or openId login, which then either
 * hands off to JurisdictionUtil or reloads the office list through an EventBus message.
 */
package com.pelrario.oc.new_2_1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.SearchTextAdapter;
import com.pelrario.oc.admin.AdminOJiTransactionDetails;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.ChangeOfficeB;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.NotificationBean;
import com.pelrario.oc.bean.OfficeRoleUser;
import com.pelrario.oc.bean.OrganizeB;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.bean.UnAgreeProtocolBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.contract.CreateTeamA;
import com.pelrario.oc.contract.JoinTeamA;
import com.pelrario.oc.contract.OneClickAuthorizationActivity;
import com.pelrario.oc.contract.OrganizeManageA;
import com.pelrario.oc.contract.ParticularsOfInformationActivity;
import com.pelrario.oc.contract.RealNameCompanyActivity;
import com.pelrario.oc.contract.RealNameCompanyNo1Activity;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.bean.AdvertisingBean;
import com.pelrario.oc.new_2_1.bean.AgencyUnfreeze;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.fragment.NFragmentFactory;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.JurisdictionUtil;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.user.Message2A;
import com.pelrario.oc.user.PerfectInformationA;
import com.pelrario.oc.user.RegisterSuccessA;
import com.pelrario.oc.useragreement.RegisterAgreeA;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.DialogUtil;
import com.pelrario.oc.util.DownloadUtils;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SPUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;
import com.pelrario.oc.util.rxbus2.RxBus;
import com.pelrario.oc.versionupdate.UpdateManager;
import com.pelrario.oc.volleynet.VolleyAbstract;
import com.pelrario.oc.volleynet.VolleyNetCommon;
import com.pelrario.oc.wxapi.WXEntryActivity;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members it does not declare, namely requestNet, dataSuccess, cpd, volleyNetCommon,
 * setTitleName, startActivityIntent and startActivityMethod, so they come from BaseActivity.
 * Network replies sent through requestNet come back to the dataSuccess override below, matched by
 * the tag string given with each request.
 */
public class NMainActivity extends BaseActivity {

    /**
     * Created in initWidget before any fragment is requested; addFragment, hideFragment and
     * checkIsAdded all look fragments up through it by tag, so the hide/show scheme depends on it
     * handing back the same instance for a tag on every call.
     */
    private NFragmentFactory fragmentFactory;

    /**
     * Every fragment tag this screen may show, filled once by initFragmentTag; initData uses it to
     * remove fragments the manager already holds, and every tab switch uses it to hide whatever is
     * added. A tag passed to roleLoadSwitch but missing here would never be hidden.
     */
    List<String> listFragmentTag = new ArrayList<>();

    private static final String tabo = "1", tabw = "2", tabt = "3", tabf = "4";

    /**
     * Preference keys for stored card fields; the login replies in doLogin and verifyAccount blank
     * all four when the stored "userId" differs from the newly logged-in id.
     */
    private static final String CARDTYPE = "cardType", CARDNO = "cardNo", CARDID = "cardid",CARDNAME = "cardName";
    /**
     * Scratch values copied out of the login replies in doLogin and verifyAccount and then into
     * the User saved as "loginResult"; name, userType and auditState are first read from the
     * launching Intent in initIntent.
     */
    private String type, name, userType, id, auditState, parentId, mobile, orgName, operatorName, operatorIdNum,
            photoSrc, balance, provinceName, isBinding, operatorMobile, corpIdNum,
            address, master, contactPhone, winNumber, dynaMinimum,curDate,
            minimum, corpName, corpMobile, repayDay, area_name, roleName, infoReceiveType,
            dayActivity, weekActivity, monthActivity,useRate,
            loginName, officeId, loadlogintype, userCode, userState;
    /**
     * Public static value that onDestroy resets to null.
     */
    public static String creditScore;
    private Intent intent;
    /**
     * Saved login User loaded in initIntent; its id becomes the push alias and its login name is
     * appended to important-notice links.
     */
    private User user;
    /**
     * RxBus subscription for String events, created in onCreate and disposed in onDestroy.
     */
    private Disposable subscribe;
    private ParticularsOfInformationBean.DataBean dataBean;
    /**
     * Permission strings from the latest login reply; cleared and refilled only when the reply
     * carries a "premissions" array, then stored on the rebuilt User.
     */
    private List<String> premissionsList = new ArrayList<>();
    private int userProtocol;
    /**
     * Tag set on the password-login request in the shared Volley queue; Volley can cancel queued
     * requests by such a tag.
     */
    String TAG = "LOGIN_TAG";
    @InjectView(R.id.tv_title_left)
    TextView tvTeamName;
    @InjectView(R.id.ll_right_manage)
    LinearLayout llManage;
    @InjectView(R.id.iv_personalCenter)
    ImageView ivPersonalCenter;
    @InjectView(R.id.iv_title_left)
    ImageView iv_title_left;
    /**
     * The tab selected by key "2" (bottom index 1); hideTab removes it for every role except
     * outlets and an unmatched role.
     */
    @InjectView(R.id.layot_tab_ole)
    LinearLayout layotTabOle;
    @InjectView(R.id.layout_add_back)
    LinearLayout layoutAddBack;
    @InjectView(R.id.layout_appreciation)
    LinearLayout layoutAppreciation;
    @InjectView(R.id.layout_statement)
    LinearLayout layoutStatement;
    @InjectView(R.id.layout_tab_homepage)
    LinearLayout layoutTabHomepage;
    @InjectView(R.id.layout_tab_mine)
    LinearLayout layoutTabMine;
    @InjectView(R.id.layout_workbench)
    LinearLayout layoutWorkbench;
    @InjectView(R.id.ll_team_manage)
    LinearLayout llTeamManage;
    @InjectView(R.id.tab_add_back_img)
    ImageView tabAddBackImg;
    @InjectView(R.id.tab_appreciation_img)
    ImageView tabAppreciationImg;
    @InjectView(R.id.tab_homepage_img)
    ImageView tabHomepageImg;
    @InjectView(R.id.tab_mine_img)
    ImageView tabMineImg;
    @InjectView(R.id.tab_ole_img)
    ImageView tabOleImg;
    @InjectView(R.id.tab_statement_img)
    ImageView tabStatementImg;
    @InjectView(R.id.tab_workbench_img)
    ImageView tabWorkbenchImg;
    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.tv_appreciation_back)
    TextView tvAppreciationBack;
    /**
     * Unread-message badge, hidden for a count of zero or less, showing the number up to 99 and
     * "99+" above; also the anchor for the leave-superior-team popup.
     */
    @InjectView(R.id.tv_circle)
    TextView tvCircle;
    @InjectView(R.id.tv_financeoOJiTradeDetail)
    TextView tvFinanceoOJiTradeDetail;
    @InjectView(R.id.tv_organization_manage)
    TextView tvOrganizationManage;
    @InjectView(R.id.tv_statement)
    TextView tvStatement;
    @InjectView(R.id.tv_tab_homepage)
    TextView tvTabHomepage;
    /**
     * Title text that bottomSwitchSelected sets on each tab switch.
     */
    @InjectView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @InjectView(R.id.tv_tap_add_back)
    TextView tvTapAddBack;
    @InjectView(R.id.tv_tap_ole)
    TextView tvTapOle;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_top_mine)
    TextView tvTopMine;
    @InjectView(R.id.tv_workbench)
    TextView tvWorkbench;
    @InjectView(R.id.tv_text)
    TextView tv_text;
    /**
     * Last fragment fetched from the factory; addFragment, hideFragment and onKeyDown all
     * overwrite it.
     */
    private NBaseFragment baseFragment;

    /**
     * index is the position of the notice shown in the important-notice dialog and notfiCount the
     * number of notices; the dialog's previous and next listeners read and move index.
     */
    private int index = 0, notfiCount = 0;
    /**
     * Notice on display and its link; linkUrl decides through checkUrl whether the link view is
     * visible and is opened when the link is tapped.
     */
    private NotificationBean importantNotification;
    private String linkUrl;
    private TextView tv_title, tv_lastNotifi, tv_nextNotifi, tv_linkUrl;
    private EditText tv_content;
    private View view_shuXian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_activity_main);
        // Binds the @InjectView fields and the @OnClick handler; every view access below depends
        // on it.
        ButterKnife.inject(this);
        // Registers the @Subscribe method onMoonEvent, which handles the MessagesBean events
        // posted here after taps and logins.
        EventBus.getDefault().register(this);

        // Publishes this instance through the static nMainActivity field.
        nMainActivity = this;

        // Drops any earlier subscription before subscribing, so only one consumer acts on each
        // String event.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // Acts only while PermissionUtil.isProtocol is set, which the login replies in doLogin and
        // verifyAccount raise. The flag is cleared on the first String event whatever its value,
        // and only "0", posted by the office-list handler, fetches the unagreed protocols, so each
        // login leads to at most one protocol check.
        subscribe = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Log.e("监听情况", s + "");
                if (PermissionUtil.isProtocol) {
                    PermissionUtil.isProtocol = false;
                    if (s.equals("0"))
                        getUnAgreeProtocol(true);
                }
            }
        });
        // Must run first because it loads the saved "loginResult" User that later steps use.
        initIntent();
        // Restores the static identity tags before initWidget and initData, since both pick tabs
        // and fragments through roleDifferentiationLoadingInterface, which reads those tags.
        RestartDataRecovery(savedInstanceState);
        // Creates the fragment factory that initData needs when it loads the default tab.
        initWidget();
        initData();
        // Sends the office-list request; its reply in dataSuccess builds the popups and names the
        // current office in the title.
        initOrganizeList();
        tvTeamName.setVisibility(View.VISIBLE);
        llManage.setVisibility(View.VISIBLE);
        top_select.setVisibility(View.VISIBLE);
        iv_title_left.setVisibility(View.VISIBLE);
        ll_organization_manage.setVisibility(View.GONE);
        // Stations and railway administration see tab "4" labelled as review management with the
        // review icon; every other role gets the add/withdraw label and icon.
        if (roleDifferentiationLoadingInterface() == R.string.trainstation || roleDifferentiationLoadingInterface() == R.string.railway_administration) {
            tvTapAddBack.setText("审核管理");
            tabAddBackImg.setImageResource(R.drawable.n_shenheguanlixi);
        }else{
            tvTapAddBack.setText("增退管理");
            tabAddBackImg.setImageResource(R.drawable.n_zengtuiguanglihui);
        }

    }

    /**
     * 意图传递数据
     */
    private void initIntent() {
        // getStringExtra gives null for any extra the launcher did not put, so these fields can
        // start as null.
        intent = getIntent();
        name = intent.getStringExtra("name");
        userType = intent.getStringExtra("userType");
        auditState = intent.getStringExtra("auditState");
        // The User saved under "loginResult" by the login code; it is used right away, so it must
        // exist when this screen opens.
        user = (User) ObjectSaveUtil.readObject(this, "loginResult");
        String userId = user.getId();
        roleName = user.getRoleName();
        // Binds the push alias of type "userid" only for a non-empty id; the callback just logs
        // success or failure.
        if (userId != null && !userId.isEmpty())
            MyApplication.mPushAgent.setAlias(userId, "userid", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    if (isSuccess) {
                        // 成功
                        Log.d("uPushMsg", "successPushMsg = " + message);
                    } else {
                        // 失败
                        Log.d("uPushMsg", "failPushMsg = " + message);
                    }
                }
            });
        layoutTitle = findViewById(R.id.layout_title);

        // Delegates a freeze-state check to BaseUtils.isFreeze with this activity.
        BaseUtils.isFreeze(this);
    }

    // 按类型获取广告图片
    private void getPictureSrcByType(final int type) {
        // Posts pType to the picture endpoint; the reply is parsed by Gson into a BaseResult of
        // AdvertisingBean and used only when code is "0" and the list is non-empty. Type 3 caches
        // the list, type 4 may show a popup; initData calls type 4 before type 3 and each reply is
        // handled on its own.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pType", type);
            JsonObjectRequest jsonObjectRequest = volleyNetCommon.jsonObjectRequest(Request.Method.POST,
                    "https://api.example/app/sys/getPictureSrcByType", jsonObject,
                    new VolleyAbstract(this) {
                        @Override
                        protected void netVolleyResponese(JSONObject response) {
                            try {
                                Gson gson = new Gson();
                                BaseResult<List<AdvertisingBean>> dataBeans = gson.fromJson(response.toString(), new TypeToken<BaseResult<List<AdvertisingBean>>>() {
                                }.getType());
                                // Any parse error or null field throws into the catch below, where
                                // it is only logged and nothing is shown.
                                if (dataBeans.getCode().equals("0") && dataBeans.getData() != null && dataBeans.getData().size() > 0) {
                                    if (type == 3) {//缓存广告数据
                                        // Caches the whole list as JSON under "guang_gao" in
                                        // SPUtils2.
                                        SPUtils2.putString(MyApplication.mContext, "guang_gao", gson.toJson(dataBeans.getData()));
                                    }
                                    if (type == 4) {//显示处于有效期内的第一条广告
                                        // Shows only the first ad whose window contains now:
                                        // startDate must compare below and endDate above the
                                        // DateUtils.getDataHMS() string. The comparison is on
                                        // strings, so both dates must share that string's
                                        // fixed-width layout to order by time; an ad exactly at
                                        // its start or end is skipped.
                                        for (int i = 0; i < dataBeans.getData().size(); i++) {
                                            AdvertisingBean advertisingBean = dataBeans.getData().get(i);
                                            Integer Begin = advertisingBean.getStartDate().compareTo(DateUtils.getDataHMS());
                                            Integer End = advertisingBean.getEndDate().compareTo(DateUtils.getDataHMS());
                                            if (Begin < 0 && End > 0) {
                                                showPopGuangGao(advertisingBean);
                                                break;
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("erro", String.valueOf(e.getMessage()));
                            }
                        }

                        @Override
                        protected void errorMessages(String msg) {
                            super.errorMessages(msg);
                        }

                        // Left empty, so nothing is dismissed when this request ends.
                        @Override
                        protected void PdDismiss() {

                        }

                        @Override
                        public void volleyResponse(Object obj) {

                        }

                        // A network failure shows the shared network-error toast.
                        @Override
                        public void volleyError(VolleyError error) {
                            ToastUtils.showToast(MyApplication.mContext, MyApplication.mContext.getResources().getString(R.string.netError));
                        }
                    }, "carouselFigure", true);
            volleyNetCommon.addQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * fragment加载数据
     */
    private void initData() {
        Log.d("mtype", Build.MODEL);

        // Asks for the popup ad (4) and then the ad list to cache (3); the replies can arrive in
        // either order.
        getPictureSrcByType(4);
        getPictureSrcByType(3);
        // Paints the badge from the count already held in MyApplication.infoNum.
        initMessage();
        initFragmentTag();
        // Removes any fragment the manager already holds under a known tag, such as one recreated
        // from saved state, before the default tab adds fresh instances from the factory.
        for (String tag : listFragmentTag)
            removeSolveFragmentGhost(tag);
        // Selects and loads the role's default tab.
        roleNotAuditedStatePage();
        // Checks for a new version once per login: the flag is cleared before the check, and the
        // check runs only when a version JSON string is present.
        if (MyApplication.isLogin) {
            MyApplication.isLogin = false;
            if (!StringUtils.isEmpty(MyApplication.androidVersion)) {
                versionInspectUpdate();
            }
        }
        // Requests important notices; the reply opens the notice dialog via dataSuccess.
        requestHomeNotifycationList();
    }

    /**
     * 首页升级弹框
     */
    private void versionInspectUpdate() {
        // Parses MyApplication.androidVersion as JSON holding versionCode, force and url, stores
        // the server code in MyApplication.serviceCode, and shows the update dialog only when that
        // code is greater than the installed one; a malformed JSON string is only logged.
        String androidVersion = MyApplication.androidVersion;
        try {
            /**
             * 获取当前apk版本
             */
            int versionCode = UpdateManager.getVersionCode(this);
            JSONObject json = new JSONObject(androidVersion);
            String serverVersionCode = json.optString("versionCode");//服务器版本
            MyApplication.serviceCode = serverVersionCode;
            MyApplication.serviceVersionName = "";
            boolean isForce = json.optBoolean("force");//是否强制更新
            String apkPath = json.optString("url");
            json.optString("desc");
            /** 整形判断
             *  更新条件：服务器版本 > 当前版本
             */
            if (serverVersionCode != null && !serverVersionCode.isEmpty() && (Integer.parseInt(serverVersionCode)) > versionCode) {
                // The codes are compared as integers: server "12" against installed 11 opens the
                // dialog, while "11" does not. A non-empty versionCode must be a decimal integer
                // for parseInt.
                String msg = "有新版本更新！";
                String title = "版本提醒";
                View view = DialogUtil.Companion.dialog1(this, R.layout.view_dialog_layout);
                TextView titleTv = view.findViewById(R.id.title);
                TextView messageTv = view.findViewById(R.id.message);
                TextView cancelBtn = view.findViewById(R.id.no);
                TextView certainBtn = view.findViewById(R.id.yes);
                cancelBtn.setText("取消");
                certainBtn.setText("立即更新");
                // A forced update hides the cancel button and makes the dialog non-cancelable,
                // leaving update as the only button.
                if (isForce) {
                    cancelBtn.setVisibility(View.GONE);
                    DialogUtil.Companion.setCancelable(false);
                } else {
                    DialogUtil.Companion.setCancelable(true);
                    cancelBtn.setVisibility(View.VISIBLE);
                }
                titleTv.setText(title);
                messageTv.setText(msg);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.Companion.dismiss();
                    }
                });
                certainBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The url must be non-empty and contain ".apk"; otherwise a failure
                            // toast shows and the return skips the dismiss below, so the dialog
                            // stays open.
                            if (TextUtils.isEmpty(apkPath)
                                    || (apkPath.indexOf(".apk") == -1)) {
                                ToastUtils.showToast(NMainActivity.this, "下载失败");
                                return;
                            } else {
                                // Hands the url and a fixed local file name to DownloadUtils,
                                // which takes over the download.
                                new DownloadUtils(NMainActivity.this, apkPath, "AC_update.apk");
                            }
                        } catch (Exception e) {
                            // An exception while starting the download also shows the failure
                            // toast; the dialog is still dismissed afterwards.
                            ToastUtils.showToast(NMainActivity.this, "下载失败");
                        }
                        DialogUtil.Companion.dismiss();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 按角色展示默认首页
     */
    private void roleNotAuditedStatePage() {
        // Hides the message area after initWidget's permission-based setting, so it stays hidden
        // whatever that decided. Admin and outlets then open home ("1"); station, kaleidoscope,
        // railway administration and train depot open the workbench ("5"); an unmatched role, code
        // 0, loads nothing.
        rlMsgArea.setVisibility(View.GONE);
        switch (roleDifferentiationLoadingInterface()) {
            case R.string.trainstation:
                homeRole("5"); //车站
                break;
            case R.string.admin:
                homeRole("1"); //管理员
                break;
            case R.string.kaleidoscope:
                homeRole("5");
                break;
            case R.string.outlets:
                homeRole("1"); // 代售点
                break;
            case R.string.railway_administration:
                homeRole("5");
                break;
            case R.string.train_depot:
                homeRole("5");
                break;
            default:
                break;
        }
    }

    /**
     * 切换底部tab 样式并加载对应的fragment
     *
     * @param index 当前选中Tab
     */
    public void homeRole(String index) {
        // Takes a tab key "1" to "7": this switch styles the bottom bar with the matching bottom
        // index 0 to 6 and a title, and the next picks this role's fragment tag for the key. An
        // unknown key styles and loads nothing. Example: an outlets user tapping appreciation
        // calls homeRole("3"), which highlights index 2 and loads "AppreciationF".
        switch (index) {
            case "1": {
                // 首页
                bottomSwitchSelected(layoutTabHomepage, tvTabHomepage, tabHomepageImg, 0, "首页");
            }
            break;
            case "2": {
                bottomSwitchSelected(layotTabOle, tvTapOle, tabOleImg, 1, "工作台");
            }
            break;
            case "3": {
                // 增值
                bottomSwitchSelected(layoutAppreciation, tvAppreciationBack, tabAppreciationImg, 2, "增值");
            }
            break;
            case "4": {
                // 增退管理
                String tabTitle = "增退管理";
                // Stations and railway administration title tab "4" as review management instead
                // of add/withdraw management.
                if (roleDifferentiationLoadingInterface() == R.string.trainstation || roleDifferentiationLoadingInterface() == R.string.railway_administration) {
                     tabTitle = "审核管理";
                }
                bottomSwitchSelected(layoutAddBack, tvTapAddBack, tabAddBackImg, 3, tabTitle);
            }
            break;
            case "5": {
                // 工作台
                bottomSwitchSelected(layoutWorkbench, tvWorkbench, tabWorkbenchImg, 4, "工作台");
            }
            break;
            case "6": {
                // 报表
                bottomSwitchSelected(layoutStatement, tvStatement, tabStatementImg, 5, "报表");
            }
            break;
            case "7": {
                // 我的
                bottomSwitchSelected(layoutTabMine, tvTopMine, tabMineImg, 6, "我的");
            }
            break;
        }
        /*
        Fragment跳转
         */
        switch (roleDifferentiationLoadingInterface()) {
            // The seven tag arguments line up with keys "1" to "7"; null means the role has no
            // fragment for that key, so roleLoadSwitch skips it and the previously shown fragment
            // stays. An unmatched role matches no case and loads nothing.
            case R.string.admin:
                roleLoadSwitch(index, "NAdminHomepageF", null, null, "AddBackGroupF", "headquartersWorkbenchF", "StatementHeadquartersF", "MineF");
                break;
            case R.string.kaleidoscope:
                roleLoadSwitch(index, "zzTrainStationHomepageF", null, null, "AddBackHeadquartersF", "WorkbenchF", "zzStatementStationF", "MineF");
                break;
            case R.string.outlets:
                roleLoadSwitch(index, "OutletsHomepageF", "OutletsOjiF", "AppreciationF", null, null, null, "MineF");
                break;
            case R.string.railway_administration:
                roleLoadSwitch(index, "SubstationHomeF", null, null, "AddBackGroupF", "headquartersWorkbenchF", "StatementHeadquartersF", "MineF");
                break;
            case R.string.train_depot:
                roleLoadSwitch(index, "TrainDepotHomeF", null, null, "AddBackHeadquartersF", "headquartersWorkbenchF", "StatementHeadquartersF", "MineF");
                break;
            case R.string.trainstation: // 车站
                roleLoadSwitch(index, "TrainStationHomepageF", null, null, "AddBackStationF", "WorkbenchF", "StatementStationF", "MineF");
                break;

        }
    }

    /**
     * Badge rule: a count of 150 shows "99+", 7 shows "7", and 0 or less hides the badge;
     * messageNumber applies the same rule to a freshly fetched count.
     */
    private void initMessage() {
        if (MyApplication.infoNum > 99) {
            tvCircle.setVisibility(View.VISIBLE);
            tvCircle.setText("99+");
        } else if (MyApplication.infoNum <= 0) {
            tvCircle.setVisibility(View.GONE);
        } else {
            tvCircle.setVisibility(View.VISIBLE);
            tvCircle.setText(MyApplication.infoNum + "");
        }
    }

    /*
    按tab序号加载对应的fragment
    */
    private void roleLoadSwitch(String index, String fragmentTag01, String fragmentTag02, String fragmentTag03, String fragmentTag04, String fragmentTag05, String fragmentTag06, String fragmentTag07) {
        // Loads the tag for key "N" only when that argument is not null; key "7" loads "MineF"
        // whenever its argument is not null, which is the tag every caller passes for it.
        switch (index) {
            case "1":
                // 首页 用户角色首页
                if (fragmentTag01 != null)
                    addFragment(fragmentTag01);
                break;
            case "2":
                if (fragmentTag02 != null)
                    addFragment(fragmentTag02);
                break;
            case "3": // 增值
                if (fragmentTag03 != null)
                    addFragment(fragmentTag03);
                break;
            case "4":
                if (fragmentTag04 != null)
                    addFragment(fragmentTag04);
                break;
            case "5":
                if (fragmentTag05 != null)
                    addFragment(fragmentTag05);
                break;
            case "6":
                if (fragmentTag06 != null)
                    addFragment(fragmentTag06);
                break;
            case "7":
                if (fragmentTag07 != null)
                    addFragment("MineF");
                break;
        }
    }

    /**
     * 跳转fragment  如果隐藏就显示，没有就添加
     */
    private void addFragment(String fragmentTag) {
        //先全部隐藏
        hideFragment();
        // hideFragment runs first so that after this call only the requested fragment is visible
        // in the container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds the fragment into the container under the same tag only the first time, and later
        // calls just show the existing instance. Both the add and the show go through
        // commitAllowingStateLoss, which commits even after the state was saved, at the cost of
        // the change not being kept in that saved state.
        baseFragment = fragmentFactory.getFragment(fragmentTag);
        if (baseFragment != null) {
            if (!baseFragment.isAdded()) {
                transaction.add(R.id.fl_replacement_container, baseFragment, fragmentTag);
            }
        }
        //显示Fragment
        transaction.show(baseFragment).commitAllowingStateLoss();
    }

    /**
     * 初始化tag
     */
    private void initFragmentTag() {
        // Tags are appended, so each call adds the full set again; initData calls it once per
        // onCreate before the tags are used.
        listFragmentTag.add("AdminHomepageF"); //管理员
        listFragmentTag.add("AdminOjiF");
        listFragmentTag.add("AdminSubscriptionManagementF");
        listFragmentTag.add("FinancialHomepageF"); // 财务
        listFragmentTag.add("FinancialOjiF");
        listFragmentTag.add("FinancialUserF");
        listFragmentTag.add("OutletsHomepageF"); //代售点
        listFragmentTag.add("OutletsOjiF");
        listFragmentTag.add("OutletsShoppingF");
        listFragmentTag.add("TrainStationHomepageF"); //车站
        listFragmentTag.add("SubstationHomeF");
        listFragmentTag.add("TrainDepotHomeF");
        listFragmentTag.add("NAdminHomepageF");
        listFragmentTag.add("TrainStationOjiF");
        listFragmentTag.add("MineF");
        listFragmentTag.add("AdministrationHomepageF");
        listFragmentTag.add("AdministrationPaymentF");
        listFragmentTag.add("AppreciationF");
        listFragmentTag.add("AddBackHeadquartersF");
        listFragmentTag.add("AddBackStationF");
        listFragmentTag.add("AddBackGroupF");
        listFragmentTag.add("WorkbenchF");
        listFragmentTag.add("headquartersWorkbenchF");
        listFragmentTag.add("StatementHeadquartersF");
        listFragmentTag.add("StatementStationF");
        listFragmentTag.add("zzTrainStationHomepageF");
        listFragmentTag.add("zzStatementStationF");

    }

    /**
     * 隐藏fragment
     */
    private void hideFragment() {
        // Hides each added fragment in its own transaction; tags whose fragment was never added
        // are skipped through checkIsAdded.
        for (String fragmentTag : listFragmentTag)
            if (checkIsAdded(fragmentTag)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                baseFragment = fragmentFactory.getFragment(fragmentTag);
                transaction.hide(baseFragment).commitAllowingStateLoss();
            }
    }

    /**
     * @param fragmentTag 标记
     * @return 是否已添加
     */
    private boolean checkIsAdded(String fragmentTag) {
        // Answers with isAdded of the factory's instance for the tag.
        return fragmentFactory.getFragment(fragmentTag).isAdded();
    }

    /**
     * 解决fragment 初始化时的鬼影
     */

    private void removeSolveFragmentGhost(String fragmentTag) {
        // Removes a fragment the manager already holds under the tag, such as one recreated from
        // saved state when the activity is rebuilt. Without this the restored copy and the
        // factory's new instance could both sit in the container. No transaction is committed when
        // the tag is not found.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化界面
     */
    private void initWidget() {
        // The team-manage entry starts hidden.
        llTeamManage.setVisibility(View.GONE);
        // Must exist before initData reaches addFragment through roleNotAuditedStatePage.
        fragmentFactory = new NFragmentFactory();
        roleSwitchingTab();
        // Shows or hides the message area by the "fb:info:view" permission through the inherited
        // setPremissionShowHideView.
        setPremissionShowHideView("fb:info:view", rlMsgArea);
    }

    /**
     * 按角色隐藏tab
     */
    private void roleSwitchingTab() {
        // Maps the role to a hideTab key. Admins whose role name contains the accountant or
        // cashier word get "3", other admins "0", and both keys hide the same two tabs. An
        // unmatched role hides nothing.
        switch (roleDifferentiationLoadingInterface()) {
            case R.string.admin:
                if (roleName.contains("会计") || roleName.contains("出纳")) {
                    hideTab("3");

                } else {
                    hideTab("0");

                }
                break;
            case R.string.kaleidoscope:
                hideTab("5");
                break;
            case R.string.outlets:
                hideTab("2");
                break;
            case R.string.railway_administration:
                hideTab("4");
                break;
            case R.string.train_depot:
                hideTab("4");
                break;
            case R.string.trainstation: // 车站
                hideTab("1");
                break;
            default:
                break;
        }
    }

    /*
    判断当前角色
     */
    public int roleDifferentiationLoadingInterface() {
        // Returns an R.string id used only as a role code, or 0 when no tag matches. Station
        // ("2"), outlets ("3"), kaleidoscope ("5") and train depot ("8") may come from any of the
        // four IDENTITY_TAG statics, while admin ("9") and railway administration ("6" or "7")
        // come only from LoginNewActivity. Branches run in order, so LoginNewActivity "3" with
        // WXEntryActivity "2" yields station.
        int code = 0;
        if ("2".equals(LoginNewActivity.IDENTITY_TAG) || "2".equals(PerfectInformationA.IDENTITY_TAG) || "2".equals(WXEntryActivity.IDENTITY_TAG) || "2".equals(RegisterSuccessA.IDENTITY_TAG))
            code = R.string.trainstation;
        else if ("3".equals(LoginNewActivity.IDENTITY_TAG) || "3".equals(PerfectInformationA.IDENTITY_TAG) || "3".equals(WXEntryActivity.IDENTITY_TAG) || "3".equals(RegisterSuccessA.IDENTITY_TAG))
            code = R.string.outlets;
        else if ("9".equals(LoginNewActivity.IDENTITY_TAG))
            code = R.string.admin;
        else if ("6".equals(LoginNewActivity.IDENTITY_TAG) || "7".equals(LoginNewActivity.IDENTITY_TAG))
            code = R.string.railway_administration;
        else if ("5".equals(LoginNewActivity.IDENTITY_TAG) || "5".equals(PerfectInformationA.IDENTITY_TAG) || "5".equals(WXEntryActivity.IDENTITY_TAG) || "5".equals(RegisterSuccessA.IDENTITY_TAG))
            code = R.string.kaleidoscope;
        else if ("8".equals(LoginNewActivity.IDENTITY_TAG) || "8".equals(PerfectInformationA.IDENTITY_TAG) || "8".equals(WXEntryActivity.IDENTITY_TAG) || "8".equals(RegisterSuccessA.IDENTITY_TAG))
            code = R.string.train_depot;
        return code;
    }

    /**
     * 隐藏tab 对应的布局展示
     */
    private void hideTab(String index) {
        // Collapses the key to a layout group: "0", "1", "3", "4" and "5" hide the second tab and
        // appreciation, and "2" hides add/withdraw, workbench and report. For example outlets
        // calls hideTab("2"), leaving home, the second tab, appreciation and mine, the same keys
        // its roleLoadSwitch tags fill. Any other key stays -1 and hides nothing.
        int tab = -1;
        switch (index) {
            case "0":
            case "1":
            case "3":
                tab = 0;
                break;
            case "2":
                tab = 1;
                break;
            case "4":
                tab = 2;
                break;
            case "5":
                tab = 3;
                break;

        }
        switch (tab) {
            case 0:
                layotTabOle.setVisibility(View.GONE);
                layoutAppreciation.setVisibility(View.GONE);
                break;
            case 1:
                layoutAddBack.setVisibility(View.GONE);
                layoutWorkbench.setVisibility(View.GONE);
                layoutStatement.setVisibility(View.GONE);
                break;
            case 2:
                layotTabOle.setVisibility(View.GONE);
                layoutAppreciation.setVisibility(View.GONE);
                break;
            case 3:
                layotTabOle.setVisibility(View.GONE);
                layoutAppreciation.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Result code 101 refreshes the unread count; the message screen is opened with request
        // code 101, but only the result code is checked.
        if (resultCode == 101) {
            messageNumber();
        }
    }

    /**
     * 消息数量
     */

    public void messageNumber() {
        // Shows the progress dialog, replaces volleyNetCommon with a new instance and posts an
        // empty body to the count endpoint; PdDismiss closes the dialog when the request ends.
        cpd.show();
        volleyNetCommon = new VolleyNetCommon();
        JSONObject jsonObject = new JSONObject();
        JsonObjectRequest jsonObjectRequest = volleyNetCommon.jsonObjectRequest(Request.Method.POST,
                "https://api.example/app/fb/infoCount ", jsonObject,
                new VolleyAbstract(this) {
                    @Override
                    public void volleyError(VolleyError error) {
                        Toast.makeText(NMainActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void netVolleyResponese(JSONObject response) {

                        try {
                            // Stores the count globally and repaints the badge by the initMessage
                            // rule; a missing infoNum throws into the catch before assignment, so
                            // the old count and badge remain.
                            MyApplication.infoNum = (response.getInt("infoNum"));
                            if (MyApplication.infoNum > 99) {
                                tvCircle.setVisibility(View.VISIBLE);
                                tvCircle.setText("99+");
                            } else if (MyApplication.infoNum <= 0) {
                                tvCircle.setVisibility(View.GONE);
                            } else {
                                tvCircle.setVisibility(View.VISIBLE);
                                tvCircle.setText(MyApplication.infoNum + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void PdDismiss() {
                        cpd.dismiss();
                    }

                    @Override
                    protected void errorMessages(String msg) {
                        super.errorMessages(msg);
                        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void volleyResponse(Object obj) {

                    }

                }, "infoCount", true);
        volleyNetCommon.addQueue(jsonObjectRequest);
    }

    /**
     * 底部tab选中样式
     *
     * @param linearLayout 当前背景样式
     * @param textView     当前选中字体
     * @param imageView    当前选中图标
     * @param index        当前选中Tab
     * @param tabTitle     当前选中项目标题
     */
    private void bottomSwitchSelected(LinearLayout linearLayout, TextView textView, ImageView imageView, int index, String tabTitle) {
        // 字体默认颜色
        int noSelectIndex = R.color.color_999999;

        // 初始化为默认字体颜色
        tvTabHomepage.setTextColor(getResources().getColor(noSelectIndex));
        // Resets all seven tabs to grey text, default icon, white background and enabled, then
        // marks the chosen one white on blue and disabled, so a second tap on it fires no click. A
        // null view argument leaves every tab in the default look.
        tvTapOle.setTextColor(getResources().getColor(noSelectIndex));
        tvAppreciationBack.setTextColor(getResources().getColor(noSelectIndex));
        tvTapAddBack.setTextColor(getResources().getColor(noSelectIndex));
        tvWorkbench.setTextColor(getResources().getColor(noSelectIndex));
        tvStatement.setTextColor(getResources().getColor(noSelectIndex));
        tvTopMine.setTextColor(getResources().getColor(noSelectIndex));

        // 初始化为默认图标
        tabHomepageImg.setImageResource(R.drawable.n_zhuyehui);
        tabOleImg.setImageResource(R.drawable.n_tubiaohui);
        tabAppreciationImg.setImageResource(R.drawable.n_zengzhihui);
        tabAddBackImg.setImageResource(R.drawable.n_zengtuiguanglihui);
        tabWorkbenchImg.setImageResource(R.drawable.n_gongzuotaihui);
        tabStatementImg.setImageResource(R.drawable.n_baobiaohui);
        tabMineImg.setImageResource(R.drawable.n_wodehui);
        // Stations and railway administration keep the review icon for tab "4" even when it is not
        // selected.
        if (roleDifferentiationLoadingInterface() ==  R.string.trainstation || roleDifferentiationLoadingInterface() == R.string.railway_administration) {
            tabAddBackImg.setImageResource(R.drawable.n_shenheguanlixi);
        }

        // 背景默认状态
        layoutTabHomepage.setBackgroundColor(getResources().getColor(R.color.white));
        layotTabOle.setBackgroundColor(getResources().getColor(R.color.white));
        layoutAppreciation.setBackgroundColor(getResources().getColor(R.color.white));
        layoutAddBack.setBackgroundColor(getResources().getColor(R.color.white));
        layoutWorkbench.setBackgroundColor(getResources().getColor(R.color.white));
        layoutStatement.setBackgroundColor(getResources().getColor(R.color.white));
        layoutTabMine.setBackgroundColor(getResources().getColor(R.color.white));

        // 恢复可点击状态
        layoutTabHomepage.setEnabled(true);
        layotTabOle.setEnabled(true);
        layoutAppreciation.setEnabled(true);
        layoutAddBack.setEnabled(true);
        layoutWorkbench.setEnabled(true);
        layoutStatement.setEnabled(true);
        layoutTabMine.setEnabled(true);

        // The title bar always shows the title passed by homeRole.
        tvTabTitle.setText(tabTitle);
        // 选中状态
        if (textView != null && imageView != null && linearLayout != null) {
            textView.setTextColor(getResources().getColor(R.color.white));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.color_4D90E7));
            linearLayout.setEnabled(false);
            // index is the bottom position 0 to 6 from homeRole and chooses the highlighted icon.
            switch (index) {
                case 0://首页
                    imageView.setImageResource(R.drawable.n_zhuye);
                    break;
                case 1: //我的工作台
                    imageView.setImageResource(R.drawable.n_logo_lucency);
                    break;
                case 2: //增值
                    imageView.setImageResource(R.drawable.n_zengzhi);
                    break;
                case 3: //增退管理
                    imageView.setImageResource(R.drawable.n_zengtuiguangli);

                    // Review-icon override for stations and railway administration in the selected
                    // state.
                    if (roleDifferentiationLoadingInterface() ==  R.string.trainstation || roleDifferentiationLoadingInterface() == R.string.railway_administration) {
                        imageView.setImageResource(R.drawable.n_shenheguanli);
                    }

                    break;
                case 4: //工作台
                    imageView.setImageResource(R.drawable.n_gongzuotai);
                    break;
                case 5: //报表
                    imageView.setImageResource(R.drawable.n_baobiao);
                    break;
                case 6: //我的
                    imageView.setImageResource(R.drawable.n_wode);
                    break;
            }

        }
    }

    /**
     * Every branch first returns when RepeatClickUtils.repeatClick() is false, which drops
     * repeated taps. Tab branches pass a name to setTitleName and then call homeRole with the tab
     * key; the title and team-manage branches go through the office-list reload instead.
     */
    @OnClick({R.id.iv_personalCenter, R.id.layot_tab_ole, R.id.layout_add_back, R.id.layout_appreciation, R.id.layout_statement, R.id.layout_tab_homepage, R.id.layout_tab_mine,
            R.id.layout_workbench, R.id.ll_team_manage, R.id.tv_organization_manage, R.id.tv_financeoOJiTradeDetail, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_personalCenter: //Message
                if (!RepeatClickUtils.repeatClick()) return;
                // Request code 101 matches the check in onActivityResult, which refreshes the
                // badge on result code 101.
                intent = new Intent(this, Message2A.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.layot_tab_ole: //工作台
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("O计");
                homeRole("2");
                break;
            case R.id.layout_add_back: //增退管理
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("增退管理");
                homeRole("4");
                break;
            case R.id.layout_appreciation://增值
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("增值");
                homeRole("3");
                break;
            case R.id.layout_statement: //报表
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("报表");
                homeRole("6");
                break;
            case R.id.layout_tab_homepage: //首页
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("首页");
                homeRole("1");
                break;
            case R.id.layout_tab_mine: // 我的
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("我的");
                homeRole("7");
                break;
            case R.id.layout_workbench: // 工作台
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("工作台");
                homeRole("5");
                break;
            case R.id.ll_team_manage:
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("组织列表");
                // opopwin 100 makes the office-list handler in dataSuccess toggle the team popup,
                // and MessagesBean("1"), UP_ORGANIZE_LIST, makes onMoonEvent reload that list.
                opopwin = 100;
                EventBus.getDefault().post(new MessagesBean("1"));
                break;
            case R.id.tv_organization_manage:
                if (!RepeatClickUtils.repeatClick()) return;
                setTitleName("组织管理");
                // The menu exists only after an office-list reply has run init(), so taps before
                // that do nothing.
                if (myPopWindowManageFilter == null) {
                    return;
                }
                if (myPopWindowManageFilter.isShow()) {
                    myPopWindowManageFilter.dissmiss();
                } else {
                    // Closes the team popup first so the two menus never overlap.
                    if (myPopWindowFilter.isShow()) {
                        myPopWindowFilter.dissmiss();
                    }
                    myPopWindowManageFilter.showAsDropDown(tvOrganizationManage, 0, -3);
                }

                break;
            case R.id.tv_financeoOJiTradeDetail://成交明细
                if (!RepeatClickUtils.repeatClick()) return;
                startActivityMethod(AdminOJiTransactionDetails.class);
                break;

            case R.id.title:
                if (!RepeatClickUtils.repeatClick()) return;
                opopwin = 100;
                EventBus.getDefault().post(new MessagesBean("1"));
                break;
            default:
                break;
        }
    }

    /**
     * 首页重要通知
     */

    private void requestHomeNotifycationList() {
        // Posts an empty body; the reply arrives in dataSuccess under "importantNoticeList".
        JSONObject data = new JSONObject();

        requestNet("https://api.example/app/fb/importantNoticeList", data, "importantNoticeList", "0", true, true);
    }

    /**
     * 重要通知请求       ids	重要通知ID，多个用逗号分割
     */

    private void requestImportNotify(ArrayList<String> list) {
        // Joins the ids with a comma before every id but the first, so ["12", "15"] gives "12,15"
        // and an empty list sends "". The reply is handled under "noticeConfirm".
        String ids = "";
        for (String notificationId : list) {
            if (!ids.isEmpty()) ids += ",";
            ids += notificationId;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestNet("https://api.example/app/fb/noticeConfirm", data, "noticeConfirm", "0", true, true);
    }

    @Override
    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
        super.dataSuccess(json, tag, pageNo);
        // Dispatches on the tag given to requestNet, so each case label must match its request's
        // tag exactly.
        switch (tag) {
            case "importantNoticeList":
                ejectImportantNotificationList(json);                   // 首页通知
                break;
            case "noticeConfirm":
                ToastUtils.showToast(MyApplication.mContext, "您已读取所有重要通知!");
                break;
            case "getUserOfficeList":
                // Refills organizeList in place rather than replacing it, because the team popup's
                // adapter holds this same list object.
                organizeB = new Gson().fromJson(json.toString(), OrganizeB.class);
                organizeList.clear();
                organizeList.addAll(organizeB.getData().getOfficeList());
                // Without a login user or current office id the reply cannot be matched to an
                // office, so the user is sent back to login and this activity finishes.
                if (MyApplication.getLoginUser() == null || MyApplication.getLoginUser().getCurOfficeId() == null) {
                    Toast.makeText(this, "账号有误，请重新登录!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginNewActivity.class));
                    finish();
                    return;
                }
                // Marks only offices whose id equals the current office id as selected and clears
                // the flag on the rest.
                for (OrganizeB.DataBean.OfficeListBean officeListBean : organizeList) {
                    if (MyApplication.getLoginUser().getCurOfficeId().equals(officeListBean.getId())) {
                        officeListBean.setSelected(true);


                        // Copies the office info into a ChangeOfficeB office bean, turning null
                        // industry, type, certification status and audit reason into empty
                        // strings, and stores it as the current office.
                        ChangeOfficeB.DataBean.AcOfficeBean.OfficeInfoBean officeInfoBean1 = new ChangeOfficeB.DataBean.AcOfficeBean.OfficeInfoBean(officeListBean.getOfficeInfo().getPersonnelScale(), officeListBean.getOfficeInfo().getIndustry() == null ? "" : officeListBean.getOfficeInfo().getIndustry(),
                                officeListBean.getOfficeInfo().getType() == null ? "" : officeListBean.getOfficeInfo().getType(), officeListBean.getOfficeInfo().getCertificationStatus() == null ? "" : officeListBean.getOfficeInfo().getCertificationStatus(), officeListBean.getOfficeInfo().getAuditReason() == null ? "" : officeListBean.getOfficeInfo().getAuditReason());
                        MyApplication.setChangeOfficeB(new ChangeOfficeB.DataBean.AcOfficeBean(officeListBean.getName(), officeListBean.getId(), officeInfoBean1, officeListBean.getOfficeType(), officeListBean.getBackImg(), officeListBean.getSimpleName()));
                        // Rebuilds both popups from the fresh list and office; it runs before the
                        // toggle below, which works on the new myPopWindowFilter.
                        init();
                        // While opopwin is 100 the team popup is toggled: closed if open,
                        // otherwise the management menu is closed and the team popup shown under
                        // rlT, unless the activity is finishing.
                        if(opopwin == 100){
                                if(myPopWindowFilter.isShow()){
                                    myPopWindowFilter.dissmiss();
                                }else {
                                    if (myPopWindowManageFilter.isShow()) {
                                        myPopWindowManageFilter.dissmiss();
                                    }
                                    if (!isFinishing()) {
                                        if(rlT!=null)
                                            myPopWindowFilter.showAsDropDown(rlT, 0, -3);
                                    }
                                }
                        }
                        // A reload started by onMoonEvent sets isUpOrganizeList and so skips
                        // updateOffice here; the flag is cleared after the loop, so later replies
                        // update the title again.
                        if (!isUpOrganizeList)
                            updateOffice(officeListBean);
                    } else {
                        officeListBean.setSelected(false);
                    }
                }
                isUpOrganizeList = false;
                // Posts "0" on RxBus, which can start the protocol check in onCreate's subscriber:
                // always for identity "2", otherwise only when both PermissionUtil authentication
                // checks pass.
                if (!LoginNewActivity.IDENTITY_TAG.equals("2")) {
                    if (PermissionUtil.loginUserIsAuthentication(this) && PermissionUtil.changeOfficeIsAuthentication(this, 1)) {
                        RxBus.getDefault().post("0");
                    }
                }
                else
                    RxBus.getDefault().post("0");

                // The adapter exists once showDown has run; notifying it redraws the selection
                // marks.
                if (organizeAdapter != null)
                    organizeAdapter.notifyDataSetChanged();
                break;
            case "changeOffice":
                // Stores the new current office, its id on the login user and the permissions the
                // reply grants for it.
                ChangeOfficeB changeOfficeB = new Gson().fromJson(json.toString(), ChangeOfficeB.class);
                MyApplication.setChangeOfficeB(changeOfficeB.getData().getAcOffice());
                MyApplication.getLoginUser().setCurOfficeId(changeOfficeB.getData().getAcOffice().getId());
                MyApplication.loginBean.setPremissions(changeOfficeB.getData().getPermissiones());
                // loadlogintype "1", set when an office is picked, re-runs login so the session
                // matches the new office: password login when no openId is stored, openId login
                // otherwise. on=0 makes the login end in JurisdictionUtil.versionsSkip.
                if ("1".equals(loadlogintype)) {//切换成功之后
                    if (StringUtils.isEmpty(MyApplication.openId)) {//账号密码登录
                        doLogin(0);
                    } else {//微信登录
                        verifyAccount(0);
                    }
                }
                break;
            case "acOfficeApplication/app/applicationExitParent":
                // The leave-superior request counts as accepted only when msg contains the success
                // word.
                if (JsonUtils.getStr(json, "msg").contains("成功")) {
                    showToast("申请成功！");
                }
                break;
            // The tag is the full request URL, exactly as getOfficeInfo passes it.
            case "https://api.example/app/user/getOfficeInfo":
                ParticularsOfInformationBean particularsOfInformationbean;
                particularsOfInformationbean = new Gson().fromJson(json.toString(), ParticularsOfInformationBean.class);

                dataBean = particularsOfInformationbean.getData();
                // Saves the office details as "particularsbean" for
                // SupplementaryInformationActivity and opens it in details mode, IDINTENT_TAG "2",
                // with request code 100.
                intent = new Intent();
                SupplementaryInformationActivity.IDINTENT_TAG = "2";//1、补充；2、详细资料
                ObjectSaveUtil.saveObject(this, "particularsbean", dataBean);
                intent.setClass(this, SupplementaryInformationActivity.class);
                startActivityForResult(intent, 100);
                break;
            case "getUnAgreeProtocol":
                handlerUnAgreeProtocol(json);
                break;
            case "agreeProtocol":
                Log.e("同意协议", json.toString());
                break;
        }
    }

    /**
     * @param json
     * 重要通知弹框
     */
    private void ejectImportantNotificationList(JSONObject json) {
        // Builds one NotificationBean per element of "data"; optString turns a missing field into
        // an empty string. A missing "data" array throws JSONException, which is only logged, and
        // then no dialog appears.
        try {
            JSONArray jsonArray = json.getJSONArray("data");
            String notificationTitle, notificationContent, notificationId, url;
            List<NotificationBean> notificationData = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                NotificationBean notificationBean = new NotificationBean();

                JSONObject object = (JSONObject) jsonArray.get(i);
                notificationContent = object.optString("content");
                notificationId = object.optString("id");
                notificationTitle = object.optString("title");
                url = object.optString("url");
                notificationBean.setUrl(url);
                notificationBean.setNotificationId(notificationId);
                notificationBean.setNotificationTitle(notificationTitle);
                notificationBean.setNotificationContent(notificationContent);
                notificationData.add(notificationBean);
            }
            // 通知弹框
            importantNotificationDialog(notificationData);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param notificationData 数据
     */

    private void importantNotificationDialog(final List<NotificationBean> notificationData) {


        if (notificationData != null && !notificationData.isEmpty()) {
            // Nothing happens for a null or empty list. The dialog opens on the notice at the
            // shared index and takes title, content and link visibility from it.
            notfiCount = notificationData.size();
            importantNotification = notificationData.get(index);

            View view = LayoutInflater.from(this).inflate(R.layout.important_notification_dialog, null);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            tv_lastNotifi = view.findViewById(R.id.tv_lastNotifi);
            tv_nextNotifi = view.findViewById(R.id.tv_nextNotifi);
            tv_linkUrl = view.findViewById(R.id.tv_linkUrl);
            view_shuXian = view.findViewById(R.id.view_shuXian);
            linkUrl = "";
            try {
                linkUrl = importantNotification.getUrl();
                tv_title.setText(importantNotification.getNotificationTitle());
                tv_content.setText(importantNotification.getNotificationContent());
                checkUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // A single notice hides previous and the divider and turns next into the acknowledge
            // button; tapping it closes the dialog and confirms the notice.
            if (notfiCount == 1) {
                tv_lastNotifi.setVisibility(View.GONE);
                view_shuXian.setVisibility(View.GONE);
                tv_nextNotifi.setText("知道了");
                alertDialog.setView(view);
                final AlertDialog dialog = alertDialog.create();
                dialog.show();
                tv_nextNotifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirms every id in the list, not only the notices that were shown.
                        ArrayList<String> list = new ArrayList<>();
                        for (NotificationBean noftBean : notificationData) {
                            list.add(noftBean.getNotificationId());
                        }
                        try {
                            requestImportNotify(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                alertDialog.setView(view);
                final AlertDialog dialog = alertDialog.create();
                dialog.show();
                tv_lastNotifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Previous steps back one and restores the next label; at the first notice
                        // it only shows a toast.
                        if (index > 0 && index < notfiCount) {
                            importantNotification = notificationData.get(--index);
                            linkUrl = importantNotification.getUrl();
                            tv_title.setText(importantNotification.getNotificationTitle());
                            tv_content.setText(importantNotification.getNotificationContent());
                            checkUrl();
                            tv_nextNotifi.setText("下一条");
                        } else if (index <= 0) {
                            index = 0;
                            ToastUtils.showToast(MyApplication.mContext, "已经是第一条通知了！");
                        }
                    }
                });

                tv_nextNotifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Next advances while a later notice exists and relabels the button on the
                        // last. With 3 notices index goes 0, 1, 2 and the label changes once index
                        // exceeds 1; one more tap at 2 closes the dialog and confirms all 3 ids.
                        if (index >= 0 && index < notfiCount - 1) {
                            importantNotification = notificationData.get(++index);
                            linkUrl = importantNotification.getUrl();
                            tv_title.setText(importantNotification.getNotificationTitle());
                            tv_content.setText(importantNotification.getNotificationContent());
                            checkUrl();
                            if (index > notfiCount - 2) {
                                tv_nextNotifi.setText("知道了");
                            }
                        } else if (index >= notfiCount - 1) {
                            index = notfiCount - 1;
                            dialog.dismiss();
                            ArrayList<String> list = new ArrayList<>();
                            for (NotificationBean noftBean : notificationData) {
                                list.add(noftBean.getNotificationId());
                            }
                            try {
                                requestImportNotify(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }


            //跳转H5 页面
            tv_linkUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the notice link in RegisterAgreeA with the login name appended as a
                    // query: a link U becomes U?loginName=name.
                    String loginName = user.getLoginName();
                    Intent intent = new Intent(NMainActivity.this, RegisterAgreeA.class);
                    intent.putExtra("url", linkUrl + "?loginName=" + loginName);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the link view only for a non-empty linkUrl.
     */
    private void checkUrl() {
        if (linkUrl == null || linkUrl.isEmpty()) {
            tv_linkUrl.setVisibility(View.GONE);
        } else {
            tv_linkUrl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param savedInstanceState
     * 恢复销毁时所存数据
     */

    private void RestartDataRecovery(Bundle savedInstanceState) {
        // After a rebuild, restores the four identity tags, roleName and the unread count under
        // the same keys onSaveInstanceState writes; with no saved bundle the current values are
        // kept.
        if (savedInstanceState != null) {
            LoginNewActivity.IDENTITY_TAG = savedInstanceState.getString("LoginA_IDENTITY_TAG");
            PerfectInformationA.IDENTITY_TAG = savedInstanceState.getString("PerfectInformationA_IDENTITY_TAG");
            WXEntryActivity.IDENTITY_TAG = savedInstanceState.getString("WXEntryActivity_IDENTITY_TAG");
            RegisterSuccessA.IDENTITY_TAG = savedInstanceState.getString("RegisterSuccessA_IDENTITY_TAG");
            roleName = savedInstanceState.getString("roleName");
            MyApplication.infoNum = savedInstanceState.getInt("infoNum");
        }
    }

    /**
     * @param outState
     * 页面销毁 保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the static identity tags, role name and count with the instance state, because
        // statics do not survive the process being killed while this bundle does.
        super.onSaveInstanceState(outState);
        outState.putString("LoginA_IDENTITY_TAG", LoginNewActivity.IDENTITY_TAG);
        outState.putString("PerfectInformationA_IDENTITY_TAG", PerfectInformationA.IDENTITY_TAG);
        outState.putString("WXEntryActivity_IDENTITY_TAG", WXEntryActivity.IDENTITY_TAG);
        outState.putString("RegisterSuccessA_IDENTITY_TAG", RegisterSuccessA.IDENTITY_TAG);
        outState.putString("roleName", roleName);

        outState.putInt("infoNum", MyApplication.infoNum);


    }

    /**
     * @param keyCode 返回建
     * @param event
     * @return
     * 双击返回建 退出程序
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms: a press at 0 ms shows the toast and stores the
        // time, a press at 1500 ms exits, and a press at 2500 ms shows the toast again and
        // restarts the window. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            baseFragment = fragmentFactory.getFragment("OutletsShoppingF");
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(NMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Signs the analytics profile out and reports the process end on a background
                // thread, then calls MyApplication.exit(0) without waiting for that work.
                ThreadCommonUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        // umeng
                        MobclickAgent.onProfileSignOff();
                        MobclickAgent.onKillProcess(MyApplication.mContext);
                    }
                });
                MyApplication.exit(0);
            }
            // Returning true consumes Back, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 当前页面销毁时
     */
    @Override
    protected void onDestroy() {
        // Clears the static score and releases the RxBus subscription, the protocol dialog and
        // both office popups this activity holds.
        super.onDestroy();
        creditScore = null;
        // subscribe is set in onCreate, so it is non-null here.
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (myPopWindowManageFilter != null) {
            myPopWindowManageFilter.dissmiss();
        }
        if (myPopWindowFilter != null) {
            myPopWindowFilter.dissmiss();
        }
    }

    /*
  -组织管理
   */


    public void init() {
        // Rebuilds the team popup and then the management menu; the office-list reply calls it so
        // both reflect the current office and list.
        showDown();
        showDown2();
    }

    /**
     * Public static handle to the instance most recently created, set in onCreate.
     */
    public static NMainActivity nMainActivity;
    /**
     * Team switcher, management menu, leave confirmation and ad popup; each builder dismisses an
     * old instance before replacing it.
     */
    private MyPopWindows myPopWindowFilter;
    private MyPopWindows myPopWindowManageFilter;

    private MyPopWindows myPopWindowAllDelete;
    private MyPopWindows ggPop;

    /**
     * Builds the office-management menu and dismisses it right away, so it exists hidden until the
     * management entry toggles it.
     */
    private void showDown2() {
        if (myPopWindowManageFilter != null)
            myPopWindowManageFilter.dissmiss();
        myPopWindowManageFilter = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                LinearLayout ll_organization_manage = view.findViewById(R.id.ll_organization_manage);
                LinearLayout ll_certification = view.findViewById(R.id.ll_certification);
                LinearLayout ll_organiza_manage = view.findViewById(R.id.ll_organiza_manage);
                LinearLayout ll_One_click_Authorization = view.findViewById(R.id.ll_One_click_Authorization);
                // One-click authorization shows only when the first office role has roleType 2; an
                // empty role list hides it.
                List<OfficeRoleUser> mOfficeRoles = MyApplication.officeRoleUsers;
                if(mOfficeRoles.size()>0){
                    OfficeRoleUser mBean = mOfficeRoles.get(0);
                    if(mBean.getAcOfficeRole().getRoleType()!=null&&mBean.getAcOfficeRole().getRoleType()==2){
                        ll_One_click_Authorization.setVisibility(View.VISIBLE);
                    }else {
                        ll_One_click_Authorization.setVisibility(View.GONE);
                    }
                }else {
                    ll_One_click_Authorization.setVisibility(View.GONE);
                }
                LinearLayout ll_Supplementary_information = view.findViewById(R.id.ll_Supplementary_information);
                tv_certification = view.findViewById(R.id.tv_certification);
                tv_certification_is = view.findViewById(R.id.tv_certification_is);
                // Supplementary information appears for office type "3"; for any other type it
                // keeps its layout visibility.
                if("3".equals(MyApplication.getLoginUser().getOffice().getType())){
                    ll_Supplementary_information.setVisibility(View.VISIBLE);
                }

                // Gives the menu panel a white background with a translucent black shadow.
                ShadowDrawable.setShadowDrawable(ll_organiza_manage, Color.parseColor("#FFFFFF"),
                        5,
                        Color.parseColor("#66000000"),
                        5,
                        0, 0);
                // One MyOnClickListener serves both popups and is created by whichever popup is
                // built first.
                if (myOnClickListener == null) {
                    myOnClickListener = new MyOnClickListener();
                }
                ll_Supplementary_information.setOnClickListener(myOnClickListener);
                ll_organization_manage.setOnClickListener(myOnClickListener);
                ll_certification.setOnClickListener(myOnClickListener);
                ll_One_click_Authorization.setOnClickListener(myOnClickListener);
            }

            @Override
            protected int layout() {
                return R.layout.pop_main_organization_manage;
            }
        }.popupWindowBuilder(this, true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        myPopWindowManageFilter.dissmiss();
    }

    /**
     * Builds the team switcher with superior-team entries, a search box filtering the office list
     * and the list itself, then dismisses it so it starts hidden like the management menu.
     */
    private void showDown() {
        if (myPopWindowFilter != null)
            myPopWindowFilter.dissmiss();
        myPopWindowFilter = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                LinearLayout ll_create_team = view.findViewById(R.id.ll_create_team);
                LinearLayout ll_join_team = view.findViewById(R.id.ll_join_team);
                ScrollView sv_company_list = view.findViewById(R.id.sv_company_list);
                lvOrganize = view.findViewById(R.id.lv_organize);
                EditText et_search_team = view.findViewById(R.id.et_search_team);
                TextView tv_search_action = view.findViewById(R.id.tv_search_action);
                LinearLayout ll_Superior_team = view.findViewById(R.id.ll_Superior_team);
                LinearLayout ll_Release_thesuperior_team = view.findViewById(R.id.ll_Release_thesuperior_team);
                // For the current office, a parentId of "0" or empty shows join-superior and hides
                // release-superior, and any other parentId does the reverse; parentId "0" thus
                // offers joining. organizeB is parsed before init runs, since init is called from
                // the office-list reply.
                for(OrganizeB.DataBean.OfficeListBean officeListBean : organizeB.getData().getOfficeList()){
                    if(organizeB.getData().getCurOfficeId().equals(officeListBean.getId())){
                        if(officeListBean.getParentId().equals("0")||officeListBean.getParentId().isEmpty())
                        {
                            ll_Superior_team.setVisibility(View.VISIBLE);
                        }else {
                            ll_Superior_team.setVisibility(View.GONE);
                        }
                        if(!officeListBean.getParentId().equals("0")&&!officeListBean.getParentId().isEmpty()){
                            ll_Release_thesuperior_team.setVisibility(View.VISIBLE);
                        }else {
                            ll_Release_thesuperior_team.setVisibility(View.GONE);
                        }
                    }
                }

                et_search_team.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The action button reads search while the box is empty and cancel
                        // otherwise; every change filters the adapter by the typed text.
                        if (TextUtils.isEmpty(s)) {
                            tv_search_action.setText("搜索");
                        } else {
                            tv_search_action.setText("取消");
                        }
                        organizeAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                tv_search_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the box also clears the filter through the watcher above; then
                        // the soft keyboard is hidden.
                        et_search_team.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });

                ShadowDrawable.setShadowDrawable(sv_company_list, Color.parseColor("#FFFFFF"),
                        5,
                        Color.parseColor("#66000000"),
                        5,
                        0, 0);

                // 展示网点列表
                if (organizeAdapter == null)
                    organizeAdapter = new SearchTextAdapter<OrganizeB.DataBean.OfficeListBean>(NMainActivity.this, organizeList, R.layout.item_organize_lv) {
                        @Override
                        public void convert(ViewHolder helper, OrganizeB.DataBean.OfficeListBean item, int pos) {
                            super.convert(helper, item, pos);
                            TextView textView = helper.getView(R.id.tv_organize_name);
                            textView.setText(item.getName());
                            ImageView imageView = helper.getView(R.id.iv_organize_is_selected);
                            ImageView image_view = helper.getView(R.id.iv_organize_icon);
                            ImageView iv_state_icon = helper.getView(R.id.iv_state_icon);

                            // Certification badge by status: "0" not submitted, "1" pending, "2"
                            // approved, "3" rejected; other values set no badge.
                            String auditState = item.getOfficeInfo().getCertificationStatus();
                            String type = item.getOfficeInfo().getType();
                            if ("0".equals(auditState)) {
                                image_view.setBackground(getResources().getDrawable(R.drawable.weitijiao_right));
                            } else if ("1".equals(auditState)) {
                                image_view.setBackground(getResources().getDrawable(R.drawable.daishenhe_right));
                            } else if ("2".equals(auditState)) {
                                image_view.setBackground(getResources().getDrawable(R.drawable.shenhetongguo_right));
                            } else if ("3".equals(auditState)) {
                                image_view.setBackground(getResources().getDrawable(R.drawable.shenhebutongguo_right));
                            }

                            // Type icon by office type, with any unlisted type shown as personal.
                            if ("0".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.putongtuandui_top));
                            } else if ("6".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.headquarters_top));
                            } else if ("7".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.substation_top));
                            } else if ("1".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.personage_top));
                            } else if ("2".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.huochezhan_top));
                            }  else if ("3".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.agency_top));
                            } else if ("5".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.n_suoshugongsi));
                            } else if ("8".equals(type)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.n_chewuduan));
                            } else {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.personage_top));
                            }
                            LinearLayout ll_organization_item = helper.getView(R.id.ll_organization_item);
                            ll_organization_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a row marks only that position selected, sets
                                    // loadlogintype "1" so the changeOffice reply re-runs login,
                                    // sends changeOffice and closes the popup. pos is the
                                    // adapter's row position, which is compared with organizeList
                                    // indexes.
                                    for (int i = 0; i < organizeList.size(); i++)
                                        if (pos == i) {
                                            loadlogintype="1";
                                            changeOffice(item);
                                            organizeList.get(i).setSelected(true);
                                        }
                                        else organizeList.get(i).setSelected(false);
                                    myPopWindowFilter.dissmiss();
                                    notifyDataSetChanged();
                                }
                            });
                            // Selection mark for the item's selected flag.
                            if (item.isSelected())
                                imageView.setBackground(getResources().getDrawable(R.drawable.selector1));
                            else
                                imageView.setBackground(getResources().getDrawable(R.drawable.selector2));

                        }

                        @Override
                        public void convert(ViewHolder helper, OrganizeB.DataBean.OfficeListBean item) {

                        }
                    };
                // The adapter is created once, bound to organizeList and kept across rebuilds, so
                // later replies only need notifyDataSetChanged; each rebuilt popup attaches it to
                // its new list view.
                lvOrganize.setAdapter(organizeAdapter);
                if (myOnClickListener == null) {

                    myOnClickListener = new MyOnClickListener();
                }


                ll_create_team.setOnClickListener(myOnClickListener);

                ll_join_team.setOnClickListener(myOnClickListener);

                ll_Superior_team.setOnClickListener(myOnClickListener);
                ll_Release_thesuperior_team.setOnClickListener(myOnClickListener);
            }

            @Override
            protected int layout() {
                return R.layout.main_pop_team_manage_filter;
            }
        }.popupWindowBuilder(this, true)
                .setBgDarkAlpha(0.20f)//弹窗背景色
                .enableBackgroundDark(true)//后台暗

                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)

                .create();
        myPopWindowFilter.dissmiss();

    }

    SearchTextAdapter<OrganizeB.DataBean.OfficeListBean> organizeAdapter;
    @InjectView(R.id.rl_msgArea)
    RelativeLayout rlMsgArea;
    TextView tv_certification;
    TextView tv_certification_is;


    @InjectView(R.id.layout_title)
    LinearLayout layoutTitle;

    private JSONObject activity, office;

    private MyOnClickListener myOnClickListener;

    /**
     * Shows the ad image centred over the fragment container, loaded by Glide from the image host
     * plus pimgpath. Tapping the image opens its url in the web activity only when a url is set;
     * the close icon just dismisses.
     */
    private void showPopGuangGao(AdvertisingBean bean) {
        if (ggPop != null && ggPop.isShow())
            ggPop.dissmiss();
        ggPop = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                ImageView imageView = view.findViewById(R.id.img);
                Glide.with(NMainActivity.this).load("https://img.example/frd/" + bean.getPimgpath()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(bean.getUrl())) {
                            ggPop.dissmiss();
                            setTitleName("启动广告点击");
                            Intent intent = new Intent(NMainActivity.this, NBaseX5WebActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("title", "");
                            startActivity(intent);
                        }
                    }
                });
                ImageView close = view.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ggPop.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_pop_guang_gao;
            }
        }.popWindowTouch3(this, 0.9f, true).showAtLocation(flReplacementContainer, Gravity.CENTER, 0, 0);
    }
    @InjectView(R.id.fl_replacement_container)
    FrameLayout flReplacementContainer;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 200, posts true on RxBus when the first permission was granted, and
        // false when it was denied or the result arrays are empty, as they are when the request is
        // interrupted.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户通过了权限申请
                RxBus.getDefault().post(true);
            } else {
                //用户未通过权限申请
                RxBus.getDefault().post(false);
            }
        }
    }

    /**
     * Confirmation for leaving the superior team: the view with id tv_call_cancle sends the leave
     * request through userApplication, while tv_call only closes the popup.
     */
    private void showPopAllDelete() {
        if (myPopWindowAllDelete != null && myPopWindowAllDelete.isShow())
            myPopWindowAllDelete.dissmiss();
        myPopWindowAllDelete = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                TextView tv_call = view.findViewById(R.id.tv_call);
                TextView tv_call_cancle = view.findViewById(R.id.tv_call_cancle);
                TextView tv_pop_phone = view.findViewById(R.id.tv_pop_phone);
                tv_pop_phone.setText("确定退出当前的上级团队？");
                tv_call_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userApplication();
                        myPopWindowAllDelete.dissmiss();

                    }
                });
                tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myPopWindowAllDelete.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.pop_message_all_delete;
            }
        }.popWindowTouch(this).showAtLocation(tvCircle, Gravity.CENTER, -1, -1);
    }

    /**
     * Posts the current office id; dataSuccess handles the reply under the path tag and shows a
     * toast on success.
     */
    private void userApplication() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("officeId", MyApplication.getLoginUser().getCurOfficeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://api.example/ac/acOfficeApplication/app/applicationExitParent", obj, "acOfficeApplication/app/applicationExitParent", "0", true, false);
    }

    /**
     * Delivered on the main thread. Message "1" reloads the office list with isUpOrganizeList set,
     * so that reply skips updateOffice; message "2" switches to the office carried in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessagesBean messagesBean) {
        switch (messagesBean.getMessage()) {
            case UP_ORGANIZE_LIST:
                isUpOrganizeList = true;
                initOrganizeList();
                break;
            case CHOSE_TEAM_LIST:
                // Sets the current office id first so the reloaded list marks the chosen office.
                MyApplication.getLoginUser().setCurOfficeId(messagesBean.getDataBean().getId());
                isUpOrganizeList = true;
                loadlogintype="1";
                // When SupplementaryInformationActivity.LOAD_REFRESH is 2, login runs again with
                // on=100, whose reply posts message "1" instead of handing off. With loadlogintype
                // "1" the changeOffice reply below also re-runs login with on=0.
                if(SupplementaryInformationActivity.LOAD_REFRESH ==2){
                    if (StringUtils.isEmpty(MyApplication.openId)) {//账号密码登录
                        doLogin(100);
                    } else {//微信登录
                        verifyAccount(100);
                    }
                }

                initOrganizeList();
                // myPopWindowFilter must already exist, which means an office-list reply has
                // already run init().
                myPopWindowFilter.dissmiss();
                changeOffice(messagesBean.getDataBean());
                break;
        }
    }

    /**
     * @param officeListBean
     */
    private void updateOffice(OrganizeB.DataBean.OfficeListBean officeListBean) {
        // Publishes the office name and id globally and in the title when the title view is bound.
        // Office types 0 and 1 hide the management entry and others show it; the unary plus leaves
        // the value unchanged.
        if (tvTeamName != null) {
            MyApplication.organizationName = officeListBean.getName();
            MyApplication.organizationId = officeListBean.getId();
            tvTeamName.setText(officeListBean.getName());
        }
        if (officeListBean.getOfficeType() == 0 || 1 == +officeListBean.getOfficeType())
            tvOrganizationManage.setVisibility(View.GONE);
        else
            tvOrganizationManage.setVisibility(View.VISIBLE);
    }

    private void initOrganizeList() {
        // Posts an empty body; the reply is handled under "getUserOfficeList".
        requestNet("https://api.example/ac/acOffice/app/getUserOfficeList", new JSONObject(), "getUserOfficeList", "0", true, false);
    }

    /**
     * MessagesBean messages handled by onMoonEvent: "1" reloads the office list and "2" switches
     * office.
     */
    public static final String UP_ORGANIZE_LIST = "1";
    public static final String CHOSE_TEAM_LIST = "2";
    /**
     * Set before a reload started by an event so the next office-list reply skips updateOffice;
     * that reply clears it.
     */
    boolean isUpOrganizeList = false;
    private OrganizeB organizeB;
    /**
     * The one list behind the team popup's adapter, refilled in place from each office-list reply.
     */
    List<OrganizeB.DataBean.OfficeListBean> organizeList = new ArrayList<>();
    @InjectView(R.id.ll_organization_manage)
    LinearLayout ll_organization_manage;

    @InjectView(R.id.top_select)
    ImageView top_select;
    @InjectView(R.id.rl_t)
    RelativeLayout rlT;
    /**
     * The team popup's list view; showDown looks it up again on each rebuild and attaches the
     * shared adapter.
     */
    MyListView lvOrganize;
    /**
     * @param officeListBean
     */
    private void changeOffice(final OrganizeB.DataBean.OfficeListBean officeListBean) {
        // Updates the title and globals before the server confirms, then posts the office id; the
        // "changeOffice" reply stores the new office and its permissions.
        updateOffice(officeListBean);
        JSONObject obj = new JSONObject();
        try {
            obj.put("officeId", officeListBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://api.example/ac/acOffice/app/changeOffice", obj, "changeOffice", "0", true, false);
    }

    /**
     * Logs in again with the stored user name and password and version "2.0.0", with a 5000 ms
     * timeout and Volley's default retry count and backoff. on chooses the ending: 0 dismisses
     * progress and hands off to JurisdictionUtil.versionsSkip, any other value posts
     * MessagesBean("1") to reload the office list.
     */
    private void doLogin(int on) {

        DateUtils.getNetDate();

        cpd.show();
        JSONObject params = new JSONObject();
        try {
            params.put("acctNum", (String) SPUtils.get(this, "userName", ""));
            params.put("password", (String) SPUtils.get(this, "password", ""));
            params.put("ver", "2.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SessionJsonObjectRequest loginRequest = new SessionJsonObjectRequest(Request.Method.POST, "https://api.example/app/user/userLogin", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            Toast.makeText(NMainActivity.this, "服务器数据异常！", Toast.LENGTH_SHORT).show();
                            cpd.dismiss();
                            return;
                        }
                        // Raises the protocol flag for any non-null reply, so onCreate's
                        // subscriber acts on the next String event.
                        PermissionUtil.isProtocol = true;
                        Log.d("debug", "response received");
                        try {
                            if ("0".equals(response.getString("code"))) {


                                try {

                                    // A missing infoNum only skips the count; the rest of the
                                    // login still runs.
                                    MyApplication.infoNum = (response.getInt("infoNum"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // access_token becomes the bearer token. getString throws on a
                                    // missing key, so a missing waitAgency or waitUser lands in
                                    // the catch and keeps the earlier values.
                                    MyApplication.BearerAccessToken = response.optString("access_token");
                                    //开通情况
                                    MyApplication.waitAgency = (response.getString("waitAgency") == null ? "--" : response.getString("waitAgency"));
                                    MyApplication.waitUser = (response.getString("waitUser") != null ? response.getString("waitUser") : "--");
                                } catch (Exception e){
                                    e.printStackTrace();

                                }
                                String officeRoleUserString = response.getString("userOfficeRoleList");
                                Gson gson = new Gson();
                                List<OfficeRoleUser> officeRoles = gson.fromJson(officeRoleUserString, new TypeToken<List<OfficeRoleUser>>() {
                                }.getType());
                                // An empty role list keeps the previous
                                // MyApplication.officeRoleUsers.
                                if (officeRoles.size() > 0) {
                                    MyApplication.officeRoleUsers = officeRoles;
                                }

                                JSONArray arrPre = response.optJSONArray("premissions");
                                // The whole reply is also parsed as LoginNewBean; its first data
                                // entry becomes the login user and its office is saved as
                                // "mainAccountMapSetting".
                                LoginNewBean loginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
                                List<LoginNewBean.DataBean> datas = loginNewBean.getData();
                                LoginNewBean.DataBean loginUser = datas.get(0);
                                MyApplication.setLoginBean(loginNewBean);
                                MyApplication.setLoginUser(loginUser);
                                if (datas != null && datas.size() > 0) {
                                    LoginNewBean.DataBean.OfficeBean officeBean = datas.get(0).getOffice();
                                    ObjectSaveUtil.saveObject(NMainActivity.this, "mainAccountMapSetting", officeBean);
                                    MyApplication.payPasswordIsEmpty = datas.get(0).getPayPasswordIsEmpty();
                                }
                                if (arrPre != null) {
                                    premissionsList.clear();
                                    for (int i = 0; i < arrPre.length(); i++) {
                                        premissionsList.add((String) arrPre.get(i));
                                    }
                                }
                                List<Integer> list = new ArrayList<Integer>();
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Each data entry overwrites the same fields, so with several
                                // entries the last one wins. The entry's office type becomes
                                // LoginNewActivity.IDENTITY_TAG, which changes the role code
                                // roleDifferentiationLoadingInterface returns.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    id = object.optString("userId");
                                    parentId = object.optString("parentId");
                                    name = object.optString("name");
                                    mobile = object.optString("mobile");
                                    userType = object.optString("userType");
                                    auditState = object.optString("auditState");
                                    balance = object.optString("balanceString");
                                    minimum = object.optString("minimum");
                                    repayDay = object.optString("repayDay");
                                    dynaMinimum = object.optString("dynaMinimum");
                                    photoSrc = object.optString("photoSrc");
                                    loginName = object.optString("loginName");
                                    infoReceiveType = object.optString("infoReceiveType");
                                    office = object.optJSONObject("office");//公司
                                    LoginNewActivity.IDENTITY_TAG = office.optString("type");
                                    roleName = object.optString("roleName");


                                    userCode = office.optString("code");
                                    userState = office.optString("state");
                                    orgName = office.optString("name");
                                    corpName = office.optString("corpName");
                                    corpMobile = office.optString("corpMobile");


                                    operatorMobile = office.optString("operatorMobile");
                                    corpIdNum = office.optString("corpIdNum");
                                    operatorName = office.optString("operatorName");
                                    operatorIdNum = office.optString("operatorIdNum");
                                    address = office.optString("address");
                                    master = office.optString("master");
                                    contactPhone = office.optString("phone");
                                    winNumber = office.optString("winNumber");
                                    officeId = office.optString("id");
                                    JSONObject agencyUnfreeze = response.optJSONObject("agencyUnfreeze");
                                    String officeState =office.optString("state");
                                    // An absent agencyUnfreeze clears the global value; otherwise
                                    // it is parsed and given the office state.
                                    if (agencyUnfreeze == null || StringUtils.isEmpty(agencyUnfreeze.toString()))
                                        MyApplication.agencyUnfreeze = null;
                                    else {
                                        MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreeze.toString(), AgencyUnfreeze.class);
                                        MyApplication.agencyUnfreeze.setStatu(officeState);
                                    }
                                }
                                Log.d("test", "list=" + list);
                                Integer[] array = new Integer[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    array[i] = list.get(i);
                                }

                                // Stores the Arrays.toString form of list under "agreement".
                                String agreement = Arrays.toString(array);
                                SPUtils.put(NMainActivity.this, "agreement", agreement);

                                // Activity statistics are read only for admins whose role name
                                // lacks the accountant and cashier words, and only when the
                                // "activty" object is present.
                                if (roleDifferentiationLoadingInterface() == R.string.admin
                                        && !roleName.contains("会计") && !roleName.contains("出纳")) {//管理员
                                    activity = response.optJSONObject("activty");
                                    if (activity != null) {
                                        dayActivity = activity.optString("dayActivity");
                                        weekActivity = activity.optString("weekActivity");
                                        monthActivity = activity.optString("monthActivity");
                                        useRate = activity.optString("useRate");
                                        curDate = activity.optString("curDate");
                                    }
                                }


                                // Rebuilds the User saved under "loginResult", the key initIntent
                                // reads.
                                User user = new User();
                                user.setId(id);
                                user.setParentId(parentId);
                                user.setName(name);
                                user.setMobile(mobile);
                                user.setUserType(userType);
                                user.setAuditState(auditState);

                                user.setOfficeType(LoginNewActivity.IDENTITY_TAG);
                                user.setUserCode(userCode);
                                user.setUserState(userState);
                                user.setArea_name(area_name);

                                user.setOrgName(orgName);
                                user.setCorpName(corpName);
                                user.setCorpMobile(corpMobile);
                                user.setCorpIdNum(corpIdNum);
                                user.setOperatorMobile(operatorMobile);
                                user.setOperatorName(operatorName);
                                user.setOperatorIdNum(operatorIdNum);
                                user.setAddress(address);
                                user.setMaster(master);
                                user.setContactPhone(contactPhone);
                                user.setWinNumber(winNumber);


                                user.setBalance(balance);
                                user.setMinimum(minimum);
                                user.setPhotoSrc(photoSrc);
                                user.setPremissions(premissionsList);
                                user.setRoleName(roleName);
                                user.setProvinceName(provinceName);
                                user.setLoginName(loginName);
                                user.setInfoReceiveType(infoReceiveType);
                                user.setOfficeId(officeId);

                                String userid = (String) (SPUtils.get(NMainActivity.this, "userId", ""));

                                // When the stored "userId" differs from the new id, the four card
                                // fields and the "userAgreement" flag are blanked so a different
                                // user does not inherit them.
                                if (!userid.equals(id)) {//每次登录判断userId是否相等，用于是否删除上一次用户信息

                                    SPUtils.put(NMainActivity.this, CARDNO, "");
                                    SPUtils.put(NMainActivity.this, CARDNAME, "");
                                    SPUtils.put(NMainActivity.this, CARDTYPE, "");
                                    SPUtils.put(NMainActivity.this, CARDID, "");
                                    SPUtils.put(NMainActivity.this, "userAgreement", false);
                                }
                                ObjectSaveUtil.saveObject(NMainActivity.this, "loginResult", user);

                                if (on == 0) {
                                    cpd.dismiss();
                                    JurisdictionUtil.versionsSkip(NMainActivity.this, loginUser.getOffice().getType(), name, userType, auditState);
                                }
                                else
                                    EventBus.getDefault().post(new MessagesBean("1"));

                                // Reports the signed-in user id to the analytics profile.
                                MobclickAgent.onProfileSignIn(user.getId());
                            } else {
                                // A code other than "0" shows the server's msg and stops.
                                cpd.dismiss();
                                Toast.makeText(NMainActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NMainActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            cpd.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                cpd.dismiss();
                // Error text containing "ServerError" gets the server-busy toast; anything else
                // gets the network toast and a log entry.
                if (arg0.toString().contains("ServerError")) {
                    Toast.makeText(NMainActivity.this, "服务器异常，请稍后重试...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NMainActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                    Log.d("REQUEST-ERROR", arg0.getMessage(), arg0);
                }
            }
        });

        loginRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        loginRequest.setTag(TAG);
        MyApplication.getHttpQueues().add(loginRequest);
    }

    /**
     * Set to 100 by the title and team-manage taps; while it is 100, each office-list reply
     * toggles the team popup.
     */
    private int opopwin;

    /**
     * Same flow as doLogin, but authenticates with the stored openId and loginType, uses a 10000
     * ms timeout and its own request tag; its error listener only shows a toast.
     */
    private void verifyAccount(int on) {//验证用户的openId
        JSONObject object = new JSONObject();
        try {
            object.put("openId", MyApplication.openId);
            object.put("loginType", MyApplication.loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SessionJsonObjectRequest jsonObjectRequest = new SessionJsonObjectRequest(Request.Method.POST,
                "https://api.example/app/user/otherLogin", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    Toast.makeText(NMainActivity.this, "服务器数据异常！", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                    return;
                }
                PermissionUtil.isProtocol = true;
                Log.d("debug", "response received");
                try {
                    if ("0".equals(response.getString("code"))) {
                        try {
                            MyApplication.infoNum = (response.getInt("infoNum"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            MyApplication.BearerAccessToken = response.optString("access_token");
                            //开通情况
                            MyApplication.waitAgency = (response.getString("waitAgency") == null ? "--" : response.getString("waitAgency"));
                            MyApplication.waitUser = (response.getString("waitUser") != null ? response.getString("waitUser") : "--");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        String officeRoleUserString = response.getString("userOfficeRoleList");
                        Gson gson = new Gson();
                        List<OfficeRoleUser> officeRoles = gson.fromJson(officeRoleUserString, new TypeToken<List<OfficeRoleUser>>() {
                        }.getType());
                        if (officeRoles.size() > 0) {
                            MyApplication.officeRoleUsers = officeRoles;
                        }
                        JSONArray arrPre = response.optJSONArray("premissions");
                        LoginNewBean loginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
                        List<LoginNewBean.DataBean> datas = loginNewBean.getData();
                        LoginNewBean.DataBean loginUser = datas.get(0);
                        MyApplication.setLoginBean(loginNewBean);
                        MyApplication.setLoginUser(loginUser);
                        if (datas != null && datas.size() > 0) {
                            LoginNewBean.DataBean.OfficeBean officeBean = datas.get(0).getOffice();
                            ObjectSaveUtil.saveObject(NMainActivity.this, "mainAccountMapSetting", officeBean);
                            MyApplication.payPasswordIsEmpty = datas.get(0).getPayPasswordIsEmpty();
                        }
                        if (arrPre != null) {
                            premissionsList.clear();
                            for (int i = 0; i < arrPre.length(); i++) {
                                premissionsList.add((String) arrPre.get(i));
                            }
                        }
                        List<Integer> list = new ArrayList<Integer>();
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            id = object.optString("userId");
                            parentId = object.optString("parentId");
                            name = object.optString("name");
                            mobile = object.optString("mobile");
                            userType = object.optString("userType");
                            auditState = object.optString("auditState");
                            balance = object.optString("balanceString");
                            minimum = object.optString("minimum");
                            repayDay = object.optString("repayDay");
                            dynaMinimum = object.optString("dynaMinimum");
                            photoSrc = object.optString("photoSrc");
                            loginName = object.optString("loginName");
                            infoReceiveType = object.optString("infoReceiveType");
                            office = object.optJSONObject("office");//公司
                            LoginNewActivity.IDENTITY_TAG = office.optString("type");
                            roleName = object.optString("roleName");


                            userCode = office.optString("code");
                            userState = office.optString("state");
                            orgName = office.optString("name");
                            corpName = office.optString("corpName");
                            corpMobile = office.optString("corpMobile");


                            operatorMobile = office.optString("operatorMobile");
                            corpIdNum = office.optString("corpIdNum");
                            operatorName = office.optString("operatorName");
                            operatorIdNum = office.optString("operatorIdNum");
                            address = office.optString("address");
                            master = office.optString("master");
                            contactPhone = office.optString("phone");
                            winNumber = office.optString("winNumber");
                            officeId = office.optString("id");
                            JSONObject agencyUnfreeze = response.optJSONObject("agencyUnfreeze");
                            String officeState =office.optString("state");
                            if (agencyUnfreeze == null || StringUtils.isEmpty(agencyUnfreeze.toString()))
                                MyApplication.agencyUnfreeze = null;
                            else {
                                MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreeze.toString(), AgencyUnfreeze.class);
                                MyApplication.agencyUnfreeze.setStatu(officeState);
                            }
                        }
                        Log.d("test", "list=" + list);
                        Integer[] array = new Integer[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            array[i] = list.get(i);
                        }

                        String agreement = Arrays.toString(array);
                        SPUtils.put(NMainActivity.this, "agreement", agreement);
                        if (roleDifferentiationLoadingInterface() == R.string.admin) {//管理员
                            if (!roleName.contains("会计") && !roleName.contains("出纳")) {
                                activity = response.optJSONObject("activty");
                                if (activity != null) {
                                    dayActivity = activity.optString("dayActivity");
                                    weekActivity = activity.optString("weekActivity");
                                    monthActivity = activity.optString("monthActivity");
                                    useRate = activity.optString("useRate");
                                    curDate = activity.optString("curDate");
                                }
                            }
                        }
                        User user = new User();
                        user.setId(id);
                        user.setParentId(parentId);
                        user.setName(name);
                        user.setMobile(mobile);
                        user.setUserType(userType);
                        user.setAuditState(auditState);

                        user.setOfficeType(LoginNewActivity.IDENTITY_TAG);
                        user.setUserCode(userCode);
                        user.setUserState(userState);
                        user.setArea_name(area_name);

                        user.setOrgName(orgName);
                        user.setCorpName(corpName);
                        user.setCorpMobile(corpMobile);
                        user.setCorpIdNum(corpIdNum);
                        user.setOperatorMobile(operatorMobile);
                        user.setOperatorName(operatorName);
                        user.setOperatorIdNum(operatorIdNum);
                        user.setAddress(address);
                        user.setMaster(master);
                        user.setContactPhone(contactPhone);
                        user.setWinNumber(winNumber);


                        user.setBalance(balance);
                        user.setMinimum(minimum);
                        user.setPhotoSrc(photoSrc);
                        user.setPremissions(premissionsList);
                        user.setRoleName(roleName);
                        user.setProvinceName(provinceName);
                        user.setLoginName(loginName);
                        user.setInfoReceiveType(infoReceiveType);
                        user.setOfficeId(officeId);

                        String userid = (String) (SPUtils.get(NMainActivity.this, "userId", ""));

                        if (!userid.equals(id)) {//每次登录判断userId是否相等，用于是否删除上一次用户信息

                            SPUtils.put(NMainActivity.this, CARDNO, "");
                            SPUtils.put(NMainActivity.this, CARDNAME, "");
                            SPUtils.put(NMainActivity.this, CARDTYPE, "");
                            SPUtils.put(NMainActivity.this, CARDID, "");
                            SPUtils.put(NMainActivity.this, "userAgreement", false);
                        }
                        ObjectSaveUtil.saveObject(NMainActivity.this, "loginResult", user);

                        if (on == 0) {
                            cpd.dismiss();
                            JurisdictionUtil.versionsSkip(NMainActivity.this, loginUser.getOffice().getType(), name, userType, auditState);
                        }
                        else
                            EventBus.getDefault().post(new MessagesBean("1"));

                        MobclickAgent.onProfileSignIn(user.getId());
                    } else {
                        cpd.dismiss();
                        Toast.makeText(NMainActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NMainActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(NMainActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        String tag = "wxLoginRequest";
        jsonObjectRequest.setTag(tag);
        MyApplication.getHttpQueues().add(jsonObjectRequest);
    }


    private void getOfficeInfo() {
        // The request tag is the full URL, matched by the same string in dataSuccess.
        requestNet("https://api.example/app/user/getOfficeInfo", new JSONObject(), "https://api.example/app/user/getOfficeInfo", "0", true, false);
    }

    public void getUnAgreeProtocol(boolean isPd) {
        // Fetches the protocols the user has not agreed to; the reply reaches
        // handlerUnAgreeProtocol through dataSuccess.
        requestNet("https://api.example/app/user/getUnAgreeProtocol", new JSONObject(), "getUnAgreeProtocol", "0", true, false);
    }

    private void handlerUnAgreeProtocol(JSONObject object) {
        UnAgreeProtocolBean unAgreeProtocolBean;
        // Keeps the three lists in fields because showDiaLog and its buttons read them later, then
        // opens the first non-empty category.
        unAgreeProtocolBean = new Gson().fromJson(object.toString(), UnAgreeProtocolBean.class);
        arrUser = unAgreeProtocolBean.getData().getArrUser();
        arrOffice = unAgreeProtocolBean.getData().getArrOffice();
        arrSupplementInfo = unAgreeProtocolBean.getData().getArrSupplementInfo();
        userAgreementDialog();
    }

    /*
           判断协议
           0用户
           1网点
           2补充资料协议
      */
    private void userAgreementDialog() {
        // Order is user, office, supplementary; when all three are empty nothing is shown.
        if (arrUser.size() > 0) {//用户协议
            showDiaLog(0);
        } else if (arrOffice.size() > 0) {//网点
            showDiaLog(1);
        } else if (arrSupplementInfo.size() > 0) {//补充资料
            showDiaLog(2);
        }
    }

    /**
     * Unagreed protocols per category, replaced on each "getUnAgreeProtocol" reply; the checked
     * state of each item decides what is sent.
     */
    private List<UnAgreeProtocolBean.DataBean.ArrUserBean> arrUser, arrOffice, arrSupplementInfo;

    /**
     * Current protocol dialog; every showDiaLog call replaces it and onDestroy dismisses it.
     */
    AlertDialog dialog;

    public void showDiaLog(final int showType) {
        // A type of 3 or more ends the chain of category dialogs.
        if (showType > 2)
            return;
        // Only one protocol dialog is shown at a time.
        if (dialog != null)
            dialog.dismiss();
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.useragreement_dialog, null);
        final ListView mListView = (ListView) v.findViewById(R.id.mListView);
        Context mContext=MyApplication.mContext;
        // Lists the chosen category, each row showing the protocol name in title marks next to a
        // checkbox.
        mListView.setAdapter(new CommonAdapter<UnAgreeProtocolBean.DataBean.ArrUserBean>(mContext, showType == 0 ? arrUser : showType == 1 ? arrOffice : showType == 2 ? arrSupplementInfo : null, R.layout.item_unagree_protocol) {
            @Override
            public void convert(ViewHolder helper, final UnAgreeProtocolBean.DataBean.ArrUserBean item) {
                TextView unAgreeProtocol = helper.getView(R.id.tv_unAgreeProtocol);
                unAgreeProtocol.setText("《" + item.getName() + "》");
                CheckBox cb_unAgreeProtocol = helper.getView(R.id.cb_unAgreeProtocol);
                // Detaching the listener before the first setChecked stops a recycled row from
                // writing into this item; the last setChecked shows the item's own stored state.
                cb_unAgreeProtocol.setOnCheckedChangeListener(null);
                cb_unAgreeProtocol.setChecked(true);
                cb_unAgreeProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setCheckState(true);
                        } else {
                            item.setCheckState(false);
                        }
                    }
                });
                cb_unAgreeProtocol.setChecked(item.isCheckState());
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row opens the protocol page, the service host plus the item's relative
                // url, in RegisterAgreeA.
                if (!RepeatClickUtils.repeatClick()) return;
                UnAgreeProtocolBean.DataBean.ArrUserBean agreementBean = showType == 0 ? arrUser.get(position) : showType == 1 ? arrOffice.get(position) : showType == 2 ? arrSupplementInfo.get(position) : null;
                intent = new Intent(MyApplication.mContext, RegisterAgreeA.class);
                intent.putExtra("url", "https://api.example" + agreementBean.getUrl());
                startActivityIntent(intent);
            }
        });
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Collects the ids of checked items and sends them comma-joined, so checked ids 4
                // and 9 give "4,9"; with none checked nothing is sent.
                List<String> agreementCode = new ArrayList<>();
                List<UnAgreeProtocolBean.DataBean.ArrUserBean> arrUserBeanChecked = new ArrayList<>();
                for (int i = 0; i < (showType == 0 ? arrUser : showType == 1 ? arrOffice : showType == 2 ? arrSupplementInfo : null).size(); i++) {
                    UnAgreeProtocolBean.DataBean.ArrUserBean agreementBean = showType == 0 ? arrUser.get(i) : showType == 1 ? arrOffice.get(i) : showType == 2 ? arrSupplementInfo.get(i) : null;

                    if (agreementBean.isCheckState()) {
                        arrUserBeanChecked.add(agreementBean);
                        agreementCode.add(agreementBean.getId());
                    }

                }
                if (agreementCode.size() > 0) {
                    String ids = "";
                    for (String id : agreementCode) {
                        if (!ids.isEmpty()) ids += ",";
                        ids += id;
                    }
                    try {
                        userProtocol = 10;
                        requesAgreeProtocol(true, ids);
                        // 通过反射保持对话框的显示状态标记后再关闭
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        // Sets the private mShowing flag, looked up on the dialog class's
                        // superclass, to true before dismiss. Any exception in this block is
                        // caught and also skips the preference write below, though the agree
                        // request has already gone out.
                        field.setAccessible(true);
                        field.set(dialog, true);
                        dialog.dismiss();
                        // Marks the agreement as given; this is the same flag a login clears for a
                        // different user.
                        SPUtils.put(mContext, "userAgreement", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Moves to the next category: type 0 opens 1 when arrOffice has items, type 1
                // opens 2 when arrSupplementInfo has items, and every other case passes 3, which
                // returns at once.
                if (showType < 2) {
                    showDiaLog(showType == 0 && arrOffice != null && arrOffice.size() > 0 ? 1 :
                            showType == 1 && arrSupplementInfo != null && arrSupplementInfo.size() > 0 ? 2 : 3);
                }
            }
        });
        // Not cancelable, so the positive button is the only way to close it.
        alertDialog.setCancelable(false);
        alertDialog.setView(v);
        dialog = alertDialog.create();
        dialog.show();
    }

    public void requesAgreeProtocol(boolean isPd, String ids) {
        // Joined protocol ids go out under "ids"; isPd is forwarded to requestNet and the reply is
        // logged under "agreeProtocol".
        JSONObject data = new JSONObject();
        try {
            data.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://api.example/app/user/agreeProtocol", data, "agreeProtocol", "0", isPd, true);
    }

    public int roleNotAuditedState() {
        return 1;
    }

    /**
     * Shared by both popups: every click first closes the management menu if it is open, then
     * routes by view id. Most entries start their screen only after PermissionUtil checks pass.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (myPopWindowManageFilter.isShow())
                myPopWindowManageFilter.dissmiss();
            switch (v.getId()) {
                case R.id.ll_One_click_Authorization:
                    setTitleName("一键授权");
                    // Needs an authenticated login user; an office of type "2" goes straight to
                    // one-click authorization, while other types also need
                    // changeOfficeIsAuthentication with 5.
                    if (PermissionUtil.loginUserIsAuthentication(NMainActivity.this)) {
                        if(MyApplication.getChangeOfficeB().getOfficeInfo().getType().equals("2")){
                            startActivityIntent(new Intent(NMainActivity.this,
                                    OneClickAuthorizationActivity.class));
                            myPopWindowManageFilter.dissmiss();
                        }else {
                            if (PermissionUtil.changeOfficeIsAuthentication(NMainActivity.this, 5)) {
                                startActivityIntent(new Intent(NMainActivity.this,
                                        OneClickAuthorizationActivity.class));
                                myPopWindowManageFilter.dissmiss();
                            }
                        }
                    }
                    break;
                case R.id.ll_certification://            实名认证
                    // Maps certification status to a case: "0" to 0, "1" to 1, "2" to 3 and "3" to
                    // 2. A rejected office ("3") therefore needs check 4 and opens
                    // RealNameCompanyActivity with flag 2 and type 3; any other status stays -1
                    // and does nothing.
                    int code = -1;
                    switch (MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus()){
                        case "0"://未提交
                            code = 0;
                            break;
                        case "1"://待审核
                            code = 1;
                            break;
                        case "2"://审核通过
                            code = 3;
                            break;
                        case "3"://审核不通过
                            code = 2;
                            break;
                    }
                    switch (code) {
                        case 0://未提交
                            // A not-submitted office needs the "auth:platform:auth" permission and
                            // starts at the first certification step with request code 100.
                            if (PermissionUtil.isPermission(MyApplication.mContext, "auth:platform:auth")) {
                                Intent intent = new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class);
                                startActivityForResult(intent, 100);
                                myPopWindowManageFilter.dissmiss();
                            }
                            break;
                        case 1://待审核
                            if (PermissionUtil.changeOfficeIsAuthentication(NMainActivity.this, 3)) {
                                Intent intent = new Intent(NMainActivity.this, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 100);
                                myPopWindowManageFilter.dissmiss();
                            }
                            break;
                        case 2://审核不通过

                            if (PermissionUtil.changeOfficeIsAuthentication(NMainActivity.this, 4)) {
                                Intent intent = new Intent(NMainActivity.this, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 3);
                                startActivityForResult(intent, 100);

                                myPopWindowManageFilter.dissmiss();
                            }
                            break;
                        case 3://审核通过
                            if(PermissionUtil.isPermission(NMainActivity.this, "auth:platform:auth")){
                                Intent intent = new Intent(NMainActivity.this, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 100);
                                myPopWindowManageFilter.dissmiss();
                            }

                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.ll_Supplementary_information:
                    setTitleName("代售点资料补充");
                    // Needs an authenticated user and check 6; audit state "0" opens the
                    // supplementary form in fill mode, IDINTENT_TAG "1", and any other state opens
                    // the details page.
                    if(PermissionUtil.loginUserIsAuthentication(NMainActivity.this)&&PermissionUtil.changeOfficeIsAuthentication(NMainActivity.this, 6)) {
                        if(MyApplication.getLoginUser().getOffice().getOfficeInfo().getAuditState().equals("0"))
                        {
                            SupplementaryInformationActivity.IDINTENT_TAG = "1";//1、补充；2、详细资料
                            startActivityIntent(new Intent(NMainActivity.this, SupplementaryInformationActivity.class));
                        }else {
                            startActivityIntent(new Intent(NMainActivity.this, ParticularsOfInformationActivity.class));
                        }
                        myPopWindowManageFilter.dissmiss();
                    }

                    break;
                case R.id.ll_organization_manage://组织管理
                case R.id.tv_organization_manage://组织管理
                    // Needs check 2 and opens organization management with an empty parentId.
                    if (PermissionUtil.changeOfficeIsAuthentication(NMainActivity.this, 2)) {
                        intent = new Intent(NMainActivity.this, OrganizeManageA.class);
                        intent.putExtra("parentId", "");
                        startActivityIntent(intent);
                        myPopWindowManageFilter.dissmiss();
                    }
                    break;
                case R.id.ll_create_team://创建团队
                    setTitleName("创建团队");
                    if (PermissionUtil.loginUserIsAuthentication(NMainActivity.this)) {
                        startActivityIntent(new Intent(NMainActivity.this, CreateTeamA.class));
                        myPopWindowFilter.dissmiss();
                    }
                    break;

                case R.id.ll_join_team://加入团队
                    setTitleName("加入团队");
                    if (PermissionUtil.loginUserIsAuthentication(NMainActivity.this)) {
                        startActivityIntent(new Intent(NMainActivity.this, JoinTeamA.class).putExtra("PageType", "2"));
                        myPopWindowFilter.dissmiss();
                    }
                    break;

                case R.id.ll_Superior_team://加入上级团队
                    setTitleName("加入上级团队");
                    // Join-superior needs changeOfficeIsPass; the team popup closes whether the
                    // check passes or not.
                    if(PermissionUtil.changeOfficeIsPass(NMainActivity.this)) {
                        startActivityIntent(new Intent(NMainActivity.this, JoinTeamA.class).putExtra("PageType", "3"));
                    }
                    myPopWindowFilter.dissmiss();
                    break;

                case R.id.ll_Release_thesuperior_team:
                    setTitleName("解除上级团队");
                    // Asks for confirmation before the leave request is sent.
                    showPopAllDelete();
                    myPopWindowFilter.dissmiss();
                    break;
            }
        }
    }


}
