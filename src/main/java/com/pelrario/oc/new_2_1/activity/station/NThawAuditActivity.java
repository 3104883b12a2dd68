/*
 * Shows a paged, pull-to-refresh list of unhandled thaw applications and opens a detail screen for
 * a tapped entry. onResume resets the page number to 1 and calls trainList, which posts the query.
 * The base class answers through dataSuccess, matched on the request URL. It either replaces or
 * extends nThawAuditBeanAll, stores the next page number and hands the list to setListData.
 * setListData builds the adapter and item click handler once and afterwards only refreshes the
 * data. The header's right text opens the handled-history screen.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NThawAuditBean;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NThawAuditActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;
    private ListView mListView;
    /**
     * Page number sent with the next request. dataSuccess overwrites it with the server's next
     * value, and -1 means no further page exists.
     */
    private Integer yeshu=1;
    private List<NThawAuditBean> nThawAuditBeanAll = new ArrayList<>();
    CommonAdapter<NThawAuditBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_thaw_audit_activity);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Reloading from page 1 on every resume shows changes made on the detail screen, such as an
     * application that was just approved or rejected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        yeshu=1;
        initData();
    }

    private void initData() {
        trainList();
    }

    private void initView() {
        String title=getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title)?"解冻审核":title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("历史处理记录");
        mListView = recordRec.getRefreshableView();
        // The final mode is BOTH, set below. The end proxy receives the pull-up labels and the
        // start proxy the pull-down ones.
        recordRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout endLabels = recordRec
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开加载更多");// 下来达到一定距离时，显示的提示

        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = recordRec.getLoadingLayoutProxy(true,
                false);
        startLabels.setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入…");// 刷新时
        startLabels.setReleaseLabel("放开以刷新…");// 下来达到一定距离时，显示的提示
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so dataSuccess replaces the whole list instead of
                // appending to it.
                yeshu=1;
                trainList();
                refreshCompleteClose();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //翻页到头了就不执行了
                if(yeshu==-1){
                    showToast("没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                trainList();
            }
        });
    }
    /**
     * 获取未处理的解冻申请列表
     */
    private void trainList() {
        // handled is sent as "0" for the unprocessed list, and pageNo carries yeshu. The same URL
        // appears twice in the call, and dataSuccess matches on it.
        try {
            JSONObject object=new JSONObject();
            object.put("handled","0");
            object.put("pageNo",yeshu);
            requestNet("https://api.example/app/fb/agencyUnfreeze/trainList",object,"https://api.example/app/fb/agencyUnfreeze/trainList","0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/agencyUnfreeze/trainList":
                // Closed first so the pull indicator stops whether or not the response is usable.
                refreshCompleteClose();
                if(result==null){
                    showToast("请求失败");
                    return;
                }
                try {
                    String jsonStr = result.toString();
                    Gson gson = new Gson();
                    BaseResult<List<NThawAuditBean>> baseResult = gson.fromJson(jsonStr, new TypeToken<BaseResult<List<NThawAuditBean>>>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if(baseResult.getData()!=null){
                            // Example: page 1 returns 10 rows with next 2, so the list holds those
                            // 10. A pull-up then sends pageNo 2 and its 10 rows are appended, for
                            // 20. If next is then -1, the following pull-up only shows the
                            // no-more-data toast.
                            if(yeshu==1){
                                // On page 1 the list reference itself is swapped for the server's
                                // list, and setListData passes that new list to the adapter.
                                nThawAuditBeanAll= baseResult.getData();
                            }else {
                                if(baseResult.getData().size()>0){
                                    nThawAuditBeanAll.addAll(baseResult.getData());
                                }
                            }
                        }
                        // The page number is updated even when data is null, so an empty page
                        // still advances or ends paging as the server says.
                        yeshu=baseResult.getNext();
                        setListData();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                    } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
        }
    }

    private void setListData() {
        if(mAdapter!=null){
            mAdapter.refreshData(nThawAuditBeanAll);
        }
        // The adapter and click listener are created only on the first call; later calls reach
        // just the refreshData branch above.
        if(mAdapter==null){
            mAdapter = new CommonAdapter<NThawAuditBean>(NThawAuditActivity.this, nThawAuditBeanAll, R.layout.n_thaw_audit_item) {
                @Override
                public void convert(ViewHolder holder, NThawAuditBean bean) {
                    ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(bean.getAgentOfficeName()).toString());
                    ((TextView) holder.getView(R.id.win_number)).setText(StringUtils.nullToString(bean.getWinNumber()).toString());
                    ((TextView) holder.getView(R.id.time)).setText(StringUtils.nullToString(bean.getCreateDate()).toString());
                    ((TextView) holder.getView(R.id.apply_time)).setText(StringUtils.nullToString(bean.getUnfreezeApplyDate()).toString());
                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    Intent intent = new Intent(NThawAuditActivity.this, NThawAuditDetailsActivity.class);
                    // position is one higher than the list index, because the pull-to-refresh list
                    // places its loading header as the first row of the ListView.
                    intent.putExtra("nThawAuditBean", (Serializable) nThawAuditBeanAll.get(position-1));
                    startActivityIntent(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }
    /**
     * 在主线程结束刷新状态
     */
    private void refreshCompleteClose() {
        // onRefreshComplete changes the widget, so it is posted to the UI thread and callers need
        // not be on it.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                // 下拉加载完成
                recordRec.onRefreshComplete();
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right_text:
                // The history screen opens only when repeatClick() returns true.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent toHistory;
                toHistory = new Intent(this, NThawAuditHistoryActivity.class);
                startActivityIntent(toHistory);
                break;
        }
    }
}
