/*
 * Shows fee configurations on two tabs, each cached in its own list: type 0 is shown in yuan and
 * type 1 as a percent. onResume calls list(), and its reply arrives in dataSuccess, which replaces
 * the cache for the requested type. setData then pushes the active tab's list into a single
 * adapter that is built on first use. The defaults button toggles a default mode that shows
 * selection images. Tapping an image marks that row, and leaving the mode sends setAsDefault for
 * it. Deleting goes through a confirmation dialog. A successful delete or a rejected default
 * reloads the list, and a row click opens the detail screen.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NConfigurationBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NConfigurationActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.defaults)
    Button defaults;
    @InjectView(R.id.add_select)
    Button addSelect;
    @InjectView(R.id.change_select)
    Button changeSelect;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    @InjectView(R.id.title1)
    TextView title1;
    /**
     * convert reads this to show or hide every row's selection image. Switching tabs turns it off.
     */
    private Boolean isSet = false;//是否设置为默认
    /**
     * Picks the cache, the unit suffix and the type passed to the add and detail screens. Only the
     * two tab buttons change it.
     */
    private int type = 0;//设置的状态（0售票手续费，1技术服务费）
    /**
     * Replaced by the reply's data on each successful type-0 list call. The tab switch checks it
     * for null and empty before reusing it.
     */
    private List<NConfigurationBean> sxDatas = new ArrayList<>();//售票手续费的数据
    private List<NConfigurationBean> jsDatas = new ArrayList<>();//技术服务费的数据
    /**
     * Created once by setData and shared by both tabs; later calls only swap its data list.
     */
    BaseRecycleAdapter mAdapter;
    /**
     * Position of the row marked as default in the active tab, or -1. convert sets it for a
     * flagged row, and a selection-image tap moves it. Leaving default mode or switching tabs
     * resets it.
     */
    private int selectPo = -1;//选中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_configuration_activity);
        // Views must be bound before initView touches tvBack and the tab buttons.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the active tab each time the screen returns, so edits made on the add or detail
        // screen show up. The first reply also builds the adapter.
        list();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        // Falls back to a fixed title when the caller passes none or an empty one.
        tvTitle.setText(StringUtils.isEmpty(title) ? "代售点收费配置" : title);
        setTitleName(tvTitle.getText().toString());
        addSelect.setSelected(true);
        changeSelect.setSelected(false);
    }
    /**
     * 获取列表
     */
    private void list() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The server filters by this type. The type also goes as the page, so the reply is
            // filed under the type it was sent for, even if the tab changed meanwhile.
            jsonObject.put("type", type);
            // The third argument repeats the endpoint as the tag that dataSuccess switches on.
            requestNet("https://api.example/app/fb/companyAgencyFeeConfig/list",jsonObject,"https://api.example/app/fb/companyAgencyFeeConfig/list",String.valueOf(type),true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置为默认
     */
    private void setAsDefault(String id) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // pageNo is a fixed "0" here; only the list reply reads it.
            requestNet("https://api.example/app/fb/companyAgencyFeeConfig/setAsDefault",jsonObject,"https://api.example/app/fb/companyAgencyFeeConfig/setAsDefault","0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除列表
     */
    private void del(String id) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // The local cache is not edited here; on success dataSuccess reloads the list instead.
            requestNet("https://api.example/app/fb/companyAgencyFeeConfig/del",jsonObject,"https://api.example/app/fb/companyAgencyFeeConfig/del","0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies are dispatched by the tag given to requestNet. The case strings must match the ones
     * used in list, setAsDefault and del.
     */
    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/companyAgencyFeeConfig/list":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        // Code "0" means success. Any other code, or a parse error, only shows a
                        // toast and keeps the old cache.
                        BaseResult<List<NConfigurationBean>> result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<List<NConfigurationBean>>>() {
                        }.getType());
                        if (result.getCode().equals("0")) {
                            // The result replaces the cached list of the tab it was requested
                            // for (list() sends the type as pageNo).
                            if ("0".equals(pageNo)) {
                                sxDatas = result.getData();
                            } else {
                                jsDatas = result.getData();
                            }
                        } else {
                            showToast("操作失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("操作失败");
                    }
                }
                // Runs even when the reply failed, so the adapter exists after the first response.
                // It shows the active tab's cache, not the one just filled: if the user moved from
                // tab 0 to tab 1 while a tab-0 request was pending, the reply fills sxDatas but
                // jsDatas is shown.
                setData();
                break;
                case "https://api.example/app/fb/companyAgencyFeeConfig/setAsDefault":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        BaseResult<Object> result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // Success leaves the local marks as they are, because the row was already
                        // flagged when it was tapped. A rejected or unparsable reply reloads to
                        // drop that local flag.
                        if (result.getCode().equals("0")) {
                            showToast("设置成功");
                        } else {
                            showToast(result.getMsg());
                            list();
                        }
                    } catch (Exception e) {
                        showToast("设置失败");
                        list();
                    }
                }
                break;
                case "https://api.example/app/fb/companyAgencyFeeConfig/del":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        BaseResult<Object> result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // The list is reloaded only on success here, because the deleted row is
                        // still in the cache.
                        if (result.getCode().equals("0")) {
                            showToast("删除成功");
                            list();
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("删除失败");
                        list();
                    }
                }
                break;

        }
    }

    /**
     * Points the single adapter at the active tab's cache. The first call also sets a vertical
     * layout and builds the adapter with its row binding and row click. Because those listeners
     * are created once, they read type and the caches as they are when they fire.
     */
    private void setData() {
        if (mAdapter != null) {
            mAdapter.setDatas(type == 0 ? sxDatas : jsDatas);
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(mLayoutManager);
            mAdapter = new BaseRecycleAdapter<NConfigurationBean>(this, R.layout.n_configuration_item, type == 0 ? sxDatas : jsDatas) {
                @Override
                public void convert(BaseRecycleHolder holder, NConfigurationBean data, int position) {
                    TextView default_str = ((TextView) holder.getView(R.id.default_str));
                    ImageView select_img = ((ImageView) holder.getView(R.id.select_img));
                    // Selection images appear only in default mode.
                    if (isSet) {
                        select_img.setVisibility(View.VISIBLE);
                    } else {
                        select_img.setVisibility(View.GONE);
                    }
                    // A nonzero defaultConfig marks the default row. Binding that row records its
                    // position in selectPo, so selectPo follows the last flagged row that was
                    // bound.
                    if (data.getDefaultConfig()==0){
                        select_img.setSelected(false);
                        default_str.setVisibility(View.GONE);
                    }else {
                        selectPo = position;
                        select_img.setSelected(true);
                        default_str.setVisibility(View.VISIBLE);
                    }
                    select_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the earlier mark before flagging the tapped row, then
                            // rebinds. Example: with row 2 marked, tapping row 4 sets row 2 to 0
                            // and row 4 to 1, and selectPo becomes 4.
                            if (selectPo != -1) {//之前有选中过
                                if (type == 0){
                                    sxDatas.get(selectPo).setDefaultConfig(0);
                                }else {
                                    jsDatas.get(selectPo).setDefaultConfig(0);
                                }
                            }
                            selectPo = position;
                            if (type == 0){
                                sxDatas.get(selectPo).setDefaultConfig(1);
                                mAdapter.setDatas(sxDatas);
                            }else {
                                jsDatas.get(selectPo).setDefaultConfig(1);
                                mAdapter.setDatas(jsDatas);
                            }
                        }
                    });
                    (((TextView) holder.getView(R.id.str1))).setText(data.getTotalVal()+(type == 0?"元":"%"));
                    (((TextView) holder.getView(R.id.str2))).setText(data.getCompanyVal()+(type == 0?"元":"%"));
                    (((TextView) holder.getView(R.id.str3))).setText(data.getAgencyVal()+(type == 0?"元":"%"));
                    ((LinearLayout) holder.getView(R.id.defaults)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTitleName(tvTitle.getText().toString() + "_删除");
                            showHint("确认删除当前参数设置？", null, 0, null, null, new DialogListener() {
                                @Override
                                public void complete(Dialog dialog, boolean isPositive) {
                                    dialog.dismiss();
                                    if (isPositive) {
                                            del(data.getId());
                                    }
                                }
                            });
                        }
                    });
                }
            };
            // Passes the clicked bean, the whole current list as JSON and the type to the detail
            // screen. The position indexes whichever tab is active at click time.
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {//跳详情界面修改
                        Intent intent = new Intent(NConfigurationActivity.this, NConfigurationDetailsActivity.class);
                        intent.putExtra("data", type == 0 ? sxDatas.get(position) : jsDatas.get(position));
                        intent.putExtra("dataAllX", new Gson().toJson(type == 0 ? sxDatas : jsDatas));
                        intent.putExtra("type",type);
                        startActivityIntent(intent);
                }
            });
            dataRec.setAdapter(mAdapter);
        }
    }
    /**
     * 显示提示dialog
     * @param message          内容
     * @param icon             图标
     * @param layoutId         对话框布局
     * @param positiveString   确定按钮内容
     * @param negativeString   取消按钮内容
     * @param dialogListener         回调接口
     */
    public void showHint(String message, Integer icon, int layoutId, String positiveString, String negativeString, final DialogListener dialogListener) {
        // Relays the dialog's close callback, with the button choice, to the listener. Dismissing
        // is left to the listener, as the delete prompt does.
        new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean okCancel) {

                dialogListener.complete(dialog, okCancel);

            }
        }).setIcon(icon).setMessage(message).setNegativeButton(negativeString).setPositiveButton(positiveString).show();
    }
    /**
     * Every case except the two tab buttons first calls RepeatClickUtils.repeatClick and returns
     * when it yields false.
     */
    @OnClick({R.id.tv_back, R.id.add,R.id.defaults, R.id.add_select, R.id.change_select})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                finish();
                break;
            case R.id.add:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, NAddConfigurationActivity.class);
                intent.putExtra("type",type);
                startActivityIntent(intent);
                break;
            case R.id.defaults://设置为默认
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // && binds tighter than ||, so this tests whether the active tab's cache is empty.
                if (type == 0 && sxDatas.size() < 1||type == 1 && jsDatas.size() < 1) {
                    showToast("没有数据无法设置");
                } else {
                    // Each press flips default mode, and leaving the mode with a marked row sends
                    // that row's id. Example: in tab 1 with row 3 tapped, the press sets isSet to
                    // false and sends jsDatas.get(3).getId().
                    isSet = !isSet;
                    if (isSet) {
                        defaults.setText("完成");
                    } else {
                        defaults.setText("设为默认");
                    }
                    //调接口存默认参数
                    if (!isSet && selectPo!=-1) {//是完成，并且有选中的才会调接口，没有选中则不调
                        setAsDefault(type == 0 ? sxDatas.get(selectPo).getId() : jsDatas.get(selectPo).getId());
                    }
                    // Cleared after the id is read; the rebind in setData lets convert set it
                    // again from any flagged row.
                    selectPo = -1;//将选中的置空
                    setData();//刷新默认显示状态
                }
                break;
            case R.id.add_select:
                // Pressing the tab that is already active does nothing.
                if (type == 0) {//防止选中的 还是自己
                    return;
                }
                // A tab switch leaves default mode and discards the choice without sending it.
                if (isSet) {//设置默认的状态改变了，需要重新置未设置
                    isSet = false;
                    defaults.setText("设为默认");
                    selectPo = -1;
                }
                title1.setText("售票手续费/张");
                type = 0;
                addSelect.setSelected(true);
                changeSelect.setSelected(false);
                // Reuses the cached list when it has rows. Otherwise it requests the list, and the
                // reply refreshes the adapter.
                if (sxDatas != null && sxDatas.size() > 0) {
                    setData();
                } else {
                    list();
                }
                break;
            case R.id.change_select:
                if (type != 0) {
                    return;
                }
                if (isSet) {
                    isSet = false;
                    defaults.setText("设为默认");
                    selectPo = -1;
                }
                title1.setText("技术服务费比例");
                type = 1;
                addSelect.setSelected(false);
                changeSelect.setSelected(true);
                // Same reuse-or-load rule as the other tab, applied to the type-1 cache.
                if (jsDatas != null && jsDatas.size() > 0) {
                    setData();
                } else {
                    list();
                }
                break;
        }
    }
}
