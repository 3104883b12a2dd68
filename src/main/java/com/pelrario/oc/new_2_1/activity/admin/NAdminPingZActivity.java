/*
 * Shows an admin a paged, pull-to-refresh list of balance-settlement records, filtered by a state
 * code chosen through six buttons, with a count badge per state. onResume and every filter click
 * reset the page to 1 and call list(), which posts the state and page through requestNet.
 * dataSuccess parses the reply with Gson, replaces or appends records, updates the badges, stores
 * the next page number and hands the list to the adapter. The fields state, yeshu and
 * nPingZListBeans carry the query and results between these calls, and tapping a row opens
 * NAdminPingZDetailsActivity with that record.
 */
package com.pelrario.oc.new_2_1.activity.admin;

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
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NAdminPingZActivity extends BaseActivity {
  /**
   * Passed to requestNet both as the address and as a key, and dataSuccess handles only replies
   * whose url equals this constant.
   */
  private static final String BALANCE_SETTLEMENT_LIST = "https://oc.example/app/fb/balanceSettlement/list";

  /**
   * Filled by ButterKnife.inject in onCreate; null before that.
   */
  @InjectView(R.id.tv_back) TextView tvBack;
  @InjectView(R.id.tv_title) TextView tvTitle;
  @InjectView(R.id.add_select) Button addSelect;
  @InjectView(R.id.pending_select) Button pendingSelect;
  @InjectView(R.id.pending_num) TextView pendingNum;
  @InjectView(R.id.ok_num) TextView okNum;
  @InjectView(R.id.no_num) TextView noNum;
  @InjectView(R.id.up_num) TextView upNum;
  @InjectView(R.id.gathering_num) TextView gatheringNum;
  @InjectView(R.id.consent_select) Button consentSelect;
  @InjectView(R.id.reject_select) Button rejectSelect;
  @InjectView(R.id.up_select) Button upSelect;
  @InjectView(R.id.gathering_select) Button gatheringSelect;
  @InjectView(R.id.record_rec) PullToRefreshListView recordRec;
  /**
   * Inner list of recordRec, set in initView and later given the adapter and the row-click
   * listener.
   */
  private ListView mListView;
  // 当前页码，-1 表示没有更多数据
  private int yeshu=1;
  /**
   * state is the filter sent with every request: empty at start, then one of the codes set in
   * onViewClicked.
   */
  private String state = "", title;
  /**
   * Holds every page loaded so far for the current filter; the adapter and the row-click listener
   * both read it.
   */
  private List<NPingZListBean> nPingZListBeans = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.n_admin_ping_z_activity);
    // Must run before initView, which touches the injected views.
    ButterKnife.inject(this);
    initView();
  }

  @Override protected void onResume() {
    super.onResume();
    // onCreate loads nothing, so this first load and every later return to the screen start again
    // from page 1.
    yeshu = 1;
    initData();
  }

  private void initView() {
    title = getIntent().getStringExtra("title");
    tvBack.setVisibility(View.VISIBLE);
    // Falls back to the default title when the extra is missing or empty.
    tvTitle.setText(StringUtils.isEmpty(title)?"余额平账":title);
    mListView = recordRec.getRefreshableView();
    // Highlights the button that matches the initial empty state.
    setSelectView(addSelect);
    //同时支持下拉刷新和上拉加载更多
    recordRec.setMode(PullToRefreshBase.Mode.BOTH);
//上拉显示文字描述 ，也可以设置一个Draw
    recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
    recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
    recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
    //下拉显示文字描述 ，也可以设置一个Draw
    recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
    recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");// 刷新时
    recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");// 下来达到一定距离时，显示的提示
    // Pull-down restarts at page 1; pull-up fetches the stored next page unless the server
    // reported there is none.
    recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        yeshu = 1;
        list();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (yeshu == -1) {
          showToast("没有更多数据了！");
          // No request is made here, so the indicator must be closed explicitly or it keeps
          // spinning.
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
    // onRefreshComplete is handed to ThreadCommonUtils.runonuiThread rather than called directly.
    ThreadCommonUtils.runonuiThread(new Runnable() {
      @Override public void run() {
        recordRec.onRefreshComplete();
      }
    });
  }

  private void list() {
    try {
      JSONObject json = new JSONObject();
      json.put("state", state);
      json.put("pageNo", yeshu);
      // The reply arrives later in dataSuccess; any exception while building the JSON only prints
      // a stack trace and sends nothing.
      requestNet(BALANCE_SETTLEMENT_LIST, json, BALANCE_SETTLEMENT_LIST, "0", true, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void dataSuccess(JSONObject data, String url, String pageNo) {
    super.dataSuccess(data, url, pageNo);
    switch (url) {
      case BALANCE_SETTLEMENT_LIST:
        // Closing the indicator comes first so it stops on every reply, including the null-data
        // case below.
        refreshCompleteClose();
        if (data == null) {
          showToast("请求失败");
          return;
        }
        try {
          String string = data.toString();
          BaseResult<List<NPingZListBean>> baseResult =
              new Gson().fromJson(string, new TypeToken<BaseResult<List<NPingZListBean>>>() {
              }.getType());
          // Code "0" marks success; any other code shows the server's message instead.
          if (baseResult != null && baseResult.getCode().equals("0")) {
            if(baseResult.getData()!=null){
              // A first-page reply replaces the list, so switching filter or pulling down drops
              // older rows; a later page is appended, e.g. 10 rows plus a 10-row page 2 gives 20,
              // while an empty page leaves the list as it was.
              if (yeshu == 1) {
                nPingZListBeans = baseResult.getData();
              } else {
                if(baseResult.getData().size()>0){
                  nPingZListBeans.addAll(baseResult.getData());
                }
              }
            }
            // Each badge pairs with a filter code: count10 with pendingNum, count30 with okNum,
            // count60 with noNum, count70 with upNum and countPlatform50 with gatheringNum; a
            // badge is shown only when its count is non-null and non-zero, e.g. count10 = 3 shows
            // "3", while 0 or null hides it.
            if (baseResult.getUntreatedCount().getCount10() != null) {
              if (baseResult.getUntreatedCount().getCount10() != 0) {
                pendingNum.setVisibility(View.VISIBLE);
              } else {
                pendingNum.setVisibility(View.GONE);
              }
            } else {
              pendingNum.setVisibility(View.GONE);
            }
            // The text is set even when hidden, with nullToInt converting the count first.
            pendingNum.setText(StringUtils.nullToInt(baseResult.getUntreatedCount().getCount10()).toString());
            if (baseResult.getUntreatedCount().getCount30() != null) {
              if (baseResult.getUntreatedCount().getCount30() != 0) {
                okNum.setVisibility(View.VISIBLE);
              } else {
                okNum.setVisibility(View.GONE);
              }
            } else {
              okNum.setVisibility(View.GONE);
            }
            okNum.setText(StringUtils.nullToInt(baseResult.getUntreatedCount().getCount30()).toString());
            if (baseResult.getUntreatedCount().getCount60() != null) {
              if (baseResult.getUntreatedCount().getCount60() != 0) {
                noNum.setVisibility(View.VISIBLE);
              } else {
                noNum.setVisibility(View.GONE);
              }
            } else {
              noNum.setVisibility(View.GONE);
            }
            noNum.setText(StringUtils.nullToInt(baseResult.getUntreatedCount().getCount60()).toString());
            if (baseResult.getUntreatedCount().getCount70() != null) {
              if (baseResult.getUntreatedCount().getCount70() != 0) {
                upNum.setVisibility(View.VISIBLE);
              } else {
                upNum.setVisibility(View.GONE);
              }
            } else {
              upNum.setVisibility(View.GONE);
            }
            upNum.setText(StringUtils.nullToInt(baseResult.getUntreatedCount().getCount70()).toString());
            if (baseResult.getUntreatedCount().getCountPlatform50() != null) {
              if (baseResult.getUntreatedCount().getCountPlatform50() != 0) {
                gatheringNum.setVisibility(View.VISIBLE);
              } else {
                gatheringNum.setVisibility(View.GONE);
              }
            } else {
              gatheringNum.setVisibility(View.GONE);
            }
            gatheringNum.setText(StringUtils.nullToInt(baseResult.getUntreatedCount().getCountPlatform50()).toString());
            // The server supplies the next page: a reply to pageNo 2 carrying next = 3 makes the
            // next pull-up request page 3, and -1 makes pull-up show the no-more-data toast
            // instead.
            yeshu = baseResult.getNext();
            // Runs on every successful reply, even when data was null and the list was left
            // unchanged.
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

  /**
   * Built on the first successful reply and reused afterwards.
   */
  CommonAdapter<NPingZListBean> mAdapter;

  private void setListData() {
    // A first-page reply assigns a new list to nPingZListBeans, and this call hands that current
    // list to the existing adapter.
    if (mAdapter != null) {
      mAdapter.refreshData(nPingZListBeans);
    }
    if (mAdapter == null) {
      mAdapter = new CommonAdapter<NPingZListBean>(this, nPingZListBeans,
          R.layout.n_s_ping_z_item) {

        // Fills one row, with nulls turned into text by nullToString and amounts formatted by
        // moneyTOdouhao2; applyOfficeType "3" shows one sponsor label, any other non-empty value
        // the other, and an empty one leaves it blank.
        @Override public void convert(ViewHolder helper, NPingZListBean item) {

          ((TextView) helper.getView(R.id.name)).setText(StringUtils.nullToString(item.getAgencyOfficeName()).toString());
          ((TextView) helper.getView(R.id.account_str)).setText(StringUtils.nullToString(item.getAgencyOfficeCode()).toString());
          ((TextView) helper.getView(R.id.win_str)).setText(StringUtils.nullToString(item.getWinNumber()).toString());
          ((TextView) helper.getView(R.id.organization_str)).setText(StringUtils.nullToString(item.getOfficeName()).toString());
          ((TextView) helper.getView(R.id.sponsor_str)).setText(StringUtils.isEmpty(item.getApplyOfficeType())?"":(item.getApplyOfficeType().equals("3")?"代售点":"平台"));
          ((TextView) helper.getView(R.id.go_time_str)).setText(StringUtils.nullToString(item.getApplyDate()).toString());
          ((TextView) helper.getView(R.id.platform_balance_str)).setText(MoneyUtils.moneyTOdouhao2(item.getPlatformBalance()));
          ((TextView) helper.getView(R.id.group_balance_str)).setText( MoneyUtils.moneyTOdouhao2(item.getBranchBalance()));
          ((TextView) helper.getView(R.id.balance_subtotal_str)).setText( MoneyUtils.moneyTOdouhao2(item.getAgentBalance()));
          ((TextView) helper.getView(R.id.give_group_str)).setText( MoneyUtils.moneyTOdouhao2(item.getPlatformPayBranch()));
          ((TextView) helper.getView(R.id.out_platform_str)).setText(MoneyUtils.moneyTOdouhao2(item.getBranchPayPlatform()));
          ((TextView) helper.getView(R.id.out_outlet_str)).setText( MoneyUtils.moneyTOdouhao2(item.getBranchPayAgent()));

          TextView state_str = (TextView) helper.getView(R.id.state_str);
          state_str.setText(StringUtils.nullToString(item.getStateLabel()).toString());
          // 状态颜色按状态码的最后一位区分
          if (item.getState() != null && item.getState().length() > 0) {
            // Takes the last character of the state code, e.g. "10" or "60" give "0" and the first
            // colour, "52" would give "2" and the second, and "71" falls to the third.
            String substring = item.getState().substring(item.getState().length() - 1, item.getState().length());
            if ("0".equals(substring)) {
              state_str.setTextColor(getResources().getColor(R.color.color_5092E4));
            } else if ("2".equals(substring)) {
              state_str.setTextColor(getResources().getColor(R.color.color_BE1D1D));
            } else {
              state_str.setTextColor(getResources().getColor(R.color.color_239F0F));
            }
          }
        }

        @Override
        public void convert(ViewHolder holder, NPingZListBean t, int position) {

        }


      };
      // Registered once, together with the adapter, and reads nPingZListBeans at tap time, so it
      // always sees the current list.
      mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                          long id) {
          Intent intent = new Intent(NAdminPingZActivity.this, NAdminPingZDetailsActivity.class);
          // 列表带有刷新头部，位置需减一
          intent.putExtra("nPingZListBean", nPingZListBeans.get(position - 1));
          startActivityIntent(intent);
        }
      });
      mListView.setAdapter(mAdapter);

    }
  }

  /**
   * Clears all six filter buttons, then marks only the given one, so exactly one appears selected.
   */
  private void setSelectView(View selectedView) {
    addSelect.setSelected(false);
    pendingSelect.setSelected(false);
    consentSelect.setSelected(false);
    rejectSelect.setSelected(false);
    upSelect.setSelected(false);
    gatheringSelect.setSelected(false);
    selectedView.setSelected(true);
  }

  @OnClick({ R.id.tv_back, R.id.pending_select,  R.id.consent_select, R.id.reject_select,
      R.id.up_select, R.id.gathering_select ,  R.id.add_select })
  public void onViewClicked(View view) {
    // A false result from repeatClick2 for this id drops the click entirely.
    if (!RepeatClickUtils.repeatClick2(view.getId())) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.pending_select:
        // For example, tapping pending sends state "10" with pageNo 1, and its rows replace
        // whatever the previous filter showed.
        state = "10";
        setSelectView(pendingSelect);
        yeshu=1;
        initData();
        break;

      case R.id.consent_select:
        state = "30";
        setSelectView(consentSelect);
        yeshu=1;
        initData();
        break;
      case R.id.reject_select:
        state = "60";
        setSelectView(rejectSelect);
        yeshu=1;
        initData();
        break;
      case R.id.up_select:
        state = "70";
        setSelectView(upSelect);
        yeshu=1;
        initData();
        break;
      case R.id.gathering_select:
        state = "50";
        setSelectView(gatheringSelect);
        yeshu=1;
        initData();
        break;
      case R.id.add_select:
        state = "";
        setSelectView(addSelect);
        yeshu=1;
        initData();
        break;
    }
  }
}
