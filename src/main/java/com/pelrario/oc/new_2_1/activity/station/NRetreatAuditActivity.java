/*
 * Shows station retreat records on two tabs: type 1 lists records awaiting a supplement, and type
 * 2 lists records to audit, with a popup status filter and agree or refuse actions. onResume calls
 * initData, which rebuilds the filter labels and calls changView, which sends the request for the
 * current tab. dataSuccess routes each reply by its request key to setData1 or setData2, which
 * build a fresh adapter on the one shared RecyclerView. Agree and refuse replies call initData
 * again, so the current tab is fetched anew. The three filter lists are derived from each audit
 * reply and reused by the popup.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrario.oc.new_2_1.bean.ExamineStationBean;
import com.pelrario.oc.new_2_1.bean.StationAppendBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NRetreatAuditActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.stay_audit)
    TextView stayAudit;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.add_select)
    Button addSelect;
    @InjectView(R.id.change_select)
    Button changeSelect;
    @InjectView(R.id.stay_audit_icon)
    ImageView stayAuditIcon;
    private int type = 1;//当前选择 1 退点补充 2 退点审核
    private MyPopWindow myPopWindow;
    /**
     * Popup position, computed in showApplyType's layout callback and read when the popup is shown
     * at that point.
     */
    private float xs, ys;
    /**
     * Filter labels. Their order must match the positions switched on in the popup: 0 full list, 1
     * examineStationBeans1, 2 examineStationBeans2, 3 examineStationBeans3.
     */
    private List<String> listStr = new ArrayList<>();
    /**
     * Last append list received; the supplement button reads its row from here by position.
     */
    List<StationAppendBean> stationAppendBeans = new ArrayList<>();

    /**
     * Full audit list from the last reply; a reply without data leaves the previous list in place.
     */
    List<ExamineStationBean> examineStationBeans = new ArrayList<>();
    /**
     * Filter lists for 待审核, 已同意 and 已拒绝, in that order. They are filled from the whole
     * response in dataSuccess.
     */
    List<ExamineStationBean> examineStationBeans1 = new ArrayList<>();
    List<ExamineStationBean> examineStationBeans2 = new ArrayList<>();
    List<ExamineStationBean> examineStationBeans3 = new ArrayList<>();
    /**
     * Binding adds rows to the filter lists only while this is 1. dataSuccess fills those lists
     * itself and sets this to 2, as does picking a filter, so rebinding a list adds
     * nothing more.
     */
    private int exType=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_retreat_audit_activity);
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("退点审核");
        setTitleName(tvTitle.getText().toString());

    }

    /**
     * Refetches on every resume, so coming back from the supplement or details screen shows the
     * server's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Clearing first keeps the four labels from piling up, since this runs on every resume and
     * after each agree or refuse reply.
     */
    private void initData() {
        listStr.clear();
        listStr.add("全部");
        listStr.add("待审核");
        listStr.add("已同意");
        listStr.add("已拒绝");
        changView();
    }
    /**
     * Sends only the request for the current tab; its reply arrives later in dataSuccess, which
     * binds the list.
     */
    private void selectData(){
        if (type == 1) {
            stationAppendList();
            setTitleName(tvTitle.getText().toString()+"_退点补充");
        } else {
            examineStationList();
            setTitleName(tvTitle.getText().toString()+"_退点审核");

        }
    }
    //退点补充
    private void stationAppendList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Both lists are fetched with an empty body. The same string is passed again as the
            // request key that dataSuccess switches on, so the two must stay identical.
            requestNet("https://service.example/app/fb/agencyRetreat/stationAppendList", jsonObject,
                    "https://service.example/app/fb/agencyRetreat/stationAppendList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //退点审核列表
    private void examineStationList() {
        try {
            JSONObject jsonObject = new JSONObject();
            requestNet("https://service.example/app/fb/agencyRetreat/examineStationList", jsonObject,
                    "https://service.example/app/fb/agencyRetreat/examineStationList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //同意
    private void stationAgree(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the record id chosen in the row is sent.
            jsonObject.put("id", id);
            requestNet("https://service.example/app/fb/agencyRetreat/stationAgree", jsonObject,
                    "https://service.example/app/fb/agencyRetreat/stationAgree", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //拒绝
    private void stationRefuse(String id, String trainExamineReason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // The reason comes from the reject dialog, which calls this only with a non-empty
            // reason.
            jsonObject.put("trainExamineReason", trainExamineReason);
            requestNet("https://service.example/app/fb/agencyRetreat/stationRefuse", jsonObject,
                    "https://service.example/app/fb/agencyRetreat/stationRefuse", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo) {
        super.dataSuccess(data, url, pageNo);
        switch (url) {
            case "https://service.example/app/fb/agencyRetreat/stationAgree"://同意
                try {
                    // The server's msg is shown as given. A reply without msg throws JSONException
                    // and shows the generic failure toast instead, without reloading.
                    showToast(data.getString("msg"));
                    // Reloads the current tab so the changed record appears under its new status.
                    initData();
                } catch (JSONException e) {
                    showToast("提交失败");
                    e.printStackTrace();
                }
                break;
            case "https://service.example/app/fb/agencyRetreat/stationRefuse"://拒绝
                try {
                    showToast(data.getString("msg"));
                    initData();
                } catch (JSONException e) {
                    showToast("提交失败");
                    e.printStackTrace();
                }


                break;
            case "https://service.example/app/fb/agencyRetreat/stationAppendList"://退点补充
                // Any failure while parsing is caught and ignored, and the list keeps its last
                // adapter.
                try {
                    if (data != null) {
                        // BaseResult is used raw here, so getData yields an unchecked value that
                        // is cast back to the list type below.
                        BaseResult baseResult = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<List<StationAppendBean>>>() {
                        }.getType());
                        // A reply without data keeps the previous list, which is then bound again.
                        if (baseResult.getData() != null) {
                            stationAppendBeans = (List<StationAppendBean>) baseResult.getData();
                        }
                        setData1(stationAppendBeans);

                    }
                } catch (Exception e) {

                }
                break;
            case "https://service.example/app/fb/agencyRetreat/examineStationList"://退点审核列表
                try {
                    if (data != null) {
                        BaseResult baseResult = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<List<ExamineStationBean>>>() {
                        }.getType());
                        // Cleared and then refilled from the new list.
                        examineStationBeans1.clear();
                        examineStationBeans2.clear();
                        examineStationBeans3.clear();
                        if (baseResult.getData() != null) {
                            examineStationBeans = (List<ExamineStationBean>) baseResult.getData();
                        }
                        // Example: platform 1 with an empty train status goes to list 1. Platform
                        // 2 goes to list 3 whatever the train status. Platform 1 with train 1 goes
                        // to list 2, and platform 1 with train 2 goes to list 3.
                        for (ExamineStationBean bean : examineStationBeans) {
                            String platform = bean.getPlatformExamineStatus();
                            // Records without a platform status stay in the full list but join no
                            // filter list.
                            if (StringUtils.isEmpty(platform)) continue;
                            if (platform.equals("1") && StringUtils.isEmpty(bean.getTrainExamineStatus())) {
                                examineStationBeans1.add(bean);
                            } else if (platform.equals("2")) {
                                examineStationBeans3.add(bean);
                            } else if ("1".equals(bean.getTrainExamineStatus())) {
                                examineStationBeans2.add(bean);
                            } else {
                                examineStationBeans3.add(bean);
                            }
                        }
                        // Set to 2 before setData2, so binding adds nothing to the lists just
                        // filled.
                        exType=2;
                        // The label is reset because setData2 is handed the full list, not a
                        // filtered one.
                        stayAudit.setText("全部");
                        setData2(examineStationBeans);

                    }
                } catch (Exception e) {

                }
                break;

        }
    }

    /**
     * Builds a fresh popup under pView each time. Any open popup is dismissed first, so only one
     * is shown and myPopWindow always refers to the one on screen.
     */
    private void showApplyType(final TextView pView, final List<String> list) {

        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                final ListView listView = (ListView) view
                        .findViewById(R.id.lv_audit_status);
                // 获取textView在整个屏幕中的位置，即X,Y座标
                int[] location = new int[2];
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                pView.getLocationOnScreen(location);
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Aligns the popup's right edge with the anchor's right edge, just below it. For
                // an anchor at x 600 that is 100 wide and a popup 300 wide, xs = 600 + 100 - 300 =
                // 400.
                xs = location[0] + pView.getWidth()
                        - view.getMeasuredWidth();
                ys = location[1] + pView.getHeight();
                listView.setAdapter(new CommonAdapter<String>(NRetreatAuditActivity.this, list, R.layout.admin_item_audit_status_pop) {


                    @Override
                    public void convert(ViewHolder holder, String s) {
                        holder.setText(R.id.tv_text, s);
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The chosen label replaces the anchor's text, so the anchor always shows
                        // the active filter.
                        String statusText = list.get(position);
                        pView.setText(StringUtils.nullToString(statusText)
                                .toString());
                        myPopWindow.dissmiss();
                        exType=2;
                        // Positions follow listStr's order. Each choice only swaps the adapter to
                        // a list already built in dataSuccess; no new request is sent.
                        switch (position) {
                            case 0:
                                setData2(examineStationBeans);
                                break;
                            case 1:
                                setData2(examineStationBeans1);
                                break;
                            case 2:
                                setData2(examineStationBeans2);
                                break;
                            case 3:
                                setData2(examineStationBeans3
                                );
                                break;
                        }

                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(this).create();
        myPopWindow.keyCodeDismiss(true);

        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs,
                (int) ys);


    }

    /**
     * Replaces the adapter each time with one over datas1. Rows show the office name and window
     * number, hide the status text and action area, and offer only the supplement button.
     */
    private void setData1(List<StationAppendBean> datas1) {
        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //给RecyclerView设置布局管理器
        dataRcy.setLayoutManager(manager1);
        //给RecyclerView设置适配器
        BaseRecycleAdapter<StationAppendBean> commonAdapter = new BaseRecycleAdapter<StationAppendBean>(this, R.layout.n_retreat_audit_item, datas1) {

            @Override
            public void convert(BaseRecycleHolder holders, StationAppendBean item, final int position) {
                TextView txt = holders.getView(R.id.txt);
                LinearLayout right = holders.getView(R.id.right);
                Button supplement = holders.getView(R.id.supplement);


                TextView win_number = holders.getView(R.id.win_number);
                win_number.setText(datas1.get(position).getAgentOfficeName());
                TextView station = holders.getView(R.id.station);
                station.setText("窗口号：" + datas1.get(position).getWinNumber());
                supplement.setVisibility(View.VISIBLE);
                txt.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                supplement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(NRetreatAuditActivity.this, NReturnSupplementActivity.class);
                        // Reads the field rather than datas1; dataSuccess passes the field itself,
                        // so both name the same list.
                        intent.putExtra("stationAppendBean", stationAppendBeans.get(position));
                        startActivity(intent);

                    }
                });


            }
        };


        dataRcy.setAdapter(commonAdapter);

    }


    /**
     * Serves the full list and all three filter lists. A row's look depends only on its own
     * statuses, not on which list holds it.
     */
    private void setData2(final List<ExamineStationBean> list) {
        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //给RecyclerView设置布局管理器
        dataRcy.setLayoutManager(manager1);
        //给RecyclerView设置适配器
        BaseRecycleAdapter<ExamineStationBean> commonAdapter = new BaseRecycleAdapter<ExamineStationBean>(this, R.layout.n_retreat_audit_item, list) {

            @Override
            public void convert(BaseRecycleHolder holders, final ExamineStationBean bean, int i) {
                TextView txt = holders.getView(R.id.txt);
                LinearLayout right = holders.getView(R.id.right);
                Button supplement = holders.getView(R.id.supplement);
                TextView win_number = holders.getView(R.id.win_number);
                win_number.setText(bean.getAgentOfficeName());
                TextView station = holders.getView(R.id.station);
                station.setText("窗口号：" + bean.getWinNumber());
                supplement.setVisibility(View.GONE);
                // Same test as the pending filter in dataSuccess: platform status 1 with no train
                // status shows the action area in place of a status text.
                if (!StringUtils.isEmpty(bean.getPlatformExamineStatus())&&bean.getPlatformExamineStatus().equals("1")&&StringUtils.isEmpty(bean.getTrainExamineStatus())) {
                    txt.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                    // dataSuccess fills the filter lists from the full list; binding adds rows
                    // only while exType is 1.
                    if (exType==1) examineStationBeans1.add(bean);
                    } else {
                    right.setVisibility(View.GONE);
                    txt.setVisibility(View.VISIBLE);
                    // No platform status leaves the text blank. Platform 2 reads as refused;
                    // otherwise train 1 reads as agreed, and any other train value, empty
                    // included, reads as refused.
                    if (StringUtils.isEmpty(bean.getPlatformExamineStatus())) {
                        txt.setText("");
                    }
                   else if (bean.getPlatformExamineStatus().equals("2")) {
                        txt.setText("已拒绝");
                        if (exType==1) examineStationBeans3.add(bean);
                    }else   if ("1".equals(bean.getTrainExamineStatus())) {
                        txt.setText("已同意");
                        if (exType==1) examineStationBeans2.add(bean);
                      } else {
                        txt.setText("已拒绝");
                        if (exType==1) examineStationBeans3.add(bean);
                    }
                }
                // Set on every bind, including rows whose action area is hidden. Only a confirmed
                // dialog sends stationAgree with this row's id.
                holders.getView(R.id.tong_guo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTitleName(tvTitle.getText().toString()+"_同意退点");
                        NRetreatAuditActivity.this.showHint(null, null, 0, null, null, new DialogListener() {
                            @Override
                            public void complete(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    stationAgree(bean.getId());
                                }

                            }
                        });

                    }
                });
                // Refuse opens the reject dialog, which collects the reason before stationRefuse
                // is sent.
                holders.getView(R.id.ju_jue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTitleName(tvTitle.getText().toString()+"_拒绝退点");
                        showHint2(bean.getId());

                    }
                });
            }
        };
        // position indexes the list this adapter was built with, so a filtered view opens the
        // matching record. Nothing opens while type is 1.
        commonAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (type==1)return;
                Intent intent = new Intent(NRetreatAuditActivity.this, NRetreaAuditDetailsActivity.class);
                intent.putExtra("examineStationBean", list.get(position));
                startActivity(intent);

            }
        });

        dataRcy.setAdapter(commonAdapter);

    }

    /**
     * Each case is chosen by view id; the view injector routes all four clickable views here.
     */
    @OnClick({R.id.tv_back, R.id.stay_audit, R.id.add_select, R.id.change_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.stay_audit:
                // When repeatClick returns false, the click is dropped before any popup is shown
                // or request is sent.
                if (!RepeatClickUtils.repeatClick()) return;
                showApplyType(stayAudit, listStr);
                break;
            case R.id.add_select:
                if (!RepeatClickUtils.repeatClick()) return;
                // type must be set before changView, because selectData reads it to pick the
                // request.
                type = 1;

                changView();

                break;
            case R.id.change_select:
                if (!RepeatClickUtils.repeatClick()) return;
                type = 2;
                // The refetch shows the full list, so the filter label is reset to
                // match.
                stayAudit.setText("全部");
                changView();
                break;

        }
    }

    /**
     * Starts the request before updating the tabs, so the chosen tab shows as selected at once
     * while the old adapter stays until the reply arrives. The filter label and its icon appear
     * only on the audit tab.
     */
    private void changView() {
        selectData();
        if (type == 1) {
            addSelect.setSelected(true);
            changeSelect.setSelected(false);
            stayAudit.setVisibility(View.GONE);
            stayAuditIcon.setVisibility(View.GONE);
        } else {
            addSelect.setSelected(false);
            changeSelect.setSelected(true);
            stayAudit.setVisibility(View.VISIBLE);
            stayAuditIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapts CommomDialog's close callback to a DialogListener, which is then responsible for
     * dismissing the dialog. The message, icon and button texts are passed straight to the
     * dialog's setters, nulls included.
     */
    public void showHint(String message, Integer drawableId,
                         int layoutId, String positive, String negative,
                         final DialogListener dialogListener) {
        CommomDialog dialog = new CommomDialog(NRetreatAuditActivity.this, layoutId,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialogListener.complete(dialog, confirm);
                    }
                }).setIcon(drawableId).setMessage(message).setNegativeButton(negative).setPositiveButton(positive);
        dialog.show();
    }
    /**
     * Confirming with an empty reason shows a toast and returns before dismiss, so the dialog
     * stays open for a reason. Cancelling only dismisses it.
     */
    private void showHint2(final String id) {
        CommomRejectDialog dialog = new CommomRejectDialog(NRetreatAuditActivity.this, 0,
                new CommomRejectDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm,String trainExamineReason) {
                        if (confirm) {
                            if (StringUtils.isEmpty(trainExamineReason)){
                                showToast("请填写拒绝理由!");
                                return;
                            }
                            stationRefuse(id,trainExamineReason);
                        }
                        dialog.dismiss();
                    }
                }).setMessage(null).setPositiveButton(null);
                dialog.show();
    }

}
