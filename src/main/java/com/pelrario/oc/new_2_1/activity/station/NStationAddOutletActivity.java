/*
 * Searches outlets by name or window number and lets the user ask to bind one. Nothing loads in
 * onCreate; the list first appears when search posts the text of stationStr to findAgencyList.
 * dataSuccess parses the reply into string maps, and setData shows them in dataRcy with a button
 * whose state follows each row's "status". Confirming the dialog for an unlinked outlet calls
 * apply with its id, and a successful apply reruns the search so the row shows its new status.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NNetworkBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.OutleTheirDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NStationAddOutletActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.station_str)
    EditText stationStr;
    /**
     * Created on the first setData call and reused afterwards, so the layout manager and adapter
     * are attached only once.
     */
    BaseRecycleAdapter<Map<String, String>> mAdapter;
    /**
     * Replaced by the server's list on each successful search, not filled in place.
     */
    List<Map<String, String>> lists = new ArrayList<>();
    private NNetworkBean nNetworkBean;
    private String id = "";
    private boolean is = true;
    private ImageView selectImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_add_outlet_activity);

        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加代售点");
        setTitleName(tvTitle.getText().toString());

        nNetworkBean = (NNetworkBean) getIntent().getSerializableExtra("nNetworkBean");
    }

    /**
     * Reruns the search with whatever text stationStr holds now. It runs after a successful apply.
     */
    private void initData() {
        findAgencyList();
    }

    private void findAgencyList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // An empty field is sent as an empty string; the server decides what that matches.
            jsonObject.put("nameOrWinNumber", stationStr.getText().toString());

            requestNet("https://api.example/app/fb/company/agencyMC/findAgencyList", jsonObject,
                    "https://api.example/app/fb/company/agencyMC/findAgencyList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void apply(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);

            requestNet("https://api.example/app/fb/company/agencyMC/apply", jsonObject,
                    "https://api.example/app/fb/company/agencyMC/apply", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject body, String url, String pageNo) {
        super.dataSuccess(body, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/company/agencyMC/findAgencyList":
                if (body != null) {
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds a list of string maps rather than raw objects.
                        BaseResult<List<Map<String, String>>> baseResult = new Gson().fromJson(body.toString(), new TypeToken<BaseResult<List<Map<String, String>>>>() {
                        }.getType());
                        if (baseResult.getCode().equals("0")) {
                            // If data is null, lists stays cleared and setData shows an empty
                            // list. Otherwise lists is reassigned, and setData passes the new
                            // reference on through setDatas.
                            lists.clear();
                            if (baseResult.getData() != null) {
                                lists = baseResult.getData();
                            }
                            setData();
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                    }
                }
                break;
            case "https://api.example/app/fb/company/agencyMC/apply":
                if (body != null) {
                    try {
                        BaseResult<Object> baseResult = new Gson().fromJson(body.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // On success the search reruns, so the applied row refreshes to its
                        // server-side status.
                        if (baseResult.getCode().equals("0")) {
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

    /**
     * The first call builds a vertical layout manager and the adapter. Later calls clear the
     * adapter, give it the current lists and notify it.
     */
    private void setData() {
        if (mAdapter != null) {
            mAdapter.clearDates();
            mAdapter.setDatas(lists);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            dataRcy.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseRecycleAdapter<Map<String, String>>(this, R.layout.n_station_outlet_item, lists) {
                @Override
                public void convert(BaseRecycleHolder holder, final Map<String, String> data, int position) {
                    try {
                        TextView station = (TextView) holder.getView(R.id.station);
                        TextView win_number = (TextView) holder.getView(R.id.win_number);
                        Button supplement = (Button) holder.getView(R.id.supplement);

                        station.setText(data.get("name"));
                        win_number.setText("窗口号：" + data.get("winNumber"));

                        // Status "2" and "1" both disable the button with their own label; any
                        // other value, including a missing one, enables it. Every branch sets
                        // background, text and enabled state, so a recycled row keeps nothing from
                        // its last binding. A listener left over from a recycled row cannot fire,
                        // because the button is disabled.
                        if ("2".equals(data.get("status"))) {
                            supplement.setBackgroundResource(R.drawable.n_dengdaiyanzheng);
                            supplement.setText("等待验证");
                            supplement.setEnabled(false);
                        } else if ("1".equals(data.get("status"))) {
                            supplement.setBackgroundResource(R.drawable.n_dengdaiyanzheng);
                            supplement.setText("已添加");
                            supplement.setEnabled(false);
                        } else {
                            supplement.setBackgroundResource(R.drawable.n_ziliaobuchong);
                            supplement.setText("添加");
                            supplement.setEnabled(true);

                            supplement.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // tvTitle is not changed here, so repeated taps set the same
                                    // suffixed name.
                                    setTitleName(tvTitle.getText().toString() + "_申请绑定");

                                    // The dialog shows this row's name and window number. msg,
                                    // icon and the negative label are passed as null.
                                    showHint(null, null, R.layout.n_outlet_their_dialog, "确定", null,
                                            data.get("name"), data.get("winNumber"), new DialogListener() {
                                                @Override
                                                public void complete(Dialog dialog, boolean isFlag) {
                                                    // The dialog closes on either answer. apply runs
                                                    // only when isFlag is true, using the id captured
                                                    // from this row.
                                                    dialog.dismiss();
                                                    if (isFlag) {
                                                        apply(data.get("id"));
                                                    }
                                                }
                                            });
                                }
                            });

                        }
                    } catch (Exception e) {
                    }
                }
            };
            dataRcy.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.search:
                // The search runs only when repeatClick() returns true; otherwise the tap is
                // ignored.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                findAgencyList();
                break;
        }
    }

    /**
     * Wraps stationEditListener in an OutleTheirDialog.OnCloseListener and fills the dialog
     * through its builder chain. Each argument is passed through to the matching setter unchanged.
     */
    public void showHint(String msg, Integer icon, int layoutId, String positive, String negativeButton,
                         String companyStr, String numberStr, final DialogListener stationEditListener) {
        new OutleTheirDialog(NStationAddOutletActivity.this, layoutId, new OutleTheirDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isFlag) {
                stationEditListener.complete(dialog, isFlag);
            }
        }).setIcon(icon)
                .setMessage(msg)
                .setNegativeButton(negativeButton)
                .setPositiveButton(positive)
                .setCompanyStr(companyStr)
                .setNumberStr(numberStr)
                .show();
    }
}
