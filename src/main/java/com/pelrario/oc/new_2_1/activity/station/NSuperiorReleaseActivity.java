/*
 * Shows a paged list of notices, either the upper-level list or this level's list depending on the
 * intent's type extra, filtered by the passenger or freight tab held in tp. Every load goes
 * through addData, which posts pageNo and pubType to one of two endpoints; dataSuccess then
 * replaces or extends the matching list and hands it to the matching adapter. The shared field
 * next is both the page to request and, after each reply, the reply's next value, with -1 stopping
 * pull-up loading. Tapping a row opens NReleaseDetailsActivity, and coming back runs onResume,
 * which reloads page 1.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.IssueNoticeBean;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 上级发布
 */
public class NSuperiorReleaseActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before it.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;

    @InjectView(R.id.passenger_transport)
    TextView passengerTransport;
    @InjectView(R.id.freight)
    TextView freight;
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;

    /**
     * The ListView inside recordRec; both adapters and item click listeners are attached to this
     * one view.
     */
    private ListView mListView;
    /**
     * Sent as pubType: 0 for passenger transport, 1 for freight, set by the tab clicks.
     */
    private int tp = 0;
    /**
     * Sent as pageNo; reset to 1 before each reload and overwritten by each list reply's next
     * value, where -1 blocks pull-up loading.
     */
    private int next = 1;
    /**
     * Read from the intent in initView, defaulting to 1, and not changed afterwards.
     */
    private int type = 1; //1 上级列表，其他 本级列表

    /**
     * dataSuccess may replace these references with freshly parsed lists, so the adapters are
     * handed the current list through refreshData on each update.
     */
    private List<IssueNoticeBean> issueNoticeBeans = new ArrayList<>();
    private List<IssueNoticeBean.LevelNotice> levelNotices = new ArrayList<>();

    CommonAdapter<IssueNoticeBean> mAdapter1;
    CommonAdapter<IssueNoticeBean.LevelNotice> mAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_superior_release_activity);
        ButterKnife.inject(this);
        // initView needs the bound views, so it must follow inject; changeType only marks the tab,
        // and the first load waits for onResume.
        initView();
        changeType();
    }

    private void initView() {
        // Fixes for the life of the activity which endpoint addData calls and which adapter is
        // built.
        type = getIntent().getIntExtra("type", 1);
        tvBack.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        setTitleName(tvTitle.getText().toString());
        mListView = recordRec.getRefreshableView();
        // Mode BOTH enables pull-down and pull-up; the proxy for (false, true) labels the bottom
        // loader and (true, false) the top one.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-down restarts from page 1, which makes dataSuccess drop the old rows.
                next = 1;
                addData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // With next at -1 no request is sent, so the spinner is closed here instead of by
                // dataSuccess.
                if (next == -1) {
                    ToastUtils.showLongToast(NSuperiorReleaseActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    // The value left by the last reply is incremented before the request, so a
                    // reply carrying next 1 leads to pageNo 2.
                    next++;
                    addData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume also gives the first load after onCreate and refreshes
        // the unread marks after returning from the detail screen.
        next = 1;
        addData();
    }

    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the refreshing state of the list so its pull indicator closes.
                recordRec.onRefreshComplete();
            }
        });

    }

    private void changeType() {
        // Only the tab's selected look changes here; the caller resets next and reloads.
        if (tp == 0) {
            passengerTransport.setSelected(true);
            freight.setSelected(false);
        } else {
            passengerTransport.setSelected(false);
            freight.setSelected(true);
        }
    }

    private void addData() {
        // type 1 picks the upper-level endpoint; any other value picks this level's.
        if (type == 1) {
            hightLevelList();
        } else {
            thisLevelList();
        }
    }

    /**
     * pubType 0 客运 1 货运
     */
    private void hightLevelList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNo", next); //页码
            // pubType goes out as a string such as "0", while pageNo stays a number.
            jsonObject.put("pubType", tp + "");
            String url = "https://api.example/app/notice/level/hightLevelList";
            // The third argument repeats the URL; dataSuccess receives it as requestUrl and
            // switches on it, so it must match the case labels there.
            requestNet(url, jsonObject, "https://api.example/app/notice/level/hightLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pubType 0 客运 1 货运
     */
    private void thisLevelList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNo", next); //页码
            jsonObject.put("pubType", tp + "");
            String url = "https://api.example/app/notice/level/thisLevelList";
            requestNet(url, jsonObject, "https://api.example/app/notice/level/thisLevelList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one notice as read; the reply is only logged and the shown list is not changed here.
     */
    private void read(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String url = "https://api.example/app/notice/level/read";
            requestNet(url, jsonObject, "https://api.example/app/notice/level/read", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String requestUrl, String pageNo) {
        super.dataSuccess(jo, requestUrl, pageNo);
        switch (requestUrl) {
            case "https://api.example/app/notice/level/hightLevelList":
                // The old rows are dropped only when page 1 was requested and the reply parsed
                // with code 0, so a failed refresh keeps them, and a pull-down or tab switch
                // replaces the list instead of appending to it.
                try {
                    Gson gson = new Gson();
                    String json = jo.toString();
                    BaseResult<List<IssueNoticeBean>> baseResult = gson.fromJson(json, new TypeToken<BaseResult<List<IssueNoticeBean>>>() {
                    }.getType());
                    // firstPage has to be read before next is overwritten with the reply's value.
                    boolean firstPage = next == 1;
                    next = baseResult.getNext();
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (firstPage) {
                            issueNoticeBeans.clear();
                        }
                        if (baseResult.getData() != null) {
                            // A reply whose next is 1 makes the parsed list replace the field
                            // instead of being appended to it.
                            if (next == 1) {
                                issueNoticeBeans = baseResult.getData();
                            } else {
                                issueNoticeBeans.addAll(baseResult.getData());
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These run even after a parse exception, so the list is redrawn with whatever
                // rows remain and the spinner is closed.
                setHightLevelList();
                refreshCompleteClose();
                break;
            case "https://api.example/app/notice/level/thisLevelList":
                // Same paging rules as the upper-level case, applied to levelNotices.
                try {
                    Gson gson = new Gson();
                    String json = jo.toString();
                    BaseResult<List<IssueNoticeBean.LevelNotice>> baseResult = gson.fromJson(json, new TypeToken<BaseResult<List<IssueNoticeBean.LevelNotice>>>() {
                    }.getType());
                    boolean firstPage = next == 1;
                    next = baseResult.getNext();
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (firstPage) {
                            levelNotices.clear();
                        }
                        if (baseResult.getData() != null) {
                            if (next == 1) {
                                levelNotices = baseResult.getData();
                            } else {
                                levelNotices.addAll(baseResult.getData());
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setThisLevelList();
                refreshCompleteClose();
                break;
            case "https://api.example/app/notice/level/read":
                // The read reply is only logged; nothing on screen depends on it.
                KLog.e(jo);
                break;
        }
    }

    /**
     * On later calls the existing adapter is set on the list again and given the current list,
     * since dataSuccess may have swapped the list reference; the first call builds the adapter and
     * its click listener.
     */
    private void setHightLevelList() {
        if (mAdapter1 != null) {
            mListView.setAdapter(mAdapter1);
            mAdapter1.refreshData(issueNoticeBeans);
            mAdapter1.notifyDataSetChanged();
        }
        if (mAdapter1 == null) {
            mAdapter1 = new CommonAdapter<IssueNoticeBean>(NSuperiorReleaseActivity.this, issueNoticeBeans, R.layout.n_superior_release_item) {
                @Override
                public void convert(ViewHolder holder, IssueNoticeBean bean) {

                }

                @Override
                public void convert(ViewHolder holder, IssueNoticeBean bean, int position) {
                    // A row without a levelNotice shows an empty title and time.
                    IssueNoticeBean.LevelNotice levelNotice = bean.getLevelNotice();
                    TextView name = holder.getView(R.id.name);
                    name.setText(levelNotice == null ? "" : StringUtils.nullToString(levelNotice.getTitle()).toString());
                    TextView priority = holder.getView(R.id.priority);
                    TextView time = holder.getView(R.id.time);
                    // createDate is parsed as a full date and time and shown as the date only.
                    time.setText(levelNotice == null ? "" : DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(levelNotice.getCreateDate())));
                    // Priority "1" shows the priority marker; any other value, or none, hides it.
                    if (levelNotice != null && levelNotice.getPriority() != null && levelNotice.getPriority().equals("1")) {
                        priority.setVisibility(View.VISIBLE);
                    } else {
                        priority.setVisibility(View.GONE);
                    }
                    // Status "0" shows the title selected, the state the click handler treats as
                    // unread.
                    if (bean.getStatus() != null && bean.getStatus().equals("0")) {
                        name.setSelected(true);
                    } else {
                        name.setSelected(false);
                    }
                }

            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A false result from repeatClick drops the click.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // The click position is shifted down by one to index the list, so position 1
                    // maps to index 0.
                    IssueNoticeBean bean = issueNoticeBeans.get(i - 1);
                    // Only rows with status "0" and a levelNotice send read; the title is
                    // deselected in place at once, and the rows are refreshed from the server when
                    // onResume reloads page 1.
                    if (bean.getStatus() != null && bean.getStatus().equals("0") && bean.getLevelNotice() != null) {
                        read(bean.getLevelNotice().getId());
                        TextView name = view.findViewById(R.id.name);
                        name.setSelected(false);
                    }
                    Intent intent = new Intent(NSuperiorReleaseActivity.this, NReleaseDetailsActivity.class);
                    // The detail screen receives only the inner levelNotice and type 1, not the
                    // outer bean's status.
                    intent.putExtra("levelNotice", bean.getLevelNotice());
                    intent.putExtra("type", 1);
                    NSuperiorReleaseActivity.this.startActivity(intent);
                }
            });
            mListView.setAdapter(mAdapter1);
        }
    }

    private void setThisLevelList() {
        if (mAdapter2 != null) {
            mListView.setAdapter(mAdapter2);
            mAdapter2.refreshData(levelNotices);
            mAdapter2.notifyDataSetChanged();
        }
        if (mAdapter2 == null) {
            mAdapter2 = new CommonAdapter<IssueNoticeBean.LevelNotice>(NSuperiorReleaseActivity.this, levelNotices, R.layout.n_superior_release_item) {
                @Override
                public void convert(ViewHolder holder, IssueNoticeBean.LevelNotice bean) {

                }

                @Override
                public void convert(ViewHolder holder, IssueNoticeBean.LevelNotice levelNotice, int position) {
                    // Title and date come straight from the LevelNotice of each row.
                    TextView name = holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(levelNotice.getTitle()).toString());
                    TextView priority = holder.getView(R.id.priority);
                    TextView time = holder.getView(R.id.time);
                    time.setText(DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(levelNotice.getCreateDate())));
                    if (levelNotice != null && levelNotice.getPriority() != null && levelNotice.getPriority().equals("1")) {
                        priority.setVisibility(View.VISIBLE);
                    } else {
                        priority.setVisibility(View.GONE);
                    }
                    // Rows of this list carry no read status here, so titles are never shown
                    // selected.
                    name.setSelected(false);
                }

            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // Same one-position shift as the upper-level list.
                    IssueNoticeBean.LevelNotice bean = levelNotices.get(i - 1);
                    Intent intent = new Intent(NSuperiorReleaseActivity.this, NReleaseDetailsActivity.class);
                    intent.putExtra("levelNotice", bean);
                    // Passes type 2, where the upper-level list passes 1.
                    intent.putExtra("type", 2);
                    NSuperiorReleaseActivity.this.startActivity(intent);
                }
            });
            mListView.setAdapter(mAdapter2);
        }
    }

    @OnClick({R.id.tv_back, R.id.freight, R.id.passenger_transport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The back button closes this screen.
                finish();
                break;
            case R.id.passenger_transport:
                // Switching tabs resets to page 1, so dataSuccess clears the current rows before
                // showing the other kind's first page.
                tp = 0;
                next = 1;
                changeType();
                addData();
                break;
            case R.id.freight:
                tp = 1;
                next = 1;
                changeType();
                addData();
                break;
        }
    }
}
