/*
 * Drives a station home screen: a carousel, an app-icon grid, today's payment figures, a top-10
 * ranking with week/month/year tabs, and two short notice lists. Each load calls requestNet with a
 * key string, and dataSuccess switches on that same key to parse the JSON with Gson and fill the
 * views. initView runs once per activity creation and sets up the date, the app grid,
 * pull-to-refresh and the carousel. initData runs on every onResume, and again on each
 * pull-to-refresh, to reload the ranking, payment data and both notice lists. The notice lists and
 * ranking lists are kept in fields, so later tab clicks and item taps read whatever the latest
 * response left there.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.AdminRankingBean;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.ConversionRankingBean;
import com.pelrario.oc.common.HomepageCommon;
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
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SmartImageView;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NTrainStationHomeFragment extends NBaseFragment implements View.OnClickListener {
    @InjectView(R.id.statistics_title_time)
    TextView statisticsTitleTime;

    /**
     * Today's date from DateUtils, set once in initView and shown underlined in the title.
     */
    private String dateDay;
    @InjectView(R.id.main_gallery)
    SmartImageView mainGallery;
    @InjectView(R.id.newhomepage_swipeRefresh)
    MySwipeRefreshLayout newhomepageSwipeRefresh;
    @InjectView(R.id.main_lin)
    LinearLayout mainLin;
    @InjectView(R.id.tv_admin_week2)
    TextView tvAdminWeek2;
    /**
     * Created in refresh() and replaced with a new instance on every pull-to-refresh.
     */
    private HomepageCommon homepageCommon;
    @InjectView(R.id.tv_admin_month2)
    TextView tvAdminMonth2;
    @InjectView(R.id.tv_admin_year2)
    TextView tvAdminYear2;
    @InjectView(R.id.admin_lv_ranking)
    MyListView adminLvRanking;
    @InjectView(R.id.rental_lat_str)
    TextView rentalLatStr;
    @InjectView(R.id.gathering_lat_str)
    TextView gatheringLatStr;
    @InjectView(R.id.pay_lat_str)
    TextView payLatStr;
    @InjectView(R.id.paid_in_lat_str)
    TextView paidInLatStr;
    @InjectView(R.id.unpaid_lat_str)
    TextView unpaidLatStr;
    @InjectView(R.id.overdue_fine_lat_str)
    TextView overdueFineLatStr;
    @InjectView(R.id.superior_issue_rec)
    RecyclerView superiorIssueRec;
    @InjectView(R.id.cadre_issue_rec)
    RecyclerView cadreIssueRec;
    /**
     * mAdapter1 serves the superior notices and mAdapter2 the own-department notices. Each is
     * created on the first response after the view is created and refilled after that.
     */
    BaseRecycleAdapter mAdapter1;
    /**
     * Nulled in onDestroyView, so the next view builds fresh adapters and attaches them to its new
     * RecyclerViews.
     */
    BaseRecycleAdapter mAdapter2;
    @InjectView(R.id.superior_issue_no)
    ImageView superiorIssueNo;
    @InjectView(R.id.cadre_issue_no)
    ImageView cadreIssueNo;
    @InjectView(R.id.superior_issue_more)
    TextView superiorIssueMore;
    @InjectView(R.id.cadre_issue_more)
    TextView cadreIssueMore;
    @InjectView(R.id.grid_recy)
    RecyclerView gridRecy;
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();
    /**
     * Reassigned by each notice response. The adapters' item-click listeners read these fields at
     * tap time, so a tap always uses the latest list.
     */
    private List<IssueNoticeBean> issueNoticeBeans =new ArrayList<>();
    private List<IssueNoticeBean.LevelNotice> levelNotices =new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_train_station_home_fragment, null);
        // Binds every @InjectView field and the @OnClick handler to this view; nothing that
        // touches a view field may run before this line.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, before the first onResume, so baseActivity and homepageCommon exist
        // before initData's requests go out.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // The week tab is highlighted because the getTop10 response shows the week ranking through
        // setAdapter("1").
        switchBackgroud(tvAdminWeek2, false);
        getTop10();
        paymentData();
        hightLevelList();
        thisLevelList();
    }

    private void initView() {
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // underline.
        statisticsTitleTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        dateDay = DateUtils.getInstance().getToday();
        statisticsTitleTime.setText(dateDay);
        homePageAppList();
        refresh();
    }

    /** 首页app列表 **/
    private void homePageAppList(){
        try {
            JSONObject object = new JSONObject();
            // The third argument must match a case label in dataSuccess character for character,
            // or the response is silently ignored.
            requestNet("https://service.example/app//valueAdded/homePageAppList",object,"https://service.example/app//valueAdded/homePageAppList","NO",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        mainGallery.setRatio(2.33f);
        // colors is not declared in this class.
        newhomepageSwipeRefresh.setColorScheme(colors);
        newhomepageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the getTop10 response stops the spinner, through adminStopRefreshing; the
                // other three responses never end it.
                if (newhomepageSwipeRefresh.isRefreshing()) {
                    try {
                        switchBackgroud(tvAdminWeek2, false);
                        homepageCommon = new HomepageCommon(baseActivity);
                        ToastUtils.showToast(getContext(), "刷新");
                        getTop10();
                        paymentData();
                        hightLevelList();
                        thisLevelList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // baseActivity must be set before any getTop10 response arrives, because
        // adminStopRefreshing posts through it.
        baseActivity = (BaseActivity) getActivity();
        homepageCommon = new HomepageCommon(baseActivity);
        homepageCommon.transferControl(mainGallery, mainLin);
        homepageCommon.carouselFigure("1");
        homepageCommon.create();
    }

    public void adminStopRefreshing() {
        // Posting to the UI thread lets callers on any thread use this. The null check covers a
        // response that arrives after reset has cleared the field.
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != newhomepageSwipeRefresh) {
                    newhomepageSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        mAdapter1 = null;
        mAdapter2 = null;
    }

    /** 财务信息**/
    private void paymentData() {
        // urlAdd is appended only to the request URL. The key stays bare, so the case label in
        // dataSuccess does not depend on the suffix.
        String url = "https://service.example/app/fb/paymentData" + MyApplication.urlAdd;
        try {
            JSONObject object = new JSONObject();
            object.put("type", "today");
            requestNet(url, object, "https://service.example/app/fb/paymentData", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**上级部门发布**/
    private void hightLevelList() {
        try {
            JSONObject object = new JSONObject();
            // Only page 1 is requested, and dataSuccess keeps at most four of the returned
            // notices.
            object.put("pageNo","1");
            requestNet("https://service.example/app/notice/level/hightLevelList", object, "https://service.example/app/notice/level/hightLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**本部门发布**/
    private void thisLevelList() {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNo","1");
            requestNet("https://service.example/app/notice/level/thisLevelList", object, "https://service.example/app/notice/level/thisLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void dataSuccess(JSONObject jb, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jb, url, pageNo, showDialog);
        BaseResult dto;
        switch (url) {
            // This case does no null check of its own before handing jb to getRankingData.
            case "getTop10":
                getRankingData(jb);
                adminStopRefreshing();
                break;
            case "https://service.example/app/fb/paymentData"://财务信息
                // A null body returns early, so the six amount views keep their previous text.
                if (jb == null) return;
                try {
                    String s = jb.toString();
                    Gson gson = new Gson();
                    dto = gson.fromJson(s, new TypeToken<BaseResult<PaymentDataBean>>() {
                    }.getType());
                    if (dto != null && dto.getCode().equals("0") && dto.getData() != null) {
                        PaymentDataBean data = (PaymentDataBean) dto.getData();
                        setHjData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "https://service.example/app/notice/level/hightLevelList"://上级部门发布
                // The list is emptied before the null check. On a null body the method returns and
                // the views keep their old rows. On a parse failure or a non-"0" code, the empty
                // list reaches setHightLevelList and the placeholder image shows.
                issueNoticeBeans =new ArrayList<>();
                if (jb == null) return;
                try {
                    String s = jb.toString();
                    Gson gson = new Gson();
                    dto = gson.fromJson(s, new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                    }.getType());
                    if (dto != null && dto.getCode().equals("0") && dto.getData() != null) {
                        issueNoticeBeans = (List<IssueNoticeBean>) dto.getData();
                        if (issueNoticeBeans.size() > 4) {
                            // subList keeps the first four items as a view of the parsed list. For
                            // example, seven notices become notices 0 to 3.
                            issueNoticeBeans = issueNoticeBeans.subList(0, 4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHightLevelList();
                break;

            case "https://service.example/app/notice/level/thisLevelList"://本部门发布
                // This case follows the same rules as the superior case above: emptied first, a
                // null body leaves the views alone, and at most four notices are kept.
                levelNotices =new ArrayList<>();
                if (jb == null) return;
                try {
                    String s = jb.toString();
                    Gson gson = new Gson();
                    dto = gson.fromJson(s, new TypeToken<BaseResult<List<IssueNoticeBean.LevelNotice>>>() {
                    }.getType());
                    if (dto != null && dto.getCode().equals("0") && dto.getData() != null) {
                        levelNotices = (List<IssueNoticeBean.LevelNotice>) dto.getData();
                        if (levelNotices.size() > 4) {
                            levelNotices = levelNotices.subList(0, 4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setThisLevelList();
                break;

            case "https://service.example/app//valueAdded/homePageAppList":
                if (jb == null) return;
                try {
                    String s = jb.toString();
                    Gson gson = new Gson();
                    BaseResult dto1 = gson.fromJson(s, new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                    }.getType());
                    // Only icons whose appCategory is "1" are kept. For data with categories "1",
                    // "2", "1", the grid shows two icons. A non-"0" code still passes an empty
                    // list on to createCd.
                    if (dto1 != null && dto1.getCode().equals("0")) {
                        appHomeIconBean =new ArrayList<>();
                        if(dto1.getData()!=null&&((List<AppHomeIconBean>)dto1.getData()).size()>0){
                            for (int i = 0; i <((List<AppHomeIconBean>)dto1.getData()).size() ; i++) {
                                if("1".equals((((List<AppHomeIconBean>) dto1.getData()).get(i)).getAppCategory())){
                                    appHomeIconBean.add(((List<AppHomeIconBean>)dto1.getData()).get(i));
                                }
                            }
                        }
                    }
                    // The grid is rebuilt on every response. The click listener indexes
                    // appHomeIconBean at tap time, so positions match the list just passed in.
                    BaseUtils.createCd(gridRecy,getActivity(),appHomeIconBean,new BaseRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            BaseUtils.appHomeClicke(appHomeIconBean.get(position),getActivity());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /** 上级部门发布赋值**/
    private void setHightLevelList(){
        // A response can arrive after onDestroyView, when the views are null; it is dropped here.
        if (superiorIssueRec == null) return;
        // An empty list hides the RecyclerView and shows the placeholder. The "more" link becomes
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        if(issueNoticeBeans.size()<1){
            superiorIssueRec.setVisibility(View.GONE);
            superiorIssueMore.setVisibility(View.INVISIBLE);
            superiorIssueNo.setVisibility(View.VISIBLE);
        }else{
            superiorIssueRec.setVisibility(View.VISIBLE);
            superiorIssueMore.setVisibility(View.VISIBLE);
            superiorIssueNo.setVisibility(View.GONE);
        }
        // The adapter is built once per view and refilled after that. Its click listener reads
        // issueNoticeBeans when tapped, so it follows the reassigned field.
        if (mAdapter1 != null) {
            mAdapter1.clearDates();
            mAdapter1.setDatas(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
            superiorIssueRec.setLayoutManager(linearLayoutManager);
            mAdapter1 = new BaseRecycleAdapter<IssueNoticeBean>(getActivity(), R.layout.n_substation_home_superior_item, issueNoticeBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean bean, int position) {
                    TextView  name= (TextView) holder.getView(R.id.name);
                    // A notice wrapper with no levelNotice shows a blank title and date, and its
                    // priority badge is hidden.
                    name.setText(bean.getLevelNotice()==null?"":StringUtils.nullToString(bean.getLevelNotice().getTitle()).toString());
                    TextView  time= (TextView) holder.getView(R.id.time);
                    time.setText(bean.getLevelNotice()==null?"":DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(bean.getLevelNotice().getCreateDate())));
                    TextView priority= (TextView) holder.getView(R.id.priority);
                    // The priority badge is shown only when priority is exactly the string "1".
                    if(bean.getLevelNotice()==null||bean.getLevelNotice().getPriority()==null||!bean.getLevelNotice().getPriority().equals("1")){
                        priority.setVisibility(View.GONE);
                    }else{
                        priority.setVisibility(View.VISIBLE);
                    }
                    name.setSelected(true);
                }
            };

            mAdapter1.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position indexes the current issueNoticeBeans, the same list the adapter
                    // was last filled with.
                    final IssueNoticeBean bean = issueNoticeBeans.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice",bean.getLevelNotice());
                    // Type 1 marks a superior-department notice and type 2 (below) one from this
                    // department, matching the values onViewClicked passes to the list screen.
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
            });
            superiorIssueRec.setAdapter(mAdapter1);
        }
    }

    /** 本部门发布赋值**/
    private void setThisLevelList(){
        if (cadreIssueRec == null) return;
        if(levelNotices.size()<1){
            cadreIssueRec.setVisibility(View.GONE);
            cadreIssueMore.setVisibility(View.INVISIBLE);
            cadreIssueNo.setVisibility(View.VISIBLE);
        }else{
            cadreIssueRec.setVisibility(View.VISIBLE);
            cadreIssueMore.setVisibility(View.VISIBLE);
            cadreIssueNo.setVisibility(View.GONE);
        }
        // The adapter is refilled in place if it exists. Otherwise it is built once with its
        // layout manager and listener, as for the superior list.
        if (mAdapter2 != null) {
            mAdapter2.clearDates();
            mAdapter2.setDatas(levelNotices);
            mAdapter2.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
            cadreIssueRec.setLayoutManager(linearLayoutManager);
            mAdapter2 = new BaseRecycleAdapter<IssueNoticeBean.LevelNotice>(getActivity(), R.layout.n_substation_home_superior_item, levelNotices) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean.LevelNotice bean, int position) {
                    TextView  name= (TextView) holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(bean.getTitle()).toString());
                    TextView  time= (TextView) holder.getView(R.id.time);
                    time.setText(DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(bean.getCreateDate())));
                    TextView priority= (TextView) holder.getView(R.id.priority);
                    if(bean==null||bean.getPriority()==null||!bean.getPriority().equals("1")){
                        priority.setVisibility(View.GONE);
                    }else{
                        priority.setVisibility(View.VISIBLE);
                    }
                    name.setSelected(true);
                }
            };

            mAdapter2.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View contentView, int position) {
                    final IssueNoticeBean.LevelNotice bean = levelNotices.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    // This list holds LevelNotice items directly, so the bean itself is passed,
                    // whereas the superior list unwraps it with getLevelNotice.
                    intent.putExtra("levelNotice",bean);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
            });
            cadreIssueRec.setAdapter(mAdapter2);
        }
    }

    /** 财务信息赋值**/
    private void setHjData(PaymentDataBean paymentDataBean) {
        // All six amount views are bound and reset together, so checking one of them covers all
        // six.
        if (rentalLatStr == null) return;
        rentalLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getPaymentAmount()));
        gatheringLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getWeixinAmount()));
        payLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getDeductionsAmount()));
        paidInLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getPayAmount()));
        unpaidLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getUnPayAmount()));
        overdueFineLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getLateFeeAmount()));

    }

    /**
     * ButterKnife attaches this to five ids. Each branch first asks RepeatClickUtils.repeatClick
     * and ignores the click when it returns false.
     */
    @OnClick({R.id.superior_issue_more, R.id.cadre_issue_more,R.id.tv_admin_week2, R.id.tv_admin_month2, R.id.tv_admin_year2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.superior_issue_more:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent1.putExtra("type",1);
                intent1.putExtra("title","上级部门发布");
                // The title extra is the label the list screen receives; type 1 selects superior
                // notices.
                getActivity().startActivity(intent1);
                break;
            case R.id.cadre_issue_more:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent2 = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent2.putExtra("type",2);
                intent2.putExtra("title","本部发布");
                getActivity().startActivity(intent2);
                break;
            case R.id.tv_admin_week2://排名 周
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Switching tabs only rebuilds the ranking from the cached lists; no new request
                // is made.
                setAdapter("1");
                switchBackgroud(tvAdminWeek2, false);
                break;
            case R.id.tv_admin_month2:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                setAdapter("2");
                switchBackgroud(tvAdminMonth2, false);
                break;
            case R.id.tv_admin_year2:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                setAdapter("3");
                switchBackgroud(tvAdminYear2, false);
                break;
        }
    }


    /**
     * Required by View.OnClickListener but empty; every click handled by this class goes through
     * onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Resets all three tabs to style3, then gives the passed view the selected drawable. A null
     * view leaves every tab unselected.
     */
    private void switchBackgroud(View view, boolean ifGuild) {
        tvAdminWeek2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        tvAdminMonth2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        tvAdminYear2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        if (null != view) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style));
        }
    }

    /**
     * 获取top10
     */
    private void getTop10() {
        String url = "https://service.example/app/fb/getTop10" + MyApplication.urlAdd;
        // The key "getTop10" is not a URL, unlike the other keys, and it is the case label
        // dataSuccess matches.
        requestNet(url, new JSONObject(), "getTop10", "1", true, false);
    }

    /**
     * These hold the last parsed ranking per period and are read by setAdapter on each tab click;
     * they stay null until the first getTop10 response.
     */
    List<AdminRankingBean.DataBean.MonthBean> monthBeanList;
    List<AdminRankingBean.DataBean.WeekBean> weekBeanList;
    List<AdminRankingBean.DataBean.YearBean> yearBeanList;

    /**
     * 获取排名数据
     *
     * @param jbResult
     */
    public void getRankingData(JSONObject jbResult) {
        // The previous lists are emptied before being replaced by the newly parsed ones.
        if (monthBeanList != null) {
            monthBeanList.clear();
        }
        if (weekBeanList != null) {
            weekBeanList.clear();
        }
        if (yearBeanList != null) {
            yearBeanList.clear();
        }
        String jbResults = jbResult.toString();
        Gson g = new Gson();
        AdminRankingBean adminRankingBean = g.fromJson(jbResults,AdminRankingBean.class);
        AdminRankingBean.DataBean dateBean = adminRankingBean.getData();
        monthBeanList = dateBean.getMonth();
        weekBeanList = dateBean.getWeek();
        yearBeanList = dateBean.getYear();
        // After parsing, the week ranking is shown, matching the tab highlighted in initData and
        // on refresh.
        setAdapter("1");
    }

    /**
     * Builds rows from the first ten entries of the chosen period, with zero-based rank i. For
     * example, 15 weekly entries give 10 rows numbered 0 to 9. A type other than "1", "2" or "3",
     * or an empty period, gives an empty list and so clears the ranking.
     */
    private void setAdapter(String type) {
        List<ConversionRankingBean> list = new ArrayList<ConversionRankingBean>();
        list.clear();
        if (type.equals("1")) {//周
            if (weekBeanList != null && weekBeanList.size() > 0) {
                for (int i = 0; i < weekBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.WeekBean weekBean = weekBeanList.get(i);
                        list.add(new ConversionRankingBean(weekBean.getAgencyName(), weekBean.getOfficeCode(), weekBean.getShouldAmountString(), i));
                    }
                }
            }

        }
        if (type.equals("2")) {//月
            if (monthBeanList != null && monthBeanList.size() > 0) {
                for (int i = 0; i < monthBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.MonthBean monthBean = monthBeanList.get(i);
                        list.add(new ConversionRankingBean(monthBean.getAgencyName(), monthBean.getOfficeCode(), monthBean.getShouldAmountString(), i));
                    }
                }
            }
        }
        if (type.equals("3")) {//年
            if (yearBeanList != null && yearBeanList.size() > 0) {
                for (int i = 0; i < yearBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.YearBean yearBean = yearBeanList.get(i);
                        list.add(new ConversionRankingBean(yearBean.getAgencyName(), yearBean.getOfficeCode(), yearBean.getShouldAmountString(), i));
                    }
                }
            }
        }

        setTopRankingAdapter(list, adminLvRanking);
    }

    /**
     * 排名列表赋值，前三名显示皇冠图标
     *
     * @param list
     * @param mlv
     */
    public void setTopRankingAdapter(List<ConversionRankingBean> list, MyListView mlv) {
        // A new adapter is created on every call, built with the application context rather than
        // the activity.
        CommonAdapter<ConversionRankingBean> adapter = new CommonAdapter<ConversionRankingBean>(MyApplication.mContext,
                list, R.layout.item_admin_subscription_management_ranking) {

            @Override
            public void convert(ViewHolder holder, final ConversionRankingBean item) {
                ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
                TextView tv_ranking = (TextView) holder.getView(R.id.tv_ranking);
                TextView tv_debit_account = (TextView) holder.getView(R.id.tv_debit_account);//帐户
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
                // The tag is read back right after being set, so this branch runs for every row.
                // The number > 2 block below then swaps the crown for a rank number from the
                // fourth row on.
                iv_head.setTag(item.number);
                if (iv_head.getTag().equals(item.number)) {
                    iv_head.setVisibility(View.VISIBLE);
                    tv_ranking.setVisibility(View.GONE);

                    // Ranks 0, 1 and 2 get the first, second and third crown images.
                    switch (item.number) {
                        case 0:
                            iv_head.setImageDrawable(getResources().getDrawable(R.drawable.crown));
                            break;
                        case 1:
                            iv_head.setImageDrawable(getResources().getDrawable(R.drawable.crown_second));
                            break;
                        case 2:
                            iv_head.setImageDrawable(getResources().getDrawable(R.drawable.crown_third));
                            break;
                        default:
                            break;
                    }


                }
                tv_debit_account.setText(item.officeCode);
                tv_name.setText(item.agencyName);
                tv_amount.setText(item.shouldAmountString);
                if (item.number > 2) {
                    iv_head.setVisibility(View.GONE);
                    tv_ranking.setVisibility(View.VISIBLE);
                    // The int addition happens before the string conversion, so number 3 displays
                    // as "4".
                    tv_ranking.setText(item.number + 1 + "");
                }
            }
        };
        mlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Row taps are handled by an empty listener, which replaces any listener set earlier on
        // this list.
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
}
