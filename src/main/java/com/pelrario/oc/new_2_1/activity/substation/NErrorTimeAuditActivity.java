/*
 * Screen for reviewing withholding confirmation-time requests: it loads a paged list filtered by
 * date range, applying organization and status, lets the user tick rows, and sends a batch approve
 * or reject. Every network call goes through requestNet and comes back in dataSuccess, which picks
 * the handler by the request url. pageNo, selectData, isAllSelect and the allSelect icon are
 * shared state that each reload resets together. Filters chosen in the popup or date pickers only
 * take effect on the next list request, such as the one sent by the select button. Tapping a row
 * opens NErrorTimeDetailsAuditActivity, and onResume reloads page 1 on return.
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
import com.pelrario.oc.new_2_1.bean.NDeductionsBean;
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
import java.lang.reflect.Type;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NErrorTimeAuditActivity extends BaseActivity {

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
    @InjectView(R.id.depot_name)
    TextView depotName;
    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.all_select_bg)
    LinearLayout allSelectBg;
    @InjectView(R.id.all_select)
    ImageView allSelect;
    /**
     * Stays 0 until the first list request is built. While it is 0, that request sends empty dates
     * whatever the date fields hold; after that it stays 1 for the life of the activity.
     */
    private int loadPhase = 0;
    /**
     * Page to request next. A value of 1 asks for the first page and replaces the list; after each
     * list response it holds the server's next value, and -1 blocks further pull-up loading.
     */
    private int pageNo=1;//分页

    private List<NDeductionsBean> nDeductionsBeans = new ArrayList<>();
    private ListView mListView;
    CommonAdapter<NDeductionsBean> mAdapter;
    /**
     * Rows ticked for batch audit. The row click listener and the all_bt branch keep it consistent
     * with isAllSelect and the allSelect icon.
     */
    Set<NDeductionsBean> selectData=new HashSet<>();
    boolean isAllSelect=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_error_time_audit_activity);
        ButterKnife.inject(this);
        loadPhase=0;
        initView();
        // The placeholder entry is added before the office request is sent, so the offices
        // appended in dataSuccess come after it. Choosing it puts an empty key, and so an empty
        // trainId, into the next list request.
        Map<String, String> map = new HashMap<>();
        map.put("key", "");
        map.put("value", "申请机构");
        organizationStrs.add(map);
        //加载所有子机构
        subOfficeListByType();

    }
    @Override
    protected void onResume() {
        // Runs after onCreate and again whenever the screen returns to the front, for example
        // after the details screen closes. Selection is cleared and page 1 is reloaded each time.
        super.onResume();
        pageNo=1;
        selectData.clear();
        allSelect.setSelected(false);
        isAllSelect=false;
        initData();
    }
    private void initView() {
        String title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title) ? "代扣确认时间审核" : title);

        // Keys 0 to 2 are the same state codes the rows switch on. stateStr starts as "0", so the
        // first load asks for pending items.
        Map<String, String> map = new HashMap<>();
        map.put("key", "0");
        map.put("value", "待审核");
        stateStrs.add(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("key", "1");
        map1.put("value", "设置成功");
        stateStrs.add(map1);
        Map<String, String> map2 = new HashMap<>();
        map2.put("key", "2");
        map2.put("value", "申请驳回");
        stateStrs.add(map2);

        timeStart.setText("");
        timeEnd.setText("");
        mListView = recordRec.getRefreshableView();
        // BOTH enables pull-down, which resets to page 1, and pull-up, which fetches pageNo.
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
                // A fresh first page makes any earlier ticks meaningless, so selection and the
                // select-all icon are cleared with it.
                pageNo = 1;
                selectData.clear();
                allSelect.setSelected(false);
                isAllSelect=false;
                setDeductionsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // -1 comes from result.getNext() when there is no further page. The refresh
                // indicator still has to be closed here, because no request is sent whose response
                // would close it.
                if (pageNo==-1) {
                    ToastUtils.showLongToast(NErrorTimeAuditActivity.this, "没有更多数据了！");
                    NErrorTimeAuditActivity.this.refreshCompleteClose();
                }else {
                    setDeductionsList();
                }
            }
        });
    }

    private void initData() {
        pageNo=1;
        setDeductionsList();
    }

    //获取数据
    private void setDeductionsList() {
        try {
            JSONObject object=new JSONObject();
            // Example: on the very first load loadPhase is 0, so beginDate and endDate go out as
            // ""; later loads send the text of the date fields, which may also be empty.
            object.put("beginDate",loadPhase==0?"":timeStart.getText().toString());
            object.put("endDate",loadPhase==0?"":timeEnd.getText().toString());
            object.put("trainId", organizationStr);
            object.put("state", stateStr);
            object.put("pageNo", pageNo);

            // Flipped only after the fields are put, so the current request still uses the
            // empty-date branch.
            if (loadPhase==0) {
                loadPhase=1;
            }
            // The url passed in is what dataSuccess switches on to route the response.
            requestNet("https://oc.example/app/fb/trainImportDeductions/setDeductionsList",object,"https://oc.example/app/fb/trainImportDeductions/setDeductionsList","0",true,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // 加载所有子机构
    private void subOfficeListByType() {
        try {
            JSONObject object=new JSONObject();
            object.put("type",2);
            requestNet("https://oc.example/app/office/subOfficeListByType",object,"https://oc.example/app/office/subOfficeListByType","NO",true,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //设置代扣时间审核
    private void setDeductionsAudit(int state,String reason) {
        String id="";
        // Joins the selected ids with commas and no trailing comma. Example: ids a, b, c give
        // "a,b,c". The order follows the HashSet iteration, not the list order. The callers only
        // get here with a non-empty set.
        Iterator<NDeductionsBean> iterator=selectData.iterator();
        while (iterator.hasNext()){
            NDeductionsBean nDeductionsBean=iterator.next();
            String id1 = nDeductionsBean.getId();
            if (iterator.hasNext()){
                id= id+id1+",";
            }else {
                id= id+id1;
            }
        }
        try {
            JSONObject object=new JSONObject();
            object.put("id",id);
            // state 1 approves and state 2 rejects, matching the codes the list shows as set
            // successfully and rejected.
            object.put("state",state);
            object.put("reason",reason);  //拒绝理由
            requestNet("https://oc.example/app/fb/trainImportDeductions/setDeductionsAudit",object,"https://oc.example/app/fb/trainImportDeductions/setDeductionsAudit","0",true,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObj, String url, String tag) {
        super.dataSuccess(jsonObj, url, tag);
        switch (url) {
            case "https://oc.example/app/fb/trainImportDeductions/setDeductionsList":
                // Closed before any checks, so the spinner stops even when the response is null or
                // fails to parse.
                refreshCompleteClose();
                if (jsonObj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String dataStr = jsonObj.toString();
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<BaseResult<List<NDeductionsBean>>>() {
                    }.getType();
                    BaseResult<List<NDeductionsBean>> result = gson.fromJson(dataStr, jsonType);
                    if (result != null && result.getCode().equals("0")) {
                        // The select-all bar is shown only while filtering on status "0", the only
                        // state whose rows make their checkbox visible.
                        if (stateStr.equals("0")){
                            allSelectBg.setVisibility(View.VISIBLE);
                        }else {
                            allSelectBg.setVisibility(View.GONE);
                        }
                        if (result.getData() != null) {
                            if (result.getData()!=null) {
                                // Page 1 replaces the list object, which is why setListData hands
                                // the new list to the existing adapter; later pages append and
                                // ignore an empty page.
                                if (pageNo == 1) {
                                    nDeductionsBeans = result.getData();
                                } else {
                                    if (result.getData().size() > 0) {
                                        nDeductionsBeans.addAll(result.getData());
                                    }
                                }
                            }
                        }
                        // Stores the server's next page. -1 is what onPullUpToRefresh treats as
                        // the end of the data.
                        pageNo=result.getNext();
                        setListData();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            case "https://oc.example/app/fb/trainImportDeductions/setDeductionsAudit":
                if (jsonObj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String dataStr = jsonObj.toString();
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<BaseResult<NErrorApplyBean>>() {
                    }.getType();
                    BaseResult<NErrorApplyBean> result = gson.fromJson(dataStr, jsonType);
                    // On a successful audit the selection is dropped and page 1 is reloaded, so
                    // the list shows the updated states.
                    if (result != null && result.getCode().equals("0")) {
                        showToast("提交成功");
                        pageNo = 1;
                        selectData.clear();
                        allSelect.setSelected(false);
                        isAllSelect=false;
                        setDeductionsList();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            // Each office's id and name become a key/value option after the placeholder. Failures
            // here only log, so the organization picker may hold just the placeholder.
            case "https://oc.example/app/office/subOfficeListByType":
                if (jsonObj == null) {
                    return;
                }
                try {
                    String dataStr = jsonObj.toString();
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<BaseResult<List<Map<String, Object>>>>() {
                    }.getType();
                    BaseResult<List<Map<String, Object>>> result = gson.fromJson(dataStr, jsonType);
                    if (result != null && result.getCode().equals("0")) {
                        if (result.getData()!=null) {
                            if (result.getData().size()>0){
                                for (int i=0;i<result.getData().size();i++){
                                    Map<String, String> map = new HashMap<>();
                                    map.put("key", result.getData().get(i).get("id").toString());
                                    map.put("value", result.getData().get(i).get("name").toString());
                                    organizationStrs.add(map);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("111",String.valueOf(e.getMessage()));
                }
                break;
        }

    }

    //在主线程关闭刷新
    private void refreshCompleteClose() {
        // onRefreshComplete touches the list view, so it is posted to the UI thread rather than
        // run on whichever thread delivers the response.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }
    private void setListData() {
        // The existing adapter is given the new list, since page 1 replaces nDeductionsBeans
        // with a different list object.
        if (mAdapter!=null) {
            mAdapter.refreshData(nDeductionsBeans);
        }
        if (mAdapter==null) {
            // Created once; later loads go through refreshData above, and the item click listener
            // and adapter are attached only on this first pass.
            mAdapter = new CommonAdapter<NDeductionsBean>(this, nDeductionsBeans, R.layout.n_error_time_audit_item) {
                @Override
                public void convert(ViewHolder holder, NDeductionsBean item){

                }

                @Override
                public void convert(ViewHolder holder, NDeductionsBean item, int i) {
                    // Row views are reused, so the checkbox area is hidden on every bind and made
                    // visible again only for state 0 below.
                    LinearLayout selectLayout = holder.getView(R.id.select_layout);
                    selectLayout.setVisibility(View.INVISIBLE);
                    ImageView select = holder.getView(R.id.select);
                    // Uses add as a membership test. If add succeeds the item was not ticked, so
                    // it is removed again, shown unticked, and any select-all is cancelled. If add
                    // fails the item was already ticked and is shown ticked.
                    if (selectData.add(item)) {
                        select.setSelected(false);
                        selectData.remove(item);
                        if (isAllSelect){
                            isAllSelect=false;
                            allSelect.setSelected(false);
                        }
                    }else {
                        select.setSelected(true);
                    }
                    ((TextView)holder.getView(R.id.time_str)).setText(StringUtils.nullToString(item.getApplyDate()).toString());
                    ((TextView)holder.getView(R.id.proposer_str)).setText(StringUtils.nullToString(item.getTrainName()).toString());
                    //代扣时间类型确认类别 0即时 1 定时 2 延时
                    TextView okTimeTv = holder.getView(R.id.ok_time_str);
                    TextView okTimeStr = holder.getView(R.id.ok_time_d_str);
                    // Example for type 1: a timing of "08:30:00" splits into three parts and shows
                    // "08:30". A null, empty or colon-less value shows "--".
                    switch (item.getDeductionsType()) {
                        case 0:
                            okTimeStr.setText("--");
                            okTimeTv.setText("即时确认");
                            break;
                        case 1:
                            okTimeTv.setText("定时确认");
                            //分割定时
                            String[] time = new String[0];
                            if (!StringUtils.isEmpty(item.getDeductionsTiming()))
                                time = item.getDeductionsTiming().split(":");
                            okTimeStr.setText(!StringUtils.isEmpty(item.getDeductionsTiming())&&time.length>=2?
                                    (time[0] + ":" + time[1]):"--");
                            break;
                        case 2:
                            okTimeTv.setText("延时确认");
                            // Splits minutes into hours and remainder, leaving out zero parts. For
                            // example 90 gives "1小时30分钟", 120 gives "2小时", 45 gives "45分钟" and 0
                            // gives an empty text.
                            okTimeStr.setText((item.getDeductionsDelayMinute()/60==0? "" : item.getDeductionsDelayMinute()/60 + "小时") +
                                    (item.getDeductionsDelayMinute()%60==0?"":((item.getDeductionsDelayMinute()%60) + "分钟")));
                            break;
                        default:
                            okTimeTv.setText("");
                            break;
                    }

                    TextView stateStr = holder.getView(R.id.custom_str);
                    // Only state 0 reveals the checkbox area; other codes leave it hidden, and
                    // unknown codes also leave the status text as the reused view had it.
                    switch (item.getState()){
                        case 0:
                            stateStr.setText("待审核");
                            selectLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            stateStr.setText("设置成功");
                            break;
                        case 2:
                            stateStr.setText("审核驳回");
                            break;
                    }

                    // Toggles this row with the same add-as-test pattern: add succeeding means it
                    // is now ticked, and add failing means it is unticked by removing it.
                    selectLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectData.add(item)) {
                                select.setSelected(true);
                            }else {
                                select.setSelected(false);
                                selectData.remove(item);
                            }
                            // Any toggle while select-all is on cancels select-all. Otherwise
                            // select-all turns on when the ticked count reaches the list size; for
                            // example, ticking the third of three loaded rows sets it.
                            if (isAllSelect){
                                isAllSelect=false;
                                allSelect.setSelected(false);
                            } else {
                                if (selectData.size() == nDeductionsBeans.size()) {
                                    isAllSelect = true;
                                    allSelect.setSelected(true);
                                }
                            }

                        }
                    });
                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(NErrorTimeAuditActivity.this, NErrorTimeDetailsAuditActivity.class);
                    // Subtracts one to map the list-view position back onto nDeductionsBeans,
                    // whose index 0 sits one position lower because of the pull-to-refresh header.
                    intent.putExtra("nDeductionsBean",(Serializable) nDeductionsBeans.get(position-1));
                    startActivityIntent(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }


    private MyPopWindow myPopWindow;
    private float popupX;//存储弹出框的x坐标
    private float popupY;//存储弹出框的y坐标
    private List<Map<String, String>> organizationStrs = new ArrayList<>();
    private String organizationStr = "";    //机构
    private List<Map<String, String>> stateStrs = new ArrayList<>();
    private String stateStr = "0";    //状态

    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end, R.id.depot_name, R.id.company_name,
            R.id.batch_ok, R.id.batch_no,R.id.all_bt})
    public void onViewClicked(View view) {
        // Every handled click first passes the per-id repeat guard and is dropped when
        // repeatClick2 returns false.
        if (!(RepeatClickUtils.repeatClick2(view.getId()))) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.all_bt:
                // all_bt also has to pass the general repeatClick guard before it toggles.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Toggling rebuilds the selection from scratch: on it holds every loaded row,
                // including rows from later pages; off it holds none. notifyDataSetChanged redraws
                // the ticks through convert.
                isAllSelect = !isAllSelect;
                selectData.clear();
                if (isAllSelect) {
                    allSelect.setSelected(true);
                    selectData.addAll(nDeductionsBeans);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    allSelect.setSelected(false);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.batch_ok:
                // Approval sends state 1 with an empty reason; nothing is sent while no row is
                // ticked.
                if (selectData.size()>0){
                    setDeductionsAudit(1,"");
                } else {
                    showToast("请选择要提交的项");
                }
                break;
            case R.id.batch_no:
                if (selectData.size()>0){
                    // Rejection needs a reason. Confirming with an empty text shows a toast and
                    // returns before dismiss, so the dialog stays open. Cancelling just closes it.
                    new CommomRejectDialog(this,0, new CommomRejectDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String content) {
                            if (confirm) {
                                if (StringUtils.isEmpty(content)) {
                                    showToast("请填写拒绝理由!");
                                    return;
                                }
                                setDeductionsAudit(2,content);
                            }
                            dialog.dismiss();
                        }
                    }).setMessage(null).setPositiveButton(null).show();
                } else {
                    showToast("请选择要提交的项");
                }
                break;
            case R.id.select:
                // The select button is the search action: it re-queries page 1 using the current
                // dates, organization and status.
                pageNo = 1;
                selectData.clear();
                allSelect.setSelected(false);
                isAllSelect=false;
                setDeductionsList();
                break;
            case R.id.time_start:
                String today = DateUtils.getTime();
                DateDialogUtil.dialogNormal(this, StringUtils.isEmpty(timeStart.getText().toString())?today:timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String dateStr) {
                        if (!dateStr.isEmpty()){
                            // Date.valueOf parses yyyy-[m]m-[d]d text. A start after the end is
                            // refused and the field keeps its old value; equal dates pass because
                            // after is strict.
                            if (!StringUtils.isEmpty(timeEnd.getText().toString())&&Date.valueOf(dateStr).after(Date.valueOf(timeEnd.getText().toString()))){
                                ToastUtils.showToast(NErrorTimeAuditActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeStart.setText(dateStr);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.time_end:
                String today2 = DateUtils.getTime();
                DateDialogUtil.dialogNormal(this, StringUtils.isEmpty(timeEnd.getText().toString())?today2:timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String dateStr) {
                        if (!dateStr.isEmpty()){
                            // Same check from the end side: the new end must not fall before the
                            // current start.
                            if (!StringUtils.isEmpty(timeStart.getText().toString())&&Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(dateStr))){
                                ToastUtils.showToast(NErrorTimeAuditActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(dateStr);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.company_name:
                // The type argument picks which filter the popup writes: 1 sets organizationStr
                // from organizationStrs, and 2 sets stateStr from stateStrs.
                showApplyType(companyName, organizationStrs, 1);
                break;
            case R.id.depot_name:
                showApplyType(depotName, stateStrs, 2);
                break;
        }
    }
    /**
     * @param type  1.申请机构 2.审核状态
     */
    private void showApplyType(final TextView pView, final List<Map<String, String>> list, final int type){
        // Dismisses any popup still open, so only one filter popup exists at a time.
        if (myPopWindow != null)
        {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract()
        {
            @Override
            protected void setMapSettingViewWidget(final View view)
            {
                ListView listView = (ListView) view.findViewById(R.id.lv_audit_status);

                // The popup content is measured unconstrained to learn its natural width before it
                // is placed.
                view.measure(0, 0);
                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                view.measure(0, 0);
                // Right-aligns the popup with the tapped field and places it just below it. For
                // example, a field at x=100 and width 200 with a popup width of 150 gives popupX =
                // 150.
                popupX = location[0] + pView.getWidth() - view.getMeasuredWidth();
                popupY = location[1] + pView.getHeight();

                listView.setAdapter(new CommonAdapter<Map<String, String>>(NErrorTimeAuditActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, Map<String, String> item) {
                        holder.setText(R.id.tv_text, item.get("value"));
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String value = list.get(position).get("value");
                        pView.setText(StringUtils.nullToString(value).toString());
                        // Stores only the option key; the list is not reloaded until the select
                        // button is pressed.
                        if (type == 1) {
                            //机构
                            NErrorTimeAuditActivity.this.organizationStr = list.get(position).get("key");
                        } else {
                            //状态
                            NErrorTimeAuditActivity.this.stateStr = list.get(position).get("key");
                        }
                        myPopWindow.dissmiss();
                    }
                });
            }

            @Override
            protected int layout()
            {
                return R.layout.n_substation_audit_status_pop;
            }

        }.popupWindowBuilder(this).create();
        myPopWindow.keyCodeDismiss(true);
        // showAtLocation uses the popupX and popupY computed in setMapSettingViewWidget, which
        // runs while the popup is built by create.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) popupX, (int) popupY);

    }
}
