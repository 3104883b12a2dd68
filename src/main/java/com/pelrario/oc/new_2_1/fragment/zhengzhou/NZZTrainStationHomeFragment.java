/*
 * Runs a home screen made of a banner gallery, a top-ten ranking with week, month and year tabs,
 * one day's payment totals, two short notice lists and a grid of app shortcuts. Each section sends
 * its own request through requestNet, and each reply comes back into dataSuccess. dataSuccess
 * picks a handler by the key string, parses the JSON with Gson and fills the matching views.
 * initView runs once after the activity is created, initData runs then and again each time the
 * fragment is shown, and pull-to-refresh repeats most requests. The notice lists keep one adapter
 * per view, dropped with the views in onDestroyView.
 */
package com.pelrario.oc.new_2_1.fragment.zhengzhou;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.SmartImageView;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NZZTrainStationHomeFragment extends NBaseFragment implements View.OnClickListener{

    @InjectView(R.id.statistics_title_time)
    TextView statisticsTitleTime;
    @InjectView(R.id.main_gallery)
    SmartImageView mainGallery;//轮播图
    @InjectView(R.id.newhomepage_swipeRefresh)
    MySwipeRefreshLayout newhomepageSwipeRefresh;
    @InjectView(R.id.main_lin)
    LinearLayout mainLin;
    @InjectView(R.id.tv_admin_week2)
    TextView tvAdminWeek2;
    @InjectView(R.id.tv_admin_month2)
    TextView tvAdminMonth2;
    @InjectView(R.id.tv_admin_year2)
    TextView tvAdminYear2;
    @InjectView(R.id.admin_lv_ranking)
    MyListView adminLvRanking;//top10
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
    @InjectView(R.id.superior_issue_no)
    ImageView superiorIssueNo;//上级无
    @InjectView(R.id.cadre_issue_no)
    ImageView cadreIssueNo;//本级无

    @InjectView(R.id.superior_issue_more)
    TextView superiorIssueMore;
    @InjectView(R.id.cadre_issue_more)
    TextView cadreIssueMore;


    @InjectView(R.id.grid_recy)
    RecyclerView gridRecy;

    /**
     * Created in refresh, where it receives the gallery and mainLin. Each pull-to-refresh replaces
     * it with a fresh instance.
     */
    private HomepageCommon homepageCommon;
    /**
     * Today's date string from DateUtils, shown in the underlined title.
     */
    private String dateDay;

    /**
     * The three ranking periods from the last getTop10 reply. setAdapter reads one of them by
     * period code, and they stay null until the first reply arrives.
     */
    List<AdminRankingBean.DataBean.WeekBean> weekBeanList;
    List<AdminRankingBean.DataBean.MonthBean> monthBeanList;
    List<AdminRankingBean.DataBean.YearBean> yearBeanList;
    /**
     * Holds only shortcut entries whose appCategory is "1". The grid's click listener indexes this
     * list by position, so it must be the same list handed to createCd.
     */
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();
    /**
     * After a reply is handled, each of these holds at most four notices. Each is also the list
     * its adapter's click listener reads by position.
     */
    private List<IssueNoticeBean> issueNoticeBeans = new ArrayList<>();
    private List<IssueNoticeBean.LevelNotice> levelNotices = new ArrayList<>();
    /**
     * Null until the first matching reply, and null again after onDestroyView. setHightLevelList
     * and setThisLevelList use that null to decide whether to build a new adapter or refill the
     * existing one.
     */
    BaseRecycleAdapter<IssueNoticeBean> mAdapter1;
    BaseRecycleAdapter<IssueNoticeBean.LevelNotice> mAdapter2;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container. ButterKnife.inject then fills every @InjectView
        // field and registers the @OnClick handler, so no view field may be read before this call
        // returns.
        View view = inflater.inflate(R.layout.n_zz_train_station_home_fragment, null);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first because it assigns baseActivity, which adminStopRefreshing calls on
        // once replies arrive.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the ranking, payment and both notice sections whenever the fragment becomes
        // visible again. Hiding it triggers nothing.
        if(!hidden){
            initData();
        }
    }

    /**
     * The week tab is highlighted before the ranking is requested, because getRankingData always
     * shows the week list. The four requests are independent, and each reply is handled on its own
     * in dataSuccess.
     */
    private void initData() {
        switchBackgroud(tvAdminWeek2, false);
        getTop10();
        paymentData();
        hightLevelList();
        thisLevelList();
    }

    private void initView() {
        // setFlags replaces the paint's previous flags rather than adding to them, so underline
        // and anti-aliasing end up as the only flags.
        statisticsTitleTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        dateDay = DateUtils.getInstance().getToday();
        statisticsTitleTime.setText(dateDay);
        // The app grid is loaded only here and not in initData, so it is fetched once per view
        // rather than each time the fragment is shown again.
        homePageAppList();
        refresh();
    }

    private void homePageAppList() {
        String url = "https://api.example/app//valueAdded/homePageAppList";
        JSONObject jsonObject = new JSONObject();
        try {
            // The address doubles as the reply key, which is what the last case in dataSuccess
            // matches.
            requestNet(url,jsonObject,url,"0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        mainGallery.setRatio(2.33f);
        newhomepageSwipeRefresh.setColorScheme(colors);
        newhomepageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work runs only while the spinner is actually showing.
                if (newhomepageSwipeRefresh.isRefreshing()) {

                    try {
                        // Refresh repeats the ranking, payment and this-level requests, but not
                        // the superior notices or the app grid. The new HomepageCommon gets none
                        // of the setup calls made below. Any exception is printed and swallowed,
                        // and the spinner is then left to adminStopRefreshing.
                        switchBackgroud(tvAdminWeek2, false);
                        homepageCommon = new HomepageCommon(baseActivity);
                        ToastUtils.showToast(getContext(), "刷新");
                        getTop10();
                        paymentData();
                        thisLevelList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });



        // This runs right after the listener is registered, so baseActivity is set before any
        // onRefresh builds a HomepageCommon from it. transferControl, carouselFigure and create
        // are called in this order on one instance.
        baseActivity = (BaseActivity) getActivity();
        homepageCommon = new HomepageCommon(baseActivity);
        homepageCommon.transferControl(mainGallery, mainLin);
        homepageCommon.carouselFigure("1");
        homepageCommon.create();
    }


    /**
     * 停止刷新
     */
    public void adminStopRefreshing() {
        // Posted to the UI thread because dataSuccess and closeDismiss both reach it. The null
        // check covers replies that land after onDestroyView has reset the injected fields.
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newhomepageSwipeRefresh != null) {
                    newhomepageSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected fields. Nulling the adapters as well makes the next view build
        // fresh adapters for its new RecyclerViews, instead of refilling adapters attached to the
        // old ones.
        ButterKnife.reset(this);
        mAdapter1 = null;
        mAdapter2 = null;
    }

    private void paymentData() {
        // MyApplication.urlAdd is appended only to the request address. The key given to
        // requestNet is the bare address, which is what dataSuccess matches, so adding the suffix
        // to the key would leave the reply unhandled.
        String url = "https://api.example/app/fb/paymentData" + MyApplication.urlAdd;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "today");
            requestNet(url,jsonObject, "https://api.example/app/fb/paymentData","0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hightLevelList() {
        {
            String url = "https://api.example/app/notice/level/hightLevelList";
            try {
                JSONObject jsonObject = new JSONObject();
                // Only the first page is requested, and dataSuccess keeps at most four of its
                // items.
                jsonObject.put("pageNo", "1");
                requestNet(url,jsonObject, url,"0",true,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void thisLevelList() {
        {
            String url = "https://api.example/app/notice/level/thisLevelList";
            try {
                JSONObject jsonObject = new JSONObject();
                // Same request shape as hightLevelList, using its own address as the reply key.
                jsonObject.put("pageNo", "1");
                requestNet(url,jsonObject, url,"0",true,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(data, url, pageNo, showDialog);

        // The first switch maps the key to a small code, and the second dispatches on that code.
        // An unknown key leaves type at -1, so the reply is ignored.
        int type = -1;
        switch (url){//接口判别
            case "getTop10"://排行榜
                type = 0;
                break;
            case "https://api.example/app/fb/paymentData"://今日缴款统计
                type = 1;
                break;
            case "https://api.example/app/notice/level/hightLevelList":
                type =2;
                break;
            case "https://api.example/app/notice/level/thisLevelList":
                type =3;
                break;
            case "https://api.example/app//valueAdded/homePageAppList":
                type = 4;
        }

        switch (type){//数据成功返回处理
            case 0:
                // Fills the ranking list and then stops the refresh spinner.
                getRankingData(data);
                adminStopRefreshing();
                break;
            case 1:
                // A null reply returns before any view changes, so the totals keep their previous
                // text.
                if (data == null) return;
                try {
                    String paymentDataData = data.toString();
                    Gson gson = new Gson();
                    BaseResult<PaymentDataBean> dataDataResult =
                            gson.fromJson(paymentDataData, new TypeToken<BaseResult<PaymentDataBean>>() {
                            }.getType());
                    // Totals are shown only when code is "0" and data is present. Any other code,
                    // or a parse exception, leaves the six views unchanged.
                    if (dataDataResult != null && dataDataResult.getCode().equals("0") && dataDataResult.getData() != null) {
                        setHjData(dataDataResult.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The list is reset before parsing, so a failed parse or a non-"0" code still
                // reaches setHightLevelList with an empty list, which shows the empty-state image.
                // Only a null reply returns early without touching the views.
                issueNoticeBeans = new ArrayList<>();
                if (data == null) return;
                try {
                    String hightLevelListMsg = data.toString();
                    Gson gson = new Gson();
                    BaseResult<List<IssueNoticeBean>> dataDataResult =
                            gson.fromJson(hightLevelListMsg, new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                            }.getType());
                    if (dataDataResult != null && dataDataResult.getCode().equals("0") && dataDataResult.getData() != null) {
                        issueNoticeBeans = dataDataResult.getData();
                        // Keeps the first four: a reply with 7 notices leaves items 0 to 3.
                        // subList returns a view backed by the parsed list.
                        if (issueNoticeBeans.size() > 4) {
                            issueNoticeBeans = issueNoticeBeans.subList(0, 4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHightLevelList();
                break;
            case 3:
                // Same flow as case 2, for this department's own notices: reset, parse, cap at
                // four, then setThisLevelList.
                levelNotices = new ArrayList<>();
                if (data == null) return;
                try {
                    String hightLevelListMsg = data.toString();
                    Gson gson = new Gson();
                    BaseResult<List<IssueNoticeBean.LevelNotice>> dataDataResult =
                            gson.fromJson(hightLevelListMsg, new TypeToken<BaseResult<List<IssueNoticeBean.LevelNotice>>>() {
                            }.getType());
                    if (dataDataResult != null && dataDataResult.getCode().equals("0") && dataDataResult.getData() != null) {
                        levelNotices = dataDataResult.getData();
                        if (levelNotices.size() > 4) {
                            levelNotices = levelNotices.subList(0, 4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setThisLevelList();
                break;
            case 4:
                if (data == null) return;
                try {
                    String appListJson = data.toString();
                    Gson gson = new Gson();
                    BaseResult<List<AppHomeIconBean>> baseResult =
                            gson.fromJson(appListJson, new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                            }.getType());
                    // appHomeIconBean is replaced only when the code is "0". Otherwise createCd
                    // below rebuilds the grid from the entries kept from an earlier reply.
                    if (baseResult!= null&& baseResult.getCode().equals("0")) {
                        appHomeIconBean = new ArrayList<>();
                        if(baseResult.getData()!= null && baseResult.getData().size()>0){
                            for(int i=0 ;i < baseResult.getData().size() ; i++){
                                // Only entries with appCategory "1" go into the grid; for example,
                                // 6 entries of which 2 have category "1" give a two-item grid. An
                                // entry with a null appCategory throws, and the catch below then
                                // skips createCd.
                                if(baseResult.getData().get(i).getAppCategory().equals("1")){
                                    appHomeIconBean.add(baseResult.getData().get(i));
                                }
                            }
                        }
                    }
                    //创建流程标签群组
                    BaseUtils.createCd(gridRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            // Each tap first passes the same permission check, with argument 2, as
                            // the "more" links. A false result ignores the tap.
                            if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                                return;
                            }
                            AppHomeIconBean bean = appHomeIconBean.get(position);
                            BaseUtils.appHomeClicke(bean,getActivity());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void closeDismiss(CustomProgressDialog progressDialog, String url, boolean showDialog) {
        super.closeDismiss(progressDialog, url, showDialog);
        // Every closeDismiss call also stops the pull-to-refresh spinner, so replies other than
        // the ranking one still end a refresh.
        adminStopRefreshing();
    }

    /**
     * 上级部门发布
     */
    private void setHightLevelList(){
        // The field is null once onDestroyView has run, so a late reply returns without touching
        // any view.
        if (superiorIssueRec == null) return;
        // An empty list hides the list and the "more" link and shows the empty-state image.
        // INVISIBLE keeps the link's space in the layout, while GONE removes the list's.
        if(issueNoticeBeans.size()<1){
            superiorIssueRec.setVisibility(View.GONE);
            superiorIssueMore.setVisibility(View.INVISIBLE);
            superiorIssueNo.setVisibility(View.VISIBLE);
        }else{
            superiorIssueRec.setVisibility(View.VISIBLE);
            superiorIssueMore.setVisibility(View.VISIBLE);
            superiorIssueNo.setVisibility(View.GONE);
        }
        // The adapter is created once per view, and later responses only swap its data. The click
        // listener must therefore read the same list that was passed to setDatas.
        if(mAdapter1!=null){
            mAdapter1.clearDates();
            mAdapter1.setDatas(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        }else{
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            //设置为垂直布局，这也是默认的
            manager.setOrientation(OrientationHelper.VERTICAL);
            //设置布局管理器
            superiorIssueRec.setLayoutManager(manager);
            mAdapter1 = new BaseRecycleAdapter<IssueNoticeBean>(getActivity(),R.layout.n_substation_home_superior_item,issueNoticeBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean issueNoticeBean,int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    // Each superior item wraps a LevelNotice that may be null. A null one shows a
                    // blank title and date and hides the priority badge.
                    name.setText(issueNoticeBean.getLevelNotice() == null ? "":StringUtils.nullToString(issueNoticeBean.getLevelNotice().getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    time.setText(issueNoticeBean.getLevelNotice() == null?"":DateUtils
                            .dateToStrYMD(DateUtils.strToDateYMDHMS(issueNoticeBean.getLevelNotice().getCreateDate())));
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    // The badge shows only when priority is exactly "1".
                    if(issueNoticeBean.getLevelNotice() != null
                            && issueNoticeBean.getLevelNotice().getPriority() != null
                            && issueNoticeBean.getLevelNotice().getPriority().equals("1")){
                        priority.setVisibility(View.VISIBLE);
                    }else {
                        priority.setVisibility(View.GONE);
                    }
                    name.setSelected(true);
                }
            };
            mAdapter1.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    IssueNoticeBean bean = issueNoticeBeans.get(position);
                    Intent hightIntent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    // Superior items pass the inner LevelNotice with type 1, and this-level items
                    // pass the notice itself with type 2. The details screen therefore always
                    // receives a LevelNotice under the same extra name.
                    hightIntent.putExtra("levelNotice", bean.getLevelNotice());
                    hightIntent.putExtra("type", 1);
                    startActivity(hightIntent);
                }
            });
            superiorIssueRec.setAdapter(mAdapter1);
        }

    }

    /**
     * 本级发布
     */
    private void setThisLevelList(){
        // Same guard and visibility rules as setHightLevelList, applied to this department's
        // views.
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
        // Refills the adapter built on the first reply, so its click listener keeps reading
        // levelNotices by position.
        if(mAdapter2!=null){
            mAdapter2.clearDates();
            mAdapter2.setDatas(levelNotices);
            mAdapter2.notifyDataSetChanged();
        }else{
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            //设置为垂直布局，这也是默认的
            manager.setOrientation(OrientationHelper.VERTICAL);
            //设置布局管理器
            cadreIssueRec.setLayoutManager(manager);
            mAdapter2 = new BaseRecycleAdapter<IssueNoticeBean.LevelNotice>(getActivity(),R.layout.n_substation_home_superior_item,levelNotices) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean.LevelNotice levelNotice,int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    // These items are LevelNotice objects themselves, so title and date are read
                    // without the wrapper null check used for the superior list.
                    name.setText(StringUtils.nullToString(levelNotice.getTitle()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    time.setText(DateUtils
                            .dateToStrYMD(DateUtils.strToDateYMDHMS(levelNotice.getCreateDate())));
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    if(levelNotice != null
                            && levelNotice.getPriority() != null
                            && levelNotice.getPriority().equals("1")){
                        priority.setVisibility(View.VISIBLE);
                    }else {
                        priority.setVisibility(View.GONE);
                    }
                    name.setSelected(true);
                }
            };
            mAdapter2.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    IssueNoticeBean.LevelNotice bean = levelNotices.get(position);
                    Intent hightIntent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    hightIntent.putExtra("levelNotice", bean);
                    hightIntent.putExtra("type", 2);
                    startActivity(hightIntent);
                }
            });
            cadreIssueRec.setAdapter(mAdapter2);
        }

    }




    private void setHjData(PaymentDataBean paymentDataBean){
        // Returns if a reply arrives after the views were reset. Each amount goes through
        // MoneyUtils.moneyTOdouhao2 before display.
        if (rentalLatStr == null) return;
        rentalLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getPaymentAmount()));//收租金额
        gatheringLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getWeixinAmount()));//微信
        payLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getDeductionsAmount()));//代扣
        paidInLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getPayAmount()));//实收
        unpaidLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getUnPayAmount()));//欠款
        overdueFineLatStr.setText(MoneyUtils.moneyTOdouhao2(paymentDataBean.getLateFeeAmount()));//滞纳金
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.tv_admin_week2, R.id.tv_admin_month2, R.id.tv_admin_year2,R.id.superior_issue_more,R.id.cadre_issue_more})
    public void onViewClicked(View view) {
        // The three tabs rebuild the ranking from the stored lists for period "1", "2" or "3"
        // (week, month, year) without a new request, then move the highlight. Both "more" links
        // check permission with argument 2, then open the list screen with type 1 for superior and
        // 2 for this level.
        switch (view.getId()) {
            case R.id.tv_admin_week2:
                setAdapter("1");
                switchBackgroud(tvAdminWeek2, false);
                break;
            case R.id.tv_admin_month2:
                setAdapter("2");
                switchBackgroud(tvAdminMonth2, false);
                break;
            case R.id.tv_admin_year2:
                setAdapter("3");
                switchBackgroud(tvAdminYear2, false);
                break;
            case R.id.superior_issue_more:
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                Intent upIntent = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                upIntent.putExtra("type",1);
                upIntent.putExtra("title", "上级部门发布");
                getActivity().startActivity(upIntent);
                break;

            case R.id.cadre_issue_more:
                if (!PermissionUtil.changeOfficeIsAuthentication(getActivity(), 2)) {
                    return;
                }
                Intent loIntent = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                loIntent.putExtra("type",2);
                loIntent.putExtra("title", "本部发布");
                getActivity().startActivity(loIntent);
                break;
        }
    }

    private void switchBackgroud(View v, boolean topRaning) {
        // All three tabs get the plain background first, so at most one highlight remains. A null
        // v leaves all three plain.
        tvAdminWeek2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        tvAdminMonth2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        tvAdminYear2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));

        if (v != null) {
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style));
        }
    }

    /**
     * topTen
     */
    private void getTop10() {
        String urlRanking = "https://api.example/app/fb/getTop10" + MyApplication.urlAdd;
        // Passes "getTop10" as the reply key instead of the address, and "1" as the page argument
        // where the other requests pass "0".
        requestNet(urlRanking, new JSONObject(), "getTop10","1",true,false);
    }

    public void getRankingData(JSONObject data) {
        // Empties the lists from the previous reply before replacing them. The parsed reply must
        // carry a data object, since getData's result is dereferenced without a check.
        if (monthBeanList != null) {
            monthBeanList.clear();
        }
        if (weekBeanList != null) {
            weekBeanList.clear();
        }
        if (yearBeanList != null) {
            yearBeanList.clear();
        }
        String dataData = data.toString();
        AdminRankingBean adminRankingBean = new Gson().fromJson(data.toString(), AdminRankingBean.class);
        AdminRankingBean.DataBean dataBean = adminRankingBean.getData();
        monthBeanList = dataBean.getMonth();
        weekBeanList = dataBean.getWeek();
        yearBeanList = dataBean.getYear();
        // Always shows the week period after a new ranking arrives, matching the week highlight
        // that initData and refresh set.
        setAdapter("1");
    }

    private void setAdapter(String period) {
        // Builds at most ten rows, and index i also becomes each row's number: 14 week entries
        // give rows numbered 0 to 9. Only the branch for the given period runs. An unknown code or
        // a null list yields an empty ranking.
        List<ConversionRankingBean> rankingBeanList = new ArrayList<>();
        rankingBeanList.clear();
        if (period.equals("1")) {
            if (weekBeanList != null && weekBeanList.size() > 0) {
                for (int i = 0; i < weekBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.WeekBean itemBean = weekBeanList.get(i);
                        rankingBeanList.add(new ConversionRankingBean(itemBean.getAgencyName(), itemBean.getOfficeCode(), itemBean.getShouldAmountString(), i));
                    }
                }
            }
        }
        if (period.equals("2")) {
            if (monthBeanList != null && monthBeanList.size() > 0) {
                for (int i = 0; i < monthBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.MonthBean itemBean = monthBeanList.get(i);
                        rankingBeanList.add(new ConversionRankingBean(itemBean.getAgencyName(), itemBean.getOfficeCode(), itemBean.getShouldAmountString(), i));

                    }
                }
            }
        }
        if (period.equals("3")) {
            if (yearBeanList != null && yearBeanList.size() > 0) {
                for (int i = 0; i < yearBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.YearBean itemBean = yearBeanList.get(i);
                        rankingBeanList.add(new ConversionRankingBean(itemBean.getAgencyName(), itemBean.getOfficeCode(), itemBean.getShouldAmountString(), i));
                    }
                }
            }
        }
        setTopRankingAdapter(rankingBeanList, adminLvRanking);
    }

    public void setTopRankingAdapter(List<ConversionRankingBean> rankingBeanList, MyListView listview) {
        // A new adapter is built and set on every call, so switching tabs replaces the list
        // contents as a whole.
        CommonAdapter<ConversionRankingBean> adminTopRankingAdapter = new CommonAdapter<ConversionRankingBean>(MyApplication.mContext, rankingBeanList, R.layout.item_admin_subscription_management_ranking) {
            @Override
            public void convert(ViewHolder helper, final ConversionRankingBean item) {
                ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
                TextView tv_ranking = (TextView) helper.getView(R.id.tv_ranking);
                TextView tv_debit_account = (TextView) helper.getView(R.id.tv_debit_account);
                TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                TextView tv_amount = (TextView) helper.getView(R.id.tv_amount);

                // Numbers 0, 1 and 2 show the crown, second-crown and third-crown icons and hide
                // the rank text. Rows numbered above 2 then hide the icon and show number + 1, so
                // the entry at index 5 shows "6".
                iv_head.setTag(item.number);
                if (iv_head.getTag().equals(item.number)) {
                    iv_head.setVisibility(View.VISIBLE);
                    tv_ranking.setVisibility(View.GONE);
                    switch (item.number) {
                        case 2:
                            iv_head.setImageDrawable(getResources().getDrawable(R.drawable.crown_third));
                            break;
                        case 1:
                            iv_head.setImageDrawable(getResources().getDrawable(R.drawable.crown_second));
                            break;
                        case 0:
                            iv_head.setImageDrawable(getResources().getDrawable(R.drawable.crown));
                            break;
                    }
                }
                tv_debit_account.setText(item.officeCode);
                tv_name.setText(item.agencyName);
                tv_amount.setText(item.shouldAmountString);
                if (item.number > 2) {
                    iv_head.setVisibility(View.GONE);
                    tv_ranking.setVisibility(View.VISIBLE);
                    tv_ranking.setText(item.number + 1 + "");
                }
            }
        };
        listview.setAdapter(adminTopRankingAdapter);
        adminTopRankingAdapter.notifyDataSetChanged();
        // Row taps reach an empty listener, so tapping a ranking row does nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

}
