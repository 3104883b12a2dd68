/*
 * Shows a list of agency records filtered by status and lets the user agree to pending ones or
 * unbind agreed ones. Each onResume and each popup choice posts the chosen status to the list
 * endpoint. dataSuccess parses the reply, copies requestedType into type, and setData fills or
 * refreshes the RecyclerView adapter. Row buttons confirm through showHint and then call examine
 * or unApply, and a successful reply to either triggers a fresh list request. Tapping a row opens
 * NOutletDetailsActivity, and the title bar's right text opens NStationAddOutletActivity.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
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
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NStationOutletActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.stay_audit)
    TextView stayAudit;

    /**
     * Kept so that a second tap on the status label dismisses the previous popup before a new one
     * is built.
     */
    private MyPopWindow myPopWindow;
    /**
     * Screen position of the status popup, computed inside the popup's view callback and read by
     * showAtLocation in showApplyType.
     */
    private float xs;
    private float ys;
    /**
     * Popup labels. Their order is the status code: the clicked index becomes requestedType, so 0 pending,
     * 1 agreed, 2 refused.
     */
    private List<String> listStr = new ArrayList<>();

    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView, because the views are looked up in the
        // inflated layout; initView then relies on the injected fields.
        setContentView(R.layout.n_station_outlet_activity);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * The three labels are added in status-code order. initView runs once per onCreate, so listStr
     * holds exactly three entries for the popup.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvRightText.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点管理");
        tvRightText.setText("添加代售点");
        setTitleName(tvTitle.getText().toString());
        listStr.add("待处理");
        listStr.add("已同意");
        listStr.add("已拒绝");
    }

    @Override
    protected void onResume() {
        // Reloading here also refreshes the list after returning from the add or details screens,
        // using whichever status was last chosen in the popup.
        super.onResume();
        initData();
    }

    private void initData() {
        agencyMCList();
    }

    /**
     * Rows currently shown. They are replaced by the reply's data on each successful list request,
     * and the row click listener reads them by position.
     */
    List<Map<String, String>> lists = new ArrayList<>();

    /**
     * Filter of the rows on screen, read by every row when it is bound; taken from requestedType
     * when a list reply succeeds.
     */
    private int type = 0;

    /**
     * Filter chosen in the popup, sent as "status"; only the popup changes it.
     */
    private int requestedType = 0;

    /**
     * Posts the current requestedType filter; the reply is handled in dataSuccess under the same
     * endpoint string.
     */
    private void agencyMCList() {
        try {
            JSONObject jo = new JSONObject();
            // Sent as a string, e.g. requestedType 2 becomes "2".
            jo.put("status", "" + requestedType);
            // dataSuccess switches on the endpoint text and its case labels repeat this string, so
            // a change here must be made there too.
            requestNet("https://oc.example/app/fb/company/agencyMC/list", jo,
                    "https://oc.example/app/fb/company/agencyMC/list", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a review decision for one record. reason is included only when it is non-empty; the
     * only caller here passes status "1", the agreed code, with a null reason.
     */
    private void examine(String id, String status, String reason) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("status", status);
            jo.put("id", id);
            if (!StringUtils.isEmpty(reason)) {
                jo.put("reason", reason);
            }
            requestNet("https://oc.example/app/fb/company/agencyMC/examine", jo,
                    "https://oc.example/app/fb/company/agencyMC/examine", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds one agreed record by id. As with examine, a successful reply reloads the list.
     */
    private void unApply(String id) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("id", id);
            requestNet("https://oc.example/app/fb/company/agencyMC/unApply", jo,
                    "https://oc.example/app/fb/company/agencyMC/unApply", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/company/agencyMC/list":
                if (result != null) {
                    try {
                        BaseResult re = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<List<Map<String, String>>>>() {
                        }.getType());
                        if (re.getCode().equals("0")) {
                            lists.clear();
                            type = requestedType;
                            // When the reply carries no data, the list just cleared stays in
                            // place, so the screen shows no rows.
                            if (re.getData() != null) {
                                lists = (List<Map<String, String>>) re.getData();
                            }
                            setData();
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
            case "https://oc.example/app/fb/company/agencyMC/examine":
                if (result != null) {
                    try {
                        BaseResult re = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (re.getCode().equals("0")) {
                            // A successful review reloads the list with the current filter instead
                            // of editing rows locally.
                            initData();
                        } else {
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
            case "https://oc.example/app/fb/company/agencyMC/unApply":
                if (result != null) {
                    try {
                        BaseResult re = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (re.getCode().equals("0")) {
                            initData();
                        } else {
                            // A non-"0" code only shows a failure toast, and the list is left
                            // unchanged.
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
        }
    }

    BaseRecycleAdapter mAdapter;

    /**
     * The first call builds the layout manager and the adapter. Later calls only swap the
     * adapter's data and notify it, so the listeners set below are attached once.
     */
    private void setData() {
        if (mAdapter != null) {
            mAdapter.clearDates();
            mAdapter.setDatas(lists);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRcy.setLayoutManager(layoutManager);
            //创建并设置Adapter
            mAdapter = new BaseRecycleAdapter<Map<String, String>>(this, R.layout.n_station_outlet_item, lists) {
                @Override
                public void convert(BaseRecycleHolder holder, final Map<String, String> data, int Position) {
                    try {
                        TextView station = (TextView) holder.getView(R.id.station);
                        TextView tvNumber = (TextView) holder.getView(R.id.win_number);
                        Button supplement = (Button) holder.getView(R.id.supplement);
                        station.setText(data.get("agencyName"));
                        tvNumber.setText("窗口号：" + data.get("winNumber"));
                        switch (type) {
                            case 0:
                                supplement.setVisibility(View.VISIBLE);
                                supplement.setText("同意");
                                break;
                            case 1:
                                supplement.setVisibility(View.VISIBLE);
                                supplement.setText("解除绑定");
                                break;
                            case 2:
                                supplement.setVisibility(View.GONE);
                                break;
                        }
                        supplement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // type is read at tap time, not at bind time. Status 2 hides the
                                // button, so the else branch serves type 1. For example, with type
                                // 1 a tap asks to confirm unbinding, then calls unApply with the
                                // row's id.
                                if (type == 0) {
                                    // setTitleName gets the screen title with the action appended
                                    // before the dialog opens.
                                    setTitleName(tvTitle.getText().toString() + "_同意");
                                    showHint("确认同意该代售点加入？", null, 0, null, null, new DialogListener() {
                                        @Override
                                        public void complete(Dialog dialog, boolean isPositive) {
                                            dialog.dismiss();
                                            if (isPositive) {
                                                // "1" is the agreed status code, matching index 1 in
                                                // listStr.
                                                examine(data.get("id"), "1", null);
                                            }
                                        }
                                    });
                                } else {
                                    setTitleName(tvTitle.getText().toString() + "_解除绑定");
                                    showHint("解除绑定后将不能查看到该代售点的数据，是否继续？", null, 0, null, null, new DialogListener() {
                                        @Override
                                        public void complete(Dialog dialog, boolean isPositive) {
                                            dialog.dismiss();
                                            if (isPositive) {
                                                unApply(data.get("id"));
                                            }
                                        }
                                    });
                                }
                            }
                        });

                    } catch (Exception e) {

                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Looks the row up in lists by position and passes the current type along with
                    // agencyId and id.
                    Map<String, String> bean = lists.get(position);
                    Intent in = new Intent(NStationOutletActivity.this, NOutletDetailsActivity.class);
                    in.putExtra("type", type);
                    in.putExtra("agencyId", bean.get("agencyId"));
                    in.putExtra("id", bean.get("id"));
                    startActivityIntent(in);
                }
            });
            dataRcy.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_right_text, R.id.stay_audit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right_text:
                Intent in = new Intent(this, NStationAddOutletActivity.class);
                startActivityIntent(in);
                break;
            case R.id.stay_audit:
                showApplyType(stayAudit, listStr);
                break;
        }
    }

    /**
     * 显示审核状态下拉框
     */
    private void showApplyType(final TextView pView, final List<String> list) {
        // Only one status popup exists at a time; the old one is dismissed before the field is
        // overwritten.
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }

        myPopWindow = new MyPopAbstract() {

            @Override
            protected void setMapSettingViewWidget(View view) {
                ListView audit_status = (ListView) view.findViewById(R.id.lv_audit_status);

                // measure(0, 0) passes UNSPECIFIED specs, so the popup layout measures to its
                // content size and getMeasuredWidth has a value before the popup is shown.
                view.measure(0, 0);
                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                view.measure(0, 0);
                // Right-aligns the popup under pView. For example, pView at (600, 200), 120 wide
                // and 40 high, with a popup 300 wide, gives xs 420 and ys 240.
                xs = location[0] + pView.getWidth() - view.getMeasuredWidth();
                ys = location[1] + pView.getHeight();

                CommonAdapter<String> adapter = new CommonAdapter<String>(NStationOutletActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String s) {
                        holder.setText(R.id.tv_text, s);
                    }
                };
                audit_status.setAdapter(adapter);

                audit_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label goes onto pView, the popup closes, and the position becomes
                        // requestedType before reloading. type follows only when the list reply
                        // succeeds.
                        String po = list.get(position);
                        pView.setText(StringUtils.nullToString(po).toString());
                        myPopWindow.dissmiss();
                        requestedType = position;
                        initData();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(this).create();

        myPopWindow.keyCodeDismiss(true);
        // With NO_GRAVITY, xs and ys are taken as absolute offsets from the screen's top-left.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }

    /**
     * 系统弹输入确定取消框
     */
    public void showHint(String notice, Integer icon,
                         int layoutId, String positiveName, String negativeName,
                         final DialogListener dialogListener) {
        // Wraps the caller's DialogListener in the dialog's close listener. The listener receives
        // the dialog and is responsible for dismissing it, as both callers here do.
        CommomDialog dialog = new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        });
        dialog.setIcon(icon).setMessage(notice).setNegativeButton(negativeName).setPositiveButton(positiveName).show();
    }

}
