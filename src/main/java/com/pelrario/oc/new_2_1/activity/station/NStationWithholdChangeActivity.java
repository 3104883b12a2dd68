/*
 * Lets a station choose how its deductions are confirmed (immediately, at a set time or after a
 * delay) and submits that choice as an application. onCreate shows the screen with type 0 marked
 * and then requests the current record. dataSuccess fills deductionsType, the hour and minute and
 * the delay from that record and redraws the marks. Clicks change deductionsType or open a time
 * picker or a delay list for the chosen type, and the move button checks the time window before
 * setDeductionsApply posts the body. Both requests go through requestNet with their URL as the
 * tag, and dataSuccess routes each response by that URL.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NStationWithholdChangeActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.immediately_icon)
    ImageView immediatelyIcon;
    @InjectView(R.id.delayed_icon)
    ImageView delayedIcon;
    @InjectView(R.id.time_fz)
    TextView timeFz;
    @InjectView(R.id.timing_icon)
    ImageView timingIcon;
    @InjectView(R.id.time_ds)
    TextView timeDs;

    /**
     * 0 立即执行
     * 1 定时执行
     * 2 延时执行
     * */
    private Integer deductionsType=0;
    /**
     * Hour and minute of the timed option, 16:00 until the record or the time picker sets them.
     * The submit check reads these, not the text in timeDs.
     */
    private int shi=16,fen=0;
    /**
     * Delay in minutes as a string, as sent in deductionsDelayMinute. The popup and the record
     * load store the number here while timeFz shows the label.
     */
    private String delayMinutes="15";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_withhold_change_activity);
        // Fields are injected before initView, which touches tvBack, tvTitle and the icons.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initData() {
        setDeductionsRecord();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("更改确认时间");
        setSelect();
    }

    private void setDeductionsRecord(){
        try {
            // Posts an empty body. The URL is passed again as the tag that dataSuccess switches
            // on, so both must match its case label. An error while building the request is only
            // printed.
            requestNet("https://api.example/app/fb/trainImportDeductions/setDeductionsRecord",new JSONObject(),"https://api.example/app/fb/trainImportDeductions/setDeductionsRecord","0",true,false);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setDeductionsApply(){
        try {
            // The body always holds deductionsType. Only type 1 adds the shown time (for example
            // "9:05") and only type 2 adds delayMinutes, so values of the unchosen options are not
            // sent.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("deductionsType",deductionsType);
            if (deductionsType==1){
                jsonObject.put("deductionsTiming",timeDs.getText().toString());
            }
            if (deductionsType==2){
                jsonObject.put("deductionsDelayMinute",delayMinutes);
            }

            requestNet("https://api.example/app/fb/trainImportDeductions/setDeductionsApply",jsonObject,"https://api.example/app/fb/trainImportDeductions/setDeductionsApply","0",true,false);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject obj, String url, String pageNo) {
        super.dataSuccess(obj, url, pageNo);
        switch (url){
            case "https://api.example/app/fb/trainImportDeductions/setDeductionsApply":
                if (obj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String json = obj.toString();
                    BaseResult<Object> baseResult = new Gson().fromJson(json, new TypeToken<BaseResult<Object>>() {
                    }.getType());
                    // A code of "0" counts as success: a toast says the application awaits
                    // processing and the screen closes. Any other code shows the server's message.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("设置申请已提交！等待集团处理");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }

                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
            case "https://api.example/app/fb/trainImportDeductions/setDeductionsRecord":
                if (obj == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String json = obj.toString();
                    BaseResult<Map<String,String>> baseResult = new Gson().fromJson(json, new TypeToken<BaseResult<Map<String,String>>>() {
                    }.getType());
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        // Each of the three keys is applied only when non-empty, so a missing one
                        // keeps the current value. A number that fails to parse ends in the catch
                        // with the failure toast.
                        if(!StringUtils.isEmpty(baseResult.getData().get("deductionsDelayMinute"))) {
                            Integer fztime=Integer.parseInt(baseResult.getData().get("deductionsDelayMinute"));
                            // Builds the label from minutes: 90 gives "1小时30分钟", 60 gives "1小时",
                            // 45 gives "45分钟". delayMinutes is then set back to the raw minutes so the
                            // submit sends a number, not the label.
                            delayMinutes = (fztime/60 == 0 ? "":(fztime/60) + "小时") + (fztime%60 == 0 ? "":(fztime%60) + "分钟");
                            timeFz.setText(delayMinutes);
                            delayMinutes=fztime+"";
                        }
                        String time=baseResult.getData().get("deductionsTiming");
                        if(!StringUtils.isEmpty(time)) {
                            // The time is split at the colon into hour and minute: "9:30" sets shi
                            // 9 and fen 30, so the picker later opens at that time and the window
                            // check uses it.
                            String[] split = time.split(":");
                            shi=Integer.parseInt(split[0]);
                            fen=Integer.parseInt(split[1]);
                            timeDs.setText(StringUtils.nullToString(time).toString());
                        }
                        if(!StringUtils.isEmpty(baseResult.getData().get("deductionsType"))){
                            deductionsType=Integer.parseInt(baseResult.getData().get("deductionsType"));
                        }
                        // Redraws the marks, since deductionsType may have just changed.
                        setSelect();
                    } else {
                        showToast(baseResult.getMsg());
                    }

                } catch (Exception e) {
                    showToast("请求失败");
                }

                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.immediately, R.id.delayed_layout, R.id.timing_layout, R.id.add, R.id.move, R.id.time_fz, R.id.time_ds})
    public void onViewClicked(View view) {
        // When RepeatClickUtils.repeatClick2 returns false for this id, the click is dropped.
        if(!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.immediately:
                // Picking the type already chosen returns without redrawing; the other two types
                // do the same.
                if (deductionsType==0)return;
                deductionsType=0;
                setSelect();

                break;
            case R.id.delayed_layout:
                if (deductionsType==2)return;
                deductionsType=2;
                setSelect();
                break;
            case R.id.timing_layout:
                if (deductionsType==1)return;
                deductionsType=1;
                setSelect();
                break;
            case R.id.time_fz:
                // The delay list opens only while the delayed type is chosen.
                if (deductionsType!=2)return;
                // Builds 20 options in 15-minute steps, 15 to 300 minutes, each with the minute
                // count as key and its label as value. For i=1: "15分钟", key 15. For i=4: hour 1,
                // remainder 0, "1小时", key 60. For i=6: "1小时30分钟", key 90. For i=20: "5小时", key
                // 300.
                int i = 1;
                List<Map<String, String>> list=new ArrayList<>();
                for (; i <= 20; i++) {
                    // This local shi hides the field, so building the list leaves the picked hour
                    // unchanged.
                    int shi = i / 4;
                    Map<String, String> map = new HashMap<>();
                    if (shi==0){
                        map.put("value", i % 4 *15+"分钟");
                    }else{
                        map.put("value", shi+"小时"+((i % 4) == 0 ? "" : ((i % 4) * 15)+"分钟"));
                    }
                    map.put("key", i * 15+"");
                    list.add(map);
                }
                showApplyType(timeFz,list);
                break;
            case R.id.time_ds:
                if (deductionsType!=1)return;
                // A 24-hour picker opened at the current shi and fen; it opens only for the timed
                // type.
                TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        shi=hourOfDay;
                        fen=minute;
                        // Pads the minute to two digits but not the hour: 9 and 5 give "9:05", 14
                        // and 30 give "14:30".
                        timeDs.setText(shi+":"+((fen+"").length()>1?fen+"":"0"+fen));
                    }
                }, shi, fen, true);
                dialog.show();
                break;
            case R.id.add:
                // Closes without submitting anything.
                finish();
                break;
            case R.id.move:
                // For the timed type the time must lie from 9:00 to 16:00 inclusive. 16:00 passes,
                // 16:01 and 17:00 are refused, and 8:59 is refused by the hour check. The other
                // types submit without a check.
                if (deductionsType==1){
                    if (shi>16){
                        showToast("不能超过16点");
                        return;
                    }
                    if (shi==16){
                        if(fen>0) {
                            showToast("不能超过16点");
                            return;
                        }
                    }
                    if (shi<9){
                        showToast("不能早于9点");
                        return;
                    }
                }
                setDeductionsApply();
                break;
        }
    }

    /**
     * Clears all three icons, then selects the one for deductionsType. A value outside 0 to 2
     * leaves none selected.
     */
    private void setSelect(){
        immediatelyIcon.setSelected(false);
        timingIcon.setSelected(false);
        delayedIcon.setSelected(false);
        switch (deductionsType){
            case 0:
                immediatelyIcon.setSelected(true);
                break;
            case 1:
                timingIcon.setSelected(true);
                break;
            case 2:
                delayedIcon.setSelected(true);
                break;
        }

    }

    //筛选弹出
    private MyPopWindow myPopWindow;
    /**
     * Screen position for the popup, computed from the anchor while the popup view is set up and
     * read when it is shown.
     */
    private float popupOffsetX, popupOffsetY;
    /**
     * Shows a list popup under pView. Picking an entry writes its label to pView and its key to
     * delayMinutes. Any popup already open is dismissed first, so only one is shown at a time.
     */
    private void showApplyType(final TextView pView, final List<Map<String, String>> list) {
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }

            @Override
            protected void setMapSettingViewWidget(View view) {

                ListView lv_audit_status = (ListView) view.findViewById(R.id.lv_audit_status);
                // measure(0, 0) measures with an unspecified size, so getMeasuredWidth gives the
                // content width used to place the popup.
                view.measure(0, 0);
                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                view.measure(0, 0);
                // Right-aligns the popup with the anchor and puts it just below it. An anchor at x
                // 500 and 200 wide, with a popup 300 wide, gives an x offset of 400.
                popupOffsetX = location[0] + pView.getWidth() - view.getMeasuredWidth();
                popupOffsetY = location[1] + pView.getHeight();

                lv_audit_status.setAdapter(new CommonAdapter<Map<String, String>>(NStationWithholdChangeActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, final Map<String, String> item) {
                        // Each row shows only the label; the key stays in the map for the click
                        // handler.
                        holder.setText(R.id.tv_text, item.get("value"));
                    }
                });

                lv_audit_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String string = list.get(position).get("value");
                        pView.setText(StringUtils.nullToString(string).toString());
                        delayMinutes = list.get(position).get("key");
                        myPopWindow.dissmiss();

                    }
                });

            }
        }.popupWindowBuilder(this).create();
        myPopWindow.keyCodeDismiss(true);
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) popupOffsetX, (int) popupOffsetY);

    }

}
