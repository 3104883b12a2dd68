/*
 * Shows a paged, pull-up-to-load list of payment records filtered by a start date, an end date and
 * a number typed into an EditText. onCreate binds the views, sets both dates to
 * DateUtils.getTime(), and requests page 1. paymentListByAgency builds the request from the
 * current widget text and the page number yeshu. dataSuccess parses the reply into allData,
 * replacing it on page 1 and appending on later pages, and stores the server's next page in yeshu.
 * setListData then creates or refreshes the adapter. Pulling up loads the next page until yeshu is
 * -1, and the select button restarts from page 1.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.PaymentListBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//营点——历史汇缴
public class NOldRemitActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.win_number_start)
    EditText winNumberStart;

    /**
     * Both values are re-read from the date TextViews before every request, so the text shown on
     * screen is what gets sent.
     */
    private String startDate;
    private String endDate;

    private ListView mListView;

    Gson gson;
    /**
     * Stays null until the first parsed reply; it is created once and then refreshed with each new
     * allData.
     */
    CommonAdapter<PaymentListBean> mAdapter;
    //当前页码，-1 表示没有下一页
    private int yeshu = 1;
    //所有的数据
    private List<PaymentListBean> allData = new ArrayList<>();

    /**
     * setContentView must run before ButterKnife.inject so the ids exist. initView must run before
     * initData because the request reads the date text that initView fills in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_old_remit_activity);
        ButterKnife.inject(NOldRemitActivity.this);
        initView();
        initData();
    }

    private void initView() {

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("历史汇缴");

        setTitleName(tvTitle.getText().toString());

        startDate = DateUtils.getTime();
        endDate = DateUtils.getTime();
        timeStart.setText(DateUtils.getTime());
        timeEnd.setText(DateUtils.getTime());

        //刷新相关控件
        mListView = recordRec.getRefreshableView();

        // Only pulling from the end is enabled, so the empty pull-down callback below is not used.
        recordRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The arguments (false, true) select the loading labels for the end of the list only,
        // which matches the mode set above.
        ILoadingLayout endLabels = recordRec.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开加载更多");// 上拉达到一定距离时，显示的提示


        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NOldRemitActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    // yeshu already holds the server's next page (above 1), so dataSuccess
                    // appends the rows instead of replacing them.
                    initData();
                }
            }
        });
    }

    private void initData() {
        paymentListByAgency();
    }

    /**
     * Hides the pull-up loading indicator by passing a Runnable that calls onRefreshComplete to
     * ThreadCommonUtils.runonuiThread.
     */
    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }


    /**
     * queryType is always the fixed string "yesterday", and pageNo carries yeshu. If building the
     * JSON throws, the stack trace is printed and no request is sent.
     */
    private void paymentListByAgency() {
        try {
            startDate = timeStart.getText().toString();
            endDate = timeEnd.getText().toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("queryType", "yesterday");
            jsonObject.put("createDateBegin", startDate);
            jsonObject.put("createDateEnd", endDate);
            jsonObject.put("winNumber",winNumberStart.getText().toString());
            jsonObject.put("pageNo", yeshu);
            requestNet("https://oc.example/app/importData/paymentListByAgency", jsonObject,
                    "https://oc.example/app/importData/paymentListByAgency", "0", true, false);
            refreshCompleteClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://oc.example/app/importData/paymentListByAgency":
                if (result != null) {
                    try {
                        // Worked example: page 1 returns 10 rows with next 2, so allData becomes
                        // those 10 rows and yeshu becomes 2. A pull-up then sends pageNo 2. If
                        // that reply has 5 rows with next -1, allData grows to 15 rows, and later
                        // pull-ups only show the no-more-data toast.
                        if (yeshu == 1) {
                            allData.clear();
                        }
                        gson = new Gson();
                        BaseResult<List<PaymentListBean>> baseResult = gson.fromJson(result.toString(),
                                new TypeToken<BaseResult<List<PaymentListBean>>>() {
                                }.getType());
                        // An empty page leaves allData as it is. On page 1 that means the list is
                        // cleared and shown empty.
                        if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                            if (yeshu == 1) {
                                allData = baseResult.getData();
                            } else {
                                allData.addAll(baseResult.getData());
                            }
                        }
                        // yeshu takes the server's next value even when the page had no rows. If
                        // parsing throws before this line, yeshu keeps its old value.
                        yeshu = baseResult.getNext();
                        setListData();
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                }
                break;
        }
    }

    /**
     * On the first call only the creating branch runs. After that mAdapter is non-null, so only
     * the refresh branch runs.
     */
    private void setListData() {
        if (mAdapter != null) {
            mAdapter.refreshData(allData);
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapter == null) {
            mAdapter = new CommonAdapter<PaymentListBean>(NOldRemitActivity.this, allData, R.layout.n_old_remit_item) {
                @Override
                public void convert(ViewHolder holder, PaymentListBean item) {
                    ((TextView) holder.getView(R.id.time_str)).setText(DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(item.getCreateDate())));
                    ((TextView) holder.getView(R.id.ticket_number_str)).setText(item.getTicketCount() + "张");
                    ((TextView) holder.getView(R.id.payable_str)).setText(MoneyUtils.moneyTOdouhao2(item.getShouldAmount()));
                    ((TextView) holder.getView(R.id.ticket_money_str)).setText(MoneyUtils.moneyTOdouhao2(item.getTicketAmountCorrect()));
                    ((TextView) holder.getView(R.id.paid_in_str)).setText(MoneyUtils.moneyTOdouhao2(item.getPayAmount()));
                    ((TextView) holder.getView(R.id.wechat_str)).setText(MoneyUtils.moneyTOdouhao2(item.getWeixinAmount()));
                    ((TextView) holder.getView(R.id.bank_str)).setText(MoneyUtils.moneyTOdouhao2(item.getBankDeductionsAmount()));
                }

                // Left empty; row content is filled only by the two-argument overload above.
                @Override
                public void convert(ViewHolder holder, PaymentListBean item, int position) {

                }
            };
            mListView.setAdapter(mAdapter);
        }

    }


    @OnClick({R.id.tv_back, R.id.select, R.id.all_bt, R.id.time_end, R.id.time_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.time_start:
                // A false result from RepeatClickUtils.repeatClick ignores the tap, so no second
                // date dialog is opened.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NOldRemitActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String s) {
                        // Date.valueOf needs yyyy-[m]m-[d]d text and throws
                        // IllegalArgumentException otherwise. A start date one day after the end
                        // date is refused with a toast, while the same day is accepted. An empty
                        // pick skips the check and is set as the text.
                        boolean bef = !s.isEmpty() && Date.valueOf(s).after(Date.valueOf(timeEnd.getText().toString()));
                        if (bef) {
                            ToastUtils.showToast(NOldRemitActivity.this, "开始日期不能大于结束日期！");
                        } else {
                            timeStart.setText(s);
                        }
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {

                    }
                });
                break;
            case R.id.time_end:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NOldRemitActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {

                    @Override
                    public void date(String s) {
                        // This mirrors the start-date check: a pick earlier than the current start
                        // date is refused, and an equal date is accepted.
                        boolean bef = !s.isEmpty() && Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(s));
                        if (bef) {
                            ToastUtils.showToast(NOldRemitActivity.this, "开始日期不能大于结束日期！");
                        } else {
                            timeEnd.setText(s);
                        }
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {

                    }
                });
                break;
            case R.id.select:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Resetting to page 1 makes dataSuccess replace allData instead of appending. The
                // request then uses the current dates and number filter.
                yeshu = 1;
                initData();
                setTitleName(tvTitle.getText().toString() + "_" + "查询");
                break;
        }
    }
}
