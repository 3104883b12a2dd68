/*
 * Lets the user pick a parent office from a searchable list before moving on in the one-key
 * network flow. onCreate injects the views and requests offices filtered by the station text.
 * dataSuccess parses the response into offices, and setData shows it in the RecyclerView; it
 * creates the adapter once and refreshes it on later searches. The chosen office id is held in id,
 * and selectImg points at the checked row's image; a target office id carried in nNetworkBean is
 * preselected once. next forwards id and nNetworkBean, while back, by button or key, asks for
 * confirmation and then finishes this activity and every one still in
 * MyApplication.grActivitylist.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc：一键入网，选择上级
 */

public class NKeyNetworkOneActivity extends BaseActivity {
    /**
     * Null until the first successful response. It is created in setData on that response and
     * reused afterwards.
     */
    BaseRecycleAdapter mAdapter;
    /**
     * Each row is a string map read by the keys "name" and "id". A response can replace the whole
     * list object, so setData hands the list to the adapter again each time.
     */
    List<Map<String, String>> offices = new ArrayList<>();

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rcy)
    RecyclerView dataRcy;
    @InjectView(R.id.station_str)
    EditText stationStr;

    private NNetworkBean nNetworkBean;
    /**
     * The empty string means nothing is selected, and next refuses to proceed in that case. It is
     * kept non-null because the click handler calls id.equals on it.
     */
    private String id = "";
    /**
     * Image of the currently checked row, kept so that a new pick can uncheck it without a rebind.
     * convert corrects it when RecyclerView reuses holders.
     */
    private ImageView selectImg;
    /**
     * Cleared after the first match, so the target office from nNetworkBean is applied only once
     * and a later deselection or search does not bring it back.
     */
    private boolean preselectPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_key_network_one_activity);
        ButterKnife.inject(this);
        // Registered so that the back confirmation here and the submit screen can finish the whole
        // flow at once.
        MyApplication.grActivitylist.add(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("一键入网");
        setTitleName(tvTitle.getText().toString() + "_选择上级");
        // This extra may be absent and yield null; convert checks for null, and next passes the
        // value on as it is.
        nNetworkBean = (NNetworkBean) getIntent().getSerializableExtra("nNetworkBean");
    }

    private void initData() {
        // Runs on create while the station box is still empty, and again from search with the
        // box's current text.
        getOfficeListByStation();
    }

    private void getOfficeListByStation() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", stationStr.getText().toString());
            // dataSuccess matches on this same address, so the two strings must stay equal.
            requestNet("https://oc.example/app/office/getOfficeListByStation", jsonObject, "https://oc.example/app/office/getOfficeListByStation", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://oc.example/app/office/getOfficeListByStation":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        // Cleared first, so a response whose data is null shows an empty list
                        // instead of the previous search results.
                        offices.clear();
                        // The TypeToken keeps the generic type, so Gson builds data as a list of
                        // string maps. Any parse error skips setData and is only logged.
                        BaseResult baseResult = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<Map<String, String>>>>() {
                        }.getType());
                        if (baseResult.getData() != null) {
                            offices = (List<Map<String, String>>) baseResult.getData();
                        }
                        setData();
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setData(){
        // Each new result set drops the old selection, since the new rows may not contain the old
        // id.
        id = "";
        selectImg = null;
        if (mAdapter != null) {
            // The existing adapter is cleared and given offices again, because dataSuccess may
            // have replaced the list object rather than refilled it.
            mAdapter.clearDates();
            mAdapter.setDatas(offices);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRcy.setLayoutManager(manager);
            // convert runs on every bind, including rebinds of recycled holders, so it works out
            // the checked state from id each time.
            mAdapter = new BaseRecycleAdapter<Map<String, String>>(this, R.layout.n_key_network_one_item, offices) {
                @Override
                public void convert(BaseRecycleHolder holder, Map<String, String> stringStringMap, int position) {
                    try {
                        TextView name = (TextView) holder.getView(R.id.name);
                        name.setText(stringStringMap.get("name"));
                        // Looks up the id in offices by the bound position, so offices must stay in the
                        // adapter's row order.
                        final ImageView select = (ImageView) holder.getView(R.id.select);
                        // Preselect example: the target office id is "7" and the row bound at
                        // position 3 has id "7". id becomes "7" and the flag drops, so this row
                        // and any later bind of it show as checked.
                        if (nNetworkBean!=null&&preselectPending&&!StringUtils.isEmpty(nNetworkBean.getTargetOfficeId())&&nNetworkBean.getTargetOfficeId().equals(offices.get(position).get("id"))){
                            preselectPending = false;
                            id = nNetworkBean.getTargetOfficeId();
                        }
                        boolean checked = !StringUtils.isEmpty(id) && id.equals(offices.get(position).get("id"));
                        select.setSelected(checked);
                        // A recycled holder now showing another row may still be the one selectImg
                        // points at. Clearing the pointer stops a later click from unchecking the
                        // wrong row.
                        if (checked) {
                            selectImg = select;
                        } else if (selectImg == select) {
                            selectImg = null;
                        }
                    } catch (Exception e) {
                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // Clicking the checked row unchecks it and clears id. Clicking any other row
                    // unchecks the previous image, checks this one and takes its id.
                    final ImageView select = (ImageView) v.findViewById(R.id.select);
                    if (id.equals(offices.get(position).get("id"))) {
                        select.setSelected(false);
                        id = "";
                    } else {
                        if (selectImg != null) {
                            selectImg.setSelected(false);
                        }
                        selectImg = select;
                        select.setSelected(true);
                        id = offices.get(position).get("id");
                    }
                }
            });
            dataRcy.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.search, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (!RepeatClickUtils.repeatClick()) return;
                // On confirm, this activity leaves the shared list, every other listed activity is
                // finished, the list is emptied and this one finishes. On cancel the dialog is
                // only dismissed.
                showHint(null, null, R.layout.n_key_network_dialog, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            MyApplication.grActivitylist.remove(NKeyNetworkOneActivity.this);
                            if (MyApplication.grActivitylist.size() > 0) {
                                for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                                    MyApplication.grActivitylist.get(i).finish();
                                }
                                MyApplication.grActivitylist.clear();
                            }
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.search:
                if (!RepeatClickUtils.repeatClick()) return;
                // Search reuses the initial request, so the current station text filters the list,
                // and setData then resets the selection.
                initData();
                break;
            case R.id.next:
                if (!RepeatClickUtils.repeatClick()) return;
                // id stays empty until a row is clicked or the target office has been preselected.
                if (StringUtils.isEmpty(id)) {
                    showToast("请选择上级团队");
                    return;
                }
                Intent intent = new Intent(this, NKeyNetworkTwoActivity.class);
                intent.putExtra("targetOfficeId", id);
                // nNetworkBean is passed on unchanged, possibly null, together with the chosen id.
                intent.putExtra("nNetworkBean", nNetworkBean);
                startActivityIntent(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same confirmation as tv_back. It returns true so that the
        // default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showHint(null, null, R.layout.n_key_network_dialog, null, null, new DialogListener() {
                @Override
                public void complete(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        MyApplication.grActivitylist.remove(NKeyNetworkOneActivity.this);
                        if (MyApplication.grActivitylist.size() > 0) {
                            for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                                MyApplication.grActivitylist.get(i).finish();
                            }
                            MyApplication.grActivitylist.clear();
                        }
                        finish();
                    }
                    dialog.dismiss();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * message, icon and the button texts are passed to CommomDialog, with res as its layout. The
     * close callback is relayed to dialogListener together with the confirm flag.
     */
    public void showHint(String message, Integer icon, int res, String positive, String negative, final DialogListener dialogListener) {
        new CommomDialog(this, res, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(icon).setMessage(message).setNegativeButton(negative).setPositiveButton(positive).show();
    }
}
