/*
 * Lists balance settlement requests page by page, filtered by a state chosen from four tab
 * buttons, and opens a detail screen for a tapped row. Every load goes through list(), which posts
 * the current state and page number. dataSuccess then replaces or extends the row list, updates
 * three count badges and stores the next page number in yeshu. Pull-down, tab clicks and onResume
 * all reset yeshu to 1 before loading, while pull-up reuses the stored value. setListData keeps
 * one adapter for the activity's lifetime and pushes each new list into it.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.pelrario.oc.new_2_1.bean.NPingZListBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

//余额平账
public class NSPingZActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.add_select)
    Button addSelect;
    @InjectView(R.id.pending_select)
    Button pendingSelect;
    @InjectView(R.id.pending_num)
    TextView pendingNum;
    @InjectView(R.id.consent_select)
    Button consentSelect;
    @InjectView(R.id.ok_num)
    TextView okNum;
    @InjectView(R.id.gathering_select)
    Button gatheringSelect;
    @InjectView(R.id.gathering_num)
    TextView gatheringNum;
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;
    /**
     * Inner ListView of recordRec; it receives the adapter and the row click listener.
     */
    private ListView mListView;
    private String title;
    /**
     * Page number for the next request: 1 reloads from the start, a server-supplied next page
     * appends, and -1 tells pull-up there is nothing more.
     */
    private int yeshu = 1;
    /**
     * State filter sent with every request; empty selects all states, and the tabs set "20", "40"
     * or "50".
     */
    private String state = "";
    CommonAdapter<NPingZListBean> mAdapter;
    /**
     * Rows shown; a page-1 reply replaces this reference, and later pages are appended to it.
     */
    private List<NPingZListBean> nPingZListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_s_ping_z_activity);
        ButterKnife.inject(this);
        // No request is sent here, because onResume follows onCreate and performs the first load.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume reloads the list from the start, so returning from
        // the detail screen shows fresh first-page data.
        yeshu = 1;
        initData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title) ? "余额平账" : title);

        mListView = recordRec.getRefreshableView();


        // The all-states tab starts selected, matching the initial empty state filter.
        setSelectView(addSelect);
        // BOTH enables pull-down to reload and pull-up to load the next page; the labels below set
        // the texts for each direction.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);

        // 上拉加载显示的文字
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        // 释放开始加载显示的文字
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        // 下拉刷新
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");

        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                yeshu = 1;
               list();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A -1 page from the last reply means no further pages, so the spinner is stopped
                // without a request.
                if (yeshu == -1) {
                    showToast("没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                list();
            }
        });
    }


    private void initData() {
        list();
    }

    // 关闭刷新
    private void refreshCompleteClose() {
        // Stops the pull-to-refresh spinner, both after a reply and when pull-up finds no more
        // pages.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    private void list() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", state);//查询状态
            jsonObject.put("pageNo", yeshu);
            // dataSuccess switches on this exact URL string, so both must change together.
            requestNet("https://api.example/app/fb/balanceSettlement/list", jsonObject, "https://api.example/app/fb/balanceSettlement/list", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/balanceSettlement/list":
                // Stopped first, so a null, failed or unparsable reply still ends the refresh
                // animation.
                refreshCompleteClose();
                if (jsonObject == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String str = jsonObject.toString();
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<BaseResult<List<NPingZListBean>>>() {
                    }.getType();
                    BaseResult result = gson.fromJson(str, jsonType);
                    if (result != null && result.getCode().equals("0")) {
                        if (result.getData() != null) {
                            // yeshu still holds the page just requested here; it is overwritten
                            // with the next page only further down.
                            if (yeshu == 1) {
                                nPingZListBeans = (List<NPingZListBean>) result.getData();
                            } else {
                                // An empty later page adds nothing, leaving the list as it was.
                                if (((List<NPingZListBean>) result.getData()).size() > 0) {
                                    nPingZListBeans.addAll((Collection<NPingZListBean>) result.getData());
                                }
                            }
                        }

                        // Each badge is hidden when its count is null or 0, and its text is set in
                        // both cases; for example count20 = 3 shows "3" on the pending badge,
                        // while 0 hides it. A reply without the untreated counts object throws
                        // here and ends in the catch's failure toast.
                        if (result.getUntreatedCount().getCount20() != null && result.getUntreatedCount().getCount20() != 0) {
                            pendingNum.setVisibility(View.VISIBLE);
                        } else {
                            pendingNum.setVisibility(View.GONE);
                        }
                        pendingNum.setText(StringUtils.nullToInt(result.getUntreatedCount().getCount20()).toString());//未处理
                        if (result.getUntreatedCount().getCount40() != null && result.getUntreatedCount().getCount40() != 0) {
                            okNum.setVisibility(View.VISIBLE);
                        } else {
                            okNum.setVisibility(View.GONE);
                        }
                        okNum.setText(StringUtils.nullToInt(result.getUntreatedCount().getCount40()).toString());//已同意
                        if (result.getUntreatedCount().getCountBranch50() != null && result.getUntreatedCount().getCountBranch50() != 0) {
                            gatheringNum.setVisibility(View.VISIBLE);
                        } else {
                            gatheringNum.setVisibility(View.GONE);
                        }
                        gatheringNum.setText(StringUtils.nullToInt(result.getUntreatedCount().getCountBranch50()).toString());//已收款
                        // Taken from the reply: a page-1 reply with next = 2 makes the next
                        // pull-up ask for page 2, and next = -1 stops further pull-ups.
                        yeshu = result.getNext();
                        setListData();
                    } else {
                        // A null result reaches this branch too and then throws, ending in the
                        // catch's failure toast.
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
        }
    }

    /**
     * The first call creates the adapter and the row click handler. Later calls refresh the
     * adapter with the current list, because a page-1 response may have replaced the list
     * object.
     */
    private void setListData() {
        if (mAdapter != null) {
            mAdapter.refreshData(nPingZListBeans);
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NPingZListBean>(this, nPingZListBeans, R.layout.n_s_ping_z_item) {
                // Fills one row; the sponsor cell shows 代售点 when applyOfficeType is "3", 平台 for
                // any other non-empty value, and nothing when it is empty.
                @Override
                public void convert(ViewHolder holder, NPingZListBean bean) {
                    ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(bean.getAgencyOfficeName()).toString());//窗口名称
                    ((TextView) holder.getView(R.id.account_str)).setText(StringUtils.nullToString(bean.getAgencyOfficeCode()).toString());
                    ((TextView) holder.getView(R.id.win_str)).setText(StringUtils.nullToString(bean.getWinNumber()).toString());
                    ((TextView) holder.getView(R.id.organization_str)).setText(StringUtils.nullToString(bean.getOfficeName()).toString());//所属机构
                    ((TextView) holder.getView(R.id.sponsor_str)).setText(StringUtils.isEmpty(bean.getApplyOfficeType())?"":bean.getApplyOfficeType().equals("3") ? "代售点" : "平台");//发起方
                    ((TextView) holder.getView(R.id.go_time_str)).setText(StringUtils.nullToString(bean.getApplyDate()).toString());//发起时间
                    ((TextView) holder.getView(R.id.platform_balance_str)).setText(MoneyUtils.moneyTOdouhao2(bean.getPlatformBalance()));//平台余额
                    ((TextView) holder.getView(R.id.group_balance_str)).setText(MoneyUtils.moneyTOdouhao2(bean.getBranchBalance()));//分公司余额
                    ((TextView) holder.getView(R.id.balance_subtotal_str)).setText(MoneyUtils.moneyTOdouhao2(bean.getAgentBalance()));//余额小计
                    ((TextView) holder.getView(R.id.give_group_str)).setText(MoneyUtils.moneyTOdouhao2(bean.getPlatformPayBranch()));//转交分公司
                    ((TextView) holder.getView(R.id.out_platform_str)).setText(MoneyUtils.moneyTOdouhao2(bean.getBranchPayPlatform()));//转交平台
                    ((TextView) holder.getView(R.id.out_outlet_str)).setText(MoneyUtils.moneyTOdouhao2(bean.getBranchPayAgent()));//转交代售点

                    // The status text is underlined and colored by the last character of the state
                    // code: "0" gives color_5092E4, "2" gives color_BE1D1D, and anything else
                    // gives color_239F0F. For example, "40" ends in "0" and gets color_5092E4. An
                    // empty or null state leaves the text color unchanged.
                    TextView state_str = (TextView) holder.getView(R.id.state_str);
                    state_str.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    state_str.getPaint().setAntiAlias(true);//抗锯齿
                    state_str.setText(StringUtils.nullToString(bean.getStateLabel()).toString());//状态
                    if (bean.getState() != null && bean.getState().length() > 0) {
                        String ck = bean.getState().substring(bean.getState().length() - 1, bean.getState().length());
                        if ("0".equals(ck)) {
                            state_str.setTextColor(getResources().getColor(R.color.color_5092E4));
                        } else if ("2".equals(ck)) {//已驳回
                            state_str.setTextColor(getResources().getColor(R.color.color_BE1D1D));
                        } else {
                            state_str.setTextColor(getResources().getColor(R.color.color_239F0F));
                        }
                    }
                }

                @Override
                public void convert(ViewHolder holder, NPingZListBean s, int pos) {

                }
            };
            // The click listener is attached only once, together with the adapter, yet it reads
            // nPingZListBeans at tap time, so it sees the current list.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(NSPingZActivity.this, NSPingZDetailsActivity.class);
                    // Positions count one ahead of the list index, hence position - 1. The row is
                    // passed whole as a Serializable extra, so NPingZListBean must stay castable
                    // to Serializable.
                    intent.putExtra("nPingZListBean", (Serializable) nPingZListBeans.get(position - 1));//列表详情模型list
                    startActivityIntent(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }


    /**
     * Clears the selected flag on all four tabs before setting it on the given one, so exactly one
     * tab shows as selected.
     */
    private void setSelectView(View view) {
        addSelect.setSelected(false);
        pendingSelect.setSelected(false);
        consentSelect.setSelected(false);
        gatheringSelect.setSelected(false);
        view.setSelected(true);
    }

    @OnClick({R.id.tv_back, R.id.add_select, R.id.pending_select, R.id.consent_select, R.id.gathering_select})
    public void onViewClicked(View view) {
        // A false result from repeatClick2 for this view id drops the click before any action.
        if (!RepeatClickUtils.repeatClick2(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Each tab sets its state filter, marks itself selected and reloads from page 1, so
            // the list is replaced rather than appended.
            case R.id.add_select:
                state = "";
                setSelectView(addSelect);
                yeshu = 1;
                list();
                break;
            case R.id.pending_select:
                state = "20";
                setSelectView(pendingSelect);
                yeshu = 1;
                list();
                break;
            case R.id.consent_select:
                state = "40";
                setSelectView(consentSelect);
                yeshu = 1;
                list();
                break;
            case R.id.gathering_select:
                state = "50";
                setSelectView(gatheringSelect);
                yeshu = 1;
                list();
                break;
        }
    }
}
