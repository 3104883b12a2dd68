/*
 * Shows a paged list of agency outlets fetched by POST from the server, with an owning-office
 * filter and a free-text query, and opens a details screen for a tapped row. onCreate loads page
 * 1. Each pull-up loads page_next until the number of rows held equals the total the server
 * reported, which is kept only as text in tvRecordTotal. The query button, and a details screen
 * returning result code 100, restart from page 1, which makes the reply replace mDatas instead of
 * appending. The office popup sets linOfficeId, which the next request sends.
 */
package com.pelrario.oc.admin;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.AdminUserListBean;
import com.pelrario.oc.bean.StationOltsManage;
import com.pelrario.oc.bean.UserRoleTypeBean;
import com.pelrario.oc.common.MapData;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.trainstation.StationOutletsDetailsA;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;
import com.pelrario.oc.volleynet.VolleyAbstract;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代售点列表
 */
public class AdminAgencyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_ownership_institution)
    TextView tvOwnershipInstitution;
    @InjectView(R.id.ll_ownership_institution)
    LinearLayout llOwnershipInstitution;
    @InjectView(R.id.tv_user_role_type)
    TextView tvUserRoleType;
    @InjectView(R.id.et_variousTypes)
    EditText etVariousTypes;
    @InjectView(R.id.tv_audit_status)
    TextView tvAuditStatus;
    @InjectView(R.id.tv_query)
    TextView tvQuery;
    @InjectView(R.id.tv_recordTotal)
    TextView tvRecordTotal;
    @InjectView(R.id.userPullToRefreshListView)
    PullToRefreshListView mPullRefreshListView;
    /**
     * Inner list of the pull-to-refresh widget. Its click positions are offset by one from the
     * data, see the item listeners.
     */
    private ListView mListView;

    private CommonAdapter<AdminUserListBean.DataBean> dataBeanCommonAdapter;

    /**
     * Filled with four fixed entries by setDataListView.
     */
    List<String> auditStateList = new ArrayList<>();
    private MyPopWindow myPopWindow;
    private ListView lv_audit_status;
    @InjectView(R.id.ll_audit_status)
    LinearLayout ll_audit_status;
    @InjectView(R.id.ll_user_role_type)
    LinearLayout ll_user_role_type;
    private ImageView iv_photoSrc;
    private MapData mapData;
    /**
     * xs and ys, and the role pair below, hold the screen position computed while each popup lays
     * itself out, and are read by showAtLocation.
     */
    private float xs;
    private float ys;
    private float xsRole;
    private float ysRole;
    /**
     * Set by the role popup, with an empty string for the all entry at index 0.
     */
    private String linRoleIdString = "";
    /**
     * Read by the activity's own onItemClick with position - 1.
     */
    private List<AdminUserListBean.DataBean> userDataList = new ArrayList<>();
    private VolleyNetCommon volleyNetCommon;
    /**
     * Page the next request asks for. A reply that arrives while this is 1 clears mDatas first,
     * and each successful reply raises it by one.
     */
    private int page_next = 1;
    private CommonAdapter<StationOltsManage> adapter;
    /**
     * All rows loaded so far, backing the outlet adapter. Its size is compared with the server
     * total to decide whether pull-up loads more.
     */
    private List<StationOltsManage> mDatas = new ArrayList<>();
    /**
     * An empty string means the officeId key is left out of the request body.
     */
    private String linOfficeId = "";
    List<UserRoleTypeBean.ListBean> roleList = new ArrayList<>();
    private Intent intent;

    /**
     * setContentView must come before ButterKnife.inject, whose required lookups fail on a missing
     * view, and initWidget then uses the injected fields. page_next is forced to 1 so the first
     * reply clears mDatas before filling it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_agency_activity);
        ButterKnife.inject(this);
        initWidget();
        page_next = 1;
        try {
            getOltsManageList(page_next);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.treeIdList2.clear();
    }

    /**
     * PULL_FROM_END allows only the pull-up gesture, so labels are set only on the end loading
     * layout (getLoadingLayoutProxy(false, true)). The activity is set as item listener until the
     * first successful list reply replaces it.
     */
    private void initWidget() {
        tvTitle.setText("代售点列表");
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        mListView = mPullRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(this);
        initLinsener();
    }

    private void initLinsener() {

        // Pull-down is a no-op, in keeping with PULL_FROM_END. Pull-up either ends the gesture or
        // fetches page_next, by comparing rows held with the total text.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                try {
                    // Empty total text, as before any reply has set it, leaves nothing to page.
                    // onRefreshComplete is still called so the footer stops its loading state.
                    if (tvRecordTotal.getText().toString().isEmpty()) {
                        Toast.makeText(AdminAgencyActivity.this, "没有更多数据了！", Toast.LENGTH_SHORT).show();
                        ThreadCommonUtils.runonuiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        });
                        return;
                    }
                    // Example: total "25" with 10 rows held fetches page_next (2); once 25 rows
                    // are held the toast shows instead. Text that isn't an integer makes parseInt
                    // throw into the outer catch, which ignores it.
                    if (mDatas.size() == Integer.parseInt(tvRecordTotal.getText().toString())) {
                        Toast.makeText(AdminAgencyActivity.this, "没有更多数据了！", Toast.LENGTH_SHORT).show();
                        ThreadCommonUtils.runonuiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        });
                    } else {
                        try {
                            getOltsManageList(page_next);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Puts pageNo in the body, plus officeId and queryString only when non-empty, then queues a
     * POST and handles the reply asynchronously. Whether the reply replaces or appends depends on
     * page_next when the reply arrives, not on pageno; every caller passes page_next, so the two
     * agree.
     */
    private void getOltsManageList(int pageno) throws Exception {
        // Paired with the dismiss calls at the top of both the success and the error listener.
        cpd.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageno);
            if (!linOfficeId.isEmpty()) {
                jsonObject.put("officeId", linOfficeId);
            }
            if (!etVariousTypes.getText().toString().isEmpty()) {
                jsonObject.put("queryString", etVariousTypes.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Holds only this page's rows, so they are added to mDatas in one step after the loop.
        final List<StationOltsManage> oltsManageList = new ArrayList<>();
        SessionJsonObjectRequest oltsManage = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/fb/agencyList", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                cpd.dismiss();
                Log.d("debug", "response =" + jsonObject.toString());
                try {
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // size is the server's total record count. It is written to tvRecordTotal
                    // before the code check, so the pull-up test reads it even after a reply with
                    // a failure code.
                    String total = jsonObject.getString("size");
                    tvRecordTotal.setText(total == null ? "0" : total);
                    // Any code other than "0" shows the server's msg and leaves the list and
                    // page_next as they were.
                    if (!("0".equals(code))) {
                        cpd.dismiss();
                        mPullRefreshListView.onRefreshComplete();
                        Toast.makeText(AdminAgencyActivity.this, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getJSONArray throws JSONException when "data" is missing or not an array,
                    // which goes to the catch below.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    if (null == dataArray) {
                        return;
                    } else if (dataArray.length() >= 0) {
                        // optString returns an empty string for a missing key, so absent fields
                        // reach the bean as "". The city comes from the nested area object's name,
                        // or "" when area is absent. The "phone" key is stored through setPhone.
                        for (int i = 0; i < dataArray.length(); i++) {
                            StationOltsManage bean = new StationOltsManage();
                            JSONObject jsonObjectTemp = (JSONObject) dataArray.get(i);
                            String id = jsonObjectTemp.optString("id");
                            String code1 = jsonObjectTemp.optString("code");
                            JSONObject area = jsonObjectTemp.optJSONObject("area");
                            String name = jsonObjectTemp.optString("name");
                            String address = jsonObjectTemp.optString("address");
                            String master = jsonObjectTemp.optString("master");
                            String mobile = jsonObjectTemp.optString("phone");
                            String winNumber = jsonObjectTemp.optString("winNumber");
                            String corpName = jsonObjectTemp.optString("corpName");
                            String corpMobile = jsonObjectTemp.optString("corpMobile");
                            String corpIdNum = jsonObjectTemp.optString("corpIdNum");
                            String state = jsonObjectTemp.optString("state");
                            String operatorName = jsonObjectTemp.optString("operatorName");
                            String operatorMobile = jsonObjectTemp.optString("operatorMobile");
                            String operatorIdNum = jsonObjectTemp.optString("operatorIdNum");
                            String cityName = area == null ? "" : area.optString("name");

                            bean.setId(id);
                            bean.setCode(code1);
                            bean.setName(name);
                            bean.setAddress(address);
                            bean.setMaster(master);
                            bean.setPhone(mobile);
                            bean.setWinNumber(winNumber);
                            bean.setCorpName(corpName);
                            bean.setCorpMobile(corpMobile);
                            bean.setCorpIdNum(corpIdNum);
                            bean.setState(state);
                            bean.setCity(cityName);
                            bean.setOperatorName(operatorName);
                            bean.setOperatorMobile(operatorMobile);
                            bean.setOperatorIdNum(operatorIdNum);
                            Log.d("debug", bean.getName());
                            oltsManageList.add(bean);
                        }
                        // Page 1 marks a fresh load (start, query, or return from details), so
                        // earlier rows are dropped; later pages are appended. page_next advances
                        // only after a parse that succeeds, so a page that failed is requested
                        // again on the next pull.
                        if (page_next == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(oltsManageList);
                        // 下次上拉加载下一页
                        page_next++;
                        mPullRefreshListView.onRefreshComplete();
                        // The adapter is built once around mDatas. Later replies only call
                        // refreshData with the same list.
                        if (adapter == null) {
                            adapter = new CommonAdapter<StationOltsManage>(AdminAgencyActivity.this, mDatas, R.layout.admin_agency_item) {
                                @Override
                                public void convert(ViewHolder holder, StationOltsManage oltsManage) {
                                    holder.setText(R.id.tv_name, oltsManage.getName())
                                            .setText(R.id.tv_windowNumber, oltsManage.getWinNumber())
                                            .setText(R.id.principal_name, oltsManage.getOperatorName())
                                            .setText(R.id.principal_phone, oltsManage.getOperatorMobile());
                                }
                            };
                            mListView.setAdapter(adapter);
                        }
                        adapter.refreshData(mDatas);
                        cpd.dismiss();
                        // Set again on each successful reply, replacing the activity-level
                        // listener from initWidget. position - 1 maps the first data row to index
                        // 0, so the code counts one row ahead of the data in the refreshable list.
                        // The outlet's fields travel as extras, and the details screen starts with
                        // request code 100.
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                StationOltsManage bean = mDatas.get(position - 1);
                                intent = new Intent(AdminAgencyActivity.this, StationOutletsDetailsA.class);
                                intent.putExtra("id", bean.getId());
                                intent.putExtra("name", bean.getName());
                                intent.putExtra("code", bean.getCode());
                                intent.putExtra("city", bean.getCity());
                                intent.putExtra("winNumber", bean.getWinNumber());
                                intent.putExtra("corpName", bean.getCorpName());
                                intent.putExtra("corpMobile", bean.getCorpMobile());
                                intent.putExtra("corpIdNum", bean.getCorpIdNum());
                                intent.putExtra("master", bean.getMaster());
                                intent.putExtra("operatorName", bean.getOperatorName());
                                intent.putExtra("operatorMobile", bean.getOperatorMobile());
                                intent.putExtra("operatorIdNum", bean.getOperatorIdNum());
                                intent.putExtra("phone", bean.getPhone());
                                intent.putExtra("state", bean.getState());
                                startActivityForResult(intent, 100);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A parse failure leaves mDatas and page_next as they were, so the same page
                    // is requested again next time.
                    cpd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors and timeouts end here: the pull gesture is closed and a generic
                // network-error toast is shown.
                cpd.dismiss();
                mPullRefreshListView.onRefreshComplete();
                Toast.makeText(AdminAgencyActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                Log.d("REQUEST-ERROR", volleyError.getMessage(), volleyError);
            }
        });
        // In Volley's DefaultRetryPolicy this means a 10 000 ms first timeout and one retry. With
        // backoff multiplier 1.0, the retry's timeout grows to 10 000 + 10 000 × 1.0 = 20 000 ms.
        oltsManage.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // The tag lets Volley cancel this request by name through cancelAll.
        oltsManage.setTag("refreshOutletsManage");
        MyApplication.getHttpQueues().add(oltsManage);

    }

    /**
     * Handles the five views the injector wires to this method. tv_audit_status matches no case,
     * so tapping it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_query, R.id.tv_ownership_institution, R.id.tv_audit_status, R.id.tv_user_role_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                this.finish();
                break;
            case R.id.tv_ownership_institution:

                showOwnershipPop();

                break;
            case R.id.tv_user_role_type:

                // The role chooser (showRoleType) isn't reached from here; the user only sees this
                // toast.
                ToastUtils.showToast(this, "暂时无法选择");

                break;
            case R.id.tv_query:
                // Resets paging so the reply replaces the list with the first page for the current
                // office and query text.
                page_next = 1;
                try {
                    getOltsManageList(page_next);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a MapData whose showTrainMapDialog override creates and shows the office-tree popup.
     * The popup exists only once MapData invokes that override, not when this method returns.
     * treeIdList2 is cleared first.
     */
    private void showOwnershipPop() {
        MyApplication.treeIdList2.clear();
        mapData = new MapData(AdminAgencyActivity.this, cpd, false) {
            @Override
            protected void showTrainMapDialog() {
                super.showTrainMapDialog();

                // myPopWindow is shared with the role popup, so any open popup is dismissed before
                // the field is overwritten.
                if (myPopWindow != null) {
                    myPopWindow.dissmiss();
                }
                myPopWindow = new MyPopAbstract() {
                    @Override
                    protected void setMapSettingViewWidget(View layout) {
                        lv_audit_status = (ListView) layout.findViewById(R.id.lv_audit_status);

                        mapData.setTrainOwnershipData(lv_audit_status);
                        int[] location = new int[2];
                        llOwnershipInstitution.getLocationOnScreen(location);
                        // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, so
                        // getMeasuredWidth gives the popup content's natural width.
                        layout.measure(0, 0);
                        Rect screenRect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(screenRect);
                        // Right-aligns the popup under the container: x is the container's right
                        // edge minus the popup width, and y is the container's bottom. Example:
                        // container at x 100, width 500, popup 300 wide gives xs 300, so the popup
                        // spans 300 to 600.
                        xs = location[0] + llOwnershipInstitution.getWidth() - layout.getMeasuredWidth();
                        ys = location[1] + llOwnershipInstitution.getHeight();
                        mapData.setMapTreeNodeResultLinstener(new MapData.MapTreeNodeResult() {
                            @Override
                            public void treeNodeResult(Node node) {
                                // The chosen node's id becomes the officeId filter. No reload
                                // happens until the query button is tapped.
                                linOfficeId = String.valueOf(node.getAllTreeNode().id);
                                tvOwnershipInstitution.setText(node.getAllTreeNode().name);
                                myPopWindow.dissmiss();
                            }
                        });

                    }

                    @Override
                    protected int layout() {
                        return R.layout.admin_audit_status_pop2;
                    }
                }.popupWindowBuilder(AdminAgencyActivity.this).create();
                myPopWindow.keyCodeDismiss(true);
                // With NO_GRAVITY, xs and ys are used as window coordinates measured from the
                // top-left corner.
                myPopWindow.showAtLocation(llOwnershipInstitution, Gravity.NO_GRAVITY, (int) (xs), (int) ys);

            }
        };
    }

    /**
     * 填充审核状态列表
     */
    private void setDataListView() {
        // Clears first, so repeated calls keep exactly four fixed entries, with the all entry at
        // index 0.
        auditStateList.clear();
        auditStateList.add("全部");
        auditStateList.add("审核通过");
        auditStateList.add("待审核");
        auditStateList.add("审核不通过");
    }

    /**
     * @description 展示角色选择
     */
    private void showRoleType() {

        // 显示对话框
        cpd.show();
        // Stored in the field so onStop can cancel through its queue; the "getRoles" name passed
        // below is one of the tags onStop cancels. The body is empty, and the reply is parsed with
        // Gson into UserRoleTypeBean, whose list goes to showPop.
        volleyNetCommon = new VolleyNetCommon();
        JSONObject paramsJson = new JSONObject();
        JsonObjectRequest jsonObjectRequest = volleyNetCommon.jsonObjectRequest(Request.Method.POST, "https://oc.example/app/sys/getRoles", paramsJson, new VolleyAbstract(AdminAgencyActivity.this) {
            @Override
            protected void netVolleyResponese(JSONObject jsonObject) {
                jsonObject.toString();
                Gson gson = new Gson();
                UserRoleTypeBean gsonBand = gson.fromJson(jsonObject.toString(), UserRoleTypeBean.class);
                List<UserRoleTypeBean.ListBean> list = gsonBand.getList();
                showPop(list);
            }

            @Override
            protected void PdDismiss() {
                AdminAgencyActivity.this.cpd.dismiss();
            }

            @Override
            protected void errorMessages(String info) {
                super.errorMessages(info);
                Toast.makeText(MyApplication.mContext, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void volleyError(VolleyError error) {
                Toast.makeText(AdminAgencyActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void volleyResponse(Object o) {
            }
        }, "getRoles", true);
        volleyNetCommon.addQueue(jsonObjectRequest);
    }

    /**
     * 弹出角色选择框
     *
     * @param list
     */
    public void showPop(List<UserRoleTypeBean.ListBean> list) {
        // Rebuilds roleList with a made-up all entry that has an empty id at index 0, followed by
        // the server roles, so picking index 0 sets linRoleIdString to "".
        roleList.clear();
        UserRoleTypeBean.ListBean bean = new UserRoleTypeBean.ListBean();
        bean.setId("");
        bean.setName("全部");
        roleList.add(bean);
        roleList.addAll(list);

        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View layout) {
                lv_audit_status = (ListView) layout.findViewById(R.id.lv_audit_status);
                int[] location = new int[2];
                ll_user_role_type.getLocationOnScreen(location);
                layout.measure(0, 0);
                Rect screenRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(screenRect);
                // Same right-aligned placement as the office popup, measured against
                // ll_user_role_type.
                xsRole = location[0] + ll_user_role_type.getWidth() - layout.getMeasuredWidth();
                ysRole = location[1] + ll_user_role_type.getHeight();

                CommonAdapter commonAdapter;
                commonAdapter = new CommonAdapter<UserRoleTypeBean.ListBean>(AdminAgencyActivity.this, roleList, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, UserRoleTypeBean.ListBean bean) {
                        holder.setText(R.id.tv_text, bean.getName());
                    }
                };
                lv_audit_status.setAdapter(commonAdapter);
                lv_audit_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup holds a plain ListView, so position indexes roleList directly
                        // with no offset.
                        UserRoleTypeBean.ListBean bean = roleList.get(position);
                        linRoleIdString = bean.getId();
                        tvUserRoleType.setText(bean.getName());
                        myPopWindow.dissmiss();
                    }
                });

            }

            @Override
            protected int layout() {
                return R.layout.admin_audit_status_pop;
            }
        }.popupWindowBuilder(AdminAgencyActivity.this).create();
        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(ll_user_role_type, Gravity.NO_GRAVITY, (int) (xsRole), (int) ysRole);
    }

    /**
     * Active only until the first list reply installs its own listener. Audit state "0" or "2"
     * opens AdminUserDetails with a plain start, and "1" starts it for result (request 0) with the
     * PendingAudit extra. Any other non-null value leaves state empty, so nothing starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdminUserListBean.DataBean dataBean = userDataList.get(position - 1);
        if (dataBean.getAuditState() == null) {
            ToastUtils.showToast(AdminAgencyActivity.this, "无审核状态");
            return;
        }
        String state = "";
        Intent intent = new Intent(AdminAgencyActivity.this, AdminUserDetails.class);
        intent.putExtra("id", dataBean.getId());
        switch (dataBean.getAuditState()) {
            case "0":
                state = "审核不通过";
                break;
            case "1":
                state = "待审核";
                intent.putExtra("PendingAudit", "PendingAudit");
                startActivityForResult(intent, 0);
                return;
            case "2":
                state = "审核通过";
                break;
        }
        // Only the two final states reach here, since state "1" has already returned.
        if ("审核不通过".equals(state) || "审核通过".equals(state)) {
            startActivity(intent);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 100:
                page_next = 1;
                try {
                    getOltsManageList(page_next);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check skips cancelling when showRoleType has never run, because only that
        // method creates volleyNetCommon.
        if (volleyNetCommon != null) {
            volleyNetCommon.getRequestQueue().cancelAll("getRoles");
            volleyNetCommon.getRequestQueue().cancelAll("userList");
        }

    }

}
