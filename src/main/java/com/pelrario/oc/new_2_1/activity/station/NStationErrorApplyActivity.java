/*
 * Shows today's import and application counts for deduction imports, lets the user submit an
 * error-correction application, and lists past application records page by page. onResume resets
 * to page 1 and requests the list; pulling down does the same, and pulling up asks for the page
 * number the server last returned. requestNet uses each endpoint URL as its tag, so dataSuccess
 * switches on the URL to parse either the list response or the submit response. The list response
 * sets the count labels, the apply button's state and text, the records field and the adapter. A
 * successful submit reloads page 1, so all of these refresh.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.pelrario.oc.new_2_1.bean.NErrorApplyBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//扣分导入纠错
public class NStationErrorApplyActivity extends BaseActivity {
    /**
     * Both endpoint strings also serve as request tags, and dataSuccess matches them in its switch
     * cases.
     */
    private static final String N_APPLY_IMPORT_LIST = "https://oc.example/app/fb/trainImportDeductions/applyImportList";
    private static final String N_APPLY_IMPORT = "https://oc.example/app/fb/trainImportDeductions/applyImport";

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.data_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.dr)
    TextView dr;
    @InjectView(R.id.sq)
    TextView sq;
    @InjectView(R.id.apply_bt)
    Button applyBt;
    @InjectView(R.id.record)
    LinearLayout record;
    private ListView mListView;
    /**
     * Page number sent with the next list request. It is reset to 1 for a fresh load and otherwise
     * overwritten by the server's next value; -1 is the value the pull-up handler treats as no
     * more pages.
     */
    private int pageNo = 1;
    /**
     * Records shown in the list: replaced by page 1 results and appended to for later pages.
     */
    private List<NErrorApplyBean.Record> records = new ArrayList<>();
    /**
     * Created by setListData on the first non-empty result and reused after that.
     */
    CommonAdapter<NErrorApplyBean.Record> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_error_apply_activity);

        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("纠错申请");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("历史申请记录");
        // This runs after ButterKnife has attached the click listener, which makes the button
        // clickable. Setting it false here keeps the button disabled until a list response decides
        // its state.
        applyBt.setClickable(false);

        // 设置模式为两端都能拉动
        mListView = recordRec.getRefreshableView();
        // BOTH lets the user pull down to reload from page 1 and pull up to fetch the next page.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置能上拉加载的文字描述
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载"); // 拉动时显示的文本
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载..."); // 正在刷新时显示的文本
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多"); // 释放时显示的文本

        // 设置能下拉刷新的文字描述
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                applyImportList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is sent at -1, but the refresh indicator still has to be closed, or
                // the footer would stay in its loading state.
                if (pageNo == -1) {
                    ToastUtils.showLongToast(NStationErrorApplyActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                } else
                    applyImportList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset here so that every return to this screen, including coming back from the history
        // screen, reloads from the first page. The first load also happens here, since onCreate
        // sends no request.
        pageNo = 1;
        initData();
    }

    private void initData() {
        applyImportList();
    }

    private void applyImportList() {
        try {
            JSONObject json = new JSONObject();
            json.put("pageNo", pageNo);
            // The URL is passed again as the tag that dataSuccess switches on.
            requestNet(N_APPLY_IMPORT_LIST, json, N_APPLY_IMPORT_LIST, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyImport() {
        try {
            // The submit request carries an empty JSON body.
            requestNet(N_APPLY_IMPORT, new JSONObject(), N_APPLY_IMPORT, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String tag, String type) {
        super.dataSuccess(jsonObject, tag, type);
        switch (tag) {
            case N_APPLY_IMPORT_LIST:
                // Closed first so the pull indicator stops even when the response is null or fails
                // to parse.
                refreshCompleteClose();
                if (jsonObject == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    BaseResult<NErrorApplyBean> baseResult = new Gson().fromJson(json, new TypeToken<BaseResult<NErrorApplyBean>>() {
                    }.getType());
                    // A code of "0" means success; any other code shows the server's msg.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null) {
                            dr.setText("今日已导入：" + (baseResult.getData().getTodayImportCount() == null ? "0" : baseResult.getData().getTodayImportCount()));
                            sq.setText("今日已申请：" + (baseResult.getData().getTodayApplyCount() == null ? "0" : baseResult.getData().getTodayApplyCount()));
                            // The button state comes from the counts. With nothing imported and
                            // nothing applied today, the button stays disabled. Otherwise an
                            // isApply of 0 disables it with the already-applied text, and any
                            // other value enables it. For example, an import count of 3, an apply
                            // count of null and isApply 1 give an enabled button reading 申请导入纠错.
                            if ((baseResult.getData().getTodayImportCount() == null || baseResult.getData().getTodayImportCount() == 0)
                                    && (baseResult.getData().getTodayApplyCount() == null || baseResult.getData().getTodayApplyCount() == 0)) {
                                applyBt.setSelected(false);
                                applyBt.setClickable(false);
                                applyBt.setText("申请导入纠错");
                            } else if (baseResult.getData().getIsApply() == 0) {
                                applyBt.setSelected(false);
                                applyBt.setClickable(false);
                                applyBt.setText("已申请导入纠错");
                            } else {
                                applyBt.setSelected(true);
                                applyBt.setClickable(true);
                                applyBt.setText("申请导入纠错");
                            }
                            if (baseResult.getData().getList() != null) {
                                // pageNo still holds the page that was requested, because it is
                                // only overwritten with next further down. That order is what
                                // decides between replacing and appending. A null list leaves
                                // records unchanged.
                                if (pageNo == 1) {
                                    records = baseResult.getData().getList();
                                } else {
                                    if (baseResult.getData().getList().size() > 0)  //如果上拉刷新之后没有更多数据了，就不要再添加了
                                        records.addAll(baseResult.getData().getList());
                                }
                            }
                        }
                        if (baseResult.getNext() != null) {
                            pageNo = baseResult.getNext();
                        }

                        // An empty result hides the whole record section instead of showing an
                        // empty list.
                        if (records.size() > 0) {
                            record.setVisibility(View.VISIBLE);
                            setListData();
                        } else
                            record.setVisibility(View.GONE);
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            case N_APPLY_IMPORT:
                if (jsonObject == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    BaseResult baseResult = new Gson().fromJson(json, new TypeToken<BaseResult<Object>>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("已提交申请，等待集团审核中");
                        // Reloading page 1 refreshes the counts and the button state so they
                        // reflect the application just submitted.
                        pageNo = 1;
                        applyImportList();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
        }
    }

    /**
     * 刷新完成
     */
    private void refreshCompleteClose() {
        // Posted to the UI thread so it can be called both from the refresh listener and from
        // response handling.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });

    }

    /**
     * Re-attaching the adapter sends the list back to the top. So the first visible position and
     * that row's top offset are saved before and restored after; for example, position 5 with top
     * -40 puts row 5 back 40 pixels above the list's top edge.
     */
    private void setListData() {
        if (mAdapter != null) {
            int firstPos = mListView.getFirstVisiblePosition();
            View firstChild = mListView.getChildAt(0);
            int firstTop = firstChild == null ? 0 : firstChild.getTop();
            mListView.setAdapter(mAdapter);
            mAdapter.refreshData(records);
            mListView.setSelectionFromTop(firstPos, firstTop);
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NErrorApplyBean.Record>(this, records, R.layout.n_station_error_apply_item) {
                @Override
                public void convert(ViewHolder holder, NErrorApplyBean.Record t) {
                }

                @Override
                public void convert(ViewHolder holder, NErrorApplyBean.Record t, int pos) {
                    TextView timeStr = holder.getView(R.id.time_str);//时间
                    timeStr.setText(StringUtils.nullToString(t.getApplyDate()).toString());
                    TextView stationStr = holder.getView(R.id.station_str);//车次
                    stationStr.setText(StringUtils.nullToString(t.getTrainName()).toString());
                    TextView groupStr = holder.getView(R.id.group_str);//车队
                    groupStr.setText(StringUtils.nullToString(t.getBranchName()).toString());
                    TextView okTimeStr = holder.getView(R.id.ok_time_str);
                    TextView okTimeHint = holder.getView(R.id.ok_time_hint);
                    okTimeHint.setText("完成导入时间");
                    okTimeStr.setText(StringUtils.nullToString(t.getImportDate()).toString());
                    TextView applyStr = holder.getView(R.id.apply_str);
                    String apply = "";
                    switch (t.getState()) {
                        case 0:
                            apply = "待审核";
                            break;
                        case 1:
                            apply = "已同意";
                            break;
                        case 2:
                            apply = "已拒绝";
                            okTimeHint.setText("拒绝理由");
                            okTimeStr.setText(StringUtils.nullToString(t.getReason()).toString());
                            break;
                        case 3:
                            apply = "已过期";
                            break;
                    }
                    applyStr.setText(apply);
                    TextView importStr = holder.getView(R.id.import_str);
                    String importType = "";
                    switch (t.getImportState()) {
                        case 0://0-未导入
                            importType = "未导入";
                            break;
                        case 1://已导入
                            importType = "已导入";
                            break;
                    }
                    importStr.setText(importType);
                }
            };
            mListView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_right_text, R.id.apply_bt})
    public void onViewClicked(View view) {
        // When repeatClick2 returns false for this view id, the click is dropped.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right_text:
                startActivityIntent(new Intent(this, NStationOldErrorApplyActivity.class));
                break;
            case R.id.apply_bt:
                // The null texts and layout id 0 are passed on unchanged to CommomDialog. The
                // submit request is sent only if the user confirms.
                showHint(" 确认提交导入纠错申请？", null, 0,
                        null, null, new DialogListener() {
                            @Override
                            public void complete(Dialog dialog, boolean yesOrNo) {
                                dialog.dismiss();
                                if (yesOrNo) {
                                    applyImport();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Builds a CommomDialog with the given layout, icon, message and button texts, and forwards
     * its close result to dialogListener, which must dismiss the dialog itself.
     */
    public void showHint(String message, Integer iconId, int layoutId,
                         String positiveStr, String negativeStr, final DialogListener dialogListener) {
        CommomDialog dialog = new CommomDialog(this, layoutId,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialogListener.complete(dialog, confirm);//弹框回调
                    }
                })
                .setIcon(iconId)//图标
                .setMessage(message)
                .setNegativeButton(negativeStr)
                .setPositiveButton(positiveStr);
        dialog.show();
    }
}
