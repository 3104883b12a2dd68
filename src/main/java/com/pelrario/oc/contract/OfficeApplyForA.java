/*
 * Shows pending office applications alongside a record of already handled ones, and lets the user
 * agree to or reject them one at a time or agree to a batch. `onCreate` binds the views, requests
 * the data and builds two adapters over `applyForList` and `recordList`. Every server reply comes
 * back through `dataSuccess`, which picks a branch by the tag string passed to `requestNet`.
 * `textselector` switches batch mode and changes how each pending row is drawn. `clickIndex` and
 * `isAgree` carry the tapped row and the chosen action from the click to the audit reply.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.ApplyForB;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.custom.NonScrollListView;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeApplyForA extends BaseActivity {

    @InjectView(R.id.tv_text)
    TextView tv_text;//批量处理
    @InjectView(R.id.tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.tv_back)
    TextView tvBack;//返回
    @InjectView(R.id.tv_no_data)
    LinearLayout tvNoData;//无数据提示
    @InjectView(R.id.lv_new_apply_for)
    NonScrollListView lvApplyFor;//新申请列表
    @InjectView(R.id.lv_application_record)
    NonScrollListView lvApplicationRecord;//申请记录列表
    @InjectView(R.id.ll_all_selector)
    LinearLayout ll_all_selector;//全选
    @InjectView(R.id.iv_all_selector)
    ImageView iv_all_selector;//全选图标
    @InjectView(R.id.tv_batch_agree)
    TextView tv_batch_agree;//批量同意
    private Intent intent;//页面跳转使用
    LinearLayout ll_selector;//行勾选
    ImageView iv_selector;//行勾选
    TextView tvAgree;//同意
    CommonAdapter<ApplyForB.DataBean.OfficeApplicationListBean> commonAdapter;//新申请适配器
    CommonAdapter<ApplyForB.DataBean.OfficeApplicationRecordListBean> recordAdapter;//记录适配器
    List<ApplyForB.DataBean.OfficeApplicationListBean> applyForList = new ArrayList<>();//新申请
    List<ApplyForB.DataBean.OfficeApplicationRecordListBean> recordList = new ArrayList<>();//记录
    TextView tvReject;//拒绝
    private MyPopWindows myPopWindowRefuse;//拒绝弹出窗
    boolean textselector = false;
    boolean allSelector = false;
    boolean isAgree;//true同意
    int clickIndex;
    private String SelectedItemID;

    /**
     * `setContentView` must run before `ButterKnife.inject`, since the lookups search the inflated
     * layout. `initData` may run before the adapters exist because `dataSuccess` null-checks them;
     * a reply handled that early only fills the lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_apply_for);
        ButterKnife.inject(this);
        initData();
        initView();
        initAdapter();
    }

    /**
     * Each adapter is built once and attached to its list view; the null checks keep a repeat call
     * from replacing an adapter already bound to its list.
     */
    private void initAdapter() {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<ApplyForB.DataBean.OfficeApplicationListBean>(this, applyForList, R.layout.item_new_apply_for_lv) {
                // Left empty; pending rows are drawn in the overload below, which also receives
                // the row position that the click listeners store.
                @Override
                public void convert(ViewHolder helper, ApplyForB.DataBean.OfficeApplicationListBean item) {
                }

                @Override
                public void convert(ViewHolder holder, ApplyForB.DataBean.OfficeApplicationListBean item, int pos) {
                    super.convert(holder, item, pos);
                    // These four are activity fields overwritten on every row drawn, so they refer
                    // to the most recently drawn row. The listeners below use the captured `item`
                    // and `pos` instead.
                    tvAgree = holder.getView(R.id.tv_agree);//同意
                    tvReject = holder.getView(R.id.tv_reject);//拒绝
                    TextView tv_user_Name = holder.getView(R.id.tv_user_name);//姓名
                    ll_selector = holder.getView(R.id.ll_selector);//勾选框
                    iv_selector = holder.getView(R.id.iv_selector);//勾选框
                    LinearLayout ll_itemId = holder.getView(R.id.ll_itemId);
                    // In batch mode the checkbox shows, and the row's own agree and reject buttons
                    // are disabled, with agree drawn gray, so single and batch actions can't mix.
                    ll_selector.setVisibility(textselector ? View.VISIBLE : View.GONE);
                    tvAgree.setEnabled(textselector ? false : true);
                    tvAgree.setTextColor(Color.parseColor(textselector ? "#909090" : "#ffffff"));
                    tvReject.setEnabled(textselector ? false : true);
                    tvAgree.setBackground(getResources().getDrawable(textselector ? R.drawable.shape_btn_gray : R.drawable.shape_btn_blue));
                    TextView tv_post = holder.getView(R.id.tv_post);//申请类型
                    tv_post.setText(applicationTypeText(item.getApplicationType()));
                    tv_user_Name.setText(item.getApplicationName());
                    tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Remembered so the audit reply can move this row into the records;
                            // `isAgree` chooses the toast text and the stored status.
                            clickIndex = pos;
                            isAgree = true;
                            // Status 1 goes with agree and an empty reason; reject sends 2 with a
                            // reason from the popup. These are the values the record list renders
                            // as agreed or rejected.
                            audit(1, item.getId(), "");
                        }
                    });
                    tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickIndex = pos;
                            isAgree = false;
                            showPopRefuse(item.getId());
                        }
                    });
                    ll_selector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After flipping this row, the header icon is recomputed from all
                            // rows. With three rows, two already checked, ticking the third makes
                            // `isAllSelect` true and shows `selector1`.
                            item.setSelected(!item.isSelected());
                            boolean isAllSelect = true;
                            for (ApplyForB.DataBean.OfficeApplicationListBean customersBean : applyForList) {
                                if (!customersBean.isSelected()) {
                                    isAllSelect = false;
                                    break;
                                }
                            }
                            allSelector = isAllSelect;
                            iv_all_selector.setBackground(mContext.getResources().getDrawable(isAllSelect ? R.drawable.selector1 : R.drawable.selector2));
                            notifyDataSetChanged();
                        }
                    });
                    iv_selector.setBackground(mContext.getResources().getDrawable(item.isSelected() ? R.drawable.selector1 : R.drawable.selector2));
                    ll_itemId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 2 opens person details by user id, and types 3 and 5 open team
                            // details by the creating office id. Any other type does nothing on
                            // tap.
                            if (item.getApplicationType() == 2) {
                                intent = new Intent(OfficeApplyForA.this, PersonalDetailsActivity.class);
                                intent.putExtra("userId", item.getUserId());
                                startActivityIntent(intent);
                            }
                            if (item.getApplicationType() == 3 || item.getApplicationType() == 5) {
                                intent = new Intent(OfficeApplyForA.this, TeamDetailsActivity.class);
                                intent.putExtra("officeId", item.getCreateOfficeId());
                                startActivityIntent(intent);
                            }

                        }
                    });
                }
            };
            lvApplyFor.setAdapter(commonAdapter);
        }
        if (recordAdapter == null) {
            recordAdapter = new CommonAdapter<ApplyForB.DataBean.OfficeApplicationRecordListBean>(this, recordList, R.layout.item_application_record_lv) {
                @Override
                public void convert(ViewHolder helper, ApplyForB.DataBean.OfficeApplicationRecordListBean item) {

                    // A status of 1 shows as agreed; any other value shows as rejected.
                    helper.setText(R.id.tv_record_name, item.getApplicationName()).setText(R.id.tv_record_status, item.getApplicationStat() == 1 ? "已同意" : "已拒绝");
                    helper.setText(R.id.tv_post, applicationTypeText(item.getApplicationType()));
                }
            };
            lvApplicationRecord.setAdapter(recordAdapter);
        }
    }

    /**
     * Posts an empty JSON body. The tag argument is the key `dataSuccess` matches to route the
     * reply.
     */
    private void initData() {
        String url = "https://api.example/ac/acOfficeApplication/getOfficeApplication";
        requestNet(url, new JSONObject(), "acOfficeApplication/getOfficeApplication", "0", true, false);

    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("新的申请");
        tv_text.setText("批量处理");
    }

    @Override
    public void dataSuccess(JSONObject data, String tag, String pageNo) {
        switch (tag) {
            case "acOfficeApplication/getOfficeApplication":
                ApplyForB bean = new Gson().fromJson(data.toString(), ApplyForB.class);
                // An empty pending list shows the no-data view and disables the batch toggle,
                // since there is nothing to select.
                tvNoData.setVisibility(bean.getData().getOfficeApplicationList().size() == 0 ? View.VISIBLE : View.GONE);
                tv_text.setEnabled(bean.getData().getOfficeApplicationList().size() == 0 ? false : true);
                // Both lists are appended to, not replaced, so any refetch has to clear them
                // first.
                applyForList.addAll(bean.getData().getOfficeApplicationList());
                recordList.addAll(bean.getData().getOfficeApplicationRecordList());
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                if (recordAdapter != null) {
                    recordAdapter.notifyDataSetChanged();
                }
                break;
            case "acOfficeApplication/app/audit":
                // Success is judged only by the reply's `msg` containing the success text;
                // otherwise the lists are left untouched.
                if (JsonUtils.getStr(data, "msg").contains("成功")) {
                    showToast(isAgree ? "同意成功" : "拒绝成功");
                    // The handled row moves to the top of the records. For example, with pending
                    // A, B, C and a rejection of B, `clickIndex` is 1: B is inserted at record
                    // index 0 with status 2, and pending becomes A, C.
                    recordList.add(0, new ApplyForB.DataBean.OfficeApplicationRecordListBean(applyForList.get(clickIndex).getApplicationName(), isAgree ? 1 : 2));
                    applyForList.remove(clickIndex);
                    commonAdapter.notifyDataSetChanged();
                    recordAdapter.notifyDataSetChanged();
                    // Removing the last pending row brings back the no-data state that the list
                    // branch would set.
                    if (applyForList.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        tv_text.setEnabled(false);
                    }
                }
                break;
            // This key is the full URL because batchAuditPass passes the URL as its tag.
            // The two strings must stay identical or the response is ignored.
            case "https://api.example/ac/acOfficeApplication/app/batchAuditPass":
                if (JsonUtils.getStr(data, "msg").contains("成功")) {
                    showToast("同意成功");
                    // Clearing first keeps the refetch from duplicating rows, since the list
                    // branch appends. Batch mode is left, since the toggle may be disabled.
                    recordList.clear();
                    applyForList.clear();
                    textselector = false;
                    allSelector = false;
                    ll_all_selector.setVisibility(View.GONE);
                    tv_batch_agree.setVisibility(View.GONE);
                    tv_text.setText("批量处理");
                    // Refetches both lists so the agreed rows reappear as records, with their
                    // server status.
                    initData();
                }
                break;
        }
    }

    //弹出框--拒绝理由
    private void showPopRefuse(String Id) {
        // Any popup already showing is closed before a new one is built, so only one reject dialog
        // is open at a time.
        if (myPopWindowRefuse != null && myPopWindowRefuse.isShow()) {
            myPopWindowRefuse.dissmiss();
        }
        myPopWindowRefuse = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                EditText et_Reason = (EditText) view.findViewById(R.id.et_Reason);
                TextView tv_Notfillin = (TextView) view.findViewById(R.id.tv_Notfillin);
                TextView tv_Submission = (TextView) view.findViewById(R.id.tv_Submission);
                tv_Notfillin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myPopWindowRefuse.dissmiss();
                    }
                });
                tv_Submission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submitting sends status 2 with the typed reason and closes the popup;
                        // the other button closes it without any request.
                        audit(2, Id, et_Reason.getText().toString());
                        myPopWindowRefuse.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.pop_refuse;
            }
        }.popWindowTouch(this).showAtLocation(tvNoData, Gravity.CENTER, -1, -1);
    }

    /**
     * Builds the single-audit body of id, status and reason. If building it throws, the stack
     * trace is printed and no request is sent.
     */
    private void audit(int stat, String Id, String msg) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("id", Id);
            requestJson.put("stat", stat);
            requestJson.put("msg", msg);
            requestNet("https://api.example/ac/acOfficeApplication/app/audit", requestJson, "acOfficeApplication/app/audit", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * `ids` carries one comma-joined string, not a JSON array. The request tag is the full URL,
     * matching the key in `dataSuccess`.
     */
    private void batchAuditPass(String Id) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("ids", Id);
            requestNet("https://api.example/ac/acOfficeApplication/app/batchAuditPass", requestJson, "https://api.example/ac/acOfficeApplication/app/batchAuditPass", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_text, R.id.ll_all_selector, R.id.tv_batch_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_text:
                // Entering or leaving batch mode always unchecks every row and the header, so each
                // batch session starts empty.
                textselector = !textselector;
                allSelector = false;
                iv_all_selector.setBackground(getResources().getDrawable(allSelector ? R.drawable.selector1 : R.drawable.selector2));
                for (int i = 0; i < applyForList.size(); i++) {
                    applyForList.get(i).setSelected(allSelector);
                }
                ll_all_selector.setVisibility(textselector ? View.VISIBLE : View.GONE);
                tv_text.setText(textselector ? "取消批量" : "批量处理");
                tv_batch_agree.setVisibility(textselector ? View.VISIBLE : View.GONE);
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_all_selector: {
                // Flips select-all and applies the result to every pending row, overriding any
                // ticks made one by one.
                allSelector = !allSelector;
                iv_all_selector.setBackground(getResources().getDrawable(allSelector ? R.drawable.selector1 : R.drawable.selector2));
                for (int i = 0; i < applyForList.size(); i++) {
                    applyForList.get(i).setSelected(allSelector);
                }
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            }
            case R.id.tv_batch_agree: {
                // Collects the ids of checked rows; with none checked, it shows a toast and
                // returns before any request.
                ArrayList<String> SelectedDatas = new ArrayList<String>();
                for (ApplyForB.DataBean.OfficeApplicationListBean customersBean : applyForList) {
                    if (customersBean.isSelected())
                        SelectedDatas.add(customersBean.getId());
                }
                if (SelectedDatas.size() < 1) {
                    ToastUtils.showToast(this, "请选择同意项");
                    return;
                }
                // Joins the ids with commas and no trailing separator: ids "7" and "9" give "7,9".
                StringBuilder bufferString = new StringBuilder();
                for (String bean : SelectedDatas) {
                    if (bufferString.length() > 0)
                        bufferString.append(",");
                    bufferString.append(bean);
                }
                SelectedItemID = bufferString.toString();
                batchAuditPass(SelectedItemID);
                break;
            }
        }
    }

    /**
     * Maps application type codes to display text. Types 2 and 3 share one label, as do 4 and 1;
     * any other code returns null.
     */
    private String applicationTypeText(int applicationType) {
        switch (applicationType) {
            case 2:
            case 3:
                return "申请加入团队";
            case 4:
            case 1:
                return "邀请加入团队";
            case 5:
                return "申请退出团队";
            default:
                return null;
        }
    }

}
