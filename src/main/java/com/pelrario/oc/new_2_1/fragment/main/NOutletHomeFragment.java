/*
 * Drives an outlet's home screen: it shows balance, credit, today's payment figures, income and
 * payout sums, notices from higher levels and two service menus, and routes taps to other screens.
 * Each fetch goes through the inherited requestNet with a tag, and dataSuccess, closeDismiss and
 * loadControlExceptionDismiss switch on that same tag to parse with Gson, fill views and stop the
 * pull-to-refresh spinner. onViewCreated loads the saved user and starts one-time requests, while
 * each onResume repeats four main requests. Most tap handlers first pass freeze, login and
 * selected-office checks and reuse a single intent field.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.CallBack.DialogListener;
import com.pelrario.oc.MainActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.alipay.AlipayCore;
import com.pelrario.oc.alipay.MD5;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.ChangeOfficeB;
import com.pelrario.oc.bean.CreditScoreEvent;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.OltsCapitalFlowBean;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.bean.ServiceFeeIsShowB;
import com.pelrario.oc.bean.UnAgreeProtocolBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.HomepageCommon;
import com.pelrario.oc.contract.ParticularsOfInformationActivity;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.custom.MySwipeRefreshLayout;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NCRECExpressActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NJournalAccountActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOldRemitActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletBookActivity;
import com.pelrario.oc.new_2_1.activity.station.NReleaseDetailsActivity;
import com.pelrario.oc.new_2_1.activity.station.NSuperiorReleaseActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity;
import com.pelrario.oc.new_2_1.bean.AppHomeIconBean;
import com.pelrario.oc.new_2_1.bean.IssueNoticeBean;
import com.pelrario.oc.new_2_1.bean.NAccretionBean;
import com.pelrario.oc.new_2_1.bean.PaymentListBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.outlets.CashA;
import com.pelrario.oc.outlets.NewReceivablesA;
import com.pelrario.oc.outlets.NewRechargeA;
import com.pelrario.oc.outlets.PaySystemA;
import com.pelrario.oc.outlets.ReceivablesA;
import com.pelrario.oc.outlets.RechargeA;
import com.pelrario.oc.user.IncomeStatisticsA;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.user.OjiCreditA;
import com.pelrario.oc.useragreement.RegisterAgreeA;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SPUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.SmartImageView;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/*网点首页*/
public class NOutletHomeFragment extends NBaseFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and outlives this view. The value-added response
     * replaces it with a copy of the full server list taken before display filtering, so it still
     * holds entries that the on-screen menu drops.
     */
    public static List<NAccretionBean> nAccretionBeans = new ArrayList<>();
    private LinearLayout layout_ojiCredit;//归集信用
    private TextView tv_creditScore, tv_balance, tv_creditRating;
    private MySwipeRefreshLayout outletsNewhomeSwipeRefresh;
    private LinearLayout ll_wallet_menu;
    /**
     * balanceStr and minimumStr start from the saved user object and are overwritten by each
     * getBalance response; they are handed to the recharge screens and the new receivables screen.
     * loginName is the office code posted when asking whether the service fee is shown, and it
     * stays null when the login user or its office is missing.
     */
    private String balanceStr, minimumStr, loginName;
    private User user;
    /**
     * creditScoreSwitch is only compared here. A tap on the credit area shows a not-open toast
     * when it equals "close", and any other value, null included, takes the open path.
     * serviceFeeSwitch holds the last getServiceFeeIsShow answer.
     */
    private String creditScoreSwitch, serviceFeeSwitch;
    /**
     * Set to "receivables" or "recharge" by a grid tap just before getServiceFeeIsShow is sent.
     * getServicebut reads it when the answer arrives to pick the screen, so it must be set before
     * that request goes out.
     */
    private String type;
    private String dateDay;
    private SmartImageView main_gallery;
    private String xsgyUrl;
    private boolean outletRefreshFlag = false;
    /**
     * Marks which agreement dialog sent the last agree request: 10 from the user dialog, 1 from
     * the office dialog. dataSuccess shows the all-agreed toast only when the value is not 10.
     */
    private int userProtocol;
    /**
     * One intent field is reused by most tap handlers and dialog callbacks. Each path assigns a
     * fresh Intent before starting a screen, so no extras carry over from an earlier tap.
     */
    private Intent intent;
    private List<String> premissionsList2 = new ArrayList<>();
    private LinearLayout layout_newBalanceUi;
    private LinearLayout main_lin;
    private List<IssueNoticeBean> issueNoticeBeans = new ArrayList<>();
    private Disposable subscribe;
    private NAccretionBean nAccretionBean;
    /**
     * Holds the menu entry titled 携手共赢, which is shown apart as the xieshou image instead of in
     * the list. It is not reset before each scan, so an entry found by an earlier response stays
     * here when a later response has no such title.
     */
    public NAccretionBean xsgyBean = null;
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();

    /**
     * Value-added list adapter. It stays null until the first response, is reused for later ones,
     * and is nulled in onDestroyView so that the next view gets an adapter bound to its new
     * RecyclerView.
     */
    BaseRecycleAdapter mAdapter;
    /**
     * Notice list adapter, with the same lifecycle as mAdapter but filled by setHightLevelList.
     */
    BaseRecycleAdapter mAdapter1;
    private HomepageCommon homepageCommon;
    private ParticularsOfInformationBean.DataBean dataBean;
    /**
     * Shared Gson instance. Several response cases replace it with a new one before parsing, and
     * others build their own.
     */
    Gson gson = new Gson();

    /**
     * Inflates without a parent and looks up by hand the views that carry no injection annotation.
     * The gallery gets setRatio(2.33f) here, before initSP hands it to HomepageCommon.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.n_outlet_home_fragment, null);
        main_gallery = (SmartImageView) inflate.findViewById(R.id.main_gallery);
        main_gallery.setRatio(2.33f);
        outletsNewhomeSwipeRefresh = (MySwipeRefreshLayout) inflate.findViewById(R.id.outlets_newhome_swipeRefresh);//刷新控件
        ll_wallet_menu = (LinearLayout) inflate.findViewById(R.id.ll_wallet_menu);
        tv_balance = (TextView) inflate.findViewById(R.id.tv_balance);
        main_lin = (LinearLayout) inflate.findViewById(R.id.main_lin);
        tv_creditScore = (TextView) inflate.findViewById(R.id.tv_creditScore);//归集信用评分
        tv_creditRating = (TextView) inflate.findViewById(R.id.tv_creditRating);//归集信用等级
        layout_ojiCredit = (LinearLayout) inflate.findViewById(R.id.layout_ojiCredit);//归集信用区域
        layout_newBalanceUi = (LinearLayout) inflate.findViewById(R.id.layout_newBalanceUi);
        // Injection runs after the manual lookups and before the view is returned. The annotated
        // fields are therefore ready when onViewCreated calls initWidget, which writes to
        // remitTime and waterTime.
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    /**
     * Each resume calls initData, so returning from another screen refetches notices, trade flow,
     * credit and payments.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only identity tag "3" can ever see the top banner; every other identity hides it at
        // once. For "3" the check waits 2000 ms and then acts only if the fragment is visible at
        // that moment.
        if (LoginNewActivity.IDENTITY_TAG != null && LoginNewActivity.IDENTITY_TAG.equals("3")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task runs 2000 ms later, when the fragment may be hidden or its view
                    // destroyed. reset in onDestroyView sets topBg to null, so this check keeps
                    // the task from touching a view that is gone.
                    if (!isHidden() && topBg != null) {
                        LoginNewBean loginBean = MyApplication.getLoginBean();
                        LoginNewBean.DataBean loginUser = MyApplication.getLoginUser();
                        ChangeOfficeB.DataBean.AcOfficeBean changeOfficeB = MyApplication.getChangeOfficeB();
                        if (changeOfficeB != null) {
                            // The banner appears only when three values match: the login
                            // certification status and the selected office's certification status
                            // are both "2", and the login user's office audit state is "0". Any
                            // other combination, or no selected office, hides it. The top_hint_but
                            // handler uses the same audit state to choose its screen.
                            if (loginBean.getCertificationStatus().equals("2") && changeOfficeB.getOfficeInfo().getCertificationStatus().equals("2")) {
                                if (loginUser.getOffice().getOfficeInfo().getAuditState().equals("0")) {
                                    topBg.setVisibility(View.VISIBLE);
                                } else {
                                    topBg.setVisibility(View.GONE);
                                }
                            } else {
                                topBg.setVisibility(View.GONE);
                            }
                        } else {
                            topBg.setVisibility(View.GONE);
                        }
                    }
                }
            }, 2000);
        } else {
            topBg.setVisibility(View.GONE);
        }
        initData();//网络加载数据
    }

    /**
     * initWidget must run before initSP, because initSP reads the user field that initWidget
     * loads. Both touch views, and getView is already non-null here since onCreateView has
     * returned.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();//初始化控件
        initSP();
    }

    /**
     * Shows the saved balance before any network answer, then builds HomepageCommon with the
     * gallery and its container. The overridden callback feeds back into this fragment: code "0"
     * quietly refreshes balance and credit, and code "1" dismisses the given dialog, stops the
     * spinner and refreshes the balance. Other codes run only the base behaviour.
     */
    private void initSP() {
        final boolean isFirstMakeAgreement = (boolean) SPUtils.get(MyApplication.mContext, "userAgreement", false);
        balanceStr = user.getBalance();
        minimumStr = user.getMinimum();
        if (MyApplication.getLoginUser() != null) {
            if (MyApplication.getLoginUser().getOffice() != null) {
                loginName = MyApplication.getLoginUser().getOffice().getCode();
            }
        }
        if (balanceStr != null && !balanceStr.isEmpty()) {
            // Double.valueOf throws for text that is not a number. For "1234.5" the label reads
            // "1234.50", because the format keeps two decimals.
            Double balance = Double.valueOf(balanceStr);
            tv_balance.setText(String.format("%.2f", balance));
        }
        homepageCommon = new HomepageCommon(baseActivity) {
            @Override
            protected void mainNotificationCpdClose(CustomProgressDialog cpd, String code) {
                super.mainNotificationCpdClose(cpd, code);
                switch (code) {
                    case "0":
                        refreshBalance(false);
                        getCredit(false);
                        break;
                    case "1":
                        cpd.dismiss();
                        outletsStopRefreshing();
                        refreshBalance(false);
                        break;
                }
            }
        };
        homepageCommon.transferControl(main_gallery, main_lin);
        homepageCommon.carouselFigure("1");
        homepageCommon.create();
    }

    private void initWidget() {
        // The user is read back from the object stored under "loginResult". Its permission strings
        // decide which sections show, and its balance seeds the label in initSP.
        user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        premissionsList2 = user.getPremissions();
        // The home app grid and, further down, the value-added menu are fetched once per created
        // view, unlike the requests that initData repeats on each resume.
        homePageAppList();
        // The loop stops at a match, so the new balance layout ends VISIBLE when
        // "fb:creditScore:view" is in the list and GONE otherwise. For ["a",
        // "fb:creditScore:view"] it sets GONE, then VISIBLE, and breaks. An empty list leaves the
        // layout's own visibility untouched.
        for (String s : premissionsList2) {
            if ("fb:creditScore:view".equals(s)) {
                layout_newBalanceUi.setVisibility(View.VISIBLE);
                break;
            } else {
                layout_newBalanceUi.setVisibility(View.GONE);
            }
        }
        // Today's date is fetched once per view. It fills both time labels and is posted as the
        // "time" field of the paymentList request.
        dateDay = DateUtils.getInstance().getToday();
        remitTime.setText(dateDay);
        waterTime.setText(dateDay);
        setPremissionShowHideView("acct:tradeFlow:myWallet", ll_wallet_menu);
        setPremissionShowHideView("fb:creditScore:view", layout_ojiCredit);
        outletsNewhomeSwipeRefresh.setColorScheme(colors);
        // A pull refreshes notices, balance, trade flow and payments. Credit is not requested
        // directly but may follow from the quiet balance chain. The spinner is stopped in
        // closeDismiss or on the exception path. An exception thrown while starting these requests
        // is printed instead of escaping the listener, and the requests after the throwing one are
        // skipped.
        outletsNewhomeSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callback acts only while the layout still reports that it is refreshing.
                if (outletsNewhomeSwipeRefresh.isRefreshing()) {
                    outletRefreshFlag = true;
                    try {
                        hightLevelList();
                        refreshBalance(false);
                        tradeFlowList();
                        paymentListByAgency();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        layout_ojiCredit.setOnClickListener(this);
        // getView() is non-null here because initWidget is called from onViewCreated.
        getView().findViewById(R.id.layout_withdrawals).setOnClickListener(this);
        getView().findViewById(R.id.tv_incomeStatistics).setOnClickListener(this);
        getView().findViewById(R.id.tv_lookMorePaysys).setOnClickListener(this);
        get();
    }

    /**
     * The request URL also serves as the tag, and it contains a double slash. dataSuccess matches
     * on exactly this string, so both must change together; the same holds for each request tagged
     * with its own URL.
     */
    private void homePageAppList() {
        try {
            requestNet("https://oc.example/app//valueAdded/homePageAppList", new JSONObject(), "https://oc.example/app//valueAdded/homePageAppList", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void get() {
        try {
            requestNet("https://oc.example/app/valueAdded/get", new JSONObject(), "https://oc.example/app/valueAdded/get", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four separate requests, each with a progress dialog. Each response case fills its own views,
     * so no order between the answers is needed.
     */
    private void initData() {
        hightLevelList();
        tradeFlowList();
        getCredit(false);//获取积分
        paymentListByAgency();
    }

    /**
     * 用户注册协议
     */
    private void userAgreementDialog(final List<UnAgreeProtocolBean.DataBean.ArrUserBean> unAgreeProtocolList) {
        // Does nothing for an empty list. Otherwise it shows a dialog that cannot be cancelled,
        // with one checkbox row per agreement. Tapping a row opens that agreement's page, and the
        // confirm button sends the ids only when every row is checked.
        if (unAgreeProtocolList.size() > 0) {
            View view = LayoutInflater.from(baseActivity).inflate(R.layout.useragreement_dialog, null);
            final ListView listView = (ListView) view.findViewById(R.id.mListView);
            listView.setAdapter(new CommonAdapter<UnAgreeProtocolBean.DataBean.ArrUserBean>(MyApplication.mContext, unAgreeProtocolList, R.layout.item_unagree_protocol) {
                @Override
                public void convert(ViewHolder helper, final UnAgreeProtocolBean.DataBean.ArrUserBean item) {
                    TextView tv_unAgreeProtocol = (TextView) helper.getView(R.id.tv_unAgreeProtocol);
                    tv_unAgreeProtocol.setText("《" + item.getName() + "》");
                    CheckBox cb_unAgreeProtocol = (CheckBox) helper.getView(R.id.cb_unAgreeProtocol);
                    // The listener is removed first, so the default check cannot fire a listener
                    // left on the box from an earlier item if the row is reused. After the new
                    // listener is attached, the box is set from the item's stored state, so what
                    // shows matches the model.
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
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A false result from RepeatClickUtils.repeatClick drops the tap.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    UnAgreeProtocolBean.DataBean.ArrUserBean arrUserBean = unAgreeProtocolList.get(position);
                    intent = new Intent(MyApplication.mContext, RegisterAgreeA.class);//注册协议
                    // The item's url is appended to the fixed host prefix to form the page
                    // address.
                    intent.putExtra("url", "https://oc.example" + arrUserBean.getUrl());
                    startActivityIntent(intent);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int i) {
                    List<String> protocolIds = new ArrayList<>();
                    List<UnAgreeProtocolBean.DataBean.ArrUserBean> checkedProtocols = new ArrayList<>();
                    // Every id is collected, checked or not, so ids lists all agreements in list
                    // order. For ids a, b and c the joined string is "a,b,c".
                    for (int k = 0; k < unAgreeProtocolList.size(); k++) {
                        UnAgreeProtocolBean.DataBean.ArrUserBean arrUserBean = unAgreeProtocolList.get(k);
                        if (arrUserBean.isCheckState()) {
                            checkedProtocols.add(arrUserBean);
                        }
                        protocolIds.add(arrUserBean.getId());
                    }
                    // Agreement is all or nothing: the request is sent only when the checked count
                    // equals the list size.
                    if (checkedProtocols.size() == unAgreeProtocolList.size()) {
                        String ids = "";
                        for (String s : protocolIds) {
                            if (!ids.isEmpty()) {
                                ids += ",";
                            }
                            ids += s;
                        }
                        try {
                            userProtocol = 10;
                            requesAgreeProtocol(true, ids);
                            // The field is looked up on the dialog's superclass and forced to true
                            // before dismiss. This undoes a false left by an earlier incomplete
                            // confirm, so the dialog really closes. If the lookup throws, the
                            // exception is printed and the stored "userAgreement" flag below is
                            // not written, although the agree request has already gone out.
                            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialogInterface, true);
                            dialogInterface.dismiss();
                            SPUtils.put(MyApplication.mContext, "userAgreement", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(MyApplication.mContext, "需同意以上所有协议才能进行下面的操作!");
                        try {
                            // With the field false, both this dismiss and the automatic dismiss
                            // after a button click see the dialog as not showing and do nothing,
                            // so it stays open for the remaining boxes. The next confirm must set
                            // the field back to true.
                            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            // false 使对话框不关闭
                            field.set(dialogInterface, false);
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same flow as the user agreement dialog, applied to office agreements. The only difference is
     * that userProtocol becomes 1, which lets dataSuccess show the all-agreed toast.
     */
    private void officeAgreementDialog(final List<UnAgreeProtocolBean.DataBean.ArrOfficeBean> unAgreeProtocolList) {
        if (unAgreeProtocolList.size() > 0) {
            View view = LayoutInflater.from(baseActivity).inflate(R.layout.useragreement_dialog, null);
            final ListView listView = (ListView) view.findViewById(R.id.mListView);
            listView.setAdapter(new CommonAdapter<UnAgreeProtocolBean.DataBean.ArrOfficeBean>(MyApplication.mContext, unAgreeProtocolList, R.layout.item_unagree_protocol) {
                @Override
                public void convert(ViewHolder helper, final UnAgreeProtocolBean.DataBean.ArrOfficeBean item) {
                    TextView tv_unAgreeProtocol = (TextView) helper.getView(R.id.tv_unAgreeProtocol);
                    tv_unAgreeProtocol.setText("《" + item.getName() + "》");
                    CheckBox cb_unAgreeProtocol = (CheckBox) helper.getView(R.id.cb_unAgreeProtocol);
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
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    UnAgreeProtocolBean.DataBean.ArrOfficeBean arrOfficeBean = unAgreeProtocolList.get(position);
                    intent = new Intent(MyApplication.mContext, RegisterAgreeA.class);//注册协议
                    intent.putExtra("url", "https://oc.example" + arrOfficeBean.getUrl());
                    startActivityIntent(intent);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int i) {
                    List<String> protocolIds = new ArrayList<>();
                    List<UnAgreeProtocolBean.DataBean.ArrOfficeBean> checkedProtocols = new ArrayList<>();
                    for (int k = 0; k < unAgreeProtocolList.size(); k++) {
                        UnAgreeProtocolBean.DataBean.ArrOfficeBean arrOfficeProtocol = unAgreeProtocolList.get(k);
                        if (arrOfficeProtocol.isCheckState()) {
                            checkedProtocols.add(arrOfficeProtocol);
                        }
                        protocolIds.add(arrOfficeProtocol.getId());
                    }
                    if (checkedProtocols.size() == unAgreeProtocolList.size()) {
                        String ids = "";
                        for (String s : protocolIds) {
                            if (!ids.isEmpty()) {
                                ids += ",";
                            }
                            ids += s;
                        }
                        try {
                            userProtocol = 1;
                            requesAgreeProtocol(true, ids);
                            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialogInterface, true);
                            dialogInterface.dismiss();
                            SPUtils.put(MyApplication.mContext, "userAgreement", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(MyApplication.mContext, "需同意以上所有协议才能进行下面的操作!");
                        try {
                            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            // false 使对话框不关闭
                            field.set(dialogInterface, false);
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Asks for page "1" of the notices; pageNo is sent as a string here, while tradeFlowList sends
     * an integer. The response case keeps at most four notices.
     */
    private void hightLevelList() {
        try {
            JSONObject json = new JSONObject();
            json.put("pageNo", "1");
            requestNet("https://oc.example/app/notice/level/hightLevelList", json, "https://oc.example/app/notice/level/hightLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The switch reads resultCode, not requestCode, so the balance is refreshed only when the
     * returning screen sets result 102. This refresh shows a progress dialog, which means the
     * quiet chain to the payment list is not started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 102:
                //从充值、划拨页面回到主页，应该刷新余额
                try {
                    refreshBalance(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Tagged "getBalance". With progressVisible false, both a successful response and the
     * exception path also start the payment-list request, whose exception path in turn starts the
     * credit request. With true, only the balance is fetched.
     */
    public void refreshBalance(boolean progressVisible) {
        requestNet("https://oc.example/app/user/getBalance", new JSONObject(), "getBalance", "0", progressVisible, true);
    }

    /**
     * Posts dateDay as "time" under the tag "paymentList". dataSuccess has no case for this tag,
     * so only closeDismiss and loadControlExceptionDismiss react to it.
     */
    public void requestMainPaySysData(boolean progressVisible) {
        JSONObject json = new JSONObject();
        try {
            json.put("time", dateDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/fb/paymentList", json, "paymentList", "0", progressVisible, true);
    }

    /**
     * Tagged "getCredit". Its response sets MainActivity.creditScore, the stored level name and
     * both credit labels.
     */
    private void getCredit(boolean progressVisible) {
        requestNet("https://oc.example/app/user/getCredit", new JSONObject(), "getCredit", "0", progressVisible, true);
    }

    /**
     * ids is the comma-joined list built by an agreement dialog.
     */
    public void requesAgreeProtocol(boolean progressVisible, String ids) {
        JSONObject json = new JSONObject();
        try {
            json.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/user/agreeProtocol", json, "agreeProtocol", "0", progressVisible, true);
    }

    @Override
    protected void dataSuccess(JSONObject jsonData, final String url, String pageNo, boolean progressVisible) {
        super.dataSuccess(jsonData, url, pageNo, progressVisible);
        switch (url) {
            case "agreeProtocol":
                if (userProtocol == 10) {
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "您已同意平台所有协议!");
                }
                break;
            case "getBalance":
                getBalance(jsonData, progressVisible);
                break;
            // Reached after an agency supplement prompt calls getOfficeInfo. The office details
            // are saved under "particularsbean" before the supplementary screen opens. The launch
            // uses request code 100, and onActivityResult does not act on it.
            case "https://oc.example/app/user/getOfficeInfo":
                ParticularsOfInformationBean particularsOfInformationBean = gson.fromJson(jsonData.toString(), ParticularsOfInformationBean.class);
                dataBean = particularsOfInformationBean.getData();
                intent = new Intent();
                ObjectSaveUtil.saveObject(getActivity(), "particularsbean", dataBean);
                intent.setClass(getActivity(), SupplementaryInformationActivity.class);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }

        switch (url) {
            case "getServiceFeeIsShow":
                getServicebut(jsonData);
                break;
            case "getCredit":
                try {
                    JSONObject data = jsonData.getJSONObject("data");
                    // optString returns "" rather than null for a missing key. A missing score is
                    // therefore still posted and shown as "分"; a missing level falls back to the
                    // stored placeholder.
                    MainActivity.creditScore = data.optString("creditScore");
                    String creditLevelName = data.optString("creditLevelName", null);//等级
                    if (creditLevelName != null) {
                        SPUtils2.putString(MyApplication.mContext, "creditName", creditLevelName);
                    } else {
                        SPUtils2.putString(MyApplication.mContext, "creditName", "----");
                    }
                    if (MainActivity.creditScore != null) {
                        // postSticky keeps the last event on the bus, so subscribers that register
                        // later still receive the current score.
                        EventBus.getDefault().postSticky(new CreditScoreEvent(MainActivity.creditScore));
                        tv_creditScore.setText(MainActivity.creditScore + "分");
                    }
                    // A missing level leaves the rating label's previous text in place.
                    if (creditLevelName != null) {
                        tv_creditRating.setText(creditLevelName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/app/notice/level/hightLevelList"://上级公告列表
                // The list is emptied before parsing, so a failed parse or a non-"0" code shows
                // the empty state. A null body returns without touching the view.
                issueNoticeBeans = new ArrayList<>();
                if (jsonData == null) {
                    return;
                }
                try {
                    String string = jsonData.toString();
                    gson = new Gson();
                    BaseResult<List<IssueNoticeBean>> baseResult = gson.fromJson(string, new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                    }.getType());
                    // getCode().equals throws when the code is missing; the catch then keeps the
                    // emptied list.
                    if (baseResult != null && baseResult.getCode().equals("0") && baseResult.getData() != null) {
                        issueNoticeBeans = baseResult.getData();
                        // subList keeps a view of the first four entries, so for seven notices
                        // four rows are shown.
                        if (issueNoticeBeans.size() > 4) {
                            issueNoticeBeans = issueNoticeBeans.subList(0, 4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHightLevelList();
                break;
            case "https://oc.example/app/acct/tradeFlowList": //资金流水
                if (jsonData != null) {
                    try {
                        gson = new Gson();
                        BaseResult<List<OltsCapitalFlowBean>> partyCapitalFlow = gson.fromJson(jsonData.toString(), new TypeToken<BaseResult<List<OltsCapitalFlowBean>>>() {
                        }.getType());
                        if (partyCapitalFlow.getData() != null) {
                            if (partyCapitalFlow.getData().size() > 0) {
                                // Only the last element is used: its income and payout sums are
                                // formatted by MoneyUtils.moneyTOdouhao2 and get a 元 suffix. An
                                // empty list leaves both labels as they were, and a parse error
                                // shows a failure toast.
                                OltsCapitalFlowBean capitalFlowBean = partyCapitalFlow.getData().get(partyCapitalFlow.getData().size() - 1);
                                income.setText(MoneyUtils.moneyTOdouhao2(capitalFlowBean.getIncomeSum()) + "元");
                                expend.setText(MoneyUtils.moneyTOdouhao2(capitalFlowBean.getPayoutSum()) + "元");
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败");
                    }
                }
                break;
            case "https://oc.example/app/importData/paymentListByAgency"://支付系统
                if (jsonData != null) {
                    try {
                        gson = new Gson();
                        BaseResult<List<PaymentListBean>> paymentListResult = gson.fromJson(jsonData.toString(), new TypeToken<BaseResult<List<PaymentListBean>>>() {
                        }.getType());
                        if (paymentListResult.getData() != null) {
                            if (paymentListResult.getData().size() > 0) {
                                // Only the first record is shown, in five labels; offline and
                                // wechatPayment are not filled by this response. Errors are logged
                                // through KLog and leave the labels unchanged.
                                PaymentListBean paymentListBeanBean = paymentListResult.getData().get(0);
                                unpaid.setText(MoneyUtils.moneyTOdouhao2(paymentListBeanBean.getStartDebtAmount()));
                                payable.setText(MoneyUtils.moneyTOdouhao2(paymentListBeanBean.getTodayShouldAmount()));
                                paidIn.setText(MoneyUtils.moneyTOdouhao2(paymentListBeanBean.getPayAmount()));
                                wechat.setText(MoneyUtils.moneyTOdouhao2(paymentListBeanBean.getWeixinAmount()));
                                CITIC.setText(MoneyUtils.moneyTOdouhao2(paymentListBeanBean.getBankDeductionsAmount()));
                            }
                        }
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                }
                break;
            case "https://oc.example/app/valueAdded/get"://获取增值服务菜单接口
                if (jsonData != null) {
                    try {
                        BaseResult<List<NAccretionBean>> baseResult = new Gson().fromJson(jsonData.toString(), new TypeToken<BaseResult<List<NAccretionBean>>>() {
                        }.getType());
                        List<NAccretionBean> rateList = baseResult.getData();
                        if (rateList != null) {
                            // The copy is taken before filtering, so the static list keeps every
                            // entry while rateList below is trimmed in place.
                            nAccretionBeans = new ArrayList<>(rateList);
                            if (rateList.size() > 0) {
                                // Entries with an empty showRegion or a showRegion of "2" are
                                // removed, and i steps back so the element that slid into slot i
                                // is checked too. For showRegion values "", "2" and "1", the list
                                // ends as the single "1" entry.
                                for (int i = 0; i < rateList.size(); i++) {
                                    if (StringUtils.isEmpty(rateList.get(i).getShowRegion())) {
                                        rateList.remove(i);
                                        i--;
                                    } else {
                                        if (rateList.get(i).getShowRegion().equals("2")) {
                                            rateList.remove(i);
                                            i--;
                                        }
                                    }
                                }

                                // The scan does not stop at a match, so the last entry with this
                                // title wins. A null title throws, and the catch then skips
                                // setAccretionData and leaves the old menu.
                                for (int zd = 0; zd < rateList.size(); zd++) {
                                    if (rateList.get(zd).getTitle().equals("携手共赢")) {
                                        xsgyBean = rateList.get(zd);
                                    }
                                }
                                if (xsgyBean != null) {
                                    // The matched entry is taken out of the list and shown as the
                                    // xieshou image instead. Its click opens the entry's service
                                    // URL in the web screen, and taps are ignored when that URL is
                                    // empty or BaseUtils.isFreeze is true.
                                    rateList.remove(xsgyBean);
                                    Glide.with(getActivity()).load("https://img.example/frd/" + xsgyBean.getImageUrl()).into(xieshou);
                                    xsgyUrl = xsgyBean.getServiceUrl();
                                    xieshou.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (StringUtils.isEmpty(xsgyUrl)) {
                                                return;
                                            }
                                            if (BaseUtils.isFreeze(getActivity())) {
                                                return;
                                            }
                                            intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                            intent.putExtra("url", xsgyUrl);
                                            intent.putExtra("title", "携手共赢");
                                            startActivityIntent(intent);
                                        }
                                    });
                                }
                            }
                            // Runs even when filtering emptied the list, which clears the menu.
                            setAccretionData(rateList);
                        }
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                }
                break;
            case "https://oc.example/app//valueAdded/homePageAppList":
                if (jsonData == null) {
                    return;
                }
                try {
                    String string = jsonData.toString();
                    BaseResult<List<AppHomeIconBean>> baseResult = new Gson().fromJson(string, new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                    }.getType());
                    if (baseResult != null) {
                        if (baseResult.getCode().equals("0")) {
                            appHomeIconBean = new ArrayList<>();
                            if (baseResult.getData() != null) {
                                if (baseResult.getData().size() > 0) {
                                    for (int i = 0; i < baseResult.getData().size(); i++) {
                                        // Only entries with appCategory "1" go to the grid.
                                        // appHomeIconBean is replaced only for a "0" code; for any
                                        // other code the grid is rebuilt from the list already
                                        // held.
                                        if (baseResult.getData().get(i).getAppCategory().equals("1")) {
                                            appHomeIconBean.add(baseResult.getData().get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    BaseUtils.createCd(gridRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            // This gate recurs in the menu list tap and in onClick. A true
                            // isFreeze result, an unauthenticated login or no selected office end
                            // the tap silently. After that, changeOfficeIsAuthentication must pass
                            // and the identity tag must be "3".
                            if (BaseUtils.isFreeze(getActivity())) {
                                return;
                            }
                            if (!PermissionUtil.loginUserIsAuthentication(getContext())) {
                                return;
                            }
                            if (MyApplication.getChangeOfficeB() == null) {
                                return;
                            }
                            if (PermissionUtil.changeOfficeIsAuthentication(getContext(), 0) && LoginNewActivity.IDENTITY_TAG.equals("3")) {
                                // A true result from AgencySupplementIsAuthentication lets the
                                // action go on. Its listener covers the other case: a value of "0"
                                // sets the supplementary screen's tag to "20" and any other value
                                // sets it to "2", and then getOfficeInfo fetches the office
                                // details and opens that screen. The same pattern recurs in the
                                // other handlers.
                                if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                                    @Override
                                    public void onDialogListener(String value) {
                                        if (value.equals("0")) {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                        } else {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                        }
                                        getOfficeInfo();
                                    }
                                })) {
                                    // Subtypes "302" and "301" both first ask whether the service
                                    // fee is on, and type records which screen getServicebut must
                                    // open. Other subtypes go to BaseUtils.appHomeClicke.
                                    switch (appHomeIconBean.get(position).getAppSubType()) {
                                        case "302"://收款
                                            type = "receivables";
                                            getServiceFeeIsShow();
                                            break;
                                        case "301"://余额
                                            type = "recharge";
                                            getServiceFeeIsShow();
                                            break;
                                        default:
                                            BaseUtils.appHomeClicke(appHomeIconBean.get(position), getActivity());
                                            break;
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * The first call for each view builds the adapter and its click listener. Later calls only
     * swap the data in the existing adapter.
     */
    private void setAccretionData(final List<NAccretionBean> rateList) {
        if (mAdapter != null) {
            mAdapter.clearDates();
            mAdapter.setDatas(rateList);
            mAdapter.notifyDataSetChanged();
        } else {
            // The first call also sets the vertical layout manager. convert loads an image only
            // when the item has an image URL; otherwise the holder's ImageView is left as it was.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            accretionRcy.setLayoutManager(manager);
            mAdapter = new BaseRecycleAdapter<NAccretionBean>(getActivity(), R.layout.n_outlet_home_item, rateList) {
                @Override
                public void convert(BaseRecycleHolder holder, NAccretionBean item, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.img);
                    if (!StringUtils.isEmpty(item.getImageUrl())) {
                        Glide.with(getActivity()).load("https://img.example/frd/" + item.getImageUrl()).into(imageView);
                    }
                }
            };
            // Taps pass the shared gate and then the repeatClick check, and are routed by appType
            // first and by title second. appType "3" opens the web screen and "4" the express
            // screen, each with the entry's URL and title; for the title 中铁快运 this happens only
            // after the agency supplement check. appType "9" opens the under-construction screen.
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if (BaseUtils.isFreeze(getActivity())) {
                        return;
                    }
                    if (!PermissionUtil.loginUserIsAuthentication(getContext())) {
                        return;
                    }
                    if (MyApplication.getChangeOfficeB() == null) {
                        return;
                    }
                    if (PermissionUtil.changeOfficeIsAuthentication(getContext(), 0) && LoginNewActivity.IDENTITY_TAG.equals("3")) {

                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        if (rateList.get(position).getAppType().equals("3")) {
                            if (rateList.get(position).getTitle().equals("中铁快运")) {
                                if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                                    @Override
                                    public void onDialogListener(String value) {
                                        if (value.equals("0")) {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                        } else {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                        }
                                        getOfficeInfo();
                                    }
                                })) {
                                    intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                    intent.putExtra("url", rateList.get(position).getServiceUrl());
                                    intent.putExtra("title", rateList.get(position).getTitle());
                                    startActivity(intent);
                                }
                            } else {
                                intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                intent.putExtra("url", rateList.get(position).getServiceUrl());
                                intent.putExtra("title", rateList.get(position).getTitle());
                                startActivity(intent);
                            }
                            return;
                        }

                        if (rateList.get(position).getAppType().equals("9")) {
                            intent = new Intent(getActivity(), NUnderConstructionActivity.class);
                            intent.putExtra("title", rateList.get(position).getTitle());
                            startActivity(intent);
                            return;
                        }

                        if (rateList.get(position).getAppType().equals("4")) {
                            if (rateList.get(position).getTitle().equals("中铁快运")) {
                                if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                                    @Override
                                    public void onDialogListener(String value) {
                                        if (value.equals("0")) {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                        } else {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                        }
                                        getOfficeInfo();
                                    }
                                })) {
                                    intent = new Intent(getActivity(), NCRECExpressActivity.class);
                                    intent.putExtra("url", rateList.get(position).getServiceUrl());
                                    intent.putExtra("title", rateList.get(position).getTitle());
                                    startActivity(intent);
                                }
                            } else {
                                intent = new Intent(getActivity(), NCRECExpressActivity.class);
                                intent.putExtra("url", rateList.get(position).getServiceUrl());
                                intent.putExtra("title", rateList.get(position).getTitle());
                                startActivity(intent);
                            }
                            return;
                        }


                        // Reached only for appType values other than "3", "4" and "9". Unlike
                        // those branches, each case here returns without navigating when the entry
                        // has no service URL.
                        switch (rateList.get(position).getTitle()) {
                            case "机票订购":
                                if (!StringUtils.isEmpty(rateList.get(position).getServiceUrl())) {
                                    intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                    intent.putExtra("url", rateList.get(position).getServiceUrl());
                                    intent.putExtra("title", rateList.get(position).getTitle());
                                    startActivityIntent(intent);
                                }
                                break;
                            case "中铁快运":
                                if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                                    @Override
                                    public void onDialogListener(String value) {
                                        if (value.equals("0")) {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                        } else {
                                            SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                        }
                                        getOfficeInfo();
                                    }
                                })) {
                                    nAccretionBean = rateList.get(position);
                                    if (StringUtils.isEmpty(nAccretionBean.getServiceUrl())) {
                                        return;
                                    }
                                    intent = new Intent(MyApplication.mContext, NCRECExpressActivity.class);
                                    intent.putExtra("url", nAccretionBean.getServiceUrl());
                                    intent.putExtra("title", nAccretionBean.getTitle());
                                    startActivityIntent(intent);
                                }
                                break;
                            default:
                                if (StringUtils.isEmpty(rateList.get(position).getServiceUrl())) {
                                    return;
                                }
                                intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                intent.putExtra("url", rateList.get(position).getServiceUrl());
                                intent.putExtra("title", rateList.get(position).getTitle());
                                startActivityIntent(intent);
                                break;
                        }
                    }
                }
            });
            accretionRcy.setAdapter(mAdapter);
        }

    }

    /**
     * Picks one of four screens from type and the fee switch. With type "receivables", "close"
     * opens ReceivablesA with only eposSwitch, and "open" opens NewReceivablesA. With type
     * "recharge", the switch opens RechargeA or NewRechargeA, and these last three screens also
     * receive balanceStr and minimumStr. Any other switch value or type opens nothing. Each launch
     * uses request code 102.
     */
    private void getServicebut(JSONObject jsonData) {
        ServiceFeeIsShowB.ServiceFeeIsShowBean dataBean = new Gson().fromJson(jsonData.toString(), ServiceFeeIsShowB.class).getData();
        serviceFeeSwitch = dataBean.getServiceFeeSwitch();
        if ("receivables".equals(type)) {
            if ("close".equals(serviceFeeSwitch)) {
                intent = new Intent(MyApplication.mContext, ReceivablesA.class);
                intent.putExtra("eposSwitch", dataBean.getEposSwitch());
                startActivityForResult(intent, 102);
            } else if ("open".equals(serviceFeeSwitch)) {
                intent = new Intent(MyApplication.mContext, NewReceivablesA.class);
                intent.putExtra("balanceStr", balanceStr);
                intent.putExtra("minimumStr", minimumStr);
                intent.putExtra("eposSwitch", dataBean.getEposSwitch());
                startActivityForResult(intent, 102);
            }
        } else if ("recharge".equals(type)) {
            if ("close".equals(serviceFeeSwitch)) {
                intent = new Intent(MyApplication.mContext, RechargeA.class);
                intent.putExtra("balanceStr", balanceStr);
                intent.putExtra("minimumStr", minimumStr);
                intent.putExtra("eposSwitch", dataBean.getEposSwitch());
                startActivityForResult(intent, 102);
            } else if ("open".equals(serviceFeeSwitch)) {
                intent = new Intent(MyApplication.mContext, NewRechargeA.class);
                intent.putExtra("balanceStr", balanceStr);
                intent.putExtra("minimumStr", minimumStr);
                intent.putExtra("eposSwitch", dataBean.getEposSwitch());
                startActivityForResult(intent, 102);
            }
        }
    }

    @Override
    protected void closeDismiss(CustomProgressDialog cpd, String method, boolean progressVisible) {
        super.closeDismiss(cpd, method, progressVisible);
        outletsStopRefreshing();
        switch (method) {
            case "getBalance":
                if (progressVisible) {
                    cpd.dismiss();
                    outletsStopRefreshing();
                }
                break;
            case "paymentList":
                if (progressVisible) {
                    cpd.dismiss();
                    outletsStopRefreshing();
                }
                break;
            case "tradeFlowList":
                if (progressVisible) {
                    cpd.dismiss();
                    outletsStopRefreshing();
                }
                break;
            case "getCredit":
                if (progressVisible) {
                    cpd.dismiss();
                    outletsStopRefreshing();
                }
                break;
            case "getUnAgreeProtocol":
                if (progressVisible) {
                    cpd.dismiss();
                    outletsStopRefreshing();
                }
                break;
            case "agreeProtocol":
                if (progressVisible) {
                    cpd.dismiss();
                    outletsStopRefreshing();
                }
                break;
        }
    }

    @Override
    protected void loadControlExceptionDismiss(CustomProgressDialog cpd, String method, boolean progressVisible) {
        // On the exception path the quiet chain still moves on: a quiet balance request starts the
        // payment-list request, and a quiet payment-list request starts the credit request.
        // Requests made with a progress dialog stop here. The spinner is stopped afterwards in all
        // cases.
        super.loadControlExceptionDismiss(cpd, method, progressVisible);
        switch (method) {
            case "getBalance":
                if (!progressVisible) {
                    requestMainPaySysData(false);//获取支付系统信息
                }
                break;
            case "paymentList":
                if (!progressVisible) {
                    getCredit(false);//获取积分
                }
                break;
        }
        outletsStopRefreshing();
    }

    /**
     * The next request in the quiet chain is sent before parsing, so it goes out even when this
     * response carries no balance. Both values are read from the top level of the response.
     * optString gives "" for a missing key, and the label then keeps its old text; for "88" it
     * shows "88.00".
     */
    private void getBalance(JSONObject jsonData, boolean progressVisible) {
        if (!progressVisible) {
            requestMainPaySysData(false);//获取支付系统信息
        }
        balanceStr = jsonData.optString("data");
        minimumStr = jsonData.optString("minimum");
        if (!"".equals(balanceStr) && balanceStr != null) {
            Double balanceStr2 = Double.valueOf(balanceStr);
            tv_balance.setText(String.format("%.2f", balanceStr2));
        }
    }

    /**
     * Posted to the UI thread, so network callbacks may call it from any thread. The null check
     * covers calls made before onCreateView has found the layout.
     */
    public void outletsStopRefreshing() {
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (outletsNewhomeSwipeRefresh != null) {
                    outletsNewhomeSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    //功能是否开放
    private void getServiceFeeIsShow() {
        // Sends the outlet's office code. When loginName is null, org.json's put drops the key, so
        // the request goes out without it. The answer reaches getServicebut through the
        // "getServiceFeeIsShow" tag.
        JSONObject json = new JSONObject();
        try {
            json.put("officeCode", loginName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/acct/getServiceFeeIsShow", json, "getServiceFeeIsShow", "0", true, false);
    }

    @Override
    public void onClick(View v) {
        // Same gate as the menu list taps. The credit area checks creditScoreSwitch and then the
        // agency supplement before it opens OjiCreditA with the current MainActivity.creditScore.
        // The withdrawals area opens CashA with request code 102. The statistics and more-payments
        // links skip the supplement check.
        if (BaseUtils.isFreeze(getActivity())) {
            return;
        }
        if (!PermissionUtil.loginUserIsAuthentication(getContext())) {
            return;
        }
        if (MyApplication.getChangeOfficeB() == null) {
            return;
        }
        if (PermissionUtil.changeOfficeIsAuthentication(getContext(), 0) && LoginNewActivity.IDENTITY_TAG.equals("3")) {
            switch (v.getId()) {
                case R.id.layout_ojiCredit:
                    if ("close".equals(creditScoreSwitch)) {//关闭
                        ToastUtils.showToast(MyApplication.mContext, "积分功能尚未开放！");
                    } else {//开启
                        if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                            @Override
                            public void onDialogListener(String value) {
                                if (value.equals("0")) {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                getOfficeInfo();
                            }
                        })) {
                            intent = new Intent(MyApplication.mContext, OjiCreditA.class);
                            intent.putExtra("creditScore", MainActivity.creditScore);
                            startActivityIntent(intent);
                        }
                    }
                    break;
                case R.id.layout_withdrawals://划拨
                    if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                        @Override
                        public void onDialogListener(String value) {
                            if (value.equals("0")) {
                                SupplementaryInformationActivity.IDINTENT_TAG = "20";
                            } else {
                                SupplementaryInformationActivity.IDINTENT_TAG = "2";
                            }
                            getOfficeInfo();
                        }
                    })) {
                        startActivityForResult(new Intent(MyApplication.mContext, CashA.class), 102);
                    }
                    break;
                case R.id.tv_incomeStatistics://收支统计
                    intent = new Intent(MyApplication.mContext, IncomeStatisticsA.class);
                    startActivityIntent(intent);
                    break;
                case R.id.tv_lookMorePaysys://查看更多(支付系统)
                    intent = new Intent(MyApplication.mContext, PaySystemA.class);
                    intent.putExtra("type", "1");
                    startActivityIntent(intent);
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tagged with its own URL; its success case saves the office details and opens the
     * supplementary screen.
     */
    private void getOfficeInfo() {
        requestNet("https://oc.example/app/user/getOfficeInfo", new JSONObject(), "https://oc.example/app/user/getOfficeInfo", "0", true, false);
    }


    @Override
    public void onDestroyView() {
        // reset clears every injected view field, and the delayed banner task and
        // setHightLevelList check for that. Nulling both adapters makes the next view build new
        // ones bound to its new RecyclerViews, instead of updating adapters attached to the
        // destroyed ones.
        super.onDestroyView();
        ButterKnife.reset(this);
        mAdapter = null;
        mAdapter1 = null;
    }

    @InjectView(R.id.top_hint_but)
    Button topHintBut;
    @InjectView(R.id.top_bg)
    ConstraintLayout topBg;
    @InjectView(R.id.remit_time)
    TextView remitTime;
    @InjectView(R.id.water_time)
    TextView waterTime;
    @InjectView(R.id.unpaid)
    TextView unpaid;
    @InjectView(R.id.accretion_rcy)
    RecyclerView accretionRcy;
    @InjectView(R.id.superior_issue_rec)
    RecyclerView superiorIssueRec;
    @InjectView(R.id.superior_issue_more)
    TextView superiorIssueMore;
    @InjectView(R.id.grid_recy)
    RecyclerView gridRecy;
    @InjectView(R.id.superior_issue_no)
    ImageView superiorIssueNo;
    @InjectView(R.id.income)
    TextView income;
    @InjectView(R.id.expend)
    TextView expend;

    List<OltsCapitalFlowBean> mainCtFlowData = new ArrayList<>();
    @InjectView(R.id.payable)
    TextView payable;
    @InjectView(R.id.paid_in)
    TextView paidIn;
    @InjectView(R.id.offline)
    TextView offline;
    @InjectView(R.id.wechat)
    TextView wechat;
    @InjectView(R.id.wechat_payment)
    TextView wechatPayment;
    @InjectView(R.id.CITIC)
    TextView CITIC;
    @InjectView(R.id.xieshou)
    ImageView xieshou;

    /**
     * Bound to five ids by the view injector. Its gate leaves out the identity tag check of the
     * other tap paths, so it runs for any identity once the office authentication passes. Every
     * case starts with the repeatClick check.
     */
    @OnClick({R.id.top_hint_but, R.id.expend_more, R.id.remit_more, R.id.zb_balance, R.id.superior_issue_more})
    public void onViewClicked(View view) {
        if (BaseUtils.isFreeze(getActivity())) {
            return;
        }
        if (!PermissionUtil.loginUserIsAuthentication(getContext())) {
            return;
        }
        if (MyApplication.getChangeOfficeB() == null) {
            return;
        }
        if (PermissionUtil.changeOfficeIsAuthentication(getContext(), 0)) {
            switch (view.getId()) {
                case R.id.top_hint_but:
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // Audit state "0" opens the supplementary screen with tag "1"; this is the
                    // same state that makes onResume show the banner. Any other state opens the
                    // particulars screen.
                    String auditstatus = MyApplication.getLoginUser().getOffice().getOfficeInfo().getAuditState();
                    if (auditstatus.equals("0")) {
                        SupplementaryInformationActivity.IDINTENT_TAG = "1";
                        Intent intent = new Intent(getActivity(), SupplementaryInformationActivity.class);
                        startActivityIntent(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ParticularsOfInformationActivity.class);
                        startActivityIntent(intent);
                    }
                    break;
                case R.id.expend_more:
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                        @Override
                        public void onDialogListener(String value) {
                            if (value.equals("0")) {
                                SupplementaryInformationActivity.IDINTENT_TAG = "20";
                            } else {
                                SupplementaryInformationActivity.IDINTENT_TAG = "2";
                            }
                            getOfficeInfo();
                        }
                    })) {
                        Intent intent = new Intent(getActivity(), NJournalAccountActivity.class);
                        intent.putExtra("type", 1);
                        startActivityIntent(intent);
                    }
                    break;
                case R.id.remit_more:
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                        @Override
                        public void onDialogListener(String value) {
                            if (value.equals("0")) {
                                SupplementaryInformationActivity.IDINTENT_TAG = "20";
                            } else {
                                SupplementaryInformationActivity.IDINTENT_TAG = "2";
                            }
                            getOfficeInfo();
                        }
                    })) {
                        intent = new Intent(getActivity(), NOldRemitActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.zb_balance: //中币余额
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                        @Override
                        public void onDialogListener(String value) {
                            if (value.equals("0")) {
                                SupplementaryInformationActivity.IDINTENT_TAG = "20";
                            } else {
                                SupplementaryInformationActivity.IDINTENT_TAG = "2";
                            }
                            getOfficeInfo();
                        }
                    })) {
                        intent = new Intent(getActivity(), NOutletBookActivity.class);
                        startActivityIntent(intent);// 中币余额
                    }
                    break;
                case R.id.superior_issue_more: //网点上级发布
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                        @Override
                        public void onDialogListener(String value) {
                            if (value.equals("0")) {
                                SupplementaryInformationActivity.IDINTENT_TAG = "20";
                            } else {
                                SupplementaryInformationActivity.IDINTENT_TAG = "2";
                            }
                            getOfficeInfo();
                        }
                    })) {
                        intent = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("title", "上级部门发布");
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        }
    }


    /**
     * Returns early when the view is gone, because a late notice response can arrive after
     * onDestroyView. An empty list hides the rows, makes the More link INVISIBLE so it keeps its
     * space, and shows the no-data image; a non-empty list does the reverse.
     */
    private void setHightLevelList() {
        if (superiorIssueRec == null) return;
        if (issueNoticeBeans.size() < 1) {
            superiorIssueRec.setVisibility(View.GONE);
            superiorIssueMore.setVisibility(View.INVISIBLE);
            superiorIssueNo.setVisibility(View.VISIBLE);
        } else {
            superiorIssueRec.setVisibility(View.VISIBLE);
            superiorIssueMore.setVisibility(View.VISIBLE);
            superiorIssueNo.setVisibility(View.GONE);
        }
        // The tap listener below reads the issueNoticeBeans field at tap time, so after each
        // refill it indexes the current list.
        if (mAdapter1 != null) {
            mAdapter1.clearDates();
            mAdapter1.setDatas(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            superiorIssueRec.setLayoutManager(manager);
            mAdapter1 = new BaseRecycleAdapter<IssueNoticeBean>(getActivity(), R.layout.n_substation_home_superior_item, issueNoticeBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean item, int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    // A notice without levelNotice shows an empty title and date and no priority
                    // marker. The creation date is converted with strToDateYMDHMS and then
                    // dateToStrYMD, and the marker shows only for priority "1".
                    name.setText(item.getLevelNotice() == null ? "" : StringUtils.nullToString(item.getLevelNotice().getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    time.setText(item.getLevelNotice() != null ? DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(item.getLevelNotice().getCreateDate())) : "");
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    if (item.getLevelNotice() != null) {
                        if (item.getLevelNotice().getPriority() != null && item.getLevelNotice().getPriority().equals("1")) {
                            priority.setVisibility(View.VISIBLE);
                        } else {
                            priority.setVisibility(View.GONE);
                        }
                    } else {
                        priority.setVisibility(View.GONE);
                    }
                    // Selecting the TextView lets a marquee ellipsize scroll if the row layout
                    // sets one, since a TextView marquee runs only while the view is selected or
                    // focused.
                    name.setSelected(true);
                }
            };
            mAdapter1.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if (BaseUtils.isFreeze(getActivity())) {
                        return;
                    }
                    IssueNoticeBean issueNoticeBean = issueNoticeBeans.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice", issueNoticeBean.getLevelNotice());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
            superiorIssueRec.setAdapter(mAdapter1);
        }
    }

    /**
     * Asks for page 1 of the trade flow; the response case uses only the last record's totals.
     */
    private void tradeFlowList() {
        try {
            JSONObject json = new JSONObject();
            json.put("pageNo", 1);
            requestNet("https://oc.example/app/acct/tradeFlowList", json, "https://oc.example/app/acct/tradeFlowList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for today's first page of payments; the response case shows only the first record.
     */
    private void paymentListByAgency() {
        try {
            JSONObject json = new JSONObject();
            json.put("queryType", "today");
            json.put("pageNo", 1);
            requestNet("https://oc.example/app/importData/paymentListByAgency", json, "https://oc.example/app/importData/paymentListByAgency", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载机票页面
    private void loadePlaneTicket() {
        // Builds a signed login link for the ticket page and hands it to whichever app handles
        // ACTION_VIEW. It reads the user field, so it depends on initWidget having loaded the
        // user. sParaTemp is a TreeMap, so paraFilter receives the parameters in key order.
        // createLinkString builds the text that MD5.sign signs, and sign and sign_type are added
        // only after signing, so they are not part of the signed text.
        Map<String, String> sParaTemp = new TreeMap<String, String>();
        sParaTemp.put("service", "user_login");
        sParaTemp.put("partner", "YOUR_PARTNER_ID");
        sParaTemp.put("outer_app_token", "YOUR_APP_TOKEN");
        sParaTemp.put("outer_login_name", user.getUserCode());
        sParaTemp.put("user_name", user.getName());
        sParaTemp.put("goto_url", "http://www.tickets.example/caigou/manage/index.in?isLogin=true");
        sParaTemp.put("user_type", "AGENCY_SINGLE_USER");
        sParaTemp.put("return_url", "http://www.tickets.example");
        sParaTemp.put("time_stamp", String.valueOf(System.currentTimeMillis()));
        sParaTemp.put("input_charset", "utf-8");
        Map<String, String> sPara = AlipayCore.paraFilter(sParaTemp);
        //生成待签名串
        String prestr = AlipayCore.createLinkString(sPara);
        Log.d("debug", "prestr=" + prestr);
        String sign = MD5.sign(prestr, "YOUR_SIGN_KEY", "utf-8");
        sPara.put("sign", sign);
        sPara.put("sign_type", "MD5");

        StringBuffer sbHtml = new StringBuffer();
        // Each non-empty value is URL-encoded as UTF-8 and followed by "&". The substring up to
        // the last "&" then drops the trailing one, so a=1 and b=2 give the query "a=1&b=2".
        for (Map.Entry<String, String> entry : sPara.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (value != null && !"".equals(value)) {
                try {
                    sbHtml.append(name + "=" + URLEncoder.encode(value, "utf-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        String url = "http://aio.51book.com/partner/cooperate.in" + "?" + sbHtml.substring(0, sbHtml.lastIndexOf("&"));
        intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
