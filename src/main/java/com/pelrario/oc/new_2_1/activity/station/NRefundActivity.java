/*
 * Lists refund review requests from sales agencies page by page, filtered by a state tab. Each
 * list call posts the current state filter and page number yeshu to the balance settlement list
 * URL. dataSuccess parses the reply into NPingZListBean items, replaces the list on page 1 or
 * appends on later pages, updates the pending count badge, stores the next page number and hands
 * the list to setListData. onResume, pull-down and every tab click restart from page 1, while
 * pull-up requests yeshu unless it is -1. Tapping a row opens NRefundDetailsActivity with that
 * item.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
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
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NRefundActivity extends BaseActivity {

    /**
     * The same constant is both the request URL and the key that dataSuccess switches on to
     * recognise this reply.
     */
    private static final String BALANCE_SETTLEMENT_LIST = "https://oc.example/app/fb/balanceSettlement/list";

    @InjectView(R.id.tv_back)//返回
            TextView tvBack;
    @InjectView(R.id.tv_title)//标题
            TextView tvTitle;
    @InjectView(R.id.add_select)//全部
            Button addSelect;
    @InjectView(R.id.pending_select)//待处理
            Button pendingSelect;
    @InjectView(R.id.pending_num)//未处理数量
            TextView pendingNum;
    @InjectView(R.id.consent_select)//同意
            Button consentSelect;
    @InjectView(R.id.reject_select)//拒绝
            Button rejectSelect;
    @InjectView(R.id.record_rec)//列表
            PullToRefreshListView recordRec;

    /**
     * Page number for the next request: 1 means the first page, later values come from the reply's
     * next field, and -1 makes pull-up stop asking.
     */
    private int yeshu = 1;
    private String title;
    CommonAdapter<NPingZListBean> mAdapter;
    private ListView mListView;
    private String state =""; //"00"=未处理、"01"=已处理、"02"=拒绝
    /**
     * Filled by dataSuccess and indexed by the row click handler.
     */
    private List<NPingZListBean> nPingZListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_refund_activity);
        ButterKnife.inject(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset to page 1 so that coming back, for example from the detail screen, reloads the
        // first page with the current filter instead of appending to it; this also performs the
        // first load after onCreate.
        yeshu = 1;
        initData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title)?"代售点退款审核":title);
        mListView = recordRec.getRefreshableView();
        setSelectView(addSelect);
        // BOTH enables pull-down refresh and pull-up load more, which the listener set below
        // handles.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        //设置上拉下拉显示的提示
        //上拉
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        //下拉
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");// 刷新时
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                yeshu = 1;
                list();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // -1 is stored from the last reply when no further page exists; the refresh state
                // must still be closed, or the pull-up spinner would stay on screen.
                if (yeshu == -1) {
                    showToast("没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    list();
                }
            }
        });
    }

    private void initData() {
        list();
    }

    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();			// 退出刷新状态
            }
        });
    }

    private void list() {
        // A failure while building params is only printed, so no request goes out and the list
        // stays as it was.
        try {
            JSONObject params = new JSONObject();
            // The all tab sends an empty state; the other tabs send 00, 01 or 02.
            params.put("state", state); // "00"=未处理、"01"=已处理、"02"=拒绝
            params.put("pageNo", yeshu);
            requestNet(BALANCE_SETTLEMENT_LIST, params,BALANCE_SETTLEMENT_LIST, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(final JSONObject obj, final String url, String pageNo) {
        super.dataSuccess(obj, url, pageNo);
        switch (url) {
            case BALANCE_SETTLEMENT_LIST:
                // The refresh state is closed first so the spinner ends on every reply, including
                // a null one.
                refreshCompleteClose();
                if (obj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String jsonStr = obj.toString();
                    BaseResult<List<NPingZListBean>> result = new Gson().fromJson(jsonStr, new TypeToken<BaseResult<List<NPingZListBean>>>() {}.getType());
                    // A null code makes equals throw, and the catch below turns that into the 请求失败
                    // toast.
                    if (result != null && result.getCode().equals("0")) {
                        if (result.getData() != null) {
                            // yeshu still holds the page that was requested. Page 1 means a fresh
                            // list replaces the old one, for example after a tab change. A later
                            // page, say 3, appends its items.
                            if(yeshu == 1){
                                nPingZListBeans = result.getData();
                            }else {
                                if (result.getData().size() > 0) {
                                    nPingZListBeans.addAll(result.getData());
                                }
                            }
                        }

                        // The badge shows the reply's count00, the number of items waiting; a
                        // missing count or a count of zero hides it.
                        if(result.getUntreatedCount()!=null && result.getUntreatedCount().getCount00() > 0){
                            pendingNum.setVisibility(View.VISIBLE);
                            pendingNum.setText(result.getUntreatedCount().getCount00()+"");
                        }else{
                            pendingNum.setVisibility(View.GONE);
                        }

                        // Set before setListData; the pull-up handler reads it to decide whether
                        // to request more.
                        yeshu = result.getNext();
                        setListData();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the adapter and row click listener. Later calls push the current
     * list, since page 1 may have replaced nPingZListBeans with a new list.
     */
    private void setListData() {
        if (mAdapter != null) {
            mAdapter.refreshData(nPingZListBeans);
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NPingZListBean>(this, nPingZListBeans, R.layout.n_refund_item) {
                @Override
                public void convert(ViewHolder holder, NPingZListBean nPingZListBean) {
                    TextView name = holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(nPingZListBean.getAgencyOfficeName()).toString());
                    TextView accountStr = holder.getView(R.id.account_str);//账号
                    accountStr.setText(StringUtils.nullToString(nPingZListBean.getAgencyOfficeCode()).toString());
                    TextView winStr = holder.getView(R.id.win_str);
                    winStr.setText(StringUtils.nullToString(nPingZListBean.getWinNumber()).toString());
                    TextView goTimeStr = holder.getView(R.id.go_time_str);//申请时间
                    goTimeStr.setText(StringUtils.nullToString(nPingZListBean.getApplyDate()).toString());
                    TextView accountBalanceStr = holder.getView(R.id.account_balance_str);//账户余额
                    accountBalanceStr.setText(StringUtils.nullToString(nPingZListBean.getBalance()).toString());
                    TextView stateStr = holder.getView(R.id.state_str);//状态
                    stateStr.setText(StringUtils.nullToString(nPingZListBean.getStateLabel()).toString());
                    // The last character of state picks the color: "00" gives "0" for the pending
                    // color, "02" gives "2" for the reject color, and anything else, such as "01",
                    // gets the third color.
                    if(nPingZListBean.getState()!=null && nPingZListBean.getState().length() >0){
                        //最后一个字段 "0"-待处理，"1"-已处理，"2"-拒绝
                        String stateStr1 = nPingZListBean.getState().substring(nPingZListBean.getState().length()-1,nPingZListBean.getState().length());
                        if ("0".equals(stateStr1)) {
                            stateStr.setTextColor(getResources().getColor(R.color.color_5092E4));
                        } else if ("2".equals(stateStr1)) {
                            stateStr.setTextColor(getResources().getColor(R.color.color_BE1D1D));
                        } else {
                            stateStr.setTextColor(getResources().getColor(R.color.color_239F0F));
                        }
                    }
                }
                @Override
                public void convert(ViewHolder holder, NPingZListBean nPingZListBean, int position) {
                }
            };
            // Set once, together with the adapter; it reads nPingZListBeans at click time, so it
            // sees any list that later replaced the first one.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(NRefundActivity.this, NRefundDetailsActivity.class);
                    // The row position is reduced by one, treating position 0 as a header row
                    // above the items.
                    intent.putExtra("nPingZListBean", (Serializable) nPingZListBeans.get(i - 1));
                    startActivityIntent(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * Exactly one tab ends up selected: all four are cleared, then the given button is marked, for
     * example pendingSelect after the pending tab is tapped.
     */
    private void setSelectView(View view) {
        addSelect.setSelected(false);
        pendingSelect.setSelected(false);
        consentSelect.setSelected(false);
        rejectSelect.setSelected(false);
        view.setSelected(true);
    }

    @OnClick({R.id.tv_back, R.id.add_select, R.id.consent_select, R.id.pending_select, R.id.reject_select})
    public void onViewClicked(View view) {
        // When RepeatClickUtils.repeatClick2 returns false for this view id the click is dropped,
        // for the back view as well as the tabs.
        if (!RepeatClickUtils.repeatClick2(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.add_select:
                // Each tab sets its state filter, marks itself selected and resets yeshu to 1, so
                // the reply replaces the list instead of appending to the previous filter's items.
                state = "";
                setSelectView(addSelect);
                yeshu=1;
                list();
                break;
            case R.id.consent_select:
                state = "01"; //"00"=未处理、"01"=已处理、"02"=拒绝
                setSelectView(consentSelect);
                yeshu=1;
                list();
                break;
            case R.id.pending_select:
                state = "00";
                setSelectView(pendingSelect);
                yeshu=1;
                list();
                break;
            case R.id.reject_select:
                state = "02";
                setSelectView(rejectSelect);
                yeshu=1;
                list();
                break;
        }
    }
}
