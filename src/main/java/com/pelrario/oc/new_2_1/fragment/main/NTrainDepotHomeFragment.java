/*
 * Builds a depot home screen with payment totals for today or yesterday, two notice lists, a grid
 * of home icons, a carousel, and a ranking tree whose rows expand by loading lower-level rankings.
 * Every load goes through requestNet with a string key as its third argument, and the same key
 * comes back as the url of dataSuccess. dataSuccess turns that key into a case number, parses the
 * JSON with Gson, and hands the result to a setter that fills the views. Views are bound in
 * onCreateView, initView runs from onActivityCreated, and initData reloads everything except the
 * icon grid on each onResume and on pull to refresh. The fields type, timeType and
 * achievementTopTag hold the current choices and are read when replies arrive; itemid and
 * positionnew carry the tapped ranking row from the tap to its reply, and
 * MyApplication.treeIdList3 records which rows are already expanded.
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
 * Clicks on the bound views are handled by onViewClicked through ButterKnife; the onClick from
 * View.OnClickListener has an empty body.
 */
public class NTrainDepotHomeFragment extends NBaseFragment implements View.OnClickListener {


    /**
     * ButterKnife sets these view fields in onCreateView and sets them back to null in
     * onDestroyView. A late network reply can therefore find them null, which is why the setters
     * check one view before touching the rest.
     */
    @InjectView(R.id.statistics_title_time)
    TextView statisticsTitleTime;//统计标头时间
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
    /**
     * Each hj field pairs with an hj..._str field: the plain one is a label and the _str one shows
     * a formatted amount. setHjData rewrites only the hjPaid and hjNoPaid labels, and it rewrites
     * all seven amount values.
     */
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
    @InjectView(R.id.hj_late)
    TextView hjLate;
    @InjectView(R.id.hj_late_str)
    TextView hjLateStr;
    /**
     * The selected state of realTime and oldTime marks which day the payment block shows. initView
     * and both click cases set exactly one of them selected.
     */
    @InjectView(R.id.real_time)
    Button realTime;
    @InjectView(R.id.old_time)
    Button oldTime;

    /**
     * When the lists are empty, the More links are set INVISIBLE rather than GONE, so they keep
     * their space in the layout.
     */
    @InjectView(R.id.superior_issue_more)
    TextView superiorIssueMore;
    @InjectView(R.id.cadre_issue_more)
    TextView cadreIssueMore;

    @InjectView(R.id.ll_top10)
    LinearLayout llTop10;
    @InjectView(R.id.tv_passengerTransport)
    TextView tvPassengerTransport;//客运业绩的top10
    @InjectView(R.id.tv_freightTransport)
    TextView tvFreightTransport;//货运业绩的top10
    /**
     * Checking this button sets timeType to "week", not to a day value.
     */
    @InjectView(R.id.rb_topDay)
    RadioButton rbTopDay;//统计页的日、周;
    @InjectView(R.id.rb_topMonth)
    RadioButton rbTopMonth;//统计页的月;
    @InjectView(R.id.rb_topYear)
    RadioButton rbTopYear;//统计页的年;
    /**
     * Its check listener in initView changes timeType and reloads the ranking, but only while the
     * passenger tab is active.
     */
    @InjectView(R.id.segmented2)
    SegmentedGroup segmented2;

    /**
     * Holds the ranking tree built by setRankingAdapter and extended by setNextRankingAdapter.
     * initView makes it non-focusable.
     */
    @InjectView(R.id.achievementListView)
    MyListView achievementListView;

    /**
     * BaseUtils.createCd fills it with the category "1" icons from the icon-list reply.
     */
    @InjectView(R.id.grid_recy)
    RecyclerView gridRecy;

    /**
     * layoutTitle and llInConstruction swap with the ranking list when the tab changes: the
     * freight tab hides the title row and the list and shows llInConstruction, and the passenger
     * tab does the reverse.
     */
    @InjectView(R.id.layout_title)
    LinearLayout layoutTitle;
    @InjectView(R.id.ll_inConstruction)
    LinearLayout llInConstruction;

    /**
     * Read from the stored login User in initView. It is sent as officeId for the top-level
     * ranking, while tapped rows send their own id.
     */
    private String selfOfficeId;
    /**
     * Holds the raw rows of the latest top-level ranking reply. setRankingAdapter replaces it on
     * each reply.
     */
    List<RankingBean.DataBean> rankingDataList;

    /**
     * Created in refresh with the hosting activity. It drives the carousel in mainGallery and
     * mainLin.
     */
    private HomepageCommon homepageCommon;
    /**
     * Each adapter is created the first time its list is filled, then reused by swapping data.
     * onDestroyView sets both to null, so a new view gets new adapters attached to its new
     * RecyclerViews.
     */
    BaseRecycleAdapter mAdapter1;
    BaseRecycleAdapter mAdapter2;

    /**
     * Replaced on each successful icon reply. The grid click listener reads it by position when
     * the tap happens.
     */
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();
    /**
     * dataSuccess assigns a new list here on every notice reply instead of changing the old one,
     * and keeps at most four items.
     */
    private List<IssueNoticeBean> issueNoticeBeans = new ArrayList<>();//上级部门发布
    private List<IssueNoticeBean.LevelNotice> levelNotices = new ArrayList<>();//本部门发布
    private User user;

    /**
     * Date text shown in statisticsTitleTime. It is today's date, or the previous day after the
     * yesterday button is tapped.
     */
    private String dateDay;
    /**
     * Either "today" or "yesterday". It is sent with the payment request and read again when the
     * reply arrives, to pick the label and to decide whether to show the figures.
     */
    private String type = "today";//请求参数
    /**
     * Takes "week", "month" or "year". It is sent with both the top-level and the next-level
     * ranking requests.
     */
    private String timeType = "week";//top10的请求参数
    /**
     * Collects the child nodes from a next-level reply. Each row tap clears it before the request
     * is sent.
     */
    private List<AllTreeNode> allTreelist = new ArrayList<>();
    /**
     * Takes "passengerTransport" or "freightTransport". It selects tab styling and decides whether
     * a period change reloads the ranking.
     */
    private String achievementTopTag = "passengerTransport";//业绩的top10，客运top10。
    /**
     * Filled only by a reply to a "yesterday" request. Nothing here clears it, so
     * yesterday's figures are reused for the life of this fragment instance.
     */
    private PaymentDataBean oldPaymentData;//昨日数据

    private List<RankingBean.DataBean> allRankingDataList = new ArrayList<>();
    /**
     * Every node of the current ranking tree. setRankingAdapter clears and refills it, and
     * setNextRankingAdapter appends expanded children to it.
     */
    List<AllTreeNode> allTreeNodesList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_train_depot_home_fragment, null);
        ButterKnife.inject(this, view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    /**
     * initView runs here rather than in onCreateView because it needs both the injected views and
     * the hosting activity, which refresh casts to BaseActivity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Starts four independent requests, and their replies may arrive in any order. The icon list
     * is not reloaded here; only initView requests it.
     */
    private void initData() {
        getHjData();//支付统计数据
        hightLevelList();//上级通知
        thisLevelList();//本部门通知
        requestPerformanceRanking(true);//客运数据
    }

    /**
     * The reply key follows type: "yesterday" uses "yesterdayPaymentData" and "today" uses the URL
     * itself. For example, a yesterday request comes back with that key, dataSuccess maps it back
     * to "yesterday", stores the data in oldPaymentData, and shows it only if type is still
     * "yesterday".
     */
    private void getHjData() {
        String url = "https://oc.example/app/fb/paymentData" + MyApplication.urlAdd;
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            requestNet(url, object, "yesterday".equals(type) ? "yesterdayPaymentData" : "https://oc.example/app/fb/paymentData", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests page 1 of the superior-department notices. dataSuccess keeps only the first four.
     */
    private void hightLevelList() {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNo","1");
            this.requestNet("https://oc.example/app/notice/level/hightLevelList",object,"https://oc.example/app/notice/level/hightLevelList","0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page 1 of this department's notices, with its URL as the key. dataSuccess case 4
     * then trims the reply to four and calls setThisLevelList.
     */
    private void thisLevelList() {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNo","1");
            this.requestNet("https://oc.example/app/notice/level/thisLevelList",object,"https://oc.example/app/notice/level/thisLevelList","0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty image when the list is empty, otherwise the list and its More link. The
     * adapter is built once per view, and later calls swap its data in place.
     */
    private void setHightLevelList(){
        // superiorIssueRec is null once the view is destroyed, so a reply that arrives after that
        // changes nothing.
        if (superiorIssueRec == null) return;
        if(issueNoticeBeans.size()<1){
            superiorIssueRec.setVisibility(View.GONE);
            superiorIssueMore.setVisibility(View.INVISIBLE);
            superiorIssueNo.setVisibility(View.VISIBLE);
        }else {
            superiorIssueRec.setVisibility(View.VISIBLE);
            superiorIssueMore.setVisibility(View.VISIBLE);
            superiorIssueNo.setVisibility(View.GONE);
        }
        // Because dataSuccess replaces issueNoticeBeans with a new list, the existing adapter
        // would still hold the old list. clearDates followed by setDatas hands it the new one.
        if(mAdapter1!=null){
            mAdapter1.clearDates();
            mAdapter1.setDatas(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        }else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            superiorIssueRec.setLayoutManager(manager);
            // The adapter starts with the list object the field holds at this moment. Later
            // replies reach the adapter only through the reuse branch above.
            mAdapter1 = new BaseRecycleAdapter<IssueNoticeBean>(getActivity(), R.layout.n_substation_home_superior_item, issueNoticeBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean issueNoticeBean, int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    // Each item wraps a LevelNotice. A null wrapper shows empty title and date.
                    name.setText(issueNoticeBean.getLevelNotice() == null ? "" : StringUtils.nullToString(issueNoticeBean.getLevelNotice().getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    // createDate is parsed as a full date-time and shown as a date only.
                    time.setText(issueNoticeBean.getLevelNotice() == null ? "" : DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(issueNoticeBean.getLevelNotice().getCreateDate())));
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    // Only a priority of exactly "1" shows the marker. A null or any other value
                    // hides it, which matters because the row view is recycled.
                    if(issueNoticeBean.getLevelNotice()!=null&&issueNoticeBean.getLevelNotice().getPriority()!=null&&issueNoticeBean.getLevelNotice().getPriority().equals("1")){
                        priority.setVisibility(View.VISIBLE);
                    }else {
                        priority.setVisibility(View.GONE);
                    }
                    // Selecting the TextView lets a marquee ellipsize scroll, if the item layout
                    // sets one.
                    name.setSelected(true);
                }
            };
            mAdapter1.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Reads the field at tap time, so the position matches the list the adapter
                    // was last given.
                    IssueNoticeBean issueNoticeBeans1 = issueNoticeBeans.get(position);
                    Intent intent=new Intent(getActivity(), NReleaseDetailsActivity.class);
                    // Sends the nested LevelNotice, not the wrapper, and type 1 to mark it as a
                    // superior-department notice.
                    intent.putExtra("levelNotice",issueNoticeBeans1.getLevelNotice());
                    intent.putExtra("type",1);//点击公告，并传递参数过去
                    startActivity(intent);
                }
            });
            superiorIssueRec.setAdapter(mAdapter1);
        }
    }

    /**
     * Mirrors setHightLevelList for this department's notices. Here each item is a LevelNotice
     * itself, and a tap opens the details screen with type 2.
     */
    private void setThisLevelList(){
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
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            cadreIssueRec.setLayoutManager(manager);
            mAdapter2 = new BaseRecycleAdapter<IssueNoticeBean.LevelNotice>(getActivity(), R.layout.n_substation_home_superior_item, levelNotices) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean.LevelNotice levelNotice, int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(levelNotice.getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    // As in the superior list, the date-time string is reduced to a date for
                    // display.
                    time.setText(DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(levelNotice.getCreateDate())));
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    if(levelNotice!=null&&levelNotice.getPriority()!=null&&levelNotice.getPriority().equals("1")){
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
                    // Reads levelNotices at tap time, so after a swap it matches what is shown.
                    IssueNoticeBean.LevelNotice levelNotice = levelNotices.get(position);
                    Intent intent=new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice",levelNotice);
                    intent.putExtra("type",2);//点击公告，并传递参数过去
                    startActivity(intent);
                }
            });
            cadreIssueRec.setAdapter(mAdapter2);
        }
    }

    /**
     * Sets the start state: today selected, superior list showing its empty image, and the title
     * date set to today. It then loads the icon grid, sets up pull to refresh and the carousel,
     * and attaches the period listener.
     */
    private void initView() {
        realTime.setSelected(true);
        oldTime.setSelected(false);
        superiorIssueRec.setVisibility(View.GONE);
        superiorIssueMore.setVisibility(View.INVISIBLE);
        superiorIssueNo.setVisibility(View.VISIBLE);
        // selfOfficeId comes from the stored login object and must be set before any top-level
        // ranking request, which first happens in onResume.
        user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        selfOfficeId = user.getOfficeId();
        // setFlags replaces every paint flag, so anti-aliasing is set again here along with the
        // underline.
        statisticsTitleTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        dateDay = DateUtils.getInstance().getToday();
        statisticsTitleTime.setText(dateDay);
        // This is the only place the icon list is requested, so the grid is loaded once per view.
        homePageAppList();
        refresh();
        // Each period button sets timeType, clears the expanded ids because the old tree is about
        // to be replaced, and reloads the top-level ranking only while the passenger tab is
        // active.
        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_topDay:
                        timeType = "week";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) {//客运top10
                            requestPerformanceRanking(true);

                        } else if ("freightTransport".equals(achievementTopTag)) { //货运top10
                        }
                        break;
                    case R.id.rb_topMonth:
                        timeType = "month";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) {//客运top10
                            requestPerformanceRanking(true);

                        } else if ("freightTransport".equals(achievementTopTag)) { //货运top10
                        }
                        break;
                    case R.id.rb_topYear:
                        timeType = "year";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) {//客运top10
                            requestPerformanceRanking(true);

                        } else if ("freightTransport".equals(achievementTopTag)) { //货运top10
                        }
                        break;
                }
            }
        });
        // Keeps the ranking list from taking focus away from the root view, which requested focus
        // in onCreateView.
        achievementListView.setFocusable(false);
    }

    /**
     * Sends an empty body. The reply key is the URL itself, and "NO" is passed as the page value.
     */
    private void homePageAppList() {
        JSONObject object = new JSONObject();
        try {
            requestNet("https://oc.example/app//valueAdded/homePageAppList", object, "https://oc.example/app//valueAdded/homePageAppList", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up pull to refresh and the carousel. It also assigns baseActivity, which
     * adminStopRefreshing needs, so this must run before any reply arrives.
     */
    private void refresh() {
        mainGallery.setRatio(2.33f);
        myswipeRefresh.setColorScheme(colors);
        myswipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only when the indicator is actually showing, so a callback without a
                // visible refresh does nothing.
                if (myswipeRefresh.isRefreshing()) {
                    initData();
                }
            }
        });
        baseActivity = (BaseActivity) getActivity();
        homepageCommon = new HomepageCommon(baseActivity);
        // The carousel code gets the gallery and its container before carouselFigure("1") and
        // create are called.
        homepageCommon.transferControl(mainGallery, mainLin);
        homepageCommon.carouselFigure("1");
        homepageCommon.create();
    }

    /**
     * Posts to the UI thread because replies may be handled elsewhere. The null check covers a
     * reply that comes after the view is destroyed.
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

    /**
     * After each request finishes, this also dismisses the progress dialog and stops the
     * pull-to-refresh indicator, whatever the reply was.
     */
    @Override
    protected void closeDismiss(CustomProgressDialog mPd, String url, boolean showDialog) {
        super.closeDismiss(mPd, url, showDialog);
        mPd.dismiss();
        adminStopRefreshing();
    }

    /**
     * ButterKnife.reset nulls the view fields. The adapters are nulled too, while cached data such
     * as oldPaymentData stays for the next view of this instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        mAdapter1 = null;
        mAdapter2 = null;
    }

    /**
     * Works in two steps: the key is mapped to a case number, then the case parses and shows the
     * data. An unknown key gives -1 and matches no case.
     */
    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jsonObject, url, pageNo, showDialog);
        int requestType = -1;
        switch (url) {
            case "https://oc.example/app/fb/paymentData":
            case "yesterdayPaymentData":
                requestType = 0;
                break;
            case "performanceRanking":
                requestType = 1;
                break;
            case "nextPerformanceRanking":
                requestType = 2;
                break;
            case "https://oc.example/app/notice/level/hightLevelList":
                requestType = 3;
                break;
            case "https://oc.example/app/notice/level/thisLevelList":
                requestType = 4;
                break;
            case "https://oc.example/app//valueAdded/homePageAppList":
                requestType = 5;
                break;
        }
        switch (requestType) {
            case 0:
                // A null reply leaves the payment block unchanged.
                if(jsonObject==null){
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Type type1 = new TypeToken<BaseResult<PaymentDataBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    BaseResult<PaymentDataBean> baseResult = gson.fromJson(json, type1);
                    // A code of "0" counts as success. Any other code, or a null data field,
                    // leaves the shown figures and the cache unchanged.
                    if (null != baseResult && baseResult.getCode().equals("0")) {
                        if (null != baseResult.getData()) {
                            // The key tells which day the reply is for. It is shown only if that
                            // day is still selected.
                            String replyType = "yesterdayPaymentData".equals(url) ? "yesterday" : "today";
                            if (replyType.equals("yesterday")) {
                                oldPaymentData = baseResult.getData();
                            }
                            if (this.type.equals(replyType)) {
                                setHjData(baseResult.getData());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The top-level ranking reply rebuilds the whole tree.
            case 1://本级排名
                Log.d("rankingData",jsonObject.toString());
                setRankingAdapter(jsonObject);
                break;
            // The next-level reply adds children under the row tapped last.
            case 2://下级排名
                Log.d("rankingData","next---"+jsonObject.toString());
                setNextRankingAdapter(jsonObject);
                break;
            case 3://上级信息
                // The list is reset before parsing, so a failed code or a parse error shows the
                // empty image. A null reply returns early, and the views stay as they were.
                issueNoticeBeans = new ArrayList<>();
                if(jsonObject==null){
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Type type1 = new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                    }.getType();
                    BaseResult<List<IssueNoticeBean>> baseResult = new Gson().fromJson(json, type1);
                    if (null != baseResult && baseResult.getCode().equals("0")) {
                        if (null != baseResult.getData()) {
                            issueNoticeBeans = baseResult.getData();
                            // For example, seven notices become the first four. subList gives a
                            // view over the parsed list.
                            if(issueNoticeBeans.size()>4){
                                issueNoticeBeans = issueNoticeBeans.subList(0, 4);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHightLevelList();
                // Also stops the refresh indicator, because the notice lists are part of the
                // pull-to-refresh load.
                adminStopRefreshing();
                break;
            case 4://本部门发布
                levelNotices = new ArrayList<>();
                if(jsonObject==null){
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Type type1 = new TypeToken<BaseResult<List<IssueNoticeBean.LevelNotice>>>() {
                    }.getType();
                    BaseResult<List<IssueNoticeBean.LevelNotice>> baseResult = new Gson().fromJson(json, type1);
                    if (null != baseResult && baseResult.getCode().equals("0")) {
                        if (null != baseResult.getData()) {
                            levelNotices = baseResult.getData();
                            if(levelNotices.size()>4){
                               levelNotices = levelNotices.subList(0, 4);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setThisLevelList();
                adminStopRefreshing();
                break;
            case 5:
                if(jsonObject==null){
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Type type1 = new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                    }.getType();
                    BaseResult<List<AppHomeIconBean>> baseResult = new Gson().fromJson(json, type1);
                    if (null != baseResult && baseResult.getCode().equals("0")) {
                        // The list is rebuilt only on code "0". On any other code the earlier list
                        // stays, and the grid is built again from it.
                        appHomeIconBean = new ArrayList<>();
                        if (null != baseResult.getData() && baseResult.getData().size() > 0) {
                            for (int i = 0; i < baseResult.getData().size(); i++) {
                                // Only category "1" icons go to the home grid. Icons with a null
                                // category are skipped.
                                if ("1".equals(baseResult.getData().get(i).getAppCategory())) {
                                    appHomeIconBean.add(baseResult.getData().get(i));
                                }
                            }
                        }
                    }
                    // Called even when the code is not "0". The click listener reads
                    // appHomeIconBean by position at tap time.
                    BaseUtils.createCd(gridRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // A tap opens the icon's target only if the office authentication
                            // check at level 2 passes.
                            if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                                return;
                            } else {
                                BaseUtils.appHomeClicke(appHomeIconBean.get(position), getActivity());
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
     * The day prefix comes from the field this.type; the local variable named type only holds the
     * label text. Callers pass data only for the day currently selected, so label and figures
     * match.
     */
    private void setHjData(PaymentDataBean data) {
        // All view fields are nulled together by ButterKnife.reset, so checking this one view is
        // enough.
        if (hjImportStr == null) return;
        hjImportStr.setText(MoneyUtils.moneyTOdouhao2(data.getPaymentAmount()));
        hjWecatStr.setText(MoneyUtils.moneyTOdouhao2(data.getWeixinAmount()));
        hjBankStr.setText(MoneyUtils.moneyTOdouhao2(data.getDeductionsAmount()));
        hjBankEnterpriseStr.setText(MoneyUtils.moneyTOdouhao2(data.getCiticAmount()));
        String type = "今日";
        if (this.type.equals("yesterday")) {
            type = "当日";
        }
        hjPaid.setText(type + "已缴");
        hjNoPaid.setText(type + "未缴");

        hjPaidStr.setText(MoneyUtils.moneyTOdouhao2(data.getPayAmount()));
        hjNoPaidStr.setText(MoneyUtils.moneyTOdouhao2(data.getUnPayAmount()));
        hjLateStr.setText(MoneyUtils.moneyTOdouhao2(data.getLateFeeAmount()));
    }

    /**
     * Runs after onActivityCreated, so initView has already read the user and set up the views.
     * Each return to this screen reloads payments, both notice lists and the ranking.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each case first checks RepeatClickUtils.repeatClick and ignores the tap when it returns
     * false.
     */
    @OnClick({R.id.superior_issue_more, R.id.cadre_issue_more, R.id.tv_passengerTransport, R.id.tv_freightTransport,
            R.id.old_time, R.id.real_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.old_time:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Yesterday's figures come from oldPaymentData when present, so only the first tap
                // on this button sends a request.
                type = "yesterday";
                realTime.setSelected(false);
                oldTime.setSelected(true);
                dateDay = DateUtils.getOldDate(-1);
                statisticsTitleTime.setText(dateDay);
                if (oldPaymentData == null) {
                    getHjData();
                } else {
                    setHjData(oldPaymentData);
                }
                break;
            case R.id.real_time:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Today is always fetched again, so its figures are current on each tap.
                type = "today";
                realTime.setSelected(true);
                oldTime.setSelected(false);
                dateDay = DateUtils.getInstance().getToday();
                statisticsTitleTime.setText(dateDay);
                getHjData();
                break;
            case R.id.superior_issue_more:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Opens the full list screen with type 1 for superior-department notices;
                // cadre_issue_more below uses type 2.
                Intent intent1=new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent1.putExtra("type",1);
                intent1.putExtra("title","上级部门发布");
                getActivity().startActivity(intent1);
                break;
            case R.id.cadre_issue_more:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent2=new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent2.putExtra("type",2);
                intent2.putExtra("title","本部发布");
                getActivity().startActivity(intent2);
                break;
            case R.id.tv_passengerTransport:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The passenger tab is disabled while active so it cannot be tapped again, and the
                // freight case turns it back on. Switching to it resets the period to week and
                // clears the expanded ids before loading.
                tvPassengerTransport.setEnabled(false);
                achievementTopTag = "passengerTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                layoutTitle.setVisibility(View.VISIBLE);
                segmented2.setVisibility(View.VISIBLE);
                MyApplication.treeIdList3.clear();
                rbTopDay.setChecked(true);
                timeType="week";
                requestPerformanceRanking(true);
                llInConstruction.setVisibility(View.GONE);
                achievementListView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_freightTransport:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The freight tab loads nothing. It only swaps the list area for llInConstruction.
                tvPassengerTransport.setEnabled(true);
                achievementTopTag = "freightTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                layoutTitle.setVisibility(View.GONE);
                segmented2.setVisibility(View.GONE);
                llInConstruction.setVisibility(View.VISIBLE);
                achievementListView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requests the ranking for the user's own office with the current timeType. The key
     * "performanceRanking" routes the reply to setRankingAdapter, and isDiolog controls the
     * progress dialog.
     */
    private void requestPerformanceRanking(boolean isDiolog) {
        String url = "https://oc.example/app/fb/performanceRanking";
        JSONObject object = new JSONObject();
        try {
            object.put("officeId", selfOfficeId);
            object.put("timeType", timeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(url, object, "performanceRanking", "1", isDiolog, false);
    }

    /**
     * Rebuilt from allTreeNodesList on each top-level reply and handed to the tree adapter.
     */
    private List<TreeBean> trainOwnershipList;//火车所有权的list
    /**
     * itemid and positionnew hold the id and list position of the row tapped last.
     * setNextRankingAdapter reads them when the reply comes, so the reply is attached under
     * whichever row was tapped most recently.
     */
    private SimpleTreeListViewAdapter4 simpleTreeListViewAdapter4 = null;
    private String itemid;
    private int positionnew;

    /**
     * 下级排名
     * @param id
     */
    private void getNextLevel(final String id){
        String url = "https://oc.example/app/fb/performanceRanking";
        JSONObject object = new JSONObject();
        try {
            object.put("officeId", id);
            object.put("timeType", timeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(url, object, "nextPerformanceRanking", "1", true, false);
    }

    /**
     * Maps each ranking row to an AllTreeNode: standby1 becomes id, standby2 parentId, string1
     * officeName, sumString salesAmount, standby3 ranking, and char1 is copied. It then turns each
     * node into a TreeBean with numeric ids for the tree adapter.
     */
    private void setRankingAdapter(JSONObject jsonObject){
        allTreeNodesList.clear();
        // A reply without a data list leaves allTreeNodesList empty, and the list on screen is
        // then emptied.
        RankingBean data = new Gson().fromJson(jsonObject.toString(), RankingBean.class);
        rankingDataList=data.getData();
        AllTreeNode allTreeNodenn;
        if (rankingDataList != null && rankingDataList.size() > 0) {
            for(int i =0;i<rankingDataList.size();i++){

                allTreeNodenn=new AllTreeNode();
                allTreeNodenn.id= data.getData().get(i).getStandby1();
                allTreeNodenn.parentId= data.getData().get(i).getStandby2();
                allTreeNodenn.officeName= data.getData().get(i).getString1();
                allTreeNodenn.salesAmount= data.getData().get(i).getSumString();
                allTreeNodenn.ranking= data.getData().get(i).getStandby3();
                allTreeNodenn.char1= data.getData().get(i).getChar1();
                allTreeNodesList.add(allTreeNodenn);

            }
        }

        trainOwnershipList = new ArrayList<TreeBean>();
        trainOwnershipList.clear();
        if (allTreeNodesList != null && allTreeNodesList.size() > 0) {
            for(int i =0;i<allTreeNodesList.size();i++){
                AllTreeNode treeStand = allTreeNodesList.get(i);
                // Rows with char1 "3" keep their own parentId. All other rows get one fixed
                // parentId, so they all share the same parent value in the tree.
                if("3".equals(treeStand.char1)){
                    if(!"3".equals(treeStand.char1)){
                        trainOwnershipList.add(new TreeBean(Long.parseLong(treeStand.id.substring(0, 15), 16), Long.parseLong(treeStand.parentId), treeStand.officeName, treeStand));
                    }else {
                        // A "3" row is added only when both id and parentId are longer than 16
                        // characters. Each of them becomes the number read from its first 15
                        // characters as hexadecimal; 15 hex digits need 60 bits and fit in a long.
                        // Shorter rows are dropped.
                        if(treeStand.id.length()>16&&treeStand.parentId.length()>16){
                            trainOwnershipList.add(new TreeBean(Long.parseLong(treeStand.id.substring(0, 15), 16), Long.parseLong(treeStand.parentId.substring(0, 15), 16), treeStand.officeName, treeStand));
                        }
                    }
                    Log.e("yyyyy", "id>>>>>>>" + treeStand.id + "--------parentId>>>>>" + treeStand.parentId + "\n");
                }else {
                    treeStand.parentId="2324323232131312a";//如果不是最上级，那么顶级的parentid是 任意的16进制字符
                    // An id of exactly "1" is read as decimal 1. Any other id is read from its
                    // first 15 characters as hexadecimal.
                    trainOwnershipList.add(new TreeBean(treeStand.id.equals("1") ? Long.parseLong(treeStand.id) : Long.parseLong(treeStand.id.substring(0, 15), 16), Long.parseLong(treeStand.parentId.substring(0, 15), 16), treeStand.officeName, treeStand));
                }
            }
            try {
                // The tree is rebuilt from scratch, so no row counts as expanded any more.
                MyApplication.treeIdList3.clear();
                // The adapter constructor can throw IllegalAccessException, which is caught and
                // printed, leaving the list as it was.
                simpleTreeListViewAdapter4 = new SimpleTreeListViewAdapter4(achievementListView, MyApplication.mContext, trainOwnershipList, 0);
                achievementListView.setAdapter(simpleTreeListViewAdapter4);
                simpleTreeListViewAdapter4.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                    @Override
                    public void onClick(Node node, int position) {
                        // Records the row and clears allTreelist before any request, so the reply
                        // fills an empty list and is placed under this row.
                        itemid = node.getAllTreeNode().id;
                        allTreelist.clear();
                        positionnew=position;
                        node.isLeaf();
                        // Rows with char1 "3" are neither selected nor expanded. Other rows are
                        // highlighted using the same id conversion as the tree build, then their
                        // next level is requested.
                        if (!"3".equals(node.getAllTreeNode().char1)) {
                            simpleTreeListViewAdapter4.setSelectedItem(position, node.getAllTreeNode().id.equals("1") ? Long.parseLong(node.getAllTreeNode().id) : Long.parseLong(node.getAllTreeNode().id.substring(0, 15), 16));
                            simpleTreeListViewAdapter4.notifyDataSetChanged();
                        }
                        if (!"3".equals(node.getAllTreeNode().char1)) {
                            //下级排名。
                            getNextLevel(node.getAllTreeNode().id);
                        }
                    }
                });
                simpleTreeListViewAdapter4.notifyDataSetChanged();

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // With no rows, the adapter is removed, so the list shows nothing instead of an old
            // tree.
            achievementListView.setAdapter(null);
        }
    }

    //获取下级的数据，并向原有数据下添加数据
    private void setNextRankingAdapter(JSONObject jsonObject){
        RankingBean data = new Gson().fromJson(jsonObject.toString(), RankingBean.class);
        List<RankingBean.DataBean> dataBeans = data.getData();
        AllTreeNode allTreeNodenn;
        if (dataBeans != null && dataBeans.size() > 0) {
            for(int i =0;i<dataBeans.size();i++){

                allTreeNodenn=new AllTreeNode();
                allTreeNodenn.id= data.getData().get(i).getStandby1();
                allTreeNodenn.parentId= data.getData().get(i).getStandby2();
                allTreeNodenn.officeName= data.getData().get(i).getString1();
                allTreeNodenn.salesAmount= data.getData().get(i).getSumString();
                allTreeNodenn.ranking= data.getData().get(i).getStandby3();
                allTreeNodenn.char1= data.getData().get(i).getChar1();
                allTreelist.add(allTreeNodenn);
            }
            // treeIdList3 holds the ids already expanded. A repeat click on the same row fetches
            // again but inserts nothing. The set is cleared on every period or tab change and
            // whenever the full ranking is rebuilt.
            if (!MyApplication.treeIdList3.contains(itemid)) {
                Collections.reverse(allTreelist);//给list集合反转一下
                simpleTreeListViewAdapter4.addExtraNode(positionnew, allTreelist);
                // The whole-tree list grows with each expansion until the next top-level rebuild
                // clears it.
                allTreeNodesList.addAll(allTreelist);
                MyApplication.treeIdList3.add(itemid);//判断这个id是否已经添加过了，以免重复添加。
            }
        }
    }

    /**
     * The active tab gets blue text on the white3 background and the other tab white text on the
     * white4 background. Any other tag value leaves both unchanged.
     */
    private void setViewStyle2(TextView tv_passengerTransport, TextView tv_freightTransport) {
        if ("passengerTransport".equals(achievementTopTag)) {
            tv_passengerTransport.setTextColor(getResources().getColor(R.color.blues));
            tv_passengerTransport.setBackgroundResource(R.drawable.shape_editext_white3);
            tv_freightTransport.setTextColor(getResources().getColor(R.color.white));
            tv_freightTransport.setBackgroundResource(R.drawable.shape_editext_white4);
        } else if ("freightTransport".equals(achievementTopTag)) {
            tv_passengerTransport.setTextColor(getResources().getColor(R.color.white));
            tv_passengerTransport.setBackgroundResource(R.drawable.shape_editext_white4);
            tv_freightTransport.setTextColor(getResources().getColor(R.color.blues));
            tv_freightTransport.setBackgroundResource(R.drawable.shape_editext_white3);
        }
    }
}
