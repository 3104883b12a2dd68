/*
 * Shows the agencies linked to one fee configuration, which arrives as a serialized
 * NConfigurationBean in the launching intent, and loads them page by page from the linkList
 * endpoint. onResume resets to page 1 and sends a request, a pull-up at the end of the list asks
 * for the next page, and query reloads from page 1 with the search box text as the agency name
 * filter. dataSuccess merges each result into data and stores the response's next page number in
 * yeshu, where -1 stops further loading. closeDismiss then ends the loading indicator. Tapping a
 * row opens its outlet detail screen, and the move icon on active rows opens
 * NConfigurationMoveActivity.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelrario.oc.new_2_1.bean.NConfigurationBean;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 手续费包详情
 */

public class NConfigurationDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.str1)
    TextView str1;
    @InjectView(R.id.str2)
    TextView str2;
    @InjectView(R.id.str3)
    TextView str3;
    @InjectView(R.id.search)
    EditText search;
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;
    /**
     * Read from the intent extra "type" with default 0. It picks the title, the header labels and
     * the unit (元 for 0, % otherwise).
     */
    private int type = 0;//（0按票 1按比例）

    private ListView mListView;


    /**
     * Needed by linkList for the id. If the extra is missing, the resulting exception is caught
     * there and no request is sent.
     */
    private NConfigurationBean dataAll;
    /**
     * Raw JSON string from the intent, passed unchanged to the move screen, which parses it as a
     * list of configurations.
     */
    private String dataAllX;
    CommonAdapter<NConfigurationBean.ConfigLinkList> mAdapter;
    private List<NConfigurationBean.ConfigLinkList> datas = new ArrayList<NConfigurationBean.ConfigLinkList>();
    /**
     * The rows currently shown. A page-1 result replaces this reference, so the adapter is given
     * the current list on every setData call.
     */
    private List<NConfigurationBean.ConfigLinkList> data = new ArrayList<NConfigurationBean.ConfigLinkList>();

    //页码，-1 表示没有更多数据
    private int yeshu = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_configuration_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so this is the first load. It also reloads from the start when
        // the user returns from the add, move or detail screens.
        yeshu = 1;
        linkList();
    }

    private void initView() {
        //设置Title
        tvBack.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        dataAll = (NConfigurationBean) getIntent().getSerializableExtra("data");
        dataAllX = getIntent().getStringExtra("dataAllX");
        if (type == 0) {
            tvTitle.setText("手续费设置详情列表");
        } else {
            tvTitle.setText("技术服务费设置详情列表");
        }
        setTitleName(tvTitle.getText().toString());
        //设置刷新
        //获得listView
        mListView = recordRec.getRefreshableView();
        // Only pulling up from the end is enabled, so the empty pull-down callback is not used.
        // Reloading from the top goes through onResume or query instead.
        recordRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout pullFromEndLayout = recordRec.getLoadingLayoutProxy(false, true);
        pullFromEndLayout.setPullLabel("上拉加载");
        pullFromEndLayout.setRefreshingLabel("正在加载...");
        pullFromEndLayout.setReleaseLabel("放开加载更多");
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // -1 means the last response reported no further page. The indicator still has to
                // be ended, or it would stay visible.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NConfigurationDetailsActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                } else {
                    linkList();
                }
            }
        });

    }

    private void refreshCompleteClose() {
        // Wraps onRefreshComplete in a Runnable handed to ThreadCommonUtils. It is used both when
        // no pages remain and when a linkList request closes.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    private void initData() {
        if (dataAll != null) {
            // For example, type 0 with a total of 2 shows "售票服务费/张：2元". Type 1 uses the rate label
            // and "%" instead, and the company and agency lines take the same unit after their
            // values.
            str1.setText(type == 0 ? "售票服务费/张：" + dataAll.getTotalVal() + "元" : "技术服务费比例：" + dataAll.getTotalVal() + "%");
            str2.setText("所属公司：" + dataAll.getCompanyVal() + (type == 0 ? "元" : "%"));
            str3.setText("代售点：" + dataAll.getAgencyVal() + (type == 0 ? "元" : "%"));
        }
    }

    private void linkList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries the configuration id, the search text as the agency name filter,
            // and the current page number in yeshu.
            jsonObject.put("id", dataAll.getId());
            jsonObject.put("agencyName", search.getText().toString());
            jsonObject.put("pageNo", yeshu);
            // The URL is also passed as the key that dataSuccess and closeDismiss switch on to
            // recognise this request's replies.
            requestNet("https://backend.example/app/fb/companyAgencyFeeConfig/linkList", jsonObject,
                    "https://backend.example/app/fb/companyAgencyFeeConfig/linkList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://backend.example/app/fb/companyAgencyFeeConfig/linkList":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<List<NConfigurationBean.ConfigLinkList>> baseResult = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<NConfigurationBean.ConfigLinkList>>>() {
                        }.getType());
                        // Only code "0" counts as success. Any other code shows the server's
                        // message and leaves the list and page unchanged.
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                                // Page 1 replaces the list and later pages append to it. An empty
                                // or null page 1 clears the list; a later one leaves it as it was.
                                if (yeshu == 1) {
                                    data = baseResult.getData();
                                } else {
                                    data.addAll(baseResult.getData());
                                }
                            } else if (yeshu == 1) {
                                data = new ArrayList<NConfigurationBean.ConfigLinkList>();
                            }
                            // The next page comes from the response. For example, a page-1 reply
                            // with next 2 makes the following pull-up send pageNo 2, and a next of
                            // -1 blocks further pull-ups.
                            yeshu = baseResult.getNext();
                            // Called even when the page was empty, so a cleared page-1 result is
                            // shown as an empty list.
                            setData();
                        } else {
                            showToast(baseResult.getMsg());
                        }

                    } catch (Exception e) {
                        // Any parse failure, including a missing code, shows a generic failure
                        // toast and keeps the current list and page.
                        showToast("数据请求失败");
                    }
                }
                break;
        }
    }

    @Override
    protected void closeDismiss(String url) {
        super.closeDismiss(url);
        switch (url) {
            case "https://backend.example/app/fb/companyAgencyFeeConfig/linkList":
                refreshCompleteClose();
                break;
        }
    }

    private void setData() {
        // Later calls hand the current list to the existing adapter. The first call builds the
        // adapter and listeners instead.
        if (mAdapter != null) {
            mAdapter.refreshData(data);
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NConfigurationBean.ConfigLinkList>(NConfigurationDetailsActivity.this, data, R.layout.n_configuration_details_item) {
                @Override
                public void convert(ViewHolder holder, NConfigurationBean.ConfigLinkList data) {
                    ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(data.getAgencyName()).toString());
                    ((TextView) holder.getView(R.id.time)).setText(StringUtils.nullToString(data.getUpdateDate()).toString());
                    TextView state = holder.getView(R.id.state);
                    ImageView move = holder.getView(R.id.move);
                    // Status 0 shows 待审核 and 1 shows 已生效. Any other value shows 待移动. Only status 1
                    // makes the move icon visible; INVISIBLE keeps its space so the rows stay
                    // aligned.
                    if (data.getStatus() == 0) {
                        state.setText("待审核");
                        move.setVisibility(View.INVISIBLE);
                    } else if (data.getStatus() == 1) {
                        state.setText("已生效");
                        move.setVisibility(View.VISIBLE);
                    } else {
                        state.setText("待移动");
                        move.setVisibility(View.INVISIBLE);
                    }
                    move.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NConfigurationDetailsActivity.this, NConfigurationMoveActivity.class);
                            // The move screen reads these keys: the row's link item, the current
                            // configuration, and the raw configuration list JSON.
                            intent.putExtra("data", data);
                            intent.putExtra("dataAll", dataAll);
                            intent.putExtra("dataAllX", dataAllX);
                            intent.putExtra("type", type);
                            startActivityIntent(intent);
                        }
                    });
                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When repeatClick returns false, the tap is ignored.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    Intent intent = new Intent(NConfigurationDetailsActivity.this, NConfigurationOutletDActivity.class);
                    // One is subtracted from position, so the list is treated as having one header
                    // row before the items. Position 1 maps to data item 0.
                    intent.putExtra("data", data.get(position - 1));
                    intent.putExtra("dataAll", dataAll);
                    intent.putExtra("type", type);
                    startActivityIntent(intent);
                }
            });
            // The adapter is attached once. Later data changes reach it only through refreshData.
            mListView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.add, R.id.query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Resetting to page 1 makes the filtered result replace the list instead of being
                // appended to it.
                yeshu = 1;
                linkList();
                break;
            case R.id.add:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                Intent intent = new Intent(NConfigurationDetailsActivity.this,NConfigurationOutletAddActivity.class);
                // The add screen gets the configuration under "data", while the move screen
                // receives it under "dataAll".
                intent.putExtra("data", dataAll);
                intent.putExtra("type", type);
                startActivityIntent(intent);
                break;
        }
    }
}
