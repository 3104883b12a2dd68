/*
 * Shows a paged list of deposit records from the server in one of two states, unconfirmed or
 * confirmed, and lets the user multi-select unconfirmed rows and submit their ids for
 * confirmation. onCreate binds the views, sets up the list, resets the selection through
 * changeType, and then requests page 1; requestNet in the base class delivers each response to
 * dataSuccess, which dispatches on the request URL. The list response fills allData and calls
 * setListData, while the confirm response resets to page 1 and reloads the list. The fields type,
 * yeshu, selectData, allData and isAllSelect are shared by the click handlers, the response
 * handler and the adapter, so a tab switch or a new query must reset yeshu and call changeType
 * before fetching.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.DepositDataBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NStationDepositActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.data_rec)
    PullToRefreshListView dataRec;
    @InjectView(R.id.no_confirmed)
    Button noConfirmed;
    @InjectView(R.id.confirmed)
    Button confirmed;
    @InjectView(R.id.data)
    HorizontalScrollView data;
    @InjectView(R.id.select_title)
    View selectTitle;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    @InjectView(R.id.all_select_bg)
    LinearLayout allSelectBg;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.window_no)
    EditText windowNo;
    /**
     * Taken from dataRec in initView; the adapter is only created when the first list response
     * arrives.
     */
    private ListView mListView;
    private CommonAdapter<DepositDataBean> mAdapter;
    /**
     * 请求类型，0代表未确认的列表，1代表确认的列表，
     */
    private int type = 0;

    /**
     * 待确认列表中，选择的数据，点击确认后，要发送的数据
     */
    Set<DepositDataBean> selectData = new HashSet<>();
    /**
     * 从服务器拿到的数据
     */
    List<DepositDataBean> allData = new ArrayList<>();

    /**
     * 是否是全选状态
     */
    boolean isAllSelect = false;

    /**
     * 下一页页码，-1 表示没有更多数据
     */
    private int yeshu = 1;

    /**
     * The soft input mode is set before super.onCreate, so the window pans instead of resizing
     * when the keyboard opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_deposit_activity);
        // Must run before initView and changeType, because both use the injected fields right
        // away.
        ButterKnife.inject(this);

        initView();
        // changeType runs before the first request, so the selection is empty and the all-select
        // bar matches type 0 when page 1 arrives.
        changeType();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText("");
        String title = getIntent().getStringExtra("title");
        // Uses the default title when the intent has no title extra or an empty one.
        tvTitle.setText(StringUtils.isEmpty(title) ? "押金" : title);
        setTitleName(tvTitle.getText().toString());
        noConfirmed.setSelected(true);
        confirmed.setSelected(false);

        // Only pull-up loading is enabled, so the empty pull-down callback below is never the way
        // a page is loaded.
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout upLoadingLabel = dataRec.getLoadingLayoutProxy(false, true);
        upLoadingLabel.setPullLabel("上拉加载");
        upLoadingLabel.setRefreshingLabel("正在加载...");
        upLoadingLabel.setReleaseLabel("放开加载更多");
        mListView = dataRec.getRefreshableView();
        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When yeshu is -1 no request is sent, but refreshCompleteClose is still needed,
                // or the loading indicator would keep spinning.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NStationDepositActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    getDepositList();
                }
            }
        });
    }

    private void initData() {
        getDepositList();

    }

    /**
     * 获取押金列表
     */
    private void getDepositList() {
        // MyApplication.urlAdd is appended only to the address that is requested; the tag passed
        // to requestNet is the bare URL, and dataSuccess switches on that tag, so both strings
        // must change together.
        String url = "https://oc.example/app/fb/getDepositList" + MyApplication.urlAdd;
        try {
            JSONObject param = new JSONObject();
            // The request uses the current type, the page in yeshu and the text of the
            // window-number field, so a later page repeats the filter from the first one.
            param.put("state", type);
            param.put("pageNo", yeshu);
            param.put("winNumber", windowNo.getText());
            requestNet(url, param, "https://oc.example/app/fb/getDepositList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCompleteClose() {
        // onRefreshComplete is wrapped in a Runnable and handed to the helper, so this method can
        // be called from the response handler as well as from the pull callback.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }

    /**
     * 确认押金
     */
    private void depositConfirm() {
        // Joins the selected ids with commas and adds no trailing comma, because a comma is only
        // written when another element follows; for ids 7, 9 and 12 the result is "7,9,12", in
        // whatever order the HashSet iterates.
        Iterator<DepositDataBean> iterator = selectData.iterator();
        String ids = "";
        while (iterator.hasNext()) {
            String id = iterator.next().getId();
            if (iterator.hasNext()) {
                ids = ids + id + ",";
            } else {
                ids = ids + id;
            }

        }

        try {
            JSONObject param = new JSONObject();
            param.put("ids", ids);
            requestNet("https://oc.example/app/fb/depositConfirm", param,
                    "https://oc.example/app/fb/depositConfirm", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        Gson gson;
        BaseResult result;
        switch (url) {
            case "https://oc.example/app/fb/getDepositList":
                // Stops the loading indicator for every list response, whatever the page.
                refreshCompleteClose();
                Log.e("yaj...", jsonObject.toString());
                gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds DepositDataBean
                // objects instead of plain maps.
                result = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<DepositDataBean>>>() {
                }.getType());
                // Page 1 replaces the list, and a null data field becomes an empty list; later
                // pages are appended.
                if (yeshu == 1) {
                    allData = result.getData() == null ? new ArrayList<DepositDataBean>() : (List<DepositDataBean>) result.getData();
                } else {
                    if (result.getData() != null) {
                        allData.addAll((List<DepositDataBean>) result.getData());
                        // All-select only survives an appended page that is empty. If 20 rows were
                        // all selected and page 2 brings 10 more, the flag turns false while
                        // selectData still holds the 20.
                        isAllSelect = isAllSelect && ((List<DepositDataBean>) result.getData()).isEmpty();
                        allSelect.setSelected(isAllSelect);
                    }
                }
                // The record count and money total come from the response, not from the rows
                // loaded so far.
                queryHint.setText("查询结果   共" + result.getSize() + "条记录   合计" + MoneyUtils.moneyTOdouhao2(result.getSum()) + "元");
                // Stores the server's next page number; -1 makes the next pull-up stop without a
                // request.
                yeshu = result.getNext();

                setListData();
                break;

            case "https://oc.example/app/fb/depositConfirm":
                try {
                    // Only when code is "0" and data.result is "success" is the list reloaded from
                    // page 1, with a cleared selection and the same type; other messages are shown
                    // as a toast.
                    if (jsonObject.getString("code").equals("0")) {

                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object.getString("result").equals("success")) {
                            yeshu = 1;
                            changeType();
                            getDepositList();
                        } else {
                            ToastUtils.showToast(this, jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A response that lacks these keys is only logged, and the screen is left
                    // unchanged.
                    e.printStackTrace();
                }
                break;
        }

    }

    private void setListData() {
        // The existing adapter is reused after the first response, so scroll state and the item
        // click listener set below stay in place.
        if (mAdapter != null) {
            // The adapter is given the new list, because allData may be a new object after
            // page 1.
            mAdapter.refreshData(allData);
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<DepositDataBean>(this, allData, R.layout.n_substation_deposit_item) {
                @Override
                public void convert(ViewHolder helper, DepositDataBean item) {

                }

                @Override
                public void convert(ViewHolder holder, final DepositDataBean item, int position) {
                    // Rows alternate backgrounds: even positions get color_f0f0f0, odd ones white.
                    if ((position % 2) == 0) {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                    } else {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    // The select indicator is shown only on the unconfirmed tab; on the other tab
                    // INVISIBLE keeps its space, so the columns stay aligned.
                    if (type == 0) {
                        holder.getView(R.id.select).setVisibility(View.VISIBLE);
                        // add 成功说明原本未选中，立即移除以保持选择集不变
                        if (selectData.add(item)) {
                            holder.getView(R.id.select).setSelected(false);
                            selectData.remove(item);
                        } else {
                            holder.getView(R.id.select).setSelected(true);
                        }
                    } else {
                        holder.getView(R.id.select).setVisibility(View.INVISIBLE);
                    }

                    ((TextView) holder.getView(R.id.company)).setText(item.getStationName());
                    ((TextView) holder.getView(R.id.depot)).setText(item.getCwdName());
                    ((TextView) holder.getView(R.id.window_no_title)).setText(item.getWinNumber());
                    ((TextView) holder.getView(R.id.name)).setText(item.getAgencyName());
                    ((TextView) holder.getView(R.id.money)).setText(MoneyUtils.moneyTOdouhao2(item.getDepositAmount()));
                    ((TextView) holder.getView(R.id.state)).setText("0".equals(StringUtils.nullToString(item.getStationState()).toString()) ? "待确认" : "已确认");
                }
            };
            // Registered once, together with the adapter, and reads type on each click, so taps on
            // the confirmed tab are ignored.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type != 0) {
                        return;
                    }
                    // The pull-to-refresh list puts a header at position 0, so allData is indexed
                    // with position - 1; tapping the first data row gives position 1 and selects
                    // allData[0].
                    if (selectData.add(allData.get(position - 1))) {
                        view.findViewById(R.id.select).setSelected(true);
                    } else {
                        view.findViewById(R.id.select).setSelected(false);
                        selectData.remove(allData.get(position - 1));
                    }

                    /**
                     * 判断是否是全选状态
                     */
                    if (isAllSelect) {
                        isAllSelect = false;
                        allSelect.setSelected(isAllSelect);
                    } else {
                        if (selectData.size() == allData.size()) {
                            isAllSelect = true;
                            allSelect.setSelected(isAllSelect);
                        }
                    }

                }
            });
            mListView.setAdapter(mAdapter);
        }

    }


    /**
     * Shared by every clickable view of the screen; the view injector calls it for the six ids
     * listed here.
     */
    @OnClick({R.id.tv_back, R.id.no_confirmed, R.id.confirmed, R.id.query, R.id.all_bt, R.id.batch_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.no_confirmed:
                // When the repeat-click helper returns false, the click is ignored.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The title name is set before the early return, so it is updated even when this
                // tab is already active.
                setTitleName(tvTitle.getText().toString() + "_待确认");
                if (type == 0) {
                    return;
                }
                //待确认
                yeshu = 1;
                type = 0;
                noConfirmed.setSelected(true);
                confirmed.setSelected(false);
                changeType();
                getDepositList();
                break;
            case R.id.confirmed:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                setTitleName(tvTitle.getText().toString() + "_已确认");
                if (type == 1) {
                    return;
                }
                //已确认
                yeshu = 1;
                type = 1;
                noConfirmed.setSelected(false);
                confirmed.setSelected(true);
                changeType();
                getDepositList();
                break;
            // Reloads page 1 for the current type with the current window number, and clears any
            // selection first.
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                //查询
                yeshu = 1;
                changeType();
                getDepositList();
                break;
            case R.id.all_bt:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                //全选
                isAllSelect = !isAllSelect;
                selectData.clear();
                if (isAllSelect) {
                    allSelect.setSelected(isAllSelect);
                    selectData.addAll(allData);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    allSelect.setSelected(isAllSelect);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.batch_ok:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                setTitleName(tvTitle.getText().toString() + "_批量确认");
                //批量提交
                if (selectData.size() > 0) {
                    depositConfirm();
                } else {
                    ToastUtils.showToast(this, "请选择要提交的项");
                }
                break;
        }
    }

    /**
     * 切换类型：清空选择，并根据类型和登录用户决定是否显示全选栏
     */
    private void changeType() {

        // Every type switch, query or successful confirmation starts with an empty selection and
        // all-select off.
        selectData.clear();
        allSelect.setSelected(false);
        isAllSelect = false;

        // The all-select bar shows only on the unconfirmed tab, and only when there is no
        // logged-in user or the user's office type is not "5".
        if (type == 0 && (MyApplication.getLoginUser() == null || !MyApplication.getLoginUser().getOffice().getType().equals("5"))) {
            allSelectBg.setVisibility(View.VISIBLE);
        } else {
            allSelectBg.setVisibility(View.GONE);
        }
    }
}
