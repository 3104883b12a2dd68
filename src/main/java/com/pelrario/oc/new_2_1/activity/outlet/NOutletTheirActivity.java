/*
 * Shows which company the outlet belongs to and lets pending bindings be confirmed. Each onResume
 * reloads from the server, so returning from NOutletFindTheirActivity after a bind request shows
 * fresh data. dataSuccess reads the returned status to choose between the two backgrounds and to
 * set the select button's visibility, then parses the company rows and rebuilds the adapter
 * through setData. A row whose own status is "0" gets a binding button that opens a confirmation
 * dialog and sends confirm with that row's id. A successful confirm reloads the list.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.adapter.BaseRecycle2Adapter;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.OutleTheirDialog;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//所属公司
public class NOutletTheirActivity extends BaseActivity {
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.one_bg)
    ConstraintLayout oneBg;
    @InjectView(R.id.two_bg)
    ConstraintLayout twoBg;

    /**
     * Rows from the last list response, handed to each newly built adapter.
     */
    private List<Map<String, String>> datas = new ArrayList<>();
    BaseRecycle2Adapter mAdapter;

    @InjectView(R.id.select_bt)
    Button selectBt;
    /**
     * Overall status from the last list response. bindView reads it at bind time, so it must be
     * set before setData builds the adapter.
     */
    private String status = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_outlet_their_activity);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("所属公司");
        setTitleName(tvTitle.getText().toString());
        // oneBg is shown up front so the page has a visible section before the first response
        // picks one.
        oneBg.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes the list refresh every time the screen comes
        // back to the foreground.
        initData();
    }

    private void initData() {
        companyMCList();
    }


    private void companyMCList() {
        try {
            JSONObject json = new JSONObject();
            // The list request sends an empty body.
            requestNet("https://oc.service.example/app/fb/agency/companyMC/list", json, "https://oc.service.example/app/fb/agency/companyMC/list", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirm(String id) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            requestNet("https://oc.service.example/app/fb/agency/companyMC/confirm", json, "https://oc.service.example/app/fb/agency/companyMC/confirm", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {
        super.dataSuccess(jsonObject, tag, pageNo);
        switch (tag) {
            case "https://oc.service.example/app/fb/agency/companyMC/list":
                try {
                    if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                        // Status "1" shows only twoBg and leaves the list untouched. Any other
                        // value shows oneBg and reloads the rows, and "2" also hides the select
                        // button. If data or arr is missing, the resulting exception is caught
                        // below before setData runs.
                        status = jsonObject.optJSONObject("data").optString("status");
                        if (status.equals("1")) {
                            twoBg.setVisibility(View.VISIBLE);
                            oneBg.setVisibility(View.GONE);
                        } else {
                            oneBg.setVisibility(View.VISIBLE);
                            twoBg.setVisibility(View.GONE);
                            if (status.equals("2"))
                                selectBt.setVisibility(View.GONE);
                            else selectBt.setVisibility(View.VISIBLE);
                            datas.clear();
                            List<Map<String, String>> arr = new Gson().fromJson(jsonObject.optJSONObject("data").optJSONArray("arr").toString(), new TypeToken<List<Map<String, String>>>() {
                            }.getType());
                            if (arr != null)
                                datas = arr;
                            setData();
                        }
                    }
                } catch (Exception e) {
                    Log.e("erro", String.valueOf(e.getMessage()));
                }
                break;
            case "https://oc.service.example/app/fb/agency/companyMC/confirm":
                if (jsonObject != null) {
                    try {
                        BaseResult<Object> result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (result.getCode().equals("0")) {
                            // A successful confirm fetches the list again, so the confirmed row
                            // and the overall status update.
                            initData();
                        } else {
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;

        }
    }

    private void setData() {
        // A new layout manager and adapter are created on every call, so each response fully
        // replaces what the RecyclerView shows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        dataRcy.setLayoutManager(layoutManager);
        mAdapter = new BaseRecycle2Adapter<Map<String, String>>(this, datas) {
            @Override
            public int bindView(Map<String, String> item, int i) {
                // The layout follows the screen-wide status, not the row's own. With status "0"
                // every row uses n_outlet_their_item, and otherwise every row uses
                // n_outlet_their_ok_item.
                if (status.equals("0"))
                    return R.layout.n_outlet_their_item;
                else return R.layout.n_outlet_their_ok_item;
            }

            @Override
            public void convert(BaseRecycleHolder holder, Map<String, String> item, int position) {
                TextView name = (TextView) holder.getView(R.id.name);
                name.setText(item.get("companyName"));
                // Only rows whose own status is "0" get a listener on the binding view. The
                // dialog's confirm sends that row's id, captured in item.
                if (item.get("status").equals("0")) {
                    holder.getView(R.id.binding).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHint(null, null, R.layout.n_outlet_their_dialog, null, null, MyApplication.organizationName, MyApplication.winNumber, new DialogListener() {
                                @Override
                                public void complete(Dialog dialog, boolean b) {
                                    dialog.dismiss();
                                    if (b) {
                                        confirm(item.get("id"));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        };
        dataRcy.setAdapter(mAdapter);
    }

    @OnClick({R.id.tvBack, R.id.select_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.select_bt:
                if (!RepeatClickUtils.repeatClick()) return;
                // Opens the search screen. This screen's onResume then reloads the list when the
                // user comes back.
                startActivityIntent(new Intent(this, NOutletFindTheirActivity.class));
                break;
        }
    }


    /**
     * Same dialog wrapper as in NOutletFindTheirActivity: the close callback forwards the dialog
     * and the confirm flag to listener, which is responsible for dismissing the dialog.
     */
    public void showHint(String message, Integer iconResId, int layout, String positiveButtonText, String negativeButtonText, String company, String number, final DialogListener listener) {
        new OutleTheirDialog(this, layout,
                new OutleTheirDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        listener.complete(dialog, confirm);
                    }
                }).setIcon(iconResId).setMessage(message)
                .setNegativeButton(negativeButtonText).
                setPositiveButton(positiveButtonText)
                .setCompanyStr(company).setNumberStr(number)
                .show();
    }

}
