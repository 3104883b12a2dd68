/*
 * Lets the user pick another fee configuration to move one agency to, then sends that move to the
 * moveAgency endpoint. initView reads the agency, its current configuration and the JSON list of
 * configurations from the intent, and drops the current configuration from that list. initData
 * fills the header and builds the list. Tapping a row stores its position in oldPos and checks its
 * image. The move button needs a selection, then posts the source, target and agency ids, and a
 * success code closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.pelrario.oc.new_2_1.bean.NConfigurationBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 移动代售点
 */

public class NConfigurationMoveActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.str1)
    TextView str1;
    @InjectView(R.id.str2)
    TextView str2;
    @InjectView(R.id.str3)
    TextView str3;
    @InjectView(R.id.title_1)
    TextView title_1;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    private int type;
    private NConfigurationBean.ConfigLinkList data;
    private NConfigurationBean dataAll;
    /**
     * The candidate target configurations. It stays null when the intent carries no JSON, and then
     * no list is built.
     */
    private List<NConfigurationBean> dataAllX;

    BaseRecycleAdapter mAdapter;
    /**
     * Index into dataAllX of the chosen row. It is null until a row is tapped and gives the target
     * id in moveAgency.
     */
    private Integer oldPos;
    /**
     * Image of the chosen row, kept so its check can be cleared when another row is tapped.
     */
    private ImageView oldImgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_configuration_move_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        data = (NConfigurationBean.ConfigLinkList) getIntent().getSerializableExtra("data");
        dataAll = (NConfigurationBean) getIntent().getSerializableExtra("dataAll");
        type = getIntent().getIntExtra("type", 0);
        String dataAllX = getIntent().getStringExtra("dataAllX");
        if (!StringUtils.isEmpty(dataAllX)) {
            List<NConfigurationBean> beans = new Gson().fromJson(dataAllX, new TypeToken<List<NConfigurationBean>>() {
            }.getType());
            //去掉当前配置本身
            if (beans != null && beans.size() > 0) {
                // Entries whose id equals the current configuration's id are removed, so the
                // current configuration is not offered as its own target.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getId().equals(dataAll.getId())) {
                        beans.remove(i);
                    }
                }
            }
            // The parsed list is copied into the field. The local variable of the same name above
            // holds only the raw JSON string.
            this.dataAllX = new ArrayList<NConfigurationBean>(beans);
        }
        //设置Title
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("移动代售点");
        setTitleName(tvTitle.getText().toString());

        if (type == 0) {
        } else {
        }
    }


    private void initData() {
        if (dataAll != null) {
            // Type 1 also renames the column title. Other types keep title_1 as the layout sets
            // it. No unit is appended on this screen.
            if (type == 1) {
                str1.setText("售票服务费/张：" + dataAll.getTotalVal());
                title_1.setText("售票服务费/张");
            } else {
                str1.setText("售票手续费/张：" + dataAll.getTotalVal());
            }
            str2.setText("所属公司：" + dataAll.getCompanyVal());
            str3.setText("代售点：" + dataAll.getAgencyVal());
            if (data != null) {
                name.setText("当前 代售点名称：" + data.getAgencyName());
            }
        }
        // The list is built only when at least one candidate remains after the current
        // configuration is removed.
        if (dataAllX != null && dataAllX.size() > 0) {
            setData();
        }
    }

    private void setData() {
        if (mAdapter != null) {
            mAdapter.setDatas(dataAllX);
        } else {
            // The first call sets a vertical layout manager and creates the adapter. Later calls
            // only replace its data.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(layoutManager);
            mAdapter = new BaseRecycleAdapter<NConfigurationBean>(this, R.layout.n_configuration_move_item, dataAllX) {
                @Override
                public void convert(BaseRecycleHolder holder, NConfigurationBean data, int position) {
                    // Rows alternate their background by position: even rows such as 0 and 2 get
                    // color_f0f0f0, and odd rows get white.
                    if (position % 2 == 0) {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                    } else {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    TextView default_str = holder.getView(R.id.default_str);
                    // A defaultConfig of 0 hides the default tag. Any other value shows it.
                    if (data.getDefaultConfig() == 0) {
                        default_str.setVisibility(View.GONE);
                    } else {
                        default_str.setVisibility(View.VISIBLE);
                    }

                    ((TextView) holder.getView(R.id.str1)).setText(data.getTotalVal());
                    ((TextView) holder.getView(R.id.str2)).setText(data.getCompanyVal());
                    ((TextView) holder.getView(R.id.str3)).setText(data.getAgencyVal());

                    ImageView select_img = holder.getView(R.id.select_img);
                    // The Integer is unboxed against the int position, so this compares values.
                    // Rebinding a reused view sets its check from oldPos and points oldImgView at
                    // whichever view now shows the chosen row.
                    boolean selected = oldPos != null && oldPos == position;
                    select_img.setSelected(selected);
                    if (selected) {
                        oldImgView = select_img;
                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // For example, tapping row 2 and then row 4 unchecks row 2's image, checks row
                    // 4's image and leaves oldPos at 4.
                    ImageView select_img = (ImageView) view.findViewById(R.id.select_img);
                    if (oldImgView != null)
                        oldImgView.setSelected(false);
                    oldImgView = select_img;
                    select_img.setSelected(true);
                    oldPos = position;
                }
            });
            dataRec.setAdapter(mAdapter);

        }
    }

    private void moveAgency() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sourceId", dataAll.getId());
            // oldPos is non-null here because onViewClicked checks it before calling this method.
            jsonObject.put("targetId", dataAllX.get(oldPos).getId());
            jsonObject.put("agencyId", data.getAgencyId());
            requestNet("https://backend.example/app/fb/companyAgencyFeeConfig/moveAgency", jsonObject,
                    "https://backend.example/app/fb/companyAgencyFeeConfig/moveAgency", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://backend.example/app/fb/companyAgencyFeeConfig/moveAgency":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult<Object> baseResult = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // On success the screen closes. The details screen's onResume then reloads
                        // its list from page 1.
                        if (baseResult.getCode().equals("0")) {
                            showToast("移动成功");
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }

                    } catch (Exception e) {
                        // Parse failures show 移动失败 and keep the screen open so the user can retry.
                        showToast("移动失败");
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.add, R.id.move})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.move:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // A target row must be chosen first. Otherwise a prompt is shown and no request is
                // sent.
                if (oldPos == null) {
                    showToast("请选择要移动的配置");
                    return;
                }
                moveAgency();
                break;
            case R.id.add:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The add screen receives only the type, not the current configuration or agency.
                Intent intent = new Intent(NConfigurationMoveActivity.this, NAddConfigurationActivity.class);
                intent.putExtra("type", type);
                startActivityIntent(intent);
                break;
        }
    }
}
