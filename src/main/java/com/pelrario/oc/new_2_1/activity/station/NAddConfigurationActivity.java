/*
 * Screen for adding a fee configuration in one of two modes, chosen by the intent's "type" extra:
 * 0 for a per-ticket handling fee, anything else for a technical service fee ratio. bg1Str holds
 * the total and bg2Str and bg3Str hold two shares of it. Two text watchers keep the shares summing
 * to the total, which is fixed at 100 outside mode 0. Clicking ok checks that all three boxes are
 * filled, then add posts them as JSON along with the default flag toggled by bg4. dataSuccess
 * closes the screen when the reply's code is "0".
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.util.UIUtil;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

/**
 * 手续费 添加设置
 */
public class NAddConfigurationActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.bg1_str)
    EditText bg1Str;
    @InjectView(R.id.bg2_str)
    EditText bg2Str;
    @InjectView(R.id.bg3_str)
    EditText bg3Str;
    @InjectView(R.id.select)
    ImageView select;
    @InjectView(R.id.t1_name)
    TextView t1Name;

    /**
     * Sent as defaultConfig, 1 or 0. It starts true, is flipped by each bg4 click, and select's
     * selected state mirrors it.
     */
    private Boolean isDefault = true;
    /**
     * Shared by both watchers: it holds the focused share's value before each edit, so an edit
     * that exceeds the total can be rolled back.
     */
    private int previousValue = 0;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_add_configuration_activity);
        ButterKnife.inject(this);
        UIUtil.disableCopyAndPaste(bg1Str);
        UIUtil.disableCopyAndPaste(bg2Str);
        UIUtil.disableCopyAndPaste(bg3Str);
        initView();
    }

    private void initView() {
        select.setSelected(isDefault);
        // A missing "type" extra falls back to 0, the handling-fee mode.
        type = getIntent().getIntExtra("type", 0);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(type == 0 ? "添加手续费设置" : "添加技术服务费设置");
        if (type == 0) {
            t1Name.setText("售票手续费/张");
        }
        setTitleName(tvTitle.getText().toString());
        if (type == 0) {
            bg1Str.setFocusableInTouchMode(true);
            bg1Str.setHint("请输入涉及金额");
            bg1Str.setText("");
            bg1Str.setFocusable(true);
            bg1Str.requestFocus();
            bg2Str.setHint("请输入分摊金额");
            bg3Str.setHint("请输入分摊金额");
        } else {
            // In this mode bg1Str cannot take focus, and the watchers use a fixed total of 100
            // instead of reading it.
            bg1Str.setFocusable(false);
            bg1Str.setFocusableInTouchMode(false);
        }

        bg2Str.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The value is recorded only while the user edits this box. Text that the bg3Str
                // watcher writes here arrives while bg2Str is unfocused, so it leaves
                // previousValue alone.
                if (bg2Str.hasFocus()) {
                    previousValue = Integer.parseInt(StringUtils.isEmpty(s.toString()) ? "0" : s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates made by the other watcher are ignored here, which stops the two watchers
                // from rewriting each other back and forth.
                if (!bg2Str.hasFocus()) {
                    return;
                }
                int value1 = 100;
                if (type == 0) {
                    value1 = Integer.parseInt(StringUtils.isEmpty(bg1Str.getText().toString()) ? "0" : bg1Str.getText().toString());
                }
                int value3 = Integer.parseInt(!StringUtils.isEmpty(bg2Str.getText().toString()) ? bg2Str.getText().toString() : "0");
                // Example with type 0 and a total of 10: typing 3 sets bg3Str to 7, while typing
                // 12 restores the previous value and shows a toast. If the total is empty or 0,
                // the share is copied into bg1Str instead, so typing 5 makes the total 5.
                if (value1 == 0 || !(value3 > value1)) {
                    if (value1 == 0) {
                        bg1Str.setText("" + value3);
                    } else {
                        bg3Str.setText("" + (value1 - value3));
                    }
                } else {
                    // Restoring the text runs this watcher again, now with a value within the
                    // total, and that pass updates bg3Str to match.
                    bg2Str.setText(previousValue + "");
                    showToast(type == 0 ? "输入数值不能超过售票手续费" : "输入数值不能超过技术服务费比例");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        bg3Str.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (bg3Str.hasFocus()) {
                    previousValue = Integer.parseInt(StringUtils.isEmpty(s.toString()) ? "0" : s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!bg3Str.hasFocus()) {
                    return;
                }
                int value1 = 100;
                if (type == 0) {
                    value1 = Integer.parseInt(StringUtils.isEmpty(bg1Str.getText().toString()) ? "0" : bg1Str.getText().toString());
                }
                int value3 = Integer.parseInt(!StringUtils.isEmpty(bg3Str.getText().toString()) ? bg3Str.getText().toString() : "0");
                // This is the same rule as the bg2Str watcher with the two shares swapped. For
                // example, typing 4 here with a total of 10 sets bg2Str to 6.
                if (value1 == 0 || !(value3 > value1)) {
                    if (value1 == 0) {
                        bg1Str.setText("" + value3);
                    } else {
                        bg2Str.setText("" + (value1 - value3));
                    }
                } else {
                    bg3Str.setText(previousValue + "");
                    showToast(type == 0 ? "输入数值不能超过售票手续费" : "输入数值不能超过技术服务费比例");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    /**
     * The three values are sent as the strings typed in the boxes, and totalVal drops any "%"
     * sign. If building the JSON throws, the stack trace is printed and no request is sent.
     */
    private void add() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("defaultConfig", isDefault ? 1 : 0);
            jsonObject.put("agencyVal", bg3Str.getText().toString());
            jsonObject.put("companyVal", bg2Str.getText().toString());
            jsonObject.put("totalVal", bg1Str.getText().toString().replace("%", ""));
            // The URL is also passed as the tag that dataSuccess switches on, so both strings must
            // match its case label.
            requestNet("https://api.example/app/fb/companyAgencyFeeConfig/add", jsonObject,
                    "https://api.example/app/fb/companyAgencyFeeConfig/add", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dataSuccess(JSONObject headerInfoData, String url, String pageNo) {
        super.dataSuccess(headerInfoData, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/companyAgencyFeeConfig/add":
                // A null reply shows nothing. Code "0" shows a success toast and closes the
                // screen; any other code shows the reply's msg.
                if (headerInfoData != null) {
                    try {
                        if (JsonUtils.getStr(headerInfoData, "code").equals("0")) {
                            showToast("添加成功");
                            finish();
                        } else {
                            showToast(JsonUtils.getStr(headerInfoData, "msg"));
                        }
                    } catch (Exception e) {
                        // If reading the reply throws, a generic failure toast is shown and the
                        // screen stays open.
                        showToast("添加失败");
                    }
                }
                break;

        }
    }


    @OnClick({R.id.tv_back, R.id.bg4, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bg4:
                // The toggle happens only when RepeatClickUtils.repeatClick returns true;
                // otherwise the click is dropped.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                isDefault = !isDefault;
                select.setSelected(isDefault);
                break;
            case R.id.ok:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The checks run in the order bg2Str, bg3Str, bg1Str and stop at the first empty
                // box with a message for the current mode. Only presence is checked here; the
                // watchers are what keep the shares within the total.
                if (type == 0) { //手续费
                    if (StringUtils.isEmpty(bg2Str.getText().toString())) { //所属公司售票手续费
                        showToast("请输入所属公司售票手续费");
                        return;
                    }
                    if (StringUtils.isEmpty(bg3Str.getText().toString())) {
                        showToast("请输入代售点售票手续费");
                        return;
                    }
                    if (StringUtils.isEmpty(bg1Str.getText().toString())) {
                        showToast("请输入售票手续费");
                        return;
                    }
                } else { //技术服务费
                    if (StringUtils.isEmpty(bg2Str.getText().toString())) {
                        showToast("请输入所属公司技术服务费比例");
                        return;
                    }
                    if (StringUtils.isEmpty(bg3Str.getText().toString())) {
                        showToast("请输入代售点技术服务费比例");
                        return;
                    }
                    if (StringUtils.isEmpty(bg1Str.getText().toString())) {
                        showToast("请输入技术服务费比例");
                        return;
                    }
                }
                // The reply to this request is handled in dataSuccess.
                add();
                break;
        }
    }
}
