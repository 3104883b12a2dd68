/*
 * Runs a temporary home screen that shows either a team section or a grid of personal app entries,
 * and lets the user switch teams, choose a team identity with up to three management-area levels,
 * and accept pending protocols. Most calls go through the inherited requestNet with a tag string,
 * and dataSuccess switches on that tag to route each reply; the two login refreshes instead queue
 * Volley requests directly and handle their replies inline. Office switching, identity selection
 * and an authentication event each end in a re-login through doLogin or verifyAccount, chosen by
 * whether MyApplication.openId is empty. EventBus messages, some posted by this activity itself,
 * drive organization-list reloads, and shared fields such as personalType, the level codes and
 * loadlogintype carry state between dialogs, popups and replies.
 */
package com.pelrario.oc.contract;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.MySpinerAdapter;
import com.pelrario.oc.adapter.SearchTextAdapter;
import com.pelrario.oc.bean.ChangeOfficeB;
import com.pelrario.oc.bean.FileB;
import com.pelrario.oc.bean.GroupListBean;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.OfficeRoleUser;
import com.pelrario.oc.bean.OrganizeB;
import com.pelrario.oc.bean.UnAgreeProtocolBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.bean.UserIndexDataBean;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.custom.MyGridLayoutManager;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.new_2_1.activity.outlet.NCRECExpressActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NKeyNetworkActivity;
import com.pelrario.oc.new_2_1.bean.AgencyUnfreeze;
import com.pelrario.oc.new_2_1.util.JurisdictionUtil;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.outlets.NewMessageNoticeOne;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.user.PerfectInformationA;
import com.pelrario.oc.user.RegisterSuccessA;
import com.pelrario.oc.useragreement.RegisterAgreeA;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.SPUtils;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.util.SpinerPopWindow;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ViewHolder;
import com.pelrario.oc.wxapi.WXEntryActivity;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 临时首页
 */
public class PersonalTemporaryActivity extends BaseActivity implements MySpinerAdapter.IOnItemSelectListener {

    /**
     * Grid of app entries filled by initCropSrcCommonAdapter; every user index reply sets a new
     * DemoAdapter on it, replacing the previous one.
     */
    @InjectView(R.id.rv_personal)
    RecyclerView rv_personal;
    /**
     * Login object read in initView from the saved key loginResult; only its id is used, to set
     * the push alias.
     */
    private User user;
    /**
     * These per-user fields are overwritten inside the data loop of doLogin and verifyAccount, so
     * they end up holding the last element of the reply's data array, and are then copied into a
     * new User that is saved as loginResult.
     */
    private String id;
    private String parentId;
    private String name;
    private String mobile;
    private String userType;
    private String auditState;
    private String officeType;
    private String userCode;
    private String userState;
    private String area_name;
    private String orgName;
    private String corpName;
    private String corpMobile;
    private String corpIdNum;
    private String operatorMobile;
    private String operatorName;
    private String operatorIdNum;
    private String address;
    private String master;
    private String contactPhone;
    private String winNumber;
    private String balance;
    private String minimum;
    private String photoSrc;
    private JSONObject activity;
    private String dayActivity;
    private String weekActivity;
    private String monthActivity;
    private String useRate;
    private String curDate;
    private String repayDay;
    private String roleName;
    private String dynaMinimum;
    private String provinceName;
    private String loginName;
    private String infoReceiveType;
    private JSONObject office;
    private String manageArea;
    /**
     * Layout switch taken from the launching intent: "0" shows the team section and any other
     * value shows the personal grid; showDown hides the join-superior row when it is "1". doLogin
     * overwrites it with the office type when Refresh is 0.
     */
    private String type;
    private List<String> userNameList = new ArrayList<>();
    /**
     * Permission strings from the latest login reply; it is cleared and refilled only when the
     * reply carries a premissions array, so a reply without one keeps the earlier entries.
     */
    private List<String> premissionsList = new ArrayList<>();
    /**
     * Volley tag attached to the doLogin request.
     */
    String TAG = "LOGIN_TAG";
    List<FileB> cropSrcSrcList = new ArrayList<>();
    /**
     * Keys of saved identity-card fields; doLogin and verifyAccount blank all four when a
     * different user id logs in.
     */
    private static final String CARDNO = "cardNo";  //证件号码
    private static final String CARDNAME = "cardName";  //证件姓名
    private static final String CARDTYPE = "cardType";  //证件类型
    private static final String CARDID = "cardid";
    CommonAdapter<FileB> cropSrcCommonAdapter;
    private String officeId;
    /**
     * Identity code that selectIdentity sends. It starts at "6", and each team-type button stores
     * its own code here before the confirmation popup opens; choiceManageAreaDialog and its
     * complete button read it to decide which area levels are shown and which are required.
     */
    private String personalType = "6";
    private String oneLevel;
    private String twoLevel;
    private String threeLevel;
    /**
     * Codes of the chosen area levels, each empty until picked; selectIdentity sends the deepest
     * non-empty one. choiceManageAreaDialog clears them on open, and its dismiss listener restores
     * the old values unless complete ran.
     */
    private String oneLevelCode = "";
    private String twoLevelCode = "";
    private String threeLevelCode = "";
    /**
     * Parallel name and code lists per level: index i of a name list belongs to index i of its
     * code list, so one spinner position yields both the label to show and the code to send.
     */
    private List<String> oneLevelCodeList = new ArrayList<>();
    private List<String> oneLevelNameList = new ArrayList<>();
    private List<String> twoLevelCodeList = new ArrayList<>();
    private List<String> twoLevelNameList = new ArrayList<>();
    private List<String> threeLevelNameList = new ArrayList<>();
    private List<String> threeLevelCodeList = new ArrayList<>();
    /**
     * Holds the current protocol agreement dialog, so showDiaLog can dismiss the previous stage
     * before showing the next and onDestroy can close it.
     */
    AlertDialog dialog;
    //中铁快运地址
    private String ztkyUrl = "";

    /**
     * Fills the level lists on the main thread from area lists that dataSuccess builds and hands
     * to a worker thread, which posts them back here. Level one is appended without clearing, and
     * getAllManageArea, its only shown trigger, runs once from initView; levels two and three are
     * cleared first because they change with every parent choice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the List<User> built in dataSuccess; each User carries only the name and
            // code of its own level, so each case reads the getters for that level.
            switch (msg.what) {
                case MANAGEAREA_LIST:
                    List<User> userList = (List<User>) msg.obj;
                    for (int i = 0; i < userList.size(); i++) {
                        oneLevelCodeList.add(userList.get(i).getOneLevelCode());
                        oneLevelNameList.add(userList.get(i).getOneLevelName());
                    }
                    break;
                case MANAGEAREA2_LIST:
                    List<User> userList2 = (List<User>) msg.obj;
                    twoLevelNameList.clear();
                    twoLevelCodeList.clear();
                    for (int i = 0; i < userList2.size(); i++) {
                        twoLevelNameList.add(userList2.get(i).getTwoLevelName());
                        twoLevelCodeList.add(userList2.get(i).getTwoLevelCode());
                    }
                    break;
                case MANAGEAREA3_LIST:
                    List<User> userList3 = (List<User>) msg.obj;
                    threeLevelNameList.clear();
                    threeLevelCodeList.clear();
                    for (int i = 0; i < userList3.size(); i++) {
                        threeLevelNameList.add(userList3.get(i).getThreeLevelName());
                        threeLevelCodeList.add(userList3.get(i).getThreeLevelCode());
                    }
                    break;
                default:
                    break;
            }
        }

    };
    private MyPopWindows myPopWindowFilter;
    private MyPopWindows myPopWindowManageFilter;
    /**
     * Set to 100 by the team-manage click and never reset; from then on, each organization list
     * reply toggles the team popup below the title bar.
     */
    private int opopwin;//是否点击操作layout
    private MyPopWindows myPopWindowAllDelete;
    private String isBinding;
    private int userProtocol;
    /**
     * Protocols still to accept, one list per dialog stage (user, office, supplementary info); all
     * three are replaced on each getUnAgreeProtocol reply.
     */
    private List<UnAgreeProtocolBean.DataBean.ArrUserBean> arrUser;
    private List<UnAgreeProtocolBean.DataBean.ArrUserBean> arrOffice;
    private List<UnAgreeProtocolBean.DataBean.ArrUserBean> arrSupplementInfo;
    /**
     * Message codes for the three area levels; their string forms "4", "5" and "6" also serve as
     * CHOICE_TAG values, which onItemClick compares.
     */
    private static final int MANAGEAREA_LIST = 4;
    private static final int MANAGEAREA2_LIST = 5;
    private static final int MANAGEAREA3_LIST = 6;

    /**
     * Title-bar text holding the current team name, set by updateOffice.
     */
    @InjectView(R.id.tv_title_left)
    TextView tvTeamName;
    @InjectView(R.id.ll_right_manage)
    LinearLayout llManage;
    @InjectView(R.id.rl_t)
    RelativeLayout rlT;
    @InjectView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    /**
     * Hidden in onCreate; MyOnClickListener still handles its id together with the manage row.
     */
    @InjectView(R.id.tv_organization_manage)
    TextView tv_organization_manage;
    @InjectView(R.id.ll_organization_manage)
    LinearLayout ll_organization_manage;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.ll_team)
    LinearLayout ll_team;
    @InjectView(R.id.ll_personal)
    LinearLayout ll_personal;
    /**
     * Both certification views are assigned from the manage popup layout each time showDown2
     * builds it.
     */
    TextView tv_certification;
    TextView tv_certification_is;
    /**
     * Rebuilt each time a level row is tapped; showSpinWindow sizes it to the tapped row and shows
     * it there.
     */
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Level of the spinner that is open, set just before it is shown and read by onItemClick to
     * route the chosen position.
     */
    private String CHOICE_TAG;
    /**
     * EventBus message values handled in onMoonEvent; "1" is also posted by this activity itself
     * after a team-manage click and after a refresh login.
     */
    public static final String UP_ORGANIZE_LIST = "1";
    public static final String CHOSE_TEAM_LIST = "2";
    public static final String NEWINVITATION_TEAM = "3";
    private RelativeLayout rl_choiceOneLevel;
    private RelativeLayout rl_choiceTwoLevel;
    private RelativeLayout rl_choiceThirdLevel;
    private TextView tv_oneLevel;
    private TextView tv_twoLevel;
    private TextView tv_thirdLevel;
    private Button bt_complete;
    @InjectView(R.id.tv_Number_of_invitations)
    TextView tv_Number_of_invitations;
    /**
     * Set to "1" before a user-initiated team change so that the changeOffice reply triggers a
     * re-login; nothing shown here sets it back.
     */
    private String loadlogintype;
    @InjectView(R.id.rb_General_Administration)
    RadioButton rb_General_Administration;
    @InjectView(R.id.rb_Branch_Office)
    RadioButton rb_Branch_Office;
    @InjectView(R.id.rb_Station)
    RadioButton rb_Station;
    @InjectView(R.id.rb_Their)
    RadioButton rb_Their;
    @InjectView(R.id.rb_Agency)
    RadioButton rb_Agency;
    @InjectView(R.id.rb_express)
    RadioButton rb_express;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_text)
    TextView tv_text;

    /**
     * EventBus value that makes onMoonEvent re-login, so that the login state, including
     * certification status, is fetched again.
     */
    public static final String AUTHENTICATIONRESULT = "4";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_temporary);
        ButterKnife.inject(this);
        // Registered before any request goes out; onMoonEvent then receives MessagesBean posts on
        // the main thread until onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTeamName.setVisibility(View.VISIBLE);
        llManage.setVisibility(View.VISIBLE);
        rlT.setBackgroundColor(Color.parseColor("#2F73F5"));
        tvTeamName.setTextColor(Color.parseColor("#ffffff"));
        // Title bar is recoloured here with a menu icon on the right, instead of relying on the
        // layout's defaults.
        iv_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.caidan));
        Drawable drawable = getResources().getDrawable(R.drawable.guanli);
        // Zero bounds give the compound drawable no drawn area, and the manage text view is hidden
        // right after.
        drawable.setBounds(0, 0, 0, 0);
        tv_organization_manage.setCompoundDrawables(drawable, null, null, null);
        tv_organization_manage.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        //中铁快运
        getCRE();
        //未同意协议
        getUnAgreeProtocol(true);
        // initView runs after the express and protocol requests are queued; it reads the type
        // extra and starts the index, area and organization requests.
        initView();
    }

    /**
     * 中铁快运
     */
    private void getCRE() {
        // Empty body; the full URL doubles as the reply tag that dataSuccess matches to set
        // ztkyUrl. Until that reply arrives, ztkyUrl stays empty and the express entries open with
        // an empty url.
        JSONObject jsonObject = new JSONObject();
        String geturl = "https://oc.service.example/app/valueAdded/getCRE";
        requestNet(geturl, jsonObject, geturl, "0", true, false);
    }

    private void initView() {
        // intent is the shared field, reused later for most launches from this screen.
        intent = getIntent();
        type = intent.getStringExtra("type");
        // type comes from the launching intent; "0" shows the team section, and any other value
        // shows the personal section and requests its index data.
        if (type.equals("0")) {
            ll_team.setVisibility(View.VISIBLE);
            ll_personal.setVisibility(View.GONE);
        } else {
            ll_team.setVisibility(View.GONE);
            ll_personal.setVisibility(View.VISIBLE);
            getuserIndexData();
        }
        // The saved login object supplies the id for the analytics push alias; the alias is set
        // only when the id is non-empty, and its callback only logs success or failure.
        user = (User) ObjectSaveUtil.readObject(this, "loginResult");
        String id = user.getId();
        if (id != null && !id.isEmpty()) {
            MyApplication.mPushAgent.setAlias(id, "userid", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    if (isSuccess) {
                        Log.d("uPushMsg", "successPushMsg = " + message);
                    } else {
                        Log.d("uPushMsg", "failPushMsg = " + message);
                    }
                }
            });
        }
        // The first team-type button starts in the white selected colour; the others keep their
        // layout colour until a button is tapped.
        rb_General_Administration.setTextColor(Color.parseColor("#FFFFFF"));
        //管理区域请求
        getAllManageArea();
        // Requests the user's offices; the reply marks the current one selected and builds both
        // popups through init().
        initOrganizeList();
    }

    /**
     * Single handler for the title-bar entries and the team-type buttons. Each team-type button
     * stores its identity code in personalType, paints itself white and the rest blue, then opens
     * the type 1 confirmation popup; the express button instead opens the express page with
     * ztkyUrl.
     */
    @OnClick({R.id.ll_team_manage, R.id.ll_organization_manage, R.id.rb_General_Administration, R.id.rb_Branch_Office,
            R.id.rb_Station, R.id.rb_Agency, R.id.tv_new_invite, R.id.rb_Their,
            R.id.rb_express})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_invite:
                startActivityMethod(NewInvitationA.class);
                break;
            case R.id.ll_organization_manage:
                // The manage popup is built here when no organization reply has built it yet; a
                // second tap closes it, and the team popup is closed before it drops down so only
                // one is open.
                if (myPopWindowManageFilter == null) {
                    showDown2();
                }
                if (myPopWindowManageFilter.isShow()) {
                    myPopWindowManageFilter.dissmiss();
                    break;
                }
                if (myPopWindowFilter.isShow()) {
                    myPopWindowFilter.dissmiss();
                }
                myPopWindowManageFilter.showAsDropDown(ll_organization_manage, 0, -3);
                break;
            case R.id.ll_team_manage:
                // Marks that the team popup should toggle; the posted "1" returns to this
                // activity's onMoonEvent, which reloads the organization list, and that reply
                // shows or hides the popup.
                opopwin = 100;
                EventBus.getDefault().post(new MessagesBean("1"));
                break;
            //中铁快运
            case R.id.rb_express:
                // Highlights the express button, then opens the express page with ztkyUrl, which
                // is still empty if the getCRE reply has not set it.
                rb_General_Administration.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Branch_Office.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Station.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Their.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Agency.setTextColor(Color.parseColor("#5D8EE0"));
                rb_express.setTextColor(Color.parseColor("#FFFFFF"));
                intent = new Intent(this, NCRECExpressActivity.class);
                intent.putExtra("url", ztkyUrl);
                intent.putExtra("title", "中铁快运");
                startActivity(intent);
                break;
            case R.id.rb_General_Administration:
                // Each team-type case below differs only in the code stored in personalType and in
                // which button is painted white.
                personalType = "7";
                rb_General_Administration.setTextColor(Color.parseColor("#FFFFFF"));
                rb_Branch_Office.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Station.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Their.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Agency.setTextColor(Color.parseColor("#5D8EE0"));
                rb_express.setTextColor(Color.parseColor("#5D8EE0"));
                showPopAllDelete(1);
                break;
            case R.id.rb_Branch_Office:
                personalType = "8";
                rb_General_Administration.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Branch_Office.setTextColor(Color.parseColor("#FFFFFF"));
                rb_Station.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Their.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Agency.setTextColor(Color.parseColor("#5D8EE0"));
                rb_express.setTextColor(Color.parseColor("#5D8EE0"));
                showPopAllDelete(1);
                break;
            case R.id.rb_Station:
                personalType = "2";
                rb_General_Administration.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Branch_Office.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Station.setTextColor(Color.parseColor("#FFFFFF"));
                rb_Their.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Agency.setTextColor(Color.parseColor("#5D8EE0"));
                rb_express.setTextColor(Color.parseColor("#5D8EE0"));
                showPopAllDelete(1);
                break;
            case R.id.rb_Their:
                personalType = "5";
                rb_General_Administration.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Branch_Office.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Station.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Their.setTextColor(Color.parseColor("#FFFFFF"));
                rb_Agency.setTextColor(Color.parseColor("#5D8EE0"));
                rb_express.setTextColor(Color.parseColor("#5D8EE0"));
                showPopAllDelete(1);
                break;
            case R.id.rb_Agency:
                personalType = "3";
                rb_General_Administration.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Branch_Office.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Station.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Their.setTextColor(Color.parseColor("#5D8EE0"));
                rb_Agency.setTextColor(Color.parseColor("#FFFFFF"));
                rb_express.setTextColor(Color.parseColor("#5D8EE0"));
                showPopAllDelete(1);
                break;
        }
    }

    /**
     * Builds a fresh confirmation popup centred over the screen, first dismissing any one still
     * shown. type 1 confirms a team identity choice and type 2 confirms leaving the parent team;
     * for any other value the popup keeps the layout's own text and only dismisses.
     */
    private void showPopAllDelete(int type) {
        if ((myPopWindowAllDelete != null) && myPopWindowAllDelete.isShow()) {
            myPopWindowAllDelete.dissmiss();
        }
        myPopWindowAllDelete = new MyPopAbstracts() {

            @Override
            protected void setMapSettingViewWidget(View mapSettingView) {
                TextView tv_call = (TextView) mapSettingView.findViewById(R.id.tv_call);
                TextView tv_call_cancle = (TextView) mapSettingView.findViewById(R.id.tv_call_cancle);
                TextView tv_pop_phone = (TextView) mapSettingView.findViewById(R.id.tv_pop_phone);
                // The prompt text depends on type: 1 warns that the identity choice cannot be
                // changed later, and 2 asks whether to leave the parent team.
                if (type == 1) {
                    tv_pop_phone.setText("团队身份选择后将不可更改！是否确定？");
                } else if (type == 2) {
                    tv_pop_phone.setText("确定退出当前的上级团队？");
                }

                // tv_call_cancle carries the action: for type 1, personalType "6" submits
                // selectIdentity directly and any other code opens the area dialog first; for type
                // 2 it sends the exit application. The popup is dismissed in every case.
                tv_call_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 1) {
                            if (personalType.equals("6")) {
                                personalType = "6";
                                selectIdentity();
                            } else {
                                choiceManageAreaDialog();
                            }
                        } else if (type == 2) {
                            userApplication();
                        }
                        myPopWindowAllDelete.dissmiss();
                    }
                });

                // tv_call only closes the popup; personalType keeps the code set by the button
                // that opened it.
                tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myPopWindowAllDelete.dissmiss();
                    }
                });

            }

            @Override
            protected int layout() {
                return R.layout.pop_message_all_delete;
            }

        }.popWindowTouch(this).showAtLocation(rb_Agency, Gravity.CENTER, -1, -1);
    }

    /**
     * 用户显示数据
     */
    private void getuserIndexData() {
        // Shows the personal section before the reply arrives; the tag is a relative path, matched
        // in dataSuccess to fill the invitation count and the app grid. onMoonEvent re-runs it on
        // the NEWINVITATION_TEAM event.
        JSONObject jsonObject = new JSONObject();
        String geturl = "https://oc.service.example/app/office/user/userIndexData";
        ll_personal.setVisibility(View.VISIBLE);
        requestNet(geturl, jsonObject, "app/office/user/userIndexData", "0", true, false);
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double press to exit: a press more than 2000 ms after the last hint shows the hint again
        // and records the time, one within 2000 ms exits. Example: presses at 10000 and 11500 ms
        // differ by 1500, so the second exits; at 10000 and 12500 the second only shows the hint
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(PersonalTemporaryActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Analytics sign-off and process-kill reporting run on a background thread while
                // MyApplication.exit(0) proceeds on this one.
                ThreadCommonUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onProfileSignOff();
                        MobclickAgent.onKillProcess(MyApplication.mContext);
                    }
                });
                MyApplication.exit(0);
            }
            // Returning true consumes every back press, so the default handler never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes each reply by the tag passed to requestNet, after the base class has seen it. Both
     * full-URL tags and short tags occur, and the two requests to the children endpoint use
     * different tags so that level-two and level-three replies can be told apart.
     */
    @Override
    protected void dataSuccess(JSONObject result, String tag, String pageNo) {
        super.dataSuccess(result, tag, pageNo);
        List<User> manageAreaList;
        switch (tag) {
            // Parses the reply as a flat string map. With code "0", status "-1" only shows a hint,
            // and any other status opens the one-key network page with the raw reply; a missing
            // code or status throws inside the try and is only logged.
            case "https://oc.service.example/app/office/oneKeyNet/queryCertificationStatus":
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        Map<String, String> formInfo = gson.fromJson(result.toString(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        String code = formInfo.get("code");
                        if (code.equals("0")) {
                            String status = formInfo.get("oneKeyNetStatus");
                            switch (status) {
                                case "-1":
                                    showToast("一键入网需在未完成认证时申请");
                                    break;
                                default:
                                    Intent intent = new Intent(this, NKeyNetworkActivity.class);
                                    intent.putExtra("result", result.toString());
                                    startActivityIntent(intent);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                } else {
                    showToast("状态查询失败");
                }
                break;
            //中铁快运
            case "https://oc.service.example/app/valueAdded/getCRE":
                // Stores data as the express url, or an empty string when data is empty; a
                // non-zero code keeps the previous value, a parse failure is only logged, and a
                // null reply shows a failure toast.
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        Map<String, String> formInfo = gson.fromJson(result.toString(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        String code = formInfo.get("code");
                        if (code.equals("0")) {
                            String data = formInfo.get("data");
                            ztkyUrl = StringUtils.isEmpty(data) ? "" : data;
                        }
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                } else {
                    showToast("状态查询失败");
                }
                break;
            // Refills organizeList in place from the server list. Only the office whose id equals
            // the login user's current office id is marked selected, becomes the app's current
            // office and triggers init(), which rebuilds both popups.
            case "getUserOfficeList":
                organizeB = new Gson().fromJson(result.toString(), OrganizeB.class);
                organizeList.clear();
                organizeList.addAll(organizeB.getData().getOfficeList());
                for (OrganizeB.DataBean.OfficeListBean officeListBean : organizeList) {
                    if (MyApplication.getLoginUser().getCurOfficeId().equals(officeListBean.getId())) {
                        officeListBean.setSelected(true);
                        // Null industry, type and certification status become empty strings;
                        // MyOnClickListener later switches on the stored certification status, and
                        // an empty string there falls to its default case.
                        ChangeOfficeB.DataBean.AcOfficeBean.OfficeInfoBean officeInfoBean = new ChangeOfficeB.DataBean.AcOfficeBean.OfficeInfoBean(
                                officeListBean.getOfficeInfo().getPersonnelScale(),
                                officeListBean.getOfficeInfo().getIndustry() == null ? ""
                                        : officeListBean.getOfficeInfo().getIndustry(),
                                officeListBean.getOfficeInfo().getType() == null ? ""
                                        : officeListBean.getOfficeInfo().getType(),
                                officeListBean.getOfficeInfo().getCertificationStatus() == null ? ""
                                        : officeListBean.getOfficeInfo().getCertificationStatus());

                        ChangeOfficeB.DataBean.AcOfficeBean acOfficeBean = new ChangeOfficeB.DataBean.AcOfficeBean(
                                officeListBean.getName(),
                                officeListBean.getId(),
                                officeInfoBean,
                                officeListBean.getOfficeType(),
                                officeListBean.getBackImg(),
                                officeListBean.getSimpleName()
                        );
                        MyApplication.setChangeOfficeB(acOfficeBean);
                        // init() rebuilds both popups, so myPopWindowFilter and
                        // myPopWindowManageFilter exist when the opopwin check below uses them.
                        init();
                        // After a team-manage click, each list reply flips the team popup: a shown
                        // popup is dismissed, and a hidden one drops below the title bar after the
                        // manage popup is closed.
                        if (opopwin == 100) {
                            if (myPopWindowFilter.isShow()) {
                                myPopWindowFilter.dissmiss();
                            } else {
                                if (myPopWindowManageFilter.isShow()) {
                                    myPopWindowManageFilter.dissmiss();
                                }
                                myPopWindowFilter.showAsDropDown(rlT, 0, -3);
                            }
                        }

                        // On event-driven reloads the method returns here: updateOffice is
                        // skipped, offices after the current one keep their earlier selected
                        // flags, and the adapter is not notified by this case.
                        if (isUpOrganizeList) {
                            return;
                        }
                        updateOffice(officeListBean);
                    } else {
                        // Every office other than the current one is cleared, so at most one row
                        // shows the selected icon once the loop completes.
                        officeListBean.setSelected(false);
                    }
                }
                // organizeAdapter is created only inside showDown, so it can still be null when no
                // office matched the current id.
                if (organizeAdapter != null) {
                    organizeAdapter.notifyDataSetChanged();
                }

                break;
            // Makes the returned office current for the app and replaces the login permissions
            // with those of the new office. A re-login follows only when loadlogintype is "1":
            // password login if openId is empty, third-party login otherwise.
            case "changeOffice":
                ChangeOfficeB changeOfficeB = new Gson().fromJson(result.toString(), ChangeOfficeB.class);
                MyApplication.setChangeOfficeB(changeOfficeB.getData().getAcOffice());
                MyApplication.getLoginUser().setCurOfficeId(changeOfficeB.getData().getAcOffice().getId());
                MyApplication.loginBean.setPremissions(changeOfficeB.getData().getPermissiones());
                if ("1".equals(loadlogintype)) {
                    if (StringUtils.isEmpty(MyApplication.openId)) {
                        doLogin(0);
                    } else {
                        verifyAccount(0);
                    }
                }

                break;

            // Shows the invitation count inside full-width parentheses, e.g. 5 becomes （5）, and
            // rebuilds the app grid from userAppList.
            case "app/office/user/userIndexData":
                UserIndexDataBean indexDataBean = new Gson().fromJson(result.toString(), UserIndexDataBean.class);
                UserIndexDataBean.DataBean data = indexDataBean.getData();
                tv_Number_of_invitations.setText("（" + data.getCountInviting() + "）");
                List<UserIndexDataBean.DataBean.UserAppListBean> userAppList = data.getUserAppList();
                ll_personal.setVisibility(View.VISIBLE);
                initCropSrcCommonAdapter(userAppList);
                break;
            // A msg containing the success text triggers a re-login so that the new identity is
            // loaded; any other msg is ignored without feedback.
            case "/ac/acOffice/app/selectIdentity":
                if (JsonUtils.getStr(result, "msg").contains("请求成功")) {
                    if (StringUtils.isEmpty(MyApplication.openId)) {
                        doLogin(0);
                    } else {
                        verifyAccount(0);
                    }
                }
                break;
            // The exit application reply gives a toast only when msg contains the success text.
            case "acOfficeApplication/app/applicationExitParent":
                if (JsonUtils.getStr(result, "msg").contains("成功")) {
                    showToast("申请成功！");
                }
                break;
            // Level-one areas: each entry becomes a User holding only its level-one name and code.
            // The list goes to a new thread that posts it to mHandler, so the level lists are
            // filled on a later main-thread pass, not before this case returns.
            case "https://oc.service.example/app/user/getGroupList":
                List<GroupListBean.DataBean> dataManageArea = new Gson().fromJson(result.toString(), GroupListBean.class).getData();
                manageAreaList = new ArrayList<>();
                for (int i = 0; i < dataManageArea.size(); i++) {
                    User user2 = new User();
                    String code = dataManageArea.get(i).getCode();
                    user2.setOneLevelName(dataManageArea.get(i).getName());
                    user2.setOneLevelCode(code);
                    manageAreaList.add(user2);
                }

                Runnable runnable = new Runnable() {   //工作区域一级
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = MANAGEAREA_LIST;
                        msg.obj = manageAreaList;
                        mHandler.sendMessage(msg);
                    }

                };
                new Thread(runnable).start();
                break;
            // Level-two children of oneLevelCode, converted the same way and posted as
            // MANAGEAREA2_LIST; the handler clears the old level-two lists before filling them.
            case "https://oc.service.example/app/user/getChildByParent":
                //二级菜单
                List<GroupListBean.DataBean> dataManageArea2 = new Gson().fromJson(result.toString(), GroupListBean.class).getData();
                List<User> manageAreaList2 = new ArrayList<>();
                for (int i = 0; i < dataManageArea2.size(); i++) {
                    User user2 = new User();
                    String code = dataManageArea2.get(i).getCode();
                    user2.setTwoLevelName(dataManageArea2.get(i).getName());
                    user2.setTwoLevelCode(code);
                    manageAreaList2.add(user2);
                }

                Runnable runnable2 = new Runnable() {   //工作区域二级
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = MANAGEAREA2_LIST;
                        msg.obj = manageAreaList2;
                        mHandler.sendMessage(msg);
                    }
                };
                new Thread(runnable2).start();
                // The level-two and level-three labels return to their placeholders, so names
                // chosen under the previous level-one area are no longer shown.
                String reStr1 = oneLevelCode;
                if (oneLevelCode.equals(reStr1)) {
                    //二级菜单清空
                    tv_twoLevel.setText("选择第二级");
                    tv_thirdLevel.setText("选择第三级");
                }
                break;
            // The short tag marks the level-three reply from the same children endpoint; only the
            // level-three label is reset here.
            case "user/getChildByParent":
                //三级菜单
                List<GroupListBean.DataBean> dataManageArea3 = new Gson().fromJson(result.toString(), GroupListBean.class).getData();
                List<User> manageAreaList3 = new ArrayList<>();
                for (int i = 0; i < dataManageArea3.size(); i++) {
                    User user2 = new User();
                    String code = dataManageArea3.get(i).getCode();
                    user2.setThreeLevelName(dataManageArea3.get(i).getName());
                    user2.setThreeLevelCode(code);
                    manageAreaList3.add(user2);
                }

                Runnable runnable3 = new Runnable() {          //工作区域三级
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = MANAGEAREA3_LIST;
                        msg.obj = manageAreaList3;
                        mHandler.sendMessage(msg);
                    }
                };
                new Thread(runnable3).start();
                String reStr = twoLevelCode;
                if (twoLevelCode.equals(reStr)) {
                    //三级菜单
                    tv_thirdLevel.setText("选择第三级");
                }
                break;
            // Pending protocols go to handlerUnAgreeProtocol, which may open the first stage of
            // the agreement dialog chain.
            case "https://oc.service.example/app/user/getUnAgreeProtocol":
                handlerUnAgreeProtocol(result);
                break;
            // The agree reply is only logged; showDiaLog has already moved to the next stage right
            // after queuing the request.
            case "agreeProtocol":
                Log.e("同意协议", String.valueOf(result.toString()));
                break;
        }
    }




    /**
     * 选择身份
     */
    private void selectIdentity() {
        // Sends the current office id, personalType and one area id, the deepest non-empty level
        // code. Example: one "A", two "B", three "" sends "B"; with only one "A" set it sends "A".
        // The reply, tagged with a relative path, leads to a re-login on success.
        String getUrl = "https://oc.service.example//ac/acOffice/app/selectIdentity";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", MyApplication.getLoginUser().getCurOfficeId());
            jsonObject.put("type", personalType);
            jsonObject.put("jurisAreaId", threeLevelCode.isEmpty() ? (twoLevelCode.isEmpty() ? oneLevelCode : twoLevelCode) : threeLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(getUrl, jsonObject, "/ac/acOffice/app/selectIdentity", "0", true, false);
    }

    /**
     * Builds a three-column grid for the app entries with scrolling turned off on the custom
     * manager, then sets a new DemoAdapter over userAppList.
     */
    private void initCropSrcCommonAdapter(List<UserIndexDataBean.DataBean.UserAppListBean> userAppList) {
        //设置网格形管理器
        final MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(this, 3);
        linearLayoutManager.setScrollEnabled(false);
        //设置 RecyclerView 管理器
        rv_personal.setLayoutManager(linearLayoutManager);
        DemoAdapter mAdapter = new DemoAdapter(this, userAppList);
        rv_personal.setAdapter(mAdapter);
    }

    /**
     * Rebuilds both popups; called from the organization reply each time the current office is
     * found, so the popups reflect the latest office, parent and roles.
     */
    public void init() {
        showDown();
        showDown2();
    }

    /**
     * Builds the organization-manage popup, shows it once below the title bar and dismisses it at
     * once, leaving an instance that later clicks show and hide. The one-click authorization row
     * appears only when the first stored office role has role type 2; an empty role list hides it.
     */
    private void showDown2() {
        myPopWindowManageFilter = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View mapSettingView) {

                LinearLayout ll_organization_manage = (LinearLayout) mapSettingView.findViewById(R.id.ll_organization_manage);
                LinearLayout ll_certification = (LinearLayout) mapSettingView.findViewById(R.id.ll_certification);
                LinearLayout ll_organiza_manage = (LinearLayout) mapSettingView.findViewById(R.id.ll_organiza_manage);
                LinearLayout ll_One_click_Authorization = (LinearLayout) mapSettingView.findViewById(R.id.ll_One_click_Authorization);

                List<OfficeRoleUser> officeRoleUsers = MyApplication.officeRoleUsers;
                if (officeRoleUsers.size() > 0) {
                    boolean isExit = false;
                    OfficeRoleUser officeRoleUser = officeRoleUsers.get(0);
                    if (officeRoleUser.getAcOfficeRole().getRoleType() != null &&
                            officeRoleUser.getAcOfficeRole().getRoleType() == 2) {
                        ll_One_click_Authorization.setVisibility(View.VISIBLE);
                        isExit = true;
                    }
                    if (!isExit) {
                        ll_One_click_Authorization.setVisibility(View.GONE);

                    }
                } else {
                    ll_One_click_Authorization.setVisibility(View.GONE);
                }
                tv_certification = (TextView) mapSettingView.findViewById(R.id.tv_certification);
                tv_certification_is = (TextView) mapSettingView.findViewById(R.id.tv_certification_is);
                // Adds the white shadowed card background; the team popup's list gets the same
                // parameters in showDown.
                ShadowDrawable.setShadowDrawable(ll_organiza_manage, Color.parseColor("#FFFFFF"), 5, Color.parseColor("#66000000"), 5, 0, 0);


                // One MyOnClickListener serves both popups and is created on first need by
                // whichever popup is built first.
                if (null == myOnClickListener) {
                    myOnClickListener = new MyOnClickListener();
                }
                ll_organization_manage.setOnClickListener(myOnClickListener);
                ll_certification.setOnClickListener(myOnClickListener);
                ll_One_click_Authorization.setOnClickListener(myOnClickListener);

            }

            @Override
            protected int layout() {
                return R.layout.pop_main_organization_manage;
            }
        }.popupWindowBuilder(this, true).size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).create().
                showAsDropDown(rlT);
        myPopWindowManageFilter.dissmiss();
    }

    MyOnClickListener myOnClickListener;

    /**
     * Builds the team popup: a searchable organization list plus create, join, join-superior and
     * leave-superior rows, whose clicks all go to the shared MyOnClickListener. It is created and
     * dismissed here; dataSuccess and onClick show it later below the title bar.
     */
    private void showDown() {
        myPopWindowFilter = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View mapSettingView) {

                LinearLayout ll_create_team = (LinearLayout) mapSettingView.findViewById(R.id.ll_create_team);
                LinearLayout ll_join_team = (LinearLayout) mapSettingView.findViewById(R.id.ll_join_team);
                ScrollView sv_company_list = (ScrollView) mapSettingView.findViewById(R.id.sv_company_list);
                lvOrganize = (MyListView) mapSettingView.findViewById(R.id.lv_organize);
                EditText et_search_team = (EditText) mapSettingView.findViewById(R.id.et_search_team);

                TextView tv_search_action = (TextView) mapSettingView.findViewById(R.id.tv_search_action);
                LinearLayout ll_Superior_team = (LinearLayout) mapSettingView.findViewById(R.id.ll_Superior_team);
                LinearLayout ll_Release_thesuperior_team = (LinearLayout) mapSettingView.findViewById(R.id.ll_Release_thesuperior_team);
                // The parent id of the login user's office picks the superior-team row: "0" or
                // empty shows join-superior and hides leave-superior, any other value does the
                // reverse. With type "1", only the join row is hidden and the leave row keeps its
                // layout visibility.
                String parentId = MyApplication.getLoginUser().getOffice().getAcOffice().getParentId();

                //判断类型
                if (!type.equals("1")) {
                    ll_Superior_team.setVisibility(parentId.equals("0") || parentId.isEmpty() ? View.VISIBLE : View.GONE);
                    ll_Release_thesuperior_team.setVisibility(parentId.equals("0") || parentId.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    ll_Superior_team.setVisibility(View.GONE);
                }
                // Each text change filters organizeAdapter and switches the action text between
                // the search label for empty text and the cancel label otherwise.
                et_search_team.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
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

                // The action clears the search text, which through the watcher above resets the
                // filter, then hides the soft keyboard.
                tv_search_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_search_team.setText("");
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });

                ShadowDrawable.setShadowDrawable(sv_company_list, Color.parseColor("#FFFFFF"), 5, Color.parseColor("#66000000"), 5, 0, 0);

                // organizeAdapter is created once and reused by later rebuilds of the popup; it is
                // given organizeList, which dataSuccess refills in place before notifying it.
                if (organizeAdapter == null) {
                    organizeAdapter = new SearchTextAdapter<OrganizeB.DataBean.OfficeListBean>(
                            PersonalTemporaryActivity.this, organizeList, R.layout.item_organize_lv) {
                        @Override
                        public void convert(ViewHolder holder, OrganizeB.DataBean.OfficeListBean dataBean) {

                        }

                        @Override
                        public void convert(ViewHolder holder, OrganizeB.DataBean.OfficeListBean dataBean, int pos) {
                            super.convert(holder, dataBean, pos);
                            TextView tv_organize_name = holder.getView(R.id.tv_organize_name);
                            tv_organize_name.setText(dataBean.getName());
                            ImageView iv_organize_is_selected = holder.getView(R.id.iv_organize_is_selected);
                            ImageView iv_organize_icon = holder.getView(R.id.iv_organize_icon);
                            ImageView iv_state_icon = holder.getView(R.id.iv_state_icon);
                            String certificationStatus = dataBean.getOfficeInfo().getCertificationStatus();
                            String system = dataBean.getOfficeInfo().getType();
                            if ("0".equals(certificationStatus)) {
                                iv_organize_icon.setBackground(getResources().getDrawable(R.drawable.weitijiao_right));
                            } else if ("1".equals(certificationStatus)) {
                                iv_organize_icon.setBackground(getResources().getDrawable(R.drawable.daishenhe_right));
                            } else if ("2".equals(certificationStatus)) {
                                iv_organize_icon.setBackground(getResources().getDrawable(R.drawable.shenhetongguo_right));
                            } else if ("3".equals(certificationStatus)) {
                                iv_organize_icon.setBackground(getResources().getDrawable(R.drawable.shenhebutongguo_right));
                            }
                            if ("0".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.putongtuandui_top));
                            } else if ("6".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.headquarters_top));
                            } else if ("7".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.substation_top));
                            } else if ("1".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.personage_top));
                            } else if ("2".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.huochezhan_top));
                            } else if ("3".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.agency_top));
                            } else if ("5".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.n_suoshugongsi));
                            } else if ("8".equals(system)) {
                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.n_chewuduan));
                            } else {

                                iv_state_icon.setBackground(getResources().getDrawable(R.drawable.personage_top));
                            }
                            LinearLayout ll_organization_item = holder.getView(R.id.ll_organization_item);
                            // Tapping a row marks only that position selected, sets loadlogintype
                            // to "1" so the changeOffice reply re-logs in, closes the popup and
                            // switches office.
                            ll_organization_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i < organizeList.size(); i++) {
                                        if (pos == i) {
                                            loadlogintype = "1";
                                            myPopWindowFilter.dissmiss();
                                            changeOffice(dataBean);
                                            organizeList.get(i).setSelected(true);
                                        } else {
                                            organizeList.get(i).setSelected(false);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            // The selected flag, set here on tap or by dataSuccess for the current
                            // office, picks which of the two selector drawables the row shows.
                            if (dataBean.isSelected()) {
                                iv_organize_is_selected.setBackground(getResources().getDrawable(R.drawable.selector1));
                            } else {
                                iv_organize_is_selected.setBackground(getResources().getDrawable(R.drawable.selector2));
                            }
                        }
                    };
                }
                lvOrganize.setAdapter(organizeAdapter);
                if (null == myOnClickListener) {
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
        }.popupWindowBuilder(this, true).setBgDarkAlpha(0.2f).enableBackgroundDark(true).size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .create();
        myPopWindowFilter.dissmiss();
    }

    /**
     * 退出上级团队申请
     */
    private void userApplication() {
        // Asks to leave the parent team: the login user's parent id goes out as officeId with
        // application type "5", and the reply only produces a toast.
        String getUrl = "https://oc.service.example/ac/acOfficeApplication/app/applicationExitParent";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", MyApplication.getLoginUser().getParentId());
            jsonObject.put("applicationType", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(getUrl, jsonObject, "acOfficeApplication/app/applicationExitParent", "0", true, false);
    }

    /**
     * Click handler shared by the rows of both popups; each case checks a PermissionUtil rule
     * before opening its page.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            switch (i) {
                case R.id.ll_create_team:
                    // Create and join open their pages only when the authentication check passes,
                    // and close the team popup only in that case.
                    if (PermissionUtil.loginUserIsAuthentication(PersonalTemporaryActivity.this)) {
                        startActivityIntent(new Intent(PersonalTemporaryActivity.this, CreateTeamA.class));
                        myPopWindowFilter.dissmiss();
                    }
                    break;

                case R.id.ll_join_team:
                    if (PermissionUtil.loginUserIsAuthentication(PersonalTemporaryActivity.this)) {
                        intent = new Intent(PersonalTemporaryActivity.this, JoinTeamA.class);
                        intent.putExtra("PageType", "2");
                        startActivityIntent(intent);
                        myPopWindowFilter.dissmiss();
                    }
                    break;

                case R.id.ll_Superior_team:
                    // Join-superior closes the team popup whether or not the office check passes,
                    // unlike create and join.
                    if (PermissionUtil.changeOfficeIsPass(PersonalTemporaryActivity.this)) {
                        intent = new Intent(PersonalTemporaryActivity.this, JoinTeamA.class);
                        intent.putExtra("PageType", "3");
                        startActivityIntent(intent);
                    }
                    myPopWindowFilter.dissmiss();
                    break;

                case R.id.ll_Release_thesuperior_team:
                    showPopAllDelete(2);
                    myPopWindowFilter.dissmiss();
                    break;

                case R.id.ll_organization_manage:
                case R.id.tv_organization_manage:
                    // Permission level 7 gates the organization page, opened with an empty
                    // parentId; the popup stays open when the check fails.
                    if (PermissionUtil.changeOfficeIsAuthentication(PersonalTemporaryActivity.this, 7)) {
                        intent = new Intent(PersonalTemporaryActivity.this, OrganizeManageA.class);
                        intent.putExtra("parentId", "");
                        startActivityIntent(intent);
                        myPopWindowManageFilter.dissmiss();
                    }
                    break;
                case R.id.ll_certification:
                case R.id.tv_certification:
                    // Certification status is mapped to a scan code before acting: "0"→0, "1"→1,
                    // "2"→3, "3"→2, anything else →-1, which opens nothing. Example: "3" gives 2
                    // and takes the same branch as "1".
                    String status = MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus();
                    int scanCode = -1;
                    switch (status) {
                        case "0":
                            scanCode = 0;
                            break;
                        case "1":
                            scanCode = 1;
                            break;
                        case "2":
                            scanCode = 3;
                            break;
                        case "3":
                            scanCode = 2;
                            break;
                        default:
                            scanCode = -1;
                            break;
                    }
                    switch (scanCode) {
                        // Each branch checks its own permission before opening its page with
                        // request code 100, and closes the manage popup only after that page is
                        // opened.
                        case 0://未提交
                            if (PermissionUtil.isPermission(MyApplication.mContext, "auth:platform:auth")) {
                                intent = new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class);//实名认证
                                startActivityForResult(intent, 100);
                                myPopWindowManageFilter.dissmiss();
                            }
                            break;
                        case 1://待审核
                        case 2://审核不通过
                            if (PermissionUtil.changeOfficeIsAuthentication(PersonalTemporaryActivity.this, 8)) {
                                intent = new Intent(MyApplication.mContext, RealNameCompanyNoActivity.class);
                                startActivityForResult(intent, 100);
                                myPopWindowManageFilter.dissmiss();
                            }
                            break;
                        case 3://审核通过
                            if (PermissionUtil.isPermission(PersonalTemporaryActivity.this, "auth:platform:auth")) {
                                intent = new Intent(PersonalTemporaryActivity.this, RealNameCompanyActivity.class);
                                intent.putExtra("type", MyApplication.getChangeOfficeB().getOfficeType());
                                startActivityForResult(intent, 100);
                                myPopWindowManageFilter.dissmiss();
                            }
                            break;
                    }
                    break;
                // No permission check here; showDown2 makes this row visible only for role type 2.
                case R.id.ll_One_click_Authorization:
                    startActivityIntent(new Intent(PersonalTemporaryActivity.this, OneClickAuthorizationActivity.class));
                    myPopWindowManageFilter.dissmiss();
                    break;

            }
        }
    }

    /**
     * Office list shared by the team popup adapter and dataSuccess; it is refilled in place and
     * never reassigned.
     */
    List<OrganizeB.DataBean.OfficeListBean> organizeList = new ArrayList<>();
    SearchTextAdapter<OrganizeB.DataBean.OfficeListBean> organizeAdapter;
    MyListView lvOrganize;
    private OrganizeB organizeB;
    /**
     * Set true by the reload events and never reset, so from then on every list reply stops after
     * the current office and skips updateOffice.
     */
    boolean isUpOrganizeList = false;

    /**
     * Grid adapter for the app entries from the user index data; each entry's name decides both
     * its icon fallback and what a tap on the icon does.
     */
    class DemoAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<UserIndexDataBean.DataBean.UserAppListBean> userAppListBean;

        public DemoAdapter(Context context, List<UserIndexDataBean.DataBean.UserAppListBean> userAppListBean) {
            mContext = context;
            this.userAppListBean = userAppListBean;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_rv, parent, false);
            return new DemoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Log.e("卸载。。。。", "https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon());
            DemoViewHolder demoViewHolder = (DemoViewHolder) holder;
            ImageView iv_icon = demoViewHolder.iv_icon;
            demoViewHolder.tv_text.setText(userAppListBean.get(position).getAppCenter().getName());
            // For the five built-in names, an empty icon path falls back to a bundled drawable;
            // otherwise, and for every other name, the icon loads from the static host joined with
            // the path.
            switch (userAppListBean.get(position).getAppCenter().getName()) {
                case "实名认证":
                    if (StringUtils.isEmpty(userAppListBean.get(position).getAppCenter().getIcon())) {
                        Glide.with(PersonalTemporaryActivity.this).load(R.drawable.set_shimingrenzheng).into(iv_icon);
                    } else {
                        Glide.with(PersonalTemporaryActivity.this).load("https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon()).into(iv_icon);
                    }

                    break;
                case "加入团队":
                    if (StringUtils.isEmpty(userAppListBean.get(position).getAppCenter().getIcon())) {
                        Glide.with(PersonalTemporaryActivity.this).load(R.drawable.set_jiarutuandui).into(iv_icon);
                    } else {
                        Glide.with(PersonalTemporaryActivity.this).load("https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon()).into(iv_icon);
                    }
                    break;
                case "创建团队":
                    if (StringUtils.isEmpty(userAppListBean.get(position).getAppCenter().getIcon())) {
                        Glide.with(PersonalTemporaryActivity.this).load(R.drawable.set_chuangjiantuandui).into(iv_icon);
                    } else {
                        Glide.with(PersonalTemporaryActivity.this).load("https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon()).into(iv_icon);
                    }
                    break;
                case "设置":
                    if (StringUtils.isEmpty(userAppListBean.get(position).getAppCenter().getIcon())) {
                        Glide.with(PersonalTemporaryActivity.this).load(R.drawable.set_shezhi).into(iv_icon);
                    } else {
                        Glide.with(PersonalTemporaryActivity.this).load("https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon()).into(iv_icon);
                    }
                    break;
                case "消息中心":
                    if (StringUtils.isEmpty(userAppListBean.get(position).getAppCenter().getIcon())) {
                        Glide.with(PersonalTemporaryActivity.this).load(R.drawable.set_xiaoxizhongxin).into(iv_icon);
                    } else {
                        Glide.with(PersonalTemporaryActivity.this).load("https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon()).into(iv_icon);
                    }
                    break;
                default:
                    Glide.with(PersonalTemporaryActivity.this).load("https://static.service.example/frd/" + userAppListBean.get(position).getAppCenter().getIcon()).into(iv_icon);

            }
            // Tap handling matches the first five names exactly and the last two by substring, so
            // any name containing those words triggers them.
            demoViewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userAppListBean.get(position).getAppCenter().getName().equals("实名认证")) {
                        LoginNewBean loginBean = MyApplication.getLoginBean();
                        // Returns early when there is no login bean or no status, since a switch
                        // on a null String throws NullPointerException.
                        if (loginBean == null || loginBean.getCertificationStatus() == null)
                            return;
                        String status = loginBean.getCertificationStatus();
                        int scanCode = -1;
                        switch (status) {
                            case "0":
                                scanCode = 0;
                                break;
                            case "1":
                                scanCode = 1;
                                break;
                            case "2":
                                scanCode = 2;
                                break;
                            case "3":
                                scanCode = 3;
                                break;
                        }
                        // Here each status keeps its own code, unlike MyOnClickListener: 1 and 3
                        // both open the result page, and any status outside "0" to "3" leaves -1
                        // and opens nothing.
                        switch (scanCode) {
                            case 0://个人未认证
                                intent = new Intent(PersonalTemporaryActivity.this, RealNamePersonalphotographActivity.class);
                                startActivityForResult(intent, 100);
                                break;
                            case 1://待审核
                                startActivityMethod(AuthenticationResultActivity.class);
                                break;
                            case 2://审核通过
                                intent = new Intent(PersonalTemporaryActivity.this, RealNameActivity.class);
                                startActivityForResult(intent, 100);
                                break;
                            case 3://审核不通过
                                startActivityMethod(AuthenticationResultActivity.class);
                                break;
                        }
                    } else if (userAppListBean.get(position).getAppCenter().getName().equals("加入团队")) {
                        if (PermissionUtil.loginUserIsAuthentication(PersonalTemporaryActivity.this)) {
                            intent = new Intent(PersonalTemporaryActivity.this, JoinTeamA.class);
                            intent.putExtra("PageType", "2");
                            startActivityIntent(intent);
                        }
                    } else if (userAppListBean.get(position).getAppCenter().getName().equals("创建团队")) {
                        if (PermissionUtil.loginUserIsAuthentication(PersonalTemporaryActivity.this)) {
                            startActivityIntent(new Intent(PersonalTemporaryActivity.this, CreateTeamA.class));
                        }
                    } else if (userAppListBean.get(position).getAppCenter().getName().equals("设置")) {
                        startActivityIntent(new Intent(PersonalTemporaryActivity.this, SettingNewActivity.class));
                    } else if (userAppListBean.get(position).getAppCenter().getName().equals("消息中心")) {
                        startActivityIntent(new Intent(PersonalTemporaryActivity.this, NewMessageNoticeOne.class));
                    } else if (userAppListBean.get(position).getAppCenter().getName().contains("一键入网")) {
                        // Queries the one-key network status; dataSuccess decides whether to open
                        // the page or only show a hint.
                        queryCertificationStatus();
                    } else if (userAppListBean.get(position).getAppCenter().getName().contains("我要寄件")) {
                        //跳转到中铁快运
                        intent = new Intent(PersonalTemporaryActivity.this, NCRECExpressActivity.class);
                        intent.putExtra("url", ztkyUrl);
                        intent.putExtra("title", userAppListBean.get(position).getAppCenter().getName());
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * Empty body; the full URL is the tag that dataSuccess matches for this reply.
         */
        private void queryCertificationStatus() {
            try {
                JSONObject jsonObject = new JSONObject();
                String geturl = "https://oc.service.example/app/office/oneKeyNet/queryCertificationStatus";
                requestNet(geturl, jsonObject, geturl, "0", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return userAppListBean.size();
        }

        //定义控件
        private class DemoViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_icon;
            private TextView tv_text;

            public DemoViewHolder(View itemView) {
                super(itemView);
                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            }
        }
    }

    /**
     * Spacing for a grid with spanCount columns: each item's column comes from its adapter
     * position, and the left and right insets are split so every gap between columns totals
     * spacing. With includeEdge the outer edges and the first row's top also get spacing; without
     * it they get none and only rows after the first get a top gap.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
                // right 10, 20, 30, so both edges are 30 and each inner gap is 10+20=30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Example with spanCount 3 and spacing 30: left 0, 10, 20 and right 20, 10, 0, so
                // the edges are 0 and each inner gap is 20+10=30.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Handles MessagesBean events on the main thread. "1" reloads the organization list; "2" makes
     * the chosen team current, reloads the list and switches office with a re-login; "3" reloads
     * the index data; "4" re-logs in directly. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessagesBean messages) {

        String message = messages.getMessage();
        switch (message) {
            case UP_ORGANIZE_LIST:
                isUpOrganizeList = true;
                initOrganizeList();
                break;
            case CHOSE_TEAM_LIST:
                // Setting the current office id before the list request lets the list reply mark
                // the chosen team as selected.
                MyApplication.getLoginUser().setCurOfficeId(messages.getDataBean().getId());
                isUpOrganizeList = true;
                loadlogintype = "1";
                initOrganizeList();
                changeOffice(messages.getDataBean());
                break;
            case NEWINVITATION_TEAM:
                getuserIndexData();
                break;
            case AUTHENTICATIONRESULT:
                if (StringUtils.isEmpty(MyApplication.openId)) {
                    doLogin(0);
                } else {
                    verifyAccount(0);
                }
                break;
        }
    }

    /**
     * 更新当前团队名称及管理入口
     */
    private void updateOffice(OrganizeB.DataBean.OfficeListBean officeListBean) {
        // The team name and id are stored on MyApplication only while the title view exists.
        if (tvTeamName != null) {
            MyApplication.organizationName = officeListBean.getName();
            MyApplication.organizationId = officeListBean.getId();
            tvTeamName.setText(officeListBean.getName());
        }

        // Office types 0 and 1 hide the organization-manage entry; every other type shows it.
        if (0 == officeListBean.getOfficeType() || 1 == officeListBean.getOfficeType()) {
            ll_organization_manage.setVisibility(View.GONE);
        } else {
            ll_organization_manage.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 获取组织机构列表
     */
    private void initOrganizeList() {
        // Empty body; the reply, tagged getUserOfficeList, refills organizeList and rebuilds the
        // popups.
        JSONObject jsonObject = new JSONObject();
        String url = "https://oc.service.example/ac/acOffice/app/getUserOfficeList";
        requestNet(url, jsonObject, "getUserOfficeList", "0", true, false);
    }

    /**
     * 切换organize
     */
    private void changeOffice(OrganizeB.DataBean.OfficeListBean acOffice) {

        // The title and manage entry update at once, before the server answers; the reply tagged
        // changeOffice then stores the new office and permissions.
        updateOffice(acOffice);

        String getUrl = "https://oc.service.example/ac/acOffice/app/changeOffice";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", acOffice.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(getUrl, jsonObject, "changeOffice", "0", true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and closes the protocol dialog and both popups, so none of
        // them stays attached to the finished activity.
        EventBus.getDefault().unregister(this);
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


    /**
     * 直接登录
     */
    private void doLogin(int Refresh) {
        // Logs in again with the account and password saved in SPUtils, bypassing requestNet so
        // the reply is handled inline. Refresh 0 dismisses the progress dialog and routes through
        // JurisdictionUtil by office type; any other value posts "1" to reload the organization
        // list. The request uses a 5000 ms timeout, one retry and backoff multiplier 1.0.
        DateUtils.getNetDate();
        cpd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("acctNum", (String) SPUtils.get(this, "userName", ""));
            jsonObject.put("password", (String) SPUtils.get(this, "password", ""));
            jsonObject.put("ver", "2.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SessionJsonObjectRequest jsonObjectRequest = new SessionJsonObjectRequest(Request.Method.POST,
                "https://oc.service.example/app/user/userLogin", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply closes the progress dialog and stops here;
                // PermissionUtil.isProtocol is set only for non-null replies.
                if (response == null) {
                    Toast.makeText(PersonalTemporaryActivity.this, "服务器数据异常！", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                    return;
                }
                PermissionUtil.isProtocol = true;
                Log.d("debug", "response code: " + response.optString("code"));
                try {
                    String code = response.getString("code");
                    if ("0".equals(code)) {
                        try {
                            MyApplication.infoNum = response.getInt("infoNum"); //查询信息提示数量
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // access_token is read with optString first, so it is stored even when
                        // waitAgency or waitUser is missing and getString throws into the catch
                        // below.
                        try {
                            MyApplication.BearerAccessToken = response.optString("access_token"); // 用户标识
                            String waitAgency = response.getString("waitAgency");
                            MyApplication.waitAgency = waitAgency == null ? "--" : response.getString("waitAgency");
                            String waitUser = response.getString("waitUser");
                            MyApplication.waitUser = waitUser == null ? "--" : response.getString("waitUser");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String userOfficeRoleStr = response.getString("userOfficeRoleList");
                        Gson gson = new Gson();
                        List<OfficeRoleUser> userOfficeRoleList = gson.fromJson(userOfficeRoleStr, new TypeToken<List<OfficeRoleUser>>() {
                        }.getType());
                        // An empty role list keeps the previous MyApplication.officeRoleUsers,
                        // which showDown2 reads.
                        if (userOfficeRoleList.size() > 0) {
                            MyApplication.officeRoleUsers = userOfficeRoleList;
                        }

                        JSONArray premission = null;
                        premission = response.optJSONArray("premissions");

                        LoginNewBean bean = gson.fromJson(response.toString(), LoginNewBean.class);
                        List<LoginNewBean.DataBean> loginBeanData = bean.getData();
                        LoginNewBean.DataBean loginUser = loginBeanData.get(0);
                        // The parsed bean and its first data entry become the app-wide login bean
                        // and login user, which other screens and this one read afterwards.
                        MyApplication.setLoginBean(bean);
                        MyApplication.setLoginUser(loginUser);//保持当前登录对象的state状态
                        if (loginBeanData != null && loginBeanData.size() > 0) {
                            LoginNewBean.DataBean.OfficeBean mainAccount = loginBeanData.get(0).getOffice();
                            ObjectSaveUtil.saveObject(PersonalTemporaryActivity.this, "mainAccountMapSetting", mainAccount);
                            MyApplication.payPasswordIsEmpty = (loginBeanData.get(0).getPayPasswordIsEmpty());


                        }


                        if (premission != null) {
                            premissionsList.clear();
                            for (int i = 0; i < premission.length(); i++) {
                                premissionsList.add((String) premission.get(i));
                            }
                        }


                        List<Integer> list = new ArrayList<Integer>();
                        JSONObject jsonObj;

                        JSONArray jArray = response.getJSONArray("data");
                        // Each element overwrites the same fields, so with several data entries
                        // the last one wins; its office type also becomes
                        // LoginNewActivity.IDENTITY_TAG.
                        for (int i = 0; i < jArray.length(); i++) {
                            jsonObj = (JSONObject) jArray.get(i);
                            id = jsonObj.optString("userId");
                            parentId = jsonObj.optString("parentId");
                            name = jsonObj.optString("name");
                            mobile = jsonObj.optString("mobile");
                            userType = jsonObj.optString("userType");
                            auditState = jsonObj.optString("auditState");
                            balance = jsonObj.optString("balanceString");
                            minimum = jsonObj.optString("minimum");
                            repayDay = jsonObj.optString("repayDay");
                            dynaMinimum = jsonObj.optString("dynaMinimum");
                            photoSrc = jsonObj.optString("photoSrc");
                            loginName = jsonObj.optString("loginName");
                            infoReceiveType = jsonObj.optString("infoReceiveType");
                            office = jsonObj.optJSONObject("office");
                            LoginNewActivity.IDENTITY_TAG = office.optString("type");

                            roleName = jsonObj.optString("roleName");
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

                            // The agency unfreeze object is stored with the office state attached,
                            // or cleared to null when the reply has none.
                            JSONObject agencyUnfreezeResult = response.optJSONObject("agencyUnfreeze");
                            String statu = office.optString("state");
                            if (null != agencyUnfreezeResult && !StringUtils.isEmpty(agencyUnfreezeResult.toString())) {
                                MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreezeResult.toString(), AgencyUnfreeze.class);
                                MyApplication.agencyUnfreeze.setStatu(statu);
                            } else {
                                MyApplication.agencyUnfreeze = null;
                            }

                        }


                        Log.d("test", "list=" + list);
                        Integer[] agreements = new Integer[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            agreements[i] = list.get(i);
                        }

                        String agreement = Arrays.toString(agreements);
                        SPUtils.put(PersonalTemporaryActivity.this, "agreement", agreement);
                        // Activity figures are read only for identity tag "9" and only when the
                        // role name contains neither of the two listed role words.
                        if (LoginNewActivity.IDENTITY_TAG.equals("9")) {
                            if (roleName.contains("会计") || roleName.contains("出纳")) {

                            } else {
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
                        // When the saved userId differs from the new id, the stored card fields
                        // are blanked and the agreement flag reset, so one user's saved identity
                        // data is not shown to another.
                        String savedUserId = (String) SPUtils.get(PersonalTemporaryActivity.this, "userId", "");
                        if (!savedUserId.equals(id)) {
                            SPUtils.put(PersonalTemporaryActivity.this, CARDNO, "");
                            SPUtils.put(PersonalTemporaryActivity.this, CARDNAME, "");
                            SPUtils.put(PersonalTemporaryActivity.this, CARDTYPE, "");
                            SPUtils.put(PersonalTemporaryActivity.this, CARDID, "");
                            SPUtils.put(PersonalTemporaryActivity.this, "userAgreement", false);
                        }
                        // The rebuilt User replaces the saved loginResult object that initView
                        // reads on the next creation.
                        ObjectSaveUtil.saveObject(PersonalTemporaryActivity.this, "loginResult", user);

                        // With Refresh 0, type is also updated from the office type, which
                        // showDown reads on its next rebuild.
                        if (Refresh == 0) {
                            cpd.dismiss();
                            type = loginUser.getOffice().getType();
                            JurisdictionUtil.versionsSkip(PersonalTemporaryActivity.this, loginUser.getOffice().getType(), name, userType, auditState);
                        } else {
                            EventBus.getDefault().post(new MessagesBean("1"));
                        }
                        MobclickAgent.onProfileSignIn(user.getId());
                    } else {
                        cpd.dismiss();
                        Toast.makeText(PersonalTemporaryActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PersonalTemporaryActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cpd.dismiss();
                // Volley errors whose text contains ServerError get the server message; others get
                // the generic network message and are logged.
                if (error.toString().contains("ServerError")) {
                    Toast.makeText(PersonalTemporaryActivity.this, "服务器异常，请稍后重试...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PersonalTemporaryActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                    Log.d("REQUEST-ERROR", error.getMessage(), error);
                }
            }
        });
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        jsonObjectRequest.setTag(TAG);
        MyApplication.getHttpQueues().add(jsonObjectRequest);
    }


    /**
     * 第三方账号登录
     */
    private void verifyAccount(int Refresh) {


        // Third-party login with MyApplication.openId and loginType; its success path mirrors
        // doLogin, except that activity figures depend on roleDifferentiationLoadingInterface and
        // type is not updated. It uses a 10 s timeout, one retry and its own tag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", MyApplication.openId);
            jsonObject.put("loginType", MyApplication.loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SessionJsonObjectRequest jsonObjectRequest = new SessionJsonObjectRequest(Request.Method.POST,
                "https://oc.service.example/app/user/otherLogin", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    Toast.makeText(PersonalTemporaryActivity.this, "服务器数据异常！", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                    return;
                }
                PermissionUtil.isProtocol = true;
                Log.d("debug", "response code: " + response.optString("code"));
                try {
                    String code = response.getString("code");
                    if ("0".equals(code)) {
                        try {
                            MyApplication.infoNum = response.getInt("infoNum"); //查询信息提示数量
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // As in doLogin, the token is taken before the two getString reads that
                        // can throw.
                        try {
                            MyApplication.BearerAccessToken = response.optString("access_token"); // 用户标识
                            String waitAgency = response.getString("waitAgency");
                            MyApplication.waitAgency = waitAgency == null ? "--" : response.getString("waitAgency");
                            String waitUser = response.getString("waitUser");
                            MyApplication.waitUser = waitUser == null ? "--" : response.getString("waitUser");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String userOfficeRoleStr = response.getString("userOfficeRoleList");
                        Gson gson = new Gson();
                        List<OfficeRoleUser> userOfficeRoleList = gson.fromJson(userOfficeRoleStr, new TypeToken<List<OfficeRoleUser>>() {
                        }.getType());
                        if (userOfficeRoleList.size() > 0) {
                            MyApplication.officeRoleUsers = userOfficeRoleList;
                        }

                        JSONArray premission = null;
                        premission = response.optJSONArray("premissions");

                        LoginNewBean bean = gson.fromJson(response.toString(), LoginNewBean.class);
                        List<LoginNewBean.DataBean> loginBeanData = bean.getData();
                        LoginNewBean.DataBean loginUser = loginBeanData.get(0);
                        MyApplication.setLoginBean(bean);
                        MyApplication.setLoginUser(loginUser);//保持当前登录对象的state状态
                        if (loginBeanData != null && loginBeanData.size() > 0) {
                            LoginNewBean.DataBean.OfficeBean mainAccount = loginBeanData.get(0).getOffice();
                            ObjectSaveUtil.saveObject(PersonalTemporaryActivity.this, "mainAccountMapSetting", mainAccount);
                            MyApplication.payPasswordIsEmpty = (loginBeanData.get(0).getPayPasswordIsEmpty());


                        }

                        if (premission != null) {
                            premissionsList.clear();
                            for (int i = 0; i < premission.length(); i++) {
                                premissionsList.add((String) premission.get(i));
                            }
                        }


                        List<Integer> list = new ArrayList<Integer>();

                        JSONArray jArray = response.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObj = (JSONObject) jArray.get(i);
                            id = jsonObj.optString("userId");
                            parentId = jsonObj.optString("parentId");
                            name = jsonObj.optString("name");
                            mobile = jsonObj.optString("mobile");
                            userType = jsonObj.optString("userType");
                            auditState = jsonObj.optString("auditState");
                            balance = jsonObj.optString("balanceString");
                            minimum = jsonObj.optString("minimum");
                            repayDay = jsonObj.optString("repayDay");
                            dynaMinimum = jsonObj.optString("dynaMinimum");
                            photoSrc = jsonObj.optString("photoSrc");
                            loginName = jsonObj.optString("loginName");
                            infoReceiveType = jsonObj.optString("infoReceiveType");
                            office = jsonObj.optJSONObject("office");
                            LoginNewActivity.IDENTITY_TAG = office.optString("type");

                            roleName = jsonObj.optString("roleName");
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

                            JSONObject agencyUnfreezeResult = response.optJSONObject("agencyUnfreeze");
                            String statu = office.optString("state");
                            if (null != agencyUnfreezeResult && !StringUtils.isEmpty(agencyUnfreezeResult.toString())) {
                                MyApplication.agencyUnfreeze = gson.fromJson(agencyUnfreezeResult.toString(), AgencyUnfreeze.class);
                                MyApplication.agencyUnfreeze.setStatu(statu);
                            } else {
                                MyApplication.agencyUnfreeze = null;
                            }

                        }


                        Log.d("test", "list=" + list);
                        Integer[] agreements = new Integer[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            agreements[i] = list.get(i);
                        }

                        String agreement = Arrays.toString(agreements);
                        SPUtils.put(PersonalTemporaryActivity.this, "agreement", agreement);
                        // Activity figures are read only when the identity resolves to the admin
                        // string and the role name contains neither listed role word.
                        if (roleDifferentiationLoadingInterface() == R.string.admin && !roleName.contains("会计") && !roleName.contains("出纳")) {
                            activity = response.optJSONObject("activty");

                            if (activity != null) {
                                dayActivity = activity.optString("dayActivity");
                                weekActivity = activity.optString("weekActivity");
                                monthActivity = activity.optString("monthActivity");
                                useRate = activity.optString("useRate");
                                curDate = activity.optString("curDate");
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
                        String savedUserId = (String) SPUtils.get(PersonalTemporaryActivity.this, "userId", "");
                        if (!savedUserId.equals(id)) {
                            SPUtils.put(PersonalTemporaryActivity.this, CARDNO, "");
                            SPUtils.put(PersonalTemporaryActivity.this, CARDNAME, "");
                            SPUtils.put(PersonalTemporaryActivity.this, CARDTYPE, "");
                            SPUtils.put(PersonalTemporaryActivity.this, CARDID, "");
                            SPUtils.put(PersonalTemporaryActivity.this, "userAgreement", false);
                        }
                        ObjectSaveUtil.saveObject(PersonalTemporaryActivity.this, "loginResult", user);

                        // Refresh 0 routes by office type through JurisdictionUtil; any other
                        // value posts "1" so this activity reloads its organization list.
                        if (Refresh == 0) {
                            cpd.dismiss();
                            JurisdictionUtil.versionsSkip(PersonalTemporaryActivity.this, loginUser.getOffice().getType(), name, userType, auditState);
                        } else {
                            EventBus.getDefault().post(new MessagesBean("1"));
                        }
                        MobclickAgent.onProfileSignIn(user.getId());
                    } else {
                        cpd.dismiss();
                        Toast.makeText(PersonalTemporaryActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PersonalTemporaryActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    cpd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only shows the network message; this method never shows the progress
                // dialog, so there is nothing to dismiss.
                Toast.makeText(PersonalTemporaryActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        });
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        jsonObjectRequest.setTag("wxLoginRequest");
        MyApplication.getHttpQueues().add(jsonObjectRequest);

    }

    /**
     * Maps identity tags held by four screens to a string resource id, checked in order: "2" from
     * any of them wins, then "3" from any, then "9", then "6", "7" or "8", those last ones read
     * from LoginNewActivity only; otherwise 0. Example: LoginNewActivity "9" with
     * PerfectInformationA "2" returns the trainstation id.
     */
    public int roleDifferentiationLoadingInterface() {
        if ("2".equals(LoginNewActivity.IDENTITY_TAG) || "2".equals(PerfectInformationA.IDENTITY_TAG) ||
                "2".equals(WXEntryActivity.IDENTITY_TAG) || "2".equals(RegisterSuccessA.IDENTITY_TAG)) {
            return R.string.trainstation;
        } else if ("3".equals(LoginNewActivity.IDENTITY_TAG) || "3".equals(PerfectInformationA.IDENTITY_TAG) ||
                "3".equals(WXEntryActivity.IDENTITY_TAG) || "3".equals(RegisterSuccessA.IDENTITY_TAG)) {
            return R.string.outlets;
        } else if ("9".equals(LoginNewActivity.IDENTITY_TAG)) {
            return R.string.admin;
        } else if ("6".equals(LoginNewActivity.IDENTITY_TAG) || "7".equals(LoginNewActivity.IDENTITY_TAG) ||
                "8".equals(LoginNewActivity.IDENTITY_TAG)) {
            return R.string.railway_administration;
        } else {
            return 0;
        }
    }

    /**
     * Requests level-one areas; the full URL is the tag, and the reply reaches mHandler as
     * MANAGEAREA_LIST.
     */
    private void getAllManageArea() {
        //工作区域获取
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String reqUrl = "https://oc.service.example/app/user/getGroupList";
        requestNet(reqUrl, jsonObject, reqUrl, "0", true, false);
    }

    /**
     * Requests the children of oneLevelCode, refusing with a toast when no level one is chosen;
     * the full-URL tag marks the reply as level two.
     */
    private void getAllManageAreaTwo() {
        if (oneLevelCode.isEmpty() || oneLevelCode == null) {
            Toast.makeText(this, "请先选择第一级菜单！", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", oneLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestNet("https://oc.service.example/app/user/getChildByParent", jsonObject, "https://oc.service.example/app/user/getChildByParent", "0", true, false);
    }

    /**
     * Same endpoint with twoLevelCode, but the short tag routes the reply to the level-three case.
     */
    private void getAllManageAreaThree() {
        if (twoLevelCode.isEmpty() || twoLevelCode == null) {
            Toast.makeText(this, "请先选择第二级菜单！", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", twoLevelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.service.example/app/user/getChildByParent", jsonObject, "user/getChildByParent", "0", true, false);

    }

    /**
     * Matches the spinner's width to the tapped row and drops it below that row; the row's click
     * listener must have built mSpinerPopWindow first.
     */
    private void showSpinWindow(View v) {

        Log.e("", "showSpinWindow");
        mSpinerPopWindow.setWidth(v.getWidth());
        mSpinerPopWindow.showAsDropDown(v);
    }

    /**
     * Opens the area dialog for the chosen identity: "7" and "5" show only level one, "8" shows
     * levels one and two, other codes show all three. Level rows open spinners that feed
     * onItemClick, and complete validates the labels before submitting selectIdentity.
     */
    private void choiceManageAreaDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.selectmanagearea_dialog, null);
        rl_choiceOneLevel = (RelativeLayout) view.findViewById(R.id.rl_choiceOneLevel);
        rl_choiceTwoLevel = (RelativeLayout) view.findViewById(R.id.rl_choiceTwoLevel);
        rl_choiceThirdLevel = (RelativeLayout) view.findViewById(R.id.rl_choiceThirdLevel);
        tv_oneLevel = (TextView) view.findViewById(R.id.tv_oneLevel);
        tv_twoLevel = (TextView) view.findViewById(R.id.tv_twoLevel);
        tv_thirdLevel = (TextView) view.findViewById(R.id.tv_thirdLevel);
        bt_complete = (Button) view.findViewById(R.id.bt_complete);

        if (personalType.equals("7") || personalType.equals("5")) {
            //隐藏二、三级菜单
            rl_choiceTwoLevel.setVisibility(View.GONE);
            rl_choiceThirdLevel.setVisibility(View.GONE);
        }

        if (personalType.equals("8")) {
            //隐藏三级菜单
            rl_choiceThirdLevel.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        //每次进来初始化进行判断
        String one = oneLevelCode;
        // The current codes are saved and then cleared, so each opening starts empty; the dismiss
        // listener puts them back unless complete set isOn. Example: closing without completing
        // restores the codes chosen earlier.
        String two = twoLevelCode;
        String three = threeLevelCode;
        oneLevelCode = "";
        twoLevelCode = "";
        threeLevelCode = "";
        isOn = false;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                if (!isOn) {
                    oneLevelCode = one;
                    twoLevelCode = two;
                    threeLevelCode = three;
                }
            }
        });
        rl_choiceOneLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new spinner each time, tagged as level one so that onItemClick sets the
                // level-one label and code and then requests level two.
                mSpinerPopWindow = new SpinerPopWindow(PersonalTemporaryActivity.this);
                CHOICE_TAG = MANAGEAREA_LIST + "";
                mSpinerPopWindow.refreshData(oneLevelNameList, 0);
                mSpinerPopWindow.setItemListener(PersonalTemporaryActivity.this);
                showSpinWindow(rl_choiceOneLevel);
            }
        });
        rl_choiceTwoLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level two needs a level-one code chosen in this opening, because the codes were
                // cleared when the dialog opened.
                if (oneLevelCode == null || oneLevelCode.isEmpty()) {
                    Toast.makeText(PersonalTemporaryActivity.this, "请先选择第一级！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mSpinerPopWindow = new SpinerPopWindow(PersonalTemporaryActivity.this);
                CHOICE_TAG = MANAGEAREA2_LIST + "";
                mSpinerPopWindow.refreshData(twoLevelNameList, 0);
                mSpinerPopWindow.setItemListener(PersonalTemporaryActivity.this);
                showSpinWindow(rl_choiceTwoLevel);
            }
        });

        rl_choiceThirdLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level three likewise needs a level-two code from this opening; otherwise only a
                // toast is shown.
                if (twoLevelCode == null || twoLevelCode.isEmpty()) {
                    Toast.makeText(PersonalTemporaryActivity.this, "请先选择第二级！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mSpinerPopWindow = new SpinerPopWindow(PersonalTemporaryActivity.this);
                CHOICE_TAG = MANAGEAREA3_LIST + "";
                mSpinerPopWindow.refreshData(threeLevelNameList, 0);
                mSpinerPopWindow.setItemListener(PersonalTemporaryActivity.this);
                showSpinWindow(rl_choiceThirdLevel);
            }
        });
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation reads the label texts: a label still showing its placeholder counts
                // as not chosen. Level one is always required; levels two and three are required
                // only for codes other than "7", "5" and "8", and "8" then requires level two on
                // its own.
                oneLevel = tv_oneLevel.getText().toString();
                twoLevel = tv_twoLevel.getText().toString();
                threeLevel = tv_thirdLevel.getText().toString();
                if ("选择第一级".equals(oneLevel)) {
                    Toast.makeText(PersonalTemporaryActivity.this, "请选择第一级！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("7".equals(personalType) || "5".equals(personalType) || "8".equals(personalType)) {

                } else {
                    if ("选择第二级".equals(twoLevel)) {
                        Toast.makeText(PersonalTemporaryActivity.this, "选择第二级！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("选择第三级".equals(threeLevel)) {
                        Toast.makeText(PersonalTemporaryActivity.this, "选择第三级！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                if (personalType.equals("8")) {
                    if ("选择第二级".equals(twoLevel)) {
                        Toast.makeText(PersonalTemporaryActivity.this, "选择第二级！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        manageArea = manageArea + "/" + twoLevel;
                    }
                }

                // isOn is set before dismiss so the dismiss listener keeps the new codes that
                // selectIdentity has just sent.
                isOn = true;
                selectIdentity();
                dialog.dismiss();

            }
        });
    }

    /**
     * True only after complete ran in the current area dialog; each opening resets it to false.
     */
    private boolean isOn = false;

    /**
     * Receives the spinner position and uses CHOICE_TAG to pick the level. Level one sets its
     * label and code, then requests level two; level two does the same, then requests level three;
     * level three only sets its label and code. Example: CHOICE_TAG "5" and pos 2 set tv_twoLevel
     * from twoLevelNameList[2] and twoLevelCode from twoLevelCodeList[2].
     */
    @Override
    public void onItemClick(int pos) {

        if ((MANAGEAREA_LIST + "").equals(CHOICE_TAG)) {
            setManageArea(pos);
            oneLevelCode = getOneLevelCode(pos);
            getAllManageAreaTwo();
        } else if ((MANAGEAREA2_LIST + "").equals(CHOICE_TAG)) {
            setManageArea2(pos);
            twoLevelCode = getTwoLevelCode(pos);
            getAllManageAreaThree();
        } else if ((MANAGEAREA3_LIST + "").equals(CHOICE_TAG)) {
            setManageArea3(pos);
            threeLevelCode = getThreeLevelCode(pos);
        }
    }


    /**
     * Shows the name at pos, the same index getOneLevelCode uses, so label and code stay paired.
     */
    private void setManageArea(int pos) {
        if (pos >= 0 && pos <= oneLevelNameList.size()) {
            String value = oneLevelNameList.get(pos);
            tv_oneLevel.setText(value);
        }
    }

    /**
     * Stores the code at pos into oneLevelCode and returns it; a negative pos returns the previous
     * code unchanged.
     */
    private String getOneLevelCode(int pos) {
        if (pos >= 0 && pos <= oneLevelCodeList.size()) {
            oneLevelCode = oneLevelCodeList.get(pos);
        }
        return oneLevelCode;
    }

    /**
     * Level-two label from the same position that getTwoLevelCode reads.
     */
    private void setManageArea2(int pos) {
        if (pos >= 0 && pos <= twoLevelNameList.size()) {
            String value = twoLevelNameList.get(pos);
            tv_twoLevel.setText(value);

        }
    }

    /**
     * Stores and returns the level-two code at pos; a negative pos keeps the previous code.
     */
    private String getTwoLevelCode(int pos) {
        if (pos >= 0 && pos <= twoLevelCodeList.size()) {
            twoLevelCode = twoLevelCodeList.get(pos);
        }
        return twoLevelCode;
    }

    /**
     * Level-three label from the same position that getThreeLevelCode reads.
     */
    private void setManageArea3(int pos) {
        if (pos >= 0 && pos <= threeLevelNameList.size()) {
            String value = threeLevelNameList.get(pos);
            tv_thirdLevel.setText(value);
        }
    }

    /**
     * Stores and returns the level-three code at pos; a negative pos keeps the previous code.
     */
    private String getThreeLevelCode(int pos) {
        if (pos >= 0 && pos <= threeLevelCodeList.size()) {
            threeLevelCode = threeLevelCodeList.get(pos);
        }
        return threeLevelCode;
    }

    //获取未同意协议
    public void getUnAgreeProtocol(boolean isShow) {
        // Empty body; the full URL is the tag, so the reply reaches handlerUnAgreeProtocol through
        // dataSuccess.
        JSONObject jsonObject = new JSONObject();
        String url = "https://oc.service.example/app/user/getUnAgreeProtocol";
        requestNet(url, jsonObject, url, "0", true, false);
    }

    private void handlerUnAgreeProtocol(JSONObject result) {
        // Keeps the three pending lists for the dialog chain and starts it with the first
        // non-empty one.
        UnAgreeProtocolBean unAgreeProtocolBean = new Gson().fromJson(result.toString(), UnAgreeProtocolBean.class);
        arrUser = unAgreeProtocolBean.getData().getArrUser();
        arrOffice = unAgreeProtocolBean.getData().getArrOffice();
        arrSupplementInfo = unAgreeProtocolBean.getData().getArrSupplementInfo();
        userAgreementDialog();
    }

    private void userAgreementDialog() {
        // Opens only the first stage that has items; later stages are reached from the confirm
        // button in showDiaLog. With all three empty, nothing opens.
        if (arrUser.size() > 0) {
            showDiaLog(0);
        }else if (arrOffice.size() > 0) {
            showDiaLog(1);
        } else if (arrSupplementInfo.size() > 0){
            showDiaLog(2);
        }
    }

    /**
     * Shared intent field, reused by most launches on this screen, including those from inner
     * classes.
     */
    Intent intent;

    /**
     * Shows one agreement stage: 0 user, 1 office, 2 supplementary info; higher values end the
     * chain. The dialog lists that stage's protocols with check boxes, tapping a name opens its
     * page, and confirm sends the checked ids and moves to the next non-empty stage.
     */
    public void showDiaLog(int position) {
        if (position > 2) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // x fixes the stage for the adapter and listeners below, which all select the same list
        // with the same nested conditional.
        final int x = position;


        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.useragreement_dialog, null);
        final ListView mListView = (ListView) view.findViewById(R.id.mListView);

        //创建Adapter
        Context mContext = MyApplication.mContext;
        mListView.setAdapter(new CommonAdapter<UnAgreeProtocolBean.DataBean.ArrUserBean>(mContext,
                (x == 0 ? arrUser : (x == 1 ? arrOffice : (x == 2 ? arrSupplementInfo : null))),
                R.layout.item_unagree_protocol) {

            @Override
            public void convert(ViewHolder holder, UnAgreeProtocolBean.DataBean.ArrUserBean protocol) {

                TextView tv_unAgreeProtocol = holder.getView(R.id.tv_unAgreeProtocol);
                tv_unAgreeProtocol.setText("《" + protocol.getName() + "》");
                CheckBox checkBox = holder.getView(R.id.cb_unAgreeProtocol);
                // The old listener is removed before the box is reset, so a recycled row does not
                // write into another protocol's state; the box then shows the bean's own
                // checkState.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            protocol.setCheckState(true);
                        } else {
                            protocol.setCheckState(false);
                        }
                    }
                });

                checkBox.setChecked(protocol.isCheckState());
            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The protocol's relative url is joined to the service host to open its page.
                UnAgreeProtocolBean.DataBean.ArrUserBean dataBean = (x == 0 ? arrUser : (x == 1 ? arrOffice : (x == 2 ? arrSupplementInfo : null))).get(position);
                intent = new Intent(MyApplication.mContext, RegisterAgreeA.class);
                intent.putExtra("url", "https://oc.service.example" + dataBean.getUrl());
                startActivityIntent(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalTemporaryActivity.this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Collects the ids of checked protocols and joins them with commas, e.g. checked
                // ids a and b give "a,b".
                List<String> idList = new ArrayList<>();

                List<UnAgreeProtocolBean.DataBean.ArrUserBean> checkBeans = new ArrayList<>();
                for (int i = 0; i < (x == 0 ? arrUser : (x == 1 ? arrOffice : (x == 2 ? arrSupplementInfo : null))).size(); i++) {
                    UnAgreeProtocolBean.DataBean.ArrUserBean arrUserBean = (x == 0 ? arrUser : (x == 1 ? arrOffice : (x == 2 ? arrSupplementInfo : null))).get(i);
                    if (arrUserBean.isCheckState()) {
                        checkBeans.add(arrUserBean);
                        idList.add(arrUserBean.getId());
                    }

                }

                if (idList.size() > 0) {
                    String ids = "";
                    for (String id : idList) {
                        if (!ids.isEmpty()) {
                            ids = ids + ",";
                        }
                        ids = ids + id;
                    }
                    try {
                        // If the reflection below throws, the agreement flag in SPUtils is not
                        // saved, though the agree request is already queued.
                        userProtocol = 10;
                        requesAgreeProtocol(true, ids);
                        //通过反射让对话框关闭
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, true);
                        dialog.dismiss();
                        SPUtils.put(MyApplication.mContext, "userAgreement", true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Moves to the next stage even when nothing was checked: from 0 to 1 if office
                // items exist, else 3; from 1 to 2 if supplementary items exist, else 3; 3 returns
                // at once. Stage 2 ends the chain.
                if (x < 2) {
                    showDiaLog(x == 0 ? (arrOffice != null && arrOffice.size() > 0 ? 1 : 3) : (x == 1 ? (arrSupplementInfo != null && arrSupplementInfo.size() > 0 ? 2 : 3) : 3));
                }
            }

        });
        // Not cancelable, so back or an outside tap cannot close a stage; only the confirm button
        // advances the chain.
        builder.setCancelable(false);
        builder.setView(view);
        dialog = builder.create();

        dialog.show();
    }

    public void requesAgreeProtocol(boolean showDialog, String protocolIds) {

        // Sends the comma-joined ids; the reply is tagged agreeProtocol and only logged, and
        // showDialog is passed on to requestNet unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", protocolIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://oc.service.example/app/user/agreeProtocol";
        requestNet(url, jsonObject, "agreeProtocol", "0", showDialog, true);
    }

}
