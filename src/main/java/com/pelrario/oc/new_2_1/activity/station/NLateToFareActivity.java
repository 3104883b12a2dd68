/*
 * Shows a paged pull-to-refresh list of conversion requests, filtered by a status popup and a
 * query date, and lets the user approve or reject pending rows one at a time or approve a ticked
 * batch. onResume and each filter change reset the page counter and call trainList, which posts
 * the filters through BaseActivity.requestNet; the response comes back in dataSuccess, matched by
 * URL. dataSuccess merges pages into lateToFareBeanAll, rebuilds the pending subset
 * lateToFareBeanDcl, stores the next page number and renders through setDatas. Row ticks, the
 * all-select button and batch approval share lateToFareBeanSet and the isAllSelect flag. An audit
 * response with code "0" reloads from page 1.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.LateToFareBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 多缴款转票款
 */
public class NLateToFareActivity extends BaseActivity {

    /**
     * The view fields are filled by ButterKnife.inject in onCreate; they are null before that
     * call.
     */
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.data_rcy)
    PullToRefreshListView dataRcy;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    @InjectView(R.id.all)
    LinearLayout all;
    /**
     * The order of these labels matters: showApplyType maps the tapped index to a status code.
     */
    private List<String> stataLists = new ArrayList<>();//待审核三角对话框列表
    /**
     * Null means no status filter; otherwise it holds 1, 2 or 9, chosen in showApplyType for
     * indexes 1, 2 and 3.
     */
    private Integer convertStatus = null;//审核状态
    private MyPopWindow myPopWindow;//待审核三角对话框
    /**
     * Page number for the next trainList call. 1 restarts the list, later values come from the
     * response's next field, and -1 makes a pull-up show "no more data" instead of requesting.
     */
    private int yeshu = 1;
    /**
     * Screen coordinates worked out while the status popup is built, then passed to
     * showAtLocation.
     */
    private float xs, ys;//待审核三角对话框位置参数

    private ListView mListView;
    private boolean isQq = false;//是否请求数据
    CommonAdapter<LateToFareBean> mAdapter;
    /**
     * The row tapped last, passed to the detail screen.
     */
    private LateToFareBean lateToFareBean;
    /**
     * Every row loaded so far across pages; the adapter is built on this list and item clicks
     * index into it.
     */
    private List<LateToFareBean> lateToFareBeanAll = new ArrayList<>();//全部
    /**
     * Mirrors the selected state of the allSelect icon.
     */
    private boolean isAllSelect = false;
    /**
     * Pending rows that are ticked at the moment. Rows bound later test their tick state by
     * membership in this set.
     */
    private Set<LateToFareBean> lateToFareBeanSet = new HashSet<>();
    /**
     * The rows in lateToFareBeanAll with status "1", rebuilt on each list response. Its size
     * decides whether the batch bar shows and whether every row is ticked.
     */
    private List<LateToFareBean> lateToFareBeanDcl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_late_to_fare_activity);
        // Must follow setContentView and come before initView, which uses the injected views.
        ButterKnife.inject(this);
        initView();
    }

    /**
     * 加载完毕页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, reloads from page 1.
        yeshu = 1;
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("多缴款转票款");
        setTitleName(tvTitle.getText().toString());

        // Cleared first so the four labels keep indexes 0 to 3.
        stataLists.clear();
        stataLists.add("全部");
        stataLists.add("待处理");
        stataLists.add("已同意");
        stataLists.add("已拒绝");

        mListView = dataRcy.getRefreshableView();
        // BOTH enables pull-down refresh and pull-up loading. getLoadingLayoutProxy(false, true)
        // sets the footer labels and (true, false) sets the header labels.
        dataRcy.setMode(PullToRefreshBase.Mode.BOTH);
        dataRcy.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        dataRcy.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        dataRcy.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        dataRcy.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        dataRcy.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        dataRcy.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");
        dataRcy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes dataSuccess replace the list and clear the selection instead of
                // appending.
                yeshu = 1;
                trainList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NLateToFareActivity.this, "没有更多数据了！");
                    // No request is sent in this branch, so the spinner has to be stopped here.
                    refreshCompleteClose();
                } else {
                    trainList();
                }
            }
        });
    }

    private void initData() {
        trainList();
    }

    /**
     * 查询订单列表
     */
    private void trainList() {
        try {
            JSONObject object = new JSONObject();
            // With org.json, putting a null value drops the key, so the "all" filter sends no
            // convertStatus.
            object.put("convertStatus", convertStatus);//状态
            // The date filter is the displayed text of timeStart, which may be empty.
            object.put("queryDate", timeStart.getText());
            object.put("pageNo", yeshu);
            // The reply is dispatched to dataSuccess and closeDismiss by the URL string, which
            // must match the case labels there.
            requestNet("https://api.example/app/fb/balanceConvertApproval/trainList", object,
                    "https://api.example/app/fb/balanceConvertApproval/trainList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 审核
     */
    private void trainAudit(String traderNo, String state, String reason) {
        try {
            JSONObject object = new JSONObject();
            // Holds a single id, or the comma-joined ids built by batch approval.
            object.put("ids", traderNo);
            // "2" is sent by the approve actions and "9" by reject.
            object.put("convertStatus", state);
            object.put("convertMessage", reason);
            requestNet("https://api.example/app/fb/balanceConvertApproval/trainAudit", object,
                    "https://api.example/app/fb/balanceConvertApproval/trainAudit", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/balanceConvertApproval/trainList"://查询订单列表
                if (jsonObject != null) {
                    try {
                        // The reply is nested: the outer result's data is another result that
                        // carries the row list and the next page number.
                        BaseResult<BaseResult<List<LateToFareBean>>> baseResult = new Gson().fromJson(jsonObject.toString(), new
                                TypeToken<BaseResult<BaseResult<List<LateToFareBean>>>>() {
                                }.getType());
                        List<LateToFareBean> dataList = baseResult.getData().getList();
                        // A page-1 load replaces the rows and clears ticks and all-select. Later
                        // pages are appended to the rows already loaded.
                        if (yeshu == 1) {
                            lateToFareBeanSet.clear();
                            isAllSelect = false;
                            allSelect.setSelected(false);
                            // A null list becomes an empty list, so the loops below and the
                            // adapter always have a list.
                            lateToFareBeanAll = baseResult.getData().getList() == null ? new ArrayList<LateToFareBean>() : baseResult.getData().getList();
                        } else {
                            if (baseResult.getData() != null) {
                                lateToFareBeanAll.addAll(baseResult.getData().getList());
                            }
                        }
                        // The pending subset is rebuilt over all loaded rows. For example,
                        // statuses "1", "2", "1" give two pending rows, so the batch bar is shown.
                        lateToFareBeanDcl.clear();
                        if (lateToFareBeanAll.size() > 0) {
                            for (int i = 0; i < lateToFareBeanAll.size(); i++) {
                                // A row with a null status throws here; the catch below turns that
                                // into the load-failure toast.
                                if (lateToFareBeanAll.get(i).getConvertStatus().equals("1")) {
                                    lateToFareBeanDcl.add(lateToFareBeanAll.get(i));
                                }
                            }
                        }

                        if (lateToFareBeanDcl.size() > 0) {
                            all.setVisibility(View.VISIBLE);
                        } else {
                            all.setVisibility(View.GONE);
                        }
                        // For example, after page 1 the server may return 2; -1 ends pull-up
                        // loading.
                        yeshu = baseResult.getData().getNext();//下次请求页数
                        isQq = true;
                        setDatas();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("数据加载失败");
                    }
                }
                break;
            case "https://api.example/app/fb/balanceConvertApproval/trainAudit":
                try {
                    if (jsonObject != null) {
                        BaseResult<BaseResult<Object>> baseResult = new Gson().fromJson(jsonObject.toString(), new
                                TypeToken<BaseResult<BaseResult<Object>>>() {
                                }.getType());
                        // Only code "0" reloads. Any other code leaves the list as it is, with no
                        // message.
                        if (baseResult.getCode().equals("0")) {
                            yeshu = 1;
                            // Reloading from page 1 shows the new status of the processed rows and
                            // resets the selection.
                            trainList();//从新加载
                        }
                    }
                } catch (Exception e) {
                    showToast("操作失败");
                }
                break;
        }
    }

    @Override
    protected void closeDismiss(String url) {
        // Only the list request stops the pull-to-refresh spinner; audit requests leave it
        // untouched.
        super.closeDismiss(url);
        switch (url) {
            case "https://api.example/app/fb/balanceConvertApproval/trainList":
                refreshCompleteClose();
                break;
        }
    }

    /**
     * The first call creates the adapter and the item-click listener. Later calls only pass the
     * row list to refreshData.
     */
    private void setDatas() {
        if (mAdapter != null) {
            mAdapter.refreshData(lateToFareBeanAll);
        } else {
            mAdapter = new CommonAdapter<LateToFareBean>(this, lateToFareBeanAll, R.layout.n_late_to_fare_item) {
                @Override
                public void convert(ViewHolder holder, final LateToFareBean data, int position) {
                    final ImageView select = (ImageView) holder.getView(R.id.select);
                    final TextView affiliated = (TextView) holder.getView(R.id.affiliated);
                    final View select_bg = holder.getView(R.id.select_bg);
                    final TextView consent = (TextView) holder.getView(R.id.consent);
                    // Status "1" rows are pending: they get a tick box, a reject button and an
                    // approve button.
                    if (data.getConvertStatus().equals("1")) {//待处理
                        select_bg.setVisibility(View.VISIBLE);
                        select.setVisibility(View.VISIBLE);
                        consent.setVisibility(View.VISIBLE);
                        affiliated.setText("拒绝");
                        affiliated.setTextColor(getResources().getColor(R.color.color_FFFEFE));
                        affiliated.setBackgroundResource(R.drawable.n_register_bt);
                        // add followed by remove tests membership without changing it. When add
                        // succeeds, the row was not ticked, so its icon is cleared, and one
                        // unticked pending row is enough to turn all-select off.
                        if (lateToFareBeanSet.add(data)) {//未选中
                            select.setSelected(false);
                            lateToFareBeanSet.remove(data);
                            if (isAllSelect) {
                                isAllSelect = false;
                                allSelect.setSelected(false);
                            }
                        } else {
                            select.setSelected(true);
                        }

                        // The listeners are set again on each bind, so every button acts on the
                        // data of the row it now shows.
                        affiliated.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTitleName(tvTitle.getText().toString() + "_拒绝");
                                new CommomRejectDialog(NLateToFareActivity.this, 0, new CommomRejectDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm, String Content) {
                                        // An empty reason returns before dismiss, so the reject
                                        // dialog stays open.
                                        if (confirm) {
                                            if (StringUtils.isEmpty(Content)) {
                                                ToastUtils.showToast(NLateToFareActivity.this, "请填写拒绝理由!");
                                                return;
                                            }
                                            // Rejection sends status "9" together with the typed
                                            // reason.
                                            trainAudit(data.getId(), "9", Content);
                                        }
                                        dialog.dismiss();
                                    }
                                }).setMessage(null).setPositiveButton(null).show();
                            }
                        });

                        consent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTitleName(tvTitle.getText().toString() + "_同意");
                                showHint("确认同意多缴款转票款？", null, 0, null, null, new DialogListener() {
                                    @Override
                                    public void complete(Dialog dialog, boolean isConfirm) {
                                        dialog.dismiss();
                                        if (isConfirm) {
                                            // A single approval sends status "2" with an empty
                                            // reason.
                                            String idss = data.getId();
                                            trainAudit(idss, "2", "");
                                        }
                                    }
                                });
                            }
                        });

                        select_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The result of add decides the toggle: true means the row was
                                // unticked and is now ticked, false means it was ticked and is
                                // removed.
                                if (lateToFareBeanSet.add(data)) {//选中
                                    select.setSelected(true);
                                } else {
                                    select.setSelected(false);
                                    lateToFareBeanSet.remove(data);
                                }

                                // While all-select is on, any toggle can only untick a row, so the
                                // flag is cleared. Otherwise all-select turns on once the counts
                                // match: with 3 pending rows, ticking the third gives 3 == 3.
                                if (isAllSelect) {
                                    isAllSelect = false;
                                    allSelect.setSelected(false);
                                } else if (lateToFareBeanSet.size() == lateToFareBeanDcl.size()) {
                                    isAllSelect = true;
                                    allSelect.setSelected(true);
                                }
                            }
                        });
                    } else {
                        // Rows that are not pending hide the tick and approve controls and show
                        // their status text in grey instead.
                        select_bg.setVisibility(View.GONE);
                        select.setVisibility(View.GONE);
                        consent.setVisibility(View.GONE);
                        affiliated.setTextColor(getResources().getColor(R.color.color_767676));
                        affiliated.setText(StringUtils.nullToString(data.getConvertStatusStr()).toString());
                        if (affiliated.getText().equals("待处理")) {
                            KLog.e();
                        }
                        affiliated.setBackgroundResource(R.drawable.bg_circular_border_gray11);
                    }

                    final TextView name = (TextView) holder.getView(R.id.name);
                    final TextView win_number = (TextView) holder.getView(R.id.win_number);
                    final TextView time = (TextView) holder.getView(R.id.time);
                    final TextView money = (TextView) holder.getView(R.id.money);

                    // Null fields are passed through StringUtils.nullToString before they are
                    // shown.
                    name.setText(StringUtils.nullToString(data.getOfficeName()).toString());
                    win_number.setText("窗口号：" + StringUtils.nullToString(data.getWinNumber()).toString());
                    time.setText(StringUtils.nullToString(data.getCreateDate()).toString());
                    money.setText("迟交金余额：" + MoneyUtils.moneyTOdouhao2(data.getConvertAmount()));
                }

                @Override
                public void convert(ViewHolder holder, LateToFareBean lateToFareBean) {

                }
            };
            // The pull-to-refresh list puts its header at position 0 of the inner ListView, so
            // position 1 maps to row index 0.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Taps that RepeatClickUtils reports as repeats are ignored.
                    if (!RepeatClickUtils.repeatClick()) return;

                    lateToFareBean = lateToFareBeanAll.get(position - 1);

                    Intent intent = new Intent(NLateToFareActivity.this, NLateToFareDetailsActivity.class);
                    // Passing the bean as an extra requires LateToFareBean to be a Serializable or
                    // Parcelable type.
                    intent.putExtra("lateToFareBean", lateToFareBean);
                    startActivity(intent);
                }
            });
            dataRcy.setAdapter(mAdapter);

        }

    }

    @OnClick({R.id.tv_back, R.id.state, R.id.time_start, R.id.all_bt, R.id.batch_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.state:
                showApplyType(state, stataLists);
                break;
            case R.id.time_start:
                // The picker opens on the current filter date, or on DateUtils.getTime() when no
                // date is set.
                DateDialogUtil.dialogNormal(this, StringUtils.isEmpty(timeStart.getText().toString()) ? DateUtils.getTime() : timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Picking a date resets to page 1 and reloads with the new date.
                        timeStart.setText(date);
                        yeshu = 1;
                        trainList();
                    }

                    @Override
                    public void splitDate(int year, int months, int day) {

                    }
                });
                break;
            /*全选*/
            case R.id.all_bt:
                // The set is cleared and then either filled with every pending row or left empty.
                // notifyDataSetChanged rebinds the rows, and convert reads the tick state back
                // from the set.
                isAllSelect = !isAllSelect;
                lateToFareBeanSet.clear();
                if (isAllSelect) {//选中
                    allSelect.setSelected(true);
                    lateToFareBeanSet.addAll(lateToFareBeanDcl);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    allSelect.setSelected(false);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
                break;
            /*批量同意*/
            case R.id.batch_ok:
                setTitleName(tvTitle.getText().toString() + "_批量同意");
                // At least one row must be ticked before the confirm dialog opens.
                if (lateToFareBeanSet.size() < 1) {
                    showToast("请选择处理数据");
                    return;
                }
                showHint("确认同意多缴款转票款？", null, 0, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean isConfirm) {
                        dialog.dismiss();
                        if (isConfirm) {
                            // The set is copied into a list to join the ids. For example, ids 11,
                            // 12 and 13 give "11,12,13", in the set's iteration order.
                            List<LateToFareBean> lateToFareBeanSetList = new ArrayList<>(lateToFareBeanSet);
                            String idss = "";
                            for (int i = 0; i < lateToFareBeanSetList.size(); i++) {
                                if (i == lateToFareBeanSetList.size() - 1) {
                                    idss += lateToFareBeanSetList.get(i).getId() + "";
                                } else {
                                    idss += lateToFareBeanSetList.get(i).getId() + ",";
                                }
                            }
                            // Batch approval reuses the single audit call with status "2".
                            trainAudit(idss, "2", "");
                        }
                    }
                });
                break;
        }
    }

    /**
     * 弹窗待审核状态
     */
    private void showApplyType(final TextView pView, final List<String> list) {
        /*新建一个PopWindow*/
        if (myPopWindow != null) myPopWindow.dissmiss();
        // Any earlier popup was dismissed just above, so only one status popup is open at a time.
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                ListView auditListView = (ListView) view.findViewById(R.id.lv_audit_status);
                // measure(0, 0) measures the view unconstrained, so getMeasuredWidth returns its
                // natural width.
                view.measure(0, 0);
                //获取需要添加内容布局的打开位置
                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                //设置菜单打开位置
                view.measure(0, 0);
                // The popup's right edge lines up with the anchor's right edge and its top sits
                // just below the anchor. For example, an anchor at x 600 with width 120 and a
                // popup 200 wide give xs = 520.
                xs = location[0] + pView.getWidth() - view.getMeasuredWidth();
                ys = location[1] + pView.getHeight();

                //添加列表
                auditListView.setAdapter(new CommonAdapter<String>(NLateToFareActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String name) {
                        holder.setText(R.id.tv_text, name);
                    }
                });
                auditListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Maps the tapped index to a status: 0 gives null, 1 gives 1, 2 gives 2
                        // and 3 gives 9.
                        convertStatus = i;
                        if (i == 0) convertStatus = null;
                        if (i == 3) convertStatus = 9;
                        String subject = list.get(i);
                        pView.setText(StringUtils.nullToString(subject).toString());
                        // The popup closes, the label shows the choice, and the list reloads from
                        // page 1.
                        myPopWindow.dissmiss();
                        yeshu = 1;
                        trainList();
                    }
                });
            }

            @Override
            protected int layout() {
                // The layout must contain lv_audit_status, which setMapSettingViewWidget looks up.
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(this).create();
        myPopWindow.keyCodeDismiss(true);
        // Uses the xs and ys values set in setMapSettingViewWidget.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }

    /*刷新成功停止刷新*/
    private void refreshCompleteClose() {
        // onRefreshComplete is posted through ThreadCommonUtils.runonuiThread so the list view is
        // touched on the UI thread.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRcy.onRefreshComplete();
            }
        });
    }

    /**
     * 普通dialog简单抽离
     */
    public void showHint(String message, Integer resDrawId, int layoutId, String leftString, String rightString, final DialogListener dialogListener) {
        // The dialog is handed to dialogListener together with the choice; both callers in this
        // class dismiss it themselves.
        new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm) {
                dialogListener.complete(dialog, isConfirm);
            }
        }).setIcon(resDrawId).setMessage(message).setNegativeButton(leftString).setPositiveButton(rightString).show();
    }

}
