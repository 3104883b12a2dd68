/*
 * Lets the user search companies by name, pick one from a list and, after confirming in a dialog,
 * send a bind request for it. onCreate injects the views and loads the list right away with the
 * current search text, which is empty at first. The response arrives in dataSuccess, which
 * replaces companies and calls setData to fill or refresh the RecyclerView. Row taps update the
 * shared id and selectImg state, and the next button reads id to decide whether to open the
 * confirmation dialog, whose confirm triggers apply. A successful apply response finishes the
 * activity.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelrario.oc.new_2_1.bean.NNetworkBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.new_2_1.util.OutleTheirDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//查找所属公司
public class NOutletFindTheirActivity extends BaseActivity {
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.station_str)
    EditText stationStr;
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Rows currently shown. The row click listener indexes into this field, so it must be the same
     * list that was last passed to the adapter.
     */
    List<Map<String, String>> companies = new ArrayList<>();
    BaseRecycleAdapter mAdapter;
    /**
     * Icon of the selected row while it is known, so that selecting another row can clear it. It
     * is set to null whenever the list reloads.
     */
    private ImageView selectImg;
    /**
     * Company id of the selected row, or empty when none is chosen. apply sends it, and next
     * refuses to go on while it is empty.
     */
    private String id = "";
    private NNetworkBean nNetworkBean;
    private boolean is = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_outle_find_their_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查找所属公司");
        setTitleName(tvTitle.getText().toString());
    }

    private void initData() {
        findCompanyList();
    }

    private void findCompanyList() {
        try {
            JSONObject json = new JSONObject();
            // The search text goes out as name. An empty box still sends the request, with an
            // empty name.
            json.put("name", stationStr.getText().toString());
            requestNet("https://oc.service.example/app/fb/agency/companyMC/findCompanyList", json, "https://oc.service.example/app/fb/agency/companyMC/findCompanyList", "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void apply() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            requestNet("https://oc.service.example/app/fb/agency/companyMC/apply", json, "https://oc.service.example/app/fb/agency/companyMC/apply", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {
        super.dataSuccess(jsonObject, tag, pageNo);
        switch (tag) {
            case "https://oc.service.example/app/fb/agency/companyMC/findCompanyList":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        // The list is emptied before parsing, so a failed parse or a response
                        // without data still reaches setData and shows an empty list rather than
                        // stale rows.
                        companies.clear();
                        BaseResult<List<Map<String, String>>> result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<Map<String, String>>>>() {
                        }.getType());
                        if (result.getData() != null) {
                            companies = result.getData();
                        }
                        setData();
                    } catch (Exception e) {
                        KLog.e(e);
                        setData();
                    }
                }

                break;
            case "https://oc.service.example/app/fb/agency/companyMC/apply":
                if (jsonObject != null) {
                    try {
                        BaseResult<Object> result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // Only code "0" counts as success and closes the screen. Any other code
                        // keeps the user here and shows a toast.
                        if (result.getCode().equals("0")) {
                            finish();
                        } else {
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        Log.e("erro", e.getMessage());
                    }
                }
                break;
        }
    }

    private void setData() {
        // Every reload drops the selection, so id never points at a row that is no longer listed.
        id = "";
        selectImg = null;
        // The adapter and layout manager are built only once. Later reloads just hand the new list
        // to setDatas.
        if (mAdapter != null) {
            mAdapter.setDatas(companies);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            dataRcy.setLayoutManager(layoutManager);
            mAdapter = new BaseRecycleAdapter<Map<String, String>>(this, R.layout.n_key_network_one_item, companies) {
                @Override
                public void convert(BaseRecycleHolder holder, Map<String, String> item, int position) {
                    try {
                        TextView name = (TextView) holder.getView(R.id.name);
                        name.setText(item.get("name"));
                        ImageView imageView = (ImageView) holder.getView(R.id.select);
                        // Rows are marked only when they hold the chosen id; a bound chosen row
                        // records its icon in selectImg.
                        boolean chosen = !id.isEmpty() && id.equals(item.get("id"));
                        // Setting false on the other rows matters because RecyclerView reuses row
                        // views. Without it, an icon selected for an earlier row would show on a
                        // different company.
                        imageView.setSelected(chosen);
                        if (chosen) {
                            selectImg = imageView;
                        }
                    } catch (Exception e) {

                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.select);
                    // Tapping the selected row toggles it off. For example, with id "12", tapping
                    // the row whose id is "12" sets id back to empty. Tapping a row with id "15"
                    // instead clears the previous icon, marks this one and sets id to "15".
                    if (id.equals(companies.get(pos).get("id"))) {
                        imageView.setSelected(false);
                        id = "";
                    } else {
                        if (selectImg != null) {
                            selectImg.setSelected(false);
                        }
                        selectImg = imageView;
                        imageView.setSelected(true);
                        id = companies.get(pos).get("id");
                    }
                }
            });
            dataRcy.setAdapter(mAdapter);
        }
    }


    @OnClick({R.id.tvBack, R.id.search, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.search:
                if (!RepeatClickUtils.repeatClick()) return;
                // search reuses initData, so it queries again with whatever is in the search box,
                // and the selection is reset when the results arrive.
                initData();
                break;
            case R.id.next:
                if (!RepeatClickUtils.repeatClick()) return;
                // The title suffix is applied before the id check, so the title changes even when
                // the tap ends in the toast.
                setTitleName(tvTitle.getText().toString() + "_申请绑定");
                if (StringUtils.isEmpty(id)) {
                    showToast("请选择所属公司");
                    return;
                }
                // The dialog shows the organization name and number held in MyApplication. The
                // dialog is dismissed first either way, and only a confirm result sends apply.
                showHint(null, null, R.layout.n_outlet_their_dialog, null, null, MyApplication.organizationName, MyApplication.winNumber, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            apply();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, then still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dialog helper: the close callback hands the dialog and the confirm flag straight to
     * listener, which must dismiss the dialog itself, as onViewClicked's listener does.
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
