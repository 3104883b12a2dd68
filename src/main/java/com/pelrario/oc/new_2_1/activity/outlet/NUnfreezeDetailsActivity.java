/*
 * Shows the progress of an unfreeze application as three steps. On open it requests the detail
 * from the server, stores the reply in the static MyApplication.agencyUnfreeze, and setData colors
 * the steps and texts from its status. A status of 9 draws the failed state and turns the button
 * into a reapply action that reopens NUnfreezeActivity; any other status shows the waiting state.
 * Both the button and the back view finish this screen.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.pelrario.oc.new_2_1.bean.AgencyUnfreeze;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

public class NUnfreezeDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.icon2)
    ImageView icon2;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.time2)
    TextView time2;
    @InjectView(R.id.icon3)
    ImageView icon3;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.time3)
    TextView time3;
    @InjectView(R.id.hint)
    TextView hint;
    @InjectView(R.id.batch_ok)
    Button batchOk;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.line2)
    View line2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_unfreeze_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }


    private void initData() {
        unfreezingDetail();
    }


    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("账户解冻");

    }

    @OnClick({R.id.tv_back, R.id.batch_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.batch_ok:
                //申请
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The status is read from the shared object at click time, so it reflects the last
                // reply stored by dataSuccess.
                if (MyApplication.agencyUnfreeze.getStatus()==9) {
                    startActivityIntent(new Intent(this, NUnfreezeActivity.class));
                }
                finish();
                break;
        }
    }

    /**
     * 获取解冻详情
     */
    private void unfreezingDetail() {
        try {
            String url = "https://oc.example/app/fb/agencyUnfreeze/unfreezingDetail";
            JSONObject jo = new JSONObject();

            // The URL string is passed again as a later argument, and the case label in
            // dataSuccess repeats it, so both must change together.
            requestNet(url, jo, url, "0", true,false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String path, String pageNo) {
        super.dataSuccess(object, path, pageNo);
        switch (path) {
            case "https://oc.example/app/fb/agencyUnfreeze/unfreezingDetail":
                if (object != null) {
                    try {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic AgencyUnfreeze type, so Gson fills data
                        // with that class rather than a map.
                        BaseResult<AgencyUnfreeze> result = gson.fromJson(object.toString(), new TypeToken<BaseResult<AgencyUnfreeze>>() {
                        }.getType());
                        if (result.getCode().equals("0")) {
                            //成功
                            if (result.getData() != null) {
                                // The getStatu value is copied from the previous shared object
                                // onto the new one, so replacing the object never changes it; with
                                // no previous object it is set to the empty string.
                                String status = "";
                                if(MyApplication.agencyUnfreeze!=null){
                                 status = MyApplication.agencyUnfreeze.getStatu();
                                }
                                MyApplication.agencyUnfreeze = result.getData();
                                MyApplication.agencyUnfreeze.setStatu(status);
                                // setData runs only for a "0" code with non-null data; any other
                                // code shows the server message.
                                setData();
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        // Parse errors, including a null code, are only logged.
                        Log.e("erro",String.valueOf(e.getMessage()));
                    }
                }
                break;
        }
    }

    /**
     * Step 1 is always drawn green with the apply date. Status 9 makes step 2 green with the
     * examine date and step 3 red as a failure, puts the examine reason in the hint and renames
     * the button. Any other status makes step 2 blue, clears its time and shows the waiting hint,
     * leaving step 3 and the button as laid out.
     */
    private void setData() {
        //步骤1
        icon.setImageResource(R.drawable.n_tijiaochenggong);
        text.setTextColor(getResources().getColor(R.color.color_2AC459));
        time.setTextColor(getResources().getColor(R.color.color_2AC459));
        time.setText(StringUtils.nullToString(MyApplication.agencyUnfreeze.getUnfreezeApplyDate()).toString());
        //步骤2
        if (MyApplication.agencyUnfreeze.getStatus()==9) {
            line.setBackgroundColor(getResources().getColor(R.color.color_2AC459));
            icon2.setImageResource(R.drawable.n_tijiaochenggong);
            text2.setTextColor(getResources().getColor(R.color.color_2AC459));
            time2.setTextColor(getResources().getColor(R.color.color_2AC459));
            time2.setText(StringUtils.nullToString(MyApplication.agencyUnfreeze.getExamineDate()).toString());
            hint.setText("申请解冻失败！\n" + "失败原因：" + StringUtils.nullToString(MyApplication.agencyUnfreeze.getExamineReason()).toString());
            line2.setBackgroundColor(getResources().getColor(R.color.color_BD3130));
            icon3.setImageResource(R.drawable.n_shenheshibai);
            text3.setTextColor(getResources().getColor(R.color.color_BD3130));
            text3.setText("解冻失败");
            time3.setTextColor(getResources().getColor(R.color.color_BD3130));
            time3.setText(StringUtils.nullToString(MyApplication.agencyUnfreeze.getExamineDate()).toString());
            batchOk.setText("重新申请");
        } else {
            line.setBackgroundColor(getResources().getColor(R.color.color_49B3FF));
            icon2.setImageResource(R.drawable.n_dengdaishenhe);

            text2.setTextColor(getResources().getColor(R.color.color_49B3FF));
            time2.setTextColor(getResources().getColor(R.color.color_49B3FF));
            time2.setText("");
            hint.setText("您的解冻申请已提交\n" + "车站会在1-3个工作日内审核,请耐心等待！");
        }


        // Writes step 1's time again, falling back to DateUtils.getTime() when the shared object
        // is absent.
        if (MyApplication.agencyUnfreeze != null) {
            time.setText(StringUtils.nullToString(MyApplication.agencyUnfreeze.getUnfreezeApplyDate()).toString());
        } else {
            time.setText(DateUtils.getTime());
        }

    }

}
