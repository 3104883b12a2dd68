/*
 * Shows an admin home screen with payment totals for today or yesterday, a performance ranking
 * tree, two short notice lists, a carousel and a grid of feature icons. Every request goes through
 * requestNet with a tag, and dataSuccess maps that tag to a branch that parses the JSON with Gson
 * and fills the matching views. onActivityCreated runs initView, which reads the saved user,
 * starts the icon and carousel loads and installs the listeners; onResume and swipe-to-refresh
 * then call initData for the other four requests. Shared fields such as type, timeType,
 * achievementTopTag and the ranking lists link the click handlers to the replies that arrive
 * later. A static id list in MyApplication records which ranking nodes have already been expanded.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NAdminHomeFragment extends NBaseFragment implements View.OnClickListener {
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
    /**
     * mAdapter1 serves the superior notice list and mAdapter2 the cadre list. Both are set to null
     * in onDestroyView so that the next view builds fresh adapters for its new RecyclerViews.
     */
    BaseRecycleAdapter mAdapter1;
    BaseRecycleAdapter mAdapter2;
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
    /**
     * Office id of the logged-in user, read in initView and sent as officeId in every top-level
     * ranking request.
     */
    private String selfOfficeId;

    /**
     * Backs the icon grid. The grid's click listener resolves positions against this list, so it
     * must hold exactly what the grid shows.
     */
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params.
        View view = inflater.inflate(R.layout.n_admin_home_fragment, null);
        // Injection must happen here, because initView in onActivityCreated uses the bound views
        // directly.
        ButterKnife.inject(this, view);
        // The root takes focus so that no child view receives the initial focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs getActivity() for the adapters, HomepageCommon and baseActivity, and the
        // activity is attached by this callback.
        initView();
    }

    /**
     * Fires four independent requests. Their replies can arrive in any order, and each is handled
     * through its own tag in dataSuccess. The ranking uses the current timeType, so a refresh
     * keeps the chosen period.
     */
    private void initData() {
        getHjData();
        requestPerformanceRanking(true);
        hightLevelList();
        thisLevelList();
    }

    //汇缴数据
    private void getHjData() {
        // The request body carries only type, which is "today" or "yesterday".
        String URL = "https://api.example/app/fb/paymentData" + MyApplication.urlAdd;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // The tag, not the URL, tells dataSuccess which day a reply belongs to. Yesterday's
            // request gets its own tag so that a late reply can be checked against the day
            // selected now.
            requestNet(URL, jsonObject, "yesterday".equals(type) ? "yesterdayPaymentData" : "https://api.example/app/fb/paymentData", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaced, not mutated, on every superior-notice reply. setHightLevelList and the item click
     * handler read this field at the time they run.
     */
    private List<IssueNoticeBean> issueNoticeBeans = new ArrayList<>();
    //上级发布
    private void hightLevelList() {
        try {
            JSONObject paramDatas = new JSONObject();
            // Only the first page is requested, and dataSuccess then keeps at most four items of
            // it.
            paramDatas.put("pageNo", "1");
            requestNet("https://api.example/app/notice/level/hightLevelList", paramDatas, "https://api.example/app/notice/level/hightLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced on every cadre-notice reply and read at click time, just like issueNoticeBeans.
     */
    private List<IssueNoticeBean.LevelNotice> levelNotices = new ArrayList<>();
    //干部发布
    private void thisLevelList() {
        try {
            JSONObject paramDatas = new JSONObject();
            paramDatas.put("pageNo", "1");
            requestNet("https://api.example/app/notice/level/thisLevelList", paramDatas, "https://api.example/app/notice/level/thisLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty-state image when there are no notices; otherwise it shows the list and its
     * "more" link. The adapter is built once per view. Later calls swap its data, because
     * issueNoticeBeans is replaced by a new list on every response.
     */
    private void setHightLevelList() {
        // Replies can land after onDestroyView has nulled the views, so the method returns when
        // the list view is gone.
        if (superiorIssueRec == null) return;
        if (issueNoticeBeans.size() <1 ){
            superiorIssueRec.setVisibility(View.GONE);
            superiorIssueMore.setVisibility(View.INVISIBLE);
            superiorIssueNo.setVisibility(View.VISIBLE);
        }else {
            superiorIssueRec.setVisibility(View.VISIBLE);
            superiorIssueMore.setVisibility(View.VISIBLE);
            superiorIssueNo.setVisibility(View.GONE);
        }
        if (mAdapter1 != null) {
            mAdapter1.clearDates();
            mAdapter1.setDatas(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            superiorIssueRec.setLayoutManager(linearLayoutManager);
            mAdapter1 = new BaseRecycleAdapter<IssueNoticeBean>(getActivity(), R.layout.n_substation_home_superior_item, issueNoticeBeans) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean data, int i) {
                    //标题
                    TextView nameView = (TextView) holder.getView(R.id.name);
                    // Title and date stay empty when the item has no levelNotice. The date string
                    // is parsed as a full date-time and shown as a date only.
                    nameView.setText(data.getLevelNotice() == null ? "" : StringUtils.nullToString(data.getLevelNotice().getTitle()).toString());
                    //时间
                    TextView timeView = (TextView) holder.getView(R.id.time);
                    timeView.setText(data.getLevelNotice() == null ? "" : DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(data.getLevelNotice().getCreateDate())));
                    //置顶标志
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    // Only a priority of exactly "1" shows the pinned marker. Holders are reused,
                    // so the else branch must hide the marker again for rows that are not pinned.
                    if (data.getLevelNotice() != null && data.getLevelNotice().getPriority() != null && data.getLevelNotice().getPriority().equals("1")) {
                        priority.setVisibility(View.VISIBLE);
                    } else {
                        priority.setVisibility(View.GONE);
                    }
                    // A TextView must be selected (or focused) for marquee ellipsizing to scroll.
                    nameView.setSelected(true);
                }
            };
            mAdapter1.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The click handler from the superior list sends type 1 and the wrapped
                    // LevelNotice, while the cadre list sends type 2.
                    IssueNoticeBean issueNotice = issueNoticeBeans.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice", issueNotice.getLevelNotice());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
            superiorIssueRec.setAdapter(mAdapter1);
        }
    }

    /**
     * Works like setHightLevelList, but for levelNotices. Its items are LevelNotice objects
     * themselves, so convert reads title, date and priority without unwrapping.
     */
    private void setThisLevelList() {
        if (cadreIssueRec == null) return;
        if (levelNotices.size() <1 ){
            cadreIssueRec.setVisibility(View.GONE);
            cadreIssueMore.setVisibility(View.INVISIBLE);
            cadreIssueNo.setVisibility(View.VISIBLE);
        }else {
            cadreIssueRec.setVisibility(View.VISIBLE);
            cadreIssueMore.setVisibility(View.VISIBLE);
            cadreIssueNo.setVisibility(View.GONE);
        }
        if (mAdapter2 != null) {
            mAdapter2.clearDates();
            mAdapter2.setDatas(levelNotices);
            mAdapter2.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            cadreIssueRec.setLayoutManager(linearLayoutManager);
            mAdapter2 = new BaseRecycleAdapter<IssueNoticeBean.LevelNotice>(getActivity(), R.layout.n_substation_home_superior_item, levelNotices) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean.LevelNotice data, int i) {
                    //标题
                    TextView nameView = (TextView) holder.getView(R.id.name);
                    nameView.setText(StringUtils.nullToString(data.getTitle()).toString());
                    //时间
                    TextView timeView = (TextView) holder.getView(R.id.time);
                    timeView.setText(DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(data.getCreateDate())));
                    //置顶标志
                    TextView priority = (TextView) holder.getView(R.id.priority);
                    if (data != null && data.getPriority() != null && data.getPriority().equals("1")) {
                        priority.setVisibility(View.VISIBLE);
                    } else {
                        priority.setVisibility(View.GONE);
                    }
                    nameView.setSelected(true);
                }
            };
            mAdapter2.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // Passes the LevelNotice itself, with type 2.
                    IssueNoticeBean.LevelNotice levelNotice = levelNotices.get(position);
                    Intent intent = new Intent(getActivity(), NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice", levelNotice);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            });
            cadreIssueRec.setAdapter(mAdapter2);
        }
    }

    private User user;

    /**
     * Runs once per view, before onResume calls initData. selfOfficeId must be set here because
     * every later top-level ranking request sends it.
     */
    private void initView() {
        // The screen starts on today, matching type's initial value "today".
        realTime.setSelected(true);
        oldTime.setSelected(false);

        // The superior list begins in its empty state until its reply arrives.
        superiorIssueRec.setVisibility(View.GONE);
        superiorIssueMore.setVisibility(View.INVISIBLE);
        superiorIssueNo.setVisibility(View.VISIBLE);

        // Reads the user object saved under "loginResult".
        user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        selfOfficeId = user.getOfficeId();
        // setFlags replaces all paint flags, so underline and anti-alias are given together.
        statisticsTitleTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        dateDay = DateUtils.getInstance().getToday();
        statisticsTitleTime.setText(dateDay);

        // The icon grid is requested only here, once per view; resume and pull-to-refresh do not
        // reload it.
        homePageAppList();
        refresh();

        // Each period button sets timeType and clears the record of expanded nodes. Only on the
        // passenger tab does it also reload the ranking; on the freight tab only timeType changes.
        // The first button maps to "week".
        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_topDay:
                        timeType = "week";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)){
                            requestPerformanceRanking(true);
                        }
                        break;
                    case R.id.rb_topMonth:
                        timeType = "month";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)){
                            requestPerformanceRanking(true);
                        }
                        break;
                    case R.id.rb_topYear:
                        timeType = "year";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)){
                            requestPerformanceRanking(true);
                        }
                        break;
                }
            }
        });
        // The list is made non-focusable so it does not take focus away from the root view that
        // requested it in onCreateView.
        achievementListView.setFocusable(false);
    }

    /**
     * 功能菜单
     */
    private void homePageAppList() {
        try {
            JSONObject paramData = new JSONObject();
            // Sent with an empty body; the reply is handled as index 5 in dataSuccess.
            requestNet("https://api.example/app//valueAdded/homePageAppList", paramData, "https://api.example/app//valueAdded/homePageAppList", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        // The carousel's aspect ratio is set before HomepageCommon takes control of the gallery.
        mainGallery.setRatio(2.33f);
        //下拉刷新
        myswipeRefresh.setColorScheme(colors);
        myswipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initData runs only while the layout reports a refresh in progress. The spinner
                // is stopped later by adminStopRefreshing when replies or dialog closes come back.
                if (myswipeRefresh.isRefreshing()) {
                    initData();
                }
            }
        });

        // baseActivity is stored for adminStopRefreshing, which posts to this activity's UI
        // thread.
        baseActivity = (BaseActivity) getActivity();
        homepageCommon = new HomepageCommon(baseActivity);
        homepageCommon.transferControl(mainGallery, mainLin);
        homepageCommon.carouselFigure("1");
        homepageCommon.create();
    }

    private HomepageCommon homepageCommon;

    //停止下拉刷新动画
    public void adminStopRefreshing() {
        // Posted to the UI thread because this is called from request callbacks. The null check
        // covers a callback that arrives after onDestroyView has cleared the view.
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
     * Runs whenever a request's progress dialog closes. The refresh spinner is therefore stopped
     * after every request, not only after the notice lists.
     */
    @Override
    protected void closeDismiss(CustomProgressDialog progressDialog, String tag, boolean showDialog) {
        super.closeDismiss(progressDialog, tag, showDialog);
        progressDialog.dismiss();
        adminStopRefreshing();
    }

    @Override
    public void onDestroyView() {
        // reset nulls the bound views, which the null checks in setHjData, the notice setters and
        // adminStopRefreshing rely on. The adapters are dropped so the next view creates new ones.
        super.onDestroyView();
        ButterKnife.reset(this);
        mAdapter1 = null;
        mAdapter2 = null;
    }

    @Override
    protected void dataSuccess(JSONObject obj, String TAG, String pageNo, boolean showDialog) {
        super.dataSuccess(obj, TAG, pageNo, showDialog);
        //0=汇缴数据，1=绩效排名，2=下级绩效排名，3=上级发布，4=本部发布，5=功能菜单
        int i = -1;
        switch (TAG) {
            case "https://api.example/app/fb/paymentData":
            // Both payment tags map to 0, and the tag is checked again below to tell which day the
            // reply is for.
            case "yesterdayPaymentData":
                i = 0;
                break;
            case "performanceRanking":
                i = 1;
                break;
            case "nextPerformanceRanking":
                i = 2;
                break;
            case "https://api.example/app/notice/level/hightLevelList":
                i = 3;
                break;
            case "https://api.example/app/notice/level/thisLevelList":
                i = 4;
                break;
            case "https://api.example/app//valueAdded/homePageAppList":
                i = 5;
                break;
        }
        switch (i) {
            case 0:
                // A null payment reply leaves the current figures on screen.
                if (obj == null) {
                    return;
                }
                try {
                    String date = obj.toString();
                    Gson gson = new Gson();
                    BaseResult<PaymentDataBean> result = gson.fromJson(date, new TypeToken<BaseResult<PaymentDataBean>>() {
                    }.getType());
                    if (result != null) {
                        // Only code "0" with non-null data changes anything; any other result
                        // leaves the views as they were.
                        if (result.getCode().equals("0")) {
                            if (result.getData() != null) {
                                // The tag tells which day the reply is for. Only yesterday's
                                // totals are kept, so switching back to yesterday can reuse them,
                                // while today is always fetched again. A reply is shown only if
                                // its day is still selected.
                                String replyType = "yesterdayPaymentData".equals(TAG) ? "yesterday" : "today";
                                if(replyType.equals("yesterday")){
                                    oldPaymentData = result.getData();
                                }
                                if(type.equals(replyType)){
                                    setHjData(result.getData());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Rebuilds the whole tree from a top-level reply.
                Log.d("rankingData", obj.toString());
                setRankingAdapter(obj);
                break;
            case 2:
                Log.d("rankingData", "next---" + obj.toString());
                // Adds one level under the node clicked last, using the itemid and positionnew
                // saved by the tree click.
                setNextRankingAdapter(obj);
                break;
            case 3:
                // The list is reset before the null check, so a parse failure or a non-zero code
                // ends with an empty list, which the setter shows as the empty state. A null reply
                // returns before any view is touched.
                issueNoticeBeans = new ArrayList<>();
                if (obj == null) {
                    return;
                }
                try {
                    String date = obj.toString();
                    Gson gson = new Gson();
                    BaseResult<List<IssueNoticeBean>> result = gson.fromJson(date, new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                    }.getType());
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            if (result.getData() != null) {
                                issueNoticeBeans = result.getData();
                                // subList keeps only the first four as a view of the parsed list;
                                // for example, seven items become items 0 to 3.
                                if (issueNoticeBeans.size() > 4) {
                                    issueNoticeBeans = issueNoticeBeans.subList(0, 4);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Redrawn even after a parse error, so the empty state appears.
                setHightLevelList();
                // Notice replies also stop the pull-to-refresh spinner.
                adminStopRefreshing();
                break;
            case 4:
                // Same handling as the superior list, applied to levelNotices.
                levelNotices = new ArrayList<>();
                if (obj == null) {
                    return;
                }
                try {
                    String date = obj.toString();
                    Gson gson = new Gson();
                    BaseResult<List<IssueNoticeBean.LevelNotice>> result = gson.fromJson(date, new TypeToken<BaseResult<List<IssueNoticeBean.LevelNotice>>>() {
                    }.getType());
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            if (result.getData() != null) {
                                levelNotices = result.getData();
                                if (levelNotices.size() > 4) {
                                    levelNotices = levelNotices.subList(0, 4);
                                }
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
                if (obj == null) {
                    return;
                }
                try {
                    String date = obj.toString();
                    Gson gson = new Gson();
                    BaseResult<List<AppHomeIconBean>> result = gson.fromJson(date, new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                    }.getType());
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            // The list is replaced only for code "0". For other codes the grid
                            // below is still built, from the previous list.
                            appHomeIconBean = new ArrayList<>();
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (int j = 0; j < result.getData().size(); j++) {
                                    // Only category "1" icons go into the grid. Icons with a null
                                    // appCategory are skipped.
                                    if ("1".equals(result.getData().get(j).getAppCategory())) {
                                        appHomeIconBean.add(result.getData().get(j));
                                    }
                                }
                            }
                        }
                    }
                    // The grid is rebuilt on each reply. The listener reads appHomeIconBean at
                    // click time, so positions resolve against the latest list.
                    BaseUtils.createCd(gridRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            // Clicks are ignored unless
                            // PermissionUtil.changeOfficeIsAuthentication passes for argument 2.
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
        }
    }

    /**
     * Date text shown in the title: today from initView and the today button, the previous day
     * from the yesterday button.
     */
    private String dateDay;

    /**
     * Yesterday's totals from the latest yesterday reply. Once set, the yesterday button shows
     * them without a request, while a resume with yesterday selected fetches them again and
     * replaces them.
     */
    private PaymentDataBean oldPaymentData;
    /**
     * Each amount is formatted with MoneyUtils.moneyTOdouhao2. The label prefix follows the
     * selected type, not the reply, which is why dataSuccess calls this only when the two match.
     * earlyOwesStr shows getUnPayAmount, and hjNoPaidStr shows getEndDebtAmount.
     */
    private void setHjData(PaymentDataBean paymentData) {
        // One field is checked for all of them, because ButterKnife.reset nulls every bound view
        // together.
        if (hjImportStr == null) return;
        hjImportStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getPaymentAmount()));
        hjWecatStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getWeixinAmount()));
        hjBankStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getDeductionsAmount()));
        hjBankEnterpriseStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getCiticAmount()));

        // The paid and unpaid labels use one prefix for today and another when yesterday is
        // selected.
        String s = "今日";
        if(type.equals("yesterday")){
            s = "当日";
        }

        hjPaid.setText(s+ "已缴");
        hjNoPaid.setText(s+"未缴");
        hjPaidStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getPayAmount()));
        earlyOwesStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getUnPayAmount()));
        hjNoPaidStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getEndDebtAmount()));
        hjLateStr.setText(MoneyUtils.moneyTOdouhao2(paymentData.getLateFeeAmount()));
    }

    //今日汇缴/昨日汇缴
    private String type = "today";
    /**
     * One of "week", "month" or "year", sent with both ranking requests. The passenger tab resets
     * it to "week".
     */
    private String timeType = "week";

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the payment totals, the ranking tree and the notice lists. The
        // icon grid is not refetched here.
        initData();
    }

    //绩效排名
    private void requestPerformanceRanking(boolean showDialog) {
        // officeId is the user's own office, so this request always fetches the top of the tree;
        // getNextLevel sends a clicked node's id instead. Both use the same endpoint with
        // different tags so that dataSuccess can tell a full rebuild from an expansion.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", selfOfficeId);
            jsonObject.put("timeType", timeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://api.example/app/fb/performanceRanking", jsonObject, "performanceRanking", "1", showDialog, false);
    }

    /**
     * 下一级绩效
     *
     * @param officeId
     */
    private void getNextLevel(String officeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", officeId);
            jsonObject.put("timeType", timeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always shows the dialog, while requestPerformanceRanking takes that choice as a
        // parameter.
        requestNet("https://api.example/app/fb/performanceRanking", jsonObject, "nextPerformanceRanking", "1", true, false);
    }

    /**
     * Rows of the latest full ranking reply.
     */
    List<RankingBean.DataBean> rankingDataList;

    /**
     * Rebuilds the ranking tree from a full response. Ids are hex strings, and TreeBean gets the
     * first 15 hex digits as a long. Fifteen digits hold at most 60 bits (0xFFFFFFFFFFFFFFF =
     * 1152921504606846975), so the value always fits in a positive long. When the response has no
     * rows, the list is emptied.
     */
    private void setRankingAdapter(JSONObject obj) {
        // Cleared first so that earlier rows, including those appended by expansions, do not stay
        // in the tree.
        allTreeNodesList.clear();
        RankingBean rankingBean = new Gson().fromJson(obj.toString(), RankingBean.class);
        rankingDataList = rankingBean.getData();
        if (rankingDataList != null && rankingDataList.size()>0){
            for (int i = 0; i < rankingDataList.size(); i++) {
                AllTreeNode allTreeNode = new AllTreeNode();
                // standby1 becomes the id, standby2 the parent id, string1 the name, sumString the
                // amount and standby3 the rank. char1 is compared with "3" below.
                allTreeNode.id = rankingBean.getData().get(i).getStandby1();
                allTreeNode.parentId = rankingBean.getData().get(i).getStandby2();
                allTreeNode.officeName = rankingBean.getData().get(i).getString1();
                allTreeNode.salesAmount = rankingBean.getData().get(i).getSumString();
                allTreeNode.ranking = rankingBean.getData().get(i).getStandby3();
                allTreeNode.char1 = rankingBean.getData().get(i).getChar1();
                allTreeNodesList.add(allTreeNode);
            }
        }

        // Rebuilt on every reply; only the TreeBeans in this list reach the adapter.
        trainOwnershipList = new ArrayList<>();
        trainOwnershipList.clear();
        if (allTreeNodesList != null && allTreeNodesList.size()>0){
            for (int i = 0; i < allTreeNodesList.size(); i++) {
                AllTreeNode node = allTreeNodesList.get(i);
                // Rows whose char1 is not "3" become roots: their parentId is overwritten with a
                // fixed hex string so they all share one parent. An id of exactly "1" parses as
                // decimal 1. Any other id needs at least 15 characters and takes its first 15 hex
                // digits; for example, "a1b2c3d4e5f6a7b8" gives 0xa1b2c3d4e5f6a7b.
                if (!"3".equals(node.char1)) {
                    node.parentId = "2324323232131312a";
                    long oneId;
                    if (node.id.equals("1")) {
                        oneId = Long.parseLong(node.id);
                    } else {
                        oneId = Long.parseLong(node.id.substring(0, 15), 16);
                    }
                    long oneParentId = Long.parseLong(node.parentId.substring(0, 15), 16);
                    String oneName = node.officeName;
                    trainOwnershipList.add(new TreeBean(oneId, oneParentId, oneName, node));
                } else {
                        if (!"3".equals(node.char1)) {
                            long oneId = Long.parseLong(node.id.substring(0, 15), 16);
                            String oneName = node.officeName;
                            long oneParentId = Long.parseLong(node.parentId);
                            trainOwnershipList.add(new TreeBean(oneId, oneParentId, oneName, node));
                        } else {
                            // Rows with char1 "3" keep their own parent and are added only when
                            // both the id and the parentId are longer than 16 characters; shorter
                            // ones are left out of the tree.
                            if (node.id.length()>16&&node.parentId.length()>16){
                                long oneId = Long.parseLong(node.id.substring(0, 15), 16);
                                long oneParentId = Long.parseLong(node.parentId.substring(0, 15), 16);
                                String oneName = node.officeName;
                                trainOwnershipList.add(new TreeBean(oneId, oneParentId, oneName, node));
                            }

                        }
                        Log.e("yyyyy", "id>>>>>>>" + node.id + "--------parentId>>>>>" + node.parentId + "\n");
                }

            }

            try {
                // Expansions recorded for the old tree are forgotten, because a new adapter
                // replaces it.
                MyApplication.treeIdList3.clear();
                // If construction throws, setAdapter is skipped and achievementListView keeps its
                // previous adapter.
                simpleTreeListViewAdapter4 = new SimpleTreeListViewAdapter4<>(achievementListView, MyApplication.mContext, trainOwnershipList, 0);
                achievementListView.setAdapter(simpleTreeListViewAdapter4);
                simpleTreeListViewAdapter4.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                    @Override
                    public void onClick(Node node, int position) {
                        // itemid and positionnew are saved for setNextRankingAdapter, which
                        // handles the reply to the request sent below. allTreelist is cleared so
                        // that only that reply's rows are inserted.
                        itemid = node.getAllTreeNode().id;
                        allTreelist.clear();
                        positionnew = position;
                        node.isLeaf();

                        // Only nodes whose char1 is not "3" are highlighted and expanded. The id
                        // passed to setSelectedItem is derived exactly as the TreeBean id above:
                        // "1" as decimal, otherwise the first 15 hex digits.
                        if (!"3".equals(node.getAllTreeNode().char1)) {
                            simpleTreeListViewAdapter4.setSelectedItem(position, node.getAllTreeNode().id.equals("1") ? Long.parseLong(node.getAllTreeNode().id) : Long.parseLong(node.getAllTreeNode().id.substring(0,15), 16));
                            simpleTreeListViewAdapter4.notifyDataSetChanged();
                        }
                        if (!"3".equals(node.getAllTreeNode().char1)) {
                            getNextLevel(node.getAllTreeNode().id);
                        }
                    }
                });
                simpleTreeListViewAdapter4.notifyDataSetChanged();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // With no rows, the adapter is removed so the list shows nothing.
            achievementListView.setAdapter(null);
        }

    }

    /**
     * Replaced by each full rebuild. setNextRankingAdapter inserts into it, so an expansion reply
     * can only be handled after a rebuild has set it.
     */
    private SimpleTreeListViewAdapter4 simpleTreeListViewAdapter4 = null;
    private List<TreeBean> trainOwnershipList;
    /**
     * Every row currently in the tree: cleared on each rebuild and extended by each expansion.
     */
    List<AllTreeNode> allTreeNodesList = new ArrayList<>();
    /**
     * List position of the node clicked last; the children are inserted there.
     */
    private int positionnew;
    /**
     * Inserts one level of children under the clicked node. treeIdList3 records the expanded ids
     * so a node's children are added only once. It is cleared on every period or tab change and
     * whenever the full ranking is rebuilt.
     */
    private void setNextRankingAdapter(JSONObject obj) {
        // This local rankingDataList hides the field of the same name; the field keeps the last
        // full reply.
        RankingBean rankingBean = new Gson().fromJson(obj.toString(), RankingBean.class);
        List<RankingBean.DataBean> rankingDataList = rankingBean.getData();
        if (rankingDataList != null && rankingDataList.size()>0){
            for (int i = 0; i < rankingDataList.size(); i++) {
                AllTreeNode allTreeNode = new AllTreeNode();
                allTreeNode.id = rankingBean.getData().get(i).getStandby1();
                allTreeNode.parentId = rankingBean.getData().get(i).getStandby2();
                allTreeNode.officeName = rankingBean.getData().get(i).getString1();
                allTreeNode.salesAmount = rankingBean.getData().get(i).getSumString();
                allTreeNode.ranking = rankingBean.getData().get(i).getStandby3();
                allTreeNode.char1 = rankingBean.getData().get(i).getChar1();
                allTreelist.add(allTreeNode);
            }

            // Rows are reversed in place before insertion at positionnew, so reply rows A, B, C
            // are passed to addExtraNode as C, B, A. If itemid was already expanded, the rows are
            // not inserted.
            if (!MyApplication.treeIdList3.contains(itemid)) {
                Collections.reverse(allTreelist);
                simpleTreeListViewAdapter4.addExtraNode(positionnew, allTreelist);
                allTreeNodesList.addAll(allTreelist);
                MyApplication.treeIdList3.add(itemid);
            }
        }



    }
    /**
     * Id of the node clicked last, and the key recorded in treeIdList3.
     */
    private String itemid;
    private List<AllTreeNode> allTreelist = new ArrayList<>();

    /**
     * Swaps colors and backgrounds between the two tabs based on achievementTopTag, so callers set
     * the tag first. Both callers pass the passenger tab as tv1.
     */
    private void setViewStyle2(TextView tv1,TextView tv2) {
        if ("passengerTransport".equals(achievementTopTag)) {
            tv1.setTextColor(getResources().getColor(R.color.blues));
            tv1.setBackgroundResource(R.drawable.shape_editext_white3);
            tv2.setTextColor(getResources().getColor(R.color.white));
            tv2.setBackgroundResource(R.drawable.shape_editext_white4);
        } else if ("freightTransport".equals(achievementTopTag)) {
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv1.setBackgroundResource(R.drawable.shape_editext_white4);
            tv2.setTextColor(getResources().getColor(R.color.blues));
            tv2.setBackgroundResource(R.drawable.shape_editext_white3);
        }
    }

    /**
     * Either "passengerTransport" or "freightTransport". The period listener reloads the ranking
     * only for the first.
     */
    private String achievementTopTag = "passengerTransport";
    private List<RankingBean.DataBean> allRankingDataList = new ArrayList<>();
    @Override
    public void onClick(View v) {

    }

    /**
     * Each branch first calls RepeatClickUtils.repeatClick and returns when it gives false.
     */
    @OnClick({R.id.superior_issue_more, R.id.real_time, R.id.old_time, R.id.cadre_issue_more, R.id.tv_freightTransport,R.id.tv_passengerTransport})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.superior_issue_more: {
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "上级部门发布");
                getActivity().startActivity(intent);
            }
            break;
            case R.id.real_time:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Today's data is not cached, so it is requested every time.
                type = "today";
                realTime.setSelected(true);
                oldTime.setSelected(false);
                dateDay = DateUtils.getInstance().getToday();
                statisticsTitleTime.setText(dateDay);
                getHjData();
                break;
            case R.id.old_time: {
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                type = "yesterday";
                realTime.setSelected(false);
                oldTime.setSelected(true);
                dateDay = DateUtils.getOldDate(-1);
                statisticsTitleTime.setText(dateDay);
                // Uses the cached yesterday totals when present. Otherwise it requests them, and
                // dataSuccess caches the reply.
                if(oldPaymentData == null){
                    getHjData();
                }else{
                    setHjData(oldPaymentData);
                }
            }
            break;
            case R.id.cadre_issue_more: {
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Opens the same list screen as the superior link, with type 2 and its own title.
                Intent intent = new Intent(getActivity(), NSuperiorReleaseActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "本部发布");
                getActivity().startActivity(intent);
            }
            break;
            case R.id.tv_passengerTransport:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The passenger tab is disabled while it is selected and enabled again when
                // freight is chosen.
                tvPassengerTransport.setEnabled(false);
                achievementTopTag = "passengerTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                layoutTitle.setVisibility(View.VISIBLE);
                segmented2.setVisibility(View.VISIBLE);
                // Returning to passenger resets the period to the first button and "week", clears
                // expansions and reloads the ranking.
                MyApplication.treeIdList3.clear();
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
                // Freight sends no ranking request. It hides the period controls and the list and
                // shows llInConstruction instead.
                achievementTopTag = "freightTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                layoutTitle.setVisibility(View.GONE);
                segmented2.setVisibility(View.GONE);
                llInConstruction.setVisibility(View.VISIBLE);
                achievementListView.setVisibility(View.GONE);
                break;
    }

    }
}
