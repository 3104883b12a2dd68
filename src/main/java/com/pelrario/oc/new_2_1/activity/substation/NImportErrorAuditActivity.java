/*
 * Shows correction requests for review and lets the user approve or reject them in batches.
 * `trainImportList` pages through the records using a date range, an organization filter and a
 * state filter. Pending rows can be ticked and then approved or rejected together. Every server
 * reply comes back through `dataSuccess`, which branches on the request url: a list reply replaces
 * `records` when `pageNo` is 1 or appends otherwise, and the server's `next` value becomes the new
 * `pageNo`. The tick state lives in `selectData` and `isAllSelect`, and the row binder, the
 * select-all button and each reload keep these in step with the `allSelect` icon. Pop-up pickers
 * set `organizationStr` and `stateStr`, which the next query reads.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.pelrario.oc.new_2_1.bean.NErrorApplyBean;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NImportErrorAuditActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.depot_name)
    TextView depotName;

    @InjectView(R.id.all_select_bg)
    LinearLayout allSelectBg;
    @InjectView(R.id.all_select)
    ImageView allSelect;

    /**
     * Created on the first successful list reply and only refreshed after that, so the item-click
     * listener is also attached just once.
     */
    CommonAdapter<NErrorApplyBean.Record> mAdapter;
    private ListView mListView;


    /**
     * Page to request next: 1 means a fresh load that replaces `records`, and -1, copied from the
     * server's `next`, stops further pull-up loads.
     */
    private int pageNo = 1;
    private List<NErrorApplyBean.Record> records = new ArrayList<>();

    /**
     * Records ticked for batch audit; membership follows `Record`'s `equals` and `hashCode`, and
     * the set is cleared on every page-1 reload.
     */
    Set<NErrorApplyBean.Record> selectData = new HashSet<>();
    boolean isAllSelect = false;

    /**
     * Each entry maps "key" (sent to the server) to "value" (shown in the picker); the placeholder
     * added in `onCreate` comes first with an empty key, matching the initial `organizationStr`.
     */
    private List<Map<String, String>> organizationStrs = new ArrayList<>();
    private String organizationStr = "";

    /**
     * Filled in `initView` with keys 0 to 3; `stateStr` starts at "0", so the first query asks for
     * pending records.
     */
    private List<Map<String, String>> stateStrs = new ArrayList<>();
    private String stateStr = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_import_error_audit_activity);
        ButterKnife.inject(this);

        initView();


        // The placeholder must be in the list before `subOfficeListByType` runs, so the
        // organizations it fetches are appended after it.
        Map<String, String> organizationMapAll = new HashMap();
        organizationMapAll.put("key", "");
        organizationMapAll.put("value", "申请机构");
        organizationStrs.add(organizationMapAll);
        subOfficeListByType();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen shows, including on return from the details
        // screen, so records audited there show their new state.
        pageNo = 1;
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("纠错申请审核");


        Map<String, String> statusNo = new HashMap();
        statusNo.put("key", "0");
        statusNo.put("value", "待审核");
        stateStrs.add(statusNo);

        Map<String, String> statusOk = new HashMap();
        statusOk.put("key", "1");
        statusOk.put("value", "已同意");
        stateStrs.add(statusOk);

        Map<String, String> statusNo1 = new HashMap();
        statusNo1.put("key", "2");
        statusNo1.put("value", "已拒绝");
        stateStrs.add(statusNo1);

        Map<String, String> statusNo2 = new HashMap();
        statusNo2.put("key", "3");
        statusNo2.put("value", "已过期");
        stateStrs.add(statusNo2);

        // Both ends of the range start at the same current value from `DateUtils.getTime`, so the
        // first query covers a single day.
        String currentDate = DateUtils.getTime();
        timeStart.setText(currentDate);
        timeEnd.setText(currentDate);


        mListView = recordRec.getRefreshableView();
        // `BOTH` mode: pulling down reloads page 1, while pulling up requests the current
        // `pageNo`, which the last reply already advanced.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                trainImportList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // -1 means the last reply reported no further page; the refresh indicator still
                // has to be closed, otherwise it would keep spinning.
                if (pageNo == -1) {
                    ToastUtils.showLongToast(NImportErrorAuditActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    trainImportList();
                }
            }
        });
    }

    private void initData() {
        pageNo = 1;
        trainImportList();
    }

    //机构下拉
    private void subOfficeListByType() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", 2);
            // The reply is handled in `dataSuccess`, which appends each returned id and name to
            // `organizationStrs`.
            requestNet("https://oc.example/app/office/subOfficeListByType", object, "https://oc.example/app/office/subOfficeListByType", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //列表
    private void trainImportList() {
        try {
            JSONObject object = new JSONObject();
            // The dates are sent exactly as the text fields show them, that is, as
            // `DateUtils.getTime` or the date picker wrote them.
            object.put("beginDate", timeStart.getText().toString());
            object.put("endDate", timeEnd.getText().toString());
            object.put("trainId", organizationStr);
            object.put("state", stateStr);
            object.put("pageNo", pageNo);
            requestNet("https://oc.example/app/fb/trainImportDeductions/trainImportList", object, "https://oc.example/app/fb/trainImportDeductions/trainImportList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 纠错申请审核
     *
     * @param state  状态
     * @param reason 拒绝原因
     */
    private void trainImportAudit(int state, String reason) {
        // Joins the selected ids with commas; a comma follows an id only while
        // `iterator.hasNext()` is true, so ids a, b, c give "a,b,c" with no trailing comma. The
        // order follows the `HashSet`, not the list.
        String ids = "";
        Iterator<NErrorApplyBean.Record> iterator = selectData.iterator();
        while (iterator.hasNext()) {
            NErrorApplyBean.Record record = iterator.next();
            String id = record.getId();
            if (iterator.hasNext()) {
                ids += id + ",";
            } else {
                ids += id;
            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put("id", ids);
            // Callers pass 1 for batch approve with an empty reason, and 2 for batch reject with
            // the reason from the dialog.
            object.put("state", state);
            object.put("reason", reason);
            requestNet("https://oc.example/app/fb/trainImportDeductions/trainImportAudit", object, "https://oc.example/app/fb/trainImportDeductions/trainImportAudit", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject obj, String url, String tag) {
        super.dataSuccess(obj, url, tag);
        switch (url) {
            case "https://oc.example/app/fb/trainImportDeductions/trainImportList":
                // Closed before the null check so that a failed request also stops the pull
                // indicator.
                refreshCompleteClose();
                if (obj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String dataStr = obj.toString();
                    BaseResult<List<NErrorApplyBean.Record>> result = new Gson().fromJson(dataStr, new TypeToken<BaseResult<List<NErrorApplyBean.Record>>>() {
                    }.getType());
                    if (result != null && result.getCode().equals("0")) {
                        // The select-all bar is shown only when filtering for state "0", the only
                        // state whose rows get a tick box.
                        if (stateStr.equals("0")) {
                            allSelectBg.setVisibility(View.VISIBLE);
                        } else {
                            allSelectBg.setVisibility(View.GONE);
                        }
                        if (result.getData() != null) {
                            // A page-1 reply replaces the list object and drops any selection,
                            // since ticked records may no longer be listed; later pages only
                            // append non-empty data.
                            if (pageNo == 1) {
                                records = result.getData();
                                selectData.clear();
                                isAllSelect = false;
                                allSelect.setSelected(false);
                            } else {
                                if (result.getData().size() > 0) {
                                    records.addAll(result.getData());
                                }
                            }
                        }
                        // Set even when `getData()` is null; a value of -1 makes the next pull-up
                        // show "no more data" instead of requesting.
                        pageNo = result.getNext();
                        setListData();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            case "https://oc.example/app/office/subOfficeListByType":
                if (obj == null) {
                    return;
                }
                try {
                    String dataStr = obj.toString();
                    BaseResult<List<Map<String, Object>>> result = new Gson().fromJson(dataStr, new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                    }.getType());
                    // Each item's "id" and "name" go through `toString`; an item missing either
                    // throws, the catch logs it, and only the entries added before it stay in
                    // `organizationStrs`.
                    if (result != null && result.getCode().equals("0") && result.getData() != null) {
                        if (result.getData().size() > 0) {
                            for (int in = 0; in < result.getData().size(); in++) {
                                Map<String, String> organizationMap = new HashMap();
                                organizationMap.put("key", result.getData().get(in).get("id").toString());
                                organizationMap.put("value", result.getData().get(in).get("name").toString());
                                organizationStrs.add(organizationMap);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("111", String.valueOf(e.getMessage()));
                }
                break;
            case "https://oc.example/app/fb/trainImportDeductions/trainImportAudit":
                if (obj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String dataStr = obj.toString();
                    BaseResult<NErrorApplyBean> result = new Gson().fromJson(dataStr, new TypeToken<BaseResult<NErrorApplyBean>>() {
                    }.getType());
                    // On success the selection is dropped and page 1 reloaded, so the audited
                    // records leave or change state in the list.
                    if (result != null && result.getCode().equals("0")) {
                        showToast("提交成功");
                        pageNo = 1;
                        selectData.clear();
                        allSelect.setSelected(false);
                        isAllSelect = false;
                        trainImportList();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
        }
    }

    private void refreshCompleteClose() {
        // Called for every list reply and when pull-up finds no more pages; it hands
        // `onRefreshComplete` to `ThreadCommonUtils.runonuiThread`.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }
    private void setListData() {
        // The adapter is given the current records list, since a page-1 load replaces that list
        // object.
        if (mAdapter != null) {
            mAdapter.refreshData(records);
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NErrorApplyBean.Record>(this, records, R.layout.n_error_audit_item) {
                @Override
                public void convert(ViewHolder holder, NErrorApplyBean.Record record, int position) {
                    LinearLayout selectLayout = (LinearLayout) holder.getView(R.id.select_layout);
                    // Hidden by default because list rows are reused; only the state-0 case below
                    // makes the box visible again.
                    selectLayout.setVisibility(View.INVISIBLE);
                    ImageView select = (ImageView) holder.getView(R.id.select);
                    // The add-then-remove pair tests membership without changing the set. If `add`
                    // succeeds, the record was not ticked, so it is removed again, its box cleared
                    // and select-all turned off. If `add` fails, the record was already ticked.
                    if (selectData.add(record)) {
                        select.setSelected(false);
                        selectData.remove(record);
                        if (isAllSelect) {
                            isAllSelect = false;
                            allSelect.setSelected(false);
                        }
                    } else {
                        select.setSelected(true);
                    }

                    TextView stateText = (TextView) holder.getView(R.id.state_s);
                    // State 0 has the tick box and unselected text; states 1 to 3 share selected
                    // text, and any other value hides the label.
                    switch (record.getState()) {
                        case 0://0待审核
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setText("待审核");
                            stateText.setSelected(false);
                            selectLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1://1已同意
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setText("已同意");
                            stateText.setSelected(true);
                            break;
                        case 2://2已拒绝
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setText("已拒绝");
                            stateText.setSelected(true);
                            break;
                        case 3://3已过期
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setText("已过期");
                            stateText.setSelected(true);
                            break;
                        default:
                            stateText.setVisibility(View.GONE);
                            break;
                    }
                    //申请时间
                    ((TextView) holder.getView(R.id.time_str)).setText(StringUtils.nullToString(record.getApplyDate()).toString());
                    //申请人员
                    ((TextView) holder.getView(R.id.proposer_str)).setText(StringUtils.nullToString(record.getTrainName()).toString());
                    //导入状态
                    TextView okTime = (TextView) holder.getView(R.id.ok_time_str);
                    //导入日期
                    ((TextView) holder.getView(R.id.custom_str)).setText(StringUtils.nullToString(record.getImportDate()).toString());


                    // Any import state other than 0 or 1 shows empty text, so a reused row does
                    // not keep an old label.
                    switch (record.getImportState()) {//0未导入 1已导入
                        case 0:
                            okTime.setText("未导入");
                            break;
                        case 1:
                            okTime.setText("已导入");
                            break;
                        default:
                            okTime.setText("");
                            break;
                    }

                    selectLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Toggles the tick: a successful `add` means the record is newly
                            // ticked, and a failed one means it was ticked, so it is removed.
                            if (selectData.add(record)) {
                                select.setSelected(true);
                            } else {
                                select.setSelected(false);
                                selectData.remove(record);
                            }
                            // Any tap while select-all is on turns it off. Otherwise select-all
                            // turns on once the ticked count equals `records.size()`; for example,
                            // with 3 loaded rows, ticking the third row gives size 3 and lights
                            // `allSelect`.
                            if (isAllSelect) {
                                isAllSelect = false;
                                allSelect.setSelected(false);
                            } else {
                                if (selectData.size() == records.size()) {
                                    isAllSelect = true;
                                    allSelect.setSelected(true);
                                }
                            }
                        }
                    });
                }

                @Override
                public void convert(ViewHolder holder, NErrorApplyBean.Record record) {

                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //跳转详情页面
                    Intent intent = new Intent(NImportErrorAuditActivity.this, NImportErrorDetailsAuditActivity.class);
                    // `position` counts the header row the pull-to-refresh list adds above the
                    // data, so position 1 is index 0 of `records`.
                    intent.putExtra("record", (Serializable) records.get(position - 1));
                    startActivityIntent(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end, R.id.company_name, R.id.depot_name, R.id.batch_ok, R.id.batch_no, R.id.all_bt})
    public void onViewClicked(View view) {
        // When `RepeatClickUtils.repeatClick2` returns false for this view id, the click is
        // dropped before any branch runs.
        if (!RepeatClickUtils.repeatClick2(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select://查询
                // A query starts from page 1 with an empty selection and uses whatever filters the
                // text fields and pickers hold now.
                pageNo = 1;
                selectData.clear();
                allSelect.setSelected(false);
                isAllSelect = false;
                trainImportList();
                break;
            case R.id.batch_ok://批量同意
                if (selectData.size() > 0) {
                    trainImportAudit(1, "");
                } else {
                    showToast("请选择要提交的项");
                }
                break;
            case R.id.batch_no://批量拒绝
                if (selectData.size() > 0) {
                    // A reject needs a non-empty reason; with an empty one the toast shows, but
                    // the dialog is still dismissed below, so the user must open it again.
                    new CommomRejectDialog(this, 0, new CommomRejectDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String rejectData) {
                            if (confirm) {
                                //确定
                                if (StringUtils.isEmpty(rejectData)) {
                                    showToast("请填写拒绝理由!");
                                } else {
                                    trainImportAudit(2, rejectData);
                                }
                            }
                            dialog.dismiss();
                        }
                    }).setMessage(null).setPositiveButton(null).show();
                } else {
                    showToast("请选择要提交的项");
                }

                break;
            case R.id.all_bt://全选
                // A second guard, `repeatClick`, applies only to select-all, on top of the per-id
                // check above.
                if (!RepeatClickUtils.repeatClick()) return;
                isAllSelect = !isAllSelect;
                // The set is emptied and, when turning on, refilled with every loaded record;
                // `notifyDataSetChanged` then redraws each row's box from `selectData`.
                selectData.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    selectData.addAll(records);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    allSelect.setSelected(false);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.time_start://开始时间
                DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // With either date empty, the choice is stored without comparison;
                        // otherwise both are parsed with `Date.valueOf`, which expects
                        // year-month-day text. A start after the end is refused, while equal dates
                        // pass because `after` is strict.
                        if (date.isEmpty() || StringUtils.isEmpty(timeEnd.getText().toString())) {
                            timeStart.setText(date);
                        } else {
                            Date dss = Date.valueOf(date);
                            if (dss.after(Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showToast(NImportErrorAuditActivity.this, "开始日期不能大于结束日期！");
                            } else
                                timeStart.setText(date);
                        }
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {
                    }
                });
                break;
            case R.id.time_end://结束时间
                DateDialogUtil.dialogNormal(this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Mirrors the start-date check: the chosen end is refused only when the
                        // current start falls after it.
                        if (date.isEmpty() || StringUtils.isEmpty(timeStart.getText().toString())) {
                            timeEnd.setText(date);
                        } else {
                            Date dss = Date.valueOf(timeStart.getText().toString());
                            if (dss.after(Date.valueOf(date))) {
                                ToastUtils.showToast(NImportErrorAuditActivity.this, "开始日期不能大于结束日期！");
                            } else
                                timeEnd.setText(date);
                        }
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {
                    }
                });
                break;
            case R.id.company_name://申请机构
                // Type 1 stores the picked key in `organizationStr` and type 2 in `stateStr`; the
                // new filter takes effect on the next query, not immediately.
                showApplyType(companyName, organizationStrs, 1);
                break;
            case R.id.depot_name://审核状态
                showApplyType(depotName, stateStrs, 2);
                break;
        }
    }

    private MyPopWindow myPopWindow;
    /**
     * Screen position for the pop-up, written while its content view is set up and read by
     * `showAtLocation`.
     */
    private float xs;
    private float ys;

    private void showApplyType(TextView pView, List<Map<String, String>> list, int type) {
        // Any open pop-up is dismissed first, so tapping one filter while another picker is open
        // leaves only the new one.
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }

            @Override
            protected void setMapSettingViewWidget(View contentView) {
                ListView lvStatus = (ListView) contentView.findViewById(R.id.lv_audit_status);
                contentView.measure(0, 0);

                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                contentView.measure(0, 0);
                // Right-aligns the pop-up with `pView` and places it just below it: x = left +
                // width - pop-up width. For example, a view at x 500 that is 200 wide, with a
                // 150-wide pop-up, gives x 550. `measure(0, 0)` gives the content its
                // unconstrained size.
                xs = location[0] + pView.getWidth() - contentView.getMeasuredWidth();
                ys = location[1] + pView.getHeight();

                CommonAdapter commonAdapter = new CommonAdapter<Map<String, String>>(NImportErrorAuditActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, Map<String, String> map) {
                        holder.setText(R.id.tv_text, map.get("value"));
                    }
                };
                lvStatus.setAdapter(commonAdapter);
                lvStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The text field shows the entry's "value", while the filter keeps its
                        // "key", which is what the query sends.
                        String nameStr = list.get(position).get("value");
                        pView.setText(StringUtils.nullToString(nameStr).toString());
                        if (type == 1) {
                            organizationStr = list.get(position).get("key");
                        } else {
                            stateStr = list.get(position).get("key");
                        }
                        myPopWindow.dissmiss();
                    }
                });
            }
        }.popupWindowBuilder(NImportErrorAuditActivity.this).create();
        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }





}
