/*
 * Lets the user record a stop-selling time, a last fare-import time and two payment statuses for
 * an outlet's return record, then posts them to the stationAppend endpoint. onCreate binds the
 * views, reads a StationAppendBean from the intent and fills three read-only fields from it.
 * Clicks arrive in onViewClicked: the time fields open a date dialog, the status fields open a
 * popup list built from strs, and submit runs stationAppend. The reply comes back through
 * dataSuccess, keyed by the request URL; code "0" closes the screen and any other code shows the
 * server's message.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.bean.StationAppendBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NReturnSupplementActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_back_str)
    TextView timeBackStr;
    @InjectView(R.id.win_number_str)
    TextView winNumberStr;
    @InjectView(R.id.name_str)
    TextView nameStr;
    @InjectView(R.id.stop_time_str)
    TextView stopTimeStr;
    @InjectView(R.id.finally_time_str)
    TextView finallyTimeStr;
    @InjectView(R.id.condition_list)
    TextView conditionList;
    @InjectView(R.id.late_delivery_list)
    TextView lateDeliveryList;
    private StationAppendBean stationAppendBean;
    /**
     * Screen position for the status popup. It is computed inside the popup's view-setup callback
     * and reaches showAtLocation only through these two fields.
     */
    private float xs, ys;
    /**
     * Holds the popup currently shown, so only one status list is open at a time. A new request
     * dismisses the old one first.
     */
    private MyPopWindow myPopWindow;
    /**
     * On submit, the first entry maps to status "1" and any other text maps to "2", including text
     * never replaced by a choice.
     */
    String[] strs = {"已交齐", "未交齐"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_return_supplement_activity);

        // Must run before initView, because initView and initData touch the bound fields.
        ButterKnife.inject(this);

        // initView sets stationAppendBean, which initData reads, so this order matters.
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("退点补充");
        setTitleName(tvTitle.getText().toString());

        // Null when the intent carries no such extra. initData then leaves the three display
        // fields untouched.
        stationAppendBean = (StationAppendBean) getIntent().getSerializableExtra("stationAppendBean");

        // Both time fields start at the current time from DateUtils.getTime. Because of this, the
        // emptiness checks in stationAppend only fail if a later value replaces the text with an
        // empty one.
        stopTimeStr.setText(DateUtils.getTime());
        finallyTimeStr.setText(DateUtils.getTime());

    }

    private void initData() {
        if (stationAppendBean != null) {
            timeBackStr.setText(StringUtils.nullToString(stationAppendBean.getCreateDate()).toString());
            winNumberStr.setText(StringUtils.nullToString(stationAppendBean.getWinNumber()).toString());
            nameStr.setText(StringUtils.nullToString(stationAppendBean.getAgentOfficeName()).toString());
        }
    }

    /**
     * Validates the stop time first, then the final time, so at most one toast appears per attempt
     * and nothing is sent until both fields hold text.
     */
    private void stationAppend() {
        if (StringUtils.isEmpty(stopTimeStr.getText().toString())) {
            ToastUtils.showToast(this, "请选择停止售票时间");
            return;
        } else if (StringUtils.isEmpty(finallyTimeStr.getText().toString())) {
            ToastUtils.showToast(this, "请选择最后导入票款时间");
            return;
        }
        try {


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", stationAppendBean.getId());
            jsonObject.put("stopSellTicketTime", stopTimeStr.getText().toString());
            jsonObject.put("lastImportFareTime", finallyTimeStr.getText().toString());
            // Maps the shown text to a status code. If conditionList shows strs[0], the field is
            // "1"; if it shows strs[1] or anything else, it is "2". The next line applies the same
            // rule to lateDeliveryList.
            jsonObject.put("lastFarePayStatus", conditionList.getText().toString().equals("已交齐") ? "1" : "2");
            jsonObject.put("lateFeePayStatus", lateDeliveryList.getText().toString().equals("已交齐") ? "1" : "2");

            // The URL is passed twice. The second copy comes back as the url argument of
            // dataSuccess, where the switch uses it to route this reply.
            requestNet("https://api.example/app/fb/agencyRetreat/stationAppend", jsonObject,
                    "https://api.example/app/fb/agencyRetreat/stationAppend", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject body, String url, String pageNo) {
        super.dataSuccess(body, url, pageNo);
        // Each case label must equal the tag string given to requestNet exactly, or the reply is
        // silently ignored.
        switch (url) {
            case "https://api.example/app/fb/agencyRetreat/stationAppend":
                try {
                    // Code "0" means success: a toast is shown and the activity finishes. Any
                    // other code shows the server's "msg". A body missing "code" or "msg" throws
                    // JSONException and falls to the failure toast.
                    if (body.getString("code").equals("0")) {
                        showToast("补充资料成功");
                        finish();
                    } else {
                        ToastUtils.showToast(this, body.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(this, "提交失败");
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Single click handler for all six bound views. It branches on the view id set up in the
     * injector.
     */
    @OnClick({R.id.tv_back, R.id.stop_time_str, R.id.finally_time_str, R.id.condition_list, R.id.late_delivery_list, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.stop_time_str:
                // The dialog opens on the field's current text. The date callback writes the
                // chosen string back into the same field, and splitDate is left empty, so only the
                // formatted string is used.
                DateDialogUtil.dialogNormal(this, stopTimeStr.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        stopTimeStr.setText(date);
                    }

                    @Override
                    public void splitDate(int Y, int M, int D) {
                    }
                });
                break;
            case R.id.finally_time_str:
                DateDialogUtil.dialogNormal(this, finallyTimeStr.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        finallyTimeStr.setText(date);
                    }

                    @Override
                    public void splitDate(int Y, int M, int D) {
                    }
                });
                break;
            case R.id.condition_list:
                showApplyType(conditionList, strs);
                break;
            case R.id.late_delivery_list:
                showApplyType(lateDeliveryList, strs);
                break;
            case R.id.submit:
                // tvTitle itself is never changed, so repeated submit taps set the same suffixed
                // name rather than stacking suffixes.
                setTitleName(tvTitle.getText().toString() + "_补充");
                stationAppend();
                break;
        }
    }

    /**
     * Shows strings in a popup list anchored to finalTv. Picking a row writes that string into
     * finalTv and closes the popup.
     */
    private void showApplyType(final TextView finalTv, String[] strings) {
        final List<String> list = Arrays.asList(strings);
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View view) {
                final ListView listView = (ListView) view.findViewById(R.id.lv_audit_status);

                view.measure(0, 0);

                int[] location = new int[2];
                finalTv.getLocationOnScreen(location);
                view.measure(0, 0);
                // Right-aligns the popup with finalTv and places it just below it. For example, a
                // view at x=500 with width 300 and a popup 200 wide gives xs = 500 + 300 - 200 =
                // 600, so both right edges sit at 800.
                xs = location[0] + finalTv.getWidth() - view.getMeasuredWidth();
                ys = location[1] + finalTv.getHeight();

                listView.setAdapter(new CommonAdapter<String>(NReturnSupplementActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, String item) {
                        holder.setText(R.id.tv_text, item);
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen text becomes finalTv's content, and stationAppend later turns
                        // that content into "1" or "2".
                        String string = list.get(position);
                        finalTv.setText(StringUtils.nullToString(string).toString());
                        myPopWindow.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(NReturnSupplementActivity.this).create();
        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(finalTv, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }
}
