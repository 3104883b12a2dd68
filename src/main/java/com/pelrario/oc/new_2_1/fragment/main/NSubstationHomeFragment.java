/*
 * Shows a station home page: today's or yesterday's payment totals, the first four notices from
 * two notice lists, a grid of app icons, a banner, and a performance ranking tree whose rows
 * expand on click. onCreateView inflates and injects the views, and onActivityCreated runs
 * initView. initView reads the saved login, requests the icon list once, sets up the swipe refresh
 * and the banner, and registers the period listener. onResume and each swipe call initData, which
 * reloads the payments, both notice lists and the ranking. Every request goes out through
 * requestNet with a tag, and dataSuccess switches on that tag to parse the reply and update the
 * screen. The fields type, timeType and achievementTopTag, together with the static
 * MyApplication.treeIdList3, decide what each request asks for and how its reply is used.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.SimpleTreeListViewAdapter4;
import com.pelrario.oc.bean.AllTreeNode;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.RankingBean;
import com.pelrario.oc.bean.TreeBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.HomepageCommon;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.common.tree.adapter.TreeListViewAdapter;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.custom.MySwipeRefreshLayout;
import com.pelrario.oc.new_2_1.activity.station.NReleaseDetailsActivity;
import com.pelrario.oc.new_2_1.activity.station.NSuperiorReleaseActivity;
import com.pelrario.oc.new_2_1.bean.AppHomeIconBean;
import com.pelrario.oc.new_2_1.bean.IssueNoticeBean;
import com.pelrario.oc.new_2_1.bean.PaymentDataBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SmartImageView;
import com.pelrario.oc.util.StringUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handling for the injected buttons goes through onViewClicked. The onClick this class
 * declares for View.OnClickListener has an empty body.
 */
public class NSubstationHomeFragment extends NBaseFragment implements View.OnClickListener {

    /**
     * These fields are set by the injector when the view is created and set to null in
     * onDestroyView. Code that can run after that, such as network replies, must check them for
     * null first.
     */
    @InjectView(R.id.statistics_title_time)
    TextView statisticsTitleTime;
    @InjectView(R.id.main_gallery)
    SmartImageView mainGallery;
    @InjectView(R.id.myswipeRefresh)
    MySwipeRefreshLayout myswipeRefresh;
    @InjectView(R.id.main_lin)
    LinearLayout mainLin;
    @InjectView(R.id.superior_issue_rec)
    RecyclerView superiorIssueRec;
    @InjectView(R.id.superior_issue_no)
    ImageView superiorIssueNo;
    @InjectView(R.id.cadre_issue_rec)
    RecyclerView cadreIssueRec;
    @InjectView(R.id.cadre_issue_no)
    ImageView cadreIssueNo;
    @InjectView(R.id.hj_import)
    TextView hjImport;
    @InjectView(R.id.hj_import_str)
    TextView hjImportStr;
    @InjectView(R.id.hj_wecat)
    TextView hjWecat;
    @InjectView(R.id.hj_wecat_str)
    TextView hjWecatStr;
    @InjectView(R.id.hj_bank)
    TextView hjBank;
    @InjectView(R.id.hj_bank_str)
    TextView hjBankStr;
    @InjectView(R.id.hj_bank_enterprise)
    TextView hjBankEnterprise;
    @InjectView(R.id.hj_bank_enterprise_str)
    TextView hjBankEnterpriseStr;
    @InjectView(R.id.hj_paid)
    TextView hjPaid;
    @InjectView(R.id.hj_paid_str)
    TextView hjPaidStr;
    @InjectView(R.id.hj_no_paid)
    TextView hjNoPaid;
    @InjectView(R.id.hj_no_paid_str)
    TextView hjNoPaidStr;
    @InjectView(R.id.early_owes_str)
    TextView earlyOwesStr;
    @InjectView(R.id.hj_late)
    TextView hjLate;
    @InjectView(R.id.hj_late_str)
    TextView hjLateStr;
    @InjectView(R.id.real_time)
    Button realTime;
    @InjectView(R.id.old_time)
    Button oldTime;
    @InjectView(R.id.superior_issue_more)
    TextView superiorIssueMore;
    @InjectView(R.id.cadre_issue_more)
    TextView cadreIssueMore;
    @InjectView(R.id.ll_top10)
    LinearLayout llTop10;
    @InjectView(R.id.tv_passengerTransport)
    TextView tvPassengerTransport;
    @InjectView(R.id.tv_freightTransport)
    TextView tvFreightTransport;
    @InjectView(R.id.rb_topDay)
    RadioButton rbTopDay;
    @InjectView(R.id.rb_topMonth)
    RadioButton rbTopMonth;
    @InjectView(R.id.rb_topYear)
    RadioButton rbTopYear;
    @InjectView(R.id.segmented2)
    SegmentedGroup segmented2;
    @InjectView(R.id.achievementListView)
    MyListView achievementListView;
    @InjectView(R.id.grid_recy)
    RecyclerView gridRecy;
    @InjectView(R.id.layout_title)
    LinearLayout layoutTitle;
    @InjectView(R.id.ll_inConstruction)
    LinearLayout llInConstruction;

    private HomepageCommon homepageCommon;
    private User user;
    /**
     * Office id of the logged-in user. It is the root office of the ranking request and is read
     * once in initView.
     */
    private String selfOfficeId;
    private String dateDay;
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();
    private List<IssueNoticeBean> issueNoticeBeans=new ArrayList<>();
    private List<IssueNoticeBean.LevelNotice> levelNotices = new ArrayList<>();
    /**
     * Chooses the payment day, either "today" or "yesterday". It decides the request tag in
     * getHjData, the label prefix in setHjData, and whether a reply is shown at all.
     */
    private String type = "today";
    /**
     * Ranking period sent as timeType: "week", "month" or "year". It is reset to "week" when the
     * passenger tab is chosen.
     */
    private String timeType = "week";
    /**
     * Collects the children returned for the most recently clicked ranking node. It is cleared on
     * each node click and then filled by setNextRankingAdapter.
     */
    private List<AllTreeNode> allTreelist = new ArrayList<>();
    private String achievementTopTag = "passengerTransport"; //passengerTransport客运 freightTransport货运
    List<RankingBean.DataBean> rankingDataList;
    private List<RankingBean.DataBean> allRankingDataList = new ArrayList<>();

    /**
     * <1> 初始化界面
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the layout is inflated with a null parent, the layout_* attributes on the
        // layout's root are not resolved against the container.
        View view = inflater.inflate(R.layout.n_substation_home_fragment, null);//创建View对象
        ButterKnife.inject(this, view);//注册初始化注解
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the views that onCreateView injected and an attached activity, so it runs
        // here and not in onCreate.
        initView();
    }
    /**
     * <2> 初始化数据
     */

    private void initData() {
        // Each refresh and each resume reload the payment totals, both notice lists and
        // the ranking. The icon grid and the banner load only once, from initView.
        getHjData();
        hightLevelList();
        thisLevelList();
        requestPerformanceRanking(true);//绩效排名
    }

    private void getHjData() {
        // MyApplication.urlAdd is appended to this URL only. The tag below still uses the bare
        // URL, so dataSuccess matches it without the suffix.
        String url = "https://server.example/app/fb/paymentData" + MyApplication.urlAdd;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // The tag records which day was asked for. If the user switches day before the reply
            // arrives, dataSuccess still caches or shows the reply as the correct day.
            requestNet(url, jsonObject, "yesterday".equals(type) ? "yesterdayPaymentData" : "https://server.example/app/fb/paymentData", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void hightLevelList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNo", "1");
            String url = "https://server.example/app/notice/level/hightLevelList";
            requestNet(url, jsonObject, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void thisLevelList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNo", "1");
            String url = "https://server.example/app/notice/level/thisLevelList";
            requestNet(url, jsonObject, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    BaseRecycleAdapter mAdapter1;
    private void setHightLevelList() {
        if (superiorIssueRec == null) return;
        // An empty list hides the list and its "more" link and shows the placeholder image. The
        // "more" link becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if(issueNoticeBeans.size()<1){
            superiorIssueRec.setVisibility(View.GONE);
            superiorIssueMore.setVisibility(View.INVISIBLE);
            superiorIssueNo.setVisibility(View.VISIBLE);
        }else {
            superiorIssueRec.setVisibility(View.VISIBLE);
            superiorIssueMore.setVisibility(View.VISIBLE);
            superiorIssueNo.setVisibility(View.GONE);
        }
        // The adapter is built only once per view. Later calls only swap its data, so the layout
        // manager and the click listener are set up only the first time.
        if(mAdapter1!=null){
            mAdapter1.clearDates();
            mAdapter1.setDatas(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        }else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            superiorIssueRec.setLayoutManager(linearLayoutManager);
            // The adapter is created over the list that is current at that moment. The field is
            // later replaced by new lists, which is why later updates go through clearDates and
            // setDatas rather than relying on the original reference.
            mAdapter1 = new BaseRecycleAdapter<IssueNoticeBean>(getActivity(), R.layout.n_substation_home_superior_item, issueNoticeBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean listBean, int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    // When a notice has no levelNotice, its title and date show as empty strings
                    // and no priority marker is shown.
                    name.setText(listBean.getLevelNotice()==null?"": StringUtils.nullToString(listBean.getLevelNotice().getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    time.setText(listBean.getLevelNotice()!=null? DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(listBean.getLevelNotice().getCreateDate())):"");
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    // Only a priority of exactly "1" shows the marker. Null or any other value
                    // hides it, which matters because rows are recycled.
                    if(listBean.getLevelNotice()!=null&&listBean.getLevelNotice().getPriority()!=null&&listBean.getLevelNotice().getPriority().equals("1")){
                        priority.setVisibility(View.VISIBLE);
                    }else {
                        priority.setVisibility(View.GONE);
                    }
                    name.setSelected(true);
                }
            };
            mAdapter1.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // This reads the field when the click happens, so it sees the list that
                    // setDatas last supplied rather than the list the adapter was built with.
                    IssueNoticeBean issueNoticeBean = issueNoticeBeans.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice", issueNoticeBean.getLevelNotice());
                    // The extra "type" tells the details screen which list the notice came from: 1
                    // here and 2 for this department's own notices.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
            superiorIssueRec.setAdapter(mAdapter1);
        }
    }
BaseRecycleAdapter mAdapter2;
    /**
     * Follows the same pattern as setHightLevelList, but each row is a LevelNotice itself rather
     * than a wrapper that holds one.
     */
    private void setThisLevelList() {
        if (cadreIssueRec == null) return;
        if(levelNotices.size()<1){
            cadreIssueRec.setVisibility(View.GONE);
            cadreIssueMore.setVisibility(View.INVISIBLE);
            cadreIssueNo.setVisibility(View.VISIBLE);
        }else {
            cadreIssueRec.setVisibility(View.VISIBLE);
            cadreIssueMore.setVisibility(View.VISIBLE);
            cadreIssueNo.setVisibility(View.GONE);
        }
        if(mAdapter2!=null){
            mAdapter2.clearDates();
            mAdapter2.setDatas(levelNotices);
            mAdapter2.notifyDataSetChanged();
        }else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            cadreIssueRec.setLayoutManager(linearLayoutManager);
            mAdapter2 = new BaseRecycleAdapter<IssueNoticeBean.LevelNotice>(getActivity(), R.layout.n_substation_home_superior_item, levelNotices) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean.LevelNotice listBean, int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(listBean.getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    time.setText(DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(listBean.getCreateDate())));
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    if(listBean!=null&&listBean.getPriority()!=null&&listBean.getPriority().equals("1")){
                        priority.setVisibility(View.VISIBLE);
                    }else {
                        priority.setVisibility(View.GONE);
                    }
                    name.setSelected(true);
                }
            };
            mAdapter2.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    IssueNoticeBean.LevelNotice listBean = levelNotices.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice", listBean);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            });
            cadreIssueRec.setAdapter(mAdapter2);
        }
    }

    private void initView() {

        // The screen starts on today's figures, with the superior-notice list shown as empty until
        // its reply arrives.
        realTime.setSelected(true);
        oldTime.setSelected(false);
        superiorIssueRec.setVisibility(View.GONE);
        superiorIssueMore.setVisibility(View.INVISIBLE);
        superiorIssueNo.setVisibility(View.VISIBLE);
        //获取登录用户所属机构ID
        user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        selfOfficeId = user.getOfficeId();
        // The two paint flags are combined with bitwise OR. This replaces any flags the paint had
        // with underline plus anti-aliasing.
        statisticsTitleTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        dateDay = DateUtils.getInstance().getToday();
        statisticsTitleTime.setText(dateDay);
        // The icon grid is requested only here, once per created view. Refreshes and resumes do
        // not reload it.
        homePageAppList();
        refresh();
        // Each period button sets timeType and clears the record of expanded nodes, because nodes
        // expanded for the old period would be wrong for the new one. The ranking is requested
        // again only while the passenger tab is active; with the freight tab the branch does
        // nothing.
        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.rb_topDay:
                        timeType = "week";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) { //客运
                            requestPerformanceRanking(true);
                        } else if ("freightTransport".equals(achievementTopTag)) { //货运

                        }
                        break;
                    case R.id.rb_topMonth:
                        timeType = "month";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) { //客运
                            requestPerformanceRanking(true);
                        } else if ("freightTransport".equals(achievementTopTag)) { //货运

                        }
                        break;
                    case R.id.rb_topYear:
                        timeType = "year";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) { //客运
                            requestPerformanceRanking(true);
                        } else if ("freightTransport".equals(achievementTopTag)) { //货运

                        }
                        break;
                }

            }
        });
        achievementListView.setFocusable(false);
    }

    private void homePageAppList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This string is also the tag, so it must stay identical to the case label in
            // dataSuccess, including the double slash, or the reply is ignored.
            String url = "https://server.example/app//valueAdded/homePageAppList";
            requestNet(url, jsonObject, url, "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        mainGallery.setRatio(2.33f);
        // colors is not declared in this class and is used here as the spinner's color scheme.
        myswipeRefresh.setColorScheme(colors);
        myswipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Because of this guard, data is reloaded only when the swipe really left the
                // layout in the refreshing state.
                if (myswipeRefresh.isRefreshing()) {
                    initData();
                }
            }
        });

        // baseActivity must be set here before adminStopRefreshing runs, since that method posts
        // through it.
        baseActivity = (BaseActivity) getActivity();
        homepageCommon = new HomepageCommon(baseActivity);
        // HomepageCommon is given the banner and its container and then loads the carousel with
        // the argument "1". It is built once per view in this method.
        homepageCommon.transferControl(mainGallery, mainLin);
        homepageCommon.carouselFigure("1");
        homepageCommon.create();

    }

    /**
     * Network callbacks may arrive off the UI thread, so the spinner is stopped through
     * runOnUiThread. The null check covers a reply that arrives after onDestroyView has reset the
     * views.
     */
    public void adminStopRefreshing() {
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (myswipeRefresh != null) {
                    myswipeRefresh.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected void closeDismiss(CustomProgressDialog progressDialog, String tag, boolean showDialog) {
        super.closeDismiss(progressDialog, tag, showDialog);
        progressDialog.dismiss();
        adminStopRefreshing();
    }

    /**
     * <3> 解绑控件
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapters makes the next created view build new ones attached to its new
        // RecyclerViews. Without this, the setters would keep feeding adapters attached to the
        // destroyed lists.
        ButterKnife.reset(this);
        mAdapter1 = null;
        mAdapter2 = null;
    }

    /**
     * <4> 点击获取网络资源
     */

    @OnClick({R.id.real_time, R.id.old_time, R.id.superior_issue_more, R.id.tv_passengerTransport, R.id.tv_freightTransport, R.id.cadre_issue_more})
    public void onViewClicked(View view) {
        // Every case first asks RepeatClickUtils.repeatClick and ignores the click when it returns
        // false.
        switch (view.getId()) {
            case R.id.real_time:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Today's figures are always fetched again, because today's totals can change
                // between visits.
                type = "today";
                realTime.setSelected(true);
                oldTime.setSelected(false);
                dateDay = DateUtils.getInstance().getToday();
                statisticsTitleTime.setText(dateDay);
                getHjData();
                break;
            case R.id.old_time:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = "yesterday";
                realTime.setSelected(false);
                oldTime.setSelected(true);
                // Yesterday's figures are cached in oldPaymentData after the first successful
                // reply and reused after that. For example, the first tap sends a request tagged
                // "yesterdayPaymentData" and its reply fills the cache; a second tap shows the
                // cache with no request. A refresh while yesterday is selected fetches again and
                // overwrites the cache.
                dateDay = DateUtils.getOldDate(-1);
                statisticsTitleTime.setText(dateDay);
                if(oldPaymentData==null){
                    getHjData();
                }else {
                    setHjData(oldPaymentData);
                }
                break;
            case R.id.superior_issue_more:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "上级部门发布");
                getActivity().startActivity(intent);
                break;
            case R.id.cadre_issue_more:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent2 = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("title", "本部发布");
                getActivity().startActivity(intent2);
                break;
            case R.id.tv_passengerTransport:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The passenger tab is disabled while it is selected, and choosing freight enables
                // it again. The freight tab itself is never disabled here.
                tvPassengerTransport.setEnabled(false);
                achievementTopTag = "passengerTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                layoutTitle.setVisibility(View.VISIBLE);
                segmented2.setVisibility(View.VISIBLE);
                MyApplication.treeIdList3.clear();
                // Choosing passenger always returns the period to the day button and "week", and
                // clears the expanded-node record, so the ranking restarts from the top level.
                rbTopDay.setChecked(true);
                timeType = "week";
                requestPerformanceRanking(true);
                llInConstruction.setVisibility(View.GONE);
                achievementListView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_freightTransport:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                tvPassengerTransport.setEnabled(true);
                achievementTopTag = "freightTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                // The freight tab sends no request. It hides the period controls and the ranking
                // and shows the in-construction layout instead.
                layoutTitle.setVisibility(View.GONE);
                segmented2.setVisibility(View.GONE);
                llInConstruction.setVisibility(View.VISIBLE);
                achievementListView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void dataSuccess(JSONObject object, String tag, String pageNo, boolean showDialog) {
        super.dataSuccess(object, tag, pageNo, showDialog);
        // tag is what was passed to requestNet, which is not always the URL that was requested.
        switch (tag) {
            case "https://server.example/app/fb/paymentData":
            case "yesterdayPaymentData":
                // A null reply returns at once. For the payments nothing on screen changes.
                if (object == null) {
                    return;
                }
                try {
                    String json = object.toString();
                    Gson gson = new Gson();
                    Type type3 = new TypeToken<BaseResult<PaymentDataBean>>() {
                    }.getType();
                    BaseResult<PaymentDataBean> baseResult = gson.fromJson(json, type3);
                    // A reply is used only when its code is "0" and its data is non-null. Any
                    // other reply leaves the figures on screen as they were.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null) {
                            // The key tells which day the reply is for. It is shown only if that
                            // day is still selected.
                            String replyType = "yesterdayPaymentData".equals(tag) ? "yesterday" : "today";
                            if(replyType.equals("yesterday")){
                                // A reply for yesterday is cached even when today is selected, so
                                // a later switch to yesterday can show it without a request.
                                this.oldPaymentData=baseResult.getData();
                            }
                            if(this.type.equals(replyType)){
                                setHjData(baseResult.getData());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "https://server.example/app/notice/level/hightLevelList":
                // The list is emptied before parsing, so a reply that fails to parse or has a code
                // other than "0" ends up showing the empty placeholder. On a null reply the field
                // is emptied but the screen is not updated here.
                issueNoticeBeans = new ArrayList<>();
                if (object == null) {
                    return;
                }
                try {
                    String json = object.toString();
                    Gson gson = new Gson();
                    Type type3 = new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                    }.getType();
                    BaseResult<List<IssueNoticeBean>> baseResult = gson.fromJson(json, type3);
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null) {
                            issueNoticeBeans = baseResult.getData();
                            // Only the first four notices are kept. For example, seven parsed
                            // notices keep items 0 to 3. subList returns a view backed by the
                            // parsed list.
                            if(issueNoticeBeans.size()>4) {
                                issueNoticeBeans = issueNoticeBeans.subList(0, 4);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHightLevelList();
                adminStopRefreshing();
                break;
            case "https://server.example/app/notice/level/thisLevelList":
                levelNotices = new ArrayList<>();
                if (object == null) {
                    return;
                }
                try {
                    String json = object.toString();
                    Gson gson = new Gson();
                    Type type3 = new TypeToken<BaseResult<List<IssueNoticeBean.LevelNotice>>>() {
                    }.getType();
                    BaseResult<List<IssueNoticeBean.LevelNotice>> baseResult = gson.fromJson(json, type3);
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null) {
                            levelNotices = baseResult.getData();
                            if(levelNotices.size()>4) {
                                levelNotices = levelNotices.subList(0, 4);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same flow as the superior list: reset, parse, keep at most four items, then
                // update the list and stop the spinner.
                setThisLevelList();
                adminStopRefreshing();
                break;
            case "https://server.example/app//valueAdded/homePageAppList":
                if (object == null) {
                    return;
                }
                try {
                    String json = object.toString();
                    Gson gson = new Gson();
                    Type type3 = new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                    }.getType();
                    BaseResult<List<AppHomeIconBean>> baseResult = gson.fromJson(json, type3);
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        // The icon list is rebuilt only when the code is "0"; otherwise the grid
                        // is recreated with the previous icons. Icons with a null appCategory are
                        // skipped.
                        appHomeIconBean = new ArrayList<>();
                        if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                            for (int i = 0; i < baseResult.getData().size(); i++) {
                                if ("1".equals(baseResult.getData().get(i).getAppCategory())) {//只保留AppCategory为1的
                                    appHomeIconBean.add(baseResult.getData().get(i));
                                }
                            }
                        }
                    }
                    // The grid is rebuilt on every reply, including failed ones, from whatever
                    // appHomeIconBean holds. Each click must first pass
                    // PermissionUtil.changeOfficeIsAuthentication, and the icon is read from the
                    // list at click time.
                    BaseUtils.createCd(gridRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {//给新页面按钮设置
                        @Override
                        public void onClick(View view, int position) {
                            if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                                return;
                            }
                            BaseUtils.appHomeClicke(appHomeIconBean.get(position), getActivity());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "performanceRanking": //绩效查询
                Log.d("rankingData", object.toString());
                // Both ranking tags hit the same URL. Only the tag chosen by
                // requestPerformanceRanking or getNextLevel decides whether the reply rebuilds the
                // whole tree or inserts children under a node.
                setRankingAdapter(object);
                break;
            case "nextPerformanceRanking": //绩效查询 下级列表
                Log.d("rankingData", "next---" + object.toString());
                setNextRankingAdapter(object);
                break;
        }
    }
/**
 * Yesterday's payment data, set only from replies tagged "yesterdayPaymentData". It lives as long
 * as this fragment instance, across recreated views.
 */
private PaymentDataBean oldPaymentData;
    private void setHjData(PaymentDataBean data) {
        // Only hjImportStr is checked, and it stands for all the payment views, since the injector
        // sets and resets them together.
        if (hjImportStr == null) return;
        hjImportStr.setText(MoneyUtils.moneyTOdouhao2(data.getPaymentAmount()));
        hjWecatStr.setText(MoneyUtils.moneyTOdouhao2(data.getWeixinAmount()));
        hjBankStr.setText(MoneyUtils.moneyTOdouhao2(data.getDeductionsAmount()));
        hjBankEnterpriseStr.setText(MoneyUtils.moneyTOdouhao2(data.getCiticAmount()));
        // The paid and unpaid labels get a prefix chosen by the current type, so the labels follow
        // the selected day even when cached data is shown.
        String dq="今日";
        if(type.equals("yesterday")){
            dq="当日";
        }
        hjPaid.setText(dq+"已缴");
        hjNoPaid.setText(dq+"未缴");
        hjPaidStr.setText(MoneyUtils.moneyTOdouhao2(data.getPayAmount()));
        earlyOwesStr.setText(MoneyUtils.moneyTOdouhao2(data.getUnPayAmount()));
        hjNoPaidStr.setText(MoneyUtils.moneyTOdouhao2(data.getEndDebtAmount()));
        hjLateStr.setText(MoneyUtils.moneyTOdouhao2(data.getLateFeeAmount()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads the payments for the current type, both notice lists and the ranking,
        // but not the icon grid.
        initData();
    }

    /**
     * The request asks for the ranking of the user's own office for the current period. Its tag
     * routes the reply to setRankingAdapter, which rebuilds the whole tree.
     */
    private void requestPerformanceRanking(boolean showDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", selfOfficeId);
            jsonObject.put("timeType", timeType); //week 周   month 月  year年
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://server.example/app/fb/performanceRanking", jsonObject, "performanceRanking", "1", showDialog, false);
    }

    /**
     * The request goes to the same endpoint as the full ranking, but with the clicked node's id
     * and a different tag, so the reply goes to setNextRankingAdapter and is inserted under that
     * node.
     */
    private void getNextLevel(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", id);
            jsonObject.put("timeType", timeType); //week 周   month 月  year年
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://server.example/app/fb/performanceRanking", jsonObject, "nextPerformanceRanking", "1", true, false);
    }
    /**
     * Holds every row in the tree: the top-level rows and, after each expansion, the inserted
     * children.
     */
    List<AllTreeNode> allTreeNodesList = new ArrayList<>();
    private SimpleTreeListViewAdapter4 simpleTreeListViewAdapter4 = null;
    private List<TreeBean> trainOwnershipList;

    private void setRankingAdapter(JSONObject object) {
        // The list is cleared first so that a rebuild never mixes rows from the previous period or
        // tab with new ones.
        allTreeNodesList.clear();
        // If the reply has no rows, allTreeNodesList and the list view are emptied.
        RankingBean rankingBean = new Gson().fromJson(object.toString(), RankingBean.class);
       rankingDataList = rankingBean.getData();
        if (rankingDataList != null && rankingDataList.size() > 0) {
            for (int i = 0; i < rankingDataList.size(); i++) {
                AllTreeNode allTreeNode = new AllTreeNode();
                allTreeNode.id = rankingBean.getData().get(i).getStandby1();//部门ID
                allTreeNode.parentId = rankingBean.getData().get(i).getStandby2();//父ID
                allTreeNode.officeName = rankingBean.getData().get(i).getString1();//部门名
                allTreeNode.salesAmount= rankingBean.getData().get(i).getSumString();//数值---》字符串
                allTreeNode.ranking= rankingBean.getData().get(i).getStandby3();//排名
                allTreeNode.char1= rankingBean.getData().get(i).getChar1();//类型，3代表下面没有孩子
                allTreeNodesList.add(allTreeNode);
            }
        }
        trainOwnershipList = new ArrayList<>();
        trainOwnershipList.clear();
        if (allTreeNodesList != null && allTreeNodesList.size() > 0) {
            for (int i = 0; i < allTreeNodesList.size(); i++) {
                AllTreeNode bean1 = allTreeNodesList.get(i);
                // A row whose char1 is "3" is kept only when both its id and its parentId are
                // longer than 16 characters; otherwise it is dropped from the tree.
                if("3".equals(bean1.char1)){
                    if("3".equals(bean1.char1)){
                        if(bean1.id.length()>16&&bean1.parentId.length()>16){
                            // Each tree key is the first 15 characters of the id read as
                            // hexadecimal. For example, "00000000000001a" gives 26. Fifteen hex
                            // digits fit in a long, so the parse never overflows, but a non-hex
                            // character there throws.
                            trainOwnershipList.add(new TreeBean(Long.parseLong(bean1.id.substring(0, 15), 16), Long.parseLong(bean1.parentId.substring(0, 15), 16), bean1.officeName, bean1));

                        }
                    }else {
                        trainOwnershipList.add(new TreeBean(Long.parseLong(bean1.id.substring(0, 15), 16), Long.parseLong(bean1.parentId), bean1.officeName, bean1));

                    }
                    Log.e("yyyyy", "id>>>>>>>" + bean1.id + "--------parentId>>>>>" + bean1.parentId + "\n");
                }else {
                    // Every other row gets the same fixed parentId, so all of them share one
                    // parsed parent key. This assignment also changes the AllTreeNode that is
                    // stored in allTreeNodesList. An id of exactly "1" is read as decimal 1; any
                    // other id is read from its first 15 hex characters.
                    bean1.parentId="2324323232131312a";
                    trainOwnershipList.add(new TreeBean(bean1.id.equals("1")?Long.parseLong(bean1.id):Long.parseLong(bean1.id.substring(0, 15), 16), Long.parseLong(bean1.parentId.substring(0, 15), 16), bean1.officeName, bean1));
                }

            }
            try {
                // A new tree means earlier expansions no longer apply, so their record is cleared
                // before the adapter is built.
                MyApplication.treeIdList3.clear();
                simpleTreeListViewAdapter4 = new SimpleTreeListViewAdapter4<TreeBean>(
                        achievementListView, MyApplication.mContext, trainOwnershipList, 0);
                achievementListView.setAdapter(simpleTreeListViewAdapter4);
                simpleTreeListViewAdapter4.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                    @Override
                    public void onClick(Node node, int position) {
                        // itemid and positionnew record the node that was clicked for
                        // setNextRankingAdapter. That method runs when the reply arrives, so the
                        // children are placed under whichever node was clicked last.
                        itemid = node.getAllTreeNode().id;
                        allTreelist.clear();
                        positionnew = position;
                        if (!node.isLeaf()) {
                        }
                        // Only nodes whose char1 is not "3" are highlighted and request their
                        // children. A node with "3" does nothing when clicked.
                        if (!"3".equals(node.getAllTreeNode().char1)){
                            simpleTreeListViewAdapter4.setSelectedItem(position, node.getAllTreeNode().id.equals("1") ? Long.parseLong(node.getAllTreeNode().id) : Long.parseLong(node.getAllTreeNode().id.substring(0, 15), 16));
                            simpleTreeListViewAdapter4.notifyDataSetChanged();
                        }
                        if (!"3".equals(node.getAllTreeNode().char1)){
                            getNextLevel(node.getAllTreeNode().id);
                        }
                    }
                });
                simpleTreeListViewAdapter4.notifyDataSetChanged();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // With no rows at all, the adapter is removed and the list shows nothing.
            achievementListView.setAdapter(null);
        }
    }


    private String itemid;
    private int positionnew;

    /**
     * Adds the child rows from the reply to allTreelist and inserts them under the last clicked
     * node. When the reply has no rows, nothing is inserted and itemid is not recorded, so
     * clicking that node again requests its children again.
     */
    private void setNextRankingAdapter(JSONObject object) {
        RankingBean rankingBean = new Gson().fromJson(object.toString(), RankingBean.class);
        List<RankingBean.DataBean> data = rankingBean.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                AllTreeNode allTreeNode = new AllTreeNode();
                allTreeNode.id = rankingBean.getData().get(i).getStandby1();//部门ID
                allTreeNode.parentId = rankingBean.getData().get(i).getStandby2();//父ID
                allTreeNode.officeName = rankingBean.getData().get(i).getString1();//部门名
                allTreeNode.salesAmount= rankingBean.getData().get(i).getSumString();//数值---》字符串
                allTreeNode.ranking= rankingBean.getData().get(i).getStandby3();//排名
                allTreeNode.char1= rankingBean.getData().get(i).getChar1();
                allTreelist.add(allTreeNode);
            }
            // treeIdList3 records nodes that were already expanded, so clicking the same node
            // again does not insert its children twice. It is cleared whenever the period or the
            // passenger tab is chosen and whenever the full ranking is rebuilt.
            if (!MyApplication.treeIdList3.contains(itemid)) {
                // The children are handed over in reverse order of the reply. For example, a reply
                // A, B, C is passed to addExtraNode as C, B, A at positionnew.
                Collections.reverse(allTreelist);
                simpleTreeListViewAdapter4.addExtraNode(positionnew, allTreelist);
                allTreeNodesList.addAll(allTreelist);
                MyApplication.treeIdList3.add(itemid);
            }
        }
    }


    /**
     * 切换top10 按钮样式
     */
    private void setViewStyle2(TextView tvPassengerTransport, TextView tvFreightTransport) {
        // The active tab gets blue text on the white3 shape and the other tab gets white text on
        // the white4 shape. Any other value of achievementTopTag leaves both styles unchanged.
        if ("passengerTransport".equals(achievementTopTag)) {
            tvPassengerTransport.setTextColor(this.getResources().getColor(R.color.blues));
            tvPassengerTransport.setBackgroundResource(R.drawable.shape_editext_white3);
            tvFreightTransport.setTextColor(this.getResources().getColor(R.color.white));
            tvFreightTransport.setBackgroundResource(R.drawable.shape_editext_white4);
        } else if ("freightTransport".equals(achievementTopTag)) {
            tvPassengerTransport.setTextColor(this.getResources().getColor(R.color.white));
            tvPassengerTransport.setBackgroundResource(R.drawable.shape_editext_white4);
            tvFreightTransport.setTextColor(this.getResources().getColor(R.color.blues));
            tvFreightTransport.setBackgroundResource(R.drawable.shape_editext_white3);
        }
    }

}
